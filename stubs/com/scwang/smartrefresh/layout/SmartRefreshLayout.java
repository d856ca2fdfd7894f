/*
 * Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.SmartRefreshLayout (v1 is not served by
 * the registry; v2 is, under another package). Written from the app's calls, including its obfuscated form
 * l8.i_2 (see there for the letters).
 *
 * A vertical layout: [header][content (the child from the layout file)][footer]. Dragging down while the
 * content can't scroll further up opens the header; released past the threshold it refreshes and calls the
 * refresh listener. Dragging up at the end opens the footer and calls the load-more listener.
 * finishRefresh/finishLoadMore (after the given delay) close them. The header/footer get onStateChanged,
 * onMoving, onReleased and onFinish as the pull goes.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout, l8.i_2 {

    private static final float FRICTION = 2f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    /**
     * Stored but never read in this stub, so reaching the end of the content never starts a load
     * by itself; in the library, with this on, scrolling the content to its end starts a load
     * automatically.
     */
    private boolean enableAutoLoadMore = true;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private p8.c_2 refreshListenerA;
    private p8.b_2 loadMoreListenerA;

    private RefreshState state = RefreshState.None;
    private int threshold;
    private int maxDrag;
    private int touchSlop;
    private float initialX;
    private float initialY;
    private boolean dragging;
    private boolean draggingDown;
    private int dragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = (int) (60 * density);
        maxDrag = threshold * 3;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        if (content != null && content.getParent() == this) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                content = child;
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
                child.setLayoutParams(lp);
                return;
            }
        }
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        findContent();
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (header != null) {
            View v = header.getView();
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            addView(v, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            v.setVisibility(GONE);
            header.onInitialized(kernel, threshold, maxDrag);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        findContent();
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        if (footer != null) {
            View v = footer.getView();
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            v.setVisibility(GONE);
            footer.onInitialized(kernel, threshold, maxDrag);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as if pulled down; false when one can't start now. */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Finishes with no delay here; the library's no-argument finishRefresh waits out the rest
        // of a short minimum time since the refresh opened.
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    if (header != null) {
                        // The header then collapses at once in reset(); the library keeps the
                        // finished header shown for the time its onFinish returns, then animates
                        // it closed.
                        header.onFinish(SmartRefreshLayout.this, true);
                    }
                    setState(RefreshState.RefreshFinish);
                    reset();
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    if (footer != null) {
                        // As with the header, the footer collapses at once instead of staying for
                        // the time onFinish returns and animating closed.
                        footer.onFinish(SmartRefreshLayout.this, true);
                        footer.setLoadFinished(true);
                    }
                    setState(RefreshState.LoadFinish);
                    reset();
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    // ------------------------------------------------------------------ l8.i_2 (obfuscated names)

    @Override
    public l8.i_2 h(boolean enabled) {
        setEnableAutoLoadMore(enabled);
        return this;
    }

    @Override
    public l8.i_2 d(boolean enabled) {
        setEnableRefresh(enabled);
        return this;
    }

    @Override
    public l8.i_2 p(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public l8.i_2 i(RefreshHeader newHeader) {
        setRefreshHeader(newHeader);
        return this;
    }

    @Override
    public l8.i_2 a(RefreshFooter newFooter) {
        setRefreshFooter(newFooter);
        return this;
    }

    @Override
    public l8.i_2 e(p8.c_2 listener) {
        refreshListenerA = listener;
        return this;
    }

    /** setOnRefreshListener under its obfuscated name, taking the named listener type. */
    public l8.i_2 e(OnRefreshListener listener) {
        setOnRefreshListener(listener);
        return this;
    }

    @Override
    public l8.i_2 f(p8.b_2 listener) {
        loadMoreListenerA = listener;
        return this;
    }

    /** setOnLoadMoreListener under its obfuscated name, taking the named listener type. */
    public l8.i_2 f(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public l8.i_2 b(int delayed) {
        finishRefresh(delayed);
        return this;
    }

    @Override
    public l8.i_2 g(int delayed) {
        finishLoadMore(delayed);
        return this;
    }

    // ------------------------------------------------------------------ states

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    private void startRefresh() {
        // Sets the header to the threshold height in one step; the library animates the header
        // open.
        showPart(header, threshold);
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onReleased(this, threshold, maxDrag);
            header.onAnimationStart(this, threshold, maxDrag);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        if (refreshListenerA != null) {
            refreshListenerA.a(this);
        }
    }

    private void startLoadMore() {
        showPart(footer, threshold);
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.onReleased(this, threshold, maxDrag);
            footer.onAnimationStart(this, threshold, maxDrag);
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
        if (loadMoreListenerA != null) {
            loadMoreListenerA.a(this);
        }
    }

    private void reset() {
        showPart(header, 0);
        showPart(footer, 0);
        setState(RefreshState.None);
    }

    private static void showPart(RefreshInternal part, int height) {
        if (part == null) {
            return;
        }
        View v = part.getView();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            v.setLayoutParams(lp);
        }
        v.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    // ------------------------------------------------------------------ touch

    private static boolean canScroll(View v, int direction) {
        if (v == null || v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != RefreshState.None && !dragging) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - initialY;
        float dx = ev.getX() - initialX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && enableRefresh && !canScroll(content, -1)) {
            dragging = true;
            draggingDown = true;
        } else if (dy < 0 && enableLoadMore && !canScroll(content, 1)) {
            dragging = true;
            draggingDown = false;
        }
        if (dragging) {
            initialY = ev.getY();
            dragOffset = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                return state == RefreshState.None && (enableRefresh || enableLoadMore);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == RefreshState.None) {
                    checkDrag(ev);
                }
                if (dragging) {
                    float dy = (ev.getY() - initialY) / FRICTION;
                    dragOffset = (int) Math.min(maxDrag, Math.max(0, draggingDown ? dy : -dy));
                    RefreshInternal part = draggingDown ? header : footer;
                    showPart(part, dragOffset);
                    boolean release = dragOffset >= threshold;
                    setState(draggingDown
                            ? (release ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh)
                            : (release ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad));
                    if (part != null) {
                        part.onMoving(true, dragOffset / (float) threshold, dragOffset, threshold, maxDrag);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP && dragOffset >= threshold;
                    if (release && draggingDown) {
                        startRefresh();
                    } else if (release) {
                        startLoadMore();
                    } else {
                        setState(draggingDown ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
                        reset();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
