/*
 * Builds Intents and starts screens from a Context, an Activity or a fragment. setFlags replaces
 * any earlier flags, and the addFlags call after it means FLAG_ACTIVITY_NEW_TASK is always set on
 * the started-for-launch paths, which lets a non-Activity context start them. The three takeaway
 * entry points and openAgainBuy pick one of three mode activities by comparing the product count
 * with AppConfig.maxCacheSize first and AppConfig.timeoutSeconds second. openGalvoLioPage runs two
 * callbacks in order, login and then loading the user info, before it picks a page.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.config.AppConfig;
import app.navigation.UniLoginHelper;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ShowImageActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode1Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode2Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode3Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeawayPhotoAlbumActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.galvolio.UniJoinGalvoLioActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.galvolio.UniMyGalvoLioActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.order.OrderAgainBuyEntity;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

import java.util.ArrayList;

public abstract class IntentNavigator {

    /**
     * With CLEAR_TOP, an existing instance of cls in the task is brought up and the activities
     * above it are removed.
     */
    public static void startActivityClearTop(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityWithMode(Context context, Class<?> cls, int panelJump304) {
        Intent intent = new Intent(context, cls);
        // panelJump304 equal to 1 gives only NEW_TASK. Any other value gives CLEAR_TOP, and
        // NEW_TASK is still added below.
        if (panelJump304 == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActivityWithModeAndExtras(Context context, Class cls, Bundle bundle, int panelJump304) {
        Intent intent = new Intent(context, cls);
        if (panelJump304 == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 启动Activity并等待结果
     */
    public static void startActivityForResult(Activity context, Class<?> cls, Bundle bundle, int resultCode) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, resultCode);
    }

    /**
     * 从Fragment启动Activity并等待结果
     */
    public static void startActivityForResultFromHost(BaseFragment fragment, Class<?> cls, Bundle bundle, int resultCode) {
        // Started from the fragment, so the result is delivered to the fragment rather than only
        // to its activity. A null bundle simply adds no extras.
        Intent intent = new Intent(fragment.getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, resultCode);
    }


    public static void showImages(Context context, ArrayList<String> posterImages, int requestCode) {
        // The index is shown by default.
        showImagesWithOptions(context,posterImages,requestCode,true);
    }

    public static void showImagesWithOptions(Context context, ArrayList<String> posterImages, int requestCode, boolean showIndex) {
        // The viewer takes pictures as PhotoItems; each address serves as picture and thumbnail.
        ArrayList<PhotoItem> items = new ArrayList<>();
        for (String url : posterImages) {
            PhotoItem item = new PhotoItem();
            item.setUrl(url);
            item.setThb_url(url);
            items.add(item);
        }
        ShowImageActivity.start3(context, items, requestCode, showIndex);
    }

    public static void openTakeawayShop(Context context, UniTakeAwayOutShopBean shop, int prodCount, int panelJump304) {
        // Same routing with no battery entity attached.
        openTakeawayShopWithBattery(context, shop, prodCount, panelJump304,null);
    }

    public static void openTakeawayShopWithBattery(Context context, UniTakeAwayOutShopBean shop, int prodCount, int panelJump304,BatteryGoodsEntity batteryGoodsEntity) {
        Intent intent = new Intent();
        if (panelJump304 == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The order of the checks matters. A count at or above maxCacheSize goes to Mode3, a count
        // below timeoutSeconds goes to Mode1, and anything else goes to Mode2. The first check
        // wins if both limits match.
        if (prodCount >= AppConfig.maxCacheSize) {
            // The shop id is sent as a string, made by concatenating with "".
            intent.putExtra("shop_id", "" + shop.id);
            if(batteryGoodsEntity!=null) {
                // The battery entity is attached only when present, so target screens must handle
                // its absence.
                intent.putExtra("takeaway_battery", batteryGoodsEntity);
            }
            intent.setClass(context, UniTakeAwayMode3Activity.class);
            context.startActivity(intent);
        } else if (prodCount < AppConfig.timeoutSeconds) {
            intent.putExtra("shop_id", "" + shop.id);
            if(batteryGoodsEntity!=null) {
                intent.putExtra("takeaway_battery", batteryGoodsEntity);
            }
            intent.setClass(context, UniTakeAwayMode1Activity.class);
            context.startActivity(intent);
        } else {

            Bundle bundle = new Bundle();
            bundle.putString("shop_id", "" + shop.id);
            if(batteryGoodsEntity!=null) {
                bundle.putSerializable("takeaway_battery", batteryGoodsEntity);
            }

            // Mode2 is started through the helper with the same panelJump304, so it gets the same
            // flags as the other branches. Its extras travel in a new Bundle.
            startActivityWithModeAndExtras(context, UniTakeAwayMode2Activity.class, bundle, panelJump304);
        }
    }

    /**
     * Always uses CLEAR_TOP plus NEW_TASK, and passes add_shop_id alongside the shop id to
     * whichever mode is chosen.
     */
    public static void openTakeawayShopById(Context context, String shopId, int prodCount, String addshopid) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (prodCount >= AppConfig.maxCacheSize) {
            intent.putExtra("shop_id", shopId);
            intent.putExtra("add_shop_id", addshopid);
            intent.setClass(context, UniTakeAwayMode3Activity.class);
            context.startActivity(intent);
        } else if (prodCount < AppConfig.timeoutSeconds) {
            intent.putExtra("shop_id", shopId);
            intent.putExtra("add_shop_id", addshopid);
            intent.setClass(context, UniTakeAwayMode1Activity.class);
            context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            bundle.putString("add_shop_id", addshopid);
            // 0 gives CLEAR_TOP plus NEW_TASK, matching the flags set in the other two branches.
            startActivityWithModeAndExtras(context, UniTakeAwayMode2Activity.class, bundle, 0);
        }
    }


    /**
     * Same routing as openTakeawayShopById, plus market extras. Every key, spelling included, must
     * match what the target activities read.
     */
    public static void openTakeawayShopWithMarket(Context context, String shopId, int prodCount, String addshopid, String marektId, String platId,
                                                  String signupId, String marketType, int attrFlag, int sourceFlag) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (prodCount >= AppConfig.maxCacheSize) {
            intent.putExtra("shop_id", shopId);
            intent.putExtra("add_shop_id", addshopid);
            intent.putExtra("marekt_id", marektId);
            intent.putExtra("plat_id", platId);
            intent.putExtra("signup_id", signupId);
            intent.putExtra("market_type", marketType);
            intent.putExtra("attr_flag", attrFlag);
            intent.putExtra("source_flag", sourceFlag);
            intent.setClass(context, UniTakeAwayMode3Activity.class);
            context.startActivity(intent);
        } else if (prodCount < AppConfig.timeoutSeconds) {
            intent.putExtra("shop_id", shopId);
            intent.putExtra("add_shop_id", addshopid);
            intent.putExtra("marekt_id", marektId);
            intent.putExtra("plat_id", platId);
            intent.putExtra("signup_id", signupId);
            intent.putExtra("market_type", marketType);
            intent.putExtra("attr_flag", attrFlag);
            intent.putExtra("source_flag", sourceFlag);
            intent.setClass(context, UniTakeAwayMode1Activity.class);
            context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            bundle.putString("add_shop_id", addshopid);
            bundle.putString("marekt_id", marektId);
            bundle.putString("plat_id", platId);
            bundle.putString("signup_id", signupId);
            bundle.putString("market_type", marketType);
            // The flags are stored as ints in all three branches, so receivers read them with the
            // int getters.
            bundle.putInt("attr_flag", attrFlag);
            bundle.putInt("source_flag", sourceFlag);
            startActivityWithModeAndExtras(context, UniTakeAwayMode2Activity.class, bundle, 0);
        }
    }

    public static void openGalvoLioPage(final Context context) {
        // Waits for a login first, then uses the logged-in mobile number to load the user info.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean data) {
                UniLoginHelper.login(context, data.mobile, new UniLoginInfoCallback() {
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean userInfo) {
                        // getSupercoupon equal to 1 opens the "my" page, and any other value opens
                        // the join page. Both are opened with CLEAR_TOP.
                        if (userInfo.getSupercoupon() == 1) {
                            startActivityClearTop(context, UniMyGalvoLioActivity.class);
                        } else {
                            startActivityClearTop(context, UniJoinGalvoLioActivity.class);
                        }
                    }
                });
            }
        });
    }

    public static void openAgainBuy(Context context, OrderAllListBean orderAllListBean) {
        // The order's product count decides which mode activity reorders.
        int prodCount = orderAllListBean.prodCount;

        UniTakeAwayOutShopBean shop = new UniTakeAwayOutShopBean();
        shop.id = orderAllListBean.shopId;
        shop.prod_count = prodCount;

        ArrayList<OrderAgainBuyEntity> goods = new ArrayList<>();

        //剔除赠品
        for (OrderAgainBuyEntity item : orderAllListBean.goods) {
            // Only the filtered list is sent under "again_buy". The order's own goods list is left
            // unchanged.
            if (item.give != 1) {
                goods.add(item);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("shop_id", "" + shop.id);
        bundle.putSerializable("again_buy", goods);

        // Always uses CLEAR_TOP plus NEW_TASK, with the same thresholds as the shop entry points.
        if (prodCount >= AppConfig.maxCacheSize) {
            startActivityWithExtras(context, UniTakeAwayMode3Activity.class, bundle);
        } else if (prodCount < AppConfig.timeoutSeconds) {
            startActivityWithExtras(context, UniTakeAwayMode1Activity.class, bundle);
        } else {
            startActivityWithExtras(context, UniTakeAwayMode2Activity.class, bundle);
        }

    }

    public static void openPhotoAlbum(Context context, String shopId, String[] photoIds) {
        ArrayList<String> photos = new ArrayList<>();
        // Copies the ids in order into the ArrayList that the album screen takes.
        for (int i = 0; i < photoIds.length; i++) {
            photos.add(photoIds[i]);
        }
        UniTakeawayPhotoAlbumActivity.start(context, shopId, photos);
    }
}
