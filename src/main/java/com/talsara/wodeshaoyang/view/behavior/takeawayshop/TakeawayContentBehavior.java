/*
 * Moves the shop's content layout vertically by translationY between three positions:
 * minTranslation (pinned under the top bar), restTranslation (just below the header, learned in
 * bindShop) and expandedTranslation (the screen height). Nested pre-scrolls from the inner list
 * move the layout before the list itself scrolls. A fling reaching rest while flingPending is set
 * is clamped there. Releasing below rest snaps to rest or expanded through one reusable 200 ms
 * animator. Click handlers set up in onLayoutChild toggle between rest and expanded, and scroll,
 * animation and reset moves go through applyTranslation so the optional listener sees them.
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import java.lang.reflect.Field;

import app.util.SkinTheme;

import app.util2.NavigationBarUtils;
import app.util2.Logger;

public class TakeawayContentBehavior extends CoordinatorLayout.Behavior {
    /**
     * 10dp in pixels; snapToNearest uses six of these (60dp) past rest as its expand threshold.
     */
    public int dp10;
    /**
     * Smallest translation scrolling can reach; it is also subtracted from the height measured for
     * the content.
     */
    public int minTranslation;//距离顶部的位移量
    /**
     * Target for expanding; equal to the screen height in pixels.
     */
    public float expandedTranslation;
    /**
     * Stays 0 until bindShop's layout callback sets it to the header's bottom edge, so every rest
     * comparison made before then uses 0.
     */
    public float restTranslation;
    /**
     * Public flag that onNestedPreScroll reads and clears; this class never sets it.
     */
    public boolean flingPending = false;//是否等待惯性滑动
    public View tabBgView;
    public Context context;
    public ValueAnimator animator;
    public View contentView;
    public View headView;
    public View detailView;
    public TakeawayContentBehavior.OnTranslationChangeListener listener;
    public View storeIconView;
    public View arrowView;
    public CoordinatorLayout parentLayout;

    public TakeAwayOutShopBean shopBean;

    public TakeawayContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDimensions();
    }

    /**
     * Needs context to be assigned first, because every dp and screen lookup reads it.
     */
    public final void initDimensions() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            minTranslation = NavigationBarUtils.dpToPx(context, 50.0F) + NavigationBarUtils.getStatusBarHeight(context);//距离顶部的位移量
        } else {
            minTranslation = NavigationBarUtils.dpToPx(context, 50.0F);//距离顶部的位移量
        }
        expandedTranslation = NavigationBarUtils.getScreenHeightCompat(context);
        dp10 = NavigationBarUtils.dpToPx(context, 10.0F);
    }

    @Override
    public void onDetachedFromLayoutParams() {
        // Only a started animator is torn down here; an idle one is left as it is.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
        super.onDetachedFromLayoutParams();
    }


    /**
     * Builds the animator lazily, once, with a 200 ms decelerating curve whose updates go through
     * applyTranslation. A running animation is cancelled first; cancel also fires onAnimationEnd,
     * which reapplies the value reached so far. The new run then starts from the content's current
     * translation.
     */
    public final void animateTo(float targetTranslationY1) {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    applyTranslation(contentView, (float) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animation instanceof ValueAnimator) {
                        applyTranslation(contentView, (float) ((ValueAnimator) animation).getAnimatedValue());
                    }
                    // The tab background is only shown once the content has reached the expanded
                    // position; the click handlers hide it again.
                    if (tabBgView != null && contentView.getTranslationY() >= expandedTranslation) {
                        tabBgView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (animator.isRunning()) {
            animator.cancel();
        }
        animator.setFloatValues(contentView.getTranslationY(), targetTranslationY1);
        animator.start();
    }

    /**
     * Discards the animator, so the next animateTo builds a fresh one with new listeners.
     */
    public final void cancelAnimator() {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
    }

    public final void snapToNearest() {
        float translationY = contentView.getTranslationY();
        // Example: rest 600 and dp10 30 give a threshold of 780, so a release at 800 expands and a
        // release at 700 returns to rest.
        if (translationY > restTranslation + (dp10 * 6)) {
            animateTo(expandedTranslation);
        } else {
            animateTo(restTranslation);
        }
    }

    public void restore(boolean isExpand) {
        Logger.logError("============restore===========mLlContent.getTranslationY() = " + contentView.getTranslationY()
                + " " + restTranslation + " mDP_10 * 6 = " + (dp10 * 6));
        if (isExpand) {
            animateTo(expandedTranslation);
        } else {
            animateTo(restTranslation);
        }
    }

    /**
     * A new touch or fling stops any snap or click animation, so the gesture alone drives the
     * translation.
     */
    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        // dy > 0 is an upward scroll: the content takes it until it reaches minTranslation, and
        // only the remainder goes to the list. Example: translation 400, minTranslation 150, dy
        // 300 gives transy 100, so the layout stops at 150 and reports 250 consumed.
        float childTranslation = child.getTranslationY();
        float transy = childTranslation - dy;
        if (dy > 0) {
            if (transy >= minTranslation) {
                //手指上滑的时候
                consumeScroll(child, transy, consumed, dy, coordinatorLayout);
            } else {
                consumeScroll(child, minTranslation, consumed, childTranslation - minTranslation, coordinatorLayout);
            }
        }
        // Downward scrolls move the content only once the list can no longer scroll up, that is,
        // when it is at its top.
        if (dy < 0 && !target.canScrollVertically(-1)) {
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                //惯性 且达到最顶部的位移
                if (transy >= restTranslation && flingPending) {
                    flingPending = false;
                    consumeScroll(child, restTranslation, consumed, dy, coordinatorLayout);
                    stopScrolling(target);
                    return;
                }
            }
            //手指下滑的过程
            if (transy >= minTranslation && transy <= restTranslation) {
                consumeScroll(child, transy, consumed, dy, coordinatorLayout);
            } else if (transy > restTranslation && childTranslation < restTranslation) {
                consumeScroll(child, restTranslation, consumed, childTranslation - restTranslation, coordinatorLayout);
            }
        }
    }

    /**
     * RecyclerView is stopped through stopScroll. For NestedScrollView, the private mScroller
     * OverScroller is read by reflection and its animation aborted; a missing field or an access
     * failure is only logged.
     */
    public final void stopScrolling(View viewTarget) {
        if (viewTarget instanceof RecyclerView) {
            ((RecyclerView) (viewTarget)).stopScroll();
        }
        if (viewTarget instanceof NestedScrollView) {
            try {
                Field field = ((NestedScrollView) viewTarget).getClass().getDeclaredField("mScroller");
                field.setAccessible(true);
                OverScroller scroller = (OverScroller) field.get(viewTarget);
                scroller.abortAnimation();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Logger.logError(e.toString());
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Claims only scrolls on the exact vertical axis whose direct child is the content layout.
        return directTargetChild.getId() == R.id.takeaway_content_layout_ll && nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        // When a fling ends, the animator is dropped, so any snap below builds a new one.
        if (type == ViewCompat.TYPE_NON_TOUCH){
            cancelAnimator();
        }
        // Between min and rest the content stays where the gesture left it; only a position below
        // rest is snapped.
        if (child.getTranslationY() > restTranslation) {
            // The scrolling view is not sitting in its resting position.
            snapToNearest();
        }
    }

    /**
     * Jumps without animation to the pinned position and notifies the listener.
     */
    public void resetPosition(){
        applyTranslation(contentView, minTranslation);
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Runs on every layout pass: it caches the parent and the content view, looks up sibling
        // views by id and re-attaches the click listeners. The detail card, store icon and arrow
        // must exist in the parent layout.
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        parentLayout = parent;
        contentView = child;
        tabBgView = parentLayout.findViewById(R.id.takeaway_type_tablayout_bg);
        detailView = parentLayout.findViewById(R.id.shop_info_detail_layout_cv);
        headView = parent.findViewById(R.id.head);
        storeIconView = parent.findViewById(R.id.takeaway_store_icon_cv);//顶部的icon
        arrowView = parent.findViewById(R.id.ivHeadsupArrow);
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail card expands only from a position above min and no lower than rest
                // plus a 0.5px tolerance.
                if (contentView.getTranslationY() <= minTranslation) {
                    return;
                }else if (contentView.getTranslationY() > restTranslation+0.5) {//当不在默认位置的时候
                    return;
                } else {
                    animateTo(expandedTranslation);
                }
            }
        });
        storeIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below rest, the store icon returns the content to rest and hides the tab
                // background; at or above rest, including when pinned, it expands.
                if (contentView.getTranslationY() > restTranslation+0.5) {//当不在默认位置的时候
                    animateTo(restTranslation);
                    if (tabBgView != null) {
                        tabBgView.setVisibility(View.GONE);
                    }
                } else {
                    animateTo(expandedTranslation);
                }
            }
        });
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the store icon.
                if (contentView.getTranslationY() > restTranslation+0.5) {//当不在默认位置的时候
                    animateTo(restTranslation);
                    if (tabBgView != null) {
                        tabBgView.setVisibility(View.GONE);
                    }
                } else {
                    animateTo(expandedTranslation);
                }
            }
        });
        return handled;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // MATCH_PARENT and WRAP_CONTENT heights are measured at the parent height minus
        // minTranslation, EXACTLY for match and AT_MOST for wrap. Example: parent 2000 and
        // minTranslation 200 give 1800. Fixed heights return false, leaving measurement to the
        // default.
        int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            if (parentHeight == 0) {
                // If the parent isn't set to a proper height yet, just use whatever default it wants.
                parentHeight = parent.getHeight();
            }
            int peekMeasureSpec;
            // Leave room for the top bar
            final int height = parentHeight - minTranslation;
            peekMeasureSpec = View.MeasureSpec.makeMeasureSpec(height,
                    childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                            ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
            parent.onMeasureChild(child, parentWidthMeasureSpec,
                    widthUsed, peekMeasureSpec, heightUsed);
            return true;
        }
        return false;
    }

    /**
     * consumed[1] reports the y distance taken from the nested scroll, truncated to int,
     * separately from the translation applied. Clamping callers therefore pass the clamped
     * distance, not dy.
     */
    public final void consumeScroll(View child, float translation, int[] consumed, float deltaY, CoordinatorLayout coordinatorLayout) {
        consumed[1] = (int) deltaY;
        applyTranslation(child, translation);
    }

    /**
     * Single path for translation changes, so the listener stays in step with scroll, animation
     * and reset moves.
     */
    public final void applyTranslation(View child, float translation) {
        child.setTranslationY(translation);
        if (listener != null) {
            listener.onTranslationChanged(child, translation);
        }
    }

    /**
     * 设置 位移变化的监听
     **/
    public void setTranslationListener(TakeawayContentBehavior.OnTranslationChangeListener listener) {
        this.listener = listener;
    }


    public interface OnTranslationChangeListener {
        void onTranslationChanged(View child, float translation);
    }

    /**
     * Requires onLayoutChild to have run, so that headView and contentView are set. On the next
     * layout pass, once, it learns restTranslation and moves the content there directly, without
     * notifying the listener.
     */
    public void bindShop(TakeAwayOutShopBean shopBean) {
        this.shopBean = shopBean;

        /**
         * 初始化头部数据
         */
        headView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the callback fires only once.
                headView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headView.getMeasuredWidth();
                int realHeight = headView.getMeasuredHeight();
                // A rest value already learned is kept. Example: header translation 0 and height
                // 600 give rest 600.
                if (restTranslation == 0) {
                    restTranslation = headView.getTranslationY() + realHeight;
                }
                contentView.setTranslationY(restTranslation);
            }
        });
    }
}
