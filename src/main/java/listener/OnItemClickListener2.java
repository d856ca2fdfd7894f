package listener;

/**
 * Told which row of a list was clicked (a second click target of the same rows).
 */
public interface OnItemClickListener2 {

    void onItemClick(int position);
}
