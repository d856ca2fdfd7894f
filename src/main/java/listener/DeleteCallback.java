package listener;

/**
 * Told that the post at the position is to be deleted (a long press or the delete button of a
 * "my posts" list); the screen asks to confirm and deletes it.
 */
public interface DeleteCallback {

    void onDelete(int position);
}
