/*
 * Holds one element of a JSON array and, through parser, turns such an array into a list of these
 * elements. Three fields take snake_case keys; the rest match their JSON keys by name.
 */
package com.talsara.wodeshaoyang.data.pelranex;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.ArrayList;

import app.util.JsonUtils;

public class GardenLookSecretBean extends BaseBean {

    public String age;
    public String headimage;
    public String nickname;
    public String msg;
    public int id;
    public int sex;
    public String video;
    @SerializedName("creation_time")
    public String creationTime;
    public int level;
    public int type;
    @SerializedName("type_pic")
    public String typePic;
    @SerializedName("type_id")
    public int typeId;
    public String[] pics;
    public String bcolor;
    public String color;


    /**
     * A null, "" or "[]" input gives a new empty ArrayList instead of null, so callers always get
     * a list back for those inputs; any other input goes through toString to
     * JsonUtils.fromJsonArray.
     */
    @Override
    public <T> T parser(T bean) {
        if (bean != null && !bean.equals("[]") && !bean.equals("")) {
            return (T) JsonUtils.fromJsonArray(bean.toString(), GardenLookSecretBean.class);
        } else {
            return (T) new ArrayList<GardenLookSecretBean>();
        }
    }
}
