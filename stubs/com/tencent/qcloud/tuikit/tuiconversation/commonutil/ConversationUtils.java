/*
 * Stand-in for TUIKit TUIConversation's com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils
 * (TUIKit is not served by the registry). Written from the app's calls: turns an IM conversation into the
 * list's ConversationInfo.
 */
package com.tencent.qcloud.tuikit.tuiconversation.commonutil;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies only id, type, name, face URL, unread count and last message into a ConversationInfo, in
 * this stub, unlike TUIKit, which also fills pinned state and draft.
 */
public class ConversationUtils {

    private ConversationUtils() {
    }

    public static ConversationInfo convertV2TIMConversation(V2TIMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        ConversationInfo info = new ConversationInfo();
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setConversationId(conversation.getConversationID());
        info.setGroup(group);
        info.setId(group ? conversation.getGroupID() : conversation.getUserID());
        info.setTitle(conversation.getShowName());
        List<Object> icons = new ArrayList<>();
        if (conversation.getFaceUrl() != null && !conversation.getFaceUrl().isEmpty()) {
            icons.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(icons);
        info.setUnRead(conversation.getUnreadCount());
        info.setLastMessage(conversation.getLastMessage());
        return info;
    }
}
