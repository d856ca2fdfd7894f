package video;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import model.StatusInfo;

/**
 * {@link app.video.VideoPlayerManager}, the app's handle on the one playing video (GSYVideoManager,
 * se.b_2), under the name and the method names some screens use: full screen, pause, resume and
 * release of every player, and through getInstance() the list position and tag of the video that
 * plays (-1 and "" when none) and the player core's options.
 */
public class VideoPlayerManager extends app.video.VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** The list position of the playing video, -1 when none plays. */
    public int getPlayPosition() {
        return se.b_2.O().y();
    }

    /** The tag of the list whose video plays, "" when none plays. */
    public String getPlayTag() {
        return se.b_2.O().z();
    }

    public int getCurrentIndex() {
        return getPlayPosition();
    }

    public String getCurrentTag() {
        return getPlayTag();
    }

    /** The player core's options: each entry's code is the category, label the name, size the value. */
    public void setOptionModelList(List<StatusInfo> options) {
        List<ve.b_2> models = new ArrayList<>();
        if (options != null) {
            for (StatusInfo info : options) {
                models.add(new ve.b_2(info.code, info.label, info.size));
            }
        }
        se.b_2.O().I(models);
    }

    public static boolean isFullScreenShowing(Activity activity) {
        return isFullScreen(activity);
    }

    public static boolean isVideoFullScreen(Activity activity) {
        return isFullScreen(activity);
    }

    /** Leaves full screen; true when a player was in it. */
    public static boolean backFromFullScreen(Context context) {
        return exitFullScreen(context);
    }

    public static boolean exitVideoFullScreen(Context context) {
        return exitFullScreen(context);
    }

    public static void pause() {
        pausePlayer();
    }

    public static void pauseAll() {
        pausePlayer();
    }

    public static void pauseVideos() {
        pausePlayer();
    }

    public static void onPause() {
        pausePlayer();
    }

    public static void resume() {
        se.b_2.T();
    }

    public static void onResume() {
        se.b_2.T();
    }

    public static void release() {
        releaseAll();
    }

    public static void releaseAllVideos() {
        releaseAll();
    }

    public static void releaseVideo() {
        releaseAll();
    }
}
