package util;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talsara.wodeshaoyang.data.PrivacyCallBean;

/**
 * {@link app.util.DialogHelper} under the name some callers import: the menu of map apps, the
 * confirm dialogs of orders, and the rider's privacy-number call.
 */
public abstract class MenuDialogs extends app.util.DialogHelper {

    public static abstract class Dialogs extends app.util.DialogHelper.Dialogs {

        /** The rider's privacy number to dial (showDialPhoneDialog). */
        public static DialogFragment showPrivacyCallDialog(Context context, FragmentManager fragmentManager, PrivacyCallBean callBean) {
            return showDialPhoneDialog(context, fragmentManager, callBean);
        }
    }
}
