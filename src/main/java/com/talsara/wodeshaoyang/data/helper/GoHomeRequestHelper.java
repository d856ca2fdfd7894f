/*
 * Builds request parameter sets for the at-home service screens: index, shops, products, comments,
 * cart, orders, payment, coupons, nearby staff and platform calls. Each host then dispatches the
 * request. Every static method creates a Param from one private action-name constant and adds
 * fields under the server's key names. Some optional fields are skipped when zero, non-positive or
 * empty. The method then calls sendRemoteProto on the host it was given, with a fixed numeric
 * request code. The class keeps no state between calls, and overloads for BaseActivity,
 * BaseFragment, NetworkDialog and BasePopupWindow reuse the same action and request code.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BasePopupWindow;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.gohome.AddOrderBean;
import com.talsara.wodeshaoyang.data.gohome.CartNumBean;
import com.talsara.wodeshaoyang.data.gohome.CommentEntity;
import com.talsara.wodeshaoyang.data.gohome.DiscountProdBean;
import com.talsara.wodeshaoyang.data.gohome.EmpProdBean;
import com.talsara.wodeshaoyang.data.gohome.EmployeeBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCartBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeIndexBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeOneTypeBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomePayParameterBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdDetailBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdListBean;
import com.talsara.wodeshaoyang.data.gohome.OrderBean;
import com.talsara.wodeshaoyang.data.gohome.OrderCouponBean;
import com.talsara.wodeshaoyang.data.gohome.OrderDetailBean;
import com.talsara.wodeshaoyang.data.gohome.ElviZoBean;
import com.talsara.wodeshaoyang.data.gohome.SearchResultBean;
import com.talsara.wodeshaoyang.data.gohome.ShopDetailBean;
import com.talsara.wodeshaoyang.data.gohome.TohomeSupersBean;
import com.talsara.wodeshaoyang.data.gohome.UserInfoBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;

import java.util.List;

import org.json.JSONArray;

import app.util2.TextTimeUtils;

/**
 * Static-only helper whose private constants are the only action names its methods send, so
 * callers pick an endpoint solely by which method they call; several constants back more than one
 * overload, for example TO_HOME_ADD_ORDER is used by three methods and TO_HOME_ADD_CART by two.
 */
public class GoHomeRequestHelper {
    /**
     * 详情-商品
     */
    private static final String TO_HOME_PROD_DETAIL = "tohomeproddetail";

    /**
     * 商品分类列表
     */
    private static final String TO_HOME_PROD_LIST = "tohomeprodlist";
    /**
     * 商品评论列表
     */
    private static final String TO_HOME_PROD_COMMENT = "tohomeprodcomment";
    /**
     * 上门一级分类
     */
    private static final String TO_HOME_CLASS = "tohomeclass";
    /**
     * 上门服务首页
     */
    private static final String GOHOME_INDEX = "tohomeindex";

    /**
     * 上门服务店铺首页
     */
    private static final String TO_HOME_SHOP_DETAIL = "tohomeshopdetail";

    /**
     * 上门服务搜索
     */
    private static final String TO_HOME_SEARCH = "tohomesearch";

    /**
     * 取消订单
     */
    private static final String TO_HOME_ORDER_CANCEL = "tohomeordercancel";

    /**
     * 订单详情
     */
    private static final String TO_HOME_ORDER_DETAIL = "tohomeorderdetail";

    /**
     * 订单列表
     */
    private static final String TO_HOME_ORDER_LIST = "tohomeorderlist";

    /**
     * 订单支付状态接口地址
     **/
    private static final String TO_HOME_ORDER_STATUS = "tohomeorderstatus";

    /**
     * 订单支付
     **/
    private static final String TO_HOME_ORDER_PAY = "tohomeorderpay";

    /**
     * 获取购物车数量
     **/
    private static final String TO_HOME_CAR_NUM = "tohomecarnum";

    /**
     * 购物车商品列表
     **/
    private static final String TO_HOME_CART = "tohomecart";

    /**
     * 购物车新增商品
     **/
    private static final String TO_HOME_ADD_CART = "tohomeaddcart";
    /**
     * 购物车更新商品数量
     **/
    private static final String TO_HOME_CART_UPDATE = "tohomecartupdate";
    /**
     * 购物车删除商品
     **/
    private static final String TO_HOME_DEL_CART_LINE = "tohomedelcartline";

    /**
     * 确认订单
     **/
    private static final String TO_HOME_ADD_ORDER = "tohomeaddorder";
    /**
     * 用户信息
     **/
    private static final String TO_HOME_USER_INFO = "tohomeuserinfo";

    /**
     * 获取几家店铺商品和优惠券
     **/
    private static final String TO_HOME_SUPERS = "tohomesupers";
    /**
     * 获取特惠商品
     **/
    private static final String TO_HOME_SUPER_PROD = "tohomesuperprod";
    /**
     * 下单
     **/
    private static final String TO_HOME_SUPER_PAY = "tohomesuperpay";
    //请求支付状态
    private static final String TO_HOME_SUPER_ORDER_STATUS = "tohomesuperorderstatus";
    //附近职员
    private static final String TO_HOME_EMPLOYEE = "tohomeemployee";
    //寻找他她列表
    private static final String TO_HOME_EMPL_PROD = "tohomeemplprod";
    //我的优惠券
    private static final String TO_HOME_MY_COUPON = "tohomemycoupon";
    //订单页优惠券
    private static final String TO_HOME_ORDER_COUPON = "tohomeordercoupon";
    //商品属性
    private static final String TO_HOME_PROD_ATTR = "tohomeprodattr";
    //详情接口优惠券
    private static final String TO_HOME_PROD_COUPON = "tohomeprodcoupon";
    //领取优惠券
    private static final String TO_HOME_GET_COUPON = "tohomegetcoupon";
    //平台通话
    private static final String TO_HOME_PRI_CALL = "tohomepricall";
    //评论
    private static final String TO_HOME_COMMENT_ADD = "tohomecommentadd";
    //确认收货
    private static final String TO_HOME_ORDER_RECEIPT = "tohomeorderreceipt";

    /**
     * 上门一级分类
     */
    public static void getGoHomeClassThread(BaseFragment fragment) {
        // The first-level class request carries only the action name, with no user, paging or
        // filter fields.
        Param param = new Param(TO_HOME_CLASS);
        fragment.sendRemoteProto(622594, false, param.getParams(), GoHomeOneTypeBean.class, true);
    }

    /**
     * 上门服务首页链接
     */
    public static void getGoHomeIndexThread(BaseFragment fragment, String userid) {
        Param param = new Param(GOHOME_INDEX);
        // userid is optional here: when TextTimeUtils.isEmptyOrNull(userid) returns true the key
        // is left out and the index is requested without it, whereas every other method below that
        // sends userid adds it unconditionally.
        if (!TextTimeUtils.isEmptyOrNull(userid)) {
            param.add("userid", userid);
        }
        fragment.sendRemoteProto(622593, false, param.getParams(), GoHomeIndexBean.class, true);
    }
    /**
     * 上门服务店铺首页链接
     **/
    public static void getGoHomeShopdetail(BaseFragment fragment, String userid, int company_id, int company_fetch, int prod_order, int page) {
        Param param = new Param(TO_HOME_SHOP_DETAIL);
        // All five fields are sent exactly as given with no zero or null checks, unlike
        // getGoHomeProdList, so a company_fetch or prod_order of 0 still goes out as 0 and page is
        // passed through unchanged.
        param.add("userid", userid);
        param.add("company_id", company_id);
        param.add("company_fetch", company_fetch);
        param.add("prod_order", prod_order);
        param.add("page", page);
        fragment.sendRemoteProto(622615, false, param.getParams(), ShopDetailBean.class, true);
    }

    /**
     * 商品分类列表
     */
    public static void getGoHomeProdList(BaseActivity activity, String userid, int shop_classid, int product_classid, int oneclassfiy_fetch, int secondclassfiy_fetch, int page) {
        Param param = new Param(TO_HOME_PROD_LIST);
        param.add("userid", userid);
        param.add("shop_classid", shop_classid);
        // Each of the three classification ids is optional and a value of exactly 0 drops its key
        // rather than sending 0; a negative value passes the != 0 test and is sent. Example:
        // product_classid 0, oneclassfiy_fetch 3, secondclassfiy_fetch 0 gives the keys userid,
        // shop_classid, oneclassfiy_fetch=3 and page, while shop_classid and page are always
        // present.
        if (product_classid != 0) {
            param.add("product_classid", product_classid);
        }
        if (oneclassfiy_fetch != 0) {
            param.add("oneclassfiy_fetch", oneclassfiy_fetch);
        }
        if (secondclassfiy_fetch != 0) {
            param.add("secondclassfiy_fetch", secondclassfiy_fetch);
        }
        param.add("page", page);

        activity.sendRemoteProto(622596, false, param.getParams(), GoHomeProdListBean.class, true);
    }

    /**
     * 订单列表
     */
    public static void getGoHomeOrderList(BaseFragment fragment, String userid, int order_status, int page) {
        Param param = new Param(TO_HOME_ORDER_LIST);
        // order_status and page go out unchanged, so the caller owns both the status filter value
        // and the page counter.
        param.add("userid", userid);
        param.add("order_status", order_status);
        param.add("page", page);

        fragment.sendRemoteProto(622611, false, param.getParams(), OrderBean.class, true);
    }

    /**
     * 商品评论列表
     */
    public static void getGoHomeCommentList(BaseFragment fragment, String userid, int mycomment, int goods_id, int shopid, int goodorbad, int is_pic, int page) {
        Param param = new Param(TO_HOME_PROD_COMMENT);
        param.add("userid", userid);
        param.add("mycomment", mycomment);
        // goods_id is added only when positive, while mycomment, shopid, goodorbad and is_pic are
        // always sent, even as 0. Example: goods_id 0 yields six keys: userid, mycomment, shopid,
        // goodorbad, is_pic and page.
        if (goods_id > 0) {
            param.add("goods_id", goods_id);
        }
        param.add("shopid", shopid);
        param.add("goodorbad", goodorbad);
        param.add("is_pic", is_pic);
        param.add("page", page);

        fragment.sendRemoteProto(622616, false, param.getParams(), CommentEntity.class, true);
    }

    /**
     * 提交订单评论
     */
    public static void getGoHomeCommentAdd(BaseActivity activity, String userid, String orderid, int service_score, int quality_score,
                                           String content, JSONArray images, int isanonymity) {
        // Every field is added unconditionally, including content and the images JSONArray, which
        // is passed to Param.add as the caller built it; isanonymity travels as an int.
        Param param = new Param(TO_HOME_COMMENT_ADD);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("service_score", service_score);
        param.add("quality_score", quality_score);
        param.add("content", content);
        param.add("images", images);
        param.add("isanonymity", isanonymity);

        // Uses the two-argument sendRemoteProto with no reply class, the same form the cancel,
        // receipt and order-status calls use.
        activity.sendRemoteProto(622624, param.getParams());
    }

    /**
     * 详情-商品
     */
    public static void getGoHomeProdDetailThread(BaseActivity activity, String userid, String pid) {
        Param param;
            // pid arrives as a String here and in the fragment overload, while the
            // product-attribute call takes it as an int.
            param = new Param(TO_HOME_PROD_DETAIL);

        param.add("userid", userid);
        param.add("pid", pid);

        activity.sendRemoteProto(622595, false, param.getParams(), GoHomeProdDetailBean.class, true);
    }

    /**
     * 取消订单
     **/
    public static void getGoHomeOrderCancel(BaseActivity activity, String userid, String orderid) {
        // Cancel and the receipt method below build identical userid and orderid payloads and
        // differ only in action name and request code, 622613 versus 622617, so swapping either
        // one would trigger the other order action.
        Param param = new Param(TO_HOME_ORDER_CANCEL);
        param.add("userid", userid);
        param.add("orderid", orderid);

        activity.sendRemoteProto(622613, param.getParams());
    }

    /**
     * 确认收货
     **/
    public static void getGoHomeOrderReceipt(BaseActivity activity, String userid, String orderid) {
        Param param = new Param(TO_HOME_ORDER_RECEIPT);
        param.add("userid", userid);
        param.add("orderid", orderid);

        activity.sendRemoteProto(622617, param.getParams());
    }

    /**
     * 上门服务搜索链接
     **/
    public static void getGoHomeSearch(BaseActivity activity, String userid, String keyword, int page) {
        // keyword is sent as given with no empty check, so an empty search string still produces a
        // request.
        Param param = new Param(TO_HOME_SEARCH);
        param.add("userid", userid);
        param.add("keyword", keyword);
        param.add("page", page);

        activity.sendRemoteProto(622614, false, param.getParams(), SearchResultBean.class, true);
    }

    /**
     * 订单详情接口地址
     **/
    public static void getGoHomeOrderDetail(BaseActivity activity, String userid, int orderid) {
        // orderid is an int here, while cancel, receipt and pay-status take it as a String.
        Param param = new Param(TO_HOME_ORDER_DETAIL);
        param.add("userid", userid);
        param.add("orderid", orderid);

        activity.sendRemoteProto(622612, false, param.getParams(), OrderDetailBean.class, true);
    }


    /**
     * 订单支付状态接口地址
     **/
    public static void getGoHomeOrderStatus(BaseActivity activity, String userid, String orderid, int merge_flg) {
        Param param = new Param(TO_HOME_ORDER_STATUS);
        param.add("userid", userid);
        param.add("orderid", orderid);
        // The key sent is merge_flag even though the Java parameter is spelled merge_flg; the
        // NetworkDialog overload uses the same key and must stay in step.
        param.add("merge_flag", merge_flg);

        activity.sendRemoteProto(622610, param.getParams());
    }

    /**
     * 订单支付
     **/
    public static void getGoHomeOrderPay(BaseActivity activity, String userid, JSONArray orderid, String pay_way, int balance, int city_balance,
                                         int other_balance, int redMoney, List<Integer> other_id) {
        // orderid is a JSONArray, so one payment can cover several orders; balance, city_balance
        // and other_balance are sent as plain ints before any check.
        Param param = new Param(TO_HOME_ORDER_PAY);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("pay_way", pay_way);

        param.add("balance", balance);
        param.add("city_balance", city_balance);
        param.add("other_balance", other_balance);
        // The key is lowercase redmoney although the parameter is redMoney.
        param.add("redmoney", redMoney);

        // other_id is read only when other_balance is exactly 1; in that case the list must be
        // non-null because the for-each loop dereferences it, and a null element would throw on
        // unboxing. Example: other_balance 1 with other_id [4, 7] adds other_id=[4,7];
        // other_balance 0 omits the key and never touches the list.
        if (other_balance == 1) {
            JSONArray jsonArr = new JSONArray();
            for (Integer id : other_id) {
                // intValue unboxes each Integer so the array holds plain int values.
                jsonArr.put(id.intValue());
            }
            param.add("other_id", jsonArr);
        }

        activity.sendRemoteProto(622609, false, param.getParams(), GoHomePayParameterBean.class, true);
    }

    /**
     * 加入购物车
     **/
    public static void getGoHomeAddCart(BaseActivity activity, String userid, int goods_id, int attr_id, int goods_num) {
        Param param = new Param(TO_HOME_ADD_CART);
        param.add("userid", userid);
        param.add("goods_id", goods_id);
        // attr_id is added only when positive; 0 or a negative value leaves it out, so such an
        // item goes out with just userid, goods_id and goods_num.
        if (attr_id > 0) {
            param.add("attr_id", attr_id);
        }
        param.add("goods_num", goods_num);

        // This activity overload uses the three-argument sendRemoteProto with false and no reply
        // class, while the fragment overload uses the two-argument form under the same code
        // 622597.
        activity.sendRemoteProto(622597, false, param.getParams());
    }

    /**
     * 去结算
     **/
    public static void getGoHomeAddOrder(BaseActivity activity, String userid, int ontype, String company_id, int goods_id, int attr_id,
                                         int goods_number, String ptime, String remarks, String consignee, String mobile,
                                         String address, String lat, String lng, String couponId, int coupon_type, int member_id, String marks_pic) {
        Param param = new Param(TO_HOME_ADD_ORDER);
        param.add("userid", userid);
        param.add("ontype", ontype);

        param.add("company_id", company_id);
        param.add("goods_id", goods_id);
        // The key here is attrid, not the attr_id used by the add-cart calls, and it is sent even
        // when attr_id is 0, unlike add-cart which drops non-positive values.
        param.add("attrid", attr_id);
        param.add("goods_number", goods_number);
        param.add("ptime", ptime);
        param.add("remarks", remarks);
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("address", address);
        param.add("lat", lat);
        param.add("lng", lng);

        // coupon_type is tied to couponId: both keys are added only when
        // TextTimeUtils.isEmptyOrNull(couponId) is false, so a coupon_type passed without a coupon
        // id is silently dropped.
        if (!TextTimeUtils.isEmptyOrNull(couponId)) {
            param.add("coupon_id", couponId);
            param.add("coupon_type", coupon_type);
        }

        // member_id is omitted when 0 or negative; the cart-based checkout overload has no
        // member_id at all.
        if (member_id > 0) {
            param.add("member_id", member_id);
        }

        // marks_pic is added only when the same utility reports it non-empty, so an empty string
        // sends no key.
        if (!TextTimeUtils.isEmptyOrNull(marks_pic)) {
            param.add("marks_pic", marks_pic);
        }
        // Shares code 622608 and AddOrderBean with the NetworkDialog overload and the cart-based
        // checkout, so replies from every checkout path arrive under one request code.
        activity.sendRemoteProto(622608, false, param.getParams(), AddOrderBean.class, true);
    }

    /**
     * 删除购物车商品（勾选中的商品）
     **/
    public static void getGoHomeCartDel(BaseActivity activity, String userid, JSONArray cartid, int clear) {
        // cartid holds the cart line ids as a JSONArray and clear is sent beside it as given;
        // neither is checked, so an empty array still produces a request.
        Param param = new Param(TO_HOME_DEL_CART_LINE);
        param.add("userid", userid);
        param.add("cartid", cartid);
        param.add("clear", clear);

        // Three-argument form with no reply class; the fragment overload sends the same payload
        // through the two-argument form.
        activity.sendRemoteProto(622599, false, param.getParams());
    }

    /**
     * 购物车
     **/
    public static void getGoHomeCartList(BaseActivity activity, String userid) {
        Param param = new Param(TO_HOME_CART);
        param.add("userid", userid);

        activity.sendRemoteProto(622601, false, param.getParams(), GoHomeCartBean.class, true);
    }

    /**
     * 购物车数量
     **/
    public static void getGoHomeCartNum(BaseActivity activity, String userid) {
        Param param = new Param(TO_HOME_CAR_NUM);
        param.add("userid", userid);
        // cache is always sent as 2 whatever the caller passes, and the fragment overload sends
        // the same value.
        param.add("cache", 2);

        activity.sendRemoteProto(622598, false, param.getParams(), CartNumBean.class, true);
    }

    /**
     * 更新购物车
     *
     * @param symobl    更新goods_num
     **/
    public static void getGoHomeCartUpdate(BaseActivity activity, String userid, int cartid, int goods_num, int symobl) {
        Param param = new Param(TO_HOME_CART_UPDATE);
        param.add("userid", userid);
        param.add("cartid", cartid);
        param.add("goods_num", goods_num);
        // symobl goes out under that exact spelling next to goods_num, with no check on either
        // value.
        param.add("symobl", symobl);

        // Three-argument form with no reply class, while the fragment overload uses the
        // two-argument form under code 622600.
        activity.sendRemoteProto(622600, false, param.getParams());
    }

    /**
     * 加入购物车
     **/
    public static void getGoHomeAddCart(BaseFragment fragment, String userid, int goods_id, int attr_id, int goods_num) {
        // Same payload as the activity add-cart overload, including the positive-only rule for
        // attr_id, so changes to one should be mirrored in the other.
        Param param = new Param(TO_HOME_ADD_CART);
        param.add("userid", userid);
        param.add("goods_id", goods_id);
        if (attr_id > 0) {
            param.add("attr_id", attr_id);
        }
        param.add("goods_num", goods_num);

        // Two-argument form, whereas the activity version passes false as its second argument.
        fragment.sendRemoteProto(622597, param.getParams());
    }

    /**
     * 更新购物车
     *
     * @param symobl    更新goods_num
     **/
    public static void getGoHomeCartUpdate(BaseFragment fragment, String userid, int cartid, int goods_num, int symobl) {
        Param param = new Param(TO_HOME_CART_UPDATE);
        param.add("userid", userid);
        param.add("cartid", cartid);
        param.add("goods_num", goods_num);
        param.add("symobl", symobl);

        // Fragment copy of the cart update; the keys must match the activity version since both
        // share code 622600.
        fragment.sendRemoteProto(622600, param.getParams());
    }

    /**
     * 删除购物车商品（勾选中的商品）
     **/
    public static void getGoHomeCartDel(BaseFragment fragment, String userid, JSONArray cartid, int clear) {
        Param param = new Param(TO_HOME_DEL_CART_LINE);
        param.add("userid", userid);
        param.add("cartid", cartid);
        param.add("clear", clear);

        // Same payload and code 622599 as the activity delete, sent through the two-argument form.
        fragment.sendRemoteProto(622599, param.getParams());
    }

    /**
     * 购物车
     **/
    public static void getGoHomeCartList(BaseFragment fragment, String userid) {
        Param param = new Param(TO_HOME_CART);
        param.add("userid", userid);

        // Mirrors the activity cart list exactly, including code 622601 and GoHomeCartBean.
        fragment.sendRemoteProto(622601, false, param.getParams(), GoHomeCartBean.class, true);
    }

    /**
     * 购物车数量
     **/
    public static void getGoHomeCartNum(BaseFragment fragment, String userid) {
        Param param = new Param(TO_HOME_CAR_NUM);
        param.add("userid", userid);
        // cache is fixed at 2 here as well.
        param.add("cache", 2);

        fragment.sendRemoteProto(622598, false, param.getParams(), CartNumBean.class, true);
    }

    /**
     * 详情-商品
     */
    public static void getGoHomeProdDetailThread(BaseFragment fragment, String userid, String pid) {
        Param param;
        // Mirrors the activity product-detail request, with the same code 622595 and reply class.
        param = new Param(TO_HOME_PROD_DETAIL);

        param.add("userid", userid);
        param.add("pid", pid);

        fragment.sendRemoteProto(622595, false, param.getParams(), GoHomeProdDetailBean.class, true);
    }

    /**
     * 订单支付
     **/
    public static void getGoHomeOrderPay(NetworkDialog networkDialog, String userid, JSONArray orderid, String pay_way, int balance, int city_balance,
                                         int other_balance, int redMoney, List<Integer> other_id) {
        // NetworkDialog copy of the activity order-pay builder; any change to keys, the redmoney
        // spelling or the other_balance rule has to be made in both so the two hosts send the same
        // payload.
        Param param = new Param(TO_HOME_ORDER_PAY);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("pay_way", pay_way);

        param.add("balance", balance);
        param.add("city_balance", city_balance);
        param.add("other_balance", other_balance);
        param.add("redmoney", redMoney);

        // Same precondition as the activity version: other_id must be non-null with no null
        // elements whenever other_balance is 1.
        if (other_balance == 1) {
            JSONArray jsonArr = new JSONArray();
            for (Integer id : other_id) {
                jsonArr.put(id.intValue());
            }
            param.add("other_id", jsonArr);
        }

        networkDialog.sendRemoteProto(622609, false, param.getParams(), GoHomePayParameterBean.class, true);
    }

    /**
     * 订单支付状态接口地址
     **/
    public static void getGoHomeOrderStatus(NetworkDialog networkDialog, String userid, String orderid, int merge_flg) {
        Param param = new Param(TO_HOME_ORDER_STATUS);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("merge_flag", merge_flg);

        // Two-argument form, matching the activity pay-status call and its merge_flag key.
        networkDialog.sendRemoteProto(622610, param.getParams());
    }

    /**
     * 去结算
     **/
    public static void getGoHomeAddOrder(NetworkDialog networkDialog, String userid, int ontype, String company_id, int goods_id, int attr_id,
                                         int goods_number, String ptime, String remarks, String consignee, String mobile,
                                         String address, String lat, String lng, String couponId, int coupon_type, int member_id, String marks_pic) {
        // NetworkDialog copy of the direct-buy checkout, with the same optional-field rules for
        // coupon, member_id and marks_pic.
        Param param = new Param(TO_HOME_ADD_ORDER);
        param.add("userid", userid);
        param.add("ontype", ontype);

        param.add("company_id", company_id);
        param.add("goods_id", goods_id);
        // attrid again, sent unconditionally, as in the activity overload.
        param.add("attrid", attr_id);
        param.add("goods_number", goods_number);
        param.add("ptime", ptime);
        param.add("remarks", remarks);
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("address", address);
        param.add("lat", lat);
        param.add("lng", lng);

        if (!TextTimeUtils.isEmptyOrNull(couponId)) {
            param.add("coupon_id", couponId);
            param.add("coupon_type", coupon_type);
        }

        if (member_id > 0) {
            param.add("member_id", member_id);
        }

        if (!TextTimeUtils.isEmptyOrNull(marks_pic)) {
            param.add("marks_pic", marks_pic);
        }
        networkDialog.sendRemoteProto(622608, false, param.getParams(), AddOrderBean.class, true);
    }

    /**
     * 购物车进结算
     **/
    public static void getGoHomeAddOrder(BaseActivity activity, String userid, int ont, JSONArray carts, String remarks, String consignee, String mobile,
                                         String address, String latitude, String lontitude, String couponId, int coupon_type, String marks_pic) {
        // Cart-based checkout: carts replaces company_id, goods_id, attrid, goods_number and
        // ptime, and there is no member_id. The lat and lng keys are filled from latitude and
        // lontitude, so any rename must keep the server keys.
        Param param = new Param(TO_HOME_ADD_ORDER);
        param.add("userid", userid);
        param.add("ontype", ont);
        param.add("carts", carts);
        param.add("remarks", remarks);
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("address", address);
        param.add("lat", latitude);
        param.add("lng", lontitude);

        // Same pairing rule: coupon_type is only sent together with a non-empty couponId.
        if (!TextTimeUtils.isEmptyOrNull(couponId)) {
            param.add("coupon_id", couponId);
            param.add("coupon_type", coupon_type);
        }

        if (!TextTimeUtils.isEmptyOrNull(marks_pic)) {
            param.add("marks_pic", marks_pic);
        }
        // Same code 622608 and AddOrderBean as the direct-buy overloads, so a host using both
        // paths gets both replies under one code.
        activity.sendRemoteProto(622608, false, param.getParams(), AddOrderBean.class, true);
    }

    /**
     * 用户信息
     *
     * @param userid
     *     用户ID号
     **/
    public static void getTohomeUserInfo(BaseFragment fragment, String userid) {
        Param param = new Param(TO_HOME_USER_INFO);
        // Only userid is sent; the reply class is UserInfoBean.
        param.add("userid", userid);

        fragment.sendRemoteProto(622625, false, param.getParams(), UserInfoBean.class, true);
    }

    /**
     * 获取几家店铺商品和优惠券
     *
     * @param userid
     *     用户ID号
     **/
    public static void getTohomeSupers(BaseFragment fragment, String userid) {
        Param param = new Param(TO_HOME_SUPERS);
        // Only userid is sent, bound to TohomeSupersBean.
        param.add("userid", userid);

        fragment.sendRemoteProto(622626, false, param.getParams(), TohomeSupersBean.class, true);
    }

    /**
     * 获取特惠商品
     **/
    public static void getTohomeSuperProd(BaseActivity activity, String userid, int type, int page) {
        Param param = new Param(TO_HOME_SUPER_PROD);
        param.add("userid", userid);
        // type and page are sent unchanged, with no zero filtering.
        param.add("type", type);
        param.add("page", page);

        activity.sendRemoteProto(622627, false, param.getParams(), DiscountProdBean.class, true);
    }

    /**
     * 下单
     **/
    public static void tohomeSuperPay(BaseFragment fragment, String userid, String pay_way, String price, int id) {
        Param param = new Param(TO_HOME_SUPER_PAY);
        // The String price goes under the key money and id under pid; the reply class is
        // VipPayParameterBean from another package, not the GoHomePayParameterBean used by order
        // pay.
        param.add("userid", userid);
        param.add("pay_way", pay_way);
        param.add("money", price);
        param.add("pid", id);

        fragment.sendRemoteProto(622628, false, param.getParams(), VipPayParameterBean.class, true);
    }

    /**
     * 请求支付状态
     *
     * @param orderid
     *     id号
     **/
    public static void tohomeSuperOrderStatus(BaseFragment fragment, String userid, String orderid) {
        Param param = new Param(TO_HOME_SUPER_ORDER_STATUS);
        param.add("userid", userid);
        // Two-argument form with code 622629, separate from the 622610 used by
        // getGoHomeOrderStatus, and it sends no merge flag.
        param.add("orderid", orderid);

        fragment.sendRemoteProto(622629, param.getParams());
    }

    /**
     * 附近职员
     *
     * @param product_classid
     *  服务分类ID
     **/
    public static void tohomeEmployee(BaseFragment fragment, String userid, int server_class_fetch, int product_classid, double latitude, double longitude) {
        Param param = new Param(TO_HOME_EMPLOYEE);
        // Coordinates are doubles sent under latitude and longitude, unlike the checkout calls,
        // which send Strings under lat and lng; server_class_fetch and product_classid are sent
        // even when 0.
        param.add("userid", userid);
        param.add("server_class_fetch", server_class_fetch);
        param.add("product_classid", product_classid);
        param.add("latitude", latitude);
        param.add("longitude", longitude);

        fragment.sendRemoteProto(622632, false, param.getParams(), EmployeeBean.class, true);
    }

    /**
     * 寻找他她列表
     **/
    public static void tohomeEmplProd(BaseFragment fragment, String userid, int employid, int member_id, int page) {
        Param param = new Param(TO_HOME_EMPL_PROD);
        param.add("userid", userid);
        // employid and member_id are both sent even when 0, unlike checkout, which drops a
        // non-positive member_id.
        param.add("employid", employid);
        param.add("member_id", member_id);
        param.add("page", page);

        fragment.sendRemoteProto(622633, false, param.getParams(), EmpProdBean.class, true);
    }


    /**
     * 我的优惠券
     **/
    public static void tohomeMyCoupon(BaseFragment fragment, String userid, int status, int page) {
        Param param = new Param(TO_HOME_MY_COUPON);
        param.add("userid", userid);
        // status and page are passed through unchanged; the reply class GoHomeCouponBean is also
        // used by tohomeProdCoupon.
        param.add("status", status);
        param.add("page", page);

        fragment.sendRemoteProto(622630, false, param.getParams(), GoHomeCouponBean.class, true);
    }

    /**
     * 订单页优惠券
     **/
    public static void tohomeOrderCoupon(BaseActivity activity, String userid, double order_money, String mobile, int company_id,
                                         int page, JSONArray pids) {
        Param param = new Param(TO_HOME_ORDER_COUPON);
        param.add("userid", userid);
        // order_money is a double, and the pids array is sent under the singular key pid while
        // company_id goes as an int.
        param.add("order_money", order_money);
        param.add("mobile", mobile);
        param.add("company_id", company_id);
        param.add("page", page);
        param.add("pid", pids);
        activity.sendRemoteProto(622631, false, param.getParams(), OrderCouponBean.class, true);
    }

    /**
     * 商品属性
     **/
    public static void tohomeElviZo(NetworkDialog dialog, String userid, int pid, int employid, int member_id) {
        // Action TO_HOME_PROD_ATTR with reply ElviZoBean; all four ids are sent even when 0.
        Param param = new Param(TO_HOME_PROD_ATTR);
        param.add("userid", userid);
        param.add("pid", pid);
        param.add("employid", employid);
        param.add("member_id", member_id);

        dialog.sendRemoteProto(622640, false, param.getParams(), ElviZoBean.class, true);
    }
    public static void tohomeElviZo(BaseFragment fragment, String userid, int pid, int employid, int member_id) {
        // Fragment copy of the dialog version with the same keys and code 622640, so the two must
        // be kept identical.
        Param param = new Param(TO_HOME_PROD_ATTR);
        param.add("userid", userid);
        param.add("pid", pid);
        param.add("employid", employid);
        param.add("member_id", member_id);

        fragment.sendRemoteProto(622640, false, param.getParams(), ElviZoBean.class, true);
    }

    /**
     * 详情接口优惠券
     **/
    public static void tohomeProdCoupon(BaseFragment fragment, String userid, int product_classid, int company_id) {
        Param param = new Param(TO_HOME_PROD_COUPON);
        param.add("userid", userid);
        // product_classid and company_id are sent unconditionally, and the reply uses the same
        // GoHomeCouponBean as the my-coupon list.
        param.add("product_classid", product_classid);
        param.add("company_id", company_id);

        fragment.sendRemoteProto(622641, false, param.getParams(), GoHomeCouponBean.class, true);
    }


    /**
     * 领取优惠券
     **/
    public static void tohomegetcoupon(BasePopupWindow popupWindow, String userid, String id) {
        // The coupon id is a String sent under the plain key id, and this is the only method here
        // whose host is a BasePopupWindow.
        Param param = new Param(TO_HOME_GET_COUPON);
        param.add("userid", userid);
        param.add("id", id);

        // Two-argument form with no reply class.
        popupWindow.sendRemoteProto(622642, param.getParams());
    }

    /**
     * 平台通话
     **/
    public static void tohomepriCall(BaseActivity activity, String userid, int call_type, String orderid) {
        Param param = new Param(TO_HOME_PRI_CALL);
        // call_type and orderid are sent as given, with orderid as a String; the reply class is
        // PrivacyCallBean.
        param.add("userid", userid);
        param.add("call_type", call_type);
        param.add("orderid", orderid);

        activity.sendRemoteProto(622643, false, param.getParams(), PrivacyCallBean.class, true);
    }

}
