/*
 * Dialog base that sends SOAP requests with its own Handler and routes each NetStatus that comes
 * back to subclass callbacks. The main-endpoint overloads end in sendRemoteProtoWithMode, which
 * uses HttpHelper. sendRemoteProtoUNI goes to the uni endpoint through UniHttpHelper and passes
 * the params as given. The handler treats result codes 1 and 2 the same way, calling
 * dispatchNetResponse and then dispatchNetResponseWithReqParam, and drops them while mIsDestory is
 * true.
 */
package com.talsara.wodeshaoyang.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.helper.HttpHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UniHttpHelper;

import java.util.Map;

public abstract class NetworkDialog extends Dialog {
    /**
     * Created when the dialog is constructed, so it is bound to the Looper of the constructing
     * thread, and both senders post results to it.
     */
    public Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus localNetStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    if (!mIsDestory) {
                        dispatchNetResponse(localNetStatus.info,
                                localNetStatus.reponseTag,
                                localNetStatus.json,
                                localNetStatus.object);
                        dispatchNetResponseWithReqParam(localNetStatus.info,
                                localNetStatus.reponseTag,
                                localNetStatus.json,
                                localNetStatus.object
                                ,localNetStatus.reqObject);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Reset to false in onCreate; it is public, so the owner sets it true to stop dispatch.
     */
    public boolean mIsDestory = false;
    public Context mContext;

    /**
     * The context is stored and passed to the HTTP helpers with each request.
     */
    public NetworkDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * 统一网络请求返回结果分发处理抽象类
     *
     * @param info         服务器下发提示信息
     * @param reponseTag   协议号
     * @param json         数据结果描述
     * @param responsedata 数据封装对象
     */
    public abstract void dispatchNetResponse(String info, int reponseTag,
                                                String json, Object responsedata);

    public void dispatchNetResponseWithReqParam(String info, int reponseTag,
                                                String json, Object responsedata, Object reqParams){

    };

    /**
     * Raw Map and Class types are passed through unchecked; this overload sends with caching and
     * the toast off.
     */
    public void sendRemoteProto(int reqTag, Map params) {
        sendRemoteProto(reqTag, params, null);
    }

    /**
     * 对外网络请求接口
     *
     * @param reqTag    请求TAG
     * @param params    请求参数
     * @param beanClazz 返回的描述数据bean
     */
    public void sendRemoteProto(int reqTag, Map params, Class beanClazz) {
        sendRemoteProto(reqTag, false, params, beanClazz, false);
    }

    public void sendRemoteProto(int reqTag, boolean isNeedCache,
                                   Map params, Class beanClazz, boolean showToast) {
        sendRemoteProtoWithMode(HttpConfig.RequestMode.SOAP, reqTag,
                "https://main.example/apiserver_all.php?wsdl",
                isNeedCache, params, beanClazz, showToast);
    }

    public void sendRemoteProtoWithMode(HttpConfig.RequestMode requestMode, int reqTag, String url, boolean isNeedCache,
                                           Map params, Class beanClazz, boolean showToast) {
        HttpHelper.send(null, mContext, url, requestMode, isNeedCache,
                params, beanClazz, showToast, reqTag, netHandler);
    }

    public void sendRemoteProtoByNoCache(int reqTag,Map params){
        sendRemoteProto(reqTag,false,params,null,false);
    }




    /**
     * Nothing is added to params here before UniHttpHelper sends them.
     */
    public void sendRemoteProtoUNI(int reqTag, boolean isNeedCache,
                                      Map params, Class beanClazz, boolean showToast) {
        sendRemoteProtoUNIWithMode(HttpConfig.RequestMode.SOAP_UNI, reqTag,
                "https://uni.example/apiserver_uni.php?wsdl",
                isNeedCache, params, beanClazz, showToast);
    }

    public void sendRemoteProtoUNIWithMode(HttpConfig.RequestMode requestMode, int reqTag, String url, boolean isNeedCache,
                                              Map params, Class beanClazz, boolean showToast) {
        UniHttpHelper.send(null, mContext, url, requestMode, isNeedCache,
                params, beanClazz, showToast, reqTag, netHandler);
    }

    /**
     * Clears the destroyed flag whenever the dialog is created, so dispatch resumes after the flag
     * was set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestory = false;
    }
}
