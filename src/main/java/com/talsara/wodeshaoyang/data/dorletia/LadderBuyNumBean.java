/*
 * Holds last_buy, a single int decoded from JSON by parser.
 */
package com.talsara.wodeshaoyang.data.dorletia;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class LadderBuyNumBean extends BaseBean {
    private int last_buy;

    public int getLast_buy() {
        return last_buy;
    }

    public void setLast_buy(int last_buy) {
        this.last_buy = last_buy;
    }

    /**
     * Null, "" and [] give null, and any other text goes whole to JsonUtils.fromJson2 with no
     * check on its shape.
     */
    @Override
    public <T> T parser(T json) {
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(), LadderBuyNumBean.class);
    }
}
