/*
 * Static helpers that build Intents and start screens. The generic launchers set task flags and
 * copy extras. The feature entry points pick a target class from login flags, a product count, or
 * the forum template in the app's home result. Most feature methods end by calling one of the
 * generic launchers, so they inherit those flag rules, and the methods at the end only forward to
 * the ones above. The image helpers turn forum items, URL lists or arrays into PhotoItem lists for
 * ShowImageActivity. No state is held; forum routing reads BaseApplication's home result on each
 * call.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talsara.wodeshaoyang.activity.ForumDetailActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ShowImageActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPostMainActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSportActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2DetailActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2PostMainActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2SportActivity;
import com.talsara.wodeshaoyang.activity.galvolio.JoinGalvoLioActivity;
import com.talsara.wodeshaoyang.activity.galvolio.MyGalvoLioActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMode1Activity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMode2Activity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMode3Activity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeawayPhotoAlbumActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.data.order.OrderAgainBuyEntity;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.callback.LoginCallback;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * <p/>
 * Activity 启动工具类
 * <p/>
 */
public abstract class ActivityLauncher {

    /**
     * 打开水果游戏
     *
     * @param context
     */
    public static void openFarmGame(final Context context) {

        // The decision runs inside onLogin of the callback passed to
        // LoginActivity.loginWithListener, so nothing opens until that callback fires with a
        // LoginBean; context is final so the callback can use it.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                // Logs all three farm flags at error level before any of them is checked.
                Logger.logError("===========================================is_farm_url = " + loginBean.is_farm_url
                        + " is_farm_game = " + loginBean.is_farm_game + " is_farm_market = " + loginBean.is_farm_market);
                // Flags are compared as strings. If is_farm_game is "0", a closed-game tip is
                // shown. Any value other than "0" or "1", null included, falls through both
                // branches and nothing is shown.
                if ("0".equals(loginBean.is_farm_game)) {
                    DialogHelper.showTipsDialog(context, "知道了", "当前游戏已关闭，请稍后再来", null);
                } else if ("1".equals(loginBean.is_farm_game)) {
                    // With the game on, is_farm_market "0" shows a coming-soon tip and "1" opens
                    // the page; any other value again shows nothing.
                    if ("0".equals(loginBean.is_farm_market)) {
                        DialogHelper.showTipsDialog(context, "知道了", "一大波礼品正在上线中，请稍后再来", null);
                    } else if ("1".equals(loginBean.is_farm_market)) {
                        // The URL from the login bean goes under uri_key, with shareflag and fruit
                        // set to true, and the page opens through startActivityWithBundle, so it
                        // gets CLEAR_TOP plus NEW_TASK.
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", loginBean.is_farm_url);
                        bundle.putBoolean("shareflag", true);
                        bundle.putBoolean("fruit", true);
                        startActivityWithBundle(context, WebViewActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * 在已经启动的Activity上启动目标Activity
     * <p/>
     * 如果没有启动,则在新任务中启动
     *
     * @param context
     */
    public static void startActivityClearTop(Context context, Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        // CLEAR_TOP brings an existing instance of the target forward by clearing what sits above
        // it; NEW_TASK lets the call work from a non-Activity context such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 在已经启动的Activity上启动目标Activity
     * <p/>
     * 如果没有启动,则在新任务中启动
     *
     * @param context
     */
    public static void startActivityWithMode(Context context, Class activityClass, int mode) {
        Intent intent = new Intent(context, activityClass);
        // Mode 1 gives NEW_TASK alone. Every other value gives CLEAR_TOP plus NEW_TASK, because
        // NEW_TASK is added after the branch either way.
        if (mode == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 在已经启动的Activity上启动目标Activity
     * <p/>
     * 如果没有启动,则在新任务中启动
     *
     * @param context
     */
    public static void startActivityWithBundle(Context context, Class activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        // Uses the same flags as startActivityClearTop, and the bundle's entries are copied into
        // the intent's extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 在已经启动的Activity上启动目标Activity
     * <p/>
     * 如果没有启动,则在新任务中启动
     *
     * @param context
     */
    public static void startActivityWithBundleMode(Context context, Class activityClass, Bundle bundle, int mode) {
        Intent intent = new Intent(context, activityClass);
        // Same mode rule as startActivityWithMode: mode 1 gives NEW_TASK only, anything else gives
        // CLEAR_TOP plus NEW_TASK. The take-away launchers use this for their Mode2 branch.
        if (mode == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 启动Activity
     */
    public static void startActivityForResultWithBundle(Activity activity, Class activityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, activityClass);
        // A null bundle is allowed here and the intent then carries no extras. No flags are set,
        // so the target starts in the caller's task and its result returns to
        // activity.onActivityResult with requestCode.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动Activity
     */
    public static void startContainerActivityForResult(BaseFragment baseFragment, Class activityClass, Bundle bundle, int requestCode) {
        // Starting through the fragment sends the result to that fragment's onActivityResult; a
        // null bundle is skipped as above.
        Intent intent = new Intent(baseFragment.getContext(), activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        baseFragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 代表了一个新的任务的开始的Activity是任务中的第一个Activity
     */
    public static void startActivityNewTask(Context context, Class activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        // The flags end up as NEW_TASK only, because the second call adds the same flag again and
        // CLEAR_TOP is never set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void showImages(Context context, ArrayList<PhotoItem> picList, int index) {
        // Sharing is turned on by passing true as the share flag.
        showImagesWithFlag(context, picList, index, true);
    }

    public static void showImagesWithFlag(Context context, ArrayList<PhotoItem> picList, int index, boolean shareFlag) {
        ShowImageActivity.start3(context, picList, index, shareFlag);
    }

    public static void showForumImages(Context context, List<ForumPublishContentImgsItem> list, int index) {
        ArrayList<PhotoItem> photoItems = new ArrayList<>();

        // A null or empty list opens nothing. Items whose local picture path is empty or null are
        // skipped, and each kept item becomes a PhotoItem with the local thumbnail as thb_url and
        // the local picture as url. For example, three items where the second has no local path
        // give a two-element list, and index is passed through unchanged.
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    PhotoItem photo = new PhotoItem();
                    photo.setThb_url(item.getLocalthbPic());
                    photo.setUrl(item.getLocalPic());
                    photoItems.add(photo);
                }
            }

            // The check above is on the input list, so if every item was skipped the viewer still
            // opens with an empty list.
            showImages(context, photoItems, index);
        }
    }

    public static void showImageUrls(Context context, List<String> list, int index, boolean shareFlag) {
        // list must not be null because its size is read. Its strings are copied into an array,
        // and each one then becomes a PhotoItem holding only a url. An empty list opens nothing,
        // and shareFlag reaches the viewer as given.
        String[] pics = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pics[i] = list.get(i);
        }

        ArrayList<PhotoItem> photoItems = new ArrayList<>();

        int count = pics.length;
        if (count > 0) {
            for (String url : pics) {
                PhotoItem photo = new PhotoItem();
                photo.setUrl(url);
                photoItems.add(photo);
            }

            showImagesWithFlag(context, photoItems, index, shareFlag);
        }
    }

    public static void showImageUrlArray(Context context, String[] list, int index) {
        ArrayList<PhotoItem> photoItems = new ArrayList<>();
        // A null or empty array opens nothing. Each string, a null element included, becomes a
        // PhotoItem url, and sharing is on because this goes through showImages.
        if (list != null && list.length > 0) {
            for (String item : list) {
                PhotoItem photo = new PhotoItem();
                photo.setUrl(item);
                photoItems.add(photo);
            }

            showImages(context, photoItems, index);
        }
    }

    /**
     * 打开外卖店铺页
     *
     * @param context
     * @param takeAwayOutShopBean
     * @param activity_flag
     */
    public static void startTakeAwayShop(Context context, TakeAwayOutShopBean takeAwayOutShopBean, int ptotal, int activity_flag) {
        // takeAwayOutShopBean must not be null since its id is read; no battery goods entity is
        // passed on.
        startTakeAwayByMode(context, takeAwayOutShopBean.id, ptotal, activity_flag, null);
    }

    /**
     * 打开外卖店铺页
     *
     * @param context
     * @param takeAwayOutShopBean
     */
    public static void startTakeAwayShopById(Context context, String takeAwayOutShopBean, int ptotal, int activity_flag) {
        // Despite its name, the String parameter is the shop id itself and is passed straight on.
        startTakeAwayByMode(context, takeAwayOutShopBean, ptotal, activity_flag, null);
    }

    /**
     * 打开外卖店铺页
     *
     * @param context
     * @param shopId
     * @param ptotal
     * @param activity_flag
     */
    public static void startTakeAwayByMode(Context context, String shopId, int ptotal, int activity_flag, BatteryGoodsEntity batteryGoodsEntity) {
        Intent intent = new Intent();
        // activity_flag 1 gives NEW_TASK only, and any other value gives CLEAR_TOP plus NEW_TASK.
        if (activity_flag == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The first matching test decides. A count at or above AppConfig.maxCacheSize opens Mode3,
        // otherwise a count below AppConfig.timeoutSeconds opens Mode1, and anything left opens
        // Mode2. Because Mode3 is tested first, a count that meets both tests goes to Mode3.
        if (ptotal >= AppConfig.maxCacheSize) {
            intent.putExtra("shop_id", shopId);
            // The battery entity is attached only when it is given, so receivers see
            // takeaway_battery only in that case.
            if (batteryGoodsEntity != null) {
                intent.putExtra("takeaway_battery", batteryGoodsEntity);
            }
            intent.setClass(context, TakeAwayMode3Activity.class);
            context.startActivity(intent);
        } else if (ptotal < AppConfig.timeoutSeconds) {
            intent.putExtra("shop_id", shopId);
            if (batteryGoodsEntity != null) {
                intent.putExtra("takeaway_battery", batteryGoodsEntity);
            }
            intent.setClass(context, TakeAwayMode1Activity.class);
            context.startActivity(intent);
        } else {
            // Mode2 goes through a Bundle and startActivityWithBundleMode with the same
            // activity_flag, which rebuilds the same flags. All three targets therefore get the
            // same keys and flags.
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            if (batteryGoodsEntity != null) {
                bundle.putSerializable("takeaway_battery", batteryGoodsEntity);
            }
            startActivityWithBundleMode(context, TakeAwayMode2Activity.class, bundle, activity_flag);
        }
    }

    /**
     * 打开外卖店铺页
     *
     * @param context
     * @param takeAwayOutShopBean
     * @param ptotal
     */
    public static void startTakeAwayWithAddShop(Context context, String takeAwayOutShopBean, int ptotal, String marekt_id) {
        Intent intent = new Intent();
        // The flags are fixed at CLEAR_TOP plus NEW_TASK whatever the caller passes.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Same threshold order as startTakeAwayByMode. In every branch the second parameter is
        // stored as shop_id and marekt_id as add_shop_id.
        if (ptotal >= AppConfig.maxCacheSize) {
            intent.putExtra("shop_id", takeAwayOutShopBean);
            intent.putExtra("add_shop_id", marekt_id);
            intent.setClass(context, TakeAwayMode3Activity.class);
            context.startActivity(intent);
        } else if (ptotal < AppConfig.timeoutSeconds) {
            intent.putExtra("shop_id", takeAwayOutShopBean);
            intent.putExtra("add_shop_id", marekt_id);
            intent.setClass(context, TakeAwayMode1Activity.class);
            context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", takeAwayOutShopBean);
            bundle.putString("add_shop_id", marekt_id);
            // Mode 0 gives CLEAR_TOP plus NEW_TASK, the same flags the other two branches set
            // directly.
            startActivityWithBundleMode(context, TakeAwayMode2Activity.class, bundle, 0);
        }
    }

    /**
     * 打开外卖店铺页
     *
     * @param context
     * @param takeAwayOutShopBean
     * @param ptotal
     */
    public static void startTakeAwayWithParams(Context context, String takeAwayOutShopBean, int ptotal, String add_shop_id, String marekt_id,
                                               String plat_id, String signup_id, String market_type, int attr_flag, int source_flag) {
        Intent intent = new Intent();
        // Same fixed flags and threshold routing as startTakeAwayWithAddShop, but eight extras are
        // carried.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Each branch writes the same eight keys: attr_flag and source_flag as ints, the rest as
        // strings. A new key has to be added to all three branches.
        if (ptotal >= AppConfig.maxCacheSize) {
            intent.putExtra("shop_id", takeAwayOutShopBean);
            intent.putExtra("add_shop_id", add_shop_id);
            intent.putExtra("marekt_id", marekt_id);
            intent.putExtra("plat_id", plat_id);
            intent.putExtra("signup_id", signup_id);
            intent.putExtra("market_type", market_type);
            intent.putExtra("attr_flag", attr_flag);
            intent.putExtra("source_flag", source_flag);
            intent.setClass(context, TakeAwayMode3Activity.class);
            context.startActivity(intent);
        } else if (ptotal < AppConfig.timeoutSeconds) {
            intent.putExtra("shop_id", takeAwayOutShopBean);
            intent.putExtra("add_shop_id", add_shop_id);
            intent.putExtra("marekt_id", marekt_id);
            intent.putExtra("plat_id", plat_id);
            intent.putExtra("signup_id", signup_id);
            intent.putExtra("market_type", market_type);
            intent.putExtra("attr_flag", attr_flag);
            intent.putExtra("source_flag", source_flag);
            intent.setClass(context, TakeAwayMode1Activity.class);
            context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", takeAwayOutShopBean);
            bundle.putString("add_shop_id", add_shop_id);
            bundle.putString("marekt_id", marekt_id);
            bundle.putString("plat_id", plat_id);
            bundle.putString("signup_id", signup_id);
            bundle.putString("market_type", market_type);
            // putInt keeps the two flags readable as ints, just like the int extras in the other
            // branches; mode 0 gives the same flags.
            bundle.putInt("attr_flag", attr_flag);
            bundle.putInt("source_flag", source_flag);
            startActivityWithBundleMode(context, TakeAwayMode2Activity.class, bundle, 0);
        }
    }

    public static void openGalvoLio(final Context context) {
        // As in openFarmGame, the choice is made inside the login callback.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                // supercoupon equal to 1 opens MyGalvoLioActivity, and any other value opens
                // JoinGalvoLioActivity; both get CLEAR_TOP plus NEW_TASK.
                if (loginBean.supercoupon == 1) {
                    ActivityLauncher.startActivityClearTop(context, MyGalvoLioActivity.class);
                } else {
                    ActivityLauncher.startActivityClearTop(context, JoinGalvoLioActivity.class);
                }
            }
        });
    }

    public static void buyOrderAgain(Context context, OrderAllListBean orderAllListBean) {
        // prodCount drives the routing, and orderAllListBean.goods must not be null because it is
        // iterated.
        int ptotal = orderAllListBean.prodCount;

        TakeAwayOutShopBean takeAwayOutShopBean = new TakeAwayOutShopBean();
        // The shop id is read back from this bean when shop_id is written below.
        takeAwayOutShopBean.id = orderAllListBean.shopId;
        takeAwayOutShopBean.prod_count = ptotal;

        ArrayList<OrderAgainBuyEntity> againBuy = new ArrayList<>();

        // Goods whose give is 1 are left out and only the rest go under again_buy. For example,
        // three goods where one has give 1 yield a two-item list.
        for (OrderAgainBuyEntity orderAgainBuyEntity : orderAllListBean.goods) {
            if (orderAgainBuyEntity.give != 1) {
                againBuy.add(orderAgainBuyEntity);
            }
        }

        Bundle bundle = new Bundle();
        // String concatenation stores the id as text whatever its declared type.
        bundle.putString("shop_id", "" + takeAwayOutShopBean.id);
        bundle.putSerializable("again_buy", againBuy);

        // Same threshold order as startTakeAwayByMode, but every branch uses
        // startActivityWithBundle, so the flags are always CLEAR_TOP plus NEW_TASK.
        if (ptotal >= AppConfig.maxCacheSize) {
            startActivityWithBundle(context, TakeAwayMode3Activity.class, bundle);
        } else if (ptotal < AppConfig.timeoutSeconds) {
            startActivityWithBundle(context, TakeAwayMode1Activity.class, bundle);
        } else {
            startActivityWithBundle(context, TakeAwayMode2Activity.class, bundle);
        }
    }

    public static void openForumDetail(Context context, String forumId, int forumTypeId) {
        Intent intent = new Intent();
        // The home result is fetched from BaseApplication on every call; nothing is cached here.
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();

        // With no home result the ForumDetailActivity screen is used. With a result, a missing
        // about entity or any bbsTemplate other than 0 picks Forum2DetailActivity, and only
        // bbsTemplate 0 keeps ForumDetailActivity.
        if (homeResultBean == null) {
            intent.setClass(context, ForumDetailActivity.class);
        } else {
            AppAboutEntity about = homeResultBean.getAbout();
            if (about == null || about.bbsTemplate != 0) {
                intent.setClass(context, Forum2DetailActivity.class);
            } else {
                intent.setClass(context, ForumDetailActivity.class);
            }
        }

        // The second key is spelled forumtypeId with a lowercase t, and readers must use exactly
        // that spelling.
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumtypeId", forumTypeId);

        // The flags end up as NEW_TASK only, since the same flag is set and then added again; no
        // CLEAR_TOP is used here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

    }

    public static void openForumPost(Context context, AppForumCategoryEntity appForumCategoryEntity) {
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();

        // Unlike openForumDetail, a missing home result or about entity opens nothing at all.
        if (homeResultBean == null) {
            return;
        }

        AppAboutEntity about = homeResultBean.getAbout();

        if (about == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The category entity goes under post_introduce as a Serializable. bbsTemplate 0 picks
        // ForumPostMainActivity and anything else picks Forum2PostMainActivity. No flags are set,
        // so context should be an Activity.
        bundle.putSerializable("post_introduce", appForumCategoryEntity);
        Intent intent = new Intent();
        if (about.bbsTemplate == 0) {
            intent.setClass(context, ForumPostMainActivity.class);
        } else {
            intent.setClass(context, Forum2PostMainActivity.class);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开发帖
     *
     * @param context
     */
    public static void openForumPostByType(Context context, int category_id) {
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();

        if (homeResultBean == null) {
            return;
        }

        AppAboutEntity about = homeResultBean.getAbout();

        if (about == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // putSerializable autoboxes the int category id to an Integer under type_id; routing and
        // flags are the same as in openForumPost.
        bundle.putSerializable("type_id", category_id);
        Intent intent = new Intent();
        if (about.bbsTemplate == 0) {
            intent.setClass(context, ForumPostMainActivity.class);
        } else {
            intent.setClass(context, Forum2PostMainActivity.class);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);

    }


    public static void openForumSport(Context context) {
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        // Here a missing home result or about entity picks Forum2SportActivity, the opposite of
        // openForumDetail's no-home-result case. Only bbsTemplate 0 opens ForumSportActivity.
        if (homeResultBean == null || homeResultBean.getAbout() == null || homeResultBean.getAbout().bbsTemplate != 0) {
            startActivityClearTop(context, Forum2SportActivity.class);
        } else {
            startActivityClearTop(context, ForumSportActivity.class);
        }
    }

    public static void openTakeawayAlbum(Context context, String shop_name, ArrayList<String> alShopUrl) {
        // Passes the shop name and URL list through unchanged.
        TakeawayPhotoAlbumActivity.start(context, shop_name, alShopUrl);
    }

    public static void openTakeawayAlbumArray(Context context, String shop_name, String[] alShopUrl) {
        ArrayList<String> array = new ArrayList<>();
        // alShopUrl must not be null. The array is copied into a list because start takes an
        // ArrayList.
        for (int i = 0; i < alShopUrl.length; i++) {
            array.add(alShopUrl[i]);
        }
        TakeawayPhotoAlbumActivity.start(context, shop_name, array);
    }

    // ---- the names the callers use for the above ----

    public static void startActivity(Context context, Class activityClass) {
        // startActivity and start without a bundle both reach startActivityClearTop, so they use
        // CLEAR_TOP plus NEW_TASK.
        startActivityClearTop(context, activityClass);
    }

    public static void startActivity(Context context, Class activityClass, Bundle bundle) {
        // The bundle variants from here to the three-argument launch all reach
        // startActivityWithBundle and behave identically.
        startActivityWithBundle(context, activityClass, bundle);
    }

    public static void start(Context context, Class activityClass) {
        startActivityClearTop(context, activityClass);
    }

    public static void start(Context context, Class activityClass, Bundle bundle) {
        startActivityWithBundle(context, activityClass, bundle);
    }

    public static void startWithBundle(Context context, Class activityClass, Bundle bundle) {
        startActivityWithBundle(context, activityClass, bundle);
    }

    public static void startWithExtras(Context context, Class activityClass, Bundle bundle) {
        startActivityWithBundle(context, activityClass, bundle);
    }

    public static void launchActivityWithBundle(Context context, Class activityClass, Bundle bundle) {
        startActivityWithBundle(context, activityClass, bundle);
    }

    public static void launch(Context context, Class activityClass, Bundle bundle) {
        startActivityWithBundle(context, activityClass, bundle);
    }

    public static void launch(Context context, Class activityClass, Bundle bundle, int mode) {
        // The four-argument launch applies the mode rule of startActivityWithBundleMode.
        startActivityWithBundleMode(context, activityClass, bundle, mode);
    }

    public static void startWithCode(Context context, Class activityClass, int mode) {
        // The int here is the flag mode, not a request code: 1 gives NEW_TASK only, and anything
        // else adds CLEAR_TOP.
        startActivityWithMode(context, activityClass, mode);
    }

    public static void startForResult(Activity activity, Class activityClass, Bundle bundle, int requestCode) {
        // This is the only forwarding method that returns a result to the caller, through
        // startActivityForResultWithBundle.
        startActivityForResultWithBundle(activity, activityClass, bundle, requestCode);
    }

    public static void previewPhotos(Context context, ArrayList picList, int index) {
        // picList is a raw ArrayList handed on as ArrayList<PhotoItem> without a check, so its
        // elements must be PhotoItem instances.
        showImages(context, picList, index);
    }

    public static void startPostDetail(Context context, String forumId, int forumTypeId) {
        // The three forum detail methods all share openForumDetail's template routing and NEW_TASK
        // flag.
        openForumDetail(context, forumId, forumTypeId);
    }

    public static void launchForumDetail(Context context, String forumId, int forumTypeId) {
        openForumDetail(context, forumId, forumTypeId);
    }

    public static void openSportDetail(Context context, String forumId, int forumTypeId) {
        openForumDetail(context, forumId, forumTypeId);
    }

    public static void startOpenVip(Context context) {
        // These four methods all go through openGalvoLio's login callback and its supercoupon
        // check.
        openGalvoLio(context);
    }

    public static void openVip(Context context) {
        openGalvoLio(context);
    }

    public static void openGalvoLioPage(Context context) {
        openGalvoLio(context);
    }

    /** The super member home (link type 88). */
    public static void openRebateEntry(Context context) {
        openGalvoLio(context);
    }

    public static void openGame(Context context) {
        // Runs the farm game flag checks in openFarmGame.
        openFarmGame(context);
    }

    public static void openTakeAwayShop(Context context, TakeAwayOutShopBean shop, int ptotal, int activityFlag) {
        // These three shop methods read shop.id and route by ptotal, with activityFlag passed as
        // the flag mode.
        startTakeAwayShop(context, shop, ptotal, activityFlag);
    }

    public static void openShopDetail(Context context, TakeAwayOutShopBean shop, int ptotal, int activityFlag) {
        startTakeAwayShop(context, shop, ptotal, activityFlag);
    }

    public static void startTakeawayShop(Context context, TakeAwayOutShopBean shop, int ptotal, int activityFlag) {
        startTakeAwayShop(context, shop, ptotal, activityFlag);
    }

    public static void openTakeAwayShopDetail(Context context, String shopId, int ptotal, String marketId) {
        // marketId ends up under add_shop_id by way of startTakeAwayWithAddShop.
        startTakeAwayWithAddShop(context, shopId, ptotal, marketId);
    }
}
