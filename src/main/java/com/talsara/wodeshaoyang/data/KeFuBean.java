/*
 * Describes a customer-service contact; parser turns JSON array text of such contacts into beans
 * and returns null for any other input.
 */
package com.talsara.wodeshaoyang.data;

import app.util.JsonUtils;

public class KeFuBean extends BaseBean {

    public String userid;
    public String nickname;
    public String hxuname;
    public String tel;
    public int sex;
    public String headimg;
    public String tips;

    @Override
    public <T> T parser(T o) {
        if (o == null || o.equals("[]") || o.equals("")) return null;
        String str = o.toString();
        // Only text beginning with "[{" is parsed, so a single JSON object yields null.
        if (str.startsWith("[{")) return (T) JsonUtils.fromJsonArray(str, KeFuBean.class);
        return null;
    }
}
