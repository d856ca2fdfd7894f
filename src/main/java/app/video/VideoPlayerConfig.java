/*
 * Holds the settings for one video player and copies them onto a player in one pass. Every field
 * is public, so callers set fields directly or through the chainable with-methods, each of which
 * stores one value and returns this. applyToStandardPlayer first sets the progress and dialog
 * drawables, then calls applyToPlayer. applyToPlayer forwards the remaining settings and ends by
 * passing url, cache flag, cache file, headers and title to a setup call.
 */
package app.video;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.videoplayer.render.view.GSYVideoGLView;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.videoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

import app.player.VideoStateListener;
import app.effect.DefaultEffectFilter;

/**
 * 视频播放配置
 */
public class VideoPlayerConfig {
    public boolean cache;
    public boolean touchWidget;
    public boolean touchWidgetFull;
    public boolean lockLand;
    public boolean needLockFull;
    /**
     * At the default -1 these are not sent, because applyToPlayer forwards them only when
     * positive, so the player keeps its own images.
     */
    public int shrinkImageRes = -1;
    public int enlargeImageRes = -1;
    /**
     * Forwarded unchanged, with no check.
     */
    public int playPosition = -22;
    public String playTag = "";
    public boolean rotateViewAuto;
    public boolean rotateWithSystem = true;
    public boolean useRenderPath;
    public boolean showFullAnimation;
    public Map mapHeadData;
    public View thumbImageView;
    public boolean thumbPlay;
    public String url;
    public boolean looping;
    public String title;
    public VideoStateListener videoAllCallBack;
    public Drawable bottomProgressDrawable;
    public Drawable seekThumbDrawable;
    public Drawable seekThumbPressedDrawable;
    public Drawable dialogProgressDrawable;
    /**
     * Sent only when both values are positive, so with these defaults the call is skipped.
     */
    public int dialogWidth = -11;
    public int dialogHeight = -11;
    public int dismissControlTime = 2500;
    /**
     * Sent only when greater than 0, so both -1 and 0 leave the player's start position alone.
     */
    public long seekOnStart = -1;
    public float seekRatio = 1;
    public float speed = 1;
    public boolean soundTouch;
    public GSYVideoGLView.ShaderInterface effectFilter;
    public File cacheFile;
    public boolean startAfterPrepared=true;
    public boolean releaseWhenLossAudio=true;
    public boolean hideKey = true;
    public boolean fullHideActionBar=false;
    public boolean fullHideStatusBar=false;

    public boolean showPauseCover=true;
    public boolean needShowWifiTip;

    public VideoPlayerConfig() {
        // Enables touch handling in normal and full-screen modes, auto rotation and the
        // full-screen animation. Keeps landscape lock and full-screen lock off. Each config gets
        // its own new DefaultEffectFilter.
        touchWidget=true;
        touchWidgetFull=true;
        lockLand=false;
        looping=false;
        // Copied once at construction. Later changes to BaseApplication.enabled do not
        // reach an existing config.
        needShowWifiTip= BaseApplication.enabled;
        rotateViewAuto=true;
        needLockFull=false;
        showFullAnimation=true;
        effectFilter = new DefaultEffectFilter();
    }

    /**
     * Values behind a null or positive check (thumb view, seek start, callback, both image
     * resources) are skipped when unset. Every other field is passed on unchanged, so a null
     * effectFilter or playTag reaches the player as null.
     */
    public void applyToPlayer(GSYBaseVideoPlayer player) {
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setThumbPlay(thumbPlay);
        if(thumbImageView != null) {
            player.setThumbImageView(thumbImageView);
        }
        player.setNeedLockFull(needLockFull);
        player.setDismissControlTime(dismissControlTime);
        if(seekOnStart>0){
            player.setSeekOnStart(seekOnStart);
        }
        player.setShowFullAnimation(showFullAnimation);
        player.setLooping(looping);

        if (videoAllCallBack!=null){
            player.setVideoAllCallBack(videoAllCallBack);
        }
        player.setRotateViewAuto(rotateViewAuto);
        player.setLockLand(lockLand);
        // Speed and soundTouch travel together in one call.
        player.setSpeed(speed,soundTouch);
        player.setHideKey(hideKey);
        player.setIsTouchWiget(touchWidget);
        player.setIsTouchWigetFull(touchWidgetFull);
        player.setNeedShowWifiTip(needShowWifiTip);

        player.setEffectFilter(effectFilter);
        player.setStartAfterPrepared(startAfterPrepared);

        player.setReleaseWhenLossAudio(releaseWhenLossAudio);

        player.setFullHideActionBar(fullHideActionBar);
        player.setFullHideStatusBar(fullHideStatusBar);

        if(enlargeImageRes > 0) {
            player.setEnlargeImageRes(enlargeImageRes);
        }
        if(shrinkImageRes > 0) {
            player.setShrinkImageRes(shrinkImageRes);
        }
        player.setShowPauseCover(showPauseCover);

        player.setSeekRatio(seekRatio);

        player.setRotateWithSystem(rotateWithSystem);

        // The setup call runs last, after every other setting has been forwarded. useRenderPath
        // picks setUpLazy over setUp; both take the same five arguments.
        if(useRenderPath){
            player.setUpLazy(url, cache, cacheFile, mapHeadData, title);
        }else{
            player.setUp(url, cache, cacheFile, mapHeadData, title);
        }

    }

    public void applyToStandardPlayer(StandardGSYVideoPlayer player) {
        // The seek thumb pair is applied only when both drawables are set; a single one is
        // ignored.
        if(seekThumbDrawable != null && seekThumbPressedDrawable != null) {
            player.setBottomShowProgressBarDrawable(seekThumbDrawable, seekThumbPressedDrawable);
        }
        if(bottomProgressDrawable != null) {
            player.setBottomProgressBarDrawable(bottomProgressDrawable);
        }
        if(dialogProgressDrawable != null) {
            player.setDialogProgressBar(dialogProgressDrawable);
        }
        // Only the pair of positive values set by the caller reaches setDialogProgressColor.
        if(dialogWidth > 0 && dialogHeight>0) {
            player.setDialogProgressColor(dialogWidth, dialogHeight);
        }
        // Runs after the drawable setters, so the shared settings and the setup call still come
        // last.
        applyToPlayer(player);
    }

    public VideoPlayerConfig withPlayTag(String tag) {
        this.playTag = tag;
        return this;
    }

    public VideoPlayerConfig withNeedLockFull(boolean need) {
        this.needLockFull = need;
        return this;
    }

    public VideoPlayerConfig withPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public VideoPlayerConfig withThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
        return this;
    }

    public VideoPlayerConfig withThumbImageView(View imageView) {
        this.thumbImageView = imageView;
        return this;
    }

    public VideoPlayerConfig withUrl(String url) {
        this.url = url;
        return this;
    }

    public VideoPlayerConfig withLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public VideoPlayerConfig withRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public VideoPlayerConfig withRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
        return this;
    }

    public VideoPlayerConfig withTouchWidget(boolean touchWidget) {
        this.touchWidget = touchWidget;
        return this;
    }

    public VideoPlayerConfig withRenderPath(boolean renderPath) {
        this.useRenderPath = renderPath;
        return this;
    }

    public VideoPlayerConfig withShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public VideoPlayerConfig withCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public VideoPlayerConfig withVideoAllCallBack(VideoStateListener videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public VideoPlayerConfig withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Delegates to withVideoAllCallBack and returns this for chaining.
     */
    public VideoPlayerConfig setVideoCallback(VideoStateListener videoAllCallBack) {
        return withVideoAllCallBack(videoAllCallBack);
    }
}
