package app.editmode;

/**
 * Told when the collect screens switch their edit (delete) mode on or off.
 */
public interface EditModeCallback {

    void onEditModeChanged(boolean editMode);
}
