package common;

/**
 * The shared dialogs of {@link app.util.DialogHelper} (the dialog width, the map-app chooser and
 * its MenuSelectListener, Dialogs) under the name part of the callers use.
 */
public abstract class DialogUtils extends app.util.DialogHelper {
}
