/*
 * Lets the user pick a date and time on five wheel columns in a bottom sheet. onCreate first
 * parses the initial "yyyy-MM-dd HH:mm" string, or the current time, into the selected* fields. It
 * then loads the option arrays from DateOptions, which must come after parsing because the day
 * list depends on the year and month. Next it inflates the views and positions each wheel. From
 * then on, the *Index fields are the state: every wheel change updates one index and rebuilds
 * selectedTime. Confirm rejects a time earlier than now with a toast; otherwise it hands
 * selectedTime to the listener and dismisses.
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

import app.util.DateOptions;
import app.util.AppToast;
import app.util2.TextTimeUtils;
import app.wheel.adapter.ArrayWheelAdapter;
import app.wheel.listener.OnWheelChangedListener;

/**
 * 时间选择
 */
public class DateTimePickerDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {

    //_年的选项
    private String[] years;
    //_月的选项
    private String[] months;
    //_日的选项
    private String[] days;
    //_小时的选项
    private String[] hours;
    //_分钟的选项
    private String[] minutes;
    //取消按钮
    private TextView cancelButton;
    //确认按钮
    private TextView confirmButton;
    //_年滚轮
    private WheelView yearWheel;
    //_月滚轮
    private WheelView monthWheel;
    //_日滚轮
    private WheelView dayWheel;
    //_小时滚轮
    private WheelView hourWheel;
    //_分钟滚轮
    private WheelView minuteWheel;
    //开始日期的选中
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    //各滚轮选中的下标
    private int yearIndex, monthIndex, dayIndex, hourIndex, minuteIndex;
    private Context context;
    /**
     * The string is split on a space, then on "-" and ":". Null or empty means "use the current
     * minute".
     */
    private String initialDate;
    private DateSelectListener listener;
    /**
     * Holds the string the listener receives. It starts as initialDate and is rewritten by
     * formatSelectedTime after each wheel change.
     */
    private String selectedTime;

    public DateTimePickerDialog(Context context, String initialDate, DateSelectListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.initialDate = initialDate;
        this.listener = listener;
    }

    //日_期选项的获取
    private void loadOptions() {

        // Days are built from selectedYear and a zero-based month (selectedMonth - 1, so March, 3,
        // becomes 2). This matches how refreshDays passes monthIndex.
        months = DateOptions.getMonthOptions();
        years = DateOptions.getYearOptionsEndingNow();
        days = DateOptions.getDayOptions(selectedYear, selectedMonth - 1);
        hours = DateOptions.getHourOptions();
        minutes = DateOptions.getMinuteOptions();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no initial date, the date parts come from DateOptions and the hour and minute are
        // parsed from the time half of the generated current-minute string.
        if (TextTimeUtils.isEmptyOrNull(initialDate)) {
            initialDate = DateUtils.currentDateMinute();
            selectedYear = Integer.valueOf(DateOptions.getCurrentYear());
            selectedMonth = Integer.valueOf(DateOptions.getCurrentMonth());
            selectedDay = Integer.valueOf(DateOptions.getCurrentDay());
            // Element 1 of the colon split is read, so the string must contain both the hour and
            // the minute.
            String ini[] = initialDate.split(" ")[1].split(":");
            if (ini != null && ini.length > 0) {
                selectedHour = Integer.valueOf(ini[0]);
                selectedMinute = Integer.valueOf(ini[1]);
            }
        } else {
            // "yyyy-MM-dd HH:mm" splits into [yyyy, MM, dd] and [HH, mm]. Integer.valueOf drops
            // leading zeros, so "09" becomes 9.
            String ini[] = initialDate.split(" ")[0].split("-");
            selectedYear = Integer.valueOf(ini[0]);
            selectedMonth = Integer.valueOf(ini[1]);
            selectedDay = Integer.valueOf(ini[2]);
            String inis[] = initialDate.split(" ")[1].split(":");
            if (inis != null && inis.length > 0) {
                selectedHour = Integer.valueOf(inis[0]);
                selectedMinute = Integer.valueOf(inis[1]);
            }
        }
        // If the user confirms without moving any wheel, the listener gets initialDate unchanged,
        // which may be the generated current time.
        selectedTime = initialDate;
        loadOptions();

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_express_send_date_select_layout, null);
        setContentView(contentView);

        //ui初始和控件页面赋值处理.
        findButtons();
        bindButtonEvents();
        findWheelViews();
        bindWheelViews();

    }

    //底部确认和取消按钮查找
    private void findButtons() {
        cancelButton = (TextView) findViewById(R.id.cancel_tv);
        confirmButton = (TextView) findViewById(R.id.sure_tv);
    }

    //底部确认和取消按钮点击添加事件
    private void bindButtonEvents() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    //日期滚动控件查询
    private void findWheelViews() {
        yearWheel = (WheelView) findViewById(R.id.wheelview_year);
        monthWheel = (WheelView) findViewById(R.id.wheelview_month);
        dayWheel = (WheelView) findViewById(R.id.wheelview_day);
        hourWheel = (WheelView) findViewById(R.id.wheelview_hour);
        minuteWheel = (WheelView) findViewById(R.id.wheelview_min);
    }

    //时间控件设置adapter
    private void bindWheelViews() {
        yearWheel.setViewAdapter(new ArrayWheelAdapter(context, years));
        monthWheel.setViewAdapter(new ArrayWheelAdapter(context, months));
        dayWheel.setViewAdapter(new ArrayWheelAdapter(context, days));
        hourWheel.setViewAdapter(new ArrayWheelAdapter(context, hours));
        minuteWheel.setViewAdapter(new ArrayWheelAdapter(context, minutes));
        yearWheel.setAlpha(1.0f);
        monthWheel.setAlpha(1.0f);
        dayWheel.setAlpha(1.0f);
        hourWheel.setAlpha(1.0f);
        minuteWheel.setAlpha(1.0f);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        hourWheel.setVisibleItems(7);
        minuteWheel.setVisibleItems(7);
        // Year, month and day labels are matched as the number plus the suffix 年, 月 or 日. Hours
        // and minutes are compared as parsed integers, so "09" matches 9. When nothing matches,
        // the index stays 0.
        for (int i = 0; i < years.length; i++) {
            if (years[i].equals(this.selectedYear + "年")) {
                yearIndex = i;
                yearWheel.setCurrentItem(i);
                break;
            }
        }
        for (int i = 0; i < months.length; i++) {
            if (months[i].equals(this.selectedMonth + "月")) {
                monthIndex = i;
                monthWheel.setCurrentItem(i);
            }
        }
        for (int i = 0; i < days.length; i++) {
            if (days[i].equals(this.selectedDay + "日")) {
                dayIndex = i;
                dayWheel.setCurrentItem(i);
            }
        }
        for (int i = 0; i < hours.length; i++) {
            if (hours != null && hours[i] != null && Integer.parseInt(hours[i]) == this.selectedHour) {
                hourIndex = i;
                hourWheel.setCurrentItem(i);
            }
        }
        for (int i = 0; i < minutes.length; i++) {
            if (minutes != null && minutes[i] != null && Integer.parseInt(minutes[i]) == this.selectedMinute) {
                minuteIndex = i;
                minuteWheel.setCurrentItem(i);
            }
        }
        // Listeners are added only after the wheels are positioned, so the setCurrentItem calls
        // above cannot reach onChanged.
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        dayWheel.addChangingListener(this);
        hourWheel.addChangingListener(this);
        minuteWheel.addChangingListener(this);
    }

    //设置我们日历的格式
    private void formatSelectedTime(String selectedYear, int selectedMonth, int selectedDay) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(selectedYear.replace("年", "")).append("-");
        if (selectedMonth <= 8) {
            stringBuilder.append("0").append(selectedMonth + 1).append("-");
        } else {
            stringBuilder.append(selectedMonth + 1).append("-");
        }

        if (selectedDay <= 8) {
            stringBuilder.append("0").append(selectedDay + 1).append(" ");
        } else {
            stringBuilder.append(selectedDay + 1).append(" ");
        }
        stringBuilder.append(hours[hourIndex]).append(":").append(minutes[minuteIndex]);
        selectedTime = stringBuilder.toString();
    }

    //刷新控件的日时间
    private void refreshDays() {
        // Rebuilds the day list for the chosen year and zero-based month. If the old day index no
        // longer fits, it moves to the last day. For example, with a new list of 30 entries, index
        // 30 becomes 29.
        days = DateOptions.getDayOptions(Integer.valueOf(years[yearIndex].replace("年", "")), monthIndex);
        dayWheel.setViewAdapter(new ArrayWheelAdapter(context, days));
        if (dayIndex >= days.length) {
            dayIndex = days.length - 1;
            dayWheel.setCurrentItem(dayIndex);
        } else {
            dayWheel.setCurrentItem(dayIndex);
        }
        formatSelectedTime(years[yearIndex], monthIndex, dayIndex);
    }

    //滚轮布局的刷新
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only a day change reformats directly. A change on any other wheel goes through
        // refreshDays, which rebuilds the day list and then reformats.
        int id = wheel.getId();
        if (id == R.id.wheelview_day) {
            dayIndex = newValue;
            formatSelectedTime(years[yearIndex], monthIndex, dayIndex);
        } else if (id == R.id.wheelview_month) {
            monthIndex = newValue;
            refreshDays();
        } else if (id == R.id.wheelview_year) {
            yearIndex = newValue;
            refreshDays();
        } else if (id == R.id.wheelview_hour) {
            hourIndex = newValue;
            refreshDays();
        } else if (id == R.id.wheelview_min) {
            minuteIndex = newValue;
            refreshDays();
        }
    }

    //底部点击取消和确认的处理
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.sure_tv) {
            // If the chosen minute is earlier than now, the dialog stays open so the user can
            // choose again. Cancel closes it without calling the listener.
            if (DateUtils.isMinuteBeforeNow(context, selectedTime)) {
                AppToast.showShort(context, "您选择的时间小于当前时间,请重新选择正确的时间!");
            } else {
                if (listener != null) {
                    listener.onDateSelected(selectedTime);
                }
                dismiss();
            }
        }
    }

    //选择日期的联动回调
    public interface DateSelectListener {
        /**
         * The date has the form built by formatSelectedTime, or it is initialDate when no wheel
         * was moved.
         */
        void onDateSelected(String date);
    }
}
