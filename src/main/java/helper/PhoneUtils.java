package helper;

/**
 * The phone number checks of {@link app.util.PhoneUtils}, with the shared dialogs of
 * {@link app.util.DialogHelper} as Dialogs, under the name part of the callers use.
 */
public abstract class PhoneUtils extends app.util.PhoneUtils {

    /** The shared dialogs of app.util.DialogHelper. */
    public static abstract class Dialogs extends app.util.DialogHelper.Dialogs {
    }
}
