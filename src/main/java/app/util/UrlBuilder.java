/*
 * Builds navigation strings by plain concatenation. Most are absolute web addresses that start
 * with baseUrl(), or with alternateBaseUrl() in the *Full methods; the rest are host-less page
 * paths like packageI/pages/... that carry an appid. Arguments are inserted as given with no URL
 * encoding, so callers must pass text that is already valid in a query string. Several builders
 * use appIdB from ServerIds unless it equals "0", and otherwise fall back to appIdA. A few read
 * the home result held by BaseApplication. Most methods after the section marker only forward to
 * earlier builders under other names.
 */
package app.util;

import app.config.ServerIds;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;

public abstract class UrlBuilder {

    /**
     * Types 7 and 9 go to list pages that take appid, tid and pid. Any other type goes to the
     * generic redirect page with type, id and parent_id but no appid. For example, type 3, id "12"
     * and pid "4" give pages/redirect/redirect?type=3&id=12&parent_id=4.
     */
    public static String buildRedirectPath(String appId, int type, String id, String pid) {
        String path;
        if (type == 7) {
            path = "packageI/pages/infoUsedList/infoUsedList?appid=" + appId + "&tid=" + id + "&pid=" + pid;
        } else if (type == 9) {
            path = "packageI/pages/infoCarList/infoCarList?appid=" + appId + "&tid=" + id + "&pid=" + pid;
        } else {
            path = "pages/redirect/redirect?type=" + type + "&id=" + id + "&parent_id=" + pid;
        }
        return path;
    }

    public static String jobDetailUrl(String accId, String id) {
        // In these builders a null argument is concatenated as the text "null".
        return UrlBuilder.baseUrl() + "wweb_8/job_detail.php?accid=" + accId + "&id=" + id;
    }

    public static String infoJobListPath(String appId) {
        return "packageI/pages/infoJobList/infoJobList?appid=" + appId;
    }

    public static String cardsAllianceUrl(String accId) {
        // chanceapp is a literal 0 in every builder that sends it, except appendChanceParams,
        // which takes it as an argument.
        return UrlBuilder.baseUrl() + "wweb_8/cardsalliance.php?accid=" + accId + "&chanceapp=" + 0;
    }

    /**
     * accid is appIdB unless that is the string "0", in which case appIdA is used. privacyUrl,
     * contractUrl and outshopPayUrl choose the same way. equals is called on appIdB, so it must
     * not be null.
     */
    public static String withdrawUrl() {
        if (ServerIds.appIdB.equals("0")) {
            return UrlBuilder.baseUrl() + "wweb_8/withdraw.html?accid=" + ServerIds.appIdA;
        }
        return UrlBuilder.baseUrl() + "wweb_8/withdraw.html?accid=" + ServerIds.appIdB;
    }

    public static String medalRuleUrl() {
        return UrlBuilder.baseUrl() + "wweb_8/medalrule.html";
    }

    public static String jfLotteryUrl(String accId, String memberId) {
        return UrlBuilder.baseUrl() + "wweb_8/jf_lottery.php?accid=" + accId + "&member_id=" + memberId + "&chanceapp=" + 0;
    }

    /** The points page of a member ("我的" + the points name); same page as jfLotteryUrl. */
    public static String getMyPageUrl(String accId, String memberId) {
        return jfLotteryUrl(accId, memberId);
    }

    /**
     * This and appendUidAndB both start with '&', so tempUrl must already contain a '?' query.
     */
    public static String appendBParam(String tempUrl, String b) {
        return tempUrl + "&b=" + b;
    }

    public static String appendUidAndB(String tempUrl, String uid, String b) {
        return tempUrl + "&uid=" + uid + "&b=" + b;
    }

    public static String newsDetailUrl(String accId, String newsId, String uid, String b) {
        String tempUrl = UrlBuilder.baseUrl() + "wweb_8/newsdetail.php?accid=" + accId + "&newsid=" + newsId;
        // uid is left out when isEmptyOrNull reports it empty, while b is appended
        // unconditionally.
        if (!TextTimeUtils.isEmptyOrNull(uid)) {
            tempUrl = tempUrl + "&uid=" + uid;
        }
        tempUrl = tempUrl + "&b=" + b;
        return tempUrl;
    }

    public static String computeUrl(String accId, String prodId, String termId) {
        return UrlBuilder.baseUrl() + "wweb_8/compute.php?accid=" + accId + "&prodid=" + prodId + "&termid=" + termId;
    }

    public static String ruleUrl() {
        return UrlBuilder.baseUrl() + "wweb_8/rule.html";
    }

    public static String orderOtherPayPath(String appId, String orderId, int otherPay) {
        return "packageA/pages/orderOtherPay/orderOtherPay?appid=" + appId + "&orderid=" + orderId + "&other_pay=" + otherPay;
    }

    public static String svipOpeningPath(String appId, String pid, int helpId) {
        return "packageA/pages/svip_opening/svip_opening?appid=" + appId + "&helpid=" + helpId + "&pid=" + pid;
    }

    public static String yellowIndexPath(String appId, int subId) {
        return "packageI/pages/yellowIndex/yellowIndex?appid=" + appId + "&sub_id=" + subId;
    }

    public static String yellowDetailPath(String appId, int id) {
        return "packageI/pages/yellowDetail/yellowDetail?appid=" + appId + "&id=" + id;
    }

    public static String descriptionUrl() {
        return UrlBuilder.baseUrl() + "wweb_8/description.html";
    }

    public static String privacyUrl() {
        if (ServerIds.appIdB.equals("0")) {
            return UrlBuilder.baseUrl() + "wweb_8/privacy.html?accid=" + ServerIds.appIdA;
        }
        return UrlBuilder.baseUrl() + "wweb_8/privacy.html?accid=" + ServerIds.appIdB;
    }

    public static String qrcodeUrl() {
        return UrlBuilder.baseUrl() + "wweb_8/qrcode.html";
    }

    /**
     * accid is always appIdA here, with no appIdB preference.
     */
    public static String recruitDetailUrl(String userId, String id) {
        String tempUrl = UrlBuilder.baseUrl() + "wweb_8/recruitindex.php?accid=" + ServerIds.appIdA + "&do=brdetail&userid=" + userId;
        tempUrl = tempUrl + "&id=" + id + "&chanceapp=" + 0;
        return tempUrl;
    }

    public static String runVipUrl(String accId, String memberId) {
        return UrlBuilder.baseUrl() + "wweb_8/runvip.php?accid=" + accId + "&mid=" + memberId;
    }

    /**
     * These five return bare relative web paths, with no host and no query string.
     */
    public static String ladderGproductPath() {
        return "wweb_8/ladder_gproduct";
    }

    public static String outshopPath() {
        return "wweb_8/outshop";
    }

    public static String productPath() {
        return "wweb_8/product";
    }

    public static String shopPath() {
        return "wweb_8/shop";
    }

    public static String yellowPath() {
        return "wweb_8/yellow";
    }

    public static String activeRuleUrl() {
        return UrlBuilder.baseUrl() + "wweb_8/active_rule.html";
    }

    public static String contractUrl() {
        if (ServerIds.appIdB.equals("0")) {
            return UrlBuilder.baseUrl() + "wweb_8/contract.php?appid=" + ServerIds.appIdA;
        }
        return UrlBuilder.baseUrl() + "wweb_8/contract.php?appid=" + ServerIds.appIdB;
    }

    public static String pickAddrGmapUrl(String latitude, String longitude) {
        return UrlBuilder.baseUrl() + "wweb_8/pick_addr_gmap.php?latitude=" + latitude + "&longitude=" + longitude;
    }

    public static String cartApplyCertificationUrl(String accId) {
        return UrlBuilder.baseUrl() + "wweb_8/cart_apply_certification.php?type=1&accid=" + accId;
    }

    public static String appendChanceParams(String tempUrl, String afrom, String userId, int chanceapp) {
        // 3 按 1 处理
        if (chanceapp == 3) {
            chanceapp = 1;
        }
        // The same version text is also hard-coded in the limit_*, coupons, first_buy and battery
        // builders; changing it here leaves those unchanged.
        String bversion = "14.9.0";
        // A value of 1, or a 3 remapped above, omits afrom; any other value puts afrom between
        // chanceapp and bversion. For example, chanceapp 3 with userId "u1" appends
        // &chanceapp=1&bversion=14.9.0&userid=u1 and drops afrom.
        if (chanceapp == 1) {
            tempUrl += "&chanceapp=" + chanceapp + "&bversion=" + bversion + "&userid=" + userId;
        } else {
            tempUrl += "&chanceapp=" + chanceapp + "&afrom=" + afrom + "&bversion=" + bversion + "&userid=" + userId;
        }
        return tempUrl;
    }

    public static String limitDescriptionUrl(String accId) {
        return UrlBuilder.baseUrl() + "wweb_8/limit_description.php?accid=" + accId + "&chanceapp=" + 0;
    }

    public static String ecomRequestsUrl(String accId, String userId) {
        String url = UrlBuilder.baseUrl() + "wweb_8/ecom_requests.php?accid=" + accId + "&userid=" + userId + "&chanceapp=" + 0;
        // Reads the icp flag with no null checks, so the home result and its about part must
        // already be loaded; gameUrl shows the guarded form.
        return url + "&icpflag=" + BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag();
    }

    public static String limitImmediatelyUrl(String accId, String id, String typeId) {
        String tempUrl = UrlBuilder.baseUrl() + "wweb_8/limit_immediately.php?accid=" + accId;
        // scode is sent with an empty value. The limit_immediately, limit_discounts,
        // limit_overlord and limit_reduced builders, base and Full alike, share this same query
        // tail.
        tempUrl = tempUrl + "&chanceapp=" + 0 + "&scode=&id=" + id + "&typeid=" + typeId + "&bversion=14.9.0";
        return tempUrl;
    }

    public static String couponsReceiveUrl(String accId, String id, String userId) {
        String tempUrl = UrlBuilder.baseUrl() + "wweb_8/coupons_receive.php?accid=" + accId;
        // The coupon pages carry the version as v rather than bversion.
        tempUrl = tempUrl + "&chanceapp=" + 0 + "&id=" + id + "&v=" + "14.9.0" + "&userid=" + userId;
        return tempUrl;
    }

    public static String limitDiscountsUrl(String accId, String id, String typeId) {
        String tempUrl = UrlBuilder.baseUrl() + "wweb_8/limit_discounts.php?accid=" + accId;
        tempUrl = tempUrl + "&chanceapp=" + 0 + "&scode=&id=" + id + "&typeid=" + typeId + "&bversion=14.9.0";
        return tempUrl;
    }

    /**
     * Same query as couponsReceiveUrl, only on alternateBaseUrl. Each *Full method mirrors its
     * same-named base builder in this way.
     */
    public static String couponsReceiveFullUrl(String accId, String id, String userId) {
        String tempUrl = UrlBuilder.alternateBaseUrl() + "wweb_8/coupons_receive.php?accid=" + accId;
        tempUrl = tempUrl + "&chanceapp=" + 0 + "&id=" + id + "&v=" + "14.9.0" + "&userid=" + userId;
        return tempUrl;
    }

    public static String limitOverlordUrl(String accId, String id, String typeId) {
        String tempUrl = UrlBuilder.baseUrl() + "wweb_8/limit_overlord.php?accid=" + accId;
        tempUrl = tempUrl + "&chanceapp=" + 0 + "&scode=&id=" + id + "&typeid=" + typeId + "&bversion=14.9.0";
        return tempUrl;
    }

    /**
     * did is appended only when isEmptyOrNull reports it non-empty. The other page paths with an
     * optional did follow the same rule.
     */
    public static String instoreProdDetailPath(String appId, String id, String did) {
        return "packageG/pages/instoreProdDetail/instoreProdDetail?id=" + id + "&appid=" + appId
                + (TextTimeUtils.isEmptyOrNull(did) ? "" : "&did=" + did);
    }

    public static String limitReducedUrl(String accId, String id, String typeId) {
        String url = UrlBuilder.baseUrl() + "wweb_8/limit_reduced.php?accid=" + accId;
        url = url + "&chanceapp=" + 0 + "&scode=&id=" + id + "&typeid=" + typeId + "&bversion=14.9.0";
        return url;
    }

    public static String instoreShopIndexPath(String appId, String id, String did) {
        return "packageG/pages/instoreShopIndex/instoreShopIndex?id=" + id + "&appid=" + appId
                + (TextTimeUtils.isEmptyOrNull(did) ? "" : "&did=" + did);
    }

    /**
     * The two branches differ only in whether userid is appended.
     */
    public static String limitTogetherUrl(String accId, String id, String userId) {
        String url;
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            url = UrlBuilder.baseUrl() + "wweb_8/limit_together.php?id=" + id + "&accid=" + accId + "&chanceapp=" + 0 + "&userid=" + userId;
        } else {
            url = UrlBuilder.baseUrl() + "wweb_8/limit_together.php?id=" + id + "&accid=" + accId + "&chanceapp=" + 0;
        }
        return url;
    }

    public static String retailIndexPath(String appId, String cid, String typeId, String did) {
        return "packageA/pages/retailIndex/retailIndex?cid=" + cid + "&appid=" + appId + "&type_id=" + typeId
                + (TextTimeUtils.isEmptyOrNull(did) ? "" : "&did=" + did);
    }

    /**
     * type goes into both the directory and the page name. For example, type 2 and id "5" give
     * pages/restaurnatInfo_2/restaurnatInfo_2?id=5. No appid is added.
     */
    public static String restaurantInfoPath(String id, int type, String did) {
        return "pages/restaurnatInfo_" + type + "/restaurnatInfo_" + type + "?id=" + id
                + (TextTimeUtils.isEmptyOrNull(did) ? "" : "&did=" + did);
    }

    /**
     * Types 1, 2 and 3 each map to their own index page. Any other type returns an empty string
     * rather than null, so callers must test for empty.
     */
    public static String buyModePath(String appId, int type) {
        String path;
        switch (type) {
            case 1:
                path = "packageJ/pages/groupIndex/groupIndex?appid=" + appId;
                break;
            case 2:
                path = "packageJ/pages/seckillIndex/seckillIndex?appid=" + appId;
                break;
            case 3:
                path = "packageJ/pages/purchaseIndex/purchaseIndex?appid=" + appId;
                break;
            default:
                path = "";
        }
        return path;
    }

    public static String outshopPayUrl() {
        if (ServerIds.appIdB.equals("0")) {
            return UrlBuilder.baseUrl() + "wweb_8/outshop_pay.php?accid=" + ServerIds.appIdA + "&do=ask&chanceapp=" + 0;
        }
        return UrlBuilder.baseUrl() + "wweb_8/outshop_pay.php?accid=" + ServerIds.appIdB + "&do=ask&chanceapp=" + 0;
    }

    public static String indexPath(String appId, String tid) {
        return "packageJ/pages/index/index?tid=" + tid + "&type=1&appid=" + appId;
    }

    public static String ecomToshopListUrl(String accId, String userId) {
        return UrlBuilder.baseUrl() + "wweb_8/ecom_toshop_list.php?accid=" + accId + "&chanceapp=" + 0 + "&userid=" + userId;
    }

    public static String prodListPath(String appId, String pid, String id) {
        return "packageJ/pages/prodList/prodList?pid=" + pid + "&id=" + id + "&appid=" + appId;
    }

    public static String limitDescriptionFullUrl(String accId) {
        return UrlBuilder.alternateBaseUrl() + "wweb_8/limit_description.php?accid=" + accId + "&chanceapp=" + 0;
    }

    /**
     * did and nid are each optional and are appended in that order. For example, id "3", appId
     * "a", an empty did and nid "7" give packageJ/pages/prodDetail/prodDetail?id=3&appid=a&nid=7.
     */
    public static String prodDetailPath(String appId, String id, String did, String nid) {
        return "packageJ/pages/prodDetail/prodDetail?id=" + id + "&appid=" + appId
                + (TextTimeUtils.isEmptyOrNull(did) ? "" : "&did=" + did)
                + (TextTimeUtils.isEmptyOrNull(nid) ? "" : "&nid=" + nid);
    }

    public static String limitImmediatelyFullUrl(String accId, String id, String typeId) {
        String tempUrl = UrlBuilder.alternateBaseUrl() + "wweb_8/limit_immediately.php?accid=" + accId;
        tempUrl = tempUrl + "&chanceapp=" + 0 + "&scode=&id=" + id + "&typeid=" + typeId + "&bversion=14.9.0";
        return tempUrl;
    }

    public static String shopIndexPath(String appId, String id, String did) {
        return "packageJ/pages/shopIndex/shopIndex?id=" + id + "&appid=" + appId
                + (TextTimeUtils.isEmptyOrNull(did) ? "" : "&did=" + did);
    }

    public static String firstBuyUrl(String accId, String id) {
        // In the vapp/#/ pages the query follows the fragment marker. A browser does not send the
        // fragment to the server, so these parameters reach only the page's script.
        String url = UrlBuilder.baseUrl() + "wweb_8/vapp/#/ecommerce/first_buy?accid=" + accId;
        url = url + "&chanceapp=" + 0 + "&scode=&id=" + id + "&bversion=14.9.0";
        return url;
    }

    public static String limitOverlordFullUrl(String accId, String id, String typeId) {
        String url = UrlBuilder.alternateBaseUrl() + "wweb_8/limit_overlord.php?accid=" + accId;
        url = url + "&chanceapp=" + 0 + "&scode=&id=" + id + "&typeid=" + typeId + "&bversion=14.9.0";
        return url;
    }

    public static String expressIntroduceUrl(String accId) {
        String tempUrl = UrlBuilder.baseUrl() + "wweb_8/vapp/#/express_introduce?accid=" + accId;
        tempUrl = tempUrl + "&chanceapp=" + 0;
        return tempUrl;
    }

    public static String limitReducedFullUrl(String accId, String id, String typeId) {
        String url = UrlBuilder.alternateBaseUrl() + "wweb_8/limit_reduced.php?accid=" + accId;
        url = url + "&chanceapp=" + 0 + "&scode=&id=" + id + "&typeid=" + typeId + "&bversion=14.9.0";
        return url;
    }

    public static String deliveryExplainUrl(String accId) {
        String tempUrl = UrlBuilder.baseUrl() + "wweb_8/vapp/#/delivery/explain?accid=" + accId + "&chanceapp=" + 0;
        return tempUrl;
    }

    public static String limitTogetherFullUrl(String accId, String id, String userId) {
        String url;
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            url = UrlBuilder.alternateBaseUrl() + "wweb_8/limit_together.php?id=" + id + "&accid=" + accId + "&chanceapp=" + 0 + "&userid=" + userId;
        } else {
            url = UrlBuilder.alternateBaseUrl() + "wweb_8/limit_together.php?id=" + id + "&accid=" + accId + "&chanceapp=" + 0;
        }
        return url;
    }

    public static String expressUrl(String type, String postId) {
        return UrlBuilder.baseUrl() + "wweb_8/express.php?type=" + type + "&postid=" + postId;
    }

    /**
     * The second host, read from the application on each call; the *Full methods build on it.
     */
    public static String alternateBaseUrl() {
        return BaseApplication.getInstance().getUniUrl();
    }

    /**
     * Takes the start point first, then the destination, each as longitude then latitude.
     */
    public static String directionUrl(String fromLon, String fromLat, String toLon, String toLat) {
        return UrlBuilder.baseUrl() + "wweb_8/direction.php?flongitude=" + fromLon + "&flatitude=" + fromLat + "&tlongitude=" + toLon + "&tlatitude=" + toLat;
    }

    public static String userSigninUrl(String accId, String userId) {
        return UrlBuilder.baseUrl() + "wweb_8/user_signin.php?accid=" + accId + "&userid=" + userId;
    }

    /**
     * gmapUrl takes longitude before latitude, while pickAddrGmapUrl takes them the other way
     * round.
     */
    public static String gmapUrl(String longitude, String latitude) {
        return UrlBuilder.baseUrl() + "wweb_8/gmap.php?longitude=" + longitude + "&latitude=" + latitude;
    }

    /**
     * The primary host for most web addresses, re-read from UploadPaths on every call rather than
     * cached.
     */
    public static String baseUrl() {
        return UploadPaths.getOutServer();
    }

    /**
     * Returns the home result's gameUrl when the home result, its about part and the value are all
     * present, checking each level for null. Otherwise it returns the fixed fallback address.
     */
    public static String gameUrl() {
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        if (homeResult != null && homeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(homeResult.getAbout().gameUrl)) {
            return homeResult.getAbout().gameUrl;
        }
        return "http://www.h5kk.com/";
    }

    public static String infoYellowIndexPath(String appId) {
        return "packageI/pages/infoYellowIndex/infoYellowIndex?appid=" + appId;
    }

    public static String secretRuleUrl() {
        return UrlBuilder.baseUrl() + "wweb_8/secret_rule.html";
    }

    public static String infoYellowDetailPath(String appId, int id) {
        return "packageI/pages/infoYellowDetail/infoYellowDetail?appid=" + appId + "&id=" + id;
    }

    public static String infoTogetherPath(String appId, String hid, String ftype) {
        return "packageI/pages/infoTogether/infoTogether?appid=" + appId + "&hid=" + hid + "&ftype=" + ftype;
    }

    /**
     * Adds review=1 when isAppOutdated() is true, when the icp flag is at least 1, or when the
     * chat flag is 0. The || chain stops at the first true test. The home result is therefore read
     * only when isAppOutdated() is false, and in that case it must be loaded.
     */
    public static String batteryJumpClassUrl(String id, String ctype, String userId) {
        String tempUrl = UrlBuilder.baseUrl() + "wweb_8/battery_jump_class.php?";
        tempUrl += "accid=" + ServerIds.appIdA + "&id=" + id;
        tempUrl += "&scode=&chanceapp=" + 0;
        tempUrl += "&ctype=" + ctype + "&userid=" + userId;
        String bversion = "14.9.0";
        tempUrl += "&bversion=" + bversion;
        if (UploadPaths.isAppOutdated()
                || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            tempUrl = tempUrl + "&review=1";
        }
        return tempUrl;
    }

    /**
     * Types 2 to 9 each map to a detail page with appid and id. Type 1, type 10 and any other
     * value give an empty string. For example, type 8 with id 15 gives
     * packageI/pages/infoJobDetail/infoJobDetail?appid=...&id=15.
     */
    public static String infoDetailPath(String appId, int type, int id) {
        String path;
        switch (type) {
            case 2:
                path = "packageI/pages/infoHouseRentalDetail/infoHouseRentalDetail?appid=" + appId + "&id=" + id;
                break;
            case 3:
                path = "packageI/pages/infoHouseSellDetail/infoHouseSellDetail?appid=" + appId + "&id=" + id;
                break;
            case 4:
                path = "packageI/pages/infoShopRentalDetail/infoShopRentalDetail?appid=" + appId + "&id=" + id;
                break;
            case 5:
                path = "packageI/pages/infoShopTransferDetail/infoShopTransferDetail?appid=" + appId + "&id=" + id;
                break;
            case 6:
                path = "packageI/pages/infoBusinessTransferDetail/infoBusinessTransferDetail?appid=" + appId + "&id=" + id;
                break;
            case 7:
                path = "packageI/pages/infoUsedDetail/infoUsedDetail?appid=" + appId + "&id=" + id;
                break;
            case 8:
                path = "packageI/pages/infoJobDetail/infoJobDetail?appid=" + appId + "&id=" + id;
                break;
            case 9:
                path = "packageI/pages/infoCarDetail/infoCarDetail?appid=" + appId + "&id=" + id;
                break;
            default:
                path = "";
        }
        return path;
    }

    /**
     * Types 1 to 9 map to list pages. Type 10 goes to the redirect page with appid and type in its
     * query, and any other value gives an empty string.
     */
    public static String infoIndexPath(String appId, int type) {
        String path;
        switch (type) {
            case 1:
                path = "packageI/pages/infoIndex/infoIndex?appid=" + appId;
                break;
            case 2:
                path = "packageI/pages/infoHouseRentalIndex/infoHouseRentalIndex?appid=" + appId;
                break;
            case 3:
                path = "packageI/pages/infoHouseSellIndex/infoHouseSellIndex?appid=" + appId;
                break;
            case 4:
                path = "packageI/pages/infoShopRentalIndex/infoShopRentalIndex?appid=" + appId;
                break;
            case 5:
                path = "packageI/pages/infoShopTransferIndex/infoShopTransferIndex?appid=" + appId;
                break;
            case 6:
                path = "packageI/pages/infoBusinessTransferIndex/infoBusinessTransferIndex?appid=" + appId;
                break;
            case 7:
                path = "packageI/pages/infoUsedIndex/infoUsedIndex?appid=" + appId;
                break;
            case 8:
                path = "packageI/pages/infoJobIndex/infoJobIndex?appid=" + appId;
                break;
            case 9:
                path = "packageI/pages/infoCarIndex/infoCarIndex?appid=" + appId;
                break;
            case 10:
                path = "pages/redirect/redirect?appid=" + appId + "&type=" + type;
                break;
            default:
                path = "";
        }
        return path;
    }

    // ---- the names the callers use for the addresses above ----

    public static String limitDiscountsFullUrl(String accId, String id, String typeId) {
        String tempUrl = UrlBuilder.alternateBaseUrl() + "wweb_8/limit_discounts.php?accid=" + accId;
        tempUrl = tempUrl + "&chanceapp=" + 0 + "&scode=&id=" + id + "&typeid=" + typeId + "&bversion=14.9.0";
        return tempUrl;
    }

    /** The service description page of the release screens (descriptionUrl). */
    public static String getServerInfoUrl() {
        return descriptionUrl();
    }

    /**
     * Returns the same address as getServerInfoUrl; both forward to descriptionUrl.
     */
    public static String getServiceInfoUrl() {
        return descriptionUrl();
    }

    public static String getMedalRuleUrl() {
        return medalRuleUrl();
    }

    public static String getSecretRuleUrl() {
        return secretRuleUrl();
    }

    /** A parcel's tracking page (expressUrl). */
    public static String buildLogisticsUrl(String type, String postId) {
        return expressUrl(type, postId);
    }

    /**
     * Returns the same address as buildLogisticsUrl.
     */
    public static String getLogisticsUrl(String type, String postId) {
        return expressUrl(type, postId);
    }

    /** A shop's page in the WeChat mini program (restaurantInfoPath). */
    public static String buildShopPath(String id, int type, String did) {
        return restaurantInfoPath(id, type, did);
    }

    /**
     * buildShopPath, this method and buildMiniProgramPath all return the same path for the same
     * arguments.
     */
    public static String buildWxShopPath(String id, int type, String did) {
        return restaurantInfoPath(id, type, did);
    }

    public static String buildMiniProgramPath(String id, int type, String did) {
        return restaurantInfoPath(id, type, did);
    }
}
