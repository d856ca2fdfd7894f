/*
 * Holds checkout state for a multi-shop order in static lists shared by every caller: per-shop
 * shipping choices, delivery or pick-up tab state, and coupon lists with their selection and
 * usable counts. The lists are built from an EbAddressShippingBean and the submitted order list.
 * Orders are tied to shops through the businessId of each order's first commodity. A typical
 * sequence is fillProdShippingList, then updateShopDeliveryList, buildDeliveryTypeCache and
 * fillShippingCache for shipping, and fillCouponPopList and fillCouponSelectedList for coupons.
 * After that, selectCoupon and unselectCoupon keep a coupon shared between shops consistent by
 * rewriting used flags, actual_money and each shop's usable count.
 */
package app.checkout;

import com.talsara.wodeshaoyang.data.ebusiness.EbAddressShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbDeliveryTypeCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShippingListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopDeliveryBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponListBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponPopListBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponSelectedBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.MoneyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 结算缓存
 * 配送方式/自取
 * 优惠券缓存
 * 快递缓存
 */
public abstract class CheckoutCache
{
    /**
     * One entry per shop with the chosen express id and pick-up id; fillShippingCache rebuilds it,
     * updateShippingCache edits one shop, and buildShippingJson serializes it.
     */
    public static List<EbShippingCacheBean> shippingCacheList = new ArrayList<>(); //EbShippingCacheBean
    /**
     * Raw list of EbDeliveryTypeCacheBean keyed by shopIndex, meaning the shop's position and not
     * its id; getDeliveryTypeCache and updateDeliveryTypeCache assign a new list to this field
     * when it is null or empty, so do not hold on to an old reference.
     */
    public static List deliveryTypeCacheList = new ArrayList(); //EbDeliveryTypeCacheBean
    /**
     * Shipping options per shop, reordered by fillProdShippingList to follow the order list;
     * getDeliveryTypeCache treats each position here as a shop index.
     */
    public static List<EbProdShippingListBean> prodShippingList = new ArrayList<>(); //EbProdShippingListBean
    /**
     * Per-shop split of delivery options and pick-up points, filtered to the shops in the current
     * order list by updateShopDeliveryList.
     */
    public static List<EbShopDeliveryBean> shopDeliveryList = new ArrayList<>(); //EbShopDeliveryBean
    /**
     * One EbCouponPopListBean per shop; the selected flag on each coupon in these lists is what
     * getSelectedCoupon and getCouponList read, and setCouponPopList can replace the whole content
     * with a single shop.
     */
    public static List couponPopList = new ArrayList(); //EbCouponPopListBean
    /**
     * One EbCouponSelectedBean per shop holding the number of usable coupons and the chosen bean;
     * selectCoupon and unselectCoupon raise and lower these counts as a coupon moves between
     * shops.
     */
    public static List couponSelectedList = new ArrayList(); //EbCouponSelectedBean，可使用优惠券张数
    public static List extraList = new ArrayList();

    //商家配送
    public static void updateShopDeliveryList(List orderList)
    {
        //prodShipping
        List tempShopDeliveryList = new ArrayList();
        // First pass builds an EbShopDeliveryBean for every prodShippingList entry whose shipping
        // list is non-empty; shops without options are dropped here and never reach
        // shopDeliveryList.
        for (int x = 0; x < prodShippingList.size(); x ++)
        {
            EbProdShippingListBean bean = prodShippingList.get(x);
            EbShopDeliveryBean sd = new EbShopDeliveryBean();
            sd.setShopId(bean.shopId);

            List list = bean.shipping;
            if (list != null && list.size() > 0)
            {
                Logger.logError("===========@@=============shopId=" + bean.shopId);
                List deliveryList = new ArrayList();
                List pickUpList = new ArrayList();
                for (int y = 0; y < list.size(); y ++)
                {
                    EbShippingBean b = (EbShippingBean) list.get(y);
                    Logger.logError("===========##==============" +  b.getShippingName());
                    // shippingWay 13 is pick-up (getDeliveryTypeName labels it so): its pick-up
                    // points go to the pick-up list in place of the shipping bean, each stamped
                    // with the shop id so filterShopDelivery can select them later.
                    if (b.shippingWay == 13)
                    {
                        for (int z = 0; z < b.pickUp.size(); z ++)
                        {
                            EbShippingBean.PickUpBean pb = b.pickUp.get(z);
                            pb.setShopId(sd.getShopId());
                            pickUpList.add(pb);
                        }
                    }
                    else
                    {
                        // Every other shipping way stays a delivery option; stamping the shop id
                        // mutates the shared bean inside prodShippingList.
                        b.setShopId(sd.getShopId());
                        deliveryList.add(b);
                    }
                }

                sd.setPickUpList(pickUpList);
                sd.setDeliveryList(deliveryList);

                tempShopDeliveryList.add(sd);
            }
        }

        // Second pass keeps only shops named by orderList, in order-list order, and takes the
        // first temp entry per order. Example: temp holds shops A and B and the orders name B then
        // A, giving [B, A]. A null or empty orderList leaves shopDeliveryList empty.
        List newList = new ArrayList();
        //只取orderList里的商家
        if (orderList != null && orderList.size() > 0)
        {
            for (int i = 0; i < orderList.size(); i ++)
            {
                EbSubmitOrderBean bean = (EbSubmitOrderBean) orderList.get(i);
                if (bean == null) continue;
                if (bean.getCommodity() == null) continue;
                // Assumes each order's commodity list is non-empty, since get(0) on an empty list
                // throws IndexOutOfBoundsException; only the first commodity decides the shop.
                EbSubmitCommodityEntity ent = bean.getCommodity().get(0);
                if (ent == null) continue;
                String shopId = ent.getBusinessId();
                if (TextTimeUtils.isEmptyOrNull(shopId)) continue;

                for (int y = 0; y < tempShopDeliveryList.size(); y ++)
                {
                    EbShopDeliveryBean b = (EbShopDeliveryBean) tempShopDeliveryList.get(y);
                    if (shopId.equals(b.getShopId()))
                    {
                        newList.add(b);
                        break;
                    }
                }
            }
        }


        // Cleared and refilled in place, so code already holding the shopDeliveryList reference
        // sees the new content.
        shopDeliveryList.clear();
        shopDeliveryList.addAll(newList);
    }

    //显示配送列表
    public static void printDeliveryTypeCache()
    {
        // Debug dump through Logger.logError only; no state is changed.
        if (CheckoutCache.deliveryTypeCacheList == null) return;

        for (int i = 0; i< CheckoutCache.deliveryTypeCacheList.size(); i++)
        {
            EbDeliveryTypeCacheBean bb = (EbDeliveryTypeCacheBean) CheckoutCache.deliveryTypeCacheList.get(i);
            Logger.logError("===showPopWindowStateCacheList=====" + bb.toString());
        }
    }

    //显示物流列表
    public static void printShippingCache()
    {
        // Debug dump of each shipping cache entry; read-only.
        if (CheckoutCache.shippingCacheList == null) return;

        for (int i = 0; i< CheckoutCache.shippingCacheList.size(); i++)
        {
            EbShippingCacheBean bb = CheckoutCache.shippingCacheList.get(i);

            Logger.logError("===showShippingCacheList=====" + bb.toString());
        }
    }
    //更新物流缓存
    public static void updateShippingCache(String shopId,
                                           String expressId, String selfId)
    {
        // Logs the arguments and dumps the cache before and after the change so the edit can be
        // traced.
        Logger.logError("=============upDateCacheShippingList============shopId="
                        + shopId + " expressId=" + expressId + " selfId=" + selfId);

        if (CheckoutCache.shippingCacheList == null) return;

        Logger.logError("====1======@");

        printShippingCache();

        Logger.logError("=====2=====@");

        // Only the first entry with a matching shopId is changed; with no match the cache stays as
        // it was and no entry is added. shopId must be non-null or equals throws.
        for (int i = 0; i< CheckoutCache.shippingCacheList.size(); i++)
        {
            EbShippingCacheBean bb = CheckoutCache.shippingCacheList.get(i);

            String _id = bb.getShopId();
            if (!shopId.equals(_id)) continue;

            bb.setExpressId(expressId);
            bb.setSelfId(selfId);
            // Writes back the same object that was just mutated, so the list content is the same
            // as without it.
            CheckoutCache.shippingCacheList.set(i, bb);
            break;
        }

        Logger.logError("====1======#");

        printShippingCache();

        Logger.logError("=====2=====#");
    }

    //填充物流缓存
    public static void fillShippingCache(EbAddressShippingBean shippingBean)
    {
        // A null bean or an empty shipping list returns before the clear, so the previous cache
        // survives.
        if (shippingBean == null) return;
        List list = shippingBean.shippingList; //EbProdShippingListBean
        if (list == null || list.size() <= 0) return;

        // Rebuilt with one default per shop: the expressId of the first shipping option and the
        // first pick-up point of that same option. Example: shipping [{expressId "E1", pickUp [P1,
        // P2]}] gives (shop, "E1", P1's id). Shops with a blank id or no options are skipped.
        shippingCacheList.clear();
        for (int i = 0; i < list.size(); i ++)
        {
            EbProdShippingListBean bean = (EbProdShippingListBean) list.get(i);
            String shipperId = bean.shopId;
            if (TextTimeUtils.isEmptyOrNull(shipperId)) continue;
            List shipping = bean.shipping; //EbShippingBean
            if (shipping == null || shipping.isEmpty()) continue;
            EbShippingBean sb = (EbShippingBean) shipping.get(0);
            if (sb == null) continue;
            String expressId = sb.expressId;
            // Stays empty when the first option has no pick-up points, even if a later option has
            // some.
            String selfId = "";

            List pickUpList = sb.pickUp; //EbShippingBean.PickUpBean
            if (pickUpList != null && pickUpList.size() > 0)
            {
                EbShippingBean.PickUpBean pickUpBean = sb.pickUp.get(0);
                selfId = pickUpBean.getId();
            }

            EbShippingCacheBean cb = new EbShippingCacheBean(shipperId, expressId, selfId);
            CheckoutCache.shippingCacheList.add(cb);
        }
    }

    //取消某商家选中的优惠券，并更新其它商家的同一张优惠券
    public static void unselectCoupon(String shopId)
    {
        // Deselects a shop's chosen coupon and then returns that coupon's value to the same coupon
        // in other shops' lists; a blank shopId does nothing.
        if (TextTimeUtils.isEmptyOrNull(shopId)) return;

        // Set only when there are several shops and the deselected coupon has use_scope 0; only
        // such a coupon is pushed to other shops, matched there by id and use_scope.
        EbCouponBean changedCoupon = null; //商家内部优惠券是否发生变化
        if (couponPopList != null)
        {
            for (int i = 0; i < couponPopList.size(); i++)
            {
                EbCouponPopListBean popListBean = (EbCouponPopListBean) couponPopList.get(i);

                // Only the first pop entry for shopId is handled, because of the break after it.
                if (shopId.equals(popListBean.getShopid())) //商家内部处理
                {
                    List list = popListBean.getList();
                    //只处理第一张选中的优惠券
                    for (int j=0;j<list.size();j++)
                    {
                        EbCouponBean bean_1 = (EbCouponBean) list.get(j);
                        if (bean_1.isSelected())
                        {
                            bean_1.setSelected(false);
                            list.set(j, bean_1);
                            if (couponPopList.size() > 1 && bean_1.getUse_scope() == 0)
                            {
                                //商家列表内部选中的优惠券被改变
                                changedCoupon = bean_1;
                            }
                            break;
                        }
                    }

                    popListBean.setList(list);
                    couponPopList.set(i, popListBean);
                    break;
                    //处理完返回
                }
            }

            if (changedCoupon != null)
            {
                // Face value of the released coupon; parseDouble throws NumberFormatException if
                // money is not numeric.
                double money_0 = Double.parseDouble(changedCoupon.getMoney()); //优惠券面值

                //更新其它商家的同一张优惠券
                for (int k = 0; k < couponPopList.size(); k ++)
                {
                    EbCouponPopListBean popListBean = (EbCouponPopListBean) couponPopList.get(k);

                    // The shop that gave up the coupon is skipped; only other shops get the value
                    // back.
                    if (shopId.equals(popListBean.getShopid())) continue;

                    List list = popListBean.getList();

                    for (int j=0;j<list.size();j++)
                    {
                        EbCouponBean b_1 = (EbCouponBean) list.get(j); //其它
                        // Only coupons with invalid 0 whose use_scope and id both match the
                        // released coupon are updated.
                        if (b_1.getInvalid() > 0) continue;
                        if (b_1.getUse_scope() != changedCoupon.getUse_scope()) continue;
                        if (!b_1.getId().equals(changedCoupon.getId())) continue;

                        // For a coupon without the 0x80 bit in ctype, the copy in another shop
                        // becomes usable again and that shop's count rises by one. The break ends
                        // the scan of this shop's list after the first match.
                        if ((b_1.getCtype() & 0x80) == 0)
                        {
                            b_1.setUsed(false);
                            //恢复可选状态
                            if (couponSelectedList != null && couponSelectedList.size() > 0)
                            {
                                for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
                                {
                                    EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
                                    if (cs.getShopid().equals(b_1.getShopid())) //找到项
                                    {
                                        cs.setNumCoupons(cs.getNumCoupons() + 1); //可用优惠券加１
                                        // A chosen bean with a blank id is dropped, so the shop
                                        // shows no selection.
                                        if (cs.getBean() != null && TextTimeUtils.isEmptyOrNull(cs.getBean().getId()))
                                        {
                                            cs.setBean(null);
                                        }
                                        break;
                                    }
                                }
                            }
                            break;
                        }

                        // For a coupon with the 0x80 bit, money_0 is shared out across the other
                        // shops in list order, each taking at most its price. Example: money_0 10
                        // with shop B price 6 gives 6 and leaves 4; shop C price 8 then gets 4 and
                        // leaves 0.
                        double money_1 = Double.parseDouble(b_1.getActual_money()); //优惠券实抵金额
                        // Once nothing is left, the coupon gets actual 0 and is deselected. The
                        // shop's count drops only if the coupon was usable before (money_1 > 0),
                        // and its chosen bean is cleared if this coupon was selected.
                        if (money_0 == 0)
                        {
                            b_1.setActual_money("0");
                            boolean wasSelected = b_1.isSelected();
                            b_1.setSelected(false); //unSelect
                            if (couponSelectedList != null && couponSelectedList.size() > 0)
                            {
                                for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
                                {
                                    EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
                                    if (cs.getShopid().equals(b_1.getShopid())) //找到项
                                    {
                                        if (wasSelected)
                                        {
                                            cs.setBean(null); //置空
                                        }

                                        if (money_1 > 0) //本张优惠券之前可用
                                            cs.setNumCoupons(cs.getNumCoupons() - 1); //可用优惠券减１
                                        break;
                                    }
                                }
                            }
                        }
                        else
                        {
                            // The share is capped at the coupon's price; the rest carries on to
                            // later shops.
                            if (b_1.getPrice() < money_0)
                            {
                                b_1.setActual_money("" + b_1.getPrice());
                                money_0 = MoneyUtil.subtract3(money_0, b_1.getPrice());
                            }
                            else
                            {
                                b_1.setActual_money("" + money_0); //更新优惠券实抵金额
                                money_0 = 0;
                            }

                            // The shop's selected bean mirrors the new actual_money; a coupon that
                            // had actual 0 before now counts as usable, so numCoupons rises by
                            // one.
                            if (couponSelectedList != null && couponSelectedList.size() > 0)
                            {
                                for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
                                {
                                    EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
                                    if (cs.getShopid().equals(b_1.getShopid())) //找到项,更新抵扣券面值
                                    {
                                        if (b_1.isSelected())
                                        {
                                            EbCouponBean bean = cs.getBean();
                                            // Assumes a selected coupon always has a non-null bean
                                            // in couponSelectedList.
                                            bean.setActual_money(b_1.getActual_money());
                                        }

                                        //money_1 > 0, 说明这张优惠券之前可用；
                                        if (money_1 == 0) //原来不可用
                                            cs.setNumCoupons(cs.getNumCoupons() + 1); //可用优惠券加１

                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //清除缓存
    public static void clearCaches()
    {
        // Clears the four shipping and delivery lists in place; couponPopList, couponSelectedList
        // and extraList are left as they are, and the coupon fill methods clear their own lists.
        if (shippingCacheList != null) shippingCacheList.clear();
        if (deliveryTypeCacheList != null) deliveryTypeCacheList.clear();
        if (prodShippingList != null) prodShippingList.clear();
        if (shopDeliveryList != null) shopDeliveryList.clear();
    }

    //返回某商家选中的优惠券
    public static EbCouponBean getSelectedCoupon(String shopId)
    {
        // Returns the first coupon flagged selected in the shop's pop list, or null for a blank id
        // or no selection; this reads couponPopList, not the bean held in couponSelectedList.
        if (couponPopList != null && !TextTimeUtils.isEmptyOrNull(shopId))
        {
            for (int n=0;n<couponPopList.size();n ++)
            {
                EbCouponPopListBean couponBean = (EbCouponPopListBean) couponPopList.get(n);
                if (shopId.equals(couponBean.getShopid()))
                {
                    List list = couponBean.getList();
                    for (int y=0;y<list.size();y ++)
                    {
                        EbCouponBean cb = (EbCouponBean) list.get(y);
                        if (cb.isSelected())
                        {
                            return cb;
                        }
                    }
                }
            }
        }

        return null;
    }

    //返回某商家的优惠券选中信息
    public static EbCouponSelectedBean getCouponSelected(String shopId)
    {
        // Returns the first entry whose shopid equals shopId, or null when there is none.
        if (couponSelectedList == null || TextTimeUtils.isEmptyOrNull(shopId)) return null;

        EbCouponSelectedBean ret = null;

        for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
        {
            EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
            if (shopId.equals(cs.getShopid()))
            {
                ret = cs;
                break;
            }
        }

        return ret;
    }

    //获取某商家的优惠券列表，并重新计算实抵金额
    public static List getCouponList(String _shopId)
    {
        // Returns the shop's coupon list reordered and with actual_money recomputed, taking
        // account of coupons already selected in other shops; it returns null for a blank id or
        // when no entry matches.
        List retList = null;

        if (TextTimeUtils.isEmptyOrNull(_shopId)) return retList;
        if (couponPopList == null) return retList;

        for (Iterator it = couponPopList.iterator(); it.hasNext(); )
        {
            EbCouponPopListBean cs = (EbCouponPopListBean) it.next();
            // The id "hotelShop" returns the first entry's list as it is, whatever that entry's
            // shop id and with no recomputation.
            if (_shopId.equals("hotelShop"))
            {
                retList = cs.getList();
                return retList; //hotelShop返回第一个商家的优惠券列表
            }

            if (_shopId.equals(cs.getShopid()))
            {
                // With only one shop no other selection can affect the coupons, so the list is
                // returned unchanged.
                if (couponPopList.size() == 1) //只有一个商家
                {
                    retList = cs.getList();
                    return retList;
                }

                // Kept for the recomputation below; if several entries share the id, the last one
                // wins.
                retList = cs.getList(); //暂时保存，准备下面的计算
            }
        }

        if (retList == null) return retList;
        if (retList.size() <= 0) return retList;

        //其它商家选中的优惠券对retList优惠券的影响
        Map map = new HashMap();
        List list = new ArrayList();
        for (Iterator it = couponPopList.iterator(); it.hasNext(); )
        {
            EbCouponPopListBean cs = (EbCouponPopListBean) it.next();
            if (_shopId.equals(cs.getShopid())) continue;

            List li = cs.getList();
            for (int i=0;i < li.size(); i ++)
            {
                EbCouponBean bean_1 = (EbCouponBean) li.get(i);
                // Each other shop's scan stops at its first unselected coupon, so only a leading
                // run of selected coupons counts; fillCouponPopList puts the pre-selected
                // recommended coupon first.
                if (!bean_1.isSelected()) break; //只处理选中的优惠券

                if (bean_1.isSelected())
                {
                    if ((bean_1.getCtype() & 0x80) == 0x80)
                    {
                        //累计选中优惠券的实抵金额
                        double money = Double.parseDouble(bean_1.getActual_money());

                        // Adds up amounts for one id across shops. Example: coupon X selected with
                        // actual 3 in shop B and 2 in shop C gives map X = 5.
                        if (map.containsKey(bean_1.getId()))
                            map.put(bean_1.getId(), MoneyUtil.add2((Double) map.get(bean_1.getId()), money));
                        else
                            map.put(bean_1.getId(), money);
                    }

                    if (bean_1.getUse_scope() == 0 && (bean_1.getCtype() & 0x80) == 0)
                        list.add(bean_1.getId());
                }
            }
        }

        //重新处理retList
        List newList = new ArrayList();
        for (int i = 0; i < retList.size(); i ++)
        {
            EbCouponBean bean = (EbCouponBean) retList.get(i);
            // Coupons with use_scope 1 are not recomputed and keep their place.
            if (bean.getUse_scope() == 1) continue;

            // Invalid coupons keep their values but are collected so they move to the end.
            if (bean.getInvalid() != 0)
            {
                newList.add(bean);
                continue;
            }

            // parseDouble throws if money is not numeric; the same holds for discount below.
            double faceMoney = Double.parseDouble(bean.getMoney()); //优惠券面值

            if ((bean.getCtype() & 0x80) != 0x80)
            {
                // A coupon without the 0x80 bit that another shop has already selected is worth 0
                // here, so it becomes used and moves to the end.
                if (list.contains(bean.getId())) //其它商家已选中该张券
                {
                    faceMoney = 0;
                }
                else
                {
                    // Types 1 and 2 are capped at price. Example: money 20 and price 15 give 15.
                    if (bean.getType() == 1 || bean.getType() == 2)
                    {
                        if (bean.getPrice() < faceMoney)
                        {
                            faceMoney = bean.getPrice();
                        }
                    }
                    else
                    if (bean.getType() == 3)
                    {
                        //折扣券
                        double rate = MoneyUtil.subtract3(10.0, Double.parseDouble(bean.getDiscount()));
                        // Type 3 works out face value × (10 − discount) × 0.1 through MoneyUtil.
                        // Example: money 100 and discount "8" give 100 × 2 × 0.1 = 20, if those
                        // helpers do plain arithmetic.
                        rate = MoneyUtil.multiply6(faceMoney, rate);
                        faceMoney = 0.1;
                        faceMoney = MoneyUtil.multiply6(rate, faceMoney);
                    }

                }
            }
            else
            {

                // For a coupon with the 0x80 bit, the value left is face value minus what other
                // shops already use, floored at 0 and then capped at price. Example: money 10 with
                // 7 used elsewhere leaves 3, and price 2 lowers it to 2.
                if (map.containsKey(bean.getId()))
                {
                    faceMoney = (double) map.get(bean.getId());
                    faceMoney = MoneyUtil.subtract3(Double.parseDouble(bean.getMoney()), faceMoney);
                    if (faceMoney < 0) faceMoney = 0;
                }

                if (bean.getPrice() < faceMoney)
                {
                    faceMoney = bean.getPrice();
                }
            }

            // Written onto the coupon objects held in couponPopList, so this getter also changes
            // the cache.
            bean.setActual_money("" + faceMoney);

            // A coupon worth nothing is marked used and moves to the end; any non-zero value
            // clears used again.
            if (faceMoney == 0.0)
            {
                bean.setUsed(true); //无法使用优惠券 置不可使用
                newList.add(bean);
            }
            else
            {
                bean.setUsed(false);
            }
        }

        // removeAll followed by addAll moves the collected coupons to the tail in their collected
        // order. removeAll relies on EbCouponBean.equals, and the returned list is the one stored
        // in couponPopList.
        if (newList.size() > 0)
        {
            retList.removeAll(newList);
            retList.addAll(newList);
        }

        return retList;
    }

    //获取自取的快递id
    public static String findPickUpExpressId(List list, List prodShippingList, int shopIndex)
    {
        // Returns the expressId of the first pick-up option (shippingWay 13) of the
        // prodShippingList entry at shopIndex, but only if some order belongs to that entry's
        // shop; otherwise it returns null.
        if (list == null) return null;

        for (int i = 0; i < list.size(); i ++)
        {
            EbSubmitOrderBean bean = (EbSubmitOrderBean) list.get(i);
            if (bean == null) continue;
            if (bean.getCommodity() == null) continue;
            EbSubmitCommodityEntity ent = bean.getCommodity().get(0);
            if (ent == null) continue;
            String shopId = ent.getBusinessId();
            if (TextTimeUtils.isEmptyOrNull(shopId)) continue;

            // The prodShippingList parameter shadows the static field; get(shopIndex) throws if
            // the index is outside it.
            EbProdShippingListBean pb = (EbProdShippingListBean) prodShippingList.get(shopIndex); //查找shopIndex对应的快递信息
            if (shopId.equals(pb.shopId))
            {
                if (pb.shipping != null)
                {
                    for (int x = 0; x < pb.shipping.size(); x ++)
                    {
                        EbShippingBean b = pb.shipping.get(x);
                        if (b != null && b.shippingWay == 13)
                        {
                            return b.expressId;
                        }
                    }
                }
            }
        }

        return null;
    }

    //提取物流公司id
    public static String getSingleExpressId(EbAddressShippingBean data)
    {
        //只有一个商家时，取其第一种物流的expressId
        if (data == null) return null;

        // A result is given only when there is exactly one shop: the expressId of its first
        // shipping option. With zero or several shops it returns null.
        String expressId = null;

        List shippingList = data.shippingList; //EbProdShippingListBean
        if (shippingList != null && shippingList.size() == 1)
        {
            if (shippingList.get(0) != null
                    && ((EbProdShippingListBean)shippingList.get(0)).shipping != null
                    && ((EbProdShippingListBean)shippingList.get(0)).shipping.size() > 0)
            {
                if (((EbProdShippingListBean)shippingList.get(0)).shipping.get(0) != null)
                    expressId = ((EbProdShippingListBean)shippingList.get(0)).shipping.get(0).expressId;
            }
        }

        return expressId;
    }

    //查找第一张不可用的优惠券下标，没有则返回-1
    public static int findUnusableCouponIndex(List couponBeanList)
    {
        // Returns the first index whose coupon has invalid set or is used. Because getCouponList
        // moves such coupons to the end, this is where the unusable tail starts. Example: [ok, ok,
        // used, invalid] gives 2; null or all usable gives -1.
        if (couponBeanList == null) return -1;
        int i = 0;
        for (; i < couponBeanList.size(); i ++)
        {
            EbCouponBean cb = (EbCouponBean) couponBeanList.get(i);
            if (cb.getInvalid() == 0 && !cb.isUsed()) continue;

            return i;
        }

        return -1;
    }

    //获取某商家的配送方式缓存，缓存为空时根据prodShippingList初始化
    public static EbDeliveryTypeCacheBean getDeliveryTypeCache(int shopIndex) //获取item状态
    {
        // Returns the tab state for a shop index, building the cache from prodShippingList on
        // first use.
        Logger.logError("========getCache========1=====shopIndex=" + shopIndex);
        // When the cache is empty it is filled with one bean per prodShippingList entry, shopIndex
        // set to the entry position, tabNum 1 when the first option is pick-up and more options
        // follow, else 0. Example: [pick-up, express] gives 1, while [pick-up] alone gives 0.
        if (deliveryTypeCacheList == null || deliveryTypeCacheList.size() <= 0)
        {
            deliveryTypeCacheList = new ArrayList();
            int x = 0;
            for (int i = 0; i < prodShippingList.size(); i++)
            {
                EbDeliveryTypeCacheBean bb = new EbDeliveryTypeCacheBean(shopIndex, 0, 0, 0);
                x = 0;
                EbProdShippingListBean pb = prodShippingList.get(i);

                List<EbShippingBean> list = pb.shipping;
                if (list != null && list.size() > 0)
                {
                    if (list.get(0) != null && list.get(0).shippingWay == 13 && list.size() > 1) //首项为自取
                        x = 1;
                    else
                        x = 0;
                }
                // Overwrites the shopIndex passed to the constructor, so each bean carries its own
                // position.
                bb.setShopIndex(i);
                bb.setTabNum(x);

                Logger.logError("========getCache=====i="
                        + i + " getShopIndex=" + bb.getShopIndex() + " getTabNum = "
                        + bb.getTabNum());

                deliveryTypeCacheList.add(bb);
            }

            Logger.logError("========getCache======shopIndex=" + shopIndex
                    + " cacheList=" + deliveryTypeCacheList.toString());

            // Indexed by position, which matches shopIndex because the beans were built in order;
            // shopIndex must be below prodShippingList.size().
            return (EbDeliveryTypeCacheBean) deliveryTypeCacheList.get(shopIndex);
        }
        else
        {
            Logger.logError("========getCache======3=======shopIndex=" + shopIndex);
            // Otherwise the cache is searched by stored shopIndex. With no match, a default bean
            // is returned without being stored, so callers must save changes through
            // updateDeliveryTypeCache.
            for (int i = 0; i < deliveryTypeCacheList.size(); i++)
            {
                EbDeliveryTypeCacheBean bb = (EbDeliveryTypeCacheBean) deliveryTypeCacheList.get(i);
                Logger.logError("========getCache======4=======shopIndex=" + shopIndex);
                if (bb.getShopIndex() == shopIndex)
                {
                    Logger.logError("========getCache======5=======shopIndex=" + shopIndex);
                    return bb;
                }
            }

            Logger.logError("========getCache======6=======shopIndex=" + shopIndex);

            return new EbDeliveryTypeCacheBean(shopIndex, 0, 0, 0);
        }
    }


    //获取某商家被选中的优惠券id
    public static String getSelectedCouponId(String shopId)
    {
        // Reads the chosen bean from couponSelectedList, not the flags in couponPopList. It
        // returns "" when the shop is missing or has no bean; a null shopId throws.
        String couponId_next = "";
        if (couponSelectedList == null) return couponId_next;
        for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
        {
            EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
            if (!shopId.equals(cs.getShopid()))
                continue; //找不到

            if (cs.getBean() != null)
            {
                couponId_next = cs.getBean().getId();
            }
            break;
        }

        return couponId_next;
    }

    /**
     * Alias of getSelectedCouponId.
     */
    public static String getCouponId(String shopId)
    {
        return getSelectedCouponId(shopId);
    }

    /**
     * Alias of getSelectedCouponScope.
     */
    public static String getCouponScope(String shopId)
    {
        return getSelectedCouponScope(shopId);
    }

    //获取某商家被选中的优惠券使用范围
    public static String getSelectedCouponScope(String shopId)
    {
        // use_scope of the shop's chosen bean as a string such as "0"; "" when the shop is missing
        // or nothing is chosen.
        String scope = "";
        if (couponSelectedList == null) return scope;
        for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
        {
            EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
            if (!shopId.equals(cs.getShopid()))
                continue; //找不到

            if (cs.getBean() != null)
            {
                scope = "" + cs.getBean().getUse_scope();
            }

            break;
        }

        return scope;
    }

    //获取配送、自取类型名
    public static String getDeliveryTypeName(int shippingWay)
    {
        // Maps shippingWay to a display label: 1–3, 4–6 and 7–9 share labels in groups, 13 is
        // pick-up and 14 is in-store consumption. Every other value, 0 and 10–12 included, falls
        // back to the express label.
        String name = "";
        switch (shippingWay)
        {
            case 1:
            case 2:
            case 3:
                name = "平台极速达";
                break;
            case 4:
            case 5:
            case 6:
                name = "平台普通达";
                break;
            case 7:
            case 8:
            case 9:
                name = "商家配送";
                break;
            case 13: //自提
                name = "用户自提";
                break;
            case 14: //门店消费
                name = "到店消费";
                break;
            default:
                name = "快递";
                break;
        }

        return name;
    }

    //物流信息
    public static JSONArray buildShippingJson()
    {
        // Serializes shippingCacheList as [{"s": shopId, "e": expressId}], with blanks written as
        // ""; selfId is not included.
        if (shippingCacheList == null) return null;

        JSONArray jsonArray = new JSONArray();
        try
        {
            for (Iterator it = shippingCacheList.iterator(); it.hasNext(); )
            {
                EbShippingCacheBean bean = (EbShippingCacheBean) it.next();
                JSONObject obj = new JSONObject();
                obj.put("s", TextTimeUtils.isEmptyOrNull(bean.getShopId()) ? "" : bean.getShopId());
                obj.put("e", TextTimeUtils.isEmptyOrNull(bean.getExpressId()) ? "" : bean.getExpressId());
                jsonArray.put(obj);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return jsonArray;
    }



    //已使用的优惠券实抵金额总和
    public static double totalSelectedCouponMoney()
    {
        // Sums the actual_money of each shop's chosen bean and skips missing or blank values.
        // Example: 3.5 and 2 give 5.5. Plain double addition is used here rather than MoneyUtil.
        if (couponSelectedList == null) return 0;

        double ret = 0;
        for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
        {
            EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
            if (cs == null || cs.getBean() == null || TextTimeUtils.isEmptyOrNull(cs.getBean().getActual_money()))
                continue; //找不到
            ret += Double.parseDouble(cs.getBean().getActual_money());
        }

        return ret;
    }

    //找出某个商家的配送、自提可选列表
    public static EbShopDeliveryBean filterShopDelivery(EbShopDeliveryBean shopDelivery, String shopId)
    {
        // Returns a new bean with only the delivery options and pick-up points stamped with shopId
        // by updateShopDeliveryList; the input lists are not modified, and shopId must be
        // non-null.
        EbShopDeliveryBean ret = new EbShopDeliveryBean();

        List dList = shopDelivery.getDeliveryList();
        List pList = shopDelivery.getPickUpList();

        List dLList = new ArrayList();
        if (dList != null && dList.size() > 0)
        {
            for (int i=0; i < dList.size(); i ++)
            {
                EbShippingBean dBean = (EbShippingBean) dList.get(i);
                if (shopId.equals(dBean.getShopId()))
                dLList.add(dBean);
            }
        }

        List pLList = new ArrayList();
        if (pList != null && pList.size() > 0)
        {
            for (int i=0;i < pList.size(); i ++)
            {
                EbShippingBean.PickUpBean pBean = (EbShippingBean.PickUpBean) pList.get(i);

                if (shopId.equals(pBean.getShopId()))
                    pLList.add(pBean);
            }
        }

        ret.setShopId(shopId);
        ret.setDeliveryList(dLList);
        ret.setPickUpList(pLList);

        return ret;
    }

    //首个订单的首件商品类型是否不为0
    public static boolean hasSpecialCommodity(List list)
    {
        // True when the first order's first commodity has a non-zero commodityType; an empty list
        // throws on get(0), so callers pass a non-empty list.
        if (list != null && list.get(0) != null && ((EbSubmitOrderBean)list.get(0)).getCommodity() != null
                && ((EbSubmitOrderBean)list.get(0)).getCommodity().get(0) != null &&
                ((EbSubmitOrderBean)list.get(0)).getCommodity().get(0).getCommodityType() != 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Rebuilds couponPopList per shop in the order recommended, then valid, then invalid, so the
     * pre-selected coupon comes first, as getCouponList's leading-run scan expects. The list is
     * cleared even when the input is null.
     */
    public static void fillCouponPopList(EbAddressShippingBean shippingBean)
    {
        //初始化优惠券
        couponPopList.clear();
        if (shippingBean == null) return;

        List ebCouponDetailBeanList = shippingBean.coupon; //EbCouponDetailBean
        if (ebCouponDetailBeanList == null) return;

        for (int i = 0; i < ebCouponDetailBeanList.size(); i++)
        {
            EbCouponDetailBean ccBean = (EbCouponDetailBean) ebCouponDetailBeanList.get(i);
            //优惠券列表
            EbCouponListBean ccListBean = ccBean.getCoupon_list();
            if (ccListBean == null) continue;
            List ebCouponBeanList = new ArrayList(); //EbCouponBean

            //推荐优惠券
            if (ccListBean.getValid_best() != null && ccListBean.getValid_best().size() > 0)
            {
                EbCouponBean cb = ccListBean.getValid_best().get(0);
                // Marks the first recommended coupon selected; the object is shared with
                // valid_best, so getSelectedCoupon returns it.
                cb.setSelected(true); //设置推荐选中
                ccListBean.getValid_best().set(0, cb);

                ebCouponBeanList.addAll(ccListBean.getValid_best());
            }

            if (ccListBean.getValid() != null) ebCouponBeanList.addAll(ccListBean.getValid());
            if (ccListBean.getInvalid() != null) ebCouponBeanList.addAll(ccListBean.getInvalid());

            EbCouponPopListBean popListBean = new EbCouponPopListBean();
            popListBean.setShopid(ccBean.getShopid());
            popListBean.setList(ebCouponBeanList); //使用全部优惠券
            couponPopList.add(popListBean);
        }
    }

    /**
     * Replaces the whole pop list with one shop's coupons; a null or empty chosen list returns
     * before the clear and keeps the old content.
     */
    public static void setCouponPopList(String shopId, List chosenCouponList)
    {
        if (couponPopList == null)
        {
            couponPopList = new ArrayList();
        }

        if (chosenCouponList == null || chosenCouponList.size() == 0) return;

        couponPopList.clear();

        EbCouponPopListBean s = new EbCouponPopListBean();
        s.setList(chosenCouponList);
        s.setShopid(shopId);
        couponPopList.add(s);
    }


    //可使用优惠券张数
    //最优券选中, 面值
    public static void fillCouponSelectedList(List cbdblist)
    {
        // Rebuilds couponSelectedList with one entry per shop: the count is every valid_best
        // coupon plus each valid coupon that is not used and has actual_money > 0, and the chosen
        // bean is coupon_best.
        couponSelectedList.clear();
        if (cbdblist == null) return;

        for (Iterator it = cbdblist.iterator(); it.hasNext(); )
        {
            EbCouponDetailBean cbdBean = (EbCouponDetailBean) it.next();

            EbCouponSelectedBean cs = new EbCouponSelectedBean();

            EbCouponListBean listBean = cbdBean.getCoupon_list();
            if (listBean == null)
            {
                cs.setNumCoupons(0);
            }
            else
            {
                int couponNum = 0;
                if (listBean.getValid_best() != null)
                    couponNum = listBean.getValid_best().size();

                if (listBean.getValid() != null)
                {
                    for (int i=0;i < listBean.getValid().size();i++)
                    {
                        EbCouponBean bean_0 = listBean.getValid().get(i);
                        // Example: valid_best of size 1 and valid coupons with actual 3 unused, 0
                        // unused and 5 used give numCoupons 2. parseDouble throws on a non-numeric
                        // amount.
                        double money = Double.parseDouble(bean_0.getActual_money());
                        if (!bean_0.isUsed() && money > 0) couponNum += 1;
                    }
                }

                cs.setNumCoupons(couponNum);
            }
            cs.setShopid(cbdBean.getShopid());
            //可用优惠券
            cs.setBean(cbdBean.getCoupon_best()); //非空时，优惠券选中

            couponSelectedList.add(cs);
        }
    }

    //选中某商家的优惠券，并更新其它商家的同一张优惠券
    public static void selectCoupon(String shopId, EbCouponBean couponBean)
    {
        // Selects couponBean in shopId's list, deselects the rest, and then blocks or releases the
        // same coupon in other shops; nothing happens on null or blank input.
        if (couponBean == null || TextTimeUtils.isEmptyOrNull(shopId)
                || TextTimeUtils.isEmptyOrNull(couponBean.getId()) || couponPopList == null) return;

        List newPopList = new ArrayList();
        EbCouponBean newSelectedCoupon = null; //新选中的优惠券
        EbCouponBean oldSelectedCoupon = null; //被取消选中的优惠券
        for (int i = 0; i < couponPopList.size(); i++)
        {
            EbCouponPopListBean popListBean = (EbCouponPopListBean) couponPopList.get(i);
            // Entries with a blank shop id are left out of newPopList and so leave couponPopList.
            if (TextTimeUtils.isEmptyOrNull(popListBean.getShopid())) continue; //丢弃无商家id的项

            if (shopId.equals(popListBean.getShopid()))
            {
                List list = new ArrayList();
                for (Iterator it = popListBean.getList().iterator(); it.hasNext(); )
                {
                    EbCouponBean cb = (EbCouponBean) it.next();
                    boolean wasSelected = cb.isSelected();
                    boolean isSelected;
                    // A coupon matches only when both id and use_scope agree, since the same id
                    // can appear under different scopes.
                    if (couponBean.getId().equals(cb.getId()) && couponBean.getUse_scope() == cb.getUse_scope())
                    {
                        cb.setSelected(true);
                        isSelected = true;
                    }
                    else
                    {
                        cb.setSelected(false);
                        isSelected = false;
                    }

                    // Only use_scope 0 coupons whose selection changed are passed on. A newly
                    // selected coupon is blocked elsewhere only if its 0x80 bit is clear; the
                    // deselected one is released either way.
                    if (cb.getUse_scope() == 0 && wasSelected != isSelected)
                    {
                        if (wasSelected && !isSelected)
                            oldSelectedCoupon = cb;
                        if (!wasSelected && isSelected && (cb.getCtype() & 0x80) == 0)
                            newSelectedCoupon = cb;
                    }
                    list.add(cb);
                }
                popListBean.setList(list);
            }
            newPopList.add(popListBean);
        }

        // The list is replaced only if something was kept; if every entry had a blank id the old
        // list stays.
        if (newPopList.size() > 0)
        {
            couponPopList.clear();
            couponPopList.addAll(newPopList);
        }

        // Nothing changed for a coupon shared between shops, so other shops need no update.
        if (newSelectedCoupon == null && oldSelectedCoupon == null) return;

        // money_0 is the released coupon's face value, shared out below; it is 0 when a coupon was
        // only selected.
        double money_0; //被取消优惠券的面值
        if (oldSelectedCoupon == null)
            money_0 = 0;
        else
            money_0 = Double.parseDouble(oldSelectedCoupon.getMoney());

        for (int k = 0; k < couponPopList.size(); k ++)
        {
            EbCouponPopListBean popListBean = (EbCouponPopListBean) couponPopList.get(k);

            if (shopId.equals(popListBean.getShopid())) continue;

            List list = popListBean.getList();

            for (int j=0;j<list.size();j++)
            {
                EbCouponBean b_1 = (EbCouponBean) list.get(j);
                // Invalid coupons in other shops are never touched.
                if (b_1.getInvalid() > 0) continue;

                //新选中的券在其它商家不可再用
                if (newSelectedCoupon != null && b_1.getUse_scope() == newSelectedCoupon.getUse_scope()
                        && b_1.getId().equals(newSelectedCoupon.getId()))
                {
                    // In other shops the new choice becomes unusable: deselected, used, actual 0,
                    // the count down by one, and the chosen bean cleared if it was this coupon.
                    boolean wasSelected = b_1.isSelected();
                    b_1.setSelected(false);
                    b_1.setUsed(true);
                    b_1.setActual_money("0");
                    if (couponSelectedList != null && couponSelectedList.size() > 0)
                    {
                        for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
                        {
                            EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
                            if (cs.getShopid().equals(b_1.getShopid())) //找到项
                            {
                                if (wasSelected)
                                {
                                    cs.setBean(null);
                                }
                                cs.setNumCoupons(cs.getNumCoupons() - 1); //可用优惠券减１
                                break;
                            }
                        }
                    }
                }

                // The rest of the loop handles only the coupon that was deselected.
                if (oldSelectedCoupon == null || b_1.getUse_scope() != oldSelectedCoupon.getUse_scope()
                        || !b_1.getId().equals(oldSelectedCoupon.getId())) continue;

                //被取消的券在其它商家恢复可用
                if ((b_1.getCtype() & 0x80) == 0)
                {
                    // Without the 0x80 bit, the released coupon becomes usable again at its full
                    // price and the shop's count rises by one; the break ends this shop's scan.
                    b_1.setUsed(false);
                    b_1.setActual_money("" + b_1.getPrice());
                    if (couponSelectedList != null && couponSelectedList.size() > 0)
                    {
                        for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
                        {
                            EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
                            if (cs.getShopid().equals(b_1.getShopid())) //找到项
                            {
                                cs.setNumCoupons(cs.getNumCoupons() + 1); //可用优惠券加１
                                break;
                            }
                        }
                    }
                    break;
                }

                // With the 0x80 bit, money_0 is shared out in list order as in unselectCoupon.
                // Example: money_0 8 with prices 5 then 6 gives 5, then 3, and then 0 for any
                // later match.
                double money_1 = Double.parseDouble(b_1.getActual_money()); //优惠券实抵金额
                if (money_0 == 0)
                {
                    b_1.setActual_money("0");
                    boolean wasSelected = b_1.isSelected();
                    b_1.setSelected(false);
                    if (couponSelectedList != null && couponSelectedList.size() > 0)
                    {
                        for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
                        {
                            EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
                            if (cs.getShopid().equals(b_1.getShopid())) //找到项
                            {
                                if (wasSelected)
                                {
                                    cs.setBean(null);
                                }

                                if (money_1 > 0) //本张优惠券之前可用
                                    cs.setNumCoupons(cs.getNumCoupons() - 1); //可用优惠券减１
                                break;
                            }
                        }
                    }
                    // A coupon that got nothing skips the amount update below.
                    continue;
                }

                if (b_1.getPrice() < money_0)
                {
                    b_1.setActual_money("" + b_1.getPrice());
                    money_0 = MoneyUtil.subtract3(money_0, b_1.getPrice());
                }
                else
                {
                    b_1.setActual_money("" + money_0); //更新优惠券实抵金额
                    money_0 = 0;
                }

                if (couponSelectedList != null && couponSelectedList.size() > 0)
                {
                    for (Iterator it = couponSelectedList.iterator(); it.hasNext(); )
                    {
                        EbCouponSelectedBean cs = (EbCouponSelectedBean) it.next();
                        if (cs.getShopid().equals(b_1.getShopid())) //找到项,更新抵扣券面值
                        {
                            if (b_1.isSelected())
                            {
                                // Assumes a selected coupon has a non-null chosen bean in its
                                // shop's entry.
                                cs.getBean().setActual_money(b_1.getActual_money());
                            }

                            if (money_1 == 0) //原来不可用
                                cs.setNumCoupons(cs.getNumCoupons() + 1); //可用优惠券加１

                            break;
                        }
                    }
                }
            }
        }
    }

    //更新某商家的配送方式缓存
    public static void updateDeliveryTypeCache(EbDeliveryTypeCacheBean cache)
    {
        // Replaces the entry with the same shopIndex. An empty cache gets the bean added; a
        // non-empty cache without a match is left unchanged.
        if (cache == null) return;

        if (deliveryTypeCacheList == null)
            deliveryTypeCacheList = new ArrayList();

        if (deliveryTypeCacheList.size() == 0)
        {
            deliveryTypeCacheList.add(cache);
        }
        else
        {
            for (int i=0;i<deliveryTypeCacheList.size();i++)
            {
                EbDeliveryTypeCacheBean b = (EbDeliveryTypeCacheBean) deliveryTypeCacheList.get(i);
                if (b != null && b.getShopIndex() == cache.getShopIndex())
                {
                    deliveryTypeCacheList.set(i, cache);
                    break;
                }
            }
        }
    }

    //根据订单商家初始化deliveryTypeCacheList
    public static void buildDeliveryTypeCache(List ebSubmitOrderBeanList, List ebProdShippingListBeanList)
    {
        // Rebuilds the tab cache with one entry per order whose shop is in the shipping list,
        // using shopIndex = order position i; skipped orders leave gaps in the indexes.
        if (ebSubmitOrderBeanList == null ||
                ebProdShippingListBeanList == null) return;

        deliveryTypeCacheList.clear();
        for (int i = 0; i < ebSubmitOrderBeanList.size(); i ++)
        {
            EbSubmitOrderBean orderBean = (EbSubmitOrderBean) ebSubmitOrderBeanList.get(i);
            if (orderBean == null) continue;
            if (orderBean.getCommodity() == null) continue;
            if (orderBean.getCommodity().get(0) == null) continue;
            String shopId = orderBean.getCommodity().get(0).getBusinessId();
            if(TextTimeUtils.isEmptyOrNull(shopId)) continue;

            //根据shopId
            for (int j=0; j < ebProdShippingListBeanList.size(); j++)
            {
                EbProdShippingListBean pb = (EbProdShippingListBean) ebProdShippingListBeanList.get(j);
                if (shopId.equals(pb.shopId))
                {
                    // Tab 1 (pick-up) only when there are at least two options, the first is
                    // pick-up and at least one option is not. Example: [pick-up, express] gives 1,
                    // while [express, pick-up] and [pick-up, pick-up] give 0. A null shipping list
                    // moves on to the next matching entry.
                    int selected = 0;
                    //有自提有配送且首项为自提时，默认选中自提
                    if (pb.shipping == null) continue;
                    boolean hasPickup = false;
                    boolean hasDelivery = false;
                    if (pb.shipping.size() > 1)
                    {
                        for (int k = 0; k < pb.shipping.size(); k ++)
                        {
                            if (k == 0)
                            {
                                if (pb.shipping.get(0) != null && pb.shipping.get(0).shippingWay == 13)
                                    selected = 1;
                            }

                            // get(k) has no null check here, unlike index 0 above.
                            if (pb.shipping.get(k).shippingWay == 13)
                                hasPickup = true;
                            else
                                hasDelivery = true;
                        }
                    }

                    if (hasPickup && hasDelivery && selected == 1) selected = 1; else selected = 0;

                    EbDeliveryTypeCacheBean bbb = new EbDeliveryTypeCacheBean(i, selected, 0, 0);
                    deliveryTypeCacheList.add(bbb);
                    break;
                }
            }
        }
    }

    //根据选中的优惠券条目设置优惠券状态
    public static void setSelectedCouponBean(String shopId, EbCouponBean couponBean)
    {
        // Sets the chosen bean on the shop's first entry; null clears it. The flags in
        // couponPopList and the counts are not changed.
        if (TextTimeUtils.isEmptyOrNull(shopId)) return;
        if (couponSelectedList == null) return;
        for (int n = 0; n < couponSelectedList.size(); n ++)
        {
            EbCouponSelectedBean listBean = (EbCouponSelectedBean) couponSelectedList.get(n);
            if (shopId.equals(listBean.getShopid()))
            {
                listBean.setBean(couponBean);
                couponSelectedList.set(n, listBean);
                break;
            }
        }
    }

    public static List buildShippingFeeList(List ebSbmitOrderBeanList,
                                     List addshippingFeeList)
    {
        // Returns null for null or empty inputs; otherwise one fee bean per order whose shop has a
        // fee entry, in order-list order.
        if (ebSbmitOrderBeanList == null) return null;
        if (ebSbmitOrderBeanList.isEmpty()) return null;
        if (addshippingFeeList == null) return null;
        if (addshippingFeeList.isEmpty()) return null;

        List retList = new ArrayList(); //EbAddressShippingBean.ShippingFeeBean
        for (int i=0;i < ebSbmitOrderBeanList.size(); i ++)
        {
            EbSubmitOrderBean bean = (EbSubmitOrderBean) ebSbmitOrderBeanList.get(i);
            if (bean == null) continue;
            if (bean.getCommodity() == null) continue;

            if (bean.getCommodity().get(0) == null) continue;
            EbSubmitCommodityEntity entity = bean.getCommodity().get(0); //本项的商品信息

            String shopId = entity.getBusinessId();
            String shopName = entity.getBusinessName();

            if (TextTimeUtils.isEmptyOrNull(shopId)) continue;

            for (int j=0;j < addshippingFeeList.size(); j ++)
            {
                EbAddressShippingBean.ShippingFeeBean ship = (EbAddressShippingBean.ShippingFeeBean) addshippingFeeList.get(j);
                //构建与EbSubmitOrderBeanList shopId 对应的结果列表
                if (shopId.equals(ship.getShopId()))
                {
                    // Copies the order's shop name onto the first shipping role, which mutates the
                    // input fee bean.
                    if (ship.getShippingRole() != null && !ship.getShippingRole().isEmpty())
                        ship.getShippingRole().get(0).setShopName(shopName);

                    retList.add(ship);
                    break;
                }
            }
        }

        return retList;
    }

    //填充prodShippingList
    public static void fillProdShippingList(List ebSbmitOrderBeanList,
                                        EbAddressShippingBean shippingBean)
    {
        // Refills prodShippingList in order-list order, one entry per order whose shop is found,
        // so a shop repeated in two orders appears twice. Null input keeps the old content.
        if (ebSbmitOrderBeanList == null || shippingBean == null ||
                shippingBean.shippingList == null) return;

        prodShippingList.clear();
        for (int i=0;i < ebSbmitOrderBeanList.size();i ++)
        {
            EbSubmitOrderBean order = (EbSubmitOrderBean) ebSbmitOrderBeanList.get(i);
            if (order == null) continue;
            if (order.getCommodity() == null) continue;
            if (order.getCommodity().get(0) == null) continue;
            String shopId = order.getCommodity().get(0).getBusinessId();

            if (TextTimeUtils.isEmptyOrNull(shopId)) continue;

            //根据本次订单的shopId重组列表
            for (int k=0;k<shippingBean.shippingList.size();k ++)
            {
                EbProdShippingListBean shipBean = shippingBean.shippingList.get(k);
                if (shipBean == null) continue;
                if (shopId.equals(shipBean.shopId))
                {
                    CheckoutCache.prodShippingList.add(shipBean);
                    break;
                }
            }
        }
    }
}
