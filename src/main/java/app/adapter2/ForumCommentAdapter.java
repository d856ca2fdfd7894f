/*
 * Binds a RecyclerView of forum comments, where each row shows author info, floor, relative time,
 * linkified text and a like counter, and can also show an image grid and a nested list of replies.
 * The constructor works out image sizes from the screen width and creates one shared
 * CommentClickListener. Each clickable child stores its comment as a tag, either plain or under
 * R.id.selected_view. That listener reads the tag back and routes by view id, either to a profile
 * launch or to one of the listeners set from outside. The setters for post detail, delete flag and
 * listeners only store values, so they shape rows bound after the call.
 */
package app.adapter2;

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

import app.callback.VoidCallback;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.DialogHelper;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import forum.adapter.CommentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛评论列表适配器
 * 提供对图片、楼中楼和点赞/回复的复用绑定。
 */
public class ForumCommentAdapter extends RecyclerView.Adapter {

    /**
     * 上下文
     *
     */
    private Context context;
    /**
     * 加载器
     *
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 评论数据列表
     *
     */
    private List comments;
    /**
     * 图片单元尺寸
     *
     */
    private IntPair itemSize;
    /**
     * 帖子详情
     *
     */
    private ForumDetailEntity forumDetail;
    /**
     * 是否展示删除按钮
     *
     */
    private boolean showDelete = false;
    /**
     * 子评论点击监听
     *
     */
    private CommentListAdapter.OnCommentClickListener subCommentClickListener;
    /**
     * 条目监听
     *
     */
    private CommentItemListener itemListener;
    /**
     * 点赞监听
     *
     */
    private CommentLikeListener likeListener;
    /**
     * 点击监听
     *
     */
    private CommentClickListener clickListener;
    /**
     * 图片最大宽度
     *
     */
    private int maxImageWidth;
    /**
     * 网格项图片尺寸
     *
     */
    private IntPair gridItemSize;

    /**
     * 设置删除展示开关
     */
    public void setShowDelete(boolean showDelete) {
        // Only stores the flag; rows already on screen keep their delete visibility until they are
        // bound again.
        this.showDelete = showDelete;
    }
    /**
     * 构造适配器
     */
    public ForumCommentAdapter(Context context, List comments, IntPair itemSize){
        this.context = context;
        this.comments = comments;
        this.itemSize = itemSize;
        // Must run after context is assigned, because the sizes come from its screen metrics; it
        // also creates the shared click listener before any view holder exists, which the holder
        // constructor relies on.
        initImageSizes();
    }
    /**
     * 初始化图片尺寸与监听器
     */
    private void initImageSizes() {
        // Both sizes start from the screen width minus 72dp: on a 1080px screen where 72dp is
        // 216px, maxImageWidth is 864 and each square grid cell is 864 / 3 = 288.
        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        maxImageWidth = screenWidth - NavigationBarUtils.dpToPx(context, 72);
        int gridItemWidth = (screenWidth - NavigationBarUtils.dpToPx(context, 72)) / 3;
        gridItemSize = new IntPair(gridItemWidth, gridItemWidth);
        // One listener instance serves every row; it finds the comment through the tag on the
        // clicked view, not through captured state.
        clickListener = new CommentClickListener();
    }
    /**
     * 获取数据数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return comments == null ? 0 : comments.size();
    }

    /**
     * 绑定评论视图持有者
     */
    public void bindCommentViewHolder(CommentViewHolder viewholder, final int position){
        // The raw list must hold CommentEntity objects at every position; any other type fails
        // here with ClassCastException.
        final CommentEntity comment = (CommentEntity) comments.get(position);
        // A comment with a null or empty id has its main area hidden, but the row is still bound
        // and keeps its slot in the list.
        if(TextTimeUtils.isEmptyOrNull(comment.getId())){
            viewholder.mainView.setVisibility(View.GONE);
        }else{
            viewholder.mainView.setVisibility(View.VISIBLE);
        }
        // Root layout clicks fall through to the last branch of CommentClickListener, which reads
        // this keyed tag.
        viewholder.rootLayout.setTag(R.id.selected_view, comment);
        // Visibility is set in both branches, here and below, because holders are recycled and
        // would otherwise keep the state of an earlier comment.
        if (showDelete) {
            viewholder.deleteText.setVisibility(View.VISIBLE);
        } else {
            viewholder.deleteText.setVisibility(View.GONE);
        }
        // A delete click is routed to subCommentClickListener, not to itemListener, with this
        // comment as the argument.
        viewholder.deleteText.setTag(comment);
        viewholder.deleteText.setOnClickListener(clickListener);
        // The landlord badge shows only when the post detail is known and its user id, turned into
        // a string, equals the comment's user id string.
        if (forumDetail != null && !TextTimeUtils.isEmptyOrNull("" + comment.getUserid()) &&
                String.valueOf(forumDetail.getUserid()).equals(comment.getUserid())) {
            viewholder.landlordBadge.setVisibility(View.VISIBLE);
        } else {
            viewholder.landlordBadge.setVisibility(View.GONE);
        }
        if(!TextTimeUtils.isEmptyOrNull(comment.getCity())){
            // When a city is present it is appended after the relative time with a fixed prefix.
            viewholder.timeText.setText(DateUtils.getRelativeTime(comment.getTime()) + " 来自"+comment.getCity());
        }else{
            viewholder.timeText.setText(DateUtils.getRelativeTime(comment.getTime()));
        }
        // The nickname passes through PhoneUtils.maskPhone before display.
        viewholder.userInfo.setNickNameTv(PhoneUtils.maskPhone(comment.getNickname()));
        viewholder.userInfo.setLevelMt(comment.getMtitle());
        viewholder.userInfo.setLevelValue(comment.getLevel()+"");
        viewholder.userInfo.setMedalPicture(comment.getMedal_pic());
        viewholder.userInfo.boldName();
        if(!TextTimeUtils.isEmptyOrNull(comment.getLc())){
            // lc holds a color without its '#'; Color.parseColor throws IllegalArgumentException
            // unless the joined string is a valid #RRGGBB or #AARRGGBB value.
            viewholder.userInfo.setColor(Color.parseColor("#" + comment.getLc()));
        }
        int floor = comment.getFloor();
        // Floors of 0 or below hide the label; positive floors are formatted by
        // StringFormatter.getFloorText.
        if(floor > 0){
            String floorText = StringFormatter.getFloorText(context, floor);
            viewholder.floorText.setText(floorText);
            viewholder.floorText.setVisibility(View.VISIBLE);
        }else{
            viewholder.floorText.setVisibility(View.GONE);
        }
        viewholder.goodCountText.setText(String.valueOf(comment.getGood_count()));
        // good_flag 0 selects the normal icon; any other value, not only 1, selects the pressed
        // one.
        if (comment.getGood_flag() == 0) {
            viewholder.goodIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
        } else {
            viewholder.goodIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
        }
        // The like area carries the comment as its plain tag, which the good_number_ly branch of
        // the click listener reads before calling likeListener.
        viewholder.goodLayout.setTag(comment);
        viewholder.goodLayout.setOnClickListener(clickListener);
        viewholder.replyCountText.setText(String.valueOf(comment.getReply_count()));//帖子评论回复数
        if(!TextTimeUtils.isEmptyOrNull(comment.getContent())){
            viewholder.contentText.setVisibility(View.VISIBLE);
        }else{
            viewholder.contentText.setVisibility(View.GONE);
        }
        // Text is set even when the view is hidden, so an empty comment clears old text from a
        // recycled view.
        viewholder.contentText.setText(comment.getContent());
        viewholder.contentText.setTag(comment);
        // Linkify runs after setText because it scans the current text; LinkMovementMethod makes
        // the created links respond to taps.
        Linkify.addLinks(viewholder.contentText, Linkify.ALL);
        viewholder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        viewholder.contentText.setOnClickListener(clickListener);
        // A new long-click listener is made on each bind; it reads the comment from the view's tag
        // when used, so it acts on whatever comment the view holds at that moment.
        viewholder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                // showCopyDialog gets two callbacks: the first copies the tagged comment's content
                // to the clipboard, the second handles the other outcome; both re-run Linkify and
                // restore LinkMovementMethod.
                DialogHelper.Dialogs.showCopyDialog(context, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        CommentEntity comment = (CommentEntity) view.getTag();
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(comment.getContent()); //里面的内容即为复制好的内容
                        Linkify.addLinks(viewholder.contentText,Linkify.ALL);
                        viewholder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        Linkify.addLinks(viewholder.contentText,Linkify.ALL);
                        viewholder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                });
                // This runs right after the dialog is requested, so links stay disabled while it
                // is open and whichever callback fires puts them back; returning true consumes the
                // long press so no ordinary click follows.
                viewholder.contentText.setMovementMethod(null);
                return true;
            }
        });
        imageLoader.loadImageAdaptive(viewholder.headImage, comment.getHeadimage());
        // The avatar stores the comment under R.id.selected_view while the name layout below uses
        // the plain tag; each click branch reads back the matching form.
        viewholder.headImage.setTag(R.id.selected_view, comment);
        viewholder.headImage.setOnClickListener(clickListener);
        viewholder.nameLayout.setTag(comment);
        viewholder.nameLayout.setOnClickListener(clickListener);
        // Hidden first so recycled rows reset, then shown only for more than three replies; a
        // reply_count of 5 gives "更多5条回复".
        viewholder.moreCommentsText.setVisibility(View.GONE);
        if(comment.getReply_count() > 3){
            viewholder.moreCommentsText.setVisibility(View.VISIBLE);
            viewholder.moreCommentsText.setText("更多"+comment.getReply_count()+"条回复");
        }
        // Shown by default and hidden again in the else branch when there are no nested comments.
        viewholder.subCommentLayout.setVisibility(View.VISIBLE);
        // Clearing the old adapter first keeps a recycled row from showing the replies of a
        // comment bound earlier.
        viewholder.subCommentList.setAdapter(null);
        if(comment.getComments() != null && !comment.getComments().isEmpty()){
            // A fresh CommentListAdapter is built on each bind with the current forumDetail and
            // subCommentClickListener, so these should be set before rows are bound.
            CommentListAdapter adapter = new CommentListAdapter(context, comment.getComments(), forumDetail);
            adapter.setCommentListener(subCommentClickListener);
            viewholder.subCommentList.setAdapter(adapter);
            // Nested item clicks are tagged with the parent comment under R.id.selected_view and
            // passed to the shared listener; unless the clicked view's id matches an earlier
            // branch, they end in itemListener.onCommentClick for the parent comment.
            adapter.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setTag(R.id.selected_view, comment);
                    clickListener.onClick(view);
                }
            });
        }else{
            viewholder.subCommentLayout.setVisibility(View.GONE);
        }
        // Cleared so a comment without images shows no grid content left from the previous
        // binding.
        viewholder.imageGrid.setAdapter(null);
        if(comment.getImages() != null && comment.getImages().size() > 0){
            // The two lists are parallel: index i of thumbUrls is the thumbnail of imageUrls at
            // index i; the grid shows thumbnails and also gets the full URLs.
            List<String>imageUrls = new ArrayList();
            List<String>thumbUrls = new ArrayList();
            for(int i=0; i < comment.getImages().size(); i++){
                imageUrls.add(comment.getImages().get(i).getPic());
                thumbUrls.add(comment.getImages().get(i).getThbpic());
            }
            // A single image is sized from its thumbnail's tw and th, keeping the aspect ratio,
            // and the grid itself is resized to that box with one column.
            if(comment.getImages().size() == 1){
                ForumDetailImagsEntity thumb = comment.getImages().get(0);
                int itemWidth = thumb.getTw();
                int itemHeight = thumb.getTh();
                // With maxImageWidth 864, a 1728x1200 thumbnail shrinks to 864x600 and a 144x100
                // one grows to 288x200; widths from 288 up to 864 keep their size.
                if(itemWidth > maxImageWidth){
                    // The float cast keeps the ratio from being cut by integer division; the
                    // result is truncated only at the end.
                    itemHeight = (int) ((float) maxImageWidth * itemHeight / itemWidth);
                    itemWidth = maxImageWidth;
                }else if(itemWidth > 0 && itemWidth < maxImageWidth / 3){
                    itemHeight = (int) ((float) (maxImageWidth / 3) * itemHeight / itemWidth);
                    itemWidth = maxImageWidth / 3;
                }
                // Unknown, zero or negative sizes fall back to one grid cell square.
                if(itemWidth <= 0 || itemHeight <= 0){
                    itemWidth = itemHeight = gridItemSize.getFirst();
                }
                // The grid box equals the image box, and the same box is passed to the adapter as
                // the cell size, so the single cell fills the grid.
                viewholder.imageGrid.getLayoutParams().width = itemWidth;
                viewholder.imageGrid.getLayoutParams().height = itemHeight;
                viewholder.imageGrid.setNumColumns(1);
                IntPair imgItemSize = new IntPair(itemWidth, itemHeight);
                ForumPhotoGridAdapter imgAdapter = new ForumPhotoGridAdapter(context, thumbUrls,
                        true, imgItemSize);
                imgAdapter.setImageUrls(imageUrls);
                viewholder.imageGrid.setAdapter(imgAdapter);
            }else{
                // The width and height must be reset here because the
                // single-image branch overwrote the params on this recycled grid.
                viewholder.imageGrid.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                viewholder.imageGrid.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Several images use three columns of the square cell from initImageSizes, so four
                // images wrap into two rows.
                viewholder.imageGrid.setNumColumns(3);
                ForumPhotoGridAdapter imgAdapter = new ForumPhotoGridAdapter(context, thumbUrls, true, gridItemSize);
                imgAdapter.setImageUrls(imageUrls);
                viewholder.imageGrid.setAdapter(imgAdapter);
            }
        }

    }

    /**
     * 创建对应类型的视图持有者
     */
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, since RecyclerView attaches the item
        // view itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.csl_forum_comment_list_item, parent, false);
        return new CommentViewHolder(itemView);
    }

    /**
     * 论坛评论列表ViewHolder
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder{

        private UserPerInfoView userInfo;
        private View mainView;
        private TextView floorText;
        private TextView timeText;
        private TextView contentText;
        public ImageView headImage;
        private ImageView landlordBadge;
        private ImageView authorBadge;
        public GridView imageGrid;
        private ListView subCommentList;
        private View subCommentLayout;
        private TextView deleteText;
        private View nameLayout;
        private TextView moreCommentsText;
        private LinearLayout rootLayout;
        private TextView goodCountText;
        private TextView replyCountText;
        private ImageView goodIcon;
        private View goodLayout;
        /**
         * 构造持有者并缓存视图
         */
        public CommentViewHolder(View itemView) {
            // Views are looked up once per holder; the shared listener can be attached to the root
            // here, not on every bind, because it is never replaced after construction.
            super(itemView);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            mainView = itemView.findViewById(R.id.forum_comment_item_main);
            floorText = (TextView) itemView.findViewById(R.id.forum_comment_item_floor);
            timeText = (TextView) itemView.findViewById(R.id.forum_comment_item_time);
            contentText = (TextView) itemView.findViewById(R.id.forum_comment_item_content);
            headImage = (ImageView) itemView.findViewById(R.id.forum_comment_item_img);
            landlordBadge = (ImageView) itemView.findViewById(R.id.forum_comment_item_lz_img);
            authorBadge = (ImageView) itemView.findViewById(R.id.forum_comment_item_bz_img);
            imageGrid = (GridView) itemView.findViewById(R.id.forum_comment_item_imgs);
            subCommentList = (ListView) itemView.findViewById(R.id.forum_comment_item_comments);
            subCommentLayout = itemView.findViewById(R.id.forum_comment_item_comments_ly);
            deleteText = (TextView) itemView.findViewById(R.id.forum_comment_item_delete);
            nameLayout = itemView.findViewById(R.id.forum_comment_item_name_ly);
            moreCommentsText = (TextView)itemView.findViewById(R.id.forum_comment_item_comments_more);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.comment_root_layout);
            // clickListener is already set by initImageSizes in the adapter's constructor, so this
            // check passes for holders made in onCreateViewHolder.
            if (clickListener != null) {
                rootLayout.setOnClickListener(clickListener);
            }
            goodCountText = (TextView) itemView.findViewById(R.id.good_number_tv);
            replyCountText = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodIcon = (ImageView) itemView.findViewById(R.id.good_number_iv);
            goodLayout = itemView.findViewById(R.id.good_number_ly);
        }
    }

    /**
     * 设置子评论点击监听
     */
    public void setSubCommentClickListener(CommentListAdapter.OnCommentClickListener listener){
        // Read when nested adapters are built at bind time and again in the delete branch at click
        // time, so a change reaches delete at once but nested lists only after rebinding.
        this.subCommentClickListener = listener;
    }

    /**
     * 设置帖子详情
     */
    public void setForumDetail(ForumDetailEntity detail){
        // Used for the landlord badge check and handed to each nested CommentListAdapter; while it
        // is null no row shows the badge.
        this.forumDetail = detail;
    }

    /**
     * 绑定指定位置的视图持有者
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so every holder here is a CommentViewHolder.
        bindCommentViewHolder((CommentViewHolder) holder, position);
    }

    /**
     * 评论点击监听接口
     */
    public interface CommentItemListener{
        void onCommentClick(CommentEntity item);
    }

    /**
     * 设置条目监听
     */
    public void setItemListener(CommentItemListener listener){
        // Read when a click happens, so setting it later still works for rows already bound; null
        // just skips the callback.
        this.itemListener = listener;
    }

    /**
     * 评论点赞监听接口
     */
    public interface CommentLikeListener{
        void onLikeClick(CommentEntity item);
    }

    /**
     * 设置点赞监听
     */
    public void setLikeListener(CommentLikeListener listener){
        // Like itemListener, it is read at click time and a null value skips the callback.
        this.likeListener = listener;
    }

    /**
     * 评论点击处理
     */
    public class CommentClickListener implements View.OnClickListener{

        /**
         * 点击事件分发
         */
        @Override
        public void onClick(View view) {
            // Routes by the clicked view's id; each branch reads the comment the same way
            // bindCommentViewHolder stored it, as the plain tag or under the R.id.selected_view
            // key.
            int id = view.getId();
            if (id == R.id.forum_comment_item_name_ly) {
                CommentEntity comment = (CommentEntity) view.getTag();
                ForumMyHomePageActivity.launchActivity(context, comment.getUserid());
            } else if (id == R.id.forum_comment_item_img) {
                CommentEntity comment = (CommentEntity) view.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(context, comment.getUserid());
            } else if (id == R.id.forum_comment_item_delete) {
                if (subCommentClickListener != null) {
                    subCommentClickListener.onCommentClick((CommentEntity) view.getTag());
                }
            } else if (id == R.id.good_number_ly) {
                // The zoom plays on every tap before likeListener is called, even when no listener
                // is set; the icon and count themselves are not changed here.
                View goodImg = view.findViewById(R.id.good_number_iv);
                playZoomAnimation(goodImg);
                CommentEntity comment = (CommentEntity) view.getTag();
                if (likeListener != null) {
                    likeListener.onLikeClick(comment);
                }
            } else if (id == R.id.forum_comment_item_content) {
                if(itemListener != null){
                    itemListener.onCommentClick((CommentEntity) view.getTag());
                }
            } else {
                if(itemListener != null){
                    itemListener.onCommentClick((CommentEntity) view.getTag(R.id.selected_view));
                }
            }
        }
    }

    /**
     * 播放点赞放大动画
     */
    private void playZoomAnimation(final View goodImg) {
        // Grows to 1.5x in 200ms, then returns to 1.0x in 200ms, for 400ms in all.
        final float scale = 1.5f;
        ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(goodImg, "scaleX", 1.0f, scale);
        animatorX1.setDuration(200);
        // The ObjectAnimator drives only scaleX; this update listener copies each value to scaleY
        // as well, so the icon grows evenly on both axes.
        animatorX1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                goodImg.setScaleX(value);
                goodImg.setScaleY(value);
            }
        });
        ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(goodImg, "scaleX", scale, 1.0f);
        animatorX2.setDuration(200);
        animatorX2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                goodImg.setScaleX(value);
                goodImg.setScaleY(value);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // before() makes the shrink start only after the grow ends, instead of both running at
        // once.
        animatorSet.play(animatorX1).before(animatorX2);
        animatorSet.start();
    }
}
