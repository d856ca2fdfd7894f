/*
 * Stand-in for TUIKit TUIConversation's com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
 * (TUIKit is not served by the registry). Written from the app's calls: a conversation as the list shows it.
 */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the conversation's id, title, icons, unread count and last message, in this stub,
 * unlike TUIKit's ConversationInfo, which also holds fields such as the pinned flag and draft.
 */
public class ConversationInfo implements Serializable {

    private String conversationId;
    private String id;
    private boolean group;
    private String title;
    private List<Object> iconUrlList = new ArrayList<>();
    private int unRead;
    private transient V2TIMMessage lastMessage;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The other user's id, or the group id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList == null ? new ArrayList<>() : iconUrlList;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(V2TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }
}
