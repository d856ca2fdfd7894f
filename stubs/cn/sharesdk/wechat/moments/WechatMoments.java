/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments platform (not served by the registry).
 * Written from the app's calls: the platform's NAME and the Platform behaviour of the stand-in.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
