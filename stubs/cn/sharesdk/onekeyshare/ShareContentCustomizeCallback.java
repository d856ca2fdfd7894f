/*
 * Stand-in for ShareSDK OnekeyShare's cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (not served by
 * the registry). Written from the app's calls: lets the app adjust a share's content per platform.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
