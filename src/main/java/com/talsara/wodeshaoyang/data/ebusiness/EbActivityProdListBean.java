/*
 * One product entry with price, stock, timing, cart and status numbers;
 * EbActivityIndexBean.prodlist holds elements of this type, while this class's own parser decodes
 * only JSON arrays.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EbActivityProdListBean extends BaseBean implements Serializable{

    private static final long serialVersionUID = 5766241331858941761L;

    /**
     * Gson fills aid from either the "aid" key or the "eid" key; if a payload carries both, the
     * value read last wins.
     */
    @SerializedName(value = "aid", alternate = {"eid"})
    public String aid;
    public String id;
    public String attr_flag;
    public int btnstatus;
    public int buy_type;
    /**
     * A missing key leaves starttime, endtime and the int fields at 0, which reads the same as a 0
     * that was actually sent.
     */
    public long endtime;
    public int group_type;
    public int in_cart;//标识购物车内产品数量
    public int isalert;//是否已关注该活动 0未关注 1 铃声关闭  2铃声开启
    public int onhand;

    public String name;
    public String pid;//产品ID
    public String price;//商品价格
    @SerializedName("old_price")
    public String oldPrice;//商品原价
    public List<String> ptag;//产品标签 数组，数值对应标签文字
    public String logos;
    public int sale_count;//商品销售数量
    public String shopname;//店铺名称
    public long starttime;
    @SerializedName("total_member")
    public int totalMember;
    public String picture;
    public String collect_count;

    @Override
    public  <T>T parser(T data) {

        if(data == null || data.equals("[]") || data.equals("")){
            return null;
        }

        String dataStr = data.toString();
        // Same rule as the other list beans: only a "[{" prefix decodes, so a lone object yields
        // null.
        if(dataStr.startsWith("[{")){
            return (T) JsonUtils.fromJsonArray(dataStr, EbActivityProdListBean.class);
        }else{
            return null;
        }
    }

}
