package app.chat3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.activity.im.ChatActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.ChatPushConversationDB;
import com.talsara.wodeshaoyang.data.database.ChatUserDB;
import com.talsara.wodeshaoyang.data.im.ChatPushConversation;
import com.talsara.wodeshaoyang.data.im.ChatUser;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.callback.ListCallback;
import app.callback.ResultCallback;

/**
 * The app's one entry to chat: it opens a chat with a user or a group (ChatActivity), keeps the
 * IM session state, logs out of IM and counts the unread messages shown on the badges.
 * <p>
 * Unread counts come from the conversations stored for the logged-in user
 * (ChatPushConversationDB): rows with a negative type are IM chats, the others are pushed
 * notices (system, order and service messages).
 */
public class ChatManager {

    /** Local broadcast that makes the conversation list reload. */
    public static final String ACTION_REFRESH_IMLIST = "com.talsara.wodeshaoyang.MSG_ACTION_REFRESH_IMLIST";

    private static ChatManager instance;

    private Context context;

    private ChatManager() {
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * Remembers the context that chats are opened from; call it before openChat.
     */
    public void init(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    public void attachContext(Context context) {
        init(context);
    }

    public void prepare(Context context) {
        init(context);
    }

    private Context getContext() {
        return context != null ? context : BaseApplication.getInstance();
    }

    public boolean isLoggedIn() {
        return TUILogin.isUserLogined();
    }

    /**
     * Called when the IM login state changed: after a login with refresh set, tells the
     * conversation list to reload.
     */
    public void refreshSession(boolean loggedIn, boolean refresh) {
        if (loggedIn && refresh) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(ACTION_REFRESH_IMLIST));
        }
    }

    public void updateLoginState(boolean loggedIn, boolean refresh) {
        refreshSession(loggedIn, refresh);
    }

    /**
     * Stores the logged-in user as a chat contact, so that chats show its name and head image.
     */
    public void updateLoginUser(LoginBean loginBean) {
        if (loginBean == null) {
            return;
        }
        ChatUser user = new ChatUser();
        user.setUserid(loginBean.hxuname);
        user.setUsername(loginBean.id);
        user.setNickname(loginBean.nickname);
        user.setHead(loginBean.headimage);
        ChatUserDB.getInstance(getContext().getApplicationContext()).saveOrUpdate(user);
    }

    /**
     * Logs out of IM; the callback (may be null) hears the result.
     */
    public void logout(final ResultCallback callback) {
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * Loads the ids of the groups the IM user chats in (the group conversations of its list),
     * stores them under the IM user (PrefsStore.saveChatGroup) and hands them to the callback (an
     * empty list on failure).
     */
    public void loadJoinedGroups(final ListCallback callback) {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<String> ids = new ArrayList<>();
                if (result != null && result.getConversationList() != null) {
                    for (V2TIMConversation conversation : result.getConversationList()) {
                        if (conversation.getType() == V2TIMConversation.V2TIM_GROUP && conversation.getGroupID() != null) {
                            ids.add(conversation.getGroupID());
                        }
                    }
                }
                BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance())
                        .saveChatGroup(V2TIMManager.getInstance().getLoginUser(), ids);
                if (callback != null) {
                    callback.onListLoaded(ids);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onListLoaded(new ArrayList());
                }
            }
        });
    }

    /**
     * Opens the chat with an IM user (or a group when isGroup is set).
     */
    public void openChat(String chatId, boolean isGroup) {
        openChatInternal(chatId, isGroup, null, null, false);
    }

    public void startChat(String chatId, boolean isGroup) {
        openChat(chatId, isGroup);
    }

    public void startChatWithMessage(String chatId, boolean isGroup, String businessType, Object message, boolean groupEnable) {
        openChatInternal(chatId, isGroup, businessType, message, groupEnable);
    }

    /**
     * Opens the chat and hands it a card to send first: businessType "order" or "prod" with the
     * order or product message. groupEnable says that the shop also has a group chat.
     */
    public void openChatInternal(String chatId, boolean isGroup, String businessType, Object message, boolean groupEnable) {
        if (chatId == null || chatId.length() == 0) {
            return;
        }
        Context ctx = getContext();
        ChatUser chatUser = ChatUserDB.getInstance(ctx.getApplicationContext()).findByUserId(chatId);
        if (chatUser == null) {
            chatUser = new ChatUser();
            chatUser.setUserid(chatId);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("chatUser", chatUser);
        extras.putString("userId", chatId);
        extras.putInt("chatType", isGroup ? 2 : 1);
        extras.putBoolean("groupEnable", groupEnable);
        if (businessType != null) {
            extras.putString("businessType", businessType);
        }
        if (message instanceof Serializable) {
            extras.putSerializable("customMessage", (Serializable) message);
        }
        Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtras(extras);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    private List<ChatPushConversation> storedConversations() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        String userId = loginBean != null ? loginBean.id : "0";
        List<ChatPushConversation> list = ChatPushConversationDB.getInstance(getContext().getApplicationContext()).findAllByUserId(userId);
        return list != null ? list : new ArrayList<ChatPushConversation>();
    }

    /** Unread IM chat messages. */
    public int getChatUnreadCount() {
        int count = 0;
        for (ChatPushConversation c : storedConversations()) {
            if (c.getType() < 0) {
                count += c.getUnreadcount();
            }
        }
        return count;
    }

    /** Unread pushed notices (system, order and service messages). */
    public int getSystemUnreadCount() {
        int count = 0;
        for (ChatPushConversation c : storedConversations()) {
            if (c.getType() >= 0) {
                count += c.getUnreadcount();
            }
        }
        return count;
    }

    /** Unread notices of the logged-in user (the pushed messages). */
    public int getLoginUnread() {
        return getSystemUnreadCount();
    }

    /** Unread chats with shops and their service staff. */
    public int getClientUnreadCount() {
        return getChatUnreadCount();
    }

    /** Unread chats of recruitment (with employers or applicants). */
    public int getRecruitUnreadCount() {
        return getChatUnreadCount();
    }

    /** All unread: chats and notices. */
    public int getTotalUnread() {
        return getChatUnreadCount() + getSystemUnreadCount();
    }

    public int getUnreadCount() {
        return getTotalUnread();
    }
}
