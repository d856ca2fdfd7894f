package com.talsara.wodeshaoyang.data.information;

import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.io.Serializable;
import java.util.List;

/**
 * The balances a publishing plan can be paid from: the wallet (money, usable when flag is 1),
 * the city balance and the balances held in other regions.
 */
public class InformationReleaseBalanceBean implements Serializable {

    public int flag;
    public double money;
    public double cityBalance;
    public List<OtherBalance> otherBalances;
}
