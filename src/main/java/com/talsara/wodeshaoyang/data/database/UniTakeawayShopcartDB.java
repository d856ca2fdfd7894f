/*
 * Stores takeaway cart lines, each identified by shop, product and seven attribute columns
 * (poneId, aoneId, ptwoId, atwoId, additionalAttrKey, takeAwayLabelKey, takeAwayLabelJson). There
 * are two lookup styles. queryObjSpecificationNew skips blank attributes, so a blank attribute
 * matches any value. queryObjNew requires a blank attribute to be null or empty in the row too,
 * which pins down a single cart line. delete and saveOrUpdate rely on queryObjNew, and
 * saveOrUpdate either overwrites the found row by its id or inserts a new one. The lookups return
 * null when shopId is blank or when the query throws.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.OneCityDbHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;

import java.util.List;

import app.util2.TextTimeUtils;

public class UniTakeawayShopcartDB {
    /**
     * 占位符。
     */
    public static final String  ATTR_PLACE_HOLDER       = "&";

    private OneCityDbHelper helper;
    /**
     * Created by the first getInstance call and shared by every later caller.
     */
    private static UniTakeawayShopcartDB db;

    private UniTakeawayShopcartDB(Context context) {
        helper = new OneCityDbHelper(context);
    }

    public static UniTakeawayShopcartDB getInstance(Context context) {
        if (db == null) {
            db = new UniTakeawayShopcartDB(context);
        }
        return db;
    }

    //转义单引号，避免拼接的SQL被破坏
    private static String escapeSql(String value) {
        // Turns each single quote into two, so a value such as Joe's stays one SQL literal:
        // 'Joe''s'.
        return value == null ? null : value.replace("'", "''");
    }

    public void save(UniTakeAwayShopCartEntity750 entity) {
        helper.getDaoMaster().save(entity);
    }

    public boolean delete(UniTakeAwayShopCartEntity750 entity) {
        // An id above zero deletes that row directly. An id of zero or less falls back to finding
        // a stored row with the same shop, product and exact attribute values.
        if(entity.getId()>0){
            helper.getDaoMaster().delete(entity);
            return true;
        }else {
            //按照数据去删除
            UniTakeAwayShopCartEntity750 newEntity =
                    queryObjNew(entity.getShopId(), entity.getProdId(),
                            entity.getPoneId(),
                            entity.getAoneId(), entity.getPtwoId(), entity.getAtwoId(),
                            entity.getAdditionalAttrKey(), entity.getTakeAwayLabelKey(),
                            entity.getTakeAwayLabelJson());
            // The result is true even when no matching row was found and nothing was deleted.
            if (newEntity != null) {
                helper.getDaoMaster().delete(newEntity);
            }
            return true;

        }

    }

    public boolean delete(List<UniTakeAwayShopCartEntity750> list) {
        // Each element is deleted as given, without the id check or attribute lookup used by the
        // single-entity overload.
        for (UniTakeAwayShopCartEntity750 entity: list) {
            helper.getDaoMaster().delete(entity);
        }
        return true;
    }

    public void deleteAll(String shopId) {
        // Removes every cart line whose shopId equals the given value.
        helper.getDaoMaster().deleteWhere(UniTakeAwayShopCartEntity750.class, " shopId='" + escapeSql(shopId) + "'");
    }

    public void deleteAll() {
        // Passes null as the condition, unlike the overload above that limits deletion to one
        // shop.
        helper.getDaoMaster().deleteWhere(UniTakeAwayShopCartEntity750.class, null);
    }

    public List<UniTakeAwayShopCartEntity750> queryAll() {
        return helper.getDaoMaster().findAll(UniTakeAwayShopCartEntity750.class);
    }


    /**
     * 根据商店查询数据库
     *
     * @param shopId
     */
    public List<UniTakeAwayShopCartEntity750> queryAll(String shopId){
        List<UniTakeAwayShopCartEntity750> entities = null;
        try{
            // A blank shopId skips the query, so the result is null rather than an empty list; an
            // exception also leaves it null.
            if(!TextTimeUtils.isEmptyOrNull(shopId)){
                StringBuffer whereBuffer = new StringBuffer();
                whereBuffer.append(" shopId").append("= '");
                whereBuffer.append(escapeSql(shopId)).append("'");
                // No ORDER BY is given, so rows come back in whatever order the helper returns.
                entities = helper.getDaoMaster().findAllWhere(UniTakeAwayShopCartEntity750.class, whereBuffer.toString());
            }
        }catch(Exception e1){
        }


        return entities;

    }

    /**
     * 根据商店和商品查询数据库
     *
     * @param shopId
     * @param prodId
     * @param poneId
     * @param aoneId
     * @param ptwoId
     * @param atwoId
     */
    public UniTakeAwayShopCartEntity750 queryObjSpecificationNew(String shopId, String prodId,
                                                           String poneId, String aoneId, String ptwoId, String atwoId,
                                                           String additionalAttrKey,
                                                           String
                                                                   takeAwayLabelKey,
                                                           String takeAwayLabelJson){

        UniTakeAwayShopCartEntity750 entity = null;
        // shopId and prodId are always part of the condition; prodId is added even when it is
        // blank.
        if(!TextTimeUtils.isEmptyOrNull(shopId)){
            StringBuffer whereBuffer = new StringBuffer();
            whereBuffer.append("shopId").append("='");
            whereBuffer.append(escapeSql(shopId)).append("'");

            whereBuffer.append(" and ").append("prodId").append("='");
            whereBuffer.append(escapeSql(prodId)).append("'");

            // Each attribute narrows the match only when non-blank. With poneId "" and aoneId
            // "a1", rows with any poneId but aoneId='a1' qualify.
            if(!TextTimeUtils.isEmptyOrNull(poneId)){
                whereBuffer.append(" and ").append("poneId").append("='");
                whereBuffer.append(escapeSql(poneId)).append("'");
            }

            if(!TextTimeUtils.isEmptyOrNull(aoneId)){
                whereBuffer.append(" and ").append("aoneId").append("='");
                whereBuffer.append(escapeSql(aoneId)).append("'");
            }

            if(!TextTimeUtils.isEmptyOrNull(ptwoId)){
                whereBuffer.append(" and ").append("ptwoId").append("='");
                whereBuffer.append(escapeSql(ptwoId)).append("'");
            }

            if(!TextTimeUtils.isEmptyOrNull(atwoId)){
                whereBuffer.append(" and ").append("atwoId").append("='");
                whereBuffer.append(escapeSql(atwoId)).append("'");
            }
            //additionalAttrKey
            if(!TextTimeUtils.isEmptyOrNull(additionalAttrKey)){
                whereBuffer.append(" and ").append("additionalAttrKey").append("='");
                whereBuffer.append(escapeSql(additionalAttrKey)).append("'");
            }

            //takeAwayLabelKey
            if(!TextTimeUtils.isEmptyOrNull(takeAwayLabelKey)){
                whereBuffer.append(" and ").append("takeAwayLabelKey").append("='");
                whereBuffer.append(escapeSql(takeAwayLabelKey)).append("'");
            }
            //takeAwayLabelJson
            if(!TextTimeUtils.isEmptyOrNull(takeAwayLabelJson)){
                whereBuffer.append(" and ").append("takeAwayLabelJson").append("='");
                whereBuffer.append(escapeSql(takeAwayLabelJson)).append("'");
            }

            try{
                // Several rows can match loosely, and the first returned one is taken without any
                // ordering.
                List<UniTakeAwayShopCartEntity750> entities = helper.getDaoMaster().findAllWhere(UniTakeAwayShopCartEntity750.class,
                        whereBuffer.toString());

                if(entities != null && !entities.isEmpty()){
                    entity = entities.get(0);
                }
            }catch(Exception e1){
            }
        }

        return entity;

    }

    /**
     * 判断是属于那一个商户，并且折扣正确
     *
     * @param shopId
     * @param prodId
     */
    public List<UniTakeAwayShopCartEntity750> queryObjAttributeDiscount(String shopId,
                                                           String prodId){
        List<UniTakeAwayShopCartEntity750> list = null;
        // For shop 5 and product p1 the condition reads: shopId='5' and prodId='p1' and
        // discount>-1 and dicountPrice>0.
        if(!TextTimeUtils.isEmptyOrNull(shopId)){
            StringBuffer whereBuffer = new StringBuffer();
            whereBuffer.append("shopId").append("='");
            whereBuffer.append(escapeSql(shopId)).append("'");

            whereBuffer.append(" and ").append("prodId").append("='");
            whereBuffer.append(escapeSql(prodId)).append("'");

            whereBuffer.append(" and ").append("discount").append(">");
            // append(-1) writes the text -1; the extra empty append adds nothing.
            whereBuffer.append(-1).append("");

            whereBuffer.append(" and ").append("dicountPrice").append(">");
            whereBuffer.append(0).append("");

            try{
                list = helper.getDaoMaster().findAllWhere(UniTakeAwayShopCartEntity750.class,
                        whereBuffer.toString());
            }catch(Exception e1){
            }
        }

        // Null when shopId is blank or the query threw; otherwise whatever list the helper
        // returned.
        return list;

    }

    /**
     * 根据商店和商品查询数据库
     *
     * @param shopId
     * @param prodId
     * @param poneId
     * @param aoneId
     * @param ptwoId
     * @param atwoId
     */

    public UniTakeAwayShopCartEntity750 queryObjNew(String shopId, String prodId,
                                              String poneId, String aoneId, String ptwoId, String atwoId,
                                              String additionalAttrKey, String takeAwayLabelKey, String
                                                              takeAwayLabelJson){
        UniTakeAwayShopCartEntity750 entity = null;
        // Like queryObjSpecificationNew, but an empty attribute matches only a row where it is
        // empty too. delete and saveOrUpdate use this to find the existing row for an entity.
        if(!TextTimeUtils.isEmptyOrNull(shopId)){

            StringBuffer whereBuffer = new StringBuffer();
            whereBuffer.append("shopId").append("='");
            whereBuffer.append(escapeSql(shopId)).append("'");

            whereBuffer.append(" and ").append("prodId").append("='");
            whereBuffer.append(escapeSql(prodId)).append("'");

            if(!TextTimeUtils.isEmptyOrNull(poneId)){
                whereBuffer.append(" and ").append("poneId").append("='");
                whereBuffer.append(escapeSql(poneId)).append("'");
            }else{
                // A blank poneId adds (poneId is null or poneId=''), so a stored row with poneId
                // 'x' is not matched. The same pattern follows for each later attribute.
                whereBuffer.append(" and (poneId is null or poneId='')");
            }

            if(!TextTimeUtils.isEmptyOrNull(aoneId)){
                whereBuffer.append(" and ").append("aoneId").append("='");
                whereBuffer.append(escapeSql(aoneId)).append("'");
            }else{
                whereBuffer.append(" and (aoneId is null or aoneId='')");
            }

            if(!TextTimeUtils.isEmptyOrNull(ptwoId)){
                whereBuffer.append(" and ").append("ptwoId").append("='");
                whereBuffer.append(escapeSql(ptwoId)).append("'");
            }else{
                whereBuffer.append(" and (ptwoId is null or ptwoId='')");
            }

            if(!TextTimeUtils.isEmptyOrNull(atwoId)){
                whereBuffer.append(" and ").append("atwoId").append("='");
                whereBuffer.append(escapeSql(atwoId)).append("'");
            }else{
                whereBuffer.append(" and (atwoId is null or atwoId='')");
            }

            if (!TextTimeUtils.isEmptyOrNull(additionalAttrKey)) {
                whereBuffer.append(" and ").append("additionalAttrKey").append("='");
                whereBuffer.append(escapeSql(additionalAttrKey)).append("'");
            } else {
                whereBuffer.append(" and (additionalAttrKey is null or additionalAttrKey='')");
            }

            if (!TextTimeUtils.isEmptyOrNull(takeAwayLabelKey)) {
                whereBuffer.append(" and ").append("takeAwayLabelKey").append("='");
                whereBuffer.append(escapeSql(takeAwayLabelKey)).append("'");
            } else {
                whereBuffer.append(" and (takeAwayLabelKey is null or takeAwayLabelKey='')");
            }

            if (!TextTimeUtils.isEmptyOrNull(takeAwayLabelJson)) {
                whereBuffer.append(" and ").append("takeAwayLabelJson").append("='");
                whereBuffer.append(escapeSql(takeAwayLabelJson)).append("'");
            } else {
                whereBuffer.append(" and (takeAwayLabelJson is null or takeAwayLabelJson='')");
            }

            try{
                List<UniTakeAwayShopCartEntity750> entities = helper.getDaoMaster().findAllWhere(UniTakeAwayShopCartEntity750.class,
                        whereBuffer.toString());
                // The stricter condition normally leaves one row; if more match, the first is
                // used.
                if(entities != null && !entities.isEmpty()){
                    entity = entities.get(0);
                }
            }catch(Exception e1){
            }
        }

        return entity;

    }

    public void update(final UniTakeAwayShopCartEntity750 entity){
        // A null entity is ignored.
        if(entity != null){
            helper.getDaoMaster().update(entity);
        }

    }

    /**
     * 按属性查询已有记录，存在则更新，否则保存
     * @param entity
     */
    public void saveOrUpdate(UniTakeAwayShopCartEntity750 entity) {
        if (entity != null) {
            // Finds the stored line with exactly the same shop, product and attribute values,
            // blanks included.
            UniTakeAwayShopCartEntity750 newEntity = queryObjNew(entity.getShopId(), entity.getProdId(),
                    entity.getPoneId(),
            entity.getAoneId(), entity.getPtwoId(), entity.getAtwoId(), entity.getAdditionalAttrKey(),
                    entity.getTakeAwayLabelKey(), entity.getTakeAwayLabelJson());
            if (newEntity != null) {
                // The entity's fields are written onto the row with the found id, so an entity
                // built with id 0 still updates the existing line.
                helper.getDaoMaster().updateWhere(entity, "id=" + newEntity.getId());
            }else {
                // No exact match exists, so the entity is stored as a new cart line.
                save(entity);
            }

        }
    }
}
