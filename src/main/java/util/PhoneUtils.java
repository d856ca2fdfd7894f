package util;

import android.content.Context;

/**
 * The phone number checks of {@link app.util.PhoneUtils}, with the shared dialogs of
 * {@link app.util.DialogHelper} (Dialogs, Indicators, the dialog width), under the name part of
 * the callers use.
 */
public abstract class PhoneUtils extends app.util.PhoneUtils {

    /** The shared dialogs of app.util.DialogHelper. */
    public static abstract class Dialogs extends app.util.DialogHelper.Dialogs {
    }

    /** The loading indicators of app.util.DialogHelper. */
    public static abstract class Indicators extends app.util.DialogHelper.Indicators {
    }

    public static int getDialogWidth(Context context) {
        return app.util.DialogHelper.getDialogWidth(context);
    }

    public static boolean isValidMobile(String mobile) {
        return isValidPhone(mobile);
    }

    public static boolean isMobile(String mobile) {
        return isValidPhone(mobile);
    }

    public static String hidePhone(String phone) {
        return maskPhone(phone);
    }
}
