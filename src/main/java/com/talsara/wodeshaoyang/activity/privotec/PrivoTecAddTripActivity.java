/*
 * Collects a carpool trip and sends it through PrivotecRequestHelper.addTrip. initData reads the
 * user, kind and reward flag from the Intent. initWidget wires every control to onClick and starts
 * in single-trip mode. The picker callbacks write the shared fields startTime, startDate, endDate
 * and tripTime; submit reads them, and which ones it sends depends on repeatedly. submit opens a
 * progress dialog, and dispatchNetResponse closes it when the reply with code 70914 arrives.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.enums.PrivoTecAddType;

import org.json.JSONArray;

import java.util.Calendar;
import java.util.Locale;

import app.binding.PrivotecPublishFindmanBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

/**
 * Publishes a carpool trip: a driver looking for passengers (FINDMAN) or a passenger looking for a
 * car (FINDCAR). A single trip has one start time; a repeated trip runs on the chosen weekdays
 * between a start and an end date at the chosen time. The reply (70914) closes the screen on
 * success.
 */
public class PrivoTecAddTripActivity extends BaseTitleBarActivity2 {

    /**
     * Upper bound of the seat counter; tapping past it wraps back to 1.
     */
    public static final int MAX_SEATS = 6;

    public PrivotecPublishFindmanBinding binding;
    public String userId;
    public PrivoTecAddType addType;
    /**
     * Shows the housesellReleaseBatteryLy section when set.
     */
    public boolean rewardEnabled;

    /** 0: a single trip, 1: a repeated trip. */
    public int repeatedly;
    /**
     * Seat count for FINDMAN, rider count for FINDCAR; it starts at 1 and stays in 1..MAX_SEATS.
     */
    public int seats = 1;
    /**
     * Single-trip departure as "yyyy-MM-dd HH:mm", built from a date pick followed by a time pick.
     */
    public String startTime;
    /**
     * Repeated-trip bounds as "yyyy-MM-dd"; submit requires startDate not to be after endDate.
     */
    public String startDate;
    public String endDate;
    /**
     * Repeated-trip departure time as "HH:mm".
     */
    public String tripTime;

    public static void start34(Context context, String userId, PrivoTecAddType type, boolean enabled) {
        Intent intent = new Intent(context, PrivoTecAddTripActivity.class);
        intent.putExtra("userid", userId);
        // A null type is sent as FINDMAN's position, so the extra is always set.
        intent.putExtra("type", type == null ? PrivoTecAddType.FINDMAN.getPosition() : type.getPosition());
        intent.putExtra("enabled", enabled);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets callers start the screen from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = PrivotecPublishFindmanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userid");
        // A null result from fromPosition, or ALL, which is not a trip kind, falls back to
        // FINDMAN.
        addType = PrivoTecAddType.fromPosition(getIntent().getIntExtra("type", PrivoTecAddType.FINDMAN.getPosition()));
        if (addType == null || addType == PrivoTecAddType.ALL) {
            addType = PrivoTecAddType.FINDMAN;
        }
        rewardEnabled = getIntent().getBooleanExtra("enabled", false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(addType.getTitle());
        // The counter label reads free seats for a driver and number of riders for a passenger.
        binding.privotecPublishFindmanLeftcountLabel.setText(addType == PrivoTecAddType.FINDMAN ? "空余座位" : "乘车人数");
        binding.housesellReleaseBatteryLy.setVisibility(rewardEnabled ? View.VISIBLE : View.GONE);
        ViewStyles.applyTransparentBackground(binding.privotecPublishFindmanCommit);
        showSeats();
        // Every screen opens in single-trip mode, which hides the weekday and date rows.
        selectTripKind(0);

        binding.llSingleTrip.setOnClickListener(this);
        binding.llMultipleTrip.setOnClickListener(this);
        binding.privotecPublishFindmanStarttimeMain.setOnClickListener(this);
        binding.privotecPublishFindmanLeftcountMain.setOnClickListener(this);
        binding.tvStartDate.setOnClickListener(this);
        binding.tvEndDate.setOnClickListener(this);
        binding.privotecPublishFindmanCommit.setOnClickListener(this);
        // Weekday views have no handler of their own; onClick toggles their selected state, and
        // submit reads that state.
        for (TextView day : weekdays()) {
            day.setOnClickListener(this);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onClick(View v) {
        if (v == binding.llSingleTrip) {
            selectTripKind(0);
        } else if (v == binding.llMultipleTrip) {
            selectTripKind(1);
        } else if (v == binding.privotecPublishFindmanStarttimeMain) {
            // A single trip needs a full date and time, so the date pick chains into a time pick.
            // startTime is set only when both are chosen, so cancelling the time dialog changes
            // nothing.
            if (repeatedly == 0) {
                pickDate(new DateCallback() {
                    @Override
                    public void onDate(final String date) {
                        pickTime(new DateCallback() {
                            @Override
                            public void onDate(String time) {
                                startTime = date + " " + time;
                                binding.privotecPublishFindmanStarttime.setText(startTime);
                            }
                        });
                    }
                });
            } else {
                // A repeated trip takes only a time here, because its dates come from tvStartDate
                // and tvEndDate.
                pickTime(new DateCallback() {
                    @Override
                    public void onDate(String time) {
                        tripTime = time;
                        binding.privotecPublishFindmanStarttime.setText(time);
                    }
                });
            }
        } else if (v == binding.privotecPublishFindmanLeftcountMain) {
            // Each tap takes one more seat, from MAX_SEATS back to 1.
            seats = seats >= MAX_SEATS ? 1 : seats + 1;
            showSeats();
        } else if (v == binding.tvStartDate) {
            pickDate(new DateCallback() {
                @Override
                public void onDate(String date) {
                    startDate = date;
                    binding.tvStartDate.setText(date);
                }
            });
        } else if (v == binding.tvEndDate) {
            pickDate(new DateCallback() {
                @Override
                public void onDate(String date) {
                    endDate = date;
                    binding.tvEndDate.setText(date);
                }
            });
        } else if (v == binding.privotecPublishFindmanCommit) {
            submit();
        } else if (v instanceof TextView && weekdayIndex((TextView) v) >= 0) {
            v.setSelected(!v.isSelected());
        }
    }

    /**
     * Builds a new array on each call. Its Monday-to-Sunday order sets both weekdayIndex and the
     * numbers submit sends.
     */
    public final TextView[] weekdays() {
        return new TextView[]{binding.tvMonday, binding.tvTuesday, binding.tvWednesday, binding.tvThursday,
                binding.tvFriday, binding.tvSaturday, binding.tvSunday};
    }

    /** 0 for Monday to 6 for Sunday; -1 when view is no weekday. */
    public final int weekdayIndex(TextView view) {
        TextView[] days = weekdays();
        for (int i = 0; i < days.length; i++) {
            if (days[i] == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Switching kinds keeps both startTime and tripTime and shows the one for the new kind. A
     * value not yet picked is null, and setText(null) shows an empty field.
     */
    public final void selectTripKind(int kind) {
        repeatedly = kind;
        binding.ivSingleTrip.setSelected(kind == 0);
        binding.ivMultipleTrip.setSelected(kind == 1);
        binding.llCyclePeriod.setVisibility(kind == 1 ? View.VISIBLE : View.GONE);
        binding.llDate.setVisibility(kind == 1 ? View.VISIBLE : View.GONE);
        binding.privotecPublishFindmanStarttime.setText(kind == 0 ? startTime : tripTime);
    }

    public final void showSeats() {
        // Both views show the same count.
        binding.privotecPublishFindmanLeftcount.setText(String.valueOf(seats));
        binding.numberTv.setText(String.valueOf(seats));
    }

    /**
     * Checks the fields in screen order and stops with a toast at the first missing or bad one, so
     * at most one message appears per tap.
     */
    public final void submit() {
        String from = binding.privotecPublishFindmanStartaddress.getText().toString().trim();
        String to = binding.privotecPublishFindmanEndaddress.getText().toString().trim();
        String contact = binding.privotecPublishFindmanConact.getText().toString().trim();
        String mobile = binding.privotecPublishFindmanConactphone.getText().toString().trim();
        String remarks = binding.privotecPublishFindmanMark.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(from)) {
            AppToast.showWithAppContext("请填写出发地", 3000);
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(to)) {
            AppToast.showWithAppContext("请填写目的地", 3000);
            return;
        }
        // Holds the chosen weekdays as 1 (Monday) to 7 (Sunday). For example, Monday and Friday
        // selected gives [1,5]. A single trip sends it empty.
        JSONArray cycle = new JSONArray();
        if (repeatedly == 0) {
            if (TextTimeUtils.isEmptyOrNull(startTime)) {
                AppToast.showWithAppContext("请选择出发时间", 3000);
                return;
            }
        } else {
            TextView[] days = weekdays();
            for (int i = 0; i < days.length; i++) {
                if (days[i].isSelected()) {
                    cycle.put(i + 1);
                }
            }
            if (cycle.length() == 0) {
                AppToast.showWithAppContext("请选择出行周期", 3000);
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(startDate) || TextTimeUtils.isEmptyOrNull(endDate)) {
                AppToast.showWithAppContext("请选择开始和结束日期", 3000);
                return;
            }
            // A plain string compare is enough because pickDate zero-pads a fixed-width
            // yyyy-MM-dd, so month 9 is "09" and sorts before "10".
            if (startDate.compareTo(endDate) > 0) {
                AppToast.showWithAppContext("结束日期不能早于开始日期", 3000);
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(tripTime)) {
                AppToast.showWithAppContext("请选择出发时间", 3000);
                return;
            }
        }
        if (TextTimeUtils.isEmptyOrNull(contact)) {
            AppToast.showWithAppContext("请填写联系人", 3000);
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(mobile)) {
            AppToast.showWithAppContext("请填写联系电话", 3000);
            return;
        }
        // Stays up until dispatchNetResponse sees code 70914.
        showProgressDialog("正在提交数据...");
        // Fields that do not belong to the chosen kind go out as "". A single trip sends
        // startTime, and a repeated trip sends the dates, tripTime and cycle.
        PrivotecRequestHelper.addTrip(this, userId, addType.code, from, to, repeatedly == 0 ? startTime : "", seats,
                contact, mobile, remarks, "", repeatedly, repeatedly == 1 ? startDate : "",
                repeatedly == 1 ? endDate : "", repeatedly == 1 ? tripTime : "", cycle);
    }

    @Override
    public void dispatchNetResponse(String responseType, int notifyCode, String message, Object obj) {
        // Replies for other requests are ignored and leave the progress dialog up.
        if (notifyCode != 70914) {
            return;
        }
        cancelProgressDialog();
        // In this reply, "500" means the trip was published and "-1" means a network failure;
        // anything else shows the server's message.
        if ("500".equals(responseType)) {
            AppToast.showWithAppContext("发布成功", 3000);
            finish();
        } else if ("-1".equals(responseType)) {
            AppToast.showWithAppContext(Messages.networkError(), 3000);
        } else {
            AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
        }
    }

    /**
     * Used for both date and time picks, each delivering a formatted string.
     */
    interface DateCallback {
        void onDate(String value);
    }

    public final void pickDate(final DateCallback callback) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months start at 0, hence month + 1. March comes in as 2 and is
                // written "03", giving yyyy-MM-dd. The dialog opens on today.
                callback.onDate(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final void pickTime(final DateCallback callback) {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // 24-hour clock, zero-padded. For example, 9:05 gives "09:05". The dialog opens on
                // the current time.
                callback.onDate(String.format(Locale.US, "%02d:%02d", hour, minute));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }
}
