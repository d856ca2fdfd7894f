/*
 * Holds the quantity rules for a takeaway cart: step sizes for add and remove, the add and remove
 * operations that persist a cart row and recompute the cart total, and stock and purchase-limit
 * checks that may show a toast. addToCart and removeFromCart change the entity's count first. They
 * then either write it through UniTakeawayShopcartDB or undo it, and finally rebuild the caller's
 * list and the total in outEntity. Discounted rows go through ShopCartHelper2, and the rest
 * through canAddWithToast and checkStock. checkProdAdd and checkProdCount apply the same rules to
 * a product bean: the first changes the bean's count, the second only tests a given count.
 */
package app.analytics;

import android.content.Context;

import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import java.util.List;

import app.util.TakeAwayUtils;
import app.util.NumberFormats;
import app.util.AppToast;

import app.strings.OrderToasts;

public abstract class CartHelper {

    /**
     * 计算点“加”时的步进量。
     * 当 moreCount 为 0，或当前数量已达到 moreCount 时，每次 +1；
     * 否则第一次 +moreCount，此后 +1。
     */
    public static int calcAddStep(int cartCount, int moreCount) {
        // Example with moreCount 3: count 0 returns 3, so the first tap goes from 0 to 3, and from
        // count 3 on each tap adds 1. With moreCount 0 every tap adds 1.
        if (moreCount == 0 || cartCount >= moreCount) {
            return 1;
        }
        return moreCount;
    }

    /**
     * 计算点“减”时的步进量。
     * 当 moreCount 为 0，或当前数量大于 moreCount 时，每次 -1；
     * 否则一次减去 moreCount。
     */
    public static int calcRemoveStep(int cartCount, int moreCount) {
        // The test is strictly greater, unlike calcAddStep. With moreCount 3, count 4 drops by 1
        // to 3, and count 3 then drops by 3 to 0. Count 2 also returns 3, which gives -1, and
        // removeFromCart treats that as a removal.
        if (moreCount == 0 || cartCount > moreCount) {
            return 1;
        }
        return moreCount;
    }

    /**
     * 为购物车添加商品，更新购物车数据库及列表。<br> 根据商品是否参与优惠采用不同的校验逻辑：<br> -
     * 优惠商品：通过 ShopCartHelper2.computeDiscountNumOnAdd 计算优惠数量<br> -
     * 普通商品：通过 CartHelper.canAddWithToast 校验库存
     *
     * @param context     上下文
     * @param entity      待加购的购物车实体
     * @param entityList  当前购物车列表
     * @param outEntity   接收汇总总价的输出对象
     * @param tempList    临时列表，收集数量为 0 的商品
     * @return 加购是否成功（{@code true} 表示成功写入购物车）
     */
    public static boolean addToCart(
            Context context,
            UniTakeAwayShopCartEntity750 entity,
            List entityList,
            UniTakeAwayShopCartEntity750 outEntity,
            List tempList) {
        int increment = calcAddStep(entity.getShopCarCount(), entity.getMoreCount());
        // The count is raised before any check, so the checks below see the new count. A
        // rejection puts it back.
        int before = entity.getShopCarCount();
        entity.setShopCarCount(before + increment);
        // Discounted rows skip the stock check and ask ShopCartHelper2 for the new discount count.
        // The string "false" is taken as a refusal, and any other reply is parsed as an integer.
        if (ShopCartHelper2.isEntityDiscountApplicable(entity)) {
            String limitStr = ShopCartHelper2.computeDiscountNumOnAdd(context, entity, entity.getShopId(), 1);
            if ("false".equals(limitStr)) {
                entity.setShopCarCount(before);
                return false;
            }
            try {
                int discountNum = Integer.parseInt(limitStr);
                entity.setDiscountNum(discountNum);
                // The row is saved only after discountNum is set. The caller's list is then
                // replaced by what the database holds for this shop, so the list reflects the
                // saved row.
                UniTakeawayShopcartDB
                        .getInstance(context)
                        .saveOrUpdate(entity);
                entityList.clear();
                entityList.addAll(UniTakeawayShopcartDB
                        .getInstance(context)
                        .queryAll(entity.getShopId()));
            } catch (Exception exception) {
            }
        } else {
            // canAddWithToast checks the count that was already raised. On refusal, checkStock
            // itself lowers the count by 1, and the reset to before restores the exact old value
            // even when the step was larger. For example, count 0 with step 3 goes to 3,
            // checkStock sets 2, and the reset gives 0.
            boolean canAddResult = canAddWithToast(context, entity);
            if (!canAddResult) {
                entity.setShopCarCount(before);
                return false;
            }
            // This branch does not reload the caller's list, so the total below is computed from
            // the list as the caller passed it.
            UniTakeawayShopcartDB
                    .getInstance(context)
                    .saveOrUpdate(entity);
        }
        // tempList is cleared on every successful add, so it only holds the zero-count rows found
        // in this pass.
        if (tempList != null) {
            tempList.clear();
        }
        // If the list is null or empty, outEntity keeps its old price here, whereas removeFromCart
        // sets it to 0.0.
        if (entityList != null && !entityList.isEmpty()) {
            double totalPrice = 0.0;
            for (UniTakeAwayShopCartEntity750 cartItem : (List<UniTakeAwayShopCartEntity750>) entityList) {
                // Each row adds mealfee times its cart count to the running sum; for example, rows
                // 12.5 × 2 and 3.0 × 1 add 25.0 and 3.0.
                double itemPrice = NumberFormats.multiply6(
                        cartItem.getMealfee(), TakeAwayUtils.getCartCount(cartItem));
                totalPrice = NumberFormats.add2(itemPrice, totalPrice);
                if (tempList != null && TakeAwayUtils.getCartCount(cartItem) == 0) {
                    tempList.add(cartItem);
                }
            }
            // 数量为 0 的商品移到列表末尾
            if (tempList != null && !tempList.isEmpty()) {
                // removeAll then addAll keeps the zero-count rows in their original relative
                // order: [A(2), B(0), C(1)] becomes [A, C, B].
                entityList.removeAll(tempList);
                entityList.addAll(tempList);
            }
            // The total is stored as the plain String.valueOf of the double, for example "28.0".
            outEntity.setProdPrice(String.valueOf(totalPrice));
        }
        return true;
    }

    /**
     * 从购物车减少商品数量，更新购物车数据库及列表。<br> 优惠商品在优惠数量覆盖当前数量时，优惠数量减一，并同步优惠金额变化。
     *
     * @param context        上下文
     * @param entity         待减少的购物车商品实体
     * @param entityList     当前购物车列表
     * @param outEntity      接收汇总总价的输出对象
     * @param tempList       临时列表，收集数量为 0 的商品
     */
    public static void removeFromCart(
            Context context,
            UniTakeAwayShopCartEntity750 entity,
            List entityList,
            UniTakeAwayShopCartEntity750 outEntity,
            List tempList) {
        // This flag is recorded before the count changes, because the test compares discountNum
        // with the count before removal.
        boolean discountApplied = false;
        if (ShopCartHelper2.isEntityDiscountApplicable(entity)) {
            // When discountNum is at least the count, every unit in the cart counts as discounted,
            // so removing one also removes one discounted unit. For example, discountNum 2 with
            // count 2 becomes discountNum 1, while discountNum 1 with count 3 leaves discountNum
            // alone.
            if (entity != null
                    && entity.getDiscountNum() > 0
                    && entity.getDiscountNum() >= entity.getShopCarCount()) {
                discountApplied = true;
                entity.setDiscountNum(entity.getDiscountNum() - 1);
            }
        }
        int decrement = calcRemoveStep(entity.getShopCarCount(), entity.getMoreCount());
        entity.setShopCarCount(entity.getShopCarCount() - decrement);
        // A count of 0 or below drops the row from both the caller's list and the database. A step
        // larger than the count, for example 2 minus 3, lands here too.
        if (entity.getShopCarCount() <= 0) {
            entityList.remove(entity);
            UniTakeawayShopcartDB
                    .getInstance(context)
                    .delete(entity);
        } else {
            UniTakeawayShopcartDB
                    .getInstance(context)
                    .saveOrUpdate(entity);
        }
        // This runs after the database write, so the reload below sees the saved or deleted row.
        // The amount passed is this row's prodPrice minus dicountPrice.
        if (ShopCartHelper2.isEntityDiscountApplicable(entity) && discountApplied) {
            double discountAdjust = NumberFormats.subtract3(
                    Double.valueOf(entity.getProdPrice()), entity.getDicountPrice());
            ShopCartHelper2.bumpDiscountCount(
                    context, entity.getShopId(), entity.getProdId(), discountAdjust);
            entityList.clear();
            entityList.addAll(UniTakeawayShopcartDB
                    .getInstance(context)
                    .queryAll(entity.getShopId()));
        }
        if (tempList != null) {
            tempList.clear();
        }
        // The total and zero-count reordering work as in addToCart, except that an empty list
        // resets the total to 0.0 here.
        if (entityList != null && !entityList.isEmpty()) {
            double totalPrice = 0.0;
            for (UniTakeAwayShopCartEntity750 cartItem : (List<UniTakeAwayShopCartEntity750>) entityList) {
                double itemPrice = NumberFormats.multiply6(
                        cartItem.getMealfee(), TakeAwayUtils.getCartCount(cartItem));
                totalPrice = NumberFormats.add2(itemPrice, totalPrice);
                if (tempList != null && TakeAwayUtils.getCartCount(cartItem) == 0) {
                    tempList.add(cartItem);
                }
            }
            // 数量为 0 的商品移到列表末尾
            if (tempList != null && !tempList.isEmpty()) {
                entityList.removeAll(tempList);
                entityList.addAll(tempList);
            }
            outEntity.setProdPrice(String.valueOf(totalPrice));
        } else {
            outEntity.setProdPrice(String.valueOf(0.0));
        }
    }

    /**
     * 判断购物车商品是否允许继续增加数量（静默校验，不弹 Toast）。
     *
     * @param context        上下文
     * @param entity         购物车商品实体
     * @return {@code true} 允许加购，{@code false} 不允许
     */
    public static boolean canAdd(Context context, UniTakeAwayShopCartEntity750 entity) {
        // This is the same check as canAddWithToast with showToast false. checkStock can still
        // lower the entity's count by 1 when it refuses.
        return checkStock(
                context,
                entity,
                entity.getShopCarCount(),
                false);
    }

    /**
     * 判断购物车商品是否允许继续增加数量（会弹 Toast 提示）。
     *
     * @param context        上下文
     * @param entity         购物车商品实体
     * @return {@code true} 允许加购，{@code false} 不允许
     */
    public static boolean canAddWithToast(Context context, UniTakeAwayShopCartEntity750 entity) {
        // curr is the stored count. Because addToCart raises the count before calling this, there
        // curr is the count the add would produce.
        return checkStock(
                context,
                entity,
                entity.getShopCarCount(),
                true);
    }

    /**
     * 统一库存校验逻辑。<br> 根据商品促销类型（moreFlag）和 pbshow 标记，校验当前数量是否超出库存/限购上限。
     *
     * @param context        Android 上下文，用于弹 Toast
     * @param entity         购物车商品实体
     * @param curr           当前数量
     * @param showToast      是否允许弹出提示
     * @return {@code true} 库存充足，可以继续操作；{@code false} 超限
     */
    public static boolean checkStock(
            Context context,
            UniTakeAwayShopCartEntity750 entity,
            int curr,
            boolean showToast) {
        // The larger of the two discount counts is used as the purchase limit; for example, 2 and
        // 5 give 5.
        int limit = Math.max(entity.getDiscountNum(), entity.getDiscountNumProd());
        int stockQty = entity.getStockNum();
        int cartQty = entity.getShopCarCount();
        // Both refusing branches need pbshow 0, and each lowers the stored count by 1 (not by the
        // step) before returning false. Example with stock 5: curr 6 gives 6 - 5 = 1, which is
        // refused.
        if (entity.getMoreFlag() == 2 || entity.getMoreFlag() == 1) {
            if (entity.getPbshow() == 0
                    && curr - stockQty >= 1) {
                entity.setShopCarCount(cartQty - 1);
                if (showToast) {
                    AppToast.showShort(
                            context,
                            OrderToasts.stockExceeded(entity.getProdName(), stockQty));
                }
                return false;
            } else if (entity.getPbshow() == 0
                    && curr - limit >= 1) {
                entity.setShopCarCount(cartQty - 1);
                if (showToast) {
                    AppToast.showShort(
                            context,
                            OrderToasts.limitPurchase(
                                    entity.getProdName(), limit));
                }
                return false;
            } else if (stockQty == 0 && cartQty == 1) {
                if (showToast) {
                    AppToast.showShort(
                            context,
                            OrderToasts.discountOutOfStock());
                }
                return true;
            } else if (stockQty > 0 && stockQty <= limit) {
                if (curr - stockQty == 1 && showToast) {
                    AppToast.showShort(
                            context,
                            OrderToasts.discountStockLimit(stockQty));
                }
            } else if (curr - limit == 1 && showToast) {
                AppToast.showShort(
                        context,
                        OrderToasts.discountLimitPerPerson(limit));
            }
        } else if (entity.getMoreFlag() == 3) {
            if (curr - stockQty * 2 == 1) {
                AppToast.showShort(
                        context,
                        "第二份半价限购" + stockQty + "份，超出的份数都以原价结算");
            } else if (curr - limit * 2 == 1) {
                AppToast.showShort(
                        context,
                        "第二份半价限购" + limit + "份，超出的份数都以原价结算");
            }
        }
        return true;
    }

    /**
     * 增加商品的购物车数量，并根据促销类型校验库存与限购，必要时弹出提示；超限时回退数量。
     *
     * @param context 应用上下文，用于显示 Toast 提示
     * @param bean    商品信息，包含购物车数量、库存信息和促销类型标志
     * @return 是否可以添加商品到购物车
     */
    public static boolean checkProdAdd(Context context, UniTakeawayShopProdBean bean) {
        // Unlike checkStock, this method raises the bean's count itself and, on refusal, subtracts
        // the full step, so the bean ends at its old count. For example, count 0 with step 3 gives
        // 3, which is refused and goes back to 0.
        int count = bean.getShopcartCount();
        int step = calcAddStep(count, bean.getMoreCount());
        bean.setShopcartCount(count + step);
        int discountNum = bean.getLn();
        int stock = bean.getK();
        if (bean.getMoreFlag() == UniTakeawayProductType.Discount.getKind() || bean.getMoreFlag() == UniTakeawayProductType.MoreBuy.getKind()) {
            if (bean.getPbshow() == 0 && bean.getShopcartCount() - stock >= 1) {
                bean.setShopcartCount(bean.getShopcartCount() - step);
                AppToast.showShort(context, OrderToasts.stockExceeded(bean.getN(), stock));
                return false;
            } else if (bean.getPbshow() == 0 && bean.getShopcartCount() - discountNum >= 1) {
                bean.setShopcartCount(bean.getShopcartCount() - step);
                AppToast.showShort(context, OrderToasts.limitPurchase(bean.getN(), discountNum));
                return false;
            } else if (stock == 0 && bean.getShopcartCount() == 1) {
                AppToast.showShort(context, OrderToasts.discountOutOfStock());
            }
            // These checks warn without refusing. When stock is positive and within discountNum,
            // the message is about stock at stock + 1; otherwise it is about the per-person limit
            // at discountNum + 1.
            if (stock > 0 && stock <= discountNum) {
                if (bean.getShopcartCount() - stock == 1) {
                    AppToast.showShort(context, OrderToasts.discountStockLimit(stock));
                }
            } else if (bean.getShopcartCount() - discountNum == 1) {
                AppToast.showShort(context, OrderToasts.discountLimitPerPerson(discountNum));
            }
        } else if (bean.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
            // HalfPrice only warns, at twice stock + 1 or else twice discountNum + 1. The count
            // stays raised and true is returned.
            if (bean.getShopcartCount() - stock * 2 == 1) {
                AppToast.showShort(context, "第二份半价限购" + stock + "份，超出的份数都以原价结算");
            } else if (bean.getShopcartCount() - discountNum * 2 == 1) {
                AppToast.showShort(context, "第二份半价限购" + discountNum + "份，超出的份数都以原价结算");
            }
        }
        return true;
    }

    /**
     * 校验指定数量是否可以添加到购物车，处理库存和限购逻辑，并在必要时发出提示。
     *
     * @param context 应用上下文，用于显示 Toast 提示
     * @param bean    商品信息，包含库存、折扣数量和促销标志
     * @param updata  要校验的购物车商品数量
     * @return 是否可以将指定数量添加到购物车
     */
    public static boolean checkProdCount(Context context, UniTakeawayShopProdBean bean, int updata) {
        // This tests updata without touching the bean, so any count change is left to the caller.
        // For example, stock 5 with pbshow 0 refuses updata 6 but accepts 5.
        int discountNum = bean.getLn();
        int stock = bean.getK();
        int isshow = bean.getPbshow();
        if (bean.getMoreFlag() == UniTakeawayProductType.Discount.getKind() || bean.getMoreFlag() == UniTakeawayProductType.MoreBuy.getKind()) {
            if (isshow == 0 && updata - stock >= 1) {
                AppToast.showShort(context, OrderToasts.stockExceeded(bean.getN(), stock));
                return false;
            } else if (isshow == 0 && updata - discountNum >= 1) {
                AppToast.showShort(context, OrderToasts.limitPurchase(bean.getN(), discountNum));
                return false;
            } else if (stock == 0 && updata == 1) {
                AppToast.showShort(context, OrderToasts.discountOutOfStock());
                return true;
            }
            if (stock > 0 && stock <= discountNum) {
                if (updata - stock == 1) {
                    AppToast.showShort(context, OrderToasts.discountStockLimit(stock));
                }
            } else if (updata - discountNum == 1) {
                AppToast.showShort(context, OrderToasts.discountLimitPerPerson(discountNum));
            }
        } else if (bean.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
            // These are the HalfPrice warnings of checkProdAdd, applied to updata instead of the
            // bean's count.
            if (updata - stock * 2 == 1) {
                AppToast.showShort(context, "第二份半价限购" + stock + "份，超出的份数都以原价结算");
            } else if (updata - discountNum * 2 == 1) {
                AppToast.showShort(context, "第二份半价限购" + discountNum + "份，超出的份数都以原价结算");
            }
        }
        return true;
    }
}
