/*
 * Static hooks that take an IGroupApplyLayout; getContext always returns null, and reset and
 * showApplyList have empty bodies.
 */
package app.group.callback;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupApplyLayout;

import java.util.List;

public abstract class ApplyLayoutHelper {
    public static Context getContext(final IGroupApplyLayout layout) {
        return null;
    }

    public static void reset(final IGroupApplyLayout layout) {
    }

    public static void showApplyList(final IGroupApplyLayout layout, final List list) {
    }
}
