/*
 * Shows a full-screen popup listing a product's service tags, which ProductServiceAdapter builds
 * from bean.stag. Its panel slides in and takes eight tenths of the usable screen height.
 * initView, run from the constructor, does all the setup; the backdrop and the cancel text both
 * dismiss the popup.
 */
package popup;

import app.ebusiness.ProductServiceAdapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;

import app.util.PopupWindowUtils;
import app.util2.NavigationBarUtils;

public class ServiceListPopup extends PopupWindow {

    public Context context;
    public EbProDetailBean bean;

    public ServiceListPopup(Context context, EbProDetailBean bean) {
        this.context = context;
        this.bean = bean;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.ebussiness_product_detail_servicelist_popwindow, null);
        DisplayMetrics dm2 = NavigationBarUtils.getDisplayMetrics2(context);
        int statusBarHeight = NavigationBarUtils.getStatusBarHeight(context);
        // The screen height minus 110dp and the status bar. If dpToPx returns 330 on a 2000-pixel
        // screen with a 75-pixel status bar, length is 1595.
        int length = dm2.heightPixels - NavigationBarUtils.dpToPx(context, 110) - statusBarHeight;

        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());

        View parent = contentView.findViewById(R.id.forum_rewardlist_pop_main);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView serviceList = (ListView) contentView.findViewById(R.id.forum_rewardList_pop_listview);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel_tv);

        // bean must be non-null; its stag field goes to the adapter along with the ListView.
        ProductServiceAdapter adapter = new ProductServiceAdapter(serviceList, bean.stag);
        serviceList.setAdapter(adapter);

        contentView.findViewById(R.id.forum_rewardList_pop_close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout secMain = (LinearLayout) contentView.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secMain.getLayoutParams();
        // Floating-point division keeps the fraction until the final cast: 1595 / 10.0 * 8.0 =
        // 1276.0, so the panel is 1276 pixels tall. The cast requires the panel to sit in a
        // RelativeLayout.
        params.height = (int) (length / 10.0 * 8.0);
        secMain.setAnimation(AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in));

        // INPUT_METHOD_NEEDED lets the popup work with the soft keyboard, and ADJUST_RESIZE lets
        // the window resize when the keyboard appears.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);
    }

    /**
     * Shown at 0,0 with no gravity; parent only supplies the window token.
     */
    public void showAt(View parent) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

}
