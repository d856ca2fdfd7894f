/*
 * Represents one conversation row in a push or chat list: id, user and push ids, title, content,
 * timestamp, unread count, type codes, icon, attribute text and a chat user id, each with a getter
 * and setter. Alongside these plain values it can hold a NewMsgGroup and a live V2TIMMessage from
 * the Tencent IM SDK, both marked @IgnoredField. The one accessor with logic is getHxuserid, which
 * lets type override the stored id.
 */
package com.talsara.wodeshaoyang.data.im;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

import app.annotation.column.IgnoredField;

public class ChatPushConversation implements Serializable {
    private int id;
    private String userid;//	用户id
    private String pushid;//	消息id
    private String title;//	标题
    private String content;//	内容
    private long timestamp;//	消息发送时间
    private int unreadcount;//	未读数量
    private int type;
    private int chattype;
    private String advicon;//ico
    private String hxuserid;
    private String attribute;//	消息附加内容

    @IgnoredField
    private NewMsgGroup newMsgGroup;
    @IgnoredField
    V2TIMMessage emMessage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPushid() {
        return pushid;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getUnreadcount() {
        return unreadcount;
    }

    public void setUnreadcount(int unreadcount) {
        this.unreadcount = unreadcount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChattype() {
        return chattype;
    }

    public void setChattype(int chattype) {
        this.chattype = chattype;
    }

    public String getAdvicon() {
        return advicon;
    }

    public void setAdvicon(String advicon) {
        this.advicon = advicon;
    }

    /**
     * When type is zero or more the stored hxuserid is ignored: type 5 returns "5", type -1
     * returns hxuserid. Because type defaults to 0, a conversation whose type was never set
     * returns "0", so a caller that wants hxuserid back must set a negative type first.
     */
    public String getHxuserid() {
        // A non-negative type stands in for the user id
        if (type>=0){
            return type+"";
        }
        return hxuserid;
    }

    /**
     * The value stored here is only readable through getHxuserid while type is negative.
     */
    public void setHxuserid(String hxuserid) {
        this.hxuserid = hxuserid;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public NewMsgGroup getNewMsgGroup() {
        return newMsgGroup;
    }

    public void setNewMsgGroup(NewMsgGroup newMsgGroup) {
        this.newMsgGroup = newMsgGroup;
    }

    public V2TIMMessage getEmMessage() {
        return emMessage;
    }

    public void setEmMessage(V2TIMMessage emMessage) {
        this.emMessage = emMessage;
    }
}
