/*
 * Stand-in for JPush's cn.jpush.android.data.JPushCollectControl (not served by the registry).
 * Written from the app's calls (SplashActivity.configurePush): which device data the SDK may collect.
 */
package cn.jpush.android.data;

public class JPushCollectControl {

    public final boolean imei;
    public final boolean mac;
    public final boolean imsi;
    public final boolean ssid;
    public final boolean bssid;
    public final boolean wifi;
    public final boolean cell;

    private JPushCollectControl(Builder b) {
        imei = b.imei;
        mac = b.mac;
        imsi = b.imsi;
        ssid = b.ssid;
        bssid = b.bssid;
        wifi = b.wifi;
        cell = b.cell;
    }

    public static class Builder {
        private boolean imei = true;
        private boolean mac = true;
        private boolean imsi = true;
        private boolean ssid = true;
        private boolean bssid = true;
        private boolean wifi = true;
        private boolean cell = true;

        public Builder imei(boolean enable) {
            imei = enable;
            return this;
        }

        public Builder mac(boolean enable) {
            mac = enable;
            return this;
        }

        public Builder imsi(boolean enable) {
            imsi = enable;
            return this;
        }

        public Builder ssid(boolean enable) {
            ssid = enable;
            return this;
        }

        public Builder bssid(boolean enable) {
            bssid = enable;
            return this;
        }

        public Builder wifi(boolean enable) {
            wifi = enable;
            return this;
        }

        public Builder cell(boolean enable) {
            cell = enable;
            return this;
        }

        public JPushCollectControl build() {
            return new JPushCollectControl(this);
        }
    }
}
