/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity (not served by the registry).
 * Written from the app's calls (wxapi/WXEntryActivity overrides the two callbacks). WeChat is not on this
 * device, so nothing arrives from it: the activity just closes when opened without a message.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** Called when WeChat opens the app with a message (e.g. back from a mini program). */
    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    /** Called when WeChat asks the app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
