/*
 * Load listener with start, success and failure callbacks, none carrying data.
 */
package callbacks;

public interface LoadCallback {
    void onStart();
    void onSuccess();
    void onFailure();
}
