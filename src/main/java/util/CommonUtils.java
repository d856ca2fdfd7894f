package util;

import com.talsara.wodeshaoyang.base.BaseActivity;

import app.util.DialogHelper;

/**
 * Small actions the link router runs.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** Asks whether to call the number, then dials it (DialogHelper.callPhoneWithPermission). */
    public static void callPhone(BaseActivity activity, String phoneNumber) {
        DialogHelper.callPhoneWithPermission(activity, phoneNumber);
    }
}
