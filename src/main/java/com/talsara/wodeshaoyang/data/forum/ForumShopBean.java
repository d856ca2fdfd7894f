/*
 * Plain serializable holder for a shop's id, type, name, picture, fan count, product count and ad
 * text. Its getters and setters store values as given, and toString formats them for logging.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

public class ForumShopBean implements Serializable {

    private int id;
    private int type;
    private String name;
    private String pic;
    /**
     * fans and prod_count are ints, so they stay 0 when never set, and toString prints them as 0
     * rather than as a missing value.
     */
    private int fans;
    private int prod_count;
    private String ad;

    public String getAd() {
        return ad;
    }

    public int getFans() {
        return fans;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getProd_count() {
        return prod_count;
    }

    public int getType() {
        return type;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setProd_count(int prod_count) {
        this.prod_count = prod_count;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        // Lists all seven fields; a null string appears as null inside the quotes.
        return "ForumShopBean{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", fans=" + fans +
                ", prod_count=" + prod_count +
                ", ad='" + ad + '\'' +
                '}';
    }
}
