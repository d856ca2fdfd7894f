/*
 * Shows a centred list of delivery times and reports a tapped row's time text and position to
 * OnTimeSelectListener. times is a raw List, and each element is cast to TakeAwayDiscussTimeEntity
 * both when rows are drawn and when one is tapped. When type is 1, the first row is shown as an
 * immediate-delivery choice wrapping its time. The dialog does not dismiss itself on a tap.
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayDiscussTimeEntity;

import java.util.List;

import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class TimeSelectDialog2 extends Dialog {

    public LinearLayout parentLayout;
    public OnTimeSelectListener listener;
    public ListView listView;
    public Context context;

    public int type;
    public TimeAdapter adapter;

    /**
     * Every element must be a TakeAwayDiscussTimeEntity, or drawing or tapping a row throws
     * ClassCastException.
     */
    public List times;

        /**
         * Returns the same list reference the constructor received.
         */
        public List getTimeList(){

                return times;

        }


    public TimeSelectDialog2(Context context, List times, int type) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.type = type;
        this.times = times;
    }

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_select_time_center_list);

        listView = findViewById(R.id.lv_select_time);
        parentLayout = findViewById(R.id.llayout_parent);

        // The panel takes three quarters of the display width and two thirds of its height. For
        // example, 1080×1920 gives 810×1280.
        int width = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        int height = NavigationBarUtils.getDisplayMetrics2(context).heightPixels;
        width = (int)(width * 3 / 4F);
        parentLayout.getLayoutParams().width = width;
        parentLayout.getLayoutParams().height = (int)(height * 2 / 3F);
        listView.getLayoutParams().width = width;

        adapter = new TimeAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView arg0, View arg1, int pos, long arg3) {
                // With no listener set, taps are ignored, and the dialog stays open either way.
                if (listener != null) {
                    listener.onTimeSelected(((TakeAwayDiscussTimeEntity) times.get(pos)).time, pos);
                }
            }

        });

    }


    public class TimeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows as an empty list instead of failing.
            return times == null ? 0 : times.size();
        }

        @Override
        public Object getItem(int i) {
            return times.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            if (view == null) {
                // A recycled row is reused as is, and its label text is overwritten below.
                view = LayoutInflater.from(context).inflate(R.layout.hotsearch_item, viewGroup, false);
            }
            TextView time = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_host_searchname);
            // With type 1, row 0 reads as "deliver immediately (around <time>)". Every other row,
            // and every row of other types, shows the bare time.
            if (type == 1) {
                if (pos == 0) {
                    time.setText("立即送达(大约" + ((TakeAwayDiscussTimeEntity) times.get(pos)).time + "送到)");
                } else {
                    time.setText(((TakeAwayDiscussTimeEntity) times.get(pos)).time);
                }
            } else {
                time.setText(((TakeAwayDiscussTimeEntity) times.get(pos)).time);
            }
            return view;
        }

    }


    /**
     * pos is the row index in times, so the caller can look up the full entry.
     */
    public interface OnTimeSelectListener {
        void onTimeSelected(String time, int pos);
    }

}
