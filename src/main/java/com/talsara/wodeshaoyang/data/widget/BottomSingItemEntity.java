/*
 * Plain public-field holder for a selectable item with an ID, a name and two separate check flags.
 */
package com.talsara.wodeshaoyang.data.widget;

public class BottomSingItemEntity {

    public String id;
    public String itemName;
    public boolean isCheck;
    public boolean isTmpCheck;

}
