/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.favorite.WechatFavorite platform (not served by the registry).
 * Written from the app's calls: the platform's NAME and the Platform behaviour of the stand-in.
 */
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {

    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME);
    }
}
