/*
 * Shows a bottom-sheet dialog that lists the available stay periods for one date and reports which
 * one the user confirms. onCreate prepares colours and backgrounds, sizes and anchors the window
 * from the number of periods, and inflates the binding. It then labels the date and marks the
 * initial selection in initDates, and hands the list to a TimePeriodAdapter in initPeriodList.
 * Tapping a list item updates selectedIndex and the check flags on the shared period entities. The
 * confirm button passes selectedIndex to the listener only when it is not -1.
 */
package app.hotel.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.hotel.TimePeroidEntity;

import app.hotel.adapter.TimePeriodAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.AppToast;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

import app.binding.DialogBottomSelectPeroidBinding;

//选择住房时段
public class TimePeriodDialog extends NetworkDialog {
    public DialogBottomSelectPeroidBinding binding;//主要视图
    public Context context;

    /**
     * A raw list of TimePeroidEntity objects shared with the adapter. Their check flags are
     * changed in place, so the caller's list reflects the last selection.
     */
    public List periods;//住房时段
    public TimePeriodAdapter adapter;
    /**
     * Expected as yyyy-MM-dd, the form that is compared against today and tomorrow and parsed by
     * getWeekday.
     */
    public String date;//日期
    public String subtitle;
    /**
     * An index into periods; -1 means nothing is chosen and blocks confirmation.
     */
    public int selectedIndex;

    public StringBuilder todayText;
    public  StringBuilder tomorrowText;


    /**
     * These colours and backgrounds are built in onCreate.
     */
    public int selectedColor;
    public int normalTextColor;
    public GradientDrawable selectedBackground; // 选中状态的背景样式
    public GradientDrawable normalBackground;  // 未选中状态的背景样式


    public OnPeriodSelectedListener listener;

    public TimePeriodDialog(Context context, int selectedIndex,  List periods,String date,String subtitle, OnPeriodSelectedListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.periods = periods;
        this.date = date;
        this.subtitle = subtitle;

        this.listener = listener;
    }



    /**
     * Appends to todayText and tomorrowText, so initDates must create both builders first.
     */
    private void getCurrentDate(){

        Calendar calendar = Calendar.getInstance();

        // 从Calendar里面拿到现在的年月日
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//注意，month加1
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Month and day are zero-padded, so month 3 and day 7 append -03-07.
        todayText.append(year).append(month < 10 ? "-0" : "-").append(month)
                .append(day < 10 ? "-0" : "-").append(day);
        // Calendar rolls the extra day into the next month or year when needed.
        calendar.add(Calendar.DAY_OF_MONTH,1);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH) + 1;//注意，month加1
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        tomorrowText.append(year2).append(month2 < 10 ? "-0" : "-").append(month2)
                .append(day2 < 10 ? "-0" : "-").append(day2);
    }

    private void initDates(){
        todayText = new StringBuilder();
        tomorrowText = new StringBuilder();
        getCurrentDate();

        // This is an exact string comparison, so a date in another form, such as one without zero
        // padding, falls through to the weekday label.
        if (date.equals(todayText.toString())){
            binding.selectDateTv.setText(date+" (今天)");
        }else if (date.equals(tomorrowText.toString())){
            binding.selectDateTv.setText(date+" (明天)");
        }else {
            binding.selectDateTv.setText(date + " (" + getWeekday(date) + ")");

        }


        // 只将选中索引对应的时段设置为选中状态
        if (periods != null && periods.size() > 0) {
            // Every entry is cleared and at most the one at selectedIndex is checked. An index of
            // -1, or one past the end, leaves none checked.
            for (int i = 0; i < periods.size(); i++) {
                ((TimePeroidEntity) periods.get(i)).setCheck(false);
                if (selectedIndex == i) {
                    ((TimePeroidEntity) periods.get(i)).setCheck(true);
                }
            }
        }




    }

    private void initPeriodList() {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerviewPeroid.setLayoutManager(llm);
        // The adapter receives the same list, so the flag changes made below are visible to it.
        adapter = new TimePeriodAdapter(periods);
        binding.recyclerviewPeroid.setAdapter(adapter);

        adapter.setListener(new TimePeriodAdapter.TimePeriodClickListener() {
            @Override
            public void onItemClick(TimePeroidEntity entity, int position) {
                // 先将所有时段设置为未选中
                for (TimePeroidEntity timePeriodBean : (List<TimePeroidEntity>) periods) {
                    // Clearing every flag first keeps exactly one period checked.
                    timePeriodBean.setCheck(false);
                }
                // 设置当前选中的时段
                selectedIndex = position;
                ((TimePeroidEntity) periods.get(position)).setCheck(true);
                // A full refresh redraws both the old and the new selection without tracking which
                // row was checked before.
                adapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    public void dispatchNetResponse(String url, int connId, String data, Object extra) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The rounded backgrounds use a 5 dp corner radius converted to pixels.
        int whiteColor = Color.parseColor("#FFFFFF");
        int grayColor = Color.parseColor("#F1F1F1");
        int roundSize = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        selectedColor = Color.parseColor("#FD5102");
        normalTextColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);
        selectedBackground = DrawableFactory.createRoundDrawable(whiteColor, 0, whiteColor, 0, 0, roundSize, roundSize, roundSize, roundSize);
        normalBackground = DrawableFactory.createRoundDrawable(grayColor, 0, grayColor, 0, 0, roundSize, roundSize, roundSize, roundSize);


        Window win = getWindow();
        win.setWindowAnimations(R.style.Animation_Bottom_Rising);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = win.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // More than six periods caps the height at 500 dp. Otherwise the height is 124 dp plus 40
        // dp per period; for example, 3 periods give 124 + 120 = 244 dp.
        if (periods.size() > 6){
            wlp.height= NavigationBarUtils.dpToPx(context, 500);
        }else {
            wlp.height= NavigationBarUtils.dpToPx(context, 120+4) + NavigationBarUtils.dpToPx(context,40) * periods.size();
        }
        win.setAttributes(wlp);
        // Bottom gravity together with the rising animation makes the dialog slide in from the
        // lower edge of the screen.
        win.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        // Window setup comes before inflation. The binding must exist before initDates and
        // initPeriodList run, because both write to its views.
        binding =  DialogBottomSelectPeroidBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        initDates();
        initPeriodList();

        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no selection, a toast asks for a period and the dialog stays open.
                if (selectedIndex == -1){
                    AppToast.showShort(context, "请选择住房时段");
                    return;
                }

                // The listener receives the index, not the entity, and is called before the dialog
                // is dismissed.
                listener.onPeriodSelected(selectedIndex);
                dismiss();
            }
        });

        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }





    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Uses the same parsing as OrderDetailDialog.getWeekday; an unparseable date throws an
     * unchecked exception.
     */
    public String getWeekday(String date) {
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date2 = dateFormatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date2);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String weekday = "";
            switch (dayOfWeek) {
                case Calendar.SUNDAY:
                    weekday = "周日";
                    break;
                case Calendar.MONDAY:
                    weekday = "周一";
                    break;
                case Calendar.TUESDAY:
                    weekday = "周二";
                    break;
                case Calendar.WEDNESDAY:
                    weekday = "周三";
                    break;
                case Calendar.THURSDAY:
                    weekday = "周四";
                    break;
                case Calendar.FRIDAY:
                    weekday = "周五";
                    break;
                case Calendar.SATURDAY:
                    weekday = "周六";
                    break;
            }
            return weekday;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }




    /**
     * 点击选择时段的监听事件
     */
    public interface OnPeriodSelectedListener {


        /**
         * 点击选择时段的监听事件
         * @param selectedIndex 时段索引
         */
        void onPeriodSelected(int selectedIndex);
    }



}
