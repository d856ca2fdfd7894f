/*
 * Builds the app's order requests and sends them through the calling screen. Each method creates a
 * Param named by an operation and adds user, order and paging fields. It then hands the map to a
 * send method of BaseActivity or BaseFragment, with a numeric request code and, where the reply is
 * parsed, a bean class. Every method whose name ends in Uni, Uni1 or Uni2 sends through a Uni send
 * method, and all of them except the reason-taking cancelOrderUni also add unigo=1. The class
 * keeps no state, so calls are independent and can come in any order.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;
import com.talsara.wodeshaoyang.data.order.OrderPayResetBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeOrderStatusBean;

import org.json.JSONArray;

import app.util2.TextTimeUtils;

public class OrderRequestHelper {


    /**
     * Asks for one page of the user's orders, filtered by ordertype and orderStatus, under code
     * 4873; the reply is parsed into OrderAllListBean.
     */
    public static void getAllOrdersMethod(BaseActivity baseActivity, String userId, String ordertype, int orderStatus, int page) {
        Param param = new Param("orderlist");
        param.add("userid", userId);
        param.add("ordertype", ordertype);
        param.add("orderstatus", orderStatus);
        param.add("page", page);
        baseActivity.sendRemoteProto(4873, false, param.getParams(), OrderAllListBean.class, true);
    }

    /**
     * Same operation, fields and code as getAllOrdersMethod, plus unigo=1, sent through
     * sendRemoteProtoUni.
     */
    public static void getAllOrdersMethodUni(BaseActivity baseActivity, String userId, String ordertype, int orderStatus, int page) {
        Param param = new Param("orderlist");
        param.add("unigo", 1);
        param.add("userid", userId);
        param.add("ordertype", ordertype);
        param.add("orderstatus", orderStatus);
        param.add("page", page);
        baseActivity.sendRemoteProtoUni(4873, false, param.getParams(), OrderAllListBean.class, true);
    }

    //CONFIRM ORDER
    public static void confirmOrder(BaseActivity baseActivity, String orderId, String userId, int orderStatus, String stoken, String keycode, int type, int subType, int is_ladder, int ladder_type){
        // The operation comes from type: 0 gives ladderorderstatus when is_ladder is 1 and
        // Upgradeorders otherwise, 1 gives outorderstatus, 2 gives runorderstatus, and 3 gives
        // gpinorderstatus when subType is 1 and glorderstatus otherwise, so type 3 with subType 0
        // sends glorderstatus. Any type outside 0 to 3 leaves param null, and the first add below
        // throws NullPointerException.
        Param param = null;
        switch (type){
            case 0:{
                param = is_ladder == 1 ? new Param("ladderorderstatus") : new Param("Upgradeorders") ;

            } break;
            case 1:{
                param = new Param("outorderstatus");

            } break;
            case 2:{
                param = new Param("runorderstatus");

            } break;
            case 3:{
                param = subType == 1 ?  new Param("gpinorderstatus") : new Param("glorderstatus");

            } break;
        }
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", orderStatus);
        // stoken and keycode are optional: a null or empty value leaves the key out of the map
        // instead of sending it blank.
        if (!TextTimeUtils.isEmptyOrNull(stoken)) {
            param.add("stoken", stoken);
        }

        if (!TextTimeUtils.isEmptyOrNull(keycode)) {
            param.add("keycode ", keycode);
        }

        // Every operation chosen above shares code 4611 and is parsed into TakeOrderStatusBean.
        baseActivity.sendRemoteProto(4611, false, param.getParams(), TakeOrderStatusBean.class, true);
    }
    //CONFIRM ORDER
    public static void confirmOrderUni(BaseActivity baseActivity, String orderId, String userId, int orderStatus, String stoken, String keycode, int type, int subType, int is_ladder, int ladder_type){
        // Picks the operation exactly as confirmOrder does, with the same requirement that type be
        // 0 to 3 or param stays null.
        Param param = null;
        switch (type){
            case 0:{
                param = is_ladder == 1 ? new Param("ladderorderstatus") : new Param("Upgradeorders") ;

            } break;
            case 1:{
                param = new Param("outorderstatus");

            } break;
            case 2:{
                param = new Param("runorderstatus");

            } break;
            case 3:{
                param = subType == 1 ?  new Param("gpinorderstatus") : new Param("glorderstatus");

            } break;
        }
        // unigo is added after the switch, so it joins whichever operation was chosen.
        param.add("unigo", 1);
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", orderStatus);
        if (!TextTimeUtils.isEmptyOrNull(stoken)) {
            param.add("stoken", stoken);
        }

        if (!TextTimeUtils.isEmptyOrNull(keycode)) {
            param.add("keycode ", keycode);
        }

        // Uses sendRemoteProtoUni and parses into UniTakeOrderStatusBean instead of
        // TakeOrderStatusBean.
        baseActivity.sendRemoteProtoUni(4611, false, param.getParams(), UniTakeOrderStatusBean.class, true);
    }

    /**
     * Takes any number of ids through varargs; calling with none still sends the request, with an
     * empty array under orderid.
     */
    public static void delOrder(BaseActivity baseActivity, String userId, String... orderIds){
        Param param =new Param("orderdelete");
        param.add("userid",userId);
        JSONArray jsonArray = new JSONArray();
        for (String o : orderIds){
            jsonArray.put(o);
        }
        param.add("orderid", orderIds);
        // The send overload used here takes no bean class, so no reply type is named for code
        // 4610.
        baseActivity.sendRemoteProto(4610,param.getParams());
    }

    /**
     * Same as delOrder, with unigo=1 and sendRemoteProtoUni.
     */
    public static void delOrderUni(BaseActivity baseActivity, String userId, String... orderIds){
        Param param =new Param("orderdelete");
        param.add("unigo", 1);
        param.add("userid",userId);
        JSONArray jsonArray = new JSONArray();
        for (String o : orderIds){
            jsonArray.put(o);
        }
        param.add("orderid", orderIds);
        baseActivity.sendRemoteProtoUni(4610,param.getParams());
    }

    /**
     * BaseFragment overload of the revoke request; it goes through sendRemoteProtoByNoCache under
     * code 4615, as the BaseActivity overload further down does.
     */
    public static void cancelRevokeOrder(BaseFragment baseFragment, String userId, String orderID, int ordertype){
        Param param =new Param("ordercancel_revoke");
        param.add("userid",userId);
        param.add("orderid", orderID);
        param.add("ordertype", ordertype);
        baseFragment.sendRemoteProtoByNoCache(4615,param.getParams());
    }

    /**
     * Reason-taking cancel; every cancel variant in this class uses the operation cancelorder and
     * code 4613.
     */
    public static void cancelOrder(BaseActivity baseActivity, String userId, String orderid, String reason, int ordertype, int super_refund){
        Param param =new Param("cancelorder");
        param.add("userid",userId);
        param.add("orderid", orderid);
        param.add("reason", reason);
        param.add("ordertype", ordertype);
        // super_refund is sent only when positive, so 0 or a negative value leaves the key out;
        // for example, 2 is sent as super_refund=2.
        if(super_refund>0)
            param.add("super_refund", super_refund);
        baseActivity.sendRemoteProto(4613,false,param.getParams());
    }

    /**
     * Sends through sendRemoteProtoUni but puts no unigo field and no super_refund option in the
     * map, unlike the other Uni cancels.
     */
    public static void cancelOrderUni(BaseActivity baseActivity, String userId, String orderid, String reason, int ordertype){
        Param param =new Param("cancelorder");
        param.add("userid",userId);
        param.add("orderid", orderid);
        param.add("reason", reason);
        param.add("ordertype", ordertype);
        baseActivity.sendRemoteProtoUni(4613,false,param.getParams());
    }

    /**
     * BaseActivity overload of cancelRevokeOrder, with the same fields, code and no-cache send.
     */
    public static void cancelRevokeOrder(BaseActivity baseActivity, String userId, String orderID, int ordertype){
        Param param =new Param("ordercancel_revoke");
        param.add("userid",userId);
        param.add("orderid", orderID);
        param.add("ordertype", ordertype);
        baseActivity.sendRemoteProtoByNoCache(4615,param.getParams());
    }

    /**
     * Cancel without a reason on the Uni path, with unigo=1.
     */
    public static void cancelOrderUni(BaseActivity baseActivity, String userId, String orderid, int ordertype){
        Param param =new Param("cancelorder");
        param.add("unigo", 1);
        param.add("userid",userId);
        param.add("orderid", orderid);
        param.add("ordertype", ordertype);
        baseActivity.sendRemoteProtoUni(4613,false,param.getParams());
    }

    /**
     * Cancel without a reason through plain sendRemoteProto; neither reason nor super_refund is
     * sent here.
     */
    public static void cancelOrder(BaseActivity baseActivity, String userId, String orderid, int ordertype){
        Param param =new Param("cancelorder");
        param.add("userid",userId);
        param.add("orderid", orderid);
        param.add("ordertype", ordertype);
        baseActivity.sendRemoteProto(4613,false,param.getParams());
    }

    /**
     * The BaseFragment cancel overloads use a no-cache send and pass no false flag, unlike the
     * BaseActivity ones.
     */
    public static void cancelOrder(BaseFragment baseActivity, String userId, String orderid, int ordertype){
        Param param =new Param("cancelorder");
        param.add("userid",userId);
        param.add("orderid", orderid);
        param.add("ordertype", ordertype);
        baseActivity.sendRemoteProtoByNoCache(4613,param.getParams());
    }

    /**
     * BaseFragment Uni cancel, sent via sendRemoteProtoByNoCacheUNI with unigo=1.
     */
    public static void cancelOrderUni(BaseFragment baseActivity, String userId, String orderid, int ordertype){
        Param param =new Param("cancelorder");
        param.add("unigo", 1);
        param.add("userid",userId);
        param.add("orderid", orderid);
        param.add("ordertype", ordertype);
        baseActivity.sendRemoteProtoByNoCacheUNI(4613,param.getParams());
    }

    /**
     * The ordertype argument is sent under fetch_all, not ordertype, and ypay_flag is fixed at 1;
     * the code 4614 reply is parsed into OrderBean.
     */
    public static void getOrderDetail(BaseFragment baseActivity, String userId, String orderid, int ordertype, int payflag){
        Param param =new Param("cmorderdetail");
        param.add("userid",userId);
        param.add("orderid", orderid);
        param.add("fetch_all", ordertype);
        param.add("payflag", payflag);
        param.add("ypay_flag", 1);
        baseActivity.sendRemoteProto(4614,false,param.getParams(), OrderBean.class,true);
    }

    /**
     * Same as getOrderDetail, with unigo=1, sent through sendRemoteProtoUNI.
     */
    public static void getOrderDetailUni(BaseFragment baseActivity, String userId, String orderid, int ordertype, int payflag){
        Param param =new Param("cmorderdetail");
        param.add("unigo", 1);
        param.add("userid",userId);
        param.add("orderid", orderid);
        param.add("fetch_all", ordertype);
        param.add("payflag", payflag);
        param.add("ypay_flag", 1);
        baseActivity.sendRemoteProtoUNI(4614,false, param.getParams(),OrderBean.class,true);
    }
    /**
     * Sends the chosen payway under pay_way with ypay_flag fixed at 1; the reply is parsed into
     * OrderPayResetBean.
     */
    public static void orderPayReset(BaseFragment baseFragment, String userId, String orderid, String payway){
        Param param =new Param("orderpayreset");
        param.add("userid",userId);
        param.add("orderid", orderid);
        param.add("pay_way", payway);
        param.add("ypay_flag", 1);
        baseFragment.sendRemoteProto(0x1031,false,param.getParams(),OrderPayResetBean.class,true);
    }
    /**
     * Uni variant of orderPayReset, adding unigo=1 and sending through sendRemoteProtoUNI.
     */
    public static void orderPayResetUni(BaseFragment baseFragment, String userId, String orderid, String payway){
        Param param =new Param("orderpayreset");
        param.add("unigo", 1);
        param.add("userid",userId);
        param.add("orderid", orderid);
        param.add("pay_way", payway);
        param.add("ypay_flag", 1);
        baseFragment.sendRemoteProtoUNI(0x1031,false,param.getParams(),OrderPayResetBean.class,true);
    }
    /**
     * Uses the orderfulloutlist operation under code 4897; the userId argument is sent under
     * phone, and no userid key is added.
     */
    public static void getAllOrdersMethodUni1(BaseActivity baseActivity, String userId, String ordertype, int orderStatus, int page) {
        Param param = new Param("orderfulloutlist");
        param.add("unigo", 1);
        param.add("ordertype", ordertype);
        param.add("orderstatus", orderStatus);
        param.add("phone", userId);
        param.add("page", page);
        baseActivity.sendRemoteProtoUni(4897, false, param.getParams(), OrderAllListBean.class, true);
    }
    /**
     * Same as getAllOrdersMethodUni1, plus uni_userid and uni_appid.
     */
    public static void getAllOrdersMethodUni2(BaseActivity baseActivity, String userId, String ordertype, int orderStatus, String uni_userId, String uni_appId, int page) {
        Param param = new Param("orderfulloutlist");
        param.add("unigo", 1);
        param.add("ordertype", ordertype);
        param.add("orderstatus", orderStatus);
        param.add("phone", userId);
        param.add("page", page);
        param.add("uni_userid", uni_userId);
        param.add("uni_appid", uni_appId);
        baseActivity.sendRemoteProtoUni(4897, false, param.getParams(), OrderAllListBean.class, true);
    }


}
