package app.video;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 全局视频播放管理（GSYVideoManager 的各项操作）
 */
public class VideoPlayerManager {

    /** 释放所有播放器 */
    public static void releaseAll() {
        GSYVideoManager.releaseAllVideos();
    }

    public static void releasePlayer() {
        GSYVideoManager.releaseAllVideos();
    }

    /** 暂停当前播放 */
    public static void pausePlayer() {
        GSYVideoManager.onPause();
    }

    /** 当前页面是否有全屏播放 */
    public static boolean isFullScreen(Activity activity) {
        return GSYVideoManager.isFullState(activity);
    }

    /** 退出全屏，返回是否处于全屏 */
    public static boolean exitFullScreen(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }
}
