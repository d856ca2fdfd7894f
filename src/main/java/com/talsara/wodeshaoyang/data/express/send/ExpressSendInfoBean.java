/*
 * Serializable holder for express tracking data: scalar fields plus a list l of inner
 * ExpressSendOrderWanderBean entries, each holding two strings, with no logic of its own.
 */
package com.talsara.wodeshaoyang.data.express.send;

import java.io.Serializable;
import java.util.List;

/**
 * 快递物流信息
 */

public class ExpressSendInfoBean implements Serializable {

    public int c;
    public int n;
    public String en;
    public double f;
    public String is;
    public String t;
    public String dt;
    public List<ExpressSendOrderWanderBean> l;

    public class ExpressSendOrderWanderBean implements Serializable {

        public String t;
        public String s;
    }
}
