/*
 * Binds forum comments into RecyclerView rows, showing the author's info, floor, time and city,
 * like and reply counts, linkified text, a nested list of sub-comments and a one- or three-column
 * image grid. The constructor sets up the screen-based image sizes and one shared
 * ItemClickListener before any holder exists, so every holder and bound view sends its clicks
 * through that single listener. Bound views carry their CommentEntity as a tag, and the listener
 * picks an action by the clicked view's id. It either opens the author's home page or calls the
 * delete, like or content callback that the owner set. The owner also supplies the topic, which
 * marks comments by the topic's author, and the showDelete flag; both are read only while binding.
 */
package forum.adapter2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumDetailImagsEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ForumPhotoGridAdapter;
import app.callback.VoidCallback;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.DialogHelper;
import app.util.ForumUtils;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ForumCommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CommentEntity> comments;
    /**
     * Owner callbacks, each of which may stay null; ItemClickListener checks for null before
     * calling any of them.
     */
    private DeleteListener deleteListener;
    private GoodClickListener goodClickListener;
    private ContentClickListener contentClickListener;
    /**
     * Created once in initSizes and shared by every holder and every bound child view; it
     * dispatches on the id of the view that was clicked.
     */
    private ItemClickListener itemClickListener;
    /**
     * When set, comments whose user id equals this topic's user id get the lz badge; the same
     * topic is passed to each nested SubCommentAdapter.
     */
    private ForumDetailEntity topic;
    /**
     * Read only in bindComment, so rows already on screen keep their old delete visibility until
     * they are bound again.
     */
    private boolean showDelete;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private int maxImageWidth; // 最大图片宽度（根据屏幕宽度计算）
    private IntPair imageSize; // 多张图片时的单张尺寸

    /**
     * The list is kept by reference, not copied; sizes and the shared click listener are ready
     * before RecyclerView asks for the first holder.
     */
    public ForumCommentAdapter(Context context, List<CommentEntity> commentEntities) {
        this.context = context;
        this.comments = commentEntities;
        initSizes();
    }

    private void initSizes() {
        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        // Example: on a 1080 px wide screen at density 3, 72 dp is 216 px, so maxImageWidth is 864
        // and each grid cell below is 864 / 3 = 288 px square.
        maxImageWidth = screenWidth - NavigationBarUtils.dpToPx(context, 72);
        int multiImageSize = (screenWidth - NavigationBarUtils.dpToPx(context, 72)) / 3; // 多图网格尺寸
        imageSize = new IntPair(multiImageSize, multiImageSize);

        // Must run before any CommentViewHolder is built, because the holder constructor attaches
        // the listener to the root layout only when it is non-null.
        itemClickListener = new ItemClickListener();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return comments == null ? 0 : comments.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public UserPerInfoView userInfoView;
        public View mainView;
        public TextView floorText;
        public TextView timeText;
        public TextView contentText;
        public ImageView avatarImage;
        public TextView moreCommentsText;
        public LinearLayout rootLayout;

        public TextView goodCountText;
        public TextView replyCountText;
        public ImageView goodIcon;
        public View goodLayout;
        public GridView imagesGrid;
        public ListView commentsList;
        public ImageView lzImage;
        public ImageView bzImage;
        public TextView deleteText;
        public View nameLayout;
        public View commentsLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            userInfoView = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            mainView = itemView.findViewById(R.id.forum_comment_item_main);
            floorText = (TextView) itemView.findViewById(R.id.forum_comment_item_floor);
            timeText = (TextView) itemView.findViewById(R.id.forum_comment_item_time);
            contentText = (TextView) itemView.findViewById(R.id.forum_comment_item_content);
            avatarImage = (ImageView) itemView.findViewById(R.id.forum_comment_item_img);
            lzImage = (ImageView) itemView.findViewById(R.id.forum_comment_item_lz_img);
            bzImage = (ImageView) itemView.findViewById(R.id.forum_comment_item_bz_img);
            imagesGrid = (GridView) itemView.findViewById(R.id.forum_comment_item_imgs);
            commentsList = (ListView) itemView.findViewById(R.id.forum_comment_item_comments);
            commentsLayout = itemView.findViewById(R.id.forum_comment_item_comments_ly);
            deleteText = (TextView) itemView.findViewById(R.id.forum_comment_item_delete);
            nameLayout = itemView.findViewById(R.id.forum_comment_item_name_ly);
            moreCommentsText = (TextView) itemView.findViewById(R.id.forum_comment_item_comments_more);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.comment_root_layout);
            // The root layout's id matches none of the ids ItemClickListener handles, so its
            // clicks reach the final branch, which reads the entity that bindComment stores under
            // R.id.selected_view.
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            goodCountText = (TextView) itemView.findViewById(R.id.good_number_tv);
            replyCountText = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodIcon = (ImageView) itemView.findViewById(R.id.good_number_iv);
            goodLayout = itemView.findViewById(R.id.good_number_ly);
        }
    }

    /**
     * Holders are recycled, so visibilities, tags and adapters here are set on both branches or
     * reset first; otherwise a row would show the previous comment's state.
     */
    public void bindComment(final CommentViewHolder holder, int position) {
        final CommentEntity entity = comments.get(position);
        // A comment with an empty or null id keeps its row but hides the main content block.
        if (TextTimeUtils.isEmptyOrNull(entity.getId())) {
            holder.mainView.setVisibility(View.GONE);
        } else {
            holder.mainView.setVisibility(View.VISIBLE);
        }

        // Kept under R.id.selected_view instead of the plain tag because the fallback branch of
        // ItemClickListener reads that key.
        holder.rootLayout.setTag(R.id.selected_view, entity);
        if (showDelete) {
            holder.deleteText.setVisibility(View.VISIBLE);
        } else {
            holder.deleteText.setVisibility(View.GONE);
        }
        // The delete view is always tagged and wired; showDelete only controls whether it can be
        // seen and tapped.
        holder.deleteText.setTag(entity);
        holder.deleteText.setOnClickListener(itemClickListener);

        // The topic's numeric user id is compared as a string with the comment's user id; the
        // badge shows only on an exact match and only when a topic has been set.
        if (topic != null && !TextTimeUtils.isEmptyOrNull("" + entity.getUserid())
                && String.valueOf(topic.getUserid()).equals(entity.getUserid())) {
            holder.lzImage.setVisibility(View.VISIBLE);
        } else {
            holder.lzImage.setVisibility(View.GONE);
        }
        // With a city the text is the relative time, then " 来自", then the city; without one it is
        // the relative time alone.
        if (!TextTimeUtils.isEmptyOrNull(entity.getCity())) {
            holder.timeText.setText(DateUtils.getRelativeTime(entity.getTime()) + " 来自"
                    + entity.getCity());
        } else {
            holder.timeText.setText(DateUtils.getRelativeTime(entity.getTime()));
        }

        holder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(entity.getNickname()));
        holder.userInfoView.setLevelMt(entity.getMtitle());
        holder.userInfoView.setLevelValue(entity.getLevel() + "");
        holder.userInfoView.setMedalPicture(entity.getMedal_pic());
        holder.userInfoView.boldName();
        // lc is expected as hex digits without the leading '#', for example "ff3300";
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        if (!TextTimeUtils.isEmptyOrNull(entity.getLc())) {
            holder.userInfoView.setColor(Color.parseColor("#" + entity.getLc()));
        }

        final int floor = entity.getFloor();
        // Floors of zero or below hide the label; positive floors are formatted through
        // StringFormatter.getFloorText.
        if (floor > 0) {
            String text = StringFormatter.getFloorText(context, floor);
            holder.floorText.setText(text);
            holder.floorText.setVisibility(View.VISIBLE);
        } else {
            holder.floorText.setVisibility(View.GONE);
        }

        holder.goodCountText.setText(ForumUtils.formatCappedAt999(entity.getGood_count()));
        // good_flag 0 shows the unliked icon; any other value shows the liked one.
        if (entity.getGood_flag() == 0) {
            holder.goodIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
        } else {
            holder.goodIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
        }
        // The like layout carries the entity as its plain tag, which the good_number_ly branch of
        // ItemClickListener casts back.
        holder.goodLayout.setTag(entity);
        holder.goodLayout.setOnClickListener(itemClickListener);

        holder.replyCountText.setText(ForumUtils.formatCappedAt999(entity.getReply_count()));

        // The text is set even when the view is hidden, so a recycled row never keeps an old
        // comment's text.
        if (TextTimeUtils.isEmptyOrNull(entity.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
        }
        holder.contentText.setText(entity.getContent());
        holder.contentText.setTag(entity);

        // Linkify.ALL turns web URLs, email addresses and phone numbers in the text into link
        // spans; LinkMovementMethod is what lets taps on those spans open them.
        Linkify.addLinks(holder.contentText, Linkify.ALL);
        holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.contentText.setOnClickListener(itemClickListener);
        // A long press offers to copy the comment text; returning true consumes the press so no
        // ordinary click follows it.
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                DialogHelper.Dialogs.showCopyDialog(context,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                CommentEntity currentComment = (CommentEntity) v.getTag();
                                ClipboardManager clipboardManager = (ClipboardManager) context
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setText(currentComment.getContent());
                                // Either dialog outcome re-runs Linkify and restores the movement
                                // method that was cleared when the dialog opened.
                                Linkify.addLinks(holder.contentText, Linkify.ALL);
                                holder.contentText
                                        .setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        }, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                Linkify.addLinks(holder.contentText, Linkify.ALL);
                                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                            }

                        });
                // The movement method stays cleared while the copy dialog is open, until one of
                // the two callbacks above restores it.
                holder.contentText.setMovementMethod(null);
                return true;
            }
        });
        // The avatar carries the entity under R.id.selected_view, which the forum_comment_item_img
        // branch of ItemClickListener reads.
        imageLoader.loadImageAdaptive(holder.avatarImage, entity.getHeadimage());
        holder.avatarImage.setTag(R.id.selected_view, entity);
        holder.avatarImage.setOnClickListener(itemClickListener);

        holder.nameLayout.setTag(entity);
        holder.nameLayout.setOnClickListener(itemClickListener);

        // Reset to hidden first for recycled rows; for example, a reply_count of 12 shows
        // "更多12条回复", while 5 or fewer shows nothing.
        holder.moreCommentsText.setVisibility(View.GONE);
        if (entity.getReply_count() > 5) {
            holder.moreCommentsText.setVisibility(View.VISIBLE);
            holder.moreCommentsText.setText("更多" + entity.getReply_count() + "条回复");
        }

        // Shown by default and hidden below when there are no sub-comments; the old adapter is
        // dropped first so a recycled row never lists another comment's replies.
        holder.commentsLayout.setVisibility(View.VISIBLE);
        holder.commentsList.setAdapter(null);
        if (entity.getComments() != null && !entity.getComments().isEmpty()) {
            final SubCommentAdapter adapter = new SubCommentAdapter(context, entity.getComments(), topic);
            holder.commentsList.setAdapter(adapter);
            // A sub-comment row tap tags the row with the parent comment and forwards it to the
            // shared listener, so unless the row's id matches a handled id it reports the parent
            // comment through the content callback.
            adapter.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag(R.id.selected_view, entity);
                    itemClickListener.onClick(v);
                }
            });
        } else {
            holder.commentsLayout.setVisibility(View.GONE);
        }

        // Dropping the old adapter clears a recycled row's images; with no images the grid is left
        // with no adapter.
        holder.imagesGrid.setAdapter(null);
        if (entity.getImages() != null && entity.getImages().size() > 0) {
            // Both URL lists keep image order, so index i in each refers to the same image.
            List<String> originalUrls = new ArrayList<>();
            List<String> thumbnailUrls = new ArrayList<>();
            for (int i = 0; i < entity.getImages().size(); i++) {
                originalUrls.add(entity.getImages().get(i).getPic());
                thumbnailUrls.add(entity.getImages().get(i).getThbpic());
            }
            // A single image is shown in one column, sized from its width and height fields; for
            // example, 200x400 on an 864 px maximum is narrower than 864 / 3 = 288, so it becomes
            // 288 wide and 288 * 400 / 200 = 576 high.
            if (entity.getImages().size() == 1) {

                ForumDetailImagsEntity singleImage = entity.getImages().get(0);
                int originalWidth = singleImage.getTw();
                int originalHeight = singleImage.getTh();

                // 计算合适的尺寸
                int adaptedWidth = originalWidth;
                int adaptedHeight = originalHeight;
                int maxWidth = maxImageWidth;
                // Images between a third of the maximum and the maximum keep their own size; an
                // image of width 0 skips scaling and is handled by the fallback below.
                if (adaptedWidth <= maxWidth) {
                    // 过窄的图片按三分之一宽度等比放大
                    if (adaptedWidth > 0 && adaptedWidth < maxWidth / 3) {
                        maxWidth /= 3;
                        adaptedHeight = (int) ((float) maxWidth * adaptedHeight / adaptedWidth);
                        adaptedWidth = maxWidth;
                    }
                } else {
                    // Wider images shrink to the maximum with the same ratio; for example,
                    // 1728x900 on an 864 px maximum becomes 864x450.
                    adaptedHeight = (int) ((float) maxWidth * adaptedHeight / adaptedWidth);
                    adaptedWidth = maxWidth;
                }
                // 尺寸无效时使用网格的单张尺寸
                if (adaptedWidth <= 0 || adaptedHeight <= 0) {
                    adaptedHeight = imageSize.getSecond();
                    adaptedWidth = adaptedHeight;
                }

                // The grid's layout params are changed in place, so each bind must set both width
                // and height again; the multi-image branch below does the same.
                holder.imagesGrid.getLayoutParams().width = adaptedWidth;
                holder.imagesGrid.getLayoutParams().height = adaptedHeight;
                holder.imagesGrid.setNumColumns(1);

                // The computed size goes to ForumPhotoGridAdapter together with the thumbnail
                // URLs, and setImageUrls adds the original URLs in the same order.
                IntPair reuseSize = new IntPair(adaptedWidth, adaptedHeight);
                ForumPhotoGridAdapter imageAdapter = new ForumPhotoGridAdapter(context,
                        thumbnailUrls, true, reuseSize);
                imageAdapter.setImageUrls(originalUrls);
                holder.imagesGrid.setAdapter(imageAdapter);


            } else {
                // Two or more images use a full-width, three-column grid with square cells of
                // imageSize, for example 288x288.
                holder.imagesGrid.getLayoutParams().width = GridView.LayoutParams.MATCH_PARENT;
                holder.imagesGrid.getLayoutParams().height = GridView.LayoutParams.WRAP_CONTENT;
                holder.imagesGrid.setNumColumns(3);
                ForumPhotoGridAdapter imageAdapter = new ForumPhotoGridAdapter(context, thumbnailUrls,
                        true, imageSize);
                imageAdapter.setImageUrls(originalUrls);
                holder.imagesGrid.setAdapter(imageAdapter);
            }
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.forum2_item_comment_list_item, parent, false);
        return new CommentViewHolder(rootView);
    }

    public interface DeleteListener {
        void onDelete(CommentEntity commentEntity);
    }

    public interface GoodClickListener {
        void onGoodClick(CommentEntity commentEntity);
    }

    public interface ContentClickListener {
        void onContentClick(CommentEntity commentEntity);
    }

    /**
     * Scales the view up to 1.5 times and back to normal size, 200 ms each way, as feedback for a
     * like tap.
     */
    private void pulse(final View view) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f).setDuration(200);
        // ObjectAnimator only animates scaleX; the update listener copies each value to both
        // scaleX and scaleY so the view grows evenly.
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f).setDuration(200);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // Runs the grow animation fully before the shrink animation, about 400 ms in total.
        animatorSet.play(animator1).before(animator2);
        animatorSet.start();
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setGoodClickListener(GoodClickListener goodClickListener) {
        this.goodClickListener = goodClickListener;
    }

    public void setContentClickListener(ContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id, so the same instance serves the name, avatar,
            // delete, like, content, root layout and sub-comment views.
            int id = v.getId();
            if (id == R.id.forum_comment_item_name_ly) {
                CommentEntity entity = (CommentEntity) v.getTag();
                // The name layout keeps the entity as its plain tag, while the avatar branch below
                // reads the R.id.selected_view tag.
                ForumMyHomePageActivity.launchActivity(context, entity.getUserid());
            } else if (id == R.id.forum_comment_item_img) {
                CommentEntity entity = (CommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(context, entity.getUserid());
            } else if (id == R.id.forum_comment_item_delete) {
                if (deleteListener != null) {
                    deleteListener.onDelete((CommentEntity) v.getTag());
                }
            } else if (id == R.id.good_number_ly) {
                // Looks up the icon inside the clicked like layout and pulses it before calling
                // the owner's callback.
                View iconView = v.findViewById(R.id.good_number_iv);
                pulse(iconView);
                CommentEntity entity = (CommentEntity) v.getTag();
                if (goodClickListener != null) {
                    goodClickListener.onGoodClick(entity);
                }
            } else if (id == R.id.forum_comment_item_content) {
                if (contentClickListener != null) {
                    contentClickListener.onContentClick((CommentEntity) v.getTag());
                }
            } else {
                if (contentClickListener != null) {
                    contentClickListener.onContentClick((CommentEntity) v.getTag(R.id.selected_view));
                }
            }
        }
    }

    /**
     * Read while binding and handed to each new SubCommentAdapter, so rows bound before this call
     * keep the previous value.
     */
    public void setTopic(ForumDetailEntity topic) {
        this.topic = topic;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        bindComment(holder, i);
    }
}
