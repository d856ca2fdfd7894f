/*
 * Binds a list of short-video items, each with its own video player. A full bind resets the
 * player, cover, title and praise widgets. A bind with payloads only refreshes the praise state,
 * the counters, the overlay visibility and the status panel, so a video that is already set up is
 * not reset. State shared by all items lives on the adapter: listener fields that are read at
 * click time, the otherLayoutVisible flag flipped by a single tap, and coverView, which each full
 * bind replaces just before setupVideo uses it.
 */
package news.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.videoplayer.video.EmptyControlVideo;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.ZanView;

import video.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class NewsShortVideoDetailsAdapter extends RecyclerView.Adapter<NewsShortVideoDetailsAdapter.DetailsViewHolder> {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public ArrayList dataList;
    public View.OnClickListener discussListener;
    public View.OnClickListener retryListener;
    public View.OnClickListener moreListener;
    public View.OnClickListener shareListener;
    public View.OnClickListener atlasDiscussListener;
    public View.OnClickListener praiseListener;
    public Context context;
    /**
     * Shared by every item rather than stored per item: hiding the overlay on one video also hides
     * it on every item rebound afterwards.
     */
    public boolean otherLayoutVisible = true;
    public View.OnClickListener backListener;
    /**
     * Holds only the cover inflated by the most recent full bind; setupVideo reads this field, so
     * the field must be set just before each call.
     */
    public View coverView;
    public EmptyControlVideo.AnimCloseListener animCloseListener;

    public NewsShortVideoDetailsAdapter(Context context, ArrayList dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * RecyclerView calls this overload for every bind; routing it through bindPartial lets updates
     * that carry a payload skip the video setup.
     */
    @Override
    public void onBindViewHolder(@NonNull NewsShortVideoDetailsAdapter.DetailsViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindPartial(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsShortVideoDetailsAdapter.DetailsViewHolder holder, int position) {
        bindDetails(holder, position);
    }


    /**
     * Partial bind for changes posted with a payload, such as the "s" sent by toggleOtherLayout.
     * With no payload it falls back to a full bind. Otherwise it updates only the praise icon and
     * color, the two counters, the overlay and the status panel, and leaves the player and its
     * cover alone.
     */
    public void bindPartial(NewsShortVideoDetailsAdapter.DetailsViewHolder holder, int position, List payloads) {
        NewsListBean entity = (NewsListBean) dataList.get(position);
        if (payloads.isEmpty()) {
            bindDetails(holder, position);
            return;
        }
        // A praiseFlag of 1 shows the pressed icon in the primary color; any other value shows the
        // normal icon in white.
        if (entity.praiseFlag == 1) {
            holder.praiseIcon.setImageDrawable(context.getDrawable(R.mipmap.news_short_video_praise_pressed));
            holder.praiseText.setTextColor(context.getColor(R.color.news_colorPrimary));
        } else {
            holder.praiseIcon.setImageDrawable(context.getDrawable(R.mipmap.news_short_video_praise_nnormal));
            holder.praiseText.setTextColor(context.getColor(R.color.white));
        }
        holder.praiseText.setText(ForumUtils.formatTenThousands(entity.praiseNum));
        holder.discussText.setText(ForumUtils.formatTenThousands(entity.commentCnt));
        if (otherLayoutVisible) {
            holder.otherLayout.setVisibility(View.VISIBLE);
        } else {
            holder.otherLayout.setVisibility(View.GONE);
        }
        bindStatus(holder, position, entity);
    }


    public void bindDetails(NewsShortVideoDetailsAdapter.DetailsViewHolder holder, int position) {
        NewsListBean entity = (NewsListBean) dataList.get(position);
        // Hidden first so a recycled holder never keeps a status panel from its previous item;
        // bindStatus shows the panel again when the status requires it.
        holder.loadDataLayout.setVisibility(View.GONE);
        // If the player manager reports this position as the one playing, the bind stops here so
        // the running video, its cover and its tap handlers are not reset. The rest of the item
        // keeps whatever was bound before.
        if (VideoPlayerManager.getInstance().getPlayPosition() == position) {
            return;
        }
        bindStatus(holder, position, entity);
        if (otherLayoutVisible) {
            holder.otherLayout.setVisibility(View.VISIBLE);
        } else {
            holder.otherLayout.setVisibility(View.GONE);
        }
        // A new cover is inflated for every full bind; rootLayout only supplies the layout params,
        // because the cover is not attached to it.
        coverView = LayoutInflater.from(context).inflate(R.layout.news_video_list_item_cover, holder.rootLayout, false);
        holder.titleText.setText(entity.title);
        // This must come after the inflation above, because setupVideo takes the cover from the
        // coverView field.
        setupVideo(holder, entity, position);

        if (entity.praiseFlag == 1) {
            holder.praiseIcon.setImageDrawable(context.getDrawable(R.mipmap.news_short_video_praise_pressed));
            holder.praiseText.setTextColor(context.getColor(R.color.news_colorPrimary));
        } else {
            holder.praiseIcon.setImageDrawable(context.getDrawable(R.mipmap.news_short_video_praise_nnormal));
            holder.praiseText.setTextColor(context.getColor(R.color.white));
        }
        holder.praiseText.setText(ForumUtils.formatTenThousands(entity.praiseNum));
        holder.discussText.setText(ForumUtils.formatTenThousands(entity.commentCnt));

    }

    @NonNull
    @Override
    public DetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_short_video_details_item, parent, false);
        DetailsViewHolder holder = new DetailsViewHolder(view);
        // Done once per holder, since the background does not depend on the bound item.
        applyBackground(holder);
        return holder;
    }

    public final void applyBackground(NewsShortVideoDetailsAdapter.DetailsViewHolder holder) {
        int solidColor = context.getResources().getColor(R.color.takeaway_transparent_70_withe);
        int strokeWidth = 1;
        float pixels = 20.0F;
        // The 20 is converted from dp to pixels, so the discuss button's rounded corners scale
        // with screen density; the same radius is passed for all four corner arguments.
        float cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), pixels);
        GradientDrawable shapeDrawable = DrawableFactory.createRoundDrawable(solidColor,
                strokeWidth, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        holder.atlasDiscussText.setBackground(shapeDrawable);
    }

    public void setDiscussListener(View.OnClickListener discussListener) {
        this.discussListener = discussListener;
    }

    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

    public void setAtlasDiscussListener(View.OnClickListener discussListener) {
        this.atlasDiscussListener = discussListener;
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    // Status 1: no more content, 2: load failure, 3: loading
    public final boolean bindStatus(DetailsViewHolder holder, int position, NewsListBean bean) {
        // Returns true when the status panel is shown in place of the video; any code other than
        // 1, 2 or 3 hides the panel and returns false.
        int status = bean.status;
        if (status == 1) {
            holder.loadDataLayout.setVisibility(View.VISIBLE);
            holder.loadDataView.showNoDataMsg("没有更多内容了");
            return true;
        }
        if (status == 2) {
            holder.loadDataView.showFailureMsg("视频加载失败");
            // A new retry callback is set on each bind, so a recycled holder reports the position
            // it is bound to now.
            holder.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                @Override
                public void onclick() {
                    if (retryListener != null) {
                        // The position is stored in the view's tag so the shared retry listener
                        // can tell which item to reload from the view alone.
                        holder.loadDataView.setTag(position);
                        retryListener.onClick(holder.loadDataView);
                    }
                }
            });
            holder.loadDataLayout.setVisibility(View.VISIBLE);
            return true;
        }
        if (status == 3) {
            holder.loadDataView.showLoading();
            holder.loadDataLayout.setVisibility(View.VISIBLE);
            return true;
        }
        holder.loadDataLayout.setVisibility(View.GONE);
        return false;
    }


    public class DetailsViewHolder extends RecyclerView.ViewHolder {
        public EmptyControlVideo videoPlayer;
        public RelativeLayout rootLayout;
        public ImageView backImage;
        public ImageView moreImage;
        public RelativeLayout topLayout;
        public TextView titleText;
        public TextView atlasDiscussText;
        public ImageView discussIcon;
        public TextView discussText;
        public ImageView praiseIcon;
        public TextView praiseText;
        public ImageView atlasShareIcon;
        public RelativeLayout otherLayout;
        public RelativeLayout loadDataLayout;
        public ImageView backCwuIcon;
        public LoadDataView loadDataView;

        public DetailsViewHolder(View view) {
            super(view);
            videoPlayer = view.findViewById(R.id.SurfaceView);
            rootLayout = view.findViewById(R.id.root_rl);
            backImage = view.findViewById(R.id.back_iv);
            moreImage = view.findViewById(R.id.more_iv);
            topLayout = view.findViewById(R.id.top_rl);
            // With a translucent status bar the content is drawn beneath it, so the top bar is
            // pushed down by the status bar height.
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                RelativeLayout.LayoutParams statusBarLayoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                statusBarLayoutParams.setMargins(0, NavigationBarUtils.getStatusBarHeight(context), 0, 0);
            }
            titleText = view.findViewById(R.id.title_tv);
            atlasDiscussText = view.findViewById(R.id.news_atlas_discuss_tv);
            discussIcon = view.findViewById(R.id.news_discuss_iv);
            discussText = view.findViewById(R.id.news_discuss_tv);
            praiseIcon = view.findViewById(R.id.news_praise_iv);
            praiseText = view.findViewById(R.id.news_praise_tv);
            atlasShareIcon = view.findViewById(R.id.news_atlas_share_iv);
            otherLayout = view.findViewById(R.id.other_rl);
            loadDataLayout = view.findViewById(R.id.load_data_view_rl);
            backCwuIcon = view.findViewById(R.id.back_cwu_iv);
            loadDataView = view.findViewById(R.id.load_data_view);
            // This uses the adapter's context field, so the adapter must be built with a non-null
            // context before any holder is created.
            loadDataView.setLoadNoDataTipTextColor(context.getResources().getColor(R.color.white));
            loadDataView.setLoadFailureTipTextColor(context.getResources().getColor(R.color.white));
            loadDataView.setRootViewBackgroudColor(context.getResources().getColor(R.color.gray_83));
            loadDataView.setLoadNodataIconVisible(View.GONE);
            loadDataView.setLoadFailIconVisible(View.GONE);
            // Every click handler below reads the adapter's listener field when the click happens,
            // so the setters may be called at any time; while a listener is null, its clicks are
            // ignored.
            atlasDiscussText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (atlasDiscussListener != null) {
                        atlasDiscussListener.onClick(v);
                    }
                }
            });
            discussText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (discussListener != null) {
                        discussListener.onClick(v);
                    }
                }
            });
            discussIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (discussListener != null) {
                        discussListener.onClick(v);
                    }
                }
            });

            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back hands the listener the video player, not the tapped icon.
                    if (backListener != null) {
                        backListener.onClick(videoPlayer);
                    }
                }
            });
            backCwuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backListener != null) {
                        backListener.onClick(videoPlayer);
                    }
                }
            });

            // The more icon and the share icon both route to moreListener.
            moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        moreListener.onClick(v);
                    }
                }
            });

            atlasShareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        moreListener.onClick(v);
                    }
                }
            });

            praiseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (praiseListener != null) {
                        praiseListener.onClick(v);
                    }
                }
            });

            praiseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (praiseListener != null) {
                        praiseListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setPraiseListener(View.OnClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setMoreListener(View.OnClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setAnimCloseListener(EmptyControlVideo.AnimCloseListener animCloseListener) {
        this.animCloseListener = animCloseListener;
    }

    /**
     * Called on a single tap with the tapped item's root view. The new visibility is the opposite
     * of what that item shows now, and it is stored in the shared flag.
     */
    public void toggleOtherLayout(View view, int position) {
        View viewById = view.findViewById(R.id.other_rl);
        if (viewById.getVisibility() == View.VISIBLE) {
            otherLayoutVisible = false;
            viewById.setVisibility(View.GONE);
        } else {
            otherLayoutVisible = true;
            viewById.setVisibility(View.VISIBLE);
        }
        // Rebinds five items starting two before the tapped one, with a payload so bindPartial
        // applies the flag without resetting any player; for position 4 this covers items 2
        // through 6.
        notifyItemRangeChanged(position - 2, 5, "s");
    }


    public final void setupVideo(NewsShortVideoDetailsAdapter.DetailsViewHolder holder, NewsListBean bean, int position) {
        // The cover image is stretched to the full screen height so the thumbnail fills the item
        // before playback starts.
        int height = NavigationBarUtils.getScreenHeight(context);
        ImageView imageView = coverView.findViewById(R.id.surface_iv);
        View timeTv = coverView.findViewById(R.id.time_tv);
        timeTv.setVisibility(View.GONE);
        ViewGroup.LayoutParams imageViewLayoutParams = imageView.getLayoutParams();
        imageViewLayoutParams.height = height;
        // A view can have only one parent, so the cover is detached from any parent before the
        // player takes it as its thumbnail.
        if (coverView.getParent() != null) {
            ViewGroup parentViewGroup = (ViewGroup) coverView.getParent();
            parentViewGroup.removeView(coverView);
        }
        // Only the first image is used as the thumbnail; with no images the image view is left as
        // it was inflated.
        if (bean.image != null && bean.image.length > 0) {
            imageLoader.loadImageAdaptive(imageView, bean.image[0]);
        }
        holder.videoPlayer.setThumbImageView(coverView);
        if (animCloseListener != null) {
            holder.videoPlayer.setiAnimClose(animCloseListener);
        }
        holder.videoPlayer.setPlayPosition(position);
        holder.videoPlayer.setPlayTag("NewsShortVideoDetailsAdapter");
        holder.videoPlayer.setIsTouchWigetFull(false);
        if (!TextTimeUtils.isEmptyOrNull(bean.video)) {
            holder.videoPlayer.setUp(bean.video, true, null);
        }
        holder.videoPlayer.setLooping(true);
        holder.videoPlayer.settouchDoubleUp(new EmptyControlVideo.DoubleTapListener() {
            @Override
            public Void onDoubleTap(MotionEvent event) {
                // A double tap always spawns a ZanView at the touch point, but praiseListener
                // fires only while the item is not yet praised, so repeated double taps do not
                // send a second praise; the listener receives the player view.
                new ZanView(context, holder.rootLayout, event.getX(), event.getY());
                if (bean.praiseFlag == 1) {
                    return null;
                }
                if (praiseListener != null) {
                    praiseListener.onClick(holder.videoPlayer);
                }
                return null;
            }

            @Override
            public Void onSingleTapConfirmed(MotionEvent event) {
                // A single tap toggles the overlay for this item and its neighbours, using the
                // position captured at bind time.
                toggleOtherLayout(holder.rootLayout, position);
                return null;
            }
        });
        // The player's right play text view acts as another back button.
        holder.videoPlayer.getRightPlayTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClick(holder.videoPlayer);
                }
            }
        });
    }
}
