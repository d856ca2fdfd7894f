/*
 * Shows a two-column bottom sheet in which the left list holds dates and the right list holds
 * delivery time slots for the chosen date, each with its fee. dateMap maps date strings to lists
 * of UniTakeAwaySendTimeEntity in insertion order. The constructor derives dateList and works out
 * which date and slot match the previous choice, sendTime. initViews, called from onCreate after
 * the binding is inflated, loads that date's slots and scrolls both lists to it. Tapping a date
 * swaps the contents of the shared timeList. Tapping a slot passes the entity and a combined index
 * to the listener, then dismisses.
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
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.binding.SendTimeDialogBinding;
import app.config.AppConfig;
import app.util.MoneyUtil;
import app.util.PriceFormatter;
import app.util.TakeawayTimeUtils;
import app.util.ViewHolderUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

/**
 * Description:      外卖配送时间选择对话框
 */

public class SendTimeDialog extends Dialog {

    /**
     * Passed to TakeawayTimeUtils.isScheduledOnly, which switches off the immediate-delivery label
     * and changes the highlight rule.
     */
    public UniTakeAwayOutShopBean outShop;
    public DateOptionAdapter dateAdapter;
    public TimeOptionAdapter timeAdapter;
    public Context context;
    // 日期索引位置
    public int dateIndex = 0;
    // 时间索引
    public int timeIndex = 0;
    // 配送时间集合
    public List timeList;
    // 日期时间集合
    public List dateList;
    public LinkedHashMap dateMap;
    /**
     * The previous choice; may be null, in which case no date or slot is preselected or
     * highlighted.
     */
    public UniTakeAwaySendTimeEntity sendTime;
    /**
     * Reference time passed to DateUtils to turn each date key into a relative-day label.
     */
    public long timestamp;
    public OnTimeSelectedListener listener;
    public SendTimeDialogBinding binding;

    public interface OnTimeSelectedListener {
        void onTimeSelected(UniTakeAwaySendTimeEntity entity, int index);
    }

    /**
     * dateMap values must be lists of UniTakeAwaySendTimeEntity, because they are cast as such
     * here and in the adapters.
     */
    public SendTimeDialog(Context context,
                          LinkedHashMap dateMap,
                          UniTakeAwaySendTimeEntity sendTime,
                          UniTakeAwayOutShopBean outShop,
                          long timestamp) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.dateMap = dateMap;
        this.outShop = outShop;
        this.sendTime = sendTime;
        this.timestamp = timestamp;
        dateIndex = 0;
        timeIndex = 0;
        timeList = new ArrayList();
        dateList = new ArrayList();
        // A null or empty map leaves both lists empty and both indices 0, so the dialog shows no
        // rows.
        if (dateMap != null && dateMap.size() > 0) {
            Set mapKey = dateMap.entrySet();
            int forIndex = 0;
            for (Iterator iter = mapKey.iterator(); iter.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iter.next();
                dateList.add((String) entry.getKey());
                if (sendTime != null) {
                    // Only the date equal to sendTime.date sets dateIndex; within that date, the
                    // first slot with the same mintime sets timeIndex. With no match, both stay 0.
                    if (((String) entry.getKey()).equals(sendTime.date)) {
                        dateIndex = forIndex;
                        List list = (List) dateMap.get(entry.getKey());
                        if (list != null && !list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                if (((UniTakeAwaySendTimeEntity) list.get(i)).mintime == sendTime.mintime) {
                                    timeIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Counts every entry, so forIndex equals the key's position in dateList.
                forIndex++;
            }
            // Always loads the first date's slots, even when dateIndex points elsewhere; initViews
            // reloads the right date.
            timeList.addAll((Collection) dateMap.get(dateList.get(0)));
        }
    }

    public final void initViews() {
        // 设置样式
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Half of what remains after 50dp and the status bar, for example (2000 - 150 - 60) / 2 =
        // 895px.
        int layoutHeight = (BaseApplication.screenHeight - NavigationBarUtils.dpToPx(context, 50) - NavigationBarUtils.getStatusBarHeight(context)) / 2;
        getWindow().setLayout(LayoutParams.MATCH_PARENT, layoutHeight);
        getWindow().setGravity(Gravity.BOTTOM);
        dateAdapter = new DateOptionAdapter();
        binding.takeawayDateLv.setAdapter(dateAdapter);
        timeAdapter = new TimeOptionAdapter();
        binding.takeawayTimeLv.setAdapter(timeAdapter);
        binding.takeawayDateLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int index, long id) {
                // Clearing and refilling the same list keeps the adapter bound to this instance;
                // timeIndex is not reset, but the adapter's date check limits the highlight to
                // sendTime's date.
                timeList.clear();
                timeList.addAll((Collection) dateMap.get(dateList.get(index)));
                dateIndex = index;
                timeAdapter.notifyDataSetChanged();
                dateAdapter.notifyDataSetChanged();
            }
        });
        binding.takeawayTimeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int index, long id) {
                if (listener != null) {
                    // The second argument is slot position plus date position, so date 1, slot 2
                    // gives 3, and 0 means only the first slot of the first date.
                    listener.onTimeSelected((UniTakeAwaySendTimeEntity) timeList.get(index), index + dateIndex);
                }
                dismiss();
            }
        });
        binding.cancelBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Only a preselected date other than the first needs a reload, since the constructor
        // already loaded the first date's slots.
        if (dateIndex != 0) {
            timeList.clear();
            timeList.addAll((Collection) dateMap.get(dateList.get(dateIndex)));
            timeAdapter.notifyDataSetChanged();
            dateAdapter.notifyDataSetChanged();
            binding.takeawayDateLv.smoothScrollToPosition(dateIndex);
        }
        // 延迟滚动到已选时间段
        binding.takeawayTimeLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Index 0 is already at the top of the list, so no scroll is needed.
                if (timeIndex != 0) {
                    binding.takeawayTimeLv.smoothScrollToPosition(timeIndex);
                }
            }
        }, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SendTimeDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    public class DateOptionAdapter extends BaseAdapter {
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
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item_takeaway_date_layout, parent, false);
            }
            TextView dateTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_date_tv);
            if (position == 0) {
                // Logs the first date key with the reference timestamp each time that row is
                // bound.
                Logger.logError((String) dateList.get(position) + "--" + timestamp);
            }
            // The label is DateUtils' relative-day text for the key against timestamp, followed by
            // the weekday label in parentheses.
            dateTv.setText(DateUtils.formatRelativeDay((String) dateList.get(position), timestamp) + " (" +
                    DateUtils.getWeekOf((String) dateList.get(position)).label + ")");
            // The selected date is drawn white and the others gray; dateIndex changes on tap, so
            // notifyDataSetChanged redraws both.
            if (dateIndex == position) {
                dateTv.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            } else {
                dateTv.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            }
            return convertView;
        }
    }

    public class TimeOptionAdapter extends BaseAdapter {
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
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item_takeaway_time_layout, parent, false);
            }

            TextView timeTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_time_tv);
            TextView feeTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_fee_tv);
            View selectIv = ViewHolderUtils.findCachedView(convertView, R.id.select_iv);

            UniTakeAwaySendTimeEntity timeEntity = (UniTakeAwaySendTimeEntity) timeList.get(position);
            // The fee wording depends on the build code, while the amount and currency symbol are
            // formatted the same way in both branches.
            if (AppConfig.buildCode == 769) {
                feeTv.setText("(服务费" + MoneyUtil.formatDisplayPrice(timeEntity.fee + "") + PriceFormatter.getCurrencySymbol() + ")");
            } else {
                feeTv.setText("(配送费" + MoneyUtil.formatDisplayPrice(timeEntity.fee + "") + PriceFormatter.getCurrencySymbol() + ")");
            }
            // 当天第一个时段显示"立即送出"
            if (position == 0 && dateIndex == 0 && !TakeawayTimeUtils.isScheduledOnly(outShop)) {
                timeTv.setText("立即送出" + timeEntity.time);
            } else {
                timeTv.setText(timeEntity.time);
            }
            // Colours and the check mark are reset on every bind because recycled rows may still
            // carry the highlight.
            feeTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            timeTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            selectIv.setVisibility(View.GONE);
            // A row is highlighted only if its position equals timeIndex and its entity's date
            // equals sendTime.date; scheduled-only shops also require sendTime.emptyTime to be
            // true.
            if (sendTime != null) {
                if (TakeawayTimeUtils.isScheduledOnly(outShop)) {
                    if (sendTime.emptyTime && (timeIndex == position && timeEntity.date.equals(sendTime.date))) {
                        feeTv.setTextColor(context.getResources().getColor(R.color.privotec_btn_txtcolor));
                        timeTv.setTextColor(context.getResources().getColor(R.color.privotec_btn_txtcolor));
                        selectIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (timeIndex == position && timeEntity.date.equals(sendTime.date)) {
                        feeTv.setTextColor(context.getResources().getColor(R.color.privotec_btn_txtcolor));
                        timeTv.setTextColor(context.getResources().getColor(R.color.privotec_btn_txtcolor));
                        selectIv.setVisibility(View.VISIBLE);
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * With no listener set, tapping a slot only dismisses the dialog.
     */
    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }
}
