/*
 * Centered dialog listing delivery times for a takeaway order and reporting the tapped one. The
 * inner adapter displays the time text of each UniTakeAwayDiscussTimeEntity in the list. In mode 1
 * it shows the first row as an immediate-delivery label that quotes that row's time. The dialog
 * does not close itself on selection; the OnTimeSelectListener set through setListener decides
 * what happens.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayDiscussTimeEntity;

import java.util.List;

import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class TimeSelectDialog extends Dialog {
    public Context context;
    public ListView listView;
    public TimeAdapter adapter;
    public LinearLayout parentLayout;
    public OnTimeSelectListener listener;
    /**
     * Only the value 1 changes rendering, turning row 0 into the immediate-delivery label.
     */
    public int mode;
    /**
     * Raw list; every element is cast to UniTakeAwayDiscussTimeEntity when it is displayed or
     * selected.
     */
    public List timeList;

    public List getTimeList() {
        return timeList;
    }

    public TimeSelectDialog(Context context, List timeList, int mode) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.mode = mode;
        this.timeList = timeList;
    }

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public class TimeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list shows as empty instead of failing.
            return timeList == null ? 0 : timeList.size();
        }

        @Override
        public Object getItem(int position) {
            return timeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused when the list passes one in; inflation happens only
                // when none is available.
                convertView = LayoutInflater.from(context).inflate(R.layout.uni_hotsearch_item, parent, false);
            }
            TextView name = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_host_searchname);
            // Only row 0 in mode 1 gets the wrapped label; a tap on it still reports the entity's
            // plain time.
            if (mode == 1 && position == 0) {
                name.setText("立即送达(大约"+((UniTakeAwayDiscussTimeEntity) timeList.get(position)).time+"送到)");
            } else {
                name.setText(((UniTakeAwayDiscussTimeEntity) timeList.get(position)).time);
            }

            return convertView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_select_time_center_list);
        listView = (ListView) findViewById(R.id.lv_select_time);
        parentLayout = (LinearLayout) findViewById(R.id.llayout_parent);
        int width = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        int screenHeight = NavigationBarUtils.getDisplayMetrics2(context).heightPixels;
        // The panel is three quarters of the display width and two thirds of its height, e.g.
        // 1080x1920 gives 810x1280.
        int displayWidth = (int) ((((float) width) * 3.0f) / 4.0f);
        parentLayout.getLayoutParams().width = displayWidth;
        parentLayout.getLayoutParams().height = (int) ((((float) screenHeight) * 2.0f) / 3.0f);
        listView.getLayoutParams().width = displayWidth;
        adapter = new TimeAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before setListener are ignored; the listener gets the plain time string,
                // not the decorated label, plus the row index.
                if (listener != null) {
                    listener.onTimeSelected(((UniTakeAwayDiscussTimeEntity) timeList.get(position)).time, position);
                }
            }
        });

    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String time, int position);
    }
}
