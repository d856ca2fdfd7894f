/*
 * Waits for the swipe animation started by animateSwipe to end, then hands the swipe to
 * PostSwipeRunnable. It keeps the callback, holder and RecyclerView that the runnable reads.
 */
package com.talsara.wodeshaoyang.widget.recyleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeEndListener extends AnimatorListenerAdapter {
    public final CardSwipeCallback cardSwipeCallback;
    public final RecyclerView.ViewHolder viewHolder;
    public final RecyclerView recyclerView;

    public SwipeEndListener(CardSwipeCallback cardSwipeCallback, RecyclerView.ViewHolder viewHolder, RecyclerView recyclerView) {
        this.cardSwipeCallback = cardSwipeCallback;
        this.viewHolder = viewHolder;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Posting 10ms later on the shared handler runs onSwiped after the animator has ended,
        // outside this end callback.
        CardSwipeCallback.getHandler().postDelayed(new PostSwipeRunnable(this), 10);
    }
}
