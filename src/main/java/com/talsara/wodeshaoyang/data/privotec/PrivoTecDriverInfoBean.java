/*
 * Holds a carpool driver's record and turns a server reply into one. parser, inherited from
 * BaseBean, takes the reply, drops the empty forms and hands the rest to JsonUtils.fromJson2 to
 * build the bean. The setters let screens fill a bean too; its int fields (sex, status) stay 0
 * until set.
 */
package com.talsara.wodeshaoyang.data.privotec;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

import java.io.Serializable;

/**
 * A carpool driver's record: car, licence photos (pic1-pic3), driver card (headimg, isign), sex (1 male, 2 female) and status (0 under review, 1 approved, 2 refused, 3 expired).
 */
public class PrivoTecDriverInfoBean extends BaseBean implements Serializable {

    /**
     * Fixed so that earlier serialized records can still be read after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private int sex;
    private String mobile;
    private String idcard;
    private String carno;
    private String brand;
    private String pic1;
    private String pic2;
    private String pic3;
    private String headimg;
    private String isign;
    private int status;
    /**
     * Kept as the server's text; nothing here parses it as a date.
     */
    private String validto;
    private String remarks;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIsign() {
        return isign;
    }

    public void setIsign(String isign) {
        this.isign = isign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getValidto() {
        return validto;
    }

    public void setValidto(String validto) {
        this.validto = validto;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /** The reply is one record; "", "[]" or null gives null. */
    @Override
    public <T> T parser(T json) {
        // json is generic, so the checks against "[]" and "" can only match when a String is
        // passed; for any other type, a non-null value goes on to toString().
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        // The cast to T is unchecked: a PrivoTecDriverInfoBean comes back whatever T is, so a
        // caller expecting another type gets a ClassCastException where it assigns the result.
        return (T) JsonUtils.fromJson2(json.toString(), PrivoTecDriverInfoBean.class);
    }
}
