/*
 * Carries the buy_no number used by the next checkout step.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

public class BuyNoBean implements Serializable {

    public int buy_no;//用于下一步结算
}
