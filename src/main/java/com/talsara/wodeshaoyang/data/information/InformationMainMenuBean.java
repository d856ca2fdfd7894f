package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;

/**
 * One entry of the classifieds menu grid: its name, icon url, name colour (hex without '#') and
 * the type that picks the screen it opens (7 house, 8 second-hand, 43 recruitment, 64 cars ...).
 */
public class InformationMainMenuBean implements Serializable {

    public int type;
    public String name;
    public String pic;
    public String color;
}
