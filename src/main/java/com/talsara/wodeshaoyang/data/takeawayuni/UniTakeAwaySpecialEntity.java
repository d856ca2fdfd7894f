package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * Uses the same type, platforuser and title keys as UniTakeAwaySpecialOffersEntity, without the
 * extra offer data.
 */
public class UniTakeAwaySpecialEntity implements Serializable {

    /**
     * @Description 标识，查询标识 1首单 2.6,满赠 3，满减  4，指定金额满减 5,n重礼
     **/
    public int type;

    /**
     * @Description 商家首单标识，0否  1是
     **/
    public int platforuser;

    /**
     * @Description 首单提示
     **/
    public String title;
}
