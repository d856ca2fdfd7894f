/*
 * Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone platform (not served by the registry).
 * Written from the app's calls: the platform's NAME and the Platform behaviour of the stand-in.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
