/*
 * Shows a centred list dialog three quarters of the screen wide that lists category titles, each
 * coloured by its own colour code. Tapping a row passes its position to the listener set through
 * setListener, if there is one, and then closes the dialog. The adapter casts every element of the
 * raw items list to AppForumCategoryEntity when it builds a row.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

public class SelectTimeDialog extends Dialog {
    public OnItemSelectListener listener;
    public LinearLayout parentLayout;
    public ListView listView;
    public Context context;
    /**
     * The list is raw, but getView casts each element to AppForumCategoryEntity, so every item
     * must be of that type.
     */
    public List items;
    public HotSearchAdapter adapter;

    public SelectTimeDialog(Context context, List items) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.items = items;
    }
    
    public interface OnItemSelectListener {
        void onSelect(int position);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_select_time_center_list);
        listView = findViewById(R.id.lv_select_time);
        parentLayout = findViewById(R.id.llayout_parent);

        int w = NavigationBarUtils.getDisplayMetrics2(this.context).widthPixels;
        int h = NavigationBarUtils.getDisplayMetrics2(this.context).heightPixels;
        // 宽度为屏幕宽度的四分之三
        int mW = (int) (w * 3.0f / 4);

        // The parent and the list share the same width, and both wrap their height around the
        // rows.
        parentLayout.getLayoutParams().width = mW;
        parentLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        listView.getLayoutParams().width = mW;
        listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        adapter = new HotSearchAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, the tap is dropped but the dialog still closes.
                if (listener != null) {
                    listener.onSelect(position);
                }
                SelectTimeDialog.this.dismiss();
            }
        });
    }

    public class HotSearchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only newly inflated rows get a holder and the extra padding; recycled rows take
            // their holder back from the view tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.hotsearch_item, parent, false);
                holder.nameText = convertView.findViewById(R.id.tv_host_searchname);
                // Adds 20 dp of padding above and below the title, converted to pixels for this
                // context.
                holder.nameText.setPadding(0, NavigationBarUtils.dpToPx(context, 20.0F), 0, NavigationBarUtils.dpToPx(context, 20.0F));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameText.setText(((AppForumCategoryEntity) items.get(position)).title);
            // An empty or null colour code falls back to gray_61; otherwise the code gets '#'
            // prepended before parsing, so "FF0000" becomes "#FF0000".
            if (TextTimeUtils.isEmptyOrNull(((AppForumCategoryEntity) items.get(position)).getTc())) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_61));
            } else {
                holder.nameText.setTextColor(Color.parseColor("#" + ((AppForumCategoryEntity) items.get(position)).getTc()));
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView nameText;
        }
    }
}
