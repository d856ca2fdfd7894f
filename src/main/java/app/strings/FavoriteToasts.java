/*
 * Supplies the like, dislike, favorite and comment texts as static methods. Four return fixed
 * literals and one reads a string resource through the application's base context on each call.
 * The remaining caller-facing names forward to the literals, so changing alreadyLiked also changes
 * alreadyPraised and alreadyPraisedTip.
 */
package app.strings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

/**
 * Favorite 模块 Toast 集中常量类
 */
public abstract class FavoriteToasts {

    /** 您已经踩过 */
    public static String alreadyStepped() {
        return "您已经踩过";
    }

    /** 您已经赞过 */
    public static String alreadyLiked() {
        return "您已经赞过";
    }

    /** 正在取消收藏中... */
    public static String cancelingFavorite() {
        return "正在取消收藏中...";
    }

    /** 正在努力收藏中... */
    public static String favoriting() {
        return "正在努力收藏中...";
    }

    /**
     * The only resource-backed text in this class; every other method ends in a literal.
     */
    public static String commentContentNull() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_comment_content_null);
    }

    // ---- the names the callers use for the texts above ----

    public static String alreadyPraised() {
        return alreadyLiked();
    }

    public static String alreadyPraisedTip() {
        return alreadyLiked();
    }

    public static String alreadyTreadTip() {
        return alreadyStepped();
    }

    /**
     * collecting and collectingTip both return the favoriting literal.
     */
    public static String collecting() {
        return favoriting();
    }

    public static String collectingTip() {
        return favoriting();
    }

    public static String uncollecting() {
        return cancelingFavorite();
    }

    public static String uncollectingTip() {
        return cancelingFavorite();
    }
}
