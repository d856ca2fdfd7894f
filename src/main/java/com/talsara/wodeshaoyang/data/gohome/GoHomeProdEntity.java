package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

/**
 * A home-service product in a list: id, name, picture, price and whether the user bought it lately (recent_buy 1).
 */
public class GoHomeProdEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goods_id;
    private String goods_name;
    private String goods_pic;
    private String goods_price;
    private int recent_buy;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public int getRecent_buy() {
        return recent_buy;
    }
}
