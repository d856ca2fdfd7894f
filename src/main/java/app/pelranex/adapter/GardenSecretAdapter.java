/*
 * Binds a list of GardenLookSecretBean posts into a RecyclerView as text, image or video cards,
 * chosen from each bean's type. getItemViewType maps that type to a view type, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder fills the shared
 * header (avatar, name, sex and age, level) through bindCommon, then the body for that card kind.
 * Two pieces of adapter state change how cards bind: collapsed switches multi-image posts between
 * a cover with a count and a swipeable pager, and currentBean marks the video that starts on its
 * own when bound. moreClickListener and the card's picClickListener are attached only while
 * binding, so setting them later takes effect on the next rebind.
 */
package app.pelranex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.image2.ImageLoader;
import app.player.AbstractVideoStateListener;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.video.VideoPlayerConfig;

import app.callback.CommentCallback;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.pelranex.GardenLookSecretBean;
import com.talsara.wodeshaoyang.videoplayer.video.GardenVideoPlayer;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

public class GardenSecretAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference and may be null, in which case getItemCount reports zero items; changes to
     * the list need a notify call to show.
     */
    private List<GardenLookSecretBean> beans;
    /**
     * These constants equal the raw bean type values they stand for (1 text, 2 image, 3 video).
     * Being final with constant initializers, they can serve as switch case labels in
     * onBindViewHolder.
     */
    private final int textType = 1;
    private final int videoType = 3;

    private final int imageType = 2;
    /**
     * Height in pixels given to each card's centre area, so the content block is as tall as the
     * screen is wide minus 30 dp.
     */
    private int cardHeight;

    private CommentCallback playListener;
    /**
     * Each of these holds the holder most recently bound for its card kind and is overwritten on
     * every bind of that kind.
     */
    private TextViewHolder textHolder = null;
    private VideoViewHolder videoHolder = null;
    private ImageViewHolder imageHolder = null;
    /**
     * Shared scratch drawable, replaced on each bindCommon call for sex 1 or 2.
     */
    private Drawable sexIcon = null;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private View.OnClickListener picClickListener;
    private View.OnClickListener moreClickListener;
    private GardenLookSecretBean currentBean;

    private int textSizeLarge;
    private int textSizeSmall;

    /**
     * Starts true, so multi-image posts first show a single cover with a picture count instead of
     * the pager.
     */
    private boolean collapsed = true;

    public GardenSecretAdapter(Context context, List<GardenLookSecretBean> beans) {
        this.context = context;
        this.beans = beans;
        // Example: on a 1080 px wide screen at density 3, 30 dp is 90 px, so cardHeight is 990 px.
        cardHeight = NavigationBarUtils.getScreenWidth(this.context) - NavigationBarUtils.dpToPx(this.context, 30.0F);

        // Both sizes come from a dp value converted to pixels and back, and are later passed to
        // TextView.setTextSize, which reads them in sp units.
        textSizeLarge = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 15.0F));
        textSizeSmall = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 18.0F));

    }

    /**
     * Only stores the flag; cards already on screen keep their layout until they are rebound.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /**
     * 设置当前播放的item
     */
    public void setCurrentBean(GardenLookSecretBean bean) {
        this.currentBean = bean;
        // Rebinds position 0 so its video branch reruns the id comparison that can auto-start
        // playback.
        notifyItemChanged(0);
    }

    /**
     * Fills the header views shared by all three card kinds. msgText may be null, which text cards
     * pass since their body is filled separately; every other view must be non-null.
     */
    private void bindCommon(CircleImageView headIcon, TextView nameText, TextView sexAgeText,
                            TextView rankText, TextView msgText, GardenLookSecretBean bean) {
        if (msgText != null) {
            // A missing or empty message clears the view so a recycled holder does not show an
            // earlier post's text.
            if (!TextTimeUtils.isEmptyOrNull(bean.msg)) {
                msgText.setText(bean.msg);
            } else {
                msgText.setText("");
            }
        }
        rankText.setText("LV" + bean.level);
        if (!TextTimeUtils.isEmptyOrNull(bean.nickname)) {
            nameText.setText(bean.nickname);
        } else {
            nameText.setText("");
        }

        // Only sex values 1 and 2 set an icon and background here; any other value with a
        // non-empty age leaves sexAgeText as it was last bound.
        switch (bean.sex) {
            case 1:
                sexIcon = context.getDrawable(R.mipmap.sex_man_icon);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without bounds the icon would not appear.
                sexIcon.setBounds(0, 0,
                        sexIcon.getMinimumWidth(),
                        sexIcon.getMinimumHeight());
                sexAgeText.setText(bean.age + "");
                sexAgeText.setCompoundDrawables(sexIcon, null, null, null);
                sexAgeText.setBackground(context.getDrawable(R.drawable.garden_info_man_shape));
                break;
            case 2:
                sexIcon = context.getDrawable(R.mipmap.sex_woman_icon);
                sexIcon.setBounds(0, 0,
                        sexIcon.getMinimumWidth(),
                        sexIcon.getMinimumHeight());
                sexAgeText.setText(bean.age + "");
                sexAgeText.setCompoundDrawables(sexIcon, null, null, null);
                sexAgeText.setBackground(context.getDrawable(R.drawable.garden_info_woman_shape));
                break;
        }

        // Runs after the switch so that an empty age or sex 0 always ends as the unknown label
        // with no icon, overriding anything the switch set.
        if (TextTimeUtils.isEmptyOrNull(bean.age) || bean.sex == 0) {
            sexAgeText.setText("未知");
            sexAgeText.setCompoundDrawables(null, null, null, null);
            sexAgeText.setBackground(context.getDrawable(R.drawable.garden_info_unknown_shape));
        }

        // With no head image URL the default avatar resource is shown, which also replaces a
        // picture left from a recycled view.
        if (!TextTimeUtils.isEmptyOrNull(bean.headimage)) {
            imageLoader.loadImageAdaptive(headIcon, bean.headimage);
        } else {
            headIcon.setImageResource(R.mipmap.cs_my_head_default_icon);
        }
    }

    public void setCollapsedAndRefresh(boolean collapsed) {
        this.collapsed = collapsed;
        // Unlike setCollapsed, this rebinds position 0 at once so its image card switches between
        // cover and pager.
        notifyItemChanged(0);
    }

    public void setPicClickListener(View.OnClickListener picClickListener) {
        this.picClickListener = picClickListener;
    }

    public void setPlayListener(CommentCallback playListener) {
        this.playListener = playListener;
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 maps to images and 3 to video; any other value, including 0 and 1, falls back to
        // a text card.
        int type = beans.get(position).type;
        if(type == 2){
            return imageType;
        } else if(type == 3){
            return videoType;
        }
        return textType;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the view type from the bean so the cast in each branch matches the holder
        // onCreateViewHolder built for that position.
        int type = getItemViewType(position);
        GardenLookSecretBean bean = beans.get(position);
        switch (type) {
            case textType:
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                textHolder = textViewHolder;
                bindCommon(textViewHolder.headIcon, textViewHolder.nameText, textViewHolder.sexAgeText, textViewHolder.rankText, null, bean);
                if (!TextTimeUtils.isEmptyOrNull(bean.msg)) {
                    textHolder.contentText.setText(bean.msg);
                    // Example: a 80-character message gets the size derived from 18 dp, while a
                    // 150-character message gets the one derived from 15 dp.
                    if (bean.msg.length() < 100) {
                        textHolder.contentText.setTextSize(textSizeSmall);
                    } else {
                        textHolder.contentText.setTextSize(textSizeLarge);
                    }
                } else {
                    textHolder.contentText.setText("");
                }
                break;
            case imageType:{
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                imageHolder = imageViewHolder;
                bindCommon(imageViewHolder.headIcon, imageViewHolder.nameText, imageViewHolder.sexAgeText, imageViewHolder.rankText, imageViewHolder.titleText, bean);
                if (!TextTimeUtils.isEmptyOrNull(bean.msg)) {
                    imageHolder.titleText.setText(bean.msg);
                }
                // Visibility and listeners are reset first because holders are recycled; the
                // branches below switch on only what this bean needs.
                imageHolder.atlasText.setVisibility(View.GONE);
                imageHolder.stateLayout.setVisibility(View.GONE);
                imageHolder.noStateLayout.setVisibility(View.VISIBLE);
                imageHolder.noStateLayout.setOnClickListener(null);
                imageHolder.imageCardView.setOnClickListener(null);
                String[] pics = bean.pics;
                // With no pictures the image view keeps whatever it last loaded, and the card
                // stays in the cover state set above.
                if (pics != null && pics.length > 0) {
                    imageLoader.loadImageAdaptive(imageHolder.imageView,pics[0]);
                    // A single picture shows only the cover; two or more add the count badge and
                    // enable the collapsed or expanded handling.
                    if (bean.pics.length > 1) {
                        imageHolder.atlasText.setVisibility(View.VISIBLE);
                        imageHolder.atlasText.setText(bean.pics.length + "");
                        if (collapsed) {
                            imageHolder.noStateLayout.setVisibility(View.VISIBLE);
                            imageHolder.stateLayout.setVisibility(View.GONE);
                            if (moreClickListener != null) {
                                // The cover's click is wired only while collapsed, so tapping it
                                // can ask the host to expand.
                                imageHolder.noStateLayout.setOnClickListener(moreClickListener);
                            }
                        } else {
                            imageHolder.noStateLayout.setVisibility(View.GONE);
                            imageHolder.stateLayout.setVisibility(View.VISIBLE);
                            // The expanded state shows every picture in a ViewPager, with the page
                            // indicator below tracking the selected page.
                            ImagePagerAdapter adapter = new ImagePagerAdapter(context,bean.pics);
                            imageHolder.picViewPager.setAdapter(adapter);
                            if (pics != null) {
                                if (pics.length > 1) {
                                    // The indicator gets one dot per picture and starts on the
                                    // first, matching the pager's initial page.
                                    imageHolder.pageIndicator.addIndicators(pics.length);
                                    imageHolder.pageIndicator.setSelPosition(0);
                                }
                                ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(context,pics);
                                imageHolder.picViewPager.setAdapter(imagePagerAdapter);
                            }
                            // A recycled ViewPager keeps listeners from earlier binds, so they are
                            // cleared before adding one, else several would fire per page change.
                            imageHolder.picViewPager.clearOnPageChangeListeners();
                            imageHolder.picViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Keeps the indicator in step with the pager when the user
                                    // swipes to another picture.
                                    imageViewHolder.pageIndicator.setSelPosition(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                            if(picClickListener != null){
                                imageHolder.imageCardView.setOnClickListener(picClickListener);
                            }

                            //在 ViewPager 上的轻触视为点击图片
                            imageHolder.picViewPager.setOnTouchListener(new View.OnTouchListener() {

                                // Down coordinates live in this listener instance and persist
                                // between gestures until the next ACTION_DOWN replaces them.
                                public float downX = 0;
                                public float downY = 0;

                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    switch (motionEvent.getAction()){
                                        case MotionEvent.ACTION_UP:
                                            float upX = motionEvent.getX();
                                            float upY = motionEvent.getY();

                                            float x = Math.abs(upX - downX);
                                            float y = Math.abs(upY - downY);

                                            // A tap counts only when the finger moved under 50 px
                                            // on both axes. Example: down at (100, 200) and up at
                                            // (130, 220) gives 30 and 20, a click; up at (170,
                                            // 200) gives 70, treated as a swipe.
                                            if(x < 50 && y < 50 && picClickListener != null){
                                                // The listener receives null instead of a view here,
                                                // so it must not rely on its argument.
                                                picClickListener.onClick(null);
                                            }

                                            break;
                                        case MotionEvent.ACTION_DOWN:
                                            downX = motionEvent.getX();
                                            downY = motionEvent.getY();
                                            break;
                                    }

                                    // Returning false lets the ViewPager still receive every
                                    // event, so swiping keeps working alongside the tap check.
                                    return false;
                                }
                            });
                        }
                    }
                }
            }
                break;
            case videoType:
                VideoViewHolder viewHolder =  (VideoViewHolder) holder;
                videoHolder = viewHolder;
                bindCommon(viewHolder.headIcon, viewHolder.nameText, viewHolder.sexAgeText, viewHolder.rankText, viewHolder.titleText, bean);
                if (!TextTimeUtils.isEmptyOrNull(bean.msg)) {
                    videoHolder.titleText.setText(bean.msg);
                }

                // A new player configuration is built on every bind and applied to the holder's
                // player, replacing the settings from a recycled card.
                VideoPlayerConfig videoConfig = new VideoPlayerConfig();
                videoConfig.withPlayTag("TAG");
                //设置播放位置
                videoConfig.withPlayPosition(position);
                // A fresh full-size, centre-cropped thumbnail is created per bind and filled from
                // the first picture URL when one exists.
                ImageView thumb = new ImageView(context);
                thumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String[] images = bean.pics;
                if(images != null && images.length > 0){
                    ImageLoader.getInstance().loadImageAdaptive(thumb,bean.pics[0]);
                }
                videoConfig.withThumbImageView(thumb);
                //开始播放点击事件
                videoConfig.withThumbPlay(true);
                // Playback of this URL is configured without caching.
                videoConfig.withCache(false);

                videoConfig.withUrl(bean.video);
                videoConfig.applyToStandardPlayer(videoHolder.videoPlayer);
                // The bean is stored on the player so the callback below reads whichever bean the
                // recycled holder is bound to when preparation starts, not the one captured at
                // this bind.
                videoHolder.videoPlayer.setTag(bean);
                videoHolder.videoPlayer.setVideoAllCallBack(new AbstractVideoStateListener() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        GardenLookSecretBean bean = (GardenLookSecretBean) viewHolder.videoPlayer.getTag();
                        Logger.logDebugWithTag("TAG",bean.video);
                        if(playListener != null){
                            // Hands the host the bean and the player's data for that bean's video
                            // URL once preparation begins.
                            playListener.onVideoPrepared(bean,viewHolder.videoPlayer.getVideoData(bean.video));
                        }
                    }
                });
                // When this bean's id matches the marked current bean, a simulated start button
                // click begins playback without user action.
                if (currentBean != null && currentBean.id == bean.id) {
                    videoHolder.videoPlayer.getStartButton().performClick();
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than text or video gets the image layout, matching getItemViewType's
        // mapping.
        if (viewType == textType) {
            view = LayoutInflater.from(context).inflate(R.layout.garden_watch_secret_text_item, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == videoType) {
            view = LayoutInflater.from(context).inflate(R.layout.garden_watch_secret_video_item, parent, false);
            return new VideoViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.garden_watch_secret_image_item, parent, false);
            return new ImageViewHolder(view);
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView headIcon;
        private TextView nameText;
        private TextView sexAgeText;
        private TextView rankText;
        private TextView titleText;
        private ImageView contentImage;
        private TextView contentText;
        private FrameLayout centerContent;

        public TextViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.head_icon_iv);
            nameText = itemView.findViewById(R.id.name_tv);
            sexAgeText = itemView.findViewById(R.id.sex_age_tv);
            rankText = itemView.findViewById(R.id.rank_tv);
            titleText = itemView.findViewById(R.id.title_tv);
            // INVISIBLE rather than GONE, so the title keeps its space in the text card layout.
            titleText.setVisibility(View.INVISIBLE);
            contentImage = itemView.findViewById(R.id.image_iv);
            contentText = itemView.findViewById(R.id.content_tv);
            centerContent = itemView.findViewById(R.id.center_content_fl);
            // Setting the height on the existing layout params before first layout gives every
            // text card the same screen-width-derived size.
            centerContent.getLayoutParams().height = cardHeight;
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView headIcon;
        private TextView nameText;
        private TextView sexAgeText;
        private TextView rankText;
        private TextView titleText;
        private GardenVideoPlayer videoPlayer;
        private FrameLayout centerContent;

        public VideoViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.head_icon_iv);
            nameText = itemView.findViewById(R.id.name_tv);
            sexAgeText = itemView.findViewById(R.id.sex_age_tv);
            rankText = itemView.findViewById(R.id.rank_tv);
            titleText = itemView.findViewById(R.id.title_tv);
            centerContent = itemView.findViewById(R.id.center_content_fl);
            videoPlayer = itemView.findViewById(R.id.garden_video_player);
            centerContent.getLayoutParams().height = cardHeight;
            // The player gets the same height as its container so the video fills the whole card
            // area.
            videoPlayer.getLayoutParams().height = cardHeight;
        }

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView headIcon;
        private TextView nameText;
        private TextView sexAgeText;
        private TextView rankText;
        private TextView titleText;
        private FrameLayout centerContent;
        private RelativeLayout noStateLayout;
        private ImageView imageView;
        private TextView atlasText;
        private RelativeLayout stateLayout;
        private CarouselPageIndicatorView pageIndicator;
        private ViewPager picViewPager;
        private CardView imageCardView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.head_icon_iv);
            nameText = itemView.findViewById(R.id.name_tv);
            sexAgeText = itemView.findViewById(R.id.sex_age_tv);
            rankText = itemView.findViewById(R.id.rank_tv);
            titleText = itemView.findViewById(R.id.title_tv);
            centerContent = itemView.findViewById(R.id.center_content_fl);
            // Sized like the other card kinds so image, text and video cards line up at the same
            // height.
            centerContent.getLayoutParams().height = cardHeight;
            noStateLayout = itemView.findViewById(R.id.garden_no_state_layout);
            imageView = itemView.findViewById(R.id.image_iv);
            atlasText = itemView.findViewById(R.id.garden_atlas_tv);
            stateLayout = itemView.findViewById(R.id.garden_state_layout);
            picViewPager = itemView.findViewById(R.id.garden_picture_viewpager);
            pageIndicator = itemView.findViewById(R.id.garden_indicator_layout);
            imageCardView = itemView.findViewById(R.id.garden_image_cardview);
        }
    }
}
