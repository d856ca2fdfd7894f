package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EbProdDetailsCommentEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 6178004902795622862L;

    public String id;
    public String userid;//商品评论用户id
    public String nickname;//用户昵称
    public String headimage;//用户头像
    public long time;//商品评论时间
    public float score;//商品评论评分
    public String content;//商品评论内容
    public String picture;//商品评论图片
    public int pic_count; // 追评图片数量
    public String[] pictures;//评论图片 连接
    public String[] thb_pictures;//评论图片列表 缩略图
    public String audio;//税评论语音
    public int anonymous;//匿名评论标识，0表示非 匿名评论（默认），1表示匿名评论
    public String video;//视频

    /**
     * Reply is a non-static inner class without a serialVersionUID, so it holds a reference to an
     * enclosing entity and its derived ID changes with any edit.
     */
    public List<Reply> reply; //追评
    @SerializedName("prodid")
    public String prodId; // 商品id

    /**
     * Returns a List, never a single entity. Only text starting with "[{" is parsed; anything
     * else, including a lone object, gives null.
     */
    @Override
    public <T> T parser(T bean) {
        if (bean == null || bean.equals("[]") || bean.equals("")) {
            return null;
        }
        String json = bean.toString();
        if (json.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(json, EbProdDetailsCommentEntity.class);
        }
        return null;
    }

    // field names match the JSON keys of a follow-up comment
    public class Reply implements Serializable {
        public String c;
        public long t;
        public int u;
    }
}
