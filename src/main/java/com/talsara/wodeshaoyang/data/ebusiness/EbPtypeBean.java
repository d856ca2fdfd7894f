package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

import java.util.List;
import java.io.Serializable;

/**
 * A product category of a shop, with its sub-categories (sub).
 */
public class EbPtypeBean extends BaseBean implements Serializable {

    private int id;
    private String title;
    private List<EbPtypeBean> sub;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<EbPtypeBean> getSub() {
        return sub;
    }

    public void setSub(List<EbPtypeBean> sub) {
        this.sub = sub;
    }

    /**
     * The reply is a list: only text starting with "[{" is read, into a list of EbPtypeBean; anything else
     * gives null.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String str = t.toString();
            if (str.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(str, EbPtypeBean.class);
            }
        }
        return null;
    }
}
