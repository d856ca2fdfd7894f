/*
 * Holds a cart item count; parser hands any non-empty text other than "[]" to JsonUtils.fromJson2
 * without checking whether it is an object or array.
 */
package com.talsara.wodeshaoyang.data;

import app.util.JsonUtils;

public class ShopCartBean extends BaseBean {

    private int cnt; //购物车商品数量，可以按照店铺分组

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    @Override
    public <T> T parser(T str) {
        if (str == null || str.equals("[]") || str.equals("")) {
            return null;
        } else {
            String data = str.toString();
            return (T) JsonUtils.fromJson2(data, ShopCartBean.class);
        }
    }

}
