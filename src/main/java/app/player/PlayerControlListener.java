/*
 * Declares eleven playback control callbacks with no default bodies: start, pause, stop, reset,
 * release, retry, seek progress, buffer updates, size changes, and showing or hiding controls.
 */
package app.player;

public interface PlayerControlListener {

    public void onSeekProgress(int progress);

    public void onStartPlayback();

    public void onPausePlayback();

    public void onStopPlayback();

    public void onReset();

    public void onSizeChanged(int width, int height);

    public void onRetry();

    public void onBufferUpdate(int position, int progress);

    public void onRelease();

    public void onShowControls();

    public void onHideControls();
}
