/*
 * report forwards each file name to the static MessageSender delegate. setDelegate must be called
 * first.
 */
package bridge;

public abstract class MessageBridge {

    public static MessageSender delegate;

    public static void report(String fileName) {
        delegate.send(fileName);
    }

    public static void setDelegate(MessageSender messageSender) {
        delegate = messageSender;
    }
}
