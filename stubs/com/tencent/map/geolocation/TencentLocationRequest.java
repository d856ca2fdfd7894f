/*
 * Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationRequest (not declared;
 * see TencentLocation). Written from the app's calls: the options of a location request.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_NAME = 1;
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
    public static final int REQUEST_LEVEL_POI = 4;

    private String qq;
    private int requestLevel = REQUEST_LEVEL_NAME;
    private boolean indoorLocationMode;
    private int locMode;
    private long interval = 5000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setQQ(String qq) {
        this.qq = qq;
        return this;
    }

    public String getQQ() {
        return qq;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        this.requestLevel = level;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoor) {
        this.indoorLocationMode = indoor;
        return this;
    }

    public TencentLocationRequest setLocMode(int mode) {
        this.locMode = mode;
        return this;
    }

    public TencentLocationRequest setInterval(long intervalMs) {
        this.interval = intervalMs;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
