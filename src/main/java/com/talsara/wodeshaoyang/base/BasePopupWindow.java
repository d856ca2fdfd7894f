/*
 * Popup window base that sends SOAP requests through HttpHelper and hands the results, on its own
 * Handler, to subclass callbacks. onCreate(Context) must be called before any other method,
 * because the loading dialog, the network checks and the requests all use the stored context. The
 * overloads fill in mode, endpoint, caching and toast defaults. The Uni overloads also add unigo=1
 * to the parameters and send in SOAP_UNI mode to the uni endpoint, still through HttpHelper.
 * Results are dispatched only while isDestoryed is false.
 */
package com.talsara.wodeshaoyang.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.helper.HttpHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;

import app.dialog.ProgressDialogManager;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util2.TextTimeUtils;

import java.util.Map;

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * Starts false and is public, so the owner sets it; while it is true, responses that reach the
     * handler are dropped.
     */
    public boolean isDestoryed = false;
    /**
     * Null until onCreate(Context) runs.
     */
    private Context mContext;
    protected ProgressDialogManager mLoadingDialog;
    /**
     * Bound to the Looper of the thread that builds the popup. Codes 1 and 2 are dispatched the
     * same way, first to dispatchNetResponse and then to the request-aware hook; other codes are
     * ignored.
     */
    private Handler mFragmentDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus info = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    if (!isDestoryed) {
                        dispatchNetResponse(info.info, info.reponseTag, info.json,
                                info.object);
                        dispatchNetResponseWithReqParam(info.info, info.reponseTag, info.json,
                                info.object, info.reqObject);
                    }
                    break;
                case 2:
                    if (!isDestoryed) {
                        dispatchNetResponse(info.info, info.reponseTag, info.json,
                                info.object);
                        dispatchNetResponseWithReqParam(info.info, info.reponseTag, info.json,
                                info.object, info.reqObject);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public void cancelProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss2();
            mLoadingDialog = null;
        }
    }


    public boolean enableNetwork() {
        return AppHelper.isNetworkAvailable(mContext);
    }


    public boolean isNetwork() {
        return AppHelper.checkNetworkOrToast(mContext);
    }

    /**
     * This is not a PopupWindow callback; the owner calls it directly to supply the context.
     */
    public void onCreate(Context context) {
        mContext = context;
    }


    public void showProgressDialog(String str) {
        if (TextTimeUtils.isBlankString(str)) {
            str = mContext.getResources().getString(
                    R.string.loading_dialog_default_tips);
        }

        // A dialog still showing is dismissed before a new one is created, so
        // cancelProgressDialog always reaches the one on screen.
        cancelProgressDialog();
        mLoadingDialog = DialogHelper.Indicators.showLoading(mContext, str, null);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void sendRemoteProto(int reqTag, Map<String, Object> params) {
        sendRemoteProto(reqTag, params, null);
    }

    public void sendRemoteProtoByNoCache(int reqTag, Map<String, Object> params) {
        sendRemoteProto(reqTag, false, params, null, false);
    }

    public void sendRemoteProtoByNoCacheUni(int reqTag, Map<String, Object> params) {
        sendRemoteProtoUni(reqTag, false, params, null, false);
    }

    public void sendRemoteProtoUni(int reqTag, Map<String, Object> params) {
        sendRemoteProtoUni(reqTag, params, null);
    }

    public void sendRemoteProto(int reqTag, Map<String, Object> params, Class<? extends BaseBean> cls) {
        sendRemoteProto(reqTag, false, params, cls, false);
    }

    public void sendRemoteProtoUni(int reqTag, Map<String, Object> params, Class<? extends BaseBean> cls) {
        sendRemoteProtoUni(reqTag, false, params, cls, false);
    }

    public void sendRemoteProto(int reqTag, boolean isNeedCache, Map<String, Object> params, Class<? extends BaseBean> cls) {
        sendRemoteProto(HttpConfig.RequestMode.SOAP, reqTag,
                "https://main.example/apiserver_all.php?wsdl",
                isNeedCache, params, cls, false);
    }

    /**
     * The fifth flag is passed on as showToast. unigo=1 is written into the caller's map, which
     * must therefore be mutable.
     */
    public void sendRemoteProtoUni(int reqTag, boolean isNeedCache, Map<String, Object> params, Class<? extends BaseBean> cls, boolean isUnigo) {
        params.put("unigo", "1");
        sendRemoteProto(HttpConfig.RequestMode.SOAP_UNI, reqTag,
                "https://uni.example/apiserver_uni.php?wsdl",
                isNeedCache, params, cls, isUnigo);
    }

    public void sendRemoteProto(int reqTag, boolean isNeedCache,
                                Map<String, Object> params, Class<? extends BaseBean> cls, boolean showToast) {
        sendRemoteProto(HttpConfig.RequestMode.SOAP, reqTag,
                "https://main.example/apiserver_all.php?wsdl", isNeedCache, params, cls, showToast);
    }

    public void sendRemoteProto(HttpConfig.RequestMode requestMode, int reqTag, String url, boolean isNeedCache,
                                   Map<String, Object> params, Class<? extends BaseBean> cls, boolean showToast) {
        // Every overload ends here, and results come back on mFragmentDataCallBackHandler.
        HttpHelper.send(null, mContext, url, requestMode, isNeedCache, params, cls, showToast, reqTag, mFragmentDataCallBackHandler);

    }


    /**
     * The first parameter receives NetStatus.info and the second the request tag.
     */
    public abstract void dispatchNetResponse(String url, int commandCode, String json, Object data);

    public void dispatchNetResponseWithReqParam(String url, int commandCode, String json, Object data, Object reqData) {

    }
}
