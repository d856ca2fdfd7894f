/*
 * Static helpers that take an ITUIService, a method name, a parameter map and, in one case, a
 * callback, and return null without using any argument; the callback is never invoked.
 */
package app.velranex;

import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;

import java.util.Map;

public abstract class VelraNexHelper {

    public static Object getServiceResult(ITUIService velraNex, String method, Map param) {
        return null;
    }

    public static Object getServiceResultWithCallback(ITUIService velraNex, String method, Map param, TUIServiceCallback callback) {
        return null;
    }
}
