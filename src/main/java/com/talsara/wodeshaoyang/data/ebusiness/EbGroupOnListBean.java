/*
 * Holds one group-buy offer: id, banner, title and content, product id and name, use and buy
 * counts, price, end time and a bought flag. All fields are private with getters and setters, and
 * their names match the JSON keys. parser takes either one offer object or an array of offers and
 * returns a different result type for each, so callers must know which shape the server sent.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class EbGroupOnListBean extends BaseBean implements Serializable {

    /**
     * id : 1
     * content : 详情
     * banner : 图片路径
     * name : title
     * product_id : 55(1,2,3)
     * product_name : title(title1,title2,title3)
     * use_count : 100
     * buy_count : 22
     * price : 123
     * end_time : 1526283129
     * buy_flag : 0
     */

    private int id;
    private String content;
    private String banner;
    private String name;
    private int product_id;
    private String product_name;
    private int use_count; //一共可以用次数
    private int buy_count; //已经被使用次数
    private double price;
    /**
     * Stored as an int of seconds, so converting it to milliseconds needs a long multiply. For
     * example, 2,000,000,000 × 1000 overflows int.
     */
    private int end_time; //时间戳
    private int buy_flag; //0:未购买 1:已购买

    public String getBanner() {
        return banner;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public int getBuy_flag() {
        return buy_flag;
    }

    public String getContent() {
        return content;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getUse_count() {
        return use_count;
    }

    /**
     * Returns null for null, "[]" or an empty string, and for text starting with neither "{" nor
     * "[{". Object text like "{\"id\":1}" yields one EbGroupOnListBean via JsonUtils.fromJson2.
     * Array text like "[{\"id\":1}]" yields whatever JsonUtils.fromJsonArray returns. Both results
     * are cast to T without a check.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            String ret = json.toString();
            if (ret.startsWith("{")) {
                return (T) JsonUtils.fromJson2(ret, EbGroupOnListBean.class);
            }
            if (ret.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(ret, EbGroupOnListBean.class);
            }
        }
        return null;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public void setBuy_flag(int buy_flag) {
        this.buy_flag = buy_flag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }
}
