/*
 * Holds the red-packet main screen: amount, participant count, picture and visibility flag, plus
 * planned and ready packet lists. parser builds a new instance from response text. Callers read
 * the data through getters.
 */
package com.talsara.wodeshaoyang.data.red;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RedPacketMainBean extends BaseBean {

    private double redmoney;//红包金额
    /**
     * max_stock is a double, so a count arriving as 30 reads back as 30.0.
     */
    private double max_stock;//参与人数  领取人数
    private int luckymoney_hide;//1显示 0不显示
    private String luckymoney_pic;//红包图片
    /**
     * plannedlist and readylist are typed lists. Their elements are RedPlannedEntity and
     * RedReadEntity objects built during conversion.
     */
    private List<RedPlannedEntity> plannedlist;//预告的红包
    private List<RedReadEntity> readylist; //正在进行中显示当前可以领取的红包

    public double getRedmoney() {
        return redmoney;
    }

    public void setRedmoney(double redmoney) {
        this.redmoney = redmoney;
    }

    public double getMax_stock() {
        return max_stock;
    }

    public void setMax_stock(double max_stock) {
        this.max_stock = max_stock;
    }

    public int getLuckymoney_hide() {
        return luckymoney_hide;
    }

    public void setLuckymoney_hide(int luckymoney_hide) {
        this.luckymoney_hide = luckymoney_hide;
    }

    public String getLuckymoney_pic() {
        return luckymoney_pic;
    }

    public void setLuckymoney_pic(String luckymoney_pic) {
        this.luckymoney_pic = luckymoney_pic;
    }

    public List<RedPlannedEntity> getPlannedlist() {
        return plannedlist;
    }

    public void setPlannedlist(List<RedPlannedEntity> plannedlist) {
        this.plannedlist = plannedlist;
    }

    public List<RedReadEntity> getReadylist() {
        return readylist;
    }

    public void setReadylist(List<RedReadEntity> readylist) {
        this.readylist = readylist;
    }

    @Override
    public <T> T parser(T data) {
        // "[]", "" and null return null, so an empty array response yields no bean at all, not a
        // bean with empty lists.
        T t = null;
        if (data == null || data.equals("[]") || data.equals("")) {
        } else {
            String content = data.toString();

            // The result of fromJson2 is cast to RedPacketMainBean before being cast again to T. T
            // must therefore be RedPacketMainBean.
            RedPacketMainBean redPacketMainBean = (RedPacketMainBean) JsonUtils.fromJson2(content, RedPacketMainBean.class);
            t = (T) redPacketMainBean;
        }
        return t;
    }
}
