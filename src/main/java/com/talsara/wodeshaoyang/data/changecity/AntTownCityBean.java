/*
 * Describes a town home page as a BaseBean subtype with plain getters and setters. It holds the
 * town name, numeric app, city and province ids, tel and url strings, and the hot list of
 * AntTownHotEntity shop entries.
 */
package com.talsara.wodeshaoyang.data.changecity;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 蚂蚁城的城镇首页
 */
public class AntTownCityBean extends BaseBean implements Serializable {
    private String aname;//城镇名称
    /**
     * appid, cityid and provinceid are int, so each reads 0 rather than null until it is set.
     */
    private int appid;
    private int cityid;
    /**
     * getHot hands out this stored list itself, so a caller's changes to it show up in this bean.
     */
    private List<AntTownHotEntity> hot;//首页商户列表
    private int provinceid;
    private String tel;
    private String url;

    public String getAname() {
        return aname;
    }

    public int getAppid() {
        return appid;
    }

    public int getCityid() {
        return cityid;
    }

    public List<AntTownHotEntity> getHot() {
        return hot;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public String getTel() {
        return tel;
    }

    public String getUrl() {
        return url;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setHot(List<AntTownHotEntity> hot) {
        this.hot = hot;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public <T> T parser(T data) {
        return null;
    }
}
