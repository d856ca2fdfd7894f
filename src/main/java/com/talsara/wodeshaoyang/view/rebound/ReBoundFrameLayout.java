package com.talsara.wodeshaoyang.view.rebound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A {@link ReBoundLayout} whose content follows the pull: the children move with the pull distance
 * and slide back when the finger is lifted (a category list pulled to step to the previous or next
 * category; the listener's onFingerUp tells the direction, 4 down, 3 up).
 */
public class ReBoundFrameLayout extends ReBoundLayout {

    public ReBoundFrameLayout(Context context) {
        super(context);
    }

    public ReBoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReBoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long back = tracker.backDuration();
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        float distance = tracker.getDistance();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                child.animate().translationY(0f).setDuration(back);
            } else {
                child.setTranslationY(distance);
            }
        }
        return handled;
    }
}
