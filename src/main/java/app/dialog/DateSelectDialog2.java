/*
 * Bottom-anchored year, month and day picker that produces a "yyyy-MM-dd" string. onCreate parses
 * initialDate, or uses today, into year, month and day. It loads the option labels from
 * DateOptions and positions each wheel by matching its label, then attaches the change listener.
 * onChanged updates the zero-based indices, rebuilds the day list when the year or month moves,
 * and reformats selectedDate. On confirm, a date before now or more than three months ahead keeps
 * the dialog open; otherwise the listener gets selectedDate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import app.wheel.adapter.ArrayWheelAdapter;
import app.wheel.listener.OnWheelChangedListener;
import app.util.AppToast;
import app.util.DateOptions;
import app.util2.TextTimeUtils;

/**
 * 描述: 日期框
 */
public class DateSelectDialog2 extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    public Context context;

    public TextView tvCancel, tvSure;

    /**
     * Parsed as "Y-M-D" optionally followed by a space and more text; only the part before the
     * first space is read.
     */
    public String initialDate;
    public OnDateSelectedListener listener;

    public WheelView yearWheel, monthWheel, dayWheel;
    public String[] years, months, days;
    /**
     * Zero-based wheel positions; formatDate adds 1 to the month and day positions.
     */
    public int yearIndex, monthIndex, dayIndex;
    /**
     * Parsed values, with month 1-based; loadDateData subtracts 1 before asking for day options.
     */
    public int year, month, day;
    /**
     * Starts as initialDate, including any time part, until a wheel change reformats it.
     */
    public String selectedDate;

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    public DateSelectDialog2(Context context, String initialDate, OnDateSelectedListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.initialDate = initialDate;
        this.listener = listener;
    }

    // 加载日期数据
    private void loadDateData() {
        this.months = DateOptions.getMonthOptions();
        this.years = DateOptions.getYearOptionsToNext();
        this.days = DateOptions.getDayOptions(year, this.month - 1);
    }

    // 格式化日期
    private void formatDate(String year, int month, int day) {
        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append(year.replace("年", ""));
        dateBuilder.append("-");
        if (month <= 8) {
            dateBuilder.append("0").append(month + 1);
        } else {
            dateBuilder.append(month + 1);
        }
        dateBuilder.append("-");
        if (day <= 8) {
            dateBuilder.append("0").append(day + 1);
        } else {
            dateBuilder.append(day + 1);
        }
        this.selectedDate = dateBuilder.toString();
    }

    // 更新日期选项
    private void updateDays() {
        // The year comes from the label with "年" removed, since the day count depends on both year
        // and month.
        this.days = DateOptions.getDayOptions(Integer.valueOf(years[yearIndex].replace("年", "")), monthIndex);
        dayWheel.setViewAdapter(new ArrayWheelAdapter(context, days));
        // Clamps when the new month is shorter. Example: a list of 30 entries turns dayIndex 30
        // into 29.
        if (this.dayIndex >= days.length) {
            this.dayIndex = days.length - 1;
            dayWheel.setCurrentItem(dayIndex);
        } else {
            dayWheel.setCurrentItem(dayIndex);
        }
        formatDate(years[yearIndex], monthIndex, dayIndex);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by view id. A day change only reformats; a month or year change
        // rebuilds the day list first.
        if (wheel.getId() == R.id.wheelview_day) {
            this.dayIndex = newValue;
            formatDate(years[yearIndex], monthIndex, dayIndex);
        } else if (wheel.getId() == R.id.wheelview_month) {
            this.monthIndex = newValue;
            updateDays();
        } else if (wheel.getId() == R.id.wheelview_year) {
            this.yearIndex = newValue;
            updateDays();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_tv) {
            this.dismiss();
        } else if (v.getId() == R.id.sure_tv) {
            // Both checks return before dismiss, so the dialog stays open for another choice.
            if (DateUtils.isBeforeNow(context, selectedDate)) {
                AppToast.showShort(context, "您选择的时间小于当前时间,请重新选择正确的时间!");
                return;
            } else if (DateUtils.isOverThreeMonths(context, selectedDate)) {
                AppToast.showShort(context, "您选择的时间大于3个月,请重新选择时间!");
                return;
            }
            if (listener != null) {
                listener.onDateSelected(selectedDate);
            }
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty or null initialDate takes today from DateUtils, and the numbers from
        // DateOptions.
        if (TextTimeUtils.isEmptyOrNull(initialDate)) {
            this.initialDate = DateUtils.currentDay();
            this.year = Integer.valueOf(DateOptions.getCurrentYear());
            this.month = Integer.valueOf(DateOptions.getCurrentMonth());
            this.day = Integer.valueOf(DateOptions.getCurrentDay());
        } else {
            // Example: "Y-03-07 10:00" gives month 3 and day 7, because Integer.valueOf reads "03"
            // as 3. A string without two "-" parts throws.
            String[] datetimes = this.initialDate.split(" ");
            String[] date = datetimes[0].split("-");
            this.year = Integer.valueOf(date[0]);
            this.month = Integer.valueOf(date[1]);
            this.day = Integer.valueOf(date[2]);
        }
        this.selectedDate = this.initialDate;

        // year and month must be set above before the day options are loaded.
        loadDateData();

        // Full width and bottom gravity with zero decor padding make the dialog sit at the
        // screen's bottom edge.
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paly_date_select_layout, null);
        setContentView(view);

        tvCancel = findViewById(R.id.cancel_tv);
        tvSure = findViewById(R.id.sure_tv);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // 日期的滚轮初始化
        yearWheel = findViewById(R.id.wheelview_year);
        monthWheel = findViewById(R.id.wheelview_month);
        dayWheel = findViewById(R.id.wheelview_day);

        yearWheel.setViewAdapter(new ArrayWheelAdapter(context, years));
        monthWheel.setViewAdapter(new ArrayWheelAdapter(context, months));
        dayWheel.setViewAdapter(new ArrayWheelAdapter(context, days));
        yearWheel.setAlpha(1.0f);
        monthWheel.setAlpha(1.0f);
        dayWheel.setAlpha(1.0f);
        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);

        // Labels are matched by number plus unit, e.g. month 3 matches "3月". If nothing matches,
        // the index keeps its earlier value, 0 on first creation.
        for (int i = 0; i < years.length; i++) {
            if (years[i].equals(year + "年")) {
                this.yearIndex = i;
                yearWheel.setCurrentItem(i);
                break;
            }
        }
        for (int i = 0; i < months.length; i++) {
            if (months[i].equals(month + "月")) {
                this.monthIndex = i;
                monthWheel.setCurrentItem(i);
            }
        }
        for (int i = 0; i < days.length; i++) {
            if (days[i].equals(day + "日")) {
                this.dayIndex = i;
                dayWheel.setCurrentItem(i);
            }
        }

        // Listeners are attached only after the initial setCurrentItem calls, so positioning does
        // not run onChanged.
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        dayWheel.addChangingListener(this);
    }
}
