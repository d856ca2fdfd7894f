/*
 * Shows a two-column bottom sheet in which the left list holds dates and the right list holds time
 * slots, with no preselection, fee text or highlight. dateMap maps date strings to lists of
 * UniTakeAwaySendTimeEntity in insertion order. The constructor copies its keys into dateList and
 * loads the first date's slots into timeList. onCreate inflates the binding before initViews
 * attaches the adapters and handlers. Tapping a date swaps timeList's contents and moves
 * dateIndex. Tapping a slot flags the entity when it is the first slot of the first date, hands it
 * to the listener and dismisses.
 */
package app.dialog5;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.binding.UniDialogTakeawayTimeBinding;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

/**
 * Description:      外卖配送时间选择对话框
 */

public class SimpleSendTimeDialog extends Dialog {

    public SimpleTimeOptionAdapter timeAdapter;
    public SimpleDateOptionAdapter dateAdapter;
    public Context context;
    // 日期索引位置
    public int dateIndex = 0;
    // 配送时间集合
    public List timeList;
    // 日期时间集合
    public List dateList;
    /**
     * Values must be lists of UniTakeAwaySendTimeEntity, because they are cast as such when a
     * date's slots are loaded.
     */
    public LinkedHashMap dateMap;
    /**
     * Reference time for DateUtils' relative-day labels in the date column.
     */
    public long timestamp;
    public OnSimpleTimeSelectedListener listener;
    public UniDialogTakeawayTimeBinding binding;

    public interface OnSimpleTimeSelectedListener {
        void onSimpleTimeSelected(UniTakeAwaySendTimeEntity sendTimeEntity);
    }

    public SimpleSendTimeDialog(Context context,
                                LinkedHashMap dateMap,
                                long timestamp) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.dateMap = dateMap;
        dateIndex = 0;
        this.timestamp = timestamp;
        timeList = new ArrayList();
        dateList = new ArrayList();
        // A null or empty map leaves both lists empty, so neither column shows rows.
        if (dateMap != null && dateMap.size() > 0) {
            Set mapKey = dateMap.entrySet();
            for (Iterator iter = mapKey.iterator(); iter.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iter.next();
                dateList.add((String) entry.getKey());
            }
            // Loading the first date's slots matches dateIndex 0, so the two columns agree before
            // any tap.
            timeList.addAll((Collection) dateMap.get(dateList.get(0)));
        }
    }

    public final void initViews() {
        // 设置样式
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        int layoutHeight = (BaseApplication.screenHeight - NavigationBarUtils.dpToPx(context, 50) - NavigationBarUtils.getStatusBarHeight(context)) / 2;
        getWindow().setLayout(LayoutParams.MATCH_PARENT, layoutHeight);
        getWindow().setGravity(Gravity.BOTTOM);
        dateAdapter = new SimpleDateOptionAdapter();
        binding.dateList.setAdapter(dateAdapter);
        timeAdapter = new SimpleTimeOptionAdapter();
        binding.timeList.setAdapter(timeAdapter);
        binding.dateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int index, long id) {
                // Refilling the same list instance keeps the time adapter bound to it; the shown
                // slots are always those of dateList at dateIndex.
                timeList.clear();
                timeList.addAll((Collection) dateMap.get(dateList.get(index)));
                timeAdapter.notifyDataSetChanged();
                dateIndex = index;
                dateAdapter.notifyDataSetChanged();
            }
        });
        binding.timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int index, long id) {
                // Without a listener, the tap only dismisses and the entity is not modified.
                if (listener != null) {
                    UniTakeAwaySendTimeEntity entity = (UniTakeAwaySendTimeEntity) timeList.get(index);
                    // 第一天的第一个时段
                    if (index + dateIndex == 0) {
                        // timeList holds the same objects as dateMap, so this flag is set on the
                        // map's entity and stays true; it is never cleared here.
                        entity.isDayOne = true;
                    }
                    listener.onSimpleTimeSelected(entity);
                }
                dismiss();
            }
        });
        binding.cancelBottomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UniDialogTakeawayTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    public class SimpleDateOptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // dateList is created in the constructor, so the null check only matters if the field
            // is replaced later.
            return dateList == null ? 0 : dateList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the date string; the label is read from dateList directly.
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
            // The label is DateUtils' relative-day text for the key against timestamp, followed by
            // the weekday label in parentheses.
            dateTv.setText(DateUtils.formatRelativeDay((String) dateList.get(position), timestamp) + " (" +
                    DateUtils.getWeekOf((String) dateList.get(position)).label + ")");
            // The chosen date is drawn white and the others gray, and it is redrawn after each
            // date tap.
            if (dateIndex == position) {
                dateTv.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            } else {
                dateTv.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            }
            return convertView;
        }
    }

    public class SimpleTimeOptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return timeList == null ? 0 : timeList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position; the click handler reads the entity from timeList instead.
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
            UniTakeAwaySendTimeEntity timeEntity = (UniTakeAwaySendTimeEntity) timeList.get(position);
            // The time layout is shared with the fee-showing dialog, so the fee text is blanked on
            // every bind.
            feeTv.setText("");
            timeTv.setText(timeEntity.time);
            return convertView;
        }
    }

    public void setOnSimpleTimeSelectedListener(OnSimpleTimeSelectedListener listener) {
        this.listener = listener;

    }
}
