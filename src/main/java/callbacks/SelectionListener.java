/*
 * Listener with two argument-free callbacks, onShow and onHide.
 */
package callbacks;

public interface SelectionListener {
    void onShow();
    void onHide();
}
