/*
 * Holds one search-history record: an int id, a shop id string, the keyword and an int type, with
 * accessors and a toString that prints all four fields.
 */
package com.talsara.wodeshaoyang.data.find;

public class SearchHistoryEntity {

    private int id;
    private String shopId;
    private String keyword;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    /**
     * String fields are wrapped in single quotes, so a null keyword prints as 'null'. For example,
     * id 1, shopId "5", keyword "tea" and type 2 give SearchHistoryEntity{id=1, shopId='5',
     * keyword='tea', type=2}.
     */
    @Override
    public String toString() {
        return "SearchHistoryEntity{" +
                "id=" + id +
                ", shopId='" + shopId + '\'' +
                ", keyword='" + keyword + '\'' +
                ", type=" + type +
                '}';
    }
}
