package listener;

/**
 * Told of a touch on the empty part of a grid (no item under it); returns whether the touch is
 * consumed. The grid calls handleTouch with the touch action; a listener implements any one of
 * the three names, the others lead to it. Unhandled, the touch is not consumed.
 */
public interface InvalidPositionListener {

    default boolean handleTouch(int action) {
        return onTouchInvalidPosition(action);
    }

    default boolean onTouchInvalidPosition(int action) {
        return onInvalidPosition(action);
    }

    default boolean onInvalidPosition(int action) {
        return false;
    }
}
