/*
 * Builds the distribution-related requests. Each public method puts a method-name constant and its
 * arguments into a Param, then sends it through the caller's sendRemoteProto with a numeric
 * request code, or, in getUserOrderDesc, through HttpHelper.send with a Handler for the reply.
 * Some optional values, such as search words, type ids and filter arrays, are left out of the
 * request when empty or null rather than sent blank. getEproddata is the one method that reads
 * shared state: it takes the user id from the application's LoginBean and fills in fixed defaults
 * before delegating to a private overload.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.pelvolor.LeaderboardDetailsBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryEbussBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryIncomeBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryInviteBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryMyOrmemberBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryOrderDescBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryPayBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryProdBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryTodayOrderBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainBean;

import org.json.JSONArray;

import app.util2.TextTimeUtils;

/**
 * 描述：分销协议请求
 */
public class SecondaryHelper {
    private static final String SECONDARY_ECOMMERCE_GOODS = "getecommercegoods_d";
    private static final String SECONDARY_OUTSHOP_DATA = "outshopdata_d";
    private static final String SECONDARY_INCOME_RANK = "getincomerank";
    private static final String SECONDARY_TODAY_DISTRI_BUTORDER = "gettodaydistributorder";
    private static final String SECONDARY_MY_DISTRIBUT_ORMEMBER = "mydistributormember";
    private static final String SECONDARY_USER_ORDER_DESC = "getuserorderdesc";

    private static final String SECONDARY_DISTRIBUT_RANK = "distributrank"; // 分销用户排名接口
    private static final String SECONDARY_DISTRI_BACKCALL_PAY = "distributpaybackcall";

    private static final String SECONDARY_DISTRI_BUTORDER_PAY = "distributorderpay";//分销支付

    private static final String SECONDARY_INVITE_DISTRIBUT = "inviteseconddistribut";

    private static final String SECONDARY_EPRODDATA = "eproddata";

    /**
     * Short form: it sends empty strings for type_id and second_cat and an empty keyword, so no
     * search key is added.
     */
    public static void getEcommerceGoods(BaseFragment fragment, String userId, String firstCat, int order, int page) {
        getEcommerceGoods(fragment, userId, firstCat, "", "", "", order, page);
    }

    /**
     * streetId goes out as type_id and mallName as second_cat, and both are sent even when empty;
     * keyWord is added only when TextTimeUtils.isEmptyOrNull reports it non-empty.
     */
    public static void getEcommerceGoods(BaseFragment fragment, String userId, String firstCat, String streetId, String mallName, String keyWord, int order, int page) {
        Param param = new Param(SECONDARY_ECOMMERCE_GOODS);
        param.add("userid", userId);
        param.add("first_cat", firstCat);
        param.add("type_id", streetId);
        param.add("second_cat", mallName);
        if(!TextTimeUtils.isEmptyOrNull(keyWord))
            param.add("search", keyWord);
        param.add("ordertype", order);
        param.add("page", page);
        fragment.sendRemoteProto(610305, false, param.getParams(), SecondaryEbussBean.class, true);
    }

    /**
     * Coordinates are sent as doubles. typeId, search and the two JSONArray filters are optional
     * and each is dropped from the request when empty or null, while every other field is always
     * sent. search is sent under the key keyword.
     */
    public static void getOutshopGoods(BaseFragment fragment, String userId, String typeId, double longitude, double latitude
            , int dist, int order, String search, int recommend, int scope, int page, JSONArray filterService, JSONArray filterMarket, String firstCat) {
        Param param = new Param(SECONDARY_OUTSHOP_DATA);
        param.add("userid", userId);
        if(!TextTimeUtils.isEmptyOrNull(typeId))
            param.add("typeid", typeId);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("type_fetch", dist);
        param.add("ordertype", order);
        param.add("recommend", recommend);
        if(!TextTimeUtils.isEmptyOrNull(search))
            param.add("keyword", search);
        param.add("scope", scope);
        param.add("page", page);
        param.add("first_cat", firstCat);
        if(filterService != null) {
            param.add("filter_service", filterService);
        }
        if(filterMarket != null) {
            param.add("filter_market", filterMarket);
        }
        fragment.sendRemoteProto(610306, false, param.getParams(), TakeAwayMainBean.class, true);
    }

    /**
     * orderType goes out as type and orderBy as time_section, the same mapping getMyOrmember uses.
     */
    public static void getIncomeRank(BaseActivity activity,String userId ,int orderType, String did, int orderBy,  int page) {
        Param param = new Param(SECONDARY_INCOME_RANK);
        param.add("userid", userId);
        param.add("type", orderType);
        param.add("did", did);
        param.add("page", page);
        param.add("time_section", orderBy);
        activity.sendRemoteProto(610307, false, param.getParams(), SecondaryIncomeBean.class, true);
    }

    public static void getMyOrmember(BaseActivity activity, String did, int orderType, int orderBy, int page) {
        Param param = new Param(SECONDARY_MY_DISTRIBUT_ORMEMBER);
        param.add("did", did);
        param.add("page", page);
        param.add("type", orderType);
        param.add("time_section", orderBy);
        activity.sendRemoteProto(610313, false, param.getParams(), SecondaryMyOrmemberBean.class, true);
    }

    public static void todayDistriButorder(BaseActivity activity,String did, int page) {
        Param param = new Param(SECONDARY_TODAY_DISTRI_BUTORDER);
        param.add("did", did);
        param.add("page", page);
        activity.sendRemoteProto(610310, false, param.getParams(), SecondaryTodayOrderBean.class, true);
    }

    /**
     * It needs only a Context and delivers the reply to responseHandler through HttpHelper.send.
     * did is sent under the key order_userid and cycle under the key did.
     */
    public static void getUserOrderDesc(Context context, String did, String cycle, int orderBy, int page, int type,
                                        Handler responseHandler) {
        Param params = new Param(SECONDARY_USER_ORDER_DESC);
        params.add("order_userid", did);
        params.add("did", cycle);
        params.add("time_section", orderBy);
        params.add("page", page);
        params.add("type", type);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
                params.getParams(), SecondaryOrderDescBean.class, true, 610308,
                responseHandler);
    }

    /**
     * timeSection is sent under the key dtype, not time_section as in the income-rank and member
     * calls above.
     */
    public static void distributRank(BaseFragment fragment, String did, int type, int timeSection) {
        Param param = new Param(SECONDARY_DISTRIBUT_RANK);
        param.add("did", did);
        param.add("type", type);
        param.add("dtype", timeSection);
        fragment.sendRemoteProto(610311, false, param.getParams(), LeaderboardDetailsBean.class, true);
    }

    /**
     * Sends only the order id; null is passed where other calls pass a bean class, and the last
     * flag is false.
     */
    public static void getCallPay(BaseFragment fragment, String orderid) {
        Param param = new Param(SECONDARY_DISTRI_BACKCALL_PAY);
        param.add("orderid", orderid);
        fragment.sendRemoteProto(610309, false, param.getParams(), null, false);
    }

    /**
     * from_type and ypay_flag are fixed at 0 and 1 on every call, and money goes out as a double.
     */
    public static void getDistriPay(BaseFragment fragment, String userId, String payWay, double money) {
        Param param = new Param(SECONDARY_DISTRI_BUTORDER_PAY);
        param.add("userid", userId);
        param.add("pay_way", payWay);
        param.add("money", money);
        param.add("from_type", 0);
        param.add("ypay_flag", 1);
        fragment.sendRemoteProto(610320, false, param.getParams(), SecondaryPayBean.class, true);
    }
    /**
     * Passes SecondaryInviteBean with the last flag false, unlike most sibling calls, which pass
     * true.
     */
    public static void getInviteDistribut(BaseActivity activity,String did) {
        Param param = new Param(SECONDARY_INVITE_DISTRIBUT);
        param.add("did", did);
        activity.sendRemoteProto(610321, false, param.getParams(), SecondaryInviteBean.class, false);
    }

    /**
     * 以当前登录用户请求；未登录时不发送
     */
    public static void getEproddata(BaseActivity activity, int orderType, int order, int companyId, int page) {
        // Reads the login from the application singleton; with no login nothing is sent, so the
        // caller gets no reply.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if(loginBean != null) {
            // loginBean.id is parsed with Integer.parseInt, so a non-numeric id throws
            // NumberFormatException here. The fixed defaults are ptype 0, stype 0, typeFetch 0 and
            // distFlag 1. For example, id "42", orderType 2, order 1, companyId 5 and page 1 send
            // cur_userid 42, ordertype 2, order 1, ptype 0, stype 0, company_id 5, type_fetch 0,
            // dist_flag 1 and page 1.
            getEproddata(activity, Integer.parseInt(loginBean.id), orderType, order, 0, 0, companyId, 0, 1, page);
        }
    }

    /**
     * This private overload holds the full field list; every value is sent and none is skipped.
     */
    private static void getEproddata(BaseActivity activity,int curUserid, int orderType, int order, int ptype, int stype,int companyId
        , int typeFetch, int distFlag, int page) {
        Param param = new Param(SECONDARY_EPRODDATA);
        param.add("cur_userid", curUserid);
        param.add("ordertype", orderType);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        param.add("company_id", companyId);
        param.add("type_fetch", typeFetch);
        param.add("dist_flag", distFlag);
        param.add("page", page);
        activity.sendRemoteProto(610322, false, param.getParams(), SecondaryProdBean.class, true);
    }

}
