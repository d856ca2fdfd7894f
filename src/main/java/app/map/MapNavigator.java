/*
 * Opens a map screen centered on a coordinate given as text. If either coordinate string is null
 * or empty, a short toast is shown instead. AppConfig.buildCode picks the screen: five fixed codes
 * go to BBGMapActivity and every other code goes to MapActivity. Both methods pass latitude and
 * longitude as doubles under csl.map.* extras and set the lbs flag to false.
 */
package app.map;

import android.content.Context;
import android.content.Intent;

import com.talsara.wodeshaoyang.activity.BBGMapActivity;
import com.talsara.wodeshaoyang.activity.MapActivity;

import app.config.AppConfig;
import app.strings.Messages;
import app.util.AppToast;
import app.util2.TextTimeUtils;

public abstract class MapNavigator {
    /**
     * 打开地图
     */
    public static void openMap(Context cxt, String lat, String lng) {
        if (TextTimeUtils.isEmptyOrNull(lat) || TextTimeUtils.isEmptyOrNull(lng)) {
            AppToast.showShort(cxt, Messages.gpsNullHint());
        } else {
            int buildCode = AppConfig.buildCode;
            // With buildCode left at its initial 1612, this test fails and MapActivity opens.
            if (buildCode == 61 || buildCode == 157 || buildCode == 337
                    || buildCode == 338 || buildCode == 343) {
                Intent intent = new Intent(cxt, BBGMapActivity.class);
                // Only null or empty text is checked above, so non-numeric text throws
                // NumberFormatException here.
                intent.putExtra("csl.map.lat", Double.valueOf(lat));
                intent.putExtra("csl.map.lng", Double.valueOf(lng));
                intent.putExtra("csl.map.lbs", false);
                cxt.startActivity(intent);
            } else {
                Intent intent = new Intent(cxt, MapActivity.class);
                intent.putExtra("csl.map.lat", Double.valueOf(lat));
                intent.putExtra("csl.map.lng", Double.valueOf(lng));
                intent.putExtra("csl.map.lbs", false);
                cxt.startActivity(intent);
            }

        }
    }

    /**
     * 打开地图
     *
     * @param shopName           外卖商家名字
     * @param shopAddress        外卖商家地址
     * @param deliveryDistanceId 外卖商家配送距离
     */
    public static void openMapWithInfo(Context cxt, String lat, String lng,
                                       String shopName, String shopAddress, String deliveryDistanceId) {
        if (TextTimeUtils.isEmptyOrNull(lat) || TextTimeUtils.isEmptyOrNull(lng)) {
            AppToast.showShort(cxt, Messages.gpsNullHint());
        } else {
            int buildCode = AppConfig.buildCode;
            if (buildCode == 61 || buildCode == 157 || buildCode == 337
                    || buildCode == 338 || buildCode == 343) {
                Intent intent = new Intent(cxt, BBGMapActivity.class);
                intent.putExtra("csl.map.lat", Double.valueOf(lat));
                intent.putExtra("csl.map.lng", Double.valueOf(lng));
                intent.putExtra("csl.map.lbs", false);
                cxt.startActivity(intent);
            } else {
                Intent intent = new Intent(cxt, MapActivity.class);
                intent.putExtra("csl.map.lat", Double.valueOf(lat));
                intent.putExtra("csl.map.lng", Double.valueOf(lng));
                intent.putExtra("csl.map.lbs", false);
                // The shop name, address and distance extras are only added on the MapActivity
                // branch; BBGMapActivity gets coordinates only.
                intent.putExtra("MapActivity_name", shopName);
                intent.putExtra("MapActivity_address", shopAddress);
                intent.putExtra("MapActivity_distanceStr", deliveryDistanceId);
                cxt.startActivity(intent);
            }

        }
    }

}
