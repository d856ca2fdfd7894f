/*
 * Holds the settings for sending an errand: distance scopes, distance and weight fee values, tip
 * choices, service types, time slots, the recent and VIP pickup details, the runner count, and the
 * send status with its time window. The parser turns JSON object text into a new instance through
 * JsonUtils.fromJson2. saveTime is the only private field of the outer class and is reached
 * through getSaveTime and setSaveTime.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class RunErrandsMainSendBean extends BaseBean implements Serializable {

    public double maxscope;
    public double bscope;
    public double btime;//代购时长最小起送值
    public String bdesc;
    public int dedicated;//废弃
    public int wsetup;//是否设置专人送单 0 表示关闭专人送单 否则表示开启
    public DedicatedfeeBean dedicatedfee;//废弃
    public ExceedsendBean exceedsend;
    public double firstsingle;//start_firstsingle实时跑腿首公里
    public double pertime;//start_pertime实时跑腿单人每公里费用
    public int maxweight;
    public double weightperfee;
    public double bweight;
    public double runbfee;
    public RecentaddressBean recentaddress;
    public List<String> tipmoney;
    /**
     * runtypes and runtags both hold RuntypesBean entries declared below, and each entry carries
     * its own ischeck selection flag.
     */
    public List<RuntypesBean> runtypes;
    public List<FsetupBean> fsetup;
    public List<String> ads;
    //发送记录的时间戳
    private long saveTime;
    //跑腿支付方式 flag 2为混合支付，animpay动画地址，text文本内容
    //0 现金支付 2混合支付 5 余额支付
    @SerializedName("money_flag")
    public String moneyFlag;

    //是否是新用户
    public int newguest;
    public int vipguest;
    //vip取货信息
    public String vipaddress;
    public String vipmobile;
    public String viplatitude;
    public String viplongitude;

    //运营运位服务类型列表
    public List<RuntypesBean> runtags;

    //当前配送员数量, 为 -1 表示配送站未开起配送
    @SerializedName("sender_count")
    public int senderCount;

    //当前配送单状态 0 为在其它配送站配送范围内, 1为在当前配送站配送范围内
    @SerializedName("runstatus")
    public int runStatus;

    /**
     * 发送时间 0为立即发送; 1为预约发送; 2为配送站未开起配送
     */
    @SerializedName("sendstatus")
    public int sendStatus;
    /**
     * A single start and end window, unlike RunErrandsBuyBean, whose buytime is a list of
     * RunErrandsSendBean.SendtimeBean.
     */
    @SerializedName("sendtime")
    public SendtimeBean sendTime;

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Read from the dedicatedfee key. minute and money are doubles, while type stays a string, so
     * "1" and "2" are compared as text.
     */
    public static class DedicatedfeeBean implements Serializable {
        @SerializedName("type")
        public String type; //类型 1:单人 2:双人
        @SerializedName("minute")
        public double minute; //每单时长
        @SerializedName("money")
        public double money;  //价格
    }

    /**
     * Two extra-distance thresholds, each paired with the runperfee value that has the same
     * numeric suffix.
     */
    public static class ExceedsendBean implements Serializable {
        @SerializedName("extra_distance1")
        public double extraDistance1;
        @SerializedName("extra_distance2")
        public double extraDistance2;
        @SerializedName("runperfee1")
        public double runperfee1;
        @SerializedName("runperfee2")
        public double runperfee2;
    }

    /**
     * Uses the same i and n keys as RunErrandsBuyBean.RunTypeBean but has no hint or second list.
     */
    public static class RuntypesBean implements Serializable{
        @SerializedName("i")
        public  String id;
        @SerializedName("n")
        public String name;
        //用于展示用户选择的标识, 为true 用户选择了该项, 反之亦然
        public boolean ischeck;
    }

    /**
     * Unlike RunErrandsBuyBean.FsetupBean, a slot here has the d flag and no open, l or s values.
     * Start and end times stay strings.
     */
    public static class FsetupBean implements Serializable{
        @SerializedName("f")
        public String startTime;
        @SerializedName("d")
        public int d;//(0:非跨天时间端,1:跨天时间端)

        @SerializedName("t")
        public String endTime;
        @SerializedName("p")
        public double fee;
    }

    /**
     * Has the same fields as RunErrandsBuyBean.RecentaddressBean except changemobile.
     */
    public static class RecentaddressBean implements Serializable{
        public int id;
        public String latitude;
        public String longitude;
        public String contact;
        public String mobile;
        public String address;
        public String detailaddr;
    }

    @Override
    public <T> T parser(T t) {
        // Returns null unless t is non-null and its text starts with "{".
        if (t != null && t.toString().startsWith("{")) {
            return (T) JsonUtils.fromJson2(t.toString(), RunErrandsMainSendBean.class);
        }
        return null;
    }

    /**
     * 可预约的时间
     */
    public static class SendtimeBean implements Serializable{
        @SerializedName("start")
        public String start;
        @SerializedName("end")
        public String end;
    }
}
