/*
 * A GridView that lays out at the full height of its rows and can hand touches that land on no
 * item to a listener. Every constructor turns focus off and registers the grid itself as that
 * listener, whose own handler returns false, so until setOnTouchInvalidPositionListener installs
 * another one such touches are reported as not consumed.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import app.listener.InvalidPositionListener;

public class IGridView extends GridView implements InvalidPositionListener {

    public IGridView(Context context) {
        super(context);
        initView();
    }

    public IGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public IGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setFocusable(false);
        setFocusableInTouchMode(false);
        initListener();
    }

    private void initListener() {
        setOnTouchInvalidPositionListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 still fits in a MeasureSpec's size bits, so AT_MOST with it lets
        // the grid measure every row instead of being capped at the parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (invalidPositionListener == null) {
            return super.onTouchEvent(ev);
        } else if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        } else {
            int motionPosition = pointToPosition((int) ev.getX(),
                    (int) ev.getY());
            // super still runs so the grid's own gesture tracking sees the event, but the
            // listener's result decides whether the event counts as consumed.
            if (motionPosition == INVALID_POSITION) {
                super.onTouchEvent(ev);
                return invalidPositionListener
                        .onInvalidPositionTouch(ev.getActionMasked());
            } else {
                return super.onTouchEvent(ev);
            }
        }
    }

    /* 空白处触摸监听 */
    public InvalidPositionListener invalidPositionListener;

    @Override
    public boolean onInvalidPositionTouch(int action) {
        return false;
    }

    public void setOnTouchInvalidPositionListener(InvalidPositionListener listener) {
        invalidPositionListener = listener;
    }

}
