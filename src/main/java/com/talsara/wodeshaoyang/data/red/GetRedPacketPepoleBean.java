/*
 * Holds one person who claimed a red packet: claim time, avatar, badges, amount and three flags.
 * parser accepts only a JSON array of objects and returns a List of these beans. Setters exist in
 * both int and Integer forms for is_earliest and is_largest; both forms write the same int field.
 */
package com.talsara.wodeshaoyang.data.red;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class GetRedPacketPepoleBean extends BaseBean implements Serializable {
    private String get_time;
    private String headimage;
    private int is_earliest;
    private int is_largest;
    private int is_shared;
    private String level_pic;
    private String medal_pic;
    private String money;
    private String nickname;
    private String userid;
    /**
     * mtitle, level and lc are public and have no accessors, unlike the private fields above.
     */
    public String mtitle;
    public String level;
    public String lc;

    public String getGet_time() {
        return get_time;
    }

    public String getHeadimage() {
        return headimage;
    }

    /**
     * The int field is boxed on return, so this getter and getIs_largest never return null.
     */
    public Integer getIs_earliest() {
        return is_earliest;
    }

    public Integer getIs_largest() {
        return is_largest;
    }

    public int getIs_shared() {
        return is_shared;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    // 只有数组形式的数据才解析为列表，其余返回 null
    @Override
    public <T> T parser(T data) {
        // "[]", "" and null return null. So does any text not starting with "[{":
        // "{\"money\":\"1\"}" returns null, and "[{\"money\":\"1\"}]" returns a one-element List.
        T t = null;

        if (data == null || data.equals("[]") || data.equals("")) {
        } else {
            List<GetRedPacketPepoleBean> list = new ArrayList<>();
            String content = data.toString();

            // The check is on the raw text, so leading whitespace before the bracket also leads to
            // null.
            if (content.startsWith("[{")) {
                list = JsonUtils.fromJsonArray(content, GetRedPacketPepoleBean.class);
                // The result is a List, so T must be a List type, not GetRedPacketPepoleBean.
                t = (T) list;
            }
        }


        return t;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    /**
     * Passing an Integer variable picks this overload, and it is unboxed on assignment. A null
     * argument throws NullPointerException.
     */
    public void setIs_earliest(Integer is_earliest) {
        this.is_earliest = is_earliest;
    }

    public void setIs_largest(Integer is_largest) {
        this.is_largest = is_largest;
    }

    public void setIs_shared(int is_shared) {
        this.is_shared = is_shared;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public void setMedal_pic(String medal_pic) {
        this.medal_pic = medal_pic;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * An int literal such as setIs_earliest(1) resolves to this overload rather than the Integer
     * one.
     */
    public void setIs_earliest(int is_earliest) {
        this.is_earliest = is_earliest;
    }

    public void setIs_largest(int is_largest) {
        this.is_largest = is_largest;
    }
}
