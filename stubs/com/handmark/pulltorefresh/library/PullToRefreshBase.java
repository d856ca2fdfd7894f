/*
 * Stand-in for handmark Android-PullToRefresh's PullToRefreshBase (the library, in the app's customized form,
 * is not served by the registry). Written from the app's calls.
 *
 * A vertical layout: [header][refreshable view][footer]. Dragging down while the refreshable view is at its
 * top (PULL_FROM_START) or up while it is at its end (PULL_FROM_END) opens the header/footer; releasing past
 * the threshold starts a refresh and calls the listener (OnRefreshListener.onRefresh, or
 * OnRefreshListener2.onPullDownToRefresh / onPullUpToRefresh). onRefreshComplete() closes it again.
 * setRefreshing()/setAutoRefresh() start a refresh from code and call the listener on the main looper.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out header, refreshable view and footer in a vertical LinearLayout and shows a loading
 * layout by setting its height to the drag distance, with no animation; the library's
 * PullToRefreshBase instead keeps the loading layouts off-screen and reveals them by scrolling
 * itself, smooth-scrolling back when a refresh ends or a pull is released short.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which directions may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        public static Mode getDefault() {
            return PULL_FROM_START;
        }

        public boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    /** One callback for every refresh, whichever end was pulled. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Separate callbacks for a pull from the start (refresh) and from the end (load more). */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;

    private Mode mode = Mode.getDefault();
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private int touchSlop;
    private int threshold;
    private float initialX;
    private float initialY;
    private boolean beingDragged;
    private Mode dragFrom;
    private int dragDistance;
    private boolean addingInternally;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    /**
     * Here attrs reach only createRefreshableView, so the mode is never read from the layout; the
     * library reads the mode and its other options from its styleable attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release threshold is a fixed 60 dp in this stub; the library compares the pull with
        // the measured size of the header or footer instead.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);

        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);

        addingInternally = true;
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addingInternally = false;
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    /** Builds the view that scrolls and is refreshed. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view is scrolled to its very top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view is scrolled to its very end. */
    protected abstract boolean isReadyForPullEnd();

    /** Children declared inside this view in a layout go into the refreshable view when it can hold them. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children that cannot go into the refreshable view (an AdapterView or a view that is not
        // a ViewGroup) are added to this layout itself here; the library passes every child to the
        // refreshable view and throws UnsupportedOperationException when that view is not a
        // ViewGroup.
        if (!addingInternally && refreshableView instanceof ViewGroup
                && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode != null && mode != this.mode) {
            this.mode = mode;
            if (!refreshing) {
                resetLoadingLayouts();
            }
        }
    }

    /** The end that started the current (or last) refresh. */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isPullToRefreshEnabled() {
        return mode.permitsPullToRefresh() && isEnabled();
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the current refresh and closes the header/footer. */
    public final void onRefreshComplete() {
        refreshing = false;
        resetLoadingLayouts();
    }

    /** Starts a refresh from the start end, as if pulled, and calls the listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * Starts a refresh from code. With true the listener is called (on the main looper); with false only the
     * refreshing header is shown.
     */
    public final void setRefreshing(boolean notifyListener) {
        // The boolean here decides whether the listener is called, and that call is posted to the
        // main looper; in the library's setRefreshing the boolean decides whether the header is
        // scrolled into view.
        if (refreshing) {
            return;
        }
        Mode from = mode.showHeaderLoadingLayout() || !mode.showFooterLoadingLayout()
                ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        startRefreshing(from, false);
        if (notifyListener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshing) {
                        callRefreshListener();
                    }
                }
            });
        }
    }

    /** Shows the refreshing header and calls the listener, as a pull from the start would. */
    public final void setAutoRefresh() {
        setRefreshing(true);
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final List<ILoadingLayout> layouts = new ArrayList<>();
        if (includeStart) {
            layouts.add(headerLayout);
        }
        if (includeEnd) {
            layouts.add(footerLayout);
        }
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) {
                    l.setLastUpdatedLabel(label);
                }
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                for (ILoadingLayout l : layouts) {
                    l.setLoadingDrawable(drawable);
                }
            }

            @Override
            public void setPullLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) {
                    l.setPullLabel(label);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) {
                    l.setRefreshingLabel(label);
                }
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) {
                    l.setReleaseLabel(label);
                }
            }

            @Override
            public void setTextTypeface(Typeface tf) {
                for (ILoadingLayout l : layouts) {
                    l.setTextTypeface(tf);
                }
            }
        };
    }

    // ------------------------------------------------------------------ refresh state

    private void startRefreshing(Mode from, boolean notifyListener) {
        refreshing = true;
        currentMode = from;
        LoadingLayout layout = from == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        setLoadingHeight(layout, threshold);
        layout.showState(false, true);
        if (notifyListener) {
            callRefreshListener();
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void resetLoadingLayouts() {
        setLoadingHeight(headerLayout, 0);
        setLoadingHeight(footerLayout, 0);
        headerLayout.showState(false, false);
        footerLayout.showState(false, false);
    }

    private static void setLoadingHeight(LoadingLayout layout, int height) {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            layout.setLayoutParams(lp);
        }
        layout.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isPullToRefreshEnabled() || refreshing) {
            beingDragged = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - initialY;
        float dx = ev.getX() - initialX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
            beingDragged = true;
            dragFrom = Mode.PULL_FROM_START;
        } else if (dy < 0 && mode.showFooterLoadingLayout() && mode.permitsPullToRefresh()
                && isReadyForPullEnd()) {
            beingDragged = true;
            dragFrom = Mode.PULL_FROM_END;
        }
        if (beingDragged) {
            initialY = ev.getY();
            dragDistance = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isPullToRefreshEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart() || isReadyForPullEnd()) {
                    initialX = ev.getX();
                    initialY = ev.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkStartDrag(ev);
                }
                if (beingDragged) {
                    float dy = (ev.getY() - initialY) / FRICTION;
                    dragDistance = (int) Math.max(0, dragFrom == Mode.PULL_FROM_START ? dy : -dy);
                    LoadingLayout layout = dragFrom == Mode.PULL_FROM_START ? headerLayout : footerLayout;
                    setLoadingHeight(layout, dragDistance);
                    layout.showState(dragDistance >= threshold, false);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragDistance >= threshold) {
                        startRefreshing(dragFrom, true);
                    } else {
                        resetLoadingLayouts();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
