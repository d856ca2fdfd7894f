/*
 * A bottom dialog where the user picks a date from one list and a time slot from a second, then
 * gets both back through a callback. The constructor stores the two lists and selects the first
 * date. onCreate inflates the binding and then calls initViews, which wires two adapters. Both
 * adapters read the dialog's shared lists, the selected index mPosition and the offset
 * mTimeDifference. Tapping a date moves mPosition and date and repaints the highlight. Tapping a
 * time passes the raw and display strings to the listener, if one is set, and dismisses the
 * dialog.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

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
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.util.ViewHolderUtils;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.TakeawayTimeBinding;

public class SupplyToStoreTimeDialog extends Dialog {
    private Context mContext;
    private TakeAwaySendTimeCallBack callBack;
    private TakeawayTimeBinding binding;
    private List<String> sendDateList;
    private List<String> sendTimeList;
    private PlatformSendTimeAdapter platformSendTimeAdapter;
    private PlatformSendTimeDateApdater platformSendTimeDateApdater;
    private int mPosition;
    private long mTimeDifference;
    private String date;
    private String expectStart;

    /**
     * Each date is shown as a relative-day label from DateUtils, using mTimeDifference, followed
     * by its weekday in parentheses. The row at mPosition gets a white background and the others
     * gray, so the list has to be refreshed whenever mPosition changes.
     */
    public class PlatformSendTimeDateApdater extends BaseAdapter {
        private PlatformSendTimeDateApdater() {}

        @Override
        public int getCount() {
            return sendDateList == null ? 0 : sendDateList.size();
        }
        @Override
        public Object getItem(int i) {
            // Returns the index itself, not the date string.
            return i;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.dialog_item_takeaway_date_layout, parent, false);
            TextView textView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_date_tv);
            textView.setText(DateUtils.formatRelativeDay(sendDateList.get(position), mTimeDifference) + " (" + DateUtils.getWeekOf(sendDateList.get(position)).getLabel() + ")");
            if (mPosition == position) {
                textView.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            } else {
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
            }
            return convertView;
        }
    }
    /**
     * Time rows show the slot string as given. The fee text is cleared on every bind, so a
     * recycled row never keeps an earlier fee.
     */
    public class PlatformSendTimeAdapter extends BaseAdapter {
        private PlatformSendTimeAdapter() {}

        @Override
        public int getCount() {
            return (sendTimeList == null) ? 0 : sendTimeList.size();
        }
        @Override
        public Object getItem(int i) {
            return i;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.dialog_item_takeaway_time_layout, parent, false);
            TextView sendTimeTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_time_tv);
            TextView sendFeeTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.send_fee_tv);
            sendFeeTv.setText("");
            sendTimeTv.setText(sendTimeList.get(position));
            return convertView;
        }
    }
    /**
     * Selects the first date at the start. date stays null if the date list is null or empty.
     * Window setup waits for onCreate, because the binding does not exist yet.
     */
    public SupplyToStoreTimeDialog(Context context, List<String> sendDateList, List<String> sendTimeList, long timeDifference, String expectStart) {
        super(context, R.style.red_dialog);
        mContext = context;
        mPosition = 0;
        this.mTimeDifference = timeDifference;
        this.sendDateList = sendDateList;
        this.sendTimeList = sendTimeList;
        this.expectStart = expectStart;
        if (sendDateList != null && sendDateList.size() > 0) {
            date = sendDateList.get(0);
        }
    }
    private void initViews() {
        this.getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // half of the screen height left after 50dp and the status bar
        int windowHeight = (BaseApplication.screenHeight - NavigationBarUtils.dpToPx(mContext, 50.0F) - NavigationBarUtils.getStatusBarHeight(mContext)) / 2;
        // Full screen width at the computed height, anchored to the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight);
        getWindow().setGravity(Gravity.BOTTOM);
        platformSendTimeDateApdater = new PlatformSendTimeDateApdater();
        binding.dateList.setAdapter(platformSendTimeDateApdater);
        platformSendTimeAdapter = new PlatformSendTimeAdapter();
        binding.timeList.setAdapter(platformSendTimeAdapter);
        // expectStart is read as a date and a time separated by a space, and only its first part
        // is compared with each date. Each match sets the selection, so the last match wins. For
        // example, with dates [d1, d2] and expectStart "d2 10:00", mPosition becomes 1. If nothing
        // matches, the first date stays selected.
        if (!TextTimeUtils.isEmptyOrNull(expectStart)) {
            for (int i = 0; i < sendDateList.size(); i++) {
                if (expectStart.split(" ").length > 0 && sendDateList.get(i).equals(expectStart.split(" ")[0])) {
                    mPosition = i;
                    date = sendDateList.get(i);
                    platformSendTimeDateApdater.notifyDataSetChanged();
                }
            }
        }
        binding.dateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // mPosition drives both the highlight and the display text built when a time is
                // tapped. date holds the raw value that is sent back.
                mPosition = position;
                platformSendTimeDateApdater.notifyDataSetChanged();
                date = sendDateList.get(position);
            }
        });
        binding.timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
                if (callBack != null) {
                    // The first argument joins the raw date and the slot with a space, the same
                    // shape initViews splits expectStart by. The second repeats the date label
                    // shown in the list, then adds the slot.
                    callBack.onSendTimeBack(date + " " + sendTimeList.get(j), DateUtils.formatRelativeDay(sendDateList.get(mPosition), mTimeDifference) + " (" + DateUtils.getWeekOf(sendDateList.get(mPosition)).getLabel() + ") " + sendTimeList.get(j));
                }
                // Dismisses whether or not a callback is set, so a tap with no listener loses the
                // choice.
                dismiss();
            }
        });
        binding.titleText.setVisibility(View.GONE);
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initViews reads its lists and views, so inflation and
        // setContentView come first.
        binding = TakeawayTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }
    public void setOnSendTimeListener(TakeAwaySendTimeCallBack callBack) {
        this.callBack = callBack;
    }
    public interface TakeAwaySendTimeCallBack {
        void onSendTimeBack(String expectStart, String displayText);
    }
}
