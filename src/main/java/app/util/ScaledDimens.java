/*
 * Scales 30 px from a 1080-px-wide layout to the screen width, truncated: 720 px gives 20.
 */
package app.util;

import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util2.NavigationBarUtils;

public abstract class ScaledDimens {

    public static int getScaledSize() {
        int dimensW = 30;
        return (int) (NavigationBarUtils.getScreenWidth(BaseApplication.getInstance()) * dimensW / 1080f);
    }
}
