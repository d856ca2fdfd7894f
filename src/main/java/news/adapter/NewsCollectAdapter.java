/*
 * Shows a list of news items in a RecyclerView, each drawn in one of seven layouts chosen from the
 * item's type field and, for type 5, from whether it has a video or images. getItemViewType turns
 * each item into a view-type code, onCreateViewHolder inflates the matching layout and holder for
 * that code, and onBindViewHolder casts the holder back and calls its bind method. Every holder
 * goes through applyTextViews, which greys titles already in the read history, colours the current
 * keyword red, hides the top tag and formats the date. Each holder's root layout is tagged with
 * its bean so that one shared click listener can tell which item was tapped.
 */
package news.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.data.database.NewsReadHistoryDB;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsReadDBBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.List;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.BitmapUtils2;
import app.util.ForumUtils;
import app.util.GifUtils;

public class NewsCollectAdapter extends RecyclerView.Adapter {

    /**
     * Read only inside the holder constructors, so it must be set before holders are created;
     * holders built earlier keep no listener.
     */
    private View.OnClickListener itemClickListener;
    private Context context;
    /**
     * Holds NewsListBean elements; every access casts the raw element to NewsListBean.
     */
    public List newsList;
    public LayoutInflater inflater;
    /**
     * Text coloured red in each bound title; highlightTitle reads it on every bind.
     */
    public String keyword;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public NewsCollectAdapter(Context context, List newsList) {
        this.context = context;
        this.newsList = newsList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Mapping: type 3 or 4 gives code 1 (video), type 2 gives code 2 (grid atlas), type 0
        // gives code 4 (picture on the right), type -1 gives code 5, type 5 with a video gives 7,
        // type 5 with no video but images gives 8, and anything else gives 3.
        NewsListBean bean = (NewsListBean) newsList.get(position);
        if (bean.type == 3) {
            return 1;
        } else if (bean.type == 2) {
            return 2;
        } else if (bean.type == -1) {
            return 5;
        } else if (bean.type == 0) {
            return 4;
        } else if (bean.type == 5){
            // 判断是否存在集锦图片或者视频
            if (!TextTimeUtils.isEmptyOrNull(bean.video)) {
                return 7;
            }
            if (TextTimeUtils.isEmptyOrNull(bean.video)) {
                if (bean.image != null && bean.image.length > 0) {
                    return 8;
                }
            }
        } else if (bean.type == 4) {
            return 1;
        }
        // Type 5 with neither video nor images also lands here and uses the three-image atlas
        // layout.
        return 3;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 高亮关键字
     */
    public final void highlightTitle(TextView t, String str, NewsListBean bean) {
        // Items found in the read history get the third text colour and all others the first; this
        // runs on every bind, so a recycled view never keeps the wrong colour.
        if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(bean.id))) {
            t.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        } else {
            t.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        }
        SpannableString spannableString = new SpannableString(str);
        int index = 0;
        // Marks every non-overlapping, case-sensitive match. For example, with str "ab ab" and
        // keyword "ab": the first match is at 0, giving a span over 0..2 and index 2; the next is
        // at 3, giving a span over 3..5 and index 5; then indexOf returns -1 and the loop ends.
        while (str.indexOf(keyword, index) != -1) {
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), str.indexOf(keyword, index), str.indexOf(keyword, index) + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            index = str.indexOf(keyword, index) + keyword.length();
        }
        t.setText(spannableString);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's view type is the code it was created with, so each cast below matches the
        // class built for that code in onCreateViewHolder.
        int viewType = holder.getItemViewType();
        // Code 5, and any code not listed, falls through to the plain text holder.
        if (viewType == 1) {
            ((VideoViewHolder) holder).bindVideo((NewsListBean) newsList.get(position));
        } else if (viewType == 2) {
            ((AtlasGridViewHolder) holder).bind((NewsListBean) newsList.get(position));
        } else if (viewType == 3) {
            ((AtlasViewHolder) holder).bind((NewsListBean) newsList.get(position));
        } else if (viewType == 4) {
            ((PictureRightViewHolder) holder).bind((NewsListBean) newsList.get(position));
        } else if (viewType == 8) {
            ((EpisodePictureViewHolder) holder).bindData((NewsListBean) newsList.get(position));
        } else if (viewType == 7) {
            ((VideoLayoutViewHolder) holder).bindData((NewsListBean) newsList.get(position));
        } else {
            ((TextViewHolder) holder).bind((NewsListBean) newsList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes 1 and 7 share the video layout, and codes 2 and 3 share the atlas layout; only the
        // holder class and its binding differ.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.news_item_collect_video_layout, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.news_item_collect_atlas_layout, parent, false);
            return new AtlasGridViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.news_item_collect_atlas_layout, parent, false);
            return new AtlasViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.news_item_collect_picture_right, parent, false);
            return new PictureRightViewHolder(view);
        } else if (viewType == 8) {
            View view = inflater.inflate(R.layout.news_item_collect_episode_picture, parent, false);
            return new EpisodePictureViewHolder(view);
        } else if (viewType == 7) {
            View view = inflater.inflate(R.layout.news_item_collect_video_layout, parent, false);
            return new VideoLayoutViewHolder(view);
        }
        // Any code not matched above, such as 5, gets the text-only layout; this line inflates it
        // with the parent's context instead of the stored inflater.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_collect_alltext, parent, false);
        return new TextViewHolder(view);
    }

    /**
     * A null title skips the highlighting, which the holders use when they hide an empty title.
     */
    private void applyTextViews(NewsListBean bean, TextView topImgTag, TextView time, TextView title) {
        if (title != null) {
            highlightTitle(title, bean.title, bean);
        }
        // The top-image tag is hidden for every item in this list.
        topImgTag.setVisibility(View.GONE);
        time.setText(TimeFormatUtils.formatRelativeDate(bean.date));
    }

    /**
     * Only holders created after this call get the listener, because it is attached in their
     * constructors.
     */
    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 视频的ViewHolder
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView topImgTag;
        public TextView time;
        public ImageView coverImage;
        public TextView duration;
        public LinearLayout rootLayout;

        public VideoViewHolder(View v) {
            super(v);
            this.title = (TextView) v.findViewById(R.id.news_item_title_tv);
            this.topImgTag = (TextView) v.findViewById(R.id.news_top_img_tv);
            this.time = (TextView) v.findViewById(R.id.news_time_tv);
            this.coverImage = v.findViewById(R.id.video_picture_iv);
            this.duration = v.findViewById(R.id.video_time_tv);
            this.rootLayout = v.findViewById(R.id.news_item_root_layout);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }

        /**
         * Takes the cover from the first image and the duration from the parsed video parameters.
         * The duration is cleared when parsing returns null, so a recycled view does not show the
         * previous item's value.
         */
        private void bindVideo(NewsListBean bean) {
            applyTextViews(bean, topImgTag, time, title);
            rootLayout.setTag(bean);

            if (bean.image != null && bean.image.length > 0) {
                imageLoader.loadImageAdaptive(coverImage, bean.image[0]);
            }
            ForumVideoParameterEntity entity = ForumUtils.parseVideoParameters(bean.video);
            if (entity != null) {
                DateUtils.formatDuration(entity.getVideoTime());
                duration.setText(DateUtils.formatDuration(entity.getVideoTime()));
            } else {
                duration.setText(null);
            }

        }
    }

    // 图集多图的ViewHolder
    public class AtlasGridViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView topImgTag;
        public TextView time;
        public IGridView gridView;
        public LinearLayout rootLayout;
        /**
         * Replaced with a new adapter on every bind.
         */
        public NewsAtlasPictureAdapter atlasAdapter;

        public AtlasGridViewHolder(View v) {
            super(v);
            this.title = v.findViewById(R.id.news_item_title_tv);
            this.gridView = v.findViewById(R.id.news_grid_view);
            this.topImgTag = v.findViewById(R.id.news_top_img_tv);
            this.time = v.findViewById(R.id.news_time_tv);
            this.rootLayout = v.findViewById(R.id.news_item_root_layout);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }

        public void bind(NewsListBean bean) {
            applyTextViews(bean, topImgTag, time, title);
            rootLayout.setTag(bean);

            // 显示集锦图片或者视频(集锦多图)
            if (bean.image != null && bean.image.length > 1) {
                gridView.setNumColumns(3);
                gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(context, 10));
            } else {
                gridView.setNumColumns(1);
            }
            // Passes true where the three-image holder passes false.
            atlasAdapter = new NewsAtlasPictureAdapter(context, bean, true);
            gridView.setAdapter(atlasAdapter);
            // Tapping any cell opens the photo activity for the whole bean; the tapped position is
            // not used.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 启动图片列表
                    NewsAtlasPhotoActivity.launchWithBean(context, bean);
                }
            });
        }
    }

    // 图集三图的ViewHolder
    public class AtlasViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView topImgTag;
        public TextView time;
        public IGridView gridView;
        public LinearLayout rootLayout;
        public NewsAtlasPictureAdapter atlasAdapter;

        public AtlasViewHolder(View v) {
            super(v);
            this.title = v.findViewById(R.id.news_item_title_tv);
            this.gridView = v.findViewById(R.id.news_grid_view);
            this.topImgTag = v.findViewById(R.id.news_top_img_tv);
            this.time = v.findViewById(R.id.news_time_tv);
            this.rootLayout = v.findViewById(R.id.news_item_root_layout);
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(context, 5));
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }

        public void bind(NewsListBean bean) {
            applyTextViews(bean, topImgTag, time, title);
            rootLayout.setTag(bean);

            // 显示集锦图片或者视频(集锦图片)
            // 三图的布局可以不判断
            atlasAdapter = new NewsAtlasPictureAdapter(context, bean, false);
            gridView.setAdapter(atlasAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping any image opens the details screen for the bean with mode 1,
                    // ignoring which image was tapped.
                    NewsDetailsActivity.startWithBean(context, 1, bean);
                }
            });
        }
    }

    // 图集图片(集数)布局的ViewHolder
    public class EpisodePictureViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView topImgTag;
        public TextView time;
        public TextView typeTag;
        public ImageView picture;
        public LinearLayout rootLayout;

        public EpisodePictureViewHolder(View v) {
            super(v);
            this.picture = v.findViewById(R.id.news_episode_picture_iv);
            this.title = v.findViewById(R.id.news_episode_title_tv);
            this.rootLayout = v.findViewById(R.id.news_item_root_layout);
            this.topImgTag = v.findViewById(R.id.news_top_img_tv);
            this.time = v.findViewById(R.id.news_time_tv);
            this.typeTag = v.findViewById(R.id.news_img_type_tv);

            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }

        private void bindData(NewsListBean bean) {
            // An empty title hides the title view and skips the highlighting; otherwise the view
            // is shown again, since a recycled holder may have hidden it.
            if (TextTimeUtils.isEmptyOrNull(bean.title)) {
                this.title.setVisibility(View.GONE);
                applyTextViews(bean, topImgTag, time, null);
            } else {
                applyTextViews(bean, topImgTag, time, title);
                this.title.setVisibility(View.VISIBLE);
            }

            if (bean.image != null && bean.image.length > 0) {
                // Reads a pair of dimensions from the image name; it can return null, in which
                // case no long-image badge is shown.
                IntPair imageInfo = BitmapUtils2.parseImageSizeFromName(bean.image[0]);
                // The GIF check runs first, so a GIF never gets the long-image badge.
                if (GifUtils.isGif(bean.image[0])) {
                    typeTag.setBackground(context.getResources().getDrawable(R.drawable.news_gif_shape));
                    typeTag.setText("动图");
                    typeTag.setVisibility(View.VISIBLE);
                } else if (imageInfo != null) {
                    // Either dimension at least 2.5 times the other counts as a long image. For
                    // example, 400 and 1000 give 400 × 2.5 = 1000 ≤ 1000, so the badge shows; 400
                    // and 900 meet neither test, so it is hidden.
                    if ((imageInfo.getFirst() * 2.5 <= imageInfo.getSecond()) ||
                            (imageInfo.getSecond() * 2.5 <= imageInfo.getFirst())) {
                        typeTag.setBackground(context.getResources().getDrawable(R.drawable.news_atlas_shape));
                        typeTag.setVisibility(View.VISIBLE);
                        typeTag.setText("长图");
                    } else {
                        typeTag.setVisibility(View.GONE);
                    }
                } else {
                    typeTag.setVisibility(View.GONE);
                }

                // Fallback width when no computed size is available: screen width minus 20 dp.
                int bitmapWidth = NavigationBarUtils.getScreenWidth(context) -
                        NavigationBarUtils.dpToPx(context, 20);
                IntPair intPair = BitmapUtils2.calcImageSize(bean.image[0], context);

                // A computed size with both parts positive sets the view's width and height;
                // otherwise the height wraps the content and the width uses the fallback.
                if (intPair != null && intPair.getSecond() > 0 && intPair.getFirst() > 0) {
                    picture.getLayoutParams().width = intPair.getFirst();
                    picture.getLayoutParams().height = intPair.getSecond();
                } else {
                    picture.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    picture.getLayoutParams().width = bitmapWidth;
                }

                // Loads at the same computed size when it is valid, so the bitmap matches the view
                // bounds; otherwise the image is loaded adaptively.
                if (intPair != null && intPair.getSecond() > 0 && intPair.getFirst() > 0) {
                    imageLoader.loadImageSized(picture, bean.image[0], intPair.getFirst(),
                            intPair.getSecond());
                } else {
                    imageLoader.loadImageAdaptive(picture, bean.image[0]);
                }
            }
            // Tagged last so the click listener receives this bean.
            rootLayout.setTag(bean);
        }
    }

    // 图集视频布局的ViewHolder
    public class VideoLayoutViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public TextView topImgTag;
        public LinearLayout rootLayout;
        public ImageView coverImage;
        public TextView duration;

        public VideoLayoutViewHolder(View v) {
            super(v);
            this.title = v.findViewById(R.id.news_item_title_tv);
            this.rootLayout = v.findViewById(R.id.news_item_root_layout);
            this.topImgTag = v.findViewById(R.id.news_top_img_tv);
            this.time = v.findViewById(R.id.news_time_tv);
            this.duration = v.findViewById(R.id.video_time_tv);
            this.coverImage = v.findViewById(R.id.video_picture_iv);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }

            // The thumbnail takes a third of the screen width after 30 dp of margins, with height
            // two thirds of that width. For example, 990 px left after margins gives 330 by 220.
            double bitmapWidth = (NavigationBarUtils.getScreenWidth(context) -
                    NavigationBarUtils.dpToPx(context, 30)) / 3;
            coverImage.getLayoutParams().width = (int) bitmapWidth;
            coverImage.getLayoutParams().height = (int) (2 * bitmapWidth / 3);
        }

        private void bindData(NewsListBean bean) {
            if (TextTimeUtils.isEmptyOrNull(bean.title)) {
                this.title.setVisibility(View.GONE);
                applyTextViews(bean, topImgTag, time, null);
            } else {
                applyTextViews(bean, topImgTag, time, title);
                this.title.setVisibility(View.VISIBLE);
            }

            rootLayout.setTag(bean);
            // A missing or unparseable video clears the duration so a recycled view does not show
            // a stale value.
            ForumVideoParameterEntity entity = ForumUtils.parseVideoParameters(bean.video);
            if (entity != null) {
                duration.setText(DateUtils.formatDuration(entity.getVideoTime()));
            } else {
                duration.setText(null);
            }

            // Only the first image is used as the cover.
            if (bean.image != null && bean.image.length > 0) {
                imageLoader.loadImageAdaptive(coverImage, bean.image[0]);
            }
        }
    }


    // 普通布局的ViewHolder
    public class PictureRightViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView topImgTag;
        public TextView time;
        public ImageView picture;
        public LinearLayout rootLayout;

        public PictureRightViewHolder(View v) {
            super(v);
            this.rootLayout = v.findViewById(R.id.news_item_root_layout);
            this.picture = v.findViewById(R.id.news_item_picture_iv);
            this.title = v.findViewById(R.id.news_item_title_tv);
            this.topImgTag = v.findViewById(R.id.news_top_img_tv);
            this.time = v.findViewById(R.id.news_time_tv);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }

            // Uses the same thumbnail sizing as the video holder: a third of the screen width
            // minus 30 dp, at a 3:2 width-to-height ratio.
            double bitmapWidth = (NavigationBarUtils.getScreenWidth(context) -
                    NavigationBarUtils.dpToPx(context, 30)) / 3;
            picture.getLayoutParams().width = (int) bitmapWidth;
            picture.getLayoutParams().height = (int) (2 * bitmapWidth / 3);
        }

        public void bind(NewsListBean bean) {
            applyTextViews(bean, topImgTag, time, title);
            rootLayout.setTag(bean);

            // Items without images skip loading and show no new thumbnail.
            if (bean.image != null && bean.image.length > 0) {
                imageLoader.loadImageAdaptive(picture, bean.image[0]);
            }
        }
    }

    // 普通文本的ViewHolder
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView topImgTag;
        public TextView time;
        public LinearLayout rootLayout;

        public TextViewHolder(View v) {
            super(v);
            this.title = v.findViewById(R.id.news_item_title_tv);
            this.topImgTag = v.findViewById(R.id.news_top_img_tv);
            this.time = v.findViewById(R.id.news_time_tv);
            this.rootLayout = v.findViewById(R.id.news_item_root_layout);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }

        public void bind(NewsListBean bean) {
            applyTextViews(bean, topImgTag, time, title);
            // The tag lets the shared click listener find the bean even for text-only items.
            rootLayout.setTag(bean);
        }
    }

}
