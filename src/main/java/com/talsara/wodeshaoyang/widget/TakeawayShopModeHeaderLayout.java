/*
 * Builds a shop header that shows either a static sign picture or a sign video, chosen by the shop
 * data passed to setShopData. The constructors inflate the binding and mute the player view.
 * setShopData then sizes the header from the screen width and, for video, configures the player
 * with a state callback. That callback shares the initialized and firstPlay flags with the layout
 * to decide muting on each prepare, reports a play count through messageHandler when a new URL
 * starts, and may resume playback on completion. setShopData relies on the binding and context
 * that init sets during construction.
 */
package com.talsara.wodeshaoyang.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.binding.TakeawayShopModeHeaderBinding;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import app.video.VideoPlayerManager;
import app.player.AbstractVideoStateListener;
import app.video.VideoPlayerConfig;

public class TakeawayShopModeHeaderLayout extends RelativeLayout {

    /**
     * Context from the constructor, used for inflation, screen-width sizing, image loading and the
     * play-count request.
     */
    public Context context;


    public TakeawayShopModeHeaderBinding binding;

    /**
     * Set true by init and cleared by the first onPrepared, so the first prepared video is forced
     * muted whatever firstPlay holds.
     */
    public boolean initialized;
    /**
     * Mute state applied on later prepares. It is overwritten with the player's mute state
     * whenever fullscreen is left, so a user who unmuted in fullscreen keeps sound afterwards.
     */
    public boolean firstPlay = true;
    public TakeAwayOutShopBean shopBean;
    public Activity activity;
    /**
     * A new thumbnail view is created on every video setShopData call and handed to the player
     * config.
     */
    public ImageView signImage;


    /**
     * Receives the reply of the play-count request sent from onStartPrepared. It is created during
     * field initialization, so it runs on the looper of the thread that constructs the view.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            NetStatus netStatus = (NetStatus) message.obj;
            // 视频播放次数统计请求的回复
            if (netStatus.reponseTag == 4153) {
                // The info string decides whether BaseApplication.forceLogout is set or cleared;
                // any other info leaves the flag unchanged.
                if ("502".equals(netStatus.info)) {
                    BaseApplication.forceLogout = true;

                } else if ("500".equals(netStatus.info)) {
                    BaseApplication.forceLogout = false;

                }
                Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
            }
            return false;
        }
    });


    public TakeawayShopModeHeaderLayout(Context context) {
        this(context, null);
    }

    public TakeawayShopModeHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs during construction, before any setShopData
     * call.
     */
    public TakeawayShopModeHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public final void muteVideo() {
        binding.videoPlayer.setNeedMute(true);
    }

    public final void init(Context context) {
        initialized = true;
        this.context = context;
        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout.
        binding = TakeawayShopModeHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        // Mutes the player view before any video is configured, so the header starts silent.
        muteVideo();
    }

    public void setShopData(final TakeAwayOutShopBean shopTimeLineVo, Activity act) {
        this.shopBean = shopTimeLineVo;
        this.activity = act;

        // signType 0 selects the picture header; any other value selects the video header.
        if (shopTimeLineVo.signType == 0) {
            binding.headBgView.setVisibility(View.VISIBLE);
            binding.videoPlayerRoot.setVisibility(View.GONE);
            // Keeps a 750:340 width-to-height ratio. On a 1080 px wide screen, 1080 / 750 * 340 =
            // 489.6, which the int cast truncates to 489 px.
            int height = (int) (NavigationBarUtils.getScreenWidth(context) / 750f * 340f);
            binding.headBgView.getLayoutParams().height = height;
            // Without a sign picture URL, the bundled placeholder is shown instead of a network
            // load.
            if (TextTimeUtils.isEmptyOrNull(shopBean.signPic)) {
                binding.headBgView.setImageResource(R.mipmap.takeaway_img_bg_zhanwei);
            } else {
                ImageLoader.getInstance().loadImageWithCallback(context, binding.headBgView, null,
                        shopBean.signPic, null, null, NavigationBarUtils.getScreenWidth(context),
                        height, null);
            }

        } else {
            binding.headBgView.setVisibility(View.VISIBLE);
            // Mutes the shared player before the new config is applied.
            VideoPlayerManager.getPlayer().setMute(true);

            // The video header uses 750:390 instead. A 1080 px width gives 561.6, truncated to 561
            // px, and the background view and the player root share this height.
            int signViewH = (int) (NavigationBarUtils.getScreenWidth(context) / 750f * 390f);
            binding.headBgView.getLayoutParams().height = signViewH;

            binding.videoPlayerRoot.setVisibility(View.VISIBLE);
            binding.videoPlayerRoot.getLayoutParams().height = (int) (NavigationBarUtils.getScreenWidth(context) / 750f * 390f);

            signImage = new ImageView(context);
            signImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Loads the sign picture into the thumbnail view that the config below hands to the
            // player.
            ImageLoader.getInstance().loadImageAdaptiveWithContext(context, signImage, shopBean.signPic);

            VideoPlayerConfig config = new VideoPlayerConfig();
            config
                    .withThumbImageView(signImage)
                    .withThumbPlay(true)
                    .withUrl(shopBean.signVideo)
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
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);

                            // On the first prepare after init, force mute and clear the flag.
                            // Every later prepare uses firstPlay, which onQuitFullscreen keeps in
                            // step with the user's last mute choice.
                            if (isInitialized(TakeawayShopModeHeaderLayout.this)) {
                                VideoPlayerManager.getPlayer().setMute(true);
                                setInitialized(TakeawayShopModeHeaderLayout.this, false);
                            } else {
                                VideoPlayerManager.getPlayer().setMute(isFirstPlay(TakeawayShopModeHeaderLayout.this));
                            }
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            // Copies the player's current mute state into firstPlay, so the next
                            // onPrepared restores it.
                            setFirstPlay(TakeawayShopModeHeaderLayout.this, VideoPlayerManager.getPlayer().isMuted());
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            // Counts a play only when the shop has an id and the player view is
                            // not already on this sign video URL. The reply arrives in
                            // messageHandler.
                            if (!TextTimeUtils.isEmptyOrNull(shopBean.id) && !binding.videoPlayer.isSameUrl(shopBean.signVideo)) {
                                CommonRequestHelper.commonVideoCnt(context, 12, shopBean.id, shopBean.signVideo, messageHandler);
                            }
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // Resumes through VideoPlayerManager when it reports that the activity
                            // stored by setShopData should resume.
                            if (VideoPlayerManager.shouldResume(getActivity(TakeawayShopModeHeaderLayout.this))) {
                                VideoPlayerManager.resumeVideo(getLayoutContext(TakeawayShopModeHeaderLayout.this));
                            }

                            // Clears BaseApplication.appTag only while the shared player still
                            // reports a play URL.
                            if (VideoPlayerManager.getPlayer().getPlayUrl() != null) {
                                BaseApplication.appTag = "";
                            }
                        }
                    })
                    .applyToStandardPlayer(binding.videoPlayer);

            binding.videoPlayer.setVisibility(View.VISIBLE);
            binding.videoPlayer.getBackButton().setVisibility(View.GONE);

            // Replaces the player's own fullscreen click handling with a call that opens
            // fullscreen using the layout's stored context.
            binding.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    binding.videoPlayer.startWindowFullscreen(getLayoutContext(TakeawayShopModeHeaderLayout.this), false, true);
                }


            });
        }

    }


    /**
     * These static accessors read or write the fields of the given layout; the anonymous callbacks
     * above use them to reach the enclosing instance's state.
     */
    public static Context getLayoutContext(TakeawayShopModeHeaderLayout layout) {
        return layout.context;
    }

    public static Activity getActivity(TakeawayShopModeHeaderLayout layout) {
        return layout.activity;
    }

    public static boolean isInitialized(TakeawayShopModeHeaderLayout layout) {
        return layout.initialized;
    }

    public static boolean setInitialized(TakeawayShopModeHeaderLayout layout, boolean initialized) {
        layout.initialized = initialized;
        return initialized;
    }

    public static boolean isFirstPlay(TakeawayShopModeHeaderLayout layout) {
        return layout.firstPlay;
    }

    public static TakeawayShopModeHeaderBinding getBinding(TakeawayShopModeHeaderLayout layout) {
        return layout.binding;
    }

    public static boolean setFirstPlay(TakeawayShopModeHeaderLayout layout, boolean firstPlay) {
        layout.firstPlay = firstPlay;
        return firstPlay;
    }

    public static TakeAwayOutShopBean getShopBean(TakeawayShopModeHeaderLayout layout) {
        return layout.shopBean;
    }

    public static Handler getMessageHandler(TakeawayShopModeHeaderLayout layout) {
        return layout.messageHandler;
    }
}
