/*
 * Holds the detail of all activities: sharing title, text, image and link, a list of top-banner
 * ads and a list of activity products, all passed through plain accessors.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 获取所有活动的活动详情
 */

public class EbussinessAllActivitysBean extends BaseBean implements Serializable {
    /**
     * A fixed serialVersionUID lets Java deserialization accept previously saved instances as long
     * as the field layout stays compatible; changing this number makes such objects fail to load
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -2265545455375843675L;
    private String share_title;//	分享标题
    private String share_desc;//	分享的内容
    private String share_img;//	分享图片
    private String share_url;//	分享链接

    /**
     * ads and prods are returned as the stored List objects and are null until set, so callers
     * should check for null before iterating.
     */
    private List<AppAdvEntity> ads;//	顶部banner
    private List<EbActivityActProdListBean> prods;//	活动商品列表


    public List<AppAdvEntity> getAds() {
        return ads;
    }

    public List<EbActivityActProdListBean> getProds() {
        return prods;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setAds(List<AppAdvEntity> ads) {
        this.ads = ads;
    }

    public void setProds(List<EbActivityActProdListBean> prods) {
        this.prods = prods;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    @Override
    public <T> T parser(T t) {
        return null;
    }
}
