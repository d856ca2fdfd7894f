package toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A short toast shown in the middle of the screen.
 */
public class CenterToast {

    public static void show(Context context, String text) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
