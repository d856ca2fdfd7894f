/*
 * Plain holder for one topic search row: a category id and name, a topic name, and the
 * ForumTopicBaseBean it refers to, set and read through accessors with no checks.
 */
package com.talsara.wodeshaoyang.data.forum;

/**
 * 搜索话题
 */
public class ForumSearchTopicEntity {
    private int categoryId;//分类id
    private String categoryName;//分类名称
    private String topicName;
    /**
     * Stored as given; getTopicBean returns this same reference, so changes made through it show
     * here too.
     */
    private ForumTopicBaseBean mTopicBean;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ForumTopicBaseBean getTopicBean() {
        return mTopicBean;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTopicBean(ForumTopicBaseBean mTopicBean) {
        this.mTopicBean = mTopicBean;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
