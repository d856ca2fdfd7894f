package listener;

/**
 * Told that the card (the sign-up or "look" card of an activity post) of the row at the position
 * was tapped.
 */
public interface CardClickListener {

    void onCardClick(int position);
}
