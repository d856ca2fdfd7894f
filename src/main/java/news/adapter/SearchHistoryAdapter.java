/*
 * Supplies rows for a ListView of search history, showing each NewsSearchTxtEntity's search name
 * next to a delete icon. Callers pass in click listeners for delete and for the row. They find the
 * row they act on from position tags that getView puts on the views.
 */
package news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.news.NewsSearchTxtEntity;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    public Context context;
    public List history;
    public View.OnClickListener deleteListener;
    public View.OnClickListener itemClickListener;


    public SearchHistoryAdapter(Context context, List history) {
        this.context = context;
        this.history = history;
    }


    /**
     * The listener is applied only when getView runs, so rows already on screen get it only after
     * they are bound again.
     */
    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return history == null ? 0 : history.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the entity; callers needing the entry must read it from
        // history.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = null;
        SearchHistoryHolder holder;
        // A new row is inflated only when there is no convertView to reuse. The holder is stored
        // as the row's plain tag so reused rows skip findViewById.
        if (convertView == null) {
            holder = new SearchHistoryHolder();
            root = LayoutInflater.from(context).inflate(R.layout.news_item_search_txt, parent,false);
            holder.deleteButton = (ImageView) root.findViewById(R.id.news_delete_iv);
            holder.titleView = (TextView) root.findViewById(R.id.news_history_title_tv);
            root.setTag(holder);
        } else {
            root = convertView;
            holder = (SearchHistoryHolder) root.getTag();

        }

        // The delete listener can read this tag to learn which entry to remove.
        holder.deleteButton.setTag(position);
        holder.titleView.setText(((NewsSearchTxtEntity) history.get(position)).getSearchName());
        if (deleteListener != null) {
            holder.deleteButton.setOnClickListener(deleteListener);
        }
        if (itemClickListener != null) {
            // The plain tag already holds the holder, so the position is stored under a key equal
            // to the row's own id and read back with that same key.
            root.setTag(root.getId(), position);
            root.setOnClickListener(itemClickListener);
        }
        return root;
    }


    public class SearchHistoryHolder {
        public ImageView deleteButton;
        public TextView titleView;
    }
}
