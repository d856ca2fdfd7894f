/*
 * Holds one member row, with commission as a double, add time as a long, and photo, mobile and
 * nickname as strings, and parses a JSON array of such rows.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class SecondaryMyOrmemberBean extends BaseBean {

    public double mybrokerage;
    public String photo;
    public long add_time;
    public String mobile;
    public String nickname;

    @Override
    public <T> T parser(T data) {
        // Returns null for null, "[]", "" or text that does not open with "[{".
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String json = data.toString();
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, SecondaryMyOrmemberBean.class);
            }
        }
        return null;
    }

}
