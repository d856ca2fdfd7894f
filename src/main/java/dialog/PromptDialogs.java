package dialog;

/**
 * The prompt dialogs (showNonCancelableDialog ...) of {@link DialogHelper} under the name part of
 * the callers use.
 */
public abstract class PromptDialogs extends DialogHelper {
}
