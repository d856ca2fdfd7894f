/*
 * Shows saved search keywords in a list, at most ten rows, each a single TextView filled from the
 * entity's keyword. A holder kept in the view's tag saves repeat view lookups.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.information.InformationSearchHistoryEntity;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    public Context context;
    public List items;
    public SearchHistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        // Capped at 10: a list of 15 entries shows entries 0 to 9, and a null list shows none.
        return items == null ?  0 : (items.size() > 10 ? 10 : items.size() );
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the stored entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryHolder holder;

        // On first inflation the holder is stored in the tag, and reused views get it back from
        // there.
        if (convertView == null) {
            holder = new SearchHistoryHolder();

            convertView = LayoutInflater.from(this.context).inflate(R.layout.information_item_search_history_key,parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.news_history_title_tv);

            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }
        InformationSearchHistoryEntity bean = (InformationSearchHistoryEntity) items.get(position);
        holder.titleView.setText(bean.getKeyword());

        return convertView;
    }

    public class SearchHistoryHolder {
        public TextView titleView;

    }
}
