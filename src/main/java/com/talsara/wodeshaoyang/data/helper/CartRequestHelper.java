/*
 * Builds shopping cart requests: listing, quantity changes, deletion and shop cart operations.
 * Each method creates a Param for one action name, adds the keys it needs and hands them to the
 * host's sendRemoteProto, or sendRemoteProtoUNI for the unified variants, with a fixed request
 * code and, where given, a reply bean class. Paired methods differ only in host type, or in a
 * unified flag and send method, so a key changed in one must be changed in its twin.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyOperateCartBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.CartOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartBean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.TextTimeUtils;

/**
 * Description:购物车相关
 */

public class CartRequestHelper {

    private static final String EB_SUPPLY_OPERATE_CART = "supply_operatecart";//店铺操作购物车
    private static final String EB_GET_CART = "ecmmercegetcart";//获取用户购物车列表
    private static final String EB_SUPPLY_GET_CART = "supply_getcart";//查询购物车

    /**
     * 更新商品数量
     *
     * @param baseFragment
     * @param shopId
     * @param userId
     * @param oacId
     * @param operateType
     * @param goodsNum
     */
    public static void supplyOperateCart(BaseFragment baseFragment, String shopId, String userId, JSONArray oacId, String operateType, String goodsNum) {
        // lineid takes the whole oacId JSONArray, while operate_type and goods_num go as unparsed
        // strings.
        Param params = new Param(EB_SUPPLY_OPERATE_CART);
        params.add("shopid", shopId);
        params.add("userid", userId);
        params.add("lineid", oacId);
        params.add("operate_type", operateType);
        params.add("goods_num", goodsNum);
        // Code 1151060 and SupplyOperateCartBean must stay equal to supplyActOperateCart, which
        // sends identical keys from an activity.
        baseFragment.sendRemoteProto(1151060, false, params.getParams(), SupplyOperateCartBean.class, true);
    }

    /**
     * 更新商品数量Activity
     *
     * @param baseActivity
     * @param shopId
     * @param userId
     * @param oacId
     * @param operateType
     * @param goodsNum
     */
    public static void supplyActOperateCart(BaseActivity baseActivity, String shopId, String userId, JSONArray oacId, String operateType, String goodsNum) {
        Param params = new Param(EB_SUPPLY_OPERATE_CART);
        params.add("shopid", shopId);
        params.add("userid", userId);
        params.add("lineid", oacId);
        params.add("operate_type", operateType);
        params.add("goods_num", goodsNum);
        baseActivity.sendRemoteProto(1151060, false, params.getParams(), SupplyOperateCartBean.class, true);
    }

    /**
     * 获取购物车列表
     *
     * @param baseFragment
     * @param shopId
     * @param userId
     */
    public static void getSupplyCartList(BaseFragment baseFragment, String shopId, String userId) {
        Param params = new Param(EB_SUPPLY_GET_CART);
        params.add("shopid", shopId);
        params.add("userid", userId);
        // Code 1151059 with EbShopCartBean, the same reply class the general cart lists below use.
        baseFragment.sendRemoteProto(1151059, false, params.getParams(), EbShopCartBean.class, true);
    }

    /**
     * 统一购物车列表
     *
     * @param baseFragment
     * @param userid
     */
    public static void getCartListUni(BaseFragment baseFragment, String userid) {
        Param param = new Param(EB_GET_CART);
        // Adds unigao=1, then the shop key only when userid is not blank; a blank userid sends the
        // request with no shop key.
        param.add("unigao", 1);
        if (!TextTimeUtils.isBlankString(userid)) {
            param.add("shopId", userid);
        }
        // Same code 1150999 as getCartList; the flag and sendRemoteProtoUNI are what set the two
        // apart.
        baseFragment.sendRemoteProtoUNI(1150999, false, param.getParams(), EbShopCartBean.class, true);
    }

    /**购物车列表
     * @param baseFragment
     * @param userid
     */
    public static void getCartList(BaseFragment baseFragment, String userid) {
        Param param = new Param(EB_GET_CART);
        // Only a non-blank userid is added, under key shopid.
        if (!TextTimeUtils.isBlankString(userid)) {
            param.add("shopid", userid);
        }
        baseFragment.sendRemoteProto(1150999, false, param.getParams(), EbShopCartBean.class, true);
    }

    /**
     * Action name shared by both getCartListByUser overloads, sent under code 8193 with
     * CartOrderBean as reply class.
     */
    private static final String USER_CART_LIST = "ShopCarList";

    /**
     *
     * 获取购物车列表
     *
     * @param userid
     */
    public static void getCartListByUser(BaseActivity activity, String userid, String goods_cid, JSONArray lGoods) {
        Param param = new Param(USER_CART_LIST);
        param.add("userid", userid);
        // goods_cid is skipped when isEmptyOrNull holds, but goods is skipped only for a null
        // lGoods, so an empty JSONArray is still sent.
        if (!TextTimeUtils.isEmptyOrNull(goods_cid)) {
            param.add("goods_cid", goods_cid);
        }
        if (lGoods != null) {
            param.add("goods", lGoods);
        }
        activity.sendRemoteProto(8193, false, param.getParams(), CartOrderBean.class, true);
    }

    /**
     *
     * 获取购物车列表
     *
     * @param userid
     */
    public static void getCartListByUser(BaseFragment fragment, String userid, String goods_cid, JSONArray lGoods) {
        // Same keys, code and reply class as the activity overload; keep the two in step.
        Param param = new Param(USER_CART_LIST);
        param.add("userid", userid);
        if (!TextTimeUtils.isEmptyOrNull(goods_cid)) {
            param.add("goods_cid", goods_cid);
        }
        if (lGoods != null) {
            param.add("goods", lGoods);
        }
        fragment.sendRemoteProto(8193, false, param.getParams(), CartOrderBean.class, true);
    }

    /**
     * Action name for both delete methods; the unified one adds unigo=1 and sends through
     * sendRemoteProtoUNI, both under code 8194.
     */
    private static final String CART_GOOD_DELETE = "ecommercecartdel";


    /**
     * 统一购物车删除
     *
     * @param baseFragment
     * @param showprogress
     * @param userId
     * @param oacId
     */
    public static void deleteGoodByCartUni(BaseFragment baseFragment, String userId, boolean showprogress, JSONArray oacId) {
        // The dialog opens before the request is built, and nothing here dismisses it, so the host
        // must close it when the reply is handled.
        if (showprogress) {
            baseFragment.showProgressDialog(baseFragment.getString(R.string.progress_shopcart_delete));
        }
        Param params = new Param(CART_GOOD_DELETE);
        params.add("unigo", 1);
        params.add("userid", userId);
        params.add("id", oacId);
        // This two-argument send names no reply class.
        baseFragment.sendRemoteProtoUNI(8194, params.getParams());
    }

    /**
     * 购物车删除
     *
     * @param baseFragment
     * @param showprogress
     * @param userId
     * @param oacId
     */
    public static void deleteGoodByCart(BaseFragment baseFragment, String userId, boolean showprogress, JSONArray oacId) {
        if (showprogress) {
            baseFragment.showProgressDialog(baseFragment.getString(R.string.progress_shopcart_delete));
        }
        Param params = new Param(CART_GOOD_DELETE);
        params.add("userid", userId);
        params.add("id", oacId);
        baseFragment.sendRemoteProto(8194, params.getParams());
    }

    /**
     * Action name for both quantity updates, each sending carts as a JSONObject and oacid as a
     * JSONArray under code 8195.
     */
    private static final String CART_ALL_NUM = "updatecarallnum";


    /**
     * 统一购物车修改数量
     *
     * @param baseFragment
     * @param userId
     * @param action
     * @param oacId
     */
    public static void updateCarallnumUni(BaseFragment baseFragment, String userId, String action, JSONObject carts, JSONArray oacId) {
        // Adds unigo=1 first, then the same keys as updateCarallnum, and sends through
        // sendRemoteProtoUNI.
        Param params = new Param(CART_ALL_NUM);
        params.add("unigo", 1);
        params.add("userid", userId);
        params.add("action", action);
        params.add("carts", carts);
        params.add("oacid", oacId);
        baseFragment.sendRemoteProtoUNI(8195, params.getParams());
    }

    /**
     * 购物车修改数量
     *
     * @param baseFragment
     * @param userId
     * @param action
     * @param oacId
     */
    public static void updateCarallnum(BaseFragment baseFragment, String userId, String action, JSONObject carts, JSONArray oacId) {
        Param params = new Param(CART_ALL_NUM);
        params.add("userid", userId);
        params.add("action", action);
        params.add("carts", carts);
        params.add("oacid", oacId);
        baseFragment.sendRemoteProto(8195, params.getParams());
    }

}
