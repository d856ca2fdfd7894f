/*
 * Pairs an int type code with an untyped payload object, and is Serializable.
 */
package com.talsara.wodeshaoyang.data.recruit;

import java.io.Serializable;

public class RecruitBuyOperaEntity implements Serializable {

    public int type;
    public Object object;
}
