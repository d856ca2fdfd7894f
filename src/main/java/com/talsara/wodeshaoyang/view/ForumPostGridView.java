/*
 * A GridView that never takes focus, sizes itself to show every row, and by default reports
 * touches on empty grid space as not handled.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import listener.InvalidPositionListener;

public class ForumPostGridView
  extends GridView
  implements InvalidPositionListener
{
  public InvalidPositionListener invalidPositionListener;
  
  public ForumPostGridView(Context context)
  {
    super(context);
    initView();
  }
  
  public ForumPostGridView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }
  
  public ForumPostGridView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView();
  }
  
  public final void disableFocus()
  {
    setFocusable(false);
    setFocusableInTouchMode(false);
  }
  
  public final void initView()
  {
    disableFocus();
    // The grid is its own listener, so by default onTouchEvent returns handleTouch's result for
    // touches that land off every item.
    setOnTouchInvalidPositionListener(this);
  }
  
  @Override
  public boolean handleTouch(int action)
  {
    // Returning false leaves the touch unconsumed. A down event on empty space then goes on to the
    // parent, and the grid gets no more events of that gesture.
    return false;
  }
  
  // Expand to full height so all rows are shown
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Whatever height the parent offers is replaced by an AT_MOST spec with a very large limit, so
    // GridView measures the full height of its rows.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.invalidPositionListener == null) {
      return super.onTouchEvent(event);
    }
    if (!isEnabled()) {
      // Matches how View treats a disabled view: the event is consumed only when the view is
      // clickable or long-clickable.
      return (isClickable()) || (isLongClickable());
    }
    if (pointToPosition((int)event.getX(), (int)event.getY()) == -1)
    {
      // super still runs so the grid's own touch state sees the event, but the listener decides
      // the return value.
      super.onTouchEvent(event);
      return this.invalidPositionListener.handleTouch(event.getActionMasked());
    }
    return super.onTouchEvent(event);
  }
  
  public void setOnTouchInvalidPositionListener(InvalidPositionListener listener)
  {
    this.invalidPositionListener = listener;
  }
}
