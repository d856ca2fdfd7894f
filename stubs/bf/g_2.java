/*
 * Stand-in for GSYVideoPlayer's OrientationUtils under its obfuscated name bf.g_2 (GSYVideoPlayer is not
 * served by the registry). Written from the app's calls: p(enable) = setEnable (follow the device
 * rotation), q(state) = setIsLand (0 portrait), o() = resolveByClick (turn the screen to landscape, or back
 * when it is), n() = releaseListener (stop and return to portrait).
 */
package bf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

public class g_2 {

    private final Activity activity;
    private final View videoPlayer;
    private boolean enable = true;
    private int isLand;
    private boolean released;

    public g_2(Activity activity, View videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    /** setEnable. */
    public void p(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    /** setIsLand: 0 portrait, 1 landscape, 2 reverse landscape. */
    public void q(int land) {
        this.isLand = land;
    }

    public int getIsLand() {
        return isLand;
    }

    /** resolveByClick: toggles between landscape and portrait. */
    public void o() {
        if (released || activity == null) {
            return;
        }
        if (isLand == 0) {
            isLand = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isLand = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** releaseListener: stops following rotation and goes back to portrait. */
    public void n() {
        released = true;
        enable = false;
        if (isLand != 0 && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        isLand = 0;
    }
}
