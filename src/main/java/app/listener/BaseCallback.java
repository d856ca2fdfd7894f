package app.listener;

/**
 * A web screen that takes the replies of its server requests (dispatchNetResponse: the operation,
 * the request's tag, the reply's status or JSON and the parsed data) and is told through
 * onLoadProgressDone when a page load it shows a progress bar for is over, so that it resets and
 * hides the bar.
 */
public interface BaseCallback {

    void dispatchNetResponse(String info, int responseTag, String json, Object object);

    void onLoadProgressDone(int progress, int max);
}
