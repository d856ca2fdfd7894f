/*
 * Wraps one inline StandardGSYVideoPlayer and tracks the players made from it. fullPlayer is set
 * while full screen is open and smallPlayer while the floating window is open; each is null
 * otherwise. setBuilder stores the settings and starts playback at once when autoPlay is set.
 * startPlay copies the settings onto the inline player before startPlayLogic. getPlayer prefers
 * the small window, then full screen, then the inline player, and full screen opens from whatever
 * getPlayer returns. Opening or closing a window that is already in that state does nothing.
 */
package app.video;

import android.content.Context;
import android.graphics.Point;

import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.videoplayer.video.base.GSYBaseVideoPlayer;

import app.player.VideoStateListener;

/**
 * Plays the video of a detail page in its inline player, and moves it to full screen or to a small
 * floating window and back. The settings come from a VideoPlayerBuilder (setBuilder) and are put
 * on the player when playback starts. The callers name the same operations in several ways
 * (isSmallVideo / isSmallWindow / isInFloatMode ...); each group below does one thing.
 */
public class VideoPlayer {

    /**
     * Player settings with chained setters.
     */
    public static class VideoPlayerBuilder extends VideoPlayerConfig {

        /**
         * Read only by VideoPlayer.setBuilder and never passed to the player: true makes
         * setBuilder call startPlay immediately.
         */
        public boolean autoPlay;
        /**
         * Exists only in this subclass. applyToStandardPlayer passes it to setAutoFullWithSize.
         */
        public boolean autoFullscreen;

        public VideoPlayerBuilder setUrl(String url) {
            // Each setter stores one value and returns this so calls chain, e.g. new
            // VideoPlayerBuilder().setUrl(u).setLooping(true).
            this.url = url;
            return this;
        }

        public VideoPlayerBuilder setLockLand(boolean lockLand) {
            this.lockLand = lockLand;
            return this;
        }

        public VideoPlayerBuilder setCacheWithPlay(boolean cache) {
            this.cache = cache;
            return this;
        }

        public VideoPlayerBuilder setShowFullAnimation(boolean showFullAnimation) {
            this.showFullAnimation = showFullAnimation;
            return this;
        }

        public VideoPlayerBuilder setNeedLockFull(boolean needLockFull) {
            this.needLockFull = needLockFull;
            return this;
        }

        public VideoPlayerBuilder setVideoAllCallBack(VideoStateListener callBack) {
            this.videoAllCallBack = callBack;
            return this;
        }

        /**
         * setVideoCallback and setVideoStateListener both write videoAllCallBack, so the last call
         * of the three wins.
         */
        public VideoPlayerBuilder setVideoCallback(VideoStateListener callBack) {
            return setVideoAllCallBack(callBack);
        }

        public VideoPlayerBuilder setVideoStateListener(VideoStateListener callBack) {
            return setVideoAllCallBack(callBack);
        }

        public VideoPlayerBuilder setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
            this.releaseWhenLossAudio = releaseWhenLossAudio;
            return this;
        }

        /** Lazy loading sets the player up through setUpLazy (see VideoPlayerConfig). */
        public VideoPlayerBuilder setLazyLoad(boolean lazyLoad) {
            this.useRenderPath = lazyLoad;
            return this;
        }

        public VideoPlayerBuilder setRotateViewAuto(boolean rotateViewAuto) {
            this.rotateViewAuto = rotateViewAuto;
            return this;
        }

        public VideoPlayerBuilder setHideStatusBar(boolean hide) {
            this.fullHideStatusBar = hide;
            return this;
        }

        public VideoPlayerBuilder setHideActionBar(boolean hide) {
            this.fullHideActionBar = hide;
            return this;
        }

        public VideoPlayerBuilder setShowPauseCover(boolean showPauseCover) {
            this.showPauseCover = showPauseCover;
            return this;
        }

        public VideoPlayerBuilder setIsTouchWiget(boolean touchWidget) {
            this.touchWidget = touchWidget;
            return this;
        }

        /** 在画面上滑动即可拖动进度 */
        public VideoPlayerBuilder setTouchToSeek(boolean touchToSeek) {
            // Writes the same touchWidget field as setIsTouchWiget, so whichever of the two is
            // called later decides.
            this.touchWidget = touchToSeek;
            return this;
        }

        public VideoPlayerBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
            this.needShowWifiTip = needShowWifiTip;
            return this;
        }

        public VideoPlayerBuilder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        /** setBuilder 后立即开始播放 */
        public VideoPlayerBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /** 按视频宽高比自动横屏或竖屏全屏 */
        public VideoPlayerBuilder setAutoFullscreen(boolean autoFullscreen) {
            this.autoFullscreen = autoFullscreen;
            return this;
        }

        @Override
        public void applyToStandardPlayer(StandardGSYVideoPlayer player) {
            // Set on the player before the inherited VideoPlayerConfig settings are applied by
            // super.
            player.setAutoFullWithSize(autoFullscreen);
            super.applyToStandardPlayer(player);
        }
    }

    private final Context context;
    private final StandardGSYVideoPlayer player;
    /**
     * Null until setBuilder is called. startPlay then applies no settings, and toggleFullScreen
     * hides neither bar.
     */
    private VideoPlayerBuilder builder;
    // 当前的全屏播放器和小窗播放器（没有时为 null）
    private GSYBaseVideoPlayer fullPlayer;
    /**
     * These two fields alone decide isFullScreen and isSmallVideo. They are set from the returns
     * of the player calls and cleared only by exitFullScreen and hideSmallVideo.
     */
    private GSYBaseVideoPlayer smallPlayer;

    public VideoPlayer(Context context, StandardGSYVideoPlayer player) {
        this.context = context;
        this.player = player;
    }

    public void setBuilder(VideoPlayerBuilder builder) {
        this.builder = builder;
        // setBuilder(null) clears the settings and never starts playback.
        if (builder != null && builder.autoPlay) {
            startPlay();
        }
    }

    public VideoPlayerBuilder getBuilder() {
        return builder;
    }

    /**
     * 把设置放到播放器上并开始播放
     */
    public void startPlay() {
        // Without a builder the player plays with whatever settings it already has.
        if (builder != null) {
            builder.applyToStandardPlayer(player);
        }
        player.startPlayLogic();
    }

    // ---------------------------------------------------------------- the players

    /** 正在显示的播放器：小窗、全屏或页面内的 */
    public StandardGSYVideoPlayer getPlayer() {
        // Small window is checked first, then full screen. A field holding a player that is not a
        // StandardGSYVideoPlayer is passed over.
        if (smallPlayer instanceof StandardGSYVideoPlayer) {
            return (StandardGSYVideoPlayer) smallPlayer;
        }
        if (fullPlayer instanceof StandardGSYVideoPlayer) {
            return (StandardGSYVideoPlayer) fullPlayer;
        }
        return player;
    }

    /**
     * getPlayerView and getVideoView are other names for getPlayer.
     */
    public StandardGSYVideoPlayer getPlayerView() {
        return getPlayer();
    }

    public StandardGSYVideoPlayer getVideoView() {
        return getPlayer();
    }

    /** 小窗播放器，没有小窗时为页面内的播放器 */
    public StandardGSYVideoPlayer getSmallVideoView() {
        return smallPlayer instanceof StandardGSYVideoPlayer ? (StandardGSYVideoPlayer) smallPlayer : player;
    }

    /** 页面内的播放器：由它打开和收回小窗（小窗的点击监听设在它上面） */
    public StandardGSYVideoPlayer getSmallVideo() {
        return player;
    }

    /**
     * Another name for getSmallVideo.
     */
    public StandardGSYVideoPlayer getSmallVideoHelper() {
        return player;
    }

    // ---------------------------------------------------------------- full screen

    public boolean isFullScreen() {
        return fullPlayer != null;
    }

    /**
     * isInFullscreen, isFullVideo, isFull and isFullscreen all return isFullScreen.
     */
    public boolean isInFullscreen() {
        return isFullScreen();
    }

    public boolean isFullVideo() {
        return isFullScreen();
    }

    public boolean isFull() {
        return isFullScreen();
    }

    public boolean isFullscreen() {
        return isFullScreen();
    }

    public void toggleFullScreen() {
        if (isFullScreen()) {
            exitFullScreen();
        } else {
            // Without a builder neither bar is hidden. Full screen starts from getPlayer(), so
            // while a small window is open the small window's player is the one that goes full
            // screen.
            boolean actionBar = builder != null && builder.fullHideActionBar;
            boolean statusBar = builder != null && builder.fullHideStatusBar;
            fullPlayer = getPlayer().startWindowFullscreen(context, actionBar, statusBar);
        }
    }

    public void toggleFullscreen() {
        toggleFullScreen();
    }

    public void exitFullScreen() {
        if (fullPlayer != null) {
            // backFromWindowFull is static and works from the context. fullPlayer is cleared after
            // it. When not full screen nothing is called.
            GSYBaseVideoPlayer.backFromWindowFull(context);
            fullPlayer = null;
        }
    }

    public void exitFullscreen() {
        exitFullScreen();
    }

    // ---------------------------------------------------------------- small window

    public boolean isSmallVideo() {
        return smallPlayer != null;
    }

    /**
     * isSmall through isSmallWindowShown are other names for isSmallVideo.
     */
    public boolean isSmall() {
        return isSmallVideo();
    }

    public boolean isSmallWindow() {
        return isSmallVideo();
    }

    public boolean isSmallWindowShowing() {
        return isSmallVideo();
    }

    public boolean isInSmallScreen() {
        return isSmallVideo();
    }

    public boolean isInFloatMode() {
        return isSmallVideo();
    }

    public boolean isFloatShowing() {
        return isSmallVideo();
    }

    public boolean isShowingSmall() {
        return isSmallVideo();
    }

    public boolean isSmallWindowShown() {
        return isSmallVideo();
    }

    /** 小窗中且正在播放 */
    public boolean isSmallPlaying() {
        // Also false while the window is open in any state other than CURRENT_STATE_PLAYING.
        return smallPlayer != null && smallPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** 全屏时不能切到小窗 */
    public boolean isFloatBlocked() {
        return isFullScreen();
    }

    /**
     * 以 size 大小的小窗继续播放
     */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // A call while a window is open is ignored, so an open window keeps its size; hide it
        // first to use a new size. The window always opens from the inline player, even during
        // full screen.
        if (smallPlayer == null) {
            smallPlayer = player.showSmallVideo(size, actionBar, statusBar);
        }
    }

    /**
     * setSmallWindowSize through enterFloatMode all behave exactly as showSmallVideo, including
     * doing nothing while a window is open.
     */
    public void setSmallWindowSize(Point size, boolean actionBar, boolean statusBar) {
        showSmallVideo(size, actionBar, statusBar);
    }

    public void setSmallVideoPosition(Point size, boolean actionBar, boolean statusBar) {
        showSmallVideo(size, actionBar, statusBar);
    }

    public void setShowSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        showSmallVideo(size, actionBar, statusBar);
    }

    public void showSmallWindow(Point size, boolean actionBar, boolean statusBar) {
        showSmallVideo(size, actionBar, statusBar);
    }

    public void showFloat(Point size, boolean actionBar, boolean statusBar) {
        showSmallVideo(size, actionBar, statusBar);
    }

    public void enterFloatMode(Point size, boolean actionBar, boolean statusBar) {
        showSmallVideo(size, actionBar, statusBar);
    }

    /**
     * 关掉小窗，回到页面内的播放器
     */
    public void hideSmallVideo() {
        if (smallPlayer != null) {
            // Closed through the inline player that opened it. With no window open nothing is
            // called.
            player.hideSmallVideo();
            smallPlayer = null;
        }
    }

    /**
     * smallVideoToNormal through exitFloatMode are other names for hideSmallVideo.
     */
    public void smallVideoToNormal() {
        hideSmallVideo();
    }

    public void closeSmallVideo() {
        hideSmallVideo();
    }

    public void releaseSmallWindow() {
        hideSmallVideo();
    }

    public void releaseSmallVideo() {
        hideSmallVideo();
    }

    public void exitSmallWindow() {
        hideSmallVideo();
    }

    public void exitSmallScreen() {
        hideSmallVideo();
    }

    public void hideFloat() {
        hideSmallVideo();
    }

    public void exitFloatMode() {
        hideSmallVideo();
    }
}
