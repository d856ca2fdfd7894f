/*
 * Abstract ReflowBase subclass whose static trace hook does nothing.
 */
package reflow;

import k2.ReflowBase;

public abstract class RtkProviderBase extends ReflowBase {
    public static void trace(String msg) {
    }
}
