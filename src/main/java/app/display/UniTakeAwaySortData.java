/*
 * Supplies filter lists and sort labels for a second takeaway screen built on
 * UniTakeAwaySortTempEntity. It uses the same type codes and source groups as TakeAwaySortData.
 * Each call allocates a new list, so a caller can change it without affecting later calls.
 */
package app.display;

import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySortTempEntity;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public abstract
class UniTakeAwaySortData {

    /**
     * Source 1 tags every entry as a promotion filter; the fee label follows AppConfig.buildCode,
     * with service-fee wording for 769.
     */
    public static
    List getUniPromotionFilters() {
        List<UniTakeAwaySortTempEntity> list = new ArrayList<>();
        UniTakeAwaySortTempEntity the;
        the = new UniTakeAwaySortTempEntity();
        the.type = 0;
        the.name = "满减";
        the.source = 1;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 4;
        the.name = "新客立减";
        the.source = 1;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 6;
        the.name = "折扣商品";
        the.source = 1;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 5;
        the.name = "进店领券";
        the.source = 1;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 3;
        the.name = AppConfig.buildCode == 769 ? "减服务费" : "减配送费";
        the.source = 1;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 2;
        the.name = "满赠";
        the.source = 1;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 1;
        the.name = "下单返券";
        the.source = 1;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 11;
        the.name = "第二份半价";
        the.source = 1;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 12;
        the.name = "会员价";
        the.source = 1;
        list.add(the);
        return list;
    }

    /**
     * Unlike the promotion list, the type-2 label here always uses delivery-fee wording, whatever
     * AppConfig.buildCode is.
     */
    public static
    List getUniDeliveryFilters() {
        List<UniTakeAwaySortTempEntity> list = new ArrayList<>();
        UniTakeAwaySortTempEntity the;
        the = new UniTakeAwaySortTempEntity();
        the.type = 0;
        the.name = "新店";
        the.source = 0;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 1;
        the.name = "0元起送";
        the.source = 0;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 2;
        the.name = "配送费0元起";
        the.source = 0;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 3;
        the.name = "平台配送";
        the.source = 0;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 4;
        the.name = "货到付款";
        the.source = 0;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 5;
        the.name = "到店自提";
        the.source = 0;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 6;
        the.name = "当天预订";
        the.source = 0;
        list.add(the);
        the = new UniTakeAwaySortTempEntity();
        the.type = 7;
        the.name = "跨天预订";
        the.source = 0;
        list.add(the);
        return list;
    }

    /**
     * Any type outside 0–3 gets an empty string, so an unknown code shows no label instead of
     * failing.
     */
    public static
    String getUniSortLabel(int type) {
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
