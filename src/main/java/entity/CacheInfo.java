/*
 * Plain serializable record for one cached media file, built empty and filled field by field
 * through setters. No setter checks or converts its value, so numeric fields stay 0 and strings
 * stay null until set.
 */
package entity;

import java.io.Serializable;

/**
 * A media file found in a cache folder: where it is, its folder, its kind (type: MediaType;
 * mediaType: the extension), its size, pixels, length and when it changed.
 */
public class CacheInfo implements Serializable {

    /**
     * Keeping it at 1 lets serialized instances load again after compatible field changes;
     * changing it makes old ones fail to load.
     */
    private static final long serialVersionUID = 1L;

    private long hash;
    /**
     * Three separate path fields. Nothing in this class derives one from another, so each must be
     * set on its own.
     */
    private String absolutePath;
    private String filePath;
    private String resolvedPath;
    private String fileName;
    private String dirName;
    /**
     * Stays 0 when no length is set, so 0 cannot tell a zero-length file from an unknown length.
     */
    private long duration;
    /**
     * type is an int and mediaType a String; they are set separately and nothing here keeps them
     * consistent.
     */
    private int type;
    private String mediaType;
    private int width;
    private int height;
    private long size;
    private long folderId;
    private long modifiedTime;

    /**
     * Returns a fresh instance on every call, with no pool or reuse, so it gives the same result
     * as new CacheInfo().
     */
    public static CacheInfo obtain() {
        return new CacheInfo();
    }

    public long getHash() {
        return hash;
    }

    public void setHash(long hash) {
        this.hash = hash;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getResolvedPath() {
        return resolvedPath;
    }

    public void setResolvedPath(String resolvedPath) {
        this.resolvedPath = resolvedPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
