/*
 * Works around PopupWindow placement. One method flips the private mLayoutInScreen field by
 * reflection so a popup can lay out over the status bar. The other shows a popup below an anchor:
 * on Android N and later it computes the screen position itself and sizes a MATCH_PARENT popup to
 * end at the screen bottom. The last three methods only forward to these two.
 */
package app.util;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.util2.Logger;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.base.BaseApplication;

import java.lang.reflect.Field;

public abstract class PopupWindowUtils {

    /**
     * Toggle the private PopupWindow.mLayoutInScreen flag to position
     * a popup so it covers the status bar.
     */
    public static void isShowStatusHead(PopupWindow popupWindow, boolean value) {
        try {
            // A missing or inaccessible field is logged, and the popup is then left unchanged.
            Field param = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            param.setAccessible(true);
            param.set(popupWindow, value);
        } catch (NoSuchFieldException e) {
            Logger.logError(e.toString());
        } catch (IllegalAccessException e) {
            Logger.logError(e.toString());
        }
    }

    /** Pre-N showAsDropDown helper; on N+ rephrases as showAtLocation. */
    public static void showAsDropDownHack(PopupWindow window, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Example: an anchor whose top is at y 200, with height 100 and yoff 10, gives
            // anchorBottom 310. xoff is then used as an absolute screen x, not as an offset from
            // the anchor.
            int anchorBottom = location[1] + anchor.getHeight() + yoff;
            if (window.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
                int statusBarHeight = 0;
                if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                    statusBarHeight = NavigationBarUtils.getNavigationBarHeightWithFlag(anchor.getContext(), 1);
                }
                // With a screen height of 1920 and no translucent status bar, the popup becomes
                // 1920 - 310 = 1610 px tall. setHeight replaces MATCH_PARENT, so a later call on
                // the same window skips this resizing.
                window.setHeight(NavigationBarUtils.getScreenHeight(BaseApplication.getInstance()) + statusBarHeight - anchorBottom);
            }
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, anchorBottom);
        }
    }

    // ---- the names the callers use ----

    /** Shows the popup below the anchor (showAsDropDownHack). */
    public static void showPopupAtLocation(PopupWindow window, View anchor, int xoff, int yoff) {
        showAsDropDownHack(window, anchor, xoff, yoff);
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
        showAsDropDownHack(window, anchor, xoff, yoff);
    }

    /** Lets the popup cover the status bar (isShowStatusHead). */
    public static void setLayoutInScreen(PopupWindow popupWindow, boolean value) {
        isShowStatusHead(popupWindow, value);
    }
}
