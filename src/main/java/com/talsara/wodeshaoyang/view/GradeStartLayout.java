/*
 * A horizontal row of five check boxes that acts as a rating: picking box k checks boxes 1 through
 * k and unchecks the rest. Box ids and map keys run from 1 to 5. selectedList holds the keys that
 * are checked, so its size is the number getStartNumber returns. Both setStartNumber and a tap
 * rebuild selectedList from scratch, so it never keeps entries from an earlier selection.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GradeStartLayout
  extends LinearLayout
{
  public Context context;
  /**
   * Keyed by the same 1-based value each box gets as its view id.
   */
  public HashMap<Integer, CheckBox> boxes = new HashMap();
  public List<Integer> selectedList = new ArrayList();
  
  public GradeStartLayout(Context context)
  {
    super(context);
    this.context = context;
    initBoxes();
  }
  
  public GradeStartLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initBoxes();
  }
  
  public GradeStartLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initBoxes();
  }
  
  public static List<Integer> getSelectedItems(GradeStartLayout layout)
  {
    return layout.selectedList;
  }
  
  public static HashMap<Integer, CheckBox> getBoxMap(GradeStartLayout layout)
  {
    return layout.boxes;
  }
  
  public static StartStatusListener getStatusListener(GradeStartLayout layout)
  {
    return null;
  }
  
  public final void initBoxes()
  {
    setOrientation(LinearLayout.HORIZONTAL);
    int i = 0;
    while (i < 5)
    {
      CheckBox checkBox = new CheckBox(this.context);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Layout params margins are in pixels, so this gap does not scale with screen density.
      layoutParams.leftMargin = 5;
      layoutParams.gravity = Gravity.CENTER_VERTICAL;
      // Incremented before use, so ids, keys and click levels run from 1 to 5, not from 0 to 4.
      i += 1;
      checkBox.setId(i);
      this.boxes.put(Integer.valueOf(i), checkBox);
      checkBox.setButtonDrawable(R.drawable.comment_rating_selector);
      // Each listener keeps its own box's level, which sets how many boxes a tap on that box
      // checks.
      checkBox.setOnClickListener(new StartClickListener(i));
      addView(checkBox, layoutParams);
    }
  }
  
  public int getStartNumber()
  {
    return this.selectedList.size();
  }
  
  /**
   * Checks the first number entries in the map's iteration order and unchecks the rest. A number
   * of 0 or less clears every box, and anything above 5 checks all five.
   */
  public void setStartNumber(int number)
  {
    this.selectedList.clear();
    Iterator iterator = this.boxes.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      Integer key = (Integer)entry.getKey();
      CheckBox checkBox = (CheckBox)entry.getValue();
      if (this.selectedList.size() < number)
      {
        this.selectedList.add(key);
        checkBox.setChecked(true);
      }
      else
      {
        checkBox.setChecked(false);
      }
    }
  }
  
  public void setStartStatusListener(StartStatusListener listener) {}
  
  public interface StartStatusListener {}
  
  public class StartClickListener
    implements View.OnClickListener
  {
    /**
     * 1-based position of the box this listener belongs to.
     */
    public int level;
    
    public StartClickListener(int level)
    {
      this.level = level;
    }
    
    @Override
    public void onClick(View view)
    {
      // A CheckBox toggles itself before its click listener runs, so every state is rewritten
      // here. Tapping box 3 when it is already checked still leaves boxes 1 to 3 checked instead
      // of unchecking box 3.
      GradeStartLayout.getSelectedItems(GradeStartLayout.this).clear();
      Iterator iterator = GradeStartLayout.getBoxMap(GradeStartLayout.this).entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        int i = ((Integer)entry.getKey()).intValue();
        CheckBox checkBox = (CheckBox)entry.getValue();
        if (i <= this.level)
        {
          GradeStartLayout.getSelectedItems(GradeStartLayout.this).add(Integer.valueOf(i));
          checkBox.setChecked(true);
        }
        else
        {
          checkBox.setChecked(false);
        }
      }
      GradeStartLayout.getStatusListener(GradeStartLayout.this);
    }
  }
}
