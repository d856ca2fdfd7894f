/*
 * Shows a full-screen dialog that summarises a hotel order: shop name, first room line, stay dates
 * and total price. onCreate inflates the binding, sizes the root view, and fills today's and
 * tomorrow's date strings through initDates. It then renders the order through updateOrderInfo.
 * That method chooses either a day-stay layout with weekday labels from getWeekday, or an hourly
 * layout showing the stay length in whole hours computed from the check-in and leave times.
 */
package app.hotel.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.hotel.HotelOrderDetailBean;
import com.talsara.wodeshaoyang.data.hotel.OrderGoodsBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.AppInfo;
import app.util2.NavigationBarUtils;

import app.binding.HotelDialogPayOrderInfoBinding;

public class OrderDetailDialog extends Dialog {

    /**
     * Inflated in onCreate; adjustWindowSize and updateOrderInfo both depend on it.
     */
    public HotelDialogPayOrderInfoBinding binding;
    public Context context;
    public HotelOrderDetailBean order;
    public List goodsList = new ArrayList<>();

    /**
     * Filled by initDates with today's and tomorrow's dates.
     */
    public StringBuilder checkinBuilder;
    public  StringBuilder checkoutBuilder;
    /**
     * Holds the first entry of the order's goods list. It stays null when that list is empty or
     * missing, which selects the day-stay layout.
     */
    public OrderGoodsBean goods;

    public OrderDetailDialog(Context context, HotelOrderDetailBean order) {
        super(context, R.style.full_screen_dialog_style);
        this.context = context;
        this.order = order;
    }

    /**
     * Parses the leading yyyy-MM-dd using the default locale and time zone. DateFormat.parse
     * ignores trailing text such as a time, and an unparseable date is rethrown as an unchecked
     * exception.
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
            // Calendar returns one of the seven weekday constants, so the empty default is never
            // left in place after a successful parse.
            return weekday;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rebuilds both builders from the current clock on every call.
     */
    public final void initDates(){
        checkinBuilder = new StringBuilder();
        checkoutBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();

        // 从Calendar里面拿到现在的年月日
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//注意，month加1
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Days below 10 get a leading zero, so 7 becomes -07. The month is appended exactly as
        // Calendar returns it, plus one.
        if (day < 10){
            checkinBuilder.append(year).append("-").append(month).append("-0").append(day);
        }else {
            checkinBuilder.append(year).append("-").append(month).append("-").append(day);
        }
        // Adding one day lets Calendar roll over the month and year, so the last day of a month is
        // followed by day 1 of the next.
        calendar.add(Calendar.DAY_OF_MONTH,1);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH) + 1;//注意，month加1
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        if (day2 < 10){
            checkoutBuilder.append(year2).append("-").append(month2).append("-0").append(day2);
        }else {
            checkoutBuilder.append(year2).append("-").append(month2).append("-").append(day2);
        }
    }


    /**
     * 调整窗口大小
     */
    public final void adjustWindowSize() {
        int width = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        int height = NavigationBarUtils.getDisplayMetrics2(context).heightPixels;

        // 设置容器大小为全屏
        binding.rootView.getLayoutParams().height = height;
        binding.rootView.getLayoutParams().width = width;
    }

    public final void updateOrderInfo() {
        // A null order leaves the views as they were inflated.
        if (order == null)return;

            if (order.getShops()!= null){
                binding.nameTv.setText(order.getShops().getTitle());
            }else {
                binding.nameTv.setText("");
            }
            // Only the first goods entry is shown, as its name followed by the room count.
            if (order.getOrder_goods()!= null && order.getOrder_goods().size() > 0){
                goods = order.getOrder_goods().get(0);
                binding.roomInfoTv.setText(goods.getGoods_name()+ "  " + goods.getGoods_number() + "间");
            }

            // Room type 0, or no goods at all, is treated as a day stay with dates and weekdays;
            // any other room type is shown as hourly.
            if (goods == null || goods.getRoom_ptype()==0){
                binding.startDateTv.setText("入住："+DateUtils.formatAsDate(order.getCheckin_date())+"（" + getWeekday(order.getCheckin_date()) + "）");
                binding.endDateTv.setText("离开："+DateUtils.formatAsDate(order.getTakeoff_date())+"（" + getWeekday(order.getTakeoff_date()) + "）");
                binding.hourTv.setVisibility(View.GONE);
                binding.priceTv.setText("订单金额："+AppInfo.getCurrencySymbol() + order.getTotal_fee());

            }else {
                binding.hourTv.setVisibility(View.VISIBLE);
                // substring(5) drops a leading four-character year and its hyphen, leaving the
                // month, day and time.
                String start = order.getCheckin_date().substring(5);
                String end = order.getTakeoff_date().substring(5);
                binding.startDateTv.setText(start);
                binding.endDateTv.setText(end);
                // 解析入住和离开的时分，换算为分钟

                String[] checkinAndHours = order.getCheckin_date().split(" ");
                // Each value is split at the space, and its time part at the colon, giving minutes
                // since midnight. A value without a time counts as 0, and non-numeric hours or
                // minutes make parseInt throw.
                String[] takeoffAndMinutes = order.getTakeoff_date().split(" ");
                int checkinTime = 0;
                if (checkinAndHours.length > 1) {
                    String[] hours = checkinAndHours[1].split(":");
                    if (hours.length > 1) {
                        // For example, 22:30 gives 22 * 60 + 30 = 1350 minutes.
                        checkinTime = Integer.parseInt(hours[0]) * 60 + Integer.parseInt(hours[1]);
                    }
                }

                int checkoutTime = 0;
                if (takeoffAndMinutes.length > 1) {
                    String[] takeoffTimeParts = takeoffAndMinutes[1].split(":");
                    if (takeoffTimeParts.length > 1) {
                        checkoutTime = Integer.parseInt(takeoffTimeParts[0]) * 60 + Integer.parseInt(takeoffTimeParts[1]);
                    }
                }
                // A leave time earlier than the check-in time falls on the next day.
                if (checkoutTime < checkinTime) {
                    // For example, check-in at 22:30 (1350) and leaving at 02:00 (120): 120 is
                    // smaller, so it becomes 1560, and the stay is 210 minutes.
                    checkoutTime += 24 * 60;
                }
                // Integer division drops leftover minutes, so 210 minutes shows as 3 hours.
                binding.hourTv.setText("共"+ (checkoutTime - checkinTime)/60 + "小时");
                binding.priceTv.setText("订单金额："+AppInfo.getCurrencySymbol() + order.getTotal_fee());

            }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HotelDialogPayOrderInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 调整窗口大小
        adjustWindowSize();
        // Runs after the binding exists and before the order is rendered.
        initDates();
        // 更新订单信息
        updateOrderInfo();
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
