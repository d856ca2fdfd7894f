/*
 * A URLSpan that, when tapped, opens WebViewActivity with the span's URL under "uri_key" and an
 * empty "name", and draws the link without an underline.
 */
package app.util;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.talsara.wodeshaoyang.activity.WebViewActivity;

/**
 * 自定义点击链接
 */
public class WebLinkSpan extends URLSpan {

    public WebLinkSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        Bundle bundle = new Bundle();
        bundle.putString("uri_key", getURL());
        bundle.putString("name", "");
        // The view's own context starts the activity, so no separate Context needs to be held.
        ActivityLauncher.startActivityWithBundle(widget.getContext(), WebViewActivity.class, bundle);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after super so that only the underline is removed and the default link styling
        // stays.
        ds.setUnderlineText(false);
    }
}
