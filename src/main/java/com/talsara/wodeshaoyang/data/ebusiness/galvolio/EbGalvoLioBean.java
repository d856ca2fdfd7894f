package com.talsara.wodeshaoyang.data.ebusiness.galvolio;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

/**
 * 商城超级vip
 */

public class EbGalvoLioBean extends BaseBean implements Serializable {

    public int id;
    public double price;
    public double first_price;
    public int use_count;
    public int super_status;
    public String super_expire;
    public int super_cnt;
    public String new_time;
    public String lv_name;
    public String name;
    public int buy_status;
    public List<EbProdListBean> prods;

    /**
     * data.toString() must be a JSON array. The result is a List<EbGalvoLioBean> cast unchecked to
     * T, so a caller expecting another type fails at its own use site.
     */
    @Override
    public <T> T parser(T data) {
        String json = data.toString();
        List<EbGalvoLioBean> result = new ArrayList<EbGalvoLioBean>();
        result.addAll(JsonUtils.fromJsonArray(json, EbGalvoLioBean.class));
        return (T) result;
    }
}
