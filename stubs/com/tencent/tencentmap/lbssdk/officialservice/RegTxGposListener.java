/*
 * Stand-in for Tencent location's com.tencent.tencentmap.lbssdk.officialservice.RegTxGposListener (not in any
 * served artifact). Written from the app's calls (reflow/RtkProvider): registers the RTK position listener.
 */
package com.tencent.tencentmap.lbssdk.officialservice;

public class RegTxGposListener {

    private static TxGposListener listener;

    private RegTxGposListener() {
    }

    public static synchronized void registTxGposListener(TxGposListener l) {
        listener = l;
    }

    static synchronized TxGposListener getListener() {
        return listener;
    }
}
