package com.talsara.wodeshaoyang.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.talsara.wodeshaoyang.SplashActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.im.IMPushChatActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.ChatPushConversationDB;
import com.talsara.wodeshaoyang.data.database.ChatPushMessageDB;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.im.ChatPushConversation;
import com.talsara.wodeshaoyang.data.im.ChatPushMessage;
import com.talsara.wodeshaoyang.data.im.NewMsgGroup;
import com.talsara.wodeshaoyang.enums.PushType;

import app.util.JsonUtils;
import app.util.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;

import app.chat3.ChatManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.event.BatteryPublishRecord;

import app.router.LinkRouter;

/**
 * 接收推送过来的广播
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    // 上次处理自定义消息的时间
    public static long lastMessageTime = 0L;

    /**
     * Logs in to the chat server with the credentials from the login bean. Nothing happens when
     * there is no login.
     */
    public final void loginImChatServer(LoginBean loginBean, Context context) {
        if (loginBean == null) {
            return;
        }
        // SDKAppID
        int sdkappId = Integer.parseInt("0000000000");
        TUILogin.login(context, sdkappId, loginBean.hxuname, loginBean.hxupass, new TUICallback() {
            @Override
            public void onError(int code, final String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Logger.logDebug("登录聊天服务器失败 code: " + code + "  desc: " + desc);
            }
            @Override
            public void onSuccess() {
                //登录成功
                Logger.logDebug("登录聊天服务器成功");
                // The session is refreshed only after a successful login. A failed login is logged
                // and not retried.
                ChatManager.getInstance().refreshSession(true, true);
            }
        });
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageService", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e("PushMessageService", "[onConnected] " + b);
    }

    /**
     * 接收自定义消息
     * @param context
     * @param customMessage
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageService", "[onMessage] " + customMessage);
        String extras = customMessage.extra;
        // 时间间隔短不作处理
        long currentTimeMillis = System.currentTimeMillis();
        // Any custom message within 5 seconds of the last accepted one is dropped, whatever its
        // content. The field is static, so the window spans receiver instances. The time is
        // recorded before extras are checked, so an empty message still starts a new window.
        // Math.abs lets a message through after the clock moves back by more than 5 seconds.
        long intervalTimes = Math.abs(currentTimeMillis - lastMessageTime);
        if (intervalTimes > 5 * 1000) {
            lastMessageTime = currentTimeMillis;
        } else {
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(extras)) {
            return ;
        }
        if (!TextTimeUtils.isEmptyOrNull(extras)&&extras.startsWith("{")) {
            String mapping = null;
            try {
                JSONObject mainJson = new JSONObject(extras);
                mapping = mainJson.optString("mapping");
                // "mapping" holds a JSON string nested inside extras, and only its "type" is read.
                // Any parse failure at either level counts as no mapping.
                mapping = !TextTimeUtils.isEmptyOrNull(mapping) ? new JSONObject(mapping).optString("type") : null;
            } catch (Exception e) {
                mapping = null;
            }
            if ("2000".equals(mapping)) {
                Logger.logDebug("聊天透传...");
                if(!BaseApplication.getInstance().hasActiveKeys()){
                    // 弹通知栏
                    NotificationHelper.getInstance(BaseApplication.getInstance().getApplicationContext()).showNotification(BaseApplication.getInstance().getApplicationContext(), null);
                }
                // 处理聊天透传消息，登陆聊天服务器
                LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                // Login is attempted for every accepted chat pass-through, even if already logged
                // in.
                loginImChatServer(loginBean, context);
            }
        }
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * 点击通知栏按钮
     * @param context
     * @param intent
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageService", "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d("PushMessageService", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        Log.e("PushMessageService", "[onNotificationSettingsCheck] isOn:" + b + ",source:" + i);
    }

    /**
     * 处理收到的通知(自定义通知)
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageService", "[onNotifyMessageArrived] " + notificationMessage);
        //收到通知之前先存入数据库
        int type = -1;
        int notificationId = notificationMessage.notificationId;
        String notificationTitle = null;// 标题
        String notificationMsgContent = notificationMessage.notificationContent;// 内容
        try {
            // 推送消息计数加1
            PrefsStore ps = new PrefsStore(context, "APP_SPLASH_INFO");
            int msgCount = (int) ps.getObject("com.talsara.wodeshaoyang.KEY_PUSH_MSGCOUNT", Integer.class);
            // A missing or non-positive stored count restarts at 1 instead of adding to it. Any
            // failure here is swallowed, so parsing and storage below still run.
            if (msgCount > 0) {
                ps.putValue("com.talsara.wodeshaoyang.KEY_PUSH_MSGCOUNT", msgCount + 1);
            } else {
                ps.putValue("com.talsara.wodeshaoyang.KEY_PUSH_MSGCOUNT", 1);
            }
        } catch (Exception e) {
        }
        String notificationMsgId = "0";
        String notificationSenderId = "0";
        String noticifationMapping = null;
        int msgsubnum = 0;
        String advicon = null;
        long timestamp = 0;
        String notificationExtras = notificationMessage.notificationExtras;
        if (!TextTimeUtils.isEmptyOrNull(notificationExtras) && notificationExtras.startsWith("{")) {
            try {
                JSONObject jsonObject = new JSONObject(notificationExtras);
                noticifationMapping = jsonObject.optString("mapping");
                type = jsonObject.optInt("msg_group", -1);
                notificationTitle = jsonObject.optString("title");
                if (TextTimeUtils.isEmptyOrNull(notificationTitle)) {
                    notificationTitle = notificationMsgContent;
                }
                notificationSenderId = jsonObject.optString("userid");// 发送者id
                notificationMsgId = jsonObject.optString("id");
                timestamp = jsonObject.optLong("send_time");
                msgsubnum = jsonObject.optInt("msg_cnt");
                advicon = jsonObject.optString("ad_img");
                String tempMsg = jsonObject.optString("message");
                if (!TextTimeUtils.isEmptyOrNull(tempMsg)) {
                    notificationMsgContent = tempMsg;
                }
                // 通知
                int newMsgGroup = jsonObject.optInt("new_msg_group", -1);
                String newMsgTitle = jsonObject.optString("new_msg_name");
                String newMsgPic = jsonObject.optString("new_msg_pic");
                String attribute = null;
                // A positive new_msg_group replaces msg_group as the type. onNotifyMessageOpened
                // applies the same rule, so both handlers look up the same conversation row.
                if (newMsgGroup > 0) {
                    NewMsgGroup newMsgGroupEntity = new NewMsgGroup();
                    newMsgGroupEntity.setLogo(newMsgPic);
                    newMsgGroupEntity.setName(newMsgTitle);
                    newMsgGroupEntity.setType(newMsgGroup);
                    attribute = JsonUtils.toJson3(newMsgGroupEntity);
                    type = newMsgGroup;
                }
                // Storage happens only with a real message id. A missing "id" reads as "" and
                // skips it, just like "0", so no conversation, message or broadcast is produced.
                if (!TextTimeUtils.isEmptyOrNull(notificationMsgId) && !"0".equals(notificationMsgId)) {
                    ChatPushConversation chatPushConversation = new ChatPushConversation();
                    ChatPushMessage chatPushMessage = new ChatPushMessage();

                    chatPushConversation.setTitle(notificationTitle);
                    chatPushMessage.setTitle(notificationTitle);

                    chatPushConversation.setContent(notificationMsgContent);
                    chatPushMessage.setContent(notificationMsgContent);

                    // send_time is taken as seconds and stored as milliseconds, for example 1600
                    // becomes 1600000. A missing send_time gives 0.
                    chatPushConversation.setTimestamp(timestamp * 1000L);
                    chatPushMessage.setTimestamp(timestamp * 1000L);

                    chatPushConversation.setPushid(notificationMsgId);
                    chatPushMessage.setPushid(notificationMsgId);

                    chatPushConversation.setType(type);
                    chatPushMessage.setType(type);

                    chatPushConversation.setAdvicon(advicon);
                    chatPushMessage.setAdvicon(advicon);

                    chatPushMessage.setMapping(noticifationMapping);

                    chatPushMessage.setSubarraysnum(msgsubnum);

                    chatPushConversation.setAttribute(attribute);
                    chatPushMessage.setAttribute(attribute);

                    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    // The "userid" value only decides between "0" and the logged-in user's id; the
                    // sender's own id is never stored. For example, "userid":"58" with logged-in
                    // id "77" stores "77", and "userid":"0" stores "0". A missing userid comes
                    // back as "" from optString, which is not "0", so it also takes the logged-in
                    // id. With nobody logged in, it falls back to "0".
                    notificationSenderId = "0".equals(notificationSenderId) ? "0" : loginBean != null ? loginBean.id : "0";
                    chatPushConversation.setUserid(notificationSenderId);
                    chatPushMessage.setUserid(notificationSenderId);
                    ChatPushConversation torConversation = ChatPushConversationDB.getInstance(context).findByType(notificationSenderId, type);
                    if (torConversation != null) {
                        // Unread count grows from the stored row for the same user and type. The
                        // first message of a type starts at 1.
                        chatPushConversation.setUnreadcount(torConversation.getUnreadcount() + 1);
                    } else {
                        chatPushConversation.setUnreadcount(1);
                    }
                    // 保存本地
                    ChatPushConversationDB.getInstance(context).saveOrUpdateServier(chatPushConversation);
                    // The conversation is saved before the message. The broadcast is sent only
                    // after both saves, so listeners read stored data.
                    ChatPushMessageDB.getInstance(context).saveOrUpdate(chatPushMessage);

                    Intent action = new Intent("com.talsara.wodeshaoyang.MSG_ACTION_JPUSH");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(action);
                }
            } catch (JSONException e) {
            }
        }

        if (!TextTimeUtils.isEmptyOrNull(noticifationMapping)) {
            Gson gson = new Gson();
            AppShortcutEntity.Mapping mapping = gson.fromJson(noticifationMapping, AppShortcutEntity.Mapping.class);
            if (mapping != null) {
                String id = null;
                // Only these mapping types carry an id forward. Any other type leaves id null, and
                // no event is posted.
                if ("14".equalsIgnoreCase(mapping.getType())) {
                    id = mapping.getId();
                } else if ("15".equalsIgnoreCase(mapping.getType())) {
                    id = mapping.getId();
                } else if ("30".equalsIgnoreCase(mapping.getType())) {
                    id = mapping.getId();
                } else if ("39".equalsIgnoreCase(mapping.getType())) {
                    id = mapping.getId();
                } else if ("40".equalsIgnoreCase(mapping.getType())) {
                    id = mapping.getId();
                } else if ("44".equalsIgnoreCase(mapping.getType())) {
                    id = mapping.getId();
                }
                if (!TextTimeUtils.isEmptyOrNull(id)) {
                    try {
                        // The id must parse as a positive integer. A non-numeric id, or one of 0
                        // or below, ends the method without posting.
                        if (Integer.valueOf(id) <= 0) {
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    EventBus.getDefault().post(new BatteryPublishRecord(4120, id));
                }
            }
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageService", "[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     * 用户点击通知
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageService", "[onNotifyMessageOpened] " + notificationMessage);

        int type = -1;
        String noticifationMapping = null;
        // The outer catch of Throwable ends the method silently on any failure, including routing.
        // In that case nothing is opened.
        try {
            try {
                // 主页消息清除
                PrefsStore ps = new PrefsStore(context, "APP_SPLASH_INFO");
                int msgCount = (int) ps.getObject("com.talsara.wodeshaoyang.KEY_PUSH_MSGCOUNT", Integer.class);
                // Opening decrements the counter raised on arrival, clamped so it never goes below
                // 0.
                if (msgCount > 0) {
                    // 通知减1
                    ps.putValue("com.talsara.wodeshaoyang.KEY_PUSH_MSGCOUNT", msgCount - 1);
                } else {
                    // 通知置空
                    ps.putValue("com.talsara.wodeshaoyang.KEY_PUSH_MSGCOUNT", 0);
                }
            } catch (Exception e) {
            }

            String notificationExtras = notificationMessage.notificationExtras;
            if (!TextTimeUtils.isEmptyOrNull(notificationExtras) && notificationExtras.startsWith("{")) {
                try {
                    JSONObject jsonObject = new JSONObject(notificationExtras);
                    type = jsonObject.optInt("msg_group", -1);
                    int newMsgGroup = jsonObject.optInt("new_msg_group", -1);
                    if (newMsgGroup > 0) {
                        type = newMsgGroup;
                    }
                    // 未读数量
                    if (type >= 0) {
                        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                        String userid = loginBean != null ? loginBean.id : "0";
                        ChatPushConversation torConversation = ChatPushConversationDB.getInstance(context).findByType(userid, type);
                        if (torConversation != null) {
                            // For these three types, opening one notification clears every unread.
                            // Other types drop by one and never go below 0.
                            if (type == PushType.REDPAKAGE.getPosition() || type == PushType.COUPON.getPosition() || type == PushType.WATHER.getPosition()) {
                                torConversation.setUnreadcount(0);
                            } else if (torConversation.getUnreadcount() >= 1) {
                                torConversation.setUnreadcount(torConversation.getUnreadcount() - 1);
                            }
                            ChatPushConversationDB.getInstance(context).saveOrUpdate(torConversation);
                        }
                    }
                    noticifationMapping = jsonObject.optString("mapping");
                } catch (JSONException e) {
                }
            }

            // 精选,生活,游戏确定是否创建聊天界面，如果创建，则跳聊天界面
            Activity activity = null;
            try {
                activity = ActivityStack.getInstance().getTop();
            } catch (Exception e) {

            }
            // With no activity on the stack, the app is opened through the splash screen, which
            // carries the mapping and type when there are any. FLAG_ACTIVITY_NEW_TASK is required
            // because this context is a receiver, not an activity.
            if (activity == null) {
                Intent splashIntent = new Intent(context, SplashActivity.class);
                if (!TextTimeUtils.isEmptyOrNull(noticifationMapping)) {
                    splashIntent.putExtra("INTENT_JPUSH_EXTRA_KEY", noticifationMapping);
                    splashIntent.putExtra("INTENT_JPUSH_EXTRA_KEY_1", type);
                    splashIntent.putExtra("from", 1);
                } else {
                    splashIntent.putExtra("type", 1);
                }
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 打开应用程序
                context.startActivity(splashIntent);
            } else {
                // For these three types, an existing conversation opens its chat screen directly,
                // and the return skips mapping routing. Without a stored conversation, the code
                // falls through to the mapping or the home screen.
                if (type == PushType.PALM.getPosition() || type == PushType.CITYLIFE.getPosition() || type == PushType.GAME.getPosition()) {
                    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    String userid = loginBean != null ? loginBean.id : "0";
                    ChatPushConversation torConversation = ChatPushConversationDB.getInstance(context).findByType(userid, type);
                    if (torConversation != null) {
                        IMPushChatActivity.start(context, torConversation);
                        return;
                    }
                }
                if (!TextTimeUtils.isEmptyOrNull(noticifationMapping)) {
                    Gson gson = new Gson();
                    AppShortcutEntity.Mapping mapping = gson.fromJson(noticifationMapping, AppShortcutEntity.Mapping.class);
                    mapping.setFrom(1);
                    // 类似点击图标
                    LinkRouter.launchShortcutMapping(context, null, mapping);
                } else {
                    // With no mapping, the running app is brought to its main screen with go_home
                    // set.
                    Intent notifyIntent = new Intent(context, MainActivity.class);
                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notifyIntent.putExtra("go_home", 1011);
                    context.startActivity(notifyIntent);
                }
            }
        } catch (Throwable tr) {
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e("PushMessageService", "[onRegister] " + s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
