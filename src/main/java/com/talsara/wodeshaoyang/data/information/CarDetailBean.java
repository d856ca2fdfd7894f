package com.talsara.wodeshaoyang.data.information;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * Detail of a single car listing, as the detail page's script hands it over: the listing itself
 * (title, price, mileage, district, pictures, video), the publisher (userid, nickname, headimage,
 * hxuname for chat, mobile), the viewer's collect flag, and what the share poster needs
 * (small_image, share_url, wxCodeImg). collect_flag is 1 when the viewer collected it.
 */
public class CarDetailBean extends BaseBean implements Serializable {

    public String id;
    public String title;
    public String price;
    public String mileage;
    public String district;
    public List<String> images;
    public String video;
    public String vpic;
    public String userid;
    public String nickname;
    public String headimage;
    public String hxuname;
    public String mobile;
    public int collect_flag;
    public String small_image;
    public String share_url;
    public int islightning;
    public int done_flag;
    public String wxCodeImg;

    @Override
    public <T> T parser(T data) {
        return (T) JsonUtils.fromJson2(data.toString(), CarDetailBean.class);
    }

    public String getTitle() {
        return title;
    }

    public String getDistrict() {
        return district;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getIslightning() {
        return islightning;
    }

    public int getDone_flag() {
        return done_flag;
    }

    public String getWxCodeImg() {
        return wxCodeImg;
    }

    public void setWxCodeImg(String wxCodeImg) {
        this.wxCodeImg = wxCodeImg;
    }

    @Override
    public String toString() {
        return "CarDetailBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", mileage='" + mileage + '\'' +
                ", district='" + district + '\'' +
                ", images=" + images +
                ", userid='" + userid + '\'' +
                ", collect_flag=" + collect_flag +
                ", small_image='" + small_image + '\'' +
                ", share_url='" + share_url + '\'' +
                '}';
    }
}
