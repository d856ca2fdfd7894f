/*
 * A resource that can be released and asked whether it was.
 */
package disposable;

public interface Disposable {

    void dispose();

    boolean isDisposed();
}
