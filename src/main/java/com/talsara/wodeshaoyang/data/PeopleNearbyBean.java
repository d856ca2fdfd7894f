/*
 * Describes one nearby user with distance, id, avatar, nickname, level name and colour, signature,
 * sex and age. The fields are private with getter/setter pairs, and parser builds either one entry
 * or a list of entries from JSON.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.Gson;

import app.util.JsonUtils;

public class PeopleNearbyBean extends BaseBean {
    private double dist;//与当前位置距离
    private String userid;//用户ID
    private String headimg;//头像
    private String nickname;//昵称
    private String level;//等级名称
    /**
     * The colour value is kept as the string sent by the server.
     */
    private String levelcolor;//等级颜色值
    private String signature;//个性签名
    /**
     * Sex is an int code, while age is kept as a String.
     */
    private int sex;
    private String age;

    public double getDist() {
        return dist;
    }

    public void setDist(double dist) {
        this.dist = dist;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelcolor() {
        return levelcolor;
    }

    public void setLevelcolor(String levelcolor) {
        this.levelcolor = levelcolor;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Null, "[]" and "" return null. Text starting with "[{" goes to JsonUtils.fromJsonArray and
     * text starting with "{" goes to Gson, so the caller gets a list or a single bean depending on
     * the input. Leading whitespace or any other first character returns null.
     */
    @Override
    public <T> T parser(T json) {

        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }

        String data = json.toString();

        if (data.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(data, PeopleNearbyBean.class);

        } else if (data.startsWith("{")) {
            return (T) new Gson().fromJson(data, PeopleNearbyBean.class);
        }

        return null;
    }
}
