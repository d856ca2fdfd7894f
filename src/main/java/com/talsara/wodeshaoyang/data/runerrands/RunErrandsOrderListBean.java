/*
 * Holds one errand order read from server JSON, plus the form values that are set through its
 * setters, and turns raw JSON text into order data in parser. parser rejects null, "[]" and ""
 * first, then picks a branch from the text's leading characters. Text starting with "[{" goes to
 * JsonUtils.fromJsonArray. Text starting with "{" is read into a single bean by a default Gson,
 * and any other text gives null. The no-arg constructor stamps getTime for every instance,
 * including those Gson builds while parsing.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import app.util.JsonUtils;

public class RunErrandsOrderListBean extends BaseBean implements Serializable {

    @SerializedName("add_time")
    private String addTime;
    /**
     * Filled from the actual_fee key despite the field name, and read through getOrderMoeny and
     * setOrderMoeny. It is separate from orderTotal, which reads order_total.
     */
    @SerializedName("actual_fee")
    private double orderMoeny;
    @SerializedName("order_total")
    private double orderTotal;
    @SerializedName("orderid")
    private String orderId;
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("from_type")
    private int orderFrom;
    @SerializedName("order_type")
    private int orderType;
    @SerializedName("countdown")
    private int countdown;//倒计时 秒
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("goods_count")
    private int goodsCount;
    @SerializedName("faddress")
    private String faddress;
    @SerializedName("fmobile")
    private String fmobile;
    @SerializedName("fcontact")
    private String fcontact;
    @SerializedName("taddress")
    private String taddress;
    @SerializedName("tmobile")
    private String tmobile;
    @SerializedName("tcontact")
    private String tcontact;
    @SerializedName("weight")
    private int weight;
    @SerializedName("order_name")
    private String orderName;
    @SerializedName("torder_status")
    private int torderStatus;
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("sender_status")
    private int senderStatus;
    @SerializedName("voice_path")
    private String voicePath;
    /**
     * Held as a long, unlike the int values around it, so a tover_time number beyond the int range
     * still fits.
     */
    @SerializedName("tover_time")
    private long toverTime;
    /**
     * From here to pickupPrompt no annotation is present. These values are set through the setters
     * below, and Gson fills them only if the JSON uses the exact Java name.
     */
    private String filePath;
    private int fileTime;
    private String sendAddressDetail;
    private int orderNumber;
    private double balance;
    private TakeAwayAddressBean sendAddress;//收货地址
    private String wightInfo;
    private RunErrandsSendBean sendBean;
    /**
     * Starts at 0. Because Gson builds this class through its no-arg constructor, the 0 stays when
     * the JSON has no area key.
     */
    private int area = 0;
    private int curItem1;//记录商品选中的位置
    private int curItem2;//记录重量选中的位置
    private int curItem3;//记录 取件方式 选中的位置
    /**
     * Despite its name this is a public field, not an accessor. The constructor fills it with the
     * creation moment as text in yyyy-MM-dd HH:mm:ss form.
     */
    public String getTime;//记录当前 加载页面的时间
    private ArrayList<ForumPublishContentImgsItem> imgItems;

    private String pickupDate;
    private String pickupTime;
    private int pickupPrompt;
    @SerializedName("is_cmt")
    private int isCmt;

    @SerializedName("runvip")
    private int runvip;

    public String getAddTime() {
        return addTime;
    }

    public int getArea() {
        return area;
    }

    public double getBalance() {
        return balance;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getCurItem1() {
        return curItem1;
    }

    public int getCurItem2() {
        return curItem2;
    }

    public int getCurItem3() {
        return curItem3;
    }

    public String getFaddress() {
        return faddress;
    }

    public String getFcontact() {
        return fcontact;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileTime() {
        return fileTime;
    }

    public String getFmobile() {
        return fmobile;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public ArrayList<ForumPublishContentImgsItem> getImgItems() {
        return imgItems;
    }

    public int getIsCmt() {
        return isCmt;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getOrderMoeny() {
        return orderMoeny;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public int getPickupPrompt() {
        return pickupPrompt;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRunvip() {
        return runvip;
    }

    public TakeAwayAddressBean getSendAddress() {
        return sendAddress;
    }

    public String getSendAddressDetail() {
        return sendAddressDetail;
    }

    public RunErrandsSendBean getSendBean() {
        return sendBean;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getSenderStatus() {
        return senderStatus;
    }

    public String getTaddress() {
        return taddress;
    }

    public String getTcontact() {
        return tcontact;
    }

    public String getTmobile() {
        return tmobile;
    }

    public int getTorderStatus() {
        return torderStatus;
    }

    public long getToverTime() {
        return toverTime;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public int getWeight() {
        return weight;
    }

    public String getWightInfo() {
        return wightInfo;
    }

    /**
     * Turns raw JSON text into order data. The type of the result depends on the branch taken:
     * whatever JsonUtils.fromJsonArray returns for an array, or a single RunErrandsOrderListBean
     * for an object, so the caller must know which shape to expect.
     */
    @Override
    public <T> T parser(T t) {

        T listInfo = null;
        // Null, or an input equal to "[]" or "", returns null without parsing. The tests use
        // equals, so they match when t is a String with exactly that content.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            //判断该内容是否为数组
            String json = t.toString();

            // Only text starting exactly with "[{" counts as an array of orders. Leading
            // whitespace, or an array of non-objects such as "[1]", fails both tests and yields
            // null.
            if (json.startsWith("[{")) {
                listInfo = (T) JsonUtils.fromJsonArray(json, RunErrandsOrderListBean.class);
            } else if (json.startsWith("{")) {

                // A single object is read with a fresh Gson using default settings. For example,
                // {"orderid":"7","order_status":2} gives an order whose getOrderId() is "7" and
                // getOrderStatus() is 2.
                listInfo = (T) new Gson().fromJson(json, RunErrandsOrderListBean.class);
            }

        }
        // Null here means either empty input or text that starts with neither "[{" nor "{";
        // callers cannot tell these cases apart.
        return listInfo;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCurItem1(int curItem1) {
        this.curItem1 = curItem1;
    }

    public void setCurItem2(int curItem2) {
        this.curItem2 = curItem2;
    }

    public void setCurItem3(int curItem3) {
        this.curItem3 = curItem3;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public void setFcontact(String fcontact) {
        this.fcontact = fcontact;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileTime(int fileTime) {
        this.fileTime = fileTime;
    }

    public void setFmobile(String fmobile) {
        this.fmobile = fmobile;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setImgItems(ArrayList<ForumPublishContentImgsItem> imgItems) {
        this.imgItems = imgItems;
    }

    public void setIsCmt(int isCmt) {
        this.isCmt = isCmt;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderMoeny(double orderMoeny) {
        this.orderMoeny = orderMoeny;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public void setPickupPrompt(int pickupPrompt) {
        this.pickupPrompt = pickupPrompt;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRunvip(int runvip) {
        this.runvip = runvip;
    }

    public void setSendAddress(TakeAwayAddressBean sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendAddressDetail(String sendAddressDetail) {
        this.sendAddressDetail = sendAddressDetail;
    }

    public void setSendBean(RunErrandsSendBean sendBean) {
        this.sendBean = sendBean;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderStatus(int senderStatus) {
        this.senderStatus = senderStatus;
    }

    public void setTaddress(String taddress) {
        this.taddress = taddress;
    }

    public void setTcontact(String tcontact) {
        this.tcontact = tcontact;
    }

    public void setTmobile(String tmobile) {
        this.tmobile = tmobile;
    }

    public void setTorderStatus(int torderStatus) {
        this.torderStatus = torderStatus;
    }

    public void setToverTime(long toverTime) {
        this.toverTime = toverTime;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWightInfo(String wightInfo) {
        this.wightInfo = wightInfo;
    }

    /**
     * Runs for every instance, including each one Gson creates while parsing, so getTime records
     * when the object was built. A getTime key in the JSON would overwrite it, because Gson sets
     * fields after construction.
     */
    public RunErrandsOrderListBean() {
        getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
    }
}
