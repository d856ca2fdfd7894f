/*
 * Holds a search result as a count, scount, and a list of GoHomeProdBean, built from one JSON
 * object by parser through JsonUtils.fromJson2. scount is stored apart from prodlist, so nothing
 * ties it to prodlist.size().
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class SearchResultBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 6429279770035009057L;
    private int scount;
    private List<GoHomeProdBean> prodlist;

    public List<GoHomeProdBean> getProdlist() {
        return prodlist;
    }

    public int getScount() {
        return scount;
    }

    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String result = data.toString();
                // 字符串 -> Object
                return (T) JsonUtils.fromJson2(result, SearchResultBean.class);
        }
        return null;
    }

    public void setProdlist(List<GoHomeProdBean> prodlist) {
        this.prodlist = prodlist;
    }

    public void setScount(int scount) {
        this.scount = scount;
    }
}
