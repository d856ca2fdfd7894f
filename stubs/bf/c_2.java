/*
 * Stand-in for GSYVideoPlayer's GSYVideoHelper under its obfuscated name bf.c_2 (GSYVideoPlayer is not served
 * by the registry). Written from the app's calls. Its builder h_2 (GSYVideoHelperBuilder) is the te.a_2
 * option builder. The helper itself keeps a player view and whether it is shown small or full screen:
 * u() = getGsyVideoPlayer, v() = isSmall, w() = isFull, H(size, ...) = showSmallVideo,
 * I() = smallVideoToNormal, t() = releaseVideoPlayer.
 */
package bf;

import android.graphics.Point;
import android.view.View;

public class c_2 {

    /** GSYVideoHelperBuilder: the option builder of the helper. */
    public static class h_2 extends te.a_2<h_2> {
    }

    private final View player;
    private final h_2 builder;
    private boolean small;
    private boolean full;
    private Point smallSize;

    public c_2(View player, h_2 builder) {
        this.player = player;
        this.builder = builder;
    }

    public h_2 getBuilder() {
        return builder;
    }

    /** getGsyVideoPlayer. */
    public View u() {
        return player;
    }

    /** isSmall. */
    public boolean v() {
        return small;
    }

    /** isFull. */
    public boolean w() {
        return full;
    }

    /** showSmallVideo: shows the player in a small window of that size. */
    public void H(Point size, boolean actionBar, boolean statusBar) {
        smallSize = size;
        small = true;
        full = false;
    }

    /** smallVideoToNormal: puts the small window back in its place. */
    public void I() {
        small = false;
        full = false;
    }

    /** releaseVideoPlayer. */
    public void t() {
        small = false;
        full = false;
    }
}
