package listener;

/**
 * Told that the avatar of the row at the position was clicked.
 */
public interface OnAvatarClickListener {

    void onAvatarClick(int position);
}
