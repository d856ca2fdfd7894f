/*
 * Draws a pinned month title band over the top of the calendar list after the items are drawn.
 * onDrawOver takes the month label of the first visible child from the CalendarList adapter's
 * items, then looks for the first visible child whose view type is 2. When that child carries a
 * different month and sits within the header height of the top, the band is shifted up by the
 * overlap, so the next month pushes the title out. The paints are built once in the constructor
 * and reused on every frame.
 */
package com.talsara.wodeshaoyang.activity.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerView 设置头部
 */
public class MonthHeaderDecoration extends RecyclerView.ItemDecoration {
    public Paint backgroundPaint;
    public Paint textPaint;
    public Paint dividerPaint;

    public MonthHeaderDecoration() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FF1A1A1B"));
        textPaint.setAntiAlias(true);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#dddddd"));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int topHeaderPosition = 0;
        if (parent.getChildCount() > topHeaderPosition) {
            DisplayMetrics dm = parent.getContext().getResources().getDisplayMetrics();
            // 50 dp rounded to pixels: at density 3 this is 150 px.
            int headerHeight = (int) (50 * dm.density + 0.5f);
            CalendarList.CalendarAdapter adapter = (CalendarList.CalendarAdapter) parent.getAdapter();
            View view = parent.getChildAt(0);
            // Every item, placeholders included, carries a month label, so the top child always
            // names the month shown at the top.
            String currentMonth = adapter.items.get(parent.getChildAdapterPosition(view)).getMonthStr();

            String nextMonth = "";
            int headLefMost = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childAt = parent.getChildAt(i);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(childAt);
                // 第一个可见的月份标题
                if (2 == holder.getItemViewType()) {
                    headLefMost = childAt.getTop();
                    nextMonth = adapter.items.get(parent.getChildAdapterPosition(childAt)).getMonthStr();
                    break;
                }
            }

            int nextOffset = 0;
            if (!nextMonth.isEmpty() && !nextMonth.equals(currentMonth)) {
                if (headLefMost < headerHeight) {
                    // With a 150 px header and that child's top at 100 px, the offset is 50, and
                    // the band runs from -50 to 100.
                    nextOffset = headerHeight - headLefMost;
                }
            }

            int bottom = headerHeight - nextOffset;
            c.drawRect(parent.getLeft(), 0 - nextOffset, parent.getRight(), bottom, backgroundPaint);

            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(15 * dm.density + 0.5f);
            textPaint.setFakeBoldText(true);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            // Centered horizontally at a fixed x of 170 px, with the baseline at half the band's
            // bottom.
            c.drawText(currentMonth, 170, bottom / 2, textPaint);
        }
    }
}
