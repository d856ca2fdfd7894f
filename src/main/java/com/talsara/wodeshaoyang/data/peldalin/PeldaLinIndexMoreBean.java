/*
 * Holds lists of product and shop entries together with an integer lessenum, bound from JSON by
 * field name. Its parser returns null, so instances are not built through it.
 */
package com.talsara.wodeshaoyang.data.peldalin;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;

import java.io.Serializable;
import java.util.List;

public class PeldaLinIndexMoreBean extends BaseBean implements Serializable {

    /**
     * lessenum stays 0 when the key is absent; nothing here reads or interprets it.
     */
    private int lessenum;
    private List<EbInStoreProdDataBean> prods;
    /**
     * Both lists stay null until set, rather than starting empty.
     */
    private List<EbInStoreShopDataBean> shops;

    public int getLessenum() {
        return lessenum;
    }

    public void setLessenum(int lessenum) {
        this.lessenum = lessenum;
    }

    public List<EbInStoreProdDataBean> getProds() {
        return prods;
    }

    public void setProds(List<EbInStoreProdDataBean> prods) {
        this.prods = prods;
    }

    public List<EbInStoreShopDataBean> getShops() {
        return shops;
    }

    public void setShops(List<EbInStoreShopDataBean> shops) {
        this.shops = shops;
    }

    /**
     * Returns null for any input.
     */
    @Override
    public <T> T parser(T t) {
        return null;
    }
}
