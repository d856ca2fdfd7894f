/*
 * Starts an Alipay payment for a PayOrder by one of two routes and reports the outcome through
 * PayCallback. When payType is 1, pay2 opens the order's payUrl in an external app and keeps a
 * confirm dialog up until the user reports completion. Otherwise pay2 stores the order and
 * callback in fields and runs the SDK PayTask on PayThread, and handler maps the returned
 * resultStatus to a callback method. buildSignedOrder builds a quoted key=value order string and
 * appends a signature from RsaSigner. handler reads payOrder and callback when the result arrives,
 * so pay2 sets both before starting the thread.
 */
package alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.callback.VoidCallback;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.Logger;
import app.util2.TextTimeUtils;

public class AlipayHelper {

    private static final int SDK_PAY_FLAG = 1;
    public Activity activity;
    public PayOrder payOrder;
    /**
     * Holds the most recent confirm dialog from showPayConfirmDialog so dismissDialog can close
     * it; each re-show replaces the reference.
     */
    public Dialog dialog;
    /**
     * Set only on the SDK route of pay2 and read by handler; handler skips the call when it is
     * null.
     */
    public PayCallback callback;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this helper, so
     * handleMessage runs there, normally the UI thread, rather than on PayThread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    try {
                        // msg.obj is the raw string from PayTask.pay; any exception here or inside
                        // a callback is caught below and reported as a pending result, not a
                        // failure.
                        AlipayResult payResult = new AlipayResult((String) msg.obj);
                        payResult.getResult();
                        // 判断resultStatus 为“9000”则代表支付成功
                        String resultStatus = payResult.getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if(callback != null) {
                                callback.onPaySuccess(payOrder);
                            }
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 判断resultStatus 为“8000”则代表支付结果确认中
                            if(callback != null) {
                                callback.onPayWaitResult();
                            }
                        } else {
                            // 其他值判断为支付失败
                            int payStatus = 4000;
                            try {
                                payStatus = Integer.valueOf(resultStatus);
                            } catch (NumberFormatException e){
                                // 状态码无法解析时按 4000 处理
                            }

                            if(callback != null) {
                                callback.onPayFailre(payStatus);
                            }
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                        if(callback != null) {
                            callback.onPayWaitResult();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * create the order info. 创建订单信息
     *
     */
    public String buildOrderInfo(PayOrder order) {
        // 合作者身份ID
        String orderInfo = "partner=" + "\"" + order.getPartner() + "\"";

        // 卖家账号
        orderInfo += "&seller_id=" + "\"" + order.getSeller() + "\"";

        // 获取订单号
        String orderNo = order.getOrderNo();
        // The generated number is used only in the string and is not written back into the order.
        if(TextTimeUtils.isEmptyOrNull(orderNo)) {
            orderNo = generateOutTradeNo();
        }
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";

        // 商品标题
        orderInfo += "&subject=" + "\"" + order.getSubject() + "\"";

        // 商品内容
        orderInfo += "&body=" + "\"" + order.getBody() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + order.getTotalFee() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + order.getNotifyUrl() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        String payTime = order.getPayTime();
        // TextUtils.isEmpty treats null as empty, so an order without payTime gets the relative
        // 15m timeout.
        if (TextUtils.isEmpty(payTime)) {
            // 设置未付款交易的超时时间
            orderInfo += "&it_b_pay=\"15m\"";
        } else {
            // With a payTime, the timeout is whatever DateUtils.addFifteenMinutes returns; an
            // empty return falls back to 15m.
            String after15m = DateUtils.addFifteenMinutes(payTime);
            if(!TextUtils.isEmpty(after15m)) {
                // 设置未付款交易的超时时间
                orderInfo += "&it_b_pay=\"" + after15m + "\"";
            } else {
                // 设置未付款交易的超时时间
                orderInfo += "&it_b_pay=\"15m\"";
            }
        }

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Result looks like partner="…"&seller_id="…"&…&return_url="…"; values are quoted without
        // escaping, and a null getter result appears as the text null.
        return orderInfo;
    }

    /**
     * Signs exactly the string that is sent, so the two match; the sign and sign_type pairs are
     * appended afterwards and are not covered by the signature.
     */
    public final String buildSignedOrder(PayOrder order) {
        // 订单
        String orderInfo = buildOrderInfo(order);

        // 对订单做RSA 签名
        String sign = sign(orderInfo, order.getPrivateKey());
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logError(e.toString());
        }

        // 完整的符合支付宝参数规范的订单信息
        return orderInfo + "&sign=" + "\"" + sign + "\"" + "&" + getSignType();
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * A null order only shows a toast; neither route calls the callback on these early exits.
     */
    public void pay2(PayOrder order, PayCallback callback) {
        if(order != null) {
            if(order.getPayType() == 1) {
                if(isAlipayInstalled(activity)) {
                    // This route never stores order or callback in fields; the dialog receives
                    // them directly, so handler is not involved.
                    this.openPayUrl(order);
                    showPayConfirmDialog(order, callback);
                } else {
                    AppToast.showShort(activity, "\u60a8\u8fd8\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d\u5ba2\u6237\u7aef\uff0c\u8bf7\u5148\u4e0b\u8f7d\u5b89\u88c5!");
                }
            } else {
                payOrder = order;
                // An empty payUrl stops here with an alert; no callback is stored and no thread
                // starts.
                if(TextTimeUtils.isEmptyOrNull(order.getPayUrl())) {
                    new AlertDialog.Builder(activity).setTitle("\u8b66\u544a")
                            .setMessage("\u652f\u4ed8\u5b9d\u914d\u7f6e\u4fe1\u606f\u9519\u8bef!")
                            .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialoginterface, int i) {
                                    dialoginterface.dismiss();
                                }
                            }).show();
                    return;
                }
                String payInfo;
                if(!TextTimeUtils.isEmptyOrNull(payOrder.getPayUrl())) {
                    payInfo = payOrder.getPayUrl();
                } else {
                    payInfo = buildSignedOrder(order);
                }
                // start the pay.
                this.callback = callback;
                Thread payThread = new PayThread(activity, payInfo);
                payThread.start();
            }
        } else {
            AppToast.showShort(activity, Messages.invalidPaymentParams());
        }
    }

    public final void openPayUrl(PayOrder order) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.getPayUrl()));
        activity.startActivity(intent);
    }

    public final void showPayConfirmDialog(PayOrder order, PayCallback callback) {
        // The first callback reopens payUrl and shows the dialog again, so the user can retry any
        // number of times; the second reports success directly, without any SDK result.
        dialog = DialogHelper.Dialogs.showRunErrandsDialog(activity, "\u60a8\u662f\u5426\u652f\u4ed8\u6210\u529f", "\u7ee7\u7eed\u652f\u4ed8", "\u652f\u4ed8\u5b8c\u6210", new VoidCallback() {
            @Override
            public void onCallBack() {
                openPayUrl(order);
                showPayConfirmDialog(order, callback);
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                callback.onPaySuccess(order);
            }
        });
    }

    public class PayThread extends Thread {
        public Activity activity;
        public String orderInfo;

        public PayThread(Activity activity, String orderInfo) {
            this.orderInfo = orderInfo;
            this.activity = activity;
        }

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(AlipayHelper.this.activity);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(orderInfo, true);
            // The result is posted to handler instead of being handled here, so the callbacks run
            // on the handler's thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            AlipayHelper.this.handler.sendMessage(msg);
        }
    }

    /**
     * Builds the ten-digit MMddHHmmss stamp plus the first five characters of the random int's
     * decimal text, e.g. stamp S and 1234567890 give S12345; a negative int puts a minus sign
     * sixth.
     */
    public static String generateOutTradeNo() {
        String prefix = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(
                new Date());
        Random rand = new Random();
        int num = rand.nextInt();
        return (prefix + num).substring(0, 15);
    }

    /**
     * A null ComponentName means no activity accepts a VIEW intent for the Alipay custom scheme.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent("android.intent.action.VIEW", uri);
        ComponentName componentName = it.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     */
    public String sign(String content, String privatePath) {
        // The second argument reaches RsaSigner as Base64 PKCS#8 key text; true selects
        // SHA256WithRSA, and a failure returns null.
        return RsaSigner.sign(content, privatePath, true);
    }

    /**
     * handler calls onPaySuccess for 9000, onPayWaitResult for 8000 or any exception, and
     * onPayFailre with the numeric code otherwise; the dialog route calls only onPaySuccess.
     */
    public interface PayCallback {
        void onPaySuccess(PayOrder order);

        void onPayWaitResult();

        void onPayFailre(int failreCode);
    }
}
