/*
 * Holds one tier of full, cut and subsidy amounts as public doubles; each reads 0.0 when absent.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class TakeAwayLadderSendFeeEntity implements Serializable {
    /**
     * 满
     */
    public double full;

    /**
     * 减
     */
    public double cut;

    /**
     * 补
     */
    public double subsidy;
}
