/*
 * Shows a dialog that cannot be dismissed by tapping outside, for permissions refused for good.
 * Confirming opens the system's details screen for this app and then runs finish. Cancelling runs
 * finish directly. Either way the request ends here, with those permissions reported as refused.
 */
package permissionrequests;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * Offers the app's settings screen for permissions refused for good; either way the request ends
 * with them refused.
 */
public class SettingsForwardRequest {

    private final Context context;
    private final Runnable finish;

    public SettingsForwardRequest(Context context, Runnable finish) {
        this.context = context;
        this.finish = finish;
    }

    public void showDialog(List permissions, String message, String positiveText, String negativeText) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // NEW_TASK lets startActivity work when context is not an activity. finish
                    // runs right after settings is started, without waiting for the user to come
                    // back, so a grant made there does not show in this result.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    finish.run();
                })
                .setNegativeButton(negativeText, (dialog, which) -> finish.run())
                .show();
    }
}
