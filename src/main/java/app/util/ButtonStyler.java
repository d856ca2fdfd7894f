package app.util;

/**
 * {@link ViewStyles} under the name some callers import: the theme styling of tab layouts, buttons,
 * title icons and rounded backgrounds, all static.
 */
public final class ButtonStyler extends ViewStyles {

    private ButtonStyler() {
    }
}
