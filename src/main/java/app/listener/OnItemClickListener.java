package app.listener;

/**
 * Told which row of a list was clicked; the same as {@link listener.OnItemClickListener}.
 */
public interface OnItemClickListener extends listener.OnItemClickListener {
}
