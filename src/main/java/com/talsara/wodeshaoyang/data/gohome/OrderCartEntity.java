/*
 * Holds four private fields with no getters or setters, so only reflection or Java serialization
 * can read or write them.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class OrderCartEntity implements Serializable {

    private static final long serialVersionUID = 123663813778910423L;
    private int cid;
    private String ptime;
    private int goods_id;
    private String remarks;//备注信息

}
