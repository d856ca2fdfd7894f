package util;

import app.util.UrlBuilder;

/**
 * Pages of the WeChat mini program that shares open in.
 */
public final class WxPathUtils {

    private WxPathUtils() {
    }

    /** The mini program page of a shop (UrlBuilder.restaurantInfoPath). */
    public static String getShopPath(String id, int type, String did) {
        return UrlBuilder.restaurantInfoPath(id, type, did);
    }
}
