package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Card look for a pager that shows its neighbour pages beside the current one (padding with
 * clipToPadding off): the page in the middle is full size and the pages beside it shrink in
 * height, down to 85% one page away.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - distance);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleY(scale);
    }
}
