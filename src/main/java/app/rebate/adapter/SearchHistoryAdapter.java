/*
 * Lists stored search keywords in a ListView, one text row per RebateSearchHistoryEntity, showing
 * at most the first 20. getView recycles rows by keeping a ViewHolder in each view's tag, so the
 * row's text view is looked up only once per view.
 */
package app.rebate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.rebate.RebateSearchHistoryEntity;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    public Context context;
    public List keywords;

    public SearchHistoryAdapter(Context context, List keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        if (keywords == null) return 0;
        // The count is capped at 20, so a list of 35 keywords shows positions 0 to 19. A null list
        // shows nothing.
        return keywords.size() > 20 ? 20 : keywords.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, not the entity, so callers read the keyword from the
        // keywords list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = null;

        // A new row is inflated only when no view is offered for reuse. Reused rows get their
        // holder back from the tag set here.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.rebate_item_search_history_key, parent, false);
            TextView textView = view.findViewById(R.id.news_history_title_tv);
            viewHolder.keywordText = textView;
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        RebateSearchHistoryEntity bean = (RebateSearchHistoryEntity) keywords.get(position);
        viewHolder.keywordText.setText(bean.getKeyword());

        return view;
    }

    public class ViewHolder {
        public TextView keywordText;
    }
}
