package com.talsara.wodeshaoyang.data.changecity;

import java.io.Serializable;

/**
 * Where a town that is not open yet can be promoted: the promotion page and the contact number.
 */
public class PromoteInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String tel;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

}
