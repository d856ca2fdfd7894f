/*
 * Static request builders for the information, used-car, car-sale and battery APIs. Each method
 * puts the API method name (one of the constants below) into a Param and adds its fields. It then
 * hands the params to sendRemoteProto or sendRemoteProtoByNoCache on the calling activity,
 * fragment or popup, along with a numeric tag, the bean class to parse into, and a flag. The same
 * tag and bean recur across overloads, so the caller's response handling keys on the tag, not on
 * which overload sent it. Most endpoints have near-identical BaseActivity and BaseFragment
 * overloads that must be kept in step when fields change.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BasePopupWindow;
import com.talsara.wodeshaoyang.data.battery.BatteryPayBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.information.CarColorBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificMainBean;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.data.information.InformationCarPublishParamsEntity;
import com.talsara.wodeshaoyang.data.information.InformationMainBean;
import com.talsara.wodeshaoyang.data.information.InformationPublishParamsBean;
import com.talsara.wodeshaoyang.data.used.UsedMainDataBean;

import app.util.UploadPaths;
import app.util2.FormatUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationHelper {
    /**
     * Each constant is passed to the Param constructor and names the server method the request
     * targets.
     */
    public static final String INFORMATION_INDEX_NAME = "informationindex";
    public static final String INFORMATION_PUBLISH_PARAMS = "informationedit";
    public static final String USERINFO_TYPE_NAME = "useddata";// 二手车
    public static final String CARSPECIFIC_TYPE_NAME = "carsaledata";// 车市
    public static final String INFORMATION_COLLECTION = "informationcollection";
    public static final String INFORMATION_OPERATION = "informationoperation";
    public static final String INFO_PUB_CNT = "infopubcnt";
    public static final String CAR_SALE_COLOR = "carsalescolor";
    public static final String CAR_SALES_CREATE = "carsalescreate";
    public static final String CAR_SALE_DELETE = "carsaledelete";
    public static final String BATTERY_SET_LIST = "batterysetlist";//电池套餐接口
    public static final String BATTERY_ORDER_PAY = "batteryorderpay";//电池订单支付接口


    /**
     * Sends the current coordinates under tag 602116, with results parsed as InformationMainBean.
     * The BaseActivity overload below sends the same request.
     */
    public static void getInformationIndex(BaseFragment baseFragment, double latitude,
                                           double longititude) {
        Param params = new Param(INFORMATION_INDEX_NAME);
        params.add("latitude", latitude);
        params.add("longitude", longititude);
        baseFragment.sendRemoteProto(602116, false,
                params.getParams(), InformationMainBean.class, true);
    }

    public static void getInformationIndex(BaseActivity baseActivity, double latitude,
                                           double longititude) {
        Param params = new Param(INFORMATION_INDEX_NAME);
        params.add("latitude", latitude);
        params.add("longitude", longititude);
        baseActivity.sendRemoteProto(602116, false,
                params.getParams(), InformationMainBean.class, true);
    }

    /**
     * Shares tag 602118 and InformationPublishParamsBean with getPublishParamsNew, which sends a
     * superset of these fields. Handlers cannot tell the two apart by tag.
     */
    public static void getPublishParams(BaseActivity activity, int type, int areaFetch, int typeFetch) {
        Logger.logError("=============getPublishParams=========1========");
        Param params = new Param(INFORMATION_PUBLISH_PARAMS);
        params.add("type", type);// 1,2手车,3车市
        params.add("area_fetch", areaFetch);// 1得到当前地区上级地区
        params.add("type_fetch", typeFetch);// 是否需要扩展类型子分类
        activity.sendRemoteProto(602118, false,
                params.getParams(), InformationPublishParamsBean.class, false);
    }

    /**
     * Adds the mortgage, property-rights, decoration and star-level list flags plus the user id on
     * top of the three fields getPublishParams sends.
     */
    public static void getPublishParamsNew(BaseActivity activity, int type, int areaFetch, int typeFetch, int eFetch, int buyFetch, int proFetch, int balanceFetch, String userid) {
        Logger.logError("=============getPublishParams=========2========");
        Param params = new Param(INFORMATION_PUBLISH_PARAMS);
        params.add("type", type);// 1,2二手车,3车市,4房产,5二手房出租,6新房子
        params.add("area_fetch", areaFetch);// 1得到当前地区上级地区
        params.add("type_fetch", typeFetch);// 是否需要扩展类型子分类
        params.add("e_fetch", eFetch);// 是否需要抵押列表
        params.add("buy_fetch", buyFetch);// 是否需要产权列表
        params.add("pro_fetch", proFetch);// 是否需要装修列表
        params.add("balance_fetch", balanceFetch);// 是否需要星级列表
        params.add("userid", userid);// 用户id
        activity.sendRemoteProto(602118, false,
                params.getParams(), InformationPublishParamsBean.class, false);
    }

    /**
     * Full used-car list query under tag 589827. The type and area extension flags only matter
     * when page is 0, so later pages can pass 0 for them.
     */
    public static void getUsedData(BaseActivity activity, String parentId, String typeId,
                                   String maxPrice, String minPrice, int orderType, String keyword,
                                   String districtId, String identity, String userid, int page,
                                   int typeFetch, int areaFetch, int adFetch, String old) {
        Param param = new Param(USERINFO_TYPE_NAME);
        param.add("parent_id", parentId);
        param.add("type_id", typeId);
        param.add("max_price", maxPrice);
        param.add("min_price", minPrice);
        param.add("order_type", orderType);
        param.add("keyword", keyword);
        param.add("district_id", districtId);
        param.add("identity", identity);
        param.add("userid", userid);
        param.add("page", page);
        param.add("type_fetch", typeFetch);// 是否获取类型扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("area_fetch", areaFetch);// 是否获取地区扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("ad_fetch", adFetch);// 是著指定ad_fetch = 1 表示获取fid
        // 广告扩展信息只有ad_fetch=1才生效
        param.add("old", old);
        activity.sendRemoteProto(589827, false,
                param.getParams(), UsedMainDataBean.class, true);
    }

    /**
     * Same request as getUsedData with every filter blank and every fetch flag 0, leaving only
     * userid and page. This lists one user's own used-car posts.
     */
    public static void getUsedDataMy(BaseFragment fragment, String userid, int page) {
        Param param = new Param(USERINFO_TYPE_NAME);
        param.add("parent_id", "");
        param.add("type_id", "");
        param.add("max_price", "");
        param.add("min_price", "");
        param.add("order_type", 0);
        param.add("keyword", "");
        param.add("district_id", "");
        param.add("identity", "");
        param.add("userid", userid);
        param.add("page", page);
        param.add("type_fetch", 0);// 是否获取类型扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("area_fetch", 0);// 是否获取地区扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("ad_fetch", 0);// 是著指定ad_fetch = 1 表示获取fid
        // 广告扩展信息只有ad_fetch=1才生效
        param.add("old", "");
        fragment.sendRemoteProto(589827, false,
                param.getParams(), UsedMainDataBean.class, true);
    }

    /**
     * Keyword search over the used-car list: like getUsedDataMy, but filtering by keyword instead
     * of userid.
     */
    public static void getUsedSearchData(BaseActivity activity, int page, String keyword) {
        Param param = new Param(USERINFO_TYPE_NAME);
        param.add("parent_id", "");
        param.add("type_id", "");
        param.add("max_price", "");
        param.add("min_price", "");
        param.add("order_type", 0);
        param.add("keyword", keyword);
        param.add("district_id", "");
        param.add("identity", "");
        param.add("userid", "");
        param.add("page", page);
        param.add("type_fetch", 0);// 是否获取类型扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("area_fetch", 0);// 是否获取地区扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("ad_fetch", 0);// 是著指定ad_fetch = 1 表示获取fid
        // 广告扩展信息只有ad_fetch=1才生效
        param.add("old", "");
        activity.sendRemoteProto(589827, false,
                param.getParams(), UsedMainDataBean.class, true);
    }


    /**
     * Car-market list query under tag 602117, parsed as CarSpecificMainBean. Unlike the used-car
     * query it sends no "old" field.
     */
    public static void getCarsaleData(BaseActivity activity, String parentId, String typeId,
                                      String maxPrice, String minPrice, int orderType, String keyword,
                                      String districtId, String identity, String userid, int page,
                                      int typeFetch, int areaFetch, int adFetch) {
        Param param = new Param(CARSPECIFIC_TYPE_NAME);
        param.add("parent_id", parentId);
        param.add("type_id", typeId);
        param.add("max_price", maxPrice);
        param.add("min_price", minPrice);
        param.add("order_type", orderType);
        param.add("keyword", keyword);
        param.add("district_id", districtId);
        param.add("identity", identity);
        param.add("userid", userid);
        param.add("page", page);
        param.add("type_fetch", typeFetch);// 是否获取类型扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("area_fetch", areaFetch);// 是否获取地区扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("ad_fetch", adFetch);// 是著指定ad_fetch = 1 表示获取fid
        // 广告扩展信息只有ad_fetch=1才生效
        activity.sendRemoteProto(602117, false,
                param.getParams(), CarSpecificMainBean.class, false);
    }

    /**
     * Lists one user's car-market posts. The filters are sent blank, and order_type is sent as an
     * empty string.
     */
    public static void getCarsaleDataMy(BaseFragment fragment, String userid, int page) {
        Param param = new Param(CARSPECIFIC_TYPE_NAME);
        param.add("parent_id", "");
        param.add("type_id", "");
        param.add("max_price", "");
        param.add("min_price", "");
        param.add("order_type", "");
        param.add("keyword", "");
        param.add("district_id", "");
        param.add("identity", "");
        param.add("userid", userid);
        param.add("page", page);
        param.add("type_fetch", 0);// 是否获取类型扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("area_fetch", 0);// 是否获取地区扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("ad_fetch", 0);// 是著指定ad_fetch = 1 表示获取fid
        fragment.sendRemoteProto(602117, false,
                param.getParams(), CarSpecificMainBean.class, false);
    }

    /**
     * Keyword search over the car-market list, with userid left blank.
     */
    public static void getCarsaleSearchData(BaseActivity activity, int page, String keyword) {
        Param param = new Param(CARSPECIFIC_TYPE_NAME);
        param.add("parent_id", "");
        param.add("type_id", "");
        param.add("max_price", "");
        param.add("min_price", "");
        param.add("order_type", 0);
        param.add("keyword", keyword);
        param.add("district_id", "");
        param.add("identity", "");
        param.add("userid", "");
        param.add("page", page);
        param.add("type_fetch", 0);// 是否获取类型扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("area_fetch", 0);// 是否获取地区扩展 默认0不获取(注意此参数只有page为0时才有效)
        param.add("ad_fetch", 0);// 是著指定ad_fetch = 1 表示获取fid
        activity.sendRemoteProto(602117, false,
                param.getParams(), CarSpecificMainBean.class, false);
    }

    /**
     * 二手车，车市收藏
     *
     * @param ftype    2二手车收藏，4车市收藏
     */
    public static void getInformationCollection(BaseFragment fragment, String hid, String ftype,
                                                int page, double latitude, double lontitude, int type) {
        // order_type is only sent for pages after the first, so page 0 always uses the server's
        // default order. For example, page 0 with type 2 sends no order_type, while page 1 with
        // type 2 sends 2.
        Param param = new Param(INFORMATION_COLLECTION);
        param.add("hid", hid);
        param.add("ftype", ftype);
        param.add("page", page);
        if (page != 0) {
            param.add("order_type", type);
        }
        param.add("latitude", latitude);
        param.add("longitude", lontitude);
        // Goes through the no-cache send path with no bean class, so the caller interprets the
        // reply itself.
        fragment.sendRemoteProtoByNoCache(589830,
                param.getParams());
    }

    public static void getInformationCollection(BaseActivity activity, String hid, String ftype,
                                                int page, double latitude, double lontitude, int type) {
        Param param = new Param(INFORMATION_COLLECTION);
        param.add("hid", hid);
        param.add("ftype", ftype);
        param.add("page", page);
        if (page != 0) {
            param.add("order_type", type);
        }
        param.add("latitude", latitude);
        param.add("longitude", lontitude);
        activity.sendRemoteProtoByNoCache(589830,
                param.getParams());
    }

    /**
     * Variant without location or ordering, for callers that page collections without coordinates.
     */
    public static void getInformationCollection(BaseActivity activity, String hid, String ftype,
                                                int page) {
        Param param = new Param(INFORMATION_COLLECTION);
        param.add("hid", hid);
        param.add("ftype", ftype);
        param.add("page", page);
        activity.sendRemoteProtoByNoCache(589830,
                param.getParams());
    }

    /**
     * 置顶
     *
     * @param userid   手机串号
     * @param id       信息id
     * @param ftype    1二手车，2二手车求购，4汽车专卖
     */
    public static void infomationOperationTop(BaseActivity activity, String userid, String id,
                                              int ftype) {
        // Operation type 1 under tag 602121. The key is "userId" in camel case here, unlike the
        // "userid" used by the list queries, so it must not be unified blindly.
        Param param = new Param(INFORMATION_OPERATION);
        param.add("userId", userid);
        param.add("id", id);
        param.add("type", 1);
        param.add("ftype", ftype);
        activity.sendRemoteProto(602121, false, param.getParams(),
                ForumPostEntity.class, true);
    }

    public static void infomationOperationTop(BaseFragment fragment, String userid, String id,
                                              int ftype) {
        Param param = new Param(INFORMATION_OPERATION);
        param.add("userId", userid);
        param.add("id", id);
        param.add("type", 1);
        param.add("ftype", ftype);
        fragment.sendRemoteProto(602121, false, param.getParams(),
                ForumPostEntity.class, true);
    }

    /**
     * 刷新
     *
     * @param ftype    1二手车，2二手车求购，4汽车专卖
     */
    public static void infomationOperationRefresh(BaseActivity activity, String userid, String id,
                                                  int ftype) {
        // Operation type 2, sent under its own tag 602120 rather than the top tag, so its reply
        // can be handled separately.
        Param param = new Param(INFORMATION_OPERATION);
        param.add("userId", userid);
        param.add("id", id);
        param.add("type", 2);
        param.add("ftype", ftype);
        activity.sendRemoteProto(602120, false,
                param.getParams(), ForumPostEntity.class, true);
    }

    public static void infomationOperationRefresh(BaseFragment fragment, String userid, String id,
                                                  int ftype) {
        Param param = new Param(INFORMATION_OPERATION);
        param.add("userId", userid);
        param.add("id", id);
        param.add("type", 2);
        param.add("ftype", ftype);
        fragment.sendRemoteProto(602120, false,
                param.getParams(), ForumPostEntity.class, true);
    }

    /**
     * Operation type 3 under tag 602130. The three operation methods differ only in type and tag.
     */
    public static void infomationOperationDone(BaseActivity activity, String userid, String id,
                                               int ftype) {
        Param param = new Param(INFORMATION_OPERATION);
        param.add("userId", userid);
        param.add("id", id);
        param.add("type", 3);
        param.add("ftype", ftype);
        activity.sendRemoteProto(602130, false, param.getParams(),
                ForumPostEntity.class, true);
    }

    public static void infomationOperationDone(BaseFragment fragment, String userid, String id,
                                               int ftype) {
        Param param = new Param(INFORMATION_OPERATION);
        param.add("userId", userid);
        param.add("id", id);
        param.add("type", 3);
        param.add("ftype", ftype);
        fragment.sendRemoteProto(602130, false, param.getParams(),
                ForumPostEntity.class, true);
    }

    /**
     * Asks for the publish count of one information type under tag 4903.
     */
    public static void getInfoPubCnt(BaseActivity activity, int info_type) {
        Param param = new Param(INFO_PUB_CNT);
        param.add("info_type", info_type);
        activity.sendRemoteProto(4903, false, param.getParams(),
                InfoPubCntBean.class, false);
    }

    public static void getInfoPubCnt(BaseFragment fragment, int info_type) {
        Param param = new Param(INFO_PUB_CNT);
        param.add("info_type", info_type);
        fragment.sendRemoteProto(4903, false, param.getParams(),
                InfoPubCntBean.class, false);
    }

    /**
     * Takes no fields beyond the method name and returns the color list as CarColorBean.
     */
    public static void getCarColorList(BaseActivity activity) {
        Param param = new Param(CAR_SALE_COLOR);
        activity.sendRemoteProto(4899, false, param.getParams(),
                CarColorBean.class, true);
    }

    /**
     * 车市发布
     */
    public static void carSalesCreate(BaseActivity activity,
                                      InformationCarPublishParamsEntity itemsBean) {
        // Flattens the publish entity into request fields and sends it under tag 602119. A
        // non-empty id presumably marks an edit, but that is decided by the server.
        Param param = new Param(CAR_SALES_CREATE);
        param.add("id", itemsBean.getId());
        param.add("isup", itemsBean.getIsup());
        param.add("userid", itemsBean.getUserid());
        String title = itemsBean.getTitle();
        // Free text is run through FormatUtils.passThrough only when non-empty; null or empty
        // titles are added unchanged.
        if (!TextTimeUtils.isEmptyOrNull(title)) {
            title = FormatUtils.passThrough(title);
        }
        param.add("title", title);
        param.add("islightning", itemsBean.getIslightning());

        param.add("latitude", itemsBean.getLatitude());
        param.add("longitude", itemsBean.getLongitude());
        param.add("parent_id", itemsBean.getParent_id());
        param.add("type_id", itemsBean.getType_id());

        param.add("latitude", itemsBean.getLatitude());
        param.add("longitude", itemsBean.getLongitude());
        param.add("district_id", itemsBean.getDistrict_id());

        // Optional fields such as price and the expiry, pledge and licence fields are left out
        // entirely when empty, rather than sent as blanks.
        if (!TextTimeUtils.isEmptyOrNull(itemsBean.getPrice())) {
            param.add("price", itemsBean.getPrice());
        }

        param.add("mileage", itemsBean.getMileage());
        param.add("color", itemsBean.getColor());
        if (!TextTimeUtils.isEmptyOrNull(itemsBean.getIexpire())) {
            param.add("iexpire", itemsBean.getIexpire());
        }

        if (!TextTimeUtils.isEmptyOrNull(itemsBean.getBexpire())) {
            param.add("bexpire", itemsBean.getBexpire());
        }

        if (!TextTimeUtils.isEmptyOrNull(itemsBean.getIspledge())) {
            param.add("ispledge", itemsBean.getIspledge());
        }

        if (!TextTimeUtils.isEmptyOrNull(itemsBean.getCarlicense())) {
            param.add("carlicense", itemsBean.getCarlicense());
        }

        String description = itemsBean.getDescription();
        if (!TextTimeUtils.isEmptyOrNull(description)) {
            description = FormatUtils.passThrough(description);
        }
        param.add("description", description);

        String link_man = itemsBean.getLink_man();
        if (!TextTimeUtils.isEmptyOrNull(link_man)) {
            link_man = FormatUtils.passThrough(link_man);
        }

        param.add("link_man", link_man);
        param.add("mobile", itemsBean.getLink_mobile());
        param.add("identity", itemsBean.getLink_from());
        param.add("video", itemsBean.getVideoUrl());
        param.add("vpic", itemsBean.getVideoFGUrl());

        // Builds the images array. Local pictures get the share path prefixed to the pic and thumb
        // names. Remote pictures are sent as-is, but only if they have a thumbnail. Items with
        // neither are skipped.
        List<ForumPublishContentImgsItem> imgItems = itemsBean.getImgItems();
        if (imgItems != null && !imgItems.isEmpty()) {
            JSONArray imagesarray = new JSONArray();
            int pos = 0;
            JSONObject jsonObject;
            for (ForumPublishContentImgsItem imgItem : imgItems) {
                if (!TextTimeUtils.isEmptyOrNull(imgItem.getLocalPic())) {
                    // 本地图片需要补全固定路径
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("url", UploadPaths.getSharePath() + imgItem.getPic());
                        jsonObject.put("thumb_url", UploadPaths.getSharePath() + imgItem.getThbpic());
                        jsonObject.put("w", imgItem.getPw());
                        jsonObject.put("h", imgItem.getPh());
                        imagesarray.put(pos, jsonObject);
                        // pos advances only after a successful put, so the array stays dense. For
                        // example, [local, remote without thumb, remote with thumb] yields entries
                        // at 0 and 1 only.
                        pos++;
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else if (TextTimeUtils.isEmptyOrNull(imgItem.getLocalPic())
                        && !TextTimeUtils.isEmptyOrNull(imgItem.getThbpic())) {
                    // 网络图片不需要显示全部路径
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("url", imgItem.getPic());
                        jsonObject.put("thumb_url", imgItem.getThbpic());
                        jsonObject.put("w", imgItem.getPw());
                        jsonObject.put("h", imgItem.getPh());
                        imagesarray.put(pos, jsonObject);
                        pos++;
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }


                }
            }

            // If every image was skipped or failed, no images field is sent at all.
            if (imagesarray.length() > 0) {
                param.add("images", imagesarray);
            }
        }

        // Equipment ids are copied in list order into a JSON array under "equipment".
        List<String> equiIds = itemsBean.getEquiIds();
        if (equiIds != null && !equiIds.isEmpty()) {
            JSONArray equipArray = new JSONArray();
            for (int i = 0; i < equiIds.size(); i++) {
                try {
                    equipArray.put(i, equiIds.get(i));
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }

            param.add("equipment", equipArray);
        }

        // The optional battery block is built without setid, unlike the pay order below. Any
        // exception drops the battery field silently and the rest of the request is still sent.
        BatteryPublishEntity paybean = itemsBean.getBattery();
        if (paybean != null) {
            try {
                JSONObject battery = new JSONObject();
                battery.put("name", paybean.getName());
                battery.put("money", paybean.getMoney());
                battery.put("num", paybean.getNum());
                battery.put("ontime", paybean.getOntime());
                battery.put("pid", paybean.getPid());

                battery.put("type", paybean.getType());
                param.add("battery", battery);
            } catch (Exception e) {
            }
        }

        activity.sendRemoteProto(602119, false, param.getParams(),
                ForumPostEntity.class, true);
    }

    /**
     * Uses the two-argument sendRemoteProto, which takes no bean class, under tag 602129.
     */
    public static void carSaleDelete(BaseActivity activity, String userid, String id) {
        Param param = new Param(CAR_SALE_DELETE);
        param.add("userId", userid);
        param.add("id", id);
        activity.sendRemoteProto(602129, param.getParams());
    }

    public static void carSaleDelete(BaseFragment fragment, String userid, String id) {
        Param param = new Param(CAR_SALE_DELETE);
        param.add("userId", userid);
        param.add("id", id);
        fragment.sendRemoteProto(602129, param.getParams());
    }


    /**
     * The popup, activity and fragment overloads all send the same empty request under tag 4889,
     * parsed as ClassificationInfoBean.
     */
    public static void getBatterySetList(BasePopupWindow popup) {
        Param param = new Param(BATTERY_SET_LIST);
        popup.sendRemoteProto(4889, false, param.getParams(),
                ClassificationInfoBean.class, false);
    }

    public static void getBatterySetList(BaseActivity activity) {
        Param param = new Param(BATTERY_SET_LIST);
        activity.sendRemoteProto(4889, false, param.getParams(),
                ClassificationInfoBean.class, false);
    }


    public static void getBatterySetList(BaseFragment fragment) {
        Param param = new Param(BATTERY_SET_LIST);
        fragment.sendRemoteProto(4889, false, param.getParams(),
                ClassificationInfoBean.class, false);
    }

    /**
     * 电池支付下单
     *
     * @param userid      用户id
     * @param pay_type    支付类型(2.微信支付,4.支付宝)
     * @param money       充值金额
     * @param paybean     代发电池绑定信息
     */
    public static void sendBatteryPayOrder(BaseActivity activity, String userid, String stoken, String pay_way, int pay_type, String money, BatteryPublishEntity paybean, List<Integer> otherUserId) {
        // from_type 0 and ypay_flag 1 are fixed for every battery order; only the user, payment
        // and battery fields vary.
        Param param = new Param(BATTERY_ORDER_PAY);
        param.add("userid", userid);
        param.add("pay_way", pay_way);
        param.add("pay_type", pay_type);
        param.add("money", money);
        param.add("stoken", stoken);
        param.add("from_type", 0);
        param.add("ypay_flag", 1);

        // pay_type is tested as a bit mask. For example, 10 (2|8) includes other_id and 4 does
        // not. When the bit is set, otherUserId must be non-null and hold no null entries, or the
        // loop throws before anything is sent.
        if ((pay_type & 8) == 8) {
            JSONArray array = new JSONArray();
            for (Integer otherId : otherUserId) {
                array.put(otherId.intValue());
            }
            param.add("other_id", array);
        }

        if (paybean != null) {
            try {
                JSONObject battery = new JSONObject();
                battery.put("name", paybean.getName());
                battery.put("money", paybean.getMoney());
                battery.put("num", paybean.getNum());
                battery.put("ontime", paybean.getOntime());
                battery.put("pid", paybean.getPid());
                battery.put("type", paybean.getType());

                // setid is added only when present. The other battery fields are always written,
                // and an exception drops the whole battery block.
                if (!TextTimeUtils.isEmptyOrNull(paybean.getSetid()))
                    battery.put("setid", paybean.getSetid());
                param.add("battery", battery);
            } catch (Exception e) {
            }
        }

        // Sent under tag 4869 and parsed as BatteryPayBean.
        activity.sendRemoteProto(4869, false, param.getParams(),
                BatteryPayBean.class, false);
    }
}
