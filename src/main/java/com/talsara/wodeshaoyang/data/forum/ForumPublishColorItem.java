package com.talsara.wodeshaoyang.data.forum;

/**
 * One colour of the publish screen's text-colour palette: the colour, its hex value without '#'
 * (what the post carries) and its name.
 */
public class ForumPublishColorItem {

    private int color;
    private String colorValue;
    private String colorName;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }
}
