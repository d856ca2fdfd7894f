package scan;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup of the scan screen, before its content is set: the screen stays on while the
 * camera looks for a code.
 */
public class ScanWindowHelper {

    public static void setup(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
