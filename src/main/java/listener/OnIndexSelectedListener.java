package listener;

/**
 * Told which index (tab, letter, page) was selected.
 */
public interface OnIndexSelectedListener {

    void onIndexSelected(int index);
}
