/*
 * Launches route planning in one of three external map apps by building that app's URI scheme and
 * firing it as an Android intent. getMapApps supplies the picker entries, each holding the app's
 * package name as its value. The navigate methods take that value back, switch on it and hand off
 * to the app-specific builder for driving, riding or walking. Each builder appends only the
 * optional parameters it is given, then starts the activity and shows a toast when nothing handles
 * the URI. No state is kept between calls.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.entity.MenuItem;

import java.util.ArrayList;
import java.util.List;

public abstract class MapNavigator {

    /**
     * Package names double as picker values, and the navigate switches match the same text as
     * literals, so a changed value here would no longer be recognised there.
     */
    public static String amapPackage = "com.autonavi.minimap";
    public static String baiduPackage = "com.baidu.BaiduMap";
    public static String tencentPackage = "com.tencent.map";

    /**
     * Returns a fresh list in a fixed order (Amap, Baidu, Tencent) on each call; the context
     * parameter is not used, and each item's value is the package name that navigateDriving and
     * its siblings expect.
     */
    public static List<MenuItem> getMapApps(Context context) {
        List<MenuItem> mapApps = new ArrayList<>();
        MenuItem amap = new MenuItem();
        amap.setTitle("高德地图");
        amap.setValue(amapPackage);
        mapApps.add(amap);
        MenuItem baidu = new MenuItem();
        baidu.setTitle("百度地图");
        baidu.setValue(baiduPackage);
        mapApps.add(baidu);
        MenuItem tencent = new MenuItem();
        tencent.setTitle("腾讯地图");
        tencent.setValue(tencentPackage);
        mapApps.add(tencent);
        return mapApps;
    }

    /**
     * 导航开车
     */
    public static void navigateDriving(String selectMapApp, Context context, String storeName, LatLng target) {
        // A value matching no case does nothing, and a null selectMapApp throws
        // NullPointerException from the string switch. For target 27.24,111.47 and name Shop,
        // Baidu gets the destination latlng:27.24,111.47|name:Shop and Tencent gets tocoord
        // 27.24,111.47 with no start point.
        switch (selectMapApp) {
            case "com.autonavi.minimap":
                openAmapDriving(context, storeName, target.latitude, target.longitude);
                break;
            case "com.baidu.BaiduMap":
                openBaiduDrivingRoute(context, "latlng:" + target.latitude + "," + target.longitude + "|name:" + storeName);
                break;
            case "com.tencent.map":
                openTencentDriving(context, null, null, storeName, target.latitude + "," + target.longitude);
                break;
        }
    }

    /**
     * 导航骑行
     */
    public static void navigateRiding(String selectMapApp, Context context, String storeName, LatLng target) {
        // Same dispatch and destination formats as navigateDriving, with Amap route mode 3 and
        // Baidu mode riding.
        switch (selectMapApp) {
            case "com.autonavi.minimap":
                openAmapRiding(context, storeName, target.latitude, target.longitude);
                break;
            case "com.baidu.BaiduMap":
                openBaiduRidingRoute(context, "latlng:" + target.latitude + "," + target.longitude + "|name:" + storeName);
                break;
            case "com.tencent.map":
                openTencentDriving(context, null, null, storeName, target.latitude + "," + target.longitude);
                break;
        }
    }

    /**
     * 导航步行
     */
    public static void navigateWalking(String selectMapApp, Context context, String storeName, LatLng target) {
        // Walking variant: Amap uses route mode 2, Baidu mode walking and Tencent type walk.
        switch (selectMapApp) {
            case "com.autonavi.minimap":
                openAmapWalking(context, storeName, target.latitude, target.longitude);
                break;
            case "com.baidu.BaiduMap":
                openBaiduWalkingRoute(context, "latlng:" + target.latitude + "," + target.longitude + "|name:" + storeName);
                break;
            case "com.tencent.map":
                openTencentWalking(context, null, null, storeName, target.latitude + "," + target.longitude);
                break;
        }
    }


    /**
     * The three Baidu wrappers differ only in the mode string handed to openBaiduMapRoute; route
     * is the already formatted destination.
     */
    public static void openBaiduDrivingRoute(Context context, String route) {
        openBaiduMapRoute(context, route, "driving");
    }

    public static void openBaiduRidingRoute(Context context, String route) {
        openBaiduMapRoute(context, route, "riding");
    }

    public static void openBaiduWalkingRoute(Context context, String route) {
        openBaiduMapRoute(context, route, "walking");
    }

    public static void openBaiduMapDirection(Context context, String origin, String destination, String mode, String region, String originRegion, String destinationRegion, String sy, String index, String target, String coordType) {
        boolean hasOrigin = false;
        boolean hasDestination = false;
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction?");
        stringBuffer.append("mode=").append(mode);
        if (!TextUtils.isEmpty(origin)) {
            stringBuffer.append("&origin=" + origin);
            hasOrigin = true;
        }
        if (!TextUtils.isEmpty(destination)) {
            stringBuffer.append("&destination=" + destination);
            hasDestination = true;
        }
        // At least one endpoint is required; with both missing the user sees a toast and no intent
        // is sent. Mode itself is always appended, and a null mode is written as the text null.
        if (!hasOrigin && !hasDestination) {
            ToastHelper.showShort("请输入起点或目的地");
            return;
        }
        if (!TextUtils.isEmpty(region)) {
            stringBuffer.append("&region=" + region);
        }
        if (!TextUtils.isEmpty(originRegion)) {
            stringBuffer.append("&origin_region=" + originRegion);
        }
        if (!TextUtils.isEmpty(destinationRegion)) {
            stringBuffer.append("&destination_region=" + destinationRegion);
        }
        if (!TextUtils.isEmpty(sy)) {
            stringBuffer.append("&sy=" + sy);
        }
        if (!TextUtils.isEmpty(index)) {
            stringBuffer.append("&index=" + index);
        }
        if (!TextUtils.isEmpty(target)) {
            stringBuffer.append("&target=" + target);
        }
        if (!TextUtils.isEmpty(coordType)) {
            stringBuffer.append("&coord_type=" + coordType);
        }
        // Only the data URI is set, with no action; startActivity throws when no installed app
        // handles the baidumap scheme, and that is reported as Baidu Maps not installed.
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.showShort("您的手机没有安装百度地图");
        }
    }

    /**
     * 使用百度地图进行路线规划，坐标类型为 gcj02，mode 为空时按驾车处理。
     */
    public static void openBaiduMapRoute(Context context, String destination, String mode) {
        String origin = "";
        if (TextUtils.isEmpty(mode)) {
            mode = "driving";
        }
        openBaiduMapDirection(context, origin, destination, mode, "", null, null, null, null, null, "gcj02");
    }


    /**
     * 使用高德地图导航驾车
     */
    public static void openAmapDriving(Context context, String mylocation, double lat, double lon) {
        // The app name becomes sourceApplication and no start point is given. The coordinates
        // become text by string concatenation, and mylocation is used as the destination name
        // dname. dev is 0, and t is 0 for driving.
        openAmapRoutePlan(context, context.getString(R.string.app_name), null, null, null, null, null,
                "" + lat, "" + lon, mylocation, "0", "0");
    }

    /**
     * 使用高德地图导航骑行
     */
    public static void openAmapRiding(Context context, String mylocation, double lat, double lon) {
        openAmapRoutePlan(context, context.getString(R.string.app_name), null, null, null, null, null,
                "" + lat, "" + lon, mylocation, "0", "3");
    }

    /**
     * 使用高德地图导航步行
     */
    public static void openAmapWalking(Context context, String mylocation, double lat, double lon) {
        openAmapRoutePlan(context, context.getString(R.string.app_name), null, null, null, null, null,
                "" + lat, "" + lon, mylocation, "0", "2");
    }

    /**
     * 使用高德地图进行路线规划
     * sourceApplication        调用来源
     * sid、sla、slon、sname      起点参数，为空时不拼接
     * did                      终点poi编号，为空时不拼接
     * dlat、dlon、dname          终点纬度、经度和名称
     * dev                      是否偏移
     * t                        路线模式
     */
    public static void openAmapRoutePlan(Context context, String sourceApplication, String sid, String sla, String slon, String sname,
                                         String did, String dlat, String dlon, String dname, String dev, String t) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://route/plan?");
        stringBuffer.append("sourceApplication=").append(sourceApplication);
        if (!TextUtils.isEmpty(sid)) {
            stringBuffer.append("&sid=").append(sid);
        }
        if (!TextUtils.isEmpty(sla)) {
            stringBuffer.append("&sla=").append(sla);
        }
        if (!TextUtils.isEmpty(sla)) {
            stringBuffer.append("&sla=").append(sla);
        }
        if (!TextUtils.isEmpty(slon)) {
            stringBuffer.append("&slon=").append(slon);
        }
        if (!TextUtils.isEmpty(sname)) {
            stringBuffer.append("&sname=").append(sname);
        }
        if (!TextUtils.isEmpty(did)) {
            stringBuffer.append("&did=").append(did);
        }
        // The destination fields, dev and t are appended unconditionally; a null among them is
        // written as the text null.
        stringBuffer.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(dname).append("&dev=").append(dev).append("&t=").append(t);
        Intent intent = new Intent();
        // Unlike the Baidu launcher, this intent carries ACTION_VIEW and the default category; a
        // missing handler is caught and reported through AppToast with the given context.
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(stringBuffer.toString()));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppToast.showShort(context, "您的手机没有安装高德地图");
        }
    }

    /**
     * 使用腾讯地图进行驾车路线规划
     */
    public static void openTencentDriving(Context context, String from, String fromCoord, String to, String toCoord) {
        openTencentRoutePlan(context, "drive", from, fromCoord, to, toCoord);
    }

    /*
     * 使用腾讯地图进行步行路线规划
     */
    public static void openTencentWalking(Context context, String from, String fromCoord, String to, String toCoord) {
        openTencentRoutePlan(context, "walk", from, fromCoord, to, toCoord);
    }

    /*
     * 使用腾讯地图进行路线规划
     * type       路线规划类型，为空时按 drive 处理
     * from       起点名称，为空时不拼接
     * fromcoord  起点坐标，纬度在前，中间为逗号
     * to         终点名称，为空时不拼接
     * tocoord    终点坐标，纬度在前，中间为逗号
     */
    public static void openTencentRoutePlan(Context context, String type, String from, String fromCoord, String to, String toCoord) {
        StringBuffer uri = new StringBuffer("qqmap://map/routeplan?");
        uri.append("type=").append(TextUtils.isEmpty(type) ? "drive" : type);
        if (!TextUtils.isEmpty(from)) {
            uri.append("&from=" + from);
        }
        if (!TextUtils.isEmpty(fromCoord)) {
            uri.append("&fromcoord=" + fromCoord);
        }
        if (!TextUtils.isEmpty(to)) {
            uri.append("&to=" + to);
        }
        if (!TextUtils.isEmpty(toCoord)) {
            uri.append("&tocoord=" + toCoord);
        }
        openTencentMap(context, uri.toString());
    }

    /**
     * Opens any qqmap URI with ACTION_VIEW; the failure toast fires on any exception from
     * startActivity, not only on a missing app.
     */
    public static void openTencentMap(Context context, String details) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(details));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.showShort("您的手机没有安装腾讯地图");
        }
    }
}
