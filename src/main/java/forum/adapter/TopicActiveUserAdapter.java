/*
 * Shows the active users of a topic as avatars whose item and icon widths come from the
 * constructor. The adapter is itself the click listener: each bind stores the user on the row's
 * root layout under R.id.selected_view. onClick reads that user back and hands it to the
 * OnTopicUserClickListener, if one is set.
 */
package forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumTopicActiveUserListBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image2.ImageLoader;

public class TopicActiveUserAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface OnTopicUserClickListener {
        void onUserClick(ForumTopicActiveUserListBean user);
    }

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List users;
    public OnTopicUserClickListener listener;
    public int iconWidth; //头像宽度
    public int rootWidth; //每个子项的宽度
    /**
     * Both widths are in pixels and are applied only when a view holder is created.
     */
    public TopicActiveUserAdapter(List users,int iconWidth,int rootWidth) {
        this.iconWidth = iconWidth;
        this.rootWidth = rootWidth;
        this.users = users;
    }

    public ForumTopicActiveUserListBean getItem(int position) {
        return (ForumTopicActiveUserListBean) users.get(position);
    }

    public void bindUser(TopicUserViewHolder holder, int position) {
        ForumTopicActiveUserListBean user = getItem(position);
        imageLoader.loadImageAdaptive(holder.icon, user.getHeadimage());
        holder.rootLayout.setTag(R.id.selected_view, user);
        // The same adapter instance listens on every row; the user comes from the tag set just
        // above, not from a position.
        holder.rootLayout.setOnClickListener(TopicActiveUserAdapter.this);
    }

    @Override
    public int getItemCount() {
        return users == null ? 0: users.size();
    }

    @Override
    public TopicUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_topic_icon, parent, false);
        return new TopicUserViewHolder(v);
    }

    public void setOnUserClickListener(OnTopicUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser((TopicUserViewHolder) holder, position);
    }

    public class TopicUserViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public CircleImageView icon;

        public TopicUserViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.topic_root_layout);
            icon = itemView.findViewById(R.id.icon_iv);
            // Only widths are changed; heights stay as the layout defines them. Changing the width
            // fields later does not resize holders that already exist.
            rootLayout.getLayoutParams().width = rootWidth;
            icon.getLayoutParams().width = iconWidth;
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if(listener != null) {
            ForumTopicActiveUserListBean user = (ForumTopicActiveUserListBean) v.getTag(R.id.selected_view);
            listener.onUserClick(user);
        }
    }
}
