/*
 * Carries a post's title, content, content color, image and text items, and video parameters to a
 * preview page as one Serializable object.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;
import java.util.List;

/** 分享话题的预览页面用到 所有参数 */
public class ForumPostPreviewEntity implements Serializable{

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -7163016682340438178L;
    private String title;
    private String content;
    private String contentColor;
    /**
     * The elements must be Serializable too. ForumPublishContentImgsItem is, but its parentView is
     * transient and comes back null.
     */
    private List<ForumPublishContentImgsItem> items;
    /**
     * Also Serializable, so the whole preview graph can be written out; it stays null unless
     * setVideoParameterEntity is called.
     */
    private ForumPublishVideoParamEntity videoParameterEntity;

    public String getContent() {
        return content;
    }

    public String getContentColor() {
        return contentColor;
    }

    public List<ForumPublishContentImgsItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public ForumPublishVideoParamEntity getVideoParameterEntity() {
        return videoParameterEntity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public void setItems(List<ForumPublishContentImgsItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoParameterEntity(ForumPublishVideoParamEntity videoParameterEntity) {
        this.videoParameterEntity = videoParameterEntity;
    }
}
