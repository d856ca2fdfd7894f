/*
 * Keeps a local takeaway cart store in step with product data. It builds cart rows from product
 * beans, reorder entries and menu items, and writes them through the UniTakeawayShopcartDB
 * singleton. When a fresh product list arrives, it refreshes or deletes stored rows. A row is
 * identified by product id, two spec parent/value id pairs, a sorted additional-attribute key and
 * a sorted label key, so the key builders must give the same string wherever rows are built or
 * matched. Limited-quantity discount slots are shared by all rows of one product in one shop. The
 * compute methods read those rows, may move slots off rows with a lower activity price (persisting
 * them), and return the slot count for the row being added. The only shared state is the database.
 */
package app.analytics;

import android.content.Context;
import android.view.View;

import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.order.OrderAgainBuyEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniSendTimeAndMoneyEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayLabel;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayLabelShop;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdShopcarItem;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.JsonUtils;
import app.util.NumberFormats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 外卖购物车的辅助方法。
 */
public abstract class ShopCartHelper2 {
	/***
	 * 将再来一单的商品加入购物车。
	 * 
	 * @param context
	 *            上下文对象
	 * @param shopId
	 *            店铺Id
	 * @param shopCartList
	 *            商品列表
	 * @param againBuyList
	 *            再来一单商品列表
	 * @param isSelect
	 *            是否需要加入购物车
	 */
	public static boolean addAgainBuyToCart(Context context, String shopId, List<UniTakeAwayProdShopcarItem> shopCartList,
											List<OrderAgainBuyEntity> againBuyList, boolean isSelect) {
		// A null or empty reorder list returns the flag unchanged and writes nothing.
		if (againBuyList == null || againBuyList.size() == 0) {
			return isSelect;
		}
		// The merge runs only when isSelect is true, and the flag then comes back as false, so a
		// caller feeding the result back in skips the merge next time.
		if (isSelect) {
			if (shopCartList != null && !shopCartList.isEmpty()) {
				// Every menu item is paired with every reorder entry. Each pair with equal ids
				// builds one row and passes it to saveOrUpdate. Menu item ids must be non-null, or
				// equals throws.
				for (UniTakeAwayProdShopcarItem entity : shopCartList) {
					for (OrderAgainBuyEntity entityAgain : againBuyList) {
						if (entity.getId().equals(entityAgain.id)) {
							UniTakeAwayShopCartEntity750 itemEntity = new UniTakeAwayShopCartEntity750();
							itemEntity.setProdId(entity.getId());
							itemEntity.setO(entity.getStatus());
							itemEntity.setPbshow(entity.getPbshow());

							itemEntity.setProdName(entity.getName());
							itemEntity.setPlatformid(entity.getPlatformid());
							itemEntity.setMoreFlag(entity.getMoreFlag());
							itemEntity.setMoreCount(entity.getMoreCount());

							itemEntity.setProdPic(entity.getPic());
							// The price is stored as text. It is replaced below when the item has
							// additional attributes.
							itemEntity.setProdPrice(entity.getPrice() + "");
							itemEntity.setMealfee(entity.getMealfee());
							itemEntity.setShopId(shopId);
							// Category id and class both take the item's type here, whereas
							// toShopCartEntity can keep a separate class string.
							itemEntity.setProdCategoryId(entity.getType());
							itemEntity.setProdClass(entity.getType());
							itemEntity.setDiscount(entity.getDiscount());
							itemEntity.setDicountPrice(entity.getDicountPrice());

							// The keys are built before the discount check because
							// computeDiscountNum needs them to find the exact existing row.
							// Building them also sorts the item's attribute and label lists in
							// place.
							String attributeKey = buildAdditionalAttrKey(
									entity.getExtendAttr()).toString();
							String labelKey = buildLabelShopKey(
									entity.getExlabel()).toString();
							String labelJson = labelShopToJson(entity
									.getExlabel());

							// A discounted item with specs or attributes draws its slots from the
							// shared pool, using the reorder quantity as the amount added. Any
							// other item copies the product limit directly.
							if (isDiscountApplicable(entity)) {
								int discountNum = computeDiscountNum(context,
										entity, shopId, attributeKey,
										entityAgain.cnt, labelKey, labelJson);
								itemEntity.setDiscountNum(discountNum);
								// discountNumProd keeps the product-wide limit, which
								// computeDiscountNumOnAdd later reads.
								itemEntity.setDiscountNumProd(entity
										.getDiscountNum());
							} else {
								itemEntity.setDiscountNum(entity
										.getDiscountNum());
							}

							itemEntity.setStockNum(entity.getK());

							itemEntity.setTmust(entity.getTmust());
							// Each spec part is copied only when present. Absent parts leave the
							// row ids unset, and syncCartWithItems renders unset ids as "&&".
							if (entity.getP1() != null) {
								itemEntity.setPoneId(entity.getP1().getId());
								itemEntity.setPoneName(entity.getP1().getName());
							}
							if (entity.getA1() != null) {
								itemEntity.setAoneId(entity.getA1().getId());
								itemEntity.setAoneName(entity.getA1().getName());
							}
							if (entity.getP2() != null) {
								itemEntity.setPtwoId(entity.getP2().getId());
								itemEntity.setPtwoName(entity.getP2().getName());
							}
							if (entity.getA2() != null) {
								itemEntity.setAtwoId(entity.getA2().getId());
								itemEntity.setAtwoName(entity.getA2().getName());
							}

							// The key is set even with no attributes, in which case it is "&".
							itemEntity.setAdditionalAttrKey(attributeKey);
							if (entity.getExtendAttr() != null
									&& entity.getExtendAttr().size() > 0) {
								// The unit price becomes the base price plus every surcharge, e.g.
								// 10 with surcharges 1 and 2.5 gives 13.5. The discount price is
								// raised the same way, but only when it is positive.
								double price = applyAdditionalPrice(
										entity.getExtendAttr(), entity.getPrice());
								itemEntity.setProdPrice(price + "");
								if (entity.getDicountPrice() > 0) {
									double dicountPrice = applyAdditionalPrice(
											entity.getExtendAttr(), entity.getDicountPrice());
									itemEntity.setDicountPrice(dicountPrice);
								}
								String extendProp = toAdditionalJson(entity.getExtendAttr());
								itemEntity.setAdditionalJson(extendProp);
							}

							itemEntity.setTakeAwayLabelKey(labelKey);
							if (entity.getExlabel() != null && entity.getExlabel().size() > 0) {
								itemEntity.setTakeAwayLabelJson(labelJson);
							}

							// The count is the reorder quantity, whereas addItemToCart always
							// stores 1.
							itemEntity.setShopCarCount(entityAgain.cnt);
							UniTakeawayShopcartDB.getInstance(context)
									.saveOrUpdate(itemEntity);
						}
					}
				}
			}
			isSelect = false;
		}
		return isSelect;
	}

	/***
	 * 组装商品详情
	 * 
	 * @param shopProd
	 *            商品实体
	 * @param takeAwayOutShopBean
	 *            外送商家对象
	 * @return UniTakeAwayProdDetailBean
	 */
	public static UniTakeAwayProdDetailBean buildProdDetail(
			UniTakeawayShopProdBean shopProd,
			UniTakeAwayOutShopBean takeAwayOutShopBean) {
		// Neither argument is checked for null; the bean only pairs the product with its shop.
		UniTakeAwayProdDetailBean prodDetail = new UniTakeAwayProdDetailBean();
		prodDetail.setProdDetail(shopProd);
		prodDetail.setOutShop(takeAwayOutShopBean);

		return prodDetail;
	}

	/**
	 * 将商品对象转为购物车对象
	 * 
	 * @param comBean
	 *            商品对象
	 * @param shopId
	 *            店铺Id
	 */
	public static UniTakeAwayShopCartEntity750 toShopCartEntity(UniTakeawayShopProdBean comBean, String shopId) {
		// A null product gives a null result, so callers must check it before use.
		UniTakeAwayShopCartEntity750 shopcart = null;
		if (comBean != null) {
			shopcart = new UniTakeAwayShopCartEntity750();
			// 购物车商品
			shopcart.setProdCategoryId(String.valueOf(comBean.getT()));
			// Category id is always T. Class uses the bean's own class string only when T is -1
			// and that string is non-empty. For example, T=-1 with class "x" gives class "x", and
			// T=5 gives "5".
			if ("-1".equals(String.valueOf(comBean.getT())) && !TextTimeUtils.isEmptyOrNull(comBean.getProdClass())) {
				shopcart.setProdClass(comBean.getProdClass());
			} else {
				shopcart.setProdClass(String.valueOf(comBean.getT()));
			}
			shopcart.setPbshow(comBean.getPbshow());

			shopcart.setProdCategoryName(comBean.getCategoryName());
			shopcart.setProdId(comBean.getI());
			shopcart.setProdName(comBean.getN());
			shopcart.setPlatformid(comBean.getPlatformid());
			shopcart.setMoreFlag(comBean.getMoreFlag());
			shopcart.setMoreCount(comBean.getMoreCount());

			shopcart.setProdPic(comBean.getP());
			shopcart.setShopId(shopId);

			// Count, price and the Ln limit are copied as they are; no slot allocation happens
			// here.
			shopcart.setShopCarCount(comBean.getShopcartCount());

			shopcart.setProdPrice(comBean.getC());
			shopcart.setMealfee(comBean.getMealfee());

			shopcart.setDicountPrice(comBean.getSc());
			shopcart.setDiscount(comBean.getDc());
			shopcart.setDiscountNum(comBean.getLn());

			shopcart.setStockNum(comBean.getK());
			shopcart.setO(comBean.getO());

			shopcart.setTmust(comBean.getTmust());

			// "&" is the same value buildAdditionalAttrKey and buildLabelShopKey return for an
			// empty list, so rows made here match rows built from items with no attributes or
			// labels.
			shopcart.setAdditionalAttrKey("&");

			shopcart.setTakeAwayLabelKey("&");
		}
		return shopcart;
	}

	/**
	 * Sorts the caller's list in place by numeric id, then joins the ids with "&". For example,
	 * ids "12" and "3" give "3&12", and a null or empty list gives "&". Ids must parse as
	 * integers, or Integer.valueOf throws NumberFormatException; null or empty ids sort as 0.
	 */
	public static StringBuilder buildAdditionalAttrKey(List<UniTakeAwayAdditionalAttributes> attrs) {
		if (attrs != null && attrs.size() > 0) {
			// 对附加属性进行排序
			Collections.sort(attrs, new Comparator<UniTakeAwayAdditionalAttributes>() {
				@Override
				public int compare(UniTakeAwayAdditionalAttributes o1, UniTakeAwayAdditionalAttributes o2) {
					return sortCompare(o1, o2);
				}

				public int sortCompare(UniTakeAwayAdditionalAttributes o1, UniTakeAwayAdditionalAttributes o2) {
					int selOne = 0;
					int selTwo = 0;
					if (!TextTimeUtils.isEmptyOrNull(o1.getI())) {
						selOne = Integer.valueOf(o1.getI());
					}
					if (!TextTimeUtils.isEmptyOrNull(o2.getI())) {
						selTwo = Integer.valueOf(o2.getI());
					}
					if (selOne > selTwo) {
						return 1;
					}
					if (selOne < selTwo) {
						return -1;
					} else {
						return 0;
					}
				}
			});
		}
		// Joining after the sort makes the key independent of the order in which attributes were
		// chosen.
		StringBuilder attributeKey = new StringBuilder();
		if (attrs != null && attrs.size() > 0) {
			for (int i = 0; i < attrs.size(); i++) {
				attributeKey.append(attrs.get(i).getI());
				if (i != attrs.size() - 1) {
					attributeKey.append("&");
				}
			}
		}
		if (attributeKey.length() == 0) {
			attributeKey.append("&");
		}
		return attributeKey;
	}

	/***
	 * 附加属性转为json 字符串
	 * 
	 * @param attrs
	 *            附加属性
	 */
	public static String toAdditionalJson(List<UniTakeAwayAdditionalAttributes> attrs) {
		// Each attribute becomes an object with "i", "n" and "m". Null or empty input gives "[]",
		// which parseAdditionalAttributes reads back as an empty list.
		JSONArray ja = new JSONArray();
		if (attrs != null && attrs.size() > 0) {
			for (UniTakeAwayAdditionalAttributes entity : attrs) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("i", entity.getI());
					jo.put("n", entity.getN());
					jo.put("m", entity.getM());
				} catch (JSONException e) {
					Logger.logError(e.toString());
				}
				ja.put(jo);
			}
		}
		String extendJSON = ja.toString();
		return extendJSON;
	}

	/**
	 * 解析附加属性
	 * 
	 * @param extendJSON
	 *            附加属性的json
	 */
	public static List<UniTakeAwayAdditionalAttributes> parseAdditionalAttributes(String extendJSON) {
		List<UniTakeAwayAdditionalAttributes> addAttList = new ArrayList<UniTakeAwayAdditionalAttributes>();
		// Empty text and "[]" both skip parsing. The result is never null: it is an empty list at
		// worst.
		if (!TextTimeUtils.isEmptyOrNull(extendJSON) && !extendJSON.equals("[]")) {
			List<UniTakeAwayAdditionalAttributes> list = JsonUtils.fromJsonArray(extendJSON, UniTakeAwayAdditionalAttributes.class);
			if (list != null && list.size() > 0) {
				addAttList.addAll(list);
			}
		}
		return addAttList;
	}

	/***
	 * 获得附加属性配置后的价格
	 * 
	 * @param attrs
	 *            附加属性列表
	 * @param price
	 *            单价
	 */
	public static double applyAdditionalPrice(List<UniTakeAwayAdditionalAttributes> attrs, double price) {
		// Each surcharge m is added to the running price through NumberFormats.add2. A null or
		// empty list returns the price unchanged.
		if (attrs != null && attrs.size() > 0) {
			for (UniTakeAwayAdditionalAttributes attr : attrs) {
				price = NumberFormats.add2(attr.getM(), price);
			}
		}
		return price;
	}

	/***
	 * 计算购物车商品可享受的限购优惠数量
	 * 
	 * @param context
	 *            上下文对象
	 * @param shopCartEntity
	 *            添加购物车菜品对象
	 * @param shopId
	 *            商家的id
	 * @param attributeKey
	 *            菜品的附加属性集合key
	 * @param count
	 *            添加数量
	 */
	public static int computeDiscountNum(Context context,
										 UniTakeAwayProdShopcarItem shopCartEntity, String shopId,
										 String attributeKey, int count, String labelKey, String labelJson) {
		// Missing spec parts become "" before the lookup query.
		String p1Id = shopCartEntity.getP1() != null ? shopCartEntity.getP1().getId() : "";
		String a1Id = shopCartEntity.getA1() != null ? shopCartEntity.getA1().getId() : "";
		String p2Id = shopCartEntity.getP2() != null ? shopCartEntity.getP2().getId() : "";
		String a2Id = shopCartEntity.getA2() != null ? shopCartEntity.getA2().getId() : "";
		// 当前菜的购物车数据
		UniTakeAwayShopCartEntity750 shoppingBean = UniTakeawayShopcartDB.getInstance(context)
				.queryObjSpecificationNew(shopId, shopCartEntity.getId(), p1Id, a1Id, p2Id, a2Id, attributeKey, labelKey, labelJson);
		// cartLimit is the slot count already held by the exact row being added to, or 0 when no
		// such row exists.
		int cartLimit = 0;
		if (shoppingBean != null) {
			cartLimit = shoppingBean.getDiscountNum();
		}
		// 当前商家该商品的购物车数据
		List<UniTakeAwayShopCartEntity750> shoppingCarList = UniTakeawayShopcartDB.getInstance(context)
				.queryObjAttributeDiscount(shopId, shopCartEntity.getId());
		// cartcount sums the counts of every row of this product, including rows without slots.
		// Only rows still holding slots stay in the list, and i steps back after a removal so the
		// next row is not skipped. For example, rows (count 2, slots 1) and (count 3, slots 0)
		// give cartcount 5 and keep only the first row.
		if (shoppingCarList != null && !shoppingCarList.isEmpty()) {
			int cartcount = 0;
			// 将存在限购的购物车列表过滤出来
			for (int i = 0; i < shoppingCarList.size(); i++) {
				UniTakeAwayShopCartEntity750 shopEntity = shoppingCarList.get(i);
				cartcount += shopEntity.getShopCarCount();
				if (shopEntity.getDiscountNum() <= 0) {
					shoppingCarList.remove(shopEntity);
					i--;
				}
			}
			// Activity price is the regular price minus the discount price of the item being
			// added. Rows compare their own activity prices against it.
			double shopActivityPrice = NumberFormats.subtract3(shopCartEntity.getPrice(), shopCartEntity.getDicountPrice());
			// Boolean.FALSE lets rows with an equal activity price give up slots too.
			return allocateDiscount(context, shopCartEntity.getDiscountNum(), count, cartLimit, shopActivityPrice, shoppingCarList, cartcount, Boolean.FALSE);
		} else {
			// With no stored rows for the product, the added count is capped by the product limit,
			// e.g. adding 3 with limit 2 gives 2.
			return Math.min(count, shopCartEntity.getDiscountNum());
		}
	}

	/**
	 * 购物车添加商品时，计算该商品可享受的限购优惠数量，库存不足时返回"false"
	 * 
	 * @param context
	 * @param shopEntity
	 *            当前商品的购物车对象
	 * @param shopId
	 *            商家id
	 * @param count
	 *            当前添加的数量
	 */
	public static String computeDiscountNumOnAdd(Context context, UniTakeAwayShopCartEntity750 shopEntity, String shopId, int count) {
		// The count starts from the slots this row already holds.
		int discountNum = shopEntity.getDiscountNum();
		// 当前商家该商品的购物车数据
		List<UniTakeAwayShopCartEntity750> shoppingCarList = UniTakeawayShopcartDB.getInstance(context)
				.queryObjAttributeDiscount(shopId, shopEntity.getProdId());
		if (shoppingCarList != null && !shoppingCarList.isEmpty()) {
			int cartcount = 0;
			// 将存在限购的购物车列表过滤出来
			for (int i = 0; i < shoppingCarList.size(); i++) {
				// cartcount includes every row of this product, while the list keeps only rows
				// that still hold slots.
				UniTakeAwayShopCartEntity750 shopEntityList = shoppingCarList.get(i);
				cartcount += shopEntityList.getShopCarCount();
				if (shopEntityList.getDiscountNum() <= 0) {
					shoppingCarList.remove(shopEntityList);
					i--;
				}
			}
			// The total after adding is checked with CartHelper.checkStock. On failure the method
			// returns the text "false" instead of a number, so callers must test for it before
			// parsing.
			int shopcount = cartcount + count;// 购物车中的数量+这次添加的数量
			boolean istrue = CartHelper.checkStock(context, shopEntity, shopcount, true);
			if (!istrue) {
				return "false";
			}
			// getProdPrice must be numeric text, or Double.valueOf throws.
			double shopActivityPrice = NumberFormats.subtract3(Double.valueOf(shopEntity.getProdPrice()), shopEntity.getDicountPrice());
			// Slots are moved only when the total passes the product limit. Otherwise every added
			// item gets a slot: held 1, adding 2, cart total 4 within limit 5 gives "3".
			if (shopcount > shopEntity.getDiscountNumProd()) {
				if (!shoppingCarList.isEmpty()) {
					// Rows are sorted by ascending activity price, so the scan below starts with
					// the row that has the smallest price difference.
					Collections.sort(shoppingCarList,
							new Comparator<UniTakeAwayShopCartEntity750>() {
								@Override
								public int compare(UniTakeAwayShopCartEntity750 arg0,
												   UniTakeAwayShopCartEntity750 arg1) {
									return sortCompare(arg0, arg1);
								}

								public int sortCompare(UniTakeAwayShopCartEntity750 arg0,
													   UniTakeAwayShopCartEntity750 arg1) {
									double price0 = NumberFormats.subtract3(Double.parseDouble(arg0.getProdPrice()),
											arg0.getDicountPrice());
									double price1 = NumberFormats.subtract3(Double.parseDouble(arg1.getProdPrice()),
											arg1.getDicountPrice());
									if (price0 > price1) {
										return 1;
									} else {
										return -1;
									}
								}
							});

					for (int i = 0; i < shoppingCarList.size(); i++) {
						UniTakeAwayShopCartEntity750 entity = shoppingCarList.get(i);
						double shopActivityPrice2 = NumberFormats.subtract3(Double.parseDouble(entity.getProdPrice()),
								entity.getDicountPrice());
						// Only rows whose activity price is at or below this row's can give up
						// slots. Because the list is sorted, the first row above it ends the scan
						// at the else branch.
						if (shopActivityPrice >= shopActivityPrice2) {
							// Reaching this row's own entry stops the scan and returns the slots
							// gathered so far.
							if (entity.getId() == shopEntity.getId()) {
								return discountNum + "";
							}
							// A row holding enough slots covers the rest in one step. For example,
							// discountNum 1, count 2 and a row with 3 slots leave that row with 1
							// and return "3".
							if (entity.getDiscountNum() >= count) {
								entity.setDiscountNum(entity.getDiscountNum() - count);
								UniTakeawayShopcartDB.getInstance(context).saveOrUpdate(entity);
								return (discountNum + count) + "";
							} else {
								// A row holding fewer slots gives all of them and the scan goes
								// on. For example, 1 slot with count 3 gives discountNum +1,
								// leaves count at 2, and saves the row with 0 slots.
								discountNum += entity.getDiscountNum();
								count -= entity.getDiscountNum();
								entity.setDiscountNum(0);
								UniTakeawayShopcartDB.getInstance(context).saveOrUpdate(entity);
							}
						} else {
							return discountNum + "";
						}
					}
					// Running out of rows returns the slots gathered, which can be fewer than
					// requested.
					return discountNum + "";
				} else {
					// With no slot-holding rows, the result is the product limit minus the cart
					// total, floored at 0. For example, limit 4 with 3 in the cart gives "1".
					int discount = 0;
					discount = Math.max(discount, shopEntity.getDiscountNumProd() - cartcount);
					return discount + "";
				}
			} else {
				return (discountNum + count) + "";
			}
		} else {
			// With no stored rows for the product, the result is the smaller of the added count
			// and the product limit.
			return Math.min(count, shopEntity.getDiscountNumProd()) + "";
		}
	}

	/***
	 * 计算活动商品数量
	 *
	 * @param context
	 *            上下文对象
	 * @param prod_detail
	 *            商品对象
	 * @param shopId
	 *            商家的id
	 * @param attributeKey
	 *            菜品的附加属性集合key
	 * @param count
	 *            添加数量
	 * @param specNode1
	 *            规格属性1
	 * @param specNode2
	 *            规格属性2
	 */
	public static String computeDiscountNumForProd(Context context, UniTakeawayShopProdBean prod_detail, String shopId, String attributeKey, int count, FindElviZoNodeEntity specNode1, FindElviZoNodeEntity specNode2, double shopActivityPrice, String extendKey, String labelKey) {
		// A null spec node contributes empty ids to the lookup.
		String specNode1Parent = "", specNode1ID = "", specNode2Parent = "", specNode2ID = "";
		if (specNode1 != null) {
			specNode1Parent = specNode1.getNodeParentId();
			specNode1ID = specNode1.getNodeId();
		}
		if (specNode2 != null) {
			specNode2Parent = specNode2.getNodeParentId();
			specNode2ID = specNode2.getNodeId();
		}
		// 当前菜的购物车数据
		UniTakeAwayShopCartEntity750 shoppingBean = UniTakeawayShopcartDB.getInstance(context)
				.queryObjSpecificationNew(shopId, prod_detail.getI(), specNode1Parent, specNode1ID, specNode2Parent, specNode2ID, attributeKey, extendKey, labelKey);
		// 限购数量
		int cartLimit = 0;
		// cartLimit is the slot count of the exact row for this spec, attribute and label
		// combination, or 0 when there is none.
		if (shoppingBean != null) {
			cartLimit = shoppingBean.getDiscountNum();
		}
		// 当前商家该商品的购物车数据
		List<UniTakeAwayShopCartEntity750> shoppingCarList = UniTakeawayShopcartDB.getInstance(context).queryObjAttributeDiscount(shopId, prod_detail.getI());
		if (shoppingCarList != null && !shoppingCarList.isEmpty()) {
			int cartcount = 0;
			// 将存在限购的购物车列表过滤出来
			for (int i = 0; i < shoppingCarList.size(); i++) {
				UniTakeAwayShopCartEntity750 shopEntity = shoppingCarList.get(i);
				cartcount += shopEntity.getShopCarCount();
				if (shopEntity.getDiscountNum() <= 0) {
					shoppingCarList.remove(shopEntity);
					i--;
				}
			}
			// CartHelper.checkProdCount gets the cart total plus the added count. A failed check
			// returns "false", which callers must handle before parsing.
			boolean istrue = CartHelper.checkProdCount(context, prod_detail, cartcount + count);
			if (!istrue) {
				return "false";
			}
			// Boolean.TRUE means only rows with a strictly lower activity price give up slots. The
			// limit used is the product's Ln.
			int discountNum = allocateDiscount(context, prod_detail.getLn(), count, cartLimit, shopActivityPrice, shoppingCarList, cartcount, Boolean.TRUE);
			return discountNum + "";
		} else {
			// With no stored rows, the result is min(count, Ln). For example, count 3 with Ln 1
			// gives "1".
			return Math.min(count, prod_detail.getLn()) + "";
		}
	}

	/**
	 * 计算并实际增加商品的限购数量
	 *
	 * @param context           上下文
	 * @param totalQuantityL    商品总数量限制
	 * @param count             增加的数量
	 * @param cartLimit         当前商品的剩余限购数量
	 * @param shopActivityPrice 商品折扣后的价格
	 * @param shoppingCarList   参与活动的购物车集合
	 * @param cartcount         当前购物车内商品的数量
	 * @param changeLimit       是否要求价格严格高于购物车商品
	 * @return 当前商品的剩余限购数量
	 */
	public static int allocateDiscount(Context context, int totalQuantityL, int count, int cartLimit, double shopActivityPrice, List<UniTakeAwayShopCartEntity750> shoppingCarList, int cartcount, Boolean changeLimit) {
		// When the new total stays within the limit, every added item gets a slot: held 1 plus 2
		// added returns 3.
		if ((cartcount + count) > totalQuantityL) {//超过限购数量
			if (!shoppingCarList.isEmpty()) {
				// Rows are ordered by ascending activity price (price minus discount price),
				// parsed from their price text.
				Collections.sort(shoppingCarList, new Comparator<UniTakeAwayShopCartEntity750>() {
					@Override
					public int compare(UniTakeAwayShopCartEntity750 arg0, UniTakeAwayShopCartEntity750 arg1) {
						return sortCompare(arg0, arg1);
					}

					public int sortCompare(UniTakeAwayShopCartEntity750 arg0, UniTakeAwayShopCartEntity750 arg1) {
						double price0 = NumberFormats.subtract3(Double.parseDouble(arg0.getProdPrice()), arg0.getDicountPrice());
						double price1 = NumberFormats.subtract3(Double.parseDouble(arg1.getProdPrice()), arg1.getDicountPrice());
						if (price0 > price1)
							return 1;
						else
							return -1;
					}
				});
				for (int i = 0; i < shoppingCarList.size(); i++) {
					UniTakeAwayShopCartEntity750 shopEntity2 = shoppingCarList.get(i);
					boolean isok;
					double shopActivityPrice2 = NumberFormats.subtract3(Double.parseDouble(shopEntity2.getProdPrice()),
							shopEntity2.getDicountPrice());

					// With changeLimit true, only a strictly lower row activity price qualifies;
					// with false, equal prices qualify as well.
					if (changeLimit) {
						isok = shopActivityPrice > shopActivityPrice2;
					} else {
						isok = shopActivityPrice >= shopActivityPrice2;
					}
					if (isok) {
						// One row covers the whole count. For example, cartLimit 0, count 2 and a
						// row holding 5 leave that row at 3, save it, and return 2.
						if (shopEntity2.getDiscountNum() >= count) {
							shopEntity2.setDiscountNum(shopEntity2.getDiscountNum() - count);
							UniTakeawayShopcartDB.getInstance(context).saveOrUpdate(shopEntity2);
							cartLimit += count;
							break;
						} else {
							// A partial take empties the row, saves it, and lowers the remaining
							// count. For example, a row holding 1 with count 3 leaves 2 still to
							// cover.
							cartLimit += shopEntity2.getDiscountNum();
							count -= shopEntity2.getDiscountNum();
							shopEntity2.setDiscountNum(0);
							UniTakeawayShopcartDB.getInstance(context).saveOrUpdate(shopEntity2);
						}
					} else {
						// The first row that does not qualify ends the scan, since every later row
						// has an activity price at least as high.
						break;
					}
				}
				// The result is the slots now held by the current row. Any part of the count that
				// was not covered stays without slots.
				return cartLimit;
			} else {
				int discount = 0;
				// With no slot-holding rows, the result is the limit minus the cart total, never
				// negative. For example, limit 4 with 6 in the cart gives 0.
				discount = Math.max(discount, totalQuantityL - cartcount);
				return discount;
			}
		} else {
			return cartLimit + count;
		}
	}

	/**
	 * 将购物车转为json数组
	 *
	 * @param cartDrinks
	 * @return
	 */
	public static JSONArray toShopCartJsonArray(List<UniTakeAwayShopCartEntity750> cartDrinks) {
		// A null or empty list returns null, not an empty array.
		JSONArray jsonArray = null;
		try {
			if (cartDrinks != null && !cartDrinks.isEmpty()) {
				jsonArray = new JSONArray();
				for (int i = 0; i < cartDrinks.size(); i++) {
					UniTakeAwayShopCartEntity750 cartBean = cartDrinks.get(i);
					JSONObject attObj = new JSONObject();
					// Each row sends its product id and four spec ids. With org.json, putting a
					// null value leaves that key out.
					attObj.put("id", cartBean.getProdId());
					attObj.put("pai1", cartBean.getPoneId());
					attObj.put("ai1", cartBean.getAoneId());
					attObj.put("pai2", cartBean.getPtwoId());
					attObj.put("ai2", cartBean.getAtwoId());

					// Stored attribute JSON is reduced to an id array under "exattr", which is
					// added only when non-empty.
					if (!TextTimeUtils.isEmptyOrNull(cartBean.getAdditionalJson())) {
						// 生成附加属性数组
						List<UniTakeAwayAdditionalAttributes> extendList = JsonUtils.fromJsonArray(cartBean.getAdditionalJson(),
								UniTakeAwayAdditionalAttributes.class);
						JSONArray extendArray = new JSONArray();
						if (extendList != null && extendList.size() > 0) {
							for (UniTakeAwayAdditionalAttributes att : extendList) {
								extendArray.put(att.getI());
							}
						}
						if (extendArray.length() > 0) {
							attObj.put("exattr", extendArray);
						}
					}

					// Stored labels become an object mapping label id to value under "exlabel". A
					// repeated id keeps its last value.
					if (!TextTimeUtils.isEmptyOrNull(cartBean.getTakeAwayLabelJson())) {
						List<UniTakeAwayLabelShop> labelShops = JsonUtils.fromJsonArray(cartBean.getTakeAwayLabelJson(), UniTakeAwayLabelShop.class);
						JSONObject labelObj = new JSONObject();
						if (labelShops != null && labelShops.size() > 0) {
							for (UniTakeAwayLabelShop label : labelShops) {
								labelObj.put(label.getI(), label.getV());
							}
						}
						if (labelObj.length() > 0) {
							attObj.put("exlabel", labelObj);
						}
					}

					jsonArray.put(attObj);
				}

			}
		} catch (Exception ex) {
			Logger.logError(ex.toString());
		}
		return jsonArray;
	}

	/**
	 * 标签转为json字符串
	 *
	 * @param labels
	 *            标签对象
	 */
	public static String labelsToJson(List<UniTakeAwayLabel> labels) {
		// Each label becomes {"i": id, "v": value at index getSel}. getV must be non-empty and
		// getSel in range, or an IndexOutOfBoundsException escapes the JSONException catch. A null
		// or empty list returns null.
		JSONArray attArray = new JSONArray();
		if (labels != null && labels.size() > 0) {
			for (UniTakeAwayLabel att : labels) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("v", att.getV().get(0));
					jo.put("i", att.getI());
					jo.put("v", att.getV().get(att.getSel()));
				} catch (JSONException e) {
					Logger.logError(e.toString());
				}
				attArray.put(jo);
			}
			return attArray.toString();
		}
		return null;
	}

	/**
	 * Builds the same sorted "&"-joined key as buildAdditionalAttrKey, for UniTakeAwayLabel lists,
	 * and sorts the caller's list in place.
	 */
	public static StringBuilder buildLabelKey(List<UniTakeAwayLabel> labels) {
		if (labels != null && labels.size() > 0) {
			// 对标签进行排序
			Collections.sort(labels, new Comparator<UniTakeAwayLabel>() {
				@Override
				public int compare(UniTakeAwayLabel o1, UniTakeAwayLabel o2) {
					return sortCompare(o1, o2);
				}

				public int sortCompare(UniTakeAwayLabel o1, UniTakeAwayLabel o2) {
					int selOne = 0;
					int selTwo = 0;
					if (!TextTimeUtils.isEmptyOrNull(o1.getI())) {
						selOne = Integer.valueOf(o1.getI());
					}
					if (!TextTimeUtils.isEmptyOrNull(o2.getI())) {
						selTwo = Integer.valueOf(o2.getI());
					}
					if (selOne > selTwo) {
						return 1;
					}
					if (selOne < selTwo) {
						return -1;
					} else {
						return 0;
					}
				}
			});
		}
		// The join runs after sorting, and an empty or null list yields "&".
		StringBuilder attributeKey = new StringBuilder();
		if (labels != null && labels.size() > 0) {
			for (int i = 0; i < labels.size(); i++) {
				attributeKey.append(labels.get(i).getI());
				if (i != labels.size() - 1) {
					attributeKey.append("&");
				}
			}
		}
		if (attributeKey.length() == 0) {
			attributeKey.append("&");
		}
		return attributeKey;
	}

	/**
	 * Each shop label becomes {"v", "i"}. A null or empty list returns null rather than "[]", so
	 * callers store the result only after checking the list.
	 */
	public static String labelShopToJson(List<UniTakeAwayLabelShop> labels) {
		JSONArray attArray = new JSONArray();
		if (labels != null && labels.size() > 0) {
			for (UniTakeAwayLabelShop att : labels) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("v", att.getV());
					jo.put("i", att.getI());
				} catch (JSONException e) {
					Logger.logError(e.toString());
				}
				attArray.put(jo);
			}
			return attArray.toString();
		}
		return null;
	}

	/**
	 * Builds the same sorted "&"-joined id key for shop labels. The reorder, add-item and sync
	 * paths all use this method, so their label keys line up.
	 */
	public static StringBuilder buildLabelShopKey(List<UniTakeAwayLabelShop> labels) {
		if (labels != null && labels.size() > 0) {
			// 对标签进行排序
			Collections.sort(labels, new Comparator<UniTakeAwayLabelShop>() {
				@Override
				public int compare(UniTakeAwayLabelShop o1, UniTakeAwayLabelShop o2) {
					return sortCompare(o1, o2);
				}

				public int sortCompare(UniTakeAwayLabelShop o1, UniTakeAwayLabelShop o2) {
					int selOne = 0;
					int selTwo = 0;
					if (!TextTimeUtils.isEmptyOrNull(o1.getI())) {
						selOne = Integer.valueOf(o1.getI());
					}
					if (!TextTimeUtils.isEmptyOrNull(o2.getI())) {
						selTwo = Integer.valueOf(o2.getI());
					}
					if (selOne > selTwo) {
						return 1;
					}
					if (selOne < selTwo) {
						return -1;
					} else {
						return 0;
					}
				}
			});
		}
		StringBuilder attributeKey = new StringBuilder();
		if (labels != null && labels.size() > 0) {
			for (int i = 0; i < labels.size(); i++) {
				attributeKey.append(labels.get(i).getI());
				if (i != labels.size() - 1) {
					attributeKey.append("&");
				}
			}
		}
		if (attributeKey.length() == 0) {
			attributeKey.append("&");
		}
		return attributeKey;
	}

	//计算配送费
	public static double getShippingFee(UniTakeAwayOutShopBean shopEntity, double productPrice, double distance, View takeawayFairmentFragmentMaxPriceRl) {
		// The passed view is hidden on every call, before any fee is worked out.
		if (takeawayFairmentFragmentMaxPriceRl != null) {
			takeawayFairmentFragmentMaxPriceRl.setVisibility(View.GONE);
		}
		double shipping_fee = shopEntity.shipping_fee;//默认配送费
		List<UniSendTimeAndMoneyEntity> sendFees = shopEntity.send_fee;//多级
		if (sendFees != null && sendFees.size() > 0) {
			// The lowest rate among the send_fee tiers scales the default fee through multiply6.
			// For example, fee 5 with rates 0.8 and 0.5 gives 2.5.
			double rate = shopEntity.send_fee.get(0).rate;
			for (int i = 1; i < shopEntity.send_fee.size(); i++) {
				if (rate > shopEntity.send_fee.get(i).rate) {
					rate = shopEntity.send_fee.get(i).rate;
				}
			}
			return NumberFormats.multiply6(shipping_fee, rate);
		}
		// With no tiers, the default fee is returned as is.
		return shipping_fee;
	}

	/**
	 * Hides the view and returns the default fee without applying any tier rate.
	 */
	public static double getBaseShippingFee(UniTakeAwayOutShopBean shopEntity, View takeawayFairmentFragmentMaxPriceRl) {
		if (takeawayFairmentFragmentMaxPriceRl != null) {
			takeawayFairmentFragmentMaxPriceRl.setVisibility(View.GONE);
		}
		double shipping_fee = shopEntity.shipping_fee;//默认配送费
		return shipping_fee;
	}


	/**
	 * 判断是否存在活动
	 **/
	public static boolean isDiscountApplicable(UniTakeAwayProdShopcarItem prodShopcarItem) {
		// A discount count of -1 rules the item out at once.
		if (prodShopcarItem.getDiscountNum() == -1) {
			return false;
		}
		// The item must have a spec part or at least one extra attribute, a discount above -1 and
		// a positive discount price. For example, P1 set with discount 0 and discount price 8
		// gives true; an item without specs or attributes gives false even when discounted.
		boolean discountLessThanTotal = (prodShopcarItem.getP1() != null ||
				prodShopcarItem.getP2() != null ||
				(prodShopcarItem.getExtendAttr() != null && !prodShopcarItem.getExtendAttr().isEmpty())) ;
		return discountLessThanTotal &&
				prodShopcarItem.getDiscount() > -1 &&
				prodShopcarItem.getDicountPrice() > 0;

	}

	/**
	 * Applies the same test to a stored row, using spec id text and the additional JSON text. Any
	 * non-empty JSON text, including "[]", counts as having attributes.
	 */
	public static boolean isEntityDiscountApplicable(UniTakeAwayShopCartEntity750 shopCartEntity) {
		if (shopCartEntity.getDiscountNum() == -1) {
			return false;
		}
		boolean discountLessThanTotal = (!TextTimeUtils.isEmptyOrNull(shopCartEntity.getPoneId()) ||
				!TextTimeUtils.isEmptyOrNull(shopCartEntity.getPtwoId()) ||
				!TextTimeUtils.isEmptyOrNull(shopCartEntity.getAdditionalJson())) ;
		return discountLessThanTotal &&
				shopCartEntity.getDiscount() > -1 &&
				shopCartEntity.getDicountPrice() > 0;
	}

	/***
	 * 判断是否是折扣商品
	 *
	 * @param takeAwayProdDetailItem
	 *            商品信息
	 * @param takeAwaySpecAttributeNodeOne
	 *            商品规格对象1
	 * @param takeAwaySpecAttributeNodeTwo
	 *            商品规格对象2
	 */
	public static boolean isDiscountProduct(UniTakeawayShopProdBean takeAwayProdDetailItem,
											FindElviZoNodeEntity takeAwaySpecAttributeNodeOne,
											FindElviZoNodeEntity takeAwaySpecAttributeNodeTwo) {
		// Only Discount-kind products that have a chosen spec node or extra attributes can
		// qualify.
		if (takeAwayProdDetailItem.getMoreFlag() == UniTakeawayProductType.Discount.getKind() &&
				(takeAwaySpecAttributeNodeOne != null || takeAwaySpecAttributeNodeTwo != null ||
						(takeAwayProdDetailItem.getExtEndAttr() != null && !takeAwayProdDetailItem.getExtEndAttr().isEmpty()))) {
			// With two nodes, node two's discount and price decide; with only node one, node one's
			// values decide.
			if (takeAwaySpecAttributeNodeOne != null) {
				if (takeAwaySpecAttributeNodeTwo != null) {
					if (takeAwaySpecAttributeNodeTwo.getDiscount() > -1
							&& takeAwaySpecAttributeNodeTwo.getDiscountPrice() > 0) {
						return true;
					}
				} else {
					if (takeAwaySpecAttributeNodeOne.getDiscount() > -1
							&& takeAwaySpecAttributeNodeOne.getDiscountPrice() > 0) {
						return true;
					}
				}
			} else {//只有附加属性，不存规格属性
				// With attributes but no spec node, the result is true without checking any
				// discount price.
				if (takeAwayProdDetailItem.getExtEndAttr() != null && !takeAwayProdDetailItem.getExtEndAttr().isEmpty()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A General-kind product is always general, and one with no spec nodes is never general.
	 * Otherwise it is general unless the deciding node has a discount above -1 and a positive
	 * price; node two decides when present, else node one.
	 */
	public static boolean isGeneralProduct(UniTakeawayShopProdBean takeAwayProdDetailItem,
										   FindElviZoNodeEntity takeAwaySpecAttributeNodeOne,
										   FindElviZoNodeEntity takeAwaySpecAttributeNodeTwo) {
		if (takeAwayProdDetailItem.getMoreFlag() == UniTakeawayProductType.General.getKind()) {
			return true;
		}
		if (takeAwaySpecAttributeNodeOne == null && takeAwaySpecAttributeNodeTwo == null) {
			return false;
		}

		if (takeAwaySpecAttributeNodeOne != null || takeAwaySpecAttributeNodeTwo != null) {
			if (takeAwaySpecAttributeNodeOne != null) {
				if (takeAwaySpecAttributeNodeTwo != null) {
					if (takeAwaySpecAttributeNodeTwo.getDiscount() > -1
							&& takeAwaySpecAttributeNodeTwo.getDiscountPrice() > 0) {//存在子节点，总节点忽略
						return false;
					}
				} else {
					if (takeAwaySpecAttributeNodeOne.getDiscount() > -1
							&& takeAwaySpecAttributeNodeOne.getDiscountPrice() > 0) {
						return false;
					}
				}
			}
		}

		return true;
	}

	//若商品价格高出活动商品
	public static void bumpDiscountCount(Context context, String shopId, String prodId, double fullPriceOfProd) {
		// Looks at every stored row of the product that holds discount data.
		List<UniTakeAwayShopCartEntity750> shopActivityCarList = UniTakeawayShopcartDB.getInstance(context)
				.queryObjAttributeDiscount(shopId, prodId);
		if (shopActivityCarList == null || shopActivityCarList.isEmpty()) {
			return;
		}
		for (int i = 0; i < shopActivityCarList.size(); i++) {
			UniTakeAwayShopCartEntity750 shopActivityCar = shopActivityCarList.get(i);
			// Rows whose count is fully covered by slots are dropped, leaving only rows with some
			// items still at full price. Stepping i back keeps the scan from skipping the next
			// row.
			if (shopActivityCar.getShopCarCount() <= shopActivityCar.getDiscountNum()) {
				shopActivityCarList.remove(shopActivityCar);
				i--;
			}
		}
		if (shopActivityCarList.isEmpty()) {
			return;
		}
		// Collections.max picks the remaining row with the highest activity price (price minus
		// discount price).
		UniTakeAwayShopCartEntity750 shopActivityCar = Collections.max(shopActivityCarList, new Comparator<UniTakeAwayShopCartEntity750>() {
			@Override
			public int compare(UniTakeAwayShopCartEntity750 arg0, UniTakeAwayShopCartEntity750 arg1) {
				return sortCompare(arg0, arg1);
			}

			public int sortCompare(UniTakeAwayShopCartEntity750 arg0, UniTakeAwayShopCartEntity750 arg1) {
				double price0 = NumberFormats.subtract3(Double.parseDouble(arg0.getProdPrice()), arg0.getDicountPrice());
				double price1 = NumberFormats.subtract3(Double.parseDouble(arg1.getProdPrice()), arg1.getDicountPrice());
				if (price0 > price1)
					return 1;
				else if (price0 < price1) {
					return -1;
				} else {
					return 0;
				}
			}
		});
		// That row gains one slot only if fullPriceOfProd is at least its activity price. For
		// example, short rows at 3 and 5 with fullPrice 6 give the row at 5 one more slot, while
		// fullPrice 4 changes nothing.
		if (fullPriceOfProd >= NumberFormats.subtract3(Double.parseDouble(shopActivityCar.getProdPrice()), shopActivityCar.getDicountPrice())) {
			shopActivityCar.setDiscountNum(shopActivityCar.getDiscountNum() + 1);
			UniTakeawayShopcartDB.getInstance(context).saveOrUpdate(shopActivityCar);
		}
	}


	/**
	 * Builds a complete row from the product detail and the chosen spec nodes. The row is then
	 * saved, or deleted when its count is not positive.
	 */
	public static void saveProdToCart(Context context, UniTakeAwayProdDetailBean prodDetail, int shopCount, double noActivityPrice,
									  FindElviZoNodeEntity specNode1,
									  FindElviZoNodeEntity specNode2,
									  int attributeDiscountNum, double discountPriceSum, String extendJSON,
									  String extendKey, String labelKey, String labelJSON) {
		if (prodDetail != null) {
			// A negative attributeDiscountNum is stored as 0.
			int discountNum = attributeDiscountNum;
			if (attributeDiscountNum < 0) {
				discountNum = 0;
			}
			// 全部属性的加入购物车
			UniTakeAwayShopCartEntity750 shopcart = new UniTakeAwayShopCartEntity750();
			// 购物车商品
			shopcart.setProdCategoryId(String.valueOf(prodDetail.getProdDetail().getT()));
			if ("-1".equals(String.valueOf(prodDetail.getProdDetail().getT())) && !TextTimeUtils.isEmptyOrNull(prodDetail.getProdDetail().getProdClass())) {
				shopcart.setProdClass(prodDetail.getProdDetail().getProdClass());
			} else {
				shopcart.setProdClass(String.valueOf(prodDetail.getProdDetail().getT()));
			}
			shopcart.setO(prodDetail.getProdDetail().getO());
			shopcart.setPbshow(prodDetail.getProdDetail().getPbshow());

			shopcart.setProdId(prodDetail.getProdDetail().getI());
			shopcart.setProdName(prodDetail.getProdDetail().getN());
			shopcart.setPlatformid(prodDetail.getProdDetail().getPlatformid());
			shopcart.setMoreFlag(prodDetail.getProdDetail().getMoreFlag());
			shopcart.setMoreCount(prodDetail.getProdDetail().getMoreCount());
			shopcart.setProdPic(prodDetail.getProdDetail().getP());
			// getOutShop and getProdDetail must both be non-null, since their fields are read
			// without checks.
			shopcart.setShopId(prodDetail.getOutShop().id + "");
			shopcart.setShopCarCount(shopCount);

			// 外送活动商品
			shopcart.setDiscount(prodDetail.getProdDetail().getDc());
			shopcart.setDicountPrice(prodDetail.getProdDetail().getSc());
			// Spec two is read only when spec one is present.
			if (null != specNode1) {
				shopcart.setPoneId(specNode1.getNodeParentId());
				shopcart.setPoneName(specNode1.getNodeParentName());
				shopcart.setAoneId(specNode1.getNodeId());
				shopcart.setAoneName(specNode1.getNodeName());
				if (null != specNode2) {
					shopcart.setPtwoId(specNode2.getNodeParentId());
					shopcart.setPtwoName(specNode2.getNodeParentName());
					shopcart.setAtwoId(specNode2.getNodeId());
					shopcart.setAtwoName(specNode2.getNodeName());
					// The deciding node's discount replaces the product's Dc.
					shopcart.setDiscount(specNode2.getDiscount());
					// The node's discount price replaces the product's only for Discount-kind
					// products and only when it is nonzero.
					if (specNode2.getDiscountPrice() != 0 && prodDetail.getProdDetail().getMoreFlag() == UniTakeawayProductType.Discount.getKind()) {
						shopcart.setDicountPrice(specNode2.getDiscountPrice());
					}
					// When the deciding node has an active discount, the row stores
					// discountPriceSum as its price, noActivityPrice in the discount price field,
					// and the product's Ln limit in discountNumProd.
					if (specNode2.getDiscount() > -1
							&& specNode2.getDiscountPrice() > 0) {
						shopcart.setProdPrice(discountPriceSum + "");
						shopcart.setDicountPrice(noActivityPrice);
						shopcart.setDiscountNumProd(prodDetail.getProdDetail().getLn());
					} else {
						shopcart.setProdPrice(noActivityPrice + "");
						// A VipPrice product whose chosen node has no active discount is saved as
						// General kind.
						if (prodDetail.getProdDetail().getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
							shopcart.setMoreFlag(UniTakeawayProductType.General.getKind());
						}
					}
				} else {
					// Same choice as above, with spec one as the deciding node.
					shopcart.setDiscount(specNode1.getDiscount());
					if (specNode1.getDiscountPrice() != 0 && prodDetail.getProdDetail().getMoreFlag() == UniTakeawayProductType.Discount.getKind()) {
						shopcart.setDicountPrice(specNode1.getDiscountPrice());
					}
					if (specNode1.getDiscount() > -1
							&& specNode1.getDiscountPrice() > 0) {
						shopcart.setProdPrice(discountPriceSum + "");
						shopcart.setDicountPrice(noActivityPrice);
						shopcart.setDiscountNumProd(prodDetail.getProdDetail().getLn());
					} else {
						shopcart.setProdPrice(noActivityPrice + "");
						if (prodDetail.getProdDetail().getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
							shopcart.setMoreFlag(UniTakeawayProductType.General.getKind());
						}
					}
				}
			} else {
				// With no spec chosen, any kind other than General stores discountPriceSum as the
				// price and noActivityPrice as the discount price; General stores only
				// noActivityPrice.
				if (prodDetail.getProdDetail().getMoreFlag() != UniTakeawayProductType.General.getKind()) {
					shopcart.setProdPrice(discountPriceSum + "");
					shopcart.setDicountPrice(noActivityPrice);
				} else {
					shopcart.setProdPrice(noActivityPrice + "");
				}
			}
			shopcart.setMealfee(prodDetail.getProdDetail().getMealfee());

			// The clamped slot count is set after the branches, so it is the same whichever price
			// path was taken.
			shopcart.setDiscountNum(discountNum);
			shopcart.setStockNum(prodDetail.getProdDetail().getK());
			shopcart.setTmust(prodDetail.getProdDetail().getTmust());

			// 附加属性
			shopcart.setAdditionalJson(extendJSON);
			if (extendKey != null) {
				shopcart.setAdditionalAttrKey(extendKey);
			}
			if (!TextTimeUtils.isEmptyOrNull(labelKey)) {
				shopcart.setTakeAwayLabelKey(labelKey);
			}
			if (!TextTimeUtils.isEmptyOrNull(labelJSON)) {
				shopcart.setTakeAwayLabelJson(labelJSON);
			}

			// A count of zero or less deletes the matching row instead of storing an empty one.
			if (shopcart.getShopCarCount() <= 0) {
				UniTakeawayShopcartDB.getInstance(context).delete(shopcart);
			} else {
				UniTakeawayShopcartDB.getInstance(context).saveOrUpdate(shopcart);
			}
		}
	}


	public static void addItemToCart(Context context, String shopId, List<UniTakeAwayProdShopcarItem> saleProdList, String produdId, int qty) {
		// An empty product id with qty 1 does nothing. Otherwise every item in saleProdList whose
		// id equals produdId is saved with count 1. The list must be non-null and its ids
		// non-null.
		if (TextTimeUtils.isEmptyOrNull(produdId) && qty == 1) {

		} else {
			for (UniTakeAwayProdShopcarItem entity : saleProdList) {
				if (entity.getId().equals(produdId)) {
					UniTakeAwayShopCartEntity750 itemEntity = new UniTakeAwayShopCartEntity750();
					itemEntity.setProdId(produdId);
					itemEntity.setO(entity.getStatus());
					itemEntity.setPbshow(entity.getPbshow());

					itemEntity.setProdName(entity.getName());
					itemEntity.setPlatformid(entity.getPlatformid());
					itemEntity.setMoreFlag(entity.getMoreFlag());
					itemEntity.setMoreCount(entity.getMoreCount());

					itemEntity.setProdPic(entity.getPic());
					itemEntity.setProdPrice(entity.getPrice() + "");
					itemEntity.setMealfee(entity.getMealfee());
					itemEntity.setShopId(shopId);
					itemEntity.setProdCategoryId(entity.getType());
					itemEntity.setProdClass(entity.getType());
					itemEntity.setDiscount(entity.getDiscount());
					itemEntity.setDicountPrice(entity.getDicountPrice());

					// Sorts the item's attribute and label lists in place while building their
					// keys.
					String attributeKey = buildAdditionalAttrKey(
							entity.getExtendAttr()).toString();
					String labelKey = buildLabelShopKey(entity.getExlabel()).toString();
					String labelJson = labelShopToJson(entity.getExlabel());

					// The discount path asks computeDiscountNum for one added item.
					if (isDiscountApplicable(entity)) {
						int discountNum = computeDiscountNum(context, entity,
								shopId, attributeKey, 1, labelKey, labelJson);
						itemEntity.setDiscountNum(discountNum);
						itemEntity.setDiscountNumProd(entity.getDiscountNum());
					} else {
						itemEntity.setDiscountNum(entity.getDiscountNum());
					}
					itemEntity.setStockNum(entity.getK());
					itemEntity.setTmust(entity.getTmust());
					if (entity.getP1() != null) {
						itemEntity.setPoneId(entity.getP1().getId());
						itemEntity.setPoneName(entity.getP1().getName());
					}
					if (entity.getA1() != null) {
						itemEntity.setAoneId(entity.getA1().getId());
						itemEntity.setAoneName(entity.getA1().getName());
					}
					if (entity.getP2() != null) {
						itemEntity.setPtwoId(entity.getP2().getId());
						itemEntity.setPtwoName(entity.getP2().getName());
					}
					if (entity.getA2() != null) {
						itemEntity.setAtwoId(entity.getA2().getId());
						itemEntity.setAtwoName(entity.getA2().getName());
					}

					itemEntity.setAdditionalAttrKey(attributeKey);
					// Extra attributes raise both prices by their surcharges, the same way as in
					// addAgainBuyToCart.
					if (entity.getExtendAttr() != null
							&& entity.getExtendAttr().size() > 0) {
						double price = applyAdditionalPrice(
								entity.getExtendAttr(), entity.getPrice());
						itemEntity.setProdPrice(price + "");
						if (entity.getDicountPrice() > 0) {
							double dicountPrice = applyAdditionalPrice(
									entity.getExtendAttr(), entity.getDicountPrice());
							itemEntity.setDicountPrice(dicountPrice);
						}
						String extendProp = toAdditionalJson(entity.getExtendAttr());
						itemEntity.setAdditionalJson(extendProp);
					}

					itemEntity.setTakeAwayLabelKey(labelKey);
					if (entity.getExlabel() != null && entity.getExlabel().size() > 0) {
						itemEntity.setTakeAwayLabelJson(labelJson);
					}

					// The count is always 1, whatever qty says.
					itemEntity.setShopCarCount(1);
					UniTakeawayShopcartDB.getInstance(context)
							.saveOrUpdate(itemEntity);
				}
			}
		}
	}

	/**
	 * 用最新的商品列表刷新购物车数据，匹配不到商品的购物车数据被删除。
	 *
	 * @param ctx     上下文对象
	 * @param shopId  店铺id
	 * @param prods   商品列表
	 * @param isFirst 是否需要刷新购物车
	 */
	public static boolean syncCartWithItems(Context ctx, String shopId, List<UniTakeAwayProdShopcarItem> prods, boolean isFirst) {
		// The refresh runs only when isFirst is true, and the method returns false in every case.
		if (isFirst) {
			// An empty or null product list wipes every cart row of the shop.
			if (prods == null || prods.isEmpty()) {
				UniTakeawayShopcartDB.getInstance(ctx).deleteAll(shopId);
				return false;
			}

			List<UniTakeAwayShopCartEntity750> shopCartDrinks = UniTakeawayShopcartDB.getInstance(ctx).queryAll(shopId);

			// Each product is keyed as id_p1_a1_p2_a2_attrKey_labelKey, with "&&" for missing ids.
			// For example, id "7" with spec one "2"/"5" and nothing else gives "7_2_5_&&_&&_&_&".
			// Items sharing a key keep the last one.
			Map<String, UniTakeAwayProdShopcarItem> prodDic = new HashMap<String, UniTakeAwayProdShopcarItem>();
			for (UniTakeAwayProdShopcarItem prod : prods) {
				StringBuffer prodKey = new StringBuffer();
				if (!TextTimeUtils.isEmptyOrNull(prod.getId())) {
					prodKey.append(prod.getId());
				} else {
					prodKey.append("&&");
				}
				prodKey.append("_");
				if (prod.getP1() != null && !TextTimeUtils.isEmptyOrNull(prod.getP1().getId())) {
					prodKey.append(prod.getP1().getId());
				} else {
					prodKey.append("&&");
				}
				prodKey.append("_");
				if (prod.getA1() != null && !TextTimeUtils.isEmptyOrNull(prod.getA1().getId())) {
					prodKey.append(prod.getA1().getId());
				} else {
					prodKey.append("&&");
				}
				prodKey.append("_");
				if (prod.getP2() != null && !TextTimeUtils.isEmptyOrNull(prod.getP2().getId())) {
					prodKey.append(prod.getP2().getId());
				} else {
					prodKey.append("&&");
				}
				prodKey.append("_");
				if (prod.getA2() != null && !TextTimeUtils.isEmptyOrNull(prod.getA2().getId())) {
					prodKey.append(prod.getA2().getId());
				} else {
					prodKey.append("&&");
				}
				List<UniTakeAwayAdditionalAttributes> extendList = prod.getExtendAttr();
				StringBuilder extendKeySB = buildAdditionalAttrKey(extendList);
				prodKey.append("_");
				prodKey.append(extendKeySB);
				StringBuilder extendKeyLabel = buildLabelShopKey(prod.getExlabel());
				prodKey.append("_");
				prodKey.append(extendKeyLabel.toString());
				prodDic.put(prodKey.toString(), prod);
			}

			if (shopCartDrinks == null || shopCartDrinks.isEmpty()) {

			} else {
				for (UniTakeAwayShopCartEntity750 shop : shopCartDrinks) {
					StringBuffer sbShopKey = new StringBuffer();
					if (!TextTimeUtils.isEmptyOrNull(shop.getProdId())) {
						sbShopKey.append(shop.getProdId());
					} else {
						sbShopKey.append("&&");
					}
					sbShopKey.append("_");
					if (!TextTimeUtils.isEmptyOrNull(shop.getPoneId())) {
						sbShopKey.append(shop.getPoneId());
					} else {
						sbShopKey.append("&&");
					}
					sbShopKey.append("_");
					if (!TextTimeUtils.isEmptyOrNull(shop.getAoneId())) {
						sbShopKey.append(shop.getAoneId());
					} else {
						sbShopKey.append("&&");
					}
					sbShopKey.append("_");
					if (!TextTimeUtils.isEmptyOrNull(shop.getPtwoId())) {
						sbShopKey.append(shop.getPtwoId());
					} else {
						sbShopKey.append("&&");
					}
					sbShopKey.append("_");
					if (!TextTimeUtils.isEmptyOrNull(shop.getAtwoId())) {
						sbShopKey.append(shop.getAtwoId());
					} else {
						sbShopKey.append("&&");
					}

					// The attribute and label parts are appended only when non-empty. A row
					// missing either part gets a shorter key that no product key equals, so it is
					// deleted below.
					if (!TextTimeUtils.isEmptyOrNull(shop.getAdditionalAttrKey())) {
						sbShopKey.append("_");
						sbShopKey.append(shop.getAdditionalAttrKey());
					}
					if (!TextTimeUtils.isEmptyOrNull(shop.getTakeAwayLabelKey())) {
						sbShopKey.append("_");
						sbShopKey.append(shop.getTakeAwayLabelKey());
					}

					// A matched row is refreshed from the current product; a row with no match is
					// deleted.
					if (prodDic.containsKey(sbShopKey.toString())) {
						UniTakeAwayProdShopcarItem prod = prodDic.get(sbShopKey.toString());
						shop.setProdName(prod.getName());
						shop.setProdPic(prod.getPic());
						shop.setProdCategoryId(prod.getType());
						shop.setPlatformid(prod.getPlatformid());
						shop.setMoreFlag(prod.getMoreFlag());
						shop.setMoreCount(prod.getMoreCount());
						shop.setPbshow(prod.getPbshow());

						shop.setProdClass(prod.getType());
						// The price is reset to the base price first and raised below if the
						// product has extra attributes.
						shop.setProdPrice(prod.getPrice() + "");
						shop.setO(prod.getStatus());

						String attributeKey = buildAdditionalAttrKey(
								prod.getExtendAttr()).toString();

						// For discount-eligible items, stored slots are kept but capped by the new
						// limit; for example, 3 stored with a new limit of 2 becomes 2. A stored
						// -1 takes the new limit.
						if (isDiscountApplicable(prod)) {
							if (shop.getDiscountNum() != -1) {
								shop.setDiscountNum(Math.min(
										shop.getDiscountNum(),
										prod.getDiscountNum()));
							} else {
								shop.setDiscountNum(prod.getDiscountNum());
							}
							shop.setDiscountNumProd(prod.getDiscountNum());
						} else {
							shop.setDiscountNum(prod.getDiscountNum());
						}

						// 外送活动商品
						shop.setDiscount(prod.getDiscount());
						shop.setDicountPrice(prod.getDicountPrice());

						shop.setStockNum(prod.getK());
						shop.setTmust(prod.getTmust());
						if (prod.getP1() != null) {
							shop.setPoneName(prod.getP1().getName());
						}
						if (prod.getA1() != null) {
							shop.setAoneName(prod.getA1().getName());
						}
						if (prod.getP2() != null) {
							shop.setPtwoName(prod.getP2().getName());
						}
						if (prod.getA2() != null) {
							shop.setAtwoName(prod.getA2().getName());
						}

						shop.setAdditionalAttrKey(attributeKey);
						if (prod.getExtendAttr() != null
								&& prod.getExtendAttr().size() > 0) {
							double price = applyAdditionalPrice(
									prod.getExtendAttr(), prod.getPrice());
							shop.setProdPrice(price + "");
							if (prod.getDicountPrice() > 0) {
								double dicountPrice = applyAdditionalPrice(
										prod.getExtendAttr(), prod.getDicountPrice());
								shop.setDicountPrice(dicountPrice);
							}

							String extendProp = toAdditionalJson(prod.getExtendAttr());
							shop.setAdditionalJson(extendProp);
						}

						// The label key is rebuilt from the product, so it stays in the same form
						// used to match the row.
						shop.setTakeAwayLabelKey(buildLabelShopKey(prod.getExlabel()).toString());
						if (prod.getExlabel() != null && prod.getExlabel().size() > 0) {
							shop.setTakeAwayLabelJson(labelShopToJson(prod.getExlabel()));
						}

						// A row is deleted when its moreCount is above 1 and above its cart count;
						// for example, moreCount 3 with count 2 removes it. A moreCount of 1 never
						// removes a row.
						if (shop.getMoreCount() > 1 && shop.getMoreCount() > shop.getShopCarCount()) {
							UniTakeawayShopcartDB.getInstance(ctx).delete(shop);
						} else {
							// The row came from the database, so update is used instead of
							// saveOrUpdate.
							UniTakeawayShopcartDB.getInstance(ctx).update(shop);
						}
					} else {
						UniTakeawayShopcartDB.getInstance(ctx).delete(shop);
					}
				}
			}
			isFirst = false;
		}
		return isFirst;
	}

}
