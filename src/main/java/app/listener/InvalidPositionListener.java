package app.listener;

/**
 * listener.InvalidPositionListener under the name some grids use: told of a touch on the empty part
 * of a grid. onInvalidPositionTouch leads to the same chain (handleTouch, onTouchInvalidPosition,
 * onInvalidPosition), so a listener implements any one of the names.
 */
public interface InvalidPositionListener extends listener.InvalidPositionListener {

    default boolean onInvalidPositionTouch(int action) {
        return handleTouch(action);
    }
}
