/*
 * Shows product comments in a RecyclerView, one row per ProdDetailsCommentEntity, with the
 * author's details, a relative timestamp, a star rating, the text, an optional reply, and up to
 * four thumbnail pictures. bindComment copies one entity into a CommentViewHolder and stores the
 * entity on the clickable views as tags. The adapter itself handles taps on the avatar or nickname
 * and opens the author's page. A shared PictureClickListener handles taps on a thumbnail and opens
 * the full-size gallery at that picture. The thumbnail height is computed once in the constructor
 * and passed to each holder when it is created.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.LoadingImgView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.GifUtils;
import app.util.PhoneUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Items in the raw comments list must be ProdDetailsCommentEntity instances, because getComment
 * and both click handlers cast to that type.
 */
public class CommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final ImageLoader imageLoader = ImageLoader.getInstance();

    private List comments;
    private Context context;
    private PictureClickListener pictureClickListener;
    private int itemWidth;

    public CommentAdapter(Context context, List comments, int itemWidth) {

        this.context = context;
        this.itemWidth = itemWidth;
        this.comments = comments;
        // The stored width is the screen width minus 85dp, split into four equal slots, one per
        // thumbnail; for example, on a 1080px screen at density 3, (1080 - 255) / 4 = 206px.
        this.itemWidth = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(this.context, 85)) / 4;

        // A single listener instance serves every thumbnail in every row; it learns which comment
        // and picture were tapped from the view tags set in bindComment.
        pictureClickListener = new PictureClickListener();
    }

    public ProdDetailsCommentEntity getComment(int position) {
        return (ProdDetailsCommentEntity) comments.get(position);
    }

    public void bindComment(CommentViewHolder holder, int position) {
        ProdDetailsCommentEntity comment = getComment(position);
        // The reply block is shown only when a reply exists and its time is non-empty; otherwise
        // it is set to GONE so a reused row does not keep another comment's reply.
        if (comment.getReply() != null && !TextTimeUtils.isEmptyOrNull(comment.getReply().getTime())) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyTimeText.setText(DateUtils.formatRelativeDateTime(comment.getReply().getTime()));
            holder.replyInfoText.setText(comment.getReply().getContent());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }

        //用户信息
        holder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(comment.getNickname()));
        holder.userInfoView.setLevelMt(comment.mtitle);
        holder.userInfoView.setLevelValue(comment.level + "");
        // lc must be hex colour digits without the leading '#', because Color.parseColor throws
        // IllegalArgumentException on any string it cannot parse.
        holder.userInfoView.setColor(Color.parseColor("#" + comment.lc));
        holder.userInfoView.setMedalPicture(comment.getMedal_pic());

        holder.timeText.setText(DateUtils.formatRelativeDateTime(comment.getTime()));
        // The score is halved onto the star bar, so a score of 9 shows 4.5 stars.
        holder.ratingBar.setRating(Float.valueOf(comment.getScore()) / 2);
        holder.infoText.setText(comment.getContent());

        imageLoader.loadImageAdaptive(holder.headImage, comment.getHeadimage());
        // The comment is stored under R.id.selected_view on both the avatar and the nickname, so
        // onClick can recover the author from whichever view was tapped.
        holder.headImage.setTag(R.id.selected_view, comment);
        holder.userInfoView.nameText.setTag(R.id.selected_view, comment);

        holder.headImage.setOnClickListener(this);
        holder.userInfoView.nameText.setOnClickListener(this);

        // Holders are reused across positions, so every picture slot is reset first; INVISIBLE
        // keeps each slot's width, and the whole strip is GONE until a thumbnail is found.
        holder.pictureLayout.setVisibility(View.GONE);
        holder.picture1.setVisibility(View.INVISIBLE);
        holder.picture2.setVisibility(View.INVISIBLE);
        holder.picture3.setVisibility(View.INVISIBLE);
        holder.picture4.setVisibility(View.INVISIBLE);

        String[] thb_pictures = comment.getThb_pictures();
        String[] originPicArry = comment.getPictures();
        if (thb_pictures != null && thb_pictures.length > 0) {
            holder.pictureLayout.setVisibility(View.VISIBLE);
            // Each thumbnail index picks a fixed slot; indices above 3 match no case, so at most
            // the first four thumbnails are shown.
            for (int i = 0; i < thb_pictures.length; i++) {
                switch (i) {
                    case 0:
                        holder.picture1.setVisibility(View.VISIBLE);
                        holder.picture1.setTag(R.id.selected_item, comment);
                        holder.picture1.setTag(R.id.selected_position, i);
                        imageLoader.loadImageAdaptive(holder.picture1, thb_pictures[i]);
                        holder.picture1.setOnClickListener(pictureClickListener);

                        // The GIF badge is decided from the full-size URL at the same index, so
                        // the original array is read in step with the thumbnail array.
                        boolean isGif = GifUtils.isGif(originPicArry[i]);
                        holder.picture1.setIsgif(isGif);
                        break;
                    case 1:
                        holder.picture2.setVisibility(View.VISIBLE);
                        holder.picture2.setTag(R.id.selected_item, comment);
                        holder.picture2.setTag(R.id.selected_position, i);
                        imageLoader.loadImageAdaptive(holder.picture2, thb_pictures[i]);
                        holder.picture2.setOnClickListener(pictureClickListener);
                        isGif = GifUtils.isGif(originPicArry[i]);
                        holder.picture2.setIsgif(isGif);

                        break;
                    case 2:
                        holder.picture3.setVisibility(View.VISIBLE);
                        holder.picture3.setTag(R.id.selected_item, comment);
                        holder.picture3.setTag(R.id.selected_position, i);
                        imageLoader.loadImageAdaptive(holder.picture3, thb_pictures[i]);
                        holder.picture3.setOnClickListener(pictureClickListener);
                        isGif = GifUtils.isGif(originPicArry[i]);
                        holder.picture3.setIsgif(isGif);

                        break;
                    case 3:
                        holder.picture4.setVisibility(View.VISIBLE);
                        holder.picture4.setTag(R.id.selected_item, comment);
                        holder.picture4.setTag(R.id.selected_position, i);
                        imageLoader.loadImageAdaptive(holder.picture4, thb_pictures[i]);
                        holder.picture4.setOnClickListener(pictureClickListener);
                        isGif = GifUtils.isGif(originPicArry[i]);
                        holder.picture4.setIsgif(isGif);

                        break;
                }
            }
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row detached, because RecyclerView attaches it itself while
        // still applying the parent's layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.csl_find_prods_details_discuss, parent, false);
        return new CommentViewHolder(itemView, this.itemWidth);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return null == comments ? 0 : comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindComment((CommentViewHolder) holder, i);
    }

    @Override
    public void onClick(View v) {
        // The tag set in bindComment supplies the comment, and its user id selects the profile
        // page to open.
        ProdDetailsCommentEntity comment = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);

        ForumMyHomePageActivity.launchActivity(context, comment.getUserid());
    }

    /**
     * 查看大图
     */
    private class PictureClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The index tag tells the gallery which image to open first, and the comment tag
            // supplies both URL arrays.
            int position = (Integer) v.getTag(R.id.selected_position);
            ProdDetailsCommentEntity comment = (ProdDetailsCommentEntity) v.getTag(R.id.selected_item);

            if (comment.getPictures() != null && comment.getThb_pictures() != null) {
                ArrayList photoItems = new ArrayList();
                // The loop runs over the full-size array and reads the thumbnail at the same
                // index, so both arrays are expected to have the same length.
                for (int i = 0; i < comment.getPictures().length; i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setThb_url(comment.getThb_pictures()[i]);
                    photoItem.setUrl(comment.getPictures()[i]);
                    photoItems.add(photoItem);
                }
                ActivityLauncher.showImages(context, photoItems, position);
            }
        }
    }

    /**
     * The row's views are looked up once per holder and reused on every bind.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView headImage;
        private TextView timeText;
        private RatingBar ratingBar;
        private TextView infoText;
        private GridView pictureGrid;
        private LoadingImgView picture1, picture2, picture3, picture4;
        private LinearLayout pictureLayout;
        private View replyLayout;
        private TextView replyTimeText, replyInfoText;
        private UserPerInfoView userInfoView;

        public CommentViewHolder(View rowView, int size) {
            super(rowView);
            headImage = rowView.findViewById(R.id.discuss_head_img);
            timeText = rowView.findViewById(R.id.discuss_time_tv);
            ratingBar = rowView.findViewById(R.id.discuss_grade_ratbar);
            infoText = rowView.findViewById(R.id.discuss_info_tv);
            pictureGrid = rowView.findViewById(R.id.discuss_show_picture);
            // The grid view in the layout is always hidden; pictures are shown only through the
            // four fixed image slots.
            pictureGrid.setVisibility(View.GONE);
            pictureLayout = rowView.findViewById(R.id.discuss_show_picturely);
            pictureLayout.setVisibility(View.VISIBLE);
            picture1 = rowView.findViewById(R.id.prod_comment_img1);
            // Only the heights are set to the precomputed slot size; the widths come from the
            // layout.
            picture1.getLayoutParams().height = size;
            picture2 = rowView.findViewById(R.id.prod_comment_img2);
            picture2.getLayoutParams().height = size;
            picture3 = rowView.findViewById(R.id.prod_comment_img3);
            picture3.getLayoutParams().height = size;
            picture4 = rowView.findViewById(R.id.prod_comment_img4);
            picture4.getLayoutParams().height = size;

            replyLayout = rowView.findViewById(R.id.reply_main);
            replyTimeText = rowView.findViewById(R.id.reply_time);
            replyInfoText = rowView.findViewById(R.id.reply_info);

            userInfoView = rowView.findViewById(R.id.user_ly);
        }
    }
}
