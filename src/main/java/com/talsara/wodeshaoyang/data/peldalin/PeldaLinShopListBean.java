package com.talsara.wodeshaoyang.data.peldalin;

import java.util.List;

import app.util.JsonUtils;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * A page of in-store shops (shop list and map).
 */
public class PeldaLinShopListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PeldaLinShopDataBean> list;

    public List<PeldaLinShopDataBean> getList() {
        return list;
    }

    /**
     * Parses the reply (a JSON object) into a bean; an empty reply gives null.
     */
    @Override
    public <T> T parser(T json) {
        if (json == null || json.equals("") || json.equals("[]")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(), PeldaLinShopListBean.class);
    }
}
