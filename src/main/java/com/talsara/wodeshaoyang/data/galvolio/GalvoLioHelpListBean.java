/*
 * Carries one help-list entry, an openid string and an int time. Its parser uses the same prefix
 * dispatch as GalvoLioBean: text starting "[{" goes to fromJsonArray, text starting "{" goes to
 * fromJson2, and anything else gives null.
 */
package com.talsara.wodeshaoyang.data.galvolio;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class GalvoLioHelpListBean extends BaseBean implements Serializable {


    private static final long serialVersionUID = 7594768029094822429L;
    public String openid;
    public int time;

    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String result = t.toString();
            if (result.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(result, GalvoLioHelpListBean.class);
            } else if (result.startsWith("{")) {
                return (T) JsonUtils.fromJson2(result, GalvoLioHelpListBean.class);
            }
        }
        return null;
    }


}
