package listener;

/**
 * Told which position of a list (a tab of a title strip) was tapped.
 */
public interface OnPositionClickListener {

    void onPositionClick(int position);
}
