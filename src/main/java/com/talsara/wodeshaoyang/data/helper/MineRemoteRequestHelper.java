/*
 * Builds and sends the account-area remote requests. Most methods create a Param named after a
 * server method and add their keys. They then pass param.getParams() to a send method on the
 * calling BaseActivity or BaseFragment, with a numeric request code and often the bean class for
 * the reply. The class holds no state beyond string constants, so calls need no set-up and can
 * come in any order. Methods with Uni in their names mostly add unigo=1 and send through
 * sendRemoteProtoUni or sendRemoteProtoUNI, and getOrderAggregate does the same. Two methods skip
 * the activity and fragment layer and call HttpHelper.send directly with a Context and a Handler.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.AddressResultBean;
import com.talsara.wodeshaoyang.data.BalanceCountBean;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.DirectionPushBean;
import com.talsara.wodeshaoyang.data.InviteAwardsBean;
import com.talsara.wodeshaoyang.data.KeFuBean;
import com.talsara.wodeshaoyang.data.MessageSettingBean;
import com.talsara.wodeshaoyang.data.MoneyAndJfenBean;
import com.talsara.wodeshaoyang.data.MyCountBean;
import com.talsara.wodeshaoyang.data.MyMoneyExchangeListBean;
import com.talsara.wodeshaoyang.data.OinviteBean;
import com.talsara.wodeshaoyang.data.PeopleNearbyBean;
import com.talsara.wodeshaoyang.data.PersonalBean;
import com.talsara.wodeshaoyang.data.ShopAttentionlBean;
import com.talsara.wodeshaoyang.data.home.OtherAddOrderBean;
import com.talsara.wodeshaoyang.data.home.OtherPayBean;
import com.talsara.wodeshaoyang.data.home.RechargePayBean;
import com.talsara.wodeshaoyang.data.home.RechargeVipPayBean;
import com.talsara.wodeshaoyang.data.order.OrderBalanceBean;
import com.talsara.wodeshaoyang.data.runerrands.RechargeVipList;
import com.talsara.wodeshaoyang.data.takeawayuni.OrderAggregateBean;

import java.util.List;

import org.json.JSONArray;

import app.util2.TextTimeUtils;
import app.util2.FormatUtils;

/**
 * Holds only static members; the string constants are the method names that the request builders
 * below hand to Param.
 */
public class MineRemoteRequestHelper {

    //个人账户提醒设置 获取信息
    private static final String METHOD_MY_ALERT_FLAG = "alertcfg";
    //个人账户提醒设置
    private static final String METHOD_MY_ALERT_FLAG_SET = "alertcfgset";
    //邀请有奖
    private static final String METHOD_MY_INVITE = "myinvite";
    //我的写手申请
    private static final String METHOD_MY_OINVITE = "oinvite";
    //获奖人员点击提交
    private static final String METHOD_SET_INVITE = "setinvite";

    //美食店铺订单参数请求
    private static final String CMORDERPARAM_FLAG = "cmorderparam";
    /**
     * Method names for the nearby-user list, the followed-shop list and the location report, used
     * by nearbyuserList, getAttentionShopList and reportmyLocation.
     */
    private static final String NEARBYUSER_LIST = "nearbyuserlist";
    private static final String ATTENTION_SHOP_LIST = "attentionshoplist";
    private static final String REPORTMY_LOCATION = "reportmylocation";

    /**
     * Same text as the method name that getEbMyCountUni passes to Param as a literal.
     */
    public static final String EB_MINE_COUNT = "myecount";

    /**
     * INFORMATION_ORDER_PAY names the request built by informationPayOrder; OTHER_ORDER_STAUTS
     * names the status query used by the private otherorderstatus overloads and
     * otherOrderStatusHandlerUni.
     */
    public static final String INFORMATION_ORDER_PAY = "informationorderpay";
    public static final String OTHER_ORDER_STAUTS = "otherorderstatus";

    //特别推送设置
    public static final String SETSPECIALPUSH = "setspecialpush";
    //获取特别推送
    public static final String GETSPECIALPUSH = "getspecialpush";


    /**
     * 个人账户提醒设置 获取信息
     */

    public static void AppMessageSetting(BaseActivity activity, String uid) {
        // The request carries only the user id, and the reply is parsed as MessageSettingBean;
        // AppMessageSettingUpdate sends the same bean's fields back under a different method name
        // and code.
        Param param = new Param(METHOD_MY_ALERT_FLAG);
        param.add("userid", uid);
// 发送请求, 并缓存
        activity.sendRemoteProto(20512, false, param.getParams(), MessageSettingBean.class, true);
    }

    /**
     * 个人账户提醒设置
     * 用户id、外卖、闪送、跑腿、打折提醒推送
     */
    public static void AppMessageSettingUpdate(BaseActivity activity, String uid, MessageSettingBean bean) {
        Param param = new Param(METHOD_MY_ALERT_FLAG_SET);
        param.add("userid", uid);
        // With a null bean only userid is sent, so none of the five flag keys are included;
        // otherwise wt, li, ac, jo and re are copied straight from the bean without checks.
        if (bean != null) {
            param.add("wt", bean.wt);
            param.add("li", bean.li);
            param.add("ac", bean.ac);
            param.add("jo", bean.jo);
            param.add("re", bean.re);
        }
        // Uses the two-argument send, so no reply class is given, unlike the read request with
        // code 20512 above.
        activity.sendRemoteProto(20513, param.getParams());
    }

    /**
     * 美食店铺订单参数请求
     * 用户id 余额支付权限 选择地址权限
     */
    public static void cmorderParam(BaseFragment baseFragment, String uid, int balance_fetch, int addr_fetch) {
        // Both flags are sent exactly as the caller passes them; the activity overload and the Uni
        // variant below build the same four keys and reuse code 4149 and OrderBalanceBean.
        Param param = new Param(CMORDERPARAM_FLAG);
        param.add("userid", uid);
        param.add("balance_fetch", balance_fetch);
        param.add("addr_fetch", addr_fetch);
        baseFragment.sendRemoteProto(4149, false, param.getParams(), OrderBalanceBean.class, true);

    }

    public static void cmorderParam(BaseActivity activity, String uid, int balance_fetch, int addr_fetch) {
        Param param = new Param(CMORDERPARAM_FLAG);
        param.add("userid", uid);
        param.add("balance_fetch", balance_fetch);
        param.add("addr_fetch", addr_fetch);
        activity.sendRemoteProto(4149, false, param.getParams(), OrderBalanceBean.class, true);

    }

    /**
     * Same request as cmorderParam plus unigo=1, sent through sendRemoteProtoUni with the same
     * code and reply class.
     */
    public static void cmorderParamUni(BaseActivity activity, String uid, int balance_fetch, int addr_fetch) {
        Param param = new Param(CMORDERPARAM_FLAG);
        param.add("unigo", 1);
        param.add("userid", uid);
        param.add("balance_fetch", balance_fetch);
        param.add("addr_fetch", addr_fetch);
        activity.sendRemoteProtoUni(4149, false, param.getParams(), OrderBalanceBean.class, true);

    }

    /**
     * 邀请有奖
     */
    public static void myInvite(BaseFragment baseFragment, String userid) {
        // The fragment and activity overloads differ only in the object whose sendRemoteProto is
        // called, so any change to the keys has to be made in both.
        Param param = new Param(METHOD_MY_INVITE);
        param.add("userid", userid);
        baseFragment.sendRemoteProto(20504, false, param.getParams(),
                InviteAwardsBean.class, true);
    }

    /**
     * 邀请有奖
     */
    public static void myInvite(BaseActivity activity, String userid) {
        Param param = new Param(METHOD_MY_INVITE);
        param.add("userid", userid);
        activity.sendRemoteProto(20504, false, param.getParams(),
                InviteAwardsBean.class, true);
    }

    /**
     * 附近的人
     *
     * @param mCustomer
     * @param type
     * @param longitude
     * @param latitude
     */
    public static void nearbyuserList(BaseActivity activity, String mCustomer, int type, double longitude, double latitude) {
        // The user id goes under the camel-case key userId here rather than the userid used by
        // most requests in this class; the key text is sent exactly as written.
        Param params = new Param(NEARBYUSER_LIST);
        params.add("userId", mCustomer);
        params.add("type", type);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        activity.sendRemoteProto(4152, false, params.getParams(), PeopleNearbyBean.class, true);
    }

    /**
     * 关注的店铺列表
     *
     * @param fragment
     * @param mCustomer
     */
    public static void getAttentionShopList(BaseFragment fragment, String mCustomer, int type, int page, double longitude, double latitude) {
        // Paging is left to the caller: each page value makes a separate request with code 4153,
        // and the shop type travels under the key typeid.
        Param params = new Param(ATTENTION_SHOP_LIST);
        params.add("userid", mCustomer);
        params.add("typeid", type);
        params.add("page", page);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        fragment.sendRemoteProto(4153, false, params.getParams(), ShopAttentionlBean.class, true);
    }


    /**
     * 获取收藏服务器缓存
     */
    public static void getCollectList(BaseFragment baseFragment,
                                      int type,
                                      int page,
                                      String userId,
                                      String shopId, Class<? extends BaseBean> aClass) {
        // type and page are turned into strings with + "" before adding, so page 2 is sent as "2",
        // while most other requests here add ints directly.
        Param param = new Param("collectionlist");
        param.add("type", type + "");
        param.add("page", page + "");
        param.add("userid", userId);
        // shopid is optional; when isBlankString reports it blank the key is left out entirely
        // instead of being sent empty.
        if (!TextTimeUtils.isBlankString(shopId))
            param.add("shopid", shopId);

        // The caller supplies the reply class, so the same request with code 1793 can be parsed
        // into whichever BaseBean subclass the screen needs.
        baseFragment.sendRemoteProto(1793, false, param.getParams(), aClass, true);
    }

    public static void getCollectList(BaseFragment baseFragment,
                                      int type,
                                      int page,
                                      String userId,
                                      Class<? extends BaseBean> aClass) {
        // Sends no shopid, and the user id goes under userId rather than the userid key used by
        // the overload above.
        Param param = new Param("collectionlist");
        param.add("type", type + "");
        param.add("page", page + "");
        param.add("userId", userId);
        baseFragment.sendRemoteProto(1793, false, param.getParams(), aClass, true);
    }

    //删除收藏服务器缓存
    public static void deteteCollectData(BaseFragment baseFragment, int type, String subjectid, String userid) {
        // Deletion uses the two-argument send with code 1794, so no reply class is registered; the
        // other delete variants differ only in the progress dialog, the unigo key and the send
        // method.
        Param param = new Param("deletecollection");
        param.add("type", type);       // 收藏类型, 1.1级标签, 2.2级标签
        param.add("subjectid", subjectid);	//   顶级标签ID或子标签ID
        param.add("userId", userid);
        baseFragment.sendRemoteProto(1794, param.getParams());
    }

    public static void deteteCollectData(BaseActivity activity, int type, String subjectid, String userid) {
        // Shows a progress dialog before building the request; deteteCollect below sends the
        // identical request without the dialog.
        activity.showProgressDialog();
        Param param = new Param("deletecollection");
        param.add("type", type);       // 收藏类型, 1.1级标签, 2.2级标签
        param.add("subjectid", subjectid);	//   顶级标签ID或子标签ID
        param.add("userId", userid);
        activity.sendRemoteProto(1794, param.getParams());
    }

    /**
     * Same method name, keys and code 1794 as the activity deteteCollectData, but no progress
     * dialog is shown.
     */
    public static void deteteCollect(BaseActivity activity, int type, String subjectid, String userid) {
        Param param = new Param("deletecollection");
        param.add("type", type);       // 收藏类型, 1.1级标签, 2.2级标签
        param.add("subjectid", subjectid);	//   顶级标签ID或子标签ID
        param.add("userId", userid);
        activity.sendRemoteProto(1794, param.getParams());
    }

    public static void deteteCollectDataUni(BaseFragment fragment, int type, String subjectid, String userid) {
        Param param = new Param("deletecollection");
        // unigo=1 is added before the other keys, and the request goes through the fragment's
        // sendRemoteProtoUNI instead of sendRemoteProto.
        param.add("unigo", 1);
        param.add("type", type);       // 收藏类型, 1.1级标签, 2.2级标签
        param.add("subjectid", subjectid);	//   顶级标签ID或子标签ID
        param.add("userId", userid);
        fragment.sendRemoteProtoUNI(1794, param.getParams());
    }

    public static void uniDeteteCollectData(BaseActivity activity, int type, String subjectid, String userid) {
        // Activity version of deteteCollectDataUni; it also shows a progress dialog before sending
        // through sendRemoteProtoUni.
        activity.showProgressDialog();
        Param param = new Param("deletecollection");
        param.add("unigo", 1);
        param.add("type", type);       // 收藏类型, 1.1级标签, 2.2级标签
        param.add("subjectid", subjectid);	//   顶级标签ID或子标签ID
        param.add("userId", userid);
        activity.sendRemoteProtoUni(1794, param.getParams());
    }

    /**
     * 获取我的统计数据
     */
    public static void getMyCount(BaseFragment baseFragment, int ecom_flag) {

        // Only ecom_flag is sent, with code 20481 and MyCountBean; the Uni methods below reuse
        // that code and class but send different keys and method names.
        Param param = new Param("mycount");
        param.add("ecom_flag", ecom_flag);
        baseFragment.sendRemoteProto(20481, false, param.getParams(), MyCountBean.class, true);

    }

    /**
     * 获取我的统计数据
     */
    public static void getMyCount(BaseActivity activity, int ecom_flag) {

        Param param = new Param("mycount");
        param.add("ecom_flag", ecom_flag);
        activity.sendRemoteProto(20481, false, param.getParams(), MyCountBean.class, true);

    }

    public static void getEbMyCountUni(BaseFragment baseFragment, String uid) {

        // Differs from getMyCountUni only in the method name myecount; both add unigo=1 and userid
        // and send code 20481 with MyCountBean.
        Param param = new Param("myecount");
        param.add("unigo", 1);
        param.add("userid", uid);
        baseFragment.sendRemoteProtoUNI(20481, false, param.getParams(), MyCountBean.class, true);

    }
    /**
     * 获取积分余额
     */
    public static void getMyCountUni(BaseFragment baseFragment, String uid) {

        Param param = new Param("mycount");
        param.add("unigo", 1);
        param.add("userid", uid);
        baseFragment.sendRemoteProtoUNI(20481, false, param.getParams(), MyCountBean.class, true);

    }
    /**
     * 获取订单汇总
     * @param mContext
     * @param phone
     */
    public static void getOrderAggregate(BaseActivity mContext, String phone) {

        // The activity overload always adds phone, including when it is empty or null, whereas the
        // three-argument fragment overload below checks it first.
        Param param = new Param("orderaggregate");
        param.add("unigo", 1);
        param.add("phone", phone);
        mContext.sendRemoteProtoUni(20484, false, param.getParams(), OrderAggregateBean.class, true);

    }
    public static void getOrderAggregate(BaseFragment baseFragment, String phone, String uni_userid, String uni_appid) {

        Param param = new Param("orderaggregate");
        param.add("unigo", 1);
        // phone is optional here and is added only when isEmptyOrNull is false, while uni_userid
        // and uni_appid are always added.
        if (!TextTimeUtils.isEmptyOrNull(phone)) {
            param.add("phone", phone);
        }
        param.add("uni_userid", uni_userid);
        param.add("uni_appid", uni_appid);
        baseFragment.sendRemoteProtoUNI(20484, false, param.getParams(), OrderAggregateBean.class, true);

    }
    public static void getOrderAggregate(BaseFragment baseFragment, String phone) {

        Param param = new Param("orderaggregate");
        param.add("unigo", 1);
        param.add("phone", phone);
        baseFragment.sendRemoteProtoUNI(20484, false, param.getParams(), OrderAggregateBean.class, true);

    }
    /**
     * 获取我的订单统计
     */
    public static void getMyCount(BaseFragment baseFragment, String shopId, int otype) {
        // Although this overload shares the name getMyCount, it sends myordercount with code
        // 20485; shopid is dropped when blank, and otype is always sent.
        Param param = new Param("myordercount");
        if (!TextTimeUtils.isBlankString(shopId)) {
            param.add("shopid", shopId);
        }
        param.add("otype", otype);
        baseFragment.sendRemoteProto(20485, false, param.getParams(), MyCountBean.class, true);
    }

    /**
     * 查询我的个人资料
     *
     * @param activity
     * @param memberid
     */
    public static void getPersonInfo(BaseActivity activity, String memberid) {
        // Passes false as the last argument, where the other reads in this class pass true; both
        // overloads share method name and code 4097.
        Param param = new Param("memberprofilequery");
        param.add("userid", memberid);
        activity.sendRemoteProto(4097, false, param.getParams(),
                PersonalBean.class, false);
    }

    /**
     * 查询我的个人资料
     *
     * @param activity
     * @param memberid
     */
    public static void getPersonInfo(BaseFragment activity, String memberid) {
        Param param = new Param("memberprofilequery");
        param.add("userid", memberid);
        activity.sendRemoteProto(4097, false, param.getParams(),
                PersonalBean.class, false);
    }


    /**
     * 保存我的个人资料
     *
     * @param activity
     * @param userid
     * @param headimage
     * @param nickname
     * @param isign
     * @param sex
     * @param birthday
     */
    public static void updatePersonInfo(BaseActivity activity, String userid, String headimage, String nickname, String isign, String sex, String birthday, String province_id, String city_id, int check_flag) {
        // Shows the save progress text first, so the dialog is already up when the request is
        // sent.
        activity.showProgressDialog(activity.getString(R.string.progress_public_save));
        Param param = new Param("memberprofilechange");
        param.add("userid", userid);
        // headimage is sent only when not blank, so an empty value leaves the key out rather than
        // sending an empty string.
        if (!TextTimeUtils.isBlankString(headimage)) {
            param.add("headimage", headimage);
        }
        // Non-empty nickname and isign are run through FormatUtils.passThrough; null or empty
        // values are given to add unchanged.
        nickname = !TextTimeUtils.isEmptyOrNull(nickname) ? FormatUtils.passThrough(nickname) : nickname;
        param.add("nickname", nickname);
        isign = !TextTimeUtils.isEmptyOrNull(isign) ? FormatUtils.passThrough(isign) : isign;
        param.add("isign", isign);
        param.add("sex", sex);
//        check_flag 1为是采集 0为禁止采集
        param.add("check_flag", check_flag);
        param.add("birthday", birthday);
        // Province and city are sent together or not at all: if either is blank neither key is
        // added, so a province of "11" with an empty city sends no location.
        if (!TextTimeUtils.isBlankString(province_id) && !TextTimeUtils.isBlankString(city_id)) {
            param.add("province_id", province_id);
            param.add("city_id", city_id);
        }
        // Sends code 4098 and parses the reply with the same PersonalBean class that getPersonInfo
        // uses.
        activity.sendRemoteProto(4098, false, param.getParams(),
                PersonalBean.class, false);
    }

    /**
     * 写手申请
     *
     * @param activity
     * @param userid
     * @param isign
     */
    public static void memberisignThread(BaseActivity activity, String userid, String isign) {
        // Only the user id and the isign text are sent; the text goes through
        // FormatUtils.passThrough when non-empty, and the reply is parsed as PersonalBean with
        // code 4099.
        Param param = new Param("memberisign");
        param.add("userid", userid);
        isign = !TextTimeUtils.isEmptyOrNull(isign) ? FormatUtils.passThrough(isign) : isign;
        param.add("isign", isign);
        activity.sendRemoteProto(4099, false, param.getParams(),
                PersonalBean.class, false);
    }

    public static void sendDepositorderThread(BaseActivity activity,
                                              String userid, String pay_way, String
                                                      money) {
        // 创建第一个请求参数对象.
        Param param = new Param("depositorder");
        // 添加参数
        param.add("userid", userid);
        // pay_way and money are passed on as given strings; ypay_flag is fixed at 1, as in the
        // other payment builders here apart from sendOtheraddorderThreadUni.
        param.add("pay_way", pay_way);// 充值方式
        param.add("money", money);
        param.add("ypay_flag", 1);
        // 发送请求
        activity.sendRemoteProto(4869, false, param.getParams(),
                RechargePayBean.class, false);
    }

    public static void sendDepositorderVipPay(BaseActivity activity,
                                              String userid, String id, String pay_way, String
                                                      recharge, String stoken) {
        // 创建第一个请求参数对象.
        Param param = new Param("rechargevippay");
        // 添加参数
        param.add("userid", userid);
        // The package id goes under the key id, and the amount goes under recharge instead of
        // money.
        param.add("id", id);//  套餐id号
        param.add("pay_way", pay_way);// 充值方式
        param.add("recharge", recharge);
        // The token is optional and is added under the key token only when stoken is not empty or
        // null.
        if (!TextTimeUtils.isEmptyOrNull(stoken)) {
            param.add("token", stoken);
        }
        param.add("ypay_flag", 1);
        // 发送请求, 并缓存
        activity.sendRemoteProto(4883, false, param.getParams(),
                RechargeVipPayBean.class, true);
    }

    public static void sendOtheraddorderThreadUni(BaseActivity activity,
                                                  String userid, int type_id, String pay_way, String
                                                          money, String related) {
        // 创建第一个请求参数对象.
        Param param = new Param("otheraddorder");
        // Builds an otheraddorder request without unigo or ypay_flag and sends it through
        // sendRemoteProtoUni with code 4897, while the other otheraddorder builders use
        // sendRemoteProto with 4885.
        param.add("userid", userid);
        param.add("type_id", type_id);// 支付类型
        param.add("pay_way", pay_way);// 充值方式
        param.add("money", money);
        param.add("related", related); //  相关ID号,支付关联号
        // 发送请求, 并不缓存
        activity.sendRemoteProtoUni(4897, false, param.getParams(),
                OtherPayBean.class, false);
    }


    public static void getSignInfo(BaseFragment baseFragment, String userid) {
        // Sends through sendRemoteProtoByNoCache with code 1025, so no reply class is passed.
        final Param param = new Param(
                "sign");
        param.add("userid", userid);
        baseFragment.sendRemoteProtoByNoCache(1025, param.getParams());

    }

    /**
     * 用户的地址列表
     *
     * @param activity
     */
    public static void getAddressList(BaseActivity activity, String userid) {
        // The activity version shows the list progress text first; the fragment version below
        // sends the same request with code 4353 and AddressBean, without a dialog.
        activity.showProgressDialog(activity.getString(R.string.progress_public_list));
        Param param = new Param(
                "addresslist");
        param.add("userid", userid);
        activity.sendRemoteProto(4353, false, param.getParams(),
                AddressBean.class, true);
    }

    /**
     * 用户的地址列表
     *
     * @param fragment
     */
    public static void getAddressList(BaseFragment fragment, String userid) {
        Param param = new Param(
                "addresslist");
        param.add("userid", userid);
        fragment.sendRemoteProto(4353, false, param.getParams(),
                AddressBean.class, true);
    }


    /**
     * 获取省市区列表
     *
     * @param activity
     */
    public static void getPcd(BaseActivity activity) {
        // 创建第一个请求参数对象.
        Param param = new Param("PcdJson");
        // 发送请求, 并缓存
        activity.sendRemoteProto(4358, false, param.getParams(),
                AddressResultBean.class, true);
    }

    /**
     * 获取省市区列表
     *
     * @param fragment
     */
    public static void getPcd(BaseFragment fragment) {
        // 创建第一个请求参数对象.
        Param param = new Param("PcdJson");
        // 发送请求, 并缓存
        fragment.sendRemoteProto(4358, false, param.getParams(),
                AddressResultBean.class, true);
    }

    public static void otherorderstatus1(BaseActivity activity, String userid, String oid, String type_id) {
        // 创建第一个请求参数对象.
        Param param = new Param("otherorderstatus");
        // Public form of the private activity otherorderstatus with the method name as a literal;
        // it passes null as the reply class and false as the final flag.
        param.add("userid", userid);
        param.add("order_id", oid);// 订单id
        param.add("type_id", type_id);// 支付类型
        // 发送请求, 并不缓存
        activity.sendRemoteProto(4886, false, param.getParams(),
                null, false);
    }

    private static void otherorderstatus(BaseActivity activity, String userid, String oid, String type_id) {
        // 创建第一个请求参数对象.
        Param param = new Param(OTHER_ORDER_STAUTS);
        // order_id and type_id are added as strings here, while otherOrderStatusHandlerUni adds
        // type_id as an int.
        param.add("userid", userid);
        param.add("order_id", oid);// 订单id
        param.add("type_id", type_id);// 支付类型
        // 发送请求, 并不缓存
        activity.sendRemoteProto(4886, false, param.getParams(),
                null, false);
    }

    private static void otherorderstatus(BaseFragment fragment, String userid, String oid, String type_id) {
        // 创建第一个请求参数对象.
        Param param = new Param(OTHER_ORDER_STAUTS);
        // Called only from getCouponOtherOrderStatus, which fixes type_id: the fragment path
        // passes "2" and the activity path passes "3".
        param.add("userid", userid);
        param.add("order_id", oid);// 订单id
        param.add("type_id", type_id);// 支付类型
        // 发送请求, 并不缓存
        fragment.sendRemoteProto(4886, false, param.getParams(),
                null, false);
    }

    /**
     * 设置默认地址
     *
     * @param activity
     */
    public static void setDefaultAddress(BaseActivity activity, String userid, int address_id) {
        // Shows the default-address progress text and sends address_id as an int with the
        // two-argument send, so no reply class is set.
        activity.showProgressDialog(activity.getString(R.string.progress_set_default_address));
        Param param = new Param(
                "setdefaultaddress");
        param.add("userid", userid);
        param.add("address_id", address_id);
        activity.sendRemoteProto(4357, false, param.getParams());
    }

    /**
     * 添加或修改地址
     *type  1：添加   2：修改
     * @param activity
     */
    public static void insertOrUpdateAddress(BaseActivity activity, int type,
                                             String address_id, String default_flag,
                                             String userid, String province_id, String city_id,
                                             String district_id, String contact, String mobile,
                                             String address, String zipcode,int changemobile,int changeflag) {

        // Only type 2 selects changeaddress; any other value, not just 1, builds addaddress, so
        // type 3 also sends addaddress without address_id.
        String method = type == 2 ? "changeaddress" : "addaddress";
        // 创建第一个请求参数对象.
        Param param = new Param(method);
        // address_id and default_flag are sent only for a change; an add request carries neither
        // key.
        if (type == 2) {
            param.add("address_id", address_id);
            param.add("default_flag", default_flag);
        }
        param.add("userid", userid);
        param.add("province_id", province_id);
        param.add("city_id", city_id);
        param.add("district_id", district_id);
        // changemobile and changeflag are always sent as ints, for both add and change.
        param.add("changemobile",changemobile);
        param.add("changeflag",changeflag);

        contact = !TextTimeUtils.isEmptyOrNull(contact) ? FormatUtils.passThrough(contact) : contact;
        param.add("contact", contact);
        param.add("mobile", mobile);
        address = !TextTimeUtils.isEmptyOrNull(address) ? FormatUtils.passThrough(address) : address;
        param.add("address", address);
        // zipcode is optional and is left out when empty or null.
        if (!TextTimeUtils.isEmptyOrNull(zipcode)) {
            param.add("zipcode", zipcode);
        }
        // 发送请求
        if (type == 1) {
            // Both branches use code 4355, but only type 1 registers AddressBean as the reply
            // class; type 2, or any other value such as 3, uses the two-argument send.
            activity.sendRemoteProto(4355, false, param.getParams(), AddressBean.class, false);
        } else {
            activity.sendRemoteProto(4355, false, param.getParams());
        }
    }

    /**
     * 添加地址
     * @param fragment
     */
    public static void insertOrUpdateAddress(BaseFragment fragment,
                                             String userid, String province_id, String city_id,
                                             String district_id, String contact, String mobile,
                                             String address, String zipcode) {


        // 创建第一个请求参数对象.
        Param param = new Param("addaddress");
        // This overload always adds an address and uses code 4354 rather than the activity
        // overload's 4355; it sends no changemobile or changeflag keys.
        param.add("userid", userid);
        param.add("province_id", province_id);
        param.add("city_id", city_id);
        param.add("district_id", district_id);


        // Contact and address get the same passThrough handling as in the activity overload, and
        // mobile is sent unchanged.
        contact = !TextTimeUtils.isEmptyOrNull(contact) ? FormatUtils.passThrough(contact) : contact;
        param.add("contact", contact);
        param.add("mobile", mobile);
        address = !TextTimeUtils.isEmptyOrNull(address) ? FormatUtils.passThrough(address) : address;
        param.add("address", address);
        if (!TextTimeUtils.isEmptyOrNull(zipcode)) {
            param.add("zipcode", zipcode);
        }

        // 发送请求, 并不缓存
        fragment.sendRemoteProto(4354, false, param.getParams(),
                AddressBean.class, false);

    }

    /**
     * 删除地址
     *
     * @param activity
     */
    public static void deleteAddressByRemote(
            BaseActivity activity, String userid, int... address_id) {
        // 显示等待进度
        activity.showProgressDialog(activity.getString(R.string.progress_public_delete));
        // 创建带参数对象.
        Param param = new Param("deleteaddress");
        // address_id is the varargs array itself, passed to Param.add as a single value, so
        // several ids can go out in one request.
        param.add("userid", userid);
        param.add("address_id", address_id);
        // 发送请求
        activity.sendRemoteProto(4356, false, param.getParams());
    }

    public static void getCouponOtherOrderStatus(BaseActivity activity, String userid, String order_id) {
        // The activity path fixes type_id to "3" before delegating to the private builder.
        otherorderstatus(activity, userid, order_id, "3");
    }

    public static void getCouponOtherOrderStatus(BaseFragment fragment, String userid, String order_id) {
        // The fragment path fixes type_id to "2" before delegating.
        otherorderstatus(fragment, userid, order_id, "2");
    }

    public static void buyCoupon(BaseActivity activity,
                                 String userid, String flag, String money,
                                 String related, String pay_way,
                                 int balance,int city_balance,
                                 int other_balance, List<Integer> other_id) {
        // Fixes type_id to 3 and gnum to 1 and hands every other argument unchanged to the private
        // getOtherAddOrder.
        getOtherAddOrder(activity,userid, 3, 1, flag, money, related, pay_way, balance,city_balance, other_balance, other_id);
    }

    /**4885
     * 支付
     *
     * @param activity
     */
    private static void getOtherAddOrder(BaseActivity activity,
                                         String userid, int type_id,
                                         int gnum, String flag,
                                         String money, String related,
                                         String pay_way,
                                         int balance,int city_balance,
                                         int other_balance, List<Integer> other_id) {
        // Keys are added in a fixed order; other_id is the only key whose presence depends on the
        // arguments.
        Param param = new Param("otheraddorder");
        param.add("userid", userid);
        param.add("type_id", type_id);
        param.add("gnum", gnum);
        param.add("flag", flag);// 临时ID或优惠券ID号
        param.add("money", money);// 支付金额
        param.add("related", related);// 相关标识(非优惠券为空)
        param.add("pay_way", pay_way);// 支付方式
        param.add("balance", balance);// 余额部份
        param.add("city_balance", city_balance);// 城市部份
        param.add("other_balance", other_balance);// 标准组合部份
        // The id array is built only when other_balance is exactly 1. In that case other_id must
        // be non-null, because the loop iterates it, and each element is unboxed, so a null entry
        // fails too. The ids [4, 7] are sent as [4,7], and an empty list sends an empty array.
        if (other_balance == 1) {
            JSONArray jsonArray = new JSONArray();
            for (Integer id : other_id) {
                jsonArray.put(id.intValue());
            }
            param.add("other_id", jsonArray);
        }
        param.add("ypay_flag", 1);// 发送请求, 并不缓存
        activity.sendRemoteProto(4885, false, param.getParams(),
                OtherAddOrderBean.class, false);
    }

    public static void getOtherAddOrder1(BaseActivity activity,String userid, int type_id, String money,
                                         String related, String pay_way, int balance, int city_balance,
                                         int other_balance, List<Integer> other_id) {
        // Public counterpart of getOtherAddOrder: it sends neither gnum nor flag and lets the
        // caller choose type_id.
        Param param = new Param("otheraddorder");
        param.add("userid", userid);
        param.add("type_id", type_id);// 支付类型, 1.配送费重量货品, 2.其他订单, 3.优惠券

        param.add("money", money);// 支付金额
        param.add("related", related);// 相关标识(非优惠券为空)
        param.add("pay_way", pay_way);// 支付方式
        param.add("balance", balance);// 余额部份
        param.add("city_balance", city_balance);// 城市部份
        param.add("other_balance", other_balance);// 标准组合部份
        // ypay_flag is added before the optional other_id here, and it is sent whether or not the
        // id array is built.
        param.add("ypay_flag", 1);
        // Same rule as getOtherAddOrder: other_balance of 1 requires a non-null list, and any
        // other value skips the array.
        if (other_balance == 1) {
            JSONArray jsonArray = new JSONArray();
            for (Integer id : other_id) {
                jsonArray.put(id.intValue());
            }
            param.add("other_id", jsonArray);
        }
        activity.sendRemoteProto(4885, false, param.getParams(),
                OtherAddOrderBean.class, false);
    }


    public static void sendDepositorderThread(BaseActivity activity,
                                              String userid, String stoken, String pay_way, String
                                                      money) {
        // 创建第一个请求参数对象.
        Param param = new Param("depositorder");
        // 添加参数
        param.add("userid", userid);
        // This overload adds the token under stoken and adds it even when null or empty, whereas
        // sendDepositorderVipPay and informationPayOrder add it as token only when present.
        param.add("pay_way", pay_way);// 充值方式
        param.add("money", money);
        param.add("stoken", stoken);
        param.add("ypay_flag", 1);
        // 发送请求
        activity.sendRemoteProto(4869, false, param.getParams(),
                RechargePayBean.class, false);

    }

    /*
    	 * 店铺申请
    	 */
    public static void shopRequestThread(BaseActivity activity,
                                         String address, String contact,
                                         String telephone, String message, int shop_type) {
        // 创建第一个请求参数对象.
        Param param = new Param("shoprequest");
        // 添加参数
        address = !TextTimeUtils.isEmptyOrNull(address) ? FormatUtils.passThrough(address) : address;
        // Address, contact and message go through passThrough when non-empty; telephone and
        // shop_type are added as given, and the request leaves through sendRemoteProtoByNoCache
        // with code 4871.
        param.add("address", address);
        contact = !TextTimeUtils.isEmptyOrNull(contact) ? FormatUtils.passThrough(contact) : contact;
        param.add("contact", contact);
        param.add("telephone", telephone);
        message = !TextTimeUtils.isEmptyOrNull(message) ? FormatUtils.passThrough(message) : message;
        param.add("message", message);
        param.add("shop_type", shop_type);
        // 发送请求, 不缓存
        activity.sendRemoteProtoByNoCache(4871, param.getParams());

    }

    public static void getrechargeVipList(BaseActivity activity) {
        // 创建第一个请求参数对象.
        Param param = new Param("rechargeviplist");
        // 发送请求, 并缓存
        activity.sendRemoteProto(4882, false, param.getParams(),
                RechargeVipList.class, true);
    }

    public static void informationPayOrder(BaseActivity activity,
                                           String userid,
                                           String pid, String id,
                                           int ftype, String pay_way,
                                           int pay_type, String money,
                                           int pnum, String stoken,
                                           List<Integer> other_id) {
        // 创建第一个请求参数对象.
        Param param = new Param(MineRemoteRequestHelper.INFORMATION_ORDER_PAY);
        // pid and id are sent as strings, and ftype, pay_type and pnum as ints.
        param.add("userid", userid);
        param.add("pid", pid);
        param.add("id", id);
        param.add("ftype", ftype);
        param.add("pay_way", pay_way);
        param.add("pay_type", pay_type);// 代表标准组合,通用组合
        param.add("money", money);
        param.add("pnum", pnum);
        // token is optional and is skipped when empty or null.
        if (!TextTimeUtils.isEmptyOrNull(stoken)) {
            param.add("token", stoken);
        }
        param.add("ypay_flag", 1);
        // pay_type is tested as a bit set. other_id is added only when bit 8 is set, so pay_type 9
        // gives 9 & 8 = 8 and adds the array, while 6 gives 0 and does not. When the bit is set,
        // other_id must be non-null.
        if ((pay_type & 8) == 8) {
            JSONArray jsonArray = new JSONArray();
            for (Integer integer : other_id) {
                jsonArray.put(integer.intValue());
            }
            param.add("other_id", jsonArray);
        }
        // 发送请求, 并缓存
        activity.sendRemoteProto(4884, false, param.getParams(),
                RechargeVipPayBean.class, true);
    }

    /*
    	 * 客服
    	 */
    public static void supportlistThread(BaseActivity activity,
                                         String comid, int comtype) {
        // 创建第一个请求参数对象.
        Param param = new Param("supportlist");
        // comid is left out only when null; an empty string is still sent.
        if (comid != null) {

            param.add("comid", comid);
        }
        param.add("comtype", comtype);
        activity.sendRemoteProto(4872, false, param.getParams(),
                KeFuBean.class, true);
    }

    /**
     * 获取我的配送额度
     *
     * @param activity
     */
    public static void getMyBalanceCountThread(BaseActivity activity, String uid) {
        // 创建第一个请求参数对象.
        Param param = new Param("mybalancecount");
        // 添加参数
        param.add("userid", uid);
        // 发送请求, 并缓存
        activity.sendRemoteProto(4868, false, param.getParams(),
                BalanceCountBean.class, true);
    }

    /*
     * 获取配送费明细
     */
    public static void getUserDeposits(BaseFragment fragment,
                                       String userid,
                                       int last_id,
                                       int last_id1,
                                       int type
    ) {
        // 创建第一个请求参数对象.
        Param param = new Param("getuserdeposits");
        // 添加参数
        param.add("userid", userid);
        // Both cursors are passed through unchanged, the type argument travels under the key
        // count, and null is given as the reply class.
        param.add("last_id", last_id);
        param.add("last_id1", last_id1);
        param.add("count", type);
        // 发送请求, 并缓存
        fragment.sendRemoteProto(4887, false, param.getParams(),
                null, true);
    }

    /**
     * 获取余额明细记录
     *
     * @param fragment
     * @param userid
     * @param page
     * @param type
     */
    public static void getUserRecord(
            BaseFragment fragment,
            String userid,
            int page,
            int type
    ) {
        // 创建第一个请求参数对象.
        Param param = new Param("getuserrecord");
        // 添加参数
        param.add("userid", userid);
        // Pages by page number, and, as in getUserDeposits, the type argument is sent under the
        // key count with a null reply class.
        param.add("page", page);
        param.add("count", type);
        // 发送请求, 并缓存
        fragment.sendRemoteProto(4888, false, param.getParams(),
                null, true);
    }


    /**
     * 积分兑换
     *
     * @param activity
     * @param mCustomer
     * @param change_type
     * @param amount
     */
    public static void exchange(BaseActivity activity, String mCustomer, int change_type, int amount) {
        // change_type and amount are ints sent as given, and the reply is parsed as
        // MoneyAndJfenBean with code 20482.
        Param params = new Param("exchange");
        params.add("userid", mCustomer);
        params.add("change_type", change_type);
        params.add("amount", amount);
        activity.sendRemoteProto(20482, false, params.getParams(), MoneyAndJfenBean.class, true);
    }

    /**
     * 兑换记录
     *
     * @param activity
     * @param mCustomer
     * @param page
     */
    public static void exchangeList(BaseActivity activity, String mCustomer, int page) {
        // Fetches one page of records per call with code 20483 and MyMoneyExchangeListBean.
        Param param = new Param("exchangelist");
        param.add("userid", mCustomer);
        param.add("page", page);
        activity.sendRemoteProto(20483, false, param.getParams(), MyMoneyExchangeListBean.class, true);
    }

    public static void reportmyLocation(BaseActivity activity, String userId, double longitude, double latitude) {
        // Uses the two-argument send, so no reply class is registered; the coordinates are added
        // as doubles without range checks.
        Param param = new Param(REPORTMY_LOCATION);
        param.add("userid", userId);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        activity.sendRemoteProto(4151, param.getParams());
    }

    /**
     * 查询其他订单状态
     * @param context
     * @param customerId
     * @param orderId
     * @param typeId
     * @param handler
     */
    public static void otherOrderStatusHandlerUni(Context context,String customerId,String orderId,int typeId,Handler handler){
        // Builds the same otherorderstatus request but adds type_id as an int and bypasses
        // BaseActivity. HttpHelper.send receives the Context, SOAP mode, a null reply class, code
        // 4898 and the caller's Handler.
        Param param = new Param(MineRemoteRequestHelper.OTHER_ORDER_STAUTS);
        param.add("userid", customerId);
        param.add("order_id",orderId);
        param.add("type_id",typeId);
        HttpHelper.send(null, context, "https://api.example/apiserver_uni.php?wsdl",
                HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false, 4898, handler);
    }

    /**
     * 我的申请写手
     * @param handler
     */
    public static void oinvite(Context context,String userid,Handler handler) {
        // 创建第一个请求参数对象.
        Param param = new Param(METHOD_MY_OINVITE);
        // 添加参数
        param.add("userid",userid);
        // Goes through HttpHelper.send like otherOrderStatusHandlerUni, with OinviteBean as the
        // reply class, code 20512 and the caller's Handler passed along.
        HttpHelper.send(null, context, "",
                HttpConfig.RequestMode.SOAP, false,
                param.getParams(), OinviteBean.class, false, 20512, handler);
    }


    /**
     * 获取特别推送信息
     * @param mul
     * @param userid
     */
    public static void getSpecialPush(BaseActivity mul,
                                      String userid) {
        // 创建第一个请求参数对象.
        final Param param = new Param(
                GETSPECIALPUSH);
        // 添加参数
        param.add("userid", userid);
        // 发送请求, 并缓存
        mul.sendRemoteProto(20515, false, param.getParams(),
                DirectionPushBean.class, true);
    }

    public static void setSpecialPush(BaseActivity activity, String userid, int setting_flag) {
        // 创建第一个请求参数对象.
        final Param param = new Param(
                SETSPECIALPUSH);
        // 添加参数
        param.add("userid", userid);
        // setting_flag is an int sent as given; the request uses code 20514 and, like
        // getSpecialPush, DirectionPushBean as the reply class.
        param.add("setting_flag", setting_flag);
        // 发送请求
        activity.sendRemoteProto(20514, false, param.getParams(),
                DirectionPushBean.class, true);
    }

    public static void setInvite(BaseFragment baseFragment, String suserid, String bcode) {
        Param param = new Param(METHOD_SET_INVITE);
        // The code argument goes under b_code, and the two-argument send with code 20505 registers
        // no reply class.
        param.add("userid", suserid);
        param.add("b_code", bcode);
        baseFragment.sendRemoteProto(20505, param.getParams());
    }


}
