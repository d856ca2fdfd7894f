/*
 * Stand-in for TUIKit TIMCommon's com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil (TUIKit is not served
 * by the registry). Written from the app's calls: dp to pixels.
 */
package com.tencent.qcloud.tuikit.timcommon.util;

import android.content.res.Resources;

public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dip2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
