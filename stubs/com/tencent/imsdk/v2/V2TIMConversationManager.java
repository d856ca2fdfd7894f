/*
 * Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMConversationManager (the IM SDK is not declared:
 * it needs Tencent's chat server). Written from the app's calls. With no chat server there are no
 * conversations: the list is empty and deleting one succeeds. Answers come on the main looper; both need
 * a logged-in user (error 6014 otherwise).
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {

    static final int ERR_NOT_LOGGED_IN = 6014;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();

    V2TIMConversationManager() {
    }

    public void getConversationList(final long nextSeq, final int count,
                                    final V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                    callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                List<V2TIMConversation> all;
                synchronized (V2TIMConversationManager.this) {
                    all = new ArrayList<>(conversations.values());
                }
                int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
                int to = Math.min(all.size(), from + Math.max(count, 0));
                callback.onSuccess(new V2TIMConversationResult(all.subList(from, to), to, to >= all.size()));
            }
        });
    }

    public void deleteConversation(final String conversationID, final V2TIMCallback callback) {
        synchronized (this) {
            conversations.remove(conversationID);
        }
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                    callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    synchronized void clear() {
        conversations.clear();
    }
}
