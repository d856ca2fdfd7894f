/*
 * Builds the parameter sets for the app's remote calls and hands each one to a sender. Every
 * method returns void, and only getProDetail touches state outside its own Param. Every method
 * starts a fresh Param from one of the operation-name constants, adds key/value pairs, and ends
 * with exactly one send. That send is sendRemoteProto or its Uni form on the BaseActivity,
 * BaseFragment or NetworkDialog passed in, or HttpHelper.send with a Context and Handler. Optional
 * keys are left out when TextTimeUtils.isEmptyOrNull reports the input blank, when a JSONArray is
 * null, or when a number fails a guard such as > 0, so the server gets no key instead of an empty
 * value. Most operations also come as near-identical activity, fragment and Uni overloads, and
 * most Uni variants add unigo=1 and send the same numeric code through the Uni method.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyOrderDetailBean;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyOrderPayBean;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyPersonalBean;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniServerBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexMoreBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinReserveBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopIndexBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAddressShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAllianceDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupDetails;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProRecommendDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProRecommendListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdCommentBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbPtypeBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbStaffBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbTheGoodsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAllActivitysBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexMoreBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.ebusiness.SupplyIndexBean;
import com.talsara.wodeshaoyang.data.find.EBProductFirstTypeIndexDataBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.util.List;

import app.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

/**
 * Has only static members: operation-name constants and static request builders. Some constants
 * sit at the top and others just above the methods that use them. Java lets a method body use a
 * static final field declared further down, so declaration order does not matter here. For
 * example, changeEbAddress uses EB_ECOMMERCEADDRESS_CHANGE, which is declared near the end of the
 * class. When a method is renamed or moved, its constant can stay where it is.
 */
public class PeldaLinHelper {

    /**
     * The three _channel names used here feed Uni address methods. ADDADDRESS_CHANNEL goes to
     * addEbAddressUni, ADDRESSLIST_CHANNEL to getEcommerceAddressListUni and CHANGEADDRESS_CHANNEL
     * to changeEbAddressUni. Their non-Uni counterparts send the ecommerceaddress names with the
     * same numeric codes, so the two paths differ in both the operation name and the send method.
     */
    private static final String ADDADDRESS_CHANNEL = "addaddress_channel";
    private static final String ADDRESSLIST_CHANNEL = "addresslist_channel";
    private static final String CHANGEADDRESS_CHANNEL = "changeaddress_channel";
    /**
     * DD_PRODUCT_LIST is shared by all three getProdData overloads under code 1216617, and
     * DD_SUBMIT_COMMENT is used only by submitComment.
     */
    private static final String DD_PRODUCT_LIST = "dd_proddata";
    private static final String DD_SUBMIT_COMMENT = "dd_prodsubmitcomment";
    private static final String DELETEADDRESS_CHANNEL = "deleteaddress_channel";
    /**
     * EB_ADD_CART serves six methods: three addCart overloads and three addCartUni overloads. All
     * of them use code 1150994, and the Uni ones differ only in the extra unigo key and the send
     * path.
     */
    private static final String EB_ADD_CART = "ecommerceaddcart";
    /**
     * EB_COMMERCE_GROUP_MEMBER backs getGroupMember and getGroupMemberUni. EB_DEL_COMMENT backs
     * delComment.
     */
    private static final String EB_COMMERCE_GROUP_MEMBER = "ecommercegroupmember";
    private static final String EB_DEL_COMMENT = "edelcomment";
    private static final String EB_ECOMMERCEADDRESS_ADD = "ecommerceaddressadd";
    private static final String EB_ECOMMERCEADDRESS_DEL = "ecommerceaddressdel";
    private static final String EB_ECOMMERCEADDRESS_LIST = "ecommerceaddresslist";
    /**
     * EB_ECOMMERCEORDER_LIST backs getEcommerceOrderList and its Uni twin, both under code 1151010
     * with EbOrderListBean.
     */
    private static final String EB_ECOMMERCEORDER_LIST = "ecommerceorderlist";
    /**
     * Used only by getInstoreOrderStatusUni. The plain getPayOrderStatus overloads send the same
     * keys under DD_ORDER_STATUS with a different code.
     */
    private static final String EB_INSTORE_ORDERSTATUS = "instore_orderstatus";
    /**
     * Shared by both getLbs overloads. Neither adds any key beyond the operation name.
     */
    private static final String GETDISTRICTSLBS = "getdistrictslbs";

    /////////////////////////////////////////////////////////////////////////////////////
    //门店到店
    /////////////////////////////////////////////////////////////////////////////////////

    //门店首页数据
    private static final String DD_INDEX = "dd_index";

    //门店列表数据
    private static final String DD_INDEXMORE = "dd_indexmore";

    //门店列表商家数据
    private static final String DD_MAPSHOPLIST = "dd_mapshoplist";

    //查询预定时间段接口
    private static final String DD_RESERVE_SET = "dd_reserve_set";


    /**********************    门店首页数据    **********************/
    public static void getActInStoreIndexInfo(BaseActivity activity, String type_id, String longitude,
                                              String latitude, int keyword_fetch) {
        // Activity counterpart of getInStoreIndexInfo with a smaller key set: only type_id, the
        // two coordinates and keyword_fetch. It never sends distance, lbs_id or otype, even though
        // the fragment version can. Both use code 1216609 and PeldaLinIndexBean, so one handler
        // sees replies from either host.
        Param param = new Param(DD_INDEX);
        // A blank type_id is dropped, so the request has no type_id key at all rather than an
        // empty one.
        if (!TextTimeUtils.isEmptyOrNull(type_id)) {
            param.add("type_id", type_id);
        }
        // The coordinates go in with no blank check, unlike type_id. Whatever the caller passes,
        // null included, is handed to param.add as is.
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("keyword_fetch", keyword_fetch);
        activity.sendRemoteProto(1216609, false, param.getParams(), PeldaLinIndexBean.class, false);
    }

    /**********************    门店首页数据    **********************/
    public static void getInStoreIndexInfo(BaseFragment fragment, String type_id, String longitude,
                                           String latitude, int keyword_fetch, int distance, int lbs_id,
                                           String otype) {
        // Fragment version of the in-store home query. It adds three filters that the activity
        // overload lacks, and each filter has its own guard: distance and lbs_id are numeric and
        // otype is a string.
        Param param = new Param(DD_INDEX);
        if (!TextTimeUtils.isEmptyOrNull(type_id)) {
            param.add("type_id", type_id);
        }
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("keyword_fetch", keyword_fetch);
        // Distance and lbs_id are sent only when positive. For example, distance=0 leaves no
        // distance key, while distance=3000 sends distance=3000. A zero or negative value is the
        // way callers ask for no filter. This differs from getInStoreIndexMore, which sends both
        // values unconditionally, zero included.
        if (distance > 0) {
            param.add("distance", distance);
        }
        if (lbs_id > 0) {
            param.add("lbs_id", lbs_id);
        }
        // otype is a string here and is dropped when blank. getInStoreMapShopList sends an int
        // otype.
        if (!TextTimeUtils.isEmptyOrNull(otype)) {
            param.add("otype", otype);
        }
        // Same code and bean as getActInStoreIndexInfo. Only the host object and the extra
        // optional keys differ.
        fragment.sendRemoteProto(1216609, false, param.getParams(), PeldaLinIndexBean.class, false);
    }

    /***********************    门店列表数据   ***********************/
    public static void getInStoreIndexMore(BaseActivity activity, String shop_id, String dtype,
                                           String otype, int distance, int lbs_id, String tplid,
                                           String longitude, String latitude, String catid1,
                                           String catid2, String ptype, int show_num, String lessenum,
                                           int page, String act_id, int act_type, int ad_id,
                                           String keyword) {
        // Activity overload of the in-store list query. It is a superset of the fragment overload:
        // it adds keyword, act_id, act_type and ad_id, and sends everything else in the same order
        // and under the same guards. Both overloads use code 1216613 and PeldaLinIndexMoreBean.
        Param param = new Param(DD_INDEXMORE);
        // The shop_id argument travels under the key shopid, without an underscore, and without a
        // blank check.
        param.add("shopid", shop_id);
        param.add("dtype", dtype);
        param.add("otype", otype);
        // Among the string filters, tplid, catid1, catid2, lessenum and keyword are optional and
        // are dropped when blank. dtype, otype and ptype are always sent, even when empty or null.
        if (!TextTimeUtils.isEmptyOrNull(tplid)) {
            param.add("tplid", tplid);
        }
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        if (!TextTimeUtils.isEmptyOrNull(catid1)) {
            param.add("catid1", catid1);
        }
        if (!TextTimeUtils.isEmptyOrNull(catid2)) {
            param.add("catid2", catid2);
        }
        param.add("ptype", ptype);
        if (!TextTimeUtils.isEmptyOrNull(lessenum)) {
            param.add("lessenum", lessenum);
        }
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        // These numeric keys are added unconditionally, so a zero page, distance or lbs_id still
        // reaches the server as 0. This is unlike getInStoreIndexInfo, which omits distance and
        // lbs_id unless they are positive.
        param.add("show_num", show_num);
        param.add("page", page);
        param.add("distance", distance);
        param.add("lbs_id", lbs_id);
        // act_id is a String and act_type an int, and both are sent without any check, so callers
        // that have no activity still pass something for them.
        param.add("act_id", act_id);
        param.add("act_type", act_type);
        // ad_id is tested with != 0 rather than > 0. For example, ad_id=-1 is sent, while ad_id=0
        // leaves the key out.
        if (ad_id != 0) {
            param.add("ad_id", ad_id);
        }
        // Same code as the fragment overload, so both kinds of host expect the same reply type.
        activity.sendRemoteProto(1216613, false,
                param.getParams(), PeldaLinIndexMoreBean.class, false);
    }

    /**
     * Fragment overload with the same guards and key order as the activity version, minus keyword,
     * act_id, act_type and ad_id. A caller that needs a keyword search or activity filter has to
     * use the activity overload.
     */
    public static void getInStoreIndexMore(BaseFragment fragment, String shop_id, String dtype,
                                           String otype, int distance, int lbs_id, String tplid,
                                           String longitude, String latitude, String catid1,
                                           String catid2, String ptype, int show_num, String lessenum,
                                           int page) {
        Param param = new Param(DD_INDEXMORE);

        param.add("shopid", shop_id);

        param.add("dtype", dtype);
        param.add("otype", otype);
        if (!TextTimeUtils.isEmptyOrNull(tplid)) {
            param.add("tplid", tplid);
        }
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        if (!TextTimeUtils.isEmptyOrNull(catid1)) {
            param.add("catid1", catid1);
        }
        if (!TextTimeUtils.isEmptyOrNull(catid2)) {
            param.add("catid2", catid2);
        }
        param.add("ptype", ptype);
        if (!TextTimeUtils.isEmptyOrNull(lessenum)) {
            param.add("lessenum", lessenum);
        }
        // As in the activity overload, show_num, page, distance and lbs_id are sent even when
        // zero.
        param.add("show_num", show_num);
        param.add("page", page);
        param.add("distance", distance);
        param.add("lbs_id", lbs_id);
        fragment.sendRemoteProto(1216613, false,
                param.getParams(), PeldaLinIndexMoreBean.class, false);
    }



    /**********************    门店列表搜索商家数据    **********************/
    public static void getInStoreMapShopList(BaseFragment fragment, String longitude, String latitude,
                                             String keyword, int location, int otype,
                                             int page) {
        // Fragment version of the shop search. The activity twin getActInStoreMapShopList builds
        // an identical parameter set with code 1216610 and PeldaLinShopListBean.
        Param param = new Param(DD_MAPSHOPLIST);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        // keyword is the only optional key. Without it the query carries just coordinates,
        // location, otype and page.
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        // location and otype are ints and always sent, so 0 is a real value here, not an absence.
        param.add("location", location);
        param.add("otype", otype);
        param.add("page", page);
        fragment.sendRemoteProto(1216610, false,
                param.getParams(), PeldaLinShopListBean.class, false);
    }

    /**********************    门店列表搜索商家数据    **********************/
    public static void getActInStoreMapShopList(BaseActivity activity, String longitude, String latitude,
                                             String keyword, int location, int otype,
                                             int page) {
        // Activity copy of getInStoreMapShopList. Any key change has to be made in both places to
        // keep the two hosts in step.
        Param param = new Param(DD_MAPSHOPLIST);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        if (!TextTimeUtils.isEmptyOrNull(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("location", location);
        param.add("otype", otype);
        param.add("page", page);
        activity.sendRemoteProto(1216610, false,
                param.getParams(), PeldaLinShopListBean.class, false);
    }

    /**********************    商家收藏    **********************/
    private static final String DD_SHOP_COLLECT = "dd_shopcollectup";
    /**
     * Bypasses the host send methods and calls HttpHelper.send directly with a Context and a
     * Handler, so it can run from code that has no BaseActivity or BaseFragment. The content
     * parameter is the Context, not text. userId goes out under userid, and type is passed through
     * as given.
     */
    public static void setShopCollect(Context content, String company_id,  int type,
                                      String userId, Handler handler) {
        Param param = new Param(DD_SHOP_COLLECT);
        param.add("company_id", company_id);
        param.add("type", type);
        param.add("userid", userId);
        // SOAP mode and code 1216615 are passed with the caller's Handler. The boolean in the
        // eighth position is true here, while the Context overloads of addCart pass false in the
        // same slot.
        HttpHelper.send(null, content, "",
                HttpConfig.RequestMode.SOAP, false, param.getParams(), null, true,
                1216615, handler);
    }

    /**********************    评论数据    **********************/
    private static final String DD_PRODCMTS = "dd_prodcmts";
    /**
     * The fragment overload puts id under userid, and the activity overload puts it under prodid.
     * Both send code 1216626 and expect EbProdCommentBean.
     */
    public static void getProCommentList(BaseFragment fragment, String id, int page) {
        Param param = new Param(DD_PRODCMTS);
        // A blank id leaves only page in the request.
        if (!TextTimeUtils.isEmptyOrNull(id)) {
            param.add("userid", id);
        }
        param.add("page", page);
        fragment.sendRemoteProto(1216626, false,
                param.getParams(), EbProdCommentBean.class, true);
    }

    /**
     * Activity overload: the same id argument is keyed as prodid. It is dropped when blank,
     * leaving just page.
     */
    public static void getProCommentList(BaseActivity activity, String id, int page) {
        Param param = new Param(DD_PRODCMTS);
        if (!TextTimeUtils.isEmptyOrNull(id)) {
            param.add("prodid", id);
        }
        param.add("page", page);
        activity.sendRemoteProto(1216626, false,
                param.getParams(), EbProdCommentBean.class, true);
    }

    /**********************    提交商品评论    **********************/
    public static void submitComment(BaseActivity activity, String userid, String orderlineid, int score,
                                     String content, List<String> images, String vpic, String video,
                                     String auto, int isn) {
        // Posts a comment with score, text and optional media. It uses the two-argument
        // sendRemoteProto, so no bean class is named for the reply.
        Param param = new Param(DD_SUBMIT_COMMENT);
        param.add("userid", userid);
        param.add("orderlineid", orderlineid);
        param.add("score", score);
        param.add("content", content);
        // A null or empty list skips the whole images block, and the request then has no images
        // key.
        if (images != null && !images.isEmpty()) {
            // Blank entries are skipped and index advances only after a successful put, so the
            // array stays dense. For example, images ["a.jpg", "", "b.jpg"] become a two-element
            // array with a.jpg at 0 and b.jpg at 1.
            JSONArray imageArray = new JSONArray();
            int index = 0;
            for (String image : images) {
                if (TextTimeUtils.isEmptyOrNull(image)) {
                    continue;
                }
                try {
                    imageArray.put(index, image);
                    index++;
                } catch (JSONException e) {
                    // A JSONException is logged and that image dropped. Because index did not
                    // advance, the next image reuses the slot.
                    Logger.error(e.toString());
                }
            }
            // If every entry was blank, the array is empty and the images key is left out, just as
            // for a null list.
            if (imageArray.length() > 0) {
                param.add("images", imageArray);
            }
        }
        // vpic, video, auto and isn are always sent, even when the caller has no video.
        param.add("vpic", vpic);
        param.add("video", video);
        param.add("auto", auto);
        param.add("isn", isn);
        activity.sendRemoteProto(1216645, param.getParams());
    }


    /**********************    门店产品数据    **********************/
    public static void getProdData(BaseActivity activity, int page, int ordertype, int order, int ptype,
                                   int stype, double latitude, double longitude, int ptype_fetch,
                                   int type_fetch, String company) {
        // Activity overload of the store product query. All ten keys are sent unconditionally,
        // numbers included. The fragment overloads build the same set, and the second fragment
        // overload appends count.
        Param param = new Param(DD_PRODUCT_LIST);
        param.add("page", page);
        param.add("ordertype", ordertype);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        // Coordinates are doubles here, whereas most in-store queries take them as strings.
        param.add("latitude",latitude);
        param.add("longitude",longitude);
        param.add("ptype_fetch", ptype_fetch);
        param.add("type_fetch", type_fetch);
        // The company argument is keyed company_id.
        param.add("company_id", company);
        activity.sendRemoteProto(1216617, false,
                param.getParams(), EbProductInTypeDataBean.class, true);

    }

    /**
     * Fragment copy of the activity getProdData, with the same keys, code 1216617 and
     * EbProductInTypeDataBean.
     */
    public static void getProdData(BaseFragment fragment, int page, int ordertype, int order, int ptype,
                                   int stype, double latitude, double longitude, int ptype_fetch,
                                   int type_fetch, String company) {
        Param param = new Param(DD_PRODUCT_LIST);
        param.add("page", page);
        param.add("ordertype", ordertype);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        param.add("latitude",latitude);
        param.add("longitude",longitude);
        param.add("ptype_fetch", ptype_fetch);
        param.add("type_fetch", type_fetch);
        param.add("company_id", company);
        fragment.sendRemoteProto(1216617, false,
                param.getParams(), EbProductInTypeDataBean.class, true);

    }

    /**
     * Same as the other fragment overload plus a count key, which is appended last and sent even
     * when zero.
     */
    public static void getProdData(BaseFragment fragment, int page, int ordertype, int order, int ptype,
                                   int stype, double latitude, double longitude, int ptype_fetch,
                                   int type_fetch, String company,int count) {
        Param param = new Param(DD_PRODUCT_LIST);
        param.add("page", page);
        param.add("ordertype", ordertype);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        param.add("latitude",latitude);
        param.add("longitude",longitude);
        param.add("ptype_fetch", ptype_fetch);
        param.add("type_fetch", type_fetch);
        param.add("company_id", company);
        param.add("count",count);
        fragment.sendRemoteProto(1216617, false,
                param.getParams(), EbProductInTypeDataBean.class, true);

    }

    /**********************    产品详情接口    **********************/
    private static final String DD_PRO_DETAIL = "dd_prodetail";
    /**
     * Before the request is built, writes 0L into the shared static AppConfig.lastRefreshTime. The
     * write happens on every call and does not depend on whether the request later succeeds, so
     * anything reading that field afterwards sees the reset even if the call fails.
     */
    public static void getProDetail(BaseActivity activity, String prod_id, String cur_userid, int keyword_fetch) {
        //重置上次刷新时间
        AppConfig.lastRefreshTime = 0L;
        Param param = new Param(DD_PRO_DETAIL);
        param.add("id", prod_id);
        // The same cur_userid value is sent twice, under userid and under cur_userid.
        param.add("userid", cur_userid);
        param.add("cur_userid", cur_userid);
        param.add("keyword_fetch",keyword_fetch);
        activity.sendRemoteProto(1216616, false,
                param.getParams(), PeldaLinProDetailBean.class, true);
    }

    /**********************    下单时间期    **********************/
    public static void getDdReserveInfo(BaseActivity activity, String shopid, String reserve_date, int cfg_fetch) {
        // Queries reservation slots for a shop and date. cfg_fetch is turned into a String with
        // String.valueOf before it is added, so 1 goes out as "1". reserve_date is sent as given,
        // without any format check.
        Param param = new Param(DD_RESERVE_SET);
        param.add("shopid", shopid);
        param.add("cfg_fetch", String.valueOf(cfg_fetch));
        param.add("reserve_date", reserve_date);
        activity.sendRemoteProto(1216649, false,
                param.getParams(), PeldaLinReserveBean.class, false);
    }


    /******************    提交订单接口(无商品规格)    *****************/
    private static final String DD_ADDORDER_SINGLES = "dd_addorder_singles";

    /**
     * Places a reservation order. It shares DD_ADDORDER_SINGLES, code 1216631 and EbOrderPayBean
     * with both submitSingleAddOrder overloads, but sends desk_id and pro_num as ints and no
     * product or cart data. buy_userid is keyed userid, and every key is sent without a blank
     * check.
     */
    public static void submitAddOrderReserve(BaseActivity activity, String buy_userid, String shopid, int desk_id,
                                             int pro_num, String expect_date, String expect_time,
                                             String marks, String consignee, String mobile) {
        Param param = new Param(DD_ADDORDER_SINGLES);
        param.add("userid", buy_userid);
        param.add("shopid", shopid);
        param.add("desk_id", desk_id);
        param.add("pro_num", pro_num);
        param.add("expect_date", expect_date);
        param.add("expect_time", expect_time);
        param.add("marks", marks);
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        activity.sendRemoteProto(1216631, false,
                param.getParams(), EbOrderPayBean.class, true);
    }

    /**************    门店文字二维码生成接口    ************/
    private static final String DD_WXCODE = "dd_wxcode";
    /**
     * The url argument is sent under the key prod_id. This uses the two-argument fragment send, so
     * no bean class accompanies it.
     */
    public static void getProWxcode(BaseFragment fragment, String url) {
        Param param = new Param(DD_WXCODE);
        param.add("prod_id", url);
        fragment.sendRemoteProto(1216646, param.getParams());
    }


    /**************    消费者对商品的问答接口    ************/
    private static final String DD_INTERLOCUTION = "dd_interlocution";

    public static void getQuestionAnswerList(BaseActivity activity, String id, String last_id,
                                             int buy_type) {
        // Pages through questions and answers by cursor: last_id is sent as given, with no blank
        // check, alongside the item id and buy_type. The reply is expected as
        // EbQuestionAnswerBean.
        Param param = new Param(DD_INTERLOCUTION);
        param.add("id", id);
        param.add("last_id", last_id);
        param.add("buy_type", buy_type);
        activity.sendRemoteProto(1216624, false,
                param.getParams(), EbQuestionAnswerBean.class, true);
    }

    /*********************    问答接口    **********************/
    private static final String DD_ADD_INTERLOCUTION = "dd_addinterlocution";

    /**
     * Posts a question. buy_type is keyed type and user_id is keyed userid. The three-argument
     * activity send is used, with no bean class.
     */
    public static void addProdInterlocution(BaseActivity activity, String id, String company_id,
                                             int buy_type, String user_id, String content) {
        Param param = new Param(DD_ADD_INTERLOCUTION);
        param.add("id", id);
        param.add("company_id", company_id);
        param.add("type", buy_type);
        param.add("userid", user_id);
        param.add("content", content);
        activity.sendRemoteProto(1216625, false,
                param.getParams());
    }

    /**********************    门店商铺首页和所有产品接口    **********************/
    private static final String DD_SHOPINDEX = "dd_shopindex";

    /**
     * The page argument is sent under the key source, not page, together with shopid and userid.
     * The reply type is PeldaLinShopIndexBean under code 1216611.
     */
    public static void getInStoreShopIndex(BaseActivity activity, String id, int page, String userid) {
        Param param = new Param(DD_SHOPINDEX);
        param.add("shopid", id);
        param.add("source", page);
        param.add("userid", userid);
        activity.sendRemoteProto(1216611, false,
                param.getParams(), PeldaLinShopIndexBean.class, false);
    }

    /**********************    门店商品数据   ***********************/
    private static final String DD_SHOPPRODLIST = "dd_shopprodlist";
    /**
     * DD_SHOPCOMMENT is used by getInStoreShopcomment below.
     */
    private static final String DD_SHOPCOMMENT = "dd_shopcomment";
    public static void getInStoreShopPackProd(BaseActivity activity, String user_id, String shop_id,
                                              int mode,int page) {
        // The int mode is converted with String.valueOf and sent under type, so mode 2 becomes
        // "2". The other numeric keys stay ints.
        Param param = new Param(DD_SHOPPRODLIST);
        param.add("userid", user_id);
        param.add("shopid", shop_id);
        param.add("type", String.valueOf(mode));
        param.add("page", page);
        activity.sendRemoteProto(1216614, false,
                param.getParams(), EbInStoreProdDataBean.class, true);

    }

    /**
     * Pages through a shop's comments, keyed by userid and shopid. The reply is expected as
     * EbProdDetailsCommentEntity under code 1216612.
     */
    public static void getInStoreShopcomment(BaseActivity activity, String user_id, String shop_id,int page) {
        Param param = new Param(DD_SHOPCOMMENT);
        param.add("userid", user_id);
        param.add("shopid", shop_id);
        param.add("page", page);
        activity.sendRemoteProto(1216612, false,
                param.getParams(), EbProdDetailsCommentEntity.class, true);
    }

    /**************************************配送费接口*************************************/
    private static final String DD_SHOP_SEND =  "dd_shopsend";

    /**
     * Computes delivery cost for a set of products. address_id, source, address_flag and
     * pro_buytype are always sent. Region ids and change_product are optional, so the server may
     * get an address id, a region, or both.
     */
    public static void getPeldaLinShippingFee(BaseActivity activity, String userid, int source, String address_id,
                                             JSONArray change_product, int address_flag,
                                             String province_id, String city_id, String district_id,
                                             int pro_buytype) {
        Param param = new Param(DD_SHOP_SEND);
        param.add("userid", userid);
        param.add("source", source);
        param.add("address_id", address_id);
        // A null change_product leaves the key out. Each region id is then checked on its own, so
        // a caller can send just a province without city or district.
        if (change_product != null) {
            param.add("change_product", change_product);
        }
        param.add("address_flag", address_flag);
        if (!TextTimeUtils.isEmptyOrNull(province_id)) {
            param.add("province_id", province_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(city_id)) {
            param.add("city_id", city_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(district_id)) {
            param.add("district_id", district_id);
        }
        // pro_buytype closes the set unconditionally. The reply type EbAddressShippingBean and
        // code 1216632 match getPeldaLinShopSend.
        param.add("pro_buytype", pro_buytype);
        activity.sendRemoteProto(1216632, false,
                param.getParams(), EbAddressShippingBean.class, true);
    }

    /**
     * Coordinates are strings here while region ids are ints. shippingfee_flag and shipping_flag
     * are added unconditionally, and shop_shipping is the only other optional array.
     */
    public static void getPeldaLinShopSend(BaseActivity activity, String userid, int source, JSONArray prod,
                                          int address_id, int province_id, int city_id, int district_id,
                                          String longitude, String latitude, int address_flag, int pro_buytype, int shippingfee_flag,
                                          JSONArray shop_shipping,int shipping_flag) {
        // Shares the dd_shopsend name and code 1216632 with getPeldaLinShippingFee, with different
        // keys. Region ids are ints and always sent, and the product array goes under prod instead
        // of change_product.
        Param param = new Param(DD_SHOP_SEND);
        param.add("userid", userid);
        param.add("source", source);
        // A null prod array means no prod key, so the request then carries only address and flags.
        if (prod != null) {
            param.add("prod", prod);
        }
        param.add("address_id", address_id);
        param.add("province_id", province_id);
        param.add("city_id", city_id);
        param.add("district_id", district_id);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("address_flag", address_flag);
        param.add("pro_buytype", pro_buytype);
        param.add("shippingfee_flag",shippingfee_flag);
        // shop_shipping is added only when non-null, and shipping_flag follows it in every case.
        if (shop_shipping != null) {
            param.add("shop_shipping", shop_shipping);
        }
        param.add("shipping_flag", shipping_flag);
        activity.sendRemoteProto(1216632, false,
                param.getParams(), EbAddressShippingBean.class, true);
    }

    /*****************************    提交多商品订单    ******************************/
    private static final String EB_ECOMMERCEADDORDERS = "ecommerceaddorders";
    public static void submitAddOrder(BaseActivity activity, String userid, JSONArray cart_arr,
                                      String address_id, String consignee, String mobile) {
        // Submits a multi-product order. The cart array is added without a null check, while
        // address_id, consignee and mobile are dropped when blank. Code 1151000 and EbOrderPayBean
        // are shared with updateSubmitOrder, which uses a different operation name.
        Param param = new Param(EB_ECOMMERCEADDORDERS);
        param.add("userid", userid);
        param.add("cart", cart_arr);
        if (!TextTimeUtils.isEmptyOrNull(address_id)) {
            param.add("address_id", address_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(consignee)) {
            param.add("consignee", consignee);
        }
        if (!TextTimeUtils.isEmptyOrNull(mobile)) {
            param.add("mobile", mobile);
        }
        activity.sendRemoteProto(1151000, false,
                param.getParams(), EbOrderPayBean.class,
                true);
    }

    /**
     * Uni form of submitAddOrder: unigo=1 is added first, the other keys and guards are the same,
     * and the request goes through sendRemoteProtoUni under the same code.
     */
    public static void submitAddOrderUni(BaseActivity activity, String userid, JSONArray cart_arr,
                                         String address_id, String consignee, String mobile) {
        Param param = new Param(EB_ECOMMERCEADDORDERS);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("cart", cart_arr);
        if (!TextTimeUtils.isEmptyOrNull(address_id)) {
            param.add("address_id", address_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(consignee)) {
            param.add("consignee", consignee);
        }
        if (!TextTimeUtils.isEmptyOrNull(mobile)) {
            param.add("mobile", mobile);
        }
        activity.sendRemoteProtoUni(1151000, false,
                param.getParams(), EbOrderPayBean.class,
                true);
    }

    /*********************  到店取消订单接口  **********************/
    private static final String DD_CANCEL_ORDER =  "dd_cancelorder";

    /**
     * Activity overload of order cancellation. The free-text content goes out under cancel_reason
     * and only when non-blank. Sending uses the three-argument activity form with no bean class.
     */
    public static void cancelOrder(BaseActivity activity, String user_id, String order_id,
                                   int order_type, String content) {
        Param param = new Param(DD_CANCEL_ORDER);
        param.add("userid", user_id);
        param.add("order_id", order_id);
        param.add("order_type", order_type);
        if (!TextTimeUtils.isEmptyOrNull(content)) {
            param.add("cancel_reason", content);
        }
        activity.sendRemoteProto(
                1216642, false, param.getParams());
    }

    /**
     * Fragment overload with no reason parameter at all, so no cancel_reason key can be sent. It
     * uses the two-argument fragment send.
     */
    public static void cancelOrder(BaseFragment fragment, String user_id, String order_id,
                                   int order_type) {
        Param param = new Param(DD_CANCEL_ORDER);
        param.add("userid", user_id);
        param.add("order_id", order_id);
        param.add("order_type", order_type);
        fragment.sendRemoteProto(
                1216642, param.getParams());
    }

    /*****************************    单商品下单    ******************************/
    public static void submitSingleAddOrder(BaseActivity activity, String buy_userid,
                                            String shop_id,String buy_source, String prod_id,
                                            String prod_attr_id, String prod_num, String prod_type,
                                            String noteid, String market_id,String group_type,
                                            String inv_title, String expect_date,
                                            String expect_time, String marks, String address_id,
                                            String consignee, String mobile,String express_id,
                                            String selfId,String coupon_id,String coupon_scope,
                                            JSONArray idcard) {
        // Single-product order. Several arguments are renamed on the way: prod_id to pro_id,
        // prod_attr_id to attr_id, prod_num to pro_num, prod_type to pro_type, inv_title to
        // invoice_title and selfId to selfid. Everything except address_id and idcard is added
        // without a blank check.
        Param param = new Param(DD_ADDORDER_SINGLES);
        param.add("userid", buy_userid);
        param.add("shopid", shop_id);
        param.add("buy_source", buy_source);
        param.add("pro_id", prod_id);
        param.add("attr_id", prod_attr_id);
        param.add("pro_num", prod_num);
        param.add("pro_type", prod_type);
        param.add("noteid", noteid);
        param.add("market_id", market_id);
        param.add("group_type", group_type);
        param.add("invoice_title", inv_title);
        param.add("expect_date", expect_date);
        param.add("expect_time", expect_time);
        param.add("marks", marks);
        // Only address_id is optional among the delivery fields, so consignee and mobile are sent
        // even when blank.
        if (!TextTimeUtils.isEmptyOrNull(address_id)) {
            param.add("address_id", address_id);
        }
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("express_id",express_id);
        param.add("selfid",selfId);
        param.add("coupon_id",coupon_id);
        param.add("coupon_scope",coupon_scope);
        // idcard is attached only when a JSONArray is passed, and a null means no key.
        if (idcard != null){
            param.add("idcard",idcard);
        }
        activity.sendRemoteProto(1216631, false, param.getParams(),
                EbOrderPayBean.class, true);
    }

    /*****************************    购物车下单    ******************************/
    public static void submitSingleAddOrder(BaseActivity activity, String buy_userid,
                                            String shop_id, String buy_source, String order_type,
                                            String inv_title, String expect_date, String expect_time,
                                            String marks, String consignee, String mobile,
                                            String express_id, String selfId, JSONArray cart,
                                            String address_id, String province_id, String city_id,
                                            String district_id, String address, String latitude,
                                            String longitude, String prod_num, String prod_type,
                                            String market_id, String group_type, String coupon_id,
                                            String coupon_scope, JSONArray idcard) {
        // Cart order overload, told apart from the single-product one only by its parameter list.
        // It sends a cart array, picks between a saved address and a full region address, and
        // shares the operation name and code 1216631.
        Param param = new Param(DD_ADDORDER_SINGLES);
        param.add("userid", buy_userid);
        param.add("shopid", shop_id);
        param.add("buy_source", buy_source);
        param.add("order_type", order_type);
        param.add("invoice_title", inv_title);
        param.add("expect_date", expect_date);
        param.add("expect_time", expect_time);
        param.add("marks", marks);
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("express_id", express_id);
        param.add("selfid", selfId);
        param.add("cart", cart);
        // Chooses exactly one address form. For example, address_id "15" sends only address_id=15
        // and skips all six region fields. A blank address_id instead sends province_id, city_id,
        // district_id, address, latitude and longitude, with none of them checked.
        if (!TextTimeUtils.isEmptyOrNull(address_id)) {
            param.add("address_id", address_id);
        } else {
            param.add("province_id", province_id);
            param.add("city_id", city_id);
            param.add("district_id", district_id);
            param.add("address", address);
            param.add("latitude", latitude);
            param.add("longitude", longitude);
        }
        // Product fields come after the address branch and are sent in both cases, like the coupon
        // fields and the optional idcard below.
        param.add("pro_num", prod_num);
        param.add("pro_type", prod_type);
        param.add("market_id", market_id);
        param.add("group_type", group_type);
        param.add("coupon_id", coupon_id);
        param.add("coupon_scope", coupon_scope);
        if (idcard != null) {
            param.add("idcard", idcard);
        }
        activity.sendRemoteProto(1216631, false, param.getParams(),
                EbOrderPayBean.class, true);
    }

    /*****************************    产品修改地址    ******************************/
    //修改地址
    private static final String EB_COMMERCE_ORDER_ADDRESS = "ecommerceorderaddress";
    /**
     * Changes an order's delivery address. Each region id and name is guarded on its own, so
     * province_id "11" with a blank province_name sends province_id but no province. consignee
     * goes out under contact. Code 1151026 is shared with changeShippingAddressUni.
     */
    public static void changeShippingAddress(BaseActivity activity, String order_id, String buy_userid,
                                             String province_id, String province_name, String city_id,
                                             String city_name, String district_name, String district_id,
                                             String address, String consignee, String mobile, String latitude,
                                             String longitude) {
        Param param = new Param(EB_COMMERCE_ORDER_ADDRESS);
        param.add("order_id", order_id);
        param.add("userid", buy_userid);
        if (!TextTimeUtils.isEmptyOrNull(province_id)) {
            param.add("province_id", province_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(province_name)) {
            param.add("province", province_name);
        }
        if (!TextTimeUtils.isEmptyOrNull(city_id)) {
            param.add("city_id", city_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(city_name)) {
            param.add("city", city_name);
        }
        if (!TextTimeUtils.isEmptyOrNull(district_id)) {
            param.add("district_id", district_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(district_name)) {
            param.add("district", district_name);
        }
        // The street address, contact, mobile and coordinates are always sent, even when blank.
        param.add("address", address);
        param.add("contact", consignee);
        param.add("mobile", mobile);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        activity.sendRemoteProto(1151026, false,
                param.getParams());
    }

    //修改订单地址 Uni接口
    public static void ecommerceorderaddress_channelUni(BaseActivity activity, String userid,
                                                        String order_id, String contact, String mobile,
                                                        String province, String city, String district,
                                                        String address, String latitude, String longitude) {
        // Uses ECOMMERCEORDERADDRESS_CHANNEL, which is declared further down, and code 5697. It
        // sends region names but no region ids. contact and address pass through
        // FormatUtils.passThrough and are dropped when blank, while mobile and the region names
        // are sent as given.
        Param param = new Param(ECOMMERCEORDERADDRESS_CHANNEL);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("order_id", order_id);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            param.add("contact", FormatUtils.passThrough(contact));
        }
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            param.add("address", FormatUtils.passThrough(address));
        }
        if (!TextTimeUtils.isEmptyOrNull(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmptyOrNull(longitude)) {
            param.add("longitude", longitude);
        }
        // change_id is fixed at 1 for every call. No caller input can change it.
        param.add("change_id", 1);
        activity.sendRemoteProtoUni(5697, false, param.getParams());
    }

    /*****************************  选择分区列表信息    ******************************/
    private static final String CITYLIST = "citylist";
    public static void getCityList(BaseActivity activity) {
        // Sends only the operation name, with no keys, and expects CityAreaEntity under code
        // 1216648.
        Param param = new Param(CITYLIST);
        activity.sendRemoteProto(
                1216648, false,
                param.getParams(),CityAreaEntity.class,true);
    }

    /**
     * Activity form of the district query. It carries no keys and expects AppShopCategoryEntity.
     */
    public static void getLbs(BaseActivity activity) {
        Param param = new Param(GETDISTRICTSLBS);
        activity.sendRemoteProto(1216647, false, param.getParams(),
                AppShopCategoryEntity.class, true);
    }

    /**
     * Fragment form, identical to the activity getLbs apart from the host.
     */
    public static void getLbs(BaseFragment fragment) {
        Param param = new Param(GETDISTRICTSLBS);
        fragment.sendRemoteProto(1216647, false, param.getParams(),
                AppShopCategoryEntity.class, true);
    }

    /*****************************  到店订单产品列表    ******************************/
    private static final String DD_ORDER_GOODS = "dd_ordergoods";
    public static void getOrderGoodsList(BaseActivity activity, String userid, String order_id) {
        // Lists the products in one in-store order. Both userid and order_id are sent without
        // checks.
        Param param = new Param(DD_ORDER_GOODS);
        param.add("userid", userid);
        param.add("order_id", order_id);
        activity.sendRemoteProto(1216644, false,
                param.getParams(), EbOrderGoodsListBean.class, true);
    }

    /*****************************  到店订单详情    ******************************/
    private static final String DD_ORDER_DETAIL = "dd_orderdetail";

    /**
     * The order_type argument is sent as order_source. When a BatteryGoodsEntity is passed, three
     * more keys follow; with null, only the base three are sent.
     */
    public static void getPeldaLinOrderDetails(BaseActivity activity, String order_id, String userid, int order_type, BatteryGoodsEntity entity) {
        Param param = new Param(DD_ORDER_DETAIL);
        param.add("order_id", order_id);
        param.add("userid", userid);
        param.add("order_source", order_type);
        if (entity != null) {
            // tuserid repeats the same userid value rather than taking anything from the entity,
            // while aid and atype come from the entity's getters.
            param.add("aid", entity.getAid());
            param.add("tuserid", userid);
            param.add("atype", entity.getAtype());
        }
        activity.sendRemoteProto(1216641, false,
                param.getParams(), EbOrderDetailsBean.class,
                true);
    }

    /*****************************  删除订单接口    ******************************/
    private static final String DD_DELETE_ORDER = "dd_deleteorder";

    public static void delPeldaLinOrder(BaseActivity activity, String user_id, String order_id,
                                       int order_source) {
        Param param = new Param(DD_DELETE_ORDER);
        param.add("userid", user_id);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        activity.sendRemoteProto(
                1216643, false,
                param.getParams());
    }

    /*****************************  支付状态查询接口    ******************************/
    private static final String DD_ORDER_STATUS = "dd_orderstatus";

    public static void getPayOrderStatus(BaseActivity activity, String user_id, String order_id,
                                         int pay_type, int merge_flag, String aid, int atype) {
        // Polls payment state. aid and atype travel together: a blank aid drops both, so aid ""
        // with atype 3 sends neither key, and atype is ignored.
        Param param = new Param(DD_ORDER_STATUS);
        param.add("userid", user_id);
        param.add("order_id", order_id);
        param.add("pay_type", pay_type);
        param.add("merge_flag", merge_flag);
        if (!TextTimeUtils.isEmptyOrNull(aid)) {
            param.add("aid", aid);
            param.add("atype", atype);
        }
        activity.sendRemoteProto(1216640, false,
                param.getParams(), EbOrderStatus.class, true);
    }

    /**
     * Fragment copy of the activity getPayOrderStatus, with the same aid/atype coupling, code
     * 1216640 and EbOrderStatus.
     */
    public static void getPayOrderStatus(BaseFragment fragment, String user_id, String order_id,
                                         int pay_type, int merge_flag, String aid, int atype) {
        Param param = new Param(DD_ORDER_STATUS);
        param.add("userid", user_id);
        param.add("order_id", order_id);
        param.add("pay_type", pay_type);
        param.add("merge_flag", merge_flag);
        if (!TextTimeUtils.isEmptyOrNull(aid)) {
            param.add("aid", aid);
            param.add("atype", atype);
        }
        fragment.sendRemoteProto(1216640, false,
                param.getParams(), EbOrderStatus.class, true);
    }

    /*****************************  到店支付状态查询 Uni接口    ******************************/
    public static void getInstoreOrderStatusUni(BaseActivity activity, String user_id, String order_id,
                                                int pay_type, int merge_flag, String aid, int atype) {
        // Same keys and aid/atype coupling as getPayOrderStatus, but under instore_orderstatus
        // with code 1151090 through sendRemoteProtoUni. It adds no unigo key.
        Param param = new Param(EB_INSTORE_ORDERSTATUS);
        param.add("userid", user_id);
        param.add("order_id", order_id);
        param.add("pay_type", pay_type);
        param.add("merge_flag", merge_flag);
        if (!TextTimeUtils.isEmptyOrNull(aid)) {
            param.add("aid", aid);
            param.add("atype", atype);
        }
        activity.sendRemoteProtoUni(1151090, false,
                param.getParams(), EbOrderStatus.class, true);
    }

    /*****************************  订单支付    ******************************/
    private static final String DD_ORDER_PAY = "dd_orderpay";

    public static void submitPeldaLinOrderPay(BaseActivity activity, JSONArray order_array,
                                             int order_type, String pay_way, String user_id,
                                             int usable_balance, int use_city_balance, int use_other_balance,
                                             int used_redmoney, List<Integer> integers) {
        // Starts payment for one or more orders in order_array. The balance flags are sent as
        // given, and ypay_flag is fixed at 1.
        Param param = new Param(DD_ORDER_PAY);
        param.add("order", order_array);
        param.add("order_type", order_type);
        param.add("pay_way", pay_way);
        param.add("userid", user_id);
        param.add("balance", usable_balance);
        param.add("city_balance", use_city_balance);
        param.add("other_balance", use_other_balance);
        param.add("redmoney", used_redmoney);
        param.add("ypay_flag", 1);
        // The other_id array is built only when use_other_balance is exactly 1. In that case
        // integers must be non-null, because the loop iterates it directly. For example, [3, 7]
        // becomes other_id [3,7]. With any other flag value the list is ignored.
        if(use_other_balance==1) {
            JSONArray idsArray = new JSONArray();
            for (Integer item : integers) {
                idsArray.put(item.intValue());
            }
            param.add("other_id", idsArray);
        }
        activity.sendRemoteProto(1216633, false,
                param.getParams(), EbPayParameterBean.class, true);
    }

    /**
     * Fragment copy of the activity overload, with the same fixed ypay_flag, other_id rule, code
     * 1216633 and EbPayParameterBean.
     */
    public static void submitPeldaLinOrderPay(BaseFragment fragment, JSONArray order_array,
                                             int order_type, String pay_way, String user_id,
                                             int usable_balance, int use_city_balance, int use_other_balance,
                                             int used_redmoney, List<Integer> integers) {
        Param param = new Param(DD_ORDER_PAY);
        param.add("order", order_array);
        param.add("order_type", order_type);
        param.add("pay_way", pay_way);
        param.add("userid", user_id);
        param.add("balance", usable_balance);
        param.add("city_balance", use_city_balance);
        param.add("other_balance", use_other_balance);
        param.add("redmoney", used_redmoney);
        param.add("ypay_flag", 1);
        if(use_other_balance==1) {
            JSONArray idsArray = new JSONArray();
            for (Integer item : integers) {
                idsArray.put(item.intValue());
            }
            param.add("other_id", idsArray);
        }
        fragment.sendRemoteProto(1216633, false,
                param.getParams(), EbPayParameterBean.class, true);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //电商
    //////////////////////////////////////////////////////////////////////////////////////////////

    private static final String EB_SHOPCAR_COUNT = "ecommercegetcartnum"; //获取购物车商品数量
    private static final String EB_SHOPCATEGORIES = "eshopcategories"; //获取顶级分类
    private static final String EB_INDEX = "ecommerceindex"; //首页
    private static final String EB_INDEX_MORE = "ecommerceindexmore";//首页更多
    private static final String EB_IMAGE_TEXT_LIST = "eimagetextreclist";//图文种草列表
    private static final String EB_IMAGE_TEXT_DETAIL = "eimagetextrecdetail";//图文种草详情接口
    private static final String EB_UNION_GOODS = "euniongoods"; //获取导流商品详情接口
    /**
     * EB_GROUP_INDEX is shared by the three getEbussinessGroupIndex variants under code 1150992.
     */
    private static final String EB_GROUP_INDEX = "egroupindex"; //拼团列表
    private static final String EB_MERCHANT_LIST = "eshopdata";//电商瀑布流
    private static final String EB_PRODUCTS_LIST = "eproductslist";//拼团详情接口
    private static final String EB_MY_ALERT = "emyalert";//手机提醒列表接口
    private static final String EB_ALLACTIVITYS_PAGE = "ecommercepage"; //获取分页片区商品列表
    private static final String EB_SHOP_INDEX = "ecommerceshopindex"; //获取店铺首页
    private static final String EB_PRO_FTYPE = "ecommerceclassifyindex"; //获取二级栏目商品列表
    private static final String EB_PRO_TPEXPLEXPAND = "ecommercetplexpand"; //获取二级片区商品曝光
    /**
     * EB_PRO_TIPS backs getProTips and getProTipsUni. Both use the two-argument send with no bean
     * class.
     */
    private static final String EB_PRO_TIPS = "ecommercetips"; //商品小tips
    private static final String EB_COMMERCEDELAYED_RECEIPT = "ecommercedelayedreceipt"; //延迟收货
    private static final String EB_PANIC_INDEX = "epanicindex"; //电商抢购首页
    private static final String EB_SET_ALERT = "ealert";//电商开团及抢购提醒
    private static final String EB_COMMERCE_ADDRESS_SINGLE = "ecommerceaddresssingle";//查询单个地址接口
    private static final String EB_SHOP_TYPE = "emyshoptype";//查询商家一级分类

    //物流评分评价
    private static final String EB_LOGISTICS_SCORE = "eorderlogisticsscore";

    //加入购物车
    public static void addCart(BaseFragment fragment, String userid, String goodsid, String attrid,
                               int goodsnumber) {
        // Fragment cart add. The goods, attribute and quantity are sent unchecked, through the
        // two-argument fragment send.
        Param param = new Param(EB_ADD_CART);
        param.add("userid", userid);
        param.add("goodsid", goodsid);
        param.add("attrid", attrid);
        param.add("goodsnumber", goodsnumber);
        fragment.sendRemoteProto(1150994, param.getParams());
    }

    /**
     * Activity copy of the fragment addCart, with the same keys and code.
     */
    public static void addCart(BaseActivity activity, String userid, String goodsid, String attrid,
                               int goodsnumber) {
        Param param = new Param(EB_ADD_CART);
        param.add("userid", userid);
        param.add("goodsid", goodsid);
        param.add("attrid", attrid);
        param.add("goodsnumber", goodsnumber);
        activity.sendRemoteProto(1150994, param.getParams());
    }

    /**
     * Context-and-Handler form for callers without a host. It goes through HttpHelper.send in SOAP
     * mode with code 1150994 and passes false in the eighth slot, where setShopCollect passes
     * true.
     */
    public static void addCart(Context context, String userid, String goodsid, String attrid,
                               int goodsnumber, Handler handler) {
        Param param = new Param(EB_ADD_CART);
        param.add("userid", userid);
        param.add("goodsid", goodsid);
        param.add("attrid", attrid);
        param.add("goodsnumber", goodsnumber);
        HttpHelper.send(null, context, "",
                HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false,
                1150994, handler);
    }

    //加入购物车 Uni接口
    public static void addCartUni(BaseFragment fragment, String userid, String goodsid, String attrid,
                                  int goodsnumber) {
        // Uni cart add from a fragment. unigo=1 comes first, then the same keys as addCart.
        // Fragments send through sendRemoteProtoUNI, with upper-case UNI, while activities use
        // sendRemoteProtoUni.
        Param param = new Param(EB_ADD_CART);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("goodsid", goodsid);
        param.add("attrid", attrid);
        param.add("goodsnumber", goodsnumber);
        fragment.sendRemoteProtoUNI(1150994, param.getParams());
    }

    /**
     * Activity Uni cart add, with the same keys as the fragment Uni form.
     */
    public static void addCartUni(BaseActivity activity, String userid, String goodsid, String attrid,
                                  int goodsnumber) {
        Param param = new Param(EB_ADD_CART);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("goodsid", goodsid);
        param.add("attrid", attrid);
        param.add("goodsnumber", goodsnumber);
        activity.sendRemoteProtoUni(1150994, param.getParams());
    }

    /**
     * Context-and-Handler Uni form. Besides unigo=1, it passes a fixed endpoint string as the
     * third argument to HttpHelper.send, where addCart supplies its own value, and keeps false in
     * the eighth slot.
     */
    public static void addCartUni(Context context, String userid, String goodsid, String attrid,
                                  int goodsnumber, Handler handler) {
        Param param = new Param(EB_ADD_CART);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("goodsid", goodsid);
        param.add("attrid", attrid);
        param.add("goodsnumber", goodsnumber);
        HttpHelper.send(null, context, "https://uni.example/apiserver_uni.php?wsdl",
                HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false,
                1150994, handler);
    }

    //删除评论
    public static void delComment(BaseFragment fragment, String userid, String id, int type) {
        // Deletes a comment by id and type for a user. It uses the two-argument fragment send.
        Param param = new Param(EB_DEL_COMMENT);
        param.add("userid", userid);
        param.add("id", id);
        param.add("type", type);
        fragment.sendRemoteProto(1151009, param.getParams());
    }

    //电商首页
    public static void getEbussinessIndexInfo(BaseFragment fragment, int type, String type_id) {
        // Both plain overloads send type and type_id unchecked, and the second also sends userid.
        // Every home-page variant, plain and Uni, shares code 71943 and EbussinessIndexBean.
        Param param = new Param(EB_INDEX);
        param.add("type", type);
        param.add("type_id", type_id);
        fragment.sendRemoteProto(71943, false,
                param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * The userid overload is the plain version to use when the home page needs user context.
     */
    public static void getEbussinessIndexInfo(BaseFragment fragment, int type, String type_id, String userid) {
        Param param = new Param(EB_INDEX);
        param.add("type", type);
        param.add("type_id", type_id);
        param.add("userid", userid);
        fragment.sendRemoteProto(71943, false,
                param.getParams(), EbussinessIndexBean.class, false);
    }

    //电商首页 Uni接口
    public static void getEbussinessIndexInfoUni(BaseFragment fragment, int type, String type_id) {
        // Uni home page without userid: unigo first, then type and type_id, through
        // sendRemoteProtoUNI.
        Param param = new Param(EB_INDEX);
        param.add("unigo", 1);
        param.add("type", type);
        param.add("type_id", type_id);
        fragment.sendRemoteProtoUNI(71943, false,
                param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * Uni home page with userid and the same code.
     */
    public static void getEbussinessIndexInfoUni(BaseFragment fragment, int type, String type_id, String userid) {
        Param param = new Param(EB_INDEX);
        param.add("unigo", 1);
        param.add("type", type);
        param.add("type_id", type_id);
        param.add("userid", userid);
        fragment.sendRemoteProtoUNI(71943, false,
                param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * Widest Uni home-page form, which appends prod_type_fetch after userid.
     */
    public static void getEbussinessIndexInfoUni(BaseFragment fragment, int type, String type_id, String userid,
                                                 int prod_type_fetch) {
        Param param = new Param(EB_INDEX);
        param.add("unigo", 1);
        param.add("type", type);
        param.add("type_id", type_id);
        param.add("userid", userid);
        param.add("prod_type_fetch", prod_type_fetch);
        fragment.sendRemoteProtoUNI(71943, false,
                param.getParams(), EbussinessIndexBean.class, false);
    }

    //电商首页更多
    public static void getEbussinessIndexProBusListInfo(BaseFragment fragment, int dtype, int otype,
                                                        String catid1, String catid2, int shopid, int ptype,
                                                        int tplid, int lessenum, int notdata, int page) {
        // Every key is added unconditionally, so zero ints and blank catid strings all reach the
        // server. This is unlike getInStoreIndexMore, which drops blank catid1 and catid2. The
        // reply is EbussinessIndexMoreBean under code 1151089.
        Param param = new Param(EB_INDEX_MORE);
        param.add("dtype", dtype);
        param.add("otype", otype);
        param.add("catid1", catid1);
        param.add("catid2", catid2);
        param.add("shopid", shopid);
        param.add("ptype", ptype);
        param.add("tplid", tplid);
        param.add("lessenum", lessenum);
        param.add("notdata", notdata);
        param.add("page", page);
        fragment.sendRemoteProto(1151089, false,
                param.getParams(), EbussinessIndexMoreBean.class, false);
    }

    //电商首页更多 Uni接口
    public static void getEbussinessIndexProBusListInfoUni(BaseFragment fragment, int dtype, int otype,
                                                           String catid1, String catid2, int shopid, int ptype,
                                                           int tplid, int lessenum, int notdata, int page) {
        // Uni copy of getEbussinessIndexProBusListInfo with unigo prepended.
        Param param = new Param(EB_INDEX_MORE);
        param.add("unigo", 1);
        param.add("dtype", dtype);
        param.add("otype", otype);
        param.add("catid1", catid1);
        param.add("catid2", catid2);
        param.add("shopid", shopid);
        param.add("ptype", ptype);
        param.add("tplid", tplid);
        param.add("lessenum", lessenum);
        param.add("notdata", notdata);
        param.add("page", page);
        fragment.sendRemoteProtoUNI(1151089, false,
                param.getParams(), EbussinessIndexMoreBean.class, false);
    }

    //电商订单列表
    public static void getEcommerceOrderList(BaseActivity activity, String userid, int order_type,
                                             int order_status, int page) {
        // Pages through orders filtered by order_type and order_status. All four keys are sent
        // unchecked.
        Param param = new Param(EB_ECOMMERCEORDER_LIST);
        param.add("userid", userid);
        param.add("order_type", order_type);
        param.add("order_status", order_status);
        param.add("page", page);
        activity.sendRemoteProto(1151010, false,
                param.getParams(), EbOrderListBean.class, true);
    }

    //电商订单列表 Uni接口
    public static void getEcommerceOrderListUni(BaseActivity activity, String userid, int order_type,
                                                int order_status, int page) {
        // Uni form of the order list, with unigo=1 and the same code 1151010.
        Param param = new Param(EB_ECOMMERCEORDER_LIST);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("order_type", order_type);
        param.add("order_status", order_status);
        param.add("page", page);
        activity.sendRemoteProtoUni(1151010, false,
                param.getParams(), EbOrderListBean.class, true);
    }

    //查询收货地址列表
    public static void getEcommerceAddressList(BaseActivity activity, String userid, int page) {
            // Plain address list under ecommerceaddresslist, code 5636. The reply is read as
            // TakeAwayAddressBean, like getAddressSingle.
            Param param = new Param(EB_ECOMMERCEADDRESS_LIST);
            param.add("userid", userid);
            param.add("page", page);
            activity.sendRemoteProto(5636, false,
                    param.getParams(),TakeAwayAddressBean.class,true);
    }

    //查询收货地址列表 Uni接口
    public static void getEcommerceAddressListUni(BaseActivity activity, String userid, int page) {
        // The Uni address list uses ADDRESSLIST_CHANNEL instead of EB_ECOMMERCEADDRESS_LIST, with
        // the same code and bean.
        Param param = new Param(ADDRESSLIST_CHANNEL);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("page", page);
        activity.sendRemoteProtoUni(5636, false,
                param.getParams(), TakeAwayAddressBean.class, true);
    }

    //修改收货人地址 非Uni接口
    public static void changeEbAddress(BaseActivity activity, String userid, String address_id,
                                       String contact, String mobile, String province,
                                       String city, String district, String address,
                                       String detailaddr, int default_flag, int address_type,
                                       int changemobile, String latitude, String longitude) {
        // EB_ECOMMERCEADDRESS_CHANGE is declared near the end of the class. contact, address and
        // detailaddr go through FormatUtils.passThrough only when non-blank; blank ones are
        // omitted entirely. mobile and the three region names are always sent, as are
        // default_flag, address_type and changemobile. The coordinates are optional.
        Param param = new Param(EB_ECOMMERCEADDRESS_CHANGE);
        param.add("userid", userid);
        param.add("address_id", address_id);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            param.add("contact", FormatUtils.passThrough(contact));
        }
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            param.add("address", FormatUtils.passThrough(address));
        }
        if (!TextTimeUtils.isEmptyOrNull(detailaddr)) {
            param.add("detailaddr", FormatUtils.passThrough(detailaddr));
        }
        param.add("default_flag", default_flag);
        param.add("address_type", address_type);
        param.add("changemobile", changemobile);
        if (!TextTimeUtils.isEmptyOrNull(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmptyOrNull(longitude)) {
            param.add("longitude", longitude);
        }
        // Code 5651 is shared with changeEbAddressUni, with no bean class in either case.
        activity.sendRemoteProto(5651, false,
                param.getParams());
    }

    //修改收货人地址 Uni接口
    public static void changeEbAddressUni(BaseActivity activity, String userid, String address_id,
                                          String contact, String mobile, String province,
                                          String city, String district, String address,
                                          String detailaddr, int default_flag, int address_type,
                                          int changemobile, String latitude, String longitude) {
        // Same key set and guards as changeEbAddress, plus unigo, under CHANGEADDRESS_CHANNEL and
        // sent through sendRemoteProtoUni.
        Param param = new Param(CHANGEADDRESS_CHANNEL);
        param.add("unigo",1);
        param.add("userid", userid);
        param.add("address_id", address_id);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            param.add("contact", FormatUtils.passThrough(contact));
        }
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            param.add("address", FormatUtils.passThrough(address));
        }
        if (!TextTimeUtils.isEmptyOrNull(detailaddr)) {
            param.add("detailaddr", FormatUtils.passThrough(detailaddr));
        }
        param.add("default_flag", default_flag);
        param.add("address_type", address_type);
        param.add("changemobile", changemobile);
        if (!TextTimeUtils.isEmptyOrNull(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmptyOrNull(longitude)) {
            param.add("longitude", longitude);
        }
        activity.sendRemoteProtoUni(5651, false,
                param.getParams());
    }

    //增加收货人地址 非Uni接口
    public static void addEbAddress(BaseActivity activity, String userid, String contact,
                                    String mobile, String province, String city, String district,
                                    String address, String detailaddr, int default_flag, int address_type,
                                    String latitude, String longitude) {
        // Like changeEbAddress but with no address_id and no changemobile, and code 5637.
        // detailaddr is dropped when blank.
        Param param = new Param(EB_ECOMMERCEADDRESS_ADD);
        param.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            param.add("contact", FormatUtils.passThrough(contact));
        }
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            param.add("address", FormatUtils.passThrough(address));
        }
        if (!TextTimeUtils.isEmptyOrNull(detailaddr)) {
            param.add("detailaddr", FormatUtils.passThrough(detailaddr));
        }
        param.add("default_flag", default_flag);
        param.add("address_type", address_type);
        if (!TextTimeUtils.isEmptyOrNull(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmptyOrNull(longitude)) {
            param.add("longitude", longitude);
        }
        activity.sendRemoteProto(5637, false,
                param.getParams());
    }

    //增加收货人地址 Uni接口
    public static void addEbAddressUni(BaseActivity activity, String userid, String contact,
                                       String mobile, String province, String city, String district,
                                       String address, String detailaddr, int default_flag, int address_type,
                                       String latitude, String longitude) {
        // Uni add under ADDADDRESS_CHANNEL. Unlike addEbAddress, detailaddr goes through
        // FormatUtils.passThrough and is sent without a blank check.
        Param param = new Param(ADDADDRESS_CHANNEL);
        param.add("unigo",1);
        param.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(contact)) {
            param.add("contact", FormatUtils.passThrough(contact));
        }
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            param.add("address", FormatUtils.passThrough(address));
        }
        param.add("detailaddr", FormatUtils.passThrough(detailaddr));
        param.add("default_flag", default_flag);
        param.add("address_type", address_type);
        if (!TextTimeUtils.isEmptyOrNull(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmptyOrNull(longitude)) {
            param.add("longitude", longitude);
        }
        activity.sendRemoteProtoUni(5637, false,
                param.getParams());
    }

    //删除收货人地址
    public static void deleteEcAddress(BaseActivity activity, String userId, String addressId){
        // The single addressId is wrapped in a one-element JSONArray under address_id, so "42"
        // goes out as ["42"]. Deleting several addresses would mean putting more ids into this
        // array.
        Param param = new Param(EB_ECOMMERCEADDRESS_DEL);
        param.add("userid", userId);
        JSONArray array = new JSONArray();
        array.put(addressId);
        param.add("address_id", array);
        activity.sendRemoteProto(5638, false,
                param.getParams());
    }

    //获取顶级分类
    public static void getEbShopCategories(BaseFragment fragment,int parent_fetch, int ptype_id){
        // Fetches categories by parent_fetch and ptype_id. Both ints are always sent, and the
        // reply is expected as ProdTypePartBean under code 4137.
        Param param = new Param(EB_SHOPCATEGORIES);
        param.add("parent_fetch", parent_fetch);
        param.add("ptype_id", ptype_id);
        fragment.sendRemoteProto(4137, false,
                param.getParams(), ProdTypePartBean.class, true);

    }
    /**
     * Sends the same two keys as getEbShopCategories through sendRemoteProtoUNI and adds no unigo
     * key.
     */
    public static void getEbShopCategoriesUni(BaseFragment fragment,int parent_fetch, int ptype_id){
        Param param = new Param(EB_SHOPCATEGORIES);
        param.add("parent_fetch", parent_fetch);
        param.add("ptype_id", ptype_id);
        fragment.sendRemoteProtoUNI(4137, false,
                param.getParams(), ProdTypePartBean.class, true);
    }

    //种草推荐
    public static void getImageTextList(BaseFragment fragment, int ptype, int page){
        // Pages through recommendation posts for a ptype, with the reply as
        // EbProRecommendListBean.
        Param param = new Param(EB_IMAGE_TEXT_LIST);
        param.add("ptype", ptype);
        param.add("page", page);
        fragment.sendRemoteProto(71940, false,
                param.getParams(), EbProRecommendListBean.class, true);
    }

    //种草推荐Uni接口
    public static void getImageTextListUni(BaseFragment fragment, int ptype, int page){
        // Uni form of the list, with unigo=1 and the same code 71940.
        Param param = new Param(EB_IMAGE_TEXT_LIST);
        param.add("unigo",1);
        param.add("ptype", ptype);
        param.add("page", page);
        fragment.sendRemoteProtoUNI(71940, false,
                param.getParams(), EbProRecommendListBean.class, true);
    }

    //种草详情
    public static void getImageTextDetail(BaseActivity fragment, String id){
        // Fetches one recommendation post by id. The reply type EbProRecommendDetailsBean is also
        // used by getActivityProdList under a different code.
        Param param = new Param(EB_IMAGE_TEXT_DETAIL);
        param.add("id", id);
        fragment.sendRemoteProto(71941, false,
                param.getParams(), EbProRecommendDetailsBean.class, true);
    }
    //种草详情Uni接口
    public static void getImageTextDetailUni(BaseActivity fragment, String id){
        // Uni form of the post detail, sent through sendRemoteProtoUni.
        Param param = new Param(EB_IMAGE_TEXT_DETAIL);
        param.add("unigo",1);
        param.add("id", id);
        fragment.sendRemoteProtoUni(71941, false,
                param.getParams(), EbProRecommendDetailsBean.class, true);
    }

    //获取导流商品详情
    public static void getAllianceDetails(BaseActivity fragment, String id){
        // Sends only an id and expects EbAllianceDetailsBean under code 1150998. There is no Uni
        // form.
        Param param = new Param(EB_UNION_GOODS);
        param.add("id", id);
        fragment.sendRemoteProto(1150998, false,
                param.getParams(), EbAllianceDetailsBean.class, true);
    }

    //获取拼团列表
    public static void getEbussinessGroupIndex(BaseFragment fragment, String stype,
            int type_fetch, int page) {
        // Fragment group list: stype is optional, while type_fetch and page are always sent. The
        // reply is EbActivityIndexBean, the same type the panic list and getActivityShopList
        // expect.
        final Param param = new Param(EB_GROUP_INDEX);
        if (!TextTimeUtils.isEmptyOrNull(stype)) {
            param.add("stype", stype);
        }
        param.add("type_fetch", type_fetch);
        param.add("page", page);
        fragment.sendRemoteProto(1150992, false,
                param.getParams(), EbActivityIndexBean.class, true);
    }

    //获取拼团列表
    public static void getEbussinessGroupIndex(BaseActivity fragment, int page,
                                               String keywords) {
        // Activity overload used for searching. keywords is sent under the singular key keyword
        // and only when non-blank, and type_fetch is fixed at 0.
        final Param param = new Param(EB_GROUP_INDEX);
        if (!TextTimeUtils.isEmptyOrNull(keywords)) {
            param.add("keyword", keywords);
        }
        param.add("type_fetch", 0);
        param.add("page", page);
        fragment.sendRemoteProto(1150992, false,
                param.getParams(), EbActivityIndexBean.class, true);
    }

    //获取拼团列表Uni接口
    public static void getEbussinessGroupIndexUni(BaseActivity fragment, int page,
                                                 String keywords) {
        // Uni search form with the same fixed type_fetch 0, through sendRemoteProtoUni.
        final Param param = new Param(EB_GROUP_INDEX);
        param.add("unigo",1);
        if (!TextTimeUtils.isEmptyOrNull(keywords)) {
            param.add("keyword", keywords);
        }
        param.add("type_fetch", 0);
        param.add("page", page);
        fragment.sendRemoteProtoUni(1150992, false,
                param.getParams(), EbActivityIndexBean.class, true);
    }

    //电商瀑布流接口
    public static void getShopData(BaseFragment fragment, double latitude, double longitude,
                                   int ordertype, int type, int page) {
        // The order key is derived from ordertype: ordertype 3 sends order=1, and any other value,
        // such as 1, sends order=0. Coordinates are doubles.
        final Param param = new Param(EB_MERCHANT_LIST);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ordertype", ordertype);
        if (ordertype == 3){
            param.add("order", 1);
        }else {
            param.add("order", 0);
        }
        param.add("type", type);
        param.add("page", page);
        fragment.sendRemoteProto(71945, false,
                param.getParams(), FindMerchantBean.class, true);
    }

    //电商瀑布流接口
    public static void getShopData(BaseActivity fragment, double latitude, double longitude,
                                   int ordertype, int type, int page) {
        // Activity copy of the fragment getShopData, with the same ordertype-to-order rule.
        final Param param = new Param(EB_MERCHANT_LIST);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ordertype", ordertype);
        if (ordertype == 3){
            param.add("order", 1);
        }else {
            param.add("order", 0);
        }
        param.add("type", type);
        param.add("page", page);
        fragment.sendRemoteProto(71945, false,
                param.getParams(), FindMerchantBean.class, true);
    }

    //电商瀑布流接口Uni接口
    public static void getShopDataUni(BaseActivity fragment, double latitude, double longitude,
                                   int ordertype, int type, int page) {
        // Uni activity copy with unigo=1 and the same order rule.
        final Param param = new Param(EB_MERCHANT_LIST);
        param.add("unigo",1);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ordertype", ordertype);
        if (ordertype == 3){
            param.add("order", 1);
        }else {
            param.add("order", 0);
        }
        param.add("type", type);
        param.add("page", page);
        fragment.sendRemoteProtoUni(71945, false,
                param.getParams(), FindMerchantBean.class, true);
    }

    //电商抢购列表
    public static void getEbussinessPanicIndex(BaseFragment fragment, String stype,
                                               int type_fetch, int page,
                                               String int_time) {
        // Panic-buy list. stype and int_time are optional, while type_fetch and page are always
        // sent, under code 1150997.
        final Param param = new Param(EB_PANIC_INDEX);
        if (!TextTimeUtils.isEmptyOrNull(stype)) {
            param.add("stype", stype);
        }
        param.add("type_fetch", type_fetch);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(int_time)) {
            param.add("int_time", int_time);
        }
        fragment.sendRemoteProto(1150997, false,
                param.getParams(), EbActivityIndexBean.class, true);
    }

    //电商开团提醒预定，和抢购提醒预定
    public static void setAlert(BaseFragment fragment, String user_id, String stype, String pid,
                                int otype, long starttime, int id) {
        // Argument names and keys do not match: stype goes under pid, pid under eid, otype under
        // type and id under otype. Only userid and starttime keep their names, and starttime is a
        // long here.
        final Param param = new Param(EB_SET_ALERT);
        param.add("userid", user_id);
        param.add("pid", stype);
        param.add("eid", pid);
        param.add("type", otype);
        param.add("starttime", starttime);
        param.add("otype", id);
        fragment.sendRemoteProto(1150995, param.getParams());
    }

    public static void setAlert(BaseActivity activity, String user_id, String stype, String pid,
                                int otype, long starttime, int id) {
        // Activity copy of the fragment setAlert, with the same argument-to-key mapping.
        final Param param = new Param(EB_SET_ALERT);
        param.add("userid", user_id);
        param.add("pid", stype);
        param.add("eid", pid);
        param.add("type", otype);
        param.add("starttime", starttime);
        param.add("otype", id);
        activity.sendRemoteProto(1150995, param.getParams());
    }

    //电商开团提醒预定，和抢购提醒预定 Uni接口
    public static void setAlertUni(BaseFragment fragment, String user_id, String stype, String pid,
                                int otype, long starttime, int id) {
        // Fragment Uni form, with unigo=1 plus the same mapping, through sendRemoteProtoUNI.
        final Param param = new Param(EB_SET_ALERT);
        param.add("unigo", 1);
        param.add("userid", user_id);
        param.add("pid", stype);
        param.add("eid", pid);
        param.add("type", otype);
        param.add("starttime", starttime);
        param.add("otype", id);
        fragment.sendRemoteProtoUNI(1150995, param.getParams());
    }

    public static void setAlertUni(BaseActivity activity, String user_id, String stype, String pid,
                                int otype, long starttime, int id) {
        // Activity Uni form, with the same mapping through sendRemoteProtoUni.
        final Param param = new Param(EB_SET_ALERT);
        param.add("unigo", 1);
        param.add("userid", user_id);
        param.add("pid", stype);
        param.add("eid", pid);
        param.add("type", otype);
        param.add("starttime", starttime);
        param.add("otype", id);
        activity.sendRemoteProtoUni(1150995, param.getParams());
    }

    //电商开团及抢购提醒
    public static void getMyAlert(BaseActivity activity, String userId, int otype, String starttime,
                                  int page) {
        // Lists a user's alerts. otype is keyed type, and starttime is a String here, unlike the
        // long in setAlert, and is dropped when blank.
        Param param = new Param(EB_MY_ALERT);
        param.add("userid", userId);
        param.add("type", otype);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(starttime)) {
            param.add("starttime", starttime);
        }
        activity.sendRemoteProto(1150996, false,
                param.getParams(), EbActivityProdListBean.class, true);
    }

    //电商开团及抢购提醒UNI
    public static void getMyAlertUni(BaseActivity activity, String userId, int otype, String starttime,
                                  int page) {
        // Uni form of getMyAlert, with the same optional starttime.
        Param param = new Param(EB_MY_ALERT);
        param.add("unigo",1);
        param.add("userid", userId);
        param.add("type", otype);
        param.add("page", page);
        if (!TextTimeUtils.isEmptyOrNull(starttime)) {
            param.add("starttime", starttime);
        }
        activity.sendRemoteProtoUni(1150996, false,
                param.getParams(), EbActivityProdListBean.class, true);
    }

    //拼团详情接口
    public static void getActivityProdList(BaseActivity activity, String targetid, int type, int page) {
        // Fetches group members or products by targetid, type and page. The reply is read as
        // EbProRecommendDetailsBean under code 1151015.
        Param param = new Param(EB_PRODUCTS_LIST);
        param.add("targetid", targetid);
        param.add("type", type);
        param.add("page", page);
        activity.sendRemoteProto(1151015, false,
                param.getParams(), EbProRecommendDetailsBean.class, true);
    }

    //获取片区商品列表
    public static void getEbussinessAllActivitysInfo(BaseFragment fragment, String pageid, int otype,
                                                     int page, double latitude, double longitude) {
        // Fragment form that sends coordinates as doubles and no keywords. Both overloads use code
        // 1151047 and EbussinessAllActivitysBean.
        final Param param = new Param(EB_ALLACTIVITYS_PAGE);
        param.add("pageid", pageid);
        param.add("otype", otype);
        param.add("page", page);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        fragment.sendRemoteProto(1151047, false,
                param.getParams(), EbussinessAllActivitysBean.class, false);

    }

    //电商一级栏目列表
    public static void getEbussinessAllActivitysInfo(BaseActivity fragment, String pageid, int otype,
                                                  int page, String keywords) {
        // Activity form that sends keywords without a blank check and no coordinates, so the two
        // overloads cannot be swapped.
        final Param param = new Param(EB_ALLACTIVITYS_PAGE);
        param.add("pageid", pageid);
        param.add("otype", otype);
        param.add("page", page);
        param.add("keywords",keywords);
        fragment.sendRemoteProto(1151047, false,
                param.getParams(), EbussinessAllActivitysBean.class, false);

    }


    //获取购物车商品数量
    public static void getShopCarCount(BaseFragment fragment, String userId){
        // gettype is fixed at 1 in all four cart-count variants. The reply is ShopCarCountBean
        // under code 1151032.
        Param param = new Param(EB_SHOPCAR_COUNT);
        param.add("userid",userId);
        param.add("gettype",1);
        fragment.sendRemoteProto(1151032, false,
                param.getParams(), ShopCarCountBean.class,true);
    }

    //获取购物车商品数量
    public static void getShopCarCount(BaseActivity activity, String userId){
        // Activity copy of the fragment count query.
        Param param = new Param(EB_SHOPCAR_COUNT);
        param.add("userid",userId);
        param.add("gettype",1);
        activity.sendRemoteProto(1151032, false,
                param.getParams(), ShopCarCountBean.class,true);
    }
    //获取购物车商品数量
    public static void getShopCarCountUni(BaseFragment fragment, String userId){
        // Fragment Uni count, with unigo=1 through sendRemoteProtoUNI.
        Param param = new Param(EB_SHOPCAR_COUNT);
        param.add("unigo", 1);
        param.add("userid",userId);
        param.add("gettype",1);
        fragment.sendRemoteProtoUNI(1151032, false,
                param.getParams(), ShopCarCountBean.class,true);
    }
    //获取购物车商品数量
    public static void getShopCarCountUni(BaseActivity activity, String userId){
        // Activity Uni count through sendRemoteProtoUni.
        Param param = new Param(EB_SHOPCAR_COUNT);
        param.add("unigo", 1);
        param.add("userid",userId);
        param.add("gettype",1);
        activity.sendRemoteProtoUni(1151032, false,
                param.getParams(), ShopCarCountBean.class,true);
    }

    //获取店铺首页接口
    public static void getEbussinessShopIndexInfo(BaseFragment fragment, String shopid, String userid) {
        // Shop home page. The reply is EbussinessIndexBean, the same type as the e-commerce home
        // page, but under code 1151011.
        final Param param = new Param(EB_SHOP_INDEX);
        param.add("shopid", shopid);
        param.add("userid", userid);
        fragment.sendRemoteProto(1151011, false,
                param.getParams(), EbussinessIndexBean.class, false);
    }

    //获取店铺首页接口
    public static void getEbussinessShopIndexInfo(BaseActivity fragment, String shopid, String userid) {
        // Activity copy of the fragment shop home query.
        final Param param = new Param(EB_SHOP_INDEX);
        param.add("shopid", shopid);
        param.add("userid", userid);
        fragment.sendRemoteProto(1151011, false,
                param.getParams(), EbussinessIndexBean.class, false);
    }
    //获取店铺首页接口 Uni接口
    public static void getEbussinessShopIndexInfoUni(BaseFragment fragment, String shopid, String userid) {
        // Fragment Uni form; there is no activity Uni overload.
        final Param param = new Param(EB_SHOP_INDEX);
        param.add("unigo", 1);
        param.add("shopid", shopid);
        param.add("userid", userid);
        fragment.sendRemoteProtoUNI(1151011, false,
                param.getParams(), EbussinessIndexBean.class, false);
    }

    //获取二级栏目商品列表
    public static void getProdFirstTypeIndexData(BaseFragment fragment, String id){
        // Sends only an id and expects EBProductFirstTypeIndexDataBean.
        final Param param = new Param(EB_PRO_FTYPE);
        param.add("id",id);
        fragment.sendRemoteProto(1151040, false,
                param.getParams(), EBProductFirstTypeIndexDataBean.class, true);
    }

    //获取二级栏目商品列表 Uni接口
    public static void getProdFirstTypeIndexDataUni(BaseFragment fragment, String id,int typeStatus){
        // The Uni form adds typeStatus under type_flag, a key the plain form never sends.
        final Param param = new Param(EB_PRO_FTYPE);
        param.add("unigo",1);
        param.add("id",id);
        param.add("type_flag",typeStatus);
        fragment.sendRemoteProtoUNI(1151040, false,
                param.getParams(), EBProductFirstTypeIndexDataBean.class, true);
    }

    //获取二级片区商品曝光
    public static void getActivityShopList(BaseFragment fragment, int ordertype, String pageid,
                                                  String int_time, int page) {
        // ordertype is keyed type and pageid is keyed id. int_time is sent without a blank check,
        // unlike getEbussinessPanicIndex.
        final Param param = new Param(EB_PRO_TPEXPLEXPAND);
        param.add("type", ordertype);
        param.add("page", page);
        param.add("id", pageid);
        param.add("int_time",int_time);
        fragment.sendRemoteProto(1151041, false,
                param.getParams(), EbActivityIndexBean.class, true);
    }

    //获取二级片区商品曝光 Uni接口
    public static void getActivityShopListUni(BaseFragment fragment, int ordertype, String pageid,
                                           String int_time, int page) {
        // Uni form with the same mapping and unchecked int_time.
        final Param param = new Param(EB_PRO_TPEXPLEXPAND);
        param.add("unigo",1);
        param.add("type", ordertype);
        param.add("page", page);
        param.add("id", pageid);
        param.add("int_time",int_time);
        fragment.sendRemoteProtoUNI(1151041, false,
                param.getParams(), EbActivityIndexBean.class, true);
    }

    //Toastip
    public static void getProTips(BaseFragment fragment, String userid){
        // Sends only userid, through the two-argument fragment send.
        final Param param = new Param(EB_PRO_TIPS);
        param.add("userid",userid);
        fragment.sendRemoteProto(1151042, param.getParams());
    }
    //Toastip Uni接口
    public static void getProTipsUni(BaseFragment fragment, String userid){
        // Uni form with unigo=1 through sendRemoteProtoUNI.
        final Param param = new Param(EB_PRO_TIPS);
        param.add("unigo",1);
        param.add("userid",userid);
        fragment.sendRemoteProtoUNI(1151042, param.getParams());
    }

    //获取单个地址接口
    public static void getAddressSingle(BaseActivity activity, String userid, String order_id){
        // Looks up the address tied to an order, keyed by userid and order_id, with the reply as
        // TakeAwayAddressBean.
        Param param = new Param(EB_COMMERCE_ADDRESS_SINGLE);
        param.add("userid",userid);
        param.add("order_id",order_id);
        activity.sendRemoteProto(1151025, false,
                param.getParams(), TakeAwayAddressBean.class,true);
    }

    //获取单个地址接口UNI
    public static void getAddressSingleUni(BaseActivity activity, String userid, String order_id){
        // Uni form with the same code 1151025.
        Param param = new Param(EB_COMMERCE_ADDRESS_SINGLE);
        param.add("unigo",1);
        param.add("userid",userid);
        param.add("order_id",order_id);
        activity.sendRemoteProtoUni(1151025, false,
                param.getParams(), TakeAwayAddressBean.class,true);
    }


    //延期收货
    public static void delayOrder(BaseActivity activity, String userid, String order_id){
        // Asks to extend the receipt window of an order. It uses the three-argument activity send
        // with no bean class.
        Param param = new Param(EB_COMMERCEDELAYED_RECEIPT);
        param.add("userid",userid);
        param.add("order_id",order_id);
        activity.sendRemoteProto(1151027, false,
                param.getParams());
    }

    //延期收货 Uni接口
    public static void delayOrderUni(BaseActivity activity, String userid, String order_id){
        // Uni form of the delay request.
        Param param = new Param(EB_COMMERCEDELAYED_RECEIPT);
        param.add("unigo", 1);
        param.add("userid",userid);
        param.add("order_id",order_id);
        activity.sendRemoteProtoUni(1151027, false,
                param.getParams());
    }


     /*****************************     电商产品收货     ******************************/
    private static final String EB_COMMERCE_ORDER_RECEIPT = "ecommerceorderreceipt"; //确认收货接口
    public static void ebTheGoods(BaseActivity activity,String order_id,
                                  String  userid, int order_source){
        // userid is parsed as an int and its absolute value is sent, so "-42" goes out as 42. A
        // non-numeric string such as "abc" makes Integer.parseInt throw NumberFormatException
        // before anything is sent. A blank userid leaves the key out.
        Param param = new Param(EB_COMMERCE_ORDER_RECEIPT);
        param.add("order_id",order_id);
        if (!TextTimeUtils.isEmptyOrNull(userid)){
            param.add("userid", Math.abs(Integer.parseInt(userid)));
        }
        param.add("order_source",order_source);
        activity.sendRemoteProto(1151028, false,
                param.getParams(), EbTheGoodsBean.class,true);

    }

    /**
     * Fragment copy of ebTheGoods, with the same parse-and-abs handling of userid.
     */
    public static void ebTheGoods(BaseFragment fragment,String order_id,
                                  String  userid, int order_source){
        Param param = new Param(EB_COMMERCE_ORDER_RECEIPT);
        param.add("order_id",order_id);
        if (!TextTimeUtils.isEmptyOrNull(userid)){
            param.add("userid", Math.abs(Integer.parseInt(userid)));
        }
        param.add("order_source",order_source);
        fragment.sendRemoteProto(1151028, false,
                param.getParams(), EbTheGoodsBean.class,true);

    }

    /**
     * Fragment Uni copy, with the same userid handling and unigo=1.
     */
    public static void ebTheGoodsUni(BaseFragment fragment,String order_id,
                                     String  userid, int order_source){
        Param param = new Param(EB_COMMERCE_ORDER_RECEIPT);
        param.add("unigo", 1);
        param.add("order_id",order_id);
        if (!TextTimeUtils.isEmptyOrNull(userid)){
            param.add("userid", Math.abs(Integer.parseInt(userid)));
        }
        param.add("order_source",order_source);
        fragment.sendRemoteProtoUNI(1151028, false,
                param.getParams(), EbTheGoodsBean.class,true);

    }

    /**
     * Activity Uni copy, with the same userid handling and unigo=1.
     */
    public static void ebTheGoodsUni(BaseActivity activity,String order_id,
                                  String  userid, int order_source){
        Param param = new Param(EB_COMMERCE_ORDER_RECEIPT);
        param.add("unigo", 1);
        param.add("order_id",order_id);
        if (!TextTimeUtils.isEmptyOrNull(userid)){
            param.add("userid", Math.abs(Integer.parseInt(userid)));
        }
        param.add("order_source",order_source);
        activity.sendRemoteProtoUni(1151028, false,
                param.getParams(), EbTheGoodsBean.class,true);

    }

    /*****************************     今日重购     ******************************/
    private static final String EB_ECOMMERCE_BACKONE = "ecommercebackone"; //重购

    public static void getAgainBuyOrder(BaseActivity activity, String userid,
                                        String order_id, int order_source) {
        // Rebuys an old order. Its reply type EbAgainBuyBean is also the reply for
        // getContinuePayOrder, under code 1151030.
        Param param = new Param(EB_ECOMMERCE_BACKONE);
        param.add("userid", userid);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        activity.sendRemoteProto(
                1151029,
                false, param.getParams(), EbAgainBuyBean.class, true);
    }

    public static void getAgainBuyOrderUni(BaseActivity activity, String userid,
                                        String order_id, int order_source) {
        // Uni form of the rebuy with the same keys.
        Param param = new Param(EB_ECOMMERCE_BACKONE);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        activity.sendRemoteProtoUni(
                1151029,
                false, param.getParams(), EbAgainBuyBean.class, true);
    }

     /*****************************     继续支付订单     ******************************/
     private static final String EB_ECOMMERCE_GOON_ORDER = "ecommercegoonorder";

     public static void getContinuePayOrder(BaseActivity activity, String userid,
                                            String order_id, int order_source) {
         // Resumes payment of an existing order, keyed by userid, order_id and order_source.
         Param param = new Param(EB_ECOMMERCE_GOON_ORDER);
         param.add("userid", userid);
         param.add("order_id", order_id);
         param.add("order_source", order_source);
         activity.sendRemoteProto(
                 1151030,
                 false, param.getParams(), EbAgainBuyBean.class, true);
     }

     public static void getContinuePayOrder(BaseFragment fragment, String userid,
                                            String order_id, int order_source) {
         // Fragment copy of the activity getContinuePayOrder.
         Param param = new Param(EB_ECOMMERCE_GOON_ORDER);
         param.add("userid", userid);
         param.add("order_id", order_id);
         param.add("order_source", order_source);
         fragment.sendRemoteProto(
                 1151030,
                 false, param.getParams(), EbAgainBuyBean.class, true);
     }

    public static void getContinuePayOrderUni(BaseActivity activity, String userid,
                                         String order_id, int order_source) {
        // Activity Uni form with unigo=1.
        Param param = new Param(EB_ECOMMERCE_GOON_ORDER);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        activity.sendRemoteProtoUni(
                1151030,
                false, param.getParams(), EbAgainBuyBean.class, true);
    }

    public static void getContinuePayOrderUni(BaseFragment fragment, String userid,
                                              String order_id, int order_source) {
        // Fragment Uni form through sendRemoteProtoUNI.
        Param param = new Param(EB_ECOMMERCE_GOON_ORDER);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        fragment.sendRemoteProtoUNI(
                1151030,
                false, param.getParams(), EbAgainBuyBean.class, true);
    }

    /*****************************     电商订单表单修改     ******************************/
    private static final String EB_ECOMMERCEGOON_UPDATE = "ecommercegoonupdate";//订单修改

    public static void updateSubmitOrder(BaseActivity activity,String order_id, int order_source,
                                         JSONArray orders_array, int pro_num, String invoice_title,
                                         String expect_date, String expect_time, String markers,
                                         String address_id, String linkman, String mobile,
                                         String user_id, String province_id, String city_id,
                                         String district_id, String address, String latitude, String longitude) {
        // order_id, order_source, order_goods, pro_num and userid are always sent, and every other
        // field is dropped when blank. linkman is keyed consignee and markers is keyed marks.
        // Unlike the cart submitSingleAddOrder, address_id and the region fields are not
        // exclusive, so both can be sent together.
        Param param = new Param(EB_ECOMMERCEGOON_UPDATE);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        param.add("order_goods", orders_array);
        param.add("pro_num", pro_num);
        if (!TextTimeUtils.isEmptyOrNull(invoice_title)) {
            param.add("invoice_title", invoice_title);
        }
        if (!TextTimeUtils.isEmptyOrNull(expect_date)) {
            param.add("expect_date", expect_date);
        }
        if (!TextTimeUtils.isEmptyOrNull(expect_time)) {
            param.add("expect_time", expect_time);
        }
        if (!TextTimeUtils.isEmptyOrNull(markers)) {
            param.add("marks", markers);
        }
        if (!TextTimeUtils.isEmptyOrNull(address_id)) {
            param.add("address_id", address_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(linkman)) {
            param.add("consignee", linkman);
        }
        if (!TextTimeUtils.isEmptyOrNull(mobile)) {
            param.add("mobile", mobile);
        }
        param.add("userid", user_id);
        if (!TextTimeUtils.isEmptyOrNull(province_id)) {
            param.add("province_id", province_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(city_id)) {
            param.add("city_id", city_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(district_id)) {
            param.add("district_id", district_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            param.add("address", address);
        }
        if (!TextTimeUtils.isEmptyOrNull(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmptyOrNull(longitude)) {
            param.add("longitude", longitude);
        }
        activity.sendRemoteProto(
                1151000,
                false, param.getParams(), EbOrderPayBean.class, true);
    }

    //订单修改 Uni
    public static void updateSubmitOrderUni(BaseActivity activity,String order_id, int order_source,
                                         JSONArray orders_array, int pro_num, String invoice_title,
                                         String expect_date, String expect_time, String markers,
                                         String address_id, String linkman, String mobile,
                                         String user_id, String province_id, String city_id,
                                         String district_id, String address, String latitude, String longitude) {
        // Adds no unigo key. Otherwise it has the same guards as updateSubmitOrder, plus the
        // duplicated region keys below, and it sends through sendRemoteProtoUni.
        Param param = new Param(EB_ECOMMERCEGOON_UPDATE);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        param.add("order_goods", orders_array);
        param.add("pro_num", pro_num);
        if (!TextTimeUtils.isEmptyOrNull(invoice_title)) {
            param.add("invoice_title", invoice_title);
        }
        if (!TextTimeUtils.isEmptyOrNull(expect_date)) {
            param.add("expect_date", expect_date);
        }
        if (!TextTimeUtils.isEmptyOrNull(expect_time)) {
            param.add("expect_time", expect_time);
        }
        if (!TextTimeUtils.isEmptyOrNull(markers)) {
            param.add("marks", markers);
        }
        if (!TextTimeUtils.isEmptyOrNull(address_id)) {
            param.add("address_id", address_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(linkman)) {
            param.add("consignee", linkman);
        }
        if (!TextTimeUtils.isEmptyOrNull(mobile)) {
            param.add("mobile", mobile);
        }
        param.add("userid", user_id);
        if (!TextTimeUtils.isEmptyOrNull(province_id)) {
            param.add("province_id", province_id);
            // Each region id is also sent under a second key. For example, province_id "11" sends
            // province_id=11 and school_id=11, city_id is copied to dorm_id and district_id to
            // floor_id.
            param.add("school_id", province_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(city_id)) {
            param.add("city_id", city_id);
            param.add("dorm_id", city_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(district_id)) {
            param.add("district_id", district_id);
            param.add("floor_id", district_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            param.add("address", address);
        }
        if (!TextTimeUtils.isEmptyOrNull(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmptyOrNull(longitude)) {
            param.add("longitude", longitude);
        }
        activity.sendRemoteProtoUni(
                1151000,
                false, param.getParams(), EbOrderPayBean.class, true);
    }

    /*****************************     修改收货地址     ******************************/
    private static final String EB_ECOMMERCEADDRESS_CHANGE = "ecommerceaddresschange";//修改地址

    /**
     * Used by ecommerceorderaddress_channelUni, which sits further up the class.
     */
    private static final String ECOMMERCEORDERADDRESS_CHANNEL = "ecommerceorderaddress_channel";
    /**
     * Uses EB_COMMERCE_ORDER_ADDRESS with unigo, not ECOMMERCEORDERADDRESS_CHANNEL, and code
     * 1151026. area_id is keyed district_id and area is keyed district. The parameter order
     * differs from changeShippingAddress, with area before area_id.
     */
    public static void changeShippingAddressUni(BaseActivity activity, String order_id,
                                             String user_id, String province_id,
                                             String province, String city_id,
                                             String city, String area,
                                             String area_id, String address,
                                             String contact, String mobile,
                                             String latitude, String longitude) {
        Param param = new Param(EB_COMMERCE_ORDER_ADDRESS);
        param.add("unigo", 1);
        param.add("order_id", order_id);
        param.add("userid", user_id);
        if (!TextTimeUtils.isEmptyOrNull(province_id)) {
            param.add("province_id", province_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(province)) {
            param.add("province", province);
        }
        if (!TextTimeUtils.isEmptyOrNull(city_id)) {
            param.add("city_id", city_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(city)) {
            param.add("city", city);
        }
        if (!TextTimeUtils.isEmptyOrNull(area_id)) {
            param.add("district_id", area_id);
        }
        if (!TextTimeUtils.isEmptyOrNull(area)) {
            param.add("district", area);
        }
        param.add("address", address);
        param.add("contact", contact);
        param.add("mobile", mobile);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        activity.sendRemoteProtoUni(
                1151026,
                false, param.getParams());
    }

    //拼团成员列表
    public static void getGroupMember(BaseActivity activity, String noteid, String order_id, String userid, int page){
        // The order_id argument travels as orderid, without an underscore. The reply is
        // EbGroupDetails.
        Param param = new Param(EB_COMMERCE_GROUP_MEMBER);
        param.add("noteid", noteid);
        param.add("userid", userid);
        param.add("orderid", order_id);
        param.add("page", page);
        activity.sendRemoteProto(1151031, false,
                param.getParams(), EbGroupDetails.class,true);
    }
    //拼团成员列表  Uni
    public static void getGroupMemberUni(BaseActivity activity, String noteid, String order_id, String userid, int page){
        // Uni form with the same orderid key.
        Param param = new Param(EB_COMMERCE_GROUP_MEMBER);
        param.add("unigo", 1);
        param.add("noteid", noteid);
        param.add("userid", userid);
        param.add("orderid", order_id);
        param.add("page", page);
        activity.sendRemoteProtoUni(1151031, false,
                param.getParams(), EbGroupDetails.class,true);
    }

    /************************    电商员工列表     ******************************/
    private static final String EB_ECOMMERCEID_CARD_LIST = "ecommerceidcardlist";//员工列表

    public static void getStaffList(BaseActivity activity, String userId,int page){
        // Pages through a user's staff records, with the reply as EbStaffBean.
        Param param = new Param(EB_ECOMMERCEID_CARD_LIST);
            param.add("userid",userId);
            param.add("page",page);
        activity.sendRemoteProto(1151080, false,
                param.getParams(), EbStaffBean.class,true);
    }

    /************************    电商员工添加接口     ******************************/
    private static final String EB_ECOMMERCEID_CARE_ADD ="ecommerceidcareadd";//添加员工

    public static void addEbStaff(final NetworkDialog dialog, String user_id, String idcard, String phone, String name){
        // Sends through a NetworkDialog rather than an activity or fragment, so the dialog's own
        // sendRemoteProto handles the request. All four fields are sent unchecked.
        Param param = new Param(EB_ECOMMERCEID_CARE_ADD);
        param.add("userid",user_id);
        param.add("idcard",idcard);
        param.add("phone",phone);
        param.add("name",name);
        dialog.sendRemoteProto(1151081, param.getParams());
    }

    /************************    电商员工修改接口     ******************************/
    private static final String EB_ECOMMERCEID_CARD_UPDATE = "ecommerceidcardupdate";//修改员工

    public static void editEbStaff(final NetworkDialog dialog, String user_id, String idcard, String phone, String name, int id){
        // Same fields as addEbStaff plus the int id of the record to change, also sent through the
        // NetworkDialog.
        Param param = new Param(EB_ECOMMERCEID_CARD_UPDATE);
        param.add("userid",user_id);
        param.add("idcard",idcard);
        param.add("phone",phone);
        param.add("name",name);
        param.add("id",id);
        dialog.sendRemoteProto(1151089, param.getParams());
    }
    
    /************************    删除员工     ******************************/
    private static final String EB_ECOMMERCEID_CAR_DELETE = "ecommerceidcardelete";//删除员工

    public static void delEbStaff(BaseActivity activity, String userid, int id){
        // Deletes one staff record by int id, through the two-argument activity send.
        Param param = new Param(EB_ECOMMERCEID_CAR_DELETE);
        param.add("userid",userid);
        param.add("id",id);
        activity.sendRemoteProto(1151088, param.getParams());
    }

    //获取顶级分类
    public static void getShopPtypeList(BaseFragment fragment, String companyId){
        // companyId is sent as company_id, and the reply is expected as EbPtypeBean.
        Param param = new Param(EB_SHOP_TYPE);
        param.add("company_id", companyId);
        fragment.sendRemoteProto(1151027, false,
                param.getParams(), EbPtypeBean.class,true);
    }


    //获取顶级分类
    public static void getShopPtypeList(BaseActivity activity, String companyId){
        // Activity copy of the fragment category query.
        Param param = new Param(EB_SHOP_TYPE);
        param.add("company_id", companyId);
        activity.sendRemoteProto(1151027, false,
                param.getParams(), EbPtypeBean.class,true);
    }

    //获取顶级分类  Uni接口
    public static void getShopPtypeListUni(BaseActivity activity, String companyId){
        // Sends company_id alone through sendRemoteProtoUni, with no unigo key.
        Param param = new Param(EB_SHOP_TYPE);
        param.add("company_id", companyId);
        activity.sendRemoteProtoUni(1151027, false,
                param.getParams(), EbPtypeBean.class,true);
    }
    
///////////////////
/////获取服务器配置
//////////////////////
    private static final String GETECOMMERCECONFIG = "getecommerceconfig";
    public static void getServerUni(final BaseActivity activity) {
        // Fetches server configuration with type_num fixed at 1 and unigo=1. The reply is expected
        // as UniServerBean.
        Param param = new Param(GETECOMMERCECONFIG);
        param.add("type_num",1);
        param.add("unigo",1);
        activity.sendRemoteProtoUni(1151079, false,
                param.getParams(),UniServerBean.class, false);
    }

    //物流评分评价
    public static void logisticsScoreComment(BaseActivity activity, String userid, int score, String orderid) {
        // Rates delivery for an order with a numeric score, through the two-argument activity
        // send.
        Param param = new Param(EB_LOGISTICS_SCORE);
        param.add("userid", userid);
        param.add("score",score);
        param.add("orderid", orderid);
        activity.sendRemoteProto(1151014, param.getParams());
    }

    public static void logisticsScoreCommentUni(BaseActivity activity, String userid, int score, String orderid) {
        // Uni form of the rating, with unigo=1.
        Param param = new Param(EB_LOGISTICS_SCORE);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("score",score);
        param.add("orderid", orderid);
        activity.sendRemoteProtoUni(1151014, param.getParams());
    }

    /********************************     产业链     *****************************************/
    private static final String EB_Supply_Chain_SHOP_INDEX = "supply_shopindex";//供应链首页信息
    private static final String EB_SUPPLY_CHAIN_PROD_CLASSIFY = "supply_prodclassify";//供应链商品分类
    private static final String EB_SUPPLY_CHAIN_PROD_LIST = "supply_prodlist"; //供应链商品列表
    private static final String EB_SUPPLY_CHAIN_PROD_DETAIL = "supply_prodetail"; //供应链页详情
    private static final String EB_SUPPLY_CHAIN_PERSONAL = "supply_personal"; //供应链采购清单
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ADDCART = "supply_addcart"; //供应链加入购物车
    private static final String EB_SUPPLY_CHAIN_ADD_ORDER = "supply_addorder"; //供应链加入订单
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ORDERLIST = "supply_orderlist"; //供应链订单列表
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ORDERSTATUS = "supply_orderstatus"; //供应链支付状态
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ORDERDETAIL = "supply_orderdetail"; //供应链订单详情
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ORDERPAY = "supply_orderpay"; //供应链订单支付
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ORDERCANCEL = "supply_ordercancel"; //供应链取消订单
    /**
     * SUPPLY_INDEX and SUPPLY_FANSREQ back getSupplyIndex and the two supplyFansApply overloads.
     */
    private static final String SUPPLY_INDEX = "supply_index";//产业链线下首页
    private static final String SUPPLY_FANSREQ = "supply_fansreq";

    //产业链线下首页
    public static void getSupplyIndex(BaseFragment fragment) {
        // Sends no keys beyond the name and expects SupplyIndexBean.
        Param param = new Param(SUPPLY_INDEX);
        fragment.sendRemoteProto(1151091, false,
                param.getParams(),SupplyIndexBean.class,true);
    }

    //供应链订单列表
    public static void getSupplyOrderList(BaseActivity activity, String userid,
                                          String shopid, String order_status, int page) {
        // The key set is userid, order_status as a string, and page. shopid is accepted as a
        // parameter but does not appear among the keys.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERLIST);
        param.add("userid", userid);
        param.add("order_status", order_status);
        param.add("page", page);
        activity.sendRemoteProto(1151064, false,
                param.getParams(), EbOrderListBean.class, true);
    }

    //供应链订单列表
    public static void getSupplyOrderList(BaseActivity activity, String userid,
                                          String shopid, String order_status, int order_changes,
                                          int page) {
        // Same keys plus order_changes, inserted before page.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERLIST);
        param.add("userid", userid);
        param.add("order_status", order_status);
        param.add("order_changes", order_changes);
        param.add("page", page);
        activity.sendRemoteProto(1151064, false,
                param.getParams(), EbOrderListBean.class, true);
    }

    //供应链订单支付状态
    public static void getSupplyOrderStatus(BaseActivity activity, String shopid,
                                            String userid, String orderid) {
        // Polls one supply order by shopid, userid and orderid, with no bean class.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERSTATUS);
        param.add("shopid", shopid);
        param.add("userid", userid);
        param.add("orderid", orderid);
        activity.sendRemoteProto(1151063, false,
                param.getParams());
    }

    //供应链订单详情
    public static void getSupplyOrderDetails(BaseActivity activity, String shopid,
                                             String userid, String orderid) {
        // Fetches one supply order's detail, with the reply as SupplyOrderDetailBean.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERDETAIL);
        param.add("shopid", shopid);
        param.add("userid", userid);
        param.add("orderid", orderid);
        activity.sendRemoteProto(1151072, false,
                param.getParams(), SupplyOrderDetailBean.class, true);
    }

    //供应链订单支付
    public static void submitSupplyOrderPay(BaseActivity activity, String shopid,
                                            String userid, String orderid, String pay_way,
                                            String ypayFlag) {
        // ypay_flag comes from the caller as a String here, whereas submitPeldaLinOrderPay fixes
        // it at 1. The reply is EbPayParameterBean.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERPAY);
        param.add("shopid", shopid);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("pay_way", pay_way);
        param.add("ypay_flag",ypayFlag);
        activity.sendRemoteProto(1151062, false,
                param.getParams(), EbPayParameterBean.class, true);
    }
    //供应链订单支付
    public static void submitSupplyOrderPay(BaseActivity activity, String shopid,
                                            String userid, String orderid, String pay_way,
                                            String ypayFlag,int merge_flag) {
        // Same as the other submitSupplyOrderPay plus merge_flag, appended last.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERPAY);
        param.add("shopid", shopid);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("pay_way", pay_way);
        param.add("ypay_flag",ypayFlag);
        param.add("merge_flag",merge_flag);
        activity.sendRemoteProto(1151062, false,
                param.getParams(), EbPayParameterBean.class, true);
    }

    //供应链取消订单
    public static void cancelSupplyOrder(BaseActivity activity, String shopid, String userid,
                                         String orderid, String reason) {
        // reason is sent without a blank check, unlike cancelOrder, which drops a blank
        // cancel_reason.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERCANCEL);
        param.add("shopid", shopid);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("reason", reason);
        activity.sendRemoteProto(1151065, param.getParams());
    }

    //供应链提交订单
    public static void supplySubmitAddOrder(BaseActivity activity, String shopid, String userid,
                                            JSONArray cart, String invoice_title,
                                            String consignee, String mobile, String address,
                                            String address_latitude, String address_longitude,
                                            String expect_start, String reserved, JSONObject marks) {
        // The JSONObject marks is sent under remarks, and the coordinates go out as
        // address_latitude and address_longitude. Every key is added unchecked, cart included. The
        // keys are shopid, userid, cart, invoice_title, consignee, mobile, address, the two
        // coordinates, expect_start and remarks.
        Param param = new Param(EB_SUPPLY_CHAIN_ADD_ORDER);
        param.add("shopid", shopid);
        param.add("userid", userid);
        param.add("cart", cart);
        param.add("invoice_title", invoice_title);
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("address",address);
        param.add("address_latitude",address_latitude);
        param.add("address_longitude",address_longitude);
        param.add("expect_start",expect_start);
        param.add("remarks", marks);
        activity.sendRemoteProto(1151061, false,
                param.getParams(), SupplyOrderPayBean.class, true);
    }

    public static void getFraEsupplyChainProdList(BaseFragment fragment, String userId, String shopId,
                                                  int page, String ptypeid, String typeid, int order_type,
                                                  int order) {
        // Fragment form with string category ids. order_type is keyed ordertype, and the reply is
        // EbSupplyGoodsListBean under code 1151056.
        Param param = new Param(EB_SUPPLY_CHAIN_PROD_LIST);
        param.add("userid",userId);
        param.add("shopid",shopId);
        param.add("page",page);
        param.add("ptypeid",ptypeid);
        param.add("typeid",typeid);
        param.add("ordertype",order_type);
        param.add("order",order);
        fragment.sendRemoteProto(1151056, false,
                param.getParams(), EbSupplyGoodsListBean.class, false);
    }

    public static void getActEsupplyChainProdList(BaseActivity activity, String userId, String shopId,
                                                  int page, String ptypeid, String typeid, int order_type,
                                                  int order) {
        // Activity copy of getFraEsupplyChainProdList.
        Param param = new Param(EB_SUPPLY_CHAIN_PROD_LIST);
        param.add("userid",userId);
        param.add("shopid",shopId);
        param.add("page",page);
        param.add("ptypeid",ptypeid);
        param.add("typeid",typeid);
        param.add("ordertype",order_type);
        param.add("order",order);
        activity.sendRemoteProto(1151056, false,
                param.getParams(), EbSupplyGoodsListBean.class, false);
    }

    public static void getEsupplyChainProdList(BaseFragment fragment, String userId, String shopId,
                                               int page, int ptypeid, int typeid, int order_type,
                                               int order) {
        // Same code and operation name as the other product-list forms, but the category ids are
        // ints, cyorder is fixed at 1, and the reply is read as SupplyPersonalBean instead.
        Param param = new Param(EB_SUPPLY_CHAIN_PROD_LIST);
        param.add("userid",userId);
        param.add("shopid",shopId);
        param.add("page",page);
        param.add("ptypeid",ptypeid);
        param.add("typeid",typeid);
        param.add("ordertype",order_type);
        param.add("order",order);
        param.add("cyorder",1);
        fragment.sendRemoteProto(1151056, false,
                param.getParams(), SupplyPersonalBean.class, false);
    }

    //加入购物车
    public static void addSupplyCart(BaseFragment fragment, String shopid, String userid,
                                     String goodsid, String attrid, int goodsnumber){
        // Supply cart add from a fragment. All five fields are sent unchecked through the
        // two-argument send.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ADDCART);
        param.add("shopid",shopid);
        param.add("userid",userid);
        param.add("goodsid",goodsid);
        param.add("attrid",attrid);
        param.add("goodsnumber",goodsnumber);
        fragment.sendRemoteProto(1151058
                ,param.getParams());
    }

    //加入购物车
    public static void addActSupplyCart(BaseActivity activity, String shopid, String userid,
                                     String goodsid, String attrid, int goodsnumber){
        // Activity copy of addSupplyCart.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ADDCART);
        param.add("shopid",shopid);
        param.add("userid",userid);
        param.add("goodsid",goodsid);
        param.add("attrid",attrid);
        param.add("goodsnumber",goodsnumber);
        activity.sendRemoteProto(1151058
                ,param.getParams());
    }

    //产业链个人中心采购清单
    public static void getSupplyPersonal(BaseFragment fragment, String shopId ){
        // The shopId argument is sent under the key userid, and no other key is added.
        Param param = new Param(EB_SUPPLY_CHAIN_PERSONAL);
        param.add("userid",shopId);
        fragment.sendRemoteProto(1151059, false,
                param.getParams(), SupplyPersonalBean.class,false);
    }

    //产业链商品分类
    public static void getEsupplyChainProdClassifyInfo(BaseFragment fragment, String shopid,
                                                       int id, int children_flag,
                                                       String userid) {
        // The int id goes under parent_fetch and children_flag goes under ptype_id, so the
        // argument names do not match the keys. The reply is ProdTypePartBean.
        Param param = new Param(EB_SUPPLY_CHAIN_PROD_CLASSIFY);
        param.add("shopid", shopid);
        param.add("parent_fetch", id);
        param.add("ptype_id", children_flag);
        param.add("userid", userid);
        fragment.sendRemoteProto(1151049, false,
                param.getParams(), ProdTypePartBean.class,false);
    }

    //获取供应链首页信息
    public static void getESupplyChainShopIndexInfo(BaseFragment fragment, String shopid, String userid) {
        // Reads the supply shop home into EbussinessIndexBean, the same type as the e-commerce
        // home pages, under code 1151048.
        final Param param = new Param(EB_Supply_Chain_SHOP_INDEX);
        param.add("shopid", shopid);
        param.add("userid", userid);
        fragment.sendRemoteProto(1151048, false,
                param.getParams(), EbussinessIndexBean.class,false);
    }

    //供应链粉丝申请
    public static void supplyFansApply(BaseFragment fragment, String userId) {
        // Sends only userid, through the two-argument fragment send.
        Param param = new Param(SUPPLY_FANSREQ);
        param.add("userid",userId);
        fragment.sendRemoteProto(1151092, param.getParams());
    }

    /**
     * Activity copy of the fragment supplyFansApply.
     */
    public static void supplyFansApply(BaseActivity activity, String userId) {
        Param param = new Param(SUPPLY_FANSREQ);
        param.add("userid",userId);
        activity.sendRemoteProto(1151092, param.getParams());
    }


}
