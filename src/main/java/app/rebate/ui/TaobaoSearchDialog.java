/*
 * A bottom sheet that lists search-result goods in a single column. When the user drags it to
 * fully expanded, it opens RebateSearchResultActivity with the keyword and closes itself. The
 * constructor stores its arguments before calling setupViews, because setupViews reads context,
 * goodsList and keyword. Each usable goods bean is wrapped in a ProductIndexEntity with the
 * ProductList index type, and those wrappers are handed to ProductIndexAdapter2.
 */
package app.rebate.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.rebate.RebateSearchResultActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;

import app.rebate.adapter.ProductIndexAdapter2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TaobaoSearchDialog extends BottomSheetDialog {
    public ProductIndexAdapter2 adapter;
    // 关闭图标
    public ImageView closeView;
    public Context context;
    public RecyclerView recyclerView;
    public View contentView;
    /**
     * The ProductIndexEntity wrappers built from goodsList. The same list object is passed to the
     * adapter.
     */
    public List items;
    public ArrayList goodsList;
    public String keyword;

    public TaobaoSearchDialog(Context context, ArrayList goodsList, String keyword) {
        super(context);
        this.context = context;
        this.goodsList = goodsList;
        this.keyword = keyword;
        setupViews();
    }

    private void setupViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.taobao_search_dialog_layout, null);
        // The screen-height content lets the sheet be dragged up to
        // cover the whole screen.
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseApplication.screenHeight));

        // These lookups only succeed because setContentView has already installed contentView.
        closeView = (ImageView) findViewById(R.id.close_iv);
        recyclerView = (RecyclerView) findViewById(R.id.recently_view);
        // After setContentView, contentView's parent is the sheet container that carries the
        // BottomSheetBehavior; from() throws if the parent has no such behavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // The collapsed sheet shows the screen height minus 200 dp. For example, a 2340 px screen
        // with dpToPx returning 600 gives a 1740 px peek.
        behavior.setPeekHeight(BaseApplication.screenHeight - NavigationBarUtils.dpToPx(context, 200.0f));
        // 初始为折叠状态
        behavior.setState(4);
        items = new ArrayList();
        // A null or empty goodsList leaves items empty, and the sheet then shows an empty list.
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                // Every element must be a TaobaoGoodsBean, otherwise this cast throws
                // ClassCastException.
                TaobaoGoodsBean goods = (TaobaoGoodsBean) goodsList.get(i);
                // Null entries and beans with an empty numIid are skipped, so items can be shorter
                // than goodsList.
                if (goods == null || TextTimeUtils.isEmptyOrNull(goods.numIid)) {
                    continue;
                }

                ProductIndexEntity indexEntity = new ProductIndexEntity();
                indexEntity.setDataObject(goods);
                indexEntity.setIndex_type(ProductModeType.ProductList.getCode());
                items.add(indexEntity);
            }
        }
        // 关闭
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter = new ProductIndexAdapter2(context, items, null);

        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations and setting a zero change duration make item updates
        // redraw in place without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);

        recyclerView.setAdapter(adapter);

        // 完全展开时跳转到搜索结果页并关闭弹窗
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // 3 is BottomSheetBehavior.STATE_EXPANDED. Dismissing right after the launch keeps
                // the sheet from staying behind the new screen.
                if (newState == 3) {
                    RebateSearchResultActivity.launchActivity(context, keyword, 201);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
