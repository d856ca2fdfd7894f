/*
 * Drives a stacked-card swipe on a RecyclerView through ItemTouchHelper. Only the card at adapter
 * position 0 can be swiped, and while it moves onChildDraw tilts it and grows and lifts the cards
 * beneath it toward the next layer's size and offset. A swipe can complete only once the card has
 * left a band of threshold pixels around the horizontal centre, because the distance and velocity
 * hooks return Float.MAX_VALUE inside that band. On completion onSwiped removes the item from the
 * shared list, refreshes the adapter and notifies the SwipeListener. animateSwipe performs the
 * same swipe in code by replaying onChildDraw from a ValueAnimator, after which SwipeEndListener
 * and PostSwipeRunnable call onSwiped and clearView.
 */
package com.talsara.wodeshaoyang.widget.recyleview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.List;

import app.util2.Logger;

public class CardSwipeCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Half-width of the centre band in pixels, which isCenteredView compares a card's offset
     * against. Only the three-argument constructor sets it, to 50dp; the five-argument one leaves
     * it 0, so then no position counts as centred.
     */
    public int threshold;
    public RecyclerView.Adapter adapter;
    public List dataList;
    public RecyclerView recyclerView;
    public boolean swipeEnabled = true;
    public SwipeListener listener;
    public ValueAnimator animator;
    /**
     * Last canvas passed to onChildDraw, reused by every frame of animateSwipe.
     */
    public Canvas canvas;
    /**
     * One handler shared by all instances; SwipeEndListener posts the deferred swipe completion on
     * it.
     */
    public static Handler handler = new Handler();
    public static Handler getHandler() {
        return handler;
    }

    public interface SwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, Object object, boolean isLike);
        void onSwipeProgress(RecyclerView.ViewHolder viewHolder, float progress, int action);

        void onAllSwiped();
    }

    public CardSwipeCallback(RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
        // Drag directions 0 and swipe directions 15, which is ItemTouchHelper's UP, DOWN, LEFT and
        // RIGHT together. The 50dp threshold is converted to pixels with the screen density, e.g.
        // 150px at density 3.
        this(0, 15, rv, adapter, datas);
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, rv.getContext().getResources().getDisplayMetrics());
    }

    public CardSwipeCallback(int dragDirs, int swipeDirs, RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
        super(dragDirs, swipeDirs);
        recyclerView = rv;
        this.adapter = adapter;
        dataList = datas;
    }

    public void setSwipeEnabled(boolean enable) {
        swipeEnabled = enable;
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    //clear the rotation angle
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
    }

    //Drag is not supported
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the item at adapter position 0 gets movement flags, and none while swiping is
        // disabled, so every other card stays put.
        if(swipeEnabled && viewHolder.getAdapterPosition() == 0)
            return super.getMovementFlags(recyclerView, viewHolder);
        else return 0;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Logger.logErrorWithTag("Garden","------------onSwiped");
        // A negative layout position means the holder has no place in the layout, so nothing is
        // removed.
        if(viewHolder.getLayoutPosition() < 0) return;
        // The list is shared with the adapter, so this removal followed by notifyDataSetChanged
        // drops the card and rebinds the stack.
        Object obj = dataList.remove(viewHolder.getLayoutPosition());
        adapter.notifyDataSetChanged();
        viewHolder.itemView.setRotation(0);
        // Direction 4 is ItemTouchHelper.LEFT, so the boolean is true only for a left swipe;
        // animateSwipe's completion also reports 4.
        if(listener != null) listener.onItemSwiped(viewHolder, obj, direction == 4);
        // The count is read after removal, so onAllSwiped fires on the swipe that empties the
        // list.
        if (adapter.getItemCount() == 0) {
            //所有卡片被移除以后，回调这个方法
            if(listener != null ) listener.onAllSwiped();
        }
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Returning Float.MAX_VALUE while the card is near the centre makes any distance fall
        // short, so releasing it there snaps it back.
        if(isCenteredView(viewHolder.itemView)) {
            return Float.MAX_VALUE;
        }
        return super.getSwipeThreshold(viewHolder);
    }

    public float getHalfWidth(RecyclerView.ViewHolder viewHolder){
        return recyclerView.getWidth() * 0.5f;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // The last child is the card drawn on top; while it sits in the centre band a fling cannot
        // dismiss it either.
        if(isCenteredView(recyclerView.getChildAt(recyclerView.getChildCount() - 1 ))) {
            return Float.MAX_VALUE;
        }
        return super.getSwipeEscapeVelocity(defaultValue);
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        if(isCenteredView(recyclerView.getChildAt(recyclerView.getChildCount() - 1))) {
            return Float.MAX_VALUE;
        }
        return super.getSwipeVelocityThreshold(defaultValue);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        this.canvas = c;

        Logger.logErrorWithTag("Garden","------------onChildDraw: ");
        // 滑动距离占 RecyclerView 半宽的比例，最大为 1
        double swipeValue = Math.sqrt(dX * dX + dY * dY) / getHalfWidth(viewHolder);

        if (swipeValue > 1.0) {
            swipeValue = 1.0;
        }

        //rotation of card
        float r = dX / (getHalfWidth(viewHolder));
        if (r > 1.0) {
            r = 1.0f;
        } else if (r < -1.0) {
            r = -1.0f;
        }
        viewHolder.itemView.setRotation(r * 10);

        int childCount = recyclerView.getChildCount();
        // With more children than maxShowCount the loop starts at 1 and leaves child 0 untouched.
        boolean top = childCount > CardSlideLayoutManager.CardSlideConfig.maxShowCount;

        // 下层卡片随滑动进度放大并上移
        View view2 = null;
        // The loop stops before the last child, the card being swiped, and index is each card's
        // depth below it. A card at depth 2 with progress 0.5 scales to 1 - 1.5 × scaleGap,
        // halfway to the depth-1 size, and its vertical offset shrinks the same way.
        for (int i = top ? 1 : 0; i < childCount - 1; i++) {
            int index = childCount - i - 1;
            view2 = recyclerView.getChildAt(i);

            view2.setScaleX((float) (1 - CardSlideLayoutManager.CardSlideConfig.scaleGap * index +
                    Math.abs(swipeValue) * CardSlideLayoutManager.CardSlideConfig.scaleGap));
            view2.setScaleY((float) (1 - CardSlideLayoutManager.CardSlideConfig.scaleGap * index +
                    Math.abs(swipeValue) * CardSlideLayoutManager.CardSlideConfig.scaleGap));
            // Child 1 uses nearTranslateGap for its offset and all others use translateGap.
            if (i == 1) {
                view2.setTranslationY((float) (((index - Math.abs(swipeValue)) * CardSlideLayoutManager.CardSlideConfig.nearTranslateGap)));
            } else {
                view2.setTranslationY((float) (((index - Math.abs(swipeValue)) * CardSlideLayoutManager.CardSlideConfig.translateGap)));
            }
        }
        // Action code 2 means no movement, 0 a leftward drag and 1 anything else, including a
        // purely vertical one.
        if(listener != null) listener.onSwipeProgress(viewHolder, (float) swipeValue, swipeValue == 0 ? 2 : dX < 0 ? 0 : 1);
    }

    public void animateSwipe(long duration) {
        animateSwipeWithInterpolator(duration, null);
    }

    public void animateSwipeWithInterpolator(long duration, Interpolator interpolator) {
        // A started animation is not restarted, so repeated calls during a swipe are ignored.
        if (animator != null && animator.isStarted())
            return;

        final RecyclerView recyclerView = this.recyclerView;
        RecyclerView.ViewHolder viewHolder;
        int childCount = recyclerView.getChildCount();
        // Picks the child at position maxShowCount when there are more children than that,
        // otherwise the last child.
        viewHolder = recyclerView.getChildViewHolder(
                recyclerView.getChildAt(childCount >  CardSlideLayoutManager.CardSlideConfig.maxShowCount ? CardSlideLayoutManager.CardSlideConfig.maxShowCount :  recyclerView.getChildCount() - 1));
        if (viewHolder == null)
            return;
        // Animates dX from 0 to minus the RecyclerView's width, carrying the card fully past the
        // left edge; a null interpolator makes ValueAnimator interpolate linearly.
        animator = ValueAnimator.ofFloat(0, -recyclerView.getWidth());
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        final RecyclerView.ViewHolder finalViewHolder = viewHolder;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float dx = (float) animation.getAnimatedValue();
                // Each frame runs onChildDraw with actionState 1
                // (ItemTouchHelper.ACTION_STATE_SWIPE), so the card, the stack below and the
                // listener's progress update as in a hand swipe.
                onChildDraw(canvas, recyclerView, finalViewHolder, dx, 0f, 1, true);
            }
        });
        animator.addListener(new SwipeEndListener(this, viewHolder, recyclerView));
        animator.start();
    }

    public boolean isCenteredView(View view) {
        // Compares centres horizontally with integer halves: a 1080px RecyclerView and a card at x
        // 40 with width 1000 give |540 - 40 - 500| = 0, which counts as centred.
        return Math.abs(recyclerView.getWidth() / 2 - view.getX() - view.getWidth() / 2) < threshold;
    }
}
