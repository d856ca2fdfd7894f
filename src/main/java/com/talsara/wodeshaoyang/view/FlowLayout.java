/*
 * Lays children out in rows, left to right, and starts a new row when the next child would
 * overflow the width inside the padding. onMeasure walks the visible children to find the widest
 * row and the sum of the row heights. onLayout splits the rows again from the measured sizes,
 * keeps each row's children, height and starting x in three parallel lists, and then places each
 * child. The container gravity moves each row sideways and the whole block up or down, while a
 * child's own layout_gravity only places it inside its row. Both passes cast child params to
 * FlowLayoutParams, which checkLayoutParams enforces.
 */
package com.talsara.wodeshaoyang.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout
  extends ViewGroup
{
  /**
   * Starts as TOP | START, because isRtl returns true and so picks the START constant. Later
   * values pass through setGravity, which fills in any axis that is missing.
   */
  public int gravity = 48 | (isRtl() ? 8388611 : 3);
  /**
   * Rebuilt on each onLayout. Every row adds one entry to each of these three lists, so index i in
   * all three describes the same row.
   */
  public final List<List<View>> mLineViews = new ArrayList();
  public final List<Integer> mLineHeights = new ArrayList();
  public final List<Integer> mLineLeftOffsets = new ArrayList();
  
  public FlowLayout(Context context)
  {
    this(context, null);
  }
  
  public FlowLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // Reads android:gravity. A missing attribute gives -1, and any value not above zero is
    // ignored, so the default TOP | START stays.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0);
    try
    {
      int gravityAttr = typedArray.getInt(R.styleable.FlowLayout_android_gravity, -1);
      if (gravityAttr > 0) {
        setGravity(gravityAttr);
      }
    }
    finally
    {
      typedArray.recycle();
    }
  }
  
  // START gravity is always used instead of LEFT
  public static boolean isRtl()
  {
    return true;
  }
  
  @Override
  public FlowLayoutParams generateDefaultLayoutParams()
  {
    // Children added without params get MATCH_PARENT on both axes, so onMeasure gives each one a
    // full row width.
    return new FlowLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }
  
  @Override
  public FlowLayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return new FlowLayoutParams(getContext(), attrs);
  }
  
  @Override
  public FlowLayoutParams generateLayoutParams(ViewGroup.LayoutParams params)
  {
    return new FlowLayoutParams(params);
  }
  
  @Override
  public boolean checkLayoutParams(ViewGroup.LayoutParams params)
  {
    // Returning false for other params types makes the framework convert them through
    // generateLayoutParams, so the casts in onMeasure and onLayout get the type they expect.
    return (super.checkLayoutParams(params)) && ((params instanceof FlowLayoutParams));
  }
  
  public int getGravity()
  {
    return this.gravity;
  }
  
  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    this.mLineViews.clear();
    this.mLineHeights.clear();
    this.mLineLeftOffsets.clear();
    int width = getWidth() - getPaddingLeft() - getPaddingRight();
    int height = getHeight();
    int lineTop = getPaddingTop();
    List<View> lineViews = new ArrayList();
    // Only the low horizontal bits are read. CENTER_HORIZONTAL (1) centres each row and RIGHT (5)
    // pushes it to the far edge. Anything else aligns left, including START, whose low bits equal
    // LEFT. Example: a content width of 300 and a row 200 wide with centre gravity give an offset
    // of (300-200)*0.5 = 50, plus the left padding.
    int horizontalGravity = this.gravity & 0x7;
    float alignFactor;
    if (horizontalGravity == 1) {
      alignFactor = 0.5F;
    } else {
      alignFactor = horizontalGravity == 5 ? 1.0F : 0.0F;
    }
    int lineHeight = 0;
    int lineWidth = 0;
    // Split the visible children into lines
    for (int index = 0; index < getChildCount(); index++)
    {
      View child = getChildAt(index);
      // Gone children take no space.
      if (child.getVisibility() != View.GONE)
      {
        FlowLayoutParams params = (FlowLayoutParams)child.getLayoutParams();
        int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        int childHeight = child.getMeasuredHeight() + params.bottomMargin + params.topMargin;
        // A child that would overflow closes the current row: the row's height, children and
        // aligned left offset are stored, and the next row starts below it.
        if (lineWidth + childWidth > width)
        {
          this.mLineHeights.add(Integer.valueOf(lineHeight));
          this.mLineViews.add(lineViews);
          this.mLineLeftOffsets.add(Integer.valueOf((int)((width - lineWidth) * alignFactor) + getPaddingLeft()));
          lineTop += lineHeight;
          lineViews = new ArrayList();
          lineHeight = 0;
          lineWidth = 0;
        }
        lineWidth += childWidth;
        lineHeight = Math.max(lineHeight, childHeight);
        lineViews.add(child);
      }
    }
    // The last row never reaches the overflow branch, so it is stored here.
    this.mLineHeights.add(Integer.valueOf(lineHeight));
    this.mLineViews.add(lineViews);
    this.mLineLeftOffsets.add(Integer.valueOf((int)((width - lineWidth) * alignFactor) + getPaddingLeft()));
    // lineTop already includes the top padding, so contentHeight runs from padding to padding.
    // CENTER_VERTICAL (16) splits the free space above and below, BOTTOM (80) puts all of it
    // above, and otherwise rows start at the top. The offset goes negative when the content is
    // taller than the view.
    int contentHeight = lineTop + lineHeight + getPaddingBottom();
    int verticalGravity = this.gravity & 0x70;
    int verticalOffset;
    if (verticalGravity == 16) {
      verticalOffset = (height - contentHeight) / 2;
    } else if (verticalGravity == 80) {
      verticalOffset = height - contentHeight;
    } else {
      verticalOffset = 0;
    }
    int lineCount = this.mLineViews.size();
    int currentTop = getPaddingTop();
    for (int line = 0; line < lineCount; line++)
    {
      int currentLineHeight = this.mLineHeights.get(line).intValue();
      List<View> currentLineViews = this.mLineViews.get(line);
      int childLeft = this.mLineLeftOffsets.get(line).intValue();
      int size = currentLineViews.size();
      for (int position = 0; position < size; position++)
      {
        View child = currentLineViews.get(position);
        if (child.getVisibility() != 8)
        {
          FlowLayoutParams params = (FlowLayoutParams)child.getLayoutParams();
          // Children whose height is MATCH_PARENT are measured again now that the row height is
          // known. Each gets exactly the row height minus its vertical margins, and its width
          // follows the same rules as in onMeasure.
          if (params.height == -1)
          {
            int childWidthSize = params.width;
            int childWidthMode;
            if (childWidthSize == -1)
            {
              childWidthMode = 1073741824;
              childWidthSize = width - params.leftMargin - params.rightMargin;
            }
            else if (childWidthSize >= 0)
            {
              childWidthMode = 1073741824;
            }
            else
            {
              childWidthMode = Integer.MIN_VALUE;
              childWidthSize = width;
            }
            child.measure(View.MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode), View.MeasureSpec.makeMeasureSpec(currentLineHeight - params.topMargin - params.bottomMargin, 1073741824));
          }
          int measuredWidth = child.getMeasuredWidth();
          int measuredHeight = child.getMeasuredHeight();
          int gravityOffset;
          // Only a child gravity of exactly CENTER_VERTICAL, CENTER or BOTTOM moves the child
          // within its row. Combined values such as BOTTOM | START, and the default -1, leave it
          // at the row top. Example: a row 100 tall and a 60-tall child with no margins and CENTER
          // give (100-60)/2 = 20.
          if (Gravity.isVertical(params.gravity))
          {
            int childGravity = params.gravity;
            if ((childGravity == 16) || (childGravity == 17)) {
              gravityOffset = (currentLineHeight - measuredHeight - params.topMargin - params.bottomMargin) / 2;
            } else if (childGravity == 80) {
              gravityOffset = currentLineHeight - measuredHeight - params.topMargin - params.bottomMargin;
            } else {
              gravityOffset = 0;
            }
          }
          else
          {
            gravityOffset = 0;
          }
          int leftMargin = params.leftMargin;
          int topMargin = params.topMargin;
          // The top edge adds the row top, the top margin, the in-row offset and the block-wide
          // vertical gravity offset. childLeft then moves past the child and both of its margins.
          child.layout(childLeft + leftMargin, currentTop + topMargin + gravityOffset + verticalOffset, childLeft + measuredWidth + leftMargin, measuredHeight + currentTop + topMargin + gravityOffset + verticalOffset);
          childLeft += measuredWidth + params.leftMargin + params.rightMargin;
        }
      }
      currentTop += currentLineHeight;
    }
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The base call only sets a provisional size, which setMeasuredDimension at the end replaces.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int totalHeight = getPaddingTop() + getPaddingBottom();
    int childCount = getChildCount();
    int lineHeight = 0;
    int lineWidth = 0;
    int maxLineWidth = 0;
    for (int index = 0; index < childCount; index++)
    {
      View child = getChildAt(index);
      boolean isLast = index == childCount - 1;
      // A gone child takes no space. If it is the last child, though, the open row must still be
      // closed here, or that row's width and height would never be counted.
      if (child.getVisibility() == 8)
      {
        if (isLast)
        {
          maxLineWidth = Math.max(maxLineWidth, lineWidth);
          totalHeight += lineHeight;
        }
      }
      else
      {
        int previousLineWidth = lineWidth;
        measureChildWithMargins(child, widthMeasureSpec, lineWidth, heightMeasureSpec, totalHeight);
        FlowLayoutParams params = (FlowLayoutParams)child.getLayoutParams();
        int childWidthSize = params.width;
        int childHeightMode = Integer.MIN_VALUE;
        int childWidthMode;
        // MATCH_PARENT gets exactly the content width minus the child's margins. WRAP_CONTENT
        // gets at most the content width, and a fixed size is used exactly.
        if (childWidthSize == ViewGroup.LayoutParams.MATCH_PARENT)
        {
          childWidthSize = maxWidth - (params.leftMargin + params.rightMargin);
          childWidthMode = 1073741824;
        }
        else if (childWidthSize < 0)
        {
          childWidthMode = Integer.MIN_VALUE;
          childWidthSize = maxWidth;
        }
        else
        {
          childWidthMode = 1073741824;
        }
        // For height, a fixed size is exact. Under an UNSPECIFIED parent height the child is
        // unspecified too. Otherwise childHeightMode keeps its AT_MOST default, with the parent's
        // height as the limit.
        int childHeightSize = params.height;
        if (childHeightSize >= 0)
        {
          childHeightMode = 1073741824;
        }
        else if (heightMode == 0)
        {
          childHeightMode = 0;
          childHeightSize = 0;
        }
        else
        {
          childHeightSize = heightSize;
        }
        child.measure(View.MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode), View.MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode));
        int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        lineWidth = previousLineWidth + childWidth;
        // Example: with a content width of 300 and three children each 120 wide including margins,
        // the third gives 360 > 300. The 240-wide row is then recorded, and the third child opens
        // a new row of width 120.
        if (lineWidth > maxWidth)
        {
          // The child starts a new line
          maxLineWidth = Math.max(maxLineWidth, previousLineWidth);
          totalHeight += lineHeight;
          lineHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
          lineWidth = childWidth;
        }
        else
        {
          lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        if (isLast)
        {
          maxLineWidth = Math.max(maxLineWidth, lineWidth);
          totalHeight += lineHeight;
        }
      }
    }
    int measuredWidth = maxLineWidth + (getPaddingLeft() + getPaddingRight());
    // An EXACTLY width reports the spec size, otherwise the widest line plus padding. An EXACTLY height
    // reports the spec size, otherwise the summed line heights plus vertical padding.
    setMeasuredDimension(widthMode != 1073741824 ? measuredWidth : View.MeasureSpec.getSize(widthMeasureSpec), heightMode == 1073741824 ? heightSize : totalHeight);
  }
  
  /**
   * Fills in any missing axis before storing. With no horizontal bits (the 0x800007 mask covers
   * the axis bits and the relative flag), START is added, because isRtl returns true. With no
   * vertical bits, TOP (0x30) is added. Example: CENTER_VERTICAL alone becomes CENTER_VERTICAL |
   * START. A raw value equal to the stored one returns early without requesting a layout.
   */
  @TargetApi(14)
  public void setGravity(int newGravity)
  {
    if (this.gravity != newGravity)
    {
      int i = newGravity;
      if ((0x800007 & newGravity) == 0)
      {
        if (!isRtl()) {
          i = 3;
        } else {
          i = 8388611;
        }
        i = newGravity | i;
      }
      newGravity = i;
      if ((i & 0x70) == 0) {
        newGravity = i | 0x30;
      }
      this.gravity = newGravity;
      requestLayout();
    }
  }
  
  public static class FlowLayoutParams
    extends ViewGroup.MarginLayoutParams
  {
    /**
     * -1 means no layout_gravity. Gravity.isVertical returns false for it, so such a child sits at
     * the top of its row.
     */
    public int gravity = -1;
    
    public FlowLayoutParams(Context context, AttributeSet attrs)
    {
      super(context, attrs);
      // Reads only android:layout_gravity; size and margins come from the MarginLayoutParams
      // constructor.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
      try
      {
        this.gravity = typedArray.getInt(R.styleable.FlowLayout_Layout_android_layout_gravity, -1);
      }
      finally
      {
        typedArray.recycle();
      }
    }
    
    public FlowLayoutParams(int width, int height)
    {
      super(width, height);
    }
    
    public FlowLayoutParams(ViewGroup.LayoutParams source)
    {
      super(source);
    }
  }
}
