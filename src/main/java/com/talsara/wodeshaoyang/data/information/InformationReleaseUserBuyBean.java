package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;

/**
 * The user's publishing quota for one kind of listing: publish_num listings left, or a plan that
 * runs until endtime (seconds; 0 when there is none).
 */
public class InformationReleaseUserBuyBean implements Serializable {

    public int publish_num;
    public long endtime;
}
