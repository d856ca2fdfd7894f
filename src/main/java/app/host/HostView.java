package app.host;

/**
 * The view that hosts a list; Callback is what it is told through. ForumListAdapter keeps a
 * Callback field and calls nothing on it.
 */
public class HostView {

    public interface Callback {
    }
}
