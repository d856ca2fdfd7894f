/*
 * Lists a user's own posts as a timeline. Each row shows the browse, good and discuss counts, the
 * formatted title, and either a cover image or a no-picture placeholder with the picture count. A
 * date header appears on the first row and on any row whose createTime string differs from the
 * previous row's. Other rows show a plain line instead. Taps on a row's content area report the
 * position, the post and the tapped view to PostClickListener.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.util.ColorHelper;
import app.util.TextTouchListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumPersonalIndexBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class PersonalPostAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<ForumPersonalIndexBean.PersonalFourmEntity> posts;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private Context context;


    public PersonalPostAdapter(Context context, List<ForumPersonalIndexBean.PersonalFourmEntity> posts) {
        this.context = context;
        this.posts = posts;
    }

    public void bindPost(PostViewHolder holder, int position) {

        ForumPersonalIndexBean.PersonalFourmEntity post = posts.get(position);

        // The string resource takes three arguments in order: browseCount, goodCount and
        // discussCount.
        holder.browseView.setText(context.getString(R.string.mine_self_talk_info, String.valueOf(post.browseCount), String.valueOf(post
                .goodCount), String.valueOf(post.discussCount)));
        holder.postView.setText(ColorHelper.formatTitle(post.title));
        holder.postView.setOnTouchListener(new TextTouchListener());
        // Position 0 is handled separately because isNewDate reads the previous item and would ask
        // for index -1.
        if (position == 0) {
            bindDate(holder, post);
        } else if (isNewDate(position)) {
            bindDate(holder, post);
        } else {
            holder.lineLayout.setVisibility(View.VISIBLE);
            holder.timeLayout.setVisibility(View.GONE);
        }
        // A picCount of 0 shows the bundled no-picture image and hides the count. Otherwise the
        // count is shown, so picCount 3 gives 共3张, and the picture loads into headView.
        if (post.picCount == 0) {
            holder.picNumView.setVisibility(View.GONE);
            holder.headView.setImageDrawable(context.getDrawable(R.mipmap.my_home_no_pic));
        } else {
            holder.picNumView.setText("共" + post.picCount + "张");
            holder.picNumView.setVisibility(View.VISIBLE);
            imageLoader.loadImageAdaptive(holder.headView, post.picture);
        }
        // The position is stored under the head_iv id as key, and onClick reads it back. It stays
        // the bind-time position until the row is bound again.
        holder.contentLayout.setTag(R.id.head_iv, position);
        holder.contentLayout.setOnClickListener(this);
    }

    public static interface PostClickListener {
        public void onPostClick(int position, ForumPersonalIndexBean.PersonalFourmEntity post, View headIv);
    }

    PostClickListener clickListener;


    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_myhomepage, parent, false);
        PostViewHolder vh = new PostViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    /**
     * Both layouts are set explicitly so that a recycled row which showed a line does not keep it.
     */
    private void bindDate(PostViewHolder holder, ForumPersonalIndexBean.PersonalFourmEntity post) {
        holder.lineLayout.setVisibility(View.GONE);
        holder.timeLayout.setVisibility(View.VISIBLE);
        // createTime is read as fixed-width text. dateView gets everything from index 6 on, and
        // monthView gets the two characters at indices 5 and 6 plus the 月 suffix. A string shorter
        // than 7 characters makes substring throw.
        holder.dateView.setText(post.createTime.substring(6));
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyyMMdd");
        holder.monthView.setText(post.createTime.substring(5, 7) + "月");
    }

    /**
     * Compares whole createTime strings, so two posts share a date only if their text matches
     * exactly. position must be at least 1.
     */
    public boolean isNewDate(int position) {
        boolean mark;
        mark = !posts.get(position).createTime.equals(posts.get(position - 1).createTime);
        return mark;
    }

    public ForumPersonalIndexBean.PersonalFourmEntity getPost(int position) {
        return posts.get(position);
    }

    public void setClickListener(PostClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPost((PostViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // Reads the tag as an int, so this listener relies on being attached only to content
        // layouts tagged in bindPost.
        int position = (int) v.getTag(R.id.head_iv);
        if (clickListener != null) {
            clickListener.onPostClick(position, getPost(position), v);
        }
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {

        private TextView dateView;
        private TextView monthView;
        private ImageView headView;
        private TextView picNumView;
        private TextView browseView;
        private TextView postView;
        private LinearLayout lineLayout;
        private LinearLayout timeLayout;
        private RelativeLayout contentLayout;

        public PostViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.date_tv);
            monthView = (TextView) itemView.findViewById(R.id.month_tv);
            headView = (ImageView) itemView.findViewById(R.id.head_iv);
            picNumView = (TextView) itemView.findViewById(R.id.pic_num_tv);
            browseView = (TextView) itemView.findViewById(R.id.browse_tv);
            postView = (TextView) itemView.findViewById(R.id.post_tv);
            lineLayout = (LinearLayout) itemView.findViewById(R.id.line_ll);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.time_ll);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.content_rl);
        }
    }
}
