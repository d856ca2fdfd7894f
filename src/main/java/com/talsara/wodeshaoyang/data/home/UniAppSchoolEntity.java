/*
 * Holds a school's id, name and boundary polygon as a serializable value. @SerializedName binds
 * the snake_case JSON keys to the camelCase fields.
 */
package com.talsara.wodeshaoyang.data.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UniAppSchoolEntity implements Serializable{
    private static final long serialVersionUID = 2421373673509682081L;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("school_name")
    private String schoolName;
    /**
     * The JSON key is spelled ploygon. Gson reads it as a list of coordinate lists; for example
     * [[1.0,2.0],[3.0,4.0]] gives two inner lists of two Doubles each.
     */
    @SerializedName("ploygon")
    private List<List<Double>> ploygon;
    /**
     * Unannotated, so it is read from the JSON key area_flag exactly.
     */
    private int area_flag;

    public int getArea_flag() {
        return area_flag;
    }

    public List<List<Double>> getPloygon() {
        return ploygon;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setArea_flag(int area_flag) {
        this.area_flag = area_flag;
    }

    public void setPloygon(List<List<Double>> ploygon) {
        this.ploygon = ploygon;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
