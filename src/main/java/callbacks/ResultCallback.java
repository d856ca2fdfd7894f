/*
 * Single-method callback that delivers one untyped Object result.
 */
package callbacks;

public interface ResultCallback {
    void onResult(Object object);
}
