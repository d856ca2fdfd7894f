package popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.binding.CouponDescriptionBinding;
import app.util.PopupWindowUtils;

/**
 * Full-screen page with the coupon usage rules, opened from the coupon row of the order screens
 * and from "my coupons". The back icon closes it.
 */
public class CouponDescriptionPopup extends PopupWindow {

    /** The rules shown in the page's web view. */
    public static final String RULES_HTML = "<html><body style=\"padding:12px;color:#333333;font-size:14px;\">"
            + "<h3>优惠券使用说明</h3>"
            + "<p>1. 每笔订单每个店铺最多使用一张店铺优惠券，平台优惠券按其适用范围使用。</p>"
            + "<p>2. 优惠券须在有效期内、订单金额满足使用门槛时方可使用。</p>"
            + "<p>3. 下单时系统默认选择最优惠的优惠券，也可手动更换或选择不使用。</p>"
            + "<p>4. 取消订单或订单过期后，未过期的优惠券将退回您的账户。</p>"
            + "<p>5. 优惠券不可兑换现金，不找零。</p>"
            + "</body></html>";

    public Activity activity;
    public CouponDescriptionBinding binding;

    public CouponDescriptionPopup(Activity activity) {
        this.activity = activity;
        binding = CouponDescriptionBinding.inflate(LayoutInflater.from(activity), null, false);
        setContentView(binding.getRoot());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        PopupWindowUtils.isShowStatusHead(this, true);
        binding.webView.loadDataWithBaseURL(null, RULES_HTML, "text/html", "utf-8", null);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public void showAt(View anchor) {
        show(anchor);
    }

    public void showAtView(View anchor) {
        show(anchor);
    }
}
