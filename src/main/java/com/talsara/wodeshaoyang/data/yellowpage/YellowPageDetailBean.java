/*
 * Holds the full detail of one yellow page, including comments, images and the related jobs,
 * takeaway shop, merchant and store entries. Its parser turns a detail response into an instance.
 * Most data fields are public and read directly, while the relation fields and url are private
 * with accessors. The parser does not itself return null: empty input gives a fresh bean with
 * default field values, and any other text goes to JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.yellowpage;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopDataBean;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import app.util.JsonUtils;

/**
 * @desc:企业黄页详情实体bean
 */
public class YellowPageDetailBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 2673506733996444395L;
    public String shopid;//id
    public String shop_name;//名称
    public String telephone;//电话

    public String description;//简介
    public String share_desc;
    public String creation_time;//发布时间
    /**
     * The count types differ: comment_count and share_count are ints, while collect_count and
     * click_count are longs.
     */
    public int comment_count;//评论总数
    public long collect_count;//点赞总数
    public int share_count;//分享总数
    public String logo_pic;//logo图片
    public String address;//地址经纬度
    public String latitude;
    public String longitude;
    public List<CommentEntity> comments;
    public String collect_flag;
    public String bg_pic;
    @SerializedName("share_url")
    public String shareUrl;
    /**
     * Both arrays are null when their key is absent. toString prints only images, using
     * Arrays.toString.
     */
    public String[] images;//多个音 视频 照片显示
    public String[] desc_images;
    public String telephone1;//第二个电话
    public long click_count;//点击数量
    public String wxCodeImg;
    public String city;
    public String district;
    /**
     * Gson reads sub_id into this public field. Per the note, 1 and 2 distinguish kinds of yellow
     * page, and a missing key leaves 0.
     */
    @SerializedName("sub_id")
    public int subId;//1：一般的黄页 2：企业黄页
    @SerializedName("tel_flag")
    public int telFlag;//是否显示手机号码       0：不显示，1：显示
    /**
     * These relation fields are private with accessors, unlike the public fields above. Java
     * serialization of this bean also writes these nested objects, so their types must be
     * serializable.
     */
    @SerializedName("relation_jobs")
    private List<RelationJobsBean> relationJobs;//黄页关联招聘信息
    @SerializedName("relation_outshop")
    private RelationOutShopBean relationOutshop;//关联外卖店
    @SerializedName("relation_eshop")
    private FindMerchantBean relationEshop;//关联商家店铺
    @SerializedName("relation_dshop")
    private PeldaLinShopDataBean relationDshop;//关联到店店铺信息
    private String url;


    public PeldaLinShopDataBean getRelationDshop() {
        return relationDshop;
    }


    public FindMerchantBean getRelationEshop() {
        return relationEshop;
    }

    public List<RelationJobsBean> getRelationJobs() {
        return relationJobs;
    }

    public RelationOutShopBean getRelationOutshop() {
        return relationOutshop;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The cast to T is unchecked, so the call site must expect YellowPageDetailBean or a
     * supertype.
     */
    @Override
    public <T> T parser(T result) {
        // For a String input, null, "" and "[]" all produce an empty bean instead of an error.
        // Callers therefore cannot tell "no data" apart from a record whose fields are all
        // defaults.
        if (result != null && !result.equals("[]") && !result.equals("")) {
            String resultString = result.toString();
            // Unlike the list parser, this does no prefix check, so any other text, including a
            // JSON array, is handed to fromJson2.
            return (T) JsonUtils.fromJson2(resultString, YellowPageDetailBean.class);
        } else {
            return (T) new YellowPageDetailBean();
        }
    }

    public void setRelationDshop(PeldaLinShopDataBean relationDshop) {
        this.relationDshop = relationDshop;
    }

    public void setRelationEshop(FindMerchantBean relationEshop) {
        this.relationEshop = relationEshop;
    }

    public void setRelationJobs(List<RelationJobsBean> relationJobs) {
        this.relationJobs = relationJobs;
    }

    public void setRelationOutshop(RelationOutShopBean relationOutshop) {
        this.relationOutshop = relationOutshop;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The debug text leaves out desc_images, wxCodeImg, subId, telFlag and url, so those
        // values do not show in logs.
        return "YellowPageDetailBean{" +
                "shopid='" + shopid + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", telephone='" + telephone + '\'' +
                ", description='" + description + '\'' +
                ", share_desc='" + share_desc + '\'' +
                ", creation_time='" + creation_time + '\'' +
                ", comment_count=" + comment_count +
                ", collect_count=" + collect_count +
                ", share_count=" + share_count +
                ", logo_pic='" + logo_pic + '\'' +
                ", address='" + address + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", comments=" + comments +
                ", collect_flag='" + collect_flag + '\'' +
                ", bg_pic='" + bg_pic + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", images=" + Arrays.toString(images) +
                ", telephone1='" + telephone1 + '\'' +
                ", click_count=" + click_count +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", relationJobs=" + relationJobs +
                ", relationOutshop=" + relationOutshop +
                ", relationEshop=" + relationEshop +
                ", relationDshop=" + relationDshop +
                '}';
    }
}
