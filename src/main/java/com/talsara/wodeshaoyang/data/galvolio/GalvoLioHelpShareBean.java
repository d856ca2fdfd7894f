package com.talsara.wodeshaoyang.data.galvolio;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class GalvoLioHelpShareBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 7594768029094822429L;

    public String help_url;//分享链接
    public int help_id;//助力活动id

    /**
     * This uses the same dispatch as GalvoLioHelpListBean: [{ goes to fromJsonArray and { goes to
     * fromJson2. Null, "", "[]" or other text give null.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String result = t.toString();
            if (result.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(result, GalvoLioHelpShareBean.class);
            } else if (result.startsWith("{")) {
                return (T) JsonUtils.fromJson2(result, GalvoLioHelpShareBean.class);
            }
        }
        return null;
    }



}
