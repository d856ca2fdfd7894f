/*
 * Stand-in for Tencent location's RTK callback com.tencent.tencentmap.lbssdk.officialservice.TxGposListener
 * (not in any served artifact). Written from the app's calls (reflow/RtkProvider only keeps and registers it).
 */
package com.tencent.tencentmap.lbssdk.officialservice;

public interface TxGposListener {
}
