/*
 * Shows a list of collected news items in a RecyclerView, giving each item one of nine row
 * layouts. getItemViewType maps each NewsListBean's type number to a view-type constant; for type
 * 5 it also checks whether the bean has a video or images. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the holder back and fills it from the
 * bean. Every holder sends its time, top tag and delete views through the shared bindCollectInfo.
 * Each holder also stores the row's adapter position as the tag of its root and delete views,
 * where a click listener can read it.
 */
package news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.widget.CollapsibleTextView;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.BitmapUtils2;
import app.util.FileUtils2;
import app.util.ForumUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

/**
 * @description: 头条收藏
 */
public class CollectNewsAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType; they are not the bean's own type numbers (for
     * example bean type 3 maps to TYPE_VIDEO, which is 1), and only their distinctness matters.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_ATLAS = 2;
    private static final int TYPE_GRID = 3;
    private static final int TYPE_PICTURE_RIGHT = 4;
    /**
     * TYPE_ALL_TEXT has no branch of its own in onCreateViewHolder or onBindViewHolder, so it
     * falls through to the final else and gets a TextViewHolder.
     */
    private static final int TYPE_ALL_TEXT = 5;
    private static final int TYPE_SHORT_VIDEO = 6;
    private static final int TYPE_EPISODE_VIDEO_CARD = 7;
    private static final int TYPE_EPISODE_ONLY_PICTURE = 8;
    private static final int TYPE_EPISODE_ONLY_TEXT = 9;
    public LayoutInflater inflater;
    /**
     * Raw list whose elements are cast to NewsListBean at every use; a null list gives zero rows,
     * and any other element type throws ClassCastException when the row is typed or bound.
     */
    public List items;
    public Context context;
    public ImageLoader imageLoader;
    /**
     * Attached to a holder's root layout only inside that holder's constructor, and only if it is
     * non-null then; setting it after holders exist does not reach them.
     */
    public View.OnClickListener itemClickListener;
    /**
     * Copied onto each holder's delete view under the same rule as itemClickListener: only at
     * holder construction and only when non-null.
     */
    public View.OnClickListener deleteClickListener;
    /**
     * Icon drawn to the right of the time text on type 5 rows; it is loaded once here and the same
     * Drawable is shared by every such row.
     */
    public Drawable collectDrawable;

    /**
     * Read by bindCollectInfo on every bind, so a change shows only on rows bound afterwards.
     */
    public boolean showDelete;

    /**
     * Stores the caller's List object itself, so later changes to it show once the caller notifies
     * the adapter.
     */
    public CollectNewsAdapter(Context context, List items) {
        imageLoader = ImageLoader.getInstance();
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        collectDrawable = context.getDrawable(R.mipmap.news_collection_duanzi);
        // setCompoundDrawables draws with the drawable's own bounds, which are empty until set, so
        // they are fixed here to the minimum size; without this the collect icon would not appear.
        collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order of tests matters for type 5: a non-empty video string gives
        // TYPE_EPISODE_VIDEO_CARD even when images exist; no video but at least one image gives
        // TYPE_EPISODE_ONLY_PICTURE; otherwise TYPE_EPISODE_ONLY_TEXT.
        NewsListBean bean = (NewsListBean) items.get(position);
        if (bean.type == 3) {
            return TYPE_VIDEO;
        } else if (bean.type == 2) {
            return TYPE_ATLAS;
        } else if (bean.type == -1) {
            return TYPE_ALL_TEXT;
        } else if (bean.type == 0) {
            return TYPE_PICTURE_RIGHT;
        } else if (bean.type == 5) {
            if (!TextTimeUtils.isEmptyOrNull(bean.video)) {
                return TYPE_EPISODE_VIDEO_CARD;
            } else if (TextTimeUtils.isEmptyOrNull(bean.video) && bean.image != null && bean.image.length > 0) {
                return TYPE_EPISODE_ONLY_PICTURE;
            } else {
                return TYPE_EPISODE_ONLY_TEXT;
            }
        } else if (bean.type == 4) {
            return TYPE_SHORT_VIDEO;
        } else {
            // Any type number not listed above, for example 1 or 6, falls back to the three-column
            // grid row.
            return TYPE_GRID;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch must return the holder class that onBindViewHolder casts to for the same
        // view type; a mismatch throws ClassCastException at bind time.
        if (viewType == TYPE_VIDEO) {
            //视频
            View itemView = inflater.inflate(R.layout.news_item_collect_video_layout, parent, false);
            return new VideoViewHolder(itemView);
        } else if (viewType == TYPE_ATLAS) {
            //图集样式
            View itemView = inflater.inflate(R.layout.news_item_collect_atlas_layout, parent, false);
            return new AtlasViewHolder(itemView);
        } else if (viewType == TYPE_GRID) {
            //图集样式
            View itemView = inflater.inflate(R.layout.news_item_collect_atlas_layout, parent, false);
            return new AtlasGridViewHolder(itemView);
        } else if (viewType == TYPE_PICTURE_RIGHT) {
            //左边文字，右边图片
            View itemView = inflater.inflate(R.layout.news_item_collect_picture_right, parent, false);
            return new PictureRightViewHolder(itemView);
        } else if (viewType == TYPE_EPISODE_ONLY_TEXT) {
            //全部是文字
            View itemView = inflater.inflate(R.layout.news_item_collect_episode_alltext, parent, false);
            return new EpisodeTextViewHolder(itemView);
        } else if (viewType == TYPE_EPISODE_ONLY_PICTURE) {
            //全是图片
            View itemView = inflater.inflate(R.layout.news_item_collect_episode_picture, parent, false);
            return new EpisodePictureViewHolder(itemView);
        } else if (viewType == TYPE_EPISODE_VIDEO_CARD) {
            //视频窄样式
            View itemView = inflater.inflate(R.layout.news_item_collect_video_layout, parent, false);
            return new VideoCardViewHolder(itemView);
        } else if (viewType == TYPE_SHORT_VIDEO) {
            //短视频
            View itemView = inflater.inflate(R.layout.news_item_collect_short_video_layout, parent, false);
            return new ShortVideoViewHolder(itemView);
        } else {
            //文字
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_collect_alltext, parent, false);
            return new TextViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type is used instead of recomputing it from the bean, so each cast
        // matches the class onCreateViewHolder built.
        int type = holder.getItemViewType();
        if (type == TYPE_VIDEO) {
            VideoViewHolder.bind((VideoViewHolder) holder, (NewsListBean) items.get(position));
        } else if (type == TYPE_ATLAS) {
            ((AtlasViewHolder) holder).bindData((NewsListBean) items.get(position));
        } else if (type == TYPE_GRID) {
            ((AtlasGridViewHolder) holder).bindData((NewsListBean) items.get(position));
        } else if (type == TYPE_PICTURE_RIGHT) {
            ((PictureRightViewHolder) holder).bindData((NewsListBean) items.get(position));
        } else if (type == TYPE_EPISODE_ONLY_TEXT) {
            EpisodeTextViewHolder.bind((EpisodeTextViewHolder) holder, (NewsListBean) items.get(position));
        } else if (type == TYPE_EPISODE_ONLY_PICTURE) {
            EpisodePictureViewHolder.bind((EpisodePictureViewHolder) holder, (NewsListBean) items.get(position));
        } else if (type == TYPE_EPISODE_VIDEO_CARD) {
            VideoCardViewHolder.bind((VideoCardViewHolder) holder, (NewsListBean) items.get(position));
        } else if (type == TYPE_SHORT_VIDEO) {
            ShortVideoViewHolder.bind((ShortVideoViewHolder) holder, (NewsListBean) items.get(position));
        } else {
            ((TextViewHolder) holder).bindData((NewsListBean) items.get(position));
        }
    }

    /**
     * Title-only row used for bean type -1; like the other holders it is an inner class and reads
     * the adapter's listeners, context and loader.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView topTagView;
        public TextView timeView;
        public TextView deleteView;
        public LinearLayout rootLayout;

        public TextViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            topTagView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            deleteView = itemView.findViewById(R.id.delete_tv);
            // Listeners are captured once here; a holder created before the setter ran never gets
            // one, and later binds do not add it.
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            if (deleteClickListener!=null){
                deleteView.setOnClickListener(deleteClickListener);
            }
        }

        public void bindData(NewsListBean bean) {
            bindCollectInfo(bean, topTagView, timeView, deleteView);
            // The position tag is rewritten on every bind because a recycled holder would
            // otherwise still carry the tag of the row it showed before.
            rootLayout.setTag(getAdapterPosition());
            titleView.setText(bean.title);
            deleteView.setTag(getAdapterPosition());
        }
    }

    /**
     * Wide video row for bean type 3; the cover keeps the size from its layout, and only the
     * image, title, time and duration change per bind.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView topTagView;
        public TextView timeView;
        public LinearLayout rootLayout;
        public ImageView coverImage;
        public TextView durationView;
        public TextView deleteView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            topTagView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            coverImage = itemView.findViewById(R.id.video_picture_iv);
            durationView = itemView.findViewById(R.id.video_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            deleteView = itemView.findViewById(R.id.delete_tv);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            if (deleteClickListener!=null){
                deleteView.setOnClickListener(deleteClickListener);
            }
        }

        /**
         * Entry point used by onBindViewHolder; it only forwards to the instance method.
         */
        public static void bind(VideoViewHolder holder, NewsListBean bean) {
            holder.bindContent(bean);
        }

        private void bindContent(NewsListBean bean) {
            titleView.setText(bean.title);
            bindCollectInfo(bean, topTagView, timeView, deleteView);
            rootLayout.setTag(getAdapterPosition());
            deleteView.setTag(getAdapterPosition());
            // Only the first image is used as the cover; with no images the load is skipped.
            if (bean.image != null && bean.image.length > 0) {
                imageLoader.loadImageAdaptive(coverImage, bean.image[0]);
            }
            // Video parameters are parsed from the bean's video string; when that gives null the
            // duration text is cleared so a reused row does not keep another item's duration.
            ForumVideoParameterEntity videoBean = ForumUtils.parseVideoParameters(bean.video);
            if (null != videoBean) {
                durationView.setText(DateUtils.formatDuration(videoBean.getVideoTime()));
            } else {
                durationView.setText(null);
            }
        }
    }


    /**
     * Row for bean type 4 with a tall cover whose size is fixed once per holder in the
     * constructor.
     */
    public class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView topTagView;
        public TextView timeView;
        public LinearLayout rootLayout;
        public ImageView coverImage;
        public TextView durationView;
        public TextView deleteView;

        public ShortVideoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            topTagView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            durationView = itemView.findViewById(R.id.video_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            coverImage = itemView.findViewById(R.id.news_item_picture_iv);
            deleteView = itemView.findViewById(R.id.delete_tv);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            if (deleteClickListener!=null){
                deleteView.setOnClickListener(deleteClickListener);
            }
            // cover is 60% of the usable width, width:height = 7:8
            double width = ((double) (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20)) * 0.6);
            coverImage.getLayoutParams().width = (int) width;
            coverImage.getLayoutParams().height = (int) (width * 8 / 7);
        }

        public static void bind(ShortVideoViewHolder holder, NewsListBean bean) {
            holder.bindContent(bean);
        }

        private void bindContent(NewsListBean bean) {
            titleView.setText(bean.title);
            bindCollectInfo(bean, topTagView, timeView, deleteView);
            deleteView.setTag(getAdapterPosition());
            rootLayout.setTag(getAdapterPosition());
            if (bean.image != null && bean.image.length > 0) {
                imageLoader.loadImageAdaptive(coverImage, bean.image[0]);
            }
            // Same duration handling as the wide video row: a formatted time when parsing
            // succeeds, empty text otherwise.
            ForumVideoParameterEntity videoBean = ForumUtils.parseVideoParameters(bean.video);
            if (null != videoBean) {
                durationView.setText(DateUtils.formatDuration(videoBean.getVideoTime()));
            } else {
                durationView.setText(null);
            }
        }
    }

    /**
     * Row for type 5 items that carry a video; unlike the other video rows it hides the title when
     * the title is empty.
     */
    public class VideoCardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView topTagView;
        public TextView timeView;
        public LinearLayout rootLayout;
        public ImageView coverImage;
        public TextView durationView;
        public TextView deleteView;

        public VideoCardViewHolder(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.delete_tv);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            topTagView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            durationView = itemView.findViewById(R.id.video_time_tv);
            coverImage = itemView.findViewById(R.id.video_picture_iv);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            if (deleteClickListener!=null){
                deleteView.setOnClickListener(deleteClickListener);
            }
            // a third of the usable width, width:height = 3:2
            double width = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 30)) / 3;
            coverImage.getLayoutParams().width = (int) width;
            coverImage.getLayoutParams().height = (int) (width * 2 / 3);
        }

        public static void bind(VideoCardViewHolder holder, NewsListBean bean) {
            holder.bindContent(bean);
        }

        private void bindContent(NewsListBean bean) {
            bindCollectInfo(bean, topTagView, timeView, deleteView);
            // Visibility is set in both branches because a reused holder may have hidden the title
            // for an earlier item.
            if (TextTimeUtils.isEmptyOrNull(bean.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(bean.title);
            }
            if (bean.image != null && bean.image.length > 0) {
                imageLoader.loadImageAdaptive(coverImage, bean.image[0]);
            }
            rootLayout.setTag(getAdapterPosition());
            // Duration text comes from the parsed video parameters and is cleared when they are
            // null.
            ForumVideoParameterEntity videoBean = ForumUtils.parseVideoParameters(bean.video);
            if (null != videoBean) {
                durationView.setText(DateUtils.formatDuration(videoBean.getVideoTime()));
            } else {
                durationView.setText(null);
            }
            deleteView.setTag(getAdapterPosition());
        }
    }


    /**
     * Row for bean type 2 that shows the bean's pictures in an inner grid.
     */
    public class AtlasViewHolder extends RecyclerView.ViewHolder {
        public IGridView gridView;
        public TextView titleView;
        public TextView timeView;
        public TextView topTagView;
        public LinearLayout rootLayout;
        public NewsAtlasPictureAdapter adapter;
        public TextView deleteView;

        public AtlasViewHolder(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.delete_tv);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            gridView = itemView.findViewById(R.id.news_grid_view);
            topTagView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            if (deleteClickListener!=null){
                deleteView.setOnClickListener(deleteClickListener);
            }
        }

        public void bindData(final NewsListBean bean) {
            titleView.setText(bean.title);
            bindCollectInfo(bean, topTagView, timeView, deleteView);
            rootLayout.setTag(getAdapterPosition());
            deleteView.setTag(getAdapterPosition());
            // More than one image gives three columns with 10 dp spacing; zero or one image gives
            // a single column. The column count is set in both branches since the holder may be
            // reused.
            if (bean.image != null && bean.image.length > 1) {
                gridView.setNumColumns(3);
                gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(context, 10));
            } else {
                gridView.setNumColumns(1);
            }
            // A new picture adapter is built on each bind, passing true where AtlasGridViewHolder
            // passes false.
            adapter = new NewsAtlasPictureAdapter(context, bean, true);
            gridView.setAdapter(adapter);
            // Tapping any cell opens the photo screen for the whole bean; the tapped position is
            // not passed on.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsAtlasPhotoActivity.launchWithBean(context, bean);
                }
            });
        }
    }


    /**
     * Row for any bean type not mapped elsewhere, showing its pictures in a grid.
     */
    public class AtlasGridViewHolder extends RecyclerView.ViewHolder {
        public IGridView gridView;
        public TextView titleView;
        public TextView timeView;
        public TextView topTagView;
        public LinearLayout rootLayout;
        public NewsAtlasPictureAdapter adapter;
        public TextView deleteView;

        public AtlasGridViewHolder(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.delete_tv);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            gridView = itemView.findViewById(R.id.news_grid_view);
            topTagView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            // Column count and spacing are fixed once here, unlike AtlasViewHolder, which sets
            // them on every bind.
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(context, 5));
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            if (deleteClickListener!=null){
                deleteView.setOnClickListener(deleteClickListener);
            }
        }

        public void bindData(final NewsListBean bean) {
            bindCollectInfo(bean, topTagView, timeView, deleteView);
            titleView.setText(bean.title);
            adapter = new NewsAtlasPictureAdapter(context, bean, false);
            gridView.setAdapter(adapter);
            deleteView.setTag(getAdapterPosition());
            rootLayout.setTag(getAdapterPosition());
            // Any cell opens the details screen with the value 1 and the bean, whichever cell was
            // tapped.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsDetailsActivity.startWithBean(context, 1, bean);
                }
            });
        }
    }

    /**
     * Row for bean type 0 with the title beside a single picture.
     */
    public class PictureRightViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleView;
        public TextView timeView;
        public TextView topTagView;
        public LinearLayout rootLayout;
        public TextView deleteView;

        public PictureRightViewHolder(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.delete_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            coverImage = itemView.findViewById(R.id.news_item_picture_iv);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            topTagView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            if (deleteClickListener!=null){
                deleteView.setOnClickListener(deleteClickListener);
            }
            // Same cover sizing as VideoCardViewHolder: a third of the screen width less 30 dp, at
            // width:height 3:2, computed once per holder.
            double width = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 30)) / 3;
            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            params.width = (int) width;
            params.height = (int) (width * 2 / 3);
        }

        public void bindData(NewsListBean bean) {
            // The cover is loaded only when there is at least one image.
            if (bean.image != null && bean.image.length > 0) {
                imageLoader.loadImageAdaptive(coverImage, bean.image[0]);
            }
            bindCollectInfo(bean, topTagView, timeView, deleteView);
            rootLayout.setTag(getAdapterPosition());
            deleteView.setTag(getAdapterPosition());
            titleView.setText(bean.title);
        }
    }

    /**
     * Row for type 5 items with neither video nor image; the title goes into a collapsible text
     * view through setFullString rather than setText.
     */
    public class EpisodeTextViewHolder extends RecyclerView.ViewHolder {
        public CollapsibleTextView titleView;
        public TextView topTagView;
        public TextView timeView;
        public LinearLayout rootLayout;
        public TextView deleteView;

        public EpisodeTextViewHolder(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.delete_tv);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            topTagView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            if (deleteClickListener!=null){
                deleteView.setOnClickListener(deleteClickListener);
            }
        }

        public static void bind(EpisodeTextViewHolder holder, NewsListBean bean) {
            holder.bindContent(bean);
        }

        private void bindContent(NewsListBean bean) {
            titleView.setFullString(bean.title);
            bindCollectInfo(bean, topTagView, timeView, deleteView);

            rootLayout.setTag(getAdapterPosition());
            deleteView.setTag(getAdapterPosition());
        }
    }

    /**
     * Row for type 5 items with no video but at least one image; the cover is sized from the image
     * and may carry a GIF or long-image label.
     */
    public class EpisodePictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleView;
        public TextView topTagView;
        public TextView timeView;
        public TextView typeTagView;
        public LinearLayout rootLayout;
        public TextView deleteView;

        public EpisodePictureViewHolder(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.delete_tv);
            coverImage = itemView.findViewById(R.id.news_episode_picture_iv);
            titleView = itemView.findViewById(R.id.news_episode_title_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            topTagView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            typeTagView = itemView.findViewById(R.id.news_img_type_tv);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
            if (deleteClickListener!=null){
                deleteView.setOnClickListener(deleteClickListener);
            }
        }

        public static void bind(EpisodePictureViewHolder holder, NewsListBean bean) {
            holder.bindContent(bean);
        }

        /**
         * Labels the first image, then sizes the cover view and loads the image at that size; with
         * no images the cover is left as it was.
         */
        private void bindContent(NewsListBean bean) {
            bindCollectInfo(bean, topTagView, timeView, deleteView);
            if (TextTimeUtils.isEmptyOrNull(bean.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(bean.title);
            }
            if (bean.image != null && bean.image.length > 0) {
                // The size parsed from the image name feeds only the long-image check; a null
                // result skips that check.
                IntPair size = BitmapUtils2.parseImageSizeFromName(bean.image[0]);
                // The GIF test runs first, so an image that is both animated and long is labelled
                // only as animated.
                if (FileUtils2.isGif(bean.image[0])) {
                    //如果是动图
                    typeTagView.setBackground(context.getDrawable(R.drawable.news_gif_shape));
                    typeTagView.setText("动图");
                    typeTagView.setVisibility(View.VISIBLE);
                } else if (size != null && ((size.getFirst() * 2.5 <= size.getSecond() || size.getSecond() * 2.5 <= size.getFirst()))) {
                    //如果是长图
                    typeTagView.setBackground(context.getDrawable(R.drawable.news_atlas_shape));
                    typeTagView.setVisibility(View.VISIBLE);
                    typeTagView.setText("长图");
                } else {
                    typeTagView.setVisibility(View.GONE);
                }
                // Fallback width used when no usable size is calculated: the screen width less 20
                // dp.
                int maxWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20);
                IntPair sizeImage = BitmapUtils2.calcImageSize(bean.image[0], context);
                // A calculated size is used only when both parts are positive, with the first as
                // width and the second as height; otherwise the view takes the fallback width with
                // wrap-content height.
                if (sizeImage != null && sizeImage.getSecond() > 0 && sizeImage.getFirst() > 0) {
                    coverImage.getLayoutParams().width = sizeImage.getFirst();
                    coverImage.getLayoutParams().height = sizeImage.getSecond();
                } else {
                    coverImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    coverImage.getLayoutParams().width = maxWidth;
                }
                // The same test is repeated so the requested load size always equals the layout
                // size set above; without a size the loader chooses one itself.
                if (sizeImage != null && sizeImage.getSecond() > 0 && sizeImage.getFirst() > 0) {
                    imageLoader.loadImageSized(coverImage, bean.image[0], sizeImage.getFirst(), sizeImage.getSecond());
                } else {
                    imageLoader.loadImageAdaptive(coverImage, bean.image[0]);
                }
            }
            deleteView.setTag(getAdapterPosition());
            rootLayout.setTag(getAdapterPosition());
        }
    }

    /**
     * Must be called before the RecyclerView creates its holders, because each holder copies the
     * listener only in its constructor.
     */
    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Same timing rule as setOnItemClickListener: only holders created after this call get the
     * delete listener.
     */
    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * The new value shows as rows are next bound; this setter does not refresh any row itself.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * Shared by every holder: it hides the top tag, writes the collection time, shows the collect
     * icon only for type 5 and shows or hides the delete view by showDelete. All three views must
     * be non-null.
     */
    public final void bindCollectInfo(NewsListBean bean, TextView topTagView, TextView timeView, TextView deleteView) {
        topTagView.setVisibility(View.GONE);
        // The Chinese prefix reads "collected at" and is followed by creationTime formatted by
        // formatMonthDayMinute.
        timeView.setText("收藏于 " + TimeFormatUtils.formatMonthDayMinute(bean.creationTime));
        // The icon is set or cleared on every call, so a reused time view never keeps a drawable
        // from an earlier bind.
        if (bean.type == 5) {
            timeView.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10));
            timeView.setCompoundDrawables(null, null, collectDrawable, null);
        } else {
            timeView.setCompoundDrawables(null, null, null, null);
        }

        // Visibility is set in both branches so a reused row always matches the current
        // showDelete.
        if (showDelete) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
    }
}
