package listener;

/**
 * Told that the "cancel the ban" button of the banned user at the position was tapped.
 */
public interface OnCancelBannedListener {

    void onCancelBanned(int position);
}
