/*
 * Resolves the garden comment texts from string resources through the application's base context
 * at every call. Two extra names, postSuccess and postFailed, forward to putSuccess and putFailed,
 * so each pair shares one resource.
 */
package app.strings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

/**
 * 花园评论模块 Toast 集中常量类
 */
public abstract class GardenDiscussToasts {

    public static String putSuccess() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.garden_put_succed_toast);
    }

    public static String putFailed() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.garden_put_failed_toast);
    }

    public static String discussTips() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.garden_put_discuss_tips);
    }

    /**
     * Supplies the no-content message only; no comment text is checked here.
     */
    public static String discussNoContent() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.garden_put_discuss_nocontent_tipes);
    }

    // ---- the names the callers use for the texts above ----

    public static String postFailed() {
        return putFailed();
    }

    public static String postSuccess() {
        return putSuccess();
    }
}
