package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;

/**
 * A facility of a listing (parking, lift, ...): its name, description, icon resource and whether
 * the place has it.
 */
public class SupportFacilFlagEntity implements Serializable {

    public String name;
    public String des;
    public int mResources;
    public boolean have;
}
