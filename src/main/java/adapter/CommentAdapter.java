/*
 * Binds a list of discussion beans into RecyclerView rows, each showing the commenter's name and
 * avatar, a relative time, a half-scaled star rating, optional text, a picture grid and an
 * optional merchant reply. Each holder builds its own picture adapter once, at creation, and
 * bindItem refreshes it with new URLs for each row. The adapter itself is the click listener for
 * every row's name and avatar. During binding it stores the bean on those views as a tag, and on
 * click it reads the bean back to open the commenter's home page unless the comment is anonymous.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentReplyEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayDiscussBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.adapter.CommentPictureAdapter;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.TextHelper;
import app.image2.ImageLoader;
import app.binding.TakeawayDiscussItemBinding;

public class CommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public List<UniTakeAwayDiscussBean> comments;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    /**
     * Passed to each row's picture adapter when its holder is created.
     */
    public int spanCount;

    public CommentAdapter(Context context, List<UniTakeAwayDiscussBean> comments, int spanCount) {
        this.context = context;
        this.comments = comments;
        this.spanCount = spanCount;
    }

    public void bindItem(CommentViewHolder holder, int index) {
        final UniTakeAwayDiscussBean temp = comments.get(index);
        // Anonymous comments (anonymous == 1) show a generic name; all others show the nickname
        // passed through the phone mask.
        if (temp.anonymous == 1) {
// 若是匿名评论
            holder.binding.discussNameTv.setText(TextHelper.getAnonymousName());
        } else
            holder.binding.discussNameTv.setText(PhoneUtils.maskPhone(temp.nickname));
        ProdDetailsCommentReplyEntity reply = temp.reply;
        // The reply block shows only when a reply exists with a non-empty time. Each branch sets
        // visibility, so a recycled row never keeps another comment's reply.
        if (reply == null || TextHelper.isNullOrEmpty(reply.getTime())) {
            holder.binding.replyMain.setVisibility(View.GONE);
        } else {
            holder.binding.replyMain.setVisibility(View.VISIBLE);
            holder.binding.replyTimeTv.setText(temp.reply.getTime());
            holder.binding.replyInfoTv.setText(temp.reply.getContent());
        }
        String discuss_time = temp.time;

        holder.binding.discussTimeTv.setText(DateUtils.formatRelativeDateTime(discuss_time));

        // 评分除以2后显示在ratebar上
        holder.binding.ratingBar.setRating(Float.valueOf(NumberFormats.truncateFloatString((Float.valueOf(temp.score) / 2))));

        if (!TextHelper.isNullOrEmpty(temp.content)) {
            holder.binding.discussInfoTv.setVisibility(View.VISIBLE);
            holder.binding.discussInfoTv.setText(temp.content);
        } else
            holder.binding.discussInfoTv.setVisibility(View.GONE);
        /**
         *  判断显示图片
         * */
        if (temp.thb_pictures.length == 0 || temp.pictures.length == 0) { // 预览图列表
            // The grid hides when either the thumbnail array or the full-size array is empty,
            // since both are handed to the picture adapter together.
            holder.binding.showPictures.setVisibility(View.GONE);
        } else {
            holder.binding.showPictures.setVisibility(View.VISIBLE);
            holder.pictureAdapter.updateUrls(temp.thb_pictures, temp.pictures);
        }

        imageLoader.loadImageAdaptive(holder.binding.headImage, temp.headimage);

        // The bean is tagged on both clickable views so onClick can recover which comment was
        // tapped without a position lookup.
        holder.binding.discussNameTv.setTag(R.id.selected_view, temp);
        holder.binding.headImage.setTag(R.id.selected_view, temp);

        holder.binding.discussNameTv.setOnClickListener(this);
        holder.binding.headImage.setOnClickListener(this);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(TakeawayDiscussItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommentViewHolder) holder, position);
    }

    @Override
    public void onClick(View view) {
        // Reads the bean tagged in bindItem; the home page is launched only when anonymous is not
        // 1.
        UniTakeAwayDiscussBean bean = (UniTakeAwayDiscussBean) view.getTag(R.id.selected_view);
        if (bean.anonymous != 1) {
            ForumMyHomePageActivity.launchActivity(context, bean.userid);
        }
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's context and spanCount.
     * The picture adapter it creates is reused across every bind of this holder.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public TakeawayDiscussItemBinding binding;
        public CommentPictureAdapter pictureAdapter;

        public CommentViewHolder(TakeawayDiscussItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.replyMain.setVisibility(View.GONE);
            pictureAdapter = new CommentPictureAdapter(context, spanCount, false);
            binding.showPictures.setAdapter(pictureAdapter);
        }
    }
}
