/*
 * Receives WeChat Pay results through the WeChat OpenSDK and forwards them as the same local
 * payment broadcast that WXEntryActivity sends. setRootView creates the IWXAPI and hands it the
 * launching intent, which calls back onResp. onNewIntent re-dispatches later intents through the
 * same instance, so setRootView must have run first.
 */
package com.talsara.wodeshaoyang.wxapi;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.talsara.wodeshaoyang.base.BaseActivity;

import app.util2.Logger;

import app.util.ShareHelper;


public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void setRootView() {
        wxApi = WXAPIFactory.createWXAPI(this, ShareHelper.getWxAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.logDebug("onPayFinish, errCode = " + resp.errCode);
        // Only pay responses are handled; other responses leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            handleResult(resp);
        }
    }

    public final void handleResult(BaseResp resp) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent("csl.find.shop.pay.succed.broadcast");
        /**
         * 0	成功
         * -1	错误
         * -2	用户取消
         */
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Error 0 maps to 200, -1 to 201 and -2 to 202. Any other code still sends the
            // broadcast, just without a code extra, and the activity finishes.
            switch (resp.errCode) {
                case 0:
                    intent.putExtra("code", 200);
                    break;
                case -1:
                    intent.putExtra("code", 201);
                    break;
                case -2:
                    intent.putExtra("code", 202);
                    break;
            }
            localBroadcastManager.sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent goes to the
        // API.
        setIntent(intent);
        //微信回调数据
        wxApi.handleIntent(intent, this);
    }

}
