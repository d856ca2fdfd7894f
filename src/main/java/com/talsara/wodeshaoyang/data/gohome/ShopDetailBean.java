/*
 * Bundles a shop's record, its comment counts and its product list, decoded together from one JSON
 * object by parser through JsonUtils.fromJson2 and cast to T. The shop is a CompanyEntity, the
 * same type ElviZoBean uses for its company field. parser returns null for null, "[]" or "".
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ShopDetailBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -176312909021993661L;
    private CompanyEntity shops;
    private CommentCountBean comment_count;
    private List<GoHomeProdBean> prodlist;

    public CommentCountBean getComment_count() {
        return comment_count;
    }

    public List<GoHomeProdBean> getProdlist() {
        return prodlist;
    }

    public CompanyEntity getShops() {
        return shops;
    }

    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String result = data.toString();
                // 字符串 -> Object
                return (T) JsonUtils.fromJson2(result, ShopDetailBean.class);
        }
        return null;
    }

    public void setComment_count(CommentCountBean comment_count) {
        this.comment_count = comment_count;
    }

    public void setProdlist(List<GoHomeProdBean> prodlist) {
        this.prodlist = prodlist;
    }

    public void setShops(CompanyEntity shops) {
        this.shops = shops;
    }
}
