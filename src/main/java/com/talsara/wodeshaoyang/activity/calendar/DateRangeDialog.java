/*
 * Shows a bottom-anchored calendar dialog for picking a start and end date, all passed around as
 * yyyy-MM-dd strings. The constructors store the allowed bounds, the initial selection and two
 * display flags. onCreate sizes the window, inflates the binding and then calls initCalendar, so
 * the binding exists before anything reads it. initCalendar hands the bounds to the calendar list
 * and registers a callback that overwrites startDate and endDate. The same callback refreshes the
 * header labels and the confirm button. The confirm button, or the callback itself when
 * hideConfirm is set, reports those shared fields to DateSelectListener and then dismisses the
 * dialog.
 */
package com.talsara.wodeshaoyang.activity.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.NetworkDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.binding.SelectDateDialogBinding;

import app.util.DrawableFactory;

import app.util2.NavigationBarUtils;

import app.util2.TextTimeUtils;

/**
 * dispatchNetResponse is empty, so the networking base class contributes no behaviour to this
 * dialog.
 */
public class DateRangeDialog extends NetworkDialog {

    private Context context;
    /**
     * startDate and endDate start as the caller's initial selection. Each calendar tap replaces
     * them, and the confirm button reads them, so at any moment they hold the current selection.
     */
    private String minDate, maxDate, startDate, endDate;
    private SelectDateDialogBinding binding;
    /**
     * Built once in initCalendar from the device clock. They are compared with String.equals, so a
     * date gets the today or tomorrow label only if its text matches character for character.
     */
    private StringBuilder todayText;
    private StringBuilder tomorrowText;
    private DateSelectListener listener;
    private GradientDrawable grayBackground;
    private GradientDrawable whiteBackground;
    private int textColor;
    private int mainColor;
    /**
     * When showNights is false, selectDateLl is hidden and a single start date is enough to enable
     * confirm. When hideConfirm is true, the confirm button is hidden and a calendar tap confirms
     * at once.
     */
    private boolean showNights = true;
    private boolean hideConfirm = false;

    /**
     * Keeps the field defaults: the night count is shown and the confirm button is visible.
     */
    public DateRangeDialog(Context mContext, String minDate, String maxDate, String startDate, String endDate, DateSelectListener listener) {
        super(mContext, R.style.Theme_Light_NoTitle_Dialog);
        this.context = mContext;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.listener = listener;
    }

    /**
     * Same as the shorter constructor, but lets the caller set both display flags, which
     * initCalendar and onCreate read later.
     */
    public DateRangeDialog(Context mContext, String minDate, String maxDate, String startDate, String endDate, boolean showNights,
                           boolean hideConfirm, DateSelectListener listener) {
        super(mContext, R.style.Theme_Light_NoTitle_Dialog);
        this.context = mContext;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.showNights = showNights;
        this.hideConfirm = hideConfirm;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int white = Color.parseColor("#FFFFFF");
        int lightGray = Color.parseColor("#F1F1F1");
        // Converts 5dp to pixels with the application context. The result becomes the corner
        // radius of both rounded backgrounds built below.
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
        mainColor = Color.parseColor("#FD5102");
        textColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);
        float cornerRadius = radius;
        whiteBackground = DrawableFactory.createRoundDrawable(white, 0, white, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        grayBackground = DrawableFactory.createRoundDrawable(lightGray, 0, lightGray, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);


        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 宽度铺满，高度600dp，底部弹出
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed in dp and converted for this context, so the sheet keeps the same
        // physical size on any screen density.
        lp.height = NavigationBarUtils.dpToPx(context, 600.0F);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Touches outside the sheet do not close it. closeIv, confirm and the auto-confirm path in
        // the calendar callback each call dismiss explicitly.
        setCanceledOnTouchOutside(false);
        // Must run before initCalendar, because that method reads binding.calendarList and the
        // label views.
        binding = SelectDateDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //初始化
        initCalendar();

        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no end date the range collapses to one day. For example, a start on the 3rd
                // becomes 3rd to 3rd, so countNights reports 0.
                if (TextTimeUtils.isEmptyOrNull(endDate)) {
                    endDate = startDate;
                }
                // The remarks are read back from the label views, so they carry whatever text the
                // last selection or the initial display put there.
                listener.onConfirm(startDate, binding.startDateRemarkTv.getText().toString().trim(), endDate, binding.endDateRemark.getText().toString().trim(), countNights(startDate, endDate));
                dismiss();
            }
        });

        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Without a visible button, the only way to report a choice is the immediate onConfirm
        // inside the calendar callback.
        if (hideConfirm) {
            binding.confirmTv.setVisibility(View.GONE);
        }

        if (!showNights) {
            binding.selectDateLl.setVisibility(View.GONE);
            binding.confirmTv.setText("确定");
        }

    }

    @Override
    public void dispatchNetResponse(String url, int code, String errorBody, Object data) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * An empty start returns 0 and an empty end returns 1. Otherwise the start moves forward one
     * calendar day at a time until it is no longer before the end. For example, 3rd to 5th goes 3
     * to 4 (count 1), then 4 to 5 (count 2), then stops, giving 2. An end on or before the start
     * gives 0. Text that does not parse is rethrown as an unchecked RuntimeException.
     */
    public int countNights(String startDate, String endDate) {
        if (TextTimeUtils.isEmptyOrNull(startDate)) {
            return 0;
        }
        if (TextTimeUtils.isEmptyOrNull(endDate)) {
            return 1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = format.parse(startDate);
            Date end = format.parse(endDate);

            // 计算两个日期之间的天数差
            int count = 0;
            while (start.before(end)) {
                // Adding DAY_OF_MONTH through Calendar keeps the time of day, and the default time
                // zone applies.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(start);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                start = calendar.getTime();
                count++;
            }

            return count;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses the text and maps Calendar.DAY_OF_WEEK to a Chinese weekday label. DAY_OF_WEEK only
     * takes the seven constants matched here, so the empty default is not reached for parsed
     * input. A parse failure is rethrown as RuntimeException.
     */
    public String getWeekdayName(String dateText) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(dateText);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int wday = calendar.get(Calendar.DAY_OF_WEEK);
            String weekdayName;
            switch (wday) {
                case Calendar.SUNDAY:
                    weekdayName = "周日";
                    break;
                case Calendar.MONDAY:
                    weekdayName = "周一";
                    break;
                case Calendar.TUESDAY:
                    weekdayName = "周二";
                    break;
                case Calendar.WEDNESDAY:
                    weekdayName = "周三";
                    break;
                case Calendar.THURSDAY:
                    weekdayName = "周四";
                    break;
                case Calendar.FRIDAY:
                    weekdayName = "周五";
                    break;
                case Calendar.SATURDAY:
                    weekdayName = "周六";
                    break;
                default:
                    weekdayName = "";
            }
            return weekdayName;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the today and tomorrow strings, initialises the calendar list and installs the
     * selection callback. It then fills the header once from the constructor's dates. It relies on
     * binding already being inflated.
     */
    public final void initCalendar() {
        todayText = new StringBuilder();
        tomorrowText = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int mTH = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        // Month and day both get a leading zero below 10. A date string is labelled 今天 or 明天
        // only when it is written in exactly this form.
        todayText.append(y).append("-").append(mTH < 10 ? "0" : "").append(mTH).append("-").append(d < 10 ? "0" : "").append(d);
        // Adding a day lets Calendar roll the month and year. On the last day of December, ny,
        // nmTH and nd become the next year, 1 and 1, which are padded to 01 and 01.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int ny = calendar.get(Calendar.YEAR);
        int nmTH = calendar.get(Calendar.MONTH) + 1;
        int nd = calendar.get(Calendar.DAY_OF_MONTH);
        tomorrowText.append(ny).append("-").append(nmTH < 10 ? "0" : "").append(nmTH).append("-").append(nd < 10 ? "0" : "").append(nd);
        // The list receives the same flags as the dialog, and its selection reaches this dialog
        // only through the listener registered next.
        binding.calendarList.init(context, minDate, maxDate, startDate, endDate, showNights, hideConfirm);
        binding.calendarList.setOnDateSelected(new CalendarList.OnDateSelectedListener() {
            @Override
            public void onDatesSelected(String start, String end) {
                startDate = start;
                endDate = end;
                // Auto-confirm sends empty remarks and a fixed night count of 1, whatever range
                // was tapped.
                if (hideConfirm) {
                    listener.onConfirm(startDate, "", endDate, "", 1);
                    dismiss();
                } else if (!TextTimeUtils.isEmptyOrNull(startDate) && !TextTimeUtils.isEmptyOrNull(endDate)) {
                    GradientDrawable drawable = new GradientDrawable();//创建drawable
                    drawable.setCornerRadius(60);
                    drawable.setColor(Color.parseColor("#FF265FF4"));
                    binding.confirmTv.setBackgroundDrawable(drawable);
                    binding.confirmTv.setEnabled(true);

                    binding.startDateTv.setText(formatMonthDay(startDate));
                    binding.startDateTv.setTextSize(18);
                    binding.startDateTv.setTextColor(Color.parseColor("#FF1A1A1B"));
                    // Remark priority is today, then tomorrow, then the weekday name.
                    if (startDate.equals(todayText.toString())) {
                        binding.startDateRemarkTv.setText("今天");
                    } else if (startDate.equals(tomorrowText.toString())) {
                        binding.startDateRemarkTv.setText("明天");
                    } else {
                        binding.startDateRemarkTv.setText(getWeekdayName(startDate));
                    }
                    binding.startDateRemarkTv.setVisibility(View.VISIBLE);

                    binding.endDateTv.setText(formatMonthDay(endDate));
                    binding.endDateTv.setTextSize(18);
                    binding.endDateTv.setTextColor(Color.parseColor("#FF1A1A1B"));
                    if (endDate.equals(todayText.toString())) {
                        binding.endDateRemark.setText("今天");
                    } else if (endDate.equals(tomorrowText.toString())) {
                        binding.endDateRemark.setText("明天");
                    } else {
                        // end is the callback argument, which was just copied into endDate, so
                        // both hold the same value here.
                        binding.endDateRemark.setText(getWeekdayName(end));
                    }
                    binding.endDateRemark.setVisibility(View.VISIBLE);
                    if (showNights) {
                        // The button text embeds the computed count. For example, 3rd to 5th shows
                        // 确认2晚.
                        binding.confirmTv.setText("确认" + countNights(startDate, endDate) + "晚");
                    }
                } else {
                    // Only one end, or neither, is chosen. Each side independently shows either
                    // its date with a remark or the gray 请选择日期 placeholder.
                    if (!TextTimeUtils.isEmptyOrNull(startDate)) {
                        binding.startDateTv.setText(formatMonthDay(startDate));
                        binding.startDateTv.setTextSize(18);
                        binding.startDateTv.setTextColor(Color.parseColor("#FF1A1A1B"));
                        if (startDate.equals(todayText.toString())) {
                            binding.startDateRemarkTv.setText("今天");
                        } else if (startDate.equals(tomorrowText.toString())) {
                            binding.startDateRemarkTv.setText("明天");
                        } else {
                            binding.startDateRemarkTv.setText(getWeekdayName(startDate));
                        }
                        binding.startDateRemarkTv.setVisibility(View.VISIBLE);
                    } else {
                        binding.startDateTv.setText("请选择日期");
                        binding.startDateTv.setTextSize(14);
                        binding.startDateTv.setTextColor(Color.parseColor("#FFCDCFD3"));
                        binding.startDateRemarkTv.setVisibility(View.GONE);
                    }


                    if (!TextTimeUtils.isEmptyOrNull(endDate)) {
                        binding.endDateTv.setText(endDate);
                        binding.endDateTv.setTextSize(18);
                        binding.endDateTv.setTextColor(Color.parseColor("#FF1A1A1B"));
                        if (endDate.equals(todayText.toString())) {
                            binding.endDateRemark.setText("今天");
                        } else if (endDate.equals(tomorrowText.toString())) {
                            binding.endDateRemark.setText("明天");
                        } else {
                            binding.endDateRemark.setText(getWeekdayName(end));
                        }
                        binding.endDateRemark.setVisibility(View.VISIBLE);
                    } else {
                        binding.endDateTv.setText("请选择日期");
                        binding.endDateTv.setTextSize(14);
                        binding.endDateTv.setTextColor(Color.parseColor("#FFCDCFD3"));
                        binding.endDateRemark.setVisibility(View.GONE);
                    }

                    // With nights shown, a partial range leaves the button gray, disabled and
                    // reading 0 nights. Without nights, the button stays enabled, and the confirm
                    // handler copies startDate into an empty endDate.
                    GradientDrawable drawable = new GradientDrawable();//创建drawable
                    drawable.setCornerRadius(60);
                    if (showNights) {
                        drawable.setColor(Color.parseColor("#FFCDCFD3"));
                        binding.confirmTv.setBackgroundDrawable(drawable);
                        binding.confirmTv.setText("确认" + 0 + "晚");
                        binding.confirmTv.setEnabled(false);
                    } else {
                        drawable.setColor(Color.parseColor("#FF265FF4"));
                        binding.confirmTv.setBackgroundDrawable(drawable);
                        binding.confirmTv.setEnabled(true);
                    }
                }

            }
        });

        //初始化日期显示
        if (!TextTimeUtils.isEmptyOrNull(startDate) && !TextTimeUtils.isEmptyOrNull(endDate)) {
            // The initial header is drawn only when the caller supplied both dates. Otherwise the
            // views keep whatever the layout defines until the first calendar tap.
            GradientDrawable drawable = new GradientDrawable();//创建drawable
            drawable.setCornerRadius(60);
            drawable.setColor(Color.parseColor("#FF265FF4"));
            binding.confirmTv.setBackgroundDrawable(drawable);
            binding.confirmTv.setEnabled(true);
            binding.startDateTv.setText(formatMonthDay(startDate));
            binding.startDateTv.setTextSize(18);
            binding.startDateTv.setTextColor(Color.parseColor("#FF1A1A1B"));
            if (startDate.equals(todayText.toString())) {
                binding.startDateRemarkTv.setText("今天");
            } else if (startDate.equals(tomorrowText.toString())) {
                binding.startDateRemarkTv.setText("明天");
            } else {
                binding.startDateRemarkTv.setText(getWeekdayName(startDate));
            }
            binding.startDateRemarkTv.setVisibility(View.VISIBLE);
            binding.endDateTv.setText(formatMonthDay(endDate));
            binding.endDateTv.setTextSize(18);
            binding.endDateTv.setTextColor(Color.parseColor("#FF1A1A1B"));
            if (endDate.equals(todayText.toString())) {
                binding.endDateRemark.setText("今天");
            } else if (endDate.equals(tomorrowText.toString())) {
                binding.endDateRemark.setText("明天");
            } else {
                binding.endDateRemark.setText(getWeekdayName(endDate));
            }
            binding.endDateRemark.setVisibility(View.VISIBLE);
            if (showNights) {
                binding.confirmTv.setText("确认" + countNights(startDate, endDate) + "晚");
            }
        }


    }


    /**
     * Splits on hyphens and needs exactly three parts. It returns the month and day text as
     * written, keeping leading zeros, so 05 and 03 give 05月03日. Any other shape returns an empty
     * string, and a null argument throws NullPointerException from split.
     */
    public String formatMonthDay(String date) {
        String[] parts = date.split("-");
        if (parts.length == 3) {
            return parts[1] + "月" + parts[2] + "日";
        } else
            return "";
    }

    /**
     * The remarks are the label texts at confirm time, or empty on auto-confirm. nights comes from
     * countNights, or is the constant 1 on auto-confirm.
     */
    public interface DateSelectListener {
        void onConfirm(String startDate, String startRemark, String endDate, String endRemark, int nights);
    }
}
