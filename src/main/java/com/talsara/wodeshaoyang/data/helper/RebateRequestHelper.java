/*
 * Builds the rebate shopping requests of the Pdd and Taobao groups: product searches and lists,
 * product details, promotion links, the Taobao category list and the user's rebate orders. Each
 * method names its operation with one of the constants below and adds only the fields it has. It
 * then sends the map through a BaseActivity or BaseFragment with a request code from 606209 to
 * 606225, naming a reply bean where one is parsed. Paged requests send page+1. getPddThemeLink
 * alone uses HttpHelper.send with a Context and a Handler.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.rebate.PddProdDetailsBean;
import com.talsara.wodeshaoyang.data.rebate.PddProdListBean;
import com.talsara.wodeshaoyang.data.rebate.RebateOrderBean;
import com.talsara.wodeshaoyang.data.rebate.TaoBaoCart;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsDetailsBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsLinkBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoProdListBean;

import app.util2.TextTimeUtils;

public class RebateRequestHelper {

    /**
     * GET_PDD_GOODS_LIST serves all three getPddGoodsList overloads, and GET_TAOBAO_SUPER_SEARCH
     * both search overloads of getTaobaoGoodsList; each group keeps one request code.
     */
    private static final String GET_PDD_GOODS_LIST="getpddgoods";
    private static final String GET_PDD_GOODS_DESC="getgoodsdesc";
    private static final String GET_STORE_LINK="getstorelink";
    private static final String GET_THEME_LINK="getthemelink";
    private static final String GET_GOODS_LINK="getgoodslink";
    private static final String GET_TAOBAO_GOODS_LINK="tbgoodslink";
    private static final String GET_TAOBAO_GOODS_LIST="gettbgoods";
    private static final String GET_TAOBAO_CATS="gettbcats";
    private static final String GET_TAOBAO_GOODS_DESC="gettbgoodsdesc";
    private static final String GET_TAOBAO_SUPER_SEARCH="gettbsupersearch";
    private static final String GET_REBATE_ORDERS="getrebateorders";
    //拼多多商品详情
    public static void getPddGoodsDesc(BaseActivity baseActivity, String userId, String goodsId) {
        Param param=new Param(GET_PDD_GOODS_DESC);
        param.add("goods_id",goodsId);
        // The user goes under user_id here, while the other Pdd methods use userid.
        param.add("user_id", userId);
        baseActivity.sendRemoteProto(606209,false, param.getParams(), PddProdDetailsBean.class,true);
    }
    //拼多多商品关联
    public static void getPddGoodsLink(BaseActivity baseActivity, String userId, String goodsId) {
        Param param=new Param(GET_GOODS_LINK);
        param.add("goods_id",goodsId);
        // No reply bean is named for this link request or for the store link below.
        param.add("userid", userId);
        baseActivity.sendRemoteProto(606210,false, param.getParams());
    }
    //拼多多查询商品
    public static void getPddGoodsList(BaseActivity baseActivity, String keyword, int orderType, String cat_id, int page) {
        Param param=new Param(GET_PDD_GOODS_LIST);
        // keyword and cat_id are left out when null or empty, so with both empty only operate,
        // sort_type and page are sent.
        if(!TextTimeUtils.isEmptyOrNull(keyword)){
            param.add("keyword",keyword);
        }
        if(!TextTimeUtils.isEmptyOrNull(cat_id)){
            param.add("cat_id",cat_id);
        }
        param.add("sort_type",orderType);
        // The page is sent as page+1, so page 0 goes out as 1 and page 2 as 3; every paged method
        // in this file does the same.
        param.add("page",page+1);
        baseActivity.sendRemoteProto(606211,false, param.getParams(), PddProdListBean.class,true);
    }
    //拼多多店铺关联
    public static void getPddStoreLink(BaseActivity baseActivity, String userId, String mall_id) {
        Param param=new Param(GET_STORE_LINK);
        param.add("mall_id",mall_id);
        param.add("userid", userId);
        baseActivity.sendRemoteProto(606212,false, param.getParams());
    }
    //拼多多专题关联
    public static void getPddThemeLink(Context context, String userId, String theme_id, Handler handler) {
        // Unlike the other link requests, this one needs no screen: it goes through
        // HttpHelper.send with the caller's Context and Handler under code 606213.
        Param param=new Param(GET_THEME_LINK);
        param.add("theme_id",theme_id);
        param.add("userid", userId);
        HttpHelper.send(null,context, "", HttpConfig.RequestMode.SOAP,false,param.getParams(),null,false,606213,handler);
    }
    //获取返利订单列表
    public static void getRebateOrders(BaseFragment baseFragment, String userId, int order_type, int order_status, int page) {
        // order_type and order_status are always sent, even when zero; the reply is parsed as
        // RebateOrderBean.
        Param param=new Param(GET_REBATE_ORDERS);
        param.add("userid",userId);
        param.add("page",page + 1);
        param.add("order_type",order_type);
        param.add("order_status",order_status);
        baseFragment.sendRemoteProto(606216,false,param.getParams(), RebateOrderBean.class,true);
    }
    //获取淘宝精选分类
    public static void getTaobaoCats(BaseActivity baseActivity) {
        // Sends only the operation; the reply is parsed as TaoBaoCart.
        Param param=new Param(GET_TAOBAO_CATS);
        baseActivity.sendRemoteProto(606215,false, param.getParams(), TaoBaoCart.class,true);
    }
    //获取淘宝精选列表
    public static void getTaobaoGoodsList(BaseFragment baseFragment, String userId, int page) {
        Param param=new Param(GET_TAOBAO_GOODS_LIST);
        // The userId argument is sent under favorites_id, and the page under page_no rather than
        // page, still as page+1.
        param.add("favorites_id",userId);
        param.add("page_no",page+1);
        baseFragment.sendRemoteProto(606214,false,param.getParams(), TaobaoProdListBean.class,true);
    }
    //获取淘宝商品详情
    public static void getTaobaoGoodsDesc(BaseActivity baseActivity, String goodsId) {
        // Only goods_id is sent; no user is attached.
        Param param=new Param(GET_TAOBAO_GOODS_DESC);
        param.add("goods_id",goodsId);
        baseActivity.sendRemoteProto(606224,false,param.getParams(), TaobaoGoodsDetailsBean.class,true);
    }
    //淘宝canal，淘口令，短链获取
    public static void getTaobaoGoodsLink(BaseActivity baseActivity, String goodsId, String userId) {
        // Sends goodsid and userid, without underscores, and parses the reply as
        // TaobaoGoodsLinkBean; the BaseFragment overload below sends the same.
        Param param=new Param(GET_TAOBAO_GOODS_LINK);
        param.add("goodsid",goodsId);
        param.add("userid",userId);
        baseActivity.sendRemoteProto(606225,false,param.getParams(), TaobaoGoodsLinkBean.class,true);
    }
    //淘宝超级搜索
    public static void getTaobaoGoodsList(BaseActivity baseActivity, String keyword, String sort, String cat, int page) {
        // keyword, cat and sort are each optional and left out when null or empty; the reply is
        // parsed as TaoBaoCart, the same bean as getTaobaoCats.
        Param param=new Param(GET_TAOBAO_SUPER_SEARCH);
        if(!TextTimeUtils.isEmptyOrNull(keyword)){
            param.add("keyword",keyword);
        }
        if(!TextTimeUtils.isEmptyOrNull(cat)){
            param.add("cat",cat);
        }
        if(!TextTimeUtils.isEmptyOrNull(sort)){
            param.add("sort",sort);
        }
        param.add("page",page+1);
        baseActivity.sendRemoteProto(606217,false, param.getParams(), TaoBaoCart.class,true);
    }


    //淘宝超级搜索
    public static void getTaobaoGoodsList(BaseFragment baseFragment, String keyword, String sort, String cat, int page) {
        // BaseFragment overload of the super search, with the same fields, code 606217 and bean.
        Param param=new Param(GET_TAOBAO_SUPER_SEARCH);
        if(!TextTimeUtils.isEmptyOrNull(keyword)){
            param.add("keyword",keyword);
        }
        if(!TextTimeUtils.isEmptyOrNull(cat)){
            param.add("cat",cat);
        }
        if(!TextTimeUtils.isEmptyOrNull(sort)){
            param.add("sort",sort);
        }
        param.add("page",page+1);
        baseFragment.sendRemoteProto(606217,false, param.getParams(), TaoBaoCart.class,true);
    }

    /**
     * BaseFragment overload of getTaobaoGoodsLink, with identical fields and code 606225.
     */
    public static void getTaobaoGoodsLink(BaseFragment baseFragment, String goodsId, String userId) {
        Param param=new Param(GET_TAOBAO_GOODS_LINK);
        param.add("goodsid",goodsId);
        param.add("userid",userId);
        baseFragment.sendRemoteProto(606225,false,param.getParams(), TaobaoGoodsLinkBean.class,true);
    }

    /**
     * BaseFragment overload with the same optional keyword and cat_id handling.
     */
    public static void getPddGoodsList(BaseFragment baseFragment, String keyword, int orderType, String cat_id, int page) {
        Param param=new Param(GET_PDD_GOODS_LIST);
        if(!TextTimeUtils.isEmptyOrNull(keyword)){
            param.add("keyword",keyword);
        }
        if(!TextTimeUtils.isEmptyOrNull(cat_id)){
            param.add("cat_id",cat_id);
        }
        param.add("sort_type",orderType);
        param.add("page",page+1);
        baseFragment.sendRemoteProto(606211,false, param.getParams(), PddProdListBean.class,true);
    }

    /**
     * Takes no keyword, so only operate, sort_type, page and an optional cat_id are sent, under
     * the same code 606211 as the keyword search.
     */
    public static void getPddGoodsList(BaseFragment baseFragment, int orderType, String cat_id, int page) {
        Param param=new Param(GET_PDD_GOODS_LIST);
        if(!TextTimeUtils.isEmptyOrNull(cat_id)){
            param.add("cat_id",cat_id);
        }
        param.add("sort_type",orderType);
        param.add("page",page+1);
        baseFragment.sendRemoteProto(606211,false, param.getParams(), PddProdListBean.class,true);
    }

}
