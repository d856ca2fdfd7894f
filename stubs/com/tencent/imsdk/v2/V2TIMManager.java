/*
 * Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMManager (the IM SDK is not declared: it needs
 * Tencent's chat server). Written from the app's calls: the login state (set by TUILogin's stand-in, which
 * logs in locally) and the conversation manager.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    private String loginUser;
    private int loginStatus = V2TIM_STATUS_LOGOUT;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    /**
     * Logs in locally (there is no chat server to ask): any non-empty user id succeeds. The callback is
     * answered on the main looper.
     */
    public void login(final String userID, String userSig, final V2TIMCallback callback) {
        final boolean ok = userID != null && !userID.isEmpty();
        if (ok) {
            synchronized (this) {
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
            }
        }
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callback.onSuccess();
                    } else {
                        callback.onError(ERR_INVALID_PARAMETERS, "userID is empty");
                    }
                }
            });
        }
    }

    public void logout(final V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
            loginStatus = V2TIM_STATUS_LOGOUT;
        }
        CONVERSATION_MANAGER.clear();
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }
}
