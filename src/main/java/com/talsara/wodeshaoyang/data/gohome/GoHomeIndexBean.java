/*
 * Holds the data for one screen: category entries, grouped shop products, banner ads, a top
 * picture and an int counter, parsed from one JSON object by parser. The lists nest
 * GoHomeClassifyBean and GoHomeProductsBean, and neither of these has a parser of its own.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class GoHomeIndexBean extends BaseBean implements Serializable {

    private List<GoHomeClassifyBean> classify;//所有一级菜单
    private List<GoHomeProductsBean> products;//商家列表
    private int person_reserve;//急需接单，，
    private List<AppAdvEntity> ads;//广告轮播图
    private String server_pic;//一键回家顶部图片


    public List<AppAdvEntity> getAds() {
        return ads;
    }

    public List<GoHomeClassifyBean> getClassify() {
        return classify;
    }

    public int getPerson_reserve() {
        return person_reserve;
    }

    public List<GoHomeProductsBean> getProducts() {
        return products;
    }

    public String getServer_pic() {
        return server_pic;
    }

    /**
     * Unlike the array-based beans, there is no "[{" prefix check. Any non-null text other than
     * "[]" and "" goes to JsonUtils.fromJson2 as a single GoHomeIndexBean, so a bare object such
     * as "{}" is passed on too.
     */
    @Override
    public <T> T parser(T strData) {
        if (strData != null && !strData.equals("[]") && !strData.equals("")) {
            return (T) JsonUtils.fromJson2(strData.toString(), GoHomeIndexBean.class);
        }
        return null;
    }

    public void setAds(List<AppAdvEntity> ads) {
        this.ads = ads;
    }

    public void setClassify(List<GoHomeClassifyBean> classify) {
        this.classify = classify;
    }

    public void setPerson_reserve(int person_reserve) {
        this.person_reserve = person_reserve;
    }

    public void setProducts(List<GoHomeProductsBean> products) {
        this.products = products;
    }

    public void setServer_pic(String server_pic) {
        this.server_pic = server_pic;
    }
}
