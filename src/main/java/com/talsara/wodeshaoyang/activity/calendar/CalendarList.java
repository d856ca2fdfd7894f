/*
 * Builds a scrolling, month-by-month date picker inside a FrameLayout. init inflates the layout,
 * runs initDates, fills a CalendarAdapter from buildCalendar, and wires the click and scroll
 * listeners. The adapter's items list holds month headers, blank placeholders and day items in
 * grid order. Every click or restore changes item states in that list and then calls
 * notifyDataSetChanged. startDate and endDate point at items in that list, onDayClicked moves
 * through three phases (no start, start only, both set), and the listener receives yyyy-MM-dd
 * strings; initDates must run before buildCalendar because day filtering reads calendarStartDate
 * and currentMonth.
 */
package com.talsara.wodeshaoyang.activity.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import popup.CalendarTipPopup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.DateItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 日历控件
 */
public class CalendarList extends FrameLayout {

    /**
     * Formats the strings passed to the listener and the today check in init, using the default
     * locale and time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public Context context;
    public CalendarAdapter adapter;
    /**
     * Item currently marked as the start (BEGIN or ONE_DATE state), null until the first click or
     * restore; compared by identity with clicked items.
     */
    public DateItem startDate;
    /**
     * Set by a second click on a later day or by restoreSelection, in either mode; cleared when a
     * new selection begins.
     */
    public DateItem endDate;
    /**
     * Today's month, 1 to 12, set by initDates; in range mode buildCalendar adds no leading
     * placeholders for this month.
     */
    public int currentMonth;
    public RecyclerView recyclerView;
    /**
     * Instant set by initDates; in range mode buildCalendar drops every day dated before it.
     */
    public Date calendarStartDate;
    /**
     * The one popup shown after choosing a start in range mode; dismissed on scroll, on later
     * clicks and by clearSelection.
     */
    public CalendarTipPopup tipPopup;
    public OnDateSelectedListener dateSelectedListener;
    public boolean rangeMode = true;   //true:区间；false:当天
    public boolean hideStatusLabel = false;  //true隐藏入住/离店

    /**
     * checkOutDate is "" while only a start is chosen, and both are "" when the start item has no
     * date.
     */
    public interface OnDateSelectedListener {
        void onDatesSelected(String checkInDate, String checkOutDate);
    }

    public void setOnDateSelected(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public CalendarList(Context context) {
        super(context);
    }

    public CalendarList(Context context, AttributeSet s) {
        super(context, s);
    }

    public CalendarList(Context context, AttributeSet s, int defStyleAttr) {
        super(context, s, defStyleAttr);
    }

    /**
     * The constructors only call super, so nothing is shown until this runs; startDate and endDate
     * bound the generated days, and startChecked and endChecked preselect them.
     */
    public void init(Context context, String startDate, String endDate, String startChecked, String endChecked, boolean rangeMode, boolean hideStatusLabel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly, so findViewById below finds the
        // RecyclerView inside this view.
        View view = inflater.inflate(R.layout.item_calendar, this, false);
        addView(view);
        this.context = context;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        this.rangeMode = rangeMode;
        this.hideStatusLabel = hideStatusLabel;

        // 初始化数据
        initDates();

        // The adapter is created before the span lookup because the lookup reads adapter.items.
        adapter = new CalendarAdapter(rangeMode, hideStatusLabel);

        //配置RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        // Month headers span all 7 columns so each sits on its own row; days and placeholders take
        // one cell each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (DateItem.item_type_month == adapter.items.get(position).getItemType()) {
                    return 7;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        //加载日历数据
        List<DateItem> dateItemList = buildCalendar(startDate, endDate);
        // adapter.items starts empty, so indexes in dateItemList equal adapter positions, which
        // the scroll below relies on.
        adapter.items.addAll(dateItemList);

        // 月头部
        MonthHeaderDecoration monthHeaderDecoration = new MonthHeaderDecoration();
        // Draws the pinned month title over the top of the list.
        recyclerView.addItemDecoration(monthHeaderDecoration);

        //滚动监听关闭弹窗
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView r, int dx, int dy) {
                super.onScrolled(r, dx, dy);
                // The popup is anchored to a cell that moves with the list, so any scroll
                // dismisses it.
                if (tipPopup != null) {
                    tipPopup.dismiss();
                }
            }
        });

        // Both day and month cells report clicks here; onDayClicked ignores the month headers.
        adapter.setOnItemClickListener(new CalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DateItem di = adapter.items.get(position);
                onDayClicked(di, view, position);
            }
        });

        // Scrolls one grid row above the preselected start so the row before it stays visible: a
        // start at index 20 scrolls to 13, while an index below 7 is used as is.
        if (!TextTimeUtils.isEmptyOrNull(startChecked)) {
            for (DateItem d : dateItemList) {
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                if (d.getDate() != null && dateFormat1.format(d.getDate()).equals(startChecked)) {
                    int indexOfStart = dateItemList.indexOf(d);
                    if ((indexOfStart - 7) >= 0) {
                        indexOfStart = indexOfStart - 7;
                    }
                    recyclerView.scrollToPosition(indexOfStart);
                    break;
                }
            }
        } else if (!TextTimeUtils.isEmptyOrNull(endChecked) && dateFormat.format(new Date()).equals(endChecked)) {
            recyclerView.scrollToPosition(dateItemList.size() - 1);
        }

        // Runs after the items exist, since it matches dates against adapter.items.
        restoreSelection(startChecked, endChecked);
    }

    /**
     * 恢复默认开始离店时间
     */
    public final void restoreSelection(String startChecked, String endChecked) {
        // Items are matched by their yyyy-MM-dd text; nothing changes when both strings are empty.
        if (TextTimeUtils.isEmptyOrNull(startChecked) && TextTimeUtils.isEmptyOrNull(endChecked)) {
            return;
        }
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        for (DateItem d : adapter.items) {
            if (d.getDate() == null) {
                continue;
            }
            // Equal non-empty strings mean a single-day selection: that day gets ONE_DATE and is
            // not also stored as endDate.
            boolean isSingleDateMode = !TextTimeUtils.isEmptyOrNull(startChecked) && !TextTimeUtils.isEmptyOrNull(endChecked) && startChecked.equals(endChecked);
            String changeToString = dateFormat1.format(d.getDate());
            if (changeToString.equals(startChecked)) {
                startDate = d;
                if (isSingleDateMode) {
                    d.setItemState(DateItem.ITEM_STATE_ONE_DATE);
                } else {
                    d.setItemState(DateItem.ITEM_STATE_BEGIN_DATE);
                }
            }

            if (changeToString.equals(endChecked) && !isSingleDateMode) {
                endDate = d;
                d.setItemState(DateItem.ITEM_STATE_END_DATE);
                // Items are in date order, so when startChecked is earlier than endChecked,
                // startDate is already set here and the days between are marked.
                highlightRange();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化日历显示起始日期
     */
    public final void initDates() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1.
        currentMonth = calendar.get(Calendar.MONTH) + 1;

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so this moves back to this week's
        // Sunday and the next step goes one more day back; a Wednesday (4) moves back 3 days to
        // Sunday and then to the Saturday before it, and a Sunday moves back just 1 day.
        if (dayOfWeek > Calendar.SUNDAY) {
            // 如果 dayOfWeek 不是周日，直接减去相应的天数
            calendar.add(Calendar.DATE, -(dayOfWeek - Calendar.SUNDAY));
        }
        // 提前一天
        calendar.add(Calendar.DATE, -1);
        // Keeps the current time of day, so later comparisons are by instant, not by calendar day.
        calendarStartDate = calendar.getTime();
    }

    // 月中的日点击事件
    public final void onDayClicked(DateItem dayItem, View view, int position) {
        // Only real days react: month headers and placeholders (which have no day text) return
        // here before any state changes.
        if (dayItem.getItemType() == DateItem.item_type_month || TextUtils.isEmpty(dayItem.getDay())) {
            return;
        }

        // Days outside the generated start and end range cannot be picked.
        if (dayItem.getItemState() == DateItem.ITEM_STATE_DISABLE) {
            return;
        }

        // Phase one, no start yet: the clicked day becomes the start, and in range mode a tip
        // popup appears near it.
        if (startDate == null) {
            startDate = dayItem;
            startDate.setItemState(rangeMode ? DateItem.ITEM_STATE_BEGIN_DATE : DateItem.ITEM_STATE_ONE_DATE);
            if (tipPopup != null) {
                tipPopup.dismiss();
            }
            if (rangeMode) {
                tipPopup = new CalendarTipPopup((BaseActivity) context, position, dayItem);
                int screenWidth = NavigationBarUtils.getScreenWidth(context);
                // Shifts the popup left by half the screen width and then back by 120 dp as
                // converted by dpToPx.
                int xGapNeedSet = -NavigationBarUtils.getScreenWidth(context) / 2 + NavigationBarUtils.dpToPx(context, 120.0F);
                tipPopup.setXOffset(xGapNeedSet);
                tipPopup.setYOffset(-NavigationBarUtils.dpToPx(context, 80.0F));
                tipPopup.show(view);
            }
        } else if (endDate == null) {
            //1.取消之前的弹窗
            if (tipPopup != null) {
                // Any second click dismisses the popup; clicking the start itself changes nothing
                // else but still notifies the listener below.
                tipPopup.dismiss();
            }

            // 点击的不是起始日期
            if (startDate != dayItem) {
                // 早于起始日期则作为新的起始日期，否则作为结束日期
                if (dayItem.getDate().getTime() < startDate.getDate().getTime()) {
                    // An earlier day replaces the start, and the selection stays waiting for an
                    // end.
                    startDate.setItemState(DateItem.ITEM_STATE_NORMAL);
                    startDate = dayItem;
                    startDate.setItemState(rangeMode ? DateItem.ITEM_STATE_BEGIN_DATE : DateItem.ITEM_STATE_ONE_DATE);
                } else {
                    // A later day becomes the end, and the start is set to BEGIN even in single
                    // mode, so a ONE_DATE start turns into a range start here.
                    endDate = dayItem;
                    endDate.setItemState(DateItem.ITEM_STATE_END_DATE);
                    startDate.setItemState(DateItem.ITEM_STATE_BEGIN_DATE);
                    highlightRange(); // 高亮显示日期范围
                }
            }
        } else if (startDate != null && endDate != null) {
            // Phase three, both set: the next click starts over. clearSelection uses the old start
            // and end positions, so it must run before endDate is cleared.
            clearSelection();
            endDate.setItemState(DateItem.ITEM_STATE_NORMAL);
            endDate = null;

            // This is the item at the clicked position, the same object as dayItem, so its final
            // state is the one set on startDate just below.
            DateItem di1 = adapter.items.get(position);
            di1.setItemState(DateItem.ITEM_STATE_BEGIN_DATE);
            // When the clicked day is the old start itself, this resets it and the assignment
            // below sets it again, so it ends as the new start.
            startDate.setItemState(DateItem.ITEM_STATE_NORMAL);
            startDate = dayItem;
            startDate.setItemState(rangeMode ? DateItem.ITEM_STATE_BEGIN_DATE : DateItem.ITEM_STATE_ONE_DATE);

            if (tipPopup != null) {
                tipPopup.dismiss();
            }

            if (rangeMode) {
                //点击后 重新生成新的提示语弹窗
                tipPopup = new CalendarTipPopup((BaseActivity) context, position, dayItem);
                int screenWidth = NavigationBarUtils.getScreenWidth(context);
                int xGapNeedSet = -NavigationBarUtils.getScreenWidth(context) / 2 + NavigationBarUtils.dpToPx(context, 120.0F);
                tipPopup.setXOffset(xGapNeedSet);
                tipPopup.setYOffset(-NavigationBarUtils.dpToPx(context, 80.0F));
                tipPopup.show(view);
            }
        }

        // startDate is non-null here after every accepted click, since each phase leaves it set.
        if (dateSelectedListener != null) {
            if (startDate.getDate() != null) {
                if (endDate != null) {
                    dateSelectedListener.onDatesSelected(dateFormat.format(startDate.getDate()), dateFormat.format(endDate.getDate()));
                } else {
                    dateSelectedListener.onDatesSelected(dateFormat.format(startDate.getDate()), "");
                }
            } else {
                dateSelectedListener.onDatesSelected("", "");
            }
        }

        // A click can change the states of many items at once, so every cell is rebound.
        adapter.notifyDataSetChanged(); // 通知RecyclerView更新
    }

    /**
     * 高亮开始退房间日期
     */
    public final void highlightRange() {
        // Works by list position: with the start at index 10 and the end at 14, items 11, 12 and
        // 13 are marked; an end placed before the start marks nothing.
        if (endDate != null && startDate != null) {
            int startIndex = adapter.items.indexOf(startDate) + 1; // 开始日期后的第一个日期
            int endIndex = adapter.items.indexOf(endDate); // 结束日期的索引

            for (int i = startIndex; i < endIndex; i++) {
                DateItem item = adapter.items.get(i);
                // Placeholders have no day text and stay unshaded, so blank cells inside the range
                // are not painted.
                if (TextUtils.isEmpty(item.getDay())) {
                    continue;
                }
                item.setItemState(DateItem.ITEM_STATE_SELECTED);
            }
        }
    }

    /**
     * 设置选中天状态为normal
     */
    public final void clearSelection() {
        // Unlike highlightRange, every item strictly between the endpoints is reset, placeholders
        // and headers included, and the endpoints themselves are left alone.
        if (endDate != null && startDate != null) {
            int startIndex = adapter.items.indexOf(startDate) + 1; // 开始日期后的第一个日期
            int endIndex = adapter.items.indexOf(endDate); // 结束日期的索引

            for (int i = startIndex; i < endIndex; i++) {
                DateItem item = adapter.items.get(i);
                item.setItemState(DateItem.ITEM_STATE_NORMAL);
            }
        }

        if (tipPopup != null) {
            tipPopup.dismiss();
        }
    }

    /**
     * Emits, for each month from the start month through the end month, a header, leading
     * placeholders, the days and trailing placeholders to finish the last row. Both strings are
     * yyyy-MM-dd, an empty start means now, and an empty end means four months after the start.
     */
    public final List<DateItem> buildCalendar(String startDate, String endDate) {
        List<DateItem> dateItems = new ArrayList<>();
        try {
            // 设置初始和最终日期
            Calendar currentCal = Calendar.getInstance(); // 当前时间起始
            SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyy年MM月");

            Date startDate1;
            // new Date() keeps the current time of day, which every day cursor below then
            // inherits.
            if (TextTimeUtils.isEmptyOrNull(startDate)) {
                startDate1 = new Date();
            } else {
                startDate1 = sdfYMD.parse(startDate);
            }
            currentCal.setTime(startDate1);

            Date endDate1;
            if (TextTimeUtils.isEmptyOrNull(endDate)) {
                // currentCal is moved here only to compute the default end; it is reset to the
                // start right after.
                currentCal.add(Calendar.MONTH, 4);//起始月份加4个月
                endDate1 = new Date(currentCal.getTimeInMillis());
            } else {
                endDate1 = sdfYMD.parse(endDate);
            }
            // Starting from the 1st of the month lets every month be walked from its first day,
            // while the time of day of startDate1 is kept.
            currentCal.setTime(startDate1); // 重置开始日期
            currentCal.set(Calendar.DAY_OF_MONTH, 1); // 设置月初第一天

            Calendar endCal = Calendar.getInstance();

            // Compares first-of-month instants with the end, so the month holding the end date is
            // still included.
            while (currentCal.getTimeInMillis() <= endDate1.getTime()) {
                DateItem monthItem = new DateItem();
                monthItem.setDate(currentCal.getTime());
                monthItem.setMonthStr(sdfMonth.format(monthItem.getDate()));
                monthItem.setItemType(DateItem.item_type_month);
                dateItems.add(monthItem);

                // 获取当前月的开始和结束
                endCal.setTime(currentCal.getTime());
                endCal.set(Calendar.DAY_OF_MONTH, 1);
                Date startOfMonth = currentCal.getTime();
                endCal.add(Calendar.MONTH, 1);
                // One month ahead, then one day back, gives the month's last day: for a 30-day
                // month, the next month's 1st minus one day is the 30th.
                endCal.add(Calendar.DATE, -1);
                Date endOfMonth = endCal.getTime();
                // The cursor goes back to day 1 to walk the days of the month.
                endCal.set(Calendar.DAY_OF_MONTH, 1); // 确保从月初开始

                // The cursor and endOfMonth share the same time of day, which makes the equality
                // test for the last day below work.
                while (endCal.getTimeInMillis() <= endOfMonth.getTime()) {
                    // Leading placeholders fill the grid columns before the 1st, so Sunday is
                    // column one. A month starting on Monday gets 1 and one starting on Saturday
                    // gets 6. In range mode the month equal to currentMonth gets none, because its
                    // earlier days are cut by calendarStartDate instead.
                    if ((endCal.get(Calendar.MONTH) + 1 != currentMonth || !rangeMode) && endCal.get(Calendar.DAY_OF_MONTH) == 1) {
                        switch (endCal.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.MONDAY:
                                addPlaceholders(dateItems, 1, monthItem.getMonthStr());
                                break;

                            case Calendar.TUESDAY:
                                addPlaceholders(dateItems, 2, monthItem.getMonthStr());
                                break;

                            case Calendar.WEDNESDAY:
                                addPlaceholders(dateItems, 3, monthItem.getMonthStr());
                                break;

                            case Calendar.THURSDAY:
                                addPlaceholders(dateItems, 4, monthItem.getMonthStr());
                                break;

                            case Calendar.FRIDAY:
                                addPlaceholders(dateItems, 5, monthItem.getMonthStr());
                                break;

                            case Calendar.SATURDAY:
                                addPlaceholders(dateItems, 6, monthItem.getMonthStr());
                                break;
                        }
                    }
                    DateItem dateItem = new DateItem();
                    dateItem.setDate(endCal.getTime());
                    // The cursor has startDate1's time of day, so the start day compares equal and
                    // stays enabled; only days outside the start and end range are disabled.
                    if(dateItem.getDate().getTime() < startDate1.getTime() ||dateItem.getDate().getTime() > endDate1.getTime()){
                        dateItem.setItemState(DateItem.ITEM_STATE_DISABLE);
                    }
                    // Non-empty day text is what onDayClicked and highlightRange use to tell real
                    // days from placeholders.
                    dateItem.setDay(endCal.get(Calendar.DAY_OF_MONTH) + "");
                    dateItem.setMonthStr(monthItem.getMonthStr());
                    // In single mode every day is kept; in range mode days before
                    // calendarStartDate are not added at all.
                    if (!(dateItem.getDate().before(calendarStartDate)) || !rangeMode) {
                        dateItems.add(dateItem);
                    }

                    // Trailing placeholders fill the final grid row: a last day on Sunday gets 6,
                    // one on Friday gets 1, and one on Saturday gets none.
                    if (endCal.getTimeInMillis() == endOfMonth.getTime()) {
                        switch (endCal.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.SUNDAY:
                                addPlaceholders(dateItems, 6, monthItem.getMonthStr());
                                break;

                            case Calendar.MONDAY:
                                addPlaceholders(dateItems, 5, monthItem.getMonthStr());
                                break;

                            case Calendar.TUESDAY:
                                addPlaceholders(dateItems, 4, monthItem.getMonthStr());
                                break;

                            case Calendar.WEDNESDAY:
                                addPlaceholders(dateItems, 3, monthItem.getMonthStr());
                                break;

                            case Calendar.THURSDAY:
                                addPlaceholders(dateItems, 2, monthItem.getMonthStr());
                                break;

                            case Calendar.FRIDAY:
                                addPlaceholders(dateItems, 1, monthItem.getMonthStr());
                                break;
                        }
                    }
                    endCal.add(Calendar.DATE, 1);
                }
                // currentCal stays on day 1, so adding a month always lands on the next month's
                // 1st.
                currentCal.add(Calendar.MONTH, 1);
            }
        } catch (Exception e) {
        }
        // If either string fails to parse, the catch returns the items built so far, which is an
        // empty list when parsing fails before the loop.
        return dateItems;
    }

    /**
     * Placeholders have no date, no day text and default type and state; they only carry the month
     * label, which the header decoration reads when a placeholder is the top visible cell.
     */
    public final void addPlaceholders(List<DateItem> dayItems, int count, String monthStr) {
        for (int i = 0; i < count; i++) {
            DateItem dayItem = new DateItem();
            dayItem.setMonthStr(monthStr);
            dayItems.add(dayItem);
        }
    }

    // 日期Adapter
    public static class CalendarAdapter extends RecyclerView.Adapter {
        /**
         * The list is shared with CalendarList, which mutates items and their states directly and
         * then calls notifyDataSetChanged.
         */
        public ArrayList<DateItem> items = new ArrayList<>();
        public OnItemClickListener onItemClickListener;
        /**
         * Today and tomorrow as yyyy-MM-dd text, built once in the constructor and compared with
         * each day's formatted date in onBindViewHolder.
         */
        public StringBuilder todayKey;
        public StringBuilder tomorrowKey;
        public boolean rangeMode;
        public boolean hideStatusLabel;

        /**
         * Zero-pads the month and day by hand to match yyyy-MM-dd: a month or day below 10 gets a
         * leading 0.
         */
        public CalendarAdapter(boolean rangeMode, boolean hideStatusLabel) {
            this.hideStatusLabel = hideStatusLabel;
            this.rangeMode = rangeMode;
            todayKey = new StringBuilder();
            tomorrowKey = new StringBuilder();

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;  // Calendar.MONTH is zero-based
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (day < 10) {
                todayKey.append(year).append("-").append(month < 10 ? "0" : "").append(month).append("-0").append(day);
            } else {
                todayKey.append(year).append("-").append(month < 10 ? "0" : "").append(month).append("-").append(day);
            }

            // Calendar.add rolls over month and year ends, so tomorrowKey is right on the last day
            // of a month or year.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            int year1 = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH) + 1;  // Calendar.MONTH is zero-based
            int day1 = calendar.get(Calendar.DAY_OF_MONTH);
            if (day1 < 10) {
                tomorrowKey.append(year1).append("-").append(month1 < 10 ? "0" : "").append(month1).append("-0").append(day1);
            } else {
                tomorrowKey.append(year1).append("-").append(month1 < 10 ? "0" : "").append(month1).append("-").append(day1);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        public void setOnItemClickListener(OnItemClickListener l) {
            this.onItemClickListener = l;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item type doubles as the view type, which onCreateViewHolder switches on.
            return items.get(position).getItemType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MonthViewHolder) {
                ((MonthViewHolder) holder).monthText.setText(items.get(position).getMonthStr());
            } else {
                ((DayViewHolder) holder).dayText.setText(items.get(position).getDay());
                DayViewHolder dayViewHolder = (DayViewHolder) holder;
                // Holders are recycled, so the label and both backgrounds are reset before the
                // styling for the item's state is applied.
                dayViewHolder.checkText.setVisibility(INVISIBLE);
                DateItem dateItem = items.get(position);
                dayViewHolder.itemView.setBackground(null);
                dayViewHolder.contentLayout.setBackground(null);

                // The three endpoint states share the blue inner block and the white day text.
                if (dateItem.getItemState() == DateItem.ITEM_STATE_BEGIN_DATE
                        || dateItem.getItemState() == DateItem.ITEM_STATE_ONE_DATE
                        || dateItem.getItemState() == DateItem.ITEM_STATE_END_DATE) {
                    //1.设置点击的颜色
                    //2.设置入住的颜色
                    if (dateItem.getItemState() == DateItem.ITEM_STATE_BEGIN_DATE) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        // Corner radii go in pairs per corner; here the left corners are rounded
                        // and the right ones are square, so the start cell joins the shaded band
                        // to its right.
                        float[] radii = {16, 16, 0, 0, 0, 0, 16, 16};
                        gradientDrawable.setCornerRadii(radii);
                        gradientDrawable.setColor(Color.parseColor("#FFEEF1F8"));
                        dayViewHolder.itemView.setBackgroundDrawable(gradientDrawable);
                    } else if (dateItem.getItemState() == DateItem.ITEM_STATE_END_DATE) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        float[] radii = {0, 0, 16, 16, 16, 16, 0, 0};    // The order is: top-left, top-right, bottom-right, bottom-left
                        gradientDrawable.setCornerRadii(radii);
                        gradientDrawable.setColor(Color.parseColor("#FFEEF1F8"));
                        dayViewHolder.itemView.setBackgroundDrawable(gradientDrawable);
                    }

                    // Applied to every endpoint state, while the outer band is set only for BEGIN
                    // and END, so a ONE_DATE day shows just the inner block.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(16);
                    gradientDrawable.setColor(Color.parseColor("#FF265FF4"));
                    dayViewHolder.contentLayout.setBackgroundDrawable(gradientDrawable);
                    dayViewHolder.dayText.setTextColor(Color.parseColor("#FFFFFFFF"));

                    // In range mode the labels read check-in and check-out; in single mode they
                    // read start and end, and ONE_DATE falls to the selected label.
                    if (hideStatusLabel) {
                        dayViewHolder.checkText.setVisibility(INVISIBLE);
                    } else {
                        dayViewHolder.checkText.setVisibility(VISIBLE);
                        if (dateItem.getItemState() == DateItem.ITEM_STATE_END_DATE) {
                            if (rangeMode) {
                                dayViewHolder.checkText.setText("离店");
                            } else {
                                dayViewHolder.checkText.setText("结束");
                            }
                        } else if (dateItem.getItemState() == DateItem.ITEM_STATE_BEGIN_DATE) {
                            if (rangeMode) {
                                dayViewHolder.checkText.setText("今天入住");
                            } else {
                                dayViewHolder.checkText.setText("开始");
                            }
                        } else {
                            dayViewHolder.checkText.setText("已选");
                        }
                    }
                } else if (dateItem.getItemState() == DateItem.ITEM_STATE_SELECTED) {       //区间背景色
                    // Same color as the endpoints' outer band, so the range reads as one
                    // continuous strip.
                    dayViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFEEF1F8"));
                    dayViewHolder.dayText.setTextColor(Color.parseColor("#FF1A1A1B"));
                } else if (dateItem.getItemState() == DateItem.ITEM_STATE_NORMAL) {
                    dayViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    dayViewHolder.dayText.setTextColor(Color.parseColor("#FF1A1A1B"));
                    //默认
                    if (dateItem.getDate() != null) {
                        // The label is shown for every dated NORMAL day. Its text is set for today
                        // and tomorrow and cleared for other days.
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                        String format1 = dateFormat1.format(dateItem.getDate());
                        if (format1.equals(todayKey.toString())) {
                            dayViewHolder.checkText.setTextColor(Color.parseColor("#FF1A1A1B"));
                            dayViewHolder.checkText.setText("今天");
                        } else if (format1.equals(tomorrowKey.toString())) {
                            dayViewHolder.checkText.setTextColor(Color.parseColor("#FF1A1A1B"));
                            dayViewHolder.checkText.setText("明天");
                        } else {
                            dayViewHolder.checkText.setText("");
                        }
                        dayViewHolder.checkText.setVisibility(VISIBLE);
                    }

                } else if (dateItem.getItemState() == DateItem.ITEM_STATE_DISABLE) {
                    // The label stays hidden from the reset above, and gray text marks days that
                    // cannot be picked.
                    dayViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    dayViewHolder.dayText.setTextColor(Color.parseColor("#FFCDCFD3"));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Day and month cells both get a click handler; any other view type returns null.
            if (viewType == DateItem.item_type_day) {
                // 处理日点击，...
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
                DayViewHolder dayViewHolder = new DayViewHolder(view);
                dayViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // The position is read when the click happens, so it matches the
                            // current layout after items shift.
                            onItemClickListener.onItemClick(v, dayViewHolder.getLayoutPosition());
                        }
                    }
                });
                return dayViewHolder;
            } else if (viewType == DateItem.item_type_month) {
                // 处理月点击，...
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month, parent, false);
                MonthViewHolder monthViewHolder = new MonthViewHolder(view);
                monthViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, monthViewHolder.getLayoutPosition());
                        }
                    }
                });
                return monthViewHolder;
            }
            return null;
        }

        // ViewHolder for each month
        public class MonthViewHolder extends RecyclerView.ViewHolder {
            public TextView monthText;

            public MonthViewHolder(View itemView) {
                super(itemView);
                monthText = itemView.findViewById(R.id.tv_month);
            }
        }

        // ViewHolder for each day
        public class DayViewHolder extends RecyclerView.ViewHolder {
            public TextView dayText;
            public TextView checkText;  //入住/离店
            /**
             * Holds the inner blue block of an endpoint day, while itemView carries the outer
             * band.
             */
            public LinearLayout contentLayout;

            public DayViewHolder(View itemView) {
                super(itemView);
                dayText = itemView.findViewById(R.id.tv_day);
                checkText = itemView.findViewById(R.id.tv_check_in_check_out);
                contentLayout = itemView.findViewById(R.id.content_ll);
            }
        }
    }
}
