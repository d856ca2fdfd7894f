/*
 * Plain holder for one stored rebate search keyword, moved in and out of the table through its
 * accessors.
 */
package com.talsara.wodeshaoyang.data.rebate;

import java.io.Serializable;

/**
 * 淘宝/拼多多返利搜索历史：一条搜索关键词，存在历史表里；id 是行号，由数据库分配。
 */
public class RebateSearchHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0, Java's default, until the row key is set.
     */
    private int id;
    private String keyword;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
