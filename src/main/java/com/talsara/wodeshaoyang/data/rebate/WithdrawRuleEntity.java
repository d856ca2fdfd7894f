/*
 * Plain holder of a heading and content text, with no Gson names and no parsing.
 */
package com.talsara.wodeshaoyang.data.rebate;

public class WithdrawRuleEntity {

    public String head;

    public String  content;
}
