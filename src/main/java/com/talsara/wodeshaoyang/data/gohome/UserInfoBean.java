/*
 * Holds a user's head image, nickname, id, super expiry time and super flag behind plain
 * accessors. Its BaseBean parser override turns a raw response into an instance through
 * JsonUtils.fromJson2, in the same way as TohomeSupersBean.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class UserInfoBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -2698155105286361778L;
    private String headimage;
    private String nickname;
    private String id;
    private String super_expiretime;
    /**
     * An int flag beside the expiry string; nothing here keeps the two consistent.
     */
    private int super_flag;

    public String getHeadimage() {
        return headimage;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSuper_expiretime() {
        return super_expiretime;
    }

    public int getSuper_flag() {
        return super_flag;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSuper_expiretime(String super_expiretime) {
        this.super_expiretime = super_expiretime;
    }

    public void setSuper_flag(int super_flag) {
        this.super_flag = super_flag;
    }


    /**
     * Null, "[]" or "" input yields null rather than an empty bean, so read fields only after a
     * null check.
     */
    @Override
    public <T> T parser(T t) {
        if(t==null||t.equals("[]")||t.equals("")){
            return null;
        }
        String string=t.toString();
        UserInfoBean entity = (UserInfoBean) JsonUtils.fromJson2(string, UserInfoBean.class);
        return (T) entity;
    }
}
