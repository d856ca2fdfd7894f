/*
 * Serializable holder of four public string fields with no logic of its own.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

public class EbSendInfoBean implements Serializable {

    private static final long serialVersionUID = 2980322436317802490L;
    public String d;
    public String m;
    public String s;
    public String t;

}
