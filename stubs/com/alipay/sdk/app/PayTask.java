/*
 * Stand-in for Alipay SDK's com.alipay.sdk.app.PayTask (the Alipay SDK is not declared: paying needs the Alipay
 * app and Alipay's service, which this machine does not have). Written from the app's calls.
 *
 * Nothing is ever paid: every payment answers "6001" (cancelled by the user). Only a test may set the next
 * answer, with setNextResultForTest (no main code calls it).
 * pay(...) answers in Alipay's result string form: resultStatus={6001};memo={...};result={}.
 * payInterceptorWithUrl(...) takes Alipay payment pages (alipays:// links, or pages on an alipay.com host)
 * and answers their outcome to the callback on a worker thread; other pages are left to the web view.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String RESULT_CANCELLED = "6001";

    private static String nextResultForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus (e.g. "9000") that the next payment answers instead of "6001". */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultForTest = resultStatus;
    }

    private static synchronized String takeResult() {
        String r = nextResultForTest != null ? nextResultForTest : RESULT_CANCELLED;
        nextResultForTest = null;
        return r;
    }

    private static String memo(String status) {
        switch (status) {
            case "9000":
                return "支付成功";
            case "8000":
                return "正在处理中";
            case RESULT_CANCELLED:
                return "用户中途取消";
            case "6002":
                return "网络连接出错";
            default:
                return "支付失败";
        }
    }

    /** Runs the payment of the order string; answers in Alipay's result string form. */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status = takeResult();
        return "resultStatus={" + status + "};memo={" + memo(status) + "};result={}";
    }

    /** The same as pay(...), as a map with the keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeResult();
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("memo", memo(status));
        map.put("result", "");
        return map;
    }

    public String getVersion() {
        return "stand-in";
    }

    /**
     * Takes over an Alipay payment page: answers true and reports the outcome to the callback (on a worker
     * thread); any other page answers false.
     */
    public boolean payInterceptorWithUrl(String url, boolean showPayLoading, final H5PayCallback callback) {
        if (!isAlipayPage(url)) {
            return false;
        }
        final String status = takeResult();
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callback.onPayResult(new H5PayResultModel(status, ""));
                }
            }, "alipay-stand-in").start();
        }
        return true;
    }

    private static boolean isAlipayPage(String url) {
        if (url == null) {
            return false;
        }
        String u = url.trim().toLowerCase();
        if (u.startsWith("alipays:") || u.startsWith("alipay:")) {
            return true;
        }
        if (!u.startsWith("http://") && !u.startsWith("https://")) {
            return false;
        }
        int start = u.indexOf("://") + 3;
        int end = start;
        while (end < u.length() && "/?#:".indexOf(u.charAt(end)) < 0) {
            end++;
        }
        String host = u.substring(start, end);
        return host.equals("alipay.com") || host.endsWith(".alipay.com");
    }
}
