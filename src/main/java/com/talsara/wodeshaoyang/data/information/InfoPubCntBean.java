/*
 * Reads the publish quota reply through JsonUtils.fromJson2; both counts are ints, so each reads 0
 * until set.
 */
package com.talsara.wodeshaoyang.data.information;

import app.util.JsonUtils;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * How many listings the user may still publish (cnt) and whether publishing is open (usepublish).
 */
public class InfoPubCntBean extends BaseBean implements Serializable {

    public int cnt;
    public int usepublish;

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public int getUsepublish() {
        return usepublish;
    }

    public void setUsepublish(int usepublish) {
        this.usepublish = usepublish;
    }

    @Override
    public <T> T parser(T json) {
        // Null, a String equal to [] and empty text all give null, so callers must test for null
        // before reading cnt or usepublish.
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(), InfoPubCntBean.class);
    }
}
