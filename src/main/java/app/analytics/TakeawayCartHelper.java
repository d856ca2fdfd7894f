/*
 * Static helpers that keep the local takeaway cart table (TakeawayShopcartDB) in line with product
 * data. Cart rows are built from a product detail, from shop-cart list items or from a reorder
 * list, then written with saveOrUpdate or delete. syncCartStock later reconciles the stored rows
 * with the latest server list. The discount routines decide how many units of a spec get the
 * special price, moving those units between rows so the rows with the biggest per-unit saving keep
 * them, and save each row they change. The attribute and label key builders shape both the stored
 * rows and the matching keys used during sync. Other helpers build request JSON, template index
 * lists, and delivery fees with the visibility of a fee hint view.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.order.OrderAgainBuyEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLabel;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLabelShop;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdShopcarItem;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.data.yellowpage.RelationOutShopBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.map.DeliveryFeeUtils;
import app.map2.RouteUtils;
import app.util.AppHelper;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.TakeAwayScheduleUtils;
import app.util.ToastHelper;
import app.util2.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.TextTimeUtils;

/**
 * 外卖购物车操作封装。
 * <p>
 * 集中管理与购物车数据库操作、商品/附加属性/标签处理、
 * 优惠计算、以及配送费计算等相关的业务逻辑。
 * </p>
 */
public abstract class TakeawayCartHelper {

    // ================================================================
    //  购物车数据库操作
    // ================================================================

    /**
     * 选择商品的最大优惠活动商品
     *
     * @param context      上下文
     * @param shopId       店铺ID
     * @param discount     当前商品优惠差价
     * @param platformid   平台ID
     */
    public static void chooseBestDiscount(Context context, String shopId, double discount, int platformid) {
        // Candidates come from every discount-attribute row stored for the shop, across all
        // products, not just the one being added.
        List<TakeAwayShopCartEntity750> shopCartListNew = TakeawayShopcartDB.getInstance(context).queryAllObjAttributeDiscount(shopId);
        List<TakeAwayShopCartEntity750> ls = new ArrayList<TakeAwayShopCartEntity750>();
        // Only rows on the caller's platform, with a discount ratio below 10 and stock left, can
        // take the special price.
        for (TakeAwayShopCartEntity750 shopCartEntity : shopCartListNew) {
            // 相同平台，且有折扣，且有库存
            if (platformid == shopCartEntity.getPlatformid() && shopCartEntity.getDiscount() < 10 && shopCartEntity.getStockNum() > 0 && shopCartEntity.getStockNum() > 0) {
                ls.add(shopCartEntity);
            }
        }

        // 如果优惠商品集合不为空
        if (!ls.isEmpty()) {
            // From here on the list holds at least one row, so Collections.max below cannot fail
            // on an empty collection.
            if (!ls.isEmpty()) {
                // 最大优惠商品
                TakeAwayShopCartEntity750 entity = Collections.max(ls, new Comparator<TakeAwayShopCartEntity750>() {
                    // Rows are ordered by per-unit saving, so max returns the row whose special
                    // price saves the most. Equal savings return 0, so any of the tied rows may be
                    // chosen.
                    public int compare(TakeAwayShopCartEntity750 obj, TakeAwayShopCartEntity750 anotherObj) {
                        // Saving is original price minus special price; for example, prodPrice
                        // "12" and dicountPrice 8 give 4. prodPrice is stored as a string and must
                        // parse as a double, or parseDouble throws.
                        double discount = NumberFormats.subtract3(Double.parseDouble(obj.getProdPrice()), obj.getDicountPrice());
                        double anotherdiscount = NumberFormats.subtract3(Double.parseDouble(anotherObj.getProdPrice()), anotherObj.getDicountPrice());
                        if (discount > anotherdiscount) {
                            return 1;
                        } else if (discount < anotherdiscount) {
                            return -1;
                        }
                        return 0;
                    }
                });

                // The best row takes a single discounted unit only when the caller's saving is at
                // least as large as that row's. For example, discount 5 against a best saving of 4
                // sets it; discount 3 leaves the cart unchanged.
                if (discount >= NumberFormats.subtract3(Double.parseDouble(entity.getProdPrice()), entity.getDicountPrice())) {
                    entity.setDiscountNum(1);
                    // 保存数据库
                    TakeawayShopcartDB.getInstance(context).saveOrUpdate(entity);
                    // The toast appears only when a row was actually updated, so the user is told
                    // only when the selection changed.
                    ToastHelper.showShort("已为您选择最大优惠的活动商品");
                }
            }
        }
    }

    /**
     * 将商品详情中商品及属性信息加入到购物车
     *
     * @param context        上下文
     * @param prodDetail     商品详情bean
     * @param shopcartcount  购物车数量
     * @param discountprice  商品优惠总价
     * @param f1             一级附属属性
     * @param f2             二级附属属性
     * @param discountnum    购物车内优惠商品数量
     * @param prodprice      商品原总价
     * @param exAttrJson     附加属性 json
     * @param exAttrKey      附加属性 key
     * @param exlabelKey     商品扩展标签key(拼接）&分隔
     * @param exlabelJson    商品扩展标签json
     */
    public static void addProdDetailToCart(Context context, TakeAwayProdDetailBean prodDetail, int shopcartcount, double discountprice, FindElviZoNodeEntity f1, FindElviZoNodeEntity f2, int discountnum, double prodprice, String exAttrJson, String exAttrKey, String exlabelKey, String exlabelJson) {
        // A null detail is ignored and nothing is written. A non-null detail must also carry
        // non-null getProdDetail() and getOutShop(), because both are dereferenced below.
        if (prodDetail != null) {
            TakeAwayShopCartEntity750 shopcartEntity = new TakeAwayShopCartEntity750();
            // A negative discount count is stored as 0, so the row never holds a negative number
            // of special-price units.
            if (discountnum < 0) {
                discountnum = 0;
            }
            // Category id and class both start from the product's T value; the class alone can be
            // overridden below.
            shopcartEntity.setProdCategoryId("" + prodDetail.getProdDetail().getT());
            // 快送分类ID需要提前处理
            if ("-1".equals("" + prodDetail.getProdDetail().getT()) && !TextTimeUtils.isEmptyOrNull(prodDetail.getProdDetail().getProdClass())) {
                shopcartEntity.setProdClass(prodDetail.getProdDetail().getProdClass());
            } else {
                shopcartEntity.setProdClass("" + prodDetail.getProdDetail().getT());
            }
            shopcartEntity.setO(prodDetail.getProdDetail().getO());
            shopcartEntity.setPbshow(prodDetail.getProdDetail().getPbshow());
            shopcartEntity.setProdId(prodDetail.getProdDetail().getI());
            shopcartEntity.setProdName(prodDetail.getProdDetail().getN());
            shopcartEntity.setPlatformid(prodDetail.getProdDetail().getPlatformid());
            shopcartEntity.setMoreFlag(prodDetail.getProdDetail().getMoreFlag());
            shopcartEntity.setMoreCount(prodDetail.getProdDetail().getMoreCount());
            shopcartEntity.setProdPic(prodDetail.getProdDetail().getP());
            // The shop id is taken from the detail's shop object rather than from a parameter, so
            // the row belongs to whichever shop the detail carries.
            shopcartEntity.setShopId("" + prodDetail.getOutShop().id);
            shopcartEntity.setShopCarCount(shopcartcount);
            // These product-level discount ratio and special price are defaults; a selected spec
            // below may replace them.
            shopcartEntity.setDiscount(prodDetail.getProdDetail().getDc());
            shopcartEntity.setDicountPrice(prodDetail.getProdDetail().getSc());
            // The second spec level is read only when the first level is present. With both
            // present, f2 decides the discount, because it is the more specific choice.
            if (f1 != null) {
                shopcartEntity.setPoneId(f1.getNodeParentId()); // 属性父节点Id
                shopcartEntity.setPoneName(f1.getNodeParentName()); // 属性父节点名称
                shopcartEntity.setAoneId(f1.getNodeId()); // 属性节点ID
                shopcartEntity.setAoneName(f1.getNodeName()); // 属性节点名称
                if (f2 != null) {
                    shopcartEntity.setPtwoId(f2.getNodeParentId()); // 属性父节点Id
                    shopcartEntity.setPtwoName(f2.getNodeParentName()); // 属性父节点名称
                    shopcartEntity.setAtwoId(f2.getNodeId()); // 属性节点ID
                    shopcartEntity.setAtwoName(f2.getNodeName()); // 属性节点名称
                    // 当前优惠比例
                    shopcartEntity.setDiscount(f2.getDiscount());
                    // 当前优惠价格
                    if (f2.getDiscountPrice() != 0 && prodDetail.getProdDetail().getMoreFlag() == TakeawayProductType.Discount.getSortOrder()) {
                        // The spec's own special price replaces the product default only for
                        // Discount-flagged products, and only when the spec gives a nonzero price.
                        shopcartEntity.setDicountPrice(f2.getDiscountPrice());
                    }
                    // A spec counts as discounted when its ratio is above -1 and its special price
                    // is positive. Then the row keeps both totals from the caller plus the
                    // special-price stock Ln. Otherwise the caller's discountprice becomes the
                    // plain price.
                    if (f2.getDiscount() > -1 && f2.getDiscountPrice() > 0 ) {
                        // prodprice and discountprice are totals computed by the caller, so the
                        // row stores them as given and does no arithmetic here.
                        shopcartEntity.setProdPrice(prodprice + ""); // 商品原总价
                        shopcartEntity.setDicountPrice(discountprice); // 优惠总价
                        shopcartEntity.setDiscountNumProd(prodDetail.getProdDetail().getLn());// 商品特价库存
                    } else {
                        shopcartEntity.setProdPrice(discountprice + ""); // 商品原总价
                        // A VipPrice product whose chosen spec has no special price is stored with
                        // the General flag, so the row is priced as an ordinary item.
                        if(prodDetail.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()){
                            shopcartEntity.setMoreFlag(TakeawayProductType.General.getSortOrder());
                        }
                    }
                } else {
                    // 当前优惠比例
                    shopcartEntity.setDiscount(f1.getDiscount());
                    // 当前优惠价格
                    if (f1.getDiscountPrice() != 0 && prodDetail.getProdDetail().getMoreFlag() == TakeawayProductType.Discount.getSortOrder()) {
                        shopcartEntity.setDicountPrice(f1.getDiscountPrice());
                    }
                    // Same rule as the two-level branch, applied to the only selected spec level
                    // f1.
                    if (f1.getDiscount() > -1 && f1.getDiscountPrice() > 0 ) {
                        shopcartEntity.setProdPrice(prodprice + ""); // 商品原总价
                        shopcartEntity.setDicountPrice(discountprice); // 优惠总价
                        shopcartEntity.setDiscountNumProd(prodDetail.getProdDetail().getLn()); // 商品特价库存
                    } else {
                        shopcartEntity.setProdPrice(discountprice + ""); // 商品原总价
                        if(prodDetail.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()){
                            shopcartEntity.setMoreFlag(TakeawayProductType.General.getSortOrder());
                        }
                    }
                }
            } else {
                // Without any spec, products with a flag other than General keep both the original
                // and the discounted total. General products store the caller's discountprice as
                // their only price.
                if (prodDetail.getProdDetail().getMoreFlag() != TakeawayProductType.General.getSortOrder()) {
                    shopcartEntity.setProdPrice(prodprice + ""); // 商品原总价
                    shopcartEntity.setDicountPrice(discountprice); // 优惠总价
                } else {
                    shopcartEntity.setProdPrice(discountprice + "");
                }
            }
            // These fields copy the detail as they are, whichever pricing branch ran above.
            shopcartEntity.setMealfee(prodDetail.getProdDetail().getMealfee());
            shopcartEntity.setDiscountNum(discountnum); // 商品优惠
            // StockNum holds the product's K value; the discount routines test it as "stock > 0".
            shopcartEntity.setStockNum(prodDetail.getProdDetail().getK());
            shopcartEntity.setTmust(prodDetail.getProdDetail().getTmust());
            // exAttrJson is stored even when null, unlike the key and label fields below, which
            // are set only when a value is given.
            shopcartEntity.setAdditionalJson(exAttrJson);
            shopcartEntity.setIsonly(prodDetail.getProdDetail().getIsonly());
            shopcartEntity.setK1(prodDetail.getProdDetail().getK1());
            // 商品扩展属性值
            if (null != exAttrKey) {
                // A null key leaves the entity's default attribute key unchanged.
                shopcartEntity.setAdditionalAttrKey(exAttrKey);
            }

            // 商品扩展标签key
            if (!TextTimeUtils.isEmptyOrNull(exlabelKey)) {
                // Label key and label JSON are set only when non-empty, so an empty selection
                // leaves the defaults in place.
                shopcartEntity.setTakeAwayLabelKey(exlabelKey);
            }

            // 商品扩展标签Json
            if (!TextTimeUtils.isEmptyOrNull(exlabelJson)) {
                shopcartEntity.setTakeAwayLabelJson(exlabelJson);
            }

            // 如果新加入到购物车商品数量小于等于0，则删除
            if (shopcartEntity.getShopCarCount() <= 0) {
                // A count of zero or below, for example after the last unit is removed, deletes
                // the matching row instead of storing a zero-quantity item.
                TakeawayShopcartDB.getInstance(context).delete(shopcartEntity);
            }
            // 不然则插入或更新
            else {
                // saveOrUpdate lets the same call both create a new line and overwrite an existing
                // one.
                TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopcartEntity);
            }
        }
    }

    /**
     * 将指定商品加入购物车
     *
     * @param context   上下文
     * @param shopId    店铺Id
     * @param ls        Shopcart接口返回的商品集合
     * @param shopProId 商品ID
     * @param num       数量标记
     */
    public static void addShopcarItemToCart(Context context, String shopId, List<TakeAwayProdShopcarItem> ls, String shopProId, int num) {
        // 商品Id为空且数量标记为1时，不添加到购物车
        if (!(TextTimeUtils.isEmptyOrNull(shopProId)) || !(num == 1)) {
            // 遍历所有商铺商品
            for (TakeAwayProdShopcarItem shopcartitem : ls) {
                // Entry happens unless the id is empty and num equals 1. Every list item whose id
                // equals shopProId gets its own row. getId() must be non-null, and a null
                // shopProId matches nothing.
                if (shopcartitem.getId().equals(shopProId)) {
                    // 生成购物车实体
                    TakeAwayShopCartEntity750 shopcartEntity = new TakeAwayShopCartEntity750();
                    // The row copies the server item's status, name, platform, promo flag and
                    // price. The price may be raised below by the attribute surcharges.
                    shopcartEntity.setProdId(shopProId);
                    shopcartEntity.setO(shopcartitem.getStatus());
                    shopcartEntity.setPbshow(shopcartitem.getPbshow());
                    shopcartEntity.setProdName(shopcartitem.getName());
                    shopcartEntity.setPlatformid(shopcartitem.getPlatformid());
                    shopcartEntity.setMoreFlag(shopcartitem.getMoreFlag());
                    shopcartEntity.setMoreCount(shopcartitem.getMoreCount());
                    shopcartEntity.setProdPic(shopcartitem.getPic());
                    shopcartEntity.setProdPrice(shopcartitem.getPrice() + "");
                    shopcartEntity.setMealfee(shopcartitem.getMealfee());
                    shopcartEntity.setShopId(shopId);
                    shopcartEntity.setProdCategoryId(shopcartitem.getType());
                    // Category id and class both use the item's type, unlike addProdDetailToCart,
                    // which treats T -1 specially.
                    shopcartEntity.setProdClass(shopcartitem.getType());
                    shopcartEntity.setDiscount(shopcartitem.getDiscount());
                    shopcartEntity.setDicountPrice(shopcartitem.getDicountPrice());
                    // 处理商品属性
                    StringBuilder builder = TakeawayCartHelper.joinAttrIds(shopcartitem.getExtendAttr());
                    // joinAttrIds sorts the item's attribute list in place and gives ids such as
                    // "3&7", or "&" when there are none. This matches the attribute key that
                    // createCartEntity writes.
                    String attributeKey = builder.toString();
                    // 处理商品标签
                    StringBuilder labelbuilder = TakeawayCartHelper.joinShopLabelIds(shopcartitem.getExlabel());
                    String takeAwayLabelKey = labelbuilder.toString();
                    // The label JSON is null when the item has no labels; it is then passed to
                    // calcDiscountNum as null.
                    String takeAwayLabelJson = TakeawayCartHelper.labelsToJsonString(shopcartitem.getExlabel());
                    // When a special price applies, calcDiscountNum works out how many of this one
                    // unit (cellcount 1) get the special price. It may take discounted units from
                    // cheaper rows and save those rows.
                    if (TakeawayCartHelper.isDiscountApplicable(shopcartitem)) {
                        shopcartEntity.setDiscountNum(TakeawayCartHelper.calcDiscountNum(context, shopcartitem, shopId, attributeKey,1,takeAwayLabelKey,takeAwayLabelJson));
                        // DiscountNumProd keeps the server's per-product special limit, and later
                        // checks compare cart totals against it.
                        shopcartEntity.setDiscountNumProd(shopcartitem.getDiscountNum());
                    } else {
                        // When no special price applies, the server's discountNum is stored as it
                        // is, including -1.
                        shopcartEntity.setDiscountNum(shopcartitem.getDiscountNum());
                    }
                    shopcartEntity.setStockNum(shopcartitem.getK());
                    shopcartEntity.setTmust(shopcartitem.getTmust());
                    // Each spec level is copied only when the server sends it, so missing levels
                    // keep the entity defaults.
                    if (shopcartitem.getP1() != null) {
                        shopcartEntity.setPoneId(shopcartitem.getP1().getId());
                        shopcartEntity.setPoneName(shopcartitem.getP1().getName());
                    }
                    if (shopcartitem.getA1() != null) {
                        shopcartEntity.setAoneId(shopcartitem.getA1().getId());
                        shopcartEntity.setAoneName(shopcartitem.getA1().getName());
                    }
                    if (shopcartitem.getP2() != null) {
                        shopcartEntity.setPtwoId(shopcartitem.getP2().getId());
                        shopcartEntity.setPtwoName(shopcartitem.getP2().getName());
                    }
                    if (shopcartitem.getA2() != null) {
                        shopcartEntity.setAtwoId(shopcartitem.getA2().getId());
                        shopcartEntity.setAtwoName(shopcartitem.getA2().getName());
                    }
                    // The attribute key is stored even when it is only "&", so the row matches
                    // lookups for "no attributes selected".
                    shopcartEntity.setAdditionalAttrKey(attributeKey);
                    // 商品价格计入附加属性价格
                    if (shopcartitem.getExtendAttr() != null && shopcartitem.getExtendAttr().size() > 0) {
                        // Each selected attribute's surcharge m is added to the unit price; for
                        // example, 15 with m values 2 and 1.5 gives 18.5.
                        shopcartEntity.setProdPrice(TakeawayCartHelper.applyAttrRate(shopcartitem.getExtendAttr(), shopcartitem.getPrice()) + "");
                        // The special price gets the same surcharges, but only when there is a
                        // special price, so 0 stays 0.
                        if (shopcartitem.getDicountPrice() > 0) {
                            shopcartEntity.setDicountPrice(TakeawayCartHelper.applyAttrRate(shopcartitem.getExtendAttr(), shopcartitem.getDicountPrice()));
                        }
                        // The attribute JSON is written only when attributes exist;
                        // buildCartJsonArray reads it back to send "exattr".
                        shopcartEntity.setAdditionalJson(TakeawayCartHelper.attributesToJson(shopcartitem.getExtendAttr()));
                    }

                    // 商品扩展标签key
                    shopcartEntity.setTakeAwayLabelKey(takeAwayLabelKey);

                    // 商品扩展标签Json
                    if (shopcartitem.getExlabel() != null && shopcartitem.getExlabel().size() > 0) {
                        // The label JSON is stored only for a non-empty label list, while the
                        // label key is stored unconditionally above.
                        shopcartEntity.setTakeAwayLabelJson(takeAwayLabelJson);
                    }

                    // 商品最小加购数量
                    shopcartEntity.setShopCarCount(1);
                    // Adding from the list always stores a count of 1, which is the minimum add
                    // quantity.
                    TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopcartEntity);

                }
            }
        }
    }

    // ================================================================
    //  商品/标签/属性等解析辅助
    // ================================================================

    /**
     * 构建商品索引列表
     *
     * @param ls     模板列表
     */
    public static List<ProductIndexEntity> buildProductIndexList(List<PublicTplsEntity> ls) {
        // The returned list is never null; null or empty input gives an empty list.
        List<ProductIndexEntity> ls_index = new ArrayList<ProductIndexEntity>();
        if (ls != null && ls.size() > 0) {
            for (int i = 0; i < ls.size(); i++) {
                if (ls.get(i) != null) {
                    // Templates whose tpl code has no ProductModeType are left out of the index.
                    if (ProductModeType.fromCode(ls.get(i).getTpl()) != null) {
                        ProductIndexEntity index = new ProductIndexEntity();
                        index.setModeType(ls.get(i).getType());
                        // Codes 2, 3 and 4 with type 0 become 201, 301 and 401. For example, tpl 3
                        // with type 0 gives 301, while tpl 3 with type 1 stays 3.
                        if (ls.get(i).getTpl() == 2) {
                            if (ls.get(i).getType() == 0) {
                                index.setIndex_type(201);
                            } else {
                                index.setIndex_type(ls.get(i).getTpl());
                            }
                        } else if (ls.get(i).getTpl() == 3) {
                            if (ls.get(i).getType() == 0) {
                                index.setIndex_type(301);
                            } else {
                                index.setIndex_type(ls.get(i).getTpl());
                            }
                        } else if (ls.get(i).getTpl() == 4) {
                            if (ls.get(i).getType() == 0) {
                                index.setIndex_type(401);
                            } else {
                                index.setIndex_type(ls.get(i).getTpl());
                            }
                        } else {
                            // Any other known template code is used directly as the index type.
                            index.setIndex_type(ls.get(i).getTpl());
                        }
                        // The template entity itself is the payload that the index item carries.
                        index.setDataObject(ls.get(i));
                        ls_index.add(index);
                    }
                }
            }
        }
        return ls_index;
    }

    /**
     * 构建商品索引列表（含组合后的列表数据）
     *
     * @param ls     宫格索引列表
     * @param ls_all 组合后的宫格列表数据
     */
    public static List<ProductIndexEntity> buildProductIndexListWithData(List<PublicTplsEntity> ls, List ls_all) {
        // Same mapping as buildProductIndexList, plus two special cases: code 33 takes the
        // combined data list and code 9 takes its style type.
        List<ProductIndexEntity> ls_index = new ArrayList<ProductIndexEntity>();
        if (ls != null && ls.size() > 0) {
            for (int i = 0; i < ls.size(); i++) {
                if (ls.get(i) != null) {
                    if (ProductModeType.fromCode(ls.get(i).getTpl()) != null) {
                        ProductIndexEntity index = new ProductIndexEntity();
                        index.setModeType(ls.get(i).getType());
                        if (ls.get(i).getTpl() == 2) {
                            if (ls.get(i).getType() == 0) {
                                index.setIndex_type(201);
                            } else {
                                index.setIndex_type(ls.get(i).getTpl());
                            }
                        } else if (ls.get(i).getTpl() == 3) {
                            if (ls.get(i).getType() == 0) {
                                index.setIndex_type(301);
                            } else {
                                index.setIndex_type(ls.get(i).getTpl());
                            }
                        } else if (ls.get(i).getTpl() == 4) {
                            if (ls.get(i).getType() == 0) {
                                index.setIndex_type(401);
                            } else {
                                index.setIndex_type(ls.get(i).getTpl());
                            }
                        } else {
                            index.setIndex_type(ls.get(i).getTpl());
                        }
                        // For code 33 the payload is the shared combined list, along with the
                        // template's jump URL and name. If ls_all is null, the item is still added
                        // but with none of these set.
                        if (ls.get(i).getTpl() == 33) {
                            if (ls_all != null) {
                                index.setDataObject(ls_all);
                                index.setJump_url(ls.get(i).getJump_url());
                                index.setName(ls.get(i).getName());
                            }
                        } else {
                            index.setDataObject(ls.get(i));
                        }
                        // Only code 9 carries a style type; for other codes it is left unset.
                        if (ls.get(i).getTpl() == 9) {
                            index.setStyle_type(ls.get(i).getStyle_type());
                        }
                        ls_index.add(index);
                    }
                }
            }
        }
        // Order follows the input template list, so the index positions match the template order.
        return ls_index;
    }

    // ================================================================
    //  购物车库存同步
    // ================================================================

    /**
     * 根据接口返回商品库存k1，同步至DB数据库
     *
     * @param context   上下文
     * @param shopId    店铺ID
     * @param ls        Shopcart接口最新商品列表
     * @param k1flag    是否需要同步
     * @return 更新后的k1flag
     */
    public static boolean syncCartStock(Context context, String shopId, List<TakeAwayProdShopcarItem> ls, boolean k1flag) {
        // Syncing runs only when k1flag is true, and the flag is returned as false. A caller that
        // stores the result therefore syncs once per set of server data. A false flag is returned
        // unchanged.
        if (k1flag) {
            k1flag = false;
            // 商品列表不为空时同步，否则清空购物车
            if (ls != null && !ls.isEmpty()) {
                // 查询数据库
                List<TakeAwayShopCartEntity750> listShopcart = TakeawayShopcartDB.getInstance(context).queryAll(shopId);
                // Every stored row of the shop takes the latest k1 of the server item with the
                // same product id; several spec rows of one product all get the same k1.
                if (listShopcart != null && listShopcart.size() > 0) {
                    // 更新K1(购物车商品库存),为0为售罄
                    for (TakeAwayProdShopcarItem shopcartitem : ls) {
                        for (TakeAwayShopCartEntity750 shopcartEntity : listShopcart) {
                            if (shopcartitem.getId().equals(shopcartEntity.getProdId())) {
                                shopcartEntity.setK1(shopcartitem.getK1());
                                TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopcartEntity);
                            }
                        }
                    }
                }
                // 按商品累计已占用库存，库存不足的调整数量或删除
                HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
                // The map holds the units already granted per product across earlier rows. Each
                // row may keep at most k1 minus that total. For example, with k1 5 and rows of 3
                // and 4, the first keeps 3 and the second is cut to 2. A third row would then be
                // deleted.
                for (int i = 0; i < listShopcart.size(); i++) {
                    int shopcarcount = 0;
                    // The first row of a product starts its running total at 0.
                    if (hashMap.containsKey(listShopcart.get(i).getProdId())) {
                        shopcarcount = hashMap.get(listShopcart.get(i).getProdId());
                    } else {
                        hashMap.put(listShopcart.get(i).getProdId(), 0);
                    }
                    // k1 is read from the row as updated in the pass above.
                    int k1 = listShopcart.get(i).getK1();
                    // Rows with a negative k1 skip the stock check, and their counts are not added
                    // to the product total.
                    if (k1 >= 0) {
                        k1 = k1 - shopcarcount;
                        // 如果库存充足
                        if (k1 >= listShopcart.get(i).getShopCarCount()) {
                            // When stock covers the row, k1 is set to the row's own count, so the
                            // total only grows by what the row actually holds.
                            k1 = listShopcart.get(i).getShopCarCount();
                        }
                        // 库存不足 则 更改购物车中商品数目，如果库存为0则删除购物车中商品
                        else {
                            // 如果库存大于0,则更改购物车中商品数目为库存数目
                            if (k1 > 0) {
                                // Partial stock lowers the row's count to what is left, and the
                                // change is saved right away.
                                listShopcart.get(i).setShopCarCount(k1);
                                TakeawayShopcartDB.getInstance(context).saveOrUpdate(listShopcart.get(i));
                            }
                            // 如果库存为0，则删除购物车中该商品
                            else {
                                // With no stock left the row is deleted. Setting k1 to 0 keeps the
                                // running total from going down for later rows.
                                TakeawayShopcartDB.getInstance(context).delete(listShopcart.get(i));
                                k1 = 0;
                            }
                        }
                        // The total carries forward to the next row of the same product in query
                        // order, so earlier rows take stock first.
                        shopcarcount = shopcarcount + k1;
                        hashMap.put(listShopcart.get(i).getProdId(), shopcarcount);
                    }
                }
                // 判断新的购物车数据列表中是否存在已下架商品，如果存在则删除
                List<TakeAwayShopCartEntity750> shopCartList = TakeawayShopcartDB.getInstance(context).queryAll(shopId);
                // Rows are read again after the stock pass so that deleted or shortened rows are
                // seen. Each server item is keyed as prodId_p1_a1_p2_a2_attrKey, plus _labelJson
                // when labels exist, with "&&" for a missing part. For example, id 10 with p1 2,
                // a1 5 and nothing else gives "10_2_5_&&_&&_&".
                Map<String, TakeAwayProdShopcarItem> map = new HashMap<String, TakeAwayProdShopcarItem>();
                // 商品、规格一级、规格二级、附属属性
                for (int i = 0; i < ls.size(); i++) {
                    // 键格式: prodId_p1_a1_p2_a2_附加属性[_标签json]，空值以&&代替
                    StringBuffer sb = new StringBuffer();
                    // An empty id becomes "&&" rather than an empty segment, so the underscore
                    // count never changes.
                    if (!TextTimeUtils.isEmptyOrNull(ls.get(i).getId())) {
                        sb.append(ls.get(i).getId());
                    } else {
                        sb.append("&&");
                    }
                    sb.append("_");
                    if (ls.get(i).getP1() != null && !TextTimeUtils.isEmptyOrNull(ls.get(i).getP1().getId())) {
                        sb.append(ls.get(i).getP1().getId());
                    } else {
                        sb.append("&&");
                    }
                    sb.append("_");
                    if (ls.get(i).getA1() != null && !TextTimeUtils.isEmptyOrNull(ls.get(i).getA1().getId())) {
                        sb.append(ls.get(i).getA1().getId());
                    } else {
                        sb.append("&&");
                    }
                    sb.append("_");
                    if (ls.get(i).getP2() != null && !TextTimeUtils.isEmptyOrNull(ls.get(i).getP2().getId())) {
                        sb.append(ls.get(i).getP2().getId());
                    } else {
                        sb.append("&&");
                    }
                    sb.append("_");
                    if (ls.get(i).getA2() != null && !TextTimeUtils.isEmptyOrNull(ls.get(i).getA2().getId())) {
                        sb.append(ls.get(i).getA2().getId());
                    } else {
                        sb.append("&&");
                    }
                    // 处理商品属性
                    List<TakeAwayAdditionalAttributes> listextendattr = ls.get(i).getExtendAttr();
                    sb.append("_");
                    // joinAttrIds never returns an empty string, so the attribute segment is
                    // always present; with no attributes it is "&".
                    sb.append(TakeawayCartHelper.joinAttrIds(listextendattr));
                    // The label segment is appended only when labels exist, which matches the
                    // stored-row key below, where it is added only for non-empty label JSON.
                    if (ls.get(i).getExlabel() != null && ls.get(i).getExlabel().size() > 0) {
                        sb.append("_");
                        sb.append(TakeawayCartHelper.labelsToJsonString(ls.get(i).getExlabel()));
                    }
                    // When two server items build the same key, the later one replaces the earlier
                    // one.
                    map.put(sb.toString(), ls.get(i));
                }
                // The stored-row key is built in the same layout so it can be matched against the
                // server keys.
                if (shopCartList != null && !shopCartList.isEmpty()) {
                    // 按相同键匹配购物车商品
                    for (int m = 0; m < shopCartList.size(); m++) {
                        // Stored spec ids map to the same five segments as the server key, using
                        // "&&" for an empty or null id.
                        StringBuffer stbf = new StringBuffer();
                        if (!TextTimeUtils.isEmptyOrNull(shopCartList.get(m).getProdId())) {
                            stbf.append(shopCartList.get(m).getProdId());
                        } else {
                            stbf.append("&&");
                        }
                        stbf.append("_");
                        if (!TextTimeUtils.isEmptyOrNull(shopCartList.get(m).getPoneId())) {
                            stbf.append(shopCartList.get(m).getPoneId());
                        } else {
                            stbf.append("&&");
                        }
                        stbf.append("_");
                        if (!TextTimeUtils.isEmptyOrNull(shopCartList.get(m).getAoneId())) {
                            stbf.append(shopCartList.get(m).getAoneId());
                        } else {
                            stbf.append("&&");
                        }
                        stbf.append("_");
                        if (!TextTimeUtils.isEmptyOrNull(shopCartList.get(m).getPtwoId())) {
                            stbf.append(shopCartList.get(m).getPtwoId());
                        } else {
                            stbf.append("&&");
                        }
                        stbf.append("_");
                        if (!TextTimeUtils.isEmptyOrNull(shopCartList.get(m).getAtwoId())) {
                            stbf.append(shopCartList.get(m).getAtwoId());
                        } else {
                            stbf.append("&&");
                        }
                        // The attribute segment is added only when the stored key is non-empty.
                        // Rows saved with "&" therefore line up with server items that have no
                        // attributes.
                        if (!TextTimeUtils.isEmptyOrNull(shopCartList.get(m).getAdditionalAttrKey())) {
                            stbf.append("_");
                            stbf.append(shopCartList.get(m).getAdditionalAttrKey());
                        }
                        // The stored label JSON must be the exact string that labelsToJsonString
                        // would produce for the server labels, or the row will not match.
                        if (!TextTimeUtils.isEmptyOrNull(shopCartList.get(m).getTakeAwayLabelJson())) {
                            stbf.append("_");
                            stbf.append(shopCartList.get(m).getTakeAwayLabelJson());
                        }
                        // A row that matches is refreshed from the server item; a row with no
                        // match is deleted further below.
                        if (map.containsKey(stbf.toString())) {
                            TakeAwayProdShopcarItem shopcartitem = map.get(stbf.toString());
                            // 覆盖购物车中商品名字
                            shopCartList.get(m).setProdName(shopcartitem.getName());
                            // 覆盖购物车中商品图片
                            shopCartList.get(m).setProdPic(shopcartitem.getPic());
                            // Name, picture, category, platform, flags, price and status all take
                            // the server values, so a stale row shows current data.
                            shopCartList.get(m).setProdCategoryId(shopcartitem.getType());
                            shopCartList.get(m).setPlatformid(shopcartitem.getPlatformid());
                            shopCartList.get(m).setMoreFlag(shopcartitem.getMoreFlag());
                            shopCartList.get(m).setMoreCount(shopcartitem.getMoreCount());
                            shopCartList.get(m).setPbshow(shopcartitem.getPbshow());
                            shopCartList.get(m).setProdClass(shopcartitem.getType());
                            // The base price is set first and then raised below when attribute
                            // surcharges apply.
                            shopCartList.get(m).setProdPrice(String.valueOf(shopcartitem.getPrice()));
                            shopCartList.get(m).setO(shopcartitem.getStatus());
                            // The attribute key is rebuilt from the server's attribute list; the
                            // call also sorts that list in place.
                            StringBuilder builder = TakeawayCartHelper.joinAttrIds(shopcartitem.getExtendAttr());
                            String attributeKey = builder.toString();
                            // For special-price items, the stored discount count is capped by the
                            // server's current limit: stored 3 with server 2 gives 2. A stored -1
                            // is replaced by the server value.
                            if (TakeawayCartHelper.isDiscountApplicable(shopcartitem)) {
                                if (shopCartList.get(m).getDiscountNum() != -1) {
                                    shopCartList.get(m).setDiscountNum(Math.min(shopCartList.get(m).getDiscountNum(), shopcartitem.getDiscountNum()));
                                } else {
                                    shopCartList.get(m).setDiscountNum(shopcartitem.getDiscountNum());
                                }
                                // The per-product limit is refreshed, so later add-to-cart checks
                                // use the current server figure.
                                shopCartList.get(m).setDiscountNumProd(shopcartitem.getDiscountNum());
                            } else {
                                // Without an applicable special, the server's discountNum replaces
                                // the stored value directly.
                                shopCartList.get(m).setDiscountNum(shopcartitem.getDiscountNum());
                            }
                            // 覆盖购物车中优惠比例
                            shopCartList.get(m).setDiscount(shopcartitem.getDiscount());
                            // 覆盖购物中优惠价格
                            shopCartList.get(m).setDicountPrice(shopcartitem.getDicountPrice());
                            // 覆盖购物车中商品库存
                            shopCartList.get(m).setStockNum(shopcartitem.getK());
                            shopCartList.get(m).setTmust(shopcartitem.getTmust());
                            // 覆盖购物车中商品规格对应一级属性的名称和二级属性的名称
                            if (shopcartitem.getP1() != null) {
                                shopCartList.get(m).setPoneName(shopcartitem.getP1().getName());
                            }
                            if (shopcartitem.getA1() != null) {
                                shopCartList.get(m).setAoneName(shopcartitem.getA1().getName());
                            }
                            if (shopcartitem.getP2() != null) {
                                shopCartList.get(m).setPtwoName(shopcartitem.getP2().getName());
                            }
                            if (shopcartitem.getA2() != null) {
                                shopCartList.get(m).setAtwoName(shopcartitem.getA2().getName());
                            }

                            // The key is overwritten with the rebuilt, sorted form so it is
                            // consistent for later lookups.
                            shopCartList.get(m).setAdditionalAttrKey(attributeKey);

                            // 商品价格计入附加属性价格
                            if (shopcartitem.getExtendAttr() != null && shopcartitem.getExtendAttr().size() > 0) {
                                // Price and special price receive attribute surcharges the same
                                // way as when the row was first added.
                                shopCartList.get(m).setProdPrice(TakeawayCartHelper.applyAttrRate(shopcartitem.getExtendAttr(), shopcartitem.getPrice()) + "");
                                if (shopcartitem.getDicountPrice() > 0) {
                                    shopCartList.get(m).setDicountPrice(TakeawayCartHelper.applyAttrRate(shopcartitem.getExtendAttr(), shopcartitem.getDicountPrice()));
                                }
                                // 商品扩充属性json
                                shopCartList.get(m).setAdditionalJson(TakeawayCartHelper.attributesToJson(shopcartitem.getExtendAttr()));
                            }
                            // 处理商品标签
                            StringBuilder builderlabel = TakeawayCartHelper.joinShopLabelIds(shopcartitem.getExlabel());
                            String takeAwayLabelKey = builderlabel.toString();
                            // 商品扩展标签key
                            shopCartList.get(m).setTakeAwayLabelKey(takeAwayLabelKey);
                            // 商品扩展标签Json
                            if (shopcartitem.getExlabel() != null && shopcartitem.getExlabel().size() > 0) {
                                // The label JSON is rewritten only when labels exist, so a row
                                // whose labels disappeared keeps its old JSON.
                                shopCartList.get(m).setTakeAwayLabelJson(TakeawayCartHelper.labelsToJsonString(shopcartitem.getExlabel()));
                            }
                            // 如果要求的最少购买数量大于购物车中的商品数量则删除
                            if (shopCartList.get(m).getMoreCount() > 1 && shopCartList.get(m).getMoreCount() > shopCartList.get(m).getShopCarCount()) {
                                // A row below the minimum purchase quantity is removed. For
                                // example, moreCount 2 with a cart count of 1 is deleted, while
                                // moreCount 1 never triggers this.
                                TakeawayShopcartDB.getInstance(context).delete(shopCartList.get(m));
                            } else {
                                // 更新购物车中商品
                                TakeawayShopcartDB.getInstance(context).update(shopCartList.get(m));
                            }
                        }
                        // shopCartList中shopcartItem不存在与ls中,直接删除
                        else {
                            // Rows for products or specs that the server no longer lists are
                            // removed.
                            TakeawayShopcartDB.getInstance(context).delete(shopCartList.get(m));
                        }
                    }
                }
            } else {
                // A null or empty server list clears every stored row for the shop.
                TakeawayShopcartDB.getInstance(context).deleteAll(shopId);
            }
        }
        // false after a sync, or the caller's value when no sync ran.
        return k1flag;
    }

    // ================================================================
    //  再来一单（历史订单加入购物车）
    // ================================================================

    /**
     * 处理 "再来一单" 订单
     *
     * @param context    上下文
     * @param shopId     店铺Id
     * @param ls         Shopcart接口返回的商品列表
     * @param listAB     再来一单的商品列表
     * @param k1flag     是否需要处理
     * @return 更新后的k1flag
     */
    public static boolean addAgainBuyItems(Context context, String shopId, List<TakeAwayProdShopcarItem> ls, List<OrderAgainBuyEntity> listAB, boolean k1flag) {
        // With no reorder entries nothing happens, and the flag is returned as it was passed in.
        if (listAB != null && listAB.size() != 0) {
            // As in syncCartStock, a true flag is consumed and returned as false, so a reorder is
            // applied only once.
            if (k1flag) {
                k1flag = false;
                // 商品列表不为空时处理
                if (ls != null && !ls.isEmpty()) {
                    // Every server item is checked against every reorder entry. A product id that
                    // appears twice in the order produces two writes.
                    for (TakeAwayProdShopcarItem item : ls) {
                        for (OrderAgainBuyEntity order : listAB) {
                            // Matching is by product id only. Spec levels, attributes and labels
                            // come from the server item, not from the order entry.
                            if (item.getId().equals(order.id)) {
                                // 生成购物车实体
                                TakeAwayShopCartEntity750 shopcartEntity = new TakeAwayShopCartEntity750();
                                shopcartEntity.setProdId(item.getId());
                                shopcartEntity.setO(item.getStatus());
                                shopcartEntity.setPbshow(item.getPbshow());
                                shopcartEntity.setProdName(item.getName());
                                shopcartEntity.setPlatformid(item.getPlatformid());
                                shopcartEntity.setMoreFlag(item.getMoreFlag());
                                shopcartEntity.setMoreCount(item.getMoreCount());
                                shopcartEntity.setProdPic(item.getPic());
                                // Prices and status come from the current server data, so the
                                // reorder uses today's prices.
                                shopcartEntity.setProdPrice(item.getPrice() + "");
                                shopcartEntity.setMealfee(item.getMealfee());
                                shopcartEntity.setShopId(shopId);
                                shopcartEntity.setProdCategoryId(item.getType());
                                shopcartEntity.setProdClass(item.getType());
                                shopcartEntity.setDiscount(item.getDiscount());
                                shopcartEntity.setDicountPrice(item.getDicountPrice());
                                // 处理商品属性
                                StringBuilder builder = TakeawayCartHelper.joinAttrIds(item.getExtendAttr());
                                String attributeKey = builder.toString();
                                // 处理商品标签
                                StringBuilder labelbuilder = TakeawayCartHelper.joinShopLabelIds(item.getExlabel());
                                String takeAwayLabelKey = labelbuilder.toString();
                                String takeAwayLabelJson = TakeawayCartHelper.labelsToJsonString(item.getExlabel());
                                if (TakeawayCartHelper.isDiscountApplicable(item)) {
                                    // The ordered quantity order.cnt is the number of units passed
                                    // to the discount allocation.
                                    shopcartEntity.setDiscountNum(TakeawayCartHelper.calcDiscountNum(context, item, shopId, attributeKey, order.cnt, takeAwayLabelKey, takeAwayLabelJson));
                                    shopcartEntity.setDiscountNumProd(item.getDiscountNum());
                                } else {
                                    shopcartEntity.setDiscountNum(item.getDiscountNum());
                                }
                                // Stock and the required flag come from the server item.
                                shopcartEntity.setStockNum(item.getK());
                                shopcartEntity.setTmust(item.getTmust());
                                if (item.getP1() != null) {
                                    shopcartEntity.setPoneId(item.getP1().getId());
                                    shopcartEntity.setPoneName(item.getP1().getName());
                                }
                                if (item.getA1() != null) {
                                    shopcartEntity.setAoneId(item.getA1().getId());
                                    shopcartEntity.setAoneName(item.getA1().getName());
                                }
                                if (item.getP2() != null) {
                                    shopcartEntity.setPtwoId(item.getP2().getId());
                                    shopcartEntity.setPtwoName(item.getP2().getName());
                                }
                                if (item.getA2() != null) {
                                    shopcartEntity.setAtwoId(item.getA2().getId());
                                    shopcartEntity.setAtwoName(item.getA2().getName());
                                }
                                shopcartEntity.setAdditionalAttrKey(attributeKey);
                                // 商品价格计入附加属性价格
                                if (item.getExtendAttr() != null && item.getExtendAttr().size() > 0) {
                                    shopcartEntity.setProdPrice(TakeawayCartHelper.applyAttrRate(item.getExtendAttr(), item.getPrice()) + "");
                                    if (item.getDicountPrice() > 0) {
                                        shopcartEntity.setDicountPrice(TakeawayCartHelper.applyAttrRate(item.getExtendAttr(), item.getDicountPrice()));
                                    }
                                    shopcartEntity.setAdditionalJson(TakeawayCartHelper.attributesToJson(item.getExtendAttr()));
                                }

                                // 商品扩展标签key
                                shopcartEntity.setTakeAwayLabelKey(takeAwayLabelKey);

                                // 商品扩展标签Json
                                if (item.getExlabel() != null && item.getExlabel().size() > 0) {
                                    shopcartEntity.setTakeAwayLabelJson(takeAwayLabelJson);
                                }

                                // The row's quantity is the quantity from the earlier order.
                                shopcartEntity.setShopCarCount(order.cnt);
                                // Rows are saved one by one inside the loop, so calcDiscountNum on
                                // later entries sees the rows already written.
                                TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopcartEntity);

                            }
                        }
                    }
                }
            }
        }
        // false once the reorder was applied; otherwise the flag as given.
        return k1flag;
    }

    /**
     * 再来一单
     * 构建再来一单的Json数据
     *
     * @param listAB  再来一单商品列表
     * @return JSONArray对象
     */
    public static JSONArray buildAgainBuyJson(List<OrderAgainBuyEntity> listAB) {
        // Returns null, not an empty array, when there are no entries.
        JSONArray couple = null;
        // Each entry becomes one object with the same keys that buildCartJsonArray uses for live
        // cart rows.
        if (listAB != null && listAB.size() > 0) {
            couple = new JSONArray();
            try {
                for (int i = 0; i < listAB.size(); i++) {
                    JSONObject mJsonObject = new JSONObject();
                    OrderAgainBuyEntity shopcartEntity = listAB.get(i);
                    // id, pai1, ai1, pai2 and ai2 hold the product id and the two spec levels,
                    // each as a parent id and an option id.
                    mJsonObject.put("id", shopcartEntity.id);
                    mJsonObject.put("pai1", shopcartEntity.ap1);
                    mJsonObject.put("ai1", shopcartEntity.a1);
                    mJsonObject.put("pai2", shopcartEntity.ap2);
                    mJsonObject.put("ai2", shopcartEntity.a2);

                    // Only attribute ids i are sent; names and surcharges stay on the client.
                    JSONArray jsonArray = new JSONArray();
                    List<TakeAwayAdditionalAttributes> listextendattr = shopcartEntity.extendAttr;
                    if (listextendattr != null && listextendattr.size() > 0) {
                        for (TakeAwayAdditionalAttributes item : listextendattr) {
                            jsonArray.put(item.getI());
                        }
                    }
                    // "exattr" is added only when at least one attribute id exists.
                    if (jsonArray.length() > 0) {
                        mJsonObject.put("exattr", jsonArray);
                    }

                    // 标签
                    List<TakeAwayLabelShop> listextendlabel = shopcartEntity.extendLabel;
                    // Labels are sent as a single object that maps each label id to its value.
                    JSONObject labelJsonObject = new JSONObject();
                    if (listextendlabel != null && listextendlabel.size() > 0) {
                        for (TakeAwayLabelShop item : listextendlabel) {
                            // A repeated label id replaces the earlier value in the object.
                            labelJsonObject.put(item.getI(),item.getV());
                        }
                    }
                    if (labelJsonObject.length() > 0) {
                        mJsonObject.put("exlabel", labelJsonObject);
                    }
                    // The entry is appended only after all its fields were put, so the array never
                    // holds half-built objects.
                    couple.put(mJsonObject);

                }
            } catch (Exception e) {
                // An exception stops the loop and logs the error; entries added before it stay in
                // the returned array.
                Logger.logError(e.toString());
            }
        }
        // null when listAB was null or empty.
        return couple;
    }

    // ================================================================
    //  核心算法：商品加入购物车 / 优惠计算 / 配送费
    // ================================================================

    public static TakeAwayProdDetailBean createProdDetailBean(final TakeawayShopProdBean prodDetail, final TakeAwayOutShopBean outshop){
        // Wraps a product and its shop in one detail bean, the form addProdDetailToCart takes.
        TakeAwayProdDetailBean prodDetailBean = new TakeAwayProdDetailBean();
        prodDetailBean.setProdDetail(prodDetail);
        prodDetailBean.setOutShop(outshop);
        return prodDetailBean;
    }

    public static TakeAwayShopCartEntity750 createCartEntity(TakeawayShopProdBean prodDetail, String mOutShopID){
        // Builds an unsaved cart row straight from a product, with no spec selected. Returns null
        // for a null product.
        TakeAwayShopCartEntity750 entity = null;
        if (prodDetail != null) {
            entity = new TakeAwayShopCartEntity750();
            // 设置商品分类id
            entity.setProdCategoryId("" + prodDetail.getT());
            // 快送分类ID需要提前处理
            if ("-1".equals("" + prodDetail.getT()) && !TextTimeUtils.isEmptyOrNull(prodDetail.getProdClass())) {
                // For express category -1 the product's own class is used when present, as in
                // addProdDetailToCart.
                entity.setProdClass(prodDetail.getProdClass());
            } else {
                entity.setProdClass("" + prodDetail.getT());
            }
            entity.setPbshow(prodDetail.getPbshow());
            // 设置商品分类名
            entity.setProdCategoryName(prodDetail.getCategoryName());
            // 设置商品信息
            entity.setProdId(prodDetail.getI());
            // 设置商品名称
            entity.setProdName(prodDetail.getN());
            // 设置平台类型
            entity.setPlatformid(prodDetail.getPlatformid());
            // 设置活动标识
            entity.setMoreFlag(prodDetail.getMoreFlag());
            // 设置活动商品数量
            entity.setMoreCount(prodDetail.getMoreCount());
            // 设置商品图片
            entity.setProdPic(prodDetail.getP());
            // 设置商品所属的店家
            entity.setShopId(mOutShopID);
            // 设置商品的购物车数量
            entity.setShopCarCount(prodDetail.getShopcartCount());
            // 设置商品的总价
            entity.setProdPrice(prodDetail.getC());
            // 商品餐盒费
            entity.setMealfee(prodDetail.getMealfee());
            // 设置商品当前的优惠价格
            entity.setDicountPrice(prodDetail.getSc());
            // 设置商品当前的优惠比例
            entity.setDiscount(prodDetail.getDc());
            // The discount count starts as the special-price stock Ln. For single-offer products
            // (isonly 1) the product's discountNum is used instead.
            entity.setDiscountNum(prodDetail.getLn()); // 商品优惠
            if (prodDetail.getIsonly() == 1) {
                entity.setDiscountNum(prodDetail.getDiscountNum());
            }
            // StockNum is the product's K value, later tested as "stock > 0".
            entity.setStockNum(prodDetail.getK());
            // 设置商品的状态
            entity.setO(prodDetail.getO());
            entity.setTmust(prodDetail.getTmust());
            // "&" is the same marker that joinAttrIds and joinShopLabelIds return for an empty
            // selection, so this row matches lookups keyed on no attributes and no labels.
            entity.setAdditionalAttrKey("" + "&");
            entity.setTakeAwayLabelKey("" + "&");
            // isonly and k1 are copied so the single-offer rule and the stock sync can use them
            // later.
            entity.setIsonly(prodDetail.getIsonly());
            entity.setK1(prodDetail.getK1());
        }
        return entity;
    }

    /**
     * 拼接商品最终属性ID
     *
     * @param ls 当前选择属性列表
     * @return StringBuilder 拼接商品最终属性ID
     */
    public static StringBuilder joinAttrIds(List<TakeAwayAdditionalAttributes> ls) {
        // 对ls排序，根据ls中TakeAwayAdditionalAttributes的i值升序
        if (ls != null && ls.size() > 0) {
            // Sorts the caller's list in place by the numeric value of i, so the key does not
            // depend on selection order: ids 7 and 3 give "3&7" either way.
            Collections.sort(ls, new Comparator<TakeAwayAdditionalAttributes>() {
                public int compare(TakeAwayAdditionalAttributes obj, TakeAwayAdditionalAttributes anotherObj) {
                    int orderNumber1 = 0;
                    // An empty or null i sorts as 0; a non-numeric i makes Integer.valueOf throw.
                    if (!TextTimeUtils.isEmptyOrNull(obj.getI())) {
                        orderNumber1 = Integer.valueOf(obj.getI());
                    }
                    int orderNumber2 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(anotherObj.getI())) {
                        orderNumber2 = Integer.valueOf(anotherObj.getI());
                    }
                    if (orderNumber1 > orderNumber2) {
                        return 1;
                    } else if (orderNumber1 < orderNumber2) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
        // Ids are joined with "&" and no trailing separator.
        StringBuilder sb = new StringBuilder();
        // 对所选附属属性进行拼接
        if (ls != null && ls.size() > 0) {
            // A null i would be appended as the text "null".
            for (int i = 0; i < ls.size(); i++) {
                sb.append(ls.get(i).getI());
                if (i != ls.size() - 1) {
                    sb.append("&");
                }
            }
        }
        // 如果所选附属属性为空，则添加&
        if (sb.length() == 0) {
            // An empty selection gives the single character "&", never an empty string.
            sb.append("&");
        }
        return sb;
    }

    /**
     * 将商品附加属性转换为json
     *
     * @param ls 当前选择属性列表
     * @return json
     */
    public static String attributesToJson(List<TakeAwayAdditionalAttributes> ls) {
        // Always returns a JSON array string, "[]" for null or empty input, unlike
        // labelsToJsonString, which returns null.
        JSONArray couple = new JSONArray();
        // 对所选附属属性进行拼接
        if (ls != null && ls.size() > 0) {
            for (TakeAwayAdditionalAttributes item : ls) {
                // Each element holds the attribute id i, name n and surcharge m, which
                // parseAdditionalAttributes can read back.
                JSONObject item_json = new JSONObject();
                try {
                    item_json.put("i", item.getI());
                    item_json.put("n", item.getN());
                    item_json.put("m", item.getM());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                couple.put(item_json);
            }
        }
        // A failed put still appends the partly filled object, so the array length always equals
        // the input size.
        return couple.toString();
    }

    /**
     * 字符串转为商品扩展属性对象
     *
     * @param additionalAttributes 待转换字符串
     * @return 商品扩增属性列表
     */
    public static List<TakeAwayAdditionalAttributes> parseAdditionalAttributes(String additionalAttributes) {
        // Never returns null; empty, null or "[]" input gives an empty list.
        List<TakeAwayAdditionalAttributes> data = new ArrayList<TakeAwayAdditionalAttributes>();
        // "[]" is skipped without parsing because attributesToJson produces it for an empty
        // selection.
        if (!TextTimeUtils.isEmptyOrNull(additionalAttributes) && !additionalAttributes.equals("[]")) {
            // A null result from parsing is treated as no attributes.
            List<TakeAwayAdditionalAttributes> items = JsonUtils.fromJsonArray(additionalAttributes, TakeAwayAdditionalAttributes.class);
            if (items != null && items.size() > 0) {
                data.addAll(items);
            }
        }
        return data;
    }

    /**
     * 将所选附加属性的价格计入商品价格
     *
     * @param ls 当前选择属性列表
     * @return 计入属性后的价格
     */
    public static double applyAttrRate(List<TakeAwayAdditionalAttributes> ls, double mPrice) {
        // The price starts from the given unit price; with no attributes it is returned unchanged.
        double m = mPrice;
        // 逐个计入所选附属属性
        if (ls != null && ls.size() > 0) {
            for (TakeAwayAdditionalAttributes item : ls) {
                // Surcharges are added one at a time through NumberFormats.add2; for example, 10
                // plus 2 plus 3.5 gives 15.5.
                m = NumberFormats.add2(item.getM(), m);
            }
        }

        // The result is a unit price, not multiplied by any quantity.
        return m;
    }

    /**
     * 计算商品特价加购数量
     */
    public static int calcDiscountNum(Context context, TakeAwayProdShopcarItem item,
                                       String shopId, String attributeKey , int cellcount, String takeAwayLabelKey, String takeAwayLabelJson) {
        // Missing spec levels are passed to the lookup as empty strings.
        String poneId = item.getP1() != null ? item.getP1().getId() : "";
        String aoneId = item.getA1() != null ? item.getA1().getId() : "";
        String ptwoId = item.getP2() != null ? item.getP2().getId() : "";
        String atwoId = item.getA2() != null ? item.getA2().getId() : "";

        // Finds the stored row with exactly this product, spec, attribute key and labels. Its
        // discount count is the starting value that new units are added to.
        TakeAwayShopCartEntity750 entity =
                TakeawayShopcartDB.getInstance(context).queryObjSpecificationNew(
                        shopId, item.getId(), poneId, aoneId, ptwoId, atwoId, attributeKey ,takeAwayLabelKey,takeAwayLabelJson);
        // With no such row, the current discounted units start at 0.
        int current = (entity != null) ? entity.getDiscountNum() : 0;

        // Every discount row of this product, across all its specs, shares one special-price
        // limit.
        List<TakeAwayShopCartEntity750> list =
                TakeawayShopcartDB.getInstance(context).queryObjAttributeDiscount(shopId, item.getId());
        // With no discount rows yet, the grant is the request capped by the server limit: 3
        // requested with limit 2 gives 2.
        if (list == null || list.isEmpty()) {
            return Math.min(cellcount, item.getDiscountNum());
        }

        // sum counts all units of the product in the cart, including rows without a discount. Only
        // rows still holding discounted units stay in the list as rows that can give some up.
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            TakeAwayShopCartEntity750 e = list.get(i);
            sum += e.getShopCarCount();
            // Removing from the list and stepping i back keeps the loop from skipping the next
            // element.
            if (e.getDiscountNum() <= 0) {
                list.remove(e);
                i--;
            }
        }

        // The new unit's saving is the server price minus the server special price, and it is
        // compared against each row's saving.
        double selectedPrice = NumberFormats.subtract3(
                item.getPrice(), item.getDicountPrice());
        // The non-strict mode lets rows with an equal saving give up units to this item.
        return allocateDiscountNum(context, item.getDiscountNum(), cellcount, current,
                selectedPrice, list, sum, Boolean.FALSE);
    }

    /**
     * 检查商品特价加购规则可用性
     *
     * @param context      上下文
     * @param newEntity    新购物车实体
     * @param shopId       店铺ID
     * @param cellcount    购物车数量
     * @return 更新后的购物车数量，如果为false，则代表库存不足或者商品限购
     */
    public static String checkDiscountAvailable(Context context, TakeAwayShopCartEntity750 newEntity, String shopId, int cellcount) {
        // Returns the new discounted-unit count as a decimal string, or "false" when the quantity
        // check fails. The starting value is the row's own discount count.
        int discountPriceNum = newEntity.getDiscountNum();
        // Rows of this product that take part in the discount.
        List<TakeAwayShopCartEntity750> ls = TakeawayShopcartDB.getInstance(context).queryObjAttributeDiscount(shopId, newEntity.getProdId());
        // Discount rows of every product in the shop, used by the single-offer rule.
        List<TakeAwayShopCartEntity750> shopCartListNew = TakeawayShopcartDB.getInstance(context).queryAllObjAttributeDiscount(shopId);
        // When the product has no discount rows yet, the request is capped at the per-product
        // limit: cellcount 3 with DiscountNumProd 2 gives "2".
        if (ls != null && !ls.isEmpty()) {
            // The total includes rows that are dropped below for having no discounted units, so
            // the limit check covers every unit of the product.
            int sumShopCarCount = 0;
            for (int i = 0; i < ls.size(); i++) {
                TakeAwayShopCartEntity750 item = ls.get(i);
                sumShopCarCount += item.getShopCarCount();
                // 判断无优惠的剔除
                if (item.getDiscountNum() <= 0) {
                    // Rows with no discounted units cannot give any up, so they leave the list.
                    ls.remove(item);
                    i--;
                }
            }
            //当前待购数量
            int cellcountNum = sumShopCarCount + cellcount;
            // ShopCartHelper.validateQuantity is given the cart total plus the new units.
            boolean k1flag = true;
            // A failed check returns the literal string "false", which callers must tell apart
            // from numeric strings.
            if (!ShopCartHelper.validateQuantity(context, newEntity, cellcountNum, k1flag)) {
                return "false";
            }

            //当前改变后的实际售价
            double discountPrice = NumberFormats.subtract3(Double.valueOf(newEntity.getProdPrice()), newEntity.getDicountPrice());
            // For single-offer products (isonly 1), only the row with the largest saving on the
            // platform keeps the special price, and "1" or "0" says whether this row gets it.
            if (newEntity.getIsonly() == 1) {
                if (shopCartListNew != null) {
                    // An empty shop-wide list means no competitor, so this row gets one discounted
                    // unit.
                    if (shopCartListNew.size() == 0) {
                        return "1";
                    }

                    // Competitors count only when the new row is discounted (ratio below 10) and
                    // they share its platform, are discounted and have stock.
                    List<TakeAwayShopCartEntity750> shopCartListNewOther = new ArrayList<TakeAwayShopCartEntity750>();
                    for (TakeAwayShopCartEntity750 shopCartEntity : shopCartListNew) {
                        // 相同平台，且有折扣，且有库存
                        if (newEntity.getDiscount() < 10 && newEntity.getPlatformid() == shopCartEntity.getPlatformid() && shopCartEntity.getDiscount() < 10 && shopCartEntity.getStockNum() > 0) {
                            // The candidates may include the new row's own stored copy.
                            shopCartListNewOther.add(shopCartEntity);
                        }
                    }

                    // 如果优惠商品集合不为空
                    if (shopCartListNewOther.size() > 0) {

                        // 最大优惠商品
                        Collections.sort(shopCartListNewOther, new Comparator<TakeAwayShopCartEntity750>() {
                            // Sorted ascending by saving, so the last element has the largest
                            // saving.
                            public int compare(TakeAwayShopCartEntity750 obj, TakeAwayShopCartEntity750 anotherObj) {
                                double discount = NumberFormats.subtract3(Double.parseDouble(obj.getProdPrice()), obj.getDicountPrice());
                                double anotherdiscount = NumberFormats.subtract3(Double.parseDouble(anotherObj.getProdPrice()), anotherObj.getDicountPrice());
                                if (discount > anotherdiscount) {
                                    return 1;
                                }
                                return -1;
                            }
                        });

                        // 最大优惠价格
                        TakeAwayShopCartEntity750 shopCartEntityNew = shopCartListNewOther.get(shopCartListNewOther.size() - 1);

                        // 判断新加入的是否是最大的优惠商品
                        boolean flag = false;
                        // flag is set when some candidate equals newEntity under the entity's
                        // equals method.
                        for (int j = 0; j < shopCartListNewOther.size(); j++) {
                            if (newEntity.equals(shopCartListNewOther.get(j))) {
                                flag = true;
                            }
                        }

                        // When the only candidate is this row, it keeps its single discounted
                        // unit.
                        if (flag && shopCartListNewOther.size() == 1) {
                            return "1";
                        }


                        // The largest saving among the candidates is compared with this row's
                        // saving.
                        double discountNew = NumberFormats.subtract3(Double.parseDouble(shopCartEntityNew.getProdPrice()), shopCartEntityNew.getDicountPrice());
                        // A smaller saving than the best gets no discounted units.
                        if (discountPrice < discountNew) {
                            return "0";
                        } else if (discountPrice == discountNew) {
                            // On a tie, the candidate with the same spec, attribute key and labels
                            // is looked for, and that row's current count is returned unchanged.
                            int pos = 0;
                            for (int j = 0; j < shopCartListNewOther.size(); j++) {
                                // With neither option id set, the match uses product id, attribute
                                // key and label JSON.
                                if (TextTimeUtils.isEmptyOrNull(newEntity.getAoneId()) && TextTimeUtils.isEmptyOrNull(newEntity.getAtwoId())) {
                                    if (newEntity.getProdId().equals(shopCartListNewOther.get(j).getProdId()) && newEntity.getAdditionalAttrKey().equals(shopCartListNewOther.get(j).getAdditionalAttrKey()) && TextUtils.equals(newEntity.getTakeAwayLabelJson(), shopCartListNewOther.get(j).getTakeAwayLabelJson())) {
                                        pos = j;
                                        flag = true;
                                    }
                                } else {
                                    // With option ids set, the match uses product, first option,
                                    // attribute key and label key. When an atwo id is present it
                                    // must match too; otherwise only the one-level path applies.
                                    if ((newEntity.getProdId().equals(shopCartListNewOther.get(j).getProdId()) && newEntity.getAoneId().equals(shopCartListNewOther.get(j).getAoneId()) && !TextTimeUtils.isEmptyOrNull(newEntity.getAtwoId()) && newEntity.getAtwoId().equals(shopCartListNewOther.get(j).getAtwoId()) && newEntity.getAdditionalAttrKey().equals(shopCartListNewOther.get(j).getAdditionalAttrKey()) && newEntity.getTakeAwayLabelKey().equals(shopCartListNewOther.get(j).getTakeAwayLabelKey())) || (TextTimeUtils.isEmptyOrNull(newEntity.getAtwoId()) && newEntity.getProdId().equals(shopCartListNewOther.get(j).getProdId()) && newEntity.getAoneId().equals(shopCartListNewOther.get(j).getAoneId()) && newEntity.getAdditionalAttrKey().equals(shopCartListNewOther.get(j).getAdditionalAttrKey()) && newEntity.getTakeAwayLabelKey().equals(shopCartListNewOther.get(j).getTakeAwayLabelKey()))) {
                                        pos = j;
                                        flag = true;
                                    }
                                }
                            }

                            // A tie with no matching row leaves this row without a discounted
                            // unit.
                            if (flag) {
                                return "" + shopCartListNewOther.get(pos).getDiscountNum();
                            } else {
                                return "0";
                            }
                        } else {
                            // A larger saving still gets nothing when the row has no stock.
                            if (newEntity.getStockNum() <= 0) {
                                return "0";
                            }
                            // 如果所购买商品最大优惠则切换其他优惠为无优惠状态
                            for (TakeAwayShopCartEntity750 shopCartEntity : shopCartListNewOther) {
                                // Every other candidate loses its discount and is saved, so the
                                // new row becomes the single discounted item.
                                shopCartEntity.setDiscountNum(0);
                                // 保存数据库
                                TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopCartEntity);
                            }
                            // The toast tells the user the best-saving item was chosen.
                            ToastHelper.showShort("已为您选择最大优惠的活动商品");
                            return "1";
                        }
                    } else {
                        // With no qualifying competitors, the row gets a unit only when it is
                        // discounted and has stock.
                        if (newEntity.getDiscount() < 10 && newEntity.getStockNum() > 0) {
                            return "1";
                        }
                        return "0";
                    }
                }
                // A null shop-wide list gives "1".
                return "1";
            } else {
                // 判断是否超出限制数量
                if (cellcountNum > newEntity.getDiscountNumProd()) {
                    // Over the limit, units are taken from rows with a smaller or equal saving,
                    // smallest first. Below the limit, the request is simply added to the current
                    // count. If no rows can give units, the grant is the limit minus the cart
                    // total, never below 0.
                    if (!ls.isEmpty()) {
                        // 按优惠差价升序排列，依次从已有优惠商品中转移优惠数量
                        Collections.sort(ls, new Comparator<TakeAwayShopCartEntity750>() {
                            // Ascending by saving, so the rows that save least give up their units
                            // first.
                            public int compare(TakeAwayShopCartEntity750 obj, TakeAwayShopCartEntity750 anotherObj) {
                                double discount = NumberFormats.subtract3(Double.parseDouble(obj.getProdPrice()), obj.getDicountPrice());
                                double anotherdiscount = NumberFormats.subtract3(Double.parseDouble(anotherObj.getProdPrice()), anotherObj.getDicountPrice());
                                if (discount > anotherdiscount) {
                                    return 1;
                                }
                                return -1;
                            }
                        });

                        // k walks the sorted rows until the request is covered or a row with a
                        // larger saving is reached.
                        int k;
                        for (k = 0; k < ls.size(); k++) {
                            TakeAwayShopCartEntity750 item = ls.get(k);
                            // Only rows whose saving is not larger than the new row's saving may
                            // give up units.
                            if (discountPrice >= NumberFormats.subtract3(Double.parseDouble(item.getProdPrice()), item.getDicountPrice())) {
                                // 编辑或者重复点击的，不判断购物车数量
                                if (item.getId() == newEntity.getId()) {
                                    // When the row being edited is the current row, its count is
                                    // returned as it is.
                                    return "" + discountPriceNum;
                                }
                                // A row with enough units gives up the whole request. For example,
                                // current 1, request 2 and a row holding 3 leave that row with 1
                                // and return "3".
                                if (item.getDiscountNum() >= cellcount) {
                                    item.setDiscountNum(item.getDiscountNum() - cellcount);
                                    // 保存数据库
                                    TakeawayShopcartDB.getInstance(context).saveOrUpdate(item);
                                    // The row is saved before returning, so the moved units are
                                    // stored.
                                    discountPriceNum = discountPriceNum + cellcount;
                                    return "" + discountPriceNum;
                                } else {
                                    //添加超出优惠的计数
                                    discountPriceNum = discountPriceNum + item.getDiscountNum();
                                    //去除前订单的优惠参与数量
                                    cellcount = cellcount - item.getDiscountNum();
                                    //未参与优惠的商品购买计数
                                    item.setDiscountNum(0);
                                    // 保存数据库
                                    TakeawayShopcartDB.getInstance(context).saveOrUpdate(item);
                                }

                            } else {
                                // The first row that saves more stops the transfer, and whatever
                                // was gathered so far is returned.
                                return "" + discountPriceNum;
                            }

                        }
                        // The rows ran out before covering the request, so the result is the
                        // current count plus what they gave.
                        return "" + discountPriceNum;
                    } else {
                        // 无其他优惠商品则按照商品优惠限量进行判断
                        return "" + Math.max(0, newEntity.getDiscountNumProd() - sumShopCarCount);
                    }
                } else {
                    // 未超出限制数量，直接累加
                    return "" + (cellcount + discountPriceNum);
                }
            }
        } else {
            // 购物车中无该商品优惠记录则取商品优惠限量
            return "" + Math.min(cellcount, newEntity.getDiscountNumProd());
        }
    }

    /**
     * 检查商品特价加购规则可用性
     *
     * @param context      上下文
     * @param prodDetail   商品信息
     * @param shopId       店铺ID
     * @param attributeKey 附加属性Key
     * @param cellcount    购物车数量
     * @param f1           属性一
     * @param f2           属性二
     * @param prodDetailNewPriceNew 当前规格价格
     * @return 更新后的购物车数量，如果为false，则代表库存不足或者商品限购
     */
    public static String checkProdDiscount(Context context, TakeawayShopProdBean prodDetail, String shopId, String attributeKey, int cellcount, FindElviZoNodeEntity f1, FindElviZoNodeEntity f2, double prodDetailNewPriceNew, String exlabelKey, String exlabelJson) {
        // 规格一
        String poneId = "";
        // Spec ids stay empty strings when the spec level is not selected, which matches the
        // lookup keys used for such rows.
        String aoneId = "";
        // 规格二
        String ptwoId = "";
        String atwoId = "";
        // f1 gives the first level's parent id and option id, and f2 gives the second level's.
        if (f1 != null) {
            poneId = f1.getNodeParentId();
            aoneId = f1.getNodeId();
        }
        if (f2 != null) {
            ptwoId = f2.getNodeParentId();
            atwoId = f2.getNodeId();
        }

        // Row with the same product, spec, attribute key and labels. Its discounted units are the
        // starting count.
        TakeAwayShopCartEntity750 shopcartEntityOld = TakeawayShopcartDB.getInstance(context).queryObjSpecificationNew(shopId, prodDetail.getI(), poneId, aoneId, ptwoId, atwoId, attributeKey, exlabelKey, exlabelJson);
        // 0 when the spec is not in the cart yet.
        int discountPriceOldNum = 0;
        if (null != shopcartEntityOld) {
            discountPriceOldNum = shopcartEntityOld.getDiscountNum();
        }
        // Discount rows of this product, and, in the next query, discount rows of the whole shop.
        List<TakeAwayShopCartEntity750> ls = TakeawayShopcartDB.getInstance(context).queryObjAttributeDiscount(shopId, prodDetail.getI());
        List<TakeAwayShopCartEntity750> shopCartListNew = TakeawayShopcartDB.getInstance(context).queryAllObjAttributeDiscount(shopId);
        // With existing discount rows of this product, the limit check runs first and then one of
        // two branches: single-offer products go through the largest-saving rule, other products
        // through allocateDiscountNum.
        if (ls != null && !ls.isEmpty()) {
            // The total counts every unit of the product; rows with no discounted units are
            // dropped from the list of rows that can give units.
            int sumShopCarCount = 0;
            for (int i = 0; i < ls.size(); i++) {
                TakeAwayShopCartEntity750 item = ls.get(i);
                sumShopCarCount += item.getShopCarCount();
                // 判断无优惠的剔除
                if (item.getDiscountNum() <= 0) {
                    ls.remove(item);
                    i--;
                }
            }
            //当前待购数量
            int cellcountNum = sumShopCarCount + cellcount;
            // "false" signals that validateBeanQuantity rejected the new total, which covers all
            // rows plus the requested units.
            if (!ShopCartHelper.validateBeanQuantity(context, prodDetail, cellcountNum)) {
                return "false";
            }
            // 针对一品一折
            if (prodDetail.getIsonly() == 1) {
                // A null shop-wide list skips the rule and returns "1".
                if (shopCartListNew != null) {
                    if (shopCartListNew.size() == 0) {
                        return "1";
                    }
                    // Competitors are rows on the same platform with a discount and stock. Unlike
                    // checkDiscountAvailable, the product's own ratio is not checked here.
                    List<TakeAwayShopCartEntity750> shopCartListNewOther = new ArrayList<TakeAwayShopCartEntity750>();
                    for (TakeAwayShopCartEntity750 shopCartEntity : shopCartListNew) {
                        // 相同平台，且有折扣，且有库存
                        if (prodDetail.getPlatformid() == shopCartEntity.getPlatformid() && shopCartEntity.getDiscount() < 10 && shopCartEntity.getStockNum() > 0) {
                            // The candidates may include rows of this same product.
                            shopCartListNewOther.add(shopCartEntity);
                        }
                    }
                    // 如果优惠商品集合不为空
                    if (shopCartListNewOther.size() > 0) {
                        // 最大优惠商品
                        Collections.sort(shopCartListNewOther, new Comparator<TakeAwayShopCartEntity750>() {
                            // Ascending by saving; the last element is the best competitor.
                            public int compare(TakeAwayShopCartEntity750 obj, TakeAwayShopCartEntity750 anotherObj) {
                                double discount = NumberFormats.subtract3(Double.parseDouble(obj.getProdPrice()), obj.getDicountPrice());
                                double anotherdiscount = NumberFormats.subtract3(Double.parseDouble(anotherObj.getProdPrice()), anotherObj.getDicountPrice());
                                if (discount > anotherdiscount) {
                                    return 1;
                                }
                                return -1;
                            }
                        });
                        // 最大优惠价格
                        TakeAwayShopCartEntity750 shopCartEntityNew = shopCartListNewOther.get(shopCartListNewOther.size() - 1);

                        // 判断新加入的是否是最大的优惠商品
                        boolean flag = false;
                        for (int j = 0; j < shopCartListNewOther.size(); j++) {
                            // The match here is by product id only, not by spec.
                            if (prodDetail.getI().equals(shopCartListNewOther.get(j).getProdId())) {
                                flag = true;
                            }
                        }
                        // When this product is the only candidate and its spec is already in the
                        // cart, it keeps one unit.
                        if (flag && shopCartListNewOther.size() == 1 && shopcartEntityOld != null) {
                            return "1";
                        }
                        // prodDetailNewPriceNew is compared directly against the largest saving
                        // among the candidates.
                        double discountNew = NumberFormats.subtract3(Double.parseDouble(shopCartEntityNew.getProdPrice()), shopCartEntityNew.getDicountPrice());
                        // A lower value than the best gets no discounted units.
                        if (prodDetailNewPriceNew < discountNew) {
                            return "0";
                        } else if (prodDetailNewPriceNew == discountNew) {
                            // On a tie the existing row's count is kept, or "0" when the spec is
                            // new.
                            if (shopcartEntityOld != null) {
                                return "" + shopcartEntityOld.getDiscountNum();
                            } else {
                                return "0";
                            }
                        } else {
                            // 如果所购买商品最大优惠则切换其他优惠为无优惠状态
                            for (TakeAwayShopCartEntity750 shopCartEntity : shopCartListNewOther) {
                                // A higher value clears every competitor and saves them, then
                                // falls through and returns "1".
                                shopCartEntity.setDiscountNum(0);
                                // 保存数据库
                                TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopCartEntity);
                            }
                            ToastHelper.showShort("已为您选择最大优惠的活动商品");
                        }
                    } 
                }
                // The single-offer path ends with one discounted unit.
                return "1";
            } else {
                // 针对常规加购
                return "" + allocateDiscountNum(context, prodDetail.getLn(), cellcount, discountPriceOldNum, prodDetailNewPriceNew, ls, sumShopCarCount, Boolean.TRUE);
            }
        } else {
            // 针对一品一折
            if (prodDetail.getIsonly() == 1) {
                // With no discount rows of this product and an empty shop list, the grant is the
                // request capped at Ln, but only when there is stock.
                if (shopCartListNew != null && shopCartListNew.size() == 0) {
                    // For example, cellcount 3 with Ln 1 and stock 4 gives "1"; stock 0 gives "0".
                    if (prodDetail.getK() > 0) {
                        return "" + Math.min(cellcount, prodDetail.getLn());
                    }
                    return "0";
                }
                // Same competitor rule as above, applied when the product has no discount rows
                // yet.
                List<TakeAwayShopCartEntity750> shopCartListNewOther = new ArrayList<TakeAwayShopCartEntity750>();
                for (TakeAwayShopCartEntity750 shopCartEntity : shopCartListNew) {
                    // 相同平台，且有折扣，且有库存
                    if (prodDetail.getPlatformid() == shopCartEntity.getPlatformid() && shopCartEntity.getDiscount() < 10 && shopCartEntity.getStockNum() > 0) {
                        shopCartListNewOther.add(shopCartEntity);
                    }
                }
                // 如果优惠商品集合不为空
                if (shopCartListNewOther.size() > 0) {
                    // 最大优惠商品
                    Collections.sort(shopCartListNewOther, new Comparator<TakeAwayShopCartEntity750>() {
                        // Ascending by saving; the last element is the largest.
                        public int compare(TakeAwayShopCartEntity750 obj, TakeAwayShopCartEntity750 anotherObj) {
                            double discount = NumberFormats.subtract3(Double.parseDouble(obj.getProdPrice()), obj.getDicountPrice());
                            double anotherdiscount = NumberFormats.subtract3(Double.parseDouble(anotherObj.getProdPrice()), anotherObj.getDicountPrice());
                            if (discount > anotherdiscount) {
                                return 1;
                            }
                            return -1;
                        }
                    });
                    // 最大优惠价格
                    TakeAwayShopCartEntity750 shopCartEntityNew = shopCartListNewOther.get(shopCartListNewOther.size() - 1);
                    // 判断新加入的是否是最大的优惠商品
                    boolean flag = false;
                    // flag is set when equals treats the product as equal to a candidate row.
                    for (int j = 0; j < shopCartListNewOther.size(); j++) {
                        if (prodDetail.equals(shopCartListNewOther.get(j))) {
                            flag = true;
                        }
                    }
                    // A match returns one discounted unit right away.
                    if (flag) {
                        return "1";
                    }
                    // Largest competitor saving.
                    double discountNew = NumberFormats.subtract3(Double.parseDouble(shopCartEntityNew.getProdPrice()), shopCartEntityNew.getDicountPrice());
                    // A lower value gets no discounted units.
                    if (prodDetailNewPriceNew < discountNew) {
                        return "0";
                    } else if (prodDetailNewPriceNew == discountNew) {
                        // A tie keeps the existing row's count, or "0" when there is none.
                        if (shopcartEntityOld != null) {
                            return "" + shopcartEntityOld.getDiscountNum();
                        } else {
                            return "0";
                        }
                    } else {
                        // 如果所购买商品最大优惠则切换其他优惠为无优惠状态
                        for (TakeAwayShopCartEntity750 shopCartEntity : shopCartListNewOther) {
                            // A higher value takes the special from every competitor, saves them,
                            // and gets one unit.
                            shopCartEntity.setDiscountNum(0);
                            // 保存数据库
                            TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopCartEntity);
                        }
                        ToastHelper.showShort("已为您选择最大优惠的活动商品");
                        return "1";
                    }
                } else {
                    // No competitors: one unit when the product has stock, otherwise "0".
                    if (prodDetail.getK() > 0) {
                        return "1";
                    }
                    return "0";
                }
            } else {
                // 正常加购返回最小库存
                return "" + Math.min(cellcount, prodDetail.getLn());
            }
        }
    }

    /**
     * 分配特价数量，返回新的购物车中数量
     *
     * @param maxLimit           最大限购数 （所有活动商品跟当前规格总数）
     * @param allocatingQuantity 分配销售数量
     * @param oldTotal           老规格数量
     * @param price              单价
     * @param listAllEntity      所有活动商品数据
     * @param total              活动总数量
     * @param strictlyGreater    为true时要求单价严格大于已有商品的优惠差价
     * @return int 后期购物车该规格数量
     */
    public static int allocateDiscountNum(Context context, int maxLimit, int allocatingQuantity, int oldTotal, double price, List<TakeAwayShopCartEntity750> listAllEntity, int total, Boolean strictlyGreater) {
        // The free special units are the limit minus what the cart already holds; this value is
        // used only when there are no rows to take units from.
        int availableDiscount = maxLimit - total;
        // When the request fits, it is added to the current count. For example, limit 5, cart
        // total 2 and request 2 fit, so the result is oldTotal plus 2.
        if (allocatingQuantity + total <= maxLimit) {
            return allocatingQuantity + oldTotal;
        }
        // With nothing to take from, only the free units are granted: limit 5 and total 4 give 1,
        // and a negative result becomes 0.
        if (listAllEntity.isEmpty()) {
            return Math.max(0, availableDiscount);
        }
        // Sorts the caller's list ascending by saving, so units are taken first from the rows that
        // save least.
        Collections.sort(listAllEntity, new Comparator<TakeAwayShopCartEntity750>() {
            public int compare(TakeAwayShopCartEntity750 a, TakeAwayShopCartEntity750 b) {
                double diff = NumberFormats.subtract3(Double.parseDouble(a.getProdPrice()),
                        a.getDicountPrice());
                double anotherDiff = NumberFormats.subtract3(Double.parseDouble(b.getProdPrice()),
                        b.getDicountPrice());
                return diff > anotherDiff ? 1 : -1;
            }
        });
        // Each row may give units only while its saving is below the new price, or equal to it
        // when strictlyGreater is false.
        for (int j = 0; j < listAllEntity.size(); j++) {
            TakeAwayShopCartEntity750 entity = listAllEntity.get(j);
            // strictlyGreater true keeps rows with an equal saving, which checkProdDiscount uses;
            // false lets them give up units, which calcDiscountNum uses.
            boolean allowDiscount = strictlyGreater ? price > NumberFormats.subtract3(Double.parseDouble(entity.getProdPrice()), entity.getDicountPrice()) :
                    price >= NumberFormats.subtract3(Double.parseDouble(entity.getProdPrice()), entity.getDicountPrice());
            // Because the list is sorted, the first row that fails means every later row fails
            // too.
            if (!allowDiscount) {
                break;
            }
            // The row's current discounted units are what it can give.
            int currentDiscount = entity.getDiscountNum();
            // A row with enough covers the rest of the request and is saved. For example, request
            // 3 against a row holding 5 leaves 2.
            if (currentDiscount >= allocatingQuantity) {
                entity.setDiscountNum(currentDiscount - allocatingQuantity);
                TakeawayShopcartDB.getInstance(context).saveOrUpdate(entity);
                return oldTotal + allocatingQuantity;
            }
            // Otherwise the row gives all its units and is set to 0. For example, request 3
            // against a row holding 2 adds 2 and leaves 1 still to find.
            oldTotal += currentDiscount;
            allocatingQuantity -= currentDiscount;
            entity.setDiscountNum(0);
            TakeawayShopcartDB.getInstance(context).saveOrUpdate(entity);
        }
        // Can be less than the requested total when the eligible rows run out.
        return oldTotal;
    }

    /**
     * 构建购物车BaskDetail Json数据
     *
     * @param listShopCart 购物车对象
     * @return JSONArray对象
     */
    public static JSONArray buildCartJsonArray(List<TakeAwayShopCartEntity750> listShopCart) {
        // Returns null for an empty cart, so callers must check before sending.
        JSONArray baskDetail = null;
        if (listShopCart != null && !listShopCart.isEmpty()) {
            baskDetail = new JSONArray();
            try {
                for (int i = 0; i < listShopCart.size(); i++) {
                    JSONObject mJsonObject = new JSONObject();
                    TakeAwayShopCartEntity750 shopcartEntity = listShopCart.get(i);
                    // Keys match buildAgainBuyJson, so the server reads both the same way.
                    mJsonObject.put("id", shopcartEntity.getProdId());
                    mJsonObject.put("pai1", shopcartEntity.getPoneId());
                    mJsonObject.put("ai1", shopcartEntity.getAoneId());
                    mJsonObject.put("pai2", shopcartEntity.getPtwoId());
                    mJsonObject.put("ai2", shopcartEntity.getAtwoId());

                    // 扩展属性
                    if (!TextTimeUtils.isEmptyOrNull(shopcartEntity.getAdditionalJson())) {
                        // Attribute ids are read back from the stored attribute JSON; only ids are
                        // sent.
                        List<TakeAwayAdditionalAttributes> listextendattr = JsonUtils.fromJsonArray(shopcartEntity.getAdditionalJson(), TakeAwayAdditionalAttributes.class);
                        JSONArray jsonArray = new JSONArray();
                        if (listextendattr != null && listextendattr.size() > 0) {
                            for (TakeAwayAdditionalAttributes item : listextendattr) {
                                // The order follows the stored JSON, which attributesToJson wrote
                                // after joinAttrIds had sorted the list in the paths above.
                                jsonArray.put(item.getI());
                            }
                        }
                        if (jsonArray.length() > 0) {
                            mJsonObject.put("exattr", jsonArray);
                        }
                    }

                    // 标签
                    if (!TextTimeUtils.isEmptyOrNull(shopcartEntity.getTakeAwayLabelJson())) {
                        // The stored label JSON is parsed as shop labels and sent as a single
                        // object mapping label id to value.
                        List<TakeAwayLabelShop> listextendlabel = JsonUtils.fromJsonArray(shopcartEntity.getTakeAwayLabelJson(), TakeAwayLabelShop.class);
                        JSONObject labelJsonObject = new JSONObject();
                        if (listextendlabel != null && listextendlabel.size() > 0) {
                            for (TakeAwayLabelShop item : listextendlabel) {
                                labelJsonObject.put(item.getI(),item.getV());
                            }
                        }
                        if (labelJsonObject.length() > 0) {
                            mJsonObject.put("exlabel", labelJsonObject);
                        }
                    }

                    // Each row is added only after its object is complete.
                    baskDetail.put(mJsonObject);
                }
            } catch (Exception e) {
                // An exception stops the loop; rows added before it stay in the result.
                Logger.logError(e.toString());
            }
        }
        return baskDetail;
    }

    /**
     * 将标签列表转为JsonArray字符串
     *
     * @param ls     商品标签列表
     * @return String 标签列表
     */
    public static String labelsToJsonArrayString(List<TakeAwayLabel> ls) {
        // Returns null for null or empty input; otherwise a JSON array string with one element per
        // label.
        JSONArray couple = new JSONArray();
        // 对所选标签进行拼接
        if (ls != null && ls.size() > 0) {
            // Each label supplies its id i and the entry of its value list at index sel.
            for (TakeAwayLabel item : ls) {
                JSONObject item_json = new JSONObject();
                try {
                    item_json.put("v", item.getV().get(0));
                    item_json.put("i", item.getI());
                    // sel must be a valid index into V, or get throws.
                    item_json.put("v", item.getV().get(item.getSel()));
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                couple.put(item_json);
            }
            // The same input order is kept; unlike the join helpers, no sorting is done.
            return couple.toString();
        }
        // null rather than "[]" for no labels.
        return null;
    }

    /**
     * 拼接商品最终标签ID
     *
     * @param ls     商品标签列表
     * @return StringBuilder 拼接商品最终标签ID
     */
    public static StringBuilder joinLabelIds(List<TakeAwayLabel> ls) {

        // Same sort-then-join as joinAttrIds, applied to TakeAwayLabel ids: the list is sorted in
        // place by numeric i, and an empty selection gives "&".
        if (ls != null && ls.size() > 0) {
            Collections.sort(ls, new Comparator<TakeAwayLabel>() {
                public int compare(TakeAwayLabel obj, TakeAwayLabel anotherObj) {
                    int orderNumber1 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(obj.getI())) {
                        orderNumber1 = Integer.valueOf(obj.getI());
                    }
                    int orderNumber2 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(anotherObj.getI())) {
                        orderNumber2 = Integer.valueOf(anotherObj.getI());
                    }
                    if (orderNumber1 > orderNumber2) {
                        return 1;
                    } else if (orderNumber1 < orderNumber2) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
        // Ids are joined with "&" in ascending numeric order.
        StringBuilder sb = new StringBuilder();
        // 对所选商品标签进行拼接
        if (ls != null && ls.size() > 0) {
            for (int i = 0; i < ls.size(); i++) {
                sb.append(ls.get(i).getI());
                if (i != ls.size() - 1) {
                    sb.append("&");
                }
            }
        }
        // 如果所选商品标签为空，则添加&
        if (sb.length() == 0) {
            // "&" marks an empty label selection, as createCartEntity stores.
            sb.append("&");
        }
        return sb;
    }

    /**
     * 将商品标签转换为json
     *
     * @param ls     商品标签列表
     * @return json 标签列表
     */
    public static String labelsToJsonString(List<TakeAwayLabelShop> ls) {
        // Returns null for no labels, which is why callers store label JSON only when the list is
        // non-empty.
        JSONArray couple = new JSONArray();
        // 对所选标签进行拼接
        if (ls != null && ls.size() > 0) {
            for (TakeAwayLabelShop item : ls) {
                JSONObject item_json = new JSONObject();
                try {
                    // Each element holds v and i. The resulting string becomes the stored label
                    // JSON and also the label segment of syncCartStock's match key, so both sides
                    // must come from this method.
                    item_json.put("v", item.getV());
                    item_json.put("i", item.getI());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                couple.put(item_json);
            }
            // The list order is kept; callers that also call joinShopLabelIds first get the list
            // already sorted.
            return couple.toString();
        }
        // null means no labels.
        return null;
    }

    /**
     * 拼接商品最终标签ID
     *
     * @param ls     商品标签列表
     * @return StringBuilder 拼接商品最终标签ID
     */
    public static StringBuilder joinShopLabelIds(List<TakeAwayLabelShop> ls) {
        // 对ls排序，根据ls中TakeAwayLabelShop的i值升序
        if (ls != null && ls.size() > 0) {
            // Sorts the caller's list in place by numeric i; an empty i counts as 0 and a
            // non-numeric i throws. Calling this before labelsToJsonString on the same list makes
            // the JSON order stable as well.
            Collections.sort(ls, new Comparator<TakeAwayLabelShop>() {
                public int compare(TakeAwayLabelShop obj, TakeAwayLabelShop anotherObj) {
                    int orderNumber1 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(obj.getI())) {
                        orderNumber1 = Integer.valueOf(obj.getI());
                    }
                    int orderNumber2 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(anotherObj.getI())) {
                        orderNumber2 = Integer.valueOf(anotherObj.getI());
                    }
                    if (orderNumber1 > orderNumber2) {
                        return 1;
                    } else if (orderNumber1 < orderNumber2) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
        // Sorted ids joined with "&", for example "2&9".
        StringBuilder sb = new StringBuilder();
        // 对所选商品标签进行拼接
        if (ls != null && ls.size() > 0) {
            for (int i = 0; i < ls.size(); i++) {
                sb.append(ls.get(i).getI());
                if (i != ls.size() - 1) {
                    sb.append("&");
                }
            }
        }
        // 如果所选商品标签为空，则添加&
        if (sb.length() == 0) {
            // "&" marks an empty selection, matching the default label key.
            sb.append("&");
        }
        return sb;
    }

    // ================================================================
    //  配送费计算
    // ================================================================

    /**
     * 应用推荐商家配送信息
     *
     * @param recommendedShopEntity 推荐商家数据
     * @param view                  配送费提示视图
     * @return 配送费数据
     */
    public static double applyRecommendShipping(AppRecommendedShopEntity recommendedShopEntity, View view) {
        // sendArea 1 hides the hint; any other value shows it. The entity must be non-null.
        if (view != null) {
            // The view is optional; a null view only skips the visibility change.
            if (recommendedShopEntity.sendArea == 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        // The fee is returned unchanged.
        return recommendedShopEntity.shipping_fee;
    }

    /**
     * 计算商家配送费
     *
     * @param outShopBean 商家数据
     * @param view        配送费提示视图
     * @param lat         纬度
     * @param lon         经度
     * @return 配送费数据
     */
    public static double computeShippingFee(TakeAwayOutShopBean outShopBean, double lat, double lon, View view) {
        // Three cases set the base fee: a flat shop fee when there are no delivery areas, the fee
        // of the area containing the point, or the cheapest area's fee when the point is outside
        // every area. Send-fee rates are applied afterwards.
        double shipping_fee;
        // With no areas, the flat fee is used and the hint depends on opening state and distance.
        if (outShopBean.map == null || outShopBean.map.size() < 1) {
            shipping_fee = outShopBean.shipping_fee;
            if (view != null) {
                // A closed shop hides the hint whatever the distance.
                if (TakeAwayScheduleUtils.isShopClosed(outShopBean)) {
                    view.setVisibility(View.GONE);
                } else{
                    // The shop's latitude and longitude are strings parsed with Double.valueOf.
                    // The user point is passed longitude first, then the shop point, then the
                    // maximum distance maxkm.
                    if (AppHelper.isOutOfRange(lon, lat,
                            Double.valueOf(outShopBean.longitude), Double.valueOf(outShopBean.latitude), outShopBean.maxkm)) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            TakeAwayOutShopBean.MapEntity entity;
            // The point is built latitude first, then longitude, for the area lookup.
            LatLng udislatlng = new LatLng(lat, lon);
            // RouteUtils returns the area that contains the point, or null when none does.
            entity = RouteUtils.findContainingArea(outShopBean.map, udislatlng);
            if (entity != null) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // Inside an area the hint is hidden and that area's base fee applies.
                shipping_fee = entity.base_fee;
            } else {
                if (view != null) {
                    // Outside every area the hint is shown unless the shop is closed.
                    if (TakeAwayScheduleUtils.isShopClosed(outShopBean)) {
                        view.setVisibility(View.GONE);
                    } else{
                        view.setVisibility(View.VISIBLE);
                    }
                }
                // Outside every area, the lowest-fee area is used for the displayed fee.
                List<TakeAwayOutShopBean.MapEntity> mapList = outShopBean.map;
                // DeliveryFeeUtils picks that area from the list.
                entity = DeliveryFeeUtils.findCheapestEntity(mapList);
                // A fee of 0.0 is used when no area is returned.
                shipping_fee = (entity != null ? entity.base_fee : 0.0);
            }
        }
        // When send-fee rules exist, the fee is multiplied by the smallest rate in the list.
        if (outShopBean.send_fee != null && outShopBean.send_fee.size() > 0) {
            // 取最低的费率
            double maxValue = outShopBean.send_fee.get(0).rate;
            // maxValue ends up holding the smallest rate; for example, rates 1.2 and 0.8 leave
            // 0.8.
            for (int i = 1; i < outShopBean.send_fee.size(); i++) {
                if (maxValue > outShopBean.send_fee.get(i).rate) {
                    maxValue = outShopBean.send_fee.get(i).rate;
                }
            }
            // For example, a base fee of 6 with rate 0.8 gives 4.8 through multiply6.
            shipping_fee = NumberFormats.multiply6(shipping_fee, maxValue);
        }
        return shipping_fee;
    }

    /**
     * 应用商家配送信息
     *
     * @param outShopBean 商家数据
     * @param view        配送费提示视图
     * @return 配送费数据
     */
    public static double applyShopShipping(TakeAwayOutShopBean outShopBean, View view) {
        // sendArea 1 hides the hint; any other value shows it. The shop must be non-null.
        if (view != null) {
            if (outShopBean.sendArea == 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        // The shop's stored fee is returned with no rate applied.
        return outShopBean.shipping_fee;
    }

    /**
     * 应用关联商家配送信息
     *
     * @param outShopBean 关联商家数据
     * @param view        配送费提示视图
     * @return 配送费数据
     */
    public static double applyRelationShipping(RelationOutShopBean outShopBean, View view) {
        // The related-shop flag 1 hides the hint; other values show it.
        if (view != null) {
            if (outShopBean.getSendareaFlag() == 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        // The fee is returned as reported.
        return outShopBean.getShippingFee();
    }

    // ================================================================
    //  辅助判断
    // ================================================================

    /**
     * 判断商品是否允许使用特价优惠（基于 TakeAwayProdShopcarItem 层级）
     */
    public static boolean isDiscountApplicable(TakeAwayProdShopcarItem item) {
        // A discount count of -1 turns the special off for this item.
        if (item.getDiscountNum() == -1) {
            return false;
        }
        // A special applies only to items with a spec level or attributes; labels alone do not
        // count.
        boolean hasAttrLabel = (item.getP1() != null
                || item.getP2() != null
                || (item.getExtendAttr() != null && !item.getExtendAttr().isEmpty()));
        // The item also needs a ratio above -1 and a positive special price. For example, p1 set,
        // ratio 8 and special 6 give true.
        return hasAttrLabel && item.getDiscount() > -1 && item.getDicountPrice() > 0;
    }

    /**
     * 判断商品是否允许使用特价优惠（基于 Entity 层级）
     */
    public static boolean isEntityDiscountApplicable(TakeAwayShopCartEntity750 entity) {
        // Same rule as isDiscountApplicable, read from the stored row: -1 turns the special off.
        if (entity.getDiscountNum() == -1) {
            return false;
        }
        // A stored spec id or a non-empty attribute JSON counts as having a spec.
        boolean hasAttrLabel = (!TextTimeUtils.isEmptyOrNull(entity.getPoneId())
                || !TextTimeUtils.isEmptyOrNull(entity.getPtwoId())
                || !TextTimeUtils.isEmptyOrNull(entity.getAdditionalJson()));
        return hasAttrLabel && entity.getDiscount() > -1 && entity.getDicountPrice() > 0;
    }

    /**
     * 判断当前规格是否存在可使用的优惠商品
     *
     * @param prodDetail 商品详情
     * @param f1         规格一
     * @param f2         规格二
     * @return true: 存在可使用优惠
     */
    public static boolean hasDiscountAttr(TakeawayShopProdBean prodDetail, FindElviZoNodeEntity f1, FindElviZoNodeEntity f2) {
        // Only Discount-flagged products can have a discounted spec.
        if (prodDetail.getMoreFlag() != TakeawayProductType.Discount.getSortOrder()) {
            return false;
        }
        // Without a first-level spec, the answer depends on whether the product has extra
        // attributes or labels.
        if (f1 == null) {
            if ((prodDetail.getExtEndAttr() != null && !prodDetail.getExtEndAttr().isEmpty())
                    || (prodDetail.getExtEndLabel() != null && !prodDetail.getExtEndLabel().isEmpty())) {
                return true;
            }
            return false;
        }
        // With two levels, f2 decides; with one level, f1 decides. Either needs a ratio above -1
        // and a positive special price.
        if (f1 != null) {
            // An f2 without a special returns false, even when f1 has one.
            if (f2 != null) {
                if (f2.getDiscount() > -1 && f2.getDiscountPrice() > 0) {
                    return true;
                }
            } else if (f1.getDiscount() > -1 && f1.getDiscountPrice() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前规格是否展示常规价格
     *
     * @param prodDetail     商品详情
     * @param f1             规格一
     * @param f2             规格二
     * @return true: 存在展示常规价格
     */
    public static boolean isGeneralPrice(TakeawayShopProdBean prodDetail,
                                               FindElviZoNodeEntity f1,
                                               FindElviZoNodeEntity f2) {
        // General products always show the regular price.
        if (prodDetail.getMoreFlag() == TakeawayProductType.General.getSortOrder()) {
            return true;
        }
        // Non-General products with no spec selected show the special price.
        if (f1 == null && f2 == null) {
            return false;
        }
        // A selected spec with a usable special hides the regular price; f2 decides when it is
        // present.
        if (f1 != null) {
            if (f2 != null) {
                if (f2.getDiscount() > -1 && f2.getDiscountPrice() > 0) {
                    return false;
                }
            } else if (f1.getDiscount() > -1 && f1.getDiscountPrice() > 0) {
                return false;
            }
        }
        // Otherwise the spec has no special, so the regular price is shown.
        return true;
    }

    /**
     * 添加未购买特价商品
     */
    public static void bumpBestDiscountItem(Context context, String ostId, String pId, double discount) {
        // Looks at this product's discount rows in the shop.
        List<TakeAwayShopCartEntity750> listShopCart = TakeawayShopcartDB.getInstance(context).queryObjAttributeDiscount(ostId, pId);
        // An empty or null result changes nothing.
        if (listShopCart != null && !listShopCart.isEmpty()) {
            for (int i = 0; i < listShopCart.size(); i++) {
                TakeAwayShopCartEntity750 item = listShopCart.get(i);
                // Rows already fully discounted (count no greater than discounted units) cannot
                // take more, so they are removed.
                if (item.getShopCarCount() <= item.getDiscountNum()) {
                    listShopCart.remove(item);
                    i--;
                }
            }
            // Only rows that still hold undiscounted units compete.
            if (!listShopCart.isEmpty()) {
                // 最大优惠
                TakeAwayShopCartEntity750 shopCartEntityNew = Collections.max(listShopCart, new Comparator<TakeAwayShopCartEntity750>() {
                    // Orders rows by saving; max returns the row with the largest saving.
                    public int compare(TakeAwayShopCartEntity750 obj, TakeAwayShopCartEntity750 anotherObj) {
                        double discountNew = NumberFormats.subtract3(Double.parseDouble(obj.getProdPrice()), obj.getDicountPrice());
                        double anotherdiscountNew = NumberFormats.subtract3(Double.parseDouble(anotherObj.getProdPrice()), anotherObj.getDicountPrice());
                        if (discountNew > anotherdiscountNew) {
                            return 1;
                        } else if (discountNew < anotherdiscountNew) {
                            return -1;
                        }
                        return 0;
                    }
                });
                // The given saving must be at least the best row's saving for that row to gain a
                // unit.
                if (discount >= NumberFormats.subtract3(Double.parseDouble(shopCartEntityNew.getProdPrice()), shopCartEntityNew.getDicountPrice())) {
                    // For example, a row with count 3, 1 discounted unit and saving 4, given a
                    // saving of 5, goes to 2 discounted units and is saved.
                    shopCartEntityNew.setDiscountNum(shopCartEntityNew.getDiscountNum() + 1);
                    // 保存数据库
                    TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopCartEntityNew);
                }
            }
        }
    }
}
