package app.event;

/**
 * What a list adapter hands the events of its rows to. ForumListAdapter keeps a field of this
 * type and calls nothing on it.
 */
public interface EventHandler {
}
