/*
 * Serializable plain holder of two public string fields, without behavior.
 */
package com.talsara.wodeshaoyang.data.express;

import java.io.Serializable;

public class CancelTimesEntity implements Serializable {
    public String s;
    public String t;


}
