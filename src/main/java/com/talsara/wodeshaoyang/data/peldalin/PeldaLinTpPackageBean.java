/*
 * Carries one read-only product entry of a ticket package. The class has getters but no setters,
 * so its fields can only be filled from outside by reflection, as a deserializer does. Anything
 * the source leaves out stays at Java's default (0, 0.0 or null).
 */
package com.talsara.wodeshaoyang.data.peldalin;

import java.util.List;
import java.io.Serializable;

/**
 * One product of a ticket package (套票): the company and shop that serve it, the product with its chosen attributes, its type bits, price, pieces per package, tags and remark.
 */
public class PeldaLinTpPackageBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes; changing it makes them unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int company_id;
    private String shop_name;
    private String shop_logo;
    private int pid;
    private String name;
    private String picture;
    private int ptype;
    private double price;
    private int number;
    private int p_attrid;
    private String p_attr1_name;
    private String attr1_name;
    private String p_attr2_name;
    private String attr2_name;
    private List<String> ptag;
    private String remark;

    public int getCompany_id() {
        return company_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getPtype() {
        return ptype;
    }

    public double getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public int getP_attrid() {
        return p_attrid;
    }

    public String getP_attr1_name() {
        return p_attr1_name;
    }

    public String getAttr1_name() {
        return attr1_name;
    }

    public String getP_attr2_name() {
        return p_attr2_name;
    }

    public String getAttr2_name() {
        return attr2_name;
    }

    /**
     * Returns the held list itself, so changes a caller makes show up in this bean; it is null
     * when no tags came in.
     */
    public List<String> getPtag() {
        return ptag;
    }

    public String getRemark() {
        return remark;
    }
}
