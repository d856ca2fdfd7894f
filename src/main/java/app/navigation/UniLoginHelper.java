/*
 * Sends the user's phone as a SOAP request and delivers the resulting UNI login record to one
 * static listener. login stores the listener and calls requestLogin with resultHandler. A reply
 * tagged 1299 with info "500" and a non-null bean is saved on BaseApplication and passed to the
 * listener, which is then cleared so it fires once.
 */
package app.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.helper.HttpHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.Param;

import app.callback.UniLoginInfoCallback;

/**
 * 适配UNI平台用户登录信息的帮助类
 * */
public abstract class UniLoginHelper {

	/**
	 * Only one listener is held, so a second login before the first reply replaces the earlier
	 * caller's listener.
	 */
	public static UniLoginInfoCallback listener;
	
	public static UniLoginInfoCallback getListener() {
		return listener;
	}

	public static UniLoginInfoCallback setListener(UniLoginInfoCallback listener) {
		UniLoginHelper.listener = listener;
		return listener;
	}

	/**
	 * 
	 * 调用此UNI登陆接口，会自动在本地存储最近一次的登陆信息。
	 * 
	 * @param phone 当前用户的手机号码
	 * @param listener 登陆结果的接收监听
	 * */
	public static void login(Context context, String phone, UniLoginInfoCallback listener)
	{
		BaseApplication.getInstance().getUniLoginInfo();
		UniLoginHelper.listener = listener;
		requestLogin(context,phone, BaseApplication.getInstance().getUniAppId(), resultHandler);
	}
	    
	public static void requestLogin(Context context, String phone, String appId, Handler handler)
    {
    	Param p = new Param("ecommerce_userconversion");
    	p.add("unigo", 1);
    	p.add("phone", phone);
    	p.add("uni_appid", appId);
    	HttpHelper.send(null, context, "https://service.example/apiserver_uni.php?wsdl",
    			HttpConfig.RequestMode.SOAP, false, p.getParams(), UniLoginInfoBean.class,
    			false, 1299, handler);
    }

	/**
	 * The no-argument Handler binds to the Looper of the thread that initializes this class, so
	 * replies are handled there.
	 */
	public static Handler resultHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			NetStatus networkRequestState = (NetStatus) msg.obj;
			String reponseInfo=networkRequestState.info;
			switch (networkRequestState.reponseTag) 
			{
				case 1299:
					// For any other info value or a null bean, the listener stays set and is not
					// called.
					if("500".equals(reponseInfo)){
						UniLoginInfoBean bean = (UniLoginInfoBean) networkRequestState.object;
						if (bean != null)
						{
							BaseApplication.getInstance().setUniLoginInfo(bean);
							if(getListener()!=null)
							{
								getListener().onLoginInfoLoaded(bean);
								setListener(null);
							}
						}
					}
					break;
			}
		}
	};
}
