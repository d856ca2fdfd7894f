/*
 * Carries a merchant's profile for the payment screens: name, address, phone, identity document,
 * bank card, audit result, region and ID photos. It also carries option lists of YpayItem id/name
 * pairs for provinces, ID types and card types. Java serialization is supported, and parser builds
 * a fresh instance from JSON. The region is held twice, as numeric codes and as display names, and
 * nothing keeps the two in step.
 */
package com.talsara.wodeshaoyang.data.ypay;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 商家资料
 */
public class MerchantInfoItem extends BaseBean implements Serializable{
    /**
     * A fixed serialVersionUID keeps already-serialized objects readable after compatible field
     * changes; changing it makes Java serialization reject older data with InvalidClassException.
     */
    private static final long serialVersionUID = -4475241021351668279L;

    /**
     * merchantNo has no annotation, so the JSON key must be exactly "merchantNo", while most other
     * multi-word keys are snake_case.
     */
    private String merchantNo;
    private String name;  //名称
    private String address;    //地址
    private String mobile;            //手机号

    /**
     * Snake_case JSON keys are mapped through SerializedName; the Java names may change, but the
     * annotation values must match the server keys exactly.
     */
    @SerializedName("idcard_type")
    private String idcardType;    //身份证类型
    @SerializedName("idcard_no")
    private String idcardNo;         //身份证号码
    @SerializedName("card_type")
    private String cardType;         //银行卡类型
    @SerializedName("card_no")
    private String cardNo;         //银行卡号
    @SerializedName("card_bank")
    private String cardBank;
    @SerializedName("card_bank_name")
    private String cardBankName;

    /**
     * auditOpinion and statusStr are plain strings taken as delivered, next to the numeric status.
     */
    private String auditOpinion;
    /**
     * As a primitive int, status stays 0 when the JSON omits it, so 0 cannot be told apart from a
     * missing value.
     */
    private int status;
    private String statusStr;

    /**
     * province, city and district are int codes paired with separate *_name strings; they also
     * default to 0 when absent.
     */
    private int province;
    @SerializedName("province_name")
    private String provinceName;
    private int city;
    @SerializedName("city_name")
    private String cityName;
    private int district;
    @SerializedName("district_name")
    private String districtName;

    /**
     * Both ID photo fields are kept as strings exactly as received.
     */
    @SerializedName("idcard_front")
    private String idcardFront;
    @SerializedName("idcard_back")
    private String idcardBack;

    /**
     * Option lists built from YpayItem, whose keys may be either full or one-letter; provinces
     * binds to the key "provinces".
     */
    private List<YpayItem> provinces;
    @SerializedName("idcard_types")
    private List<YpayItem> idcardTypes;
    @SerializedName("card_types")
    private List<YpayItem> cardTypes;

    public String getAddress() {
        return address;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public String getCardBank() {
        return cardBank;
    }

    public String getCardBankName() {
        return cardBankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public List<YpayItem> getCardTypes() {
        return cardTypes;
    }

    public int getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public int getDistrict() {
        return district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public String getIdcardType() {
        return idcardType;
    }

    public List<YpayItem> getIdcardTypes() {
        return idcardTypes;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<YpayItem> getProvinces() {
        return provinces;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    @Override
    public <T> T parser(T o) {
        // Calls toString on o, so o must be non-null; the result is a new instance, not this one.
        return (T) JsonUtils.fromJson2(o.toString(), MerchantInfoItem.class);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public void setCardBank(String cardBank) {
        this.cardBank = cardBank;
    }

    public void setCardBankName(String cardBankName) {
        this.cardBankName = cardBankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardTypes(List<YpayItem> cardTypes) {
        this.cardTypes = cardTypes;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public void setIdcardType(String idcardType) {
        this.idcardType = idcardType;
    }

    public void setIdcardTypes(List<YpayItem> idcardTypes) {
        this.idcardTypes = idcardTypes;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets only the numeric code; set provinceName as well so the two stay in step.
     */
    public void setProvince(int province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinces(List<YpayItem> provinces) {
        this.provinces = provinces;
    }

    /**
     * Sets only the number; statusStr is not recomputed from it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
