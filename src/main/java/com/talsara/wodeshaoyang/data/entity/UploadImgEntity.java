/*
 * Describes one image in an upload. It holds the local picture and thumbnail paths, the server
 * picture and thumbnail URLs, an int upload status, a record id and type, the int fields pw, ph,
 * tw and th, a time value and the file size. Only process is marked @IgnoredField, which sets it
 * apart from the other fields. TaskInfoEntity keeps a list of these objects as its imgs.
 */
package com.talsara.wodeshaoyang.data.entity;

import java.io.Serializable;

import app.annotation.column.IgnoredField;

public class UploadImgEntity implements Serializable {
    private int id;
    private String localPic;
    private String localThumbPic;
    private String serverPicUrl;
    private String serverThumbPicUrl;
    /**
     * A bare int; this class defines no constants for it, so its meaning comes from whatever code
     * sets it.
     */
    private int uploadStatus;

    private String recordeId;
    private int recordeType;
    //原图
    private int pw;
    private int ph;
    //缩略图
    private int tw;
    private int th;
    //时间
    private long time;
    //图片文件大小
    private long imgsize;

    /**
     * Starts at 0 and changes only through setProcess; no range is enforced.
     */
    @IgnoredField
    private int process;

    public int getId() {
        return id;
    }

    public long getImgsize() {
        return imgsize;
    }

    public String getLocalPic() {
        return localPic;
    }

    public String getLocalThumbPic() {
        return localThumbPic;
    }

    public int getPh() {
        return ph;
    }

    public int getProcess() {
        return process;
    }

    public int getPw() {
        return pw;
    }

    public String getRecordeId() {
        return recordeId;
    }

    public int getRecordeType() {
        return recordeType;
    }

    public String getServerPicUrl() {
        return serverPicUrl;
    }

    public String getServerThumbPicUrl() {
        return serverThumbPicUrl;
    }

    public int getTh() {
        return th;
    }

    public long getTime() {
        return time;
    }

    public int getTw() {
        return tw;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Uses a long, so sizes above Integer.MAX_VALUE (2147483647 bytes) still fit without overflow.
     */
    public void setImgsize(long imgsize) {
        this.imgsize = imgsize;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public void setLocalThumbPic(String localThumbPic) {
        this.localThumbPic = localThumbPic;
    }

    public void setPh(int ph) {
        this.ph = ph;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setPw(int pw) {
        this.pw = pw;
    }

    public void setRecordeId(String recordeId) {
        this.recordeId = recordeId;
    }

    public void setRecordeType(int recordeType) {
        this.recordeType = recordeType;
    }

    public void setServerPicUrl(String serverPicUrl) {
        this.serverPicUrl = serverPicUrl;
    }

    public void setServerThumbPicUrl(String serverThumbPicUrl) {
        this.serverThumbPicUrl = serverThumbPicUrl;
    }

    public void setTh(int th) {
        this.th = th;
    }

    /**
     * Stored as given; this class applies no unit or conversion to the value.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setTw(int tw) {
        this.tw = tw;
    }

    /**
     * Accepts any int, since no allowed set of values is checked here.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
