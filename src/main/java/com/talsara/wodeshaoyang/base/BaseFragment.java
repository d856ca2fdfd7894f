/*
 * Base fragment that reads the shared preference stores, shows and hides one loading dialog, opens
 * the phone dialer, toggles the soft keyboard, and sends SOAP requests whose results come back
 * through a Handler to subclass callbacks. The request overloads fill in defaults and end in one
 * of two senders. One sends to the main endpoint through HttpHelper; the other sends to the uni
 * endpoint through UniHttpHelper and first adds a unigo entry to the parameters. Both senders pass
 * the fragment's Handler, which routes each NetStatus to dispatchNetResponse and then to
 * dispatchNetResponseWithReqParam, unless onDestroy has already set isDestoryed. onCreate must run
 * before any preference field is read.
 */
package com.talsara.wodeshaoyang.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.helper.HttpHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UniHttpHelper;

import app.callback.ConfirmCancelCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.dialog.ProgressDialogManager;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.StringFormatter;
import app.util2.Logger;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import java.util.Map;

public abstract class BaseFragment extends com.talsara.wodeshaoyang.core.ui.BaseFragment {


    /**
     * Set false in onCreate and true in onDestroy; while it is true, network results that reach
     * the handler are dropped instead of being dispatched to a fragment that is gone.
     */
    public boolean isDestoryed;
    public PrefsStore mUserPreference;
    protected PrefsStore mSysPreference;
    protected PrefsStore mPlateformPreference;
    protected PrefsStore mSplashPreference;
    /**
     * Holds the dialog shown by showProgressDialog; null means the next showProgressDialog may
     * build a new one.
     */
    protected ProgressDialogManager mLoadingDialog;
    protected BaseApplication mAppcation;
    private ConfirmCancelCallback mPermissCameraCallback;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the fragment, and its callbacks run there. Both senders give it to the HTTP
     * helpers, which post a NetStatus in msg.obj.
     */
    private Handler mFragmentDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus info = (NetStatus) msg.obj;
            // Codes 1 and 2 are handled the same way and any other code is ignored. msg.obj is
            // cast to NetStatus before the switch, so every message posted here must carry one.
            switch (msg.what) {
                case 1:
                    if (!isDestoryed) {
                        // dispatchNetResponse receives NetStatus.info as its first argument. The
                        // request-aware hook then receives the same values plus the request
                        // object.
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


    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user. The URI text is built by StringFormatter from the raw number, and the intent is
     * started with FLAG_ACTIVITY_NEW_TASK.
     */
    private void callPhone(final String phoneNum) {
        String phoneUri = StringFormatter.getPhoneCallText(mContext, phoneNum);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Goes straight to callPhone with no check of its own.
     */
    public void requestPhonePerssion(String phoneNum) {
        callPhone(phoneNum);
    }

    /**
     * 获取远程数据
     */
    public void getDataFromServer() {
    }

    /**
     * Only a dialog that is showing is dismissed and released; clearing the field lets the next
     * showProgressDialog build a fresh one.
     */
    public void cancelProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss2();
            mLoadingDialog = null;
        }
    }

    public boolean enableNetwork() {
        return AppHelper.isNetworkAvailable(mContext);
    }


    /**
     * Reads all four stores through mAppcation, so mAppcation must already be set, as onCreate
     * does before calling this.
     */
    public void initSharePreference() {
        mSysPreference = mAppcation
                .getSysInfoStore(BaseApplication.getInstance());
        mUserPreference = mAppcation
                .getUserInfoStore(BaseApplication.getInstance());
        mPlateformPreference = mAppcation
                .getPlatformStore(BaseApplication.getInstance());
        mSplashPreference = mAppcation
                .getSplashStore(BaseApplication.getInstance());
    }

    public boolean isNetwork() {
        return AppHelper.checkNetworkOrToast(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application instance and the stores are set before super.onCreate, so they are ready
        // for anything that runs during it.
        mAppcation = BaseApplication.getInstance();
        initSharePreference();
        super.onCreate(savedInstanceState);
        Logger.logError("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@onCreate："+this.getClass().getSimpleName()+"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        isDestoryed = false;
        // When AppConfig.enabled is true, a city area saved in the platform store overrides the
        // global buildCode and appIdA. The appid is parsed with parseInt, so a non-numeric value
        // throws NumberFormatException out of onCreate. When no entry is stored, both globals stay
        // unchanged.
        if (AppConfig.enabled) {
            CityAreaEntity cityAreaEntity = (CityAreaEntity) mPlateformPreference
                    .readObject("APP_PLATEFORM_AREA_APPINFO_KEY");
            if (cityAreaEntity != null) {
                int appid = Integer.parseInt(cityAreaEntity.getAppid());
                AppConfig.buildCode = appid;
                ServerIds.appIdA = cityAreaEntity.getAppid();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logError("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@onDestroy："+this.getClass().getSimpleName()+"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        isDestoryed = true;
    }

    /**
     * A null or blank message falls back to the default loading text. A dialog is created only
     * when none is held, so a second call while one is held keeps the first dialog and its text.
     */
    public void showProgressDialog(String str) {
        if (TextTimeUtils.isBlankString(str)) {
            str = getResources().getString(
                    R.string.loading_dialog_default_tips);
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogHelper.Indicators.showLoading(mContext, str, null);
        }
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * Overloads without a mode or URL send in SOAP mode to the main endpoint. Caching and the
     * toast are off unless a caller passes them; the UNI overloads do the same against the uni
     * endpoint.
     */
    public void sendRemoteProto(int reqTag, Map<String, Object> params) {
        sendRemoteProto(reqTag, params, null);
    }
    public void sendRemoteProtoByNoCache(int reqTag, Map<String, Object> params) {
        sendRemoteProto(reqTag, false,params,null,false);
    }
    public void sendRemoteProtoByNoCacheUNI(int reqTag, Map<String, Object> params) {
        sendRemoteProtoUNI(reqTag, false,params,null,false);
    }

    public void sendRemoteProtoUNI(int reqTag, Map<String, Object> params) {
        sendRemoteProtoUNI(reqTag, params, null);
    }

    public void sendRemoteProto(int reqTag, Map<String, Object> params, Class<? extends BaseBean> cls) {
        sendRemoteProto(reqTag, false, params, cls, false);
    }

    public void sendRemoteProtoUNI(int reqTag, Map<String, Object> params, Class<? extends BaseBean> cls) {
        sendRemoteProtoUNI(reqTag, false, params, cls, false);
    }

    public void sendRemoteProto(int reqTag, boolean isNeedCache, Map<String, Object> params, Class<? extends BaseBean> cls) {
        sendRemoteProto(HttpConfig.RequestMode.SOAP, reqTag,
                "https://main.example/apiserver_all.php?wsdl",
                isNeedCache, params, cls, false);
    }

    public void sendRemoteProtoUNI(int reqTag, boolean isNeedCache, Map<String, Object> params, Class<? extends BaseBean> cls) {
        uniSendRemoteProto(HttpConfig.RequestMode.SOAP_UNI, reqTag,
                "https://uni.example/apiserver_uni.php?wsdl",
                isNeedCache, params, cls, false);
    }

    public void sendRemoteProto(int reqTag, boolean isNeedCache,
                                Map<String, Object> params, Class<? extends BaseBean> cls, boolean showToast) {
        sendRemoteProto(HttpConfig.RequestMode.SOAP, reqTag,
                "https://main.example/apiserver_all.php?wsdl", isNeedCache, params, cls, showToast);
    }

    public void sendRemoteProtoUNI(int reqTag, boolean isNeedCache,
                                   Map<String, Object> params, Class<? extends BaseBean> cls, boolean showToast) {
        uniSendRemoteProto(HttpConfig.RequestMode.SOAP_UNI, reqTag,
                "https://uni.example/apiserver_uni.php?wsdl", isNeedCache, params, cls, showToast);
    }

    /**
     * Writes unigo=1 into the caller's map before sending, so params must be mutable and the
     * caller sees the added key. The host activity must be a BaseActivity, because its mContext is
     * read through a cast.
     */
    public void uniSendRemoteProto(HttpConfig.RequestMode requestMode, int reqTag, String url, boolean isNeedCache,
                                    Map<String, Object> params, Class<? extends BaseBean> cls, boolean showToast) {
        params.put("unigo", "1");
        UniHttpHelper.send(null, ((BaseActivity)mActivity).mContext, url, requestMode, isNeedCache, params, cls, showToast, reqTag, mFragmentDataCallBackHandler);
    }

    /**
     * Every non-UNI overload ends here; results come back on mFragmentDataCallBackHandler through
     * the same activity cast as the UNI sender.
     */
    public void sendRemoteProto(HttpConfig.RequestMode requestMode, int reqTag, String url, boolean isNeedCache,
                                   Map<String, Object> params, Class<? extends BaseBean> cls, boolean showToast) {
        HttpHelper.send(null, ((BaseActivity)mActivity).mContext, url, requestMode, isNeedCache, params, cls, showToast, reqTag, mFragmentDataCallBackHandler);

    }

    /**
     * Called on the handler for each result with code 1 or 2 while the fragment is alive. The
     * first parameter receives NetStatus.info and the second the request tag.
     */
    public abstract void dispatchNetResponse(String url, int commandCode, String json, Object data);

    /**
     * Optional hook called right after dispatchNetResponse with the same values plus the request
     * object; it is empty by default.
     */
    public void dispatchNetResponseWithReqParam(String url, int commandCode, String json, Object data, Object reqData) {

    }

    /**
     * 软键盘隐藏
     *
     */
    public void softHideDimmiss() {
        // getActivity is null after the fragment is detached, and getCurrentFocus is null when no
        // view has focus. In either case the exception is caught and only logged, and the keyboard
        // stays as it is.
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputManager != null) {
                ((InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    /***
     * 键盘显示
     */
    public void softShowDimmiss(EditText hhh) {
        // Asks for the keyboard on the given view, then also toggles the input method with
        // SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(hhh, InputMethodManager.SHOW_IMPLICIT);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    public void softHideDimmiss(EditText pView) {
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputManager != null) {
                // A view that is not attached to a window has no token, so nothing is hidden for
                // it.
                if(pView.getWindowToken()!=null){
                    ((InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

}
