/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it marks
 * pending uploads in TaskInfoDB as failed and sends the stack trace to the server, unless one was
 * sent within the last hour. It then closes every activity and kills the process. The last send
 * time is kept in seconds under "crashTime" in the app's PrefsStore, and replies to the upload
 * come back to updateHandler under tag 1027.
 */
package com.talsara.wodeshaoyang.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.helper.HttpHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.Param;

import app.util2.PrefsStore;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Filled lazily by getInstance; calling the constructor directly also replaces the default
	 * handler but leaves this null.
	 */
	public static CrashHandler instance;

	public final Context context;

	public CrashHandler(Context context) {
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.context = context;
	}

	public synchronized static CrashHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CrashHandler(context);
		}
		return instance;
	}

	public static void sendCrashLog(Context context, String crashInfo, Handler h) {
		Param p = new Param("crash");
		p.add("log", crashInfo);
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, p.getParams(), null, false, 1027, h);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		boolean nonPrompt = true;
		try {
			TaskInfoDB.getInstance(context).updateUploadStatusToFailure();
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			PrefsStore prefs = BaseApplication.getInstance().getSysInfoStore(BaseApplication.getInstance().getApplicationContext());
			int lastTime = prefs.getIntOrDefault("crashTime", 0);
			// Seconds since the epoch, the same unit as the stored value; e.g. lastTime 1000 and
			// curTime 4000 differ by 3000, which is within 3600, so nothing is sent and there is
			// no pause.
			int curTime = (int) (System.currentTimeMillis() / 1000);
			// upload at most one crash log per hour
			if (lastTime != 0 && (curTime - lastTime) <= (60 * 60)) {
				nonPrompt = false;
			}
			if (nonPrompt) {
				prefs.putInt3("crashTime", curTime);
				sendCrashLog(context, sw.toString(), updateHandler);
			}
			ActivityStack.getInstance().exitApp(context);
			if (nonPrompt) {
				// Waits one second before the process is killed, and only when a log was sent
				// above.
				Thread.sleep(1000);
			}
		} catch (Exception ee) {
			// the app is shut down in the finally block below
		} finally {
			// Runs even when the steps above throw, so the process always ends here.
			if (BaseApplication.historyList.size() > 0) {
				for (int i = 0; i < BaseApplication.historyList.size(); i++) {
					final Activity activity = (Activity) BaseApplication.historyList.get(i);
					if (activity != null) {
						activity.finish();
					}
				}
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	public Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			NetStatus ns = (NetStatus) msg.obj;
			// Only the reply tagged 1027 by sendCrashLog is handled, and it is only logged.
			if (ns.reponseTag == 1027) {
				if ("500".equals(((NetStatus) msg.obj).info)) {
					Log.i("updateHandler", "updateHandler: 上传服务器成功");
				}
			}
		}
	};

}
