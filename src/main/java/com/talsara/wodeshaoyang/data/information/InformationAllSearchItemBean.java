/*
 * Holds one listing found by the all-search as private fields with plain getters and setters, and
 * has no logic of its own. The fields span several listing kinds at once (prices, salary, rooms,
 * mileage), so for a given item many stay null or 0. Because the class is Serializable with a
 * fixed id, an item can be written as one object, which also requires the RecruitWelfareBean
 * elements of its two label lists to be serializable.
 */
package com.talsara.wodeshaoyang.data.information;

import com.talsara.wodeshaoyang.data.recruit.RecruitWelfareBean;

import java.io.Serializable;
import java.util.List;

/**
 * One listing found by the all-search. The group fields (type, type_id, type_name, classify) are
 * copied from its InformationAllSearchBean when the groups are flattened.
 */
public class InformationAllSearchItemBean implements Serializable {
    /**
     * Fixed so that forms written by default serialization stay readable after compatible field
     * additions; changing the value breaks the reading of earlier forms.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String image;
    private String video;
    private String type;
    private String type_id;
    private String type_name;
    private String classify;
    private String district;
    /**
     * Prices, areas, counts and reftime are kept as the texts the reply carries. Nothing here
     * parses them, so a caller that needs a number or a time must convert it and handle bad text
     * itself.
     */
    private String current_price;
    private String old;
    private String company_name;
    private String salary;
    private String job_type;
    private String mileage;
    private String room;
    private String hall;
    private String bathroom;
    private String housing_area;
    private String reftime;
    /**
     * label and companyLabel share the element type but are separate lists, and either or both can
     * be null.
     */
    private List<RecruitWelfareBean> label;
    /**
     * The int flags are 0 until set, as Java zeroes int fields, so an unset flag reads the same as
     * one sent as 0.
     */
    private int done_flag;
    private int top_flag;
    private int recommend;
    private int attest;
    private int isoutlet;
    private int islightning;
    private List<RecruitWelfareBean> companyLabel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public String getHousing_area() {
        return housing_area;
    }

    public void setHousing_area(String housing_area) {
        this.housing_area = housing_area;
    }

    public String getReftime() {
        return reftime;
    }

    public void setReftime(String reftime) {
        this.reftime = reftime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this item; the same
     * holds for getCompanyLabel.
     */
    public List<RecruitWelfareBean> getLabel() {
        return label;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * here.
     */
    public void setLabel(List<RecruitWelfareBean> label) {
        this.label = label;
    }

    public int getDone_flag() {
        return done_flag;
    }

    public void setDone_flag(int done_flag) {
        this.done_flag = done_flag;
    }

    public int getTop_flag() {
        return top_flag;
    }

    public void setTop_flag(int top_flag) {
        this.top_flag = top_flag;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getAttest() {
        return attest;
    }

    public void setAttest(int attest) {
        this.attest = attest;
    }

    public int getIsoutlet() {
        return isoutlet;
    }

    public void setIsoutlet(int isoutlet) {
        this.isoutlet = isoutlet;
    }

    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    public List<RecruitWelfareBean> getCompanyLabel() {
        return companyLabel;
    }

    /**
     * Like setLabel, keeps the caller's reference rather than a copy.
     */
    public void setCompanyLabel(List<RecruitWelfareBean> companyLabel) {
        this.companyLabel = companyLabel;
    }
}
