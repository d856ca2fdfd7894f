package app.listener;

/**
 * A screen that takes the replies of its server requests: dispatchNetResponse gets each reply
 * (the operation, the request's tag, the reply's status or JSON and the parsed data). A screen
 * that shows a page-load progress bar is also told, through onLoadProgressDone, when the load is
 * over, so that it resets and hides the bar; the others ignore it.
 */
public interface BaseCallback {

    void dispatchNetResponse(String info, int responseTag, String json, Object object);

    default void onLoadProgressDone(int progress, int max) {
    }
}
