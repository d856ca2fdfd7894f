package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;

/**
 * One tab of "my listings": the listing type it shows and its title.
 */
public class InformationTempBean implements Serializable {

    public int type;
    public String name;
}
