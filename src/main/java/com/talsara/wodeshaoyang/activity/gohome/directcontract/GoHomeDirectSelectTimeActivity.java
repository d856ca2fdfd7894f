/*
 * Lets the user pick a date and a time slot from a schedule passed in the intent, then posts the
 * pair as a TimeInfoEvent on EventBus and closes. initData turns each ServerWorkEntity into a date
 * item and fills time items for the preselected date only. initWidget builds a horizontal date
 * list and a four-column time grid over those same lists. Click handlers edit the lists in place
 * and call notifyDataSetChanged, while selectedDate and selectedTime hold the choice that the
 * confirm button reads. binding must come from setRootView and the lists from initData before
 * initWidget runs.
 */
package com.talsara.wodeshaoyang.activity.gohome.directcontract;

import org.greenrobot.eventbus.EventBus;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.event.TimeInfoEvent;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.gohome.DateInfoBean;
import com.talsara.wodeshaoyang.data.gohome.ServerWorkEntity;
import com.talsara.wodeshaoyang.data.gohome.TimeInfoBean;
import com.talsara.wodeshaoyang.data.gohome.WorkTimeEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.adapter3.DateAdapter;
import app.adapter3.TimeAdapter;
import app.binding.ActivityGohomeSelectTimeBinding;

/**时间选择
 */
public class GoHomeDirectSelectTimeActivity extends BaseActivity {
    public ActivityGohomeSelectTimeBinding binding;
    /**
     * Per-day schedule from the intent; each entity gives a date string and its time entries, and
     * its order sets the order of dateInfos.
     */
    public List<ServerWorkEntity> serverWorks;

    /**
     * Backing list of timeAdapter; date clicks clear and refill it in place, and it is never
     * reassigned, so the adapter keeps seeing the current items.
     */
    public List<TimeInfoBean> timeInfos;
    public TimeAdapter timeAdapter;

    /**
     * Backing list of dateAdapter, built in serverWorks order, so an adapter position indexes this
     * list directly.
     */
    public List<DateInfoBean> dateInfos;
    public DateAdapter dateAdapter;

    public Calendar calendar;
    /**
     * These start as the beans from the intent, not as items of the lists, until a click replaces
     * them with list items.
     */
    public TimeInfoBean selectedTime;
    public DateInfoBean selectedDate;

    public String timeRange="08:00-23:30";

    @Override
    public void initData() {
        serverWorks = (List<ServerWorkEntity>) getIntent().getSerializableExtra("server_work");
        selectedTime = (TimeInfoBean) getIntent().getSerializableExtra("selectTimeBean");
        selectedDate = (DateInfoBean) getIntent().getSerializableExtra("selectDateBean");
        dateInfos = new ArrayList<>();
        timeInfos = new ArrayList<>();
        StringBuilder todayStr=new StringBuilder();
        StringBuilder tomorrowStr=new StringBuilder();
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // Builds year-month-day with the month unpadded and the day padded to two digits, so month
        // 3, day 5 gives year-3-05. The labels below match only schedule dates written the same
        // way.
        if(day<10){
            todayStr.append(year+"").append("-").append(month+"").append("-0").append(day+"");

        }else{
            todayStr.append(year+"").append("-").append(month+"").append("-").append(day+"");

        }

        // Adding one day rolls over the month and the year, so day 31 of month 12 gives
        // (year+1)-1-01 for tomorrow.
        calendar.add(Calendar.DATE,1);
        int tom_year = calendar.get(Calendar.YEAR);
        int tom_month = calendar.get(Calendar.MONTH) + 1;
        int tom_day = calendar.get(Calendar.DATE);
        if(tom_day<10){
            tomorrowStr.append(tom_year+"").append("-").append(tom_month+"").append("-0").append(tom_day+"");

        }else{
            tomorrowStr.append(tom_year+"").append("-").append(tom_month+"").append("-").append(tom_day+"");

        }


        // With a null or empty schedule, both lists stay empty and no items are shown.
        if(serverWorks!=null&&serverWorks.size()>0){
            for (ServerWorkEntity entity : serverWorks) {
                DateInfoBean dateInfoBean = new DateInfoBean();
                // Keeps the part after the year, so year-3-05 becomes 3-05; the date needs at
                // least three dash-separated parts, or the indexing throws.
                dateInfoBean.setDateStr(entity.getDate().split("-")[1] + "-" + entity.getDate().split("-")[2]);
                // selectedDate must be non-null whenever the schedule has entries.
                if(selectedDate.getDateDetail().equals(entity.getDate())){
                    dateInfoBean.setCheck(true);
                }
                dateInfoBean.setDateDetail(entity.getDate());
                dateInfoBean.setWeekStr(DateUtils.getWeekOf(entity.getDate()).getShortName());
                // Today and tomorrow replace the short weekday name; tomorrow is checked last.
                if(todayStr.toString().equals(entity.getDate())){
                    dateInfoBean.setWeekStr("今天");
                }
                if(tomorrowStr.toString().equals(entity.getDate())){
                    dateInfoBean.setWeekStr("明天");
                }
                // A date is full when none of its entries has flag 1, which includes a date with
                // no entries.
                boolean hasSelected = false;
                for (WorkTimeEntity workTimeEntity : entity.getTimes()) {
                    if (workTimeEntity.getFlag() == 1) {
                        hasSelected = true;
                    }
                }
                if (!hasSelected) {
                    dateInfoBean.setFull(true);
                }
                dateInfos.add(dateInfoBean);

                if(selectedDate.getDateDetail().equals(entity.getDate())){
                    //只展示 flag 为 1 或 3 的时段
                    for (WorkTimeEntity workTimeEntity : entity.getTimes()) {
                        if (workTimeEntity.getFlag()==1||workTimeEntity.getFlag()==3) {
                            TimeInfoBean timeInfoBean = new TimeInfoBean();
                            // This tests the flag of the preselected bean, not the entry's, so a
                            // flag-3 preselection leaves every slot unchecked.
                            if(selectedTime.getTimeValue().equals(workTimeEntity.getTime())&&selectedTime.getFlag()!=3){
                                timeInfoBean.setCheck(true);
                            }
                            timeInfoBean.setDateInfo(entity.getDate());
                            timeInfoBean.setFlag(workTimeEntity.getFlag());
                            timeInfoBean.setTimeValue(workTimeEntity.getTime());
                            timeInfos.add(timeInfoBean);
                        }
                    }
                }

            }
        }


    }

    @Override
    public void initWidget() {
        initStatusBar();
        initTitleBar();
        initDateList();//初始化日期选择

        initTimeList();//初始化时间选择
        binding.sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts whatever the two fields hold at this moment; a click on a full date
                    // does not change selectedDate, so the earlier date is posted.
                    EventBus.getDefault().post(new TimeInfoEvent(1,selectedDate,selectedTime));
                    finish();
                }
            });

    }


    /**
     * 初始化日期选择器
     */
    public final void initDateList() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        //设置RecyclerView 布局
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerviewData.setLayoutManager(manager);
        //设置Adapter
        dateAdapter = new DateAdapter(dateInfos);
        binding.recyclerviewData.setAdapter(dateAdapter);
        //点击日期后重新生成该日期的时段列表
        dateAdapter.setListener(new DateAdapter.DateClickListener() {
            @Override
            public void onItemClick(DateInfoBean bean, int position) {
                // Rebuilds the shared list for the clicked date by matching its date string
                // against serverWorks.
                timeInfos.clear();
                boolean timeMatched = false;
                for(ServerWorkEntity entity:serverWorks){
                    if(bean.getDateDetail().equals(entity.getDate())){
                        for (WorkTimeEntity workTimeEntity : entity.getTimes()) {
                            if(workTimeEntity.getFlag()==1||workTimeEntity.getFlag()==3){
                                TimeInfoBean timeInfoBean = new TimeInfoBean();
                                // Only a flag-1 match carries the selection over and moves
                                // selectedTime to the new bean. Otherwise the first flag-1 slot
                                // of a non-full date is taken below.
                                if(selectedTime.getTimeValue().equals(workTimeEntity.getTime())&&workTimeEntity.getFlag()==1){
                                    timeInfoBean.setCheck(true);
                                    selectedTime =  timeInfoBean;
                                    timeMatched = true;
                                }

                                timeInfoBean .setDateInfo(entity.getDate());
                                timeInfoBean.setFlag(workTimeEntity.getFlag());
                                timeInfoBean.setTimeValue(workTimeEntity.getTime());

                                timeInfos.add(timeInfoBean);
                            }
                        }

                    }
                }

                // Fallback example: 10:00 was selected, and the new date offers 10:00 at flag 3
                // and 11:00 at flag 1. Nothing matched above, so 11:00 is checked and selected. A
                // full date has no flag-1 slot, so selectedTime keeps its old value.
                if(!timeMatched&&!dateInfos.get(position).isFull()){
                    for(TimeInfoBean timeInfoBean:timeInfos){
                        if(timeInfoBean.getFlag()==1){
                            timeInfoBean.setCheck(true);
                            selectedTime = timeInfoBean;
                            break;
                        }
                    }
                }

                // Only the clicked date stays checked, even a full one, though selectedDate moves
                // only to a date that is not full.
                for(DateInfoBean dateInfoBean:dateInfos){
                    dateInfoBean.setCheck(false);
                }

                dateInfos.get(position).setCheck(true);

                if(!dateInfos.get(position).isFull()){
                    selectedDate = dateInfos.get(position);
                }

                // Both lists changed, so both adapters refresh; timeAdapter already exists here
                // because initWidget calls initTimeList right after initDateList.
                dateAdapter.notifyDataSetChanged();
                timeAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * 初始化时间选择器
     */
    public final void initTimeList() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        binding.recyclerviewTime.setLayoutManager(manager);

        timeAdapter = new TimeAdapter(timeInfos);
        binding.recyclerviewTime.setAdapter(timeAdapter);
        timeAdapter.setListener(new TimeAdapter.TimeClickListener() {
            @Override
            public void onItemClick(TimeInfoBean bean, int position) {
                //flag 为 3 的时段不可选
                if(bean.getFlag()!=3){
                    // Clears every check before marking the tapped slot, so it ends up the only
                    // checked time.
                    for(TimeInfoBean timeInfoBean:timeInfos){
                        timeInfoBean.setCheck(false);
                    }
                    timeInfos.get(position).setCheck(true);
                    selectedTime = timeInfos.get(position);
                    timeAdapter.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // In translucent mode the spacer view takes the status bar's height so the title sits
        // below it; otherwise it collapses to zero height and is hidden.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            //沉浸式状态栏，动态设置高度
            ViewGroup.LayoutParams layoutParams = binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams();
            layoutParams.height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams();
            layoutParams.height = 0;
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        binding.baseTitlebarLayout.centerText.setText("选择时间");
        binding.baseTitlebarLayout.leftIcon.setVisibility(View.VISIBLE);
        binding.baseTitlebarLayout.leftIcon.setImageResource(R.mipmap.ebussiness_top_back);

        //事件绑定
        binding.baseTitlebarLayout.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setRootView() {
        binding = ActivityGohomeSelectTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
