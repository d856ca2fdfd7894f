/*
 * Holds one shop module of a page: its title, sort value, show count, category settings and the
 * list of shop entries, in the shape of the sample JSON in the class comment. It has the same
 * shape as EbInStoreProdEntity, except that module_cat is a ModuleCatBean rather than an
 * EbInStoreProdModuleCatBean and data holds EbInStoreShopDataBean entries. The class has no
 * parser, so other mapping code fills it through the setters.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;
import java.util.List;

public class EbInStoreShopEntity implements Serializable {

    /**
     * module_cat : {"lbs_id":0,"shopid":"102,103,104,105,106,107,108,109,110,19,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,136,137,138,139,140,141,142,143,87,144,145,146,148,150,151,152,153,154,155,88,156,157,158,159,160,161,89,162,163,164,165,166,167,168,169,170,171,172,173,174,176,179,177,100,978,70,71,55,51,52,53,54,7,737,564,509,51,518,223,199,187,484,487,34,508,50,544,438,326,314,257,126,210,193,154,147,167,128,89,6,169,170,244,1,795,110,179,178","cat_id2":76,"otype":4,"cat_id1":3,"lessenum":0,"ptype":"4","shopid":"","tplid":"4"}
     * show_num : 3
     * data : [{"shop_name":"店铺","avg_score":"平均评分","sale_count":"销量","activity_flag":"优惠标记ID","shop_id":"店铺id","label":"店铺标签,暂无数据,服务后台数据","distance":"距离","coupon_label":[{"tag":"团","discount":"1.2","type":"和对应的商品coupon_label一致"}],"group":"团购类型:0.无,1.平台券模式,2.商家券模式,3.折扣模式,4.秒杀,5.拼团","latitude":"纬度","address":"地址","types":"商家分类:餐饮美食,美发造型,汽车服务","isclose":"门店营业状态:true.已关闭,false.营业中","spike":"秒杀:0.无,1.立即抢(未开始),2.马上抢(进行中),3.已抢完(结束)","pack_prod":[{"pack_num":"打包份数:1","pack_good":"打包价格:200元"}],"logos":"店铺logo","alliance":"联盟商家:0.否,1.是","longitude":"经度"}]
     * tname : 浏览过的店铺
     * sort : 2
     */

    private ModuleCatBean module_cat;
    /**
     * show_num and data are set independently, and nothing here keeps the count equal to the list
     * size. In the sample, show_num is 3 while data holds one shop.
     */
    private int show_num;
    private String tname;
    private int sort;
    /**
     * The list is null until set and is returned as the stored reference, so check it before
     * iterating and expect caller changes to show here.
     */
    private List<EbInStoreShopDataBean> data;

    public ModuleCatBean getModule_cat() {
        return module_cat;
    }

    public int getShow_num() {
        return show_num;
    }

    public String getTname() {
        return tname;
    }

    public int getSort() {
        return sort;
    }

    public List<EbInStoreShopDataBean> getData() {
        return data;
    }

    public void setModule_cat(ModuleCatBean module_cat) {
        this.module_cat = module_cat;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setData(List<EbInStoreShopDataBean> data) {
        this.data = data;
    }

}
