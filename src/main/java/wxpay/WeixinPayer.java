package wxpay;

import android.content.Context;
import android.text.TextUtils;

import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppToast;
import constants.ActionConstants;

/**
 * Pays an order with WeChat as soon as it is made: the server's prepay parameters go to the
 * WeChat app (PayReq), or, when the server names a mini program (wxApplets), the mini program is
 * opened at the payment page (wxAppage). The result comes back to WXPayEntryActivity, which
 * broadcasts it ("csl.find.shop.pay.succed.broadcast", code 200 paid, 201 failed, 202 cancelled).
 */
public class WeixinPayer {

    public final Context context;
    /** What is paid for (the shop or the order's name). */
    public final String title;
    public final String orderId;
    public final AddOrderEntity.Weixin weixin;
    public IWXAPI api;

    public WeixinPayer(Context context, String title, String orderId, AddOrderEntity.Weixin weixin) {
        this.context = context;
        this.title = title;
        this.orderId = orderId;
        this.weixin = weixin;
        // the payment in progress, under each name its callers' result receivers read it by
        ActionConstants.payingOrderId = ActionConstants.payOrderId = ActionConstants.orderId = ActionConstants.currentOrderId
                = ActionConstants.currentPayOrderId = ActionConstants.currentPayId = ActionConstants.commodityId
                = ActionConstants.WX_COMMODITY_ID = ActionConstants.PENDING_ORDER_ID = ActionConstants.PAY_ORDER_ID
                = ActionConstants.PAY_TARGET = ActionConstants.PAY_CODE = ActionConstants.expectedPayChannel
                = ActionConstants.payAction = ActionConstants.payKey = ActionConstants.payOrderIdValue
                = ActionConstants.payProductId = ActionConstants.payResultAction = app.wxpay.ActionConstants.wxPayOrderId = orderId;
        send();
    }

    private void send() {
        if (weixin == null) {
            return;
        }
        api = WXAPIFactory.createWXAPI(context, weixin.getAppid());
        api.registerApp(weixin.getAppid());
        if (!api.isWXAppInstalled()) {
            AppToast.showShort(context, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
            return;
        }
        if (!TextUtils.isEmpty(weixin.getWxApplets())) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = weixin.getWxApplets();
            req.path = weixin.getWxAppage();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
            return;
        }
        PayReq req = new PayReq();
        req.appId = weixin.getAppid();
        req.partnerId = weixin.getPartnerid();
        req.prepayId = weixin.getPrepayid();
        req.packageValue = weixin.getWpackage();
        req.nonceStr = weixin.getNoncestr();
        req.timeStamp = weixin.getTimestamp();
        req.sign = weixin.getSign();
        req.extData = orderId;
        api.sendReq(req);
    }

    /** The payment is over (the success broadcast came): lets go of the WeChat API. */
    public void pay() {
        if (api != null) {
            api.detach();
            api = null;
        }
    }

    public void startPay() {
        pay();
    }
}
