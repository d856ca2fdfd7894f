/*
 * Holds one fee-ladder step as three doubles: the full threshold plus cut and subsidy amounts.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniTakeAwayLadderSendFeeEntity implements Serializable {
    public double cut;
    /** 满价格 */
    public double full;

    public double subsidy;
}
