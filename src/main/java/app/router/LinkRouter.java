package app.router;

import android.content.Context;

import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.find.RecommendProdEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppServiceEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import jump.JumpHelper;

/**
 * The one way the screens follow a link: a server "mapping" (type, id, parents ...) of an ad, a
 * shortcut, a service or any public link goes to JumpHelper.jumpTo, a web address opens the web
 * screen. The work is JumpHelper's; this only names it as the callers do.
 */
public abstract class LinkRouter {

    // ---- mappings ----

    public static void launchPublicMapping(Context context, String title, PublicMappingEntity mapping) {
        JumpHelper.jumpByPublicMapping(context, title, mapping);
    }

    public static boolean launchShortcutMapping(Context context, String title, AppShortcutEntity.Mapping mapping) {
        return JumpHelper.jumpByShortcutMapping(context, title, mapping);
    }

    public static boolean launchAdvMapping(Context context, String title, AppAdvEntity.Mapping mapping) {
        return JumpHelper.jumpByAdvMapping(context, title, mapping);
    }

    public static void launchServiceMapping(Context context, String title, AppServiceEntity.Mapping mapping) {
        JumpHelper.jumpByServiceMapping(context, title, mapping);
    }

    public static void launchRecommendProd(Context context, RecommendProdEntity entity) {
        JumpHelper.jumpByRecommendProd(context, entity);
    }

    public static void launchMapping(Context context, String title, PublicMappingEntity mapping) {
        JumpHelper.jumpByPublicMapping(context, title, mapping);
    }

    public static void launchMapping(Context context, String title, AppShortcutEntity.Mapping mapping) {
        JumpHelper.jumpByShortcutMapping(context, title, mapping);
    }

    public static void launch(Context context, String title, PublicMappingEntity mapping) {
        JumpHelper.jumpByPublicMapping(context, title, mapping);
    }

    public static void launch(Context context, String title, AppShortcutEntity.Mapping mapping) {
        JumpHelper.jumpByShortcutMapping(context, title, mapping);
    }

    public static void open(Context context, String title, PublicMappingEntity mapping) {
        JumpHelper.jumpByPublicMapping(context, title, mapping);
    }

    public static void open(Context context, String title, AppShortcutEntity.Mapping mapping) {
        JumpHelper.jumpByShortcutMapping(context, title, mapping);
    }

    public static void navigate(Context context, String title, PublicMappingEntity mapping) {
        JumpHelper.jumpByPublicMapping(context, title, mapping);
    }

    public static void openMapping(Context context, String title, PublicMappingEntity mapping) {
        JumpHelper.jumpByPublicMapping(context, title, mapping);
    }

    // ---- web pages ----

    /** The web screen with its share button. */
    public static void openWebPage(Context context, String url, String title) {
        JumpHelper.openShareWebView(context, url, title);
    }

    public static void openWebPageWithShare(Context context, String url, String title, int from) {
        JumpHelper.openShareWebViewForMode(context, url, title, from);
    }

    /** A scanned address, shown in the web screen with its share button. */
    public static void openUrl(Context context, String url, String title, int from) {
        JumpHelper.openShareWebViewForMode(context, url, title, from);
    }

    /** The web screen without the share button. */
    public static void openWebPageNoShare(Context context, String url, String title, int from) {
        JumpHelper.openPlainWebViewForMode(context, url, title, from);
    }

    public static void openWebPageTheme(Context context, String url, String title, int from, boolean themeFlag) {
        JumpHelper.openPlainWebViewWithTheme(context, url, title, from, themeFlag);
    }

    /** The route from the user's place to the destination, in the web map. */
    public static void openNavigation(Context context, String title, double userLatitude, double userLongitude,
                                      double destLatitude, double destLongitude) {
        JumpHelper.openLocation(context, title, userLatitude, userLongitude, destLatitude, destLongitude);
    }

    public static void sendNetworkBroadcast(Context context, boolean hasNet) {
        JumpHelper.sendNetworkBroadcast(context, hasNet);
    }
}
