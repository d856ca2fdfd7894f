/*
 * Callback that delivers two strings in one onResult call.
 */
package callbacks;

public interface TwoStringCallback {
    void onResult(String first,String sencond);
}
