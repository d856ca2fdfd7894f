/*
 * Builds the app's remote requests for house, shop and car listings. Each static method starts a
 * Param with a server method name, adds its fields, and passes param.getParams() to
 * sendRemoteProto on the calling activity or fragment. Requests of one kind share a request code:
 * listing searches use 524295 and parse into HouseMainBean, and detail lookups use 524290 and
 * parse into HouseDetailBean. The publish methods first turn image and equipment lists into JSON
 * arrays. No state is kept between calls; AppConfig.buildCode is the only outside value that
 * changes which fields some listing requests send.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;
import com.talsara.wodeshaoyang.data.house.HouseDetailBean;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.house.HouseMainBean;
import com.talsara.wodeshaoyang.data.house.HouseVillageBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificInfoDetailBean;
import com.talsara.wodeshaoyang.data.information.InformationHouseSalePublishParamsEntity;

import java.util.List;

import app.util.UploadPaths;

import app.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

/**
 * Only static request builders; there is nothing to create or set up before calling them, and none
 * of them returns a value.
 */
public class HouseRequestHelper {

    /**
     * Server method name used by getHouseData, getHouseDataNew, getHouseDataNew1 and
     * getHouseDataSearch, so all four hit the same listing endpoint with different filter sets.
     */
    private static final String HOUSE_HOUSE_DATA = "housedata";

    private static final String HOUSE_FURNITRUE_LIST = "furniturelist";

    /**
     * Method name for shopRentCreate only; houseCreate and houseSaleCreate send the literal
     * housecreate instead.
     */
    private static final String METHOD_SHOP_CREATE = "businesscreate";


    /**
     * 二手房详情
     */
    public static void getHouseSaleDetail(BaseActivity activity, String id,
                                          int isUpdate, String aid) {
        // The four detail builders that follow differ only in the method name. Like both
        // getHouseDetail overloads, they send id, isupdate and aid under request code 524290 and
        // expect a HouseDetailBean, so the code alone does not say which kind of detail was asked
        // for.
        Param param = new Param("housedetail_sale");
        param.add("id", id);
        param.add("isupdate", isUpdate);
        param.add("aid", aid);
        activity.sendRemoteProto(524290, false,
                param.getParams(), HouseDetailBean.class, true);
    }

    /**
     * 店面转让详情
     */
    public static void getHouseShopTransferDetail(BaseActivity activity,
                                                  String id, int isUpdate, String aid) {
        Param param = new Param("housedetail_shop_trans");
        param.add("id", id);
        param.add("isupdate", isUpdate);
        param.add("aid", aid);
        activity.sendRemoteProto(524290, false,
                param.getParams(), HouseDetailBean.class, true);
    }

    /**
     * 商铺租房详情
     */
    public static void getHouseShopRentDetail(BaseActivity activity, String id,
                                              int isUpdate, String aid) {
        Param param = new Param("housedetail_shop_rental");
        param.add("id", id);
        param.add("isupdate", isUpdate);
        param.add("aid", aid);
        activity.sendRemoteProto(524290, false,
                param.getParams(), HouseDetailBean.class, true);
    }

    /**
     * 工商转让详情
     */
    public static void getHouseBUSITransferDetail(BaseActivity activity,
                                                  String id, int isUpdate, String aid) {
        Param param = new Param("housedetail_busi_trans");
        param.add("id", id);
        param.add("isupdate", isUpdate);
        param.add("aid", aid);
        activity.sendRemoteProto(524290, false,
                param.getParams(), HouseDetailBean.class, true);
    }


    public static final String METHOD_CAR_DETAIL = "carsaledetail";

    /**
     * 汽车信息详情
     */
    public static void getCarSpecificDetail(BaseActivity activity,String id,int isUpdate, String aid) {
        // Uses the public METHOD_CAR_DETAIL name and its own request code, 602128. The reply is
        // parsed as CarSpecificInfoDetailBean, not as the house detail bean.
        Param param = new Param(METHOD_CAR_DETAIL);
        param.add("id", id);
        param.add("isupdate", isUpdate);
        param.add("aid", aid);
        activity.sendRemoteProto(602128, false,
                param.getParams(), CarSpecificInfoDetailBean.class, true);
    }

    /**
     * 获取房源
     */
    public static void getHouseData(
            BaseActivity activity,
            String alpm, String alp, String roomCount,
            String rentType, String sort,
            String userid, int page, String type, String district,
            int landlord, int ad_fetch) {
        // The number in this marker differs in each housedata entry point (4 here), so the log
        // shows which builder sent the request.
        Logger.logError("==============getHouseDataSearch===========4=========");
        Param param = new Param(HOUSE_HOUSE_DATA);
        // alpm is sent as the upper rent bound and alp as the lower, so callers must pass the
        // maximum first.
        param.add("max_rent", alpm);
        param.add("min_rent", alp);
        param.add("hall", rentType);
        param.add("userid", userid);
        param.add("page", page);

        // 这几个版本按类型和区域筛选，其余版本按房型和身份筛选
        if (AppConfig.buildCode == 61 ||
                AppConfig.buildCode == 337 ||
                AppConfig.buildCode == 338 ||
                AppConfig.buildCode == 343) {
            // On these builds roomCount and sort are never sent; on all other builds type and
            // district are dropped.
            param.add("type", type);
            param.add("district", district);
        } else {
            param.add("room", roomCount);
            param.add("identity", sort);
        }
        // The landlord argument goes out under the key area_fetch; no key is named landlord.
        param.add("area_fetch", landlord);
        param.add("ad_fetch", ad_fetch);

        // Same request code and result class as the other housedata builders, so replies from any
        // of them come back under 524295.
        activity.sendRemoteProto(524295, false,
                param.getParams(), HouseMainBean.class, true);
    }


    /**
     * @param rentalType 为空时不传
     * @param keyword    搜索关键字
     * @param page       页数
     */
    public static void getHouseDataNew(
            BaseFragment fragment, String maxPrice, String minPrice,
            String areaMax, String areaMin,
            String rentalType, String keyword,
            String orderType, int houseType, int saleType, String rentType, String sort, String identity,
            String userid, int page, int ad_fetch, String district, int landlord) {
        Logger.logError("==============getHouseDataSearch===========2=========");
        // Each argument is sent on every call except rentalType, even when it is empty, so the
        // server always receives these keys.
        Param param = new Param(HOUSE_HOUSE_DATA);
        param.add("max_rent", maxPrice);
        param.add("min_rent", minPrice);
        param.add("min_area", areaMax);
        param.add("max_area", areaMin);
        if (!TextTimeUtils.isEmptyOrNull(rentalType))
            param.add("rentaltype", rentalType);
        param.add("keyword", keyword);
        param.add("order_type", orderType);
        param.add("housetype", houseType);
        param.add("saletype", saleType);
        // rentType is sent as room and sort as hall. The parameter names do not match the keys, so
        // match arguments by position when calling.
        param.add("room", rentType);
        param.add("hall", sort);
        param.add("identity", identity);
        param.add("userid", userid);
        param.add("page", page);
        param.add("ad_fetch", ad_fetch);
        param.add("district", district);
        param.add("area_fetch", landlord);
        fragment.sendRemoteProto(524295, false,
                param.getParams(), HouseMainBean.class, true);
    }

    /**
     * A user's own listings: every search filter is sent empty or 0, and only houseType, saleType,
     * userid, page and isup come from the caller. For example getHouseDataMy(f, 1, 2, "u", 3, 1)
     * sends housetype 1, saletype 2, userid u, page 3 and isoutlet 1. The log then shows marker 33
     * followed by marker 3.
     */
    public static void getHouseDataMy(BaseFragment fragment, int houseType, int saleType, String userid, int page,
                                      int isup) {
        Logger.logError("==============getHouseDataSearch===========33=========");
        getHouseDataNew1(fragment, "", "", "", "", "", "", "", houseType, saleType, "", "",
                "", userid, page, 0, "", 0, isup);
    }


    /**
     * Matches getHouseDataNew except that the price bounds go out as max_tfee/min_tfee instead of
     * max_rent/min_rent, and isup is added as isoutlet.
     */
    public static void getHouseDataNew1(
            BaseFragment fragment, String maxTfee,
            String minTfee, String areaMax, String areaMin,
            String rentalType, String keyword,
            String orderType, int houseType, int saleType, String rentType,
            String sort, String identity, String userid, int page, int ad_fetch,
            String district, int landlord, int isup) {
        Logger.logError("==============getHouseDataSearch===========3=========");
        Param param = new Param(HOUSE_HOUSE_DATA);
        param.add("max_tfee", maxTfee);
        param.add("min_tfee", minTfee);
        param.add("min_area", areaMax);
        param.add("max_area", areaMin);
        if (!TextTimeUtils.isEmptyOrNull(rentalType))
            param.add("rentaltype", rentalType);
        param.add("keyword", keyword);
        param.add("order_type", orderType);
        param.add("housetype", houseType);
        param.add("saletype", saleType);
        param.add("room", rentType);
        param.add("hall", sort);
        param.add("identity", identity);
        param.add("userid", userid);
        param.add("page", page);
        param.add("ad_fetch", ad_fetch);
        param.add("district", district);
        param.add("area_fetch", landlord);
        // isup is the only field here that getHouseDataNew does not send; getHouseDataMy relies on
        // it to pick the listing subset.
        param.add("isoutlet", isup);

        fragment.sendRemoteProto(524295, false,
                param.getParams(), HouseMainBean.class, true);
    }

    /**
     * A keyword search with every other filter cleared. Price, area, room, hall, identity and
     * userid are sent as empty strings and the numeric flags as 0. Only page, keyword, the
     * optional rentalType, houseType and saleType vary between calls.
     */
    public static void getHouseDataSearch(BaseActivity activity, int page, String keyword,
                                          String rentalType, int houseType, int saleType) {
        Logger.logError("==============getHouseDataSearch==========1==========");
        Param param = new Param(HOUSE_HOUSE_DATA);
        param.add("max_rent", "");
        param.add("min_rent", "");
        param.add("min_area", "");
        param.add("max_area", "");
        if (!TextTimeUtils.isEmptyOrNull(rentalType))
            param.add("rentaltype", rentalType);
        param.add("keyword", keyword);
        param.add("order_type", 0);
        param.add("housetype", houseType);
        param.add("saletype", saleType);
        param.add("room", "");
        param.add("hall", "");
        param.add("identity", "");
        param.add("userid", "");
        param.add("page", page);
        param.add("ad_fetch", 0);
        // district is sent here as the number 0, while the other builders pass the caller's
        // district string.
        param.add("district", 0);
        param.add("area_fetch", 0);


        activity.sendRemoteProto(524295, false,
                param.getParams(), HouseMainBean.class, true);
    }

    /**
     * 获取 房屋列表
     */
    public static void getHouseList(BaseActivity activity,
                                    String userid, int page, String alpm, String alp,
                                    String rentType, String sort, String identity, String type, String district) {
        // A separate endpoint from housedata: the houselist method under request code 524289,
        // parsed into HouseListItemBean.
        Param param = new Param("houselist");
        param.add("userid", userid);
        param.add("page", page);
        param.add("max_rent", alpm);
        param.add("min_rent", alp);
        param.add("room", rentType);
        param.add("hall", sort);
        param.add("identity", identity);
        // 这几个版本按类型和区域筛选，其余版本按房型和身份筛选
        if (AppConfig.buildCode == 61 ||
                AppConfig.buildCode == 337 ||
                AppConfig.buildCode == 338 ||
                AppConfig.buildCode == 343) {
            param.add("type", type);
            param.add("district", district);
        } else {
            param.add("room", rentType);
            param.add("identity", identity);
        }
        activity.sendRemoteProto(524289, false,
                param.getParams(), HouseListItemBean.class, true);
    }

    /**
     * 获取 房屋列表的详情
     *
     * @param id id
     * @param of 页数
     */
    public static void getHouseDetail(BaseActivity activity, String id, int of) {
        // This overload pages through the detail with the of argument, sent as page, and sends
        // neither isupdate nor aid.
        Param param = new Param("housedetail");
        param.add("id", id);
        param.add("page", of);
        activity.sendRemoteProto(524290, false,
                param.getParams(), HouseDetailBean.class, true);
    }

    /**
     * 获取 房屋列表的详情
     *
     * @param id        id
     * @param isUpdate  isUpdate
     * @param aid       aid
     */
    public static void getHouseDetail(BaseActivity activity, String id,
                                      int isUpdate, String aid) {
        Param param = new Param("housedetail");
        param.add("id", id);
        param.add("isupdate", isUpdate);
        param.add("aid", aid);
        activity.sendRemoteProto(524290, false,
                param.getParams(), HouseDetailBean.class, true);
    }

    /**
     * 获取 小区列表
     *
     * @param villageName villageName
     * @param page        page
     */
    public static void getVillageList(BaseActivity activity,
                                      String villageName, int page) {
        // The village name is sent as a keyword search field and results are paged; the reply is
        // parsed into HouseVillageBean under request code 524291.
        Param param = new Param("villagelist");
        param.add("keyword", villageName);
        param.add("page", page);
        activity.sendRemoteProto(524291, false,
                param.getParams(), HouseVillageBean.class, true);
    }

    /**
     * 获取 设备清单
     */
    public static void getFurnitureList(BaseActivity activity) {
        // Carries only the method name with no other fields; the equipment list comes back as
        // AppHouseEquipmentEntity under request code 524294.
        Param param = new Param("furniturelist");
        activity.sendRemoteProto(524294, false,
                param.getParams(), AppHouseEquipmentEntity.class, true);
    }

    /**
     * 添加房源
     *
     * @param title             标题
     * @param imgItems          图片
     * @param villageId         villageId
     * @param rentPrice         rentPrice
     * @param hall              hall
     * @param bathroom          bathroom
     * @param descriptionEdit   descriptionEdit
     * @param theFloor          本层楼层
     * @param highestFloor      总楼层
     * @param equipmentIds      设备Ids
     * @param linkMan           linkMan
     * @param mobile            mobile
     */
    public static void houseCreate(BaseActivity activity, String userid, String title,
                                   List<ForumPublishContentImgsItem> imgItems, String villageId,
                                   String rentPrice, String room, String hall,
                                   String bathroom, String descriptionEdit, String rentalModeBet, String rentalModePay,
                                   String orientation, String renovationType, String houseType, String housingArea, String theFloor,
                                   String highestFloor, List<String> equipmentIds, String type, String linkMan,
                                   String mobile, String identity, String rentalType) {
        // Uses the two-argument sendRemoteProto with no result class. houseSaleCreate sends the
        // same method name and request code 524292 but asks for a ForumPostEntity reply.
        Param param = new Param("housecreate");

        param.add("userid", userid);
        // Title, description and link_man go through FormatUtils.passThrough only when non-empty.
        // Null or empty values are sent unchanged, so passThrough never receives them.
        param.add("title", !TextTimeUtils.isEmptyOrNull(title) ? FormatUtils.passThrough(title) : title);
        param.add("village_id", villageId);
        param.add("rent", rentPrice);
        param.add("room", room);
        param.add("hall", hall);
        param.add("bathroom", bathroom);
        param.add("description", !TextTimeUtils.isEmptyOrNull(descriptionEdit) ? FormatUtils.passThrough(descriptionEdit) : descriptionEdit);
        param.add("rental_mode_bet", rentalModeBet);
        param.add("rental_mode_pay", rentalModePay);
        param.add("orientation", orientation);
        param.add("renovation_type", renovationType);
        param.add("housing_type", houseType);
        param.add("housing_area", housingArea);
        param.add("the_floor", theFloor);
        param.add("highest_floor", highestFloor);
        param.add("type", type);
        param.add("link_man", !TextTimeUtils.isEmptyOrNull(linkMan) ? FormatUtils.passThrough(linkMan) : linkMan);
        param.add("mobile", mobile);
        param.add("identity", identity);
        param.add("rental_type", rentalType);


        // Each image becomes an object holding url, thumb_url, w and h. Entries with a local file
        // use upload paths, entries with only a thumbnail use their stored URLs, and entries with
        // neither are dropped.
        if (imgItems != null && !imgItems.isEmpty()) {
            JSONArray picArray = new JSONArray();
            // aoot is the next free index in picArray and is advanced only after a successful put,
            // so the array has no gaps. For items [local, empty, remote] the objects land at
            // indices 0 and 1.
            int aoot = 0;
            for (ForumPublishContentImgsItem entity : imgItems) {
                if (!TextTimeUtils.isEmptyOrNull(entity.getLocalPic())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // A local file means the image was uploaded, so its stored pic and
                        // thumbnail names are turned into full URLs by prefixing
                        // UploadPaths.getSharePath().
                        jsonObject.put("url", UploadPaths.getSharePath()
                                + entity.getPic());
                        jsonObject.put("thumb_url", UploadPaths.getSharePath()
                                + entity.getThbpic());
                        jsonObject.put("w", entity.getPw());
                        jsonObject.put("h", entity.getPh());
                        picArray.put(aoot, jsonObject);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        // continue skips the aoot increment, so the next usable image takes the
                        // slot this one failed to fill.
                        continue;
                    }
                } else if (TextTimeUtils.isEmptyOrNull(entity.getLocalPic())
                        && !TextTimeUtils.isEmptyOrNull(entity.getThbpic())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Images with no local file are used as already stored, with no path
                        // prefix, as when a listing keeps its earlier pictures.
                        jsonObject.put("url", entity.getPic());
                        jsonObject.put("thumb_url", entity.getThbpic());
                        jsonObject.put("w", entity.getPw());
                        jsonObject.put("h", entity.getPh());
                        picArray.put(aoot, jsonObject);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        continue;
                    }
                } else {
                    // Neither a local file nor a thumbnail: the item gets no slot and is left out
                    // of the request.
                    continue;
                }
                aoot++;
            }
            // The images key is omitted when no entry qualified, for example when every item lacks
            // both a local file and a thumbnail.
            if (picArray.length() > 0)
                param.add("images", picArray);
        }
        // Ids keep their list order. If one put fails it is logged and the loop moves on, and the
        // equipment key is added whenever the list is non-empty.
        if (equipmentIds != null && !equipmentIds.isEmpty()) {   // 设备清单id
            JSONArray ids = new JSONArray();
            for (int i = 0; i < equipmentIds.size(); i++) {
                try {
                    ids.put(i, equipmentIds.get(i));
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            param.add("equipment", ids);
        }
        activity.sendRemoteProto(524292, param.getParams());
    }


    /**
     * 二手房 买卖
     *
     * @param infoParamsEntity
     */
    public static void houseSaleCreate(BaseActivity activity, InformationHouseSalePublishParamsEntity infoParamsEntity) {
        // Every field is read straight from infoParamsEntity, which must be non-null; its image
        // list and equipment ids may be null or empty.
        Param param = new Param("housecreate");
        param.add("userid", infoParamsEntity.getUserid());
        String title = infoParamsEntity.getTitle();
        title = !TextTimeUtils.isEmptyOrNull(title) ? FormatUtils.passThrough(title) : title;
        param.add("islightning", infoParamsEntity.getIslightning());
        param.add("latitude", infoParamsEntity.getLatitude());
        param.add("longitude", infoParamsEntity.getLongitude());
        param.add("title", title);
        param.add("village_id", infoParamsEntity.getVillageId());
        param.add("area_id", infoParamsEntity.getAreaId());
        // With no total price the rent key is left out entirely rather than sent empty.
        if (!TextTimeUtils.isEmptyOrNull(infoParamsEntity.getTotalSalePrice()))
            param.add("rent", infoParamsEntity.getTotalSalePrice());
        param.add("room", infoParamsEntity.getRoom());
        param.add("hall", infoParamsEntity.getHall());
        param.add("bathroom", infoParamsEntity.getBathroom());
        String descriptionEdit = infoParamsEntity.getDescription();
        param.add("description", !TextTimeUtils.isEmptyOrNull(descriptionEdit)
                ? FormatUtils.passThrough(descriptionEdit) : descriptionEdit);
        param.add("orientation", infoParamsEntity.getOrientation());
        param.add("renovation_type", infoParamsEntity.getRenovation_type());
        // housing_type is always "0" for sales; no value from the entity is used.
        param.add("housing_type", "0");
        param.add("housing_area", infoParamsEntity.getHousearea());
        param.add("the_floor", infoParamsEntity.getThe_floor());
        param.add("highest_floor", infoParamsEntity.getTotalFloor());
        param.add("type", infoParamsEntity.getType());
        String linkMan = infoParamsEntity.getLink_man();
        param.add("link_man", !TextTimeUtils.isEmptyOrNull(linkMan) ? FormatUtils.passThrough(linkMan) : linkMan);
        param.add("mobile", infoParamsEntity.getLink_mobile());
        param.add("identity", infoParamsEntity.getLink_from());
        // The village name is sent as the address, alongside village_id and area_id.
        param.add("address", infoParamsEntity.getVillageName());
        param.add("video", infoParamsEntity.getVideoUrl());
        param.add("vpic", infoParamsEntity.getVideoFGUrl());
        //图片
        List<ForumPublishContentImgsItem> imgItems = infoParamsEntity.getImgItems();
        // Same image rules as houseCreate: uploaded files get the share-path prefix,
        // thumbnail-only items keep their URLs, other items are skipped, and aoot advances only on
        // success.
        if (imgItems != null && !imgItems.isEmpty()) {
            JSONArray picArray = new JSONArray();
            int aoot = 0;
            for (ForumPublishContentImgsItem entity : imgItems) {
                if (!TextTimeUtils.isEmptyOrNull(entity.getLocalPic())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("url", UploadPaths.getSharePath() + entity.getPic());
                        jsonObject.put("thumb_url", UploadPaths.getSharePath() + entity.getThbpic());
                        jsonObject.put("w", entity.getPw());
                        jsonObject.put("h", entity.getPh());
                        picArray.put(aoot, jsonObject);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        continue;
                    }
                } else if (TextTimeUtils.isEmptyOrNull(entity.getLocalPic())
                        && !TextTimeUtils.isEmptyOrNull(entity.getThbpic())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("url", entity.getPic());
                        jsonObject.put("thumb_url", entity.getThbpic());
                        jsonObject.put("w", entity.getPw());
                        jsonObject.put("h", entity.getPh());
                        picArray.put(aoot, jsonObject);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        continue;
                    }
                } else {
                    continue;
                }
                aoot++;
            }
            if (picArray.length() > 0)
                param.add("images", picArray);
        }
        //设备清单
        List<String> equipmentIds = infoParamsEntity.getEquiIds();
        if (equipmentIds != null && !equipmentIds.isEmpty()) {   // 设备清单id
            JSONArray ids = new JSONArray();
            for (int i = 0; i < equipmentIds.size(); i++) {
                try {
                    ids.put(i, equipmentIds.get(i));
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            param.add("equipment", ids);
        }
        // Any exception while filling batteryObj happens before param.add, so a failed battery
        // object leaves the battery key out and the request is still sent.
        BatteryPublishEntity battery = infoParamsEntity.getBattery();
        if (battery != null) {
            try {
                JSONObject batteryObj = new JSONObject();
                batteryObj.put("name", battery.getName());
                batteryObj.put("money", battery.getMoney());
                batteryObj.put("num", battery.getNum());
                batteryObj.put("ontime", battery.getOntime());
                batteryObj.put("pid", battery.getPid());
                batteryObj.put("type", battery.getType());
                param.add("battery", batteryObj);
            } catch (Exception e) {
            }
        }
        // Rental terms, id and isup are added last and sent on every call. The entity's id and
        // isup are passed through unchanged with each request.
        param.add("rental_mode_bet", infoParamsEntity.getBet());
        param.add("rental_mode_pay", infoParamsEntity.getPay());
        param.add("rental_type", infoParamsEntity.getRentalType());
        param.add("id", infoParamsEntity.getId());
        param.add("isup", infoParamsEntity.getIsup());
        // Request code 524292 is shared with houseCreate, but this call asks for the reply to be
        // parsed as ForumPostEntity.
        activity.sendRemoteProto(524292, false,
                param.getParams(), ForumPostEntity.class, true);
    }


    /**
     * 商铺 租赁
     *
     * @param infoParamsEntity
     */
    public static void shopRentCreate(BaseActivity activity, InformationHouseSalePublishParamsEntity infoParamsEntity) {
        // Builds the same field set as houseSaleCreate under the businesscreate method, adding the
        // shop-only fields below; it uses the same request code and result class.
        Param param = new Param(METHOD_SHOP_CREATE);
        param.add("userid", infoParamsEntity.getUserid());
        String title = infoParamsEntity.getTitle();
        title = !TextTimeUtils.isEmptyOrNull(title) ? FormatUtils.passThrough(title) : title;
        param.add("islightning", infoParamsEntity.getIslightning());
        param.add("latitude", infoParamsEntity.getLatitude());
        param.add("longitude", infoParamsEntity.getLongitude());
        param.add("title", title);
        param.add("village_id", infoParamsEntity.getVillageId());
        param.add("area_id", infoParamsEntity.getAreaId());
        if (!TextTimeUtils.isEmptyOrNull(infoParamsEntity.getTotalSalePrice()))
            param.add("rent", infoParamsEntity.getTotalSalePrice());
        param.add("room", infoParamsEntity.getRoom());
        param.add("hall", infoParamsEntity.getHall());
        param.add("bathroom", infoParamsEntity.getBathroom());
        String descriptionEdit = infoParamsEntity.getDescription();
        param.add("description", !TextTimeUtils.isEmptyOrNull(descriptionEdit)
                ? FormatUtils.passThrough(descriptionEdit) : descriptionEdit);
        param.add("orientation", infoParamsEntity.getOrientation());
        param.add("renovation_type", infoParamsEntity.getRenovation_type());
        // The first housing_type value is "0"; the shop rent type is then added under the same key
        // a few lines below.
        param.add("housing_type", "0");
        param.add("housing_area", infoParamsEntity.getHousearea());
        param.add("the_floor", infoParamsEntity.getThe_floor());
        param.add("highest_floor", infoParamsEntity.getTotalFloor());
        param.add("housing_type", infoParamsEntity.getShopRentType());
        String linkMan = infoParamsEntity.getLink_man();
        param.add("link_man", !TextTimeUtils.isEmptyOrNull(linkMan) ? FormatUtils.passThrough(linkMan) : linkMan);
        param.add("mobile", infoParamsEntity.getLink_mobile());
        param.add("identity", infoParamsEntity.getLink_from());
        param.add("address", infoParamsEntity.getVillageName());
        param.add("video", infoParamsEntity.getVideoUrl());
        param.add("vpic", infoParamsEntity.getVideoFGUrl());
        //商铺租房填写的字段：1、属于哪个街道--section  2、转让费-- transferfee  3、剩余租期-- remainlease    4、业态名称-- firmname
        param.add("section", infoParamsEntity.getLot());
        param.add("transferfee", infoParamsEntity.getTransferFee());
        param.add("remainlease", infoParamsEntity.getLeftDay());
        param.add("firmname", infoParamsEntity.getFirmname());
        //图片
        List<ForumPublishContentImgsItem> imgItems = infoParamsEntity.getImgItems();
        // Images follow the same three cases as the other publish methods, with aoot advancing
        // only when an object is stored.
        if (imgItems != null && !imgItems.isEmpty()) {
            JSONArray picArray = new JSONArray();
            int aoot = 0;
            for (ForumPublishContentImgsItem entity : imgItems) {
                if (!TextTimeUtils.isEmptyOrNull(entity.getLocalPic())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("url", UploadPaths.getSharePath() + entity.getPic());
                        jsonObject.put("thumb_url", UploadPaths.getSharePath() + entity.getThbpic());
                        jsonObject.put("w", entity.getPw());
                        jsonObject.put("h", entity.getPh());
                        picArray.put(aoot, jsonObject);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        continue;
                    }
                } else if (TextTimeUtils.isEmptyOrNull(entity.getLocalPic())
                        && !TextTimeUtils.isEmptyOrNull(entity.getThbpic())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("url", entity.getPic());
                        jsonObject.put("thumb_url", entity.getThbpic());
                        jsonObject.put("w", entity.getPw());
                        jsonObject.put("h", entity.getPh());
                        picArray.put(aoot, jsonObject);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        continue;
                    }
                } else {
                    continue;
                }
                aoot++;
            }
            if (picArray.length() > 0)
                param.add("images", picArray);
        }
        //设备清单
        List<String> equipmentIds = infoParamsEntity.getEquiIds();
        // Equipment ids are serialized in list order; a failed put is logged and skipped.
        if (equipmentIds != null && !equipmentIds.isEmpty()) {   // 设备清单id
            JSONArray ids = new JSONArray();
            for (int i = 0; i < equipmentIds.size(); i++) {
                try {
                    ids.put(i, equipmentIds.get(i));
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            param.add("equipment", ids);
        }
        // As in houseSaleCreate, the battery key is added only if every field was put without an
        // exception.
        BatteryPublishEntity battery = infoParamsEntity.getBattery();
        if (battery != null) {
            try {
                JSONObject batteryObj = new JSONObject();
                batteryObj.put("name", battery.getName());
                batteryObj.put("money", battery.getMoney());
                batteryObj.put("num", battery.getNum());
                batteryObj.put("ontime", battery.getOntime());
                batteryObj.put("pid", battery.getPid());
                batteryObj.put("type", battery.getType());
                param.add("battery", batteryObj);
            } catch (Exception e) {
            }
        }
        param.add("rental_mode_bet", infoParamsEntity.getBet());
        param.add("rental_mode_pay", infoParamsEntity.getPay());
        param.add("rental_type", infoParamsEntity.getRentalType());
        param.add("id", infoParamsEntity.getId());
        param.add("isup", infoParamsEntity.getIsup());
        // The reply is parsed as ForumPostEntity under request code 524292, the same as the house
        // publish calls.
        activity.sendRemoteProto(524292, false, param.getParams(), ForumPostEntity.class, true);
    }

    /**
     * 删除 房屋请求
     *
     * @param id id
     */
    public static void houseDelete(BaseActivity activity,
                                   String userId, String id, int houseType) {
        // The user id key here is userId, not the userid used by every other request in this
        // class. The call goes through the two-argument sendRemoteProto with request code 524293
        // and no result class.
        Param param = new Param("housedelete");
        param.add("userId", userId);
        param.add("id", id);
        param.add("house_type", houseType);
        activity.sendRemoteProto(524293, param.getParams());
    }


    /**
     * Fragment version of the delete; it sends the same fields and request code as the activity
     * overload above.
     */
    public static void houseDelete(BaseFragment fragment,
                                   String userId, String id, int houseType) {
        Param param = new Param("housedelete");
        param.add("userId", userId);
        param.add("id", id);
        param.add("house_type", houseType);
        fragment.sendRemoteProto(524293, param.getParams());
    }
}
