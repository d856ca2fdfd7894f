/*
 * Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ platform (not served by the registry).
 * Written from the app's calls: the platform's NAME and the Platform behaviour of the stand-in.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
