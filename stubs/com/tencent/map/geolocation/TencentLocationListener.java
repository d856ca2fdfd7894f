/*
 * Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationListener (not
 * declared; see TencentLocation). Written from the app's calls: receives fixes and status changes.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
