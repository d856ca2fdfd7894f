/*
 * A small product reference with id, name and picture; EbProDetailBean uses it for likeList and
 * cpics.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EbProdDetailsLikeEntity implements Serializable {

    private static final long serialVersionUID = -3093084893974225884L;

    /**
     * Parsing accepts either pid or id for this field.
     */
    @SerializedName(value = "pid", alternate = "id")
    public String id;                //	pid	商品id
    public String name;            //	name	问题名称	名称为问题时显示问题和答案，其余显示商品名称
    @SerializedName(value = "url", alternate = "picture")
    public String picture;        //	url	图标链接	别名：picture


}
