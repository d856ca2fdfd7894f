/*
 * Declares the video events that AbstractVideoStateListener answers with empty bodies: prepare,
 * completion and error states; taps on start, stop, resume, seekbar and blank areas; entering or
 * leaving fullscreen and a small widget; and touch seeks of light, position and volume.
 */
package app.player;

public interface VideoStateListener {
    /**
     * Every callback has the same shape, a String plus varargs Objects, so callers can pass any
     * number of extra values and each implementation must cast them itself.
     */
    void onAutoComplete(String value, Object... args);

    void onClickBlank(String value, Object... args);

    void onClickBlankFullscreen(String value, Object... args);

    void onClickResume(String value, Object... args);

    void onClickResumeFullscreen(String value, Object... args);

    void onClickSeekbar(String value, Object... args);

    void onClickSeekbarFullscreen(String value, Object... args);

    void onClickStartError(String value, Object... args);

    void onClickStartIcon(String value, Object... args);

    void onClickStartThumb(String value, Object... args);

    void onClickStop(String value, Object... args);

    void onClickStopFullscreen(String value, Object... args);

    void onEnterFullscreen(String value, Object... args);

    void onEnterSmallWidget(String value, Object... args);

    void onPlayError(String value, Object... args);

    void onPrepared(String value, Object... args);

    void onQuitFullscreen(String value, Object... args);

    void onQuitSmallWidget(String value, Object... args);

    void onStartPrepared(String value, Object... args);

    void onTouchScreenSeekLight(String value, Object... args);

    void onTouchScreenSeekPosition(String value, Object... args);

    void onTouchScreenSeekVolume(String value, Object... args);
}
