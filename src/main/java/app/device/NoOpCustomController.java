/*
 * Subclasses the Mob SDK's MobCustomController so that every device-data hook reports nothing.
 * Each is...Enable method returns false, and each data getter returns null. These cover Wi-Fi scan
 * results and connection info, IP address, cell location and IPs, and the installed package list.
 */
package app.device;

import android.net.wifi.WifiInfo;
import android.telephony.CellLocation;

import com.mob.MobCustomController;

import java.util.List;

public class NoOpCustomController extends MobCustomController {

    @Override
    public boolean isWifiDataEnable() {
        return false;
    }

    @Override
    public List getWifiScanResults() {
        return null;
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return null;
    }

    @Override
    public boolean isIpAddressEnable() {
        return false;
    }

    @Override
    public String getIpAddress() {
        return null;
    }

    @Override
    public boolean isCellLocationDataEnable() {
        return false;
    }

    @Override
    public List getNeighboringCellInfo() {
        return null;
    }

    @Override
    public CellLocation getCellLocation() {
        return null;
    }

    @Override
    public String getCellIpv4() {
        return null;
    }

    @Override
    public String getCellIpv6() {
        return null;
    }

    /**
     * The app-list gate is off here, and getPackageInfos below likewise returns null.
     */
    @Override
    public boolean isAppListDataEnable() {
        return false;
    }

    @Override
    public List getPackageInfos() {
        return null;
    }
}
