/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat platform (not served by the registry).
 * Written from the app's calls: the platform's NAME and the Platform behaviour of the stand-in.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
