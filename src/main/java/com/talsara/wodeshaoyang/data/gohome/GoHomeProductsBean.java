/*
 * Groups products under one shop class: a class id, a title and a list of GoHomeProdEntity
 * entries. It is the element type of GoHomeIndexBean's products list and has no parser and no
 * behavior beyond its accessors.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;
import java.util.List;

public class GoHomeProductsBean implements Serializable {

    /**
     * shop_classid : 9
     * title : 理发店
     * list : [{"id":75,"name":"qw","remark":"qw","price":0,"dprice":0,"discount":0,"old_price":0,"picture":"","user_super":168,"project_name":"","service_time":0,"average_score":0,"collect_num":0,"distance":"37.26","shop_class_id":9},{"id":74,"name":"123","remark":"1234","price":0,"dprice":0,"discount":0,"old_price":0,"picture":"","user_super":168,"project_name":"","service_time":0,"average_score":0,"collect_num":0,"distance":"37.26","shop_class_id":9},{"id":73,"name":"asdasdas","remark":"爱仕达","price":0,"dprice":0,"discount":0,"old_price":0,"picture":"","user_super":168,"project_name":"","service_time":0,"average_score":0,"collect_num":0,"distance":"37.26","shop_class_id":9},{"id":72,"name":"213","remark":"123","price":0,"dprice":0,"discount":0,"old_price":0,"picture":"","user_super":168,"project_name":"","service_time":0,"average_score":0,"collect_num":0,"distance":"37.26","shop_class_id":9},{"id":71,"name":"123","remark":"12312","price":0,"dprice":0,"discount":0,"old_price":0,"picture":"","user_super":168,"project_name":"","service_time":0,"average_score":0,"collect_num":0,"distance":"37.26","shop_class_id":9},{"id":70,"name":"123","remark":"123","price":0,"dprice":0,"discount":0,"old_price":0,"picture":"","user_super":168,"project_name":"","service_time":0,"average_score":0,"collect_num":0,"distance":"37.26","shop_class_id":9}]
     */

    private int shop_classid;
    /**
     * In the sample, the title is a shop type name paired with shop_classid 9.
     */
    private String title;
    /**
     * Every sample entry repeats the group's class id as shop_class_id 9, a key separate from
     * shop_classid, and nothing here checks that the two agree. The sample distance values are
     * strings such as "37.26", not numbers.
     */
    private List<GoHomeProdEntity> list; //:[商品实体]

    public int getShop_classid() {
        return shop_classid;
    }

    public String getTitle() {
        return title;
    }

    public List<GoHomeProdEntity> getList() {
        return list;
    }

    public void setShop_classid(int shop_classid) {
        this.shop_classid = shop_classid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setList(List<GoHomeProdEntity> list) {
        this.list = list;
    }
}
