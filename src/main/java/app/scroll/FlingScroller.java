/*
 * Wraps Android's OverScroller behind a small abstract fling API. The create factory always
 * returns the OverScroller-backed subclass, whose methods forward each call unchanged. Callers
 * start a fling, then call computeScrollOffset on each frame and read getCurrX/getCurrY while it
 * returns true, or stop early with forceFinished. This is the usual OverScroller call order.
 */
package app.scroll;

import android.content.Context;
import android.widget.OverScroller;

public abstract class FlingScroller {

    /**
     * The Context goes straight to the OverScroller constructor, and no other implementation can
     * be chosen here.
     */
    public static FlingScroller create(Context context) {

        return new OverScrollerImpl(context);
    }

    public abstract boolean computeScrollOffset();
    /**
     * OverScroller clamps the final position to the min/max bounds. overX/overY set how far past
     * those bounds the fling may travel before it springs back.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY,
                               final int minX, final int maxX, final int minY, final int maxY,
                               int overX, int overY);
    public abstract void forceFinished(boolean finished);
    public abstract int getCurrX();
    public abstract int getCurrY();
    public static class OverScrollerImpl extends FlingScroller {

        /**
         * Public field, so callers can reach OverScroller methods this wrapper does not expose.
         * Every override below delegates to it.
         */
        public OverScroller scroller;

        public OverScrollerImpl(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY,
                          int minX, int maxX, int minY, int maxY,
                          int overX, int overY) {
            scroller.fling(startX, startY, velocityX, velocityY,
                    minX, maxX, minY, maxY,
                    overX, overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }
    }
}
