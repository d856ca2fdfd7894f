package com.talsara.wodeshaoyang.data.news;

/**
 * A news channel as saved per user in the local channel table (NewsChannelDB): channelType 3 is
 * one of "my channels", 4 one of the recommended ones; id is the row key.
 */
public class NewsChannelBDBean {

    private int id;
    private int channelType;
    private int type;
    private int channelId;
    private String title;
    private String userId;

    public NewsChannelBDBean() {
    }

    public NewsChannelBDBean(int channelType, int type, int channelId, String title, String userId) {
        this.channelType = channelType;
        this.type = type;
        this.channelId = channelId;
        this.title = title;
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
