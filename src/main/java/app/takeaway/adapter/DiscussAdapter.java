/*
 * Shows customer reviews in a RecyclerView, one DiscussHolder per review. bindDiscuss fills the
 * row with the reviewer name (anonymous or masked), relative time, a rating halved from the score,
 * optional text, an optional picture grid and an optional reply. The name and avatar views carry
 * the review bean as a tag under R.id.selected_view. The adapter itself is their click listener
 * and reads that tag back to open the reviewer's home page. DiscussHolder is an inner class, so it
 * reads the adapter's context and pictureColumns when each holder is built.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentReplyEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayDiscussBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.List;

import app.adapter.CommentPictureAdapter;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.TextHelper;
import app.util2.TextTimeUtils;

public class DiscussAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    public List discussList;

    /**
     * One shared ImageLoader instance loads every avatar.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Read only when a holder is constructed, so changing it later affects only holders created
     * afterwards.
     */
    public int pictureColumns;

    public DiscussAdapter(Context context, List discussList, int pictureColumns) {
        this.context = context;
        this.discussList = discussList;
        this.pictureColumns = pictureColumns;
    }

    @Override
    public DiscussHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the row itself; inflating against
        // parent keeps its layout params.
        View last = LayoutInflater.from(parent.getContext()).inflate(R.layout.takeaway_item_discuss_layout, parent, false);

        return new DiscussHolder(last);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so every holder here comes from onCreateViewHolder and the
        // cast holds.
        bindDiscuss((DiscussHolder) holder, position);
    }


    public void bindDiscuss(DiscussHolder holder, int position) {
        // Each entry in discussList must be a TakeAwayDiscussBean.
        TakeAwayDiscussBean discussBean = (TakeAwayDiscussBean) discussList.get(position);
        //设置名称
        if (discussBean.anonymous == 1) {
            holder.nameText.setText(TextHelper.getAnonymousName());

        } else {
            holder.nameText.setText(PhoneUtils.maskPhone(discussBean.nickname));
        }
        //设置评论回复
        ProdDetailsCommentReplyEntity reply = discussBean.reply;
        // The reply block shows only when a reply exists and has a non-empty time. Visibility is
        // set in both branches because holders are recycled across reviews.
        if (reply != null && !TextTimeUtils.isEmptyOrNull(reply.getTime())) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyTimeText.setText(discussBean.reply.getTime());
            holder.replyContentText.setText(discussBean.reply.getContent());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
        holder.timeText.setText(DateUtils.formatRelativeDateTime(discussBean.time));
        // The score is halved for the rating bar, e.g. 9 gives 4.5. The result then goes through
        // NumberFormats.truncateFloatString and is parsed back to a float.
        holder.ratingBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(Float.valueOf(discussBean.score) / 2f)));
        if (!TextTimeUtils.isEmptyOrNull(discussBean.content)) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(discussBean.content);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
        // Both picture arrays must be non-null. The grid is hidden if either one is empty, so
        // thumbnails and full pictures are only shown as a pair.
        if (discussBean.thb_pictures.length == 0 || discussBean.pictures.length == 0) {
            holder.picturesGrid.setVisibility(View.GONE);
        } else {
            holder.picturesGrid.setVisibility(View.VISIBLE);
            // The holder's existing picture adapter is refilled rather than replaced, so the grid
            // keeps its adapter across rebinds.
            holder.picturesAdapter.updateUrls(discussBean.thb_pictures, discussBean.pictures);
        }

        imageLoader.loadImageAdaptive(holder.headImage, discussBean.headimage);

        // Both views get the same bean under the same key, so onClick works whichever one is
        // tapped.
        holder.nameText.setTag(R.id.selected_view, discussBean);

        holder.headImage.setTag(R.id.selected_view, discussBean);

        // A single listener, the adapter itself, serves every row; the row's identity travels only
        // through the view tag.
        holder.nameText.setOnClickListener(this);
        holder.headImage.setOnClickListener(this);
    }


    @Override
    public int getItemCount() {
        return discussList == null ? 0 : discussList.size();
    }

    @Override
    public void onClick(View v) {
        // Only the name and avatar views get this listener, and bindDiscuss tags both before
        // setting it, so the tag is present here.
        TakeAwayDiscussBean discussBean = (TakeAwayDiscussBean) v.getTag(R.id.selected_view);
        // Taps on anonymous reviews do nothing, so an anonymous reviewer's profile is never
        // opened.
        if (discussBean.anonymous != 1) {
            ForumMyHomePageActivity.launchActivity(context, discussBean.userid);
        }
    }

    /******************* ViewHolder ********************/
    public class DiscussHolder extends RecyclerView.ViewHolder {
        public CircleImageView headImage;
        public TextView nameText;
        public TextView timeText,contentText;
        public RatingBar ratingBar;
        public IGridView picturesGrid;
        public CommentPictureAdapter picturesAdapter;
        public View replyLayout;
        public TextView replyTimeText;
        public TextView replyContentText;


        public DiscussHolder(View itemView) {
            super(itemView);
            headImage = (CircleImageView) itemView.findViewById(R.id.discuss_head_img);
            timeText = (TextView) itemView.findViewById(R.id.discuss_time_tv);
            ratingBar = (RatingBar) itemView.findViewById(R.id.discuss_grade_ratbar);
            contentText = (TextView) itemView.findViewById(R.id.discuss_info_tv);
            picturesGrid = (IGridView) itemView.findViewById(R.id.discuss_show_picture);
            replyLayout = itemView.findViewById(R.id.reply_main);
            nameText = (TextView) itemView.findViewById(R.id.discuss_name_tv);
            replyTimeText = (TextView) itemView.findViewById(R.id.reply_time);
            replyContentText = (TextView) itemView.findViewById(R.id.reply_info);
            // The reply block starts hidden until bindDiscuss finds a reply to show.
            replyLayout.setVisibility(View.GONE);
            // One picture adapter is created per holder, sized by pictureColumns, and is reused
            // through updateUrls on every bind.
            picturesAdapter = new CommentPictureAdapter(context, pictureColumns, false);
            picturesGrid.setAdapter(picturesAdapter);
        }
    }
}
