/*
 * Sorts checkout order data by commodity type before submission. Both hasMixedCommodities and
 * buildSubmitOrder consider only commodities whose goods_status is "1" and whose onhand is
 * non-zero; they treat type 0 as normal and types 1 and 2 as non-normal. buildSubmitOrder clones
 * each shop order twice, so normal and non-normal goods each get an order with the same other
 * fields. It returns the counts, label text and both order lists in one EbSubmitOrder.
 * getDeliveryTypeName maps delivery codes to display names on its own.
 */
package app.checkout;

import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrder;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 用于拼接提交订单参数的工具类，
 */
public abstract class OrderSubmitHelper {
    /**
     * 根据配送类型返回配送方式名称
     */
    public static String getDeliveryTypeName(int deliveryTimeType) {
        String typeName;
        // Codes 1–3, 4–6 and 7–9 are grouped; 13 and 14 have their own names; every other code,
        // including 0 and 10–12, falls to "快递".
        switch (deliveryTimeType) {
            case 1:
            case 2:
            case 3:
                typeName = "平台极速达";
                break;
            case 4:
            case 5:
            case 6:
                typeName = "平台普通达";
                break;
            case 7:
            case 8:
            case 9:
                typeName = "商家配送";
                break;
            case 13:
                typeName = "用户自提";
                break;
            case 14:
                typeName = "到店消费";
                break;
            default:
                typeName = "快递";
                break;
        }
        return typeName;
    }

    /**
     * 根据购物车中的list判断，是否存在混合购物车，
     * 只有普通商品与某一其它商品混着时才算混合购物车
     */
    public static boolean hasMixedCommodities(List orders) {
        // A null or empty list is never mixed.
        if (orders == null || orders.size() <= 0) return false;
        boolean hasNormal = false, hasVirtual = false, hasCombo = false;
        // Unchecked cast: an element that is not an EbSubmitOrderBean throws ClassCastException
        // here.
        for (EbSubmitOrderBean order : (List<EbSubmitOrderBean>) orders) {
            List<EbSubmitCommodityEntity> goodsList = order.getCommodity();
            if (goodsList == null || goodsList.size() <= 0) continue;
            for (EbSubmitCommodityEntity entity : goodsList) {
                // Skips commodities whose status is not "1" or whose stock is zero, so they never
                // count toward mixing.
                if (!"1".equals(entity.getGoods_status()) || entity.getOnhand() == 0) {
                    continue;
                }
                // Types other than 0, 1 and 2 set no flag.
                switch (entity.getCommodityType()) {
                    case 0:
                        hasNormal = true;
                        break;
                    case 1:
                        hasVirtual = true;
                        break;
                    case 2:
                        hasCombo = true;
                        break;
                }
            }
            // The flags carry across orders, so normal goods in one order and virtual goods in
            // another still count as mixed; the check after each order allows an early return.
            if (hasNormal && (hasVirtual || hasCombo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据列表数据构造用于提交的订单，
     * 将普通商品与非普通商品分离成两组订单，
     *
     * @param orders 当前订单的数据
     * @return 构造好的要提交的数据，
     */
    public static EbSubmitOrder buildSubmitOrder(List orders) {
        // A null or empty list returns null instead of an empty result.
        if (orders != null && orders.size() > 0) {
            int num12 = 0;//非普通商品数目
            int num0 = 0;//普通商品数目
            String tipText12 = "";//非普通商品提示文字
            String tipText0 = "";//普通商品提示文字
            List<EbSubmitOrderBean> orderList12 = new ArrayList<>();
            List<EbSubmitOrderBean> orderList0 = new ArrayList<>();
            for (int orderIndex = 0; orderIndex < orders.size(); ++orderIndex) {
                EbSubmitOrderBean aOrder = (EbSubmitOrderBean) orders.get(orderIndex);
                EbSubmitOrderBean order12 = null;
                try {
                    // Each source order is copied twice: one copy receives the normal goods and
                    // the other the non-normal goods.
                    order12 = (EbSubmitOrderBean) aOrder.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                EbSubmitOrderBean order0 = null;
                try {
                    order0 = (EbSubmitOrderBean) aOrder.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                List<EbSubmitCommodityEntity> goodsList12 = new ArrayList<>();
                List<EbSubmitCommodityEntity> goodsList0 = new ArrayList<>();
                List<EbSubmitCommodityEntity> goodsList = aOrder.getCommodity();
                // Orders without goods add nothing to either group.
                if (goodsList == null || goodsList.size() <= 0) continue;
                for (EbSubmitCommodityEntity entity : goodsList) {
                    // Uses the same status and stock filter as hasMixedCommodities, so the counts
                    // match what that method examined.
                    if (!"1".equals(entity.getGoods_status()) || entity.getOnhand() == 0) {
                        continue;
                    }
                    // Type 0 is counted as normal; the checks below add types 1 and 2 to the
                    // non-normal group.
                    if (entity.getCommodityType() == 0) {
                        ++num0;
                        goodsList0.add(entity);

                        // tipText0 is only ever "" or "普通商品".
                        if (!tipText0.contains("普通商品")) {
                            if (TextTimeUtils.isEmptyOrNull(tipText0)) {
                                tipText0 = tipText0 + "普通商品";
                            }
                        }
                    }
                    // Types 1 and 2 both go to the non-normal group. tipText12 names each kind once,
                    // joined by "+" in the order first seen, e.g. "虚拟商品+套餐商品".
                    if (entity.getCommodityType() == 1) {
                        ++num12;
                        goodsList12.add(entity);

                        if (!tipText12.contains("虚拟商品")) {
                            if (TextTimeUtils.isEmptyOrNull(tipText12)) {
                                tipText12 = tipText12 + "虚拟商品";
                            } else {
                                tipText12 = tipText12 + "+虚拟商品";
                            }
                        }
                    } else if (entity.getCommodityType() == 2) {
                        //套餐商品
                        Logger.logError("===============套餐商品===================(entity.getCommodityType()=" + entity.getCommodityType() + " getCommodityName=" + entity.getCommodityName());
                        ++num12;
                        goodsList12.add(entity);

                        if (!tipText12.contains("套餐商品")) {
                            if (TextTimeUtils.isEmptyOrNull(tipText12)) {
                                tipText12 = tipText12 + "套餐商品";
                            } else {
                                tipText12 = tipText12 + "+套餐商品";
                            }
                        }
                    }
                }
                // A copy is added only if it received goods. An order with two normal goods and
                // one virtual good appears in both lists, giving num0=2 and num12=1.
                if (goodsList0.size() > 0) {
                    order0.setCommodity(goodsList0);
                    orderList0.add(order0);
                }
                if (goodsList12.size() > 0) {
                    order12.setCommodity(goodsList12);
                    orderList12.add(order12);
                }
            }

            // The logging here and in the two loops below only prints the grouping and does not
            // change it.
            Logger.logError("============num12=" + num12 + " num0=" + num0 + " orderList12.size=" + orderList12.size() + " orderList0.size=" + orderList0.size());
            for (int index = 0; index < orderList0.size(); ++index) {
                EbSubmitOrderBean order = orderList0.get(index);
                List<EbSubmitCommodityEntity> goodsList = order.getCommodity();
                for (EbSubmitCommodityEntity entity : goodsList) {
                    Logger.logError("===0===="+"getCommodityType="+entity.getCommodityType() + " getCommodityName="+entity.getCommodityName());
                }
            }
            for (int index = 0; index < orderList12.size(); ++index) {
                EbSubmitOrderBean order = orderList12.get(index);
                List<EbSubmitCommodityEntity> goodsList = order.getCommodity();
                for (EbSubmitCommodityEntity entity : goodsList) {
                    Logger.logError("===12===="+"getCommodityType="+entity.getCommodityType() + " getCommodityName="+entity.getCommodityName());
                }
            }
            // Bundles the counts, labels and both order lists for the submit step.
            EbSubmitOrder orderBean = new EbSubmitOrder();
            orderBean.setNum12(num12);//非普通商品数目
            orderBean.setNum0(num0);//普通商品数目
            orderBean.setStr12(tipText12);//非普通商品提示文字
            orderBean.setStr0(tipText0);//普通商品提示文字
            orderBean.setList12(orderList12);
            orderBean.setList0(orderList0);
            Logger.logError("================orderList12="+orderList12.size() + " orderList0.size="+orderList0.size());
            return orderBean;
        } else {
            return null;
        }
    }

}
