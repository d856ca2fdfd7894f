package app.util;

/**
 * The shared dialogs of {@link DialogHelper.Dialogs} under the name part of the callers use.
 */
public abstract class Dialogs extends DialogHelper.Dialogs {
}
