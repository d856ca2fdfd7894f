/*
 * Feeds a ListView-style widget with search-history keywords, one text row per
 * UniSearchHistoryEntity. getView inflates a row only when no recycled view is given, styles its
 * text once at that point and keeps it in a holder stored in the view's tag for later reuse.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.UniSearchHistoryEntity;

import java.util.List;

import app.util2.NavigationBarUtils;

public class SearchHistoryAdapter extends BaseAdapter {

    public Context context;
    public List<UniSearchHistoryEntity> items;

    public SearchHistoryAdapter(Context context, List<UniSearchHistoryEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must not be null; its size is read directly.
        return items.size();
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
    public View getView(int i, View view1, ViewGroup viewGroup) {
        SearchHistoryViewHolder holder;
        View view;
        // Gravity and padding are set only here, at inflation, because a recycled view already
        // carries them.
        if (view1 == null) {
            holder = new SearchHistoryViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.uni_hotsearch_item, viewGroup, false);

            TextView tvKeyword = view.findViewById(R.id.tv_host_searchname);
            tvKeyword.setGravity(Gravity.START);
            // The 10dp padding is converted to pixels for the current screen density before being
            // applied on all four sides.
            int padding = NavigationBarUtils.dpToPx(context, 10f);
            tvKeyword.setPadding(padding, padding, padding, padding);

            holder.keywordView = tvKeyword;

            view.setTag(holder);
        } else {
            view = view1;
            holder = (SearchHistoryViewHolder) view.getTag();
        }
        UniSearchHistoryEntity uniSearchHistoryEntity = items.get(i);
        holder.keywordView.setText(uniSearchHistoryEntity.getKeyword());
        return view;
    }

    public static class SearchHistoryViewHolder {
        public TextView keywordView;
    }
}
