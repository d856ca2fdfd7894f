/*
 * Binds forum topics into rows of the item_forum_talk_hot layout, showing each topic title between
 * # marks.
 */
package forum.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseBean;

import java.util.Collection;

// 论坛热门话题适配器，绑定 # 话题 # 标签。
public class HotTopicAdapter extends BaseListAdapter {

    public HotTopicAdapter(AbsListView listView, Collection collection) {
        super(listView, collection, R.layout.item_forum_talk_hot);
    }

    public void bindTitle(CommonViewHolder holder, ForumTopicBaseBean data,boolean isSelected) {
        TextView titleView = (TextView) holder.getView(R.id.search_hot_tv);
        // Wraps the title in # marks; for example, the title abc shows as #abc#. The isSelected
        // flag does not change the output.
        titleView.setText("#" + data.title + "#");
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isSelected) {
        // Each item must be a ForumTopicBaseBean, or this cast fails.
        ForumTopicBaseBean data = (ForumTopicBaseBean) item;
        bindTitle(holder, data, isSelected);
    }
}
