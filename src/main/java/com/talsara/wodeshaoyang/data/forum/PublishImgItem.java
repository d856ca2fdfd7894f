/*
 * Holds four strings for one image: url, thumb_url, localFile and thumb_localFile. There are only
 * getters and setters, and nothing ties a local file to its remote address. Each value is set on
 * its own and may be null.
 */
package com.talsara.wodeshaoyang.data.forum;

public class PublishImgItem {

    private String url;          //原地址
    private String thumb_url;    //小图地址
    private String localFile;    //文件路径
    private String thumb_localFile;//小图文件路径

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public String getThumb_localFile() {
        return thumb_localFile;
    }

    public void setThumb_localFile(String thumb_localFile) {
        this.thumb_localFile = thumb_localFile;
    }
}
