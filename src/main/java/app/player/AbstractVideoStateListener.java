/*
 * Gives every callback of VideoStateListener an empty body, so a subclass overrides only the
 * events it needs and inherits silent no-ops for the rest. Each method receives a String and a
 * varargs array, and none of them reads either argument or keeps any state.
 */
package app.player;

/**
 * Marked abstract although it declares no abstract methods, so it is used only through a subclass,
 * often an anonymous one. A method added to VideoStateListener needs an empty body here too, or
 * each concrete subclass would have to implement it.
 */
public abstract class AbstractVideoStateListener implements VideoStateListener {
    @Override
    public void onAutoComplete(String value, Object... args) {
    }

    @Override
    public void onClickBlank(String value, Object... args) {
    }

    @Override
    public void onClickBlankFullscreen(String value, Object... args) {
    }

    @Override
    public void onClickResume(String value, Object... args) {
    }

    @Override
    public void onClickResumeFullscreen(String value, Object... args) {
    }

    @Override
    public void onClickSeekbar(String value, Object... args) {
    }

    @Override
    public void onClickSeekbarFullscreen(String value, Object... args) {
    }

    @Override
    public void onClickStartError(String value, Object... args) {
    }

    @Override
    public void onClickStartIcon(String value, Object... args) {
    }

    @Override
    public void onClickStartThumb(String value, Object... args) {
    }

    @Override
    public void onClickStop(String value, Object... args) {
    }

    @Override
    public void onClickStopFullscreen(String value, Object... args) {
    }

    @Override
    public void onEnterFullscreen(String value, Object... args) {
    }

    @Override
    public void onEnterSmallWidget(String value, Object... args) {
    }

    @Override
    public void onPlayError(String value, Object... args) {
    }

    @Override
    public void onPrepared(String value, Object... args) {
    }

    @Override
    public void onQuitFullscreen(String value, Object... args) {
    }

    @Override
    public void onQuitSmallWidget(String value, Object... args) {
    }

    @Override
    public void onStartPrepared(String value, Object... args) {
    }

    @Override
    public void onTouchScreenSeekLight(String value, Object... args) {
    }

    @Override
    public void onTouchScreenSeekPosition(String value, Object... args) {
    }

    @Override
    public void onTouchScreenSeekVolume(String value, Object... args) {
    }
}
