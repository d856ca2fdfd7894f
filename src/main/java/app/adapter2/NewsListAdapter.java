/*
 * Feeds a ListView with news rows of five kinds chosen from each item's numeric type: video
 * player, picture atlas, image grid, picture on the right, and text only. getView reuses a
 * recycled row only when its tag holds the holder class for the required kind; otherwise it
 * inflates that kind's layout and stores a new holder as the tag. It then calls the holder's bind
 * method. Every bind looks up read state in NewsReadHistoryDB by item id, and it tags the root row
 * with its position and its title view. The shared clickListener reads those tags to open the
 * matching screen and turn the title to the read colour at once.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.player.AbstractVideoStateListener;
import app.util.ForumUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import app.video.VideoPlayerConfig;
import bf.g_2;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.data.database.NewsReadHistoryDB;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsReadDBBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.view.IGridView;
import news.adapter.NewsAtlasPictureAdapter;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    public Context context;
    public List<NewsListBean> items;
    public LayoutInflater inflater;
    /**
     * One image loader instance serves the cover of video rows and the thumbnail of picture rows.
     */
    public ImageLoader appSettings = ImageLoader.getInstance();

    /**
     * These hold the most recently created or reused holder of each kind. getView assigns the one
     * for the current row right before binding it, so they only describe the current row while
     * getView is running.
     */
    public VideoViewHolder videoHolder;
    public AtlasViewHolder atlasHolder;
    public GridViewHolder gridHolder;
    public PictureViewHolder pictureHolder;
    public TextViewHolder textHolder;

    public NewsListAdapter(Context context, List<NewsListBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Maps item.type to a row kind: 3 gives 1 (video), 2 gives 2 (atlas), 1 gives 3 (grid), 0
     * gives 4 (picture on the right), and any other value gives 5 (text). For example, an item of
     * type 7 is shown as plain text. getView uses these same numbers to match recycled holders.
     */
    @Override
    public int getItemViewType(int position) {
        if (((NewsListBean) getItem(position)).type == 3) {
            return 1;
        } else if (((NewsListBean) getItem(position)).type == 2) {
            return 2;
        } else if (((NewsListBean) getItem(position)).type == 0) {
            return 4;
        } else if (((NewsListBean) getItem(position)).type == 1) {
            return 3;
        } else {
            return 5;
        }
    }

    public void setItems(List<NewsListBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a position below getCount; the list itself is not checked for null here.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // 判断 view 是否复用
        boolean canReuse = false;
        // A recycled view may come from another row kind. Its tag's holder class is translated
        // into the numbers getItemViewType returns, or -1 for a missing or unknown tag, and the
        // view is reused only on an exact match. Atlas and grid rows share one layout, so only the
        // holder class tells them apart.
        if (convertView != null) {
            int holderType = -1;
            if (convertView.getTag() instanceof VideoViewHolder) {
                holderType = 1;
            } else if (convertView.getTag() instanceof AtlasViewHolder) {
                holderType = 2;
            } else if (convertView.getTag() instanceof GridViewHolder) {
                holderType = 3;
            } else if (convertView.getTag() instanceof PictureViewHolder) {
                holderType = 4;
            } else if (convertView.getTag() instanceof TextViewHolder) {
                holderType = 5;
            }
            if (holderType == type) {
                canReuse = true;
            }
        }
        if (!canReuse) {
            // Each new row stores its holder as the view tag, so a later getView can recognise the
            // row and reuse it without new findViewById lookups.
            if (type == 1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_modular_news_item_video_layout, parent, false);
                videoHolder = new VideoViewHolder(convertView);
                convertView.setTag(videoHolder);
            } else if (type == 2) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_modular_news_item_atlas_layout, parent, false);
                atlasHolder = new AtlasViewHolder(convertView);
                convertView.setTag(atlasHolder);
            } else if (type == 3) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_modular_news_item_atlas_layout, parent, false);
                gridHolder = new GridViewHolder(convertView);
                convertView.setTag(gridHolder);
            } else if (type == 4) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_modular_news_item_picture_right, parent, false);
                pictureHolder = new PictureViewHolder(convertView);
                convertView.setTag(pictureHolder);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_modular_news_item_all_text, parent, false);
                textHolder = new TextViewHolder(convertView);
                convertView.setTag(textHolder);
            }
        } else {
            // The match check above guarantees the tag's class, so each cast picks up the stored
            // holder for this kind.
            if (type == 1) {
                videoHolder = (VideoViewHolder) convertView.getTag();
            } else if (type == 2) {
                atlasHolder = (AtlasViewHolder) convertView.getTag();
            } else if (type == 3) {
                gridHolder = (GridViewHolder) convertView.getTag();
            } else if (type == 4) {
                pictureHolder = (PictureViewHolder) convertView.getTag();
            } else {
                if (convertView.getTag() instanceof TextViewHolder) {
                    textHolder = (TextViewHolder) convertView.getTag();
                }
            }
        }

        NewsListBean item = (NewsListBean) getItem(position);
        // Binding happens only after the field for this kind points at this row's holder, so each
        // call fills the views of the row being returned.
        if (type == 1) {
            videoHolder.bindVideoContent(item, position);
        } else if (type == 2) {
            atlasHolder.bindAtlas(item, position);
        } else if (type == 3) {
            gridHolder.bindGrid(item, position);
        } else if (type == 4) {
            pictureHolder.bindPicture(item, position);
        } else {
            textHolder.bindText(item, position);
        }

        return convertView;
    }

    /**
     * Shared by the root row of every holder. The position comes from the row's plain tag, and the
     * tag stored under the row's own id holds its title view. Types 5, 4 and 3 open
     * NewsDetailsActivity with that same number, type 2 opens NewsAtlasPhotoActivity, and any
     * other type opens details with 1. The title is then set to base_txt_three_color, the same
     * colour the bind methods use for items found in the read history.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // A view without an Integer tag has not been bound yet, so the tap is ignored.
            if (v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                NewsListBean item = items.get(position);
                if (item.type == 5) {
                    NewsDetailsActivity.startWithBean(context, 5, item);
                } else if (item.type == 4) {
                    NewsDetailsActivity.startWithBean(context, 4, item);
                } else if (item.type == 3) {
                    NewsDetailsActivity.startWithBean(context, 3, item);
                } else if (item.type == 2) { // 图集类型跳转
                    NewsAtlasPhotoActivity.launchWithBean(context, item);
                } else {
                    NewsDetailsActivity.startWithBean(context, 1, item);  // 默认类型跳转
                }

                // 已读逻辑处理
                if (null != v.getTag(v.getId()) && v.getTag(v.getId()) instanceof TextView) {
                    TextView titleTV = (TextView) v.getTag(v.getId());
                    titleTV.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                }
            }
        }
    };

    /**
     * 视频项
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView titleView, topView, timeView;
        public StandardGSYVideoPlayer player;
        public g_2 fullscreenListener;
        /**
         * Rebuilt on every bind with this item's video settings.
         */
        public VideoPlayerConfig videoOption;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            topView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            player = itemView.findViewById(R.id.submenuarrow);

            if (null != clickListener) {
                rootLayout.setOnClickListener(clickListener);
            }

            // The player spans the screen width minus a 20 dp margin, at a 15:8 ratio. For
            // example, a 1080 px screen with a 60 px margin gives 1020 px, and 1020 * 8 / 15 = 544
            // px high. It is sized once here because the size does not depend on the item.
            double screenWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20);
            player.getLayoutParams().width = (int) screenWidth;
            player.getLayoutParams().height = (int) (screenWidth * 8 / 15);
        }

        /**
         * Styles title, top badge and time like the other holders, then builds a fresh cover view
         * and VideoPlayerConfig for this item and applies them to the player. A recycled player
         * therefore receives this item's URL, title and cover.
         */
        private void bindVideoContent(NewsListBean item, final int position) {
            rootLayout.setTag(position);
            rootLayout.setTag(rootLayout.getId(), titleView);
            // 已读处理
            if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(item.id))) {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
            titleView.setText(item.title);
            // 置顶
            if (item.isTop == 1) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            // 时间逻辑处理
            if (topView.getVisibility() == View.VISIBLE) {
                // The " | " separator is added only while the top badge is visible, so the date
                // follows the badge. Without the badge the date stands alone.
                timeView.setText(" | " + TimeFormatUtils.formatRelativeDate(item.date));
            } else {
                timeView.setText(TimeFormatUtils.formatRelativeDate(item.date));
            }
            // title是否为空
            if (!TextTimeUtils.isEmptyOrNull(item.title)) {
                titleView.setText(item.title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // A new cover is inflated on each bind without being attached (attachToRoot is false).
            // It is handed to the player as its thumbnail further down.
            View coverView = LayoutInflater.from(context).inflate(R.layout.news_video_list_item_cover, rootLayout, false);
            if (coverView.getParent() != null) {
                ViewGroup parent = (ViewGroup) coverView.getParent();
                parent.removeView(coverView);
            }
            // Only the first image serves as the cover, and it is loaded only when the array holds
            // at least one entry.
            if (item.image != null && item.image.length > 0) {
                appSettings.loadImageAdaptive((ImageView) coverView.findViewById(R.id.surface_iv), item.image[0]);
            }
            // The duration label is filled only when the video string parses into parameters;
            // otherwise it keeps the layout's own text.
            ForumVideoParameterEntity parameters = ForumUtils.parseVideoParameters(item.video);
            TextView timeTV = coverView.findViewById(R.id.time_tv);
            if (null != parameters) {
                timeTV.setText(DateUtils.formatDuration(parameters.getVideoTime()));
            }

            videoOption = new VideoPlayerConfig();
            videoOption.withThumbImageView(coverView);
            videoOption.withThumbPlay(true);
            videoOption.withUrl(item.video);
            videoOption.withTitle(item.title);
            videoOption.withCache(true);
            videoOption.withRotateViewAuto(true);
            videoOption.withLockLand(true);
            videoOption.withRenderPath(false);
            videoOption.withTouchWidget(false);
            videoOption.withRotateWithSystem(true);
            videoOption.withShowFullAnimation(false);
            videoOption.withNeedLockFull(true);
            videoOption.withPlayPosition(position);
            // On entering fullscreen, the player title is shown from the first extra argument,
            // which is cast to String. Leaving fullscreen hides it again, matching the hidden
            // title of the inline row.
            videoOption.withVideoAllCallBack(new AbstractVideoStateListener() {
                @Override
                public void onEnterFullscreen(String s, Object... objects) {
                    super.onEnterFullscreen(s, objects);
                    player.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                    player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }

                @Override
                public void onQuitFullscreen(String s, Object... objects) {
                    super.onQuitFullscreen(s, objects);
                    player.getCurrentPlayer().getTitleTextView().setVisibility(View.GONE);
                }
            });
            // The back button and the player title are hidden for the inline list row before the
            // config is applied.
            player.getBackButton().setVisibility(View.GONE);
            player.getTitleTextView().setVisibility(View.GONE);
            videoOption.applyToStandardPlayer(player);
            player.setThumbImageView(coverView);
            // Tapping fullscreen calls fullscreenListener.o() first when a listener is set, then
            // calls player.T0 with the context in every case.
            player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fullscreenListener != null) {
                        fullscreenListener.o();
                    }
                    player.T0(context, false, true);
                }
            });
        }
    }

    /**
     * 图集项
     */
    public class AtlasViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView titleView, topView, timeView;
        public IGridView gridView;
        public NewsAtlasPictureAdapter adapter;

        public AtlasViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            gridView = itemView.findViewById(R.id.news_grid_view);
            topView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);

            if (null != clickListener) {
                rootLayout.setOnClickListener(clickListener);
            }
        }

        /**
         * The position and title tags are written first so that clickListener can find this item.
         * The rest mirrors the other holders, plus an image grid.
         */
        public void bindAtlas(final NewsListBean item, final int position) {
            rootLayout.setTag(position);
            rootLayout.setTag(rootLayout.getId(), titleView);
            // 已读逻辑处理
            if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(item.id))) {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
            titleView.setText(item.title);
            // 置顶逻辑
            if (item.isTop == 1) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            // 布局列数处理
            if (item.image != null && item.image.length > 1) {
                gridView.setNumColumns(3);
                gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(context, 10));
            } else {
                gridView.setNumColumns(1);
            }
            // A new picture adapter is created on each bind, so a recycled grid shows the current
            // item's images. A tap on any cell opens the atlas screen for the whole item, whatever
            // the cell index.
            adapter = new NewsAtlasPictureAdapter(context, item, true, 1);
            gridView.setAdapter(adapter);
            // 点击事件
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsAtlasPhotoActivity.launchWithBean(context, item);
                }
            });
            // 时间逻辑处理
            if (topView.getVisibility() == View.VISIBLE) {
                timeView.setText(" | " + TimeFormatUtils.formatRelativeDate(item.date));
            } else {
                timeView.setText(TimeFormatUtils.formatRelativeDate(item.date));
            }
        }
    }

    /**
     * Grid项
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView titleView, topView, timeView;
        public IGridView gridView;
        public NewsAtlasPictureAdapter adapter;

        /**
         * Uses the same layout as the atlas row, but the three columns and 5 dp spacing are fixed
         * once here instead of on each bind.
         */
        public GridViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            gridView = itemView.findViewById(R.id.news_grid_view);
            topView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(context, 5));

            if (null != clickListener) {
                rootLayout.setOnClickListener(clickListener);
            }
        }

        public void bindGrid(final NewsListBean item, final int position) {
            // 已读处理
            if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(item.id))) {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
            titleView.setText(item.title);
            // 置顶
            if (item.isTop == 1) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            // 时间逻辑处理
            if (topView.getVisibility() == View.VISIBLE) {
                timeView.setText(" | " + TimeFormatUtils.formatRelativeDate(item.date));
            } else {
                timeView.setText(TimeFormatUtils.formatRelativeDate(item.date));
            }

            // Any cell tap opens NewsDetailsActivity with type 1 for this item, the same target
            // clickListener picks for a type 1 item.
            adapter = new NewsAtlasPictureAdapter(context, item, false, 1);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsDetailsActivity.startWithBean(context, 1, item);
                }
            });
            // The tags are written after the content. The order does not matter, because
            // clickListener reads them only when the row is tapped.
            rootLayout.setTag(position);
            rootLayout.setTag(rootLayout.getId(), titleView);
        }
    }

    /**
     * 图片右侧项
     */
    public class PictureViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView pictureView;
        public TextView titleView, topView, timeView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            pictureView = itemView.findViewById(R.id.news_item_picture_iv);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            topView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);

            if (null != clickListener) {
                rootLayout.setOnClickListener(clickListener);
            }

            // The thumbnail is a third of the screen width minus 30 dp, and its height is two
            // thirds of that. The division by 3 is done on ints before widening, so a 1000 px
            // screen with a 90 px margin gives 910 / 3 = 303 px wide and 303 * 2 / 3 = 202 px
            // high.
            int imageSideDimension = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 30);
            double imageWithDimension = imageSideDimension / 3;
            pictureView.getLayoutParams().width = (int) imageWithDimension;
            pictureView.getLayoutParams().height = (int) (imageWithDimension * 2 / 3);

        }

        public void bindPicture(NewsListBean item, int position) {
            // Only the first image is shown, and it is loaded only when the array holds at least
            // one entry.
            if (item.image != null && item.image.length > 0) {
                appSettings.loadImageAdaptive(pictureView, item.image[0]);
            }
            // 已读处理
            if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(item.id))) {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
            titleView.setText(item.title);
            // 置顶
            if (item.isTop == 1) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            // 时间逻辑处理
            if (topView.getVisibility() == View.VISIBLE) {
                timeView.setText(" | " + TimeFormatUtils.formatRelativeDate(item.date));
            } else {
                timeView.setText(TimeFormatUtils.formatRelativeDate(item.date));
            }
            rootLayout.setTag(position);
            rootLayout.setTag(rootLayout.getId(), titleView);
        }
    }

    /**
     * 文字项
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView titleView, topView, timeView;

        public TextViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_item_title_tv);
            topView = itemView.findViewById(R.id.news_top_img_tv);
            timeView = itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);

            if (null != clickListener) {
                rootLayout.setOnClickListener(clickListener);
            }
        }

        public void bindText(NewsListBean item, int position) {
            // Text rows get the same read colour, top badge and time handling as the other kinds,
            // with no image.
            if (NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(item.id))) {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
            titleView.setText(item.title);
            if (item.isTop == 1) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            // 时间逻辑处理
            if (topView.getVisibility() == View.VISIBLE) {
                timeView.setText(" | " + TimeFormatUtils.formatRelativeDate(item.date));
            } else {
                timeView.setText(TimeFormatUtils.formatRelativeDate(item.date));
            }
            rootLayout.setTag(position);
            rootLayout.setTag(rootLayout.getId(), titleView);
        }
    }
}
