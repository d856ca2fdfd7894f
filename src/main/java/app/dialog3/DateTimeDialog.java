/*
 * Bottom sheet with two lists for picking a delivery slot: dates in one, the chosen date's time
 * slots in the other. The constructor copies the LinkedHashMap's date keys into dates, in map
 * order. It also finds where a previously selected slot sits, storing that as dateIndex and
 * timeIndex. initViews, run from onCreate, sizes the window, wires the adapters, loads the slots
 * for dateIndex and scrolls both lists there. Tapping a date swaps the slots shown; tapping a slot
 * reports it to OnTimeSelectedListener and closes the dialog.
 */
package app.dialog3;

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
import com.talsara.wodeshaoyang.data.express.ExpressSendTimeEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.binding.DialogTakeawaySendTimeLayoutBinding;
import app.util.ViewHolderUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

public class DateTimeDialog extends android.app.Dialog {

    /**
     * Date keys from dateTimeMap in insertion order, so position i here is row i of the date list.
     */
    public List dates;
    public DateAdapter dateAdapter;
    /**
     * Slots of the date being shown. The list is cleared and refilled in place, so TimeAdapter
     * keeps reading the same list.
     */
    public List times;
    public TimeAdapter timeAdapter;
    public Context context;
    public LinkedHashMap dateTimeMap;
    public ExpressSendTimeEntity selectedTime;
    /**
     * The highlighted date row and the slot to scroll to. Both stay 0 when nothing matches
     * selectedTime.
     */
    public int dateIndex;
    public int timeIndex;
    public OnTimeSelectedListener listener;
    public DialogTakeawaySendTimeLayoutBinding binding;

    /**
     * Passed with each date to DateUtils.formatDayLabel; it stays 0 unless assigned.
     */
    public long timestamp;

    public DateTimeDialog(Context context, LinkedHashMap dateTimeMap,
                          ExpressSendTimeEntity selectedTime) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.dateTimeMap = dateTimeMap;
        this.selectedTime = selectedTime;
        dateIndex = 0;
        timeIndex = 0;
        times = new ArrayList();
        dates = new ArrayList();
        // A null or empty map leaves both lists empty, so both adapters report zero rows.
        if (dateTimeMap != null && dateTimeMap.size() > 0) {
            int index = 0;
            for (Map.Entry<String, List<ExpressSendTimeEntity>> entry
                    : (Set<Map.Entry<String, List<ExpressSendTimeEntity>>>) dateTimeMap.entrySet()) {
                dates.add(entry.getKey());
                if (selectedTime != null) {
                    // A date matches by equal key string, and within it the first slot with equal
                    // mintime wins. For example, a selected slot on the third date that matches
                    // slot 4 gives dateIndex 2 and timeIndex 4.
                    if (entry.getKey().equals(selectedTime.date)) {
                        dateIndex = index;
                        List<ExpressSendTimeEntity> list = (List<ExpressSendTimeEntity>) dateTimeMap.get(entry.getKey());
                        if (list != null && !list.isEmpty()) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).mintime == selectedTime.mintime) {
                                    timeIndex = j;
                                    break;
                                }
                            }
                        }
                    }
                }
                index++;
            }
            // Starts with the first date's slots even when a later date matched; initViews reloads
            // them for dateIndex. A null slot list in the map makes addAll throw.
            times.addAll((Collection) dateTimeMap.get(dates.get(0)));
        }
    }

    public final void initViews() {
        // 设置窗口从下往上滑出
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);

        // Half of the screen height left after a 50dp strip and the status bar. For example, at
        // density 3 with a 75 px status bar on a 2000 px screen: (2000 - 150 - 75) / 2 = 887 px.
        int height = (BaseApplication.screenHeight - NavigationBarUtils.dpToPx(context, 50f) -
                NavigationBarUtils.getStatusBarHeight(context)) / 2;
        //设置固定大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // 让对话框靠近底部
        getWindow().setGravity(Gravity.BOTTOM);

        dateAdapter = new DateAdapter();
        binding.takeawayDateLv.setAdapter(dateAdapter);
        timeAdapter = new TimeAdapter();
        binding.takeawayTimeLv.setAdapter(timeAdapter);

        binding.takeawayDateLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 *时间重置
                 */
                times.clear();
                // timeIndex is left unchanged. Both adapters refresh, so the new slots show and
                // the date highlight moves.
                times.addAll((Collection) dateTimeMap.get(dates.get(position)));
                dateIndex = position;
                timeAdapter.notifyDataSetChanged();
                dateAdapter.notifyDataSetChanged();
            }
        });
        binding.takeawayTimeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the tapped slot and position + dateIndex, then dismisses whether or not a
                // listener is set.
                if (listener != null) {
                    listener.onTimeSelected((ExpressSendTimeEntity) times.get(position),
                            position + dateIndex);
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
        // With dateIndex 0, the constructor already loaded the right slots, so only a later date
        // needs the reload and scroll.
        if (dateIndex != 0) {
            times.clear();
            times.addAll((Collection) dateTimeMap.get(dates.get(dateIndex)));
            timeAdapter.notifyDataSetChanged();
            dateAdapter.notifyDataSetChanged();
            binding.takeawayDateLv.smoothScrollToPosition(dateIndex);
        }
        // The 200 ms delay gives the time list a chance to lay out its rows before scrolling.
        binding.takeawayTimeLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                /**
                 *时间定位
                 */
                if (timeIndex != 0) {
                    binding.takeawayTimeLv.smoothScrollToPosition(timeIndex);
                }
            }
        }, 200L);

    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which reads every view through it.
        binding = DialogTakeawaySendTimeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(ExpressSendTimeEntity entity, int dateIndex);
    }

    /**
     * Rows show formatted date labels. getItem returns the position, not the date string.
     */
    public class DateAdapter extends BaseAdapter {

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
            if (position == 0) {
                Logger.logError(dates.get(position) + "--" + timestamp);
            }

            dateTv.setText(DateUtils.formatDayLabel((String) dates.get(position), timestamp, true));

            // Recycled rows get their background set on every bind: white for dateIndex, gray for
            // every other row.
            if (dateIndex == position) {
                dateTv.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            } else {
                dateTv.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            }

            return convertView;
        }
    }

    public class TimeAdapter extends BaseAdapter {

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
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item_express_time_layout, parent, false);
            }
            TextView tv_time = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_time_tv);
            TextView tv_fee_txt = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_fee_tv);
            View select_icon = ViewHolderUtils.findCachedView(convertView, R.id.select_iv);
            ExpressSendTimeEntity entity = (ExpressSendTimeEntity) times.get(position);
            // Slots flagged isDayOne get a fixed Chinese prefix before their time text.
            if (!entity.isDayOne) {
                tv_time.setText(entity.time);
            } else {
                tv_time.setText("立即送出" + entity.time);
            }
            // Colors and the hidden select icon are set on every bind, so recycled rows carry no
            // earlier state.
            tv_fee_txt.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            tv_time.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            select_icon.setVisibility(View.GONE);

            return convertView;
        }
    }
}
