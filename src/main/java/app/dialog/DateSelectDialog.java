/*
 * Bottom-anchored date picker with year, month and day wheels that returns the chosen date as a
 * yyyy-MM-dd string. onCreate parses the initial date or takes today, builds option lists through
 * DateOptions and positions the wheels. Wheel changes go through onChanged into refreshDayWheel
 * and updateSelectedDate, which keep yearIndex, monthIndex, dayIndex and choesDate in step.
 * Confirm passes choesDate to the listener only when it passes the DateUtils check.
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
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import app.util.AppToast;
import app.util.DateOptions;
import app.util2.TextTimeUtils;
import app.wheel.adapter.ArrayWheelAdapter;
import app.wheel.listener.OnWheelChangedListener;

public class DateSelectDialog extends Dialog implements View.OnClickListener,
        OnWheelChangedListener {
    private Context context;
    private OnDateSelectListener listener;
    private String initialDate; // 初始化时间

    /**
     * Holds initialDate as passed in, or today's date, until a wheel moves; after that it is
     * always rebuilt as yyyy-MM-dd.
     */
    private String choesDate; // 最终选择的时间
    private TextView cancelText; // 取消
    private TextView sureText; // 确定
    private WheelView yearWheel; // 年份滚轮
    private WheelView monthWheel; // 月份滚轮
    private WheelView dayWheel; // 日滚轮

    private String[] months; // 月份数组
    private String[] years; // 年份数组
    private String[] days; // 日期数组

    private int day; // 日

    private int yearIndex; // 当前年下标
    private int monthIndex; // 月下标
    private int dayIndex; // 日下标

    private int year;
    private int month;

    public DateSelectDialog(Context context, String initialDate,
            OnDateSelectListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);

        this.context = context;
        this.initialDate = initialDate;
        this.listener = listener;
    }

    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }

    // 功能:加载控件选项数据
    private void loadDateOptions() {
        months = DateOptions.getMonthOptions();
        years = DateOptions.getYearOptionsEndingNow();

        // getDayOptions takes a zero-based month here, so the 1-based month is shifted down;
        // refreshDayWheel passes monthIndex, which is already zero-based.
        days = DateOptions.getDayOptions(year, month - 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean initEmpty = TextTimeUtils.isEmptyOrNull(initialDate);
        if (initEmpty) {
            initialDate = DateUtils.currentDate();

            // Year, month and day are kept 1-based as integers; they are used only to build the
            // first day list and preselect the wheels.
            year = Integer.valueOf(DateOptions.getCurrentYear());
            month = Integer.valueOf(DateOptions.getCurrentMonth());
            day = Integer.valueOf(DateOptions.getCurrentDay());
        } else {
            // Expects three dash-separated numeric parts; fewer parts throw
            // ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
            String[] dates = initialDate.split("-");
            year = Integer.valueOf(dates[0]);
            month = Integer.valueOf(dates[1]);
            day = Integer.valueOf(dates[2]);
        }

        choesDate = initialDate;
        // Must run after year and month are set, because the day list is built from them.
        loadDateOptions();

        Window w = getWindow();
        w.setWindowAnimations(R.style.Animation_Bottom_Rising);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setGravity(Gravity.BOTTOM);

        LayoutInflater inflater = LayoutInflater.from(context);
        View mAnimTextView = inflater.inflate(
                R.layout.dialog_birthday_date_select_layout, null);
        setContentView(mAnimTextView);

        cancelText = (TextView) findViewById(R.id.cancel_tv);
        sureText = (TextView) findViewById(R.id.sure_tv);

        cancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);

        yearWheel = (WheelView) findViewById(R.id.wheelview_year);
        monthWheel = (WheelView) findViewById(R.id.wheelview_month);
        dayWheel = (WheelView) findViewById(R.id.wheelview_day);

        yearWheel.setViewAdapter(new ArrayWheelAdapter(context, years));
        monthWheel
                .setViewAdapter(new ArrayWheelAdapter(context, months));
        dayWheel.setViewAdapter(new ArrayWheelAdapter(context, days));

        yearWheel.setAlpha(1.0f);
        monthWheel.setAlpha(1.0f);
        dayWheel.setAlpha(1.0f);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);

        // 当前年与控件滚动值对应
        for (int i = 0; i < years.length; i++) {
            // Year options are matched as the number followed by 年; with no match, yearIndex and
            // the wheel stay at 0.
            if (years[i].equals(year + "年")) {
                yearIndex = i;
                yearWheel.setCurrentItem(i);
                break;
            }
        }

        // 当前月与控件滚动值对应
        for (int j = 0; j < months.length; j++) {
            if (months[j].equals(month + "月")) {
                monthIndex = j;
                monthWheel.setCurrentItem(j);
            }
        }

        // Days are matched against the list built for the initial year and month; with no match,
        // dayIndex stays at 0.
        for (int k = 0; k < days.length; k++) {
            if (days[k].equals(day + "日")) {
                dayIndex = k;
                dayWheel.setCurrentItem(k);
            }
        }

        // Listeners are attached only after the wheels are positioned, so any change events from
        // the setCurrentItem calls above reach no listener.
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        dayWheel.addChangingListener(this);
    }

    // 功能:更新最后选择的时间字符串
    private void updateSelectedDate(String mYear, int month, int day) {
        // Takes zero-based indexes and writes 1-based, two-digit values: indexes 0 to 8 get a
        // leading zero, so year "2020年", month 1 and day 4 give "2020-02-05", while month index 9
        // gives "10".
        StringBuilder birthday = new StringBuilder();
        birthday.append(mYear.replace("年", ""));
        birthday.append("-");

        if (month <= 8) {
            birthday.append("0");
            birthday.append((month + 1));
        } else {
            birthday.append((month + 1));
        }
        birthday.append("-");

        if (day <= 8) {
            birthday.append("0");
            birthday.append((day + 1));
        } else {
            birthday.append((day + 1));
        }
        choesDate = birthday.toString();

        this.day = day;
    }

    // 根据所选年月刷新日滚轮
    private void refreshDayWheel() {
        // Rebuilt for the chosen year and month, so month lengths come from DateOptions for that
        // pair.
        days = DateOptions.getDayOptions(
                Integer.valueOf(years[yearIndex].replace("年", "")), monthIndex);
        dayWheel.setViewAdapter(new ArrayWheelAdapter(context, days));

        // Clamps the day when the new list is shorter than before: with dayIndex 30 and 30
        // entries, it becomes 29.
        if (dayIndex >= days.length) {
            dayIndex = days.length - 1;
            dayWheel.setCurrentItem(days.length - 1);
        } else {
            dayWheel.setCurrentItem(dayIndex);
        }

        // 更新选择日期
        updateSelectedDate(years[yearIndex], monthIndex, dayIndex);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by view id; a year or month change rebuilds the day list, while a
        // day change only rewrites the date string.
        switch (wheel.getId()) {
            case R.id.wheelview_day:
                dayIndex = newValue;
                updateSelectedDate(years[yearIndex], monthIndex, newValue); // 更新选择日期
                break;
            case R.id.wheelview_month:
                monthIndex = newValue;
                refreshDayWheel();
                break;
            case R.id.wheelview_year:
                yearIndex = newValue;
                refreshDayWheel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // Only a date that passes the DateUtils check is delivered and closes the dialog;
                // otherwise a toast asks for a new choice and the dialog stays open.
                if (DateUtils.isDateOnOrBefore(context, choesDate)) {
                    if (listener != null) {
                        listener.onDateSelected(choesDate);
                    }
                    dismiss();
                } else {
                    AppToast.showShort(context,
                            "您选择的日期已超过当前时间日期,请重新选择正确的时间日期!");
                }
                break;
            default:
                break;
        }
    }

}
