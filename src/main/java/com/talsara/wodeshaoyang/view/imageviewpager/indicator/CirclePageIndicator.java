/*
 * Draws one dot for each page of a bound ViewPager and slides a filled dot between them as the
 * pager scrolls. setViewPager registers this view as the pager's page listener and reads the page
 * count from the pager's adapter on each measure and draw. The three page callbacks update
 * mCurrentPage and mPageOffset, ask for a redraw, and pass the event on to the optional mListener.
 */
package com.talsara.wodeshaoyang.view.imageviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one a page, the current page filled. It listens to the pager
 * itself; a host that wants the page events too sets its listener here (setOnPageChangeListener),
 * not on the pager.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Paints the inside of every dot; it is fully transparent, so by default only the stroke
     * outline shows for pages that are not current.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, 3dp by default; the dots sit 3 radii apart from centre to centre.
     */
    private float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    /**
     * Fraction from 0 to 1 of the way toward the next page during a scroll; onDraw adds it to
     * mCurrentPage.
     */
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(0x00000000);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(0xFFDDDDDD);
        mPaintStroke.setStrokeWidth(density);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    public void setFillColor(int color) {
        mPaintFill.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        mPaintStroke.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again would register this listener a second time, so that case
        // returns early.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Unregisters from the previous pager so that it no longer moves this indicator.
            mViewPager.removeOnPageChangeListener(this);
        }
        // getCount reads the adapter, so an adapter is required before binding.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        invalidate();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // Set directly so the dot moves at once, without waiting for the pager's callback.
        mCurrentPage = item;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // After the adapter shrinks, the current page is moved to the last page and this draw is
        // skipped; setCurrentItem invalidates, so the next draw is correct.
        if (mCurrentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        float threeRadius = mRadius * 3;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0f;
        // Starts from the horizontal centre of the padded area, goes back half the row length,
        // then forward one radius to reach the first dot's centre.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f
                - ((count * threeRadius) / 2.0f) + mRadius;
        for (int i = 0; i < count; i++) {
            float cx = left + i * threeRadius;
            canvas.drawCircle(cx, centerY, mRadius, mPaintPageFill);
            if (mPaintStroke.getStrokeWidth() > 0) {
                // The outline radius is reduced by half the stroke width so the stroke stays
                // inside the dot's bounds.
                canvas.drawCircle(cx, centerY, mRadius - mPaintStroke.getStrokeWidth() / 2.0f, mPaintStroke);
            }
        }
        // Example: on page 1 with offset 0.5 and radius 6, the filled dot sits 27 px past the
        // first centre, halfway between dots 1 and 2.
        float cx = left + (mCurrentPage + mPageOffset) * threeRadius;
        canvas.drawCircle(cx, centerY, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Count dots of diameter 2r with one radius between neighbours, plus 1 px against
        // truncation; resolveSize then applies the parent's limit.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius
                + (count - 1) * mRadius + 1);
        int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the page on the left and positionOffset is how far the next
        // page has come in, so the fill moves with the finger.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        // Clears any leftover offset so the filled dot lands exactly on the selected page.
        mPageOffset = 0;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
