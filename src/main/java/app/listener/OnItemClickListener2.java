package app.listener;

/**
 * listener.OnItemClickListener2 under another name: told which row of a list was clicked.
 */
public interface OnItemClickListener2 extends listener.OnItemClickListener2 {
}
