/*
 * Shows a list of video news items, each with a video player sized to the screen width and with
 * praise, comment and share controls. onCreateViewHolder captures the parent's context in a field
 * and builds a PlayerOrientationHelper for the new player. bindVideo then reads that context,
 * inflates a fresh cover with the first image and the parsed duration, and applies a newly built
 * VideoPlayerConfig to the player. Clicks on praise, comment, share and the bottom bar all go to
 * one listener, which reads the row position from the clicked view's tag. Praise changes can be
 * redrawn through a payload bind that leaves the player setup as it is.
 */
package news.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

import app.callback.CommentCallback;
import app.image2.ImageLoader;
import app.orientation.PlayerOrientationHelper;
import app.player.AbstractVideoStateListener;
import app.util.ForumUtils;
import app.util2.NavigationBarUtils;
import app.video.VideoPlayerConfig;

/*** 视频资讯列表适配器
 */
public class NewsVideoListAdapter extends RecyclerView.Adapter<NewsVideoListAdapter.VideoViewHolder>{

    /**
     * Set in onCreateViewHolder from the parent view and read by the bind methods and by
     * setupPlayer. It must be an Activity, because setupPlayer casts it.
     */
    private Context context;
    private List<NewsListBean> items;
    /**
     * Holds the helper from the most recent setupPlayer call; each holder keeps its own copy in
     * orientationHelper, because this field is replaced for every new row.
     */
    PlayerOrientationHelper playerHelper;
    /**
     * Rebuilt on every bind, so only the config of the row bound last stays in this field.
     */
    private VideoPlayerConfig videoManager;
    private View.OnClickListener clickListener;
    /**
     * Told when a row's video starts preparing, together with that row's bean.
     */
    private CommentCallback videoCallback;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public NewsVideoListAdapter(List<NewsListBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup  parent, int viewType) {
        context = parent.getContext();
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_video_list_item, parent,false);
        VideoViewHolder holder = new VideoViewHolder(rootView);
        int width = NavigationBarUtils.getScreenWidth(context);
        // Height is 8/15 of the screen width in integer arithmetic; for a width of 1080 px it is
        // 1080 * 8 / 15 = 576 px.
        int height = width*8/15;
        holder.player.getLayoutParams().width = NavigationBarUtils.getScreenWidth(context);
        holder.player.getLayoutParams().height = height;
        setupPlayer(holder.player, false);
        holder.orientationHelper = playerHelper;
        return holder;
    }

    /**
     * The context field must already be set and must be an Activity, since it is cast here.
     * isLandscape true passes 1 to setLandscape and false passes 0, and the helper starts
     * disabled.
     */
    public final void setupPlayer(StandardGSYVideoPlayer player, boolean isLandscape) {
        playerHelper = new PlayerOrientationHelper((Activity) context, player);
        playerHelper.setEnabled(false);
        int orientation = 0;
        if (isLandscape) {
            orientation = 1;
        }
        playerHelper.setLandscape(orientation);
    }

    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }
    public void setVideoCallback(CommentCallback videoCallback){
        this.videoCallback = videoCallback;
    }
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        bindVideo(holder, position);
    }

    /**
     * RecyclerView calls this overload when payloads may be present, so all binding goes through
     * bindPayload, which falls back to a full bind when the payload list is empty.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindPayload(holder, position, payloads);
    }


    public void bindVideo(VideoViewHolder holder, int position) {
        final NewsListBean newsListBean = items.get(position);

        // Each clickable view is tagged with the position so the shared clickListener can find the
        // item.
        holder.bottomLayout.setTag(position);
        holder.praiseIv.setTag(position);
        holder.praiseTv.setTag(position);
        holder.discussIv.setTag(position);
        holder.discussTv.setTag(position);
        holder.shareIv.setTag(position);
        holder.praiseTv.setText(ForumUtils.formatTenThousandsInt(newsListBean.praiseNum));
        holder.discussTv.setText(ForumUtils.formatTenThousandsInt(newsListBean.commentCnt));
        final String playUrl = newsListBean.video;
        final String playTitle = newsListBean.title;

        // Only praiseFlag 1 shows the pressed icon and the primary colour; bindPayload repeats the
        // same branch.
        if(newsListBean.praiseFlag == 1){
            holder.praiseTv.setTextColor(context.getColor(R.color.news_colorPrimary));
            holder.praiseIv.setImageDrawable(context.getDrawable(R.mipmap.news_episode_praise_pressed));
        }else {
            holder.praiseTv.setTextColor(context.getColor(R.color.base_txt_three_color));
            holder.praiseIv.setImageDrawable(context.getDrawable(R.mipmap.news_episode_praise_nnormal));
        }
        ImageView coverView = null;
        // A new cover view is inflated on every bind with attachToRoot false. The parent check
        // detaches it if it already has a parent, before it becomes the player's thumbnail.
        View cover = LayoutInflater.from(context).inflate(R.layout.news_video_list_item_cover, holder.rootLayout, false);
        if (cover.getParent() != null) {
            ViewGroup parent = (ViewGroup) cover.getParent();
            parent.removeView(cover);
        }

        final Context tContext = cover.getContext();
        int mScreenWidth = NavigationBarUtils.getScreenWidth(tContext);
        // The cover height uses the same 8/15 ratio as the player, so the thumbnail fills it.
        int mVideoItemHeight = mScreenWidth*8/15;
        coverView = (ImageView) cover.findViewById(R.id.surface_iv);
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        layoutParams.height = mVideoItemHeight;

        String[] images = newsListBean.image;
        // Only the first image is used, and with no images nothing is loaded into the cover.
        if(images != null && images.length >0){
            imageLoader.loadImageAdaptive(coverView, images[0]);
        }

        // Duration is parsed from the video URL; if that yields null, the time text from the
        // layout is not changed.
        ForumVideoParameterEntity videoParams = ForumUtils.parseVideoParameters(playUrl);
        if(videoParams != null){
            TextView timeTv = cover.findViewById(R.id.time_tv);
            timeTv.setText(DateUtils.formatDuration(videoParams.getVideoTime()));
        }

        videoManager = new VideoPlayerConfig();
        videoManager.withThumbImageView(cover);

        videoManager.withThumbPlay(true);
        videoManager.withUrl(newsListBean.video);
        videoManager.withTitle(playTitle);
        videoManager.withCache(true);
        videoManager.withRotateViewAuto(true);
        videoManager.withLockLand(true);
        videoManager.withRenderPath(false);
        videoManager.withTouchWidget(false);
        videoManager.withPlayTag("NewsVideoListAdapter");
        videoManager.withRotateWithSystem(true);
        videoManager.withShowFullAnimation(false);
        videoManager.withNeedLockFull(true);
        videoManager.withPlayPosition(position);
        // The bean is stored on the player, so onStartPrepared reads the item bound last through
        // the tag.
        holder.player.setTag(newsListBean);
        videoManager.withVideoAllCallBack(new AbstractVideoStateListener() {

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // The first extra argument is cast to String and used as the title; any other type
                // there throws ClassCastException.
                String title = (String) objects[0];
                holder.player.getTitleTextView().setText(title);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);

                // videoCallback is checked at the moment preparation starts, so it can be set
                // after binding.
                NewsListBean video = (NewsListBean) holder.player.getTag();
                if(videoCallback != null) {
                    videoCallback.onVideoPrepared(video, holder.player.f1(video.video));
                }
            }
        });
        holder.player.getBackButton().setVisibility(View.GONE);
        holder.player.getTitleTextView().setVisibility(View.VISIBLE);
        // The config is applied first, and the cover is then set again directly as the thumbnail
        // view.
        videoManager.applyToStandardPlayer(holder.player);
        holder.player.setThumbImageView(cover);

        holder.player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the helper created for this holder's own player.
                PlayerOrientationHelper helper = holder.orientationHelper;
                if (helper != null) {
                    helper.toggleOrientation();
                }
                holder.player.T0(context, false,true);
            }
        });
        holder.player.getRightPlayTextView().setText("暂停播放");
        holder.praiseIv.setTag(position);
        // Praise clicks are forwarded only when clickListener is set, and the view's tag gives the
        // position.
        holder.praiseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!= null){
                    clickListener.onClick(v);
                }
            }
        });
        holder.praiseTv.setTag(position);
        holder.praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!= null){
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * An empty payload list means a full bind. Any non-empty payload refreshes only the praise
     * colour, the icon and the two counts, leaving the player, cover and listeners untouched.
     */
    public void bindPayload(VideoViewHolder holder, int position, List<Object> payloads) {
        final NewsListBean newsListBean = items.get(position);
        if (payloads.isEmpty()) {
            bindVideo(holder, position);
        } else {
            if(newsListBean.praiseFlag == 1){
                holder.praiseTv.setTextColor(context.getColor(R.color.news_colorPrimary));
                holder.praiseIv.setImageDrawable(context.getDrawable(R.mipmap.news_episode_praise_pressed));
            }else {
                holder.praiseTv.setTextColor(context.getColor(R.color.base_txt_three_color));
                holder.praiseIv.setImageDrawable(context.getDrawable(R.mipmap.news_episode_praise_nnormal));
            }
            holder.praiseTv.setText(ForumUtils.formatTenThousandsInt(newsListBean.praiseNum));
            holder.discussTv.setText(ForumUtils.formatTenThousandsInt(newsListBean.commentCnt));
        }
    }

    /**
     * Holds the row's views and its own orientation helper, which the fullscreen button uses.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public StandardGSYVideoPlayer player;
        public ImageView shareIv, discussIv, praiseIv;
        public TextView discussTv, praiseTv;
        public View bottomLayout;
        public LinearLayout rootLayout;
        PlayerOrientationHelper orientationHelper;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            player = (StandardGSYVideoPlayer) itemView.findViewById(R.id.submenuarrow);
            shareIv = (ImageView) itemView.findViewById(R.id.share_btn_iv);
            discussTv = (TextView) itemView.findViewById(R.id.discuss_tv);
            discussIv =  itemView.findViewById(R.id.discuss_iv);
            praiseTv = (TextView) itemView.findViewById(R.id.praise_tv);
            praiseIv = (ImageView) itemView.findViewById(R.id.praise_btn_iv);
            bottomLayout = itemView.findViewById(R.id.bottom_rl);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_ll);

            // Sets the same 8/15 height as onCreateViewHolder, here from the item view's context.
            int width = NavigationBarUtils.getScreenWidth(itemView.getContext());
            int height = width*8/15;
            player.getLayoutParams().height = height;
            // These listeners read clickListener at click time, so setClickListener also works
            // after rows exist.
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!= null){
                        clickListener.onClick(v);
                    }
                }
            });
            discussIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!= null){
                        clickListener.onClick(v);
                    }
                }
            });
            discussTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!= null){
                        clickListener.onClick(v);
                    }
                }
            });
            shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!= null){
                        clickListener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size(): 0;
    }

}
