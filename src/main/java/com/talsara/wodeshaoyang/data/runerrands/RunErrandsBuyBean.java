/*
 * Holds the setup for a buy-on-behalf errand: distance and time limits, fee rates, time slots, tip
 * choices, coverage area, flags and a previous order. The parser turns JSON object text into a new
 * instance through JsonUtils.fromJson2. The nested classes take the arrays inside that text, and
 * several of them map one-letter JSON keys to readable field names. Every field is public except
 * bhbfee, which is reached through getBhbfee and setBhbfee.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.SurchargeTimeEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class RunErrandsBuyBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 819210144306254903L;

    public double maxscope;
    public double bscope;
    public String banner_url;
    public String bdesc;
    public int type;
    public List<RunTypeBean> runtype;
    public List<FsetupBean> fsetup;
    public double btime;   //代购时长最小起送值
    public double bfee;   //代购超出基础距离费用
    public double first;   //start_fee实时跑腿首公里
    public double fixtime;   //预约跑腿基础时长
    public double fixfee;   //预约跑腿费用
    public double efixtime;   //预约跑腿晚规定时长
    public double efixfee;   //预约晚超时固定费用
    public String bhbtime;   //预约好货每单30分钟
    private double bhbfee;   //预约好货每单价格
    public double persfee;   //实时跑腿单人价格
    public double perfee;   //预约跑腿单人价格
    public int perstime;   //start_pertime实时跑腿单人规定时常
    public double pertime;   //start_pertime实时跑腿单人每公里费用
    public RecentaddressBean recentaddress;
    public List<String> tipmoney;
    public int open;
    public int runcash;
    public List<String> ads;
    //代购指导语
    public String buy_tips;
    //代购内容
    public RunErrandsBuyOrderBean orders;
    //预约代购时间
    @SerializedName("buytime")
    public List<RunErrandsSendBean.SendtimeBean> buytime;
    //跑腿支付方式 flag 2为混合支付，animpay动画地址，text文本内容
    @SerializedName("money_flag")
    public String moneyFlag;

    //配送半径
    public int valid_range;
    //距离1:最远距离，实线 2大于距离
    public int distance_flag;
    //0店内接单，1不接单
    @SerializedName("run_flag")
    public int runStatus;
    //是否有该用专享费用情况
    @SerializedName("etime")
    public String eTime;
    /**
     * Paired with eTime above. Both stay the raw strings from the stime and etime keys and are not
     * turned into times here.
     */
    @SerializedName("stime")
    public String sTime;
    //在线配送人数
    @SerializedName("runnum")
    public int senderCount;

    //是否首单 0否, 1是
    @SerializedName("is_first")
    public int isFirst;

    //隐藏跑腿服务说明 0显示，1隐藏
    @SerializedName("hide_flag")
    public int hideFlag;

    //会员优先配送时间和费用
    @SerializedName("surcharge")
    public List<SurchargeTimeEntity> surchargeList;


    //代购配送覆盖区域
    @SerializedName("run_maps")
    public List<List<List<Double>>> runMaps;

    /****限时补贴****/
    public int couponnum;

    // 0显示客户电话，1隐藏
    @SerializedName("bm_flag")
    public int bmFlag;

    //货币译名
    @SerializedName("money_name")
    public String moneyName;
    // 需要关闭定制跑腿，按钮灰色显示
    @SerializedName("close_msg")
    public String closeMsg;

    public double getBhbfee() {
        return bhbfee;
    }

    @Override
    public <T> T parser(T t) {
        // Only a non-null t whose toString starts with "{" is parsed. "", "[]", an array or text
        // with leading whitespace return null, because each of them already fails the prefix check
        // without a separate empty test.
        if (t != null && t.toString().startsWith("{")) {
            return (T) JsonUtils.fromJson2(t.toString(), RunErrandsBuyBean.class);
        }
        return null;
    }

    public void setBhbfee(double bhbfee) {
        this.bhbfee = bhbfee;
    }

    /**
     * One service type from runtype. The JSON keys i, n, t and k fill id, name, hint and the
     * second list of strings.
     */
    public static class RunTypeBean implements Serializable {
        @SerializedName("i")
        public String id;
        @SerializedName("n")
        public String name;
        @SerializedName("t")
        public String hint;
        @SerializedName("k")
        public List<String> second;
    }

    /**
     * One time slot from fsetup. The key f gives the start time and t the end time as strings, p
     * gives the fee as a double, and open is an int flag. The fields l and s are read from keys
     * with the same names.
     */
    public static class FsetupBean implements Serializable {
        @SerializedName("f")
        public String startTime;
        @SerializedName("l")
        public double l;
        @SerializedName("s")
        public double s;

        @SerializedName("t")
        public String endTime;
        @SerializedName("p")
        public double fee;

        @SerializedName("open")
        public int open;
    }

    /**
     * An address record with coordinates held as strings. It has the same shape as the one in
     * RunErrandsMainSendBean, plus changemobile.
     */
    public static class RecentaddressBean implements Serializable {
        public int id;
        public String latitude;
        public String longitude;
        public String contact;
        public String mobile;
        public String address;
        public String detailaddr;
        public int changemobile;  //是否可修改电话号码
    }
}
