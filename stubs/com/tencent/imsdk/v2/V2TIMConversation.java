/*
 * Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMConversation (the IM SDK is not declared).
 * Written from the app's calls: one conversation of the list.
 */
package com.tencent.imsdk.v2;

/**
 * Holds one conversation as plain settable fields; a new instance is a one-to-one (C2C)
 * conversation with no unread messages and no last message until its setters change them.
 */
public class V2TIMConversation {

    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private String conversationID;
    private int type = V2TIM_C2C;
    private String userID;
    private String groupID;
    private String showName;
    private String faceUrl;
    private int unreadCount;
    private V2TIMMessage lastMessage;

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(V2TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }
}
