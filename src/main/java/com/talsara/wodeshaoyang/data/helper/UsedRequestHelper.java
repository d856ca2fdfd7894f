/*
 * Builds requests for second-hand listings: home data, list, detail, create or edit, and delete.
 * Each method names a remote method in a Param, adds fields and sends through sendRemoteProto of
 * the activity or fragment with a numeric tag. Reads and the entity-based create also pass a
 * result bean class. Free-text fields go through FormatUtils.passThrough only when non-empty. Both
 * create methods turn picture items into an images JSON array, deciding per item whether to prefix
 * the share path, and leave the key out when no item qualifies.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.information.InformationUsedPublishParamsEntity;
import com.talsara.wodeshaoyang.data.used.UsedDetailBean;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.data.used.UsedMainDataBean;

import java.util.List;

import app.util.UploadPaths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

/**
 * 二手内容
 */
public class UsedRequestHelper {
    private static final String METHOD_USED_DATA = "useddata";//二手首页

    //二手首页
    public static void getUsedData(BaseActivity ma, String areaId, String keyword, String topId, String maxPrice,
                                   String minPrice, String districtId, String newly, String official, int pageNo,
                                   int currentRequestTypes, int currentRequestIdentity, int currentRequestArea) {
        // Every argument is added under its key with no emptiness check. The three trailing ints
        // are sent as type_fetch, area_fetch and ad_fetch, in argument order.
        Param param = new Param(METHOD_USED_DATA);
        param.add("userid", areaId);
        param.add("parent_id", keyword);
        param.add("type_id", topId);
        param.add("max_price", maxPrice);
        param.add("min_price", minPrice);
        param.add("district_id", districtId);
        param.add("identity", newly);
        param.add("old", official);
        param.add("page", pageNo);
        param.add("type_fetch", currentRequestTypes);
        param.add("area_fetch", currentRequestIdentity);
        param.add("ad_fetch", currentRequestArea);
        ma.sendRemoteProto(589827, false, param
                .getParams(), UsedMainDataBean.class, true);
    }

    //删除
    public static void UsedDelete(BaseActivity ma, String userid, String id) {
        // No result bean is passed, so the shorter sendRemoteProto form with only a tag and
        // parameters is used.
        Param param = new Param("useddelete");
        param.add("userId", userid);
        param.add("id", id);
        ma.sendRemoteProto(589829, param.getParams());
    }

    //二手发表
    public static void UsedCreate(BaseActivity ma, String userid, String title, List<ForumPublishContentImgsItem> imgs, String district_id,
                                  String price, String pre_price, String old, String parent_id, String type_id,
                                  String description, String link_man, String mobile, String identity) {
        Param param = new Param("usedcreate");
        param.add("userid", userid);
        // A null or empty title is sent unchanged, while a non-empty one goes through
        // FormatUtils.passThrough first. description and link_man below follow the same rule.
        if (TextTimeUtils.isEmptyOrNull(title)) {
            param.add("title", title);
        } else {
            param.add("title", FormatUtils.passThrough(title));
        }
        param.add("district_id", district_id);
        param.add("price", price);
        param.add("pre_price", pre_price);
        param.add("old", old);
        param.add("parent_id", parent_id);
        param.add("type_id", type_id);
        if (TextTimeUtils.isEmptyOrNull(description)) {
            param.add("description", description);
        } else {
            param.add("description", FormatUtils.passThrough(description));
        }
        if (TextTimeUtils.isEmptyOrNull(link_man)) {
            param.add("link_man", link_man);
        } else {
            param.add("link_man", FormatUtils.passThrough(link_man));
        }
        param.add("mobile", mobile);
        param.add("identity", identity);
        // icount is the next free index in jsarr. It advances only after an item is fully written,
        // so skipped or failed items leave no gap.
        int icount = 0;
        if (imgs != null) {
            if (!imgs.isEmpty()) {
                JSONArray jsarr = new JSONArray();
                for (ForumPublishContentImgsItem fpcii : imgs) {
                    // Items with a local picture get the share path prefixed to both pic and
                    // thumbnail. Items without one but with a thumbnail are sent as they are, and
                    // items with neither are skipped. For example, a list of a local item, a
                    // thumbnail-only item and an empty item yields two entries at indices 0 and 1.
                    if (!TextTimeUtils.isEmptyOrNull(fpcii.getLocalPic())) {
                        JSONObject j2 = new JSONObject();
                        try {
                            j2.put("url", UploadPaths.getSharePath() + fpcii.getPic());
                            j2.put("thumb_url", UploadPaths.getSharePath() + fpcii.getThbpic());
                            j2.put("w", fpcii.getPw());
                            j2.put("h", fpcii.getPh());
                            jsarr.put(icount++, j2);
                        } catch (JSONException e) {
                            // A JSON error drops only this item; the rest of the list is still
                            // processed.
                            Logger.logError(e.toString());
                        }
                    } else if (TextTimeUtils.isEmptyOrNull(fpcii.getLocalPic()) && !TextTimeUtils.isEmptyOrNull(fpcii.getThbpic())) {
                        JSONObject j2 = new JSONObject();
                        try {
                            j2.put("url", fpcii.getPic());
                            j2.put("thumb_url", fpcii.getThbpic());
                            j2.put("w", fpcii.getPw());
                            j2.put("h", fpcii.getPh());
                            jsarr.put(icount++, j2);
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                    }
                }
                // images is added only when at least one item qualified, so a list of empty items
                // sends no images key.
                if (jsarr.length() > 0) {
                    param.add("images", jsarr);
                }
            }
        }
        ma.sendRemoteProto(589828, param.getParams());
    }

    //二手列表
    public static void getUsedList(BaseActivity ma, String areaId, int pageNo, String keyword, String topId, String maxPrice,
                                   String minPrice, String districtId, String newly) {
        // Uses the home request's filter keys without the fetch flags and old, with the page
        // number added second.
        Param param = new Param("usedlist");
        param.add("userid", areaId);
        param.add("page", pageNo);
        param.add("parent_id", keyword);
        param.add("type_id", topId);
        param.add("max_price", maxPrice);
        param.add("min_price", minPrice);
        param.add("district_id", districtId);
        param.add("identity", newly);

        ma.sendRemoteProto(589825, false, param
                .getParams(), UsedListItemBean.class, true);
    }

    //二手详情
    public static void getUsedDetail(BaseActivity ma, String id, int pageNo) {
        // getUsedDetail and getNewUsedDetail share the useddetail method, tag and bean. This one
        // sends a page number, while the other sends isupdate and aid instead.
        Param param = new Param("useddetail");
        param.add("id", id);
        param.add("page", pageNo);
        ma.sendRemoteProto(589826, false, param
                .getParams(), UsedDetailBean.class, true);
    }

    //二手详情 isUpdate  0：否 1：是
    public static void getNewUsedDetail(BaseActivity ma, String id, int isUpdate, String aid) {
        Param param = new Param("useddetail");
        param.add("id", id);
        param.add("isupdate", isUpdate);
        param.add("aid", aid);
        ma.sendRemoteProto(589826, false, param
                .getParams(), UsedDetailBean.class, true);
    }

    //二手 连续发帖 创建、修改
    public static void UsedCreate(BaseActivity ma, InformationUsedPublishParamsEntity usedPublishParams) {
        Param param = new Param("usedcreate");
        param.add("userid", usedPublishParams.getUserid());
        String title = usedPublishParams.getTitle();
        // A null or empty title is kept as it is; only non-empty text is transformed. Either way,
        // title is added below.
        if (TextTimeUtils.isEmptyOrNull(title)) {
        } else {
            title = FormatUtils.passThrough(title);
        }
        param.add("id", usedPublishParams.getId());
        param.add("isup", usedPublishParams.getIsup());
        param.add("title", title);
        param.add("islightning", usedPublishParams.getIslightning());
        param.add("latitude", usedPublishParams.getLatitude());
        param.add("longitude", usedPublishParams.getLongitude());
        param.add("latitude", usedPublishParams.getLatitude());
        param.add("longitude", usedPublishParams.getLongitude());
        param.add("parent_id", usedPublishParams.getParent_id());
        param.add("type_id", usedPublishParams.getType_id());
        param.add("district_id", usedPublishParams.getDistrict_id());
        String description = usedPublishParams.getDescription();
        if (TextTimeUtils.isEmptyOrNull(description)) {
        } else {
            description = FormatUtils.passThrough(description);
        }
        param.add("description", description);
        // price, pre_price and old are added only when non-empty, so they can be left out of the
        // request. title, description and link_man are always added.
        if (!TextTimeUtils.isEmptyOrNull(usedPublishParams.getPrice())) {
            param.add("price", usedPublishParams.getPrice());
        }
        String pre_price = usedPublishParams.getPre_price();
        if (!TextTimeUtils.isEmptyOrNull(pre_price)) {
            param.add("pre_price", pre_price);
        }
        String old = usedPublishParams.getOld();
        if (!TextTimeUtils.isEmptyOrNull(old)) {
            param.add("old", old);
        }
        String link_man = usedPublishParams.getLink_man();
        if (TextTimeUtils.isEmptyOrNull(link_man)) {
        } else {
            link_man = FormatUtils.passThrough(link_man);
        }
        param.add("link_man", link_man);

        param.add("mobile", usedPublishParams.getLink_mobile());
        param.add("identity", usedPublishParams.getLink_from());
        param.add("video", usedPublishParams.getVideoUrl());
        param.add("vpic", usedPublishParams.getVideoFGUrl());
        // Images are built with the same per-item rules, index counter and empty-array check as
        // the other UsedCreate.
        int icount = 0;
        List<ForumPublishContentImgsItem> imgItems = usedPublishParams.getImgItems();
        if (imgItems != null) {
            if (!imgItems.isEmpty()) {
                JSONArray jsarr = new JSONArray();
                for (ForumPublishContentImgsItem fpcii : imgItems) {
                    if (!TextTimeUtils.isEmptyOrNull(fpcii.getLocalPic())) {
                        JSONObject j2 = new JSONObject();
                        try {
                            j2.put("url", UploadPaths.getSharePath() + fpcii.getPic());
                            j2.put("thumb_url", UploadPaths.getSharePath() + fpcii.getThbpic());
                            j2.put("w", fpcii.getPw());
                            j2.put("h", fpcii.getPh());
                            jsarr.put(icount++, j2);
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                    } else if (TextTimeUtils.isEmptyOrNull(fpcii.getLocalPic()) && !TextTimeUtils.isEmptyOrNull(fpcii.getThbpic())) {
                        JSONObject j2 = new JSONObject();
                        try {
                            j2.put("url", fpcii.getPic());
                            j2.put("thumb_url", fpcii.getThbpic());
                            j2.put("w", fpcii.getPw());
                            j2.put("h", fpcii.getPh());
                            jsarr.put(icount++, j2);
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                    }
                }
                if (jsarr.length() > 0) {
                    param.add("images", jsarr);
                }
            }
        }
        BatteryPublishEntity battery = usedPublishParams.getBattery();
        // The battery is sent as one nested object only when present. An exception while building
        // or adding it leaves the battery key out, and the request is still sent.
        if (battery != null) {
            try {
                JSONObject j2 = new JSONObject();
                j2.put("name", battery.getName());
                j2.put("money", battery.getMoney());
                j2.put("num", battery.getNum());
                j2.put("ontime", battery.getOntime());
                j2.put("pid", battery.getPid());
                j2.put("type", battery.getType());
                param.add("battery", j2);
            } catch (Exception e) {

            }
        }
        // Uses the same tag as the other UsedCreate, but this one also passes ForumPostEntity as
        // the result bean.
        ma.sendRemoteProto(589828, false, param.getParams(), ForumPostEntity.class, true);
    }

    //二手删除
    public static void UsedDelete(BaseFragment ma, String userid, String id) {
        // Fragment counterpart of the activity UsedDelete, with the same method name, keys and
        // tag.
        Param param = new Param("useddelete");
        param.add("userId", userid);
        param.add("id", id);
        ma.sendRemoteProto(589829, param.getParams());
    }
}
