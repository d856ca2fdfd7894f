/*
 * Bottom sheet for picking a delivery time from two lists, dates and the time slots of the chosen
 * date, fed by a LinkedHashMap whose keys are the dates in display order. The constructor copies
 * the keys into dates, finds the preselected date and slot indices from selectedTime, and loads
 * the first date's slots into times. setupViews sizes the window, wires both lists and, when the
 * preselected date is not the first, swaps in its slots and scrolls to it. Tapping a date replaces
 * the contents of times and redraws both lists; tapping a slot reports it to the listener and
 * closes.
 */
package app.takeaway.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.binding.DialogTakeawaySendTimeLayoutBinding;
import app.config.AppConfig;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TakeAwayScheduleUtils;
import app.util.ViewHolderUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

public class SendTimeDialog extends Dialog {

    public Context context;
    /**
     * The insertion order of this map fixes the order of dates, and so the meaning of
     * selectedDateIndex.
     */
    public LinkedHashMap<String, List<TakeAwaySendTimeEntity>> timesByDate;
    public TakeAwaySendTimeEntity selectedTime;
    /**
     * Reference time passed to DateUtils.formatRelativeDay when labelling each date row.
     */
    public long baseTime;
    /**
     * Both indices start at 0. The constructor's match against selectedTime can move them, and
     * taps on the date list also move selectedDateIndex.
     */
    public int selectedDateIndex;
    public int selectedTimeIndex;

    /**
     * Slot list shown by SendTimeAdapter. Its contents are replaced in place, never the list
     * object, so the adapter keeps reading the same list.
     */
    public List<TakeAwaySendTimeEntity> times;
    public List<String> dates;
    public SendDateAdapter dateAdapter;
    public SendTimeAdapter timeAdapter;
    public TakeAwayOutShopBean shop;
    public DialogTakeawaySendTimeLayoutBinding binding;
    public OnTimeSelectedListener listener;

    public interface OnTimeSelectedListener {
        void onTimeSelected(TakeAwaySendTimeEntity time, int index);
    }

    /**
     * Optional; if no listener is set, tapping a slot only dismisses the dialog.
     */
    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public SendTimeDialog(Context context, LinkedHashMap<String, List<TakeAwaySendTimeEntity>> timesByDate, TakeAwaySendTimeEntity selectedTime, TakeAwayOutShopBean shop, long baseTime) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.timesByDate = timesByDate;
        this.shop = shop;
        this.selectedTime = selectedTime;
        this.baseTime = baseTime;
        this.selectedDateIndex = 0;
        this.selectedTimeIndex = 0;
        times = new ArrayList<>();
        dates = new ArrayList<>();
        // With a null or empty map, dates and times stay empty and both lists show no rows.
        if (timesByDate != null && timesByDate.size() > 0) {
            int i = 0;
            for (Map.Entry<String, List<TakeAwaySendTimeEntity>> entry : timesByDate.entrySet()) {
                dates.add(entry.getKey());
                // Date keys are compared with selectedTime.date, and slots by mintime; if no slot
                // matches, selectedTimeIndex stays 0. E.g. keys [d0, d1, d2] with selectedTime on
                // d1 matching the fourth slot give selectedDateIndex 1 and selectedTimeIndex 3.
                if (selectedTime != null && entry.getKey().equals(selectedTime.date)) {
                    selectedDateIndex = i;
                    List<TakeAwaySendTimeEntity> timeList = timesByDate.get(entry.getKey());
                    if (timeList != null && !timeList.isEmpty()) {
                        for (int j = 0; j < timeList.size(); j++) {
                            if (timeList.get(j).mintime == selectedTime.mintime) {
                                selectedTimeIndex = j;
                                break;
                            }
                        }
                    }
                }
                i++;
            }
            // times always starts with the first date's slots; setupViews swaps in the selected
            // date's slots afterwards when selectedDateIndex is not 0.
            times.addAll(timesByDate.get(dates.get(0)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogTakeawaySendTimeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }

    public final void setupViews() {
        this.getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Sheet height is half of the screen height minus 50dp and the status bar; e.g. a
        // screenHeight of 2000, 150px for 50dp and a 75px status bar give (2000 - 150 - 75) / 2 =
        // 887px after integer division.
        int height = BaseApplication.screenHeight - NavigationBarUtils.dpToPx(context, 50) - NavigationBarUtils.getStatusBarHeight(context);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height / 2);
        getWindow().setGravity(Gravity.BOTTOM);
        dateAdapter = new SendDateAdapter();
        binding.takeawayDateLv.setAdapter(dateAdapter);
        timeAdapter = new SendTimeAdapter();
        binding.takeawayTimeLv.setAdapter(timeAdapter);

        binding.takeawayDateLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedTimeIndex is left unchanged. SendTimeAdapter also checks each row's date
                // against selectedTime.date, so that index highlights a row only on the
                // preselected date.
                times.clear();
                times.addAll(timesByDate.get(dates.get(position)));
                selectedDateIndex = position;
                timeAdapter.notifyDataSetChanged();
                dateAdapter.notifyDataSetChanged();
            }
        });

        binding.takeawayTimeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The listener gets the tapped slot entity; the dialog closes whether or not a
                    // listener is set.
                    listener.onTimeSelected(times.get(position), position + selectedDateIndex);
                }
                dismiss();
            }
        });

        binding.cancelBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs after both adapters are attached, so the refresh and scroll apply to the selected
        // date. Continuing the constructor example, the time list switches to d1's slots and the
        // date list scrolls to row 1.
        if(selectedDateIndex != 0){
            times.clear();
            times.addAll(timesByDate.get(dates.get(selectedDateIndex)));
            timeAdapter.notifyDataSetChanged();
            dateAdapter.notifyDataSetChanged();
            binding.takeawayDateLv.smoothScrollToPosition(selectedDateIndex);
        }

        // Posted with a 200ms delay on the time list, so the scroll runs after this method
        // returns; index 0 needs no scroll.
        binding.takeawayTimeLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(selectedTimeIndex != 0){
                    binding.takeawayTimeLv.smoothScrollToPosition(selectedTimeIndex);
                }
            }
        },200);
    }

    public class SendDateAdapter extends BaseAdapter {

        public SendDateAdapter() {

        }

        @Override
        public int getCount() {
            return dates == null ? 0 : dates.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item_takeaway_date_layout, parent, false);
            }
            TextView dateTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_date_tv);
            // Only position 0 logs its date key and baseTime.
            if(position ==0){
                Logger.logError(dates.get(position) +"--"+baseTime);
            }
            // The label is the day relative to baseTime, followed by the weekday label in
            // parentheses.
            dateTv.setText(DateUtils.formatRelativeDay(dates.get(position), baseTime) + " (" +  DateUtils.getWeekOf(dates.get(position)).getLabel() + ")");

            // The current date row is white and the others are gray; both branches set a colour,
            // so recycled rows never keep a stale one.
            if (selectedDateIndex == position) {
                dateTv.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            } else {
                dateTv.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            }

            return convertView;
        }
    }

    public class SendTimeAdapter extends BaseAdapter {

        public SendTimeAdapter() {
        }

        @Override
        public int getCount() {
            return times == null ? 0 : times.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item_takeaway_time_layout, parent, false);
            }
            TextView timeTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_time_tv);
            TextView feeTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_fee_tv);
            View icon = ViewHolderUtils.findCachedView(convertView, R.id.select_iv);
            TakeAwaySendTimeEntity timeBean = times.get(position);
            // buildCode 769 uses a different fee label prefix; in both cases the formatted fee and
            // the price unit follow it inside parentheses.
            if(AppConfig.buildCode == 769){
                feeTv.setText("(" + "服务费" + NumberFormats.formatDisplayPrice(timeBean.fee + "") + PriceFormatter.getPriceUnit() + ")");
            }else{
                feeTv.setText("(" + "配送费" + NumberFormats.formatDisplayPrice(timeBean.fee + "") + PriceFormatter.getPriceUnit() + ")");
            }
            // Only the first slot of the first date, for a shop that is not pre-order only, can
            // get the extra prefix. It is added when nextday_flag is not 101 and the slot's
            // isDayOne is set. Every other row shows just its time.
            if (position == 0 && selectedDateIndex == 0 && !TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
                if (shop.nextday_flag == 101) {
                    timeTv.setText(timeBean.time);
                } else {
                    if (!timeBean.isDayOne) {
                        timeTv.setText(timeBean.time);
                    } else {
                        timeTv.setText("立即送出" + timeBean.time);
                    }
                }
            } else {
                timeTv.setText(timeBean.time);
            }
            // Colours and the icon are reset before the highlight check, because row views are
            // recycled.
            feeTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            timeTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            icon.setVisibility(View.GONE);
            if (selectedTime != null) {
                // A row is highlighted when its position equals selectedTimeIndex and its date
                // equals selectedTime.date; for pre-order-only shops, selectedTime.emptyTime must
                // also be true.
                if (TakeAwayScheduleUtils.isPreOrderOnly(shop)) {
                    //预约 预约下单的情况
                    if (selectedTime.emptyTime) {
                        if (selectedTimeIndex == position && timeBean.date.equals(selectedTime.date)) {
                            feeTv.setTextColor(context.getResources().getColor(R.color.privotec_btn_txtcolor));
                            timeTv.setTextColor(context.getResources().getColor(R.color.privotec_btn_txtcolor));
                            icon.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (selectedTimeIndex == position && timeBean.date.equals(selectedTime.date)) {
                        feeTv.setTextColor(context.getResources().getColor(R.color.privotec_btn_txtcolor));
                        timeTv.setTextColor(context.getResources().getColor(R.color.privotec_btn_txtcolor));
                        icon.setVisibility(View.VISIBLE);
                    }
                }
            }


            return convertView;
        }
    }
}
