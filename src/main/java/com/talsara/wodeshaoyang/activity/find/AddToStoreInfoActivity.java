/*
 * Lets the user enter a contact name, phone number and store-visit time, and returns them to the
 * calling fragment as an OrderToStoreEntity. openForResult passes an optional existing entity plus
 * opening hours and a rest period. fillForm pre-fills the form from that entity or from the saved
 * login user and picks or restores a time. The time is chosen in a two-wheel dialog. Its date list
 * comes from DateUtils, and its hourly slots come from buildTimeSlots, which clips them to the
 * opening hours and removes the rest period through filterTimeSlots. dateIndex and timeIndex are
 * shared state read and moved by several of these steps.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.binding.AddToStoreInfoBinding;
import app.strings.CartMessages;
import app.strings.Messages;
import app.util.AppToast;
import app.util.PhoneUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.wheel.adapter.ArrayWheelAdapter;
import app.wheel.adapter.WheelAdapter;
import app.wheel.listener.OnWheelChangedListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.order.OrderToStoreEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddToStoreInfoActivity extends BaseTitleBarActivity2 {

    public String fromTime;
    public String toTime;
    public String restFromTime;
    public String restToTime;
    /**
     * Number of consecutive dates, counted from the current date, offered on the date wheel.
     */
    public int dayCount = 30;
    public String selectedDate;
    public String selectedTime;
    /**
     * Committed wheel positions. They seed the wheels when the dialog opens and change when a
     * choice is confirmed, or when applyDefaultTime, restoreIndexes or filterTimeSlots move them.
     */
    public int dateIndex;
    public int timeIndex;
    public OrderToStoreEntity toStoreEntity;
    /**
     * Positions the wheels are currently on. They become dateIndex and timeIndex only after the
     * confirm button accepts the choice.
     */
    public int pendingDateIndex;
    public int pendingTimeIndex;
    public AddToStoreInfoBinding binding;

    public static void openForResult(Fragment fragment, OrderToStoreEntity entity, String
            fromTime, String toTime, String restFromTime, String restToTime, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AddToStoreInfoActivity.class);

        intent.putExtra("tostoreentity", entity);

        intent.putExtra("fromTime", fromTime);
        intent.putExtra("toTime", toTime);
        // Stored under "restFormTime", the same key initData reads, so the two must change
        // together.
        intent.putExtra("restFormTime", restFromTime);
        intent.putExtra("restToTime", restToTime);

        fragment.startActivityForResult(intent, requestCode);
    }

    private void initTitleBar(){
        setTitle(getString(R.string.title_tostore));
        setRightTxt("确定");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                softHideDimmiss();
                // submit returns early on invalid input and leaves the screen open; on valid input
                // it sets the result and finishes.
                submit();
            }
        });
    }
    /**
     * 根据时间选择回显天数和时间
     * @param formatTime
     */
    public final void restoreIndexes(String formatTime){

        // Date entries are compared whole against the first two space-separated tokens of
        // formatTime, so formatTime needs at least three tokens: two for the date entry and one
        // for the time slot.
        String[] weeks = DateUtils.formatConsecutiveDates(new Date(), dayCount, "yyyy-MM-dd", true);
        String[] day = buildTimeSlots(fromTime, toTime);
        String[] timeSplit = formatTime.split(" ");
        String date = timeSplit[0] + " " + timeSplit[1];

        // If no entry matches, dateIndex and timeIndex keep their earlier values.
        for(int i = 0; i < weeks.length; i++) {
            String w = weeks[i];

            if(w.equals(date)) {
                dateIndex = i;
                break;
            }
        }
        for(int i = 0; i < day.length; i++) {
            String l = day[i];
            if(l.equals(timeSplit[2])) {
                timeIndex = i;
                break;
            }
        }

    }

    /**
     * Starts at the committed indexes and walks forward one slot at a time, rolling over to the
     * next date after the last slot. It stops once DateUtils.isDateTimeNotPast returns false for
     * the candidate and then shows the result in the time label. The walk is capped at as many
     * steps as there are slots.
     */
    public final void applyDefaultTime() {
        String[] weeks = DateUtils.formatConsecutiveDates(new Date(), dayCount, "yyyy-MM-dd", true);
        String[] day = buildTimeSlots(fromTime, toTime);
        selectedDate = weeks[dateIndex];
        for (int i = 0; i < day.length; i++) {
            selectedTime = day[timeIndex];
            // Only the first space-separated token of the date entry is joined with the slot time,
            // such as that token plus " 14:00".
            if (!DateUtils.isDateTimeNotPast(weeks[dateIndex].split(" ")[0] + " " + selectedTime)) {
                selectedDate = weeks[dateIndex];
                break;
            } else {
                timeIndex++;
                if (timeIndex >= day.length) {
                    dateIndex++;
                    timeIndex = 0;
                }
            }
        }
        binding.tvStoreTime.setText(selectedDate + " " + selectedTime);
    }

    /**
     * A passed entity fills the fields directly. Without one, the saved login user's mobile and
     * nickname prefill the form and a default time is picked.
     */
    public final void fillForm() {
        if (toStoreEntity != null) {
            binding.etPhone.setText(toStoreEntity.getPhone());
            binding.etContacts.setText(toStoreEntity.getContacts());
            binding.tvStoreTime.setText(toStoreEntity.getToStoreTime());
            // With a positive group type, an empty getGbuyUseTime hides the time row. Otherwise an
            // unset store time gets a default, and a set one restores the wheel positions.
            if (toStoreEntity.getGroupType() > 0) {
                if (TextTimeUtils.isEmptyOrNull(toStoreEntity.getGbuyUseTime()))    {
                    binding.layoutStoreTime.setVisibility(View.GONE);
                } else {
                    binding.layoutStoreTime.setVisibility(View.VISIBLE);
                    if (toStoreEntity.getToStoreTime() == null) {
                        applyDefaultTime();
                    } else {
                        restoreIndexes(toStoreEntity.getToStoreTime());
                    }
                }
            } else {
                // Without a group type, getToStoreTime goes straight to restoreIndexes, so it must
                // already hold the three-token form.
                restoreIndexes(toStoreEntity.getToStoreTime());
            }
        } else {
            LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if(user != null && !TextUtils.isEmpty(user.mobile)){
                binding.etPhone.setText(user.mobile);
            }
            if(user != null && !TextUtils.isEmpty(user.nickname)){
                binding.etContacts.setText(user.nickname);
                // A nickname equal to the mobile number is cleared, which leaves the contact field
                // empty.
                if (user.nickname.equals(user.mobile)) {
                    binding.etContacts.setText("");
                }
            }
            applyDefaultTime();
        }
    }

    /**
     * Turns an opening window given as "HH:mm" strings into whole-hour "HH:00" slots and passes
     * them to filterTimeSlots. A start with non-zero minutes is rounded up to the next hour, while
     * the end hour is used as is.
     */
    public final String[] buildTimeSlots(String fst, String sec) {
        String F = "0";
        // If either bound is null or empty, all 24 slots from 00:00 to 23:00 are produced.
        if((fst == null || fst.isEmpty()) || (sec == null || sec.isEmpty())) {
            String[] fourHoursConds = new String[24];
            for (int i = 0; i < fourHoursConds.length; i++) {
                if (i < 10) {
                    fourHoursConds[i] = F + i + ":00";
                } else {
                    fourHoursConds[i] = i + ":00";
                }
            }
            return filterTimeSlots(fourHoursConds);
        }

        String fstTime = fst;
        String secTime = sec;
        // Removing the colons makes the times comparable numbers: "22:30" becomes 2230 and "02:00"
        // becomes 200, so a larger start means the window passes midnight.
        fst = fst.replaceAll(":", "");
        sec = sec.replaceAll(":", "");
        Integer first = Integer.valueOf(fst.trim());
        Integer second = Integer.valueOf(sec.trim());
        if(first > second) { //不同一天
            String[] f = fstTime.split(":");
            int fstNum = Integer.valueOf(f[0]);
            int fstmin = Integer.valueOf(f[1]);
            if(fstmin > 0) {
                fstNum++;
            }
            String[] s = secTime.split(":");
            int secNum = Integer.valueOf(s[0]);
            // Overnight example: "22:30" to "02:00" gives fstNum 23 and secNum 2, so fcount is 24
            // - 23 + 2 + 1 = 4. The first loop fills 00:00 to 03:00, and the second overwrites
            // index 3 with 23:00, giving 00:00, 01:00, 02:00, 23:00.
            int fcount = 24 - fstNum + secNum + 1;
            String[] fourHoursConds = new String[fcount];
            for(int i = 0; i <= (secNum + 1) && i < fcount; i++) {
                if(i < 10){
                    fourHoursConds[i] = F + i + ":00";
                } else {
                    fourHoursConds[i] = i + ":00";
                }
            }
            // Evening hours are placed after the morning ones, starting at index secNum + 1, and
            // the loop stops once the array is full.
            for(int i = 0; i <= (23 - fstNum); i++) {
                int fch = fstNum + i;
                int lst = i + secNum + 1;
                if(lst >= fcount) break;
                if(fch < 10){
                    fourHoursConds[lst] = F + fch + ":00";
                } else {
                    fourHoursConds[lst] = fch + ":00";
                }
            }
            return filterTimeSlots(fourHoursConds);
        } else { //同一天
            String[] f = fstTime.split(":");
            int fstNum = Integer.valueOf(f[0]);
            int fstmin = Integer.valueOf(f[1]);
            if(fstmin > 0) {
                fstNum++;
            }
            String[] s = secTime.split(":");
            int secNum = Integer.valueOf(s[0]);
            // Same-day example: "09:00" to "18:00" gives fstNum 9 and secNum 18, so the absolute
            // difference is 9 and ten slots from 09:00 to 18:00 are produced, both ends included.
            int l = fstNum - secNum;
            int fcount = Math.abs(l) + 1;
            String[] fourHoursConds = new String[Math.abs(fcount)];
            for (int i = 0; i <= Math.abs(l); i++) {
                if(fstNum < 10) {
                    fourHoursConds[i] = F + fstNum + ":00";
                } else {
                    if(i >= fcount) break;
                    fourHoursConds[i] = fstNum + ":00";
                }
                fstNum++;
            }
            return filterTimeSlots(fourHoursConds);
        }
    }

    /**
     * Opens a dialog with a date wheel and a time wheel set to the committed indexes. Confirm
     * accepts the choice only when the date and time check passes. Cancel closes the dialog
     * without touching dateIndex or timeIndex.
     */
    public final void showTimeDialog() {
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.csl_to_store_order_time, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        // The custom layout replaces the window's content, so this call follows show().
        alertDialog.getWindow().setContentView(root);

        TextView cancel = (TextView) root.findViewById(R.id.cancel_btn);
        TextView submit = (TextView) root.findViewById(R.id.submit_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sd = selectedDate;
                String[] sds = sd.split(" ");
                // When the entity carries a getGbuyUseTime value, DateUtils.isWithinWindow
                // decides; otherwise DateUtils.isDateTimeNotPast does. A true result shows the
                // time-unavailable toast and keeps the dialog open.
                if (toStoreEntity != null && !TextTimeUtils.isEmptyOrNull(toStoreEntity.getGbuyUseTime())){
                    if (DateUtils.isWithinWindow(sds[0] + " " + selectedTime, toStoreEntity.getGbuyUseTime())) {
                        AppToast.showShort(AddToStoreInfoActivity.this, CartMessages.timeUnavailable());
                    } else {
                        binding.tvStoreTime.setText(selectedDate + " " + selectedTime);
                        // The pending wheel positions are copied into the committed indexes only
                        // on acceptance.
                        dateIndex = pendingDateIndex;
                        timeIndex = pendingTimeIndex;
                        alertDialog.dismiss();
                    }
                } else {
                    if (DateUtils.isDateTimeNotPast(sds[0] + " " + selectedTime)) {
                        AppToast.showShort(AddToStoreInfoActivity.this, CartMessages.timeUnavailable());
                    } else {
                        binding.tvStoreTime.setText(selectedDate + " " + selectedTime);
                        dateIndex = pendingDateIndex;
                        timeIndex = pendingTimeIndex;
                        alertDialog.dismiss();
                    }
                }
            }
        });

        String[] weeks = DateUtils.formatConsecutiveDates(new Date(), dayCount, "yyyy-MM-dd", true);
        // The selection and pending positions start at the first entries and change only when a
        // wheel reports a change.
        selectedDate = weeks[0];
        pendingDateIndex = 0;
        WheelView wvAlarm = (WheelView) root.findViewById(R.id.wheelview_week);
        WheelView wvDay = (WheelView) root.findViewById(R.id.wheelview_day);
        WheelAdapter weekAdapter = new ArrayWheelAdapter(this, weeks);
        weekAdapter.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 15.0F)));
        wvAlarm.setViewAdapter(weekAdapter);
        // buildTimeSlots can move timeIndex through filterTimeSlots, so it runs before the wheels
        // are positioned at the end of this method.
        String[] day = buildTimeSlots(fromTime, toTime);
        selectedTime = day[0];
        pendingTimeIndex = 0;
        WheelAdapter dayAdapter = new ArrayWheelAdapter(this, day);
        dayAdapter.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 15.0F)));
        wvDay.setViewAdapter(dayAdapter);
        // One listener serves both wheels, and onChanged tells them apart by view id.
        WheelChangeListener listener = new WheelChangeListener(weeks, day);
        wvAlarm.addChangedListener(listener);
        wvDay.addChangedListener(listener);
        wvAlarm.setAlpha(1);
        wvDay.setAlpha(1);
        wvAlarm.setVisibleItems(7); // 显示个数
        wvDay.setVisibleItems(7); // 显示个数
        wvAlarm.setCurrentItem(dateIndex);
        wvDay.setCurrentItem(timeIndex);
    }

    public class WheelChangeListener implements OnWheelChangedListener {
        public String[] weekValues;
        public String[] dayValues;

        public WheelChangeListener(String[] weekValues, String[] dayValues) {
            this.weekValues = weekValues;
            this.dayValues = dayValues;
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            int id = wheel.getId();
            if(id == R.id.wheelview_week) {
                selectedDate = weekValues[newValue];
                pendingDateIndex = (newValue);
            } else if (id == R.id.wheelview_day) {
                selectedTime = dayValues[newValue];
                pendingTimeIndex = (newValue);
            }
        }
    }

    /**
     * When both rest bounds are given, drops the slots inside the rest period, comparing times as
     * numbers without colons. For a rest period of 12:00 to 14:00 and slots 09:00 to 18:00, the
     * kept slots are 09:00, 10:00, 11:00 and 14:00 to 18:00, since the rest start is removed and
     * the rest end is kept.
     */
    public final String[] filterTimeSlots(String[] slots) {
        List<String> resultList = new ArrayList<>();
        if(!TextTimeUtils.isEmptyOrNull(restFromTime) && !TextTimeUtils.isEmptyOrNull(restToTime)) {
            int rf = Integer.valueOf(restFromTime.replace(":", ""));
            int rt = Integer.valueOf(restToTime.replace(":", ""));
                for(int i = 0; i < slots.length; i++) {
                    int slt = Integer.valueOf(slots[i].replace(":", ""));
                    if(rf < rt) {
                        if((rf > slt) || (rt <= slt)) {
                            resultList.add(slots[i]);
                        }
                    } else if(rf > rt) {
                        if((rf > slt) && (rt <= slt)) {
                            resultList.add(slots[i]);
                        }
                    }
                }

        }
        // An empty result, whether because no rest period was given or because every slot was
        // removed, returns the unfiltered slots instead.
        if(resultList.size() > 0) {
            // While both indexes are still zero, timeIndex moves to the first slot for which
            // DateUtils.isTimeNotBeforeNow returns true, counted in the array that is returned.
            if (dateIndex == 0 && timeIndex == 0) {
                for (int i = 0; i < resultList.size(); i++) {
                    String time = resultList.get(i);
                    if (DateUtils.isTimeNotBeforeNow(time)) {
                        timeIndex = i;
                        break;
                    }
                }
            }
            return resultList.toArray(new String[resultList.size()]);
        } else {
            if (dateIndex == 0 && timeIndex == 0) {
                for (int i = 0; i < slots.length; i++) {
                    String time = slots[i];
                    if (DateUtils.isTimeNotBeforeNow(time)) {
                        timeIndex = i;
                        break;
                    }
                }
            }
            return slots;
        }
    }

    @Override
    public void initData() {
        super.initData();
        toStoreEntity = (OrderToStoreEntity) getIntent().getExtras().getSerializable("tostoreentity");
        fromTime = getIntent().getExtras().getString("fromTime");
        toTime = getIntent().getExtras().getString("toTime");
        restFromTime = getIntent().getExtras().getString("restFormTime");
        restToTime = getIntent().getExtras().getString("restToTime");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        fillForm();
        binding.layoutStoreTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });
    }

    @Override
    public void setRootView() {
        binding = AddToStoreInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    /**
     * Requires a non-blank contact and a non-empty phone that passes PhoneUtils.isAlwaysValidText.
     * It then returns a new entity under "entity" with result code 261, taking the time label
     * exactly as shown.
     */
    public void submit(){
        String toStoreTime = binding.tvStoreTime.getText().toString();
        String toStoreName = binding.etContacts.getText().toString().trim();
        String toStorePhone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(toStoreName)) {
            AppToast.showShort(this, Messages.contactRequired());
            return;
        }

        if (toStorePhone.isEmpty()) {
            AppToast.showShort(this, Messages.phoneNumberRequired());
            return;
        }

        if (!PhoneUtils.isAlwaysValidText(toStorePhone)) {
            AppToast.showShort(this, Messages.invalidPhoneNumber());
            return;
        }
        OrderToStoreEntity toStoreEntity1 = new OrderToStoreEntity();
        toStoreEntity1.setContacts(toStoreName);
        toStoreEntity1.setPhone(toStorePhone);
        toStoreEntity1.setToStoreTime(toStoreTime);
        // Group type and use time are copied from the incoming entity, so the caller gets them
        // back unchanged.
        if(toStoreEntity != null){
            toStoreEntity1.setGroupType(toStoreEntity.getGroupType());
            toStoreEntity1.setGbuyUseTime(toStoreEntity.getGbuyUseTime());
        }
        Intent i = new Intent();
        i.putExtra("entity", toStoreEntity1);
        setResult(261, i);
        finish();
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
