/*
 * Groups package contents under a category title, each line holding a name, a price and a
 * quantity, as read from the product detail's package key.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EbProdPackageEntity implements Serializable {

    private static final long serialVersionUID = -7869483518365082507L;

    @SerializedName("type_title")
    public String typeTitle;    // type_title	商品分类名称

    public List<EbProdPackage> prodlist;

    /**
     * Static nested, so it is created without an enclosing instance; price and number are Strings.
     */
    public static class EbProdPackage implements Serializable {

        private static final long serialVersionUID = 1489499400154172115L;

        @SerializedName("pro_name")
        public String proName;

        public String price;
        public String number;
    }

}
