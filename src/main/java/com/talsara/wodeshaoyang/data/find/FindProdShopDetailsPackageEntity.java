/*
 * Holds one titled group of attribute entries for a product's package details; Gson's annotations
 * bind the short JSON keys "t" and "c" to the title and the attribute list.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FindProdShopDetailsPackageEntity implements Serializable {

    @SerializedName("t")
    private String title;
    /**
     * Stays null when the JSON carries no "c" key, so check it before iterating.
     */
    @SerializedName("c")
    private List<FindProdShopDetailsPackageAttrEntity> packageAttrList;

    public List<FindProdShopDetailsPackageAttrEntity> getPackageAttrList() {
        return packageAttrList;
    }

    public String getTitle() {
        return title;
    }

    public void setPackageAttrList(List<FindProdShopDetailsPackageAttrEntity> packageAttrList) {
        this.packageAttrList = packageAttrList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
