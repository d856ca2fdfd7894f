package com.talsara.wodeshaoyang.activity.ebusinessuni;

/**
 * Mutable holder for a shop type's id, display name and ischeck selection flag.
 */
public class EbHomeShopTypeItem {

    public String id;
    public String name;
    public boolean ischeck;

}
