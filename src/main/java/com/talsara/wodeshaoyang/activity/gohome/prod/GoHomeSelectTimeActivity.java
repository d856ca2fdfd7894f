/*
 * Lets the user pick a day from a seven-day strip and a half-hour slot from a four-column grid,
 * then returns both beans to the caller. initData reads the caller's extras: the preselected date
 * and time beans, a minute value, whether today may be chosen, and the from and end times of the
 * daily window. It then builds dateList and calls initTimeSlots to fill timeList for the starting
 * day. initWidget binds both lists to their recyclers; a date tap clears timeList and refills it
 * through buildTimeSlots, while a time tap only moves the check mark. Both slot builders share the
 * parsed hour and minute fields and the cursor fields, and treat a window whose start is later
 * than its end as one that runs past midnight.
 */
package com.talsara.wodeshaoyang.activity.gohome.prod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.gohome.DateInfoBean;
import com.talsara.wodeshaoyang.data.gohome.TimeInfoBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.adapter3.DateAdapter;
import app.adapter3.TimeAdapter;
import app.binding.ActivityGohomeSelectTimeBinding;
import app.util.SkinTheme;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;

public class GoHomeSelectTimeActivity extends BaseActivity {

    public ActivityGohomeSelectTimeBinding binding;
    /**
     * Raw list holding only DateInfoBean items, at most seven, in calendar order; the date adapter
     * and the date click handler both index into it by position.
     */
    public List dateList;
    /**
     * Raw list of TimeInfoBean slots, refilled in place on each date tap and then announced to the
     * time adapter with notifyDataSetChanged.
     */
    public List timeList;

    public DateAdapter dateAdapter;
    public TimeAdapter timeAdapter;
    /**
     * Set in initData and on each date tap, and returned under "selectDateBean" by the confirm
     * button.
     */
    public DateInfoBean selectedDate; //选中的日期
    /**
     * Stays null until a slot is checked at the end of one of the two builders or by a tap.
     */
    public TimeInfoBean selectedTime; //选中的时间
    public boolean todayIsOk; //今天是否可选
    /**
     * Minutes since midnight from the "selectTime" extra, 0 when the extra is absent; several
     * branches of both builders start the slot cursor here.
     */
    public int selectTimeMinutes; //已选时间（分钟）
    /**
     * Preselected slot from the caller, matched against new slots by timeValue string, not by
     * identity.
     */
    public TimeInfoBean initialTime;
    /**
     * Preselected day from the caller, matched against dateList by its "MM-dd" dateStr.
     */
    public DateInfoBean initialDate;
    public String fromTime;
    public String endTime;
    /**
     * Default window; initData overwrites it from the "fromTime" and "endTime" extras before any
     * slot is built, and both builders parse it as "HH:mm-HH:mm".
     */
    public String timeRange = "08:00-23:30";
    /**
     * These four are refreshed by each builder from timeRange; a side without a colon leaves the
     * previous values, 0 at first.
     */
    public int startHour; //开始时间小时
    public int startMinute; //开始时间分钟
    public int endHour; //结束时间小时
    public int endMinute; //结束时间分钟
    /**
     * Minutes since midnight of the next slot to emit; it steps by 30, can pass 1440 in the
     * evening loop, and is then folded back by 1440.
     */
    public int cursorMinutes; //分钟游标
    /**
     * Keeps its last value if the clock string has no space or colon.
     */
    public int nowMinutes;//现在的分钟
    public StringBuilder todayDate;//当前日期
    /**
     * Current time rounded up to the half hour, used only for the after-midnight part of the first
     * day in a window that crosses midnight.
     */
    public int nextSlotMinutes;

    @Override
    public void setRootView() {
        // The binding is stored here for initTitleBar, both recyclers and the confirm button.
        binding = ActivityGohomeSelectTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // Built as zero-padded "MM-dd", e.g. March 5 gives "03-05". This must match
        // DateInfoBean.getDateStr(), which is cut from the "yy-MM-dd" list below, or no date is
        // ever seen as today.
        todayDate = new StringBuilder();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if(day < 10){
            if(month < 10){
                todayDate.append("0").append(month).append("-0").append(day);
            } else {
                todayDate.append(month).append("-0").append(day);
            }
        } else {
            if(month < 10){
                todayDate.append("0").append(month).append("-").append(day);
            } else {
                todayDate.append(month).append("-").append(day);
            }
        }


        // Keys are read exactly as spelled, including "toadyIsOk", so the caller must use the same
        // keys; todayIsOk defaults to true and selectTime to 0.
        selectTimeMinutes = getIntent().getIntExtra("selectTime",0);
        todayIsOk = getIntent().getBooleanExtra("toadyIsOk",true);
        initialTime = (TimeInfoBean) getIntent().getSerializableExtra("selectTimeBean");
        initialDate = (DateInfoBean) getIntent().getSerializableExtra("selectDateBean");

        fromTime = getIntent().getStringExtra("fromTime");
        endTime = getIntent().getStringExtra("endTime");
        // Both extras must be "HH:mm" strings for the builders to parse them into minutes.
        timeRange = fromTime+"-"+endTime;

        dateList = new ArrayList();
        timeList = new ArrayList();

        String[] days = null;
        Calendar c = Calendar.getInstance();
        if(todayIsOk){
            // Seven consecutive days from today; the loop below splits each entry on a space,
            // taking the "yy-MM-dd" date first and the weekday label second.
            days = DateUtils.formatConsecutiveDates(new Date(), 7, "yy-MM-dd", true);

        } else {
            // Eight days are fetched and the first, today, is dropped, so the strip still shows
            // seven days but starts tomorrow.
            String[] daysTemp = DateUtils.formatConsecutiveDates(new Date(), 8, "yy-MM-dd", true);
            //从1开始
            days = new String[7];
            // Copies entries 1 to 7 of daysTemp into slots 0 to 6; with eight entries all seven
            // are filled.
            for (int i = 0; i < daysTemp.length-1; i++) {
                days[i] = daysTemp[i+1];
            }
        }



        if(days.length > 0) {

            for (int k = 0; k < days.length; k++){
                DateInfoBean bean = new DateInfoBean();
                String temp = days[k];
                String[] values = temp.split(" ");
                // An entry without a space is skipped, so dateList can hold fewer than seven days.
                if(values.length > 1){
                    // Keeps only the "MM-dd" part of "yy-MM-dd"; that is the form todayDate and
                    // initialDate are compared in.
                    bean.setDateStr(values[0].split("-")[1]+"-"+values[0].split("-")[2]);
                    bean.setDateDetail(values[0]);
                    // When today is listed, the first two labels become 今天 and 明天; otherwise only
                    // the first day, tomorrow, becomes 明天.
                    if(todayIsOk) {
                        if( k == 0){
                            bean.setWeekStr("今天");
                        } else if(k == 1){
                            bean.setWeekStr("明天");
                        } else {
                            bean.setWeekStr(values[1]);
                        }
                    } else {
                        if( k == 0){
                            bean.setWeekStr("明天");
                        } else {
                            bean.setWeekStr(values[1]);
                        }
                    }

                    dateList.add(bean);
                }

            }
        }

        if (dateList.size() > 0) {
            // If no listed day matches the passed-in dateStr, no day is checked and selectedDate
            // stays null.
            if(initialDate!=null){
                for (Iterator iterator = dateList.iterator();
                     iterator.hasNext();) {
                    DateInfoBean bean = (DateInfoBean) iterator.next();
                    if(bean.getDateStr().equals(initialDate.getDateStr())){
                        bean.setCheck(true);
                        selectedDate = bean;
                    }
                }
            }else{
                ((DateInfoBean) dateList.get(0)).setCheck(true);
                selectedDate = ((DateInfoBean) dateList.get(0));
            }

        }

        // Must come after todayDate, the extras and dateList are set, since it reads initialDate,
        // todayIsOk and todayDate to choose the first day's slots.
        initTimeSlots();
    }

    private void initTitleBar(){
        if(SkinTheme.getInstance().isTranslucentStatusBar()){
            // With a translucent status bar the spacer takes the status bar height so the title
            // sits below it; otherwise it collapses to zero and is hidden.
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.baseTitlebarLayout.centerText.setText("选择时间");

        binding.baseTitlebarLayout.leftIcon.setVisibility(View.VISIBLE);
        binding.baseTitlebarLayout.leftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.baseTitlebarLayout.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without calling setResult, so the caller receives RESULT_CANCELED and no
                // beans.
                finish();
            }
        });
    }

    private void initDateRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerviewData.setLayoutManager(manager);
        dateAdapter = new DateAdapter(dateList);
        binding.recyclerviewData.setAdapter(dateAdapter);
        dateAdapter.setListener(new DateAdapter.DateClickListener(){
            @Override
            public void onItemClick(DateInfoBean bean, int pos) {
                // buildTimeSlots appends to and inserts into the existing list, so without this
                // clear the old and new slots would mix.
                timeList.clear();
                buildTimeSlots(pos);
                timeAdapter.notifyDataSetChanged();

                // All days are unchecked before the tapped one is checked, so exactly one day ends
                // up checked.
                for (Iterator iterator2 = dateList.iterator();
                     iterator2.hasNext();) {
                    DateInfoBean model2 = (DateInfoBean) iterator2.next();
                    model2.setCheck(false);
                }
                ((DateInfoBean) dateList.get(pos)).setCheck(true);
                selectedDate = ((DateInfoBean) dateList.get(pos));
                dateAdapter.notifyDataSetChanged();

            }
        });
    }


    private void initTimeRecycler(){
        // Four slots per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        binding.recyclerviewTime.setLayoutManager(manager);
        timeAdapter = new TimeAdapter(timeList);
        binding.recyclerviewTime.setAdapter(timeAdapter);
        timeAdapter.setListener(new TimeAdapter.TimeClickListener(){
            @Override
            public void onItemClick(TimeInfoBean bean, int pos) {
                // Single selection: every slot is unchecked, then only the tapped one is checked
                // and remembered.
                for (Iterator iterator2 = timeList.iterator();
                     iterator2.hasNext();) {
                    TimeInfoBean model2 = (TimeInfoBean) iterator2.next();
                    model2.setCheck(false);
                }
                ((TimeInfoBean) timeList.get(pos)).setCheck(true);
                selectedTime = ((TimeInfoBean) timeList.get(pos));
                timeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initWidget() {
        // The two recycler setups take dateList and timeList, so those lists must already exist
        // when this runs.
        initStatusBar();
        initTitleBar();
        initDateRecycler();
        initTimeRecycler();

        binding.sureTv.setOnClickListener(new View.OnClickListener(){
            public void onClick(View paramView) {

                // Returns the checked beans under the same "selectDateBean" and "selectTimeBean"
                // keys initData reads; either may be null, for example when a preselected date
                // matched no listed day.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectDateBean", selectedDate);
                bundle.putSerializable("selectTimeBean", selectedTime);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 根据指定的时间范围，每半个小时为一个间隔生成时间轴
     */
    public final void initTimeSlots() {

        // 拆分时间范围
        String[] startEndTime = timeRange.split("-");
        // timeRange must contain a '-' between the two times, or reading index 1 on the next line
        // throws ArrayIndexOutOfBoundsException.
        String startTimeStr = startEndTime[0];
        String endTimeStr = startEndTime[1];
        // 拆分开始时间和结束时间
        String[] startTimes = startTimeStr.split(":");
        if (startTimes.length > 1) {
            startHour = Integer.parseInt(startTimes[0]);
            startMinute = Integer.parseInt(startTimes[1]);
        }
        String[] endTimes = endTimeStr.split(":");
        if (endTimes.length > 1) {
            endHour = Integer.parseInt(endTimes[0]);
            endMinute = Integer.parseInt(endTimes[1]);
        }

        // 开始时间和结束时间
        int diffMinutes = (startHour * 60 + startMinute);
        // Both ends as minutes since midnight; diffMinutes holds the start despite its name.
        // "08:00-23:30" gives 480 and 1410, while "20:00-02:00" gives 1200 > 120, the window that
        // runs past midnight.
        int endMinutes = (endHour * 60 + endMinute);

        //1 如果传入的日期不为空：当天可选且选中的是当天，则从传入的时间开始游标，否则从开始时间开始
        if(null != initialDate){

            //如果当前天是可选的则
            if(todayIsOk){
                if(!initialDate.getDateStr().equals(todayDate.toString())){

                    cursorMinutes  = (startHour * 60 + startMinute);
                } else {
                    cursorMinutes  = selectTimeMinutes;
                }
            } else {
                cursorMinutes  = (startHour * 60 + startMinute);
            }

        } else if(diffMinutes> endMinutes){//2 如果开始时间比结束时间大

            // 获取当前时间
            String nextTime = DateUtils2.formatDateMinute(System.currentTimeMillis());
            // 拆分时间，只保留时分
            String[] timeTemp = nextTime.split(" ");
            // The clock string is read as a date, a space, then "HH:mm"; for example "21:15" gives
            // 21*60+15 = 1275.
            if (timeTemp.length > 1) {
                nextTime = timeTemp[1];
                // 拆分时分
                String[] nowTimes = nextTime.split(":");
                if (nowTimes.length > 1) {
                    nowMinutes = (Integer.parseInt(nowTimes[0])*60)+Integer.parseInt(nowTimes[1]);
                }
            }

            // Once the window has opened today (now past its start), the cursor resumes at the
            // caller's minutes; before that it starts at the window start.
            if(nowMinutes > diffMinutes) {

                cursorMinutes  = selectTimeMinutes;

            } else {

                cursorMinutes  = (startHour * 60 + startMinute);

            }
        } else { //3 否则开始时间一定比结束时间小
            // With no preselected date the cursor starts at selectTimeMinutes, which is 0 when the
            // extra is absent; the loop below then starts at "00:00".
            cursorMinutes  = selectTimeMinutes;
        }


        // Window past midnight: the evening part from the cursor to before 1440 is appended first,
        // then after-midnight slots up to endMinutes are inserted at the front.
        if(diffMinutes> endMinutes) {
            //第一天

            while (cursorMinutes  < 1440) {
                TimeInfoBean infoBean = new TimeInfoBean();
                // Formats minutes as "HH:mm": 510 gives hour 8 and minute 30, so "08:30"; 600
                // gives hour 10 and minute 0, and the appended "0" makes "10:00". Other minutes
                // are printed as they are.
                if(cursorMinutes / 60 < 10){
                    if(cursorMinutes % 60 == 0){
                        infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                    } else {
                        infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60);
                    }

                } else {
                    if(cursorMinutes % 60 == 0){
                        infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                    } else {
                        infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60);
                    }
                }
                infoBean.setFlag(1);
                timeList.add(infoBean);
                // 以半个小时为间隔
                cursorMinutes  += 30;
            }
            //判断如果是第2天或者以上,同时选中的日期不是当前时间，则另行处理
            if(null != initialDate && !initialDate.getDateStr().equals(todayDate.toString())){
                //第二天的开始游标
                int size = 0;
                // Folds the cursor back past midnight, e.g. the step after 1410 leaves 1440, which
                // becomes 0, i.e. "00:00".
                if(cursorMinutes >= 1440) {
                    cursorMinutes = cursorMinutes - 1440;
                }
                while (cursorMinutes  <= endMinutes) {
                    TimeInfoBean infoBean = new TimeInfoBean();
                    if(cursorMinutes / 60 < 10){
                        if(cursorMinutes % 60 == 0){
                            infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                        } else {
                            infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60);
                        }

                    } else {
                        if(cursorMinutes % 60 == 0){
                            infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                        } else {
                            infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60);
                        }
                    }
                    infoBean.setFlag(1);
                    // The insert index grows by one each pass, so the after-midnight slots keep
                    // their order and come before the evening ones. For 20:00-02:00 the five slots
                    // 00:00 to 02:00 take indexes 0 to 4, and 20:00 to 23:30 follow.
                    timeList.add(size,infoBean);
                    size ++;
                    // 以半个小时为间隔
                    cursorMinutes  += 30;
                }


            } else {
                //判断如果是当前日期，则需要剪掉不能选择的时间
                // 获取当前时间
                String nextTime = DateUtils2.formatDateMinute(System.currentTimeMillis());
                // 拆分时间，只保留时分
                String[] timeTemp = nextTime.split(" ");
                if (timeTemp.length > 1) {
                    nextTime = timeTemp[1];
                    // 拆分时分
                    String[] nowTimes = nextTime.split(":");
                    if (nowTimes.length > 1) {
                        nowMinutes = (Integer.parseInt(nowTimes[0])*60)+Integer.parseInt(nowTimes[1]);
                    }
                }

                // Reached when the preselected day is today or there is no preselection. Only
                // after-midnight slots not yet past are added, and none once now reaches
                // endMinutes. Now is rounded up to the half hour: 70 (01:10) gives 70 - 10 + 30 =
                // 90, i.e. 01:30, while 90 stays 90.
                if(nowMinutes < endMinutes) {
                    int size = 0;
                    if(nowMinutes % 30 == 0){
                        nextSlotMinutes = nowMinutes;
                    } else {
                        nextSlotMinutes = nowMinutes - (nowMinutes % 30) + 30;
                    }

                    while (nextSlotMinutes  <= endMinutes) {
                        TimeInfoBean infoBean = new TimeInfoBean();
                        if(nextSlotMinutes / 60 < 10){
                            if(nextSlotMinutes % 60 == 0){
                                infoBean.setTimeValue("0"+nextSlotMinutes / 60+":"+nextSlotMinutes % 60+"0");
                            } else {
                                infoBean.setTimeValue("0"+nextSlotMinutes / 60+":"+nextSlotMinutes % 60);
                            }

                        } else {
                            if(nextSlotMinutes % 60 == 0){
                                infoBean.setTimeValue(nextSlotMinutes / 60+":"+nextSlotMinutes % 60+"0");
                            } else {
                                infoBean.setTimeValue(nextSlotMinutes / 60+":"+nextSlotMinutes % 60);
                            }
                        }
                        infoBean.setFlag(1);
                        timeList.add(size,infoBean);
                        size ++;
                        // 以半个小时为间隔
                        nextSlotMinutes  += 30;
                    }

                }

            }


        } else {
            //否则就是当天的时间轴
            while (cursorMinutes  <= endMinutes) {
                // Same-day window: slots from the cursor to endMinutes inclusive are appended; for
                // 08:00-23:30 starting at 480 that is 480, 510, …, 1410, 32 slots.
                TimeInfoBean infoBean = new TimeInfoBean();
                if(cursorMinutes / 60 < 10){
                    if(cursorMinutes % 60 == 0){
                        infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                    } else {
                        infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60);
                    }

                } else {
                    if(cursorMinutes % 60 == 0){
                        infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                    } else {
                        infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60);
                    }
                }
                infoBean.setFlag(1);
                timeList.add(infoBean);
                // 以半个小时为间隔
                cursorMinutes  += 30;
            }

        }

        if (timeList.size() > 0) {
            // If no slot matches the preselected timeValue, none is checked and selectedTime keeps
            // its prior value, null on this first build; without a preselection the first slot is
            // checked.
            if(initialTime!=null){
                for (Iterator iterator = timeList.iterator();
                     iterator.hasNext();) {
                    TimeInfoBean bean = (TimeInfoBean) iterator.next();
                    if(bean.getTimeValue().equals(initialTime.getTimeValue())){
                        bean.setCheck(true);
                        selectedTime = bean;
                    }
                }
            }else{
                ((TimeInfoBean) timeList.get(0)).setCheck(true);
                selectedTime = ((TimeInfoBean) timeList.get(0));
            }

        }
    }


    /**
     * 动态生成时间轴
     * @param pos 选中日期的位置，0 表示第一天
     */
    public final void buildTimeSlots(int pos) {

        // 拆分时间范围
        String[] startEndTime = timeRange.split("-");
        // Parsed again on each tap, refreshing the shared hour and minute fields.
        String startTimeStr = startEndTime[0];
        String endTimeStr = startEndTime[1];
        // 拆分开始时间和结束时间
        String[] startTimes = startTimeStr.split(":");
        if (startTimes.length > 1) {
            startHour = Integer.parseInt(startTimes[0]);
            startMinute = Integer.parseInt(startTimes[1]);
        }
        String[] endTimes = endTimeStr.split(":");
        if (endTimes.length > 1) {
            endHour = Integer.parseInt(endTimes[0]);
            endMinute = Integer.parseInt(endTimes[1]);
        }

        //1 如果是第一天
        if(pos == 0) {

            // 开始时间和结束时间
            int diffMinutes = (startHour * 60 + startMinute);
            // Position 0 is the first entry of dateList, which is tomorrow when todayIsOk was
            // false; it still follows these first-day cursor rules.
            int endMinutes = (endHour * 60 + endMinute);

            //如果开始时间比结束时间大
            if(diffMinutes> endMinutes){

                // 获取当前时间
                String nextTime = DateUtils2.formatDateMinute(System.currentTimeMillis());
                // 拆分时间，只保留时分
                String[] timeTemp = nextTime.split(" ");
                if (timeTemp.length > 1) {
                    nextTime = timeTemp[1];
                    // 拆分时分
                    String[] nowTimes = nextTime.split(":");
                    if (nowTimes.length > 1) {
                        nowMinutes = (Integer.parseInt(nowTimes[0])*60)+Integer.parseInt(nowTimes[1]);
                    }
                }

                // Same choice as initTimeSlots makes without a preselected date: the caller's
                // minutes once the window has opened, the window start before that.
                if(nowMinutes > diffMinutes) {

                    cursorMinutes  = selectTimeMinutes;

                } else {

                    cursorMinutes  = (startHour * 60 + startMinute);

                }


            } else {

                // A same-day window on the first entry resumes at selectTimeMinutes.
                cursorMinutes  = selectTimeMinutes;
            }

        } else {
            //其他日期从开始时间开始
            cursorMinutes  = (startHour * 60 + startMinute);
        }

        int endMinutes = (endHour * 60 + endMinute);


        // Branches on the cursor and the range start. The evening loop then runs up to 23:30.
        if(cursorMinutes > endMinutes && (startHour * 60 + startMinute) > endMinutes){

            // Runs only when the cursor lies after endMinutes in a window past midnight. A cursor
            // at or before endMinutes falls to the plain loop at the end instead, e.g. a cursor of
            // 60 with 20:00-02:00 yields only 01:00, 01:30 and 02:00.
            while (cursorMinutes  < 1440) {
                TimeInfoBean infoBean = new TimeInfoBean();
                if(cursorMinutes / 60 < 10){
                    if(cursorMinutes % 60 == 0){
                        infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                    } else {
                        infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60);
                    }

                } else {
                    if(cursorMinutes % 60 == 0){
                        infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                    } else {
                        infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60);
                    }
                }
                infoBean.setFlag(1);
                timeList.add(infoBean);
                // 以半个小时为间隔
                cursorMinutes  += 30;
            }

            //表示是第一天以后
            if(pos != 0) {
                //第二天的开始游标
                int size = 0;
                // Any position other than 0 starts at the window start, so the evening loop ends
                // at or past 1440 and the cursor folds back near 00:00.
                if(cursorMinutes >= 1440) {
                    cursorMinutes = cursorMinutes - 1440;
                }
                while (cursorMinutes  <= endMinutes) {
                    TimeInfoBean infoBean = new TimeInfoBean();
                    if(cursorMinutes / 60 < 10){
                        if(cursorMinutes % 60 == 0){
                            infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                        } else {
                            infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60);
                        }

                    } else {
                        if(cursorMinutes % 60 == 0){
                            infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                        } else {
                            infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60);
                        }
                    }
                    infoBean.setFlag(1);
                    timeList.add(size,infoBean);
                    size ++;
                    // 以半个小时为间隔
                    cursorMinutes  += 30;
                }
            } else {
                //判断如果是当前日期，则需要剪掉不能选择的时间
                // 获取当前时间
                String nextTime = DateUtils2.formatDateMinute(System.currentTimeMillis());
                // 拆分时间，只保留时分
                String[] timeTemp = nextTime.split(" ");
                if (timeTemp.length > 1) {
                    nextTime = timeTemp[1];
                    // 拆分时分
                    String[] nowTimes = nextTime.split(":");
                    if (nowTimes.length > 1) {
                        nowMinutes = (Integer.parseInt(nowTimes[0])*60)+Integer.parseInt(nowTimes[1]);
                    }
                }

                // Only position 0 gets here: the after-midnight slots still ahead of now are
                // inserted at the front, as in initTimeSlots.
                if(nowMinutes < endMinutes) {
                    int size = 0;
                    if(nowMinutes % 30 == 0){
                        nextSlotMinutes = nowMinutes;
                    } else {
                        nextSlotMinutes = nowMinutes - (nowMinutes % 30) + 30;
                    }

                    while (nextSlotMinutes  <= endMinutes) {
                        TimeInfoBean infoBean = new TimeInfoBean();
                        if(nextSlotMinutes / 60 < 10){
                            if(nextSlotMinutes % 60 == 0){
                                infoBean.setTimeValue("0"+nextSlotMinutes / 60+":"+nextSlotMinutes % 60+"0");
                            } else {
                                infoBean.setTimeValue("0"+nextSlotMinutes / 60+":"+nextSlotMinutes % 60);
                            }

                        } else {
                            if(nextSlotMinutes % 60 == 0){
                                infoBean.setTimeValue(nextSlotMinutes / 60+":"+nextSlotMinutes % 60+"0");
                            } else {
                                infoBean.setTimeValue(nextSlotMinutes / 60+":"+nextSlotMinutes % 60);
                            }
                        }
                        infoBean.setFlag(1);
                        timeList.add(size,infoBean);
                        size ++;
                        // 以半个小时为间隔
                        nextSlotMinutes  += 30;
                    }

                }


            }


        } else {

            // Appends the cursor up to endMinutes inclusive; a cursor already above endMinutes
            // adds nothing and leaves the list empty.
            while (cursorMinutes  <= endMinutes) {
                TimeInfoBean infoBean = new TimeInfoBean();
                if(cursorMinutes / 60 < 10){
                    if(cursorMinutes % 60 == 0){
                        infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                    } else {
                        infoBean.setTimeValue("0"+cursorMinutes / 60+":"+cursorMinutes % 60);
                    }

                } else {
                    if(cursorMinutes % 60 == 0){
                        infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60+"0");
                    } else {
                        infoBean.setTimeValue(cursorMinutes / 60+":"+cursorMinutes % 60);
                    }
                }
                infoBean.setFlag(1);
                timeList.add(infoBean);
                // 以半个小时为间隔
                cursorMinutes  += 30;
            }


        }

        if (timeList.size() > 0) {
            // Cleared only when the new list has slots; an empty list skips this block, and
            // selectedTime keeps the bean from the previous list.
            selectedTime = null;

            if(initialTime!=null){
                for (Iterator iterator = timeList.iterator();
                     iterator.hasNext();) {
                    TimeInfoBean bean = (TimeInfoBean) iterator.next();
                    if(bean.getTimeValue().equals(initialTime.getTimeValue())){
                        bean.setCheck(true);
                        selectedTime = bean;
                    }
                }
            }
            // Unlike initTimeSlots, an unmatched preselection falls back to the first slot, so a
            // non-empty list always ends with a selected slot.
            if(selectedTime == null){
                ((TimeInfoBean) timeList.get(0)).setCheck(true);
                selectedTime = ((TimeInfoBean) timeList.get(0));
            }

        }
    }
}
