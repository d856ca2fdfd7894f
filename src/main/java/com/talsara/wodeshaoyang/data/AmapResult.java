/*
 * Wraps a path-lookup response: errorcode and errmsg report the outcome, and data carries the
 * origin, destination and paths; being Serializable, it can be passed on as one object.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

public class AmapResult implements Serializable {

    /**
     * Fixed stream version, so serialized copies stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = 3415285249780895986L;

    private AmapResultData data;

    private String errmsg;

    private int errorcode;

    public AmapResultData getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public void setData(AmapResultData data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

}
