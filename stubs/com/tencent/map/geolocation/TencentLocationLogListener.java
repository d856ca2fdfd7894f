/*
 * Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationLogListener (not
 * declared; see TencentLocation). Written from the app's calls (reflow/SdkLog): receives the SDK's log lines.
 */
package com.tencent.map.geolocation;

public interface TencentLocationLogListener {
    void onSDKRunningLogChanged(int level, String log);
}
