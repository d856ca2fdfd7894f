package listener;

/**
 * Told by a rebound (over-scroll) layout how far its content is pulled and when the finger is
 * lifted. distance is in pixels (negative when pulled up); direction/type tells which edge is
 * pulled. The callers override the forms they handle; the others do nothing.
 */
public interface OnBounceDistanceChangeListener {

    /** The pull distance changed while the finger is down. */
    default void onDistanceChange(int distance, int direction) {
    }

    default void onDistanceChange(float distance) {
    }

    /** The finger was lifted at this distance. */
    default void onFingerUp(int distance, int direction) {
    }

    /** The finger was lifted; duration is the time in ms the content takes to bounce back. */
    default void onFingerUp(float distance, int direction, long duration) {
    }

    default void onFingerUp(float distance, long duration) {
    }
}
