/*
 * A Serializable pair of a red-packet id and a flag for whether the packet is shown.
 */
package com.talsara.wodeshaoyang.data.red;

import java.io.Serializable;

public class RedCountTime implements Serializable {
    private static final long serialVersionUID = -5788751794227522263L;
    public String id;// 红包id
    public boolean isRedShow;//红包是否展示
}
