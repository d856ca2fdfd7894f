/*
 * Shows a full-screen popup that breaks an order's payment into original price, member discount,
 * coupon deduction and amount paid. The constructor stores the amounts and calls initView, which
 * inflates the binding, configures the PopupWindow, and then runs init to fill the rows and show
 * or hide them. The caller displays the popup with showAsDropDownOrderWindow. Taps on the top area
 * or on the close icon dismiss it.
 */
package app.hotel.detail;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.base.BasePopupWindow;

import app.util.AppInfo;
import app.util.MoneyUtil;
import app.util.PopupWindowUtils;

import app.binding.HotelOrderTipBinding;

public class PaymentSummaryPopup extends BasePopupWindow {
    public HotelOrderTipBinding  binding;
    public Activity activity;

    public double paidPrice ;//实付
    public double originalPrice ;//原价
    public double couponDeduction ;//优惠券抵扣
    public double discount ;//会员折扣

    public PaymentSummaryPopup(Activity activity, double paidPrice, double originalPrice, double couponDeduction, double discount) {
        // The base class setup runs before any field is set or any view is built.
        super.onCreate(activity);
        this.activity = activity;
        this.paidPrice = paidPrice;
        this.originalPrice = originalPrice;
        this.discount = couponDeduction;
        this.couponDeduction = discount;
        initView();
    }
    private void init() {
        // Each amount goes through String.valueOf and then MoneyUtil.formatMoney before it is
        // displayed.
        binding.actualFeeTv.setText(AppInfo.getCurrencySymbol()+MoneyUtil.formatMoney(String.valueOf(originalPrice)));//原价
        binding.feeTv.setText("实付"+MoneyUtil.formatMoney(String.valueOf(paidPrice)));//实付
        // Each discount row is shown only for a positive amount; zero or a negative amount hides
        // it.
        if (discount>0){
            binding.discountRl.setVisibility(View.VISIBLE);
            binding.discountTv.setText("-"+AppInfo.getCurrencySymbol()+MoneyUtil.formatMoney(String.valueOf(discount)));//会员折扣
        }else {
            binding.discountRl.setVisibility(View.GONE);
        }
        if (couponDeduction>0){
            binding.couponRl.setVisibility(View.VISIBLE);
            binding.couponTv.setText("-"+AppInfo.getCurrencySymbol()+MoneyUtil.formatMoney(String.valueOf(couponDeduction)));//优惠券抵扣
        }else {
            binding.couponRl.setVisibility(View.GONE);
        }

        // The title row is hidden only when both amounts are exactly zero.
        if (couponDeduction==0&&discount==0){
            //隐藏活动标题
            binding.actTitleRl.setVisibility(View.GONE);
        }else{
            binding.actTitleRl.setVisibility(View.VISIBLE);
        }

        //点击顶部视图关闭窗口
        binding.vTop.setOnClickListener(new DismissClickListener(this));
        //点击叉号关闭窗口
        binding.ivClose.setOnClickListener(new DismissClickListener(this));

    }



    /**
     * Shared by both close targets. Checking isShowing first makes repeated taps do nothing.
     */
    public final class DismissClickListener implements View.OnClickListener {
        public PopupWindow popupWindow;
        public DismissClickListener(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }
        @Override
        public void onClick(View v) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Inflated with a null parent, so the popup's own MATCH_PARENT size governs the layout.
        binding = HotelOrderTipBinding.inflate(LayoutInflater.from(activity), null, false);
        setContentView(binding.getRoot());
        // 设置popupWindow的属性
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being both focusable and outside-touchable lets the popup take input and close on
        // touches outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A BitmapDrawable with no bitmap gives the popup a non-null background that draws
        // nothing.
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.setLayoutInScreen(this, true);
        // init runs last because it writes into the binding created above.
        init();
    }

    public void showAsDropDownOrderWindow(View anchor) {
        // The popup is placed at 0,0 with no gravity; with its full-size window it covers the
        // screen wherever the anchor sits, and the anchor only supplies the window.
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Network responses are ignored.
     */
    @Override
    public void dispatchNetResponse(String url, int connId, String data, Object extra) {

    }
}
