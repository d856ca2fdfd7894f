/*
 * Keeps takeaway shopping-cart rows in the shared OneCityDbHelper database through one lazily
 * created instance. A cart line is identified by shop, product and seven optional attribute
 * fields. queryObjNew finds the row with exactly that combination. saveOrUpdate uses it to merge
 * into an existing row, and delete(bean) uses it to remove one when the given entity has no
 * positive id. queryObjSpecificationNew loosens the match. The discount queries select a shop's
 * rows whose discount is above -1 and whose dicountPrice is above 0. String values placed in
 * conditions have their quotes doubled by escapeQuotes.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;

import java.util.List;

import app.util2.TextTimeUtils;

public class TakeawayShopcartDB {
    /**
     * Created on the first getInstance call; the context passed to later calls is ignored.
     */
    private static TakeawayShopcartDB db;
    private OneCityDbHelper helper;

    private TakeawayShopcartDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static TakeawayShopcartDB getInstance(Context context) {
        if (db == null) {
            db = new TakeawayShopcartDB(context);
        }
        return db;
    }

    /**
     * 存储购物车
     */
    public void save(TakeAwayShopCartEntity750 cartEntity) {
        helper.getDaoMaster().save(cartEntity);
    }

    public void saveOrUpdate(TakeAwayShopCartEntity750 cartEntity) {
        if (cartEntity == null)
            return;
        // The match uses the same key as queryObjNew.
        TakeAwayShopCartEntity750 entity = queryObjNew(cartEntity.getShopId(), cartEntity.getProdId(), cartEntity.getPoneId()
                , cartEntity.getAoneId(), cartEntity.getPtwoId(), cartEntity.getAtwoId()
                , cartEntity.getAdditionalAttrKey(), cartEntity.getTakeAwayLabelKey(), cartEntity.getTakeAwayLabelJson());
        // When a matching row exists, the entity's values overwrite that row by its id instead of
        // adding a second line. Otherwise the entity is inserted. An empty shopId or a query
        // exception also makes queryObjNew return null, so those cases insert too.
        if (entity != null)
            helper.getDaoMaster().updateByWhere(cartEntity, "id=" + entity.getId());
        else
            save(cartEntity);
    }

    /**
     * 更新购物车商品
     */
    public void update(TakeAwayShopCartEntity750 cartEntity) {
        if (cartEntity != null) {
            helper.getDaoMaster().update(cartEntity);
        }
    }

    /**
     * 全部查询
     *
     * @return List
     */
    public List<TakeAwayShopCartEntity750> queryAll() {
        // Returns rows with no ORDER BY, unlike the history queries.
        return helper.getDaoMaster().findAll(TakeAwayShopCartEntity750.class);
    }

    public void deleteAll(String shopId) {
        // Removes every cart row of one shop after doubling any quotes in shopId.
        helper.getDaoMaster().deleteByWhere(TakeAwayShopCartEntity750.class, " shopId='" + escapeQuotes(shopId) + "'");
    }

    public void deleteAll() {
        helper.getDaoMaster().deleteByWhere(TakeAwayShopCartEntity750.class, null);
    }

    public List<TakeAwayShopCartEntity750> queryAll(String shopId) {
        // Stays null when shopId is empty or the query throws, so callers get null rather than an
        // empty list in those cases.
        List<TakeAwayShopCartEntity750> list = null;
        try {
            if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                list = helper.getDaoMaster().findAllByWhere(TakeAwayShopCartEntity750.class, " shopId= '" + escapeQuotes(shopId) + "'");
            }
        } catch (Exception e) {
        }

        return list;
    }

    public boolean delete(TakeAwayShopCartEntity750 bean) {
        // A positive id deletes the entity as given. Otherwise the stored row with the same shop,
        // product and attribute fields is found through queryObjNew and deleted; with no match
        // nothing is deleted. Both paths return true.
        if (bean.getId() > 0) {
            helper.getDaoMaster().delete(bean);
        } else {
            TakeAwayShopCartEntity750 dbBean = queryObjNew(bean.getShopId(), bean.getProdId(), bean.getPoneId(), bean.getAoneId(), bean.getPtwoId(), bean.getAtwoId(), bean.getAdditionalAttrKey(), bean.getTakeAwayLabelKey(), bean.getTakeAwayLabelJson());
            if (dbBean != null) {
                helper.getDaoMaster().delete(dbBean);
            }
        }
        return true;
    }

    public boolean delete(List<TakeAwayShopCartEntity750> list) {
        // A null list throws NullPointerException. Each entity goes straight to the DAO without
        // the id check that delete(bean) makes.
        for (TakeAwayShopCartEntity750 entity : list) {
            helper.getDaoMaster().delete(entity);
        }
        return true;
    }

    public static final String ATTR_PLACE_HOLDER = "&";

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal: a'b becomes a''b. Null
     * is returned as null, and StringBuffer then appends it as the text null.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public TakeAwayShopCartEntity750 queryObjNew(String shopId, String prodId, String poneId, String aoneId, String ptwoId, String atwoId, String additionalAttrKey, String takeAwayLabelKey, String takeAwayLabelJson) {
        if (TextTimeUtils.isEmptyOrNull(shopId)) {
            return null;
        }
        // Example: for shop s1, product p9, poneId 3 and every other field empty, the condition
        // reads shopId='s1' and prodId='p9' and poneId='3' followed by an is-null-or-empty test
        // for each of the other six fields. A row with any aoneId set therefore does not match.
        StringBuffer sb = new StringBuffer();
        sb.append("shopId").append("='").append(escapeQuotes(shopId)).append("'");

        // prodId is always compared, even when empty. An empty prodId matches only rows whose
        // prodId is empty text, and a null one becomes prodId='null'.
        sb.append(" and ").append("prodId").append("='").append(escapeQuotes(prodId)).append("'");

        // Each optional field must equal the given value; an empty one matches only a row where it
        // is empty too.
        if (!TextTimeUtils.isEmptyOrNull(poneId)) {
            sb.append(" and ").append("poneId").append("='").append(escapeQuotes(poneId)).append("'");
        } else {
            sb.append(" and (poneId is null or poneId='')");
        }
        if (!TextTimeUtils.isEmptyOrNull(aoneId)) {
            sb.append(" and ").append("aoneId").append("='").append(escapeQuotes(aoneId)).append("'");
        } else {
            sb.append(" and (aoneId is null or aoneId='')");
        }
        if (!TextTimeUtils.isEmptyOrNull(ptwoId)) {
            sb.append(" and ").append("ptwoId").append("='").append(escapeQuotes(ptwoId)).append("'");
        } else {
            sb.append(" and (ptwoId is null or ptwoId='')");
        }
        if (!TextTimeUtils.isEmptyOrNull(atwoId)) {
            sb.append(" and ").append("atwoId").append("='").append(escapeQuotes(atwoId)).append("'");
        } else {
            sb.append(" and (atwoId is null or atwoId='')");
        }
        if (!TextTimeUtils.isEmptyOrNull(additionalAttrKey)) {
            sb.append(" and ").append("additionalAttrKey").append("='").append(escapeQuotes(additionalAttrKey)).append("'");
        } else {
            sb.append(" and (additionalAttrKey is null or additionalAttrKey='')");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayLabelKey)) {
            sb.append(" and ").append("takeAwayLabelKey").append("='").append(escapeQuotes(takeAwayLabelKey)).append("'");
        } else {
            sb.append(" and (takeAwayLabelKey is null or takeAwayLabelKey='')");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayLabelJson)) {
            sb.append(" and ").append("takeAwayLabelJson").append("='").append(escapeQuotes(takeAwayLabelJson)).append("'");
        } else {
            sb.append(" and (takeAwayLabelJson is null or takeAwayLabelJson='')");
        }
        // Any exception from the query is swallowed and reported as null, the same as no match, so
        // saveOrUpdate then inserts a new row.
        try {
            List<TakeAwayShopCartEntity750> list = helper.getDaoMaster().findAllByWhere(TakeAwayShopCartEntity750.class, sb.toString());
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds the condition of queryObjNew, but an empty field matches any value, and returns the
     * first match. It returns null on empty shopId, no match or an exception.
     */
    public TakeAwayShopCartEntity750 queryObjSpecificationNew(String shopId, String prodId, String poneId, String aoneId, String ptwoId, String atwoId, String additionalAttrKey, String takeAwayLabelKey, String takeAwayLabelJson) {
        if (TextTimeUtils.isEmptyOrNull(shopId)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("shopId").append("='").append(escapeQuotes(shopId)).append("'");

        sb.append(" and ").append("prodId").append("='").append(escapeQuotes(prodId)).append("'");

        // Example: with only poneId 3 given, the condition is just shopId, prodId and poneId, so
        // rows with any aoneId, ptwoId and so on match. list.get(0) takes whichever of them the
        // DAO returns first, since no order is given.
        if (!TextTimeUtils.isEmptyOrNull(poneId)) {
            sb.append(" and ").append("poneId").append("='").append(escapeQuotes(poneId)).append("'");
        }
        if (!TextTimeUtils.isEmptyOrNull(aoneId)) {
            sb.append(" and ").append("aoneId").append("='").append(escapeQuotes(aoneId)).append("'");
        }
        if (!TextTimeUtils.isEmptyOrNull(ptwoId)) {
            sb.append(" and ").append("ptwoId").append("='").append(escapeQuotes(ptwoId)).append("'");
        }
        if (!TextTimeUtils.isEmptyOrNull(atwoId)) {
            sb.append(" and ").append("atwoId").append("='").append(escapeQuotes(atwoId)).append("'");
        }
        if (!TextTimeUtils.isEmptyOrNull(additionalAttrKey)) {
            sb.append(" and ").append("additionalAttrKey").append("='").append(escapeQuotes(additionalAttrKey)).append("'");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayLabelKey)) {
            sb.append(" and ").append("takeAwayLabelKey").append("='").append(escapeQuotes(takeAwayLabelKey)).append("'");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayLabelJson)) {
            sb.append(" and ").append("takeAwayLabelJson").append("='").append(escapeQuotes(takeAwayLabelJson)).append("'");
        }
        try {
            List<TakeAwayShopCartEntity750> list = helper.getDaoMaster().findAllByWhere(TakeAwayShopCartEntity750.class, sb.toString());
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 查询商家下有折扣的商品
     *
     * @param shopId id
     * @return 查询结果, 商家id为空或出错时返回null
     */
    public List<TakeAwayShopCartEntity750> queryAllObjAttributeDiscount(String shopId) {
        if (TextTimeUtils.isEmptyOrNull(shopId)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("shopId").append("='").append(escapeQuotes(shopId)).append("'");
        // Numbers are appended as text, giving discount>-1 and dicountPrice>0. A row with discount
        // 0 and dicountPrice 5 matches; one with discount -1 or dicountPrice 0 does not.
        sb.append(" and ").append("discount").append(">").append(-1).append("");
        sb.append(" and ").append("dicountPrice").append(">").append(0).append("");
        try {
            return helper.getDaoMaster().findAllByWhere(TakeAwayShopCartEntity750.class, sb.toString());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 查询商家下指定平台有折扣的商品
     *
     * @param shopId     门店id
     * @param platformId 平台id
     * @return 查询结果, 商家id为空或出错时返回null
     */
    public List<TakeAwayShopCartEntity750> queryAllObjAttributeDiscount1(String shopId, int platformId) {
        if (TextTimeUtils.isEmptyOrNull(shopId)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("shopId").append("='").append(escapeQuotes(shopId)).append("'");
        sb.append(" and ").append("discount").append(">").append(-1).append("");
        sb.append(" and ").append("dicountPrice").append(">").append(0).append("");
        // platformId is compared as a quoted literal, so 2 gives platformid='2'. Being an int, it
        // needs no quote escaping.
        sb.append(" and ").append("platformid").append("='").append(platformId).append("'");
        try {
            return helper.getDaoMaster().findAllByWhere(TakeAwayShopCartEntity750.class, sb.toString());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 查询商家下指定商品的折扣记录
     *
     * @param shopId  门店id
     * @param prodId  商品id
     * @return 查询结果, 商家id为空或出错时返回null
     */
    public List<TakeAwayShopCartEntity750> queryObjAttributeDiscount(String shopId, String prodId) {
        if (TextTimeUtils.isEmptyOrNull(shopId)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("shopId").append("='").append(escapeQuotes(shopId)).append("'");
        // Narrows the same discount filter to one product; prodId has its quotes doubled, and a
        // null prodId becomes the text null.
        sb.append(" and ").append("prodId").append("='").append(escapeQuotes(prodId)).append("'");
        sb.append(" and ").append("discount").append(">").append(-1).append("");
        sb.append(" and ").append("dicountPrice").append(">").append(0).append("");
        try {
            return helper.getDaoMaster().findAllByWhere(TakeAwayShopCartEntity750.class, sb.toString());
        } catch (Exception e) {
        }
        return null;
    }
}
