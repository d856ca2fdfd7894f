/*
 * Pull-to-refresh container with exactly two children: child 0, a header laid out just above child
 * 1, the content, and both slide down together. onInterceptTouchEvent claims a downward drag,
 * onTouchEvent moves the views through moveSpinner and flips status between NORMAL and LOOSEN as
 * the pull crosses totalDragDistance, and release either starts the refresh animation or posts a
 * delayed return. Both animations shift the views frame by frame through
 * setTargetOffsetTopAndBottom, whose stored currentOffsetTop keeps onLayout from snapping them
 * back. ignoreTouch, status and refreshTriggered block touches during animations and refresh, and
 * the animation end listeners reset them.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;


import app.util2.NavigationBarUtils;

public class SwipeRefreshLayout extends ViewGroup {

    /**
     * Drag state. NORMAL becomes LOOSEN in onTouchEvent once the pull passes totalDragDistance,
     * and it reverts if the pull drops back. REFRESHING is set only when the refresh animation
     * ends, and ToStartListener returns it to NORMAL.
     */
    public enum STATUS {
        /**
         * 正常状态，未下拉
         */
        NORMAL,
        /**
         * 下拉到了最大距离，准备触发刷新
         */
        LOOSEN,
        /**
         * 下拉到位，已触发刷新
         */
        REFRESHING;

        STATUS() {
        }
    }

    public static final String TAG = SwipeRefreshLayout.class.getSimpleName();
    /**
     * Read in the constructor so the android:enabled XML attribute sets the initial enabled state,
     * defaulting to true.
     */
    public static final int[] ENABLED_ATTRS = new int[]{
            android.R.attr.enabled
    };

    /**
     * 正在刷新
     */
    public boolean refreshing = false;
    /**
     * 下拉刷新的有效距离，当下拉距离超过这个距离，被视为被刷新。 在onMeasure中赋值为HeaderView的高度
     */
    public float totalDragDistance = -1;

    /**
     * May stay null; every callback site checks for null before calling it.
     */
    public PullListener pullListener;

    /**
     * 最小的滑动距离
     */
    public int touchSlop;
    /**
     * 滑动动画的时间
     */
    public int animationDuration;
    /**
     * 动画开始时的偏移位置
     */
    public int targetOffset;
    // 对照原始的位置，发生的偏移的高度
    public int currentOffsetTop;
    /**
     * 原始的位置
     */
    public int originalOffsetTop;
    /**
     * 最开始接触屏幕的位置
     */
    public float initialDownY;
    /**
     * Only onInterceptTouchEvent sets this, for its horizontal-swipe check; onTouchEvent's
     * ACTION_DOWN updates only the Y values.
     */
    public float initialDownX;
    /**
     * 最后一次滑动的实际y距离
     */
    public float lastMoveY;
    public float lastMoveX;

    public STATUS status = STATUS.NORMAL;
    /**
     * 主动拖动顶层的View
     */
    public View contentView;
    /**
     * 顶部的HeaderView
     */
    public View headerView;
    /**
     * 正被拖拽
     */
    public boolean isBeingDragged;
    /**
     * -1 means no pointer is tracked; it is set on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    public int activePointerId = -1;
    /**
     * Shared by both offset animations; a factor of 2 makes the slowdown toward the end stronger
     * than the default deceleration.
     */
    public final DecelerateInterpolator interpolator;
    /**
     * Set once from the header's first measured height. The refresh animation parks the content
     * this far down, and onLayout reserves this band above the content for the header.
     */
    public int headerHeight;

    // 刷新辅助
    public boolean refreshTriggered;
    /**
     * Set whenever a return or refresh animation starts. While it is set, both touch handlers
     * refuse events until the next ACTION_DOWN clears it, so the rest of a gesture cannot move the
     * views during the animation.
     */
    public boolean ignoreTouch;

    // 上一次触摸事件的坐标
    public int lastX = 0;
    /**
     * Previous event position for onPullMove's direction test. It is stored at the end of
     * onTouchEvent, so ACTION_UP, ACTION_CANCEL and early returns leave it unchanged.
     */
    public int lastY = 0;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A move must exceed the slop before a pull counts; the duration is the platform's medium
        // animation time, used by both offset animations.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        interpolator = new DecelerateInterpolator(2f);

        final TypedArray t = context.obtainStyledAttributes(attrs, ENABLED_ATTRS);
        setEnabled(t.getBoolean(0, true));
        t.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Drops any of the three runnables still queued on this view, so nothing queued earlier
        // fires against the new attachment.
        removeCallbacks(delayedScrollToStartRunnable);
        removeCallbacks(scrollToStartRunnable);
        removeCallbacks(scrollToRefreshRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending delayed return so it cannot animate the views after the layout has
        // left the window.
        removeCallbacks(scrollToStartRunnable);
        removeCallbacks(delayedScrollToStartRunnable);
        removeCallbacks(scrollToRefreshRunnable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lazily binds contentView; onTouchEvent and canChildScrollUp rely on this, since
        // onTouchEvent does not call ensureTarget itself.
        ensureTarget();
        final int action = ev.getActionMasked();
        final boolean canHandle;

        // A new ACTION_DOWN starts a fresh gesture, so the block left by an animation lifts here.
        if (ignoreTouch && action == MotionEvent.ACTION_DOWN) {
            ignoreTouch = false;
        }

        // No interception while disabled, during an animation, while the content can still scroll
        // toward its top, or while refreshing; the child then keeps the gesture.
        canHandle = isEnabled() && !ignoreTouch && !canChildScrollUp() && status != STATUS.REFRESHING;

        if (!canHandle) return false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                initialDownX = ev.getX();
                lastMoveY = initialDownY;
                lastMoveX = initialDownX;

                // Tracks the first finger, and later moves are read through this id, so a second
                // finger does not change the measured pull.
                activePointerId = ev.getPointerId(0);
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == -1) {
                    Log.e(TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);

                if (pointerIndex < 0) {
                    Log.e(TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }
                final float y = ev.getY(pointerIndex);

                // Only a downward move beyond touchSlop starts a drag; an upward move never does.
                // E.g. slop 24, down at y 300, move to y 330: 30 > 24 starts the drag.
                if (y - initialDownY > touchSlop) {
                    //标识手指在屏幕上滑动
                    lastMoveY = y;
                    // 开始拖动
                    isBeingDragged = true;
                }
                // Uses the first pointer. A move wider than it is tall, or more than 50dp
                // sideways, is left to the child and cancels a drag just detected; e.g. dx 40, dy
                // 30 returns false.
                final float xDiff = Math.abs(ev.getX() - initialDownX);
                //判断用户是否左右滑动
                if (xDiff > Math.abs(ev.getY() - initialDownY) || xDiff > NavigationBarUtils.dpToPx(getContext(), 50)) {
                    isBeingDragged = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = -1;
                break;
        }
        // A new drag cancels any pending delayed return, so that animation cannot move the views
        // under the finger.
        if (isBeingDragged) removeCallbacks(delayedScrollToStartRunnable);
        return isBeingDragged;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Nothing to place without both children; onMeasure has already thrown in that case.
        if (getChildCount() == 0 || getChildCount() == 1) {
            return;
        }

        /*
         * 布局结构 1、HeaderView在上 2、内容的contentView在下，且可以滑动，并且滑动会挡住顶部的HeaderView
         */
        final View child = getChildAt(1);
        // The content is shifted by currentOffsetTop, so a relayout during a drag or after an
        // animation keeps the views where they were moved instead of returning them to the top.
        final int childLeft = getPaddingLeft();
        final int childTop = currentOffsetTop + getPaddingTop();// * 注意这一步，重置子View的偏移
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

        headerView.layout(childLeft, childTop - headerHeight, childLeft + childWidth, // * 让HeaderView在上面，不能显示
                childTop);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /*
         * 布局结构 1、HeaderView在上 2、内容的contentView在下，且可以滑动，并且滑动会挡住顶部的HeaderView
         */
        if (getChildCount() <= 1) {
            throw new IllegalStateException("SwipeRefreshLayout must have the headerview and contentview");
        }

        // isInEditMode lets a layout preview with extra children render instead of throwing.
        if (getChildCount() > 2 && !isInEditMode()) {
            throw new IllegalStateException("SwipeRefreshLayout can only host two children");
        }

        // The header is measured only on the first pass, so headerHeight and totalDragDistance
        // keep that first height even if the header later changes size; this also replaces the -1
        // that ensureTarget would otherwise fill in.
        if (headerView == null) {
            this.headerView = getChildAt(0);
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            this.totalDragDistance = headerHeight = headerView.getMeasuredHeight();// * 下拉刷新的有效距离
        }

        //按照自身大小测量内容View
        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    /**
     * Left empty, so no child can stop this layout from intercepting a pull, and the request is
     * not passed on to the parent either.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
    }

    //列表滚动事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        final boolean canHandle;

        if (ignoreTouch && action == MotionEvent.ACTION_DOWN) {
            ignoreTouch = false;
        }

        canHandle = isEnabled() && !ignoreTouch && !canChildScrollUp() && status != STATUS.REFRESHING;

        if (!canHandle) return false;

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending return when a new touch lands on the layout itself.
                removeCallbacks(delayedScrollToStartRunnable);
                initialDownY = event.getY();// 纪录初始的位置

                lastMoveY = initialDownY;
                activePointerId = event.getPointerId(0);
                isBeingDragged = false;// * 下拉刷新状态置为false
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The new finger becomes the tracked one; initialDownY is kept, so the pull is
                // still measured from the first touch.
                final int newIndex = event.getActionIndex();
                lastMoveY = event.getY(newIndex);
                activePointerId = event.getPointerId(newIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = event.findPointerIndex(activePointerId);

                if (pointerIndex < 0) {
                    Log.e(TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                final float moveY = event.getY(pointerIndex);
                // Positive when the finger is below its first touch point and negative above it;
                // this value both drives the views and goes to onPullMove.
                final float overScrollTop = moveY - initialDownY;

                if (null != pullListener) {
                    // Compares this event with the previous one. The callback fires only for a
                    // step more than 60 degrees from horizontal, since |dy|/distance must exceed
                    // sin 60° ≈ 0.866: dx 3, dy 10 gives about 0.958 and fires, while dx 6, dy 8
                    // gives 0.8 and does not. With no movement, |dx| < |dy| is false, so the
                    // division by a zero distance is never reached.
                    int xMoveDis = x - lastX;
                    int yMoveDis = y - lastY;
                    double distance = Math.sqrt(Math.abs(xMoveDis) * Math.abs(xMoveDis) + Math.abs(yMoveDis) * Math.abs(yMoveDis));
                    if (Math.abs(xMoveDis) < Math.abs(yMoveDis) && (Math.abs(yMoveDis) / distance > Math.sin(Math.PI / 3))) {
                        pullListener.onPullMove(overScrollTop); // 滑动方向与水平方向夹角大于60度时回调
                    }
                }

                // Once set, dragging lasts for the rest of the gesture even if the finger returns
                // above the slop.
                if (!isBeingDragged && overScrollTop > touchSlop) {
                    isBeingDragged = true; //标识手指在屏幕上滑动
                }

                if (isBeingDragged) {
                    // Crossing the threshold downward moves NORMAL to LOOSEN and notifies once;
                    // further moves past it only reposition the views.
                    if (overScrollTop > totalDragDistance) {// * 下拉的距离超过了最大距离
                        if (status == STATUS.NORMAL) {
                            status = STATUS.LOOSEN;// * 紧挨着下拉，准备触发刷新
                            if (null != pullListener) {
                                pullListener.onReadyToRefresh();
                            }
                        }

                        // * 重置子View位置
                        moveSpinner((int) overScrollTop);
                    } else {
                        if (status == STATUS.LOOSEN) {// * 准备触发刷新，超过了最大距离了，此时status为LOOSEN，将status置为NORMAL并通知
                            status = STATUS.NORMAL;
                            if (null != pullListener) {
                                pullListener.onReadyToRefreshCanceled();
                            }
                        }

                        // * 重置子View位置
                        moveSpinner((int) overScrollTop);
                        // Once the finger is moving up and the content is back at the top padding,
                        // any pending delayed return is dropped.
                        if (lastMoveY > moveY && contentView.getTop() == getPaddingTop()) {
                            //去除滚动事件
                            removeCallbacks(delayedScrollToStartRunnable);
                        }
                    }

                    lastMoveY = moveY;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never refreshes, even from LOOSEN; the views return after
                // the 300 ms delay, and ToStartListener then resets status.
                postScrollToStart();
                isBeingDragged = false;
                activePointerId = -1;
                return false;
            case MotionEvent.ACTION_UP:
                // Only a release in LOOSEN refreshes; any shorter pull returns after the delay.
                if (status == STATUS.LOOSEN) {
                    //触发刷新
                    startRefresh();
                } else {
                    // * 执行一个向上滚动到原位置的动画
                    postScrollToStart();
                }
                isBeingDragged = false;
                activePointerId = -1;
                return false;
        }
        // Saved only for events that reach this point, which includes ACTION_DOWN, so the first
        // move compares against the touch-down point.
        lastX = x;
        lastY = y;

        return true;
    }

    /**
     * Reused for every return; animateOffsetToStartPosition resets it before each start.
     */
    public final Animation toStartAnimation = new OffsetAnimation();

    /**
     * Moves the content from targetOffset toward originalOffsetTop. E.g. start 150, rest 0:
     * halfway, i = 150 + (0 - 150) * 0.5 = 75, and the content shifts by 75 minus its current top.
     */
    public class OffsetAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            int i = 0;

            if (targetOffset != originalOffsetTop) {
                i = targetOffset + (int) ((originalOffsetTop - targetOffset) * interpolatedTime);
            }

            // offsetTopAndBottom moves by a delta, so the absolute frame position becomes a shift
            // from where the content is now.
            i -= contentView.getTop();
            int relativeTopOffset = contentView.getTop();
            // Clamps the shift so the content top never goes above 0.
            if ((relativeTopOffset + i) < 0) {
                i = -relativeTopOffset;
            }
            setTargetOffsetTopAndBottom(i);
        }
    }

    /**
     * Uses the same frame mechanics as OffsetAnimation, but ends at headerHeight so the header
     * stays fully shown. E.g. top 200, headerHeight 100: halfway, i = 150.
     */
    public final Animation toRefreshAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            int i = 0;

            if (targetOffset != headerHeight) {
                i = targetOffset + (int) ((headerHeight - targetOffset) * interpolatedTime);
            } else {
                i = headerHeight;
            }

            i -= contentView.getTop();
            int relativeTopOffset = contentView.getTop();
            if ((relativeTopOffset + i) < 0) {
                i = -relativeTopOffset;
            }
            setTargetOffsetTopAndBottom(i);
        }
    };

    /**
     * targetOffset must be the content's current top, so the animation starts where the drag left
     * the views; the runnables pass currentOffsetTop + getPaddingTop().
     */
    public final void animateOffsetToRefreshPosition(int targetOffset, Animation.AnimationListener listener) {
        this.targetOffset = targetOffset;   // * 目标位置
        toRefreshAnimation.reset();
        toRefreshAnimation.setDuration(animationDuration);
        toRefreshAnimation.setAnimationListener(listener);
        toRefreshAnimation.setInterpolator(interpolator);
        // Runs on the content view, but applyTransformation moves both children itself.
        contentView.startAnimation(toRefreshAnimation);
    }

    public final void animateOffsetToStartPosition(int targetOffset, Animation.AnimationListener listener) {
        this.targetOffset = targetOffset;
        toStartAnimation.reset();
        toStartAnimation.setDuration(animationDuration);
        toStartAnimation.setAnimationListener(listener);
        toStartAnimation.setInterpolator(interpolator);
        contentView.startAnimation(toStartAnimation);
    }

    /**
     * 回到起始位置的动画监听器
     */
    public class ToStartListener extends BaseAnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Returns all gesture state to rest; clearing refreshTriggered lets touches reach the
            // content's own handling again.
            currentOffsetTop = 0;
            status = STATUS.NORMAL;
            refreshTriggered = false;
        }
    }

    /**
     * True while the content can still scroll toward its top; a pull starts only once it cannot.
     */
    public boolean canChildScrollUp() {
        return contentView.canScrollVertically(-1);
    }

    public final Animation.AnimationListener toStartListener = new ToStartListener();

    public class ToRefreshListener extends BaseAnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {

            // Status becomes REFRESHING only here, so it stays LOOSEN for the whole animation,
            // with ignoreTouch set.
            currentOffsetTop = headerHeight;
            status = STATUS.REFRESHING;
        }
    }

    public final Animation.AnimationListener toRefreshListener = new ToRefreshListener();

    /**
     * Supplies empty start and repeat callbacks so the listeners above override only
     * onAnimationEnd.
     */
    public abstract class BaseAnimationListener implements Animation.AnimationListener {
        public BaseAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public final void ensureTarget() {
        // 首次调用时取得内容View并记录其原始位置
        if (contentView == null) {
            // Same two-child rule as onMeasure, checked here because setRefreshing can reach this
            // before any measure pass.
            if (getChildCount() > 2 && !isInEditMode()) {
                throw new IllegalStateException("SwipeRefreshLayout can only host two children");
            }
            contentView = getChildAt(1);
            // While refreshTriggered is set, this listener consumes every touch sent to the
            // content, keeping the content view's own onTouchEvent from running from the start of
            // a refresh until the return animation ends.
            contentView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return refreshTriggered;
                }
            });
            // Recorded once, on first binding, as the end point of the return animation.
            originalOffsetTop = contentView.getTop() + getPaddingTop();
        }

        // 重置下拉刷新的有效距离
        if (totalDragDistance == -1) {
            // Used only while onMeasure has not yet set the header height: 60% of the parent
            // height, capped at 120dp. E.g. a 1000 px parent at density 3 gives min(600, 360) =
            // 360.
            if (getParent() != null && ((View) getParent()).getHeight() > 0) {
                final DisplayMetrics metrics = getResources().getDisplayMetrics();
                totalDragDistance = (int) Math.min(((View) getParent()).getHeight() * 0.6f, metrics.density * 120);
            }
        }
    }

    public void setOnRefreshListener(PullListener listener) {
        this.pullListener = listener;
    }

    /**
     * 设置是否正在刷新
     */
    public void setRefreshing(boolean isRefreshing) {
        // Only records the flag and binds the content; it starts or stops no animation.
        if (refreshing != isRefreshing) {
            ensureTarget();
            this.refreshing = isRefreshing;
        }
    }

    public final void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // Hands tracking to the other of the first two pointers: index 1 if index 0 lifted,
            // otherwise index 0.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

            lastMoveY = ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * 设置子View移动到目标位置
     */
    private void setTargetOffsetTopAndBottom(int offset) {
        // Both children move by the same delta so the header stays directly above the content;
        // currentOffsetTop is then recomputed so onLayout keeps the position.
        contentView.offsetTopAndBottom(offset);
        headerView.offsetTopAndBottom(offset);
        currentOffsetTop = contentView.getTop() - getPaddingTop();// * 重新计算偏移
        invalidate();
    }

    /**
     * 执行刷新
     */
    public final void startRefresh() {
        // Cancels any pending return and starts the refresh animation at once. It then sets
        // refreshTriggered so the content's touch listener consumes events, and only after that
        // notifies onRefresh.
        removeCallbacks(delayedScrollToStartRunnable);
        scrollToRefreshRunnable.run();
        setRefreshing(true);
        refreshTriggered = true;
        if (null != pullListener) {
            pullListener.onRefresh();
        }
    }

    /**
     * 执行返回初始位置动画
     */
    public void scrollToStartNow() {
        scrollToStartRunnable.run();
    }

    /**
     * 重置子View位置
     *
     * @param overScrollTop 相对拖动位置
     */
    public final void moveSpinner(int overScrollTop) {
        int offsetPrevious = contentView.getTop();// 偏移之前的偏移量

        // Past the threshold, only half of the extra pull is applied: threshold 100 and pull 160
        // give 100 + 30 = 130.
        if (overScrollTop > this.totalDragDistance)// 大于最大值，计算回弹距离
        {
            overScrollTop = (int) this.totalDragDistance + (int) (overScrollTop - this.totalDragDistance) / 2;
        }
        // 如果移动的距离小于0，设为0
        else if (overScrollTop < 0) {
            overScrollTop = 0;
        }
        // Moves the content top to the adjusted pull, with no padding added; upward pulls stop at
        // 0.
        int computeScrollTop = overScrollTop - offsetPrevious;// 实际需要偏移量

        setTargetOffsetTopAndBottom(computeScrollTop);// * 重新设置子View偏移
    }

    /**
     * 延迟300毫秒后滚动回原位
     */
    public final void postScrollToStart() {
        // Removing first keeps at most one delayed return queued, and each new call restarts the
        // 300 ms wait.
        removeCallbacks(delayedScrollToStartRunnable);
        postDelayed(delayedScrollToStartRunnable, 300);
    }

    /**
     * onRefresh fires once per release in LOOSEN. onPullMove gets the distance from the first
     * touch, which can be negative, on steep moves. The other two fire on entering and leaving
     * LOOSEN.
     */
    public interface PullListener {
        void onRefresh();

        /**
         * 下拉移动时的回调
         */
        void onPullMove(float moveDistance);

        /**
         * 准备触发刷新的事件回调
         */
        void onReadyToRefresh();

        /**
         * 准备触发刷新的状态取消的事件回调
         */
        void onReadyToRefreshCanceled();
    }

    /**
     * Has the same body as delayedScrollToStartRunnable but is a separate object, so removing the
     * posted one leaves this directly run instance untouched.
     */
    public final Runnable scrollToStartRunnable = new Runnable() {
        @Override
        public void run() {
            ignoreTouch = true;
            animateOffsetToStartPosition(currentOffsetTop + getPaddingTop(), toStartListener); // * 底部-原位置偏移处
        }
    };

    public final Runnable scrollToRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            ignoreTouch = true;
            animateOffsetToRefreshPosition(currentOffsetTop + getPaddingTop(), toRefreshListener);
        }
    };

    public final Runnable delayedScrollToStartRunnable = new Runnable() {
        @Override
        public void run() {
            ignoreTouch = true;
            animateOffsetToStartPosition(currentOffsetTop + getPaddingTop(), toStartListener);
        }
    };

    /**
     * PullListener told in the words of the pull: distance pulled, "pull to refresh" (below the
     * threshold again) and "release to refresh" (past it).
     */
    public abstract static class OnPullRefreshListener implements PullListener {

        /**
         * onRefresh stays abstract, so subclasses implement it along with these three.
         */
        public abstract void onPullDistance(float distance);

        public abstract void onPullToRefresh();

        public abstract void onReleaseToRefresh();

        @Override
        public void onPullMove(float moveDistance) {
            onPullDistance(moveDistance);
        }

        @Override
        public void onReadyToRefresh() {
            onReleaseToRefresh();
        }

        @Override
        public void onReadyToRefreshCanceled() {
            onPullToRefresh();
        }
    }
}
