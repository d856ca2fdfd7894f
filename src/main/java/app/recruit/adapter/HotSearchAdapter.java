/*
 * Fills a list of hot-search terms, one plain text row per string. The first inflation of a row
 * sets start gravity and padding once and keeps the TextView in a ViewHolder stored as the view's
 * tag. Recycled rows only get new text. setItems swaps the whole array and refreshes the list.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.util2.NavigationBarUtils;

public class HotSearchAdapter extends BaseAdapter {
    public String[] items;
    public Context context;

    public HotSearchAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the array reference and calls notifyDataSetChanged so the attached list re-queries
     * getCount and rebinds visible rows; a null array yields an empty list.
     */
    public void setItems(String[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items == null ? 0 : items.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View contentView = null;
        if (convertView == null) {
            holder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.hotsearch_item, parent, false);

            holder.nameText = contentView.findViewById(R.id.tv_host_searchname);
            holder.nameText.setGravity(Gravity.START);

            // Ten density-independent pixels, converted once per new row and applied equally to
            // all four sides.
            int paddingPx = NavigationBarUtils.dpToPx(context, 10f);
            holder.nameText.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            contentView.setTag(holder);
        } else {
            // A recycled view already carries the holder set as its tag, so no findViewById is
            // needed.
            contentView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(items[position]);

        return contentView;
    }

    public static class ViewHolder {
        public TextView nameText;
    }
}
