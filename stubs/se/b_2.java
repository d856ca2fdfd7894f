/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager under its obfuscated name se.b_2 (GSYVideoPlayer is not
 * served by the registry). Written from the app's calls: the one playing video's bookkeeping.
 * O() = instance; I(list) = setOptionModelList; y() = getPlayPosition (-1 when none); z() = getPlayTag
 * ("" when none); static P(context) = backFromWindowFull (true when a full-screen player was closed),
 * L(context) = leave full screen, S() = onPause, T() = onResume, U() = releaseAllVideos.
 * The stand-in player window is never full screen, so P answers false.
 */
package se;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private final List<ve.b_2> optionModelList = new ArrayList<>();
    private int playPosition = -1;
    private String playTag = "";
    private boolean paused;
    private boolean fullscreen;

    private b_2() {
    }

    public static b_2 O() {
        return INSTANCE;
    }

    /** setOptionModelList. */
    public synchronized void I(List<ve.b_2> options) {
        optionModelList.clear();
        if (options != null) {
            optionModelList.addAll(options);
        }
    }

    public synchronized List<ve.b_2> getOptionModelList() {
        return new ArrayList<>(optionModelList);
    }

    /** getPlayPosition: the list position of the playing video, -1 when none. */
    public synchronized int y() {
        return playPosition;
    }

    /** getPlayTag: the tag of the list that plays, "" when none. */
    public synchronized String z() {
        return playTag;
    }

    public synchronized void setPlayPosition(int position) {
        playPosition = position;
    }

    public synchronized void setPlayTag(String tag) {
        playTag = tag == null ? "" : tag;
    }

    public synchronized void setFullscreen(boolean full) {
        fullscreen = full;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    /** backFromWindowFull: leaves full screen if a player is in it; true when it was. */
    public static boolean P(Context context) {
        synchronized (INSTANCE) {
            boolean was = INSTANCE.fullscreen;
            INSTANCE.fullscreen = false;
            return was;
        }
    }

    /** Leaves full screen. */
    public static void L(Context context) {
        synchronized (INSTANCE) {
            INSTANCE.fullscreen = false;
        }
    }

    /** onPause. */
    public static void S() {
        synchronized (INSTANCE) {
            INSTANCE.paused = true;
        }
    }

    /** onResume. */
    public static void T() {
        synchronized (INSTANCE) {
            INSTANCE.paused = false;
        }
    }

    /** releaseAllVideos. */
    public static void U() {
        synchronized (INSTANCE) {
            INSTANCE.playPosition = -1;
            INSTANCE.playTag = "";
            INSTANCE.paused = false;
            INSTANCE.fullscreen = false;
        }
    }
}
