/*
 * Carries one address record: province, city and district ids and names, contact name and mobile,
 * street address, zipcode, a default flag, penalty text and coordinates. All of these are strings;
 * userId and changemobile are ints. parser turns a JSON array string that starts with "[{" into
 * AddressBean objects through JsonUtils.fromJsonArray, and returns null for anything else.
 * AddressResultBean also uses instances as province entries, filling only province_id, province
 * and cityList.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 地址信息实体
 */

public class AddressBean extends BaseBean implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the fields remain compatible.
     * Changing it makes older serialized objects fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6881341762086265919L;

    /**
     * 地址id
     */
    private String address_id;
    /**
     * 用户id
     */
    private int userId;
    /**
     * 省份的id
     */
    private String province_id;
    /**
     * 省份名称
     */
    private String province;
    /**
     * 城市的id
     */
    private String city_id;
    /**
     * 城市名称
     */
    private String city;
    /**
     * 区县id
     */
    private String district_id;
    /**
     * 区县名称
     */
    private String district;
    /**
     * 联系人
     */
    private String contact;
    /**
     * 联系人手机号
     */
    private String mobile;
    /**
     * 街道地址
     */
    private String address;
    /**
     * 邮编
     */
    private String zipcode;
    /**
     * 是否为默认收货地址
     */
    private String default_flag;
    /**
     * 是否可以修改手机号
     */
    public int changemobile;

    /**
     * 罚金
     */
    private String penalty;

    /**
     * Coordinates are kept as strings, with no parsing or range check here, so callers convert
     * them and must handle null or non-numeric text.
     */
    private String longitude;
    private String latitude;

    private String detailaddr;
    /**
     * Filled by AddressResultBean when the object stands for a province. Otherwise only
     * setCityList sets it, so it may be null.
     */
    private List<CityBean> cityList;

    public String getAddress() {
        return address;
    }

    public String getAddress_id() {
        return address_id;
    }

    /**
     * changemobile is also a public field, so code can change it without going through this getter
     * and setter pair.
     */
    public int getChangemobile() {
        return changemobile;
    }

    public String getCity() {
        return city;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getContact() {
        return contact;
    }

    public String getDefault_flag() {
        return default_flag;
    }

    public String getDetailaddr() {
        return detailaddr;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public int getUserId() {
        return userId;
    }

    public String getZipcode() {
        return zipcode;
    }

    /**
     * The guard rejects null, "", "[]" and any text whose toString does not begin with "[{". For
     * example, "[{\"city\":\"A\"}]" is passed on, while " [{...}]" with a leading space, or a
     * single object "{...}", returns null. Because the cast to T is unchecked, a caller expecting
     * a type other than what fromJsonArray returns gets a ClassCastException at its own
     * assignment, not here. This instance's fields are never touched.
     */
    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("") || !obj.toString().startsWith("[{")) {
            return null;
        }
        return (T) JsonUtils.fromJsonArray(obj.toString(), AddressBean.class);
    }

    /**
     * Setters store values as given, with no trimming or null check.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setChangemobile(int changemobile) {
        this.changemobile = changemobile;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDefault_flag(String default_flag) {
        this.default_flag = default_flag;
    }

    public void setDetailaddr(String detailaddr) {
        this.detailaddr = detailaddr;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Lists every field in declaration order, with cityList printed through the List's own
     * toString.
     */
    @Override
    public String toString() {
        return "AddressBean{" +
                "address_id='" + address_id + '\'' +
                ", userId=" + userId +
                ", province_id='" + province_id + '\'' +
                ", province='" + province + '\'' +
                ", city_id='" + city_id + '\'' +
                ", city='" + city + '\'' +
                ", district_id='" + district_id + '\'' +
                ", district='" + district + '\'' +
                ", contact='" + contact + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", default_flag='" + default_flag + '\'' +
                ", changemobile=" + changemobile +
                ", penalty='" + penalty + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", detailaddr='" + detailaddr + '\'' +
                ", cityList=" + cityList +
                '}';
    }
}
