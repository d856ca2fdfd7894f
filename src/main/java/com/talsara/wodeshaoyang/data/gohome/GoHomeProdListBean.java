/*
 * Holds all services of one shop: a ShopclassBean header, category entries that reuse
 * GoHomeServiceBean, and a product list of GoHomeProdBean, parsed from one JSON object by parser.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class GoHomeProdListBean extends BaseBean implements Serializable {

    /*
    店铺内所有服务
     */
    private static final long serialVersionUID = -161911889044610258L;
    private ShopclassBean shopclass;//标题
    private List<GoHomeServiceBean> prodclass;//分类
    private List<GoHomeProdBean> prodlist;//商品列表


    public ShopclassBean getShopclass() {
        return shopclass;
    }

    public List<GoHomeServiceBean> getProdclass() {
        return prodclass;
    }

    public List<GoHomeProdBean> getProdlist() {
        return prodlist;
    }


    /**
     * Rejects only null, "[]" and "". Unlike the array parsers, it has no "[{" check, so any other
     * text, object or not, is passed to JsonUtils.fromJson2.
     */
    @Override
    public <T> T parser(T strData) {
        if (strData != null && !strData.equals("[]") && !strData.equals("")) {
            return (T) JsonUtils.fromJson2(strData.toString(), GoHomeProdListBean.class);
        }
        return null;
    }

    public void setShopclass(ShopclassBean shopclass) {
        this.shopclass = shopclass;
    }

    public void setProdclass(List<GoHomeServiceBean> prodclass) {
        this.prodclass = prodclass;
    }

    public void setProdlist(List<GoHomeProdBean> prodlist) {
        this.prodlist = prodlist;
    }
}
