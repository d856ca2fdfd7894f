/*
 * A URLSpan that, when tapped, opens the forum topic details screen with the span's URL instead of
 * a browser, and draws the link without an underline.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.talsara.wodeshaoyang.activity.forum.ForumTopicDetailsActivity;

public class ForumLinkSpan extends URLSpan {

    public ForumLinkSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View view) {
        ForumTopicDetailsActivity.launcher(view.getContext(), "", getURL());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call keeps the default link styling, and only the underline is removed
        // afterwards.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
