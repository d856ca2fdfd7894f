/*
 * Shows a full-screen popup listing a product's tiered prices. The constructor stores the context
 * and product, and initView builds everything in one pass. It flattens the product's attribute
 * ladders into ProductIndexEntity rows tagged by mode type, hands them to LadderPriceAdapter in a
 * vertical RecyclerView, and sizes and animates the inner panel. Tapping the root view or the
 * cancel text dismisses it.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;

import java.util.ArrayList;
import java.util.List;

import app.ebusiness.LadderPriceAdapter;
import app.util.PopupWindowUtils;
import app.util2.NavigationBarUtils;

/**
 * 阶梯价格列表
 *
 */
public class LadderPricePopup extends PopupWindow {
    public Context context;

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public EbProDetailBean product;

    public LadderPricePopup(Context con, EbProDetailBean product) {
        this.context = con;
        this.product = product;
        initView();
    }

    public final void initView() {
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.ebussiness_product_ladder_price_popwindow,
                null);
        // Space left after taking 110dp and the status bar off the display height; the inner panel
        // later gets 80% of it. Example: 2000px display, 110dp as 330px at density 3 and a 90px
        // status bar give 1580, and the panel becomes 1264px.
        int height = NavigationBarUtils.getDisplayMetrics2(context).heightPixels -
                NavigationBarUtils.dpToPx(context, 110) - NavigationBarUtils.getStatusBarHeight(context);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        update();
        this.setBackgroundDrawable(new BitmapDrawable());

        // The root view fills the whole window, and a click on it closes the popup.
        mMenuView.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RecyclerView rv = (RecyclerView) mMenuView.findViewById(R.id.ladder_rv);
        TextView cancelTv = (TextView) mMenuView.findViewById(R.id.cancel_tv);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        rv.setLayoutManager(manager);

        // Mode type 1 marks a header holding an EbElviZoEntity, 2 one ladder tier under it, 3 a
        // single closing item with no data. With two attributes where the first has three tiers
        // and the second none, the list becomes 1,2,2,2,3; attributes without tiers get no header.
        List<ProductIndexEntity> models = new ArrayList<>();
        if (product.attrList != null && !product.attrList.isEmpty()) {
            for (int position = 0; position < product.attrList.size(); position++) {
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                EbElviZoEntity ladderEntity = product.attrList.get(position);
                if (ladderEntity.ladder != null && !ladderEntity.ladder.isEmpty()) {
                    productIndexEntity.setDataObject(ladderEntity);
                    productIndexEntity.setModeType(1);
                    models.add(productIndexEntity);
                    for (int ladderPrice = 0; ladderPrice < ladderEntity.ladder.size(); ladderPrice++) {
                        ProductIndexEntity ProductIndexEntity2 = new ProductIndexEntity();
                        ProductIndexEntity2.setDataObject(ladderEntity.ladder.get(ladderPrice));
                        ProductIndexEntity2.setModeType(2);
                        models.add(ProductIndexEntity2);
                    }
                }
            }
        } else {
            // With no attributes, a header is made from the product's own dp and name, so this
            // branch starts with exactly one header; its tiers come from product.ladder and may be
            // missing, giving just 1,3.
            ProductIndexEntity prod_type1 = new ProductIndexEntity();
            EbElviZoEntity ladderEntity = new EbElviZoEntity();
            ladderEntity.dp = product.dp;
            ladderEntity.setpOneName(product.name);
            ladderEntity.setOneName(product.name);
            prod_type1.setDataObject(ladderEntity);
            prod_type1.setModeType(1);
            models.add(prod_type1);

            if (product.ladder != null && !product.ladder.isEmpty()) {
                for (int ladderPrice = 0; ladderPrice < product.ladder.size(); ladderPrice++) {
                    ProductIndexEntity ProductIndexEntity2 = new ProductIndexEntity();
                    ProductIndexEntity2.setDataObject(product.ladder.get(ladderPrice));
                    ProductIndexEntity2.setModeType(2);
                    models.add(ProductIndexEntity2);
                }
            }
        }
        // Appended on every path, so the adapter receives at least one item even when no tiers
        // exist.
        ProductIndexEntity prod_type3 = new ProductIndexEntity();
        prod_type3.setModeType(3);
        models.add(prod_type3);
        LadderPriceAdapter adapter = new LadderPriceAdapter(context, models);
        rv.setAdapter(adapter);

        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        LinearLayout seclayout = (LinearLayout) mMenuView.findViewById(R.id.forum_rewardlist_pop_secmain);

        RelativeLayout.LayoutParams seclp = (RelativeLayout.LayoutParams) seclayout.getLayoutParams();
        // Dividing by 10.0 keeps the 80% share in floating point until the final cast truncates it
        // to whole pixels.
        seclp.height = (int) (height / 10.0 * 8);
        // The slide-in animation is attached to the panel rather than the popup, so only the panel
        // moves when it is first drawn.
        seclayout.setAnimation(AnimationUtils.loadAnimation(mMenuView.getContext(), R.anim.shopwindow_translate_in));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // 设置弹出键盘模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);
    }

}
