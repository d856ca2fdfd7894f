/*
 * Holds the errand service settings read from one JSON object: on/off states for taking and
 * sending orders, weight and distance limits, fee tables, time windows, errand types, tagged areas
 * with polygons, VIP delivery-circle rules and a default address. Nested static classes mirror the
 * nested JSON objects, many mapping short keys such as "m" or "b1" to readable names through
 * @SerializedName. parser reads the whole tree in one JsonUtils.fromJson2 call. saveTime has only
 * accessors and no annotation.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.SurchargeTimeEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class RunErrandsSendBean extends BaseBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable after edits that leave the
     * field layout compatible. Changing it makes previously stored instances fail to deserialize.
     */
    private static final long serialVersionUID = -1907175202522045559L;

    public String bdesc;
    public double bweight;
    @SerializedName("runstatus")
    public int runStatus;//接单 0 关闭  1 开始
    @SerializedName("sendstatus")
    public int sendStatus;//发单 0 关闭  1 开始
    public int maxweight;//最大重量 公斤
    public int btime;//时间段上下限
    public double weightperfee;//重量
    public int wsetup;//重量 设置
    public double bscope;//距离范围
    public double maxscope;//距离范围
    public double firstsingle;//首单立减
    public int isrunfee;//单人接单数量
    public int couponnum;//优惠卷数量
    public double runbfee;


    public String banner_url;
    public double pertime;//配送时间
    public int dedicated;//0 专送 1非专送
    public DedicatedfeeBean dedicatedfee;

    /**
     * Three levels of nesting: a list of polygons, each polygon a list of points, and each point a
     * list of numbers.
     */
    @SerializedName("run_maps")
    public List<List<List<Double>>> runMaps;//禁止多边形 数组

    @SerializedName("sender_count")
    public int senderCount;//当前配送员数量
    @SerializedName("close_msg")
    public String closeMsg;
    @SerializedName("sendtime")
    public List<SendtimeBean> sendTime;

    public List<RuntypesBean> runtypes;

    public RecentaddressBean recentaddress;//下单默认地址

    public List<RunTagsBean> runtags;
    @SerializedName("surcharge")
    public List<SurchargeTimeEntity> surchargeList;//加价时间
    public List<FsetupBean> fsetup;
    public List<String> tipmoney;//小费
    public String userbalance;//代金券金额
    public int vip_fee_type;//限定配送圈类型(1=禁送区,2=允送区)
    public int vip_fee_power;//限定配送圈权重
    public double vip_run_fee;//vip配送费
    public String vipfee_rule;//vip配送费说明
    /**
     * The VIP circle's centre coordinates arrive as strings, not doubles, so any distance
     * calculation must parse them first.
     */
    public String viplatitude;//vip限定配送圈的纬度
    public String viplongitude;//vip限定配送圈的经度
    public String vip_address_required;//vip地址是否必填
    public String vip_weight;//最大允许vip重量
    public String vip_wfee;//vip超重费
    public String vipaddress;//vip限定配送圈的中心地址
    public int valid_range;
    public List<String> ads;
    public int precharge;
    public int vipguest;
    public int newguest;
    public int distance_flag;
    @SerializedName("money_flag")
    public String moneyFlag;
    public ExceedsendBean exceedsend;
    /**
     * Private with no annotation. Gson fills it only from a saveTime key; otherwise it stays 0
     * until setSaveTime is called.
     */
    private long saveTime;

    public static class SendtimeBean implements Serializable {
        @SerializedName("start")
        public String start;
        @SerializedName("end")
        public String end;

        private static final long serialVersionUID = -2639525356388835633L;
    }


    public static class DedicatedfeeBean implements Serializable {
        @SerializedName("type")
        public String type;
        @SerializedName("minute")
        public double minute;
        @SerializedName("money")
        public double money;
    }

    /**
     * Fields come in pairs numbered 1 and 2 for extra distance, run per-fee and VIP per-fee.
     * RunTagsBean.vpf reuses this same shape.
     */
    public static class ExceedsendBean implements Serializable{

        @SerializedName("extra_distance1")
        public double extraDistance1;
        @SerializedName("extra_distance2")
        public double extraDistance2;
        @SerializedName("runperfee1")
        public double runperfee1;
        @SerializedName("runperfee2")
        public double runperfee2;
        @SerializedName("vipperfee1")
        public double vipperfee1;
        @SerializedName("vipperfee2")
        public double vipperfee2;

        private static final long serialVersionUID = -3638380002972123313L;

    }

    public static class RecentaddressBean implements Serializable{

        public int id;
        @SerializedName("address")
        public String address;
        @SerializedName("contact")
        public String contact;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("detailaddr")
        public String detailaddr;
        @SerializedName("changemobile")
        public int changemobile;

        private static final long serialVersionUID = -5907466270763119940L;
    }

    public static class RunTagsBean implements Serializable{

        @SerializedName("vs")
        public double vs;
        @SerializedName("i")
        public int id;
        @SerializedName("vt")
        public String vt;
        @SerializedName("n")
        public String name;
        @SerializedName("vpt")
        public String vpt;
        /**
         * No annotation, so Gson reads this from a key spelled exactly "ploygon". It is a list of
         * points, each a list of numbers.
         */
        public List<List<Double>> ploygon;
        @SerializedName("vf")
        public double vf;
        @SerializedName("vpf")
        public ExceedsendBean vpf;

        private static final long serialVersionUID = -793333438096802120L;
    }

    public static class RuntypesBean implements Serializable{
        @SerializedName("i")
        public String id;
        @SerializedName("p")
        public String pic;
        @SerializedName("n")
        public String name;
        /**
         * Has no annotation and stays false when the JSON has no ischeck key.
         */
        public boolean ischeck;
        @SerializedName("c")
        public SendFeeConfigBean sendFeeConfig;

        private static final long serialVersionUID = -4928439507616799108L;
    }

    public static class SendFeeConfigBean implements Serializable{

        /**
         * The single-letter keys m, b, b1, b2, m1 and m2 map to the six descriptive fields below,
         * so the JSON keys must not change without updating these annotations.
         */
        @SerializedName("m")
        public double baseFee;
        @SerializedName("b")
        public double baseDistance;
        @SerializedName("b1")
        public double overDistance1;
        @SerializedName("b2")
        public double overDistance2;
        @SerializedName("m1")
        public double overDistanceFee1;
        @SerializedName("m2")
        public double overDistanceFee2;
        private static final long serialVersionUID = -3182183566432119547L;
    }

    public static class FsetupBean implements Serializable{

        @SerializedName("p")
        public double fee; //价格
        @SerializedName("f")
        public String startTime;//开始时间
        @SerializedName("l")
        public double l; //单位公里
        @SerializedName("t")
        public String endTime; //结束时间
        @SerializedName("d")
        public int d; //分钟
        private static final long serialVersionUID = 4430314256139984803L;
    }

    /**
     * Only text starting with "{" is parsed; null, arrays and anything else return null. The
     * result is one RunErrandsSendBean, with its nested lists and objects read in the same call.
     */
    @Override
    public <T> T parser(T t) {
        T listInfo = null;

        if (t != null && t.toString().startsWith("{")) {
            listInfo = (T) JsonUtils.fromJson2( t.toString(), RunErrandsSendBean.class);
        }

        return listInfo;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
