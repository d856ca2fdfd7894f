/*
 * Groups picked images under a folder name. count starts at 0 and is a separate field, not updated
 * from imageList's size.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;
import java.util.List;

/**
 * 图片文件夹数据结构
 */
public class ImageBucket implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 图片集合
     */
    public List<SelpicImageItem> imageList;
    /**
     * 图片数量
     */
    public int count = 0;
    /**
     * 文件夹名称
     */
    public String bucketName;

}
