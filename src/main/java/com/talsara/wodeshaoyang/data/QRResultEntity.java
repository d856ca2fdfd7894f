/*
 * Public two-field holder for a result string and its integer position.
 */
package com.talsara.wodeshaoyang.data;

public class QRResultEntity {


    /**
     * result : 75465445
     * position : 1
     */

    public String result;
    public int position;

}
