/*
 * Pairs a count and a name with an optional SecLbsBean, settable only through the three-argument
 * constructor.
 */
package app.model;

import com.talsara.wodeshaoyang.data.hotel.SecLbsBean;

public class LbsItem {
    public int count;
    public String name;
    public SecLbsBean lbs;
    /**
     * lbs stays null with this constructor, so getLbs returns null.
     */
    public LbsItem(int count, String name){
        this.count = count;
        this.name = name;
    }

    public SecLbsBean getLbs() {
        return lbs;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public LbsItem(int count, String name, SecLbsBean lbs){
        this.count = count;
        this.name  = name;
        this.lbs   = lbs;
    }
}
