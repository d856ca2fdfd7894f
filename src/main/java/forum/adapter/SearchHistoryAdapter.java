/*
 * Lists saved search keywords, each shown wrapped in '#' characters. A tap on either the keyword
 * or its delete icon reaches this adapter's onClick. onClick passes on the tapped view and the int
 * stored in that view's tag to the KeywordListener.
 */
package forum.adapter;

import android.view.View;
import android.widget.AbsListView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.find.SearchHistoryEntity;

import java.util.Collection;

//搜索历史记录的列表
public class SearchHistoryAdapter extends BaseListAdapter implements View.OnClickListener{
    public KeywordListener listener;

    public SearchHistoryAdapter(AbsListView listView, Collection data) {
        super(listView, data, R.layout.item_forum_talk_search_history);
    }

    public void setListener(KeywordListener listener) {
        this.listener = listener;
    }

    public void bindHistory(CommonViewHolder holder,SearchHistoryEntity entity,boolean selected){
        holder.setText2(R.id.keyword_tv,"#"+entity.getKeyword()+"#");
        View view = holder.findView(R.id.delete_iv);
        view.setOnClickListener(this);
        // The tag stores getPosition() at bind time, and onClick casts it back to int.
        view.setTag(getPosition());

        View view1 = holder.findView(R.id.keyword_tv);
        view1.setOnClickListener(this);
        view1.setTag(getPosition());


    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean selected) {
        bindHistory(holder, (SearchHistoryEntity) item, selected);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Both the keyword text and the delete icon lead here, so the receiver tells them
            // apart by the view it is given.
            listener.onKeywordAction(v, (int)v.getTag());
        }
    }

    public interface KeywordListener {
        void onKeywordAction(View view, int keywordIndex);
    }
}
