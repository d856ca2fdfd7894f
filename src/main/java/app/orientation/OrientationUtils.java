package app.orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.talsara.wodeshaoyang.videoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the screen of a video page with the device: landscape while the phone is held sideways,
 * portrait again when it is held upright. setEnable(false) stops following the sensor, and
 * setOrientation / exitFullScreen then turn the screen by hand.
 */
public class OrientationUtils {

    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private final OrientationEventListener orientationListener;
    private boolean enable = true;
    /** 0 portrait, 1 landscape, 2 reverse landscape. */
    private int screenType = 0;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!enable || rotation == ORIENTATION_UNKNOWN || OrientationUtils.this.videoPlayer == null) {
                    return;
                }
                if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
                    if (screenType != 0) {
                        applyOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (rotation >= 230 && rotation <= 310) {
                    if (screenType != 1) {
                        applyOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if (rotation > 30 && rotation < 95) {
                    if (screenType != 2) {
                        applyOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }
        };
        orientationListener.enable();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    public void setOrientation(int requestedOrientation) {
        applyOrientation(requestedOrientation);
    }

    /** Back to portrait when the screen was turned to landscape. */
    public void exitFullScreen() {
        if (screenType != 0) {
            applyOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Stops following the sensor; called when the page goes away. */
    public void releaseOrientation() {
        orientationListener.disable();
    }

    private void applyOrientation(int requestedOrientation) {
        activity.setRequestedOrientation(requestedOrientation);
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenType = 1;
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            screenType = 2;
        } else {
            screenType = 0;
        }
    }
}
