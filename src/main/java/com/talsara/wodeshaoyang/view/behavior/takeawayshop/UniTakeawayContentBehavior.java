/*
 * Moves the shop content panel up and down inside a CoordinatorLayout by changing its translationY
 * among three resting positions: collapsedOffset just under the top bar, topTranslation just under
 * the head, and bottomTranslation at the screen height. Vertical nested scrolls from the content
 * layout move the panel before the inner list gets to scroll. When a drag or fling ends below
 * topTranslation, the panel snaps to the top or the bottom. Taps on the store icon, arrow or
 * detail layout animate it between those two positions with one reused ValueAnimator, and most
 * translation changes pass through setViewTranslation so a TranslationListener can follow them.
 * onLayoutChild must run before bindShop, restoreContent or collapseContent, because it looks up
 * the views they use.
 */
package com.talsara.wodeshaoyang.view.behavior.takeawayshop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

import java.lang.reflect.Field;

import app.util.SkinTheme;

import app.util2.Logger;
import app.util2.NavigationBarUtils;

public class UniTakeawayContentBehavior extends CoordinatorLayout.Behavior {
    public View headView;
    public View contentView;
    public Context context;
    /**
     * Resting Y just under the head; stays 0 until bindShop measures the head, and is computed
     * only once after that.
     */
    public float topTranslation;
    /**
     * Fully lowered Y, equal to the screen height, so the panel sits off screen at the bottom.
     */
    public float bottomTranslation;
    /**
     * Highest Y the panel may reach: 50dp, plus the status bar height in immersive mode, matching
     * the top bar's height.
     */
    public int collapsedOffset;
    public int dp10;
    /**
     * Only lets a downward fling snap to topTranslation if it is true, and is cleared as soon as
     * that snap happens.
     */
    public boolean pendingSnap = false;
    public ValueAnimator translationAnimator;
    public View detailLayout;
    public View typeTabLayoutBg;
    public CoordinatorLayout parentLayout;
    public View storeIconView;
    public View headsupArrowView;
    public UniTakeAwayOutShopBean shopBean;
    /**
     * Told of each translation change made through setViewTranslation; the direct setTranslationY
     * in bindShop does not reach it.
     */
    public TranslationListener translationListener;

    public interface TranslationListener {
        void onTranslationChanged(View target, float translationY);
    }

    public void setTranslationListener(TranslationListener listener) {
        this.translationListener = listener;
    }

    public UniTakeawayContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDimensions();
    }

    @Override
    public void onDetachedFromLayoutParams() {
        // The animator is released only if it has started; an animator that was built but never
        // started is left as it is.
        if (translationAnimator != null && translationAnimator.isStarted()) {
            translationAnimator.cancel();
            translationAnimator.removeAllUpdateListeners();
            translationAnimator.removeAllListeners();
            translationAnimator = null;
        }
        super.onDetachedFromLayoutParams();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        parentLayout = parent;
        contentView = child;
        typeTabLayoutBg = parentLayout.findViewById(R.id.takeaway_type_tablayout_bg);
        detailLayout = parentLayout.findViewById(R.id.shop_info_detail_layout_cv);
        headView = parentLayout.findViewById(R.id.head);
        storeIconView = parentLayout.findViewById(R.id.takeaway_store_icon_cv);
        headsupArrowView = parentLayout.findViewById(R.id.ivHeadsupArrow);
        // Listeners are attached again on every layout pass, and each new one replaces the last,
        // so only one of each is active.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Acts only while the panel rests between collapsedOffset and topTranslation; the
                // 0.5 margin absorbs float rounding at topTranslation.
                if (contentView.getTranslationY() > collapsedOffset) {
                    if (contentView.getTranslationY() <= topTranslation + 0.5) {
                        animateTranslationTo(bottomTranslation);
                    }
                }
            }
        });

        storeIconView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                //说明在上面，点击头部缩起
                if (contentView.getTranslationY() > topTranslation + 0.5) {
                    animateTranslationTo(topTranslation);
                    if (typeTabLayoutBg != null) {
                        typeTabLayoutBg.setVisibility(View.GONE);
                    }
                } else {
                    //说明在下面，点击头部展开
                    animateTranslationTo(bottomTranslation);
                }
            }
        });
        // Same toggle as the store icon, so either view can raise or lower the panel.
        headsupArrowView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                //说明在上面，点击头部缩起
                if (contentView.getTranslationY() > topTranslation + 0.5) {
                    animateTranslationTo(topTranslation);
                    if (typeTabLayoutBg != null) {
                        typeTabLayoutBg.setVisibility(View.GONE);
                    }
                } else {
                    //说明在下面，点击头部展开
                    animateTranslationTo(bottomTranslation);
                }
            }
        });
        return handled;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child,
                                  int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec, int heightUsed) {
        ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
        int childHeightMeasureSpec;
        // Any other height (an exact pixel size) falls through to the default measuring by
        // returning false.
        if (childLayoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT
                || childLayoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // A size of 0 comes from an unspecified spec, so the parent's current height is used
            // in its place.
            if (availableHeight == 0) {
                availableHeight = parent.getHeight();
            }
            // Leaves out collapsedOffset so that, once raised to collapsedOffset, the panel ends
            // exactly at the parent's bottom; MATCH_PARENT (-1) gives EXACTLY and WRAP_CONTENT
            // gives AT_MOST.
            childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(availableHeight - collapsedOffset,
                    childLayoutParams.height == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, childHeightMeasureSpec, heightUsed);
            return true;
        }
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only vertical scrolls whose direct child is the content layout are accepted, so every
        // other nested scroll is ignored.
        return directTargetChild.getId() == R.id.takeaway_content_layout_ll &&
                (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        float currentY = child.getTranslationY();
        // A positive dy is the finger moving up, so the panel's Y drops by dy.
        float nextY = currentY - dy;

        // Scrolling up: content moves up towards collapsedOffset
        if (dy > 0 && nextY >= collapsedOffset) {
            // Takes all of dy while the panel stays at or below collapsedOffset; the list only
            // scrolls once the panel reaches that point.
            consumeScroll(child, nextY, consumed, dy, coordinatorLayout);
        } else if (dy > 0) {
            // Clamps at collapsedOffset and takes only the distance left. With Y 300, offset 150
            // and dy 200, it takes 150 and the list gets 50; at the offset itself it takes 0.
            float delta = child.getTranslationY() - collapsedOffset;
            consumeScroll(child, collapsedOffset, consumed, delta, coordinatorLayout);
        }

        // Scrolling down: content moves down towards topTranslation
        if (dy < 0 && !target.canScrollVertically(-1)) {
            // A downward fling that lands at or past topTranslation while pendingSnap is set stops
            // there, and the list's fling is halted so it does not keep going.
            if (type == ViewCompat.TYPE_NON_TOUCH &&
                    nextY >= topTranslation && pendingSnap) {
                pendingSnap = false;
                consumeScroll(child, topTranslation, consumed, dy, coordinatorLayout);
                stopRecyclerScrolling(target);
            } else if (nextY >= collapsedOffset && nextY <= topTranslation) {
                // Dragging follows the finger only between collapsedOffset and topTranslation; a
                // step past topTranslation stops there.
                consumeScroll(child, nextY, consumed, dy, coordinatorLayout);
            } else if (nextY > topTranslation && currentY < topTranslation) {
                // Crossing topTranslation from above stops at it and takes only the negative gap.
                // With Y 400, top 450 and dy -80, it takes -50.
                consumeScroll(child, topTranslation, consumed, currentY - topTranslation, coordinatorLayout);
            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        // A finished fling drops the animator, so the next animation builds a new one.
        if (type == ViewCompat.TYPE_NON_TOUCH) cancelAnimation();
        // Only a panel left below topTranslation is snapped; positions between collapsedOffset and
        // topTranslation stay where the drag ended.
        if (child.getTranslationY() > topTranslation) settleContent();
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // A new scroll stops any snap in progress so the finger takes over right away;
        // onAnimationEnd still applies the last animated value.
        if (translationAnimator != null && translationAnimator.isStarted()) translationAnimator.cancel();
    }

    /**
     * Animate content to bottom or top
     */
    public void restoreContent(boolean isRestoreBottom) {
        Logger.logError("============restore===========mLlContent.getTranslationY() = " + contentView.getTranslationY()
                + " " + topTranslation + " mDP_10 * 6 = " + dp10 * 6);
        // false returns the panel to topTranslation and true lowers it to bottomTranslation; both
        // animate.
        if (!isRestoreBottom) {
            animateTranslationTo(topTranslation);
        } else {
            animateTranslationTo(bottomTranslation);
        }
    }

    public void bindShop(UniTakeAwayOutShopBean shop) {
        this.shopBean = shop;
        // The head's height is known only after layout, so the work waits for the next global
        // layout and the listener removes itself after its first run.
        headView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                headView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headView.getMeasuredWidth();
                int headHeight = headView.getMeasuredHeight();
                // The first measurement is kept; later bindShop calls reuse it and only move the
                // panel back to it.
                if (topTranslation == 0) {
                    topTranslation = headHeight + headView.getTranslationY();

                }
                // Sets the Y directly, without calling setViewTranslation, so the
                // TranslationListener is not told.
                contentView.setTranslationY(topTranslation);
            }
        });
    }


    public void collapseContent() {
        // Jumps at once with no animation, but the listener is still told.
        setViewTranslation(contentView, collapsedOffset);
    }

    private void initDimensions() {
        if (SkinTheme.getInstance().isImmersiveMode()) {
            //全面屏模式
            collapsedOffset = NavigationBarUtils.getStatusBarHeight(context)
                    + NavigationBarUtils.dp2px(context, 50);
        } else {
            // Must match the top bar's height so the raised panel ends right under the bar.
            collapsedOffset = NavigationBarUtils.dp2px(context, 50);
        }
        //底部最大偏移
        bottomTranslation = NavigationBarUtils.getScreenHeight(context);
        dp10 = NavigationBarUtils.dp2px(context, 10);
    }

    /**
     * Animate to target Y-offset
     */
    private void animateTranslationTo(float target) {
        // The animator is built once and reused; after a cancel, cancelAnimation sets it to null
        // so it is built again here.
        if (translationAnimator == null) {
            translationAnimator = new ValueAnimator();
            translationAnimator.setDuration(200);
            translationAnimator.setInterpolator(new DecelerateInterpolator());
            translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setViewTranslation(contentView, (Float) animation.getAnimatedValue());
                }
            });
            translationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // onAnimationEnd also runs on cancel, so the panel is left at the last
                    // animated value rather than the target.
                    if (animation instanceof ValueAnimator) {
                        setViewTranslation(contentView, (Float) ((ValueAnimator) animation).getAnimatedValue());
                    }

                    if (typeTabLayoutBg != null) {
                        // The tab background comes back only when the panel has reached the fully
                        // lowered position.
                        if (contentView.getTranslationY() >= bottomTranslation) {
                            typeTabLayoutBg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else if (translationAnimator.isRunning()) {
            // Cancelling first stops the two animations from fighting; the new one starts from
            // wherever the old one left the panel.
            translationAnimator.cancel();
        }
        // Starts from the live Y, so an interrupted animation continues smoothly from where it
        // stopped.
        translationAnimator.setFloatValues(contentView.getTranslationY(), target);
        translationAnimator.start();
    }

    /**
     * Snap to nearest boundary
     */
    private void settleContent() {
        float current = contentView.getTranslationY();
        // Snaps down once the panel is more than 60dp below topTranslation, otherwise back up.
        // With top 450 and dp10 30, a Y of 700 goes down and a Y of 600 goes up.
        if (current > topTranslation + dp10 * 6) {
            animateTranslationTo(bottomTranslation);
        } else {
            animateTranslationTo(topTranslation);
        }
    }

    private void cancelAnimation() {
        if (translationAnimator != null) {
            if (translationAnimator.isRunning()) {
                translationAnimator.cancel();
            }
            // Set to null even when it was not running, so the next animateTranslationTo builds a
            // fresh one.
            translationAnimator = null;
        }
    }

    /**
     * Stops the scrolling of a RecyclerView or NestedScrollView.
     */
    private void stopRecyclerScrolling(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView myTarget = ((RecyclerView) view);
            myTarget.stopScroll();
        }
        if (view instanceof NestedScrollView) {
            try {
                // Looks up the private field on the view's runtime class; if the field is missing
                // or cannot be read, the exception is logged and the fling carries on.
                Field field = ((NestedScrollView) view).getClass().getDeclaredField("mScroller");
                field.setAccessible(true);
                OverScroller scroller = (OverScroller) field.get(view);
                scroller.abortAnimation();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Logger.logError(e.toString());
            }

        }
    }

    private void setViewTranslation(View view, float value) {
        view.setTranslationY(value);
        if (translationListener != null) translationListener.onTranslationChanged(view, value);
    }

    private void consumeScroll(View child, float translationY, int[] consumed, float dy, CoordinatorLayout parent) {
        // The float is cast to int, so fractional amounts are dropped from what is reported as
        // consumed.
        consumed[1] = (int) dy;
        setViewTranslation(child, translationY);
    }

}
