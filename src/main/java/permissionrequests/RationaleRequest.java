package permissionrequests;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Shows why refused permissions are needed: confirming asks for them again, cancelling ends the
 * request with them refused.
 */
public class RationaleRequest {

    private final Context context;
    private final Runnable askAgain;
    private final Runnable finish;

    public RationaleRequest(Context context, Runnable askAgain, Runnable finish) {
        this.context = context;
        this.askAgain = askAgain;
        this.finish = finish;
    }

    public void showDialog(List permissions, String message, String positiveText, String negativeText) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> askAgain.run())
                .setNegativeButton(negativeText, (dialog, which) -> finish.run())
                .show();
    }
}
