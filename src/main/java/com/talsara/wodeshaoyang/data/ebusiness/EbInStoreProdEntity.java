/*
 * Holds one product module of a page: a title, a sort value, a show count, its category settings
 * and the list of product beans, in the shape of the sample JSON in the class comment. It has no
 * parser, so whatever maps the module JSON fills it through the setters. Java serialization works
 * only if the nested beans, which are Serializable, and the concrete List instances are
 * serializable too.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;
import java.util.List;

public class EbInStoreProdEntity implements Serializable{

    /**
     * data : [{"prod_lng":"12749365","prod_lat":"2545609","ptag":["标签"],"product_type":"优惠名","product_aflag":"优惠标记名","name":"商品名称","intro":"商品简介","aprice":"会员价 3位小数","old_price":"元价 3位小数","id":"商品id","price":"团购价 3位小数","distance":"距离","coupon_label":[{"tag":"团","discount":"1.2"},{"tag":"券","discount":"8.8"}],"score":"评分","sale_count":"销量","sorts":"商品标签用于排序","shop_short":"数据分析","shop_name":"测试商家","avg_score":"平均评分,用于排序","good_rate":"好评率%","buy_type":1}]
     * show_num : 3
     * module_cat : {"lbs_id":0,"cat_id2":"76","otype":6,"cat_id1":"0","ptype":"2","shopid":"1","lessenum":0,"tplid":"4"}
     * tname : 您可能感兴趣的商品
     * sort : 2
     */

    private int show_num;
    private EbInStoreProdModuleCatBean module_cat;
    private String tname;
    /**
     * sort and show_num are ints, so a missing key reads as 0. The data list stays null until it
     * is set.
     */
    private int sort;
    private List<EbInStoreProdDataBean> data;

    public int getShow_num() {
        return show_num;
    }

    public EbInStoreProdModuleCatBean getModule_cat() {
        return module_cat;
    }

    public String getTname() {
        return tname;
    }

    public int getSort() {
        return sort;
    }

    public List<EbInStoreProdDataBean> getData() {
        return data;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public void setModule_cat(EbInStoreProdModuleCatBean module_cat) {
        this.module_cat = module_cat;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setData(List<EbInStoreProdDataBean> data) {
        this.data = data;
    }

}
