/*
 * Maps a listings page reply onto one object through JsonUtils.fromJson2, which parser calls with
 * this class. The fields are public and also reachable by getters and setters. carsalelist holds
 * CarSpecificListBean items, while houselist and usedlist are raw lists whose element type is left
 * to the JSON mapping.
 */
package com.talsara.wodeshaoyang.data.information;

import app.util.JsonUtils;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import java.util.List;

import java.io.Serializable;

/**
 * The reply of the listings pages (cars, houses, second-hand): the listings, the ads on top, the car
 * types and areas to filter by, and what sharing the page shows.
 */
public class CarSpecificMainBean extends BaseBean implements Serializable {

    public List<CarSpecificListBean> carsalelist;
    public List houselist;
    public List usedlist;
    public List<AppAdvEntity> adlist;
    public List<AppUsedSortEntity> type;
    public List<AppUsedDistrictEntity> area;
    public String shareTitle;
    public String shareDesc;
    public String shareImg;
    public String shareUrl;

    public List<CarSpecificListBean> getCarsalelist() {
        return carsalelist;
    }

    public void setCarsalelist(List<CarSpecificListBean> carsalelist) {
        this.carsalelist = carsalelist;
    }

    public List getHouselist() {
        return houselist;
    }

    public void setHouselist(List houselist) {
        this.houselist = houselist;
    }

    public List getUsedlist() {
        return usedlist;
    }

    public void setUsedlist(List usedlist) {
        this.usedlist = usedlist;
    }

    public List getAdlist() {
        return adlist;
    }

    /**
     * The accessors of adlist, type and area use raw List although the fields are typed, so the
     * compiler does not check what a setter stores, and callers of the getters get no element
     * type.
     */
    public void setAdlist(List adlist) {
        this.adlist = adlist;
    }

    public List getType() {
        return type;
    }

    public void setType(List type) {
        this.type = type;
    }

    public List getArea() {
        return area;
    }

    public void setArea(List area) {
        this.area = area;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public <T> T parser(T json) {
        // json.equals compares the object itself, so only a String of exactly [] or of empty text
        // is caught here; such a reply gives null, not an empty bean.
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        // The cast to T is unchecked, so asking for another type fails only where the result is
        // used.
        return (T) JsonUtils.fromJson2(json.toString(), CarSpecificMainBean.class);
    }
}
