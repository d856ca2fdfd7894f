/*
 * Builds the set of push tags for this install and registers it with JPush. updateTags reads the
 * logged-in user's message settings from a preferences store, chooses the tags and sends them with
 * a fresh sequence number. The handler resends a tag set that is passed to it in a message.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import app.config.AppConfig;
import app.config.ServerIds;
import app.util2.Logger;
import app.util2.PrefsStore;

import cn.jpush.android.api.JPushInterface;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MessageSettingBean;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushTagManager {

	public static PushTagManager instance=null;

	public PrefsStore settingsStore;


	public PushTagManager() {
		initStore();
	}
	
	public static PushTagManager getInstance(){
		if(instance==null)
			instance=new PushTagManager();
		return instance;
	}

	public final void initStore() {
		settingsStore = new PrefsStore(BaseApplication.getInstance()
				.getApplicationContext(),"APP_MESSAGE_SETTING_INFO");
		
	}
	
	public void updateTags(){

		// Recreates the store in the same way as initStore if it has been cleared.
		if (settingsStore==null)
		{
			settingsStore = new PrefsStore(BaseApplication.getInstance()
				.getApplicationContext(),"APP_MESSAGE_SETTING_INFO");
		}

	    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
	    MessageSettingBean messageSettingBean = null;
	    if (loginBean != null) {//从屏蔽设置获取
	      String loginId = loginBean.id;
	      messageSettingBean = settingsStore.getMessageSetting(loginId);
	    }
	    
	    // LinkedHashSet keeps the tags in insertion order and drops duplicates.
	    Set tags=new LinkedHashSet();
	    // chapp1 is added only when the app is not outdated and the user has no saved setting,
	    // which includes being logged out, or has wt set to 1.
	    if (!UploadPaths.isAppOutdated()
	    		&& ((messageSettingBean == null) || (messageSettingBean.wt == 1))) {
	    	tags.add("chapp"+1);
		}
	    
			if (AppConfig.enabled) {//添加城市标签
				
				Logger.logDebug("添加新的tag===city" + ServerIds.appIdA);
				tags.add("city" + ServerIds.appIdA);
			}
				tags.add("chapp2");
				tags.add("chapp3");
		
		tags.add("chapp4");
		tags.add("chapp5");
		tags.add("chapp6");
		tags.add("chapp7");
		tags.add("chapp8");
		tags.add("chapp9");
		tags.add("chapp10");
		
		tags.add("tag_" + ServerIds.appIdA);

		JPushInterface.setTags(
				BaseApplication.getInstance().getApplicationContext(),
				ForumUtils.nextSequence(), tags);

	}

	/**
	 * Built with no Looper argument, so it runs on the thread that constructed the manager;
	 * message 1002 must carry a Set of tag strings in obj.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
               case 1002:
				JPushInterface.setTags(BaseApplication.getInstance()
						.getApplicationContext(), ForumUtils.nextSequence(),
						(Set<String>) msg.obj);break;
			}
		}
	};

}
