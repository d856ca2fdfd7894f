package app.listener;

/**
 * Told that the post of the row at the position was tapped.
 */
public interface OnPostClickListener {

    void onPostClick(int position);
}
