/*
 * A LinearLayoutManager with a PagerSnapHelper, so each fling or drag ends on one page. The sign
 * of the last scroll delta is kept in drift and used to report the direction when a page's view
 * detaches. When scrolling settles, the snapped view's position is reported as selected. The snap
 * helper and the child listener are both hooked up in onAttachedToWindow, so nothing is reported
 * until the manager is attached.
 */
package com.talsara.wodeshaoyang.widget.recyleview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页翻动的列表布局：每次停在一整页上，翻页时回调 PageListener
 * （首次布局完成、离开的页面、新选中的页面）。setPagingEnabled(false) 时不能翻页。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface PageListener {
        /** 第一次布局完成 */
        void onInitComplete();

        /** 页面被滑走，isNext 为 true 表示向后翻 */
        void onPageRelease(boolean isNext, int position);

        /** 页面被选中，isBottom 表示已是最后一页 */
        void onPageSelected(int position, boolean isBottom);
    }

    /**
     * attachToRecyclerView fails with IllegalStateException if the RecyclerView already has
     * another fling listener.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private PageListener pageListener;
    private RecyclerView recyclerView;
    // 正数表示向后翻，负数表示向前翻
    private int drift;
    /**
     * When false, both canScroll methods return false, so drags and flings are ignored.
     */
    private boolean pagingEnabled = true;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Fires only when the attached view is the sole child, which on the first
                    // layout is the first page.
                    if (pageListener != null && getChildCount() == 1) {
                        pageListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (pageListener != null) {
                        // A drift of 0 counts as forward.
                        pageListener.onPageRelease(drift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        // Removed again in onDetachedFromWindow so a reattached list does not get a second copy.
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reported only once scrolling stops, and findSnapView can be null when there are no
        // children. With 5 items, a snap at position 4 reports isBottom true.
        if (state == RecyclerView.SCROLL_STATE_IDLE && pageListener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                pageListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        // super still limits scrolling to the manager's orientation.
        return pagingEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return pagingEnabled && super.canScrollVertically();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores every step's delta, programmatic scrolls included; only its sign is read.
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
