package callback;

/**
 * A screen that shows a page load: told when the load it waits for is over, so that it resets
 * and hides its progress bar (what: the step that ended, state: its result).
 */
public interface BaseCallback {

    void resetProgress(int what, int state);
}
