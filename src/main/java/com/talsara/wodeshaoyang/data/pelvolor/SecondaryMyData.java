/*
 * Holds the user's resale summary: own income and subordinate income as doubles, and added
 * customers as a long.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecondaryMyData implements Serializable {

    private static final long serialVersionUID = -88788104824728087L;

    public double income;
    @SerializedName("add_customer")
    public long addCustomer;
    @SerializedName("subordinate_income")
    public double subordinateIncome;
}
