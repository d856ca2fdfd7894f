/*
 * Describes one picture entry with type, name, code, number, edit flag and ID type. The parser
 * returns a new instance built from o.toString().
 */
package com.talsara.wodeshaoyang.data.ypay;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

/**
 * 商家资料
 */
public class YpayPicItem extends BaseBean{
    public String pic;                  //图片
    public String type;
    public String name;                 //名称
    public String code;                 //码
    public String no;                   //编号
    @SerializedName("edit_flag")
    public int editFlag;
    @SerializedName("idcard_type")
    public String idcardType;

    @Override
    public <T> T parser(T o) {
        return (T) JsonUtils.fromJson2(o.toString(), YpayPicItem.class);
    }
}
