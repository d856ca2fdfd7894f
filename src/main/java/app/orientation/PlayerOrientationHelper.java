package app.orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.talsara.wodeshaoyang.videoplayer.video.base.GSYBaseVideoPlayer;

/**
 * {@link OrientationUtils} for the news video lists and pages: besides following the sensor it
 * remembers whether the page was turned to landscape (0 portrait, 1 landscape) and turns the
 * screen over when the full-screen button is tapped.
 */
public class PlayerOrientationHelper extends OrientationUtils {

    /** 0 portrait, 1 landscape. */
    private int landscape = 0;

    private final Activity activity;

    public PlayerOrientationHelper(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        super(activity, videoPlayer);
        this.activity = activity;
    }

    public void setEnabled(boolean enabled) {
        setEnable(enabled);
    }

    /**
     * The state the page starts in: 0 portrait, 1 landscape. toggleOrientation reads the
     * activity's current orientation, so it does not depend on this value.
     */
    public void setLandscape(int landscape) {
        this.landscape = landscape;
    }

    public void setLandscapeState(int landscape) {
        setLandscape(landscape);
    }

    /** The full-screen button: portrait turns to landscape, landscape back to portrait. */
    public void toggleOrientation() {
        landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        if (landscape == 0) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            landscape = 1;
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landscape = 0;
        }
    }

    /** Called before the player enters full screen (toggleOrientation). */
    public void prepareFullscreen() {
        toggleOrientation();
    }
}
