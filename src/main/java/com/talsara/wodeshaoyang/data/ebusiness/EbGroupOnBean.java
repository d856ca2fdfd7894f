/*
 * Holds the group-buy listing response: two lists of EbProdListBean and a pstatus flag, private
 * with getters and setters. parser sends only text starting with "{" to JsonUtils.fromJson2. Null,
 * "[]", empty text, array text and text with leading whitespace all give null, so callers must
 * handle null before reading either list.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 拼团接口
 */
public class EbGroupOnBean extends BaseBean implements Serializable {

    private List<EbProdListBean> list1; //habo的list
    private List<EbProdListBean> list2; //account的list
    private int pstatus; // 0正常  1无数据

    public List<EbProdListBean> getList1() {
        return list1;
    }

    public List<EbProdListBean> getList2() {
        return list2;
    }

    public int getPstatus() {
        return pstatus;
    }

    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            String ret = json.toString();
            if (ret.startsWith("{")) {
                return (T) JsonUtils.fromJson2(ret, EbGroupOnBean.class);
            }
        }
        return null;
    }

    public void setList1(List<EbProdListBean> list1) {
        this.list1 = list1;
    }

    public void setList2(List<EbProdListBean> list2) {
        this.list2 = list2;
    }

    public void setPstatus(int pstatus) {
        this.pstatus = pstatus;
    }
}
