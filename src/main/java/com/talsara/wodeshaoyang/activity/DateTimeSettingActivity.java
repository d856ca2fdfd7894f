/*
 * Picks a date, and optionally a time, on scroll wheels and returns it as text. initData reads the
 * preset text, an hour-minute flag and a request code, and builds ten years from the current one
 * plus the hour and minute lists. initView fills the wheels, registers this activity as their
 * change listener and moves them to the preset or to today. Each change updates the matching index
 * field and rewrites birthdayTv, and month changes (or year changes while February is chosen)
 * rebuild the day list. Confirm runs a DateUtils check chosen by request code, then returns the
 * displayed text.
 */
package com.talsara.wodeshaoyang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import app.binding.DateTimeSettingBinding;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import app.wheel.adapter.ArrayWheelAdapter;

import app.wheel.listener.OnWheelChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能描述：日期时间选择
 */
@SuppressLint("NewApi")
public class DateTimeSettingActivity extends BaseTitleBarActivity2 implements OnWheelChangedListener {
    public DateTimeSettingBinding binding;

    /**
     * days stays null until updateDayCount first runs, and is replaced on each month change and on
     * each year change while February is selected.
     */
    public String[] years, months, days, hours, minutes;
    /**
     * These mirror the wheel positions, start at 0, change only in onChanged and feed
     * updateDateText.
     */
    public int yearIndex, monthIndex, dayIndex, hourIndex, minuteIndex;
    public String birthday;
    /**
     * Zero or less hides the hour and minute wheels and drops the time from the text; any positive
     * value shows both.
     */
    public int showHourMinute;

    /**
     * Chooses the confirm check: 101 uses checkDateRange, 2002 and 2003 use checkTimeExpired, and
     * any other value skips checking; the value is 0 when the extra is absent.
     */
    public int requestCode;
    /**
     * These serve as case labels in getDayNames. Final fields with constant initializers are
     * compile-time constants, which a switch label requires.
     */
    public final int dayCount28 = 28;
    public final int dayCount30 = 30;
    public final int dayCount29 = 29;
    public final int dayCount31 = 31;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = DateTimeSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar();
        // Without extras birthday is empty, so initView falls back to today, and the flag and
        // request code stay 0.
        if (getIntent().getExtras() != null) {
            birthday = getIntent().getExtras().getString("birthday", "");
            showHourMinute = getIntent().getExtras().getInt("isshowhm");
            requestCode = getIntent().getExtras().getInt("request_code");
        } else {
            birthday = "";
        }
        months = getResources().getStringArray(R.array.public_month);
        int currentYear = Integer.valueOf(currentYear());
        // The year list is the current year followed by the next nine. A preset year outside that
        // span matches nothing, so the year wheel is not moved.
        years = new String[10];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(currentYear + i);
        }
        hours = buildHours();
        minutes = buildMinutes();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
    }

    private void initTitleBar() {
        setTitle("选择日期");
        setRightTxt("确定");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // When the chosen check returns true, the screen stays open and nothing is
                // returned.
                if (requestCode == 101) {
                    if (DateUtils.checkDateRange(mActivity, binding.birthdayTv.getText().toString().trim())) {
                        return;
                    }
                } else if (requestCode == 2002) {
                    if (DateUtils.checkTimeExpired(mActivity, binding.birthdayTv.getText().toString().trim())) {
                        return;
                    }
                } else if (requestCode == 2003) {
                    if (DateUtils.checkTimeExpired(mActivity, binding.birthdayTv.getText().toString().trim())) {
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("birthday", binding.birthdayTv.getText().toString().trim());
                // The caller gets result code 841, not RESULT_OK, with the text under "birthday".
                setResult(841, intent);
                finish();
            }
        });
    }

    private void initView() {
        binding.yearWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, years));
        binding.monthWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, months));
        // The day wheel starts with 31 entries, matching January at month index 0. Month changes in
        // onWheelChanged replace that list.
        binding.dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, getDayNames(dayCount31)));
        binding.yearWheel.setAlpha(1.0f);
        binding.monthWheel.setAlpha(1.0f);
        binding.dayWheel.setAlpha(1.0f);
        binding.yearWheel.setVisibleItems(7);
        binding.monthWheel.setVisibleItems(7);
        binding.dayWheel.setVisibleItems(7);
        binding.yearWheel.addChangingListener(this);
        binding.monthWheel.addChangingListener(this);
        binding.dayWheel.addChangingListener(this);
        //判断是否要显示时分
        if (showHourMinute <= 0) {
            binding.hourWheel.setVisibility(View.GONE);
            binding.minWheel.setVisibility(View.GONE);
        } else {
            binding.hourWheel.setVisibility(View.VISIBLE);
            binding.minWheel.setVisibility(View.VISIBLE);
            binding.hourWheel.addChangingListener(this);
            binding.minWheel.addChangingListener(this);
            binding.hourWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, hours));
            binding.minWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, minutes));
            binding.hourWheel.setAlpha(1.0f);
            binding.minWheel.setAlpha(1.0f);
            binding.hourWheel.setVisibleItems(7);
            binding.minWheel.setVisibleItems(7);
        }
        //更新日期
        if (!birthday.isEmpty()) {
            if (showHourMinute <= 0) {
                String[] dayStrs = birthday.split("-");
                String year = dayStrs[0];
                for (int i = 0; i < years.length; i++) {
                    if (years[i].equals(year)) {
                        binding.yearWheel.setCurrentItem(i);
                        break;
                    }
                }
                binding.monthWheel.setCurrentItem(Integer.valueOf(dayStrs[1]) - 1);
                binding.dayWheel.setCurrentItem(Integer.valueOf(dayStrs[2]) - 1);
            } else {
                String[] dayStrs = birthday.split(" ");
                String[] day = dayStrs[0].split("-");
                String[] time = dayStrs[1].split(":");
                for (int i = 0; i < years.length; i++) {
                    if (years[i].equals(day[0])) {
                        binding.yearWheel.setCurrentItem(i);
                        break;
                    }
                }
                binding.monthWheel.setCurrentItem(Integer.valueOf(day[1]) - 1);
                binding.dayWheel.setCurrentItem(Integer.valueOf(day[2]) - 1);
                binding.hourWheel.setCurrentItem(Integer.valueOf(time[0]));
                binding.minWheel.setCurrentItem(Integer.valueOf(time[1]));
            }
        } else {
            // 设置年的当前值
            binding.yearWheel.setCurrentItem(0);
            // 设置月的当前值
            binding.monthWheel.setCurrentItem(getDateField("MM") - 1);
            // 设置日的当前值
            binding.dayWheel.setCurrentItem(getDateField("dd") - 1);
            // 设置时和分的当前值
            binding.hourWheel.setCurrentItem(getHour(new Date()));
            // Hour and minute positions equal the values themselves, since buildHours and
            // buildMinutes start at 0.
            binding.minWheel.setCurrentItem(getMinute(new Date()));
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int wheelId = wheel.getId();
        // The ids compared must be those of the wheel views in the layout; a wheel whose id
        // matches none changes nothing.
        if (wheelId == R.id.wheelview_day) {//日
            dayIndex = newValue;
            updateDateText(years[yearIndex], monthIndex, newValue, hourIndex, minuteIndex);
        } else if (wheelId == R.id.wheelview_month) {//月
            monthIndex = newValue;
            // A month change swaps in a new day list. If the old day index is past its end, such
            // as index 30 (the 31st) when moving to a 30-day month, the wheel moves to index 29.
            updateDayCount(newValue);
            binding.dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, days));
            if (dayIndex >= days.length) {
                binding.dayWheel.setCurrentItem(days.length - 1);
            } else {
                binding.dayWheel.setCurrentItem(dayIndex);
            }
            updateDateText(years[yearIndex], monthIndex, dayIndex, hourIndex, minuteIndex);
        } else if (wheelId == R.id.wheelview_year) {//年
            yearIndex = newValue;
            // Only February's length depends on the year, so other months keep their day list.
            // Going from a leap year to a common year with index 28 selected clamps it to 27.
            if (monthIndex == 1) {
                updateDayCount(monthIndex);
                binding.dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, days));
                binding.dayWheel.setCurrentItem(Math.min(dayIndex, days.length - 1));
            }
            updateDateText(years[newValue], monthIndex, dayIndex, hourIndex, minuteIndex);
        } else if (wheelId == R.id.wheelview_hour) {//时
            hourIndex = newValue;
            updateDateText(years[yearIndex], monthIndex, dayIndex, newValue, minuteIndex);
        } else if (wheelId == R.id.wheelview_min) {//分
            minuteIndex = newValue;
            updateDateText(years[yearIndex], monthIndex, dayIndex, hourIndex, newValue);
        }
    }

    /**
     * Formats the current time with the pattern and parses the result, so "MM" and "dd" give
     * 1-based values without leading zeros: "09" becomes 9.
     */
    public final int getDateField(String format) {
        return Integer.parseInt(new SimpleDateFormat(format).format(new Date(System.currentTimeMillis())));
    }

    /**
     * Returns null for any count other than 28 to 31; callers here pass only the four constants.
     */
    public final String[] getDayNames(int days) {
        String[] sDay = null;
        switch (days) {
            case dayCount28:
                sDay = mContext.getResources().getStringArray(R.array.day_of_month_28);
                break;
            case dayCount29:
                sDay = mContext.getResources().getStringArray(R.array.day_of_month_29);
                break;
            case dayCount30:
                sDay = mContext.getResources().getStringArray(R.array.day_of_month_30);
                break;
            case dayCount31:
                sDay = mContext.getResources().getStringArray(R.array.day_of_month_31);
                break;
        }
        return sDay;
    }

    /**
     * 构造时刻
     */
    public final String[] buildHours() {
        // Index i holds hour i, padded to two digits, with the 时 suffix, so a wheel position is
        // the hour itself.
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours[i] = "0" + i + "时";
            } else {
                hours[i] = i + "时";
            }
        }
        return hours;
    }

    /**
     * 构造分钟
     */
    public final String[] buildMinutes() {
        String[] minutes = new String[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes[i] = "0" + i + "分";
            } else {
                minutes[i] = i + "分";
            }
        }
        return minutes;
    }

    // 计算当前年份
    public final String currentYear() {
        return new SimpleDateFormat("yyyy").format(new java.util.Date());
    }

    /**
     * HOUR_OF_DAY gives 0 to 23 in the default time zone, matching the hour list indices.
     */
    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 更新日期
     */
    public final void updateDateText(String year, int month, int day, int hour, int min) {
        // Month and day arrive as 0-based indices and are shifted by one, with a leading zero
        // while the shifted value is below 10. Month 8 becomes "09", month 9 becomes "10" and day
        // 11 becomes "12". Hour 7 and minute 5 append " 07:05".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year).append("-");
        if (month <= 8) {
            stringBuilder.append("0").append(month + 1);
        } else {
            stringBuilder.append((month + 1));
        }
        stringBuilder.append("-");
        if (day <= 8) {
            stringBuilder.append("0").append((day + 1));
        } else {
            stringBuilder.append((day + 1));
        }
        if (showHourMinute <= 0) {
            binding.birthdayTv.setText(stringBuilder.toString());
        } else {
            stringBuilder.append(" ");
            if (hour < 10) {
                stringBuilder.append("0").append(hour);
            } else {
                stringBuilder.append(hour);
            }
            stringBuilder.append(":");
            if (min < 10) {
                stringBuilder.append("0").append(min);
            } else {
                stringBuilder.append(min);
            }
            binding.birthdayTv.setText(stringBuilder.toString());
        }
    }

    /**
     * 根据月计算，日的天数
     */
    public final void updateDayCount(int month) {
        // Month is a 0-based index: 1 is February, and 3, 5, 8 and 10 are April, June, September
        // and November with 30 days. Every other index gets 31.
        days = null;
        switch (month) {
            case 1:
                int year = Integer.parseInt(years[yearIndex]);
                // February gets 29 days when the selected year is a leap year.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    days = getDayNames(dayCount29);
                } else {
                    days = getDayNames(dayCount28);
                }
                break;
            case 3:
                days = getDayNames(dayCount30);
                break;
            case 5:
                days = getDayNames(dayCount30);
                break;
            case 8:
                days = getDayNames(dayCount30);
                break;
            case 10:
                days = getDayNames(dayCount30);
                break;
            default:
                days = getDayNames(dayCount31);
                break;
        }
    }
}
