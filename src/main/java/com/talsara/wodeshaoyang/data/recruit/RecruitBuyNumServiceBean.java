/*
 * Result of a request for purchasable count packages: a list of package entries with id, amount
 * and price, shown beside the wallet balance, the city balance and the other balances, plus
 * com_server and top_date values. parser turns a raw response into an instance and yields null
 * when the input is null, "[]" or empty.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.util.List;

import app.util.JsonUtils;

public class RecruitBuyNumServiceBean extends BaseBean {

    /**
     * @see OtherBalance
     */
    @SerializedName("other_balance")
    public List<OtherBalance> otherBalance;

    public List<RecruitNumServiceEntity> list;
    public double balance;
    @SerializedName("com_server")
    public int comServer;
    @SerializedName("top_date")
    public String topDate;
    @SerializedName("city_balance")
    public double cityBalance;

    /**
     * Each entry pairs a package id with the amount it buys and its price, as in the sample JSON.
     * Gson can set these fields only when it reads this class from a list inside the outer bean.
     */
    public class RecruitNumServiceEntity {

        /**
         * {"id":"4","amount":"1","price":"1.0"}
         */

        public int id;
        public int amount;
        public double price;
    }

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(data.toString(), RecruitBuyNumServiceBean.class);
    }

}
