/*
 * Plain holder of an integer status and a money amount kept as text.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

public class InputMoneyEntity {
	public int status;
	public String money;
}
