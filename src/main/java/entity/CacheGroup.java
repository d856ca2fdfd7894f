/*
 * Serializable holder for one cache folder's summary and its files, filled through setters that
 * make no checks and derive no values. count is stored apart from items, and nothing here keeps it
 * equal to items.size(). items keeps the list it is given, and it can serialize because CacheInfo
 * is Serializable too.
 */
package entity;

import java.io.Serializable;

/**
 * The media files of one cache folder: its name, its newest file (path and type), how many there
 * are and the files.
 */
public class CacheGroup implements Serializable {

    /**
     * Fixed at 1; changing it makes stored instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String dirName;
    private String filePath;
    private long folderId;
    private String mediaType;
    private int count;
    private java.util.List<CacheInfo> items;

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public java.util.List<CacheInfo> getItems() {
        return items;
    }

    public void setItems(java.util.List<CacheInfo> items) {
        this.items = items;
    }
}
