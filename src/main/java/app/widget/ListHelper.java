package app.widget;

/**
 * Helper of the shared lists; Options are a list's settings. ForumListAdapter keeps an Options
 * field and reads nothing from it.
 */
public class ListHelper {

    public static class Options {
    }
}
