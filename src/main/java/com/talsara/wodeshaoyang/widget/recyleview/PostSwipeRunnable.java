/*
 * Completes a swipe started by animateSwipe by running onSwiped as a left swipe (direction 4) and
 * then clearView to reset the card's tilt.
 */
package com.talsara.wodeshaoyang.widget.recyleview;

public class PostSwipeRunnable implements Runnable {

    public final SwipeEndListener swipeEndListener;

    public PostSwipeRunnable(SwipeEndListener swipeEndListener) {
        this.swipeEndListener = swipeEndListener;
    }

    @Override
    public void run() {
        swipeEndListener.cardSwipeCallback.onSwiped(swipeEndListener.viewHolder, 4);
        swipeEndListener.cardSwipeCallback.clearView(swipeEndListener.recyclerView, swipeEndListener.viewHolder);
    }
}
