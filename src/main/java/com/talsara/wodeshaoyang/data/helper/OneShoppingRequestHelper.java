/*
 * Builds and sends the network requests for the one-yuan shopping module, covering the product
 * index, cart, orders, terms, buyer and winner records, comments and balance. Every method follows
 * the same path. It creates a Param named by an action string and adds the fields under fixed
 * keys. It then hands param.getParams() and a numeric code to the send method of the given
 * BaseActivity or BaseFragment, or in one case to HttpHelper. All methods are static, return void
 * and keep no state beyond the public, non-final default buy count, so any reply can only come
 * back through the activity, fragment or Handler passed in.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyAddRecordBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyCartListBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingBuyerBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingCommentBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingDetailBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingEndBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingIndexBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingMyCommentBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingMyWinnerRecordeBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingOpenBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingOrderBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingWinnerInfoBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingWinnerRecordeBean;

import java.util.List;

import app.util.UploadPaths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.FormatUtils;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TextTimeUtils;

/**
 * Desc:远端请求当前模板的网络请求
 */
public class OneShoppingRequestHelper {
    /** 立即购买默认数量 */
    public static int DEFAULT_BUYCOUNT = 10;

    /**
     * Page, sort order and the open_only flag are sent exactly as given, and OneShoppingIndexBean
     * is passed as the response type. The same numeric code is also used by
     * checkOneShoppingProdWinning, which passes a different bean class.
     */
    public static void getOneYuanIndex(BaseActivity activity, int currPage, int orderType, int open_only) {
        Param param = new Param("oneyuanindex");
        param.add("page", currPage);
        param.add("order_type", orderType);
        param.add("open_only", open_only);
        activity.sendRemoteProto(86041, false,param.getParams(), OneShoppingIndexBean.class,true);
    }

    /**
     *获取购物车订单生成
     */
    public static void getOneYuaOrder(BaseActivity activity, String userid,List<OneShopMyCartListBean> beanList,String pay_way){
        // The selected cart entries are sent as a JSON array of their cart ids, in list order,
        // with the user and payment method. An empty list still sends an empty array, while a null
        // list throws from the for-each loop before anything is sent.
        Param param = new Param("oneyuanorder");
        param.add("userid", userid);
        param.add("pay_way",pay_way);
        JSONArray array = new JSONArray();
        for (OneShopMyCartListBean bean : beanList) {
            array.put(bean.cartid);
        }
        param.add("cartids", array);
        activity.sendRemoteProto(5396, false, param.getParams(), OneShoppingOrderBean.class, true);
    }

    /**
     * 一元购幸运期记录
     * @param activity
     * @param term_id 期数id
     */
    public static void getOneYuandListrs(BaseActivity activity,String term_id){
        // Only the term id is sent, and the response type is OneShoppingEndBean, the same type
        // getOneShoppingEndList uses.
        Param param = new Param("oneyuanendlistrs");
        param.add("term_id", term_id);
        activity.sendRemoteProto(86040, false, param.getParams(), OneShoppingEndBean.class, true);
    }

    /**
     * check一元购商品和期是否有中奖的网络请求
     */
    public static void checkOneShoppingProdWinning(BaseActivity activity, String prod_id, String term_id){
        // Product id and term id are sent together, so both identify the term being checked.
        Param param = new Param("oneyuanendrs");
        param.add("prod_id", prod_id);
        param.add("term_id", term_id);
        activity.sendRemoteProto(86041, false, param.getParams(), OneShoppingWinnerInfoBean.class, true);
    }

    /**
     * 删除一元购购物车中的商品
     */
    public static void deleteOneYuanCart(BaseActivity activity, String userId, List<OneShopMyCartListBean> beanList){
        // Unlike the order request, a null or empty list does not stop the call. The cartids key
        // is simply left out, and the delete is still sent with only the user id.
        Param param = new Param("oneyuandelcart");
        param.add("userid", userId);
        JSONArray array = new JSONArray();
        if (beanList!=null && beanList.size()>0){
            for (int i = 0 ; i< beanList.size(); i++){
                array.put(beanList.get(i).cartid);
            }
            param.add("cartids", array);
        }
        // Goes through the no-cache send with no bean class, as the cart-update and balance
        // requests do.
        activity.sendRemoteProtoByNoCache(5385, param.getParams());
    }

    /**
     * 更新一元购购物车商品数量
     */
    public static void updateOneYuanCartNumber(BaseActivity activity, List<OneShopMyCartListBean> beanList){
        // Each cart becomes an object holding cart_id and the new buy_count taken from myCount.
        // For example, two carts with counts 2 and 5 give
        // [{cart_id:a,buy_count:2},{cart_id:b,buy_count:5}].
        Param param = new Param("oneyuanupdatecarts");
        JSONArray array = new JSONArray();
        for (OneShopMyCartListBean bean : beanList) {
            JSONObject object = new JSONObject();
            try {
                object.put("cart_id", bean.cartid);
                object.put("buy_count", bean.myCount);
                array.put(object);
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
        }
        param.add("carts", array);
        activity.sendRemoteProtoByNoCache(5394, param.getParams());
    }

    /**
     * 获取一元购物车列表
     */
    public static void getOneShoppingCartList(BaseActivity activity, String userid){
        Param param = new Param("oneyuancartlist");
        param.add("userid", userid);
        activity.sendRemoteProto(5384, false, param.getParams(), OneShopMyCartListBean.class, true);
    }

    /**
     * 获取最新揭晓或者即将揭晓列表
     */
    public static void getOneShoppingOpenList(BaseActivity activity, int from, int page){
        // The from argument is sent under the key order_type, whereas getOneShoppingEndList sends
        // its from argument under the key from.
        Param param = new Param("oneyuanopenlist");
        param.add("order_type", from);
        param.add("page", page);
        activity.sendRemoteProto(5377, false, param.getParams(), OneShoppingOpenBean.class, true);
    }

    /**
     * 一元购结束列表
     */
    public static void getOneShoppingEndList(BaseActivity activity, int from, int page){
        Param param = new Param("oneyuanendlist");
        param.add("from", from);
        param.add("page", page);
        activity.sendRemoteProto(5378, false, param.getParams(), OneShoppingEndBean.class, true);
    }

    /**
     * 一元购详情
     */
    public static void getOneShoppingDetail(BaseActivity activity, String prod_id,String term_id,String userid){
        Param param = new Param("oneyuandetail");
        // The product id goes out under the key id, not prod_id as in the term, buy and winning
        // requests.
        param.add("id", prod_id);
        param.add("term_id", term_id);
        param.add("userid", userid);
        activity.sendRemoteProto(5379, false, param.getParams(), OneShoppingDetailBean.class, true);
    }

    /**
     * 一元购中奖者记录
     * @param prod_id 商品id
     */
    public static void getOneShoppingTermList(BaseActivity activity,String prod_id,String pre_term_id){
        Param param = new Param("oneyuantermlist");
        param.add("prod_id", prod_id);
        param.add("pre_term_id", pre_term_id);
        activity.sendRemoteProto(5381, false, param.getParams(), OneShoppingWinnerRecordeBean.class, true);
    }
    /**
     * 一元购购物车添加
     * @param prod_id 商品id
     * @param term_id 商品期数id
     * @param buy_count 购买数量
     */
    public static void getOneShoppingAddCart(BaseActivity activity, String userid,String prod_id,String term_id,String buy_count){
        Param param = new Param("oneyuanaddcart");
        param.add("userid", userid);
        param.add("prod_id", prod_id);
        param.add("term_id", term_id);
        // All values are strings in this overload. The fragment overload below sends term id and
        // count as ints, and both use the two-argument send with no bean class.
        param.add("buy_count", buy_count);
        activity.sendRemoteProto(5383, param.getParams());
    }

    /**
     * 一元购购物车添加
     * @param prod_id 商品id
     * @param term_id 商品期数id
     * @param buy_count 购买数量
     */
    public static void getOneShopAddCart(BaseFragment fragment, String userid,String prod_id,int term_id,int buy_count){
        Param param = new Param("oneyuanaddcart");
        param.add("userid", userid);
        param.add("prod_id", prod_id);
        param.add("term_id", term_id);
        param.add("buy_count", buy_count);
        fragment.sendRemoteProto(5383, param.getParams());
    }

    /**
     *一元购商品期的购买记录
     * @param prod_id 商品ID
     * @param term_id 期数ID
     */
    public static void getOneShoppingBuyList(BaseActivity activity, String prod_id,String term_id,String preid){
        Param param = new Param("oneyuanbuylist");
        param.add("prod_id", prod_id);
        param.add("term_id", term_id);
        // The preid argument is sent under the key pre_id, next to the product and term ids.
        param.add("pre_id", preid);
        activity.sendRemoteProto(5380, false, param.getParams(), OneShoppingBuyerBean.class, true);
    }

    /**
     *获取单个商品的点评列表
     * @param prodId 商品ID
     */
    public static void getOneShoppingCmtList(BaseActivity activity, String prodId,int page){
        Param param = new Param("oneyuancmtlist");
        // The product id key here is prodid, without the underscore used by the term requests.
        param.add("prodid", prodId);
        param.add("page", page);
        activity.sendRemoteProto(5382, false, param.getParams(), OneShoppingCommentBean.class, true);
    }

    public static void getOneShoppingMyWinnerRecordList(BaseActivity activity, String userid,int page){
        Param param = new Param("oneyuanmygetlist");
        param.add("userid", userid);
        param.add("page", page);
        activity.sendRemoteProto(86038, false, param.getParams(), OneShoppingMyWinnerRecordeBean.class, true);
    }

    /**我的一元购接口*/
    public static void getOneShoppingMyBuyList(BaseFragment fragment, String userid, int type, int page){
        Param param = new Param("oneyuanmybuylist");
        param.add("userid", userid);
        param.add("page", page);
        param.add("type", type);
        fragment.sendRemoteProto(5392, false, param.getParams(), OneShopMyAddRecordBean.class, true);
    }

    public static void getOneShoppingMyCmtList(BaseActivity activity, String userid,int page){
        Param param = new Param("oneyuanmycmtlist");
        param.add("userid", userid);
        param.add("page", page);
        activity.sendRemoteProto(86039, false, param.getParams(), OneShoppingMyCommentBean.class, true);
    }

    public static void publishOneShoppingCmt(BaseActivity activity, String userid, String prodId,String termId,String content,List<ForumPublishContentImgsItem> imgList){
        // Unlike every other request in this class, the Param is built with a second argument of
        // false.
        Param param = new Param("oneyuansubmitcmt", false);
        param.add("userid", userid);
        param.add("prodid", prodId);
        param.add("termid", termId);
        // Null or empty content is sent unchanged; any other text is first run through
        // FormatUtils.passThrough.
        content = TextTimeUtils.isEmptyOrNull(content) == true ? content : FormatUtils.passThrough(content);
        param.add("content", content);
        if(imgList != null && !imgList.isEmpty()) {
            int iindex = 0;
            JSONArray imgArray = new JSONArray();
            // Items whose local picture path is empty or null are skipped. For example, three
            // items where the second has no local path yield a two-element array at indices 0 and
            // 1.
            for(ForumPublishContentImgsItem item : imgList) {
                String url = item.getLocalPic();
                if(TextTimeUtils.isEmptyOrNull(url)) {
                    continue;
                }
                JSONObject img = new JSONObject();
                try {
                    // The sent URLs join the share path with the uploaded picture and thumbnail
                    // names, while the skip test above checks the local picture path instead.
                    img.put("url", UploadPaths.getSharePath() + item.getPic());
                    img.put("thumb_url", UploadPaths.getSharePath() + item.getThbpic());
                    img.put("w", item.getPw());
                    img.put("h", item.getPh());
                    // iindex only advances after a fully built object is stored, so a skipped item
                    // or a JSONException leaves no gap in the array.
                    imgArray.put(iindex, img);
                    iindex ++;
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
            // The images key is left out entirely when no item qualified, rather than sending an
            // empty array.
            if(imgArray.length() > 0) {
                param.add("images", imgArray);
            }
        }

        // Uses the three-argument send with false and no bean class.
        activity.sendRemoteProto(5397, false, param.getParams());
    }

    /**
     * 获取我的一元购购买详情
     */
    public static void getOneShoppingMyBuyDetail(Context context,String userid,
                                                 int prod_id,int term_id,Handler handler){
        // This method needs only a Context and a Handler rather than an activity or fragment. It
        // calls HttpHelper.send directly in SOAP mode with an empty string argument, the numeric
        // code and the Handler.
        Param param = new Param("oneyuanmybuydetail");
        param.add("userid",userid);
        param.add("prod_id",prod_id);
        param.add("term_id",term_id);
        NetworkUtils.isNetworkAvailable(context);
        HttpHelper.send(null,context,
                "", HttpConfig.RequestMode.SOAP,false,param.getParams(),null,
                false,5393,handler);
    }

    /**
     * 获取我的余额
     */
    public static void getMyBalance(BaseActivity activity,String userid,int show_all){
        // Both getMyBalance overloads send the same user id and show_all value through the
        // no-cache send; only the owner that sends it differs.
        Param param = new Param("mybalance");
        param.add("userid", userid);
        param.add("show_all", show_all);
        activity.sendRemoteProtoByNoCache(5395, param.getParams());
    }

    /**
     * 获取我的余额
     */
    public static void getMyBalance(BaseFragment fragment,String userid,int show_all){
        // Same request as the activity overload, issued from a fragment.
        Param param = new Param("mybalance");
        param.add("userid", userid);
        param.add("show_all", show_all);
        fragment.sendRemoteProtoByNoCache(5395, param.getParams());
    }

}
