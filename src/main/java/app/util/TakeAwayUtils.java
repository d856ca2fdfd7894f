/*
 * Helpers for takeaway code: building HTML-style coloured text, deciding the cart count to show,
 * showing toast messages, and caching product details in the application-wide retryMap.
 * getProductDetail and cacheProductDetail share the key made by buildCacheKey.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖工具类
 */

public abstract class TakeAwayUtils {

    /**
     * 格式化前缀
     */
    public static String formatColorPrefix(String content1, String content2, int screenWidth) {
        StringBuilder builder = new StringBuilder();

        // The number passed as screenWidth is written in decimal as the font color attribute, so
        // ("¥", "12", 16711680) gives "<font color=16711680>¥</font>12".
        if (!TextUtils.isEmpty(content1)) {
            builder.append("<font color=");
            builder.append(screenWidth);
            builder.append(">");
            builder.append(content1);
            builder.append("</font>");
        }
        if (!TextUtils.isEmpty(content2)) {
            builder.append(content2);
        }
        return builder.toString();
    }

    /**
     * 获取购物车的数量
     */
    public static int getCartCount(UniTakeAwayShopCartEntity750 cart) {
        // A discount item with pbshow 0 counts as 0 when either its stock or its discount quantity
        // is 0 or less, as with stock 5 and discount 0. Other items count as 0 when getO() returns
        // 0.
        if (cart.getPbshow() == 0 && cart.getMoreFlag() == UniTakeawayProductType.Discount.getKind()) {
            if (Math.min(cart.getStockNum(), cart.getDiscountNum()) <= 0) return 0;
            return cart.getShopCarCount();
        } else if (cart.getO() == 0) {
            return 0;
        } else {
            return cart.getShopCarCount();
        }
    }

    /**
     * 从Map中获取商品的详情
     */
    public static UniTakeAwayProdDetailBean getProductDetail(String buzid, String productid) {
        if (TextHelper.isNullOrEmpty(buzid) || TextHelper.isNullOrEmpty(productid)) return null;
        String key = buildCacheKey(buzid, productid);
        // The stored object is cast back, so any other type put under the same key would fail here
        // with ClassCastException.
        UniTakeAwayProdDetailBean detailBean = (UniTakeAwayProdDetailBean) BaseApplication.getInstance().retryMap.get(key);
        return detailBean;
    }

    /**
     * 格式化后缀
     */
    public static String formatColorSuffix(String content2, String content1, int screenWidth) {
        StringBuilder builder = new StringBuilder();

        // Works the same as formatColorPrefix, but places the coloured part after content2.
        if (!TextUtils.isEmpty(content2)) {
            builder.append(content2);
        }
        if (!TextUtils.isEmpty(content1)) {
            builder.append("<font color=");
            builder.append(screenWidth);
            builder.append(">");
            builder.append(content1);
            builder.append("</font>");
        }
        return builder.toString();
    }

    public static void showMessage(Context context, String describe, Object msgObj) {
        // A non-null msgObj always wins and is shown through toString; describe is the fallback,
        // and an empty describe shows nothing.
        if(msgObj == null) {
            if(!TextHelper.isNullOrEmpty(describe))
                AppToast.showShort(context, describe);
        } else {
            AppToast.showShort(context, msgObj.toString());
        }
    }

    public static void showJsonMessage(Context context, String describe, String jsonStr) {
            try {
                if(TextHelper.isNullOrEmpty(jsonStr)) {
                    if(!TextHelper.isNullOrEmpty(describe))
                        AppToast.showShort(context, describe);
                } else {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // A missing "msg" yields "" from optString, and both "" and "[]" fall back to
                    // describe. A string that is not a JSON object is caught and printed, and no
                    // toast is shown.
                    String msg = jsonObject.optString("msg");
                    if(TextHelper.isNullOrEmpty(msg) || msg.equals("[]")) {
                        if(!TextHelper.isNullOrEmpty(describe))
                            AppToast.showShort(context, describe);
                    }else {
                        AppToast.showShort(context, msg);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }

    /**
     * 存储商品详情到Map
     * @param buzid 商家ID
     * @param productid 商品ID
     * @param detailBean 商品详情
     */
    public static void cacheProductDetail(String buzid, String productid, UniTakeAwayProdDetailBean detailBean) {
        // Null details or an empty id are ignored, so nothing is cached under a half-empty key.
        if(detailBean == null || TextHelper.isNullOrEmpty(buzid) || TextHelper.isNullOrEmpty(productid)) return;
        BaseApplication.getInstance().retryMap.put(buildCacheKey(buzid, productid), detailBean);
    }

    public static String buildCacheKey(String buzid, String productid) {
        // For buzid "12" and productid "345", the key is "12_345".
        return buzid + "_" + productid;
    }

}
