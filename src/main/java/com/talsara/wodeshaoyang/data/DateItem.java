package com.talsara.wodeshaoyang.data;

import java.io.Serializable;
import java.util.Date;

/**
 * A cell of the date picker's calendar: a month title (item_type_month) or a day (item_type_day),
 * with its date, the month's title, the day's number and how it is drawn (ITEM_STATE_*: normal,
 * disabled, selected, the only date, or the start or end of a range).
 */
public class DateItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int item_type_month = 0;
    public static final int item_type_day = 1;

    public static final int ITEM_STATE_NORMAL = 0;
    public static final int ITEM_STATE_DISABLE = 1;
    public static final int ITEM_STATE_SELECTED = 2;
    public static final int ITEM_STATE_ONE_DATE = 3;
    public static final int ITEM_STATE_BEGIN_DATE = 4;
    public static final int ITEM_STATE_END_DATE = 5;

    private Date date;
    private String monthStr;
    private String day;
    private int itemState = ITEM_STATE_NORMAL;
    private int itemType = item_type_day;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
