/*
 * Shows saved search-history names as ListView rows, each with a delete control. The adapter is
 * itself the click listener on every delete view and passes those clicks to deleteClickListener,
 * set from outside. That listener receives the delete view, whose selected_position tag holds the
 * row index.
 */
package app.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.ChatTalkerSearchHistoryEntity;

import java.util.List;

import app.util2.NavigationBarUtils;

public class SearchHistoryAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public List<ChatTalkerSearchHistoryEntity> items;

    public View.OnClickListener deleteClickListener;

    public SearchHistoryAdapter(Context context, List<ChatTalkerSearchHistoryEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public int getCount() {
        // There is no null guard here, so a null list throws.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the entity; callers that want the entity read items directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class ViewHolder {
        public TextView nameView;
        public View deleteView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (null == view) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.chat_hotsearch_item, viewGroup, false);
            holder.nameView = (TextView) view.findViewById(R.id.tv_host_searchname);
            holder.deleteView = view.findViewById(R.id.tv_host_del);
            // Gravity and padding are set only at inflation, and recycled rows keep them; dpToPx
            // turns 10 dp into pixels for the screen density.
            holder.nameView.setGravity(Gravity.LEFT|Gravity.START);
            int tmp = NavigationBarUtils.dpToPx(context, 10.0F);
            holder.nameView.setPadding(tmp, tmp, tmp, tmp);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ChatTalkerSearchHistoryEntity item = items.get(i);
        // The index is reset on every bind, because a recycled delete view would otherwise carry
        // the index of the row it showed before.
        holder.deleteView.setTag(R.id.selected_position, i);
        holder.deleteView.setOnClickListener(this);
        holder.nameView.setText(item.getName());
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the delete view are forwarded, and none are while no listener is set.
        if (v.getId() == R.id.tv_host_del && null != deleteClickListener) {
            deleteClickListener.onClick(v);
        }
    }
}
