/*
 * Tracks one file transfer that is tied to a message: its local path, server address, length,
 * voice length and a status code. The three STATUS_ constants are the status values defined here,
 * but setStatu accepts any int. Because the class implements Serializable with a fixed
 * serialVersionUID, instances can be written out and read back while the fields stay compatible.
 */
package com.talsara.wodeshaoyang.data.entity;

import java.io.Serializable;

public class DownFileItem implements Serializable {
    /**
     * Pinned so that Java serialization still matches previously written forms after recompiling;
     * changing this value makes those forms fail to deserialize.
     */
    private static final long serialVersionUID = 8490002246031745373L;
    private long id;
    private String filetype;
    private long filelen;//文件长度

    private String localfile;//本地路径
    private int timelen;//语音长度
    private String serverurl;//文件地址
    /**
     * The STATUS_ constants below are the values defined for this field; the default of 0 matches
     * none of them until setStatu is called.
     */
    private int statu;//发送状态
    private String msgid;//消息ID
    public final static int STATUS_INPROGRESS = 1; //正在上传
    public final static int STATUS_SUCCESS = 2; //上传成功
    public final static int STATUS_FALIRUE = 3; //上传失败


    public long getFilelen() {
        return filelen;
    }

    public String getFiletype() {
        return filetype;
    }

    public long getId() {
        return id;
    }

    public void setFilelen(long filelen) {
        this.filelen = filelen;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }


    public String getLocalfile() {
        return localfile;
    }

    public void setLocalfile(String localfile) {
        this.localfile = localfile;
    }

    public int getTimelen() {
        return timelen;
    }

    public void setTimelen(int timelen) {
        this.timelen = timelen;
    }

    public String getServerurl() {
        return serverurl;
    }

    public void setServerurl(String serverurl) {
        this.serverurl = serverurl;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public String getMsgid() {
        return msgid;
    }


}
