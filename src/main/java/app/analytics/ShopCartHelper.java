/*
 * Adds and removes cart items for two parallel product models, the cart entity and the product
 * bean, and checks each new quantity against stock and per-person limits. For entities, addProduct
 * and removeProduct change the count, run the check or the discount calls in TakeawayCartHelper,
 * persist through TakeawayShopcartDB, then recompute the meal-fee total and move zero-count items
 * to the end of the list. validateQuantity is shared by canAddSilently and validateAndNotifyAdd.
 * For beans, addBeanToCart changes the count and checks it inline, while validateBeanQuantity only
 * checks a proposed count. The mutable state is the passed-in entity, bean and lists, which
 * callers own.
 */
package app.analytics;

import android.content.Context;

import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.util.Iterator;
import java.util.List;

import app.util.AppHelper;
import app.util.NumberFormats;
import app.util.AppToast;

import app.strings.OrderToasts;

/**
 * 购物车加/减商品及数量校验。
 *
 * <ul>
 *   <li>{@link #addProduct}: TakeAwayShopCartEntity750 数据模型的「加商品」</li>
 *   <li>{@link #removeProduct}: 同上的「减商品」</li>
 *   <li>{@link #canAddSilently} / {@link #validateQuantity}: 不提示库存/限购的校验 + 提示型校验</li>
 *   <li>{@link #addBeanToCart} / {@link #validateBeanQuantity}: TakeawayShopProdBean 数据模型</li>
 * </ul>
 *
 * <p>{@link TakeAwayShopCartEntity750} 与 {@link TakeawayShopProdBean} 是平行的两套数据模型,
 * 字段名不一样, 提示文案一致, 这里各写一组入口。
 */
public abstract class ShopCartHelper {

    /**
     * 返回本次增加的数量: maxCount 为 0 或 oldCount 已不小于 maxCount 时为 1, 否则为 maxCount。
     */
    public static int computeAddCount(int oldCount, int maxCount) {
        // Worked values: (0, 3) adds 3, (3, 3) adds 1, and (5, 0) adds 1, so a multi-buy step
        // applies only while the count is still below it.
        if (maxCount == 0 || oldCount >= maxCount) {
            return 1;
        }
        return maxCount;
    }

    /**
     * 返回本次减少的数量: maxCount 为 0 或 oldCount 大于 maxCount 时为 1, 否则为 maxCount。
     */
    public static int computeRemoveCount(int oldCount, int maxCount) {
        // Worked values: (3, 3) removes 3 and reaches 0, (4, 3) removes 1, and (2, 3) removes 3
        // and reaches -1, which removeProduct handles with its <= 0 check.
        if (maxCount == 0 || oldCount > maxCount) {
            return 1;
        }
        return maxCount;
    }

    // ==================== TakeAwayShopCartEntity750 入口 ====================

    /**
     * 「加商品」入口 —— {@link TakeAwayShopCartEntity750}。
     *
     * <p>两分支:
     * <ul>
     *   <li>优惠商品 → 获取新的 discountNum 并从 DB 重新加载购物车</li>
     *   <li>其他 → 校验并提示, 校验失败返回 false</li>
     * </ul>
     *
     * @param context       context (用于 AppToast / DB)
     * @param entity        被操作的购物车项 (会被就地修改 num)
     * @param dataSource    购物车商品集合
     * @param entityShopCart 购物车总model (prodPrice 被设置为餐盒费合计)
     * @param goodsGroup    用于把 num=0 的项沉底
     */
    public static boolean addProduct(Context context,
                                     TakeAwayShopCartEntity750 entity,
                                     List dataSource,
                                     TakeAwayShopCartEntity750 entityShopCart,
                                     List goodsGroup) {
        int curNum = entity.getShopCarCount();
        int addNum = computeAddCount(curNum, entity.getMoreCount());
        // The count is raised before any check, so curNum is kept for rolling back on every
        // failure path below.
        entity.setShopCarCount(curNum + addNum);

        // 优惠商品 → 走优惠接口(返回新 discountNum, 失败时为 "false")
        if (TakeawayCartHelper.isEntityDiscountApplicable(entity)) {
            String num = TakeawayCartHelper.checkDiscountAvailable(context, entity,
                    entity.getShopId(), 1);
            // The discount call returns the string "false" as its failure marker; the count is
            // restored and nothing is saved.
            if ("false".equals(num)) {
                entity.setShopCarCount(curNum);
                return false;
            }
            // If parsing or a DB call throws, the exception is swallowed and the method still goes
            // on to recompute totals and return true.
            try {
                entity.setDiscountNum(Integer.parseInt(num));
                TakeawayShopcartDB.getInstance(context).saveOrUpdate(entity);
                // The list is cleared and refilled from the DB for the shop, so it reflects the
                // saved discountNum rather than the in-memory entity.
                dataSource.clear();
                dataSource.addAll(TakeawayShopcartDB.getInstance(context).queryAll(entity.getShopId()));
            } catch (Exception ignored) {
            }
        } else {
            if (!validateAndNotifyAdd(context, entity)) {
                // validateQuantity may already have lowered the count by one; this line resets it
                // to the exact pre-add value either way.
                entity.setShopCarCount(curNum);
                return false;
            }
            TakeawayShopcartDB.getInstance(context).saveOrUpdate(entity);
        }
        // goodsGroup is cleared even when dataSource is empty, so it never keeps items from an
        // earlier call.
        if (goodsGroup != null) goodsGroup.clear();
        if (dataSource != null && !dataSource.isEmpty()) {
            double oldPrice = 0;
            Iterator iterator = dataSource.iterator();
            while (iterator.hasNext()) {
                TakeAwayShopCartEntity750 group = (TakeAwayShopCartEntity750) iterator.next();
                // Each item adds mealfee times its cart count. Example: fees 1.0 x 2 and 0.5 x 0
                // give 2.0, and the second item is collected for moving to the end.
                oldPrice = NumberFormats.add2(NumberFormats.multiply6(group.getMealfee(), AppHelper.getCartCount(group)), oldPrice);
                if (goodsGroup != null && AppHelper.getCartCount(group) == 0) goodsGroup.add(group);
            }
            if (goodsGroup != null && !goodsGroup.isEmpty()) {
                // Removing then re-adding places zero-count items at the end of the list while
                // keeping their relative order.
                dataSource.removeAll(goodsGroup);
                dataSource.addAll(goodsGroup);
            }
            // When dataSource is empty, prodPrice is left unchanged here, unlike removeProduct,
            // which sets it to 0.0.
            entityShopCart.setProdPrice(String.valueOf(oldPrice));
        }
        return true;
    }

    /**
     * 「减商品」入口 —— {@link TakeAwayShopCartEntity750}。
     *
     * <p>数量减到 0 时从集合和 DB 中删除, 否则保存; 优惠商品扣减了 discountNum 或 isonly==1 时
     * 回补优惠金额并从 DB 重新加载购物车。
     */
    public static void removeProduct(Context context,
                                     TakeAwayShopCartEntity750 entity,
                                     List dataSource,
                                     TakeAwayShopCartEntity750 entityShopCart,
                                     List goodsGroup) {
        boolean discountReduced = false;
        // discountNum is lowered before the count changes, and only when it covers the whole
        // count. Example: discountNum 2 with count 2 becomes 1.
        if (TakeawayCartHelper.isEntityDiscountApplicable(entity)
                && entity != null && entity.getDiscountNum() > 0
                && entity.getDiscountNum() >= entity.getShopCarCount()) {
            entity.setDiscountNum(entity.getDiscountNum() - 1);
            discountReduced = true;
        }
        int curNum = entity.getShopCarCount();
        int minusNum = computeRemoveCount(curNum, entity.getMoreCount());
        entity.setShopCarCount(curNum - minusNum);

        // Using <= 0 also catches counts below zero, such as 2 - 3 = -1 from a multi-buy step.
        if (entity.getShopCarCount() <= 0) {
            dataSource.remove(entity);
            TakeawayShopcartDB.getInstance(context).delete(entity);
        } else {
            TakeawayShopcartDB.getInstance(context).saveOrUpdate(entity);
        }

        // 回补优惠金额(originalPrice - discountPrice), 按 isonly 区分接口, 然后重新加载购物车
        if (TakeawayCartHelper.isEntityDiscountApplicable(entity) && discountReduced) {
            // The refund is prodPrice minus the discount price; Double.valueOf throws
            // NumberFormatException if prodPrice is not numeric.
            double price = NumberFormats.subtract3(Double.valueOf(entity.getProdPrice()), entity.getDicountPrice());
            // isonly == 1 items go through chooseBestDiscount with the platform id, while other
            // discount items use bumpBestDiscountItem with the product id.
            if (entity.getIsonly() == 1) {
                TakeawayCartHelper.chooseBestDiscount(
                        context, entity.getShopId(), price, entity.getPlatformid());
            } else {
                TakeawayCartHelper.bumpBestDiscountItem(
                        context, entity.getShopId(), entity.getProdId(), price);
            }
            dataSource.clear();
            dataSource.addAll(TakeawayShopcartDB.getInstance(context).queryAll(entity.getShopId()));
        } else if (entity.getIsonly() == 1) {
            double price = NumberFormats.subtract3(
                    Double.valueOf(entity.getProdPrice()), entity.getDicountPrice());
            TakeawayCartHelper.chooseBestDiscount(
                    context, entity.getShopId(), price, entity.getPlatformid());
            dataSource.clear();
            dataSource.addAll(TakeawayShopcartDB.getInstance(context).queryAll(entity.getShopId()));
        }
        if (goodsGroup != null) goodsGroup.clear();
        if (dataSource != null && !dataSource.isEmpty()) {
            double oldPrice = 0;
            Iterator iterator = dataSource.iterator();
            while (iterator.hasNext()) {
                TakeAwayShopCartEntity750 group = (TakeAwayShopCartEntity750) iterator.next();
                oldPrice = NumberFormats.add2(NumberFormats.multiply6(group.getMealfee(), AppHelper.getCartCount(group)), oldPrice);
                if (goodsGroup != null && AppHelper.getCartCount(group) == 0) goodsGroup.add(group);
            }
            if (goodsGroup != null && !goodsGroup.isEmpty()) {
                dataSource.removeAll(goodsGroup);
                dataSource.addAll(goodsGroup);
            }
            entityShopCart.setProdPrice(String.valueOf(oldPrice));
        } else {
            // An empty cart sets the meal-fee total to 0.0.
            entityShopCart.setProdPrice(String.valueOf(0.0));
        }
    }

    /** 校验但不弹库存/限购提示, 返回 true 表示库存 + 限购 全部允许。 */
    public static boolean canAddSilently(Context context, TakeAwayShopCartEntity750 data) {
        // Checks the entity's current count; with showTips false, stock and limit toasts are
        // suppressed, but the half-price toasts below still show.
        return validateQuantity(context, data, data.getShopCarCount(), false);
    }

    /** 加减校验 + 弹 toast。 */
    public static boolean validateAndNotifyAdd(Context context, TakeAwayShopCartEntity750 data) {
        return validateQuantity(context, data, data.getShopCarCount(), true);
    }

    /**
     * Callers in this class pass data.getShopCarCount() as num, so num and curNum hold the same
     * value. On a stock or limit failure the count is lowered by one before returning false.
     */
    public static boolean validateQuantity(Context context, TakeAwayShopCartEntity750 data, int num, boolean showTips) {
        // The effective limit is the larger of the two discount counts, so a 0 in one does not
        // hide a limit set in the other.
        int limitNum = Math.max(data.getDiscountNum(), data.getDiscountNumProd()); // 每人限购
        int discountNumProd = data.getStockNum();//库存数
        int curNum = data.getShopCarCount();//选中可买个数
        if (data.getMoreFlag() == 2 || data.getMoreFlag() == 1) {  //通用规格和优惠规格
            // Hard stops apply only when pbshow is 0. Example: stock 5 and num 6 give 6 - 5 = 1,
            // so the count drops to 5 and false is returned.
            if (data.getPbshow() == 0 && num - discountNumProd >= 1) {// 平台设置了此商品库存数量限制 ： 减去库存数不小于1，说明限制买
                data.setShopCarCount(curNum - 1);
                if (showTips) {
                    AppToast.showShort(context, OrderToasts.stockExceeded(data.getProdName(), discountNumProd));
                }
                return false;
            }
            if (data.getPbshow() == 0 && num - limitNum >= 1) { // 平台设置了此商品每人限购数 ： 减去限购数不小于1，说明限制买
                data.setShopCarCount(curNum - 1);
                if (showTips && data.getIsonly() != 1) { // 一元购不提示
                    AppToast.showShort(context, OrderToasts.limitPurchase(data.getProdName(), limitNum));
                }
                return false;
            }
            // Zero stock with a count of one is allowed; the toast only informs, and the method
            // returns true at once.
            if (discountNumProd == 0 && curNum == 1) { //平台优惠商品库存为0
                if (showTips) {
                    AppToast.showShort(context, OrderToasts.discountOutOfStock());
                }
                return true;
            }
            // When pbshow is 0, any num above stock has already returned false, so this tip is
            // reached only for other pbshow values. Example: pbshow 1, stock 3, limit 5 and num 4
            // show the tip and return true.
            if (discountNumProd > 0 && discountNumProd <= limitNum) {// 限购的和总库存都存在的 时候，库存小于等于商品限购，只判断商品库存
                if (num - discountNumProd == 1 && data.getIsonly() != 1 && showTips) {
                    AppToast.showShort(context, OrderToasts.discountStockLimit(discountNumProd));
                }
            }
            // 商品限购
            else if (num - limitNum == 1 && data.getIsonly() != 1 && showTips) {
                if (data.getIsonly() != 1) {  //是一元购 不提示这句
                    AppToast.showShort(context, OrderToasts.discountLimitPerPerson(limitNum));
                }
            }
        } else if (data.getMoreFlag() == 3) { //第二份半价
            // The half-price tip fires when num is exactly one above twice the limit. Example:
            // stock 2 and num 5 give 5 - 4 = 1.
            if ((num - discountNumProd * 2) == 1) {
                AppToast.showShort(context, "第二份半价限购" + discountNumProd + "份，超出的份数都以原价结算");
            } else if ((num - limitNum * 2) == 1) {
                AppToast.showShort(context, "第二份半价限购" + limitNum + "份，超出的份数都以原价结算");
            }
        }
        return true;
    }

    // ==================== TakeawayShopProdBean 入口 ====================

    /** {@link TakeawayShopProdBean} 加商品入口, 超出库存或限购时回滚数量并返回 false。 */
    public static boolean addBeanToCart(Context context, TakeawayShopProdBean bean) {
        int curNum = bean.getShopcartCount();
        int addNum = computeAddCount(curNum, bean.getMoreCount());
        // The bean path works on shopcartCount, and its limits come from the bean's own fields
        // rather than the entity's discount fields.
        bean.setShopcartCount(curNum + addNum);
        int limitNum = bean.getLn(); // 每人限购
        int discountNumProd = bean.getK();//库存数

        if (bean.getMoreFlag() == TakeawayProductType.Discount.getSortOrder()
                || bean.getMoreFlag() == TakeawayProductType.MoreBuy.getSortOrder()) {  //通用规格和优惠规格
            if (bean.getPbshow() == 0 && bean.getShopcartCount() - discountNumProd >= 1) {// 平台设置了此商品库存数量限制
                // Rollback subtracts addNum, the whole step just added, so a multi-buy step of 3
                // is fully undone.
                bean.setShopcartCount(bean.getShopcartCount() - addNum);
                AppToast.showShort(context, OrderToasts.stockExceeded(bean.getN(), discountNumProd));
                return false;
            }
            if (bean.getPbshow() == 0 && bean.getShopcartCount() - limitNum >= 1) { // 平台设置了此商品每人限购数
                bean.setShopcartCount(bean.getShopcartCount() - addNum);
                AppToast.showShort(context, OrderToasts.limitPurchase(bean.getN(), limitNum));
                return false;
            }
            // Unlike the entity check, this case does not return early; it falls through to the
            // tips below and ends with true.
            if (discountNumProd == 0 && bean.getShopcartCount() == 1) { //平台优惠商品库存为0
                AppToast.showShort(context, OrderToasts.discountOutOfStock());
            }
            // As in the entity check, a pbshow of 0 with a count above stock has already failed,
            // so this tip is reached only for other pbshow values.
            if (discountNumProd > 0 && discountNumProd <= limitNum) {// 限购的和总库存都存在的 时候
                if (bean.getShopcartCount() - discountNumProd == 1 && bean.getIsonly() != 1) {
                    AppToast.showShort(context, OrderToasts.discountStockLimit(discountNumProd));
                }
            }
            // 商品限购
            else if (bean.getShopcartCount() - limitNum == 1 && bean.getIsonly() != 1) {
                AppToast.showShort(context, OrderToasts.discountLimitPerPerson(limitNum));
            }
        } else if (bean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) { //第二份半价
            // Half-price tips need no pbshow check and never block the add.
            if ((bean.getShopcartCount() - discountNumProd * 2) == 1) {
                AppToast.showShort(context, "第二份半价限购" + discountNumProd + "份，超出的份数都以原价结算");
            } else if ((bean.getShopcartCount() - limitNum * 2) == 1) {
                AppToast.showShort(context, "第二份半价限购" + limitNum + "份，超出的份数都以原价结算");
            }
        }
        return true;
    }

    /**
     * This method only checks num and never changes the bean's count.
     */
    public static boolean validateBeanQuantity(Context context, TakeawayShopProdBean bean, int num) {
        int limitNum = bean.getLn(); // 每人限购
        int discountNumProd = bean.getK();//库存数
        int pbshow = bean.getPbshow();

        // The checks are the same as in addBeanToCart but use the proposed num instead of the
        // stored count, so callers can test a value before setting it.
        if (bean.getMoreFlag() == TakeawayProductType.Discount.getSortOrder()
                || bean.getMoreFlag() == TakeawayProductType.MoreBuy.getSortOrder()) {  //通用规格和优惠规格
            if (pbshow == 0 && num - discountNumProd >= 1) {// 平台设置了此商品库存数量限制
                AppToast.showShort(context, OrderToasts.stockExceeded(bean.getN(), discountNumProd));
                return false;
            }
            if (pbshow == 0 && num - limitNum >= 1) { // 平台设置了此商品每人限购数
                AppToast.showShort(context, OrderToasts.limitPurchase(bean.getN(), limitNum));
                return false;
            }
            // With stock 0 and num 1 the toast is shown and true is returned at once, skipping the
            // tips below.
            if (discountNumProd == 0 && num == 1) { //平台优惠商品库存为0
                AppToast.showShort(context, OrderToasts.discountOutOfStock());
                return true;
            }
            if (discountNumProd > 0 && discountNumProd <= limitNum) {// 限购的和总库存都存在的 时候
                if (num - discountNumProd == 1 && bean.getIsonly() != 1) {
                    AppToast.showShort(context, OrderToasts.discountStockLimit(discountNumProd));
                }
            }
            // 商品限购
            else if (num - limitNum == 1 && bean.getIsonly() != 1) {
                AppToast.showShort(context, OrderToasts.discountLimitPerPerson(limitNum));
            }
        } else if (bean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) { //第二份半价
            // Example: stock 1 and num 3 give 3 - 2 = 1, so the stock-based half-price tip is
            // shown and true is still returned.
            if ((num - discountNumProd * 2) == 1) {
                AppToast.showShort(context, "第二份半价限购" + discountNumProd + "份，超出的份数都以原价结算");
            } else if ((num - limitNum * 2) == 1) {
                AppToast.showShort(context, "第二份半价限购" + limitNum + "份，超出的份数都以原价结算");
            }
        }
        return true;
    }
}
