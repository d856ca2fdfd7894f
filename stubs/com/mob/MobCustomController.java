/*
 * Stand-in for MobSDK's com.mob.MobCustomController (not served by the registry).
 * Written from the app's calls (app/device/NoOpCustomController overrides these): what device data the SDK
 * may read. The defaults allow nothing and give nothing.
 */
package com.mob;

import android.net.wifi.WifiInfo;
import android.telephony.CellLocation;

import java.util.List;

public abstract class MobCustomController {

    public boolean isWifiDataEnable() {
        return false;
    }

    public List getWifiScanResults() {
        return null;
    }

    public WifiInfo getConnectionInfo() {
        return null;
    }

    public boolean isIpAddressEnable() {
        return false;
    }

    public String getIpAddress() {
        return null;
    }

    public boolean isCellLocationDataEnable() {
        return false;
    }

    public List getNeighboringCellInfo() {
        return null;
    }

    public CellLocation getCellLocation() {
        return null;
    }

    public String getCellIpv4() {
        return null;
    }

    public String getCellIpv6() {
        return null;
    }

    public boolean isAppListDataEnable() {
        return false;
    }

    public List getPackageInfos() {
        return null;
    }
}
