package util;

/**
 * {@link app.util.DialogHelper} under the name some callers import: LoadingDialogs.Indicators
 * shows the loading indicator.
 */
public abstract class LoadingDialogs extends app.util.DialogHelper {
}
