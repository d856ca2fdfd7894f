/*
 * Collects static helpers used across the app's screens: colored HTML-style text fragments,
 * turning a server reply (any object, or a JSON string with a "msg" field) into a toast, dialog or
 * string with a fallback, great-circle distances and their display text, badge and count
 * formatting, parsing metadata packed into file names, MD5 hashing, and a product-detail cache.
 * The cache methods share BaseApplication.getInstance().pendingMap under keys from buildCacheKey.
 * The index-message pair shares the "APP_INDEX_MESSAGE_KEY" preference, which saveIndexMessageKey
 * writes and shouldShowIndexMessage reads. The second half holds alias names that only forward to
 * the methods above, so a change to a core method reaches every alias.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.Messages;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

/**
 * Abstract with only static members, so it is reached through the class name and is not
 * instantiated.
 */
public abstract class AppHelper {

    /**
     * 在普通文字后接着重显示的文字
     *
     * @param sourceString 前面的普通文字
     * @param effectTxt 着重显示的文字
     * @param colorValue 着重文字的颜色
     */
    public static String buildColoredText(String sourceString, String effectTxt, int colorValue) {
        // A null or empty part is skipped, so two empty parts give "". The color int is appended
        // in decimal, not hex: ("共", "3", Color.RED) gives "共<font color=-65536>3</font>".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(sourceString)) {
            builder.append(sourceString);
        }
        if (!TextUtils.isEmpty(effectTxt)) {
            builder.append("<font color=").append(colorValue)
                    .append(">").append(effectTxt).append("</font>");
        }
        return builder.toString();
    }

    /**
     * 为文字加着重处理
     *
     * @param sourceString 前面的普通文字
     * @param effectTxt 着重显示的文字
     * @param afterSource2Txt 后接的普通文字
     * @param colorValue 着重文字的颜色
     */
    public static String buildColoredTextWithSuffix(String sourceString, String effectTxt, String afterSource2Txt, int colorValue) {
        // Same markup as buildColoredText, with plain text after the colored part. The three parts
        // keep their order, and each is dropped when null or empty.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(sourceString)) {
            builder.append(sourceString);
        }
        if (!TextUtils.isEmpty(effectTxt)) {
            builder.append("<font color=").append(colorValue)
                    .append(">").append(effectTxt).append("</font>");
        }
        if (!TextUtils.isEmpty(afterSource2Txt)) {
            builder.append(afterSource2Txt);
        }
        return builder.toString();
    }

    /**
     * 为文字加着重处理，着重文字在前
     *
     * @param effectTxt 着重显示的文字
     * @param ecolorValue 后接的普通文字
     * @param spacingString 着重文字的颜色
     */
    public static String buildColoredPrefixText(String effectTxt, String ecolorValue, int spacingString) {
        // Here the colored part comes first. The int third argument supplies the color, and the
        // second String argument is the plain text appended after it.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(effectTxt)) {
            builder.append("<font color=").append(spacingString)
                    .append(">").append(effectTxt).append("</font>");
        }
        if (!TextUtils.isEmpty(ecolorValue)) {
            builder.append(ecolorValue);
        }
        return builder.toString();
    }

    /**
     * 用下划线连接两个字符串
     */
    public static String castString(String strKey, String strValue) {
        // This is plain string concatenation, so a null part becomes the text "null": ("a", null)
        // gives "a_null".
        return strKey + "_" + strValue;
    }

    /**
     * 展示Toast判断，message为空时展示fallback
     */
    public static void showToastOrFallback(Context cxt, String fallback, Object message) {
        // A null message shows fallback, or nothing when fallback is also null or empty. Any other
        // object is shown through toString() without JSON parsing, even when that text is empty.
        if (message == null) {
            if (!TextTimeUtils.isEmptyOrNull(fallback)) {
                ToastUtil.showShort(cxt, fallback);
            }
        } else {
            ToastUtil.showShort(cxt, message.toString());
        }
    }

    /**
     * Toasts the "msg" field of a JSON object reply. A null or empty reply, a missing or empty
     * msg, or a msg of "[]" shows fallback instead, or nothing when fallback is empty. Text that
     * is not a JSON object is only logged, with no toast.
     */
    public static void showJsonMessageToast(Context cxt, String fallback, String jsonStrMessage) {
        try {
            if (TextTimeUtils.isEmptyOrNull(jsonStrMessage)) {
                if (!TextTimeUtils.isEmptyOrNull(fallback)) {
                    ToastUtil.showShort(cxt, fallback);
                }
            } else {
                JSONObject jsonObject = new JSONObject(jsonStrMessage);
                String msg = jsonObject.optString("msg");
                // optString returns "" for a missing key and the text "[]" for an empty JSON
                // array, so both count as no message.
                if (TextTimeUtils.isEmptyOrNull(msg) || msg.equals("[]")) {
                    if (!TextTimeUtils.isEmptyOrNull(fallback)) {
                        ToastUtil.showShort(cxt, fallback);
                    }
                } else {
                    ToastUtil.showShort(cxt, msg);
                }
            }

        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * A null message returns fallback unchanged, even when fallback is null. Otherwise the
     * message's toString() is parsed as JSON by getJsonMessageOr, and the Context is only passed
     * along.
     */
    public static String getMessageOrDefault(Context resultBean, String fallback, Object message) {
        if (message == null) {
            return fallback;
        } else {
            return getJsonMessageOr(resultBean, fallback, message.toString());
        }
    }

    /**
     * Returns msg only when the reply parses as a JSON object with a non-empty msg other than
     * "[]". Every other path, including a parse error, ends at the final return of fallback, which
     * may itself be null or empty.
     */
    public static String getJsonMessageOr(Context cxt, String fallback, String jsonStrMessage) {
        try {
            if (TextTimeUtils.isEmptyOrNull(jsonStrMessage)) {
                if (!TextTimeUtils.isEmptyOrNull(fallback)) {
                    return fallback;
                }
            } else {
                JSONObject jsonObject = new JSONObject(jsonStrMessage);
                String msg = jsonObject.optString("msg");
                if (TextTimeUtils.isEmptyOrNull(msg) || msg.equals("[]")) {
                    if (!TextTimeUtils.isEmptyOrNull(fallback)) {
                        return fallback;
                    }
                } else {
                    return msg;
                }
            }

        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
        return fallback;
    }

    /**
     * 取出json中的msg，没有时返回fallback
     */
    public static String getMessageFromJson(Context cxt, String fallback, String jsonStrMessage) {
        // Gives the same results as getJsonMessageOr, written with early returns.
        try {
            if (TextTimeUtils.isEmptyOrNull(jsonStrMessage)) {
                return fallback;
            }
            String msg = new JSONObject(jsonStrMessage).optString("msg");
            if (!TextTimeUtils.isEmptyOrNull(msg) && !msg.equals("[]")) {
                return msg;
            }
            TextTimeUtils.isEmptyOrNull(fallback);
            return fallback;
        } catch (JSONException e) {
            Logger.logError(e.toString());
            return fallback;
        }
    }

    /**
     * 展示Toast判断，msg为空时以长Toast展示fallback
     */
    public static void showJsonMessageOrAlt(Context cxt, String fallback, String jsonStrMessage) {
        // Works like showJsonMessageToast, except that a reply whose msg is missing, empty or "[]"
        // shows fallback as a long toast. A null or empty reply still shows fallback as a short
        // toast.
        try {
            if (TextTimeUtils.isEmptyOrNull(jsonStrMessage)) {
                if (!TextTimeUtils.isEmptyOrNull(fallback)) {
                    ToastUtil.showShort(cxt, fallback);
                }
            } else {
                JSONObject jsonObject = new JSONObject(jsonStrMessage);
                String msg = jsonObject.optString("msg");
                if (TextTimeUtils.isEmptyOrNull(msg) || msg.equals("[]")) {
                    if (!TextTimeUtils.isEmptyOrNull(fallback)) {
                        ToastUtil.showLong(cxt, fallback);
                    }
                } else {
                    ToastUtil.showShort(cxt, msg);
                }

            }

        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * 从下划线分隔的文件名中解析视频参数（时长_大小_宽_高.扩展名）
     */
    public static ForumVideoParameterEntity parseVideoParameters(String strValue) {
        // Reads the numbers from the end of the underscore-split name, so at least five parts are
        // needed and anything before them is ignored. For "v_15000_2.5_720_1280.mp4": parts[3] 720
        // is the width, "1280" before the dot is the height, parts[2] 2.5 is the size and parts[1]
        // 15000 is the time. Fewer parts or an empty input return null. A NumberFormatException is
        // logged, and the entity is returned with only the fields set before the failure.
        ForumVideoParameterEntity entity = null;
        if (!TextTimeUtils.isEmptyOrNull(strValue)) {
            String[] strArray = strValue.split("_");
            if (strArray != null) {
                try {
                    if (strArray.length >= 5) {
                        entity = new ForumVideoParameterEntity();
                        // Points at the width part, the second to last. After the increment it
                        // points at the last part, and the size and time are found at offsets -2
                        // and -3 from there.
                        int intPosition = strArray.length - 2;
                        Integer value1 = Integer.valueOf(strArray[intPosition]);
                        entity.setVideoWidth(value1);
                        intPosition = intPosition + 1;
                        int index = strArray[intPosition].indexOf(".");
                        Integer value2 = Integer.valueOf(strArray[intPosition].substring(0, index));

                        entity.setVideoHeight(value2);
                        entity.setVideoSize(Float.valueOf(strArray[intPosition - 2]));
                        entity.setVideoTime(Long.valueOf(strArray[intPosition - 3]));
                    }
                } catch (NumberFormatException nfe) {
                    Logger.logError(nfe.toString());
                }
            }
        }

        return entity;
    }


    /**
     * 角标显示数字的转换
     */
    public static String formatBadgeCount(int number) {
        // Any value of 100 or more collapses to "99+" (100 gives "99+", 99 gives "99"). Zero and
        // negative numbers are returned as they are.
        if (number > 99) {
            return "99+";
        }
        return String.valueOf(number);
    }


    /**
     * 180 degrees gives π; every distance method below uses this conversion.
     */
    public static double toRadians(double degree) {
        return degree * Math.PI / 180.0;
    }

    /**
     * 计算两点间距离(大圆距离)，得到单位为米的值
     */
    public static double calcDistanceMeters(double lng1, double lat1, double lng2, double lat2) {
        // A point at exactly (0,0) is treated as an unknown location and yields 0 instead of a
        // measured distance.
        if (lng1 == 0 && lat1 == 0) {
            return 0;
        }

        if (lng2 == 0 && lat2 == 0) {
            return 0;
        }

        // 6378137 m is the WGS 84 equatorial radius. The expression is the haversine formula
        // 2·asin(√(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlng/2)))·R. Two points one degree of
        // latitude apart on one meridian give 0.0174533 rad times R, about 111319 m.
        double er = 6378137;
        double radlat1 = toRadians(lat1);
        double radlat2 = toRadians(lat2);
        double a = radlat1 - radlat2;
        double b = toRadians(lng1) - toRadians(lng2);
        double meters = 2 * Math.asin(Math.sqrt(Math
                .pow(Math.sin(a / 2), 2)
                + Math.cos(radlat1)
                * Math.cos(radlat2)
                * Math.pow(Math.sin(b / 2), 2)))
                * er;
        return meters;
    }

    /**
     * 计算两点间距离(大圆距离)，得到单位为千米的值
     */
    public static double calcDistanceKm(double lng1, double lat1, double lng2, double lat2) {
        // Unlike calcDistanceMeters, only identical points short-circuit to 0; a (0,0) point is
        // measured like any other. The result in metres is divided by 1000, so about 111319 m
        // becomes about 111.32.
        if (lng1 == lng2 && lat1 == lat2) {
            return 0;
        }

        double er = 6378137;
        double radlat1 = toRadians(lat1);
        double radlat2 = toRadians(lat2);
        double a = radlat1 - radlat2;
        double b = toRadians(lng1) - toRadians(lng2);
        double meters = 2 * Math.asin(Math.sqrt(Math
                .pow(Math.sin(a / 2), 2)
                + Math.cos(radlat1)
                * Math.cos(radlat2)
                * Math.pow(Math.sin(b / 2), 2)))
                * er;
        return meters / 1000.0;
    }

    /**
     * 计算两点间距离并输出可读的字符串，任一点为(0,0)时返回空串
     */
    public static String formatGeoDistance(double lng1, double lat1, double lng2, double lat2) {
        // A point at exactly (0,0), on either side, yields an empty string rather than a measured
        // distance.
        if (lng1 == 0 && lat1 == 0) {
            return "";
        }

        if (lng2 == 0 && lat2 == 0) {
            return "";
        }

        double er = 6378137;
        double radlat1 = toRadians(lat1);
        double radlat2 = toRadians(lat2);
        double a = radlat1 - radlat2;
        double b = toRadians(lng1) - toRadians(lng2);
        double distance = 2 * Math.asin(Math.sqrt(Math
                .pow(Math.sin(a / 2), 2)
                + Math.cos(radlat1)
                * Math.cos(radlat2)
                * Math.pow(Math.sin(b / 2), 2)))
                * er;
        // Below 1000 m the metres are rounded to a whole number, so 849.6 gives "850m". From 1000
        // m up the value is shown in km with one decimal, so 1549.6 m gives "1.5km". String.format
        // uses the default locale, so the decimal mark follows the device settings.
        if (distance < 1000) {
            return String.valueOf(Math.round(distance) + "m");
        } else {
            double kmValue = distance / 1000;
            // Above 10000 km the value is counted in units of 万 (ten thousand) km: 15000 km gives
            // "1.5万km".
            if (kmValue > 10000) {
                return String.format("%.1f", kmValue / 10000) + "万" + "km";
            }
            // Between 100 and 10000 km the decimal is dropped: 250.4 km gives "250km". Exactly 100
            // km falls through to the one-decimal form, "100.0km".
            if (kmValue > 100) {
                return Math.round(kmValue) + "km";
            }
            return String.format("%.1f", kmValue) + "km";
        }
    }

    /**
     * 计算是否超出范围
     *
     * @param configValue 范围，单位千米，为0时不限制
     */
    public static boolean isOutOfRange(double lng1, double lat1, double lng2, double lat2, double configValue) {
        // configValue is in km and is multiplied by 1000 to compare with the distance in metres.
        // With 3, a distance of 3200 m is out of range and exactly 3000 m is not. A configValue of
        // 0 means no limit and returns false, and (0,0) points get no special treatment here.
        double er = 6378137;
        double radlat1 = toRadians(lat1);
        double radlat2 = toRadians(lat2);
        double a = radlat1 - radlat2;
        double b = toRadians(lng1) - toRadians(lng2);
        double distance = 2 * Math.asin(Math.sqrt(Math
                .pow(Math.sin(a / 2), 2)
                + Math.cos(radlat1)
                * Math.cos(radlat2)
                * Math.pow(Math.sin(b / 2), 2)))
                * er;

        if (configValue == 0) {
            return false;
        } else {
            if (distance > configValue * 1000) {
                return true;
            }
        }

        return false;
    }

    /**
     * 返回以米为单位的距离的字符串表示法
     */
    public static String formatDistance(double distance) {
        // Takes metres and uses the same thresholds as formatGeoDistance, but has no whole-km
        // tier, so 250000 m gives "250.0km" here.
        if (distance < 1000) {
            return String.valueOf(Math.round(distance) + "m");
        } else {
            double kmValue = distance / 1000;
            if (kmValue > 10000) {
                return String.format("%.1f", kmValue / 10000) + "万" + "km";
            }
            return String.format("%.1f", kmValue) + "km";
        }
    }

    /**
     * 格式化数字，1000及以上向下取整到百位并加"+"，如：1200+
     */
    public static String formatCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }

        // Dividing by 100.0 and flooring drops the tens and units: 1250 gives 12, then "1200+".
        // Exactly 1000 gives "1000+", while 999 stays "999".
        int num = (int) Math.floor(count / 100.0);

        return (num * 100) + "+";
    }

    /**
     * 将万以上的数字表现为x万+
     */
    public static String formatTenThousand(int tenThousandNum) {
        // 10000 itself is printed in full. Above it, integer division drops the remainder, so
        // 25999 gives "2万+".
        if (tenThousandNum <= 10000) {
            return String.valueOf(tenThousandNum);
        } else {
            return tenThousandNum / 10000 + "万+";
        }
    }

    /**
     * 按"#"拆分内容：首段为"1"时只取一段，否则取两段
     */
    public static List parseHashList(String hashContent) {

        // Expects a one-character first segment followed by "#"; the +2 skips that character and
        // the "#". "1#text" gives ["text"] and keeps any later "#" in the text. "2#short#long"
        // gives ["short", "long"], split at the last "#". A null input throws, and in the second
        // branch an input without "#" makes substring throw.
        String[] parts = hashContent.split("#");
        List<String> list = new ArrayList<>();
        if ("1".equals(parts[0])) {
            int position = hashContent.indexOf(parts[0]) + 2;
            String content = hashContent.substring(position);
            list.add(content);
        } else {
            int last = hashContent.lastIndexOf("#");
            int position = hashContent.indexOf(parts[0]) + 2;
            String shortContent = hashContent.substring(position, hashContent.lastIndexOf("#"));
            list.add(shortContent);
            String longContent = hashContent.substring(hashContent.lastIndexOf("#") + 1);
            list.add(longContent);
        }
        return list;
    }

    /**
     * 检查网络连接，无网络时提示
     */
    public static boolean checkNetworkOrToast(Context context) {
        // Returns false after toasting Messages.networkError() when NetworkUtils reports no
        // connection.
        if (isNetworkAvailable(context)) {
            return true;
        } else {
            ToastUtil.showShort(context, Messages.networkError());
            return false;
        }

    }

    /**
     * 网络判断
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * 判断指定类型的资讯是否开启置顶，每种类型对应配置值中的一位
     */
    public static boolean isInformationTopEnabled(int type) {
        // Each type maps to one bit of the configured informationTopStatu: 3→1, 2→2, 6→4, 8→8,
        // 9→16, 5→32, 7→64. Any other type gets flag 0 and is always false. For example, a status
        // of 34 (32+2) enables types 2 and 5 only.
        int informationTopStatu = BaseApplication.getInstance().getAppConfig().getAbout().getInformationTopStatu();
        int flag;
        switch (type) {
            case 2:
                flag = 2;
                break;
            case 3:
                flag = 1;
                break;
            case 5:
                flag = 32;
                break;
            case 6:
                flag = 4;
                break;
            case 7:
                flag = 64;
                break;
            case 8:
                flag = 8;
                break;
            case 9:
                flag = 16;
                break;
            default:
                flag = 0;
                break;
        }
        return (flag & informationTopStatu) > 0;
    }

    /**
     * 排序条件列表
     */
    public static List getSortFilters() {
        // List order is display order, and each entry carries a full label, a short label and a
        // type code. The codes belong to this list alone: the labels 人气 and 评价 carry 0 and 5 here
        // but 5 and 6 in getNearbyFilters.
        List orderList = new ArrayList();
        ProductConditionScreenEntity maskEntity = null;

        maskEntity = new ProductConditionScreenEntity();
        maskEntity.setFullName("人气最高");
        maskEntity.setName("人气");//热度
        maskEntity.setType(0);
        orderList.add(maskEntity);

        maskEntity = new ProductConditionScreenEntity();
        maskEntity.setFullName("销量排序");
        maskEntity.setName("销量");
        maskEntity.setType(1);//销量排序
        orderList.add(maskEntity);

        maskEntity = new ProductConditionScreenEntity();
        maskEntity.setFullName("平台推荐");
        maskEntity.setName("推荐");
        maskEntity.setType(2);//平台推荐
        orderList.add(maskEntity);

        maskEntity = new ProductConditionScreenEntity();
        maskEntity.setFullName("评价最好");
        maskEntity.setName("评价");
        maskEntity.setType(5);//评价最好
        orderList.add(maskEntity);

        return orderList;
    }


    /**
     * 含距离排序的排序条件列表
     */
    public static List getNearbyFilters() {
        // Has five entries, adding 离我最近 with type 0. The other labels use different type codes
        // than in getSortFilters, so a code means different things in the two lists.
        List orderList = new ArrayList();
        ProductConditionScreenEntity maskEntity = null;

        maskEntity = new ProductConditionScreenEntity();
        maskEntity.setFullName("人气最高");
        maskEntity.setName("人气");//热度
        maskEntity.setType(5);
        orderList.add(maskEntity);

        maskEntity = new ProductConditionScreenEntity();
        maskEntity.setFullName("销量排序");
        maskEntity.setName("销量");
        maskEntity.setType(1);//销量排序
        orderList.add(maskEntity);

        maskEntity = new ProductConditionScreenEntity();
        maskEntity.setFullName("平台推荐");
        maskEntity.setName("推荐");
        maskEntity.setType(4);//平台推荐
        orderList.add(maskEntity);

        maskEntity = new ProductConditionScreenEntity();
        maskEntity.setFullName("离我最近");
        maskEntity.setName("距离");
        maskEntity.setType(0);//离我最近
        orderList.add(maskEntity);

        maskEntity = new ProductConditionScreenEntity();
        maskEntity.setFullName("评价最好");
        maskEntity.setName("评价");
        maskEntity.setType(6);//评价最好
        orderList.add(maskEntity);

        return orderList;
    }

    /**
     * 将dp转换成px
     */
    public static int dpToPx(Context context, float dipValue) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
        // results to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 短信发送
     */
    public static void sendSms(Context context, String targetNumber, String content) {
        // ACTION_SENDTO with an smsto: URI targets messaging apps only, and the body is prefilled
        // from the "sms_body" extra. startActivity throws ActivityNotFoundException when no app
        // handles the intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + targetNumber));
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }

    /**
     * 生成带日期目录、时间戳和宽高的图片文件路径
     */
    public static String buildImagePath(int year, String month2, String day2, int width, int height) {
        // Builds the compact current date, "/", the current time in milliseconds, then year and
        // month2 with no separator, then "_width_height.png". For 720×1280 the name ends in
        // "_720_1280.png", which BitmapUtils2.parseImageSizeFromName reads back as the last two
        // underscore parts before the dot.
        StringBuilder builder = new StringBuilder();
        builder.append(DateUtils2.currentDateCompact()).append("/");
        builder.append(System.currentTimeMillis());
        builder.append(year).append(month2).append("_").append(width).append("_").append(height);
        builder.append(".png");
        return builder.toString();
    }

    public static String buildRandomImagePath(String type, int width, int height) {
        StringBuilder builder = new StringBuilder();
        builder.append(DateUtils2.currentDateCompact()).append("/");
        builder.append(System.currentTimeMillis());
        // Math.random() is in [0, 1), so (r*9 + 1)*1000 lies in [1000, 10000), and the cast gives
        // a four-digit number from 1000 to 9999.
        int random = (int) ((Math.random() * 9 + 1) * 1000);
        builder.append("_").append(random).append("_").append(width).append("_").append(height);
        builder.append(".png");
        return builder.toString();
    }

    /**
     * 取md5的中间16位
     *
     * @return md5短码
     */
    public static String md5Short(String str) {
        // Takes characters 8 to 23 of the 32-character hex digest, 16 characters in all.
        return md5(str).substring(8, 24);
    }

    public static String md5(String strs) {
        MessageDigest mdInst = null;
        try {
            mdInst = MessageDigest.getInstance("MD5");
            // The string is hashed as UTF-8 bytes, so the digest does not depend on the platform's
            // default charset.
            mdInst.update(strs.getBytes("UTF-8"));
            byte[] md = mdInst.digest();
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md.length; i++) {
                // Masking with 0xff turns the signed byte into 0–255. A single-digit value gets a
                // leading "0", so each byte gives exactly two lowercase hex characters; for
                // example, 10 becomes "0a".
                int val = ((int) md[i]) & 0xff;
                if (Integer.toHexString(val).length() == 1) {
                    hexValue.append("0").append(Integer.toHexString(val));
                } else {
                    hexValue.append(Integer.toHexString(val));
                }
            }
            return hexValue.toString();

        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e1) {
            return "";
        }
    }

    /**
     * 给缩略图一个名字
     */
    public static String toThumbnailName(String fileName) {
        StringBuilder builder = new StringBuilder();
        // The suffix is appended after the full name, extension included: "a/b.png" becomes
        // "a/b.png.thumb.jpg".
        builder.append(fileName).append(".thumb.jpg");
        return builder.toString();
    }

    /**
     * Stores a detail under "shopId_prodId". A null detail or an empty id is ignored, and a second
     * call with the same ids replaces the earlier entry.
     */
    public static void cacheProductDetail(String shopId, String prodId, TakeAwayProdDetailBean detail) {
        if (detail != null && !TextTimeUtils.isEmptyOrNull(shopId)
                && !TextTimeUtils.isEmptyOrNull(prodId)) {
            BaseApplication.getInstance().pendingMap.put(buildCacheKey(shopId, prodId), detail);
        }
    }

    public static TakeAwayProdDetailBean getCachedProductDetail(String shopId, String prodId) {
        if (!TextTimeUtils.isEmptyOrNull(shopId)
                && !TextTimeUtils.isEmptyOrNull(prodId)) {
            // Returns null for empty ids or when nothing was cached under that key.
            return (TakeAwayProdDetailBean) BaseApplication.getInstance().pendingMap.get(buildCacheKey(shopId, prodId));
        }
        return null;
    }

    public static void clearProductCache() {
        // clear() empties the whole application pendingMap, not only the product-detail entries.
        BaseApplication.getInstance().pendingMap.clear();
    }

    /** A shop page starts afresh: the product details cached for the last shop are dropped. */
    public static void init() {
        clearProductCache();
    }

    /**
     * Another name for init, which also empties the whole pendingMap.
     */
    public static void initialize() {
        clearProductCache();
    }

    public static void initPage() {
        clearProductCache();
    }

    /** Toasts the "msg" of a JSON reply, or fallback (showJsonMessageToast). */
    public static void showJsonError(Context cxt, String fallback, String jsonStrMessage) {
        showJsonMessageToast(cxt, fallback, jsonStrMessage);
    }

    /**
     * Uses the same "a_b" layout as castString. cacheProductDetail and getCachedProductDetail both
     * build their keys here, so a stored detail is found again.
     */
    public static String buildCacheKey(String shopId, String prodId) {
        StringBuilder builder = new StringBuilder();
        builder.append(shopId).append("_").append(prodId);
        return builder.toString();
    }

    /**
     * 获取购物车当前商品的数量，统一设置角标数量：
     * 1.折扣商品，商品剩余库存与折扣商品的剩余库存都大于0，才要设置份数
     * 2.其它商品，getO()为0时不设置份数
     */
    public static int getCartCount(TakeAwayShopCartEntity750 prodBean) {
        // For a discounted product whose pbshow is 0, a count is shown only when both the stock
        // and the discount stock are above 0. Stock 5 with discount stock 0 gives min 0 and a
        // badge of 0. Discounted products with any other pbshow, and all other products, fall
        // through to the getO() check.
        if (prodBean.getPbshow() == 0 && prodBean.getMoreFlag() == TakeawayProductType.Discount.getSortOrder()) {
            int minLimitCount = Math.min(prodBean.getStockNum(), prodBean.getDiscountNum());
            if (minLimitCount <= 0) {
                return 0;
            } else {
                return prodBean.getShopCarCount();
            }
        }
        if (prodBean.getO() == 0) {
            return 0;
        }
        return prodBean.getShopCarCount();
    }

    /**
     * 获取分类对应的颜色配置，没有时返回默认值
     */
    public static int getCategoryColor(List list, String typeText, int Default) {
        // The first entry whose title matches typeText, ignoring case, decides the result, and the
        // cast requires the list to hold AppForumCategoryEntity items. A tc of "FF5500" is parsed
        // as "#FF5500". Color.parseColor throws IllegalArgumentException for text it cannot read.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AppForumCategoryEntity categoryEntity = (AppForumCategoryEntity) list.get(i);
                if (categoryEntity.getTitle().equalsIgnoreCase(typeText)) {
                    if (TextTimeUtils.isEmptyOrNull(categoryEntity.getTc())) {
                        return Default;
                    } else {
                        return Color.parseColor("#" + categoryEntity.getTc());
                    }
                }
            }
        }

        return Default;
    }

    /**
     * 保存到Pre
     */
    public static void saveIndexMessageKey(PrefsStore prefsStore, LoginBean user) {
        // Stores "<compact date>_<user id>", so the message counts as seen for this user only
        // until the date changes.
        String key = DateUtils2.currentDateCompact() + "_" + user.id;
        Logger.logDebug("set===" + key);
        prefsStore.putValue("APP_INDEX_MESSAGE_KEY", key);
    }


    /**
     * 获取pre信息，判断当天该用户是否需要显示首页消息
     */
    public static boolean shouldShowIndexMessage(PrefsStore prefsStore, LoginBean user) {
        String key = prefsStore.getStringOrDefault("APP_INDEX_MESSAGE_KEY", null);
        Logger.logDebug("show===" + key);
        if (TextTimeUtils.isEmptyOrNull(key)) {
            return true;
        }
        String[] listString = key.split("_");

        // The message is shown unless the stored date equals today and the stored id equals this
        // user's id. "<today>_42" hides it for user 42 only, and a key stored on another day shows
        // it again to every user.
        return !(DateUtils2.currentDateCompact().equals(listString[0]) && user.id.equals(listString[1]));
    }

    // ---- the names the callers use for the methods above ----

    /** The reply's "msg", or fallback (getJsonMessageOr). */
    public static String parseJsonMessage(Context cxt, String fallback, String json) {
        return getJsonMessageOr(cxt, fallback, json);
    }

    /**
     * This name and the next three all return getJsonMessageOr unchanged.
     */
    public static String getResponseText(Context cxt, String fallback, String json) {
        return getJsonMessageOr(cxt, fallback, json);
    }

    public static String getFailureMsg(Context cxt, String fallback, String json) {
        return getJsonMessageOr(cxt, fallback, json);
    }

    public static String getErrorMsg(Context cxt, String fallback, String json) {
        return getJsonMessageOr(cxt, fallback, json);
    }

    public static String parseResult(Context cxt, String fallback, String json) {
        return getJsonMessageOr(cxt, fallback, json);
    }

    /** Toasts the reply's data as text, or fallback when there is none (showToastOrFallback). */
    public static void showResponseError(Context cxt, String fallback, Object message) {
        // A String argument selects the String overload below, which parses JSON. Any other static
        // type, such as Object, selects this one, which toasts toString() raw. A literal null
        // selects the String overload, because String is more specific than Object.
        showToastOrFallback(cxt, fallback, message);
    }

    /** Toasts the JSON reply's "msg", or fallback (showJsonMessageToast). */
    public static void showResponseError(Context cxt, String fallback, String json) {
        showJsonMessageToast(cxt, fallback, json);
    }

    /**
     * Works like the showResponseError pair: the argument's static type decides between a raw
     * toast and JSON parsing.
     */
    public static void showError(Context cxt, String fallback, Object message) {
        showToastOrFallback(cxt, fallback, message);
    }

    public static void showError(Context cxt, String fallback, String json) {
        showJsonMessageToast(cxt, fallback, json);
    }

    public static void showFailure(Context cxt, String fallback, Object message) {
        showToastOrFallback(cxt, fallback, message);
    }

    public static void showFailure(Context cxt, String fallback, String json) {
        showJsonMessageToast(cxt, fallback, json);
    }

    /**
     * This name and the following Object-taking names forward to showToastOrFallback.
     */
    public static void showErrorData(Context cxt, String fallback, Object message) {
        showToastOrFallback(cxt, fallback, message);
    }

    public static void showResultError(Context cxt, String fallback, Object message) {
        showToastOrFallback(cxt, fallback, message);
    }

    public static void showErrorToast(Context cxt, String fallback, Object message) {
        showToastOrFallback(cxt, fallback, message);
    }

    public static void showRequestFailure(Context cxt, String fallback, Object message) {
        showToastOrFallback(cxt, fallback, message);
    }

    public static void showBodyError(Context cxt, String fallback, Object message) {
        showToastOrFallback(cxt, fallback, message);
    }

    public static void handleNetError(Context cxt, String fallback, Object message) {
        showToastOrFallback(cxt, fallback, message);
    }

    /**
     * This name and the following ones take a JSON string and forward to showJsonMessageToast.
     */
    public static void showErrorMsg(Context cxt, String fallback, String json) {
        showJsonMessageToast(cxt, fallback, json);
    }

    public static void showErrorInfo(Context cxt, String fallback, String json) {
        showJsonMessageToast(cxt, fallback, json);
    }

    public static void showErrorMessage(Context cxt, String fallback, String json) {
        showJsonMessageToast(cxt, fallback, json);
    }

    public static void showErrorBody(Context cxt, String fallback, String json) {
        showJsonMessageToast(cxt, fallback, json);
    }

    public static void showErrorOrFallback(Context cxt, String fallback, String json) {
        showJsonMessageToast(cxt, fallback, json);
    }

    public static void showJsonMessageToast2(Context cxt, String fallback, String json) {
        showJsonMessageToast(cxt, fallback, json);
    }

    /** Shows the JSON reply's "msg", or fallback, in a message dialog. */
    public static void showErrorDialog(Context cxt, String fallback, String json) {
        // getJsonMessageOr resolves the text, so the dialog can receive fallback even when
        // fallback is null or empty.
        DialogHelper.Dialogs.showKnownMessage(cxt, getJsonMessageOr(cxt, fallback, json));
    }

    /** A message dialog with a title and one button that closes it. */
    public static void showTipDialog(Context cxt, String title, String message) {
        app.dialog.AlertDialogUtil.showNonCancelableDialog(cxt, title, "我知道了", message, null);
    }

    /**
     * This name and showMessageDialog forward to showTipDialog.
     */
    public static void showDialog(Context cxt, String title, String message) {
        showTipDialog(cxt, title, message);
    }

    public static void showMessageDialog(Context cxt, String title, String message) {
        showTipDialog(cxt, title, message);
    }

    public static String buildColorText(String sourceString, String effectTxt, int colorValue) {
        return buildColoredText(sourceString, effectTxt, colorValue);
    }

    /** "a_b" (castString). */
    public static String joinWithUnderscore(String strKey, String strValue) {
        return castString(strKey, strValue);
    }

    public static String buildKey(String strKey, String strValue) {
        return castString(strKey, strValue);
    }

    /**
     * Both video names forward to parseVideoParameters and can return null.
     */
    public static ForumVideoParameterEntity parseVideo(String strValue) {
        return parseVideoParameters(strValue);
    }

    public static ForumVideoParameterEntity parseVideoParameter(String strValue) {
        return parseVideoParameters(strValue);
    }

    public static int getCount(TakeAwayShopCartEntity750 prodBean) {
        return getCartCount(prodBean);
    }

    public static String formatCartCount(int number) {
        return formatBadgeCount(number);
    }

    public static boolean hasInformationTopStatus(int type) {
        return isInformationTopEnabled(type);
    }

    /** Straight-line distance in metres (calcDistanceMeters), longitude first. */
    public static double lineDistance(double lng1, double lat1, double lng2, double lat2) {
        // A (0,0) point on either side returns 0 here, as in calcDistanceMeters.
        return calcDistanceMeters(lng1, lat1, lng2, lat2);
    }

    public static int dp2px(Context context, float dipValue) {
        return dpToPx(context, dipValue);
    }

    /**
     * Caches the loaded detail under shopId_prodId, where getCachedProductDetail finds it until
     * clearProductCache or init empties the map.
     */
    public static void onProdDetailLoaded(String shopId, String prodId, TakeAwayProdDetailBean detail) {
        cacheProductDetail(shopId, prodId, detail);
    }

    /** The upload name of a picture (buildImagePath). */
    public static String buildImageName(int year, String month2, String day2, int width, int height) {
        return buildImagePath(year, month2, day2, width, height);
    }

    /**
     * This name and buildImageUrl forward to buildImagePath, so the result is the same relative
     * date/time name.
     */
    public static String createImagePath(int year, String month2, String day2, int width, int height) {
        return buildImagePath(year, month2, day2, width, height);
    }

    public static String buildImageUrl(int year, String month2, String day2, int width, int height) {
        return buildImagePath(year, month2, day2, width, height);
    }

    /** The upload name of a picture with a random part (buildRandomImagePath). */
    public static String buildFileKey(String type, int width, int height) {
        return buildRandomImagePath(type, width, height);
    }

    /** The thumbnail's name of a picture (toThumbnailName). */
    public static String toThumbName(String fileName) {
        return toThumbnailName(fileName);
    }

    /**
     * These thumbnail names all forward to toThumbnailName and append ".thumb.jpg".
     */
    public static String toThumbUrl(String fileName) {
        return toThumbnailName(fileName);
    }

    public static String buildThumbPath(String fileName) {
        return toThumbnailName(fileName);
    }

    public static String buildThumbName(String fileName) {
        return toThumbnailName(fileName);
    }

    public static String getThumbName(String fileName) {
        return toThumbnailName(fileName);
    }

    public static String getThumbPath(String fileName) {
        return toThumbnailName(fileName);
    }

    public static String thumbFileKey(String fileName) {
        return toThumbnailName(fileName);
    }
}
