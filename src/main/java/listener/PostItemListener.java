package listener;

/**
 * Taps on a row of a forum post list: on the post (onItemClick) or on its author (onUserClick).
 */
public interface PostItemListener {

    void onItemClick(int position);

    void onUserClick(int position);
}
