/*
 * Sends the "my footprints" requests for e-commerce product history: one fetches a user's history
 * and the other deletes entries from it. Both build a Param named by a method-name constant, add
 * userid, and send through BaseActivity.sendRemoteProto, using tags 71698 and 71699.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.mytracks.EcommerceGetProdHistoryBean;

import org.json.JSONArray;

public class MyTracksRequestHelper {

    private static final String ECOMMERCE_GET_PROD_HISTORY="ecommercegetprodhistory";//我的足迹
    private static final String ECOMMERCE_DEL_PROD_HISTORY="ecommercedelprodhistory";//删除我的足迹

    //------------我的足迹----------------------------------
    // userid 用户id
    public static void commerceGetProdHistory(BaseActivity activity, String userid){
        Param param = new Param(ECOMMERCE_GET_PROD_HISTORY);
        param.add("userid", userid);
        activity.sendRemoteProto(71698, false,param.getParams(), EcommerceGetProdHistoryBean.class,true);
    }


    //------------删除我的足迹----------------------------------
    // userid 用户id
    // id 商品id
    public static void ecommercedelprodhistory(BaseActivity activity, String userid,
                                                                   JSONArray idList){
        Param param = new Param(ECOMMERCE_DEL_PROD_HISTORY);
        param.add("userid", userid);
        // idList goes out as a single JSONArray under the key id, so several product ids can be
        // listed in one request.
        param.add("id", idList);
        activity.sendRemoteProto(71699, false,param.getParams(), EcommerceGetProdHistoryBean.class,true);
    }

}
