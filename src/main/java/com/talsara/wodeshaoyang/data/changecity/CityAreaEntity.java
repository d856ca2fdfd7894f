/*
 * Models one location entry (appid, coordinates, name, py initial, tel, images, from and tid) and
 * parses JSON text into one entry or a list of them. parser turns its argument into a string and
 * picks the result shape from the first characters: [{ gives a list, { gives one entity, anything
 * else gives null.
 */
package com.talsara.wodeshaoyang.data.changecity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

import app.util2.TextTimeUtils;

public class CityAreaEntity extends BaseBean implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2306845673921154115L;
    private String appid;
    private int from;
    private List<String> img;
    private double latitude;
    private double longitude;
    private String name;
    private char py;
    private String tel;
    private int tid;

    public String getAppid() {
        return appid;
    }

    public int getFrom() {
        return from;
    }

    public List<String> getImg() {
        return img;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public char getPy() {
        return py;
    }

    public String getTel() {
        return tel;
    }

    public int getTid() {
        return tid;
    }

    @Override
    public <T> T parser(T data) {
        // These literal comparisons only match String input; an argument of another type is judged
        // by its toString text below.
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String jsonStr = data.toString();
        if (TextTimeUtils.isEmptyOrNull(jsonStr)) {
            return null;
        }
        // 数组解析为列表，对象解析为单个实体
        if (jsonStr.startsWith("[{")) {
            // Example: [{"name":"A"}] takes this branch and yields a list, so the caller's T must
            // be a list type; the cast is unchecked and a mismatch only shows where the result is
            // used.
            return (T) JsonUtils.fromJsonArray(jsonStr, CityAreaEntity.class);
        } else if (jsonStr.startsWith("{")) {
            return (T) new Gson().fromJson(jsonStr, new TypeToken<CityAreaEntity>() {
            }.getType());
        }
        // Text with leading whitespace such as " {...}", or an array of non-objects such as [1],
        // fails both prefix tests and ends here.
        return null;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPy(char py) {
        this.py = py;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
