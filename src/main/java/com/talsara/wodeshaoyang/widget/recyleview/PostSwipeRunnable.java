package com.talsara.wodeshaoyang.widget.recyleview;

public class PostSwipeRunnable implements Runnable {

    public final SwipeEndListener swipeEndListener;

    public PostSwipeRunnable(SwipeEndListener swipeEndListener) {
        this.swipeEndListener = swipeEndListener;
    }

    @Override
    public void run() {
        swipeEndListener.cardSwipeCallback.B(swipeEndListener.viewHolder, 4);
        swipeEndListener.cardSwipeCallback.c(swipeEndListener.recyclerView, swipeEndListener.viewHolder);
    }
}
