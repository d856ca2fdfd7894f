/*
 * Serializable holder for an app id and a tpl string. The sample shows tpl as comma-separated
 * codes, which callers split themselves.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniTakeAwayTplBean implements Serializable {
    /**
     * appid : <wechat-app-id>
     * tpl : OPENTM415148993,OPENTM400448666,OPENTM407174055
     */

    private String appid;
    private String tpl;

    public String getAppid() {
        return appid;
    }

    public String getTpl() {
        return tpl;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }
}
