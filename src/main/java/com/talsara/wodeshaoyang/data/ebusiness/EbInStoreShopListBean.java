/*
 * Wraps a list of shop entries held in the field list. Its parser returns null for any input, so
 * other mapping code fills the list.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EbInStoreShopListBean extends BaseBean implements Serializable {

    private List<EbInStoreShopDataBean> list;

    public List<EbInStoreShopDataBean> getList() {
        return list;
    }

    public void setList(List<EbInStoreShopDataBean> list) {
        this.list = list;
    }

    @Override
    public <T> T parser(T data) {
        return null;
    }
}
