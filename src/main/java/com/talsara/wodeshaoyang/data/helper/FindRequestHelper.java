/*
 * Builds and sends the app's catalogue, shop, cart, order and review requests. Each static method
 * fills a Param with an operation name and its fields, then passes param.getParams() to one of two
 * places: the calling BaseActivity's or BaseFragment's send method, or HttpHelper.send along with
 * a caller-supplied Handler. The integer sent with each request is a request code, and several
 * operations share one code; where a bean class is passed, it goes along with the request. Most
 * methods named Uni add unigo=1 and switch to a Uni send method or a separate endpoint. No state
 * is kept between calls, so the methods need no call order.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.find.FindBusinessShop;
import com.talsara.wodeshaoyang.data.find.FindGZMerchantBean;
import com.talsara.wodeshaoyang.data.find.FindLoveshopIndexBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;
import com.talsara.wodeshaoyang.data.find.GroupBuyingBean;
import com.talsara.wodeshaoyang.data.find.IntegralProductBean;
import com.talsara.wodeshaoyang.data.find.LimittimeProductBean;
import com.talsara.wodeshaoyang.data.find.MearchShopType;
import com.talsara.wodeshaoyang.data.find.MerchantInTypeDataBean;
import com.talsara.wodeshaoyang.data.find.MerchantMainBean;
import com.talsara.wodeshaoyang.data.find.MyOutCountBean;
import com.talsara.wodeshaoyang.data.find.ProdCommentNewListBean;
import com.talsara.wodeshaoyang.data.find.ProdIndexBean;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.find.ProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.home.AppFindProductCategotyEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.UploadPaths;
import app.util2.FormatUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * Holds only static request builders. Its only fields are the operation-name constants below, so
 * calls from different screens share nothing but those names.
 */
public class FindRequestHelper {

    /**
     * These operation names are used by more than one method, so the Activity, Fragment and Uni
     * forms send the same name; the remaining operation names are written inline.
     */
    private static final String FIND_PROD_DATA = "proddata";
    private static final String FIND_NEW_PROD_INDEX = "newprodindex";
    private static final String FIND_SHOP_DATA = "shopdata";
    private static final String FIND_PROD_TYPE_ALL = "prodtypeall";
    private static final String FIND_PROD_TYPE_PART = "prodtypepart";


    /**
     * Fragment product list. shopid is sent only when shopId is non-empty, and panic_buy is fixed
     * at 0. Coordinates are sent only when order_type is 0: order_type 0 adds latitude and
     * longitude, while order_type 2 drops both even when values are given.
     */
    public static void getProdList(BaseFragment baseFragment, int recommend, int page,
                                   String shopId, int order_type, String stype, String ptype
            , String latitude, String longitude) {
        Param param = new Param("prodlist");
        param.add("recommend", recommend);
        if (!TextUtils.isEmpty(shopId)) {
            param.add("shopid", shopId);
        }
        param.add("page", page);
        param.add("panic_buy", 0);
        param.add("order_type", order_type);
        param.add("stype", stype);
        param.add("ptype", ptype);
        if (order_type == 0) {
            param.add("latitude", latitude);
            param.add("longitude", longitude);
        }
        // Code 4128 is also used by getLimittimeProductNew, which pairs it with a different bean
        // class.
        baseFragment.sendRemoteProto(4128, false, param.getParams(),
                FindProdListBean.class, true);
    }

    /**
     * Same as the overload above, plus a category filter. ctypeid is added whenever ctypeId is
     * non-null, so an empty string is still sent. shopid is treated differently: it is skipped
     * when null or empty.
     */
    public static void getProdList(BaseFragment baseFragment, int recommend, int page,
                                   String shopId, int order_type, String stype, String ptype
            , String ctypeId, String latitude, String longitude) {
        Param param = new Param("prodlist");
        param.add("recommend", recommend);
        if (!TextUtils.isEmpty(shopId)) {
            param.add("shopid", shopId);
        }
        param.add("page", page);
        param.add("panic_buy", 0);
        param.add("order_type", order_type);
        param.add("stype", stype);
        param.add("ptype", ptype);
        if (ctypeId != null) {
            param.add("ctypeid", ctypeId);
        }
        if (order_type == 0) {
            param.add("latitude", latitude);
            param.add("longitude", longitude);
        }
        baseFragment.sendRemoteProto(4128, false, param.getParams(),
                FindProdListBean.class, true);
    }

    /**
     * Activity form of the first overload, with the same fields and the same conditions for shopid
     * and the coordinates.
     */
    public static void getProdList(BaseActivity baseActivity, int recommend, int page,
                                   String shopId, int order_type, String stype, String ptype
            , String latitude, String longitude) {
        Param param = new Param("prodlist");
        param.add("recommend", recommend);
        if (!TextUtils.isEmpty(shopId)) {
            param.add("shopid", shopId);
        }
        param.add("page", page);
        param.add("panic_buy", 0);
        param.add("order_type", order_type);
        param.add("stype", stype);
        param.add("ptype", ptype);
        if (order_type == 0) {
            param.add("latitude", latitude);
            param.add("longitude", longitude);
        }
        baseActivity.sendRemoteProto(4128, false, param.getParams(),
                FindProdListBean.class, true);
    }

    /**
     * Variant without a shop. recommend is always 0 and no shopid key is sent, so only stype,
     * ptype and the ordering filter the list.
     */
    public static void getProdList(BaseActivity baseActivity, int page,
                                   int order_type, String stype, String ptype
            , String latitude, String longitude) {
        Param param = new Param("prodlist");
        param.add("recommend", 0);
        param.add("page", page);
        param.add("panic_buy", 0);
        param.add("order_type", order_type);
        param.add("stype", stype);
        param.add("ptype", ptype);
        if (order_type == 0) {
            param.add("latitude", latitude);
            param.add("longitude", longitude);
        }
        baseActivity.sendRemoteProto(4128, false, param.getParams(),
                FindProdListBean.class, true);
    }

    //获取商品详情
    public static void getProdDetail(BaseActivity baseActivity, String id, int panicBuy, String nowTime, int jifenBuy) {
        // from_time carries nowTime only for a panic-buy detail (panicBuy == 1); any other value
        // ignores nowTime. jfbuy is always sent. The request goes out without cache and without a
        // bean class.
        Param param = new Param("proddetail");
        param.add("id", id);
        param.add("panic_buy", panicBuy);
        param.add("jfbuy", jifenBuy);
        if (panicBuy == 1) {
            param.add("from_time", nowTime);
        }
        baseActivity.sendRemoteProtoByNoCache(4129, param.getParams());
    }

    /**
     * Same fields as getProdDetail with unigo=1 added first. It is sent through the no-cache Uni
     * method under the same code 4129.
     */
    public static void getProdDetailUni(BaseActivity baseActivity, String id, int panicBuy, String nowTime, int jifenBuy) {
        Param param = new Param("proddetail");
        param.add("unigo", 1);
        param.add("id", id);
        param.add("panic_buy", panicBuy);
        param.add("jfbuy", jifenBuy);
        if (panicBuy == 1) {
            param.add("from_time", nowTime);
        }
        baseActivity.sendRemoteProtoByNoCacheUni(4129, param.getParams());
    }

    /**
     * 分类[其他业务等] - 获取指定商品
     */
    public static void getProdList(BaseActivity baseActivity, String shopType,
                                   String shopId, int page, int orderType, String stype) {
        // This prodlist builder differs from the others in three ways: shopid is sent
        // unconditionally, there are no ptype or coordinate fields, and the request code is 4114
        // instead of 4128.
        Param param = new Param("prodlist");
        param.add("recommend", 0);
        param.add("shopid", shopId);
        param.add("page", page);
        param.add("panic_buy", 0);
        param.add("order_type", orderType);
        param.add("stype", stype);
        baseActivity.sendRemoteProto(4114, false, param.getParams(),
                FindProdListBean.class, true);
    }

    /**
     * 添加购物车
     */
    public static void addShopCar(BaseActivity baseActivity, String userId, String shopId, String prodId,
                                  String productTypeId, String prodPrice, String prodCount, JSONObject attrsJsonArray) {
        // productTypeId is sent under the key goodsname and shopId under companyid. Price and
        // count go out as the strings given, and the attribute object is attached as goodsattr
        // without checks.
        Param param = new Param("AddShopCar");
        param.add("userid", userId);
        param.add("companyid", shopId);
        param.add("goodsid", prodId);
        param.add("goodsname", productTypeId);
        param.add("goodsprice", prodPrice);
        param.add("goodsnumber", prodCount);
        param.add("goodsattr", attrsJsonArray);
        baseActivity.sendRemoteProto(4130, false, param.getParams());
    }

    /**
     * Fragment form with the same fields. It uses the two-argument sendRemoteProto, so no bean
     * class or flags are supplied, unlike the Activity overload.
     */
    public static void addShopCar(BaseFragment baseFragment, String userId, String shopId, String prodId,
                                  String productTypeId, String prodPrice, String prodCount, JSONObject attrsJsonArray) {
        Param param = new Param("AddShopCar");
        param.add("userid", userId);
        param.add("companyid", shopId);
        param.add("goodsid", prodId);
        param.add("goodsname", productTypeId);
        param.add("goodsprice", prodPrice);
        param.add("goodsnumber", prodCount);
        param.add("goodsattr", attrsJsonArray);
        baseFragment.sendRemoteProto(4130, param.getParams());
    }

    /**
     * unigo=1 is added before the same cart fields, and the request goes out through
     * sendRemoteProtoUNI under code 4130.
     */
    public static void addShopCarUni(BaseFragment baseFragment, String userId, String shopId, String prodId,
                                     String productTypeId, String prodPrice, String prodCount, JSONObject attrsJsonArray) {
        Param param = new Param("AddShopCar");
        param.add("unigo",1);
        param.add("userid", userId);
        param.add("companyid", shopId);
        param.add("goodsid", prodId);
        param.add("goodsname", productTypeId);
        param.add("goodsprice", prodPrice);
        param.add("goodsnumber", prodCount);
        param.add("goodsattr", attrsJsonArray);
        baseFragment.sendRemoteProtoUNI(4130, param.getParams());
    }

    /**
     * 添加订单
     */
    public static void addOrder(BaseFragment baseActivity, String userId, String consignee,
                                String mobile, String province_id, String city_id, String area_id
            , String address, String zipcode, String pay_way, int panic_buy, String goodsid, int count,
                                JSONObject attrs, String couponId, String remarks, int balance, String invoice_title,
                                int atype, String aid, String attrsId) {
        // Writes a home-delivery marker to the error log; the self-pickup overload below logs its
        // own marker.
        Logger.logError("~~~~~~~~~~~addOrder~~~~~~~~~~~~送货上门");
        Param param = new Param("AddOrder");
        param.add("userid", userId);
        // Free-text fields (consignee here, then address, remarks and invoice_title) pass through
        // FormatUtils.passThrough only when non-empty. Null or empty values are added unchanged.
        if (!TextTimeUtils.isEmptyOrNull(consignee)) {
            consignee = FormatUtils.passThrough(consignee);
        }
        // atype and aid are sent together, and only when atype is non-zero. With atype 0 neither
        // key appears, whatever aid holds.
        if (atype != 0) {
            param.add("atype", atype);
            param.add("aid", aid);
        }
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("province", province_id);
        param.add("city", city_id);
        param.add("district", area_id);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            address = FormatUtils.passThrough(address);
        }
        param.add("address", address);
        param.add("zipcode", zipcode);
        param.add("pay_way", pay_way);
        param.add("panic_buy", panic_buy);
        param.add("goodsid", goodsid);
        param.add("counts", count);
        param.add("attrs", attrs);
        // Precondition: pay_way must not be null, since equals is called on it. A jifen payment
        // leaves out coupon_id entirely; any other pay_way sends couponId as given.
        if (!pay_way.equals("jifen")) {
            param.add("coupon_id", couponId);
        }
        if (!TextTimeUtils.isEmptyOrNull(remarks)) {
            remarks = FormatUtils.passThrough(remarks);
        }
        param.add("remarks", remarks);
        param.add("balance", balance);
        if (!TextTimeUtils.isEmptyOrNull(invoice_title)) {
            invoice_title = FormatUtils.passThrough(invoice_title);
        }
        param.add("invoice_title", invoice_title);
        // ypay_flag is fixed at 1 in all three addOrder builders, but shopCarOrder does not send
        // it.
        param.add("ypay_flag", 1);
        baseActivity.sendRemoteProto(4131, false, param.getParams(),
                OrderBean.class, true);
    }

    public static void addOrder(BaseFragment baseActivity, String userId, String consignee,
                                String mobile, String goodsid, int counts, String pay_way, String coupon_id,
                                String planned_date, String planned_time, String remarks,
                                String panic_buy, int balance, JSONObject attrs, String invoice_title, int atype, String aid, String attrsId) {
        // Self-pickup path. It sends no province, city, district, address or zipcode. Instead,
        // shipping_way is fixed at 1 and planned_date and planned_time are optional.
        Logger.logError("~~~~~~~~~~~addOrder~~~~~~~~~~~~上门自提");
        Param param = new Param("AddOrder");
        param.add("userid", userId);
        if (!TextTimeUtils.isEmptyOrNull(consignee)) {
            consignee = FormatUtils.passThrough(consignee);
        }
        // attrsid is sent only when attrsId is non-empty.
        if (!TextTimeUtils.isEmptyOrNull(attrsId)) {
            param.add("attrsid", attrsId);
        }
        if (atype != 0) {
            param.add("atype", atype);
            param.add("aid", aid);
        }
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("goodsid", goodsid);
        param.add("counts", counts);
        param.add("pay_way", pay_way);
        if (!pay_way.equals("jifen")) {
            param.add("coupon_id", coupon_id);
        }
        param.add("shipping_way", 1);
        // planned_date and planned_time are each checked on their own, so a date can be sent
        // without a time.
        if (!TextUtils.isEmpty(planned_date)) {
            param.add("planned_date", planned_date);
        }
        if (!TextUtils.isEmpty(planned_time)) {
            param.add("planned_time", planned_time);
        }
        if (!TextTimeUtils.isEmptyOrNull(remarks)) {
            remarks = FormatUtils.passThrough(remarks);
        }
        if (!TextTimeUtils.isEmptyOrNull(invoice_title)) {
            invoice_title = FormatUtils.passThrough(invoice_title);
        }
        param.add("invoice_title", invoice_title);
        param.add("remarks", remarks);
        // In this overload panic_buy is a String, while the delivery overload takes an int; either
        // way it is added as given.
        param.add("panic_buy", panic_buy);
        param.add("balance", balance);
        param.add("attrs", attrs);
        param.add("ypay_flag", 1);
        baseActivity.sendRemoteProto(4131, false, param.getParams(), OrderBean.class, true);
    }

    /**
     * Refers to a saved address by address_id instead of sending consignee and address fields. The
     * atype, coupon, free-text and ypay_flag rules match the delivery overload. No unigo field is
     * added; only the send method is the Uni one.
     */
    public static void addOrderUni(BaseFragment baseActivity, String userId,
                                   String addressId, String pay_way, int panic_buy, String goodsid, int count,
                                   JSONObject attrs, String couponId, String remarks, int balance, String invoice_title,
                                   int atype, String aid,String attrsId) {
        Param param = new Param("AddOrder");
        param.add("userid", userId);
        if (!TextTimeUtils.isEmptyOrNull(attrsId)) {
            param.add("attrsid", attrsId);
        }
        if (atype != 0) {
            param.add("atype", atype);
            param.add("aid", aid);
        }
        param.add("address_id", addressId);
        param.add("pay_way", pay_way);
        param.add("panic_buy", panic_buy);
        param.add("goodsid", goodsid);
        param.add("counts", count);
        // attrs may be null here: a null attrs leaves the key out, whereas both addOrder overloads
        // add attrs unconditionally.
        if (attrs != null) {
            param.add("attrs", attrs);
        }
        if (!pay_way.equals("jifen")) {
            param.add("coupon_id", couponId);
        }
        if (!TextTimeUtils.isEmptyOrNull(remarks)) {
            remarks = FormatUtils.passThrough(remarks);
        }
        param.add("remarks", remarks);
        param.add("balance", balance);
        if (!TextTimeUtils.isEmptyOrNull(invoice_title)) {
            invoice_title = FormatUtils.passThrough(invoice_title);
        }
        param.add("invoice_title", invoice_title);
        param.add("ypay_flag", 1);
        baseActivity.sendRemoteProtoUNI(4131, false, param.getParams(), OrderBean.class, true);
    }

    /**
     * 生成订单二维码
     */
    public static void createOrderQRCode(BaseActivity baseActivity, String userId,
                                         String orderId) {
        // Sends only the user and order ids, without cache, under code 4136, which getProdTypePart
        // also uses.
        Param param = new Param("createorderqrcode");
        param.add("userid", userId);
        param.add("orderid", orderId);
        baseActivity.sendRemoteProtoByNoCache(4136, param.getParams());
    }

    public static void createOrderQRCodeUni(BaseActivity baseActivity, String userId,
                                            String orderId) {
        // Sends the same two ids through the no-cache Uni method. No unigo field is added here.
        Param param = new Param("createorderqrcode");
        param.add("userid", userId);
        param.add("orderid", orderId);
        baseActivity.sendRemoteProtoByNoCacheUni(4136, param.getParams());
    }

    /**
     * 购物车生成订单
     */
    public static void shopCarOrder(BaseFragment baseActivity, String userId, JSONArray carId,
                                    String consignee, String mobile, String province_id, String city_id, String area_id,
                                    String address, String zipcode, String pay_way, String coupon_id, String remarks,
                                    int balance, String invoice_title, int shipping_way, String planned_date, String planned_time) {
        // Turns cart entries into one order, with carId as a JSON array of cart ids. Unlike
        // addOrder, coupon_id, shipping_way, planned_date and planned_time are always sent, even
        // for a jifen payment or empty dates.
        Param param = new Param("ShopCarOrder");
        param.add("userid", userId);
        param.add("carid", carId);
        if (!TextTimeUtils.isEmptyOrNull(consignee)) {
            consignee = FormatUtils.passThrough(consignee);
        }
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("province", province_id);
        param.add("city", city_id);
        param.add("district", area_id);
        if (!TextTimeUtils.isEmptyOrNull(address)) {
            address = FormatUtils.passThrough(address);
        }
        param.add("address", address);
        param.add("zipcode", zipcode);
        param.add("pay_way", pay_way);
        param.add("coupon_id", coupon_id);
        if (!TextTimeUtils.isEmptyOrNull(remarks)) {
            remarks = FormatUtils.passThrough(remarks);
        }
        param.add("remarks", remarks);
        param.add("balance", balance);
        if (!TextTimeUtils.isEmptyOrNull(invoice_title)) {
            invoice_title = FormatUtils.passThrough(invoice_title);
        }
        param.add("invoice_title", invoice_title);
        param.add("shipping_way", shipping_way);
        param.add("planned_date", planned_date);
        param.add("planned_time", planned_time);
        baseActivity.sendRemoteProto(4134, false, param.getParams(),
                OrderBean.class, true);
    }

    /**
     * 更新订单状态
     */
    public static void upgradeOrders(Context context, String orderId, String userId, int orderStatus, Handler handler) {
        // Goes straight through HttpHelper.send in SOAP mode, passing the caller's Handler and
        // code 4133 with no bean class. Only a Context is needed, not a screen.
        Param param = new Param("Upgradeorders");
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", orderStatus);
        HttpHelper.send(null, context,
                "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false,
                4133, handler);
    }

    public static void upgradeOrdersUni(Context context, String orderId, String userId, int orderStatus, Handler handler) {
        // Adds unigo=1 and passes a separate service endpoint to HttpHelper.send; the fields and
        // code 4133 are unchanged.
        Param param = new Param("Upgradeorders");
        param.add("unigo", 1);
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", orderStatus);
        HttpHelper.send(null, context,
                "https://shop.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false,
                4133, handler);
    }

    /**
     * Same status update with an extra stoken field. Code 4133 is shared by every upgradeOrders
     * builder.
     */
    public static void upgradeOrdersbbg(Context context, String orderId, String userId, int orderStatus, String stoken, Handler handler) {
        Param param = new Param("Upgradeorders");
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", orderStatus);
        param.add("stoken", stoken);
        HttpHelper.send(null, context,
                "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false,
                4133, handler);
    }

    /**
     * stoken form of the status update with unigo=1 added and the separate endpoint passed.
     */
    public static void upgradeOrdersbbgUni(Context context, String orderId, String userId, int orderStatus, String stoken, Handler handler) {
        Param param = new Param("Upgradeorders");
        param.add("unigo", 1);
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", orderStatus);
        param.add("stoken", stoken);
        HttpHelper.send(null, context,
                "https://shop.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false,
                4133, handler);
    }

    /**
     * 发表点评
     */
    public static void prodSubmitComment(BaseActivity baseActivity, String userid, String orderId,
                                         String orderlineid, int quality_score, int service_score,
                                         int logistics_score, int performance_score, String content, List<ForumPublishContentImgsItem> entityList) {
        // The four scores are sent as given, with no range check. content passes through
        // passThrough when non-empty.
        Param param = new Param("prodsubmitcomment");
        param.add("userid", userid);
        param.add("orderid", orderId);
        param.add("orderlineid", orderlineid);
        param.add("quality_score", quality_score);
        param.add("service_score", service_score);
        param.add("logistics_score", logistics_score);
        param.add("performance_score", performance_score);
        if (!TextTimeUtils.isEmptyOrNull(content)) {
            content = FormatUtils.passThrough(content);
        }
        param.add("content", content);
        // Images are attached only when the list is non-null and non-empty. Items whose local
        // picture path is null or empty are skipped. Each remaining item becomes an object: url
        // and thumb_url get the share path prefixed, plus the width and height.
        if (entityList != null && !entityList.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            // The index advances only after a successful put, so skipped or failing items leave no
            // gaps. For example, with three items where the second has no local picture, the array
            // holds entries at 0 and 1.
            int jsonArrayIndex = 0;
            for (ForumPublishContentImgsItem item : entityList) {
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    continue;
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("url", UploadPaths.getSharePath() + item.getPic());
                    object.put("thumb_url", UploadPaths.getSharePath() + item.getThbpic());
                    object.put("w", item.getPw());
                    object.put("h", item.getPh());
                    jsonArray.put(jsonArrayIndex, object);
                    jsonArrayIndex++;
                } catch (JSONException e) {
                    // A failing item is logged and dropped, and the loop continues with the next
                    // item instead of aborting the comment.
                    Logger.logError(e.toString());
                }
            }
            // If every item was skipped, the images key is left out instead of sending an empty
            // array.
            if (jsonArray.length() > 0) {
                param.add("images", jsonArray);
            }
        }
        baseActivity.sendRemoteProtoByNoCache(4137, param.getParams());
    }

    /**
     * Requests one product's reviews a page at a time, filtered by score_type, using the
     * three-argument sendRemoteProto with a bean class.
     */
    public static void getProdCommentNewsList(BaseActivity baseActivity, String prodid, int page, int score_type) {
        Param param = new Param("prodcmts");
        param.add("prodid", prodid);
        param.add("page", page);
        param.add("score_type", score_type);
        baseActivity.sendRemoteProto(4391, param.getParams(), ProdCommentNewListBean.class);
    }

    /**
     * Adds unigo=1 first, then the same fields, and sends through sendRemoteProtoUNI under code
     * 4391.
     */
    public static void getProdCommentNewsListUni(BaseFragment baseActivity, String prodid, int page, int score_type) {
        Param param = new Param("prodcmts");
        param.add("unigo",1);
        param.add("prodid", prodid);
        param.add("page", page);
        param.add("score_type", score_type);
        baseActivity.sendRemoteProtoUNI(4391, param.getParams(), ProdCommentNewListBean.class);
    }

    /**
     * 更新订单状态，附带 aid 与 id
     */
    public static void upgradeOrders(Context context, String orderId, String userId, int orderStatus, int paramApply_id, String apply_info_id, Handler handler) {
        // Status update that also sends paramApply_id under aid and apply_info_id under id, still
        // under code 4133.
        Param param = new Param("Upgradeorders");
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("aid", paramApply_id);
        param.add("id", apply_info_id);
        param.add("orderstatus", orderStatus);
        HttpHelper.send(null, context,
                "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false,
                4133, handler);
    }

    public static void upgradeOrdersUni(Context context, String orderId, String userId, int orderStatus, int paramApply_id, String apply_info_id, Handler handler) {
        // Same update with unigo=1 added and the separate endpoint passed to HttpHelper.send.
        Param param = new Param("Upgradeorders");
        param.add("unigo", 1);
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("aid", paramApply_id);
        param.add("id", apply_info_id);
        param.add("orderstatus", orderStatus);
        HttpHelper.send(null, context,
                "https://shop.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false,
                4133, handler);
    }

    public static void findList(BaseFragment fragment, int page) {
        // Fetched without cache under code 4144, which getProdData and myOutCountThread also use.
        Param param = new Param("findlist");
        param.add("page", page);
        fragment.sendRemoteProtoByNoCache(4144, param.getParams());
    }

    /**
     * 分类[其他业务等] - 获取指定商品
     */
    public static void getProdData(BaseActivity activity, int page, int orderType, int pId,
                                   int stId, double lat, double lon, int ptypeFetch, int typeFetch) {
        // Coordinates go out as doubles and are sent whatever orderType is, unlike the prodlist
        // builders, which send them only for order_type 0. ptype and stype are numeric ids here.
        Param param = new Param(FIND_PROD_DATA);
        param.add("page", page);
        param.add("order_type", orderType);//排序
        param.add("ptype", pId);//父类id
        param.add("stype", stId);//子类id
        param.add("latitude", lat);
        param.add("longitude", lon);
        param.add("ptype_fetch", ptypeFetch);
        param.add("type_fetch", typeFetch);
        activity.sendRemoteProto(4144, false, param.getParams(),
                ProductInTypeDataBean.class, true);
    }

    public static void getNewProdIndex(BaseActivity baseActivity, int page, int order_type) {
        // page and order_type are turned into strings before adding (page 2 becomes "2"). Code
        // 69633 and IntegralProductBean are shared with getJifenProdList.
        Param param = new Param(FIND_NEW_PROD_INDEX);
        param.add("page", page + "");
        param.add("order_type", order_type + "");
        baseActivity.sendRemoteProto(69633, false, param.getParams(),
                IntegralProductBean.class, true);
    }

    public static void getGroupBuyingThread(BaseActivity baseActivity, int page) {
        // Sends only the page, as a string, under its own code 69634.
        Param param = new Param("groupprodindex");
        param.add("page", page + "");
        baseActivity.sendRemoteProto(69634, false, param.getParams(),
                GroupBuyingBean.class, true);
    }

    public static void getJifenProdList(BaseActivity baseActivity, int page, int order_type) {
        // Same shape as getNewProdIndex but with the operation jifenprodindex; both use code
        // 69633.
        Param param = new Param("jifenprodindex");
        param.add("page", page + "");
        param.add("order_type", order_type + "");
        baseActivity.sendRemoteProto(69633, false, param.getParams(),
                IntegralProductBean.class, true);
    }

    /**
     * 获取限时购首页
     */
    public static void getLimittimeProductNew(BaseActivity baseActivity, int page, int tag_id, int tag_fetch) {
        // Limited-time index filtered by tag, one page at a time, with all three values sent as
        // strings. It uses the prodlist code 4128, but the bean class is LimittimeProductBean.
        Param param = new Param("timeprodindex");
        param.add("page", page + "");
        param.add("tag_id", tag_id + "");
        param.add("tag_fetch", tag_fetch + "");
        baseActivity.sendRemoteProto(4128, false, param.getParams(),
                LimittimeProductBean.class, true);

    }

    /**
     * 获取限时购
     */
    public static void getLimittimeProduct(BaseActivity baseActivity, int page) {
        // Built on prodlist with time_buy as the string "1". page stays numeric, and none of the
        // other prodlist filters are added.
        Param param = new Param("prodlist");
        param.add("time_buy", "1");
        param.add("page", page);
        baseActivity.sendRemoteProto(4128, false, param.getParams(),
                FindProdListBean.class, true);

    }

    /**
     * 获取指定分类下内部系列列表接口 //4136
     */
    public static void getProdTypePart(BaseActivity baseActivity, int parent_fetch,
                                       int ptype_id, int pt_id) {
        // The three ints are sent as given, under code 4136, which createOrderQRCode also uses.
        Param param = new Param(FIND_PROD_TYPE_PART);
        param.add("parent_fetch", parent_fetch);
        param.add("ptype_id", ptype_id);
        param.add("pt_id", pt_id);
        baseActivity.sendRemoteProto(4136, false, param.getParams(),
                ProdTypePartBean.class, true);
    }

    public static void getProdTypePartUni(BaseFragment fragment, int parent_fetch,
                                          int ptype_id, int pt_id) {
        // Adds unigo=1 plus the same fields and sends through sendRemoteProtoUNI.
        Param param = new Param(FIND_PROD_TYPE_PART);
        param.add("unigo",1);
        param.add("parent_fetch", parent_fetch);
        param.add("ptype_id", ptype_id);
        param.add("pt_id", pt_id);
        fragment.sendRemoteProtoUNI(4136, false, param.getParams(),
                ProdTypePartBean.class, true);
    }

    public static void getShopData(BaseActivity activity, int lbsid, double lat, double lon,
                                   int orderType, int type, int recommend, int page, int typeFetch, int lbsFetch) {
        // lbsid and the coordinates are sent on every call, whatever orderType is. Code 4137 is
        // also used by prodSubmitComment.
        Param param = new Param(FIND_SHOP_DATA);
        param.add("lbsid", lbsid);
        param.add("latitude", lat);
        param.add("longitude", lon);
        param.add("ordertype", orderType);
        param.add("type", type);
        param.add("recommend", recommend);
        param.add("page", page);
        param.add("type_fetch", typeFetch);
        param.add("lbs_fetch", lbsFetch);
        activity.sendRemoteProto(4137, false, param.getParams(),
                MerchantInTypeDataBean.class, true);
    }

    /**
     * 获取商家全的系列主页
     */
    public static void getShopDetail(BaseActivity activity, String shopId) {
        // Activity shop detail: sets ctype_fetch to 1 but sends no current user, unlike the
        // Fragment overload further down.
        Param param = new Param("shopdetail");
        param.add("shopid", shopId);
        param.add("ctype_fetch", 1);
        activity.sendRemoteProto(4113, false, param.getParams(),
                FindBusinessShop.class, true);
    }

    //    获取商家主页
    public static void getShopIndexThread(BaseFragment fragment, int page, int type_fetch) {
        // Merchant home page, one page at a time; type_fetch is passed through as given.
        Param param = new Param("shopindex");
        param.add("page", page);
        param.add("type_fetch", type_fetch);
        fragment.sendRemoteProto(4148, false, param.getParams(),
                MerchantMainBean.class, true);
    }

    public static void getProdIndexThread(BaseFragment fragment, int page, int type_fetch) {
        // Sent under code 4145, which the getProdTypeAll builders share.
        Param param = new Param("prodindex");
        param.add("page", page);
        param.add("type_fetch", type_fetch);
        fragment.sendRemoteProto(4145, false, param.getParams(),
                ProdIndexBean.class, true);
    }

    /**
     * 获取商家列表
     */
    public static void getShopList(BaseFragment baseFragment, int page, String type, int recommend,
                                   int ordertype, String lat, String lon, String lbsid) {
        // Builds the map directly instead of through Param, putting the operation name under the
        // key operate. Coordinates are added only when ordertype is 0. type and lbsid are always
        // put, even when null, which a HashMap accepts.
        Map<String, Object> map = new HashMap<>();
        map.put("operate", "shoplist");
        map.put("page", page);
        map.put("type", type);
        map.put("recommend", recommend);
        map.put("ordertype", ordertype);
        map.put("lbsid", lbsid);
        if (ordertype == 0) {
            map.put("latitude", lat);
            map.put("longitude", lon);
        }
        baseFragment.sendRemoteProto(4112, false, map,
                FindMerchantBean.class, true);
    }

    public static void getshopProdType(BaseFragment baseFragment, String shopId) {
        // Keyed only by shopid, under code 4146 with MearchShopType.
        Param param = new Param("shopprodtype");
        param.add("shopid", shopId);
        baseFragment.sendRemoteProto(4146, false, param.getParams(),
                MearchShopType.class, true);
    }

    public static void getProdTypeAll(BaseFragment baseFragment) {
        // Sends no fields beyond the operation name.
        Param param = new Param(FIND_PROD_TYPE_ALL);
        baseFragment.sendRemoteProto(4145, false, param.getParams(),
                AppFindProductCategotyEntity.class, true);

    }

    public static void getProdTypeAllUni(BaseFragment baseFragment) {
        // Adds unigo=1 but sends through the same sendRemoteProto as getProdTypeAll, not a Uni
        // send method.
        Param param = new Param(FIND_PROD_TYPE_ALL);
        param.add("unigo", 1);
        baseFragment.sendRemoteProto(4145, false, param.getParams(),
                AppFindProductCategotyEntity.class, true);
    }

    public static void getProdTypeAll(BaseActivity baseActivity) {
        // Activity form of getProdTypeAll, with the same empty field set and code 4145.
        Param param = new Param(FIND_PROD_TYPE_ALL);
        baseActivity.sendRemoteProto(4145, false, param.getParams(),
                AppFindProductCategotyEntity.class, true);

    }

    public static void getGZMerchants(BaseActivity baseActivity, int currentPage, String userId) {
        // lovedshoplist for the given user, one page at a time, under code 4368.
        Param param = new Param("lovedshoplist");
        param.add("page", currentPage);
        param.add("userid", userId);
        baseActivity.sendRemoteProto(4368, false, param.getParams(),
                FindGZMerchantBean.class, true);

    }

    public static void getGZMerchants(BaseFragment baseFragment, int currentPage, String userId) {
        // Fragment form with the same page and userid fields.
        Param param = new Param("lovedshoplist");
        param.add("page", currentPage);
        param.add("userid", userId);
        baseFragment.sendRemoteProto(4368, false, param.getParams(),
                FindGZMerchantBean.class, true);
    }

    public static void getJifenProdList(BaseFragment baseFragment, int page, int order_type) {
        // Writes a fixed marker to the error log on every call, then builds the same
        // jifenprodindex request as the Activity overload.
        Logger.logError("=====@2=====");
        Param param = new Param("jifenprodindex");
        param.add("page", page + "");
        param.add("order_type", order_type + "");
        baseFragment.sendRemoteProto(69633, false, param.getParams(),
                IntegralProductBean.class, true);
    }

    public static void getLovedShopDetail(BaseActivity baseActivity, String shopId, String userId) {
        // Passes false as the final flag, where the list builders in this class pass true.
        Param param = new Param("lovedshopdetail");
        param.add("shopid", shopId);
        param.add("userid", userId);
        baseActivity.sendRemoteProto(4370, false, param.getParams(),
                FindGZMerchantBean.class, false);
    }

    public static void getLovedShopDetail(BaseFragment baseFragment, String shopId, String userId) {
        // Fragment form with the same fields and the same false flag.
        Param param = new Param("lovedshopdetail");
        param.add("shopid", shopId);
        param.add("userid", userId);
        baseFragment.sendRemoteProto(4370, false, param.getParams(),
                FindGZMerchantBean.class, false);
    }

    public static void getLovedShopIndex(BaseActivity baseActivity, int page, String userId) {
        // lovedshopindex for the user, one page at a time, under code 4369.
        Param param = new Param("lovedshopindex");
        param.add("page", page);
        param.add("userid", userId);
        baseActivity.sendRemoteProto(4369, false, param.getParams(),
                FindLoveshopIndexBean.class, true);

    }

    public static void getLovedShopIndex(BaseFragment baseFragment, int page, String userId) {
        // Fragment form with the same fields and code.
        Param param = new Param("lovedshopindex");
        param.add("page", page);
        param.add("userid", userId);
        baseFragment.sendRemoteProto(4369, false, param.getParams(),
                FindLoveshopIndexBean.class, true);
    }

    public static void getShopDetail(BaseFragment baseFragment, String shopId, String curUserId) {
        // Sends cur_user_id and no ctype_fetch, so the two getShopDetail overloads send different
        // fields under the same code 4113.
        Param param = new Param("shopdetail");
        param.add("shopid", shopId);
        param.add("cur_user_id", curUserId);
        baseFragment.sendRemoteProto(4113, false, param.getParams(),
                FindBusinessShop.class, true);
    }

    public static void getProdCommentNewsList(BaseFragment baseFragment, String prodid, int page, int score_type) {
        // Fragment form of getProdCommentNewsList with the same fields and code 4391.
        Param param = new Param("prodcmts");
        param.add("prodid", prodid);
        param.add("page", page);
        param.add("score_type", score_type);
        baseFragment.sendRemoteProto(4391, param.getParams(), ProdCommentNewListBean.class);
    }

    public static void getProdTypePart(BaseFragment baseFragment, int parent_fetch,
                                       int ptype_id, int pt_id) {
        // Fragment form of getProdTypePart with the same fields and code 4136.
        Param param = new Param(FIND_PROD_TYPE_PART);
        param.add("parent_fetch", parent_fetch);
        param.add("ptype_id", ptype_id);
        param.add("pt_id", pt_id);
        baseFragment.sendRemoteProto(4136, false, param.getParams(),
                ProdTypePartBean.class, true);
    }

    public static void getShopNewsDynamicList(BaseActivity baseActivity,
                                              String shopId, int page, String shoptype) {
        // shopid and shoptype are always added, even when null.
        Param param = new Param("shopnewslist");
        param.add("shopid", shopId);
        param.add("page", page);
        param.add("shoptype", shoptype);
        baseActivity.sendRemoteProto(4147, false, param.getParams(),
                FindShopNewsDynamicBean.class, true);
    }

    public static void getShopNewsDynamicList(BaseFragment baseFragment,
                                              String shopId, int page, String shoptype) {
        // Fragment form with the same fields and code 4147.
        Param param = new Param("shopnewslist");
        param.add("shopid", shopId);
        param.add("page", page);
        param.add("shoptype", shoptype);
        baseFragment.sendRemoteProto(4147, false, param.getParams(),
                FindShopNewsDynamicBean.class, true);
    }

    public static void getShopNewsDynamicList(BaseFragment baseFragment, String shopId,
                                              String userId, int page, String shoptype) {
        // Shop and user are both optional: each is added only when non-empty. With neither, the
        // request carries just shoptype and page.
        Param param = new Param("shopnewslist");
        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
            param.add("shopid", shopId);
        }
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        param.add("shoptype", shoptype);
        param.add("page", page);
        baseFragment.sendRemoteProto(4147, false, param.getParams(),
                FindShopNewsDynamicBean.class, true);
    }

    public static void getUniShopNewsDynamicList(BaseFragment baseFragment,
                                                 String shopId, int page, String shoptype) {
        // Adds unigo=1 plus the shop, page and type fields, and sends through sendRemoteProtoUNI.
        Param param = new Param("shopnewslist");
        param.add("unigo",1);
        param.add("shopid", shopId);
        param.add("page", page);
        param.add("shoptype", shoptype);
        baseFragment.sendRemoteProtoUNI(4147, false, param.getParams(),
                FindShopNewsDynamicBean.class, true);
    }

    public static void getUniShopNewsDynamicList(BaseActivity baseActivity, String shopId,
                                                 int page, String shoptype) {
        // Activity form of the Uni list. Its send method is spelled sendRemoteProtoUni, unlike the
        // Fragment's sendRemoteProtoUNI.
        Param param = new Param("shopnewslist");
        param.add("unigo",1);
        param.add("shopid", shopId);
        param.add("page", page);
        param.add("shoptype", shoptype);
        baseActivity.sendRemoteProtoUni(4147, false, param.getParams(),
                FindShopNewsDynamicBean.class, true);
    }

    public static void myOutCountThread(BaseActivity baseActivity, String userId) {
        // Sent under code 4144, which findList and getProdData also use, though with its own bean
        // class MyOutCountBean.
        Param param = new Param("myoutcount");
        param.add("userid", userId);
        baseActivity.sendRemoteProto(4144, false, param.getParams(),
                MyOutCountBean.class, true);
    }

    public static void getShopNewsDynamicDetail(Context context, String shopId,
                                                String shoptype, String newsid, Handler handler) {
        // Goes through HttpHelper.send with FindShopNewsDynamicBean as the bean class and code
        // 4403, so only a Context and Handler are needed.
        Param param = new Param("shopnewsdetail");
        param.add("shopid", shopId);
        param.add("shoptype", shoptype);
        param.add("newsid", newsid);
        HttpHelper.send(null, context,
                "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), FindShopNewsDynamicBean.class, false,
                4403, handler);
    }

}
