/*
 * Static helpers that take an ITUIExtension, a key or extension ID and a parameter map, ignore
 * every argument and return fixed results: false, or a new empty list or map.
 */
package app.velranex;

import android.view.View;

import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TUIExtensionHelper {

    public static boolean isExtensionHandled(ITUIExtension tuiExtension, String key, View v,
                                      Map param) {
        return false;
    }

    /**
     * A new list is created on every call, so a caller adding to it affects no other caller.
     */
    public static List getExtensionList(ITUIExtension tuiExtension, String extensionID,
                                      Map param) {
        return new ArrayList<>();
    }

    public static Map getExtensionMap(ITUIExtension tuiExtension, String extensionID,
                                    Map param) {
        return new HashMap<>();
    }
}
