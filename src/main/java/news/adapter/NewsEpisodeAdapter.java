/*
 * Feeds a RecyclerView of news entries, choosing one of three row layouts per entry: entries with
 * a video string get an inline player, entries with images but no video show their first image,
 * and the rest show text only. Each holder's constructor wires praise, tread, collect, share and
 * discussion clicks through bindClickListeners. Each bindData writes counts, vote states and the
 * adapter position into view tags, and the click handlers read that tag back to find the entry in
 * the shared list. Click listeners are read when holders are created, so their setters must be
 * called before rows are first laid out. A bind with payloads refreshes only counts, vote icons
 * and read-state colors.
 */
package news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.database.NewsReadHistoryDB;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsReadDBBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.widget.CollapsibleTextView;

import app.callback.CommentCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.BitmapUtils2;
import app.util.ForumUtils;
import app.util.GifUtils;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.image.IntPair;
import app.orientation.PlayerOrientationHelper;
import app.player.AbstractVideoStateListener;
import app.strings.FavoriteToasts;
import app.video.VideoPlayerConfig;

import java.util.ArrayList;
import java.util.List;

public class NewsEpisodeAdapter extends RecyclerView.Adapter {
    /**
     * Also passed as the play tag of every video config built in VideoViewHolder.bindData, so all
     * players in this list share it.
     */
    public static String TAG = "NewsEpisodeAdapter";
    private Context context;
    private LayoutInflater inflater;
    /**
     * Entries are cast to NewsListBean everywhere. The adapter keeps the caller's list reference
     * rather than a copy, and a null list counts as zero rows.
     */
    private List items;

    /**
     * These are held here and attached inside holder constructors, so a later setter call does not
     * reach holders that already exist.
     */
    private View.OnClickListener onPraiseClickListener;
    private View.OnClickListener onPressClickListener;
    private View.OnClickListener onCollectClickListener;
    private View.OnClickListener onShareClickListener;
    private View.OnClickListener onItemClickListener;
    private View.OnClickListener onDiscussClickListener;
    private ImageLoader imageLoader;
    /**
     * Read when a video finishes preparing rather than at bind time, so it can be set or changed
     * at any moment.
     */
    private CommentCallback videoCallback;

    /**
     * Built once by initDrawables with bounds set, and shared by every praise and tread view; the
     * pressed pair marks the user's existing vote.
     */
    private Drawable praisePressedDrawable;
    private Drawable praiseNormalDrawable;
    private Drawable treadPressedDrawable;
    private Drawable treadNormalDrawable;
    /**
     * initDrawables runs here, before any bind, so the apply methods find their icons ready.
     */
    public NewsEpisodeAdapter(Context cxt, List data) {
        this.imageLoader = ImageLoader.getInstance();
        this.context = cxt;
        this.items = data;
        this.inflater = LayoutInflater.from(cxt);
        initDrawables();
    }

    /**
     * 文章列表中的具体条目
     */
    public class AllTextViewHolder extends RecyclerView.ViewHolder {
        /**
         * The three VIEW_TYPE values (7 video, 8 picture, 9 text) are the codes getItemViewType
         * returns, and the switches in onCreateViewHolder and both onBindViewHolder overloads
         * dispatch on them.
         */
        static final int VIEW_TYPE = 9;

        // 标题
        CollapsibleTextView titleView;
        // 分享
        ImageView shareView;
        ImageView collectView;
        // 赞
        TextView praiseView;
        // 踩
        TextView pressView;
        // 讨论数
        TextView commentView;
        // 新闻整个项目布局
        LinearLayout rootLayout;

        public AllTextViewHolder(View itemView) {
            super(itemView);
            titleView = (CollapsibleTextView) itemView.findViewById(R.id.news_item_title_tv);
            shareView = itemView.findViewById(R.id.news_episode_share_iv);
            collectView = (ImageView) itemView.findViewById(R.id.news_episode_collect_iv);
            praiseView = (TextView) itemView.findViewById(R.id.news_zan_num_tv);
            pressView = (TextView) itemView.findViewById(R.id.news_no_zan_num_tv);
            commentView = (TextView) itemView.findViewById(R.id.news_discuss_num_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);

            // The listener is captured now; if it is null when the holder is created, this row
            // stays without a click handler even after a later setter call.
            if (null != onItemClickListener) {
                rootLayout.setOnClickListener(onItemClickListener);
            }
            bindClickListeners(praiseView, pressView, shareView, collectView, commentView);
        }

        private void bindData(NewsListBean data) {

            // A hit in the read-history database picks base_txt_three_color and a miss picks
            // base_txt_one_color, so rows already opened stand apart. The lookup runs on every
            // bind.
            if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(data.id))) {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }

            titleView.setFullString(data.title);
            praiseView.setText(ForumUtils.formatTenThousands(data.praiseNum));
            pressView.setText(ForumUtils.formatTenThousands(data.pressNum));
            commentView.setText(ForumUtils.formatTenThousands(data.commentCnt));

            // Each tag holds the adapter position as an Integer. The click guards in
            // bindClickListeners and the outer listeners use it to index items, so it must be
            // rewritten on every bind as rows are recycled.
            praiseView.setTag(getAdapterPosition());
            pressView.setTag(getAdapterPosition());
            shareView.setTag(getAdapterPosition());
            collectView.setTag(getAdapterPosition());
            commentView.setTag(getAdapterPosition());
            applyPraiseState(praiseView, data.praiseFlag);
            applyPressState(pressView, data.pressFlag);
            applyCollectState(collectView, data.collectFlag);

            // The row tag lets onItemClickListener find its entry in the same way.
            rootLayout.setTag(getAdapterPosition());
        }
    }
    public class PictureViewHolder extends RecyclerView.ViewHolder {
        static final int VIEW_TYPE = 8;

        TextView typeView;
        ImageView pictureView;
        TextView titleView;
        ImageView shareView;
        ImageView collectView;
        TextView praiseView;
        TextView pressView;
        TextView commentView;
        LinearLayout rootLayout;

        public PictureViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.news_img_type_tv);
            pictureView = itemView.findViewById(R.id.news_episode_picture_iv);
            titleView = (TextView) itemView.findViewById(R.id.news_episode_title_tv);
            shareView = (ImageView) itemView.findViewById(R.id.news_episode_share_iv);
            collectView = (ImageView) itemView.findViewById(R.id.news_episode_collect_iv);
            praiseView = (TextView) itemView.findViewById(R.id.news_zan_num_tv);
            pressView = (TextView) itemView.findViewById(R.id.news_no_zan_num_tv);
            commentView = (TextView) itemView.findViewById(R.id.news_discuss_num_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);

            if (null != onItemClickListener) {
                rootLayout.setOnClickListener(onItemClickListener);
            }
            bindClickListeners(praiseView, pressView, shareView, collectView, commentView);
        }

        private void bindData(final NewsListBean data) {

            // An empty or null title hides the title view entirely, and the read-state color is
            // then not touched.
            if (TextTimeUtils.isEmptyOrNull(data.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.title);

                if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(data.id))) {
                    titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                } else {
                    titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                }
            }

            praiseView.setText(ForumUtils.formatTenThousands(data.praiseNum));
            pressView.setText(ForumUtils.formatTenThousands(data.pressNum));
            commentView.setText(ForumUtils.formatTenThousands(data.commentCnt));

            // Only the first image is shown. getItemViewType picks this row type only when the
            // array is non-empty, so this branch normally runs.
            if (null != data.image && data.image.length > 0) {
                // Stored as a keyed tag under the view's own id, which leaves the plain tag slot
                // free.
                pictureView.setTag(pictureView.getId(), getAdapterPosition());

                // 查看是否有gif图
                IntPair imageSize = BitmapUtils2.parseImageSizeFromName(data.image[0]);

                // A GIF label takes priority. Otherwise the long-image label appears when one side
                // is at least 2.5 times the other: 400 by 1000 qualifies since 400*2.5 = 1000,
                // while 400 by 900 does not. A size that cannot be parsed from the name hides the
                // label.
                if (GifUtils.isGif(data.image[0])) {
                    typeView.setBackground(context.getDrawable(R.drawable.news_gif_shape));
                    typeView.setText("动图");
                    typeView.setVisibility(View.VISIBLE);
                } else {
                    if (null != imageSize && (imageSize.getFirst()*2.5 <= imageSize.getSecond() || imageSize.getSecond()*2.5 <= imageSize.getFirst())) {
                        typeView.setBackground(context.getDrawable(R.drawable.news_atlas_shape));
                        typeView.setVisibility(View.VISIBLE);
                        typeView.setText("长图");
                    } else {
                        typeView.setVisibility(View.GONE);
                    }
                }

                // Fallback width is the screen width less 20 dp of margin, used only when no valid
                // size is computed.
                int width = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20.0F);
                IntPair size = BitmapUtils2.calcImageSize(data.image[0], context);

                // With a positive width and height, the view is pinned to that size and the loader
                // is asked for exactly it. Otherwise the view spans the fallback width with
                // wrapped height and the loader sizes the image adaptively. Layout params are set
                // on every bind because a recycled view keeps the previous row's dimensions.
                if (null != size && size.getSecond() > 0 && size.getFirst() > 0) {
                    pictureView.getLayoutParams().width = size.getFirst();
                    pictureView.getLayoutParams().height = size.getSecond();
                } else {
                    pictureView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    pictureView.getLayoutParams().width = width;
                }

                if (null != size && size.getSecond() > 0 && size.getFirst() > 0) {
                    imageLoader.loadImageSized(pictureView, data.image[0], size.getFirst(), size.getSecond());
                } else {
                    imageLoader.loadImageAdaptive(pictureView, data.image[0]);
                }
            }

            // The listener is replaced on each bind and captures this row's data. For a GIF whose
            // label is still visible, the first tap reloads the image into the view through
            // loadImageWithCallback with placeholders and hides the label. Later taps, and any tap
            // on a non-GIF, open showImages with a one-item list at index 0.
            pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != data.image && data.image.length > 0) {
                        if (GifUtils.isGif(data.image[0])) {
                            if (typeView.getVisibility() == View.VISIBLE) {
                                imageLoader.loadImageWithCallback(context, pictureView, null, data.image[0],
                                        imageLoader.getPlaceholder(), imageLoader.getPlaceholder(),
                                        0, 0, null);
                                typeView.setVisibility(View.GONE);
                            } else {
                                ArrayList<PhotoItem> items = new ArrayList<>();
                                PhotoItem item = new PhotoItem();
                                item.setUrl(data.image[0]);
                                items.add(item);
                                ActivityLauncher.showImages(context, items, 0);
                            }
                        } else {
                            ArrayList<PhotoItem> items = new ArrayList<>();
                            PhotoItem item = new PhotoItem();
                            item.setUrl(data.image[0]);
                            items.add(item);
                            ActivityLauncher.showImages(context, items, 0);
                        }
                    }
                }
            });

            // The same position tagging as in the text row, for the same click lookups.
            praiseView.setTag(getAdapterPosition());
            pressView.setTag(getAdapterPosition());
            shareView.setTag(getAdapterPosition());
            collectView.setTag(getAdapterPosition());
            commentView.setTag(getAdapterPosition());
            applyPraiseState(praiseView, data.praiseFlag);
            applyPressState(pressView, data.pressFlag);
            applyCollectState(collectView, data.collectFlag);

            rootLayout.setTag(getAdapterPosition());
        }
    }
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        static final int VIEW_TYPE = 7;

        private StandardGSYVideoPlayer playerView;
        TextView titleView;
        TextView praiseView;
        TextView pressView;
        TextView commentView;
        ImageView shareView;
        ImageView collectView;
        LinearLayout rootLayout;
        /**
         * Created once per holder with the host context cast to Activity, so the adapter's context
         * must be an Activity whenever a video row is created. The helper starts disabled, and
         * only the fullscreen button below toggles orientation.
         */
        private PlayerOrientationHelper orientationUtils;
        /**
         * Rebuilt on every bind with the current entry's settings.
         */
        private VideoPlayerConfig videoHelper;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            praiseView = (TextView) itemView.findViewById(R.id.news_zan_num_tv);
            pressView = (TextView) itemView.findViewById(R.id.news_no_zan_num_tv);
            commentView = (TextView) itemView.findViewById(R.id.news_discuss_num_tv);
            shareView = (ImageView) itemView.findViewById(R.id.news_episode_share_iv);
            collectView = (ImageView) itemView.findViewById(R.id.news_episode_collect_iv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            playerView = (StandardGSYVideoPlayer) itemView.findViewById(R.id.submenuarrow);

            if (null != onItemClickListener) {
                rootLayout.setOnClickListener(onItemClickListener);
            }

            // The player height keeps a 15:8 width-to-height ratio of the padded screen width. For
            // example, 1020 px left after margins gives 1020*8/15 = 544. Multiplying before
            // dividing keeps integer precision.
            int width = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20.0F);
            int height = width * 8 / 15;
            playerView.getLayoutParams().height = height;
            bindClickListeners(praiseView, pressView, shareView, collectView, commentView);

            orientationUtils = new PlayerOrientationHelper((Activity) context, playerView);
            orientationUtils.setEnabled(false);
            orientationUtils.setLandscapeState(0);
        }

        private void bindData(final NewsListBean data) {

            if (TextTimeUtils.isEmptyOrNull(data.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.title);

                if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(data.id))) {
                    titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                } else {
                    titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                }
            }

            praiseView.setText(ForumUtils.formatTenThousands(data.praiseNum));
            pressView.setText(ForumUtils.formatTenThousands(data.pressNum));
            commentView.setText(ForumUtils.formatTenThousands(data.commentCnt));

            praiseView.setTag(getAdapterPosition());
            pressView.setTag(getAdapterPosition());
            shareView.setTag(getAdapterPosition());
            collectView.setTag(getAdapterPosition());
            commentView.setTag(getAdapterPosition());
            applyPraiseState(praiseView, data.praiseFlag);
            applyPressState(pressView, data.pressFlag);
            applyCollectState(collectView, data.collectFlag);

            rootLayout.setTag(getAdapterPosition());

            // A fresh cover view is inflated on each bind. Because attachToRoot is false,
            // rootLayout only supplies layout params; the check below makes sure the cover has no
            // parent before the player takes it as its thumbnail view.
            View imageView = LayoutInflater.from(context).inflate(R.layout.news_video_list_item_cover, rootLayout, false);
            if (imageView.getParent() != null) {
                ViewGroup vp = (ViewGroup) imageView.getParent();
                vp.removeView(imageView);
            }

            ImageView thumbImage = (ImageView) imageView.findViewById(R.id.surface_iv);
            // The thumbnail comes from the first image when one exists; otherwise the cover shows
            // what its layout defines.
            if (null != data.image && data.image.length > 0) {
                imageLoader.loadImageAdaptive(thumbImage, data.image[0]);
            }

            // The duration is parsed from the video string. If parsing yields null, the time label
            // keeps its layout text.
            ForumVideoParameterEntity item = ForumUtils.parseVideoParameters(data.video);
            TextView videoTimeView = imageView.findViewById(R.id.time_tv);
            if (null != item) {
                videoTimeView.setText(DateUtils.formatDuration(item.getVideoTime()));
            }

            // Settings are collected here and only reach the player in applyToStandardPlayer
            // below. The play position is this row's adapter position.
            videoHelper = new VideoPlayerConfig();
            videoHelper.withThumbImageView(imageView);
            videoHelper.withThumbPlay(true);
            videoHelper.withUrl(data.video);
            if (!TextTimeUtils.isEmptyOrNull(data.title)) {
                videoHelper.withTitle(data.title);
            }
            videoHelper.withCache(true);
            videoHelper.withRotateViewAuto(true);
            videoHelper.withLockLand(true);
            videoHelper.withRenderPath(false);
            videoHelper.withTouchWidget(false);
            videoHelper.withPlayTag(TAG);
            videoHelper.withRotateWithSystem(true);
            videoHelper.withShowFullAnimation(false);
            videoHelper.withNeedLockFull(true);
            videoHelper.withPlayPosition(getAdapterPosition());

            // The tag carries the bound entry, so the prepare callback reads the entry last bound
            // to this player.
            playerView.setTag(data);

            // On entering fullscreen, the title view shows objects[0], which is cast to String and
            // so must be one; leaving fullscreen hides the title again. On prepare, the tagged
            // entry and playerView.f1 of its video string go to videoCallback when one is set.
            videoHelper.withVideoAllCallBack(new AbstractVideoStateListener() {
                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    playerView.getTitleTextView().setVisibility(View.VISIBLE);
                    playerView.getTitleTextView().setText((String) objects[0]);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    playerView.getTitleTextView().setVisibility(View.GONE);
                }

                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);
                    NewsListBean item = (NewsListBean) playerView.getTag();
                    if (null != videoCallback) {
                        videoCallback.onVideoPrepared(item, playerView.f1(item.video));
                    }
                }
            });

            // The back button and title are hidden in the list row; only the fullscreen callbacks
            // above show the title.
            playerView.getBackButton().setVisibility(View.GONE);
            playerView.getTitleTextView().setVisibility(View.GONE);

            videoHelper.applyToStandardPlayer(playerView);
            playerView.setThumbImageView(imageView);
            // This replaces the player's own fullscreen handler. It toggles orientation through
            // the helper first, then opens the window fullscreen.
            playerView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != orientationUtils) {
                        orientationUtils.toggleOrientation();
                    }
                    playerView.startWindowFullscreen(context, false, true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return null == items ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Video takes precedence over images: an entry with a non-empty video string is a video
        // row even if it also has images. By the second check, the video test is already known to
        // pass, and an entry with no images falls through to text.
        NewsListBean entity = ((NewsListBean) items.get(position));

        if (!TextTimeUtils.isEmptyOrNull(entity.video)) {
            return VideoViewHolder.VIEW_TYPE;
        }

        if (TextTimeUtils.isEmptyOrNull(entity.video) && null != entity.image && entity.image.length > 0)  {
            return PictureViewHolder.VIEW_TYPE;
        }

        return AllTextViewHolder.VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View itemView;

        // Any type other than 8 or 9 falls to the video layout, which matches the only other value
        // getItemViewType returns.
        switch (viewType) {
            case PictureViewHolder.VIEW_TYPE: {
                itemView = inflater.inflate(R.layout.news_item_episode_picture, parent, false);
                holder = new PictureViewHolder(itemView);
                break;
            }

            case AllTextViewHolder.VIEW_TYPE: {
                itemView = inflater.inflate(R.layout.news_item_episode_alltext, parent, false);
                holder = new AllTextViewHolder(itemView);
                break;
            }

            default: {
                itemView = inflater.inflate(R.layout.news_item_episode_video, parent, false);
                holder = new VideoViewHolder(itemView);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own type; a type outside the three codes binds nothing.
        int type = holder.getItemViewType();

        switch (type) {
            case VideoViewHolder.VIEW_TYPE:
                ((VideoViewHolder) holder).bindData((NewsListBean) items.get(position));
                break;

            case PictureViewHolder.VIEW_TYPE:
                ((PictureViewHolder) holder).bindData((NewsListBean) items.get(position));
                break;

            case AllTextViewHolder.VIEW_TYPE:
                ((AllTextViewHolder) holder).bindData((NewsListBean) items.get(position));
                break;
        }

    }


    /**
     * A non-empty payload list triggers a partial refresh, whatever it holds. Only the title
     * color, the vote and collect icons and the three counts are rewritten, and images and the
     * player are left alone. An empty list falls back to the full bind. The entry is fetched
     * before that check, so the position must be valid on both paths.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List payloads) {

        final int type = holder.getItemViewType();
        final NewsListBean data = ((NewsListBean) items.get(position));

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            TextView praiseView = null;
            TextView pressView = null;
            TextView commentView = null;
            ImageView collectView = null;

            switch (type) {
                case AllTextViewHolder.VIEW_TYPE: {
                    final AllTextViewHolder viewHolder = (AllTextViewHolder) holder;
                    praiseView = viewHolder.praiseView;
                    pressView = viewHolder.pressView;
                    commentView = viewHolder.commentView;
                    collectView = viewHolder.collectView;

                    if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(data.id))) {
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                    } else {
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                    }
                    break;
                }

                case PictureViewHolder.VIEW_TYPE: {
                    final PictureViewHolder viewHolder = (PictureViewHolder) holder;
                    praiseView = viewHolder.praiseView;
                    pressView = viewHolder.pressView;
                    commentView = viewHolder.commentView;
                    collectView = viewHolder.collectView;

                    if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(data.id))) {
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                    } else {
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                    }
                    break;
                }

                case VideoViewHolder.VIEW_TYPE: {
                    final VideoViewHolder viewHolder = (VideoViewHolder) holder;
                    praiseView = viewHolder.praiseView;
                    pressView = viewHolder.pressView;
                    commentView = viewHolder.commentView;
                    collectView = viewHolder.collectView;

                    if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(data.id))) {
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                    } else {
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                    }
                    break;
                }

                default:
                    break;
            }

            // These run after the switch on the views gathered from whichever holder type matched.
            applyPraiseState(praiseView, data.praiseFlag);
            applyPressState(pressView, data.pressFlag);
            applyCollectState(collectView, data.collectFlag);
            praiseView.setText(ForumUtils.formatTenThousands(data.praiseNum));
            pressView.setText(ForumUtils.formatTenThousands(data.pressNum));
            commentView.setText(ForumUtils.formatTenThousands(data.commentCnt));
        }
    }

    /**
     * Wraps the outer praise, tread and collect listeners in guards that read the position tag;
     * the discussion and share views get the outer listeners directly. The discussion listener is
     * assigned even when it is null.
     */
    private void bindClickListeners(TextView praiseView, TextView pressView, ImageView shareView, ImageView collectView, TextView discussView) {
        discussView.setOnClickListener(onDiscussClickListener);

        if (null != onPraiseClickListener) {
            // Praise and tread exclude each other. Tapping praise on an entry that is already
            // praised or already trodden shows a toast instead of reaching onPraiseClickListener.
            // Only an Integer tag is acted on.
            praiseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != v.getTag()) {
                        if (v.getTag() instanceof Integer) {
                            int pos = (int) v.getTag();
                            NewsListBean data = (NewsListBean) items.get(pos);
                            if (data.praiseFlag == 1) {
                                MessageUtils.showToastText(context, FavoriteToasts.alreadyLiked());
                            } else if (data.pressFlag == 1) {
                                MessageUtils.showToastText(context, FavoriteToasts.alreadyStepped());
                            } else {
                                onPraiseClickListener.onClick(v);
                            }
                        }
                    }
                }
            });
        }

        if (null != onPressClickListener) {
            // Mirrors the praise guard with the checks in reverse order, so the toast names the
            // vote the user already cast.
            pressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != v.getTag()) {
                        if (v.getTag() instanceof Integer) {
                            int pos = (int) v.getTag();
                            NewsListBean data = (NewsListBean) items.get(pos);
                            if (data.pressFlag == 1) {
                                MessageUtils.showToastText(context, FavoriteToasts.alreadyStepped());
                            } else if (data.praiseFlag == 1) {
                                MessageUtils.showToastText(context, FavoriteToasts.alreadyLiked());
                            } else {
                                onPressClickListener.onClick(v);
                            }
                        }
                    }
                }
            });
        }

        if (null != onCollectClickListener) {
            collectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != v.getTag()) {
                        if (v.getTag() instanceof Integer) {
                            int pos = (int) v.getTag();
                            NewsListBean data = (NewsListBean) items.get(pos);
                            // The outer listener runs first. The icon is then flipped from the
                            // collectFlag value read after it returns: a flag of 1 shows the
                            // normal icon, and any other value shows the pressed one. This handler
                            // does not change collectFlag itself.
                            onCollectClickListener.onClick(v);

                            if (data.collectFlag == 1) {
                                applyCollectState((ImageView) v, 0);
                            } else {
                                applyCollectState((ImageView) v, 1);
                            }
                        }
                    }
                }
            });
        }

        if (null != onShareClickListener) {
            shareView.setOnClickListener(onShareClickListener);
        }
    }

    /**
     * Takes effect only for holders created after this call, as do the tread, collect and share
     * setters.
     */
    public void setOnPraiseClickListener(View.OnClickListener onPraiseClickListener) {
        this.onPraiseClickListener = onPraiseClickListener;
    }

    public void setOnPressClickListener(View.OnClickListener onPressClickListener) {
        this.onPressClickListener = onPressClickListener;
    }

    public void setOnCollectClickListener(View.OnClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }

    public void setOnShareClickListener(View.OnClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * Read only at holder creation; rows created while this is null get no click handler.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Unlike the click setters, this is read each time a video prepares, so it also applies to
     * rows that already exist.
     */
    public void setVideoCallback(CommentCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    /**
     * Assigned to the discussion view even when null, which clears any earlier handler on new
     * rows.
     */
    public void setOnDiscussClickListener(View.OnClickListener onDiscussClickListener) {
        this.onDiscussClickListener = onDiscussClickListener;
    }

    /**
     * A state of exactly 1 shows the pressed drawable in red_dark; any other value shows the
     * normal drawable in base_txt_three_color. A null view is ignored.
     */
    private void applyPraiseState(TextView view, int state) {
        if (null != view) {
            if (state == 1) {
                view.setCompoundDrawables(praisePressedDrawable, null, null, null);
                view.setTextColor(context.getResources().getColor(R.color.red_dark));
            } else {
                view.setCompoundDrawables(praiseNormalDrawable, null, null, null);
                view.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            }
        }
    }

    /**
     * Follows the same rule as applyPraiseState, using the tread drawables.
     */
    private void applyPressState(TextView view, int state) {
        if (null != view) {
            if (state == 1) {
                view.setCompoundDrawables(treadPressedDrawable, null, null, null);
                view.setTextColor(context.getResources().getColor(R.color.red_dark));
            } else {
                view.setCompoundDrawables(treadNormalDrawable, null, null, null);
                view.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            }
        }
    }


    /**
     * Only a state of 1 shows the pressed collect icon; any other value shows the normal one.
     */
    private void applyCollectState(ImageView view, int state) {
        if (null != view) {
            if (state == 1) {
                view.setImageResource(R.mipmap.news_collect_pressed);
            } else {
                view.setImageResource(R.mipmap.news_collect_normal);
            }
        }
    }


    /**
     * setCompoundDrawables draws nothing unless bounds are set, so each drawable gets bounds of
     * its minimum size here. Every row shares these instances.
     */
    private void initDrawables() {
        praisePressedDrawable = context.getDrawable(R.mipmap.news_short_video_praise_pressed);
        praisePressedDrawable.setBounds(0, 0, praisePressedDrawable.getMinimumWidth(), praisePressedDrawable.getMinimumHeight());

        praiseNormalDrawable = context.getDrawable(R.mipmap.news_zan_normal_img);
        praiseNormalDrawable.setBounds(0, 0, praiseNormalDrawable.getMinimumWidth(), praiseNormalDrawable.getMinimumHeight());

        treadNormalDrawable = context.getDrawable(R.mipmap.news_tread_normal_img);
        treadNormalDrawable.setBounds(0, 0, treadNormalDrawable.getMinimumWidth(), treadNormalDrawable.getMinimumHeight());

        treadPressedDrawable = context.getDrawable(R.mipmap.news_tread_pressed_img);
        treadPressedDrawable.setBounds(0, 0, treadPressedDrawable.getMinimumWidth(), treadPressedDrawable.getMinimumHeight());
    }

}
