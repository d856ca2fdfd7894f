/*
 * Builds the fixed option lists for a takeaway filter and sort screen as new
 * TakeAwaySortTempEntity lists on each call. Each entry pairs a type code with a label and a
 * source code. In the filter lists the source tags the group: 0 delivery, 1 promotion, 2 rating, 3
 * distance. getSortOptions builds the sort menu, where source equals type, and getSortLabel maps
 * those sort types back to their labels. When AppConfig.buildCode is 769, the fee-related labels
 * use service-fee wording instead of delivery-fee wording.
 */
package app.display;

import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public abstract
class TakeAwaySortData {

    /**
     * Type codes do not follow list position (0, 4, 6, 5, 3, 2, 1, 11, 12), so a caller must read
     * an entry's type rather than its index.
     */
    public static
    List getPromotionFilters() {
        List<TakeAwaySortTempEntity> list = new ArrayList<>();
        TakeAwaySortTempEntity the;
        the = new TakeAwaySortTempEntity();
        the.type = 0;
        the.name = "满减";
        the.source = 1;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 4;
        the.name = "新客立减";
        the.source = 1;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 6;
        the.name = "折扣商品";
        the.source = 1;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 5;
        the.name = "进店领券";
        the.source = 1;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 3;
        // Build 769 gets the service-fee wording; every other build gets the delivery-fee wording.
        the.name = AppConfig.buildCode == 769 ? "减服务费" : "减配送费";
        the.source = 1;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 2;
        the.name = "满赠";
        the.source = 1;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 1;
        the.name = "下单返券";
        the.source = 1;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 11;
        the.name = "第二份半价";
        the.source = 1;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 12;
        the.name = "会员价";
        the.source = 1;
        list.add(the);
        return list;
    }

    public static
    List getDeliveryFilters() {
        List<TakeAwaySortTempEntity> list = new ArrayList<>();
        TakeAwaySortTempEntity the;
        the = new TakeAwaySortTempEntity();
        the.type = 0;
        the.name = "新店";
        the.source = 0;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 1;
        the.name = "0元起送";
        the.source = 0;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 2;
        // The fee word is chosen by the same buildCode test as in getPromotionFilters, then the
        // zero-start wording is appended.
        the.name = (AppConfig.buildCode == 769 ? "服务费" : "配送费") + "0元起";
        the.source = 0;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 3;
        the.name = "平台配送";
        the.source = 0;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 4;
        the.name = "货到付款";
        the.source = 0;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 5;
        the.name = "到店自提";
        the.source = 0;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 6;
        the.name = "当天预订";
        the.source = 0;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 7;
        the.name = "跨天预订";
        the.source = 0;
        list.add(the);
        return list;
    }

    /**
     * Each type equals the kilometre radius in its label, which is why the codes run 1, 2, 3, 5
     * with no 4.
     */
    public static
    List getDistanceFilters() {
        List<TakeAwaySortTempEntity> list = new ArrayList<>();
        TakeAwaySortTempEntity the;
        the = new TakeAwaySortTempEntity();
        the.type = 1;
        the.name = "1km内";
        the.source = 3;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 2;
        the.name = "2km内";
        the.source = 3;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 3;
        the.name = "3km内";
        the.source = 3;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 5;
        the.name = "5km内";
        the.source = 3;
        list.add(the);
        return list;
    }

    /**
     * Type is the star threshold: 5 for five-star ratings only, 4 for four stars and up.
     */
    public static
    List getRatingFilters() {
        List<TakeAwaySortTempEntity> list = new ArrayList<>();
        TakeAwaySortTempEntity the;
        the = new TakeAwaySortTempEntity();
        the.type = 5;
        the.name = "5星好评";
        the.source = 2;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 4;
        the.name = "4星以上";
        the.source = 2;
        list.add(the);
        return list;
    }

    /**
     * When isNearvyHidden is true the type-1 entry is left out, so the list has three entries and
     * index 1 holds type 2; callers must read type, not position.
     */
    public static
    List getSortOptions(boolean isNearvyHidden) {
        List<TakeAwaySortTempEntity> list = new ArrayList<>();
        TakeAwaySortTempEntity the;
        the = new TakeAwaySortTempEntity();
        the.type = 0;
        the.name = "综合排序";
        the.source = 0;
        list.add(the);
        if (!isNearvyHidden) {
            the = new TakeAwaySortTempEntity();
            the.type = 1;
            the.name = "离我最近";
            the.source = 1;
            list.add(the);
        }
        the = new TakeAwaySortTempEntity();
        the.type = 2;
        the.name = "评分最高";
        the.source = 2;
        list.add(the);
        the = new TakeAwaySortTempEntity();
        the.type = 3;
        the.name = "起送价最低";
        the.source = 3;
        list.add(the);
        return list;
    }

    /**
     * Covers the four sort types built by getSortOptions; any other value, including a negative
     * one, yields an empty string.
     */
    public static
    String getSortLabel(int type) {
        switch (type) {
            case 0:
                return "综合排序";
            case 1:
                return "离我最近";
            case 2:
                return "评分最高";
            case 3:
                return "起送价最低";
        }
        return "";
    }
}
