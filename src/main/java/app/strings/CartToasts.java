/*
 * Supplies the shopping-cart toast texts as static methods. Two of them read string resources
 * through the application's base context on each call. The others return fixed Chinese literals or
 * forward to addCartSuccess. Nothing is cached or shared, so a resource change shows up on the
 * next call.
 */
package app.strings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

/**
 * 购物车模块 Toast 集中常量
 */
public abstract class CartToasts {

    public static String addCartSuccess() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_add_cart_success);
    }

    /** 请输入晒单内容并且添加图片! */
    public static String sharePostContentPrompt() {
        return "请输入晒单内容并且添加图片!";
    }

    public static String mostOftenBuyHint() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_to_buy_most_often);
    }

    // ---- the names the callers use for the texts above ----

    public static String addSuccess() {
        return addCartSuccess();
    }

    public static String errorText() {
        return "加入购物车失败";
    }

    public static String forCode500() {
        return addCartSuccess();
    }

    public static String getText() {
        return addCartSuccess();
    }

    public static String serverErrorTip() {
        return "服务器异常，请稍后重试";
    }
}
