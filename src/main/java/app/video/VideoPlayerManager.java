package app.video;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import model.StatusInfo;

import com.talsara.wodeshaoyang.videoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 全局视频播放管理（GSYVideoManager 的各项操作）: app.playback.VideoPlayerManager plays the one video
 * of the vendored players, se.b_2 keeps its list position and tag, and a full-screen player is the
 * view with GSYBaseVideoPlayer.FULLSCREEN_ID in the page.
 */
public class VideoPlayerManager {

    private static final VideoPlayerManager PLAYER = new VideoPlayerManager();

    /** The shared player: its mute state and the url it plays. */
    public static VideoPlayerManager getPlayer() {
        return PLAYER;
    }

    /** Mutes (or unmutes) the video that plays and the ones that start after it. */
    public void setMute(boolean mute) {
        app.playback.VideoPlayerManager.instance().setNeedMute(mute);
    }

    public boolean isMuted() {
        return app.playback.VideoPlayerManager.instance().isNeedMute();
    }

    /** The url of the player that has the video, null when none has it. */
    public String getPlayUrl() {
        Object listener = app.playback.VideoPlayerManager.instance().getListener();
        return listener instanceof GSYBaseVideoPlayer ? ((GSYBaseVideoPlayer) listener).url : null;
    }

    public String getPlayingUrl() {
        return getPlayUrl();
    }

    /** 释放所有播放器 */
    public static void releaseAll() {
        app.playback.VideoPlayerManager.releaseAll();
        se.b_2.U();
    }

    public static void releasePlayer() {
        releaseAll();
    }

    /** 暂停当前播放 */
    public static void pausePlayer() {
        app.playback.VideoPlayerManager.onPause();
        se.b_2.S();
    }

    /** Resumes the video paused by pausePlayer. */
    public static void resumePlayer() {
        app.playback.VideoPlayerManager.onResume();
        se.b_2.T();
    }

    public static VideoPlayerManager getInstance() {
        return PLAYER;
    }

    /** The player core's options: each entry's code is the category, label the name, size the value. */
    public void setOptions(List<StatusInfo> options) {
        List<ve.b_2> models = new ArrayList<>();
        if (options != null) {
            for (StatusInfo info : options) {
                models.add(new ve.b_2(info.code, info.label, info.size));
            }
        }
        se.b_2.O().I(models);
    }

    /** 当前页面是否有全屏播放 */
    public static boolean isFullScreen(Activity activity) {
        return activity != null && activity.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID) != null;
    }

    /** After a clip ends: whether a full-screen player has to go back to the page (isFullScreen). */
    public static boolean shouldResume(Activity activity) {
        return isFullScreen(activity);
    }

    /** 退出全屏，返回是否处于全屏 */
    public static boolean exitFullScreen(Context context) {
        se.b_2.L(context);
        return GSYBaseVideoPlayer.backFromWindowFull(context);
    }

    public static boolean quitFullScreen(Context context) {
        return exitFullScreen(context);
    }

    /** Goes back from full screen to the page's player (exitFullScreen). */
    public static boolean resumeVideo(Context context) {
        return exitFullScreen(context);
    }
}
