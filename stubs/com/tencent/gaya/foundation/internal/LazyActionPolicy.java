/*
 * Stand-in for Tencent gaya's com.tencent.gaya.foundation.internal.LazyActionPolicy (not served by the
 * registry). Written from the calls of the in-tree map internals (com/tencent/gaya/foundation/files/jce):
 * DEFAULT.getDefaultAction() is the lazy action a new file record starts with.
 */
package com.tencent.gaya.foundation.internal;

public final class LazyActionPolicy {

    /** No lazy action. */
    public static final int ACTION_NONE = 0;

    public static final LazyActionPolicy DEFAULT = new LazyActionPolicy(ACTION_NONE);

    private final int defaultAction;

    private LazyActionPolicy(int defaultAction) {
        this.defaultAction = defaultAction;
    }

    public int getDefaultAction() {
        return defaultAction;
    }
}
