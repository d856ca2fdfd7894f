/*
 * A link span that shows a call dialog for its URL when clicked. If the user confirms, it asks the
 * hosting BaseActivity for phone permission with the same number. The link is drawn without an
 * underline.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.callback.VoidCallback;
import app.dialog.DialHelper;

import com.talsara.wodeshaoyang.base.BaseActivity;

/**
 * 无下划线的链接，点击时交由DialHelper处理电话号码
 */
public class PhoneLinkSpan extends URLSpan {

    public PhoneLinkSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(final View view) {
        // Confirming casts the view's context to BaseActivity, so this span must only be shown
        // inside one.
        DialHelper.showCallPhoneDialog(view.getContext(), getURL(), new VoidCallback() {
            @Override
            public void onCallBack() {
                ((BaseActivity) view.getContext()).requestPhonePerssion(getURL());
            }
        });
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first to keep the link colour, and only the underline is then turned off.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
