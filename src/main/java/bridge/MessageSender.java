package bridge;

/**
 * Receives what MessageBridge reports: the address of the picture the user picked and uploaded.
 */
public interface MessageSender {

    void onPictureSelected(String url);

    /** MessageBridge's report; the same as onPictureSelected. */
    default void send(String fileName) {
        onPictureSelected(fileName);
    }
}
