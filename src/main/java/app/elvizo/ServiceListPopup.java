/*
 * Shows a product's service tags in a popup that rises from the bottom. The constructor stores
 * context and product and immediately runs initView. initView hands product.stag to
 * ProductServiceAdapter for the ListView, lets the backdrop and the cancel text dismiss the popup,
 * and sizes the content panel from the usable screen height. showAt then displays it over the
 * whole window.
 */
package app.elvizo;

import app.ebusiness.ProductServiceAdapter;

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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;

import app.util.PopupWindowUtils;
import app.util2.NavigationBarUtils;

public class ServiceListPopup extends PopupWindow {
    public Context context;
    public PeldaLinProDetailBean product;
    public ServiceListPopup(Context context, PeldaLinProDetailBean product) {
        super();
        this.context = context;
        this.product = product;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_product_detail_servicelist_popwindow, null);
        DisplayMetrics dm =NavigationBarUtils.getDisplayMetrics2(context);
        int scrrenHeight = dm.heightPixels;
        // Usable height is the screen height minus 110dp minus the value from
        // NavigationBarUtils.getStatusBarHeight.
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
        // Set the adapter
        ListView serviceList = (ListView) view
                .findViewById(R.id.forum_rewardList_pop_listview);
        TextView tv_cancle = (TextView) view.findViewById(R.id.cancel_tv);

        // The adapter receives the ListView as well as product.stag, so the list's rows come
        // straight from that field.
        ProductServiceAdapter serviceListAdapter = new ProductServiceAdapter(
                serviceList, product.stag);
        serviceList.setAdapter(serviceListAdapter);

        view.findViewById(R.id.forum_rewardList_pop_close);
        // The cancel text is the explicit way to close the popup besides tapping the backdrop.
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
        // Panel height is 80% of the usable height, truncated to an int; for 1500px usable that is
        // 1200px.
        params.height = (int) (height / 10.0 * 8); // 弹出框高度为可用高度的0.8
        tab.setAnimation(AnimationUtils.loadAnimation(view.getContext(),
                R.anim.shopwindow_translate_in));

        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        PopupWindowUtils.isShowStatusHead(this,true);
    }

    /**
     * Places the full-window popup at the window's top-left with no offset.
     */
    public void showAt(View parent){
        this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }
}
