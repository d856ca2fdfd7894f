/*
 * Receives messages that WeChat delivers back through ShareSDK's handler activity and turns a
 * mini-program payment result into a local broadcast. The broadcast uses the same action as
 * WXPayEntryActivity, with extra code 200 for success and 202 for cancel. The result string is
 * first matched against two literal forms and otherwise parsed as JSON. Afterwards the activity
 * launches the app's entry activity if ActivityStack has no current one, and then finishes itself.
 */
package com.talsara.wodeshaoyang.wxapi;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.talsara.wodeshaoyang.core.ui.ActivityStack;

import app.util.AppToast;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.TextTimeUtils;


public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage message) {
        // 在跳转到开发者应用时，通过此回调来收取来自微信终端的消息
        String content = message.wxminiprogram_ext_msg;
        // A null message sends nothing but still reaches the launch check and finish below.
        if (content != null) {
            if (content.equals("status=success")) {
                //成功
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                Intent intent = new Intent("csl.find.shop.pay.succed.broadcast");
                intent.setAction("csl.find.shop.pay.succed.broadcast");
                //支付成功
                intent.putExtra("code", 200);
                localBroadcastManager.sendBroadcast(intent);
            } else if (content.equals("status=cancel")) {
                //取消
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                Intent intent = new Intent("csl.find.shop.pay.succed.broadcast");
                intent.setAction("csl.find.shop.pay.succed.broadcast");
                //支付取消
                intent.putExtra("code", 202);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                // Any other text is treated as JSON with status_code and order_id; text that does
                // not parse is only logged and nothing is broadcast.
                try {
                    Logger.logError(content);
                    // json: status_code, order_id
                    JSONObject jsonObject = new JSONObject(content);
                    String statusCode = jsonObject.optString("status_code");
                    String orderId = jsonObject.optString("order_id");
                    // Without an order id nothing is sent. With one, status 1 maps to 200, status
                    // 2 to 202, and any other status sends the broadcast with no code extra.
                    if (!TextTimeUtils.isEmptyOrNull(orderId)) {
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                        Intent intent = new Intent("csl.find.shop.pay.succed.broadcast");
                        intent.setAction("csl.find.shop.pay.succed.broadcast");
                        //微信支付状态取值：
                        //1：成功
                        //2：取消
                        if ("1".equals(statusCode)) {
                            //支付成功
                            intent.putExtra("code", 200);
                        } else if ("2".equals(statusCode)) {
                            //支付取消
                            intent.putExtra("code", 202);
                        }
                        localBroadcastManager.sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
        }

        Activity activity = null;
        // A failing lookup is swallowed and treated like having no current activity.
        try {
            activity = ActivityStack.getInstance().currentActivity();
        } catch (Exception e) {
        }
        if (activity == null) {
            // Starts the app's launcher activity so that some app screen is shown once this
            // activity finishes.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }

        finish();
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage message) {
        if (message != null && message.mediaObject != null
                && (message.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) message.mediaObject;
            // Shows the extInfo of an app-extend message as a short toast; other message types are
            // ignored.
            AppToast.showShort(this, obj.extInfo);
        }
    }
}
