/*
 * Bottom-sheet picker for a delivery time, made of a date column and a time column. The
 * constructor takes a map from date keys to collections of TakeAwaySendTimeEntity. It copies the
 * map's keys, in iteration order, into dateList and loads the first date's times into timeList.
 * Tapping a date refills that same timeList in place and refreshes both adapters. Tapping a time
 * hands the entity to the listener and closes the dialog. Both adapters read the shared lists, and
 * DateAdapter also reads selectedDateIndex.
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.ViewHolderUtils;
import app.binding.TakeawayTimeBinding;

/**
 * 选择送达时间
 */
public class SendTimeDialog2 extends Dialog {
    public OnSendTimeSelectedListener listener;
    public Context context;
    public TimeAdapter timeAdapter;
    public DateAdapter dateAdapter;
    /**
     * Index into dateList of the highlighted date. It starts at 0 and is changed only by a date
     * tap.
     */
    public int selectedDateIndex;
    /**
     * Keys are treated as date strings, and values are cast to Collection of
     * TakeAwaySendTimeEntity. A LinkedHashMap iterates in insertion order, which fixes the order
     * of the date column.
     */
    public LinkedHashMap dateTimeMap;
    /**
     * A single list instance that TimeAdapter reads. Its contents are replaced on date taps, but
     * the object itself is never reassigned.
     */
    public List timeList;
    /**
     * Reference time passed to DateUtils.formatRelativeDay when each date label is built.
     */
    public long timestamp;
    public List dateList;

    public TakeawayTimeBinding binding;

    public interface OnSendTimeSelectedListener {
        void onSendTimeSelected(TakeAwaySendTimeEntity bean);
    }

    public SendTimeDialog2(Context context, LinkedHashMap dateTimeMap, long timestamp) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.dateTimeMap = dateTimeMap;
        selectedDateIndex = 0;
        this.timestamp = timestamp;
        timeList = new ArrayList<>();
        dateList = new ArrayList();

        // With a null or empty map, both lists stay empty and both columns show no rows.
        if (dateTimeMap != null && dateTimeMap.size() > 0) {
            Iterator itMap = dateTimeMap.entrySet().iterator();
            while (itMap.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) itMap.next();
                dateList.add(entry.getKey());
            }

            // Loads the times for the first date so that the initial view matches
            // selectedDateIndex 0.
            Collection times = (Collection) dateTimeMap.get(dateList.get(0));
            timeList.addAll(times);
        }
    }

    public final void setupWindowAndList() {
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // The height is half of the screen height minus 50dp and the status bar. For example, with
        // a 2000px screen, 150px for 50dp and 60px of status bar, the height is (2000-150-60)/2 =
        // 895px.
        int marginTop = BaseApplication.screenHeight - app.util2.NavigationBarUtils.dpToPx(context, 50.0f) - app.util2.NavigationBarUtils.getStatusBarHeight(context);
        int height = marginTop / 2;
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        getWindow().setGravity(Gravity.BOTTOM);

        dateAdapter = new DateAdapter();
        binding.dateList.setAdapter(dateAdapter);

        timeAdapter = new TimeAdapter();
        binding.timeList.setAdapter(timeAdapter);

        binding.dateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Clears and refills the list in place, so timeAdapter keeps pointing at the same
                // list and only needs notifyDataSetChanged.
                timeList.clear();
                timeList.addAll((Collection) dateTimeMap.get(dateList.get(position)));
                timeAdapter.notifyDataSetChanged();
                selectedDateIndex = position;
                dateAdapter.notifyDataSetChanged();
            }
        });
        binding.timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                if (listener != null) {
                    TakeAwaySendTimeEntity bean = (TakeAwaySendTimeEntity) timeList.get(position);
                    // Both values are non-negative, so the sum is 0 only for the first time of the
                    // first date. Only that case sets isDayOne, on the entity object taken from
                    // the map.
                    if (position + selectedDateIndex == 0) {
                        bean.isDayOne = true;
                    }
                    listener.onSendTimeSelected(bean);
                }
                // The dialog is dismissed even when no listener is set.
                dismiss();
            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnSendTimeSelectedListener(OnSendTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before setupWindowAndList, which uses dateList, timeList and
        // cancelText from it.
        binding = TakeawayTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowAndList();
    }

    public class DateAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dateList == null ? 0 : dateList.size();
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
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.dialog_item_takeaway_date_layout, parent, false);
            }
            TextView textView = (TextView) ViewHolderUtils.findCachedView(view, R.id.send_date_tv);
            // The label is the relative day computed from the key and timestamp, followed by the
            // weekday label in parentheses.
            textView.setText(DateUtils.formatRelativeDay((String) dateList.get(position), timestamp) + " (" + DateUtils.getWeekOf((String) dateList.get(position)).getLabel() + ")");

            // The selected date gets a white background and the others get gray_f1. Both branches
            // set a colour, so recycled views never keep a stale background.
            if (selectedDateIndex == position) {
                textView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            } else {
                textView.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            }
            return view;
        }
    }

    public class TimeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return timeList == null ? 0 : timeList.size();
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
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.dialog_item_takeaway_time_layout, parent, false);
            }
            TextView sendTimeTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.send_time_tv);
            TextView sendFeeTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.send_fee_tv);

            TakeAwaySendTimeEntity bean = (TakeAwaySendTimeEntity) timeList.get(position);
            // The fee text is always cleared, and only bean.time is shown.
            sendFeeTv.setText("");
            sendTimeTv.setText(bean.time);
            return view;
        }
    }
}
