/*
 * Feeds a home-page news list in a RecyclerView. getItemViewType turns each NewsListBean.type into
 * a row kind, onCreateViewHolder inflates the matching holder, and onBindViewHolder hands the bean
 * to that holder. Every holder except the short-video strip tags its root view with the adapter
 * position and attaches the shared itemClickListener, so the outer screen finds the clicked item
 * by position. The five news rows other than the shop and short-video rows change the title colour
 * when the read-history database holds the bean's id. itemClickListener is copied only when a
 * holder is built, while childClickListener and videoStateListener are read when their events
 * fire.
 */
package news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CommentCallback;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.database.NewsReadHistoryDB;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsReadDBBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.view.IGridView;

import app.util.ForumUtils;
import app.image2.ImageLoader;
import app.orientation.PlayerOrientationHelper;
import app.player.AbstractVideoStateListener;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import app.video.VideoPlayerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:首页新闻标题列表
 */
public class NewsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared image loader; every row uses it to load the first entry of a bean's image array.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Held by reference, not copied; getItemCount reports 0 when it is null.
     */
    public List<NewsListBean> items;

    /**
     * Used by the holders for resources, dp conversion, the read-history database and starting
     * activities.
     */
    public Context context;
    public Activity activity;
    /**
     * Gets onVideoPrepared from video rows when playback starts preparing. It is read at callback
     * time, so it can be set after rows exist.
     */
    public CommentCallback videoStateListener;
    /**
     * Copied onto root views only inside holder constructors, so it must be set before rows are
     * created. The clicked view's tag holds the adapter position.
     */
    public View.OnClickListener itemClickListener;
    /**
     * The most recently created short-video holder. It is overwritten each time a view type 6
     * holder is built, and scrollShortVideo acts on it.
     */
    public ShortVideoViewHolder shortVideoHolder;

    public NewsRecommendAdapter(Context context, List<NewsListBean> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps bean types to row kinds: 3 gives 1 (video), 2 gives 2 (three-image atlas), 0 gives
        // 4 (picture on the right), 1000 gives 6 (short-video strip), -2 gives 7 (shop picture)
        // and -1 gives 5. Any other type gives 3, the picture grid, so a bean of type 7 becomes
        // view type 3 and gets an AtlasGridViewHolder. View type 5 has no branch of its own in
        // creation or binding, so it ends up as a TextViewHolder.
        int type = items.get(position).type;
        if (type == 3) {
            return 1;
        } else if (type == 2) {
            return 2;
        } else if (type == -1) {
            return 5;
        } else if (type == 0) {
            return 4;
        } else if (type == 1000) {
            return 6;
        } else if (type == -2) {
            ///商铺广告
            return 7;
        } else {
            return 3;
        }
    }

    /**
     * Does nothing until a short-video row has been created. With several such rows, only the last
     * one created scrolls.
     */
    public void scrollShortVideo(int position) {
        if (shortVideoHolder != null) {
            shortVideoHolder.scrollToPosition(position);
        }
    }

    /**
     * Stored callback that video rows notify from onStartPrepared.
     */
    public void setVideoStateListener(CommentCallback callback) {
        this.videoStateListener = callback;
    }

    /////适配器里面点击事件例  tab
    public View.OnClickListener childClickListener;

    /**
     * Receives clicks on short-video cards. The clicked view carries the video list as its plain
     * tag and the position as a keyed tag.
     */
    public void setOnChildClickListener(View.OnClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own view type, so each cast must match the holder that
        // onCreateViewHolder chose for that type. Types 5 and any unknown value fall to the text
        // cast.
        int viewType = holder.getItemViewType();
        //视频新闻
        if (viewType == 1) {
            // Goes through VideoViewHolder's static entry point, which forwards to its private
            // bindData.
            VideoViewHolder.bind((VideoViewHolder) holder, items.get(position));
        }
        //图集-格子
        else if (viewType == 2) {
            ((AtlasViewHolder) holder).bindData(items.get(position));
        }
        //图集-图片
        else if (viewType == 3) {
            ((AtlasGridViewHolder) holder).bindData(items.get(position));
        }
        //图片-右侧
        else if (viewType == 4) {
            ((PictureViewHolder) holder).bindData(items.get(position));
        }
        //短视频瀑布流
        else if (viewType == 6) {
            ((ShortVideoViewHolder) holder).bindData(items.get(position));
        } else if (viewType == 7) {
            //自定义商铺广告
            ((EbusinessPictureViewHolder) holder).bindData(items.get(position));
        }
        //文字新闻
        else {
            ((TextViewHolder) holder).bindData(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 2 and 3 inflate the same atlas layout but get different holders. Type 5 and
        // unknown types get the all-text layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_video_layout, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_atlas_layout, parent, false);
            return new AtlasViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_atlas_layout, parent, false);
            return new AtlasGridViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_picture_right, parent, false);
            return new PictureViewHolder(view);
        }
        //短视频瀑布流
        else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_short_video_layout, parent, false);
            // Kept so scrollShortVideo can reach this row's horizontal list later.
            shortVideoHolder = new ShortVideoViewHolder(view);
            return shortVideoHolder;
        }//自定义商铺广告
        else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_ebusiness_picture_layout, parent, false);
            return new EbusinessPictureViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_all_text, parent, false);
            return new TextViewHolder(view);
        }
    }

    /**
     * Has no effect on holders that already exist, because constructors copy the listener only
     * once.
     */
    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //商铺新闻
    public class EbusinessPictureViewHolder extends RecyclerView.ViewHolder {
        public View rootLayout;
        public ImageView pictureView;

        public EbusinessPictureViewHolder(@NonNull View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.news_picture_iv);
            //处理图片大小
            int imageHeight = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 20)) * 8 / 15;
            // Replaces the layout params with LinearLayout params: full width and the computed
            // height.
            pictureView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }

        public void bindData(NewsListBean bean) {
            // The position tag lets itemClickListener tell which item was tapped.
            rootLayout.setTag(getAdapterPosition());
            // With a null or empty image array nothing is loaded, and the ImageView keeps its
            // current content.
            if (null != bean.image && bean.image.length > 0) {
                imageLoader.loadImageAdaptive(pictureView,bean.image[0]);
            }
        }
    }

    //短视频布局
    public class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * A nested horizontal list that shows the bean's videoList as cards.
         */
        public final RecyclerView recyclerView;

        public ShortVideoViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler);
            // Horizontal and not reversed, so cards run left to right.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        /**
         * Builds a new inner adapter on each bind, replacing the one from any earlier bind of this
         * recycled row.
         */
        public void bindData(NewsListBean bean) {
            ShortVideoAdapter shortVideoAdapter = new ShortVideoAdapter(context, bean.videoList);
            recyclerView.setAdapter(shortVideoAdapter);
        }

        public void scrollToPosition(int position) {
            recyclerView.scrollToPosition(position);
        }

        /**
         * Inner adapter for the video cards. It sends card clicks to the outer adapter's
         * childClickListener instead of handling them itself.
         */
        public class ShortVideoAdapter extends RecyclerView.Adapter<BaseViewHolder> {
            public ArrayList<NewsListBean> videos;
            /**
             * Shadows the outer adapter's context. It holds the value passed in by bindData, which
             * is the outer context.
             */
            public Context context;

            public ShortVideoAdapter(Context context, ArrayList<NewsListBean> videos) {
                this.videos = videos;
                this.context = context;
            }

            @Override
            public int getItemCount() {
                // A null videoList gives an empty strip.
                return videos == null ? 0 : videos.size();
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
                NewsListBean video = videos.get(position);
                // Each card is 68% of the screen wide and 4:3 tall. For example, with a 1080px
                // screen: width (int) 734.4 = 734, height 734 * 4 / 3 = 978.
                int screenWidth = (int) (NavigationBarUtils.getScreenWidth(context) *  0.68);
                int videoHeight = (screenWidth * 4) / 3;
                // Changes the card's existing layout params in place rather than setting new ones.
                ViewGroup.LayoutParams videoLayoutParams = holder.getConvertView().getLayoutParams();
                videoLayoutParams.height = videoHeight;
                videoLayoutParams.width = screenWidth;
                if (null != video.image && video.image.length > 0) {
                    imageLoader.loadImageAdaptive((ImageView) holder.findView(R.id.surface_iv),video.image[0]);
                }

                ((TextView) holder.findView(R.id.title_tv)).setText(video.title);
                // A new listener is made on each bind, capturing this card's position and the
                // current list.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing happens when no child listener is set. Otherwise the list goes
                        // in the plain tag and the position goes in a tag keyed by the view's own
                        // id, and the receiver reads both back.
                        if (childClickListener != null) {
                            //标签携带视频列表和点击位置
                            view.setTag(videos);
                            view.setTag(view.getId(), position);
                            childClickListener.onClick(view);
                        }
                    }
                });
            }


            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.news_item_short_video_re_item_layout, parent, false);
                // BaseViewHolder receives the context along with the view; onBindViewHolder looks
                // up cover and title through its findView.
                return new BaseViewHolder(context, view);
            }

        }

    }

    // 视频新闻
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        //标题
        public TextView titleTv;
        //置顶标签
        public TextView topTagTv;
        //视频
        public StandardGSYVideoPlayer videoPlayer;
        //发布时间
        public TextView timeTv;
        //视频构造器
        public VideoPlayerConfig videoBuilder;
        //监听器
        public PlayerOrientationHelper itemActionListener;
        //根布局
        public LinearLayout rootLayout;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            topTagTv = itemView.findViewById(R.id.news_top_img_tv);
            timeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            videoPlayer = (StandardGSYVideoPlayer) itemView.findViewById(R.id.submenuarrow);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }

            // The player's width is the screen width minus 20dp, and its height is 8/15 of that.
            // For example, on a 1080px screen where 20dp is 60px: 1020 wide and 544 tall.
            double itemWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20);
            videoPlayer.getLayoutParams().width = (int) itemWidth;
            videoPlayer.getLayoutParams().height = (int) (itemWidth * 8 / 15);
        }


        /**
         * Static entry point that onBindViewHolder calls; it only forwards to the private
         * bindData.
         */
        public static void bind(VideoViewHolder holder, NewsListBean bean) {
            holder.bindData(bean);
        }

        private void bindData(NewsListBean bean) {
            // The position tag lets itemClickListener tell which item was tapped.
            rootLayout.setTag(getAdapterPosition());
            NewsReadDBBean readCache = new NewsReadDBBean(bean.id);
            // The read-history lookup is by bean id only. A hit gives base_txt_three_color,
            // otherwise base_txt_one_color.
            boolean isRead = NewsReadHistoryDB.getInstance(context).findNewsReadHistory(readCache);
            if (isRead) {
                titleTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
            titleTv.setText(bean.title);
            //是否置顶
            if (bean.isTop == 1) {
                topTagTv.setVisibility(View.VISIBLE);
            } else {
                topTagTv.setVisibility(View.GONE);
            }
            //设置时间
            if (topTagTv.getVisibility() == View.VISIBLE) {
                // When the top tag is showing, the time text gets a " | " separator after it. This
                // row uses single spaces, while the other rows use two.
                timeTv.setText(" | " + TimeFormatUtils.formatRelativeDate(bean.date));
            } else {
                timeTv.setText(TimeFormatUtils.formatRelativeDate(bean.date));
            }
            //标题
            if (!TextTimeUtils.isEmptyOrNull(bean.title)) {
                // The title row is hidden when the title is null or empty, and shown again
                // otherwise, because views are recycled.
                titleTv.setText(bean.title);
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
            //思路是  封装封面
            View videoCover = LayoutInflater.from(context).inflate(R.layout.news_video_list_item_cover, rootLayout, false);
            if (videoCover.getParent() != null) {
                ((ViewGroup) videoCover.getParent()).removeView(videoCover);
            }
            // The cover image is the first entry of bean.image; without images the cover keeps its
            // layout default.
            if (null != bean.image && bean.image.length > 0) {
                imageLoader.loadImageAdaptive((ImageView) videoCover.findViewById(R.id.surface_iv), bean.image[0]);
            }
            // Duration comes from video parameters parsed out of bean.video. If parsing returns
            // null, the time text keeps its layout default.
            ForumVideoParameterEntity videoParameterEntity = ForumUtils.parseVideoParameters(bean.video);
            TextView videoInfo = videoCover.findViewById(R.id.time_tv);
            if (null != videoParameterEntity) {
                videoInfo.setText(DateUtils.formatDuration(videoParameterEntity.getVideoTime()));
            }
            // A new player config is built on each bind. The play tag and the adapter position
            // identify this row to the player, alongside the settings for caching, auto-rotation,
            // landscape lock and fullscreen locking.
            videoBuilder = new VideoPlayerConfig();
            videoBuilder.withThumbImageView(videoCover);
            videoBuilder.withThumbPlay(true);
            videoBuilder.withUrl(bean.video);
            videoBuilder.withTitle(bean.title);
            videoBuilder.withCache(true);
            videoBuilder.withRotateViewAuto(true);
            videoBuilder.withLockLand(true);
            videoBuilder.withRenderPath(false);
            videoBuilder.withTouchWidget(false);
            videoBuilder.withPlayTag("NewsRecommendAdapter");
            videoBuilder.withRotateWithSystem(true);
            videoBuilder.withShowFullAnimation(false);
            videoBuilder.withNeedLockFull(true);
            videoBuilder.withPlayPosition(getAdapterPosition());
            // The bean is stored on the player so onStartPrepared reads the bean currently bound
            // to this row.
            videoPlayer.setTag(bean);
            videoBuilder.withVideoAllCallBack(new AbstractVideoStateListener() {
                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    videoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                    // The fullscreen title is taken from the first callback argument, cast to
                    // String.
                    videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    videoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.GONE);
                }

                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);
                    NewsListBean bean = (NewsListBean) videoPlayer.getTag();
                    if (videoStateListener != null) {
                        // The listener gets the bean and the URL as the player resolves it from
                        // bean.video.
                        videoStateListener.onVideoPrepared(bean, videoPlayer.resolveUrl(bean.video));
                    }
                }
            });

            //隐藏返回键
            videoPlayer.getBackButton().setVisibility(View.GONE);
            //隐藏标题
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            // Pushes the config into the player. The cover is then set on the player directly as
            // well.
            videoBuilder.applyToStandardPlayer(videoPlayer);
            videoPlayer.setThumbImageView(videoCover);
            //设置全屏按键功能
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The optional helper is told first, before the player switches to fullscreen.
                    if (itemActionListener != null) {
                        itemActionListener.prepareFullscreen();
                    }
                    videoPlayer.enterFullscreen(context, false, true);
                }
            });
        }

    }

    //三图文章
    public class AtlasViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView topTagTv;
        public IGridView gridView;
        public TextView timeTv;
        public LinearLayout rootLayout;
        public NewsAtlasPictureAdapter atlasAdapter;

        public AtlasViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            gridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            topTagTv = itemView.findViewById(R.id.news_top_img_tv);
            timeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }

        public void bindData(NewsListBean bean) {
            rootLayout.setTag(getAdapterPosition());
            NewsReadDBBean readCache = new NewsReadDBBean(bean.id);
            boolean isRead = NewsReadHistoryDB.getInstance(context).findNewsReadHistory(readCache);
            if (isRead) {
                titleTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }

            titleTv.setText(bean.title);
            //是否置顶
            if (bean.isTop == 1) {
                topTagTv.setVisibility(View.VISIBLE);
            } else {
                topTagTv.setVisibility(View.GONE);
            }
            // More than one image gives 3 columns with 10dp spacing; one image or none gives a
            // single column. For example, 3 images form a row of 3, and 1 image fills the width.
            if ((null != bean.image) && bean.image.length > 1) {
                gridView.setNumColumns(3);
                gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(context, 10));
            } else {
                gridView.setNumColumns(1);
            }
            // A new grid adapter is made on each bind over the whole bean, with its flag set to
            // true.
            atlasAdapter = new NewsAtlasPictureAdapter(context, bean, true);
            gridView.setAdapter(atlasAdapter);
            // Tapping any cell opens the atlas photo screen for the whole bean; the cell position
            // is not used.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //跳转至图集界面----》
                    NewsAtlasPhotoActivity.launchWithBean(context, bean);
                }
            });
            //设置时间
            if (topTagTv.getVisibility() == View.VISIBLE) {
                // When the top tag is showing, the time text gets a "  |  " separator after it.
                timeTv.setText("  |  " + TimeFormatUtils.formatRelativeDate(bean.date));
            } else {
                timeTv.setText(TimeFormatUtils.formatRelativeDate(bean.date));
            }

        }

    }

    ///图文   右侧
    public class PictureViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView topTagTv;
        //封面图
        public ImageView pictureView;
        //发布时间
        public TextView timeTv;
        //根布局
        public RelativeLayout rootLayout;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            pictureView = (ImageView) itemView.findViewById(R.id.news_item_picture_iv);
            titleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            topTagTv = itemView.findViewById(R.id.news_top_img_tv);
            timeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            //处理图片大小
            double itemWidth = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 30)) / 3;
            pictureView.getLayoutParams().width = (int) itemWidth;
            pictureView.getLayoutParams().height = (int) (itemWidth * 2 / 3);
        }

        public void bindData(NewsListBean bean) {
            // With a null or empty image array nothing is loaded, and the ImageView keeps its
            // current content.
            if (null != bean.image && bean.image.length > 0) {
                imageLoader.loadImageAdaptive(pictureView, bean.image[0]);
            }
            NewsReadDBBean readCache = new NewsReadDBBean(bean.id);
            boolean isRead = NewsReadHistoryDB.getInstance(context).findNewsReadHistory(readCache);
            if (isRead) {
                titleTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }


            titleTv.setText(bean.title);
            //是否置顶
            if (bean.isTop == 1) {
                topTagTv.setVisibility(View.VISIBLE);
            } else {
                topTagTv.setVisibility(View.GONE);
            }
            //添加设置时间
            if (topTagTv.getVisibility() == View.VISIBLE) {
                timeTv.setText("  |  " + TimeFormatUtils.formatRelativeDate(bean.date));
            } else {
                timeTv.setText(TimeFormatUtils.formatRelativeDate(bean.date));
            }
            // The position tag lets itemClickListener tell which item was tapped.
            rootLayout.setTag(getAdapterPosition());

        }

    }

    //纯图文列表
    public class AtlasGridViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView topTagTv;
        public IGridView gridView;
        public TextView timeTv;
        public LinearLayout rootLayout;
        public NewsAtlasPictureAdapter atlasAdapter;

        public AtlasGridViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            gridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            topTagTv = itemView.findViewById(R.id.news_top_img_tv);
            timeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            // The grid is always 3 columns with 5dp spacing, set once here, unlike
            // AtlasViewHolder, which sets its columns on each bind.
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(context, 5));
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }

        public void bindData(NewsListBean bean) {
            NewsReadDBBean readCache = new NewsReadDBBean(bean.id);
            boolean isRead = NewsReadHistoryDB.getInstance(context).findNewsReadHistory(readCache);
            if (isRead) {
                titleTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }

            titleTv.setText(bean.title);
            //是否置顶
            if (bean.isTop == 1) {
                topTagTv.setVisibility(View.VISIBLE);
            } else {
                topTagTv.setVisibility(View.GONE);
            }

            //设置时间
            if (topTagTv.getVisibility() == View.VISIBLE) {
                timeTv.setText("  |  " + TimeFormatUtils.formatRelativeDate(bean.date));
            } else {
                timeTv.setText(TimeFormatUtils.formatRelativeDate(bean.date));
            }

            // Same grid adapter as the atlas row but with the flag set to false.
            atlasAdapter = new NewsAtlasPictureAdapter(context, bean, false);
            gridView.setAdapter(atlasAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap on any cell opens the details screen with the value 1 and the whole
                    // bean, not the atlas screen.
                    NewsDetailsActivity.startWithBean(context, 1, bean);
                }
            });
            // The position tag lets itemClickListener tell which item was tapped.
            rootLayout.setTag(getAdapterPosition());
        }

    }

    //纯文字文章
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView topTagTv;
        //发布时间
        public TextView timeTv;
        //根布局
        public LinearLayout rootLayout;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            topTagTv = itemView.findViewById(R.id.news_top_img_tv);
            timeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }

        public void bindData(NewsListBean bean) {
            NewsReadDBBean readCache = new NewsReadDBBean(bean.id);
            // Same read-history colouring as the other news rows: looked up by bean id.
            boolean isRead = NewsReadHistoryDB.getInstance(context).findNewsReadHistory(readCache);
            if (isRead) {
                titleTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }

            titleTv.setText(bean.title);
            //是否置顶
            if (bean.isTop == 1) {
                topTagTv.setVisibility(View.VISIBLE);
            } else {
                topTagTv.setVisibility(View.GONE);
            }
            //设置时间
            if (topTagTv.getVisibility() == View.VISIBLE) {
                timeTv.setText("  |  " + TimeFormatUtils.formatRelativeDate(bean.date));
            } else {
                timeTv.setText(TimeFormatUtils.formatRelativeDate(bean.date));
            }
            //根布局
            rootLayout.setTag(getAdapterPosition());
        }
    }

}
