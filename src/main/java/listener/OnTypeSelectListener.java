package listener;

/**
 * Told which entry of a type (category) list was picked.
 */
public interface OnTypeSelectListener {

    void onSelect(int value);
}
