/*
 * Displays topic cards with a background picture, the topic name, and a description built from its
 * join and image counts. The first three positions get rank badges. The card height is derived
 * from screen width in the constructor and applied by the inner view holder, which reads the outer
 * imageWidth. Each card's layout carries its position as a tag. The adapter's onClick reads that
 * tag and passes the position and bean to an optional TopicIndexClickListener.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.NavigationBarUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBean;
import app.image2.ImageLoader;

import java.util.List;

/**
 * 话题adapter（配图形式）
 */

public class TopicIndexAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List items;
    public Context context;
    /**
     * Despite the name, this value is used as the card height.
     */
    public int imageWidth;
    public TopicIndexClickListener listener;

    public TopicIndexAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        // Screen width minus 20dp, scaled by 340/640, plus 10dp. For example, a 1080px screen at
        // density 3 gives 1080-60 = 1020, then 1020*340/640 = 541 after integer truncation, then
        // 541+30 = 571px.
        imageWidth = (BaseApplication.getInstance().ScreenWidth - NavigationBarUtils.dpToPx(context, 20.0F));
        imageWidth = imageWidth * 340 / 640;
        imageWidth = imageWidth + NavigationBarUtils.dpToPx(context, 10.0F);
    }

    public ForumTopicBean getItem(int position) {
        return (ForumTopicBean) items.get(position);
    }


    public void bindTopic(TopicIndexViewHolder holder, int position) {
        ForumTopicBean forumTopic = getItem(position);
        holder.titleView.setText(forumTopic.name);
        // The counts are formatted as strings into the two arguments of forum_talk_desc.
        String desc = context.getString(R.string.forum_talk_desc, String.valueOf(forumTopic.joinCount), String.valueOf(forumTopic.imgCount));
        holder.descView.setText(desc);
        // The bind-time position is stored here and read back in onClick.
        holder.parentLayout.setTag(position);
        holder.parentLayout.setOnClickListener(this);
        imageLoader.loadImageAdaptive(holder.background, forumTopic.picture);
        // 前三名显示排名标记
        switch (position) {
            case 0:
                holder.topFlag.setVisibility(View.VISIBLE);
                holder.topFlag.setImageResource(R.mipmap.forum_topic_1);
                break;
            case 1:
                holder.topFlag.setVisibility(View.VISIBLE);
                holder.topFlag.setImageResource(R.mipmap.forum_topic_2);
                break;
            case 2:
                holder.topFlag.setVisibility(View.VISIBLE);
                holder.topFlag.setImageResource(R.mipmap.forum_topic_3);
                break;
            // Positions 3 and above hide the badge. This also clears a badge left on a reused
            // holder.
            default:
                holder.topFlag.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public TopicIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_topic_index_item, parent, false);
        return new TopicIndexViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(TopicIndexClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopic((TopicIndexViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The unboxing cast relies on bindTopic always tagging the layout with an Integer.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onTopicClick(position, getItem(position));
        }
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's imageWidth.
     */
    public class TopicIndexViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public ImageView topFlag;
        public TextView descView;
        public TextView titleView;
        public LinearLayout parentLayout;


        public TopicIndexViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.topic_bg_iv);
            topFlag = (ImageView) itemView.findViewById(R.id.head_top_flag_iv);
            descView = (TextView) itemView.findViewById(R.id.topic_desc_tv);
            titleView = (TextView) itemView.findViewById(R.id.topic_title_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.topic_parent_layout);
            // Every card gets the same computed height, regardless of the inflated layout's
            // height.
            parentLayout.getLayoutParams().height = imageWidth;
        }
    }


    public interface TopicIndexClickListener {
        void onTopicClick(int position, ForumTopicBean forumTopic);
    }

}
