package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;

/**
 * A keyword searched among the listings of one kind (typeId), kept in the history table; id is
 * the row key.
 */
public class InformationSearchHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private int typeId;
    private String keyword;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
