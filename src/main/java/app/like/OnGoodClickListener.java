package app.like;

/**
 * Told that the like (赞) button of the post at the position was tapped.
 */
public interface OnGoodClickListener {

    void onGoodClick(int position);
}
