/*
 * Full-screen popup that lists coupons for a product, with a claim action on each row. The
 * constructor stores its inputs and then builds the view. initView sets the window flags, sizes
 * the inner panel to three fifths of the display height, and calls init to wire the adapter and
 * dismiss buttons. Tapping an unclaimed coupon records its row in pendingPosition, shows a
 * progress dialog and sends a claim request for the logged-in user. When response code 622642
 * arrives with flag "500", that row is marked claimed and the list redraws; other flags show a
 * toast.
 */
package app.coupon.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ShopCouponPopupBinding;
import app.adapter3.CouponClaimAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PopupWindowUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BasePopupWindow;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdDetailBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;

import java.util.List;

public class CouponReceivePopup extends BasePopupWindow {
    public GoHomeProdDetailBean prodDetail;
    public CouponClaimAdapter adapter;
    public ShopCouponPopupBinding binding;
    public Activity activity;
    /**
     * Shared with the adapter. The response handler casts its elements to GoHomeCouponBean, so it
     * must hold only that type.
     */
    public List coupons;
    // position of the coupon whose claim request is pending
    public int pendingPosition = -1;

    /**
     * Fields are assigned before initView, because init builds the adapter from activity and
     * coupons.
     */
    public CouponReceivePopup(Activity activity2, GoHomeProdDetailBean detailBean, List consultListResultBeen) {
        super.onCreate(activity2);
        this.activity = activity2;
        this.prodDetail = detailBean;
        this.coupons = consultListResultBeen;
        initView();
    }

    @Override
    public void dispatchNetResponse(String flag, int requestCode, String msg, Object response) {
        // Only the claim response is handled. The dialog shown in onClaim is cancelled whatever
        // the flag.
        if (requestCode == 622642) {
            cancelProgressDialog();
            if (flag.equals("500")) {
                // Bounds check with 3 coupons: positions 0 to 2 pass because size minus 1 is 2.
                // The initial -1 or any larger position skips the update.
                if (this.pendingPosition > -1 && this.coupons.size() - 1 >= this.pendingPosition) {
                    ((GoHomeCouponBean) this.coupons.get(this.pendingPosition)).setGet_flag(1);
                    // Redraws the whole list so the row shows its new claimed flag.
                    this.adapter.notifyDataSetChanged();
                }
            } else if ("-1".equals(flag)) {
                AppToast.showShort(this.activity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(this.activity, Messages.loadDataFailed(), msg);
            }
        }
    }

    public final void init() {
        this.adapter = new CouponClaimAdapter(this.activity, this.coupons);
        // Orientation 1 is vertical, and the layout is not reversed.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
        this.binding.recyclerView.setAdapter(this.adapter);
        // Both the top area and the close icon use the same dismiss listener.
        this.binding.vTop.setOnClickListener(new DismissClickListener(this));
        this.binding.ivClose.setOnClickListener(new DismissClickListener(this));
        this.adapter.setListener(new CouponClaimAdapter.OnClaimListener() {
            @Override
            public void onClaim(GoHomeCouponBean bean, int position) {
                // Only coupons with get_flag 0 start a request, so tapping a claimed one does
                // nothing.
                if (bean.getGet_flag() == 0) {
                    // Stored before the request so the response handler knows which row to update.
                    pendingPosition = position;
                    BaseApplication instance = BaseApplication.getInstance();
                    LoginBean loginBean = instance.getLoginBean();
                    showProgressDialog();
                    // Sends the user id and coupon id with this popup. The handler above cancels
                    // the dialog and marks the row.
                    GoHomeRequestHelper.tohomegetcoupon(CouponReceivePopup.this, loginBean.id, bean.getId());
                }
            }
        });
    }

    public final void initView() {
        // Inflated with no parent. The window is given match-parent width and height below.
        this.binding = ShopCouponPopupBinding.inflate(LayoutInflater.from(this.activity), (ViewGroup) null, false);
        setContentView(this.binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);
        // Must run after inflation, because it looks up the panel inside the binding root.
        initWindowHeight(this.binding.getRoot());
        init();
    }

    public final void initWindowHeight(View view) {
        Display d = this.activity.getWindowManager().getDefaultDisplay();
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_window_height);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Integer arithmetic: a 2000-pixel display gives 6000 / 5 = 1200, and a 1001-pixel display
        // gives 3003 / 5 = 600 with the remainder dropped.
        layoutParams.height = (d.getHeight() * 3) / 5;
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Dismisses its window only when the window is non-null and showing, so repeated taps after
     * closing do nothing.
     */
    public final class DismissClickListener implements View.OnClickListener {
        public PopupWindow popupWindow;

        public DismissClickListener(PopupWindow popupWindow2) {
            this.popupWindow = popupWindow2;
        }

        @Override
        public void onClick(View v) {
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        }
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    /**
     * Despite the name, this places the popup at offset 0,0 with no gravity flags in the window of
     * v. It is not anchored below v.
     */
    public void showAsDropDownOrderWindow(View v) {
        showAtLocation(v, 0, 0, 0);
    }
}
