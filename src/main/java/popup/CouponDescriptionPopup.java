/*
 * Builds a full-screen popup whose web view loads the coupon usage-rules page for
 * ServerIds.appIdA, with a back icon that closes it. All setup runs in the constructor, so the
 * page starts loading before the popup is shown. show, showAt and showAtView all place the window
 * the same way.
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.binding.CouponDescriptionBinding;
import app.config.ServerIds;
import app.util.PopupWindowUtils;
import app.util.UrlBuilder;

/**
 * Full-screen page with the coupon usage rules, opened from the coupon row of the order screens
 * and from "my coupons". The back icon closes it.
 */
public class CouponDescriptionPopup extends PopupWindow {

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
        // A non-null background drawable makes the focusable, outside-touchable window close on
        // the back key or an outside touch.
        setBackgroundDrawable(new BitmapDrawable());
        PopupWindowUtils.isShowStatusHead(this, true);
        binding.webView.loadUrl(UrlBuilder.limitDescriptionUrl(ServerIds.appIdA));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View anchor) {
        // NO_GRAVITY with offsets 0, 0 puts the window's top-left at the top-left of the anchor's
        // window. The anchor only supplies that window.
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public void showAt(View anchor) {
        show(anchor);
    }

    public void showAtView(View anchor) {
        show(anchor);
    }
}
