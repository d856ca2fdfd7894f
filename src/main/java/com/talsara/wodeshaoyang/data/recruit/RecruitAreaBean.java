/*
 * One selectable work area: a numeric id, a name read from the JSON key area_name, and an int
 * selected flag.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecruitAreaBean implements Serializable {
    public int id;
    @SerializedName("area_name")
    public String areaName;
    public int selected;
}
