package app.adapter2;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoDetailActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoMainActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.IGridView;

import app.decor.HeaderAdapter;
import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;
import app.image.IntPair;
import app.image2.ImageLoader;
import news.adapter.NewsAtlasPictureAdapter;
import app.search.RecommendSearchResultFragment;
import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.BitmapUtils2;
import app.util.ForumUtils;
import app.util.GifUtils;

/**
 * Adapter with view holders for yellow-page shops, phone info entries and several news layouts.
 * The holders are inner classes so they can use the adapter's context, keyword and
 * itemClickListener.
 */
public class ForumListAdapter extends RecyclerView.Adapter implements HeaderAdapter {


    public CenteredImageSpan digestIcon2;
    public RecommendSearchResultFragment.OnTypeSelectedListener callback;

    public int flagWidth;


    public CenteredImageSpan nameSpan;
    public CenteredImageSpan digestSpan;
    public CenteredImageSpan businessAllSpan;

    public LayoutInflater inflater;

    /**
     * Highlighted in shop names and phone numbers. It is final, so a different search term needs a
     * new adapter.
     */
    public final String keyword;

    /**
     * Holders attach this listener in their constructors, so it must be assigned before any news
     * holder is created. Replacing it later does not reach holders that already exist.
     */
    public View.OnClickListener itemClickListener;


    public class AdminItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ForumBBsListBean bean = (ForumBBsListBean) v.getTag();
            // All four admin item ids lead to the same getNoneListener call.
            int viewId = v.getId();
            if (viewId == R.id.admin_item1_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            } else if (viewId == R.id.admin_item2_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);

            } else if (viewId == R.id.admin_item3_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            } else if (viewId == R.id.admin_item4_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            }
        }
    }


    public class YellowPageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView logoImage;
        public TextView distanceText;
        public View distanceLayout;
        public TextView nameText;
        public TextView phoneText;
        public TextView phone2Text;
        public LinearLayout callLayout;
        public TextView deleteText;
        public TextView viewCountText;
        public View dividerLine;

        public TextView addressText;
        public LinearLayout parentLayout;


        public YellowPageViewHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.head_img);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            distanceLayout = itemView.findViewById(R.id.distance_cv);
            nameText = (TextView) itemView.findViewById(R.id.item_name_tv);
            phoneText = (TextView) itemView.findViewById(R.id.item_phone_tv);
            callLayout = (LinearLayout) itemView.findViewById(R.id.call_layout);
            deleteText = (TextView) itemView.findViewById(R.id.delete_tv);
            addressText = (TextView) itemView.findViewById(R.id.item_address_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            parentLayout.setOnClickListener(this);
            phone2Text = (TextView) itemView.findViewById(R.id.item_phone2_tv);
            viewCountText = (TextView) itemView.findViewById(R.id.view_count_tv);
            dividerLine = itemView.findViewById(R.id.view_line);
            callLayout.setOnClickListener(this);
        }

        public void bindYellowPage(YellowPageBean540 bean) {
            // The delete view is always hidden in this list.
            deleteText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the distance area's space in the layout.
            distanceLayout.setVisibility(View.INVISIBLE);

            ImageLoader.getInstance().loadImageAdaptive(logoImage, bean.getLogo_pic());
            nameText.setText(ForumListAdapter.highlightKeyword(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getShop_name()));

            // Both branches set the visibility of phone2Text and dividerLine because holders are
            // recycled. Without the GONE branch, a row with one number could keep the previous
            // row's second number.
            if (!TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                phone2Text.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                phone2Text.setText(ForumListAdapter.highlightKeyword(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone1()));
                phoneText.setText(ForumListAdapter.highlightKeyword(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone()));
            } else {
                phoneText.setText(ForumListAdapter.highlightKeyword(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone()));
                phone2Text.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
            // The click count is shortened by formatTenThousands and followed by the views suffix.
            viewCountText.setText(ForumUtils.formatTenThousands(bean.getClick_count()) + "次浏览");

            callLayout.setTag(bean);
            addressText.setText(bean.getAddress());
            parentLayout.setTag(bean);
        }


        @Override
        public void onClick(View view) {
            // Both the call button and the row use this holder as their listener and are told
            // apart by view id. Any id other than call_layout opens the shop detail. Both views
            // must carry the bean as their tag, which bindYellowPage sets.
            if (view.getId() == R.id.call_layout) {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();

                // PhoneCallDialog2 is used when either number is empty. CallPhoneDialog is used
                // only when both numbers are present.
                if (TextTimeUtils.isEmptyOrNull(bean.getTelephone()) || TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                    // The adapter's context must be a BaseActivity. The cast throws
                    // ClassCastException for any other context.
                    new PhoneCallDialog2((BaseActivity) ForumListAdapter.getContext(ForumListAdapter.this), bean, 0, 0).show();
                } else {
                    new CallPhoneDialog((BaseActivity) ForumListAdapter.getContext(ForumListAdapter.this), bean, 0, 0).show();
                }
            } else {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();
                Intent intent = new Intent(ForumListAdapter.getContext(ForumListAdapter.this), YellowPageDetailActivity.class);
                // The shop id is passed as a String extra built by concatenation, so the detail
                // activity has to read it as a string, not an int.
                intent.putExtra("shop_id", "" + bean.getShopid());
                ForumListAdapter.getContext(ForumListAdapter.this).startActivity(intent);
            }
        }
    }

    /**
     * 黄页
     */
    public class PhoneInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView logoImage;
        public TextView distanceText;
        public View distanceLayout;
        public TextView nameText;

        public TextView viewCountText;
        public TextView phoneText;
        public TextView phone2Text;
        public LinearLayout callLayout;
        public TextView deleteText;
        public View dividerLine;

        public TextView addressText;
        public LinearLayout parentLayout;
        public LinearLayout phoneLayout;
        //描述
        public TextView descText;
        //跳转标题
        public TextView toText;


        public PhoneInfoViewHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.head_img);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            distanceLayout = itemView.findViewById(R.id.distance_cv);
            nameText = (TextView) itemView.findViewById(R.id.item_name_tv);
            phoneText = (TextView) itemView.findViewById(R.id.item_phone_tv);
            callLayout = (LinearLayout) itemView.findViewById(R.id.call_layout);
            deleteText = (TextView) itemView.findViewById(R.id.delete_tv);
            addressText = (TextView) itemView.findViewById(R.id.item_address_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            parentLayout.setOnClickListener(this);

            phone2Text = (TextView) itemView.findViewById(R.id.item_phone2_tv);
            viewCountText = (TextView) itemView.findViewById(R.id.view_count_tv);
            dividerLine = itemView.findViewById(R.id.view_line);
            phoneLayout = (LinearLayout) itemView.findViewById(R.id.phone_layout);

            descText = (TextView) itemView.findViewById(R.id.item_desc_tv);
            toText = (TextView) itemView.findViewById(R.id.item_to_tv);
            callLayout.setOnClickListener(this);
        }

        public void bindPhoneInfo(YellowPageBean540 bean) {
            deleteText.setVisibility(View.GONE);
            distanceLayout.setVisibility(View.INVISIBLE);

            ImageLoader.getInstance().loadImageAdaptive(logoImage, bean.getLogo_pic());
            nameText.setText(ForumListAdapter.highlightKeyword(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getShop_name()));
            // A non-negative subId shows the shop layout, and a click opens
            // PhoneInfoDetailActivity. A negative subId shows only the description and link text,
            // and a click opens PhoneInfoMainActivity with the bean's id.
            if (bean.getSubId() >= 0) {
                distanceText.setVisibility(View.VISIBLE);
                viewCountText.setVisibility(View.VISIBLE);
                descText.setVisibility(View.GONE);
                toText.setVisibility(View.GONE);
                // A telFlag of 0 hides the phone row and makes the call button INVISIBLE. The
                // button keeps its space but can neither be seen nor tapped.
                if (bean.getTelFlag() == 0) {
                    phoneLayout.setVisibility(View.GONE);
                    callLayout.setVisibility(View.INVISIBLE);
                } else {
                    phoneLayout.setVisibility(View.VISIBLE);
                    callLayout.setVisibility(View.VISIBLE);
                }

                if (!TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                    phone2Text.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                    phone2Text.setText(ForumListAdapter.highlightKeyword(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone1()));
                    phoneText.setText(ForumListAdapter.highlightKeyword(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone()));
                } else {
                    phoneText.setText(ForumListAdapter.highlightKeyword(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone()));
                    phone2Text.setVisibility(View.GONE);
                    dividerLine.setVisibility(View.GONE);
                }
                viewCountText.setText(ForumUtils.formatTenThousands(bean.getClick_count()) + "次浏览");

                callLayout.setTag(bean);
                addressText.setText(bean.getAddress());
            } else {
                addressText.setVisibility(View.GONE);
                distanceText.setVisibility(View.GONE);
                callLayout.setVisibility(View.GONE);
                viewCountText.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                descText.setVisibility(View.VISIBLE);
                toText.setVisibility(View.VISIBLE);
                descText.setText(bean.getDescription());
            }

            parentLayout.setTag(bean);
        }


        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.call_layout) {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();

                // Same dialog rule as the yellow page holder, but the dialogs get 1 and the bean's
                // subId instead of 0, 0.
                if (TextTimeUtils.isEmptyOrNull(bean.getTelephone()) || TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                    new PhoneCallDialog2((BaseActivity) ForumListAdapter.getContext(ForumListAdapter.this), bean, 1, bean.getSubId()).show();
                } else {
                    new CallPhoneDialog((BaseActivity) ForumListAdapter.getContext(ForumListAdapter.this), bean, 1, bean.getSubId()).show();
                }
            } else {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();
                if (bean.getSubId() >= 0) {
                    Intent intent = new Intent(ForumListAdapter.getContext(ForumListAdapter.this), PhoneInfoDetailActivity.class);
                    intent.putExtra("shop_id", "" + bean.getShopid());
                    ForumListAdapter.getContext(ForumListAdapter.this).startActivity(intent);
                } else {

                    PhoneInfoMainActivity.launcher(ForumListAdapter.getContext(ForumListAdapter.this), bean.getId());
                }
            }
        }
    }

    /**
     * 新闻 视频的情况
     */
    public class NewsVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView topImgText;
        public TextView timeText;
        public ImageView videoImage;
        public TextView videoTimeText;
        public LinearLayout rootLayout;

        public NewsVideoViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            topImgText = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeText = (TextView) itemView.findViewById(R.id.news_time_tv);
            videoImage = (ImageView) itemView.findViewById(R.id.video_picture_iv);
            videoTimeText = (TextView) itemView.findViewById(R.id.video_time_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            rootLayout.setOnClickListener(itemClickListener);
        }

        public static void bind(NewsVideoViewHolder holder, final NewsListBean bean) {
            holder.bindVideo(bean);
        }

        private void bindVideo(final NewsListBean bean) {

            ForumListAdapter.bindNewsItem(ForumListAdapter.this, bean, topImgText, timeText, titleText);

            // The tag is reset on every bind because the holder is reused for other rows. A stale
            // tag would point at another row's bean.
            rootLayout.setTag(bean);
            // Only the first image is shown. Nothing is loaded when the array is null or empty.
            if (null != bean.image && bean.image.length > 0) {
                ImageLoader.getInstance().loadImageAdaptive(videoImage, bean.image[0]);
            }
            // A null parse result clears the duration, so a recycled row does not show the
            // previous video's length.
            final ForumVideoParameterEntity videoParameterEntity = ForumUtils.parseVideoParameters(bean.video);
            if (null != videoParameterEntity) {
                DateUtils.formatDuration(videoParameterEntity.getVideoTime());
                videoTimeText.setText(DateUtils.formatDuration(videoParameterEntity.getVideoTime()));
            } else {
                videoTimeText.setText(null);
            }
        }
    }

    public class NewsImageGridViewHolder extends RecyclerView.ViewHolder {
        public NewsAtlasPictureAdapter gridAdapter;
        public TextView titleText;
        public IGridView gridView;
        public TextView topImgText;
        public TextView timeText;
        public LinearLayout rootLayout;


        public NewsImageGridViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            gridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            topImgText = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeText = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            rootLayout.setOnClickListener(itemClickListener);
        }

        public void bindAtlas(final NewsListBean bean) {

            ForumListAdapter.bindNewsItem(ForumListAdapter.this, bean, topImgText, timeText, titleText);
            rootLayout.setTag(bean);
            // More than one image gets a 3-column grid with 10dp spacing. Zero or one image uses a
            // single column.
            if (null != bean.image && bean.image.length > 1) {
                gridView.setNumColumns(3);
                gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 10.0F));
            } else {
                gridView.setNumColumns(1);
            }

            // A new picture adapter is created on every bind. Any grid cell click opens the atlas
            // viewer for the whole bean, whatever position was clicked.
            gridAdapter = new NewsAtlasPictureAdapter(ForumListAdapter.getContext(ForumListAdapter.this), bean, true);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsAtlasPhotoActivity.launchWithBean(ForumListAdapter.getContext(ForumListAdapter.this), bean);
                }
            });

        }
    }

    /**
     * 新闻带图片的多张图
     */
    public class NewsGridViewHolder extends RecyclerView.ViewHolder {
        public NewsAtlasPictureAdapter gridAdapter;
        public TextView titleText;
        public IGridView gridView;
        public TextView topImgText;
        public TextView timeText;
        public LinearLayout rootLayout;

        public NewsGridViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            gridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            topImgText = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeText = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            // The column count and 5dp spacing are set once here, since every row of this type
            // uses the same grid shape.
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 5.0F));
            rootLayout.setOnClickListener(itemClickListener);
        }

        public void bindGrid(final NewsListBean bean) {
            ForumListAdapter.bindNewsItem(ForumListAdapter.this, bean, topImgText, timeText, titleText);
            rootLayout.setTag(bean);

            gridAdapter = new NewsAtlasPictureAdapter(ForumListAdapter.getContext(ForumListAdapter.this), bean, false);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Any cell opens the news details screen for the bean. The clicked position is
                    // not used.
                    NewsDetailsActivity.startWithBean(ForumListAdapter.getContext(ForumListAdapter.this), 1, bean);
                }
            });

        }
    }

    /**
     * 新闻只有一张图的情况
     */
    public class NewsPictureViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public ImageView pictureImage;
        public TextView titleText;
        public TextView topImgText;
        public TextView timeText;

        public NewsPictureViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            pictureImage = (ImageView) itemView.findViewById(R.id.news_item_picture_iv);
            titleText = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            topImgText = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeText = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout.setOnClickListener(itemClickListener);
            // one third of the screen width minus 30dp, with a 3:2 aspect ratio
            double width = (NavigationBarUtils.getScreenWidth(ForumListAdapter.getContext(ForumListAdapter.this)) - NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 30.0F)) / 3;
            // The width is computed in int arithmetic and only then widened to double, so the
            // division truncates. For a 1080px screen where 30dp is 90px, (1080 - 90) / 3 gives
            // 330px wide and 2 * 330 / 3 gives 220px high.
            pictureImage.getLayoutParams().width = (int) (width);
            pictureImage.getLayoutParams().height = (int) (2.0 * width / 3.0);
        }

        public void bindPicture(final NewsListBean bean) {
            ForumListAdapter.bindNewsItem(ForumListAdapter.this, bean, topImgText, timeText, titleText);
            rootLayout.setTag(bean);
            if (null != bean.image && bean.image.length > 0) {
                ImageLoader.getInstance().loadImageAdaptive(pictureImage, bean.image[0]);
            }
        }
    }


    public class NewsEpisodeViewHolder extends RecyclerView.ViewHolder {
        public ImageView episodePicture;
        public TextView episodeTitleText;
        public LinearLayout rootLayout;
        public TextView topImgText;
        public TextView timeText;
        public TextView typeText;

        public NewsEpisodeViewHolder(View itemView) {
            super(itemView);
            episodePicture = (ImageView) itemView.findViewById(R.id.news_episode_picture_iv);
            episodeTitleText = (TextView) itemView.findViewById(R.id.news_episode_title_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            topImgText = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeText = (TextView) itemView.findViewById(R.id.news_time_tv);
            typeText = (TextView) itemView.findViewById(R.id.news_img_type_tv);
            rootLayout.setOnClickListener(itemClickListener);
        }

        public static void bind(NewsEpisodeViewHolder holder, final NewsListBean bean) {
            holder.bindEpisode(bean);
        }

        private void bindEpisode(final NewsListBean bean) {
            // A null or empty title hides the title view, and null is passed to bindNewsItem in
            // its place.
            if (TextTimeUtils.isEmptyOrNull(bean.title)) {
                episodeTitleText.setVisibility(View.GONE);
                ForumListAdapter.bindNewsItem(ForumListAdapter.this, bean, topImgText, timeText, null);
            } else {
                ForumListAdapter.bindNewsItem(ForumListAdapter.this, bean, topImgText, timeText, episodeTitleText);
                episodeTitleText.setVisibility(View.VISIBLE);
            }

            if (null != bean.image && bean.image.length > 0) {
                IntPair size = BitmapUtils2.parseImageSizeFromName(bean.image[0]);
                if (GifUtils.isGif(bean.image[0])) {
                    // Context.getDrawable(int) requires API level 21 or later.
                    typeText.setBackground(ForumListAdapter.getContext(ForumListAdapter.this).getDrawable(R.drawable.news_gif_shape));
                    typeText.setText("动图");
                    typeText.setVisibility(View.VISIBLE);
                } else if (null != size && (size.getFirst() * 2.5 <= size.getSecond() || size.getSecond() * 2.5 <= size.getFirst())) {
                    // very tall or very wide pictures are marked as long images
                    typeText.setBackground(ForumListAdapter.getContext(ForumListAdapter.this).getDrawable(R.drawable.news_atlas_shape));
                    typeText.setVisibility(View.VISIBLE);
                    typeText.setText("长图");
                } else {
                    typeText.setVisibility(View.GONE);
                }

                // The widest the picture may be is the screen width minus 20dp. On a 1080px screen
                // where 20dp is 60px, picMax is 1020px.
                int picMax = NavigationBarUtils.getScreenWidth(ForumListAdapter.getContext(ForumListAdapter.this)) - NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 20.0F);
                IntPair imageSize = BitmapUtils2.calcImageSize(bean.image[0], ForumListAdapter.getContext(ForumListAdapter.this));
                if (null == imageSize || imageSize.getSecond() <= 0 || imageSize.getFirst() <= 0) {
                    episodePicture.getLayoutParams().height = (int) (((float) picMax) * imageSize.getSecond() / imageSize.getFirst());
                    episodePicture.getLayoutParams().width = picMax;
                } else {
                    episodePicture.getLayoutParams().width = imageSize.getFirst();
                    episodePicture.getLayoutParams().height = imageSize.getSecond();
                }


                // When the calculated size has two positive sides, the image is requested at
                // exactly the width and height set on the layout params above. The bitmap then
                // matches the view.
                if (null != imageSize && imageSize.getSecond() > 0 && imageSize.getFirst() > 0) {
                    ImageLoader.getInstance().loadImageSized(episodePicture, bean.image[0], imageSize.getFirst(), imageSize.getSecond());
                } else {
                    ImageLoader.getInstance().loadImageSized(episodePicture, bean.image[0], picMax, (int) (((float) picMax) * imageSize.getSecond() / imageSize.getFirst()));
                }

            }

            rootLayout.setTag(bean);


        }
    }


}
