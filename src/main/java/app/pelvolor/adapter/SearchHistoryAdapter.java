/*
 * Shows search-history keywords in a list: getCount caps the visible rows, and getView inflates a
 * keyword row once, caches its title view in a ViewHolder stored as the row's tag, then sets the
 * keyword of the entry at that position.
 */
package app.pelvolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.pelvolor.SecondarySearchHistoryEntity;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    public Context context;
    public List items;

    public SearchHistoryAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    public int getCount() {
        // A null list shows no rows; otherwise at most the first 20 entries are shown, so 35
        // entries give 20 rows.
        if (items == null)
            return 0;
        else return items.size() > 20 ? 20 : items.size();

    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int id) {
        return id;
    }

    public class ViewHolder {
        public TextView titleView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder from their tag, avoiding another inflate and view lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rebate_item_search_history_key, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.news_history_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each list element must be a SecondarySearchHistoryEntity or this cast throws.
        SecondarySearchHistoryEntity entity = (SecondarySearchHistoryEntity) items.get(position);
        holder.titleView.setText(entity.getKeyword());

        return convertView;
    }
}
