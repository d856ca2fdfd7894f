/*
 * Lists forum topics in a RecyclerView, with one forum_topic_mycreate_item row per
 * ForumTopicBaseBean showing its picture, its title and a description formatted from its join and
 * image counts. Each bound row stores its bean under the R.id.selected_view tag and uses the
 * adapter itself as its click listener. onClick reads the bean back from the tag and passes it to
 * OnTopicClickListener when one is set.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseBean;
import app.image2.ImageLoader;

import java.util.List;

/**
 * 活动帖子所属话题适配器
 */

public class ForumTopicAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    /**
     * Raw list; getTopic casts its elements to ForumTopicBaseBean.
     */
    public List topics;
    public OnTopicClickListener topicClickListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public ForumTopicAdapter(Context context, List topics) {
        this.context = context;
        this.topics = topics;
    }

    public ForumTopicBaseBean getTopic(int position) {
        return (ForumTopicBaseBean) topics.get(position);
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopic((TopicViewHolder) holder, position);
    }

    public void bindTopic(TopicViewHolder holder, int position) {
        ForumTopicBaseBean bean = getTopic(position);

        imageLoader.loadImageAdaptive(holder.picture, bean.picture);
        holder.title.setText(bean.title);

        // Both counts are turned into strings first, so the forum_talk_desc format receives two
        // string arguments.
        String desc = String.format(context.getString(R.string.forum_talk_desc), String.valueOf(bean.joinCount), String.valueOf(bean.imgCount));
        holder.desc.setText(desc);
        // Refreshed on every bind so a recycled row reports the bean it currently shows.
        holder.itemView.setTag(R.id.selected_view, bean);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_topic_mycreate_item, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        if (topicClickListener != null) {
            ForumTopicBaseBean bean = (ForumTopicBaseBean) v.getTag(R.id.selected_view);
            topicClickListener.onTopicClick(bean);
        }
    }

    public void setTopicClickListener(OnTopicClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picture;
        public TextView title, desc;
        /**
         * Hides the inherited itemView field and holds the same row view, assigned in the
         * constructor.
         */
        public View itemView;

        public TopicViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            picture = (ImageView) itemView.findViewById(R.id.topic_pic_iv);
            title = (TextView) itemView.findViewById(R.id.topic_title_tv);
            desc = (TextView) itemView.findViewById(R.id.topic_desc_tv);
        }
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnTopicClickListener {
        void onTopicClick(ForumTopicBaseBean bean);
    }
}
