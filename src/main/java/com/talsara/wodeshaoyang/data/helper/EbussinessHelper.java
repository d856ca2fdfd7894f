/*
 * Builds the request parameters for the shopping, in-store, group-buy, supply-chain and address
 * features, and hands each set to a screen, a dialog or HttpHelper to send. Every method follows
 * the same path. It creates a Param with one of the channel-name constants and adds key/value
 * pairs, some only when a string is non-empty or an object is non-null. It then passes
 * param.getParams() and a fixed number to sendRemoteProto or one of its Uni forms. Most methods
 * ending in Uni add a unigo entry of 1 and call the Uni sender, and the overloads differ mainly in
 * which sender they call. The class keeps no state of its own; the only shared state touched is
 * AppConfig.lastRefreshTime, which the product-detail requests reset.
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
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAddressShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAllianceDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbBalanceBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupDetails;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupOnBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupOnCheckBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupOnListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProRecommendDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProRecommendListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdCommentBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbPtypeBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbStaffBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbTheGoodsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAllActivitysBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexMoreBean;
import com.talsara.wodeshaoyang.data.ebusiness.InStoreIndexMoreBean;
import com.talsara.wodeshaoyang.data.ebusiness.PackProdBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.ebusiness.SupplyIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.galvolio.EbGalvoLioBean;
import com.talsara.wodeshaoyang.data.find.EBProductFirstTypeIndexDataBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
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
 * Has no instance fields; every member is a static constant or a static request builder, so
 * callers use the methods directly on the class.
 */
public class EbussinessHelper {

    /**
     * Channel names passed to the Param constructor. The address names ending in _CHANNEL are used
     * only by the Uni address methods, while the plain address methods use the
     * EB_ECOMMERCEADDRESS_* names instead.
     */
    private static final String ADDADDRESS_CHANNEL = "addaddress_channel";
    private static final String ADDRESSLIST_CHANNEL = "addresslist_channel";
    private static final String CHANGEADDRESS_CHANNEL = "changeaddress_channel";
    private static final String DELETEADDRESS_CHANNEL = "deleteaddress_channel";
    /**
     * One channel name can serve several requests. For example, EB_ADD_CART is shared by every
     * addCart and addCartUni overload, and EB_ECOMMERCESHOP_SEND by both the shop-send and the
     * shipping-fee builders.
     */
    private static final String EB_ADD_CART = "ecommerceaddcart";
    private static final String EB_ADD_INTERLOCUTION = "eaddinterlocution";
    private static final String EB_ALLACTIVITYS_PAGE = "ecommercepage";
    private static final String EB_COMMERCEDELAYED_RECEIPT = "ecommercedelayedreceipt";
    private static final String EB_COMMERCE_ADDRESS_SINGLE = "ecommerceaddresssingle";
    private static final String EB_COMMERCE_CANCEL_ORDER = "ecommercecancelorder";
    private static final String EB_COMMERCE_DELETE_ORDER = "ecommercedeleteorder";
    private static final String EB_COMMERCE_GROUP_MEMBER = "ecommercegroupmember";
    private static final String EB_COMMERCE_ORDER_ADDRESS = "ecommerceorderaddress";
    private static final String EB_COMMERCE_ORDER_RECEIPT = "ecommerceorderreceipt";
    private static final String EB_COMMERCE_ORDER_STATUS = "ecommerceorderstatus";
    private static final String EB_DEL_COMMENT = "edelcomment";
    private static final String EB_ECOMMERCEADDORDERS = "ecommerceaddorders";
    private static final String EB_ECOMMERCEADDORDER_SINGLES = "ecommerceaddorder_singles";
    private static final String EB_ECOMMERCEADDRESS_ADD = "ecommerceaddressadd";
    private static final String EB_ECOMMERCEADDRESS_CHANGE = "ecommerceaddresschange";
    private static final String EB_ECOMMERCEADDRESS_DEL = "ecommerceaddressdel";
    private static final String EB_ECOMMERCEADDRESS_LIST = "ecommerceaddresslist";
    private static final String EB_ECOMMERCEGOON_UPDATE = "ecommercegoonupdate";
    private static final String EB_ECOMMERCEID_CARD_LIST = "ecommerceidcardlist";
    private static final String EB_ECOMMERCEID_CARD_UPDATE = "ecommerceidcardupdate";
    private static final String EB_ECOMMERCEID_CARE_ADD = "ecommerceidcareadd";
    private static final String EB_ECOMMERCEID_CAR_DELETE = "ecommerceidcardelete";
    private static final String EB_ECOMMERCEORDER_LIST = "ecommerceorderlist";
    private static final String EB_ECOMMERCEORDER_PAY = "ecommerceorderpay";
    private static final String EB_ECOMMERCESHOP_SEND = "ecommerceshopsend";
    private static final String EB_ECOMMERCE_BACKONE = "ecommercebackone";
    private static final String EB_ECOMMERCE_GOON_ORDER = "ecommercegoonorder";
    private static final String EB_ECORDER_DETAIL = "eorderdetail";
    private static final String EB_GROUP_INDEX = "egroupindex";
    private static final String EB_IMAGE_TEXT_DETAIL = "eimagetextrecdetail";
    private static final String EB_IMAGE_TEXT_LIST = "eimagetextreclist";
    private static final String EB_INDEX = "ecommerceindex";
    private static final String EB_INDEX_MORE = "ecommerceindexmore";
    private static final String EB_INSTORE_INDEX = "instore_index";
    private static final String EB_INSTORE_INDEXMORE = "instore_indexmore";
    private static final String EB_INSTORE_MAPSHOPLIST = "instore_mapshoplist";
    private static final String EB_INSTORE_ORDERSTATUS = "instore_orderstatus";
    private static final String EB_INSTORE_SHOPCOMMENT = "instore_shopcomment";
    private static final String EB_INSTORE_SHOPINDEX = "instore_shopindex";
    private static final String EB_INSTORE_SHOPPRODLIST = "instore_shopprodlist";
    private static final String EB_INTERLOCUTION = "einterlocution";
    private static final String EB_LOGISTICS_SCORE = "eorderlogisticsscore";
    private static final String EB_MERCHANT_LIST = "eshopdata";
    private static final String EB_MY_ALERT = "emyalert";
    private static final String EB_ORDER_GOODS = "eordergoods";
    private static final String EB_PANIC_INDEX = "epanicindex";
    private static final String EB_PRODCMTS = "eprodcmts";
    private static final String EB_PRODUCTS_LIST = "eproductslist";
    private static final String EB_PRODUCT_LIST = "eproddata";
    private static final String EB_PRO_DETAIL = "eprodetail";
    private static final String EB_PRO_FTYPE = "ecommerceclassifyindex";
    private static final String EB_PRO_TIPS = "ecommercetips";
    private static final String EB_PRO_TPEXPLEXPAND = "ecommercetplexpand";
    private static final String EB_SET_ALERT = "ealert";
    private static final String EB_SHOPCAR_COUNT = "ecommercegetcartnum";
    private static final String EB_SHOPCATEGORIES = "eshopcategories";
    private static final String EB_SHOP_COLLECT = "eshopcollectup";
    private static final String EB_SHOP_INDEX = "ecommerceshopindex";
    private static final String EB_SHOP_TYPE = "emyshoptype";
    private static final String EB_SUBMIT_COMMENT = "eprodsubmitcomment";
    /**
     * The supply_ names belong to the supply-chain requests, and every method that uses them sends
     * through the plain sendRemoteProto, never a Uni sender.
     */
    private static final String EB_SUPPLY_CHAIN_ADD_ORDER = "supply_addorder";
    private static final String EB_SUPPLY_CHAIN_PERSONAL = "supply_personal";
    private static final String EB_SUPPLY_CHAIN_PROD_CLASSIFY = "supply_prodclassify";
    private static final String EB_SUPPLY_CHAIN_PROD_DETAIL = "supply_prodetail";
    private static final String EB_SUPPLY_CHAIN_PROD_LIST = "supply_prodlist";
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ADDCART = "supply_addcart";
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ORDERCANCEL = "supply_ordercancel";
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ORDERDETAIL = "supply_orderdetail";
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ORDERLIST = "supply_orderlist";
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ORDERPAY = "supply_orderpay";
    private static final String EB_SUPPLY_CHAIN_SUPPLY_ORDERSTATUS = "supply_orderstatus";
    private static final String EB_Supply_Chain_SHOP_INDEX = "supply_shopindex";
    private static final String EB_UNION_GOODS = "euniongoods";
    private static final String ECOMMERCEORDERADDRESS_CHANNEL = "ecommerceorderaddress_channel";
    /**
     * The ECOMM_ and ECOM_ names serve the balance, groupon, super-buy and product-code requests,
     * which also go only through the plain sender.
     */
    private static final String ECOMM_BALANCE = "ecom_balance";
    private static final String ECOMM_GROUPONCHECK = "ecom_grouponcheck";
    private static final String ECOMM_GROUPONPAY = "ecom_grouponpay";
    private static final String ECOMM_GROUPONPRODS = "ecom_grouponprods";
    private static final String ECOMM_GROUPONS = "ecom_groupons";
    private static final String ECOMM_SUPERPAY = "ecomm_superpay";
    private static final String ECOM_SUPER = "ecom_supers";
    private static final String ECOM_SUPERPRODS = "ecom_superprods";
    private static final String ECOM_WXCODE = "ecom_wxcode";
    private static final String GETECOMMERCECONFIG = "getecommerceconfig";
    private static final String SUPPLY_FANSREQ = "supply_fansreq";
    private static final String SUPPLY_INDEX = "supply_index";

    //加入购物车
    public static void addActSupplyCart(BaseActivity baseActivity, String shopid, String userId, String prodId, String prokey, int num) {
        // Adds a quantity of one product variant to a shop's supply-chain cart from an Activity.
        // prokey travels as attrid and num as goodsnumber. addSupplyCart is the Fragment twin with
        // the same keys and number, so a change to the keys here must be repeated there.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ADDCART);
        param.add("shopid",shopid);
        param.add("userid",userId);
        param.add("goodsid",prodId);
        param.add("attrid",prokey);
        param.add("goodsnumber",num);
        baseActivity.sendRemoteProto(1151058, param.getParams());
    }

    /**
     * Adds goods to the ordinary cart from a Fragment. userid, goodsid, attrid and goodsnumber are
     * always added, and this method does no empty-string checks on the ids. The Activity, Context
     * and Uni overloads further down build the same four keys.
     */
    public static void addCart(BaseFragment dialog, String userId, String goodsId, String attrId, int goodsNumber) {
        Param param = new Param(EB_ADD_CART);
        param.add("userid", userId);
        param.add("goodsid", goodsId);
        param.add("attrid", attrId);
        param.add("goodsnumber", goodsNumber);
        dialog.sendRemoteProto(1150994, param.getParams());
    }

    /**
     * Uni counterpart of addCart. It adds unigo 1 first and then the same four cart keys, and
     * sends through sendRemoteProtoUNI with the same number 1150994. So only the flag and the
     * sender separate the two paths.
     */
    public static void addCartUni(BaseFragment dialog, String userId, String goodsId, String attrId, int goodsNumber) {
        Param param = new Param(EB_ADD_CART);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("goodsid", goodsId);
        param.add("attrid", attrId);
        param.add("goodsnumber", goodsNumber);
        dialog.sendRemoteProtoUNI(1150994, param.getParams());
    }

    /**
     * Creates a delivery address from an Activity. contact, address and detailaddr go through
     * FormatUtils.format and are added only when non-empty, and latitude and longitude are also
     * optional. mobile and the province, city and district names are always added, and defaultFlag
     * and addressType are forwarded unchanged.
     */
    public static void addEbAddress(BaseActivity activity, String userId, String contact, String mobile, String province, String city, String district, String address,String detailaddr, int defaultFlag, int addressType, String latitude, String longitude) {
        Param param = new Param(EB_ECOMMERCEADDRESS_ADD);
        param.add("userid", userId);
        // An empty contact leaves the key out rather than sending an empty value. For example,
        // contact "" with latitude "30.1" produces no contact key but does produce a latitude key.
        if (!TextTimeUtils.isEmpty(contact)) {
            param.add("contact", FormatUtils.format(contact));
        }
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!TextTimeUtils.isEmpty(address)) {
            param.add("address", FormatUtils.format(address));
        }
        if (!TextTimeUtils.isEmpty(detailaddr)) {
            param.add("detailaddr", FormatUtils.format(detailaddr));
        }
        param.add("default_flag", defaultFlag);
        param.add("address_type", addressType);
        if (!TextTimeUtils.isEmpty(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmpty(longitude)) {
            param.add("longitude", longitude);
        }
        // Sent with 5637. changeEbAddress uses 5651 and deleteEcAddress uses 5638, so each address
        // operation reaches the sender with its own number.
        activity.sendRemoteProto(5637, false, param.getParams());
    }

    /**
     * Uni version of addEbAddress. It is built on ADDADDRESS_CHANNEL instead of the ecommerce
     * address name, adds unigo 1, and sends through sendRemoteProtoUni with the same number 5637.
     */
    public static void addEbAddressUni(BaseActivity activity, String userId, String contact, String mobile, String province, String city, String district, String address,String detailaddr, int defaultFlag, int addressType, String latitude, String longitude) {
        Param param = new Param(ADDADDRESS_CHANNEL);
        param.add("unigo", 1);
        param.add("userid", userId);
        if (!TextTimeUtils.isEmpty(contact)) {
            param.add("contact", FormatUtils.format(contact));
        }
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!TextTimeUtils.isEmpty(address)) {
            param.add("address", FormatUtils.format(address));
        }
        // Here detailaddr is formatted and added without the emptiness check that guards contact
        // and address.
        param.add("detailaddr", FormatUtils.format(detailaddr));
        param.add("default_flag", defaultFlag);
        param.add("address_type", addressType);
        if (!TextTimeUtils.isEmpty(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmpty(longitude)) {
            param.add("longitude", longitude);
        }
        activity.sendRemoteProtoUni(5637, false, param.getParams());
    }

    /**
     * Registers an identity record (idcard, phone, name) for a user through a NetworkDialog.
     * editEbStaff sends the same keys plus the record id, and delEbStaff removes a record by that
     * id.
     */
    public static void addEbStaff(NetworkDialog dialog, String userId, String idcard, String phone, String name) {
        Param param = new Param(EB_ECOMMERCEID_CARE_ADD);
        param.add("userid", userId);
        param.add("idcard", idcard);
        param.add("phone", phone);
        param.add("name", name);
        dialog.sendRemoteProto(1151081, param.getParams());
    }

    /**
     * Posts a product question or answer from an Activity. id and company_id locate the item and
     * type is forwarded as given. content is sent unformatted, unlike the address text fields,
     * which pass through FormatUtils.format.
     */
    public static void addProdInterlocution(BaseActivity baseActivity, String id, String companyId, int type, String userId, String content) {
        Param param = new Param(EB_ADD_INTERLOCUTION);
        param.add("id", id);
        param.add("company_id", companyId);
        param.add("type", type);
        param.add("userid", userId);
        param.add("content", content);
        baseActivity.sendRemoteProto(71942, false, param.getParams());
    }

    /**
     * Uni variant of addProdInterlocution. It sends the same five keys plus unigo 1 through
     * sendRemoteProtoUni with the same number 71942.
     */
    public static void addProdInterlocutionUni(BaseActivity baseActivity, String id, String companyId, int type, String userId, String content) {
        Param param = new Param(EB_ADD_INTERLOCUTION);
        param.add("unigo", 1);
        param.add("id", id);
        param.add("company_id", companyId);
        param.add("type", type);
        param.add("userid", userId);
        param.add("content", content);
        baseActivity.sendRemoteProtoUni(71942, false, param.getParams());
    }

    //加入购物车
    public static void addSupplyCart(BaseFragment baseFragment, String shopid, String userId, String prodId, String prokey, int num) {
        // Fragment twin of addActSupplyCart, with identical keys and number 1151058 and only the
        // BaseFragment sender differing.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ADDCART);
        param.add("shopid",shopid);
        param.add("userid",userId);
        param.add("goodsid",prodId);
        param.add("attrid",prokey);
        param.add("goodsnumber",num);
        baseFragment.sendRemoteProto(1151058, param.getParams());
    }

    /**
     * Cancels an order from an Activity and forwards order_type unchanged. The BaseFragment
     * overload further down sends the same three keys through the two-argument sendRemoteProto,
     * without the false argument passed here.
     */
    public static void cancelOrder(BaseActivity baseActivity, String uId, String numId, int order_type) {
        Param param = new Param(EB_COMMERCE_CANCEL_ORDER);
        param.add("userid", uId);
        param.add("order_id", numId);
        param.add("order_type", order_type);
        baseActivity.sendRemoteProto(1151017, false, param.getParams());
    }

    /**
     * Uni cancel from an Activity. It adds unigo 1 ahead of the same three keys and sends through
     * sendRemoteProtoUni with the number used by cancelOrder.
     */
    public static void cancelOrderUni(BaseActivity dialog, String uId, String numId, int order_type) {
        Param param = new Param(EB_COMMERCE_CANCEL_ORDER);
        param.add("unigo", 1);
        param.add("userid", uId);
        param.add("order_id", numId);
        param.add("order_type", order_type);
        dialog.sendRemoteProtoUni(1151017, false, param.getParams());
    }

    //取消订单
    public static void cancelSupplyOrder(BaseActivity baseActivity,String shopId,String userId,String orderId,String reason) {
        // Cancels a supply-chain order. Unlike cancelOrder, it keys the order as orderid (no
        // underscore), adds shopid and a free-text reason, and sends no order type.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERCANCEL);
        param.add("shopid",shopId);
        param.add("userid",userId);
        param.add("orderid",orderId);
        param.add("reason",reason);
        baseActivity.sendRemoteProto(1151065,param.getParams());
    }

    /**
     * Edits the address selected by address_id. The optional-field rules match addEbAddress,
     * including formatting of contact, address and detailaddr. changemobile is an extra int
     * forwarded unchanged, and the request goes out with 5651.
     */
    public static void changeEbAddress(BaseActivity activity, String userId, String addressId, String contact, String mobile, String province, String city, String district, String address,String detailaddr, int defaultFlag, int addressType, int changemobile, String latitude, String longitude) {
        Param param = new Param(EB_ECOMMERCEADDRESS_CHANGE);
        param.add("userid", userId);
        param.add("address_id", addressId);
        if (!TextTimeUtils.isEmpty(contact)) {
            param.add("contact", FormatUtils.format(contact));
        }
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!TextTimeUtils.isEmpty(address)) {
            param.add("address", FormatUtils.format(address));
        }
        if (!TextTimeUtils.isEmpty(detailaddr)) {
            param.add("detailaddr", FormatUtils.format(detailaddr));
        }
        param.add("default_flag", defaultFlag);
        param.add("address_type", addressType);
        param.add("changemobile", changemobile);
        if (!TextTimeUtils.isEmpty(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmpty(longitude)) {
            param.add("longitude", longitude);
        }
        activity.sendRemoteProto(5651, false, param.getParams());
    }

    /**
     * Uni edit built on CHANGEADDRESS_CHANNEL and sent through sendRemoteProtoUni. Unlike
     * addEbAddressUni, it keeps the emptiness check on detailaddr.
     */
    public static void changeEbAddressUni(BaseActivity activity, String userId, String addressId, String contact, String mobile, String province, String city, String district, String address,String detailaddr, int defaultFlag, int addressType, int changemobile, String latitude, String longitude) {
        Param param = new Param(CHANGEADDRESS_CHANNEL);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("address_id", addressId);
        if (!TextTimeUtils.isEmpty(contact)) {
            param.add("contact", FormatUtils.format(contact));
        }
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!TextTimeUtils.isEmpty(address)) {
            param.add("address", FormatUtils.format(address));
        }
        if (!TextTimeUtils.isEmpty(detailaddr)) {
            param.add("detailaddr", FormatUtils.format(detailaddr));
        }
        param.add("default_flag", defaultFlag);
        param.add("address_type", addressType);
        param.add("changemobile", changemobile);
        if (!TextTimeUtils.isEmpty(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmpty(longitude)) {
            param.add("longitude", longitude);
        }
        activity.sendRemoteProtoUni(5651, false, param.getParams());
    }

    /**
     * Changes the shipping address on an existing order. Each id and name for province, city and
     * district is added on its own when non-empty, so a caller can send ids only, names only, or
     * both. address, contact, mobile, latitude and longitude are always added as passed, with no
     * formatting.
     */
    public static void changeShippingAddress(BaseActivity baseActivity, String orderId, String userId, String provinceId, String province, String cityId, String city, String district
            , String districtId, String address, String contact, String mobile, String latitude, String longitude) {
        Param param = new Param(EB_COMMERCE_ORDER_ADDRESS);
        param.add("order_id", orderId);
        param.add("userid", userId);
        // For example, provinceId "11" with province "" adds only province_id, while both
        // non-empty adds both keys.
        if (!TextTimeUtils.isEmpty(provinceId)) {
            param.add("province_id", provinceId);
        }
        if (!TextTimeUtils.isEmpty(province)) {
            param.add("province", province);
        }
        if (!TextTimeUtils.isEmpty(cityId)) {
            param.add("city_id", cityId);
        }
        if (!TextTimeUtils.isEmpty(city)) {
            param.add("city", city);
        }
        if (!TextTimeUtils.isEmpty(districtId)) {
            param.add("district_id", districtId);
        }
        if (!TextTimeUtils.isEmpty(district)) {
            param.add("district", district);
        }
        param.add("address", address);
        param.add("contact", contact);
        param.add("mobile", mobile);
        param.add("latitude",latitude);
        param.add("longitude",longitude);
        baseActivity.sendRemoteProto(1151026, false, param.getParams());
    }

    /**
     * Uni version of changeShippingAddress. The keys and conditions are identical apart from the
     * leading unigo 1 and the sendRemoteProtoUni call.
     */
    public static void changeShippingAddressUni(BaseActivity baseActivity, String orderId, String userId, String provinceId, String province, String cityId, String city, String district
            , String districtId, String address, String contact, String mobile, String latitude, String longitude) {
        Param param = new Param(EB_COMMERCE_ORDER_ADDRESS);
        param.add("unigo", 1);
        param.add("order_id", orderId);
        param.add("userid", userId);
        if (!TextTimeUtils.isEmpty(provinceId)) {
            param.add("province_id", provinceId);
        }
        if (!TextTimeUtils.isEmpty(province)) {
            param.add("province", province);
        }
        if (!TextTimeUtils.isEmpty(cityId)) {
            param.add("city_id", cityId);
        }
        if (!TextTimeUtils.isEmpty(city)) {
            param.add("city", city);
        }
        if (!TextTimeUtils.isEmpty(districtId)) {
            param.add("district_id", districtId);
        }
        if (!TextTimeUtils.isEmpty(district)) {
            param.add("district", district);
        }
        param.add("address", address);
        param.add("contact", contact);
        param.add("mobile", mobile);
        param.add("latitude",latitude);
        param.add("longitude",longitude);
        baseActivity.sendRemoteProtoUni(1151026, false, param.getParams());
    }

    /**
     * Sends a groupon check for one product and groupon id from a Fragment, with
     * EbGroupOnCheckBean.class as the bean type and false as the last argument.
     */
    public static void checkGroupOn(BaseFragment baseFragment, String userId, String prodId, String grouponId) {
        Param param = new Param(ECOMM_GROUPONCHECK);
        param.add("userid", userId);
        param.add("prodid", prodId);
        param.add("groupon_id", grouponId);
        baseFragment.sendRemoteProto(1310726, false, param.getParams(), EbGroupOnCheckBean.class, false);
    }

    /**
     * Deletes a comment. The prodid argument is sent under the key id and status under the key
     * type, so the key names differ from the parameter names.
     */
    public static void delComment(BaseFragment baseFragment,String useid,String prodid,int status){
        Param param = new Param(EB_DEL_COMMENT);
        param.add("userid",useid);
        param.add("id",prodid);
        param.add("type",status);
        baseFragment.sendRemoteProto(1151009,param.getParams());
    }

    /**
     * Deletes one identity record. cardId is an int here, while the user id stays a string.
     */
    public static void delEbStaff(BaseActivity baseActivity, String uId,int cardId) {
        Param param = new Param(EB_ECOMMERCEID_CAR_DELETE);
        param.add("userid", uId);
        param.add("id",cardId);
        baseActivity.sendRemoteProto(1151088, param.getParams());
    }

    /**
     * Deletes an order, sending source as order_source. The receipt, buy-again and continue-pay
     * requests use that same key.
     */
    public static void delOrder(BaseActivity baseActivity, String userId, String orderId,int source) {
        Param param = new Param(EB_COMMERCE_DELETE_ORDER);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("order_source", source);
        baseActivity.sendRemoteProto(1151033, false, param.getParams());
    }

    /**
     * Uni delete, with the same keys as delOrder plus unigo 1, sent through sendRemoteProtoUni.
     */
    public static void delOrderUni(BaseActivity baseActivity, String userId, String orderId,int source) {
        Param param = new Param(EB_COMMERCE_DELETE_ORDER);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("order_source", source);
        baseActivity.sendRemoteProtoUni(1151033, false, param.getParams());
    }

    /**
     * Asks for a delayed receipt on an order, keyed only by user and order id; unlike delOrder, no
     * order_source is sent.
     */
    public static void delayOrder(BaseActivity baseActivity, String userId, String orderId) {
        Param param = new Param(EB_COMMERCEDELAYED_RECEIPT);
        param.add("userid", userId);
        param.add("order_id", orderId);
        baseActivity.sendRemoteProto(1151027, false, param.getParams());
    }

    /**
     * Uni form of delayOrder, with unigo 1 added before the two ids.
     */
    public static void delayOrderUni(BaseActivity baseActivity, String userId, String orderId) {
        Param param = new Param(EB_COMMERCEDELAYED_RECEIPT);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("order_id", orderId);
        baseActivity.sendRemoteProtoUni(1151027, false, param.getParams());
    }

    /**
     * Deletes one address. The single id is wrapped in a one-element JSONArray, so address_id goes
     * out as an array; for example, "57" becomes ["57"].
     */
    public static void deleteEcAddress(BaseActivity baseActivity, String userId, String addressId) {
        Param param = new Param(EB_ECOMMERCEADDRESS_DEL);
        param.add("userid", userId);
        JSONArray array = new JSONArray();
        array.put(addressId);
        param.add("address_id", array);
        baseActivity.sendRemoteProto(5638, false, param.getParams());
    }

    /**
     * Uni delete, built on DELETEADDRESS_CHANNEL and sent through sendRemoteProtoUni with the same
     * number 5638. The id is wrapped in an array as in deleteEcAddress.
     */
    public static void deleteEcAddressUni(BaseActivity baseActivity, String userId, String addressId) {
        Param param = new Param(DELETEADDRESS_CHANNEL);
        param.add("unigo", 1);
        param.add("userid", userId);
        JSONArray array = new JSONArray();
        array.put(addressId);
        param.add("address_id", array);
        baseActivity.sendRemoteProtoUni(5638, false, param.getParams());
    }

    /**
     * Confirms receipt of an order from an Activity, with EbTheGoodsBean as the bean type. userid
     * is sent as an int rather than the string the other methods send.
     */
    public static void ebTheGoods(BaseActivity baseActivity, String orderId, String userId,int source) {
        Param param = new Param(EB_COMMERCE_ORDER_RECEIPT);
        param.add("order_id", orderId);
        // Integer.parseInt throws NumberFormatException for a non-numeric or out-of-range id such
        // as "abc" or "3000000000", and nothing is sent. Math.abs turns "-42" into 42, but
        // "-2147483648" stays negative because Math.abs cannot negate Integer.MIN_VALUE. An empty
        // id leaves userid out.
        if (!TextTimeUtils.isEmpty(userId)){
            param.add("userid", Math.abs(Integer.parseInt(userId)));
        }
        param.add("order_source", source);
        baseActivity.sendRemoteProto(1151028, false, param.getParams(), EbTheGoodsBean.class, true);
    }

    /**
     * Uni receipt from an Activity. It uses the same int conversion of the user id and adds unigo
     * 1.
     */
    public static void ebTheGoodsUni(BaseActivity baseActivity, String orderId, String userId,int source) {
        Param param = new Param(EB_COMMERCE_ORDER_RECEIPT);
        param.add("unigo", 1);
        param.add("order_id", orderId);
        if (!TextTimeUtils.isEmpty(userId)){
            param.add("userid", Math.abs(Integer.parseInt(userId)));
        }
        param.add("order_source", source);
        baseActivity.sendRemoteProtoUni(1151028, false, param.getParams(), EbTheGoodsBean.class, true);
    }

    /**
     * Uni-only request that replaces an order's address through ECOMMERCEORDERADDRESS_CHANNEL.
     * contact and address are formatted when non-empty, the coordinates are optional, mobile and
     * the region names are always sent, and change_id is fixed at 1.
     */
    public static void ecommerceorderaddress_channelUni(BaseActivity baseActivity, String userId, String orderId, String contact, String mobile, String province, String city, String district,
                                                        String address, String latitude, String longitude) {
        Param param = new Param(ECOMMERCEORDERADDRESS_CHANNEL);
        param.add("unigo",1);
        param.add("userid", userId);
        param.add("order_id", orderId);
        if (!TextTimeUtils.isEmpty(contact)) {
            param.add("contact", FormatUtils.format(contact));
        }
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!TextTimeUtils.isEmpty(address)) {
            param.add("address", FormatUtils.format(address));
        }
        if (!TextTimeUtils.isEmpty(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmpty(longitude)) {
            param.add("longitude", longitude);
        }
        param.add("change_id",1);
        baseActivity.sendRemoteProtoUni(5697, false,param.getParams());
    }

    /**
     * Updates an identity record; the int cardId goes out as id and selects which record the other
     * three fields replace.
     */
    public static void editEbStaff(NetworkDialog dialog, String userId, String idcard, String phone, String name, int cardId) {
        Param param = new Param(EB_ECOMMERCEID_CARD_UPDATE);
        param.add("userid", userId);
        param.add("idcard", idcard);
        param.add("phone", phone);
        param.add("name", name);
        param.add("id", cardId);
        dialog.sendRemoteProto(1151089, param.getParams());
    }

    /**
     * Activity version of the supply-chain product list. ptypeid and typeid are strings here,
     * while getEsupplyChainProdList takes ints, and the bean type is EbSupplyGoodsListBean.
     * ordertype and order are forwarded as given.
     */
    public static void getActEsupplyChainProdList(BaseActivity baseActivity, String userId, String shopId, int page, String ptypeid, String typeid,int ordertype,int order) {
        Param param = new Param(EB_SUPPLY_CHAIN_PROD_LIST);
        param.add("userid",userId);
        param.add("shopid",shopId);
        param.add("page",page);
        param.add("ptypeid",ptypeid);
        param.add("typeid",typeid);
        param.add("ordertype",ordertype);
        param.add("order",order);
        baseActivity.sendRemoteProto(1151056, false, param.getParams(), EbSupplyGoodsListBean.class, false);
    }

    /**
     * Loads the in-store home page for an Activity. type_id is added only when non-empty, while
     * longitude and latitude are always added as strings.
     */
    public static void getActInStoreIndexInfo(BaseActivity dialog,String typeId,String longitude,String latitude) {
        Param param = new Param(EB_INSTORE_INDEX);
        if (!TextTimeUtils.isEmpty(typeId)){
            param.add("type_id",typeId);
        }
        param.add("longitude",longitude);
        param.add("latitude",latitude);
        dialog.sendRemoteProto(1151073, false, param.getParams(),EbussinessIndexBean.class,false);
    }

    /**
     * Activity list of in-store shops near a point. keyword is optional, and location, otype and
     * page are always sent. getInStoreMapShopList builds the same set for a Fragment.
     */
    public static void getActInStoreMapShopList(BaseActivity dialog, String longitude, String latitude, String keyword, int location, int otype, int page) {
        Param param = new Param(EB_INSTORE_MAPSHOPLIST);
        param.add("longitude",longitude);
        param.add("latitude",latitude);
        if (!TextTimeUtils.isEmpty(keyword)){
            param.add("keyword",keyword);
        }
        param.add("location",location);
        param.add("otype",otype);
        param.add("page",page);
        dialog.sendRemoteProto(1151074, false, param.getParams(), EbInStoreShopListBean.class, false);
    }

    /**
     * Pages through the products of one target; targetid, type and page are always sent, with
     * EbProRecommendDetailsBean as the bean type.
     */
    public static void getActivityProdList(BaseActivity dialog, String targetId, int type, int page) {
        Param param = new Param(EB_PRODUCTS_LIST);
        param.add("targetid", targetId);
        param.add("type", type);
        param.add("page", page);
        dialog.sendRemoteProto(1151015, false, param.getParams(), EbProRecommendDetailsBean.class, true);
    }

    /**
     * Pages the expansion of an activity template. tplId goes out as id and activetype as type,
     * and intTime is passed through as the string int_time.
     */
    public static void getActivityShopList(BaseFragment dialog, int activetype, String tplId, String intTime, int page) {
        Param param = new Param(EB_PRO_TPEXPLEXPAND);
        param.add("type", activetype);
        param.add("page", page);
        param.add("id", tplId);
        param.add("int_time", intTime);
        dialog.sendRemoteProto(1151041, false, param.getParams(), EbActivityIndexBean.class, true);
    }

    /**
     * Uni version of getActivityShopList, with the same keys plus unigo 1, sent through
     * sendRemoteProtoUNI.
     */
    public static void getActivityShopListUni(BaseFragment dialog, int activetype, String tplId, String intTime, int page) {
        Param param = new Param(EB_PRO_TPEXPLEXPAND);
        param.add("unigo", 1);
        param.add("type", activetype);
        param.add("page", page);
        param.add("id", tplId);
        param.add("int_time", intTime);
        dialog.sendRemoteProtoUNI(1151041, false, param.getParams(), EbActivityIndexBean.class, true);
    }

    /**
     * Fetches the single address attached to an order. It uses TakeAwayAddressBean, the same bean
     * type as the address list request.
     */
    public static void getAddressSingle(BaseActivity baseActivity, String userId, String orderId) {
        Param param = new Param(EB_COMMERCE_ADDRESS_SINGLE);
        param.add("userid", userId);
        param.add("order_id", orderId);
        baseActivity.sendRemoteProto(1151025, false, param.getParams(), TakeAwayAddressBean.class, true);
    }

    /**
     * Uni form of getAddressSingle, with unigo 1 and the Activity Uni sender.
     */
    public static void getAddressSingleUni(BaseActivity baseActivity, String userId, String orderId) {
        Param param = new Param(EB_COMMERCE_ADDRESS_SINGLE);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("order_id", orderId);
        baseActivity.sendRemoteProtoUni(1151025, false, param.getParams(), TakeAwayAddressBean.class, true);
    }

    /**
     * Sends a buy-again (back one) request for an order, with order_source forwarded.
     * getContinuePayOrder uses the same keys and bean type EbAgainBuyBean but a different number.
     */
    public static void getAgainBuyOrder(BaseActivity baseActivity, String userId, String orderId, int orderSource) {
        Param param = new Param(EB_ECOMMERCE_BACKONE);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("order_source", orderSource);
        baseActivity.sendRemoteProto(1151029, false, param.getParams(), EbAgainBuyBean.class, true);
    }

    /**
     * Uni buy-again from an Activity, with unigo 1 added.
     */
    public static void getAgainBuyOrderUni(BaseActivity baseActivity, String userId, String orderId, int orderSource) {
        Param param = new Param(EB_ECOMMERCE_BACKONE);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("order_source", orderSource);
        baseActivity.sendRemoteProtoUni(1151029, false, param.getParams(), EbAgainBuyBean.class, true);
    }

    /**
     * Loads one union goods entry by id alone; no user id is sent.
     */
    public static void getAllianceDetails(BaseActivity dialog, String id) {
        Param param = new Param(EB_UNION_GOODS);
        param.add("id", id);
        dialog.sendRemoteProto(1150998, false, param.getParams(), EbAllianceDetailsBean.class, true);
    }

    /**
     * Sends a goon-order request for an order from an Activity. It has the same keys and bean as
     * getAgainBuyOrder but sends with 1151030.
     */
    public static void getContinuePayOrder(BaseActivity baseActivity, String userId, String orderId, int orderSource) {
        Param param = new Param(EB_ECOMMERCE_GOON_ORDER);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("order_source", orderSource);
        baseActivity.sendRemoteProto(1151030, false, param.getParams(), EbAgainBuyBean.class, true);
    }

    /**
     * Uni form of getContinuePayOrder from an Activity.
     */
    public static void getContinuePayOrderUni(BaseActivity baseActivity, String userId, String orderId, int orderSource) {
        Param param = new Param(EB_ECOMMERCE_GOON_ORDER);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("order_source", orderSource);
        baseActivity.sendRemoteProtoUni(1151030, false, param.getParams(), EbAgainBuyBean.class, true);
    }

    //供应链首页
    public static void getESupplyChainShopIndexInfo(BaseFragment baseFragment,String shopId,String userId) {
        // Loads a supply-chain shop's home page for a Fragment. It reuses EbussinessIndexBean, the
        // bean type of the regular index requests.
        Param param = new Param(EB_Supply_Chain_SHOP_INDEX);
        param.add("shopid", shopId);
        param.add("userid", userId);
        baseFragment.sendRemoteProto(1151048, false, param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * Requests shipping data for a set of products from an Activity. prod and shopShipping are
     * JSON arrays added only when non-null. Every scalar is always added, including region ids of
     * zero, and the region ids are ints in this form.
     */
    public static void getEbEcommerceShopSend(BaseActivity baseActivity, String userId, int source, JSONArray prod, int addressId, int provinceId, int cityId, int districtId, String longitude, String latitude, int addressFlag,int proBuytype, int shippingfeeFlag,JSONArray shopShipping, int shippingFlag) {
        Param param = new Param(EB_ECOMMERCESHOP_SEND);
        param.add("userid", userId);
        param.add("source", source);
        if (prod != null) {
            param.add("prod", prod);
        }
        param.add("address_id", addressId);
        param.add("province_id", provinceId);
        param.add("city_id", cityId);
        param.add("district_id", districtId);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("address_flag", addressFlag);
        param.add("pro_buytype", proBuytype);
        param.add("shippingfee_flag",shippingfeeFlag);
        if (shopShipping != null){
            param.add("shop_shipping",shopShipping);
        }
        param.add("shipping_flag",shippingFlag);
        baseActivity.sendRemoteProto(1151001, false, param.getParams(), EbAddressShippingBean.class, true);
    }

    /**
     * Uni shop-send with the region ids as strings. Each id is sent twice: the province id also as
     * school_id, the city id as dorm_id, and the district id as floor_id. For example, provinceId
     * "3" yields both province_id 3 and school_id 3.
     */
    public static void getEbEcommerceShopSendUni(BaseActivity baseActivity, String userId, int source, JSONArray prod, int addressId, String provinceId, String cityId, String districtId, String longitude, String latitude, int addressFlag,int proBuytype, int shippingfeeFlag,JSONArray shopShipping, int shippingFlag) {
        Param param = new Param(EB_ECOMMERCESHOP_SEND);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("source", source);
        if (prod != null) {
            param.add("prod", prod);
        }
        param.add("address_id", addressId);
        param.add("province_id", provinceId);
        param.add("city_id", cityId);
        param.add("district_id", districtId);
        param.add("school_id", provinceId);
        param.add("dorm_id", cityId);
        param.add("floor_id", districtId);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("address_flag", addressFlag);
        param.add("pro_buytype", proBuytype);
        param.add("shippingfee_flag",shippingfeeFlag);
        if (shopShipping != null){
            param.add("shop_shipping",shopShipping);
        }
        param.add("shipping_flag",shippingFlag);
        baseActivity.sendRemoteProtoUni(1151001, false, param.getParams(), EbAddressShippingBean.class, true);
    }

    /**
     * Shop-send request used for a fee. The products go under change_product rather than prod, the
     * region ids are added only when non-empty, and address_id is a string.
     */
    public static void getEbShippingFee(BaseActivity baseActivity, String userId, int source, String addressId,JSONArray prod, int addressFlag, String provinceId,String cityId,String districId,int proBuytype) {
        Param param = new Param(EB_ECOMMERCESHOP_SEND);
        param.add("userid", userId);
        param.add("source", source);
        param.add("address_id", addressId);
        if (prod !=null){
            param.add("change_product", prod);
        }
        param.add("address_flag",addressFlag);
        if (!TextTimeUtils.isEmpty(provinceId)){
            param.add("province_id", provinceId);
        }
        if (!TextTimeUtils.isEmpty(cityId)){
            param.add("city_id", cityId);
        }
        if (!TextTimeUtils.isEmpty(districId)){
            param.add("district_id", districId);
        }
        param.add("pro_buytype", proBuytype);
        baseActivity.sendRemoteProto(1151001, false, param.getParams(), EbAddressShippingBean.class, true);
    }

    /**
     * Uni fee request. Each non-empty region id is mirrored into school_id, dorm_id or floor_id in
     * the same block, so the mirror key is left out whenever its source is. No unigo entry is
     * added; only the sender differs from getEbShippingFee.
     */
    public static void getEbShippingFeeUni(BaseActivity baseActivity, String userId, int source, String addressId,JSONArray prod, int addressFlag, String provinceId,String cityId,String districId,int proBuytype) {
        Param param = new Param(EB_ECOMMERCESHOP_SEND);
        param.add("userid", userId);
        param.add("source", source);
        param.add("address_id", addressId);
        if (prod !=null){
            param.add("change_product", prod);
        }
        param.add("address_flag",addressFlag);
        if (!TextTimeUtils.isEmpty(provinceId)){
            param.add("province_id", provinceId);
            param.add("school_id", provinceId);
        }
        if (!TextTimeUtils.isEmpty(cityId)){
            param.add("city_id", cityId);
            param.add("dorm_id", cityId);
        }
        if (!TextTimeUtils.isEmpty(districId)){
            param.add("district_id", districId);
            param.add("floor_id", districId);
        }
        param.add("pro_buytype", proBuytype);
        baseActivity.sendRemoteProtoUni(1151001, false, param.getParams(), EbAddressShippingBean.class, true);
    }

    /**
     * Loads shop categories for a Fragment, forwarding parent_fetch and ptype_id as ints with
     * 4137.
     */
    public static void getEbShopCategories(BaseFragment dialog, int parentFetch, int ptypeId) {
        Param param = new Param(EB_SHOPCATEGORIES);
        param.add("parent_fetch", parentFetch);
        param.add("ptype_id", ptypeId);
        dialog.sendRemoteProto(4137, false, param.getParams(), ProdTypePartBean.class, true);
    }

    /**
     * Uni category request. It has the same two keys and no unigo entry, so only the
     * sendRemoteProtoUNI sender distinguishes it.
     */
    public static void getEbShopCategoriesUni(BaseFragment dialog, int parentFetch, int ptypeId) {
        Param param = new Param(EB_SHOPCATEGORIES);
        param.add("parent_fetch", parentFetch);
        param.add("ptype_id", ptypeId);
        dialog.sendRemoteProtoUNI(4137, false, param.getParams(), ProdTypePartBean.class, true);
    }

    /**
     * Pages all activities for a Fragment, with latitude and longitude as doubles. The Activity
     * overload sends keywords instead of coordinates.
     */
    public static void getEbussinessAllActivitysInfo(BaseFragment baseFragment, String pageid, int otype, int page, double latitude, double longitude) {
        Param param = new Param(EB_ALLACTIVITYS_PAGE);
        param.add("pageid", pageid);
        param.add("otype", otype);
        param.add("page", page);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        baseFragment.sendRemoteProto(1151047, false, param.getParams(), EbussinessAllActivitysBean.class, false);
    }

    /**
     * Fetches the user's balance with EbBalanceBean as the bean type.
     */
    public static void getEbussinessBalance(BaseActivity dialog, String userid) {
        Param param = new Param(ECOMM_BALANCE);
        param.add("userid",userid);
        dialog.sendRemoteProto(1310724, false, param.getParams(), EbBalanceBean.class, false);
    }

    /**
     * Pages the group index for a Fragment. stype and company_id are added only when non-empty,
     * while type_fetch and page are always sent.
     */
    public static void getEbussinessGroupIndex(BaseFragment dialog, String companyid, String stype, int typefetch, int page) {
        Param param = new Param(EB_GROUP_INDEX);
        if (!TextTimeUtils.isEmpty(stype)) {
            param.add("stype", stype);
        }
        param.add("type_fetch", typefetch);
        param.add("page", page);
        if (!TextTimeUtils.isEmpty(companyid)) {
            param.add("company_id", companyid);
        }
        dialog.sendRemoteProto(1150992, false, param.getParams(), EbActivityIndexBean.class, true);
    }

    /**
     * Uni group index from an Activity. type_fetch is fixed at 0 and keyword is optional, and it
     * sends no stype or company id.
     */
    public static void getEbussinessGroupIndexUni(BaseActivity dialog, int page,String keywords) {
        Param param = new Param(EB_GROUP_INDEX);
        param.add("unigo", 1);
        if (!TextTimeUtils.isEmpty(keywords)) {
            param.add("keyword", keywords);
        }
        param.add("type_fetch", 0);
        param.add("page", page);
        dialog.sendRemoteProtoUni(1150992, false, param.getParams(), EbActivityIndexBean.class, true);
    }

    /**
     * Requests payment parameters for a groupon. payType is tested as a bit set, and only the 8
     * bit decides whether other_id is built from otherIds.
     */
    public static void getEbussinessGroupOnPay(BaseActivity baseActivity,String userId,String groupId,String payWay,int payType,List<Integer> otherIds) {
        Param param = new Param(ECOMM_GROUPONPAY);
        param.add("userid",userId);
        param.add("pay_way",payWay);
        param.add("pay_type",payType);
        param.add("groupon_id",groupId);
        // For example, payType 9 (8 + 1) gives 9 & 8 = 8, so other_id is added; payType 5 gives 0
        // and the list is ignored. When the bit is set, otherIds must be non-null with no null
        // elements, because the loop unboxes each one with intValue.
        if ((payType & 8) == 8) {
            JSONArray the_otherIds = new JSONArray();
            for (Integer otherId : otherIds) {
                the_otherIds.put(otherId.intValue());
            }
            param.add("other_id", the_otherIds);
        }
        baseActivity.sendRemoteProto(1310725, false, param.getParams(),VipPayParameterBean.class,false);
    }

    /**
     * Loads the index page for a Fragment by type and type_id.
     */
    public static void getEbussinessIndexInfo(BaseFragment dialog, int type, String typeId) {
        Param param = new Param(EB_INDEX);
        param.add("type", type);
        param.add("type_id", typeId);
        dialog.sendRemoteProto(71943, false, param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * Uni index, with the same two keys plus unigo 1, sent through sendRemoteProtoUNI.
     */
    public static void getEbussinessIndexInfoUni(BaseFragment dialog, int type, String typeId) {
        Param param = new Param(EB_INDEX);
        param.add("unigo", 1);
        param.add("type", type);
        param.add("type_id", typeId);
        dialog.sendRemoteProtoUNI(71943, false, param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * Pages the "more" products of the index. All ten values are always sent: catId1 and catId2 as
     * strings and the others as ints.
     */
    public static void getEbussinessIndexProBusListInfo(BaseFragment baseFragment, int Dtype, int Otype, String catId1, String catId2, int shopId, int ptype, int tplid, int lessenum, int notdata, int page) {
        Param param = new Param(EB_INDEX_MORE);
        param.add("dtype", Dtype);
        param.add("otype", Otype);
        param.add("catid1", catId1);
        param.add("catid2", catId2);
        param.add("shopid", shopId);
        param.add("ptype", ptype);
        param.add("tplid", tplid);
        param.add("lessenum", lessenum);
        param.add("notdata", notdata);
        param.add("page", page);
        baseFragment.sendRemoteProto(1151089, false, param.getParams(), EbussinessIndexMoreBean.class, false);
    }

    /**
     * Uni form of getEbussinessIndexProBusListInfo, with unigo 1 ahead of the ten keys.
     */
    public static void getEbussinessIndexProBusListInfoUni(BaseFragment baseFragment, int Dtype, int Otype, String catId1, String catId2, int shopId, int ptype, int tplid, int lessenum, int notdata, int page) {
        Param param = new Param(EB_INDEX_MORE);
        param.add("unigo", 1);
        param.add("dtype", Dtype);
        param.add("otype", Otype);
        param.add("catid1", catId1);
        param.add("catid2", catId2);
        param.add("shopid", shopId);
        param.add("ptype", ptype);
        param.add("tplid", tplid);
        param.add("lessenum", lessenum);
        param.add("notdata", notdata);
        param.add("page", page);
        baseFragment.sendRemoteProtoUNI(1151089, false, param.getParams(), EbussinessIndexMoreBean.class, false);
    }

    /**
     * Pages the panic index. stype, int_time and company_id are each added only when non-empty,
     * while type_fetch and page are always sent.
     */
    public static void getEbussinessPanicIndex(BaseFragment dialog, String stype, int typefetch, int page, String intime,String companyid) {
        Param param = new Param(EB_PANIC_INDEX);
        if (!TextTimeUtils.isEmpty(stype)) {
            param.add("stype", stype);
        }
        param.add("type_fetch", typefetch);
        param.add("page", page);
        if (!TextTimeUtils.isEmpty(intime)) {
            param.add("int_time", intime);
        }
        if (!TextTimeUtils.isEmpty(companyid)) {
            param.add("company_id", companyid);
        }
        dialog.sendRemoteProto(1150997, false, param.getParams(), EbActivityIndexBean.class, true);
    }

    /**
     * Loads a shop's index for a Fragment by shop and user id.
     */
    public static void getEbussinessShopIndexInfo(BaseFragment baseFragment, String shopId, String userId) {
        Param param = new Param(EB_SHOP_INDEX);
        param.add("shopid", shopId);
        param.add("userid", userId);
        baseFragment.sendRemoteProto(1151011, false, param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * Uni shop index, with unigo 1 added.
     */
    public static void getEbussinessShopIndexInfoUni(BaseFragment baseFragment, String shopId, String userId) {
        Param param = new Param(EB_SHOP_INDEX);
        param.add("unigo", 1);
        param.add("shopid", shopId);
        param.add("userid", userId);
        baseFragment.sendRemoteProtoUNI(1151011, false, param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * Requests payment parameters for a super-buy. It follows the same 8-bit rule as
     * getEbussinessGroupOnPay, with ids as the list, and money is sent as a double.
     */
    public static void getEbussinessSuperPay(BaseActivity dialog,String userId,String pid,String payWay,int payType,double money,List<Integer> ids) {
        Param param = new Param(ECOMM_SUPERPAY);
        param.add("userid", userId);
        param.add("pay_way",payWay);
        param.add("pay_type",payType);
        param.add("pid",pid);
        param.add("money",money);
        if ((payType & 8) == 8) {
            JSONArray the_otherIds = new JSONArray();
            for (Integer otherId : ids) {
                the_otherIds.put(otherId.intValue());
            }
            param.add("other_id", the_otherIds);
        }
        dialog.sendRemoteProto(1310723, false, param.getParams(), VipPayParameterBean.class, false);
    }

    /**
     * Pages the products of a super-buy; the pid argument is sent under the key super_pid.
     */
    public static void getEbussinessSuperProds(BaseFragment dialog,String userId,String pid,int page) {
        Param param = new Param(ECOM_SUPERPRODS);
        param.add("userid", userId);
        param.add("super_pid",pid);
        param.add("page",page);
        dialog.sendRemoteProto(1310722, false, param.getParams(), EbProdListBean.class, true);
    }

    /**
     * Lists the super-buys for a user from an Activity, with EbGalvoLioBean as the bean type.
     */
    public static void getEbussinessSupers(BaseActivity dialog,String userId) {
        Param param = new Param(ECOM_SUPER);
        param.add("userid",userId);
        dialog.sendRemoteProto(1310721, false, param.getParams(), EbGalvoLioBean.class, true);
    }

    /**
     * Loads an order's details. When entity is non-null, its aid and atype are added, and the same
     * userId is sent a second time as tuserid; with a null entity, only the three order keys go
     * out.
     */
    public static void getEcOrderDetails(BaseActivity baseActivity, String orderId, String userId, int source, BatteryGoodsEntity entity) {
        Param param = new Param(EB_ECORDER_DETAIL);
        param.add("order_id", orderId);
        param.add("userid", userId);
        param.add("order_source", source);
        if (entity != null) {
            param.add("aid", entity.getAid());
            param.add("tuserid",userId);
            param.add("atype",entity.getAtype());
        }
        baseActivity.sendRemoteProto(1151012, false, param.getParams(), EbOrderDetailsBean.class, true);
    }

    /**
     * Uni order details, with the same entity rule and unigo 1 added.
     */
    public static void getEcOrderDetailsUni(BaseActivity baseActivity, String orderId, String userId, int source, BatteryGoodsEntity entity) {
        Param param = new Param(EB_ECORDER_DETAIL);
        param.add("unigo", 1);
        param.add("order_id", orderId);
        param.add("userid", userId);
        param.add("order_source", source);
        if (entity != null) {
            param.add("aid", entity.getAid());
            param.add("tuserid",userId);
            param.add("atype",entity.getAtype());
        }
        baseActivity.sendRemoteProtoUni(1151012, false, param.getParams(), EbOrderDetailsBean.class, true);
    }

    /**
     * Pages the user's addresses with TakeAwayAddressBean as the bean type.
     */
    public static void getEcommerceAddressList(BaseActivity dialog, String userid, int page) {
        Param param = new Param(EB_ECOMMERCEADDRESS_LIST);
        param.add("userid", userid);
        param.add("page", page);
        dialog.sendRemoteProto(5636, false, param.getParams(), TakeAwayAddressBean.class, true);
    }

    /**
     * Uni address list, built on ADDRESSLIST_CHANNEL and sent through sendRemoteProtoUni with the
     * same number 5636.
     */
    public static void getEcommerceAddressListUni(BaseActivity dialog, String userid, int page) {
        Param param = new Param(ADDRESSLIST_CHANNEL);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("page", page);
        dialog.sendRemoteProtoUni(5636, false, param.getParams(), TakeAwayAddressBean.class, true);
    }

    /**
     * Pages the user's orders by type and status. companyId is sent as shopid only when
     * TextTimeUtils.isBlank reports false; this method uses isBlank rather than the isEmpty check
     * used by most of the others.
     */
    public static void getEcommerceOrderList(BaseActivity dialog, String userId, String companyId, int orderType, int orderStatus, int page) {
        Param param = new Param(EB_ECOMMERCEORDER_LIST);
        param.add("userid", userId);
        param.add("order_type", orderType);
        param.add("order_status", orderStatus);
        param.add("page", page);
        if (!TextTimeUtils.isBlank(companyId)) {
            param.add("shopid", companyId);
        }
        dialog.sendRemoteProto(1151010, false, param.getParams(), EbOrderListBean.class, true);
    }

    /**
     * Uni order list; it takes no company id, so no shopid is ever sent.
     */
    public static void getEcommerceOrderListUni(BaseActivity dialog, String userId, int orderType, int orderStatus, int page) {
        Param param = new Param(EB_ECOMMERCEORDER_LIST);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("order_type", orderType);
        param.add("order_status", orderStatus);
        param.add("page", page);
        dialog.sendRemoteProtoUni(1151010, false, param.getParams(), EbOrderListBean.class, true);
    }

    //供应链商品分类
    public static void getEsupplyChainProdClassifyInfo(BaseFragment baseFragment, String shopid,int parentfetch,int ptypeid,String userId) {
        // Loads supply-chain product categories for a Fragment. parent_fetch and ptype_id are
        // ints, and userid is added after them.
        Param param = new Param(EB_SUPPLY_CHAIN_PROD_CLASSIFY);
        param.add("shopid",shopid);
        param.add("parent_fetch",parentfetch);
        param.add("ptype_id",ptypeid);
        param.add("userid",userId);
        baseFragment.sendRemoteProto(1151049, false, param.getParams(),ProdTypePartBean.class, false);
    }

    //商品列表
    public static void getEsupplyChainProdList(BaseFragment baseFragment, String userId, String shopId, int page, int ptypeid, int typeid,int ordertype,int order) {
        // Int-typed supply product list. It adds cyorder 1 and uses SupplyPersonalBean, where the
        // string-typed variants use EbSupplyGoodsListBean.
        Param param = new Param(EB_SUPPLY_CHAIN_PROD_LIST);
        param.add("userid",userId);
        param.add("shopid",shopId);
        param.add("page",page);
        param.add("ptypeid",ptypeid);
        param.add("typeid",typeid);
        param.add("ordertype",ordertype);
        param.add("order",order);
        param.add("cyorder", 1);
        baseFragment.sendRemoteProto(1151056, false, param.getParams(), SupplyPersonalBean.class, false);
    }

    /**
     * Fragment counterpart of getActEsupplyChainProdList, with string category ids and no cyorder.
     */
    public static void getFraEsupplyChainProdList(BaseFragment baseFragment, String userId, String shopId, int page, String ptypeid, String typeid,int ordertype,int order) {
        Param param = new Param(EB_SUPPLY_CHAIN_PROD_LIST);
        param.add("userid",userId);
        param.add("shopid",shopId);
        param.add("page",page);
        param.add("ptypeid",ptypeid);
        param.add("typeid",typeid);
        param.add("ordertype",ordertype);
        param.add("order",order);
        baseFragment.sendRemoteProto(1151056, false, param.getParams(), EbSupplyGoodsListBean.class, false);
    }

    /**
     * Pages the members of a group order; noteid and orderid locate the group.
     */
    public static void getGroupMember(BaseActivity baseActivity, String noteid, String orderid, String userId, int page) {
        Param param = new Param(EB_COMMERCE_GROUP_MEMBER);
        param.add("noteid", noteid);
        param.add("userid", userId);
        param.add("orderid", orderid);
        param.add("page", page);
        baseActivity.sendRemoteProto(1151031, false, param.getParams(), EbGroupDetails.class, true);
    }

    /**
     * Uni group members, with unigo 1 added.
     */
    public static void getGroupMemberUni(BaseActivity baseActivity, String noteid, String orderid, String userId, int page) {
        Param param = new Param(EB_COMMERCE_GROUP_MEMBER);
        param.add("unigo", 1);
        param.add("noteid", noteid);
        param.add("userid", userId);
        param.add("orderid", orderid);
        param.add("page", page);
        baseActivity.sendRemoteProtoUni(1151031, false, param.getParams(), EbGroupDetails.class, true);
    }

    //团购-列表
    public static void getGroupOn(BaseActivity dialog,int pstatus,int page) {
        // Pages groupon products filtered by pstatus; no user id is sent.
        Param param = new Param(ECOMM_GROUPONPRODS);
        param.add("pstatus", pstatus);
        param.add("page",page);
        dialog.sendRemoteProto(1310727, false, param.getParams(), EbGroupOnBean.class, false);
    }

    /**
     * Pages the user's own groupons with EbGroupOnListBean as the bean type.
     */
    public static void getGroupOnList(BaseActivity dialog,String userId,int page) {
        Param param = new Param(ECOMM_GROUPONS);
        param.add("userid", userId);
        param.add("page",page);
        dialog.sendRemoteProto(1310728, false, param.getParams(), EbGroupOnListBean.class, true);
    }

    /**
     * Loads one image-text recommendation by id.
     */
    public static void getImageTextDetail(BaseActivity baseActivity, String id) {
        Param param = new Param(EB_IMAGE_TEXT_DETAIL);
        param.add("id", id);
        baseActivity.sendRemoteProto(71941, false, param.getParams(), EbProRecommendDetailsBean.class, true);
    }

    /**
     * Uni form of getImageTextDetail.
     */
    public static void getImageTextDetailUni(BaseActivity baseActivity, String id) {
        Param param = new Param(EB_IMAGE_TEXT_DETAIL);
        param.add("unigo", 1);
        param.add("id", id);
        baseActivity.sendRemoteProtoUni(71941, false, param.getParams(), EbProRecommendDetailsBean.class, true);
    }

    //图文推荐列表
    public static void getImageTextList(BaseFragment dialog, int ptype, int page) {
        // Pages image-text recommendations by ptype, sent from a Fragment.
        Param param = new Param(EB_IMAGE_TEXT_LIST);
        param.add("ptype", ptype);
        param.add("page", page);
        dialog.sendRemoteProto(71940, false, param.getParams(), EbProRecommendListBean.class, true);
    }

    /**
     * Uni form of getImageTextList, sent through sendRemoteProtoUNI.
     */
    public static void getImageTextListUni(BaseFragment dialog, int ptype, int page) {
        Param param = new Param(EB_IMAGE_TEXT_LIST);
        param.add("unigo", 1);
        param.add("ptype", ptype);
        param.add("page", page);
        dialog.sendRemoteProtoUNI(71940, false, param.getParams(), EbProRecommendListBean.class, true);
    }

    /**
     * Fragment twin of getActInStoreIndexInfo, with the same optional type_id and always-sent
     * coordinates.
     */
    public static void getInStoreIndexInfo(BaseFragment dialog,String typeId,String longitude, String latitude) {
        Param param = new Param(EB_INSTORE_INDEX);
        if (!TextTimeUtils.isEmpty(typeId)){
            param.add("type_id",typeId);
        }
        param.add("longitude",longitude);
        param.add("latitude",latitude);
        dialog.sendRemoteProto(1151073, false, param.getParams(),EbussinessIndexBean.class,false);
    }

    /**
     * Pages more in-store items. tplid, catid1, catid2 and lessenum are optional. shopid, dtype,
     * otype, ptype and the coordinates are always sent as strings, and show_num and page as ints.
     */
    public static void getInStoreIndexMore(BaseFragment dialog, String shopid, String dtype, String otype, String tplid, String longitude, String latitude
            ,String catid1,String catid2,String ptype,int showNum,String lessenum,int page) {
        Param param = new Param(EB_INSTORE_INDEXMORE);
        param.add("shopid",shopid);
        param.add("dtype",dtype);
        param.add("otype",otype);
        if (!TextTimeUtils.isEmpty(tplid)){
            param.add("tplid",tplid);
        }
        param.add("longitude",longitude);
        param.add("latitude",latitude);
        if (!TextTimeUtils.isEmpty(catid1)){
            param.add("catid1",catid1);
        }
        if (!TextTimeUtils.isEmpty(catid2)){
            param.add("catid2",catid2);
        }
        param.add("ptype",ptype);
        if (!TextTimeUtils.isEmpty(lessenum)) {
            param.add("lessenum",lessenum);
        }
        param.add("show_num",showNum);
        param.add("page",page);
        dialog.sendRemoteProto(1151077, false, param.getParams(), InStoreIndexMoreBean.class, false);
    }

    /**
     * Fragment twin of getActInStoreMapShopList, with the same optional keyword.
     */
    public static void getInStoreMapShopList(BaseFragment dialog, String longitude, String latitude, String keyword, int location, int otype, int page) {
        Param param = new Param(EB_INSTORE_MAPSHOPLIST);
        param.add("longitude",longitude);
        param.add("latitude",latitude);
        if (!TextTimeUtils.isEmpty(keyword)){
            param.add("keyword",keyword);
        }
        param.add("location",location);
        param.add("otype",otype);
        param.add("page",page);
        dialog.sendRemoteProto(1151074, false, param.getParams(), EbInStoreShopListBean.class, false);
    }

    /**
     * Loads an in-store shop's page; source is an int forwarded unchanged.
     */
    public static void getInStoreShopIndex(BaseActivity dialog, String shopid, int source, String userId) {
        Param param = new Param(EB_INSTORE_SHOPINDEX);
        param.add("shopid",shopid);
        param.add("source",source);
        param.add("userid",userId);
        dialog.sendRemoteProto(1151075, false, param.getParams(), EbInStoreShopIndexBean.class, false);
    }

    /**
     * Pages a shop's package products by type, with PackProdBean as the bean type.
     */
    public static void getInStoreShopPackProd(BaseActivity dialog, String userId, String shopid, int type, int page) {
        Param param = new Param(EB_INSTORE_SHOPPRODLIST);
        param.add("userid",userId);
        param.add("shopid",shopid);
        param.add("type",type);
        param.add("page",page);
        dialog.sendRemoteProto(1151078, false, param.getParams(), PackProdBean.class, true);
    }

    /**
     * Pages the comments on an in-store shop.
     */
    public static void getInStoreShopcomment(BaseActivity dialog, String userId, String shopid, int page) {
        Param param = new Param(EB_INSTORE_SHOPCOMMENT);
        param.add("userid",userId);
        param.add("shopid",shopid);
        param.add("page",page);
        dialog.sendRemoteProto(1151076, false, param.getParams(), EbProdDetailsCommentEntity.class, true);
    }

    /**
     * Polls an in-store order's payment status through the Uni sender; no unigo entry is added.
     */
    public static void getInstoreOrderStatusUni(BaseActivity baseActivity,String useid,String orderID,int payType,int mergeflag,String aid,int atype){
        Param param = new Param(EB_INSTORE_ORDERSTATUS);
        param.add("userid",useid);
        param.add("order_id",orderID);
        param.add("pay_type",payType);
        param.add("merge_flag",mergeflag);
        // atype is tied to aid: when aid is empty, both keys are left out even if atype is
        // nonzero.
        if (!TextTimeUtils.isEmpty(aid)){
            param.add("aid",aid);
            param.add("atype",atype);
        }
        baseActivity.sendRemoteProtoUni(1151090, false, param.getParams(),EbOrderStatus.class, true);
    }

    /**
     * Pages the user's alerts by type; tm is sent as starttime only when non-empty.
     */
    public static void getMyAlert(BaseActivity dialog, String userid, int activeType, String tm, int page) {
        Param param = new Param(EB_MY_ALERT);
        param.add("userid", userid);
        param.add("type", activeType);
        param.add("page", page);
        if (!TextTimeUtils.isEmpty(tm)) {
            param.add("starttime", tm);
        }
        dialog.sendRemoteProto(1150996, false, param.getParams(), EbActivityProdListBean.class, true);
    }

    /**
     * Uni form of getMyAlert.
     */
    public static void getMyAlertUni(BaseActivity dialog, String userid, int activeType, String tm, int page) {
        Param param = new Param(EB_MY_ALERT);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("type", activeType);
        param.add("page", page);
        if (!TextTimeUtils.isEmpty(tm)) {
            param.add("starttime", tm);
        }
        dialog.sendRemoteProtoUni(1150996, false, param.getParams(), EbActivityProdListBean.class, true);
    }

    /**
     * Lists the goods in one order.
     */
    public static void getOrderGoodsList(BaseActivity baseActivity, String userId,String orderId){
        Param param = new Param(EB_ORDER_GOODS);
        param.add("userid",userId);
        param.add("order_id",orderId);
        baseActivity.sendRemoteProto(1151024,false,param.getParams(),EbOrderGoodsListBean.class,true);
    }

    /**
     * Uni form of getOrderGoodsList.
     */
    public static void getOrderGoodsListUni(BaseActivity baseActivity, String userId,String orderId){
        Param param = new Param(EB_ORDER_GOODS);
        param.add("unigo", 1);
        param.add("userid",userId);
        param.add("order_id",orderId);
        baseActivity.sendRemoteProtoUni(1151024,false,param.getParams(),EbOrderGoodsListBean.class,true);
    }

    /**
     * Polls an order's payment status. merge_flag is always sent, and aid and atype are sent only
     * together when aid is non-empty.
     */
    public static void getPayOrderStatus(BaseActivity baseActivity,String useid,String orderID,int payType,int mergeflag,String aid,int atype){
        Param param = new Param(EB_COMMERCE_ORDER_STATUS);
        param.add("userid",useid);
        param.add("order_id",orderID);
        param.add("pay_type",payType);
        param.add("merge_flag",mergeflag);
        if (!TextTimeUtils.isEmpty(aid)){
            param.add("aid",aid);
            param.add("atype",atype);
        }
        baseActivity.sendRemoteProto(1151016, false, param.getParams(),EbOrderStatus.class, true);
    }

    /**
     * Uni status from an Activity. Unlike the Fragment Uni overload further down, it adds no unigo
     * entry.
     */
    public static void getPayOrderStatusUni(BaseActivity baseActivity,String useid,String orderID,int payType,int mergeflag,String aid,int atype) {
        Param param = new Param(EB_COMMERCE_ORDER_STATUS);
        param.add("userid", useid);
        param.add("order_id", orderID);
        param.add("pay_type", payType);
        param.add("merge_flag", mergeflag);
        if (!TextTimeUtils.isEmpty(aid)) {
            param.add("aid", aid);
            param.add("atype", atype);
        }
        baseActivity.sendRemoteProtoUni(1151016, false, param.getParams(), EbOrderStatus.class, true);
    }

    /**
     * Pages a product's comments; prodid is left out when empty, and page is always sent.
     */
    public static void getProCommentList(BaseActivity dialog, String prodId, int page) {
        Param param = new Param(EB_PRODCMTS);
        if (!TextTimeUtils.isEmpty(prodId)) {
            param.add("prodid", prodId);
        }
        param.add("page", page);
        dialog.sendRemoteProto(71939, false, param.getParams(), EbProdCommentBean.class, true);
    }

    /**
     * Uni comments. unigo is added after prodid here, but the resulting keys match the other Uni
     * calls.
     */
    public static void getProCommentListUni(BaseActivity dialog, String prodId, int page) {
        Param param = new Param(EB_PRODCMTS);
        if (!TextTimeUtils.isEmpty(prodId)) {
            param.add("prodid", prodId);
        }
        param.add("unigo", 1);
        param.add("page", page);
        dialog.sendRemoteProtoUni(71939, false, param.getParams(), EbProdCommentBean.class, true);
    }

    /**
     * Loads a product's details. It first zeros the shared AppConfig.lastRefreshTime and then
     * sends the same userId as both userid and cur_userid. super_buy is added only when nonzero,
     * so 0 leaves the key out.
     */
    public static void getProDetail(BaseActivity baseActivity, String proId, String userId, int superBuy) {
        AppConfig.lastRefreshTime = 0L;
        Param param = new Param(EB_PRO_DETAIL);
        param.add("id", proId);
        param.add("userid", userId);
        param.add("cur_userid", userId);
        if (superBuy != 0){
            param.add("super_buy", superBuy);
        }
        baseActivity.sendRemoteProto(71938, false, param.getParams(), EbProDetailBean.class, true);
    }

    /**
     * Uni details. It also resets lastRefreshTime before building, but it has no super_buy
     * parameter.
     */
    public static void getProDetailUni(BaseActivity baseActivity, String proId, String userId) {
        AppConfig.lastRefreshTime = 0L;
        Param param = new Param(EB_PRO_DETAIL);
        param.add("unigo", 1);
        param.add("id", proId);
        param.add("userid", userId);
        param.add("cur_userid", userId);
        baseActivity.sendRemoteProtoUni(71938, false, param.getParams(), EbProDetailBean.class, true);
    }

    // 提示信息
    public static void getProTips(BaseFragment baseFragment, String uId) {
        // Fetches tips for a user through the two-argument Fragment sender.
        Param param = new Param(EB_PRO_TIPS);
        param.add("userid", uId);
        baseFragment.sendRemoteProto(1151042, param.getParams());
    }

    // 提示信息
    public static void getProTipsUni(BaseFragment baseFragment, String uId) {
        // Uni tips, sent through sendRemoteProtoUNI.
        Param param = new Param(EB_PRO_TIPS);
        param.add("unigo",1);
        param.add("userid", uId);
        baseFragment.sendRemoteProtoUNI(1151042, param.getParams());
    }

    /**
     * Requests a code image for a product from a Fragment. The Activity overload further down also
     * sends notes_id.
     */
    public static void getProWxcode(BaseFragment dialog,String prodId) {
        Param param = new Param(ECOM_WXCODE);
        param.add("prod_id",prodId);
        dialog.sendRemoteProto(1216656, param.getParams());
    }

    /**
     * Pages the product list for an Activity. All ten values are always sent, with coordinates as
     * doubles and companyId unchecked.
     */
    public static void getProdData(BaseActivity dialog, int page, int ordertype, int order, int ptype, int stype, double latitude, double longitude, int ptypeFetch,int typeFetch, String companyId) {
        Param param = new Param(EB_PRODUCT_LIST);
        param.add("page", page);
        param.add("ordertype", ordertype);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ptype_fetch", ptypeFetch);
        param.add("type_fetch", typeFetch);
        param.add("company_id", companyId);
        dialog.sendRemoteProto(71944, false, param.getParams(), EbProductInTypeDataBean.class, true);
    }

    /**
     * Uni form of getProdData for an Activity.
     */
    public static void getProdDataUni(BaseActivity dialog, int page, int ordertype, int order, int ptype, int stype, double latitude, double longitude, int ptypeFetch,int typeFetch, String companyId) {
        Param param = new Param(EB_PRODUCT_LIST);
        param.add("unigo", 1);
        param.add("page", page);
        param.add("ordertype", ordertype);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ptype_fetch", ptypeFetch);
        param.add("type_fetch", typeFetch);
        param.add("company_id", companyId);
        dialog.sendRemoteProtoUni(71944, false, param.getParams(), EbProductInTypeDataBean.class, true);
    }

    /**
     * Loads the index of a first-level product type by id.
     */
    public static void getProdFirstTypeIndexData(BaseFragment baseFragment, String id) {
        Param param = new Param(EB_PRO_FTYPE);
        param.add("id", id);
        baseFragment.sendRemoteProto(1151040, false, param.getParams(), EBProductFirstTypeIndexDataBean.class, true);
    }

    /**
     * Uni first-type index, which additionally sends type_flag.
     */
    public static void getProdFirstTypeIndexDataUni(BaseFragment baseFragment, String id,int typeflag) {
        Param param = new Param(EB_PRO_FTYPE);
        param.add("unigo", 1);
        param.add("id", id);
        param.add("type_flag", typeflag);
        baseFragment.sendRemoteProtoUNI(1151040, false, param.getParams(), EBProductFirstTypeIndexDataBean.class, true);
    }

    //商品详情-问答
    public static void getQuestionAnswerList(BaseActivity baseActivity, String id, String lastId, int buyType) {
        // Pages product questions and answers; it sends last_id rather than a page number, plus
        // buy_type.
        Param param = new Param(EB_INTERLOCUTION);
        param.add("id", id);
        param.add("last_id", lastId);
        param.add("buy_type", buyType);
        baseActivity.sendRemoteProto(71937, false, param.getParams(), EbQuestionAnswerBean.class, true);
    }

    /**
     * Uni form of getQuestionAnswerList.
     */
    public static void getQuestionAnswerListUni(BaseActivity baseActivity, String id, String lastId, int buyType) {
        Param param = new Param(EB_INTERLOCUTION);
        param.add("unigo", 1);
        param.add("id", id);
        param.add("last_id", lastId);
        param.add("buy_type", buyType);
        baseActivity.sendRemoteProtoUni(71937, false, param.getParams(), EbQuestionAnswerBean.class, true);
    }

    /**
     * Uni-only configuration request with fixed type_num 1 and unigo 1 and no user fields.
     */
    public static void getServerUni(BaseActivity baseActivity) {
        Param param = new Param(GETECOMMERCECONFIG);
        param.add("type_num", 1);
        param.add("unigo", 1);
        baseActivity.sendRemoteProtoUni(1151079, false, param.getParams(), UniServerBean.class, false);
    }

    /**
     * 购物车数量
     */
    public static void getShopCarCount(BaseFragment dialog, String companyId) {
        // Counts cart items for a Fragment. shopid is added only when isBlank reports false, and
        // gettype is fixed at 1. This plain form sends no userid, while the Uni form sends userid
        // and no shop.
        Param param = new Param(EB_SHOPCAR_COUNT);
        if (!TextTimeUtils.isBlank(companyId)) {
            param.add("shopid", companyId);
        }
        param.add("gettype", 1);
        dialog.sendRemoteProto(1151032, false, param.getParams(), ShopCarCountBean.class, true);
    }

    /**
     * Uni cart count keyed by user, with gettype fixed at 1.
     */
    public static void getShopCarCountUni(BaseFragment dialog, String userId) {
        Param param = new Param(EB_SHOPCAR_COUNT);
        param.add("unigo",1);
        param.add("userid", userId);
        param.add("gettype", 1);
        dialog.sendRemoteProtoUNI(1151032, false, param.getParams(), ShopCarCountBean.class, true);
    }

    /**
     * Pages nearby merchants for an Activity. The caller cannot set order directly, because it is
     * derived from ordertype.
     */
    public static void getShopData(BaseActivity dialog, double latitude, double longitude, int ordertype, int type, int page) {
        Param param = new Param(EB_MERCHANT_LIST);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ordertype", ordertype);
        // ordertype 3 gives order 1, and any other value, such as 0 or 1, gives order 0.
        if (ordertype == 3) {
            param.add("order", 1);
        } else {
            param.add("order", 0);
        }
        param.add("type", type);
        param.add("page", page);
        dialog.sendRemoteProto(71945, false, param.getParams(), FindMerchantBean.class, true);
    }

    /**
     * Uni merchant list, with the same order rule.
     */
    public static void getShopDataUni(BaseActivity dialog, double latitude, double longitude, int ordertype, int type, int page) {
        Param param = new Param(EB_MERCHANT_LIST);
        param.add("unigo", 1);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ordertype", ordertype);
        if (ordertype == 3) {
            param.add("order", 1);
        } else {
            param.add("order", 0);
        }
        param.add("type", type);
        param.add("page", page);
        dialog.sendRemoteProtoUni(71945, false, param.getParams(), FindMerchantBean.class, true);
    }

    /**
     * Lists a shop's product types by company_id from an Activity.
     */
    public static void getShopPtypeList(BaseActivity baseActivity, String companyId) {
        Param param = new Param(EB_SHOP_TYPE);
        param.add("company_id", companyId);
        baseActivity.sendRemoteProto(1151027, false, param.getParams(), EbPtypeBean.class, true);
    }

    /**
     * Uni product types. It adds no unigo entry; only the Uni sender differs.
     */
    public static void getShopPtypeListUni(BaseActivity baseActivity, String companyId) {
        Param param = new Param(EB_SHOP_TYPE);
        param.add("company_id", companyId);
        baseActivity.sendRemoteProtoUni(1151027, false, param.getParams(), EbPtypeBean.class, true);
    }

    /**
     * Pages the user's identity records with EbStaffBean as the bean type.
     */
    public static void getStaffList(BaseActivity baseActivity, String uId, int page) {
        Param param = new Param(EB_ECOMMERCEID_CARD_LIST);
        param.add("userid", uId);
        param.add("page", page);
        baseActivity.sendRemoteProto(1151080, false, param.getParams(), EbStaffBean.class, true);
    }

    /**
     * Supply index request with no keys beyond the channel name, so the Param is built inline.
     */
    public static void getSupplyIndex(BaseFragment dialog) {
        dialog.sendRemoteProto(1151091, false, new Param(SUPPLY_INDEX).getParams(), SupplyIndexBean.class, true);
    }

    //通过供应链获取订单详情
    public static void getSupplyOrderDetails(BaseActivity baseActivity,String shopId,String userId,String orderId){
        // Loads a supply-chain order's details by shop, user and order id.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERDETAIL);
        param.add("shopid",shopId);
        param.add("userid",userId);
        param.add("orderid",orderId);
        baseActivity.sendRemoteProto(1151072,false,param.getParams(), SupplyOrderDetailBean.class,true);
    }

    /**
     * Pages supply-chain orders. order_status is a string and order_changes an int; the shorter
     * overload further down leaves order_changes out.
     */
    public static void getSupplyOrderList(BaseActivity baseActivity,String userId,String shopId,String orderStatus,int orderChanges,int page){
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERLIST);
        param.add("userid",userId);
        param.add("order_status",orderStatus);
        param.add("order_changes",orderChanges);
        param.add("page",page);
        baseActivity.sendRemoteProto(1151064, false, param.getParams(),EbOrderListBean.class, true);
    }

    //获取支付状态
    public static void getSupplyOrderStatus(BaseActivity baseActivity,String shopId,String userId,String orderId){
        // Polls a supply-chain order's payment status, using the sender form that takes no bean
        // class.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERSTATUS);
        param.add("shopid",shopId);
        param.add("userid",userId);
        param.add("orderid",orderId);
        baseActivity.sendRemoteProto(1151063,false,param.getParams());
    }

    //个人信息
    public static void getSupplyPersonal(BaseFragment baseFragment,String userId) {
        // Loads the user's supply-chain personal data.
        Param param = new Param(EB_SUPPLY_CHAIN_PERSONAL);
        param.add("userid",userId);
        baseFragment.sendRemoteProto(1151059, false, param.getParams(), SupplyPersonalBean.class, false);
    }

    //获取商品简介
    public static void getSupplyProDetail(BaseActivity baseActivity,String shopId,String id) {
        // Loads a supply-chain product's details. Like getProDetail, it zeros
        // AppConfig.lastRefreshTime first, but it sends no user id.
        AppConfig.lastRefreshTime = 0L;
        Param param = new Param(EB_SUPPLY_CHAIN_PROD_DETAIL);
        param.add("shopid",shopId);
        param.add("id",id);
        baseActivity.sendRemoteProto(1151057, false, param.getParams(), EbSupplyProDetailBean.class, true);
    }

    //获取商品简介
    public static void getSupplyProDetail1(BaseFragment baseFragment,String shopId,String id) {
        // Fragment twin of getSupplyProDetail, with the same reset and keys.
        AppConfig.lastRefreshTime = 0L;
        Param param = new Param(EB_SUPPLY_CHAIN_PROD_DETAIL);
        param.add("shopid",shopId);
        param.add("id",id);
        baseFragment.sendRemoteProto(1151057, false, param.getParams(), EbSupplyProDetailBean.class, true);
    }

    /**
     * Submits a logistics score for an order; the order key here is orderid, not order_id.
     */
    public static void logisticsScoreComment(BaseActivity baseActivity, String userId, int score, String orderId) {
        Param param = new Param(EB_LOGISTICS_SCORE);
        param.add("userid", userId);
        param.add("score", score);
        param.add("orderid", orderId);
        baseActivity.sendRemoteProto(1151014, param.getParams());
    }

    /**
     * Uni form of logisticsScoreComment.
     */
    public static void logisticsScoreCommentUni(BaseActivity baseActivity, String userId, int score, String orderId) {
        Param param = new Param(EB_LOGISTICS_SCORE);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("score", score);
        param.add("orderid", orderId);
        baseActivity.sendRemoteProtoUni(1151014, param.getParams());
    }

    /**
     * Sets an alert from a Fragment; starttime is a long and is forwarded unchanged.
     */
    public static void setAlert(BaseFragment dialog, String userid, String pid, String eid, int type, long starttime, int otype) {
        Param param = new Param(EB_SET_ALERT);
        param.add("userid",userid);
        param.add("pid", pid);
        param.add("eid", eid);
        param.add("type", type);
        param.add("starttime", starttime);
        param.add("otype", otype);
        dialog.sendRemoteProto(1150995, param.getParams());
    }

    /**
     * Uni form of setAlert for a Fragment.
     */
    public static void setAlertUni(BaseFragment dialog, String userid, String pid, String eid, int type, long starttime, int otype) {
        Param param = new Param(EB_SET_ALERT);
        param.add("unigo", 1);
        param.add("userid",userid);
        param.add("pid", pid);
        param.add("eid", eid);
        param.add("type", type);
        param.add("starttime", starttime);
        param.add("otype", otype);
        dialog.sendRemoteProtoUNI(1150995, param.getParams());
    }

    /**
     * Collects or uncollects a shop by calling HttpHelper.send directly with the caller's Context
     * and Handler instead of a screen's sender. The plain form passes an empty address string and
     * true as the eighth argument.
     */
    public static void setShopCollect(Context context, String companyId, int type, String userId, Handler handler) {
        Param param = new Param(EB_SHOP_COLLECT);
        param.add("company_id", companyId);
        param.add("type", type);
        param.add("userid", userId);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, true, 1150993, handler);
    }

    /**
     * Uni form of setShopCollect. It passes a fixed Uni endpoint string where the plain form
     * passes an empty one.
     */
    public static void setShopCollectUni(Context context, String companyId, int type, String userId, Handler handler) {
        Param param = new Param(EB_SHOP_COLLECT);
        param.add("unigo", 1);
        param.add("company_id", companyId);
        param.add("type", type);
        param.add("userid", userId);
        HttpHelper.send(null, context, "https://uni.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, true, 1150993, handler);
    }

    /**
     * Submits an order from a cart array. address_id, consignee and mobile are optional, and the
     * cart is always added.
     */
    public static void submitAddOrder(BaseActivity baseActivity, String userId, JSONArray cart, String addressId, String consignee, String mobile) {
        Param param = new Param(EB_ECOMMERCEADDORDERS);
        param.add("userid", userId);
        param.add("cart", cart);
        if (!TextTimeUtils.isEmpty(addressId)) {
            param.add("address_id", addressId);
        }
        if (!TextTimeUtils.isEmpty(consignee)) {
            param.add("consignee", consignee);
        }
        if (!TextTimeUtils.isEmpty(mobile)) {
            param.add("mobile", mobile);
        }
        baseActivity.sendRemoteProto(1151000, false, param.getParams(), EbOrderPayBean.class, true);
    }

    /**
     * Uni form of submitAddOrder, with the same optional fields.
     */
    public static void submitAddOrderUni(BaseActivity baseActivity, String userId, JSONArray cart, String addressId, String consignee, String mobile) {
        Param param = new Param(EB_ECOMMERCEADDORDERS);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("cart", cart);
        if (!TextTimeUtils.isEmpty(addressId)) {
            param.add("address_id", addressId);
        }
        if (!TextTimeUtils.isEmpty(consignee)) {
            param.add("consignee", consignee);
        }
        if (!TextTimeUtils.isEmpty(mobile)) {
            param.add("mobile", mobile);
        }
        baseActivity.sendRemoteProtoUni(1151000, false, param.getParams(), EbOrderPayBean.class, true);
    }

    /**
     * Submits a product comment. A non-empty image list is copied into a JSONArray, and the list
     * is skipped entirely when null or empty.
     */
    public static void submitComment(BaseActivity baseActivity, String userId, String orderLineId, int score, String content, List<String> images,
                                     String vpic, String video, String auto, int isn) {
        Param param = new Param(EB_SUBMIT_COMMENT);
        param.add("userid", userId);
        param.add("orderlineid", orderLineId);
        param.add("score", score);
        param.add("content", content);
        if (images != null && !images.isEmpty()) {
            JSONArray array = new JSONArray();
            // For example, images ["a.jpg", "", "b.jpg"] go in at indexes 0 and 1, because index
            // advances only after a successful put. If every entry is empty, the array stays empty
            // and no images key is sent.
            int index = 0;
            for (String image : images) {
                // blank entries are skipped so the array stays dense
                if (TextTimeUtils.isEmpty(image)) {
                    continue;
                }
                try {
                    array.put(index, image);
                    index++;
                } catch (JSONException e) {
                    // A failed put is logged and that image is skipped; the rest of the comment is
                    // still sent.
                    Logger.error(e.toString());
                }
            }
            if (array.length() > 0) {
                param.add("images", array);
            }
        }
        // vpic, video, auto and isn are added whether or not any images were supplied.
        param.add("vpic", vpic);
        param.add("video", video);
        param.add("auto", auto);
        param.add("isn", isn);
        baseActivity.sendRemoteProto(1151013, param.getParams());
    }

    /**
     * Uni form of submitComment, with the same image filtering and unigo 1.
     */
    public static void submitCommentUni(BaseActivity baseActivity, String userId, String orderLineId, int score, String content, List<String> images,
                                        String vpic, String video, String auto, int isn) {
        Param param = new Param(EB_SUBMIT_COMMENT);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("orderlineid", orderLineId);
        param.add("score", score);
        param.add("content", content);
        if (images != null && !images.isEmpty()) {
            JSONArray array = new JSONArray();
            int index = 0;
            for (String image : images) {
                // blank entries are skipped so the array stays dense
                if (TextTimeUtils.isEmpty(image)) {
                    continue;
                }
                try {
                    array.put(index, image);
                    index++;
                } catch (JSONException e) {
                    Logger.error(e.toString());
                }
            }
            if (array.length() > 0) {
                param.add("images", array);
            }
        }
        param.add("vpic", vpic);
        param.add("video", video);
        param.add("auto", auto);
        param.add("isn", isn);
        baseActivity.sendRemoteProtoUni(1151013, param.getParams());
    }

    /**
     * Requests payment parameters for orders. ypay_flag is fixed at 1, and the other_id array is
     * built only when otherBalance equals 1.
     */
    public static void submitMerceOrderPay(BaseActivity baseActivity, JSONArray order, int orderType, String payWay, String userId, int balance, int cityBalance,
                                           int otherBalance, int redmoney, List<Integer> otherIds) {
        Param param = new Param(EB_ECOMMERCEORDER_PAY);
        param.add("order", order);
        param.add("order_type", orderType);
        param.add("pay_way", payWay);
        param.add("userid", userId);
        param.add("balance", balance);
        param.add("city_balance", cityBalance);
        param.add("other_balance", otherBalance);
        param.add("redmoney", redmoney);
        param.add("ypay_flag", 1);
        // For example, otherBalance 1 with otherIds [4, 7] sends other_id [4, 7]. otherBalance 0
        // or 2 ignores the list, which may then be null.
        if (otherBalance == 1) {
            JSONArray the_otherIds = new JSONArray();
            for (Integer otherId : otherIds) {
                the_otherIds.put(otherId.intValue());
            }
            param.add("other_id", the_otherIds);
        }
        baseActivity.sendRemoteProto(1151008, false, param.getParams(), EbPayParameterBean.class, true);
    }

    /**
     * Uni payment. It takes no city_balance or other_balance and never sends other_id.
     */
    public static void submitMerceOrderPayUni(BaseActivity baseActivity, JSONArray order, int orderType, String payWay, String userId, int balance, int redmoney) {
        Param param = new Param(EB_ECOMMERCEORDER_PAY);
        param.add("unigo", 1);
        param.add("order", order);
        param.add("order_type", orderType);
        param.add("pay_way", payWay);
        param.add("userid", userId);
        param.add("balance", balance);
        param.add("redmoney", redmoney);
        param.add("ypay_flag", 1);
        baseActivity.sendRemoteProtoUni(1151008, false, param.getParams(), EbPayParameterBean.class, true);
    }

    /**
     * Places a single-product order. Most keys are always sent, address_id only when non-empty,
     * and idcard only when non-null; super_buy is always added.
     */
    public static void submitSingleAddOrder(BaseActivity baseActivity,String userId,String shopId,String buySource,String proId,String attrId,String proNum,String proType,
                                            String noteid,String marketId,String groupType,String invoiceTitle,String expectDate,String expectTime,String marks,String addressId,
                                            String consignee,String mobile,String expressId,String selfId,String couponId,String couponScope,JSONArray idcard,int superbuy){
        Param param = new Param(EB_ECOMMERCEADDORDER_SINGLES);
        param.add("userid",userId);
        param.add("shopid",shopId);
        param.add("buy_source",buySource);
        param.add("pro_id",proId);
        param.add("attr_id",attrId);
        param.add("pro_num",proNum);
        param.add("pro_type",proType);
        param.add("noteid",noteid);
        param.add("market_id", marketId);
        param.add("group_type",groupType);
        param.add("invoice_title",invoiceTitle);
        param.add("expect_date", expectDate);
        param.add("expect_time",expectTime);
        param.add("marks",marks);
        if (!TextTimeUtils.isEmpty(addressId)) {
            param.add("address_id", addressId);
        }
        param.add("consignee",consignee);
        param.add("mobile",mobile);
        param.add("express_id",expressId);
        param.add("selfid",selfId);
        param.add("coupon_id", couponId);
        param.add("coupon_scope", couponScope);
        if (idcard != null){
            param.add("idcard", idcard);
        }
        param.add("super_buy",superbuy);
        baseActivity.sendRemoteProto(1151000, false, param.getParams(), EbOrderPayBean.class, true);
    }

    /**
     * Uni order from a cart. Either the saved address id or the raw address fields are sent, and
     * no unigo entry is added.
     */
    public static void submitSingleAddOrderUni(BaseActivity baseActivity,String userId,String shopId,String buySource,String orderType,String invoiceTitle,String expectDate,
                                               String expectTime,String marks,String consignee,String mobile,String expressId,String selfId,JSONArray cart,String addressId,
                                               String provinceId,String cityId,String districtId,String address,String latitude,String longitude,String proNum,String proType,
                                               String marketId,String groupType,String couponId) {
        Param param = new Param(EB_ECOMMERCEADDORDER_SINGLES);
        param.add("userid", userId);
        param.add("shopid", shopId);
        param.add("buy_source", buySource);
        param.add("order_type", orderType);
        param.add("invoice_title", invoiceTitle);
        param.add("expect_date", expectDate);
        param.add("expect_time", expectTime);
        param.add("marks", marks);
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("express_id", expressId);
        param.add("selfid", selfId);
        param.add("cart", cart);
        // For example, addressId "" sends province_id, city_id, district_id and their school_id,
        // dorm_id and floor_id copies, plus address and coordinates. addressId "12" sends only
        // address_id 12.
        if (!TextTimeUtils.isEmpty(addressId)) {
            param.add("address_id", addressId);
        } else {
            param.add("province_id", provinceId);
            param.add("city_id", cityId);
            param.add("district_id", districtId);
            param.add("school_id", provinceId);
            param.add("dorm_id", cityId);
            param.add("floor_id", districtId);
            param.add("address", address);
            param.add("latitude", latitude);
            param.add("longitude", longitude);
        }
        param.add("pro_num", proNum);
        param.add("pro_type", proType);
        param.add("market_id", marketId);
        param.add("group_type", groupType);
        param.add("coupon_id", couponId);
        baseActivity.sendRemoteProtoUni(1151000, false, param.getParams(), EbOrderPayBean.class, true);
    }

    //获取支付参数
    public static void submitSupplyOrderPay(BaseActivity baseActivity,String shopId,String userId,String orderId,String payWay,String ypayFlag) {
        // Requests payment parameters for a supply-chain order; ypay_flag is a string here. The
        // overload further down also sends merge_flag.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERPAY);
        param.add("shopid",shopId);
        param.add("userid",userId);
        param.add("orderid",orderId);
        param.add("pay_way",payWay);
        param.add("ypay_flag",ypayFlag);
        baseActivity.sendRemoteProto(1151062, false, param.getParams(),EbPayParameterBean.class,true);
    }

    public static void supplyFansApply(BaseFragment baseFragment,String userId) {
        // Sends a supply-chain fans application from a Fragment.
        Param param = new Param(SUPPLY_FANSREQ);
        param.add("userid",userId);
        baseFragment.sendRemoteProto(1151092,param.getParams());
    }

    //提交订单
    public static void supplySubmitAddOrder(BaseActivity baseActivity, String shopid, String userId, JSONArray jsonArray, String title, String consignee, String mobile,String address,String lat,String lng,String expectstart,String remarks,JSONObject mapinfo) {
        // Submits a supply-chain order from a cart. lat and lng are sent as address_latitude and
        // address_longitude, and expectstart as expect_start.
        Param param = new Param(EB_SUPPLY_CHAIN_ADD_ORDER);
        param.add("shopid",shopid);
        param.add("userid",userId);
        param.add("cart", jsonArray);
        param.add("invoice_title", title);
        param.add("consignee",consignee);
        param.add("mobile", mobile);
        param.add("address", address);
        param.add("address_latitude", lat);
        param.add("address_longitude", lng);
        param.add("expect_start", expectstart);
        param.add("remarks", mapinfo);
        baseActivity.sendRemoteProto(1151061, false, param.getParams(), SupplyOrderPayBean.class, true);
    }

    /**
     * Updates a pending order. order_id, order_source, order_goods, pro_num and userid are always
     * sent, and every other string only when non-empty. It uses the number and bean type of
     * submitAddOrder.
     */
    public static void updateSubmitOrder(BaseActivity baseActivity, String orderId, int orderSource, JSONArray orderGoods, int proNum, String invoiceTitle, String expectDate, String expectTime, String marks, String addressId, String consignee, String mobile, String userId, String provinceId, String cityId, String districtId, String address, String latitude, String longitude) {
        Param param = new Param(EB_ECOMMERCEGOON_UPDATE);
        param.add("order_id", orderId);
        param.add("order_source", orderSource);
        param.add("order_goods", orderGoods);
        param.add("pro_num", proNum);
        if (!TextTimeUtils.isEmpty(invoiceTitle)) {
            param.add("invoice_title", invoiceTitle);
        }
        if (!TextTimeUtils.isEmpty(expectDate)) {
            param.add("expect_date", expectDate);
        }
        if (!TextTimeUtils.isEmpty(expectTime)) {
            param.add("expect_time", expectTime);
        }
        if (!TextTimeUtils.isEmpty(marks)) {
            param.add("marks", marks);
        }
        if (!TextTimeUtils.isEmpty(addressId)) {
            param.add("address_id", addressId);
        }

        if (!TextTimeUtils.isEmpty(consignee)) {
            param.add("consignee", consignee);
        }
        if (!TextTimeUtils.isEmpty(mobile)) {
            param.add("mobile", mobile);
        }
        param.add("userid", userId);
        if (!TextTimeUtils.isEmpty(provinceId)) {
            param.add("province_id", provinceId);
        }
        if (!TextTimeUtils.isEmpty(cityId)) {
            param.add("city_id", cityId);
        }
        if (!TextTimeUtils.isEmpty(districtId)) {
            param.add("district_id", districtId);
        }
        if (!TextTimeUtils.isEmpty(address)) {
            param.add("address", address);
        }
        if (!TextTimeUtils.isEmpty(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmpty(longitude)) {
            param.add("longitude", longitude);
        }
        baseActivity.sendRemoteProto(1151000, false, param.getParams(), EbOrderPayBean.class, true);
    }

    /**
     * Uni update. Each non-empty region id is mirrored into school_id, dorm_id or floor_id, and no
     * unigo entry is added.
     */
    public static void updateSubmitOrderUni(BaseActivity baseActivity, String orderId, int orderSource, JSONArray orderGoods, int proNum, String invoiceTitle, String expectDate, String expectTime, String marks, String addressId, String consignee, String mobile, String userId, String provinceId, String cityId, String districtId, String address, String latitude, String longitude) {
        Param param = new Param(EB_ECOMMERCEGOON_UPDATE);
        param.add("order_id", orderId);
        param.add("order_source", orderSource);
        param.add("order_goods", orderGoods);
        param.add("pro_num", proNum);
        if (!TextTimeUtils.isEmpty(invoiceTitle)) {
            param.add("invoice_title", invoiceTitle);
        }
        if (!TextTimeUtils.isEmpty(expectDate)) {
            param.add("expect_date", expectDate);
        }
        if (!TextTimeUtils.isEmpty(expectTime)) {
            param.add("expect_time", expectTime);
        }
        if (!TextTimeUtils.isEmpty(marks)) {
            param.add("marks", marks);
        }
        if (!TextTimeUtils.isEmpty(addressId)) {
            param.add("address_id", addressId);
        }

        if (!TextTimeUtils.isEmpty(consignee)) {
            param.add("consignee", consignee);
        }
        if (!TextTimeUtils.isEmpty(mobile)) {
            param.add("mobile", mobile);
        }
        param.add("userid", userId);
        if (!TextTimeUtils.isEmpty(provinceId)) {
            param.add("province_id", provinceId);
            param.add("school_id", provinceId);
        }
        if (!TextTimeUtils.isEmpty(cityId)) {
            param.add("city_id", cityId);
            param.add("dorm_id", cityId);
        }
        if (!TextTimeUtils.isEmpty(districtId)) {
            param.add("district_id", districtId);
            param.add("floor_id", districtId);
        }
        if (!TextTimeUtils.isEmpty(address)) {
            param.add("address", address);
        }
        if (!TextTimeUtils.isEmpty(latitude)) {
            param.add("latitude", latitude);
        }
        if (!TextTimeUtils.isEmpty(longitude)) {
            param.add("longitude", longitude);
        }

        baseActivity.sendRemoteProtoUni(1151000, false, param.getParams(), EbOrderPayBean.class, true);
    }

    /**
     * Activity code-image request, which adds notes_id to the product id.
     */
    public static void getProWxcode(BaseActivity dialog, String prodid,String notesId) {
        Param param = new Param(ECOM_WXCODE);
        param.add("prod_id",prodid);
        param.add("notes_id",notesId);
        dialog.sendRemoteProto(1216656, param.getParams());
    }

    /**
     * Activity twin of the Fragment supplyFansApply.
     */
    public static void supplyFansApply(BaseActivity baseActivity,String userId) {
        Param param = new Param(SUPPLY_FANSREQ);
        param.add("userid",userId);
        baseActivity.sendRemoteProto(1151092,param.getParams());
    }

    /**
     * Fragment twin of getShopPtypeList.
     */
    public static void getShopPtypeList(BaseFragment baseFragment, String companyId) {
        Param param = new Param(EB_SHOP_TYPE);
        param.add("company_id", companyId);
        baseFragment.sendRemoteProto(1151027, false, param.getParams(), EbPtypeBean.class, true);
    }

    /**
     * Fragment cancel, using the two-argument sender.
     */
    public static void cancelOrder(BaseFragment baseFragment, String uId, String numId, int Oder_type) {
        Param param = new Param(EB_COMMERCE_CANCEL_ORDER);
        param.add("userid", uId);
        param.add("order_id", numId);
        param.add("order_type", Oder_type);
        baseFragment.sendRemoteProto(1151017, param.getParams());
    }

    /**
     * Index request that also sends userid.
     */
    public static void getEbussinessIndexInfo(BaseFragment dialog, int type, String typeId,String userId) {
        Param param = new Param(EB_INDEX);
        param.add("type", type);
        param.add("type_id", typeId);
        param.add("userid", userId);
        dialog.sendRemoteProto(71943, false, param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * Activity twin of getEbussinessShopIndexInfo.
     */
    public static void getEbussinessShopIndexInfo(BaseActivity baseActivity, String shopId, String userId) {
        Param param = new Param(EB_SHOP_INDEX);
        param.add("shopid", shopId);
        param.add("userid", userId);
        baseActivity.sendRemoteProto(1151011, false, param.getParams(), EbussinessIndexBean.class, false);
    }

    //团购-列表
    public static void getGroupOn(BaseFragment dialog, int pstatus, int page) {
        // Fragment twin of getGroupOn.
        Param param = new Param(ECOMM_GROUPONPRODS);
        param.add("pstatus", pstatus);
        param.add("page", page);
        dialog.sendRemoteProto(1310727, false, param.getParams(), EbGroupOnBean.class, false);
    }

    /**
     * Activity addCart, sent through the two-argument sender.
     */
    public static void addCart(BaseActivity baseActivity, String userId, String goodsId, String attrId, int goodsNumber) {
        Param param = new Param(EB_ADD_CART);
        param.add("userid", userId);
        param.add("goodsid", goodsId);
        param.add("attrid", attrId);
        param.add("goodsnumber", goodsNumber);
        baseActivity.sendRemoteProto(1150994, param.getParams());
    }

    /**
     * Uni cancel from a Fragment, sent through sendRemoteProtoUNI.
     */
    public static void cancelOrderUni(BaseFragment baseFragment, String uId, String numId, int Oder_type) {
        Param param = new Param(EB_COMMERCE_CANCEL_ORDER);
        param.add("unigo", 1);
        param.add("userid", uId);
        param.add("order_id", numId);
        param.add("order_type", Oder_type);
        baseFragment.sendRemoteProtoUNI(1151017, param.getParams());
    }

    /**
     * Fragment twin of getContinuePayOrder.
     */
    public static void getContinuePayOrder(BaseFragment baseFragment, String userId, String orderId, int orderSource) {
        Param param = new Param(EB_ECOMMERCE_GOON_ORDER);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("order_source", orderSource);
        baseFragment.sendRemoteProto(1151030, false, param.getParams(), EbAgainBuyBean.class, true);
    }

    /**
     * Uni index that also sends userid.
     */
    public static void getEbussinessIndexInfoUni(BaseFragment dialog, int type, String typeId,String userId) {
        Param param = new Param(EB_INDEX);
        param.add("unigo", 1);
        param.add("type", type);
        param.add("type_id", typeId);
        param.add("userid", userId);
        dialog.sendRemoteProtoUNI(71943, false, param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * Fragment comment list filtered by userid instead of prodid, sent with the same number 71939.
     */
    public static void getProCommentList(BaseFragment baseFragment, String userId, int page) {
        Param param = new Param(EB_PRODCMTS);
        if (!TextTimeUtils.isEmpty(userId)) {
            param.add("userid", userId);
        }
        param.add("page", page);
        baseFragment.sendRemoteProto(71939, false, param.getParams(), EbProdCommentBean.class, true);
    }

    /**
     * 购物车数量
     */
    public static void getShopCarCount(BaseActivity dialog, String companyId) {
        // Activity cart count. gettype is added before shopid, but the keys match the Fragment
        // form.
        Param param = new Param(EB_SHOPCAR_COUNT);
        param.add("gettype", 1);
        if (!TextTimeUtils.isBlank(companyId)) {
            param.add("shopid", companyId);
        }
        dialog.sendRemoteProto(1151032, false, param.getParams(), ShopCarCountBean.class, true);
    }

    /**
     * Activity twin of getShopCarCountUni.
     */
    public static void getShopCarCountUni(BaseActivity dialog, String userId) {
        Param param = new Param(EB_SHOPCAR_COUNT);
        param.add("unigo",1);
        param.add("userid", userId);
        param.add("gettype", 1);
        dialog.sendRemoteProtoUni(1151032, false, param.getParams(), ShopCarCountBean.class, true);
    }

    /**
     * Uni addCart for an Activity, sent through sendRemoteProtoUni.
     */
    public static void addCartUni(BaseActivity baseActivity, String userId, String goodsId, String attrId, int goodsNumber) {
        Param param = new Param(EB_ADD_CART);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("goodsid", goodsId);
        param.add("attrid", attrId);
        param.add("goodsnumber", goodsNumber);
        baseActivity.sendRemoteProtoUni(1150994, param.getParams());
    }

    /**
     * Fragment receipt, with the same int conversion of userId as ebTheGoods.
     */
    public static void ebTheGoods(BaseFragment baseFragment, String orderId, String userId,int source) {
        Param param = new Param(EB_COMMERCE_ORDER_RECEIPT);
        param.add("order_id", orderId);
        if (!TextTimeUtils.isEmpty(userId)){
            param.add("userid", Math.abs(Integer.parseInt(userId)));
        }
        param.add("order_source", source);
        baseFragment.sendRemoteProto(1151028, false, param.getParams(), EbTheGoodsBean.class, true);
    }

    /**
     * Uni goon-order request from a Fragment.
     */
    public static void getContinuePayOrderUni(BaseFragment baseFragment, String userId, String orderId, int orderSource) {
        Param param = new Param(EB_ECOMMERCE_GOON_ORDER);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("order_id", orderId);
        param.add("order_source", orderSource);
        baseFragment.sendRemoteProtoUNI(1151030, false, param.getParams(), EbAgainBuyBean.class, true);
    }

    /**
     * Supply-chain order list without order_changes.
     */
    public static void getSupplyOrderList(BaseActivity baseActivity,String userId,String shopId,String orderStatus,int page){
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERLIST);
        param.add("userid",userId);
        param.add("order_status",orderStatus);
        param.add("page",page);
        baseActivity.sendRemoteProto(1151064, false, param.getParams(),EbOrderListBean.class, true);
    }

    /**
     * Uni receipt from a Fragment, with the same int conversion.
     */
    public static void ebTheGoodsUni(BaseFragment baseFragment, String orderId, String userId,int source) {
        Param param = new Param(EB_COMMERCE_ORDER_RECEIPT);
        param.add("unigo", 1);
        param.add("order_id", orderId);
        if (!TextTimeUtils.isEmpty(userId)){
            param.add("userid", Math.abs(Integer.parseInt(userId)));
        }
        param.add("order_source", source);
        baseFragment.sendRemoteProtoUNI(1151028, false, param.getParams(), EbTheGoodsBean.class, true);
    }

    /**
     * Activity version of the all-activities page, which sends keywords instead of coordinates.
     */
    public static void getEbussinessAllActivitysInfo(BaseActivity baseActivity, String pageid, int Otype, int page, String keywords) {
        Param param = new Param(EB_ALLACTIVITYS_PAGE);
        param.add("pageid", pageid);
        param.add("otype", Otype);
        param.add("page", page);
        param.add("keywords", keywords);
        baseActivity.sendRemoteProto(1151047, false, param.getParams(), EbussinessAllActivitysBean.class, false);
    }

    /**
     * Activity twin of setAlert.
     */
    public static void setAlert(BaseActivity baseActivity, String userid, String pid, String eid, int type, long starttime, int otype) {
        Param param = new Param(EB_SET_ALERT);
        param.add("userid",userid);
        param.add("pid", pid);
        param.add("eid", eid);
        param.add("type", type);
        param.add("starttime", starttime);
        param.add("otype", otype);
        baseActivity.sendRemoteProto(1150995, param.getParams());
    }

    //获取支付参数
    public static void submitSupplyOrderPay(BaseActivity baseActivity,String shopId,String userId,String orderId,String payWay,String ypayFlag,int mergeFlag) {
        // Supply-chain payment that also sends merge_flag.
        Param param = new Param(EB_SUPPLY_CHAIN_SUPPLY_ORDERPAY);
        param.add("shopid",shopId);
        param.add("userid",userId);
        param.add("orderid",orderId);
        param.add("pay_way",payWay);
        param.add("ypay_flag",ypayFlag);
        param.add("merge_flag",mergeFlag);
        baseActivity.sendRemoteProto(1151062, false, param.getParams(),EbPayParameterBean.class,true);
    }

    /**
     * Activity group index with type_fetch fixed at 0 and no unigo entry.
     */
    public static void getEbussinessGroupIndex(BaseActivity dialog, int page,String keywords) {
        Param param = new Param(EB_GROUP_INDEX);
        if (!TextTimeUtils.isEmpty(keywords)) {
            param.add("keyword", keywords);
        }
        param.add("type_fetch", 0);
        param.add("page", page);
        dialog.sendRemoteProto(1150992, false, param.getParams(), EbActivityIndexBean.class, true);
    }

    /**
     * Fragment payment-status poll, with the same aid and atype pairing.
     */
    public static void getPayOrderStatus(BaseFragment baseFragment,String useid,String orderID,int payType,int mergeflag,String aid,int atype){
        Param param = new Param(EB_COMMERCE_ORDER_STATUS);
        param.add("userid",useid);
        param.add("order_id",orderID);
        param.add("pay_type",payType);
        param.add("merge_flag",mergeflag);
        if (!TextTimeUtils.isEmpty(aid)){
            param.add("aid",aid);
            param.add("atype",atype);
        }
        baseFragment.sendRemoteProto(1151016, false, param.getParams(),EbOrderStatus.class, true);
    }

    /**
     * Fragment Uni status poll, which adds unigo 1, unlike the Activity Uni form.
     */
    public static void getPayOrderStatusUni(BaseFragment baseFragment,String useid,String orderID,int payType,int mergeflag,String aid,int atype) {
        Param param = new Param(EB_COMMERCE_ORDER_STATUS);
        param.add("unigo", 1);
        param.add("userid", useid);
        param.add("order_id", orderID);
        param.add("pay_type", payType);
        param.add("merge_flag", mergeflag);
        if (!TextTimeUtils.isEmpty(aid)) {
            param.add("aid", aid);
            param.add("atype", atype);
        }
        baseFragment.sendRemoteProtoUNI(1151016, false, param.getParams(), EbOrderStatus.class, true);
    }

    /**
     * Activity twin of setAlertUni.
     */
    public static void setAlertUni(BaseActivity baseActivity, String userid, String pid, String eid, int type, long starttime, int otype) {
        Param param = new Param(EB_SET_ALERT);
        param.add("unigo", 1);
        param.add("userid",userid);
        param.add("pid", pid);
        param.add("eid", eid);
        param.add("type", type);
        param.add("starttime", starttime);
        param.add("otype", otype);
        baseActivity.sendRemoteProtoUni(1150995, param.getParams());
    }

    /**
     * Fragment merchant list, with the same order rule as getShopData.
     */
    public static void getShopData(BaseFragment dialog, double latitude, double longitude, int ordertype, int type, int page) {
        Param param = new Param(EB_MERCHANT_LIST);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ordertype", ordertype);
        if (ordertype == 3) {
            param.add("order", 1);
        } else {
            param.add("order", 0);
        }
        param.add("type", type);
        param.add("page", page);
        dialog.sendRemoteProto(71945, false, param.getParams(), FindMerchantBean.class, true);
    }

    /**
     * Fragment Uni payment, with the same keys as the Activity Uni form.
     */
    public static void submitMerceOrderPayUni(BaseFragment baseFragment, JSONArray order, int orderType, String payWay, String userId, int balance, int redmoney) {
        Param param = new Param(EB_ECOMMERCEORDER_PAY);
        param.add("unigo", 1);
        param.add("order", order);
        param.add("order_type", orderType);
        param.add("pay_way", payWay);
        param.add("userid", userId);
        param.add("balance", balance);
        param.add("redmoney", redmoney);
        param.add("ypay_flag", 1);
        baseFragment.sendRemoteProtoUNI(1151008, false, param.getParams(), EbPayParameterBean.class, true);
    }

    /**
     * Adds to the cart by calling HttpHelper.send with the caller's Context and Handler. It passes
     * an empty address string and false as the eighth argument, where setShopCollect passes true.
     */
    public static void addCart(Context context, String userId, String goodsId, String attrId, int goodsNumber, Handler handler) {
        Param param = new Param(EB_ADD_CART);
        param.add("userid", userId);
        param.add("goodsid", goodsId);
        param.add("attrid", attrId);
        param.add("goodsnumber", goodsNumber);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 1150994, handler);
    }

    /**
     * Fragment product list that adds ctype_child and ctype_fetch to the usual keys.
     */
    public static void getProdData(BaseFragment dialog, int page, int ordertype, int order, int ptype, int stype, int ctypeChild, double latitude, double longitude, int ptypeFetch,int typeFetch,int ctypeFetch, String companyId) {
        Param param = new Param(EB_PRODUCT_LIST);
        param.add("page", page);
        param.add("ordertype", ordertype);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        param.add("ctype_child", ctypeChild);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ptype_fetch", ptypeFetch);
        param.add("type_fetch", typeFetch);
        param.add("ctype_fetch", ctypeFetch);

        param.add("company_id", companyId);
        dialog.sendRemoteProto(71944, false, param.getParams(), EbProductInTypeDataBean.class, true);
    }

    /**
     * Uni index that also sends userid and prod_type_fetch.
     */
    public static void getEbussinessIndexInfoUni(BaseFragment dialog, int type, String typeId, String userId, int prodTypeFetch) {
        Param param = new Param(EB_INDEX);
        param.add("unigo", 1);
        param.add("type", type);
        param.add("type_id", typeId);
        param.add("userid", userId);
        param.add("prod_type_fetch", prodTypeFetch);
        dialog.sendRemoteProtoUNI(71943, false, param.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * Fragment Uni product list.
     */
    public static void getProdDataUni(BaseFragment dialog, int page, int ordertype, int order, int ptype, int stype, double latitude, double longitude, int ptypeFetch,int typeFetch, String companyId) {
        Param param = new Param(EB_PRODUCT_LIST);
        param.add("unigo", 1);
        param.add("page", page);
        param.add("ordertype", ordertype);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ptype_fetch", ptypeFetch);
        param.add("type_fetch", typeFetch);
        param.add("company_id", companyId);
        dialog.sendRemoteProtoUNI(71944, false, param.getParams(), EbProductInTypeDataBean.class, true);
    }

    /**
     * Uni addCart through HttpHelper, passing the fixed Uni endpoint string.
     */
    public static void addCartUni(Context context, String userId, String goodsId, String attrId, int goodsNumber, Handler handler) {
        Param param = new Param(EB_ADD_CART);
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("goodsid", goodsId);
        param.add("attrid", attrId);
        param.add("goodsnumber", goodsNumber);
        HttpHelper.send(null, context, "https://uni.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 1150994, handler);
    }

    /**
     * Fragment twin of submitMerceOrderPay, with the same otherBalance rule.
     */
    public static void submitMerceOrderPay(BaseFragment baseFragment, JSONArray order, int orderType, String payWay, String userId, int balance, int cityBalance,
                                           int otherBalance, int redmoney, List<Integer> otherIds) {
        Param param = new Param(EB_ECOMMERCEORDER_PAY);
        param.add("order", order);
        param.add("order_type", orderType);
        param.add("pay_way", payWay);
        param.add("userid", userId);
        param.add("balance", balance);
        param.add("city_balance", cityBalance);
        param.add("other_balance", otherBalance);
        param.add("redmoney", redmoney);
        param.add("ypay_flag", 1);
        if (otherBalance == 1) {
            JSONArray the_otherIds = new JSONArray();
            for (Integer otherId : otherIds) {
                the_otherIds.put(otherId.intValue());
            }
            param.add("other_id", the_otherIds);
        }
        baseFragment.sendRemoteProto(1151008, false, param.getParams(), EbPayParameterBean.class, true);
    }

    /**
     * Fragment product list that adds count.
     */
    public static void getProdData(BaseFragment dialog, int page, int ordertype, int order, int ptype, int stype, double latitude, double longitude, int ptypeFetch,int typeFetch, String companyId, int count) {
        Param param = new Param(EB_PRODUCT_LIST);
        param.add("page", page);
        param.add("ordertype", ordertype);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ptype_fetch", ptypeFetch);
        param.add("type_fetch", typeFetch);
        param.add("company_id", companyId);
        param.add("count", count);
        dialog.sendRemoteProto(71944, false, param.getParams(), EbProductInTypeDataBean.class, true);
    }

    /**
     * Uni product list that adds count.
     */
    public static void getProdDataUni(BaseFragment dialog, int page, int ordertype, int order, int ptype, int stype, double latitude, double longitude, int ptypeFetch,int typeFetch, String companyId, int count) {
        Param param = new Param(EB_PRODUCT_LIST);
        param.add("unigo", 1);
        param.add("page", page);
        param.add("ordertype", ordertype);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("ptype_fetch", ptypeFetch);
        param.add("type_fetch", typeFetch);
        param.add("company_id", companyId);
        param.add("count", count);
        dialog.sendRemoteProtoUNI(71944, false, param.getParams(), EbProductInTypeDataBean.class, true);
    }

    /**
     * Order from a cart. Either address_id or the raw address fields are sent, with no school_id,
     * dorm_id or floor_id copies, and it adds coupon_scope, an optional idcard and super_buy.
     */
    public static void submitSingleAddOrder(BaseActivity baseActivity,String userId,String shopId,String buySource,String orderType,String invoiceTitle,String expectDate,
                                            String expectTime,String marks,String consignee,String mobile,String expressId,String selfId,JSONArray cart,String addressId,
                                            String provinceId,String cityId,String districtId,String address,String latitude,String longitude,String proNum,String proType,
                                            String marketId,String groupType,String couponId,String couponScope,JSONArray idcard,int superbuy) {
        Param param = new Param(EB_ECOMMERCEADDORDER_SINGLES);
        param.add("userid", userId);
        param.add("shopid", shopId);
        param.add("buy_source", buySource);
        param.add("order_type", orderType);
        param.add("invoice_title", invoiceTitle);
        param.add("expect_date", expectDate);
        param.add("expect_time", expectTime);
        param.add("marks", marks);
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("express_id", expressId);
        param.add("selfid", selfId);
        param.add("cart", cart);
        if (!TextTimeUtils.isEmpty(addressId)) {
            param.add("address_id", addressId);
        } else {
            param.add("province_id", provinceId);
            param.add("city_id", cityId);
            param.add("district_id", districtId);
            param.add("address", address);
            param.add("latitude", latitude);
            param.add("longitude", longitude);
        }
        param.add("pro_num", proNum);
        param.add("pro_type", proType);
        param.add("market_id", marketId);
        param.add("group_type", groupType);
        param.add("coupon_id", couponId);
        param.add("coupon_scope", couponScope);
        if (idcard != null){
            param.add("idcard", idcard);
        }
        param.add("super_buy",superbuy);
        baseActivity.sendRemoteProto(1151000, false, param.getParams(), EbOrderPayBean.class, true);
    }

    /**
     * Uni single-product order. It sends unigo 1 and the keys of the first submitSingleAddOrder,
     * without coupon_scope, idcard or super_buy.
     */
    public static void submitSingleAddOrderUni(BaseActivity baseActivity,String userId,String shopId,String buySource,String proId,String attrId,String proNum,String proType,
            String noteid,String marketId,String groupType,String invoiceTitle,String expectDate,String expectTime,String marks,String addressId,String consignee,String mobile,
                                            String expressId,String selfId, String couponId){
        Param param = new Param(EB_ECOMMERCEADDORDER_SINGLES);
        param.add("unigo", 1);
        param.add("userid",userId);
        param.add("shopid",shopId);
        param.add("buy_source",buySource);
        param.add("pro_id",proId);
        param.add("attr_id",attrId);
        param.add("pro_num",proNum);
        param.add("pro_type",proType);
        param.add("noteid",noteid);
        param.add("market_id", marketId);
        param.add("group_type",groupType);
        param.add("invoice_title",invoiceTitle);
        param.add("expect_date", expectDate);
        param.add("expect_time",expectTime);
        param.add("marks",marks);
        if (!TextTimeUtils.isEmpty(addressId)) {
            param.add("address_id", addressId);
        }
        param.add("consignee",consignee);
        param.add("mobile",mobile);
        param.add("express_id",expressId);
        param.add("selfid", selfId);
        param.add("coupon_id", couponId);
        baseActivity.sendRemoteProtoUni(1151000, false, param.getParams(), EbOrderPayBean.class, true);
    }
}
