/*
 * Shows a product's tiered prices in a popup that rises from the bottom, with a RecyclerView drawn
 * by LadderPriceAdapter. initView flattens the product data into one list of ProductIndexEntity
 * rows, each marked with a mode type. Type 1 is a spec heading, type 2 is one price tier and type
 * 3 is a single closing row. The cancel text and the backdrop both dismiss the popup. The
 * constructor runs initView right after storing context and product, and showAt displays the
 * result.
 */
package app.elvizo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;

import java.util.ArrayList;
import java.util.List;

import app.ebusiness.LadderPriceAdapter;
import app.util.PopupWindowUtils;
import app.util2.NavigationBarUtils;

public class LadderPricePopup extends PopupWindow {

    public Context context;
    public PeldaLinProDetailBean product;
    public LadderPricePopup(Context context, PeldaLinProDetailBean product) {
        super();
        this.context = context;
        this.product = product;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_product_ladder_price_popwindow, null);
        DisplayMetrics dm =NavigationBarUtils.getDisplayMetrics2(context);
        int scrrenHeight = dm.heightPixels;

        // Usable height is the screen height minus 110dp minus the value from
        // NavigationBarUtils.getStatusBarHeight; eighty percent of it becomes the panel height
        // below.
        int height = scrrenHeight
                -  NavigationBarUtils.dpToPx(context,110.0F)
                - NavigationBarUtils.getStatusBarHeight(context);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部区域时关闭弹出框
        View main = view
                .findViewById(R.id.forum_rewardlist_pop_main);
        // Tapping the backdrop closes the popup.
        main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView ladderView = view.findViewById(R.id.ladder_rv);
        TextView tv_cancle = view.findViewById(R.id.cancel_tv);

        ladderView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        List<ProductIndexEntity> productServiceList = new ArrayList<>();

        // When the product has specs, each spec that has tiers adds one type 1 heading followed by
        // one type 2 row per tier, in list order. A spec with a null or empty ladder adds nothing
        // at all. For specs A with two tiers and B with none, the list becomes [1:A, 2, 2] before
        // the closing row.
        if (product.attrList!=null && !product.attrList.isEmpty()) {
            for (int i = 0; i < product.attrList.size(); i++) {
                ProductIndexEntity entity = new ProductIndexEntity();
                EbElviZoEntity attrEntity = product.attrList.get(i);
                if (attrEntity.ladder != null && !attrEntity.ladder.isEmpty()) {
                    entity.setDataObject(attrEntity);
                    entity.setModeType(1);
                    productServiceList.add(entity);
                    for (int j = 0; j < attrEntity.ladder.size(); j++) {
                        ProductIndexEntity ladderEntity = new ProductIndexEntity();
                        ladderEntity.setDataObject(attrEntity.ladder.get(j));
                        ladderEntity.setModeType(2);
                        productServiceList.add(ladderEntity);
                    }
                }
            }
        }else {

            // With no specs, a single heading is built from the product itself: its dp and name go
            // into a new EbElviZoEntity. The heading is added even when the product has no tiers.
            ProductIndexEntity entity = new ProductIndexEntity();
            EbElviZoEntity attrEntity = new EbElviZoEntity();
            attrEntity.dp = product.dp;
            attrEntity.setpOneName(product.name);
            attrEntity.setOneName(product.name);
            entity.setDataObject(attrEntity);
            entity.setModeType(1);
            productServiceList.add(entity);

            // Product-level tiers follow the built heading as type 2 rows; a null or empty
            // product.ladder adds none.
            if (product.ladder != null && !product.ladder.isEmpty()) {
                for (int j = 0; j < product.ladder.size(); j++) {
                    ProductIndexEntity ladderEntity = new ProductIndexEntity();
                    ladderEntity.setDataObject(product.ladder.get(j));
                    ladderEntity.setModeType(2);
                    productServiceList.add(ladderEntity);
                }
            }
        }

        // One type 3 row with no data object always ends the list, so with no specs and no tiers
        // the list is [1, 3].
        ProductIndexEntity entity = new ProductIndexEntity();
        entity.setModeType(3);
        productServiceList.add(entity);

        LadderPriceAdapter serviceListAdapter = new LadderPriceAdapter(context, productServiceList);
        ladderView.setAdapter(serviceListAdapter);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout tab = (LinearLayout) view
                .findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tab
                .getLayoutParams();
        // The panel takes 80% of the usable height, computed in floating point and truncated; for
        // a usable height of 1500px it is 1200px.
        params.height = (int) (height / 10.0 * 8); // 弹出框高度为可用高度的0.8
        tab.setAnimation(AnimationUtils.loadAnimation(view.getContext(),
                R.anim.shopwindow_translate_in));

        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        PopupWindowUtils.isShowStatusHead(this,true);
    }

    /**
     * With zero offsets and NO_GRAVITY the popup sits at the window's top-left; its MATCH_PARENT
     * size makes it fill the window.
     */
    public void showAt(View parent){
        this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }
}
