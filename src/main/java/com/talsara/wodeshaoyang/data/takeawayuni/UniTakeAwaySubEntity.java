/*
 * Holds one goods line of a takeaway order, mapped from JSON by Gson, with SerializedName giving
 * the wire key where it differs from the field. Price and number are text, while fees, discounts
 * and display flags are numeric. Attributes and labels come as lists of nested entities. The clone
 * override copies by serializing the object to bytes and reading it back, so a successful copy
 * shares no references with the original.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class UniTakeAwaySubEntity implements Serializable {

    /**
     * Fixed so serialized copies, including those made by clone, stay readable after a compatible
     * change; altering it breaks older copies.
     */
    private static final long serialVersionUID = 3386294139119246646L;
    public int goods_id;
    public String goods_name;
    public String goods_price;
    public String goods_number;
    public int tmust;
    /**
     * 打包费
     */
    public double mealfee;
    public int is_give;
    public int is_cmt;
    /**
     * 外卖商品属性
     */
    @SerializedName("extend_attr")
    public List<UniTakeAwayAdditionalAttributes> additionalAttr;
    public List<UniTakeawayCheckAttrNodeEntity> goods_attr;
    public UniTakeawayCheckAttrParamsEntity checkAttr;

    /**
     * Has no SerializedName, so Gson reads it from a JSON key spelled exactly "dicountGetNum".
     */
    public int dicountGetNum; //已获得特价商品数
    /**
     * 特价商品可获得数量
     */
    @SerializedName("goods_discount_num")
    public int discountNum;

    @SerializedName("goods_discount_price")
    public double dicountPrice; //优惠价

    public String lineid; //线ID

    public String prodPic;
    /**
     * 商户类别(1平台商品，-1线下商品,-2天天特价)
     */
    public String prodClass;
    /**
     * 商户类型
     */
    public int k;
    @SerializedName("pre_price")
    public double prePrice;//线下商家商品原价
    public double discount;//商品打折折扣，折扣1到10
    /**
     * 平台ID
     */
    public int platformid;

    /**
     * 商品显示其他规格标识
     */
    @SerializedName("more_flag")
    public int moreFlag;
    @SerializedName("more_count")
    public int moreCount;
    /**
     * goods_original_num=0不显示减号按钮
     * goods_original_num=1显示减号按钮
     * goods_original_num>1显示减号按钮并显示goods_original_num的数值
     */
    @SerializedName("goods_original_num")
    public int originalNum;

    /**
     * @Description 商家关于商品的标签如美团标签
     **/
    @SerializedName("extend_label")
    public List<UniTakeAwayLabelShop> extendLabel;

    /**
     * Does not call super.clone, so it works even though the class does not implement Cloneable.
     * The declared CloneNotSupportedException is never thrown from this body.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Object object = null;

        try {
            // Write the object out to a byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            // Every non-transient field's runtime object must be Serializable. If one is not,
            // NotSerializableException is caught below.
            out.writeObject(this);
            out.flush();

            // Make an input stream from the byte array and read
            // a copy of the object back in.
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(bos.toByteArray()));
            object = in.readObject();
        } catch (Exception e) {
            // Failures are only printed, so the method then returns null, and callers must
            // null-check before casting the copy.
            e.printStackTrace();
        }

        return object;
    }
}
