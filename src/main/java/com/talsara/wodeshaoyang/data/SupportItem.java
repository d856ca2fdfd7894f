/*
 * Like count holder decoded by JsonUtils.fromJson2 from any non-empty text other than "[]".
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 点赞
 */

public class SupportItem extends BaseBean implements Serializable {
    /**
     * A fixed id keeps earlier serialized forms readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -4475241021351668279L;
    public int support;//点赞人数

    @Override
    public <T> T parser(T o) {
        if(o == null || o.equals("[]")|| o.equals("")){
            return null;
        } else {
            String data = o.toString();
            return (T) JsonUtils.fromJson2(data, SupportItem.class);
        }
    }

}
