package com.talsara.wodeshaoyang.data.find;

/**
 * One keyword of the uni-platform search history, kept in the local database (UniSearchHistoryDB);
 * type tells which search it belongs to.
 */
public class UniSearchHistoryEntity {

    /**
     * id defaults to 0 until the database sets it.
     */
    private int id;
    private String keyword;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
