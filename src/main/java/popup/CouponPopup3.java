/*
 * Full-window popup that lists a shop's coupons in a vertical RecyclerView and lets the user claim
 * one. The constructor builds its own list and, for a positive discount, puts a synthetic
 * first-order entry ahead of the caller's coupons. It then calls initView, which inflates the
 * binding, sizes the window and calls init to wire the adapter and the dismiss taps. Claiming a
 * coupon goes through the login flow first, then shows a progress dialog and sends a shop-coupon
 * request. Responses with request code 1151046 close that dialog in dispatchNetResponse and show
 * an error toast chosen by the request tag.
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShopCouponPopupBinding2;
import app.callback.LoginCallback;
import app.checkout.CouponHelper;
import app.coupon.ProdCouponAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PopupWindowUtils;
import app.util2.DateUtils2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BasePopupWindow;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponPopup3 extends BasePopupWindow {
    public Activity activity;
    public String shopId;
    /**
     * Raw list holding the optional synthetic entry first, then the caller's coupons; it is a new
     * list, so the constructor leaves the caller's list unchanged.
     */
    public List coupons;
    public ShopCouponPopupBinding2 binding;
    public CouponCallback listener;

    public interface CouponCallback {
        default void onSelect() {
        }
    }

    public CouponPopup3(Activity context, List coupons, String shopId, double avgFirstDiscount, long endTime) {
        super.onCreate(context);
        // Stored before initView, which inflates views with this activity and reads its window
        // manager.
        this.activity = context;
        this.shopId = shopId;
        this.coupons = new ArrayList();

        // The entry is added only when the discount is positive. For example, 5.0 builds its money
        // from the string "5.0" passed through trimDecimal, and endTime is scaled by 1000 before
        // formatting.
        if (avgFirstDiscount > 0L) {
            EbProdCouponBean couponFirstDiscount;
            couponFirstDiscount = new EbProdCouponBean();
            // A fixed id and type set this entry apart from the coupons passed in.
            couponFirstDiscount.setId("-1000");
//设置优惠券类型，
            couponFirstDiscount.setType(1000);
            couponFirstDiscount.setEtime(DateUtils2.formatDate(endTime * 1000L));
            String money = "" + avgFirstDiscount;
            couponFirstDiscount.setMoney(CouponHelper.trimDecimal(money));
            couponFirstDiscount.setDesc("新客立减优惠仅限未在店铺下过单的用户使用，在下单时直接扣除优惠金额。");
            this.coupons.add(couponFirstDiscount);
        }

        // Null or empty input is accepted and leaves only the synthetic entry, or an empty list.
        if (coupons != null && coupons.size() > 0) {
            this.coupons.addAll(coupons);
        }
        initView();
    }


    private void initView() {
        this.binding = ShopCouponPopupBinding2.inflate(LayoutInflater.from(this.activity), null, false);
        this.setContentView(this.binding.getRoot());
        // Both sizes are MATCH_PARENT, so the popup covers the window and the area above the
        // list can take taps.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // outside taps and back dismiss the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //初始化相关信息，使PopWindow的弹窗位置随着键盘的弹出响应变化而变化，防止挡住软键盘
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);
        // Must run after setContentView because it looks up ll_window_height inside the inflated
        // root.
        initWindowHeight(this.binding.getRoot());
        init();
    }

    private void init() {

        ProdCouponAdapter adapter = new ProdCouponAdapter(activity, this.coupons);
        adapter.setListener(new ProdCouponAdapter.OnCouponGetListener() {
            @Override
            public void getCoupon(EbProdCouponBean coupon) {
                // The request is sent only from onLogin, using the logged-in user's id, this
                // popup's shopId and the chosen coupon's id.
                LoginActivity.loginWithListener(activity, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The dialog shown here is closed by cancelProgressDialog in
                        // dispatchNetResponse for request code 1151046.
                        showProgressDialog();
                        EbCouponHelper.getEcommerceGetShopCoupon(CouponPopup3.this, loginBean.id, shopId, coupon.getId());
                    }
                });

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
        this.binding.couponList.setLayoutManager(layoutManager);
        this.binding.couponList.setAdapter(adapter);

        // Both the strip above the panel and the close icon dismiss through the same listener
        // type.
        binding.topView.setOnClickListener(new DismissClickListener(this));
        binding.closeIcon.setOnClickListener(new DismissClickListener(this));
    }

    private void initWindowHeight(View contentView) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        LinearLayout layoutMain = contentView.findViewById(R.id.ll_window_height);
        //设置layoutMain窗口高度为屏幕的3/5
        LinearLayout.LayoutParams paramsMain = (LinearLayout.LayoutParams) layoutMain.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1999-pixel display gives 1999*3 =
        // 5997, then 5997/5 = 1199, while 1999/5*3 would give 1197.
        paramsMain.height = display.getHeight() * 3 / 5;
        layoutMain.setLayoutParams(paramsMain);
    }

    public void setCouponCallback(CouponCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    public void showAsDropDownOrderWindow(View anchor) {
        // The popup is placed at the window origin with no gravity, not below the anchor; the
        // anchor only supplies the window token.
        this.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void dispatchNetResponse(String requestTag, int requestCode, String jsonResponse, Object tag) {
        // Only this request code is handled. Tag "500" calls refreshButton on the adapter class
        // and then shows the operation-failed toast built from the JSON. Tag "-1" shows the
        // network error message. Any other tag shows the load-failed message built from the JSON.
        if (requestCode == 1151046) {
            cancelProgressDialog();
            if (requestTag.equals("500")) {
                ProdCouponAdapter.refreshButton();
                AppHelper.showJsonMessageToast(this.activity, Messages.operationFailed(), jsonResponse);
            } else {
                if ("-1".equals(requestTag)) {
                    AppToast.showShort(this.activity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(this.activity, Messages.loadDataFailed(), jsonResponse);
                }
            }
        }
    }

    public final class DismissClickListener implements View.OnClickListener {
        public PopupWindow popup;

        public DismissClickListener(PopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            // Skips a null popup and avoids dismissing one that is already hidden.
            if (null != this.popup && this.popup.isShowing()) {
                this.popup.dismiss();
            }
        }
    }
}
