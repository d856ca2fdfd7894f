/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (not served by the registry).
 * Written from the app's calls (app/util/ShareHelper): the platforms by name and their developer info,
 * kept in memory.
 */
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, Platform> platforms = new HashMap<>();
    private static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<>();

    private ShareSDK() {
    }

    /** The platform of that name (QQ.NAME, Wechat.NAME ...), or null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            p = create(name);
            if (p != null) {
                platforms.put(name, p);
            }
        }
        return p;
    }

    private static Platform create(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (WechatFavorite.NAME.equals(name)) {
            return new WechatFavorite();
        }
        return null;
    }

    public static synchronized void setPlatformDevInfo(String platformName, HashMap<String, Object> info) {
        devInfos.put(platformName, info == null ? new HashMap<String, Object>() : new HashMap<>(info));
    }

    static synchronized HashMap<String, Object> getPlatformDevInfo(String platformName) {
        HashMap<String, Object> info = devInfos.get(platformName);
        return info == null ? new HashMap<String, Object>() : info;
    }
}
