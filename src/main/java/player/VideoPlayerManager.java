package player;

import android.app.Activity;
import android.content.Context;

/**
 * {@link app.video.VideoPlayerManager}, the app's handle on the one playing video (GSYVideoManager,
 * se.b_2), under the name and the method names some screens and players use: full screen, pause,
 * resume and release, the playing video's list position and tag, and whether players play muted.
 */
public class VideoPlayerManager extends app.video.VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    public static VideoPlayerManager instance() {
        return INSTANCE;
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public static VideoPlayerManager getCurrentPlayer() {
        return INSTANCE;
    }

    public boolean isNeedMute() {
        return isMuted();
    }

    public void setNeedMute(boolean needMute) {
        setMute(needMute);
    }

    /** The list position of the playing video, -1 when none plays. */
    public int getPlayPosition() {
        return se.b_2.O().y();
    }

    /** The tag of the list whose video plays, "" when none plays. */
    public String getPlayTag() {
        return se.b_2.O().z();
    }

    public static boolean isFullscreenActive(Activity activity) {
        return isFullScreen(activity);
    }

    /** Leaves full screen; true when a player was in it. */
    public static boolean exitFullscreen(Context context) {
        return exitFullScreen(context);
    }

    public static void pause() {
        pausePlayer();
    }

    public static void pauseVideo() {
        pausePlayer();
    }

    public static void resume() {
        se.b_2.T();
    }

    public static void resumeVideo() {
        se.b_2.T();
    }

    public static void release() {
        releaseAll();
    }

    public static void releaseAllVideos() {
        releaseAll();
    }

    public static void stopPlayback() {
        releaseAll();
    }
}
