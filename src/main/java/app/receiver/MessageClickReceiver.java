package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A tap on a new-message notification ("com.talsara.wodeshaoyang.MSG_ACTION_CLICK"): brings the
 * app to the front (its launch screen, or the screens already open), handing on the
 * notification's extras (the message under "obj").
 */
public class MessageClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (intent != null && intent.getExtras() != null) {
            launch.putExtras(intent.getExtras());
        }
        context.startActivity(launch);
    }
}
