/*
 * Runs as a foreground service and polls the server every minute for the offline message count of
 * the logged-in user. onStartCommand starts pollTask on the handler. Each run sends a count
 * request, but only while the screen is on and the Tencent IM SDK is not logged in, then schedules
 * itself again. Server replies come back to the same handler tagged by request. A positive count
 * triggers a local broadcast and stops the service. A screen-state receiver keeps screenOff
 * current, and onDestroy removes pending tasks, the receiver and the notification.
 */
package com.talsara.wodeshaoyang.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.imsdk.v2.V2TIMManager;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import org.json.JSONObject;

import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 离线消息补发
 */
public class OffMsgService extends Service {

    //离线补发的间隔时间
    public final long intervalMillis = 60 * 1000L;

    /**
     * Built once and reused by later startForegroundNotification calls.
     */
    public Notification notification;
    public NotificationManager notificationManager;

    /**
     * 创建广播接受者
     */
    public class ScreenReceiver extends BroadcastReceiver {

        /**
         * Runs on the main thread, like the handler, so screenOff is read and written on one
         * thread.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取Action
            String action = intent.getAction();
            //判断是否开启了锁屏事件
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                screenOff = true;
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                screenOff = false;
            }
        }
    }

    public ScreenReceiver screenReceiver;
    /**
     * True while the screen is off, which pauses requests without stopping the polling loop.
     */
    public boolean screenOff;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化广播接受者对象
        screenReceiver = new ScreenReceiver();
        //创建IntentFilter对象
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        //注册广播
        registerReceiver(screenReceiver, filter);

        //消息管理
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Called from onCreate, so the service enters the foreground as soon as it is created.
        startForegroundNotification();
    }

    /**
     * 启动前台服务
     */
    public final void startForegroundNotification() {
        //前台服务需要一个前台通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notification == null) {
                //8.0及以上
                int importance = NotificationManager.IMPORTANCE_LOW; //重要程度：低
                // Low importance keeps the persistent notification quiet. Creating a channel with
                // an existing id again does not add a second channel.
                NotificationChannel mChannel = new NotificationChannel("channel_7", "channel_name_7", importance);

                NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager == null) {
                    return;
                }
                manager.createNotificationChannel(mChannel);
                //创建通知
                Notification.Builder builder = new Notification.Builder(this, "channel_7")
                        .setAutoCancel(true)    //用户点击就自动消失
                        .setCategory("service") //通知类别
                        .setOngoing(true); //不能被滑动删除
                notification = builder.build();
            }
            // Id 112 matches the cancel in onDestroy.
            startForeground(112, notification);
        } else {
            //8.0以下
            if (notification == null) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                        .setAutoCancel(true)    //用户点击就自动消失
                        .setCategory("service")   //通知类别
                        .setOngoing(true);
                notification = builder.build();
            }
            startForeground(112, notification);
        }
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        // Removes the pending pollTask, which ends the self-rescheduling loop.
        handler.removeCallbacksAndMessages(null);
        //注销广播
        unregisterReceiver(screenReceiver);
        notificationManager.cancel(112);
        super.onDestroy();
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message sent to this handler must carry a NetStatus in obj; reponseTag selects
            // which request the reply belongs to.
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                case 5379:
                    //查询离线消息数量
                    if ("500".equals(netStatus.info)) {
                        try {
                            JSONObject jsonObject = new JSONObject(netStatus.json);
                            // The "msg" field holds JSON text and is parsed a second time. For
                            // example, {"msg":"{\"cnt\":2}"} yields cnt 2, so the broadcast is
                            // sent and the service stops.
                            String strMsg = jsonObject.optString("msg");
                            jsonObject = new JSONObject(strMsg);
                            if (jsonObject.optInt("cnt", 0) > 0) {
                                //存在离线消息，发送广播并停止服务
                                Intent intent = new Intent("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG_OFF");
                                LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
                                OffMsgService.this.stopSelf();
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 5381:
                    if ("500".equals(netStatus.info)) {
                        // The same save runs for info "500" and "502".
                        EMClientNumDB.getInstance(OffMsgService.this.getApplicationContext()).save();
                    } else if ("502".equals(netStatus.info)) {
                        EMClientNumDB.getInstance(OffMsgService.this.getApplicationContext()).save();
                    } else if ("-1".equals(netStatus.info)) {
                    }
                    break;
            }
        }
    };


    /**
     * 请求离线、好友申请消息
     *
     * @param targetHuanxinId
     */
    public final void requestOffMsgCount(String targetHuanxinId) {
        // Requests are skipped while the screen is off or while the IM SDK reports a logged-in
        // state.
        if (!screenOff && V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            UserRemoteRequestHelper.getOffMsgCount(targetHuanxinId, handler);
        }
    }

    /**
     * Reschedules itself every intervalMillis (60000 ms) while a login bean exists; once there is
     * none, it stops the service instead.
     */
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            if (loginBean != null) {
                // Sends the hxuname of the current login bean; this run does not check it for
                // empty, as onStartCommand does.
                queryOffMsg(OffMsgService.this, loginBean.hxuname);
                OffMsgService.getHandler(OffMsgService.this).postDelayed(this, intervalMillis);
            } else {
                OffMsgService.this.stopSelf();
            }
        }
    };

    public final void restartPolling() {
        // Removing first keeps repeated start commands from running two polling loops at once.
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logDebug("离线服务启动了..");
        // Reset on each start, so polling assumes the screen is on until the receiver reports
        // otherwise.
        screenOff = false;
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null && !TextTimeUtils.isEmptyOrNull(loginBean.hxuname)) {
            restartPolling();
        } else {
            stopSelf();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which can
        // deliver a null intent on restart.
        return Service.START_STICKY;
    }

    /**
     * Static helpers that give pollTask and other callers access to the handler, the request and
     * the flag of a given instance.
     */
    public static Handler getHandler(OffMsgService service) {
        return service.handler;
    }

    public static void queryOffMsg(OffMsgService service, String targetHuanxinId) {
        service.requestOffMsgCount(targetHuanxinId);
    }

    public static boolean setScreenOff(OffMsgService service, boolean screenOff) {
        service.screenOff = screenOff;
        // Returns the value passed in, not a previous state.
        return screenOff;
    }
}
