/*
 * Shows topic search results, each row with a title, a description line and an image. A topic
 * whose id is 0 is drawn differently: its picture field is shown as text and a bundled default
 * image is used. Other topics show join and image counts and load their picture. Tapping a row
 * hands the whole topic object, kept as the row's tag, to TopicClickListener.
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

import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseBean;

import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<ForumTopicBaseBean> topics;

    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public SearchTopicAdapter(Context context, List<ForumTopicBaseBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    public void bindTopic(TopicViewHolder holder, int position) {
        ForumTopicBaseBean topic = topics.get(position);
        holder.titleView.setText(topic.title);
        // id 0 reuses picture as the description text and never loads it as an image.
        if (topic.id == 0) {
            holder.descView.setText(topic.picture);
            holder.headView.setImageResource(R.mipmap.new_topic_default_pic);
        } else {
            // The description resource takes joinCount then imgCount. Both are turned into strings
            // by concatenation with an empty string.
            holder.descView.setText(context.getString(R.string.forum_talk_desc, topic.joinCount + "", topic.imgCount + ""));
            imageLoader.loadImageAdaptive(holder.headView, topic.picture);
        }
        // Storing the bean itself means onClick needs no position lookup. It receives the topic as
        // it was bound, even if the list changes later.
        holder.parentLayout.setTag(topic);
        holder.parentLayout.setOnClickListener(this);
    }

    TopicClickListener clickListener;


    public static interface TopicClickListener {
        void onTopicClick(ForumTopicBaseBean topic);
    }

    public void setClickListener(TopicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_search_topic_item, parent, false);
        TopicViewHolder vh = new TopicViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopic((TopicViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the tag is a ForumTopicBaseBean, which holds for parent layouts bound
        // in bindTopic.
        ForumTopicBaseBean topic = (ForumTopicBaseBean) v.getTag();

        if (clickListener != null) {
            clickListener.onTopicClick(topic);
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descView;
        private ImageView topFlagView;
        private ImageView headView;
        private LinearLayout parentLayout;

        public TopicViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.topic_title_tv);
            descView = (TextView) itemView.findViewById(R.id.topic_desc_tv);
            topFlagView = (ImageView) itemView.findViewById(R.id.head_top_flag_iv);
            headView = (ImageView) itemView.findViewById(R.id.head_iv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
        }
    }
}
