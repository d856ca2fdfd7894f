/*
 * A header view for a takeaway shop that shows either a scaled banner image or a muted video
 * player with a cover image, chosen by the bean's signType. The constructors inflate the layout
 * and bind views, and bindData(shopBean, activity) must then be called to fill them. In video mode
 * the player callbacks share firstPrepared and soundEnabled to control muting across prepares and
 * fullscreen exits. Each start of preparation may send a request through CommonRequestHelper, and
 * its NetStatus result arrives on messageHandler, which updates BaseApplication.forceLogout.
 */
package com.talsara.wodeshaoyang.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.videoplayer.video.NormalGSYVideoPlayer;

import app.image2.ImageLoader;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.player.AbstractVideoStateListener;
import app.video.VideoPlayerConfig;
import app.video.VideoPlayerManager;

public class UniTakeawayShopModeHeaderLayout extends RelativeLayout {

    public ImageView bgView;
    public ImageView bgImageView;
    public ImageView coverImage;
    public NormalGSYVideoPlayer videoPlayer;
    public FrameLayout videoContainer;
    public Activity activity;
    public Context context;
    public UniTakeAwayOutShopBean shopBean;
    /**
     * True from initView until the first onPrepared, so the first playback is always muted.
     */
    public boolean firstPrepared;
    /**
     * Holds the player's isMuted() value from the last fullscreen exit and is passed straight to
     * setMute, so true means muted.
     */
    public boolean soundEnabled = true;
    public Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only a NetStatus with reponseTag 4153 is acted on. Info "502" sets forceLogout true,
            // "500" sets it false, and any other value leaves it unchanged. Returning false lets
            // the Handler's own handleMessage run as well.
            NetStatus status = (NetStatus) msg.obj;
            if (status.reponseTag == 4153) {
                if ("502".equals(status.info)) {
                    BaseApplication.forceLogout = true;
                } else if ("500".equals(status.info)) {
                    BaseApplication.forceLogout = false;
                }

                Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
            }

            return false;
        }
    });

    public UniTakeawayShopModeHeaderLayout(Context context) {
        this(context, null);
    }

    public UniTakeawayShopModeHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every instance inflates and binds its views
     * exactly once.
     */
    public UniTakeawayShopModeHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.firstPrepared = true;
        this.context = context;
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.takeaway_shop_mode_header_view, this);
        bindViews();
    }

    public final void bindViews() {
        bgView = findViewById(R.id.head_bg_view);
        bgImageView = findViewById(R.id.bg_iv);
        videoPlayer = findViewById(R.id.video_player);
        videoContainer = findViewById(R.id.video_player_root);
        // The player is muted from the moment its view is bound, before any data arrives.
        videoPlayer.setNeedMute(true);
    }

    /**
     * shopBean must be non-null. signType 0 selects image mode; any other value selects video
     * mode.
     */
    public void bindData(UniTakeAwayOutShopBean shopBean, Activity activity) {
        this.shopBean = shopBean;
        this.activity = activity;
        if (this.shopBean.signType == 0) {
            bgView.setVisibility(VISIBLE);
            videoContainer.setVisibility(GONE);
            int screenWidth = NavigationBarUtils.getScreenWidth(context);
            // Scales a 750-wide design to 340 high. A 1080 px screen gives 1080 / 750 * 340 =
            // 489.6, which is cast down to 489.
            int imgHeight = (int) (screenWidth / 750f * 340);
            bgView.getLayoutParams().height = imgHeight;
            // An empty or null signPic falls back to the bundled placeholder image.
            if (TextTimeUtils.isEmptyOrNull(this.shopBean.signPic)) {
                bgView.setImageResource(R.mipmap.takeaway_img_bg_zhanwei);
            } else {
                ImageLoader.getInstance().loadImageWithCallback(context, bgView, null,
                        this.shopBean.signPic, null, null, NavigationBarUtils.getScreenWidth(context), imgHeight, null);
            }
        } else {
            bgView.setVisibility(VISIBLE);
            VideoPlayerManager.getPlayer().setMute(true);
            int screenWidth = NavigationBarUtils.getScreenWidth(context);
            // Video mode uses a 390 design height, so 1080 px gives 561. The background and the
            // video container get the same height.
            int imgHeight = (int) (screenWidth / 750f * 390);
            bgView.getLayoutParams().height = imgHeight;
            videoContainer.setVisibility(VISIBLE);
            videoContainer.getLayoutParams().height = (int) (NavigationBarUtils.getScreenWidth(context) / 750f * 390);
            // A new cover ImageView is created on every bindData call and handed to the config as
            // the thumbnail.
            coverImage = new ImageView(context);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadImageAdaptiveWithContext(context, coverImage, this.shopBean.signPic);
            VideoPlayerConfig config = new VideoPlayerConfig();
            config.withThumbImageView(coverImage)
                    .withThumbPlay(true)
                    .withUrl(this.shopBean.signVideo)
                    .withTitle(null)
                    .withCache(true)
                    .withRotateViewAuto(true)
                    .withLockLand(true)
                    .withRenderPath(false)
                    .withTouchWidget(false)
                    .withRotateWithSystem(true)
                    .withShowFullAnimation(false)
                    .withNeedLockFull(true)
                    .withVideoAllCallBack(new AbstractVideoStateListener() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // When playback completes in fullscreen, the player leaves fullscreen
                            // first.
                            if (VideoPlayerManager.isFullScreen(UniTakeawayShopModeHeaderLayout.this.activity)) {
                                VideoPlayerManager.quitFullScreen(context);
                            }

                            // appTag is cleared only while the shared player still reports a
                            // playing URL.
                            if (VideoPlayerManager.getPlayer().getPlayingUrl() != null) {
                                BaseApplication.appTag = "";
                            }
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // The first prepare forces mute. Later prepares restore the state
                            // saved by onQuitFullscreen.
                            if (firstPrepared) {
                                VideoPlayerManager.getPlayer().setMute(true);
                                firstPrepared = false;
                            } else {
                                VideoPlayerManager.getPlayer().setMute(soundEnabled);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            // Saves the mute state chosen in fullscreen so the next prepare can
                            // restore it.
                            soundEnabled = VideoPlayerManager.getPlayer().isMuted();
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            // A request is sent only when the shop id is non-empty and f1 returns
                            // false for the video URL. It uses type 12, the shop id and the URL,
                            // and its result is posted to messageHandler.
                            if (!TextTimeUtils.isEmptyOrNull(UniTakeawayShopModeHeaderLayout.this.shopBean.id)
                                    && !videoPlayer.f1(UniTakeawayShopModeHeaderLayout.this.shopBean.signVideo)) {
                                CommonRequestHelper.commonVideoCnt(context, 12,
                                        UniTakeawayShopModeHeaderLayout.this.shopBean.id,
                                        UniTakeawayShopModeHeaderLayout.this.shopBean.signVideo, messageHandler);
                            }
                        }
                    })
                    .applyToStandardPlayer(videoPlayer);
            videoPlayer.setVisibility(VISIBLE);
            // Hides the back button and replaces the fullscreen button's handler with a call to
            // T0.
            videoPlayer.getBackButton().setVisibility(GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.T0(context, false, true);
                }
            });
        }
    }
}
