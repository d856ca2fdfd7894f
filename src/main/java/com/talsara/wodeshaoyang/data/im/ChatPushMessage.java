/*
 * Holds one push or system message: sender and receiver ids, push id, title, content, timestamp,
 * type, icon, attribute text and a read flag. Besides these stored values it keeps several fields
 * marked @IgnoredField (a NewMsgGroup, a list of NotificationLifeBean entries and an
 * AppShortcutEntity.Mapping), next to the raw mapping and subarrays strings and a subarraysnum
 * count. Sorting uses compareTo, which orders by timestamp alone.
 */
package com.talsara.wodeshaoyang.data.im;

import com.talsara.wodeshaoyang.data.NotificationLifeBean;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.io.Serializable;
import java.util.List;

import app.annotation.column.IgnoredField;

public class ChatPushMessage implements Serializable, Comparable<ChatPushMessage> {

    private int id;
    private String userid;//	用户id
    private String touserid;//	用户id
    private String pushid;//	消息id
    private String title;//	标题
    private String content;//	内容
    private long timestamp;//	消息发送时间
    private int type;
    private String advicon;//ico
    private String attribute;//	消息附加内容
    /**
     * readflag is an int with no range check; a message where it was never set reads 0.
     */
    private int readflag;// 已读标志
    @IgnoredField
    private NewMsgGroup newMsgGroup;
    @IgnoredField
    private List<NotificationLifeBean> sublist;

    // Newest first
    @Override
    public int compareTo( ChatPushMessage another ) {
        // With timestamps 2000 and 1000 the newer message gets a negative result and sorts
        // first. Equal timestamps compare as 0, so a TreeSet or TreeMap keyed on this ordering
        // keeps only one of them.
        return Long.compare(another.getTimestamp(), getTimestamp());
    }

    public int getReadflag() {
        return readflag;
    }

    public void setReadflag(int readflag) {
        this.readflag = readflag;
    }

    /**
     * Nothing in this class links mapObj to the mapping string, or sublist and subarraysnum to
     * subarrays; each is set only through its own setter, so the object getters return null until
     * a caller fills them.
     */
    public AppShortcutEntity.Mapping getMapObj() {
        return mapObj;
    }

    public void setMapObj(AppShortcutEntity.Mapping mapObj) {
        this.mapObj = mapObj;
    }
    /**
     * Unlike the other fields, mapObj has package access and is declared after its accessors, so
     * code in this package can read or write it without the getter.
     */
    @IgnoredField
    AppShortcutEntity.Mapping mapObj;
    /**
     * subarraysnum is stored as given and is not derived from the length of sublist or subarrays,
     * so the three can disagree.
     */
    private int subarraysnum;
    private String mapping;//	消息附加映射

    private String subarrays;//	系统消息聚合内容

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

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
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

    /**
     * compareTo reads this value, so changing the timestamp of a message already held in a sorted
     * structure leaves that structure out of order.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdvicon() {
        return advicon;
    }

    public void setAdvicon(String advicon) {
        this.advicon = advicon;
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

    public List<NotificationLifeBean> getSublist() {
        return sublist;
    }

    public void setSublist(List<NotificationLifeBean> sublist) {
        this.sublist = sublist;
    }

    public int getSubarraysnum() {
        return subarraysnum;
    }

    public void setSubarraysnum(int subarraysnum) {
        this.subarraysnum = subarraysnum;
    }

    public String getMapping() {
        return mapping;
    }

    public void setMapping(String mapping) {
        this.mapping = mapping;
    }

    public String getSubarrays() {
        return subarrays;
    }

    public void setSubarrays(String subarrays) {
        this.subarrays = subarrays;
    }
}
