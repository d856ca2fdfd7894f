package app.span;

import android.graphics.drawable.Drawable;

/**
 * The image span that stands in for a token such as "[spellgroupbuy]" in a product name: a
 * CenteredImageSpan (ForumListAdapter's copies hold the same spans under both names).
 */
public class PlaceholderSpan extends CenteredImageSpan {

    public PlaceholderSpan(Drawable b) {
        super(b);
    }

    public PlaceholderSpan(Drawable b, boolean center) {
        super(b, center);
    }
}
