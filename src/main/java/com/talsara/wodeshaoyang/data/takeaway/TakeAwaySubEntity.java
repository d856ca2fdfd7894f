/*
 * Serializable cart-line record mapped by Gson, where annotated fields take snake_case keys such
 * as more_flag and goods_discount_price. clone makes a deep copy by writing the object into memory
 * with Java serialization and reading it back.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 从购物车中获取到的购物数据
 */

public class TakeAwaySubEntity implements Serializable {

    /**
     * Fixed version so that serialized copies stay readable across builds while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 3386294139119246646L;

    public int goods_id;
    public String goods_number;
    public String goods_price;
    public String goods_name;
    public String goods_pic;
    public String lineid;
    @SerializedName("more_flag")
    public int moreFlag;
    @SerializedName("goods_discount_price")
    public double dicountPrice;
    public double discount;
    public int k;
    public int platformid;
    @SerializedName("goods_original_num")
    public int originalNum;
    public int tmust;
    public int is_cmt;
    @SerializedName("goods_discount_num")
    public int discountNum;
    public String prodClass;
    @SerializedName("pre_price")
    public double prePrice;
    public int dicountGetNum;
    public double mealfee;
    @SerializedName("more_count")
    public int moreCount;
    public int is_give;
    public TakeawayCheckAttrParamsEntity checkAttr;

    public List<TakeawayCheckAttrNodeEntity> goods_attr;
    @SerializedName("extend_label")
    public List<TakeAwayLabelShop> extendLabel;
    @SerializedName("extend_attr")
    public List<TakeAwayAdditionalAttributes> additionalAttr;

    @Override
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            // Write the object out to a byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            // Writes the whole reachable graph, including checkAttr and the three lists; any
            // object in it that is not Serializable makes this throw NotSerializableException.
            out.writeObject(this);
            out.flush();
            out.close();

            // Make an input stream from the byte array and read
            // a copy of the object back in.
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(bos.toByteArray()));
            // Reading back builds new instances of every reachable object, so the copy shares no
            // mutable state with the original.
            obj = in.readObject();
        } catch (Exception e) {
            // Any failure is printed and swallowed, leaving obj null, so callers receive null
            // rather than an exception.
            e.printStackTrace();
        }
        return obj;
    }
}
