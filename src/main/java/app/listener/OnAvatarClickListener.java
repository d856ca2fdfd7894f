package app.listener;

/**
 * listener.OnAvatarClickListener under another name: told that the avatar of the row at the
 * position was clicked.
 */
public interface OnAvatarClickListener extends listener.OnAvatarClickListener {
}
