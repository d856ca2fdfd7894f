/*
 * Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMMessage (the IM SDK is not declared: it needs
 * Tencent's chat server). Written from the app's calls: one chat message.
 */
package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Holds one chat message as plain fields; setting a non-null custom or text element also sets the
 * element type, so the later of the two decides it, and null leaves it unchanged.
 */
public class V2TIMMessage implements Serializable {

    private String msgID;
    private String sender;
    private String userID;
    private String groupID;
    private long timestamp;
    private boolean self;
    private int elemType = V2TIMElem.V2TIM_ELEM_TYPE_NONE;
    private V2TIMCustomElem customElem;
    private V2TIMTextElem textElem;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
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

    /** Send time in seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getElemType() {
        return elemType;
    }

    public void setElemType(int elemType) {
        this.elemType = elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public void setCustomElem(V2TIMCustomElem customElem) {
        this.customElem = customElem;
        if (customElem != null) {
            elemType = V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM;
        }
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public void setTextElem(V2TIMTextElem textElem) {
        this.textElem = textElem;
        if (textElem != null) {
            elemType = V2TIMElem.V2TIM_ELEM_TYPE_TEXT;
        }
    }
}
