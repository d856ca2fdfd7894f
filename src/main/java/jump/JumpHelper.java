/*
 * Turns a mapping record (a type code, an id, a value, optional parent ids, and ad and
 * mini-program fields) into a navigation action: opening an app screen, a web view, a WeChat mini
 * program, a phone call, or nothing. The jumpBy* wrappers flatten their entity-specific mapping
 * objects into the long argument list of jumpTo. jumpTo first tries the mini program, then
 * dispatches on the type code, often putting the launch inside a LoginCallback so the page opens
 * only when onLogin runs. Two static fields carry state between calls: shopId, written by the
 * wrappers and by type 103 and read by the supply-chain types, and loadingDialog, shown by
 * launchShopNewsDetail and dismissed by onNetResult. Jumps that reach the end of jumpTo report an
 * ad click through sendAdClick.
 */
package jump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ForumApplyHostActivity;
import com.talsara.wodeshaoyang.activity.ForumDetailActivity;
import com.talsara.wodeshaoyang.activity.IntegralShoppingMallActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.MineSelfSettingActivity;
import com.talsara.wodeshaoyang.activity.MyMoneyActivity;
import com.talsara.wodeshaoyang.activity.PanicbuyingProListActivity;
import com.talsara.wodeshaoyang.activity.PerfectPersonInfoActivity;
import com.talsara.wodeshaoyang.activity.SubIndexActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMainActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryTaskDetailsActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponCenterActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponDetailsBuyActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponDetailsReceiveActivity;
import com.talsara.wodeshaoyang.activity.coupon.MineAllCouponActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinIndexActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdListActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopListActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsMainMapActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewMyOrdersActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessOrderListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessRemindActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessActivityProdListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessAllActivitysActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessMerchantListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessProRecommendDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessProRecommendListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SupplyChainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.groupon.EbussinessGroupOnActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InStoreIndexActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.galvolio.EbussinessGalvoLioActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainGoodsDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressPickAndSendActivity;
import com.talsara.wodeshaoyang.activity.express.SpeedExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.SpeedExpressPickAndSendActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantsDynamicActivity;
import com.talsara.wodeshaoyang.activity.find.NewUserProductActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMappingJumpIndexActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMasterActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMasterJumpActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyFriendActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMySportActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyVoteActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPostMainActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSportActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumTopicDetailsActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumTopicJumpActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2DetailActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2PostMainActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2SportActivity;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeMainActivity;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeProdDetailActivity;
import com.talsara.wodeshaoyang.activity.gohome.shop.GoHomeShopIndexActivity;
import com.talsara.wodeshaoyang.activity.gohome.type.GoHomeSecTypeListActivity;
import com.talsara.wodeshaoyang.activity.groupbuying.GroupBuyingActivity;
import com.talsara.wodeshaoyang.activity.hotel.MelveLixActivity;
import com.talsara.wodeshaoyang.activity.hotel.shop.HotelShopDetailActivity;
import com.talsara.wodeshaoyang.activity.information.InformationMainActivity;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.RecruitCollectionActivity;
import com.talsara.wodeshaoyang.activity.information.PrivoTecCollectionActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarCollectiionActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificClassificationActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificMainActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseCollectionActivity;
import com.talsara.wodeshaoyang.activity.information.house.InformationHouseMainActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondCollectionActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandMainActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandSpecificActivity;
import com.talsara.wodeshaoyang.activity.inviteawards.InviteAwardsActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaMainActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.limittime.LimittimeGoodsActivity;
import com.talsara.wodeshaoyang.activity.luck.LuckCJDetailActivity;
import com.talsara.wodeshaoyang.activity.luck.LuckDBDetailActivity;
import com.talsara.wodeshaoyang.activity.luck.LuckMainActivity;
import com.talsara.wodeshaoyang.activity.mytracks.MyTracksActivity;
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsBaseActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDiscussDetailsActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingDetailActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMainActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationIndexActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoDetailActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoMainActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoSpecificActivity;
import com.talsara.wodeshaoyang.activity.rebate.PddHomeActivity;
import com.talsara.wodeshaoyang.activity.rebate.TaoBaoHomeActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitEnterpriseRecruitmentActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitListActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitMainNewActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPersonHuntingInfoActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitRecruitDetailsActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitResumeReceivedActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitdetailActivity;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketMainActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenIndexActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenMySecretDetailsActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecDriverInfoActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecMainActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecTripDetailActivity;
import com.talsara.wodeshaoyang.activity.cyrorex.CyroRexMainActivity;
import com.talsara.wodeshaoyang.activity.cyrorex.CyroRexMyActivity;
import com.talsara.wodeshaoyang.activity.galvolio.MyGalvoLioActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInTypeActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMainActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayNewSalesWebActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwaySetMealActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayWebViewActivity;
import com.talsara.wodeshaoyang.activity.user.AccountSecurityActivity;
import com.talsara.wodeshaoyang.activity.user.PayCodeActivity;
import com.talsara.wodeshaoyang.activity.vote.VoteDetailActivity;
import com.talsara.wodeshaoyang.activity.vote.VoteMainActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageMainActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageSpecificActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;
import com.talsara.wodeshaoyang.data.find.RecommendProdEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.helper.HttpHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.Param;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.data.home.AppServiceEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import broadcast.LocalBroadcaster;

import bus.EventDispatcher;

import callback.LoginCallback;

import common.LogUtils;
import common.StringUtils;

import config.ServerConfig;
import app.config.ServerIds;

import app.dialog.AlertDialogs;
import app.dialog.ProgressDialogManager;

import app.event.KeyedObject;

import java.util.ArrayList;
import java.util.List;

import app.strings.Messages;

import app.util.ActivityLauncher;
import util.AppTitles;
import util.CommonUtils;
import util.ToastUtils;
import app.util.UrlBuilder;
import util.WxConfig;

/**
 * Holds only static members and is declared abstract, so it cannot be instantiated itself and is
 * used purely through its static methods; every method takes the caller's Context and starts
 * activities from it.
 */
public abstract class JumpHelper {
    /**
     * Shop id shared across jumps. jumpByAdvMapping and jumpByPublicMapping overwrite it when
     * their mapping carries a non-empty shop id, and type 103 sets it through setShopId. Types 105
     * and 106 read it when opening supply-chain pages, and type 73 opens nothing when it is set
     * and list_type is 1000. Because it is static, a value set by one jump stays in place for
     * every later jump until something overwrites it.
     */
    public static String shopId;
    /**
     * Loading indicator shared between launchShopNewsDetail, which replaces and shows it, and
     * onNetResult, which dismisses it when the shop-news response (tag 4403) arrives. Only one
     * indicator is tracked at a time: starting a second request dismisses the first one before
     * showing a new one.
     */
    public static ProgressDialogManager loadingDialog;

    /**
     * Kept as a second name for buildIntentWithFlags. The argument is the same from value, so 1
     * yields FLAG_ACTIVITY_NEW_TASK alone and any other value yields CLEAR_TOP plus NEW_TASK. The
     * returned Intent has no target class; callers must call setClass before starting it.
     */
    public static Intent buildIntent(int isBroadcastTop) {
        return buildIntentWithFlags(isBroadcastTop);
    }

    /**
     * An id counts as valid when StringUtils.isEmpty rejects it and it is not exactly "0". For
     * example, "12" and "00" are valid, while "0" is not. Branches use this to choose between a
     * detail page (valid id) and a list or main page (otherwise). Note that "-1" is valid here,
     * which is why type 21 tests "-1" before calling this.
     */
    public static boolean isValid(String id) {
        return (StringUtils.isEmpty(id) || "0".equals(id)) ? false : true;
    }

    /**
     * Opens the page that belongs to a mapping type. Returns true only when the forum mapping
     * index page was opened.
     */
    public static boolean jumpTo(Context context, String nt_name, String nt_type, String nt_id, int prod_count, String nt_value, int nt_alert, int from, String ad_id, String ad_type, int order_type, String wx_applets, String wx_appage, String type, int list_type, String ptype, int... parentIds) {
        // Logs the configured WeChat app id next to the requested mini-program user name, before
        // either is checked, so the log shows why the mini-program path was or was not taken.
        LogUtils.debug("wxid:" + WxConfig.getAppId() + "wxApplets:" + wx_applets);
        // The mini-program path needs both a configured WeChat app id and a non-empty wx_applets.
        // If either is missing, control falls through to the ordinary type dispatch below.
        if (!StringUtils.isEmpty(WxConfig.getAppId()) && !StringUtils.isEmpty(wx_applets)) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, WxConfig.getAppId());
            // When WeChat is not installed, this block is skipped silently and the mapping is
            // handled by its type code instead. The mini program is then only a preferred route,
            // not a requirement.
            if (api.isWXAppInstalled()) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wx_applets;
                // Without wx_appage the request leaves path unset, so the mini program opens at
                // whatever page it starts on by default.
                if (!StringUtils.isEmpty(wx_appage)) {
                    req.path = wx_appage;
                }
                // In the WeChat open SDK, 0 selects the release build of the mini program (1 is
                // the test build, 2 the preview build).
                req.miniprogramType = 0;
                api.sendReq(req);
                // A successful mini-program launch still counts as an ad click. It then returns at
                // once, so the type code, id and parent ids are ignored entirely.
                sendAdClick(context, ad_id, ad_type);
                return false;
            }
        }
        // A blank type or the type "0" means the mapping has no target. It returns before any ad
        // click is reported. This check also guarantees nt_type is non-null for the
        // equalsIgnoreCase calls below, assuming isBlank treats null as blank.
        if (StringUtils.isBlank(nt_type) || "0".equals(nt_type)) {
            return false;
        }
        // One Intent is shared by the branches that build their own launch. Many branches set
        // flags on it and then start the activity through a static launcher instead, in which case
        // this Intent is simply discarded.
        Intent intent = new Intent();
        // Type 1: a valid id opens product details, and promote mode is used when at least one
        // parent id is present. Without a valid id, two parent ids open the shop list for that
        // category pair, one parent id opens the common fragment page with code 1008, and none
        // falls back to the main page.
        if (nt_type.equalsIgnoreCase("1")) {
            if (isValid(nt_id)) {
                // parentIds[0] is passed to launcherPromote as an int; for example nt_id "88" with
                // parentIds {5} calls launcherPromote(context, "88", 5).
                if (parentIds != null && parentIds.length >= 1) {
                    EBussinessProdDetailsActivity.launcherPromote(context, String.valueOf(nt_id), parentIds[0]);
                } else {
                    EBussinessProdDetailsActivity.launcher(context, String.valueOf(nt_id));
                }
            } else if (parentIds != null && parentIds.length == 2) {
                EbussinessShopListActivity.launchActivity(context, parentIds[0], parentIds[1]);
            } else if (parentIds != null && parentIds.length == 1) {
                EbussinessCommonFragmentActivity.launcher(context, 1008, parentIds[0] + "");
            } else {
                EBussinessMainActivity.launcher(context);
            }
        } else if (nt_type.equalsIgnoreCase("2")) {
            // Type 2: a valid id opens the common fragment page with code 1001 for that id.
            // Otherwise any non-empty parent array opens the merchant list, with the first two
            // entries defaulting to 0 when absent: for example {7} becomes (7, 0) and {7, 3, 9}
            // becomes (7, 3).
            if (isValid(nt_id)) {
                EbussinessCommonFragmentActivity.launcher(context, 1001, String.valueOf(nt_id));
            } else if (parentIds != null && parentIds.length != 0) {
                if (parentIds.length > 0) {
                    EbussinessMerchantListActivity.launcher(context, parentIds.length >= 1 ? parentIds[0] : 0, parentIds.length >= 2 ? parentIds[1] : 0, null, false);
                }
            } else {
                EBussinessMainActivity.launcher(context);
            }
        } else if (nt_type.equalsIgnoreCase("3")) {
            // Type 3 and the other branches that repeat this block produce the same flags as
            // buildIntentWithFlags(from). The setFlags call wipes any earlier flags, and the
            // addFlags call that follows restores NEW_TASK, so starting from a non-Activity
            // context still works.
            if (from == 1) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A valid id always wins: it opens the detail page. With no parent ids the main page
            // opens. Only an invalid id combined with at least one parent entry reaches the
            // specific-category test below.
            if (isValid(nt_id) || parentIds == null || parentIds.length <= 0) {
                if (isValid(nt_id)) {
                    intent.setClass(context, YellowPageDetailActivity.class);
                    intent.putExtra("intent.detailId", String.valueOf(nt_id));
                } else {
                    intent.setClass(context, YellowPageMainActivity.class);
                }
            } else if (!StringUtils.isEmpty(String.valueOf(parentIds[0])) && parentIds[0] != 0) {
                intent.setClass(context, YellowPageSpecificActivity.class);
                intent.putExtra("intent.parentId", String.valueOf(parentIds[0]));
            } else {
                intent.setClass(context, YellowPageMainActivity.class);
            }
            context.startActivity(intent);
        } else if (nt_type.equalsIgnoreCase("4")) {
            // Type 4 (news): an invalid id opens the news base page, with parentIds[0] as the
            // parent id when present. A valid id opens a single article, and the form it takes
            // depends on how many parent entries were supplied.
            if (from == 1) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                intent.setClass(context, NewsBaseActivity.class);
                intent.putExtra("intent.parentId", String.valueOf(parentIds[0]));
                context.startActivity(intent);
            } else if (!isValid(nt_id)) {
                intent.setClass(context, NewsBaseActivity.class);
                context.startActivity(intent);
            } else if (parentIds != null && parentIds.length >= 3) {
                int ft = parentIds[2];
                if (ft == 2) {
                    NewsAtlasPhotoActivity.startNewsAtlas(context, ft, parentIds[1], String.valueOf(nt_id), from);
                } else {
                    NewsDetailsActivity.startWithFlag(context, ft, parentIds[1], String.valueOf(nt_id), from);
                }
            } else {
                // With fewer than three entries, the article opens with -2 for both the style and
                // the second id.
                NewsDetailsActivity.startWithFlag(context, -2, -2, String.valueOf(nt_id), from);
            }
        } else if (nt_type.equalsIgnoreCase("5")) {
            // Type 5 (forum): the bbsTemplate field in the cached home result picks between the
            // two forum page families. Only a template of exactly 0 selects the first family; a
            // missing home result or a missing about block selects the second.
            if (isValid(nt_id)) {
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                if (homeResultBean == null || homeResultBean.getAbout() == null || homeResultBean.getAbout().bbsTemplate != 0) {
                    intent.setClass(context, Forum2DetailActivity.class);
                } else {
                    intent.setClass(context, ForumDetailActivity.class);
                }
                intent.putExtra("intent.detailId", String.valueOf(nt_id));
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // This and the other early returns in type 5 leave jumpTo without reaching the
                // ad-click report at the end.
                return false;
            } else if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                int bbs_type_id = parentIds[0];
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                List<AppForumCategoryEntity> forumCategory = homeResult == null ? null : homeResult.getmForumCategory();
                AppForumCategoryEntity introduce = null;
                // When a category list is cached, a category id that does not match any entry
                // leaves introduce null, which leads to the error toast below.
                if (forumCategory != null && forumCategory.size() > 0) {
                    for (AppForumCategoryEntity category : forumCategory) {
                        if (category.getId() == bbs_type_id) {
                            introduce = category;
                            break;
                        }
                    }
                } else {
                    // When no category list is available, a bare entity carrying only the
                    // requested id is made so the post page still gets a category to work with.
                    introduce = new AppForumCategoryEntity();
                    introduce.setId(bbs_type_id);
                }
                if (introduce != null) {
                    HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                    // Even with a category entity, the jump stops without opening anything when
                    // the home result or its about block is missing, because the template cannot
                    // be read. This includes the case where the bare entity above was built
                    // because homeResult itself was null.
                    if (homeResultBean == null || homeResultBean.getAbout() == null) {
                        return false;
                    }
                    if (homeResultBean.getAbout().bbsTemplate == 0) {
                        intent.setClass(context, ForumPostMainActivity.class);
                    } else {
                        intent.setClass(context, Forum2PostMainActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("post_introduce", introduce);
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    ToastUtils.show(context, Messages.dataErrorText());
                }
                return false;
            } else {
                // With neither a valid id nor parent entries, the forum mapping index opens using
                // the mapping name. This is the single path where jumpTo returns true, and it
                // reports the ad click itself because it skips the common tail.
                ForumMappingJumpIndexActivity.launcher(context, nt_name);
                sendAdClick(context, ad_id, ad_type);
                return true;
            }
        } else if (nt_type.equalsIgnoreCase("6")) {
            // Type 6: a valid id opens product details with the id in the bundle under "detailId".
            // Otherwise the integral shopping mall opens.
            if (from == 1) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isValid(nt_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("detailId", String.valueOf(nt_id));
                intent.setClass(context, ProductDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return false;
            } else if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                intent.setClass(context, IntegralShoppingMallActivity.class);
                intent.putExtra("intent.showtype", 0);
                // The whole parent array is passed as an int[] extra, not just its first entry.
                // With no parent ids, the branch below passes {0} instead, so the receiving page
                // always gets an array.
                intent.putExtra("intent.parentId", parentIds);
                context.startActivity(intent);
                return false;
            } else {
                intent.setClass(context, IntegralShoppingMallActivity.class);
                intent.putExtra("intent.parentId", new int[]{0});
                context.startActivity(intent);
            }
        } else if (nt_type.equalsIgnoreCase("7")) {
            // Type 7: a valid id opens the public detail page with kind 2. The flags set just
            // above are placed on the shared Intent, which this launcher call does not use.
            if (isValid(nt_id)) {
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                InformationPublicDetailActivity.launchActivity(context, nt_id + "", 2);
                return false;
            } else if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                // An invalid id opens the house-style main page with type 2, whether or not parent
                // ids exist. The two branches differ only in that this one returns before the
                // ad-click report.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, InformationHouseMainActivity.class);
                intent.putExtra("type", 2);
                context.startActivity(intent);
                return false;
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, InformationHouseMainActivity.class);
                intent.putExtra("type", 2);
                context.startActivity(intent);
            }
        } else if (nt_type.equalsIgnoreCase("8")) {
            // Type 8 (second-hand): a valid id opens the public detail page with kind 7.
            // Otherwise, parent entries open the specific page and no entries open the main page.
            // Every path in this branch returns before the ad-click report.
            if (from == 1) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isValid(nt_id)) {
                InformationPublicDetailActivity.launchActivity(context, nt_id + "", 7);
                return false;
            } else if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                String parentId_hand = "";
                String subId_hand = "";
                // Only arrays of length 1 or 2 fill the extras. For example, {3} gives parent "3"
                // and sub "", {3, 8} gives "3" and "8", and an array of three or more leaves both
                // as empty strings.
                if (parentIds.length == 1) {
                    parentId_hand = parentIds[0] + "";
                } else if (parentIds.length == 2) {
                    parentId_hand = parentIds[0] + "";
                    subId_hand = parentIds[1] + "";
                }
                intent.putExtra("parent_id", parentId_hand);
                intent.putExtra("sub_id", subId_hand);
                intent.setClass(context, SecondHandSpecificActivity.class);
                context.startActivity(intent);
                return false;
            } else {
                intent.setClass(context, SecondHandMainActivity.class);
                context.startActivity(intent);
                return false;
            }
        } else if (nt_type.equalsIgnoreCase("9")) {
            // Type 9: the red-packet page opens from the login callback, so it appears only once
            // onLogin runs. Its Intent comes from buildIntent(from) and so carries the same flags
            // as the other branches.
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    Intent intent_temp = JumpHelper.buildIntent(from);
                    intent_temp.setClass(context, RedPacketMainActivity.class);
                    context.startActivity(intent_temp);
                }
            });
        } else if (nt_type.equalsIgnoreCase("10")) {
            // Type 10: a valid id opens the detail page with the id under "id"; anything else
            // opens the main page. Both use flags derived from from.
            Intent intent_temp = buildIntentWithFlags(from);
            if (isValid(nt_id)) {
                intent_temp.setClass(context, OneShoppingDetailActivity.class);
                intent_temp.putExtra("id", String.valueOf(nt_id));
                context.startActivity(intent_temp);
            } else {
                intent_temp.setClass(context, OneShoppingMainActivity.class);
                context.startActivity(intent_temp);
            }
        } else if (nt_type.equalsIgnoreCase("11")) {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    // Type 11 opens the winner record for the logged-in user's id. A null bean
                    // opens nothing.
                    if (bean != null) {
                        OneShoppingMyWinnerRecordActivity.launcher(context, bean.id);
                    }
                }
            });
        } else if (nt_type.equalsIgnoreCase("12")) {
            // Type 12 (takeaway): a valid id opens the shop through ActivityLauncher, using a bean
            // that carries the id and prod_count. Exactly one parent entry opens the category page
            // with that entry as TAKEAWAY_TYPE_ID. Anything else opens the takeaway main page.
            if (from == 1) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isValid(nt_id)) {
                TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
                bean.id = nt_id;
                bean.prod_count = prod_count;
                ActivityLauncher.startTakeAwayShop(context, bean, prod_count, from);
            } else if (parentIds == null || parentIds.length != 1) {
                TakeAwayMainActivity.launcher(context);
            } else {
                intent.setClass(context, TakeAwayInTypeActivity.class);
                intent.putExtra("TAKEAWAY_TYPE_ID", parentIds[0]);
                context.startActivity(intent);
            }
        } else if (nt_type.equalsIgnoreCase("13")) {
            if (from == 1) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Type 13 (sport): a valid id opens the sport detail with 0 as its second argument.
            // Otherwise the sport list of the template family opens, chosen the same way as in
            // type 5, and parentIds[0] goes along as KEY_TAGID when present.
            if (isValid(nt_id)) {
                ActivityLauncher.openSportDetail(context, String.valueOf(nt_id), 0);
            } else {
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                if (homeResultBean == null || homeResultBean.getAbout() == null || homeResultBean.getAbout().bbsTemplate != 0) {
                    intent.setClass(context, Forum2SportActivity.class);
                } else {
                    intent.setClass(context, ForumSportActivity.class);
                }
                if (parentIds != null && parentIds.length > 0) {
                    intent.putExtra("KEY_TAGID", parentIds[0]);
                }
                context.startActivity(intent);
            }
        } else if (nt_type.equalsIgnoreCase("14")) {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    // Type 14 runs after login. status is the order-list filter and defaults to 0
                    // unless a first parent entry supplies one.
                    int status = 0;
                    if (JumpHelper.isValidId(nt_id)) {
                        if (parentIds != null && parentIds.length > 1) {
                            // The second parent entry picks the details page: 4 opens the order
                            // details in mode 0, 5 opens it in mode 3, and any other value opens
                            // the e-business order details with that value. For example, {0, 5}
                            // opens mode 3. With one entry or none, mode 0 is used.
                            int shapeType = parentIds[1];
                            if (shapeType == 4) {
                                OrderListDetailsActivity.launcher(context, nt_id + "", bean.id, 0);
                            } else if (shapeType == 5) {
                                OrderListDetailsActivity.launcher(context, nt_id + "", bean.id, 3);
                            } else {
                                EbussinessOrderDetailsActivity.launchActivity(context, nt_id, shapeType);
                            }
                        } else {
                            OrderListDetailsActivity.launcher(context, nt_id + "", bean.id, 0);
                        }
                    } else {
                        if (parentIds != null && parentIds.length > 0) {
                            status = parentIds[0];
                        }
                        EBussinessOrderListActivity.launcher(context, status);
                    }
                }
            });
        } else if (nt_type.equalsIgnoreCase("15")) {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    // Type 15: a valid id opens takeaway order details for the logged-in user.
                    // Otherwise the order list opens in its "out" group, filtered by the first
                    // parent entry, or 0 without one.
                    if (JumpHelper.isValidId(nt_id)) {
                        TakeAwayOrderDetailsActivity.launcher(context, nt_id + "", bean.id);
                        return;
                    }
                    OrderListActivity.lanuchActivity(context, (parentIds == null || parentIds.length <= 0) ? 0 : parentIds[0], "out", from);
                }
            });
        } else if (nt_type.equalsIgnoreCase("16")) {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    // Types 16, 17 and 18 open the user's own posts, votes or sport entries after
                    // login. The first parent entry is passed as the filter, and -1 is passed when
                    // there is none.
                    if (parentIds == null || parentIds.length <= 0) {
                        ForumMyPostActivity.launcher(context, -1, from);
                    } else {
                        ForumMyPostActivity.launcher(context, parentIds[0], from);
                    }
                }
            });
        } else if (nt_type.equalsIgnoreCase("17")) {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    buildIntent(from);
                    if (parentIds == null || parentIds.length <= 0) {
                        ForumMyVoteActivity.launcher(context, -1, from);
                    } else {
                        ForumMyVoteActivity.launcher(context, parentIds[0], from);
                    }
                }
            });
        } else if (nt_type.equalsIgnoreCase("18")) {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    buildIntent(from);
                    if (parentIds == null || parentIds.length <= 0) {
                        ForumMySportActivity.launcher(context, -1, from);
                    } else {
                        ForumMySportActivity.launcher(context, parentIds[0], from);
                    }
                }
            });
        } else if (nt_type.equalsIgnoreCase("19")) {
            // Type 19 opens group buying, and ActivityLauncher picks the launch mode from from.
            ActivityLauncher.startActivityWithMode(context, GroupBuyingActivity.class, from);
        } else if (nt_type.equalsIgnoreCase("20")) {
            if (from == 1) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Type 20: a valid id opens product details, the same as type 6. Otherwise the
            // limited-time goods page opens.
            if (isValid(nt_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("detailId", String.valueOf(nt_id));
                intent.setClass(context, ProductDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                intent.setClass(context, LimittimeGoodsActivity.class);
                context.startActivity(intent);
            }
        } else if (nt_type.equalsIgnoreCase("21")) {
            // Type 21 (coupons): the flags from from are set here, and each path below adds
            // NEW_TASK itself before starting.
            if (from == 1) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // "-1" is checked first because isValid accepts it. It opens the user's own coupons,
            // with no login wrapper.
            if ("-1".equals(nt_id)) {
                intent.setClass(context, MineAllCouponActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                Bundle bundle = new Bundle();
                if (parentIds[0] == 3) {
                    intent.setClass(context, CouponDetailsReceiveActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    bundle.putString("couponId", String.valueOf(nt_id));
                    intent.putExtras(bundle);
                    // The Intent is copied into a final local so the anonymous LoginCallback can
                    // capture it; Java requires captured locals to be effectively final.
                    final Intent couponIntent = intent;
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            context.startActivity(couponIntent);
                        }
                    });
                } else if (parentIds[0] == 4) {
                    intent.setClass(context, CouponDetailsBuyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    bundle.putString("couponId", String.valueOf(nt_id));
                    intent.putExtras(bundle);
                    final Intent couponIntent = intent;
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            context.startActivity(couponIntent);
                        }
                    });
                }
            } else {
                intent.setClass(context, CouponCenterActivity.class);
                // list_type maps to the coupon center tab: 1 gives 2, 2 gives 3, and any other
                // value, 0 included, gives 1.
                int couponType = 1;
                if (list_type == 1) {
                    couponType = 2;
                } else if (list_type == 2) {
                    couponType = 3;
                }
                intent.putExtra(CouponCenterActivity.typeExtraKey, couponType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (nt_type.equalsIgnoreCase("22")) {
            if (from == 1) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isValid(nt_id)) {
                intent.setClass(context, RecruitdetailActivity.class);
                intent.putExtra("id", String.valueOf(nt_id));
                context.startActivity(intent);
                return false;
            } else if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                intent.setClass(context, RecruitListActivity.class);
                intent.putExtra("KEY_TYPEID", String.valueOf(parentIds[0]));
                context.startActivity(intent);
                return false;
            } else {
                intent.setClass(context, RecruitListActivity.class);
                context.startActivity(intent);
            }
        } else if (nt_type.equalsIgnoreCase("23")) {
            // type 23 opens no page
        } else {
            if (nt_type.equalsIgnoreCase("24")) {
                // Type 24: a valid id loads the shop news detail over the network and then opens a
                // web view once the response arrives. Without a valid id, the merchant dynamics
                // list opens at once.
                if (isValid(nt_id)) {
                    launchShopNewsDetail(context, nt_id, parentIds);
                } else {
                    intent.setClass(context, MerchantsDynamicActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (nt_type.equalsIgnoreCase("25")) {
                // Type 25 reads the cached user object rather than going through the login
                // callback. It starts the sign-in web page for that user, or the login page when
                // no user is cached.
                LoginBean user = (LoginBean) BaseApplication.getInstance().getCache(BaseApplication.getInstance()).getObject("APP_USER_KEY");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (user == null) {
                    intent = new Intent(context, LoginActivity.class);
                } else {
                    intent.setClass(context, WebViewActivity.class);
                    intent.putExtra("uri_key", UrlBuilder.userSigninUrl(ServerIds.appIdA, user.id));
                    intent.putExtra("shareflag", false);
                    intent.putExtra("name", "签到");
                }
                context.startActivity(intent);
            } else if (nt_type.equalsIgnoreCase("26")) {
                // Types 26 and 27 ignore the id and open their fixed list pages in a new task.
                Intent intent_panic = new Intent(context, PanicbuyingProListActivity.class);
                intent_panic.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_panic.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_panic);
            } else if (nt_type.equalsIgnoreCase("27")) {
                Intent intent_newUser = new Intent(context, NewUserProductActivity.class);
                intent_newUser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_newUser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_newUser);
            } else if (nt_type.equalsIgnoreCase("28")) {
                // Type 28 opens the optimization index through ActivityLauncher's clear-top
                // helper, without reading any mapping fields.
                ActivityLauncher.startActivityClearTop(context, OptimizationIndexActivity.class);
            } else if (nt_type.equalsIgnoreCase("29")) {
                // Type 29 maps nt_id to a launcher argument: "2" becomes "-1" and "3" becomes
                // "-2". Any other id opens the map page with no extra.
                if ("2".equals(nt_id)) {
                    RunErrandsMainMapActivity.launcher(context, "-1");
                } else if ("3".equals(nt_id)) {
                    RunErrandsMainMapActivity.launcher(context, "-2");
                } else {
                    intent.setClass(context, RunErrandsMainMapActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (nt_type.equalsIgnoreCase("30")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Type 30: a valid id opens the errand order details for the logged-in
                        // user. Otherwise the user's errand orders open, with flags derived from
                        // from.
                        if (JumpHelper.isValidId(nt_id)) {
                            RunErrandsNewOrderDetailsActivity.launcher(context, bean.id, nt_id + "");
                            return;
                        }
                        RunErrandsNewMyOrdersActivity.startWithFlags(context, bean.id, from);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("31")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Type 31 opens the user's page in a web view without sharing, titled with
                        // a fixed prefix followed by the configured custom page title.
                        String title = "我的" + AppTitles.getCustomPageTitle();
                        JumpHelper.openPlainWebViewForMode(context, UrlBuilder.getMyPageUrl(ServerIds.appIdA, bean.id), title, from);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("32")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        if (JumpHelper.isValidId(nt_id)) {
                            // Type 32: after login, a valid id opens that detail page and anything
                            // else opens the index.
                            GardenMySecretDetailsActivity.open(context, nt_id);
                        } else {
                            ActivityLauncher.startActivityClearTop(context, GardenIndexActivity.class);
                        }
                    }
                });
            } else if (nt_type.equalsIgnoreCase("33")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Type 33 opens the logged-in user's own forum home page, keyed by the id
                        // from the login bean.
                        ForumMyHomePageActivity.launchActivity(context, bean.id);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("34")) {
                // Type 34: a valid id opens the topic details; otherwise the topic jump page opens
                // using the mapping name.
                if (isValid(nt_id)) {
                    ForumTopicDetailsActivity.launcher(context, String.valueOf(nt_id), null);
                } else {
                    ForumTopicJumpActivity.launcher(context, nt_name);
                }
            } else if (nt_type.equalsIgnoreCase("35")) {
                // Type 35 tests nt_value rather than nt_id. A non-empty value opens the master
                // page for it; otherwise the jump page opens using the mapping name.
                if (!StringUtils.isEmpty(nt_value)) {
                    ForumMasterActivity.launcher(context, nt_value);
                } else {
                    ForumMasterJumpActivity.launcher(context, nt_name);
                }
            } else if (nt_type.equalsIgnoreCase("36")) {
                // Type 36 opens the games URL in a shareable web view, titled from a string
                // resource.
                openShareWebView(context, UrlBuilder.gameUrl(), context.getString(R.string.new_my_city_games));
            } else if (nt_type.equalsIgnoreCase("37")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        Bundle bundle = new Bundle();
                        // Type 37 builds the URL from the user id cached in the application, and
                        // falls back to "0" when no user is cached there even though onLogin has
                        // already run.
                        if (BaseApplication.getInstance().getLoginUser() != null) {
                            bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, BaseApplication.getInstance().getLoginUser().id));
                        } else {
                            bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, "0"));
                        }
                        bundle.putString("name", context.getResources().getString(R.string.fragment_mine_store_enter_str));
                        bundle.putBoolean("shareflag", true);
                        ActivityLauncher.startActivityWithBundle(context, WebViewActivity.class, bundle);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("38")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Type 38 opens the invite-awards page after login, without reading the id
                        // or parent ids.
                        ActivityLauncher.startActivityClearTop(context, InviteAwardsActivity.class);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("39")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Types 39 and 40 follow the type 15 pattern, opening details in modes 1
                        // and 2 and order lists in the "cm" and "pin" groups.
                        if (JumpHelper.isValidId(nt_id)) {
                            OrderListDetailsActivity.launcher(context, nt_id + "", bean.id, 1);
                            return;
                        }
                        OrderListActivity.lanuchActivity(context, (parentIds == null || parentIds.length <= 0) ? 0 : parentIds[0], "cm", from);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("40")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        if (JumpHelper.isValidId(nt_id)) {
                            OrderListDetailsActivity.launcher(context, nt_id + "", bean.id, 2);
                            return;
                        }
                        OrderListActivity.lanuchActivity(context, (parentIds == null || parentIds.length <= 0) ? 0 : parentIds[0], "pin", from);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("41")) {
                // Type 41: a valid id opens product details; otherwise the main page opens
                // clear-top.
                if (isValid(nt_id)) {
                    DorleTiaProdDetailsActivity.laucnher(context, nt_id + "");
                } else {
                    ActivityLauncher.startActivityClearTop(context, DorleTiaMainActivity.class);
                }
            } else if (nt_type.equalsIgnoreCase("42")) {
                if (isValid(nt_id)) {
                    // Type 42: a valid id is wrapped in a bare trip bean carrying only that id,
                    // because the detail launcher takes a bean rather than an id.
                    PrivoTecTripListBean item = new PrivoTecTripListBean();
                    item.setId(String.valueOf(nt_id));
                    PrivoTecTripDetailActivity.launchTripDetail(context, item);
                } else {
                    PrivoTecMainActivity.launcher(context);
                }
            } else if (nt_type.equalsIgnoreCase("43")) {
                // Type 43 (recruitment): the first parent entry is a role selector from 0 to 3.
                // Other values open nothing. Role 0 also needs a valid id; for example {0} with
                // nt_id "0" opens nothing.
                if (parentIds != null && parentIds.length > 0) {
                    int roleType = parentIds[0];
                    if (roleType == 0) {
                        if (isValid(nt_id)) {
                            RecruitForJobDetailsMainActivity.start(context, nt_id + "");
                        }
                    } else if (roleType == 1) {
                        ActivityLauncher.startActivityClearTop(context, RecruitResumeReceivedActivity.class);
                        // After the received-resumes page is started, an event with code 1052707
                        // is posted on the default dispatcher so any listening component can
                        // react.
                        EventDispatcher.getDefault().post(new KeyedObject(null, 1052707));
                    } else if (roleType == 2) {
                        RecruitEnterpriseRecruitmentActivity.start(context, 1, false);
                    } else if (roleType == 3) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                RecruitMainNewActivity.launcher(context, 2);
                            }
                        });
                    }
                } else if (!isValid(nt_id)) {
                    RecruitMainNewActivity.launcher(context, 1);
                }
            } else if (nt_type.equalsIgnoreCase("194")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        RecruitMainNewActivity.launcher(context, 1);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("195")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        RecruitMainNewActivity.launcher(context, 2);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("44")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Type 44: a valid id opens the order details with false as its flag.
                        // Otherwise the order list opens in its "lad" group, filtered by the first
                        // parent entry or 0.
                        if (JumpHelper.isValidId(nt_id)) {
                            DorleTiaOrderDetailsActivity.launcher(context, nt_id + "", false);
                            return;
                        }
                        int i = 0;
                        if (parentIds != null && parentIds.length > 0) {
                            i = parentIds[0];
                        }
                        OrderListActivity.lanuchActivity(context, i, "lad", from);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("45")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Types 45 and 52 are handled identically: both open driver info for the
                        // logged-in user.
                        PrivoTecDriverInfoActivity.launcher(context, loginBean.id);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("46")) {
                // Types 46 and -1 both return to the main screen with a "go_home" extra that
                // selects what it shows: 1012 here and 1011 for -1. CLEAR_TOP removes activities
                // stacked above an existing main screen.
                Intent intent_carbon_copy = new Intent(context, MainActivity.class);
                intent_carbon_copy.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_carbon_copy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_carbon_copy.putExtra("go_home", 1012);
                context.startActivity(intent_carbon_copy);
            } else if (nt_type.equalsIgnoreCase("47") || nt_type.equalsIgnoreCase("userinfo")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        Intent intent = new Intent(context, MineSelfSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("48")) {
                // Types 48 and 84 both go through launchForumHostApply, which does its own login
                // check.
                launchForumHostApply(context);
            } else if (nt_type.equalsIgnoreCase("49")) {
                // Type 49: the first parent entry (0 when absent) selects the web page. 9 opens
                // the new-sales web page and any other value opens the takeaway web view; both
                // receive the entry and the id as strings.
                int shapeId = (parentIds == null || parentIds.length <= 0) ? 0 : parentIds[0];
                if (shapeId == 9) {
                    TakeAwayNewSalesWebActivity.start38(context, shapeId + "", nt_id + "");
                } else {
                    TakeAwayWebViewActivity.start41(context, shapeId + "", nt_id + "");
                }
            } else if (nt_type.equalsIgnoreCase("50")) {
                // Type 50 opens its main page directly; type 51 opens the related personal page
                // only after login.
                ActivityLauncher.startActivityClearTop(context, CyroRexMainActivity.class);
            } else if (nt_type.equalsIgnoreCase("51")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(context, CyroRexMyActivity.class);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("52")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        PrivoTecDriverInfoActivity.launcher(context, loginBean.id);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("53")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Type 53 opens the friend list with fixed arguments 0 and 1 after login.
                        ForumMyFriendActivity.launcher(context, 0, 1);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("54")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Type 54: a valid id opens that person's hunting info. Otherwise the
                        // received-resumes page opens.
                        if (JumpHelper.isValidId(nt_id)) {
                            RecruitPersonHuntingInfoActivity.start32(context, nt_id + "", null, true);
                            return;
                        }
                        ActivityLauncher.startActivityClearTop(context, RecruitResumeReceivedActivity.class);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("55")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Types 55, 56 and 57 ignore the id and open fixed pages after login,
                        // passing "-1", 1 and 2 respectively.
                        InviteAwardsActivity.launcher(context, "-1");
                    }
                });
            } else if (nt_type.equalsIgnoreCase("56")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ForumMyPostActivity.launcher(context, 1);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("57")) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ForumMyPostActivity.launcher(context, 2);
                    }
                });
            } else if (nt_type.equalsIgnoreCase("58")) {
                // Type 58 treats nt_value as a URL and opens it in a shareable web view with an
                // empty title. An empty value opens nothing.
                if (!StringUtils.isEmpty(nt_value)) {
                    openShareWebViewForMode(context, nt_value, "", from);
                }
            } else if (nt_type.equalsIgnoreCase("59")) {
                // Type 59 passes nt_id straight through without validating it.
                RecruitRecruitDetailsActivity.launch(context, nt_id);
            } else if (nt_type.equalsIgnoreCase("60")) {
                // This needs a valid id and at least three parent entries. The first entry chooses
                // between plain news details (0) and the discussion page.
                if (isValid(nt_id) && parentIds != null && parentIds.length > 2) {
                    // For example, nt_id "5" with {0, 14, 3} opens news details with style 3 and
                    // second id 14, while {2, 14, 3} opens the discussion page with the same pair.
                    int industryId = parentIds[0];
                    if (industryId == 0) {
                        NewsDetailsActivity.startWithFlag(context, parentIds[2], parentIds[1], String.valueOf(nt_id), from);
                    } else {
                        NewsDiscussDetailsActivity.launch(context, parentIds[2], parentIds[1], String.valueOf(nt_id));
                    }
                }
            } else if (nt_type.equalsIgnoreCase("63")) {
                // Type 63 passes nt_id as a string; a null id becomes "null" through string
                // concatenation.
                TakeAwaySetMealActivity.start(context, nt_id + "");
            } else if (nt_type.equalsIgnoreCase("64")) {
                // Type 64 (car): a valid id opens the public detail with kind 5. Otherwise one or
                // two parent entries open the classification page, with the same length rules as
                // type 8, and no entries open the car main page.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isValid(nt_id)) {
                    InformationPublicDetailActivity.launchActivity(context, nt_id + "", 5);
                    return false;
                } else if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                    String parentId_car = "";
                    String subId_car = "";
                    if (parentIds.length == 1) {
                        parentId_car = parentIds[0] + "";
                    } else if (parentIds.length == 2) {
                        parentId_car = parentIds[0] + "";
                        subId_car = parentIds[1] + "";
                    }
                    intent.putExtra("parent_id", parentId_car);
                    intent.putExtra("sub_id", subId_car);
                    intent.setClass(context, CarSpecificClassificationActivity.class);
                    context.startActivity(intent);
                    return false;
                } else {
                    intent.setClass(context, CarSpecificMainActivity.class);
                    context.startActivity(intent);
                }
            } else if (nt_type.equalsIgnoreCase("65")) {
                // Types 65, 66, 69 and 70 repeat the type 7 shape with kinds and page types 3, 6,
                // 8 and 9. A valid id opens the public detail; otherwise the house-style main page
                // opens with the matching type.
                if (isValid(nt_id)) {
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    InformationPublicDetailActivity.launchActivity(context, nt_id + "", 3);
                    return false;
                } else if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, InformationHouseMainActivity.class);
                    intent.putExtra("type", 3);
                    context.startActivity(intent);
                    return false;
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, InformationHouseMainActivity.class);
                    intent.putExtra("type", 3);
                    context.startActivity(intent);
                }
            } else if (nt_type.equalsIgnoreCase("66")) {
                if (isValid(nt_id)) {
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    InformationPublicDetailActivity.launchActivity(context, nt_id + "", 6);
                    return false;
                } else if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, InformationHouseMainActivity.class);
                    intent.putExtra("type", 6);
                    context.startActivity(intent);
                    return false;
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, InformationHouseMainActivity.class);
                    intent.putExtra("type", 6);
                    context.startActivity(intent);
                }
            } else if (nt_type.equalsIgnoreCase("67")) {
                ActivityLauncher.startActivityClearTop(context, InformationMainActivity.class);
            } else if (nt_type.equalsIgnoreCase("68")) {
                // Type 68 picks a collection page by the first parent entry, 0 when absent. Kinds
                // 2, 3, 6, 8 and 9 share the house collection page, while 1, 4, 5 and 7 have their
                // own. Kind 0 or any value outside 1–9 opens nothing.
                switch (parentIds != null && parentIds.length > 0 ? parentIds[0] : 0) {
                    case 1:
                        PrivoTecCollectionActivity.start(context, nt_id + "", parentIds[0] + "");
                        break;
                    case 2:
                        HouseCollectionActivity.launch(context, nt_id + "", parentIds[0] + "");
                        break;
                    case 3:
                        HouseCollectionActivity.launch(context, nt_id + "", parentIds[0] + "");
                        break;
                    case 4:
                        RecruitCollectionActivity.launch(context, nt_id + "", parentIds[0] + "");
                        break;
                    case 5:
                        CarCollectiionActivity.launch(context, nt_id + "", parentIds[0] + "");
                        break;
                    case 6:
                        HouseCollectionActivity.launch(context, nt_id + "", parentIds[0] + "");
                        break;
                    case 7:
                        SecondCollectionActivity.launch(context, nt_id + "", parentIds[0] + "");
                        break;
                    case 8:
                        HouseCollectionActivity.launch(context, nt_id + "", parentIds[0] + "");
                        break;
                    case 9:
                        HouseCollectionActivity.launch(context, nt_id + "", parentIds[0] + "");
                        break;
                }
            } else if (nt_type.equalsIgnoreCase("69")) {
                if (isValid(nt_id)) {
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    InformationPublicDetailActivity.launchActivity(context, nt_id + "", 8);
                    return false;
                } else if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, InformationHouseMainActivity.class);
                    intent.putExtra("type", 8);
                    context.startActivity(intent);
                    return false;
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, InformationHouseMainActivity.class);
                    intent.putExtra("type", 8);
                    context.startActivity(intent);
                }
            } else if (nt_type.equalsIgnoreCase("70")) {
                if (isValid(nt_id)) {
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    InformationPublicDetailActivity.launchActivity(context, nt_id + "", 9);
                    return false;
                } else if (!isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, InformationHouseMainActivity.class);
                    intent.putExtra("type", 9);
                    context.startActivity(intent);
                    return false;
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, InformationHouseMainActivity.class);
                    intent.putExtra("type", 9);
                    context.startActivity(intent);
                }
            } else if (nt_type.equalsIgnoreCase("71")) {
                // Type 71: a valid id with a first parent entry opens that task's details after
                // login. Anything else opens the battery main page without login.
                if (isValid(nt_id) && parentIds != null && parentIds.length > 0) {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            BatteryTaskDetailsActivity.launchById(context, nt_id, parentIds[0]);
                        }
                    });
                } else {
                    BatteryMainActivity.start(context);
                }
            } else if (nt_type.equalsIgnoreCase("72")) {
                InformationReleaseActivity.launcher(context);
            } else if (nt_type.equalsIgnoreCase("73")) {
                // Type 73 reads the first two parent entries and falls back to 0 for any that are
                // missing.
                int parentId_ebussiness = 0;
                int subId_ebussiness = 0;
                // An array shorter than two throws ArrayIndexOutOfBoundsException, which the catch
                // absorbs. Because parentIds[0] is assigned before parentIds[1] is read, {6}
                // leaves parent 6 and sub 0, and an empty array leaves both 0.
                try {
                    if (parentIds != null) {
                        parentId_ebussiness = parentIds[0];
                        subId_ebussiness = parentIds[1];
                    }
                } catch (Exception e) {
                    // missing entries keep 0
                }
                // When a shop id is stored and list_type is 1000, type 73 opens nothing. Otherwise
                // it follows the type 1 fallbacks: a valid id opens the shop list for that shop,
                // two entries open the category pair, one entry opens fragment code 1008, and none
                // opens the main page.
                if (StringUtils.isEmpty(shopId) || list_type != 1000) {
                    if (isValid(nt_id)) {
                        EbussinessShopListActivity.launchActivity(context, parentId_ebussiness, subId_ebussiness, nt_id + "");
                    } else if (parentIds != null && parentIds.length == 2) {
                        EbussinessShopListActivity.launchActivity(context, parentId_ebussiness, subId_ebussiness);
                    } else if (parentIds != null && parentIds.length == 1) {
                        EbussinessCommonFragmentActivity.launcher(context, 1008, parentId_ebussiness + "");
                    } else {
                        EBussinessMainActivity.launcher(context);
                    }
                }
            } else if (nt_type.equalsIgnoreCase("74")) {
                // Type 74 chooses the shop page by the type string. "0" opens the e-business main
                // page, "1" and "2" open sub-tabs, "3" to "5" open fragment codes 1009, 1006 and
                // 1005, and "6" opens the in-store index. An empty or unknown type falls back to
                // sub-tab 1.
                String targetShopId = nt_id + "";
                if (!StringUtils.isEmpty(type)) {
                    if ("0".equals(type)) {
                        EBussinessMainActivity.launcher(context);
                    } else if ("1".equals(type)) {
                        EbussinessCommonFragmentActivity.launcherSubs(context, 1, targetShopId);
                    } else if ("2".equals(type)) {
                        EbussinessCommonFragmentActivity.launcherSubs(context, 2, targetShopId);
                    } else if ("3".equals(type)) {
                        EbussinessCommonFragmentActivity.launcher(context, 1009, targetShopId);
                    } else if ("4".equals(type)) {
                        EbussinessCommonFragmentActivity.launcher(context, 1006, targetShopId);
                    } else if ("5".equals(type)) {
                        EbussinessCommonFragmentActivity.launcher(context, 1005, targetShopId);
                    } else if ("6".equals(type)) {
                        InStoreIndexActivity.launcher(context, targetShopId);
                    } else {
                        EbussinessCommonFragmentActivity.launcherSubs(context, 1, targetShopId);
                    }
                } else {
                    EbussinessCommonFragmentActivity.launcherSubs(context, 1, targetShopId);
                }
            } else if (nt_type.equalsIgnoreCase("75")) {
                // Type 75 always opens sub-tab 2 of the shop given by nt_id.
                String targetShopId = nt_id + "";
                EbussinessCommonFragmentActivity.launcherSubs(context, 2, targetShopId);
            } else if (nt_type.equalsIgnoreCase("76")) {
                // Types 76 and 77 open the activity product list for nt_id in modes 1 and 2.
                EbussinessActivityProdListActivity.launchActivity(context, nt_id + "", 1);
            } else if (nt_type.equalsIgnoreCase("77")) {
                EbussinessActivityProdListActivity.launchActivity(context, nt_id + "", 2);
            } else if (nt_type.equalsIgnoreCase("78")) {
                // Type 78 defaults the remind type to 1. An empty parent array throws on [0] and
                // is caught, so it also keeps 1; {3} gives 3.
                int remindType = 1;
                try {
                    if (parentIds != null) {
                        remindType = parentIds[0];
                    }
                } catch (Exception e) {
                    // missing entry keeps 1
                }
                EBussinessRemindActivity.laucnher(context, remindType, nt_id + "");
            } else if (nt_type.equalsIgnoreCase("79")) {
                // Type 79 opens video payment for nt_value, with null and 0 for the remaining
                // arguments. An empty value opens nothing.
                if (!StringUtils.isEmpty(nt_value)) {
                    ForumVideoPayActivity.launcher(context, nt_value, null, 0L);
                }
            } else if (nt_type.equalsIgnoreCase("80")) {
                LogUtils.debug("===============launcher==e==============");
                // Types 80, 81 and 91 open fragment codes 1005, 1006 and 1009 without a shop id,
                // logging a marker string first.
                EbussinessCommonFragmentActivity.launcher(context, 1005);
            } else if (nt_type.equalsIgnoreCase("81")) {
                LogUtils.debug("===============launcher==f==============");
                EbussinessCommonFragmentActivity.launcher(context, 1006);
            } else if (nt_type.equalsIgnoreCase("82")) {
                // Type 82: a valid id opens the recommendation detail; otherwise the
                // recommendation list opens.
                if (isValid(nt_id)) {
                    EbussinessProRecommendDetailActivity.launcher(context, nt_id + "");
                } else {
                    EbussinessProRecommendListActivity.launcher(context);
                }
            } else if (nt_type.equalsIgnoreCase("83")) {
                // Type 83 reads two parent entries with the same tolerant pattern as type 73, then
                // opens the merchant list titled with the mapping name.
                int parentId_ebussiness = 0;
                int subId_ebussiness = 0;
                try {
                    if (parentIds != null) {
                        parentId_ebussiness = parentIds[0];
                        subId_ebussiness = parentIds[1];
                    }
                } catch (Exception e) {
                    // missing entries keep 0
                }
                EbussinessMerchantListActivity.launcher(context, parentId_ebussiness, subId_ebussiness, nt_name, false);
            } else if (nt_type.equalsIgnoreCase("84")) {
                launchForumHostApply(context);
            } else if (nt_type.equalsIgnoreCase("85")) {
                // Type 85: a valid id opens the vote detail with an empty second argument;
                // otherwise the vote main page opens.
                if (isValid(nt_id)) {
                    VoteDetailActivity.launcher(context, nt_id, "");
                } else {
                    VoteMainActivity.launcher(context);
                }
            } else if (nt_type.equalsIgnoreCase("86")) {
                // Types 86, 87 and 88 open fixed rebate entry pages; only 86 uses the mapping
                // name.
                TaoBaoHomeActivity.launch(context, nt_name);
            } else if (nt_type.equalsIgnoreCase("87")) {
                PddHomeActivity.start(context);
            } else if (nt_type.equalsIgnoreCase("88")) {
                ActivityLauncher.openRebateEntry(context);
            } else if (nt_type.equalsIgnoreCase("90")) {
                // Type 90 opens a fixed URL built from the configured app id in a shareable web
                // view. Type 89 matches none of the branches below, so it goes straight to the
                // ad-click report without opening anything.
                openShareWebViewForMode(context, UrlBuilder.cardsAllianceUrl(ServerIds.appIdA), "联盟卡", from);
            } else if (!nt_type.equalsIgnoreCase("89")) {
                if (nt_type.equalsIgnoreCase("91")) {
                    LogUtils.debug("===============launcher==h==============");
                    EbussinessCommonFragmentActivity.launcher(context, 1009);
                } else if (nt_type.equalsIgnoreCase("92")) {
                    // Types 92 and 93 test only for emptiness, so unlike isValid an id of "0"
                    // still opens the detail page here.
                    if (!StringUtils.isEmpty(nt_id)) {
                        LuckDBDetailActivity.launcher(context, nt_id);
                    } else {
                        LuckMainActivity.launcher(context);
                    }
                } else if (nt_type.equalsIgnoreCase("93")) {
                    if (!StringUtils.isEmpty(nt_id)) {
                        LuckCJDetailActivity.launcher(context, nt_id);
                    } else {
                        LuckMainActivity.launcher(context);
                    }
                } else if (nt_type.equalsIgnoreCase("94")) {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            // Type 94 opens the profile-completion page after login.
                            ActivityLauncher.startActivityClearTop(context, PerfectPersonInfoActivity.class);
                        }
                    });
                } else if (nt_type.equalsIgnoreCase("95")) {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            // Types 95, 96, 109 and 191 treat nt_id as the URL of a shareable web
                            // view, opened after login. Only 95 adds the "fruit" flag, and an
                            // empty id opens nothing.
                            if (!StringUtils.isEmpty(nt_id)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("uri_key", nt_id);
                                bundle.putBoolean("shareflag", true);
                                bundle.putBoolean("fruit", true);
                                ActivityLauncher.startActivityWithBundle(context, WebViewActivity.class, bundle);
                            }
                        }
                    });
                } else if (nt_type.equalsIgnoreCase("96")) {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            if (!StringUtils.isEmpty(nt_id)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("uri_key", nt_id);
                                bundle.putBoolean("shareflag", true);
                                ActivityLauncher.startActivityWithBundle(context, WebViewActivity.class, bundle);
                            }
                        }
                    });
                } else if (nt_type.equalsIgnoreCase("109")) {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            if (!StringUtils.isEmpty(nt_id)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("uri_key", nt_id);
                                bundle.putBoolean("shareflag", true);
                                ActivityLauncher.startActivityWithBundle(context, WebViewActivity.class, bundle);
                            }
                        }
                    });
                } else if (nt_type.equalsIgnoreCase("191")) {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            if (!StringUtils.isEmpty(nt_id)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("uri_key", nt_id);
                                bundle.putBoolean("shareflag", true);
                                ActivityLauncher.startActivityWithBundle(context, WebViewActivity.class, bundle);
                            }
                        }
                    });
                } else if (nt_type.equalsIgnoreCase("192")) {
                    // Type 192: when a second parent entry greater than 0 is present, the
                    // second-level type list opens. Otherwise the main page opens in mode 1 with
                    // the first entry, or 0. For example, {4, 11} opens the list for (4, 11),
                    // while {4} or {4, 0} opens the main page with 4.
                    int parentId_index = 0;
                    int subId_index = 0;
                    if (parentIds != null && parentIds.length > 0) {
                        parentId_index = parentIds[0];
                        if (parentIds.length > 1) {
                            subId_index = parentIds[1];
                        }
                    }
                    if (subId_index > 0) {
                        GoHomeSecTypeListActivity.launcherWithProductClass(context, parentId_index, subId_index, "");
                    } else {
                        GoHomeMainActivity.launcher(context, 1, parentId_index);
                    }
                } else if (nt_type.equalsIgnoreCase("193")) {
                    // Type 193 opens the same main page in mode 3, with no category.
                    GoHomeMainActivity.launcher(context, 3, 0);
                } else if (nt_type.equalsIgnoreCase("97")) {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            // Type 97 opens its personal page after login.
                            ActivityLauncher.startActivityClearTop(context, MyGalvoLioActivity.class);
                        }
                    });
                } else if (nt_type.equalsIgnoreCase("98") || nt_type.equalsIgnoreCase("99")) {
                    // Types 98 and 99 both open the battery page at position 1012.
                    BatteryMainActivity.startAt(context, 1012);
                } else {
                    if (nt_type.equalsIgnoreCase("100")) {
                        // Types 100, 108 and 118 open pick-and-send pages, passing mode "1" or "2"
                        // as shown.
                        ExpressPickAndSendActivity.launcher(context, "1");
                    } else if (nt_type.equalsIgnoreCase("108")) {
                        SpeedExpressPickAndSendActivity.launcher(context, "2");
                    } else if (nt_type.equalsIgnoreCase("101")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // Types 101, 110 and 119 follow the type 15 pattern with different
                                // details pages. Both 101 and 119 fall back to the "speed" order
                                // group, and 110 falls back to "exp".
                                if (JumpHelper.isValidId(nt_id)) {
                                    ExpressOrderDetailsActivity.launcher(context, bean.id, nt_id + "");
                                    return;
                                }
                                OrderListActivity.lanuchActivity(context, (parentIds == null || parentIds.length <= 0) ? 0 : parentIds[0], "speed", from);
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("110")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                if (JumpHelper.isValidId(nt_id)) {
                                    ExpressSendOrderDetailsActivity.launcher(context, bean.id, nt_id + "");
                                    return;
                                }
                                OrderListActivity.lanuchActivity(context, (parentIds == null || parentIds.length <= 0) ? 0 : parentIds[0], "exp", from);
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("119")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                if (JumpHelper.isValidId(nt_id)) {
                                    SpeedExpressOrderDetailsActivity.launcher(context, bean.id, nt_id + "");
                                    return;
                                }
                                OrderListActivity.lanuchActivity(context, (parentIds == null || parentIds.length <= 0) ? 0 : parentIds[0], "speed", from);
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("111")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // Type 111 opens the money page after login.
                                ActivityLauncher.startActivityClearTop(context, MyMoneyActivity.class);
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("112")) {
                        // Type 112 opens nt_value with a fixed title and does not check it for
                        // emptiness first.
                        openShareWebViewForMode(context, nt_value, "充值", from);
                    } else if (nt_type.equalsIgnoreCase("113")) {
                        if (isValid(nt_id)) {
                            // Integer.parseInt requires a decimal id: "42" works, but an id such
                            // as "a1" throws NumberFormatException, and nothing here catches it.
                            // Type 116 has the same requirement.
                            GoHomeShopIndexActivity.launcher(context, Integer.parseInt(nt_id));
                        } else {
                            GoHomeMainActivity.launcher(context);
                        }
                    } else if (nt_type.equalsIgnoreCase("114")) {
                        // Type 114 opens the shop index with 0; type 115 opens product details
                        // only for a valid id.
                        GoHomeShopIndexActivity.launcher(context, 0);
                    } else if (nt_type.equalsIgnoreCase("115")) {
                        if (isValid(nt_id)) {
                            GoHomeProdDetailActivity.launcher(context, nt_id);
                        }
                    } else if (nt_type.equalsIgnoreCase("116")) {
                        if (isValid(nt_id)) {
                            HotelShopDetailActivity.start(context, Integer.parseInt(nt_id), "", "", null, null);
                        } else {
                            MelveLixActivity.launcher(context);
                        }
                    } else if (nt_type.equalsIgnoreCase("102")) {
                        // Type 102 passes nt_id without validating it.
                        EbussinessAllActivitysActivity.launcher(context, nt_id);
                    } else if (nt_type.equalsIgnoreCase("103")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // Type 103 stores the id as the shared shopId before opening the
                                // supply chain, so a later type 105 or 106 jump reuses it.
                                if (JumpHelper.isValidId(nt_id)) {
                                    JumpHelper.setShopId(nt_id);
                                    SupplyChainActivity.launcher(context, nt_id);
                                }
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("117")) {
                        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                        // Type 117 opens the supply chain only when the cached about block has
                        // supply_flag 1; otherwise it silently opens nothing. Unlike 103, it does
                        // not update shopId.
                        if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().getSupply_flag() == 1) {
                            LoginActivity.loginWithListener(context, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    SupplyChainActivity.launcher(context, nt_id);
                                }
                            });
                        }
                    } else if (nt_type.equalsIgnoreCase("118")) {
                        SpeedExpressPickAndSendActivity.launcher(context, "1");
                    } else if (nt_type.equalsIgnoreCase("180")) {
                        // Type 180: an empty id opens the index with an empty argument; otherwise
                        // shop details open in mode 1. Types 187, 188 and 189 pass the id straight
                        // to their launchers.
                        if (StringUtils.isEmpty(nt_id)) {
                            PeldaLinIndexActivity.launcher(context, "");
                        } else {
                            PeldaLinShopDetailActivity.launchActivity(context, nt_id, 1);
                        }
                    } else if (nt_type.equalsIgnoreCase("187")) {
                        PeldaLinIndexActivity.launcher(context, nt_id);
                    } else if (nt_type.equalsIgnoreCase("188")) {
                        SubIndexActivity.launcher(context, nt_id);
                    } else if (nt_type.equalsIgnoreCase("189")) {
                        TakeAwayMainActivity.launcher(context, nt_id);
                    } else if (nt_type.equalsIgnoreCase("190")) {
                        // Type 190 (phone info) uses the same flag pattern as type 3.
                        if (from == 1) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A valid id opens the detail page. With no parent entries and no valid id
                        // there is nothing to show, so it returns before the ad-click report.
                        if (isValid(nt_id) || parentIds == null || parentIds.length < 1) {
                            if (isValid(nt_id)) {
                                intent.setClass(context, PhoneInfoDetailActivity.class);
                                intent.putExtra("intent.detailId", String.valueOf(nt_id));
                            } else {
                                return false;
                            }
                        } else if (parentIds.length == 1 || StringUtils.isEmpty(String.valueOf(parentIds[1])) || parentIds[1] == 0) {
                            intent.setClass(context, PhoneInfoMainActivity.class);
                            intent.putExtra("subId", parentIds[0]);
                        } else {
                            intent.setClass(context, PhoneInfoSpecificActivity.class);
                            intent.putExtra("phone_sub_id_data", parentIds[0]);
                            intent.putExtra("intent.parentId", String.valueOf(parentIds[1]));
                        }
                        context.startActivity(intent);
                    } else if (nt_type.equalsIgnoreCase("181")) {
                        // Type 181: an empty id opens the category product list. Up to two parent
                        // entries become main and sub type strings, with ptype passed along; {5}
                        // gives "5" and "". A non-empty id opens product details.
                        if (StringUtils.isEmpty(nt_id)) {
                            String mainType = "";
                            String subType = "";
                            if (parentIds != null && parentIds.length > 0) {
                                mainType = parentIds[0] + "";
                                if (parentIds.length > 1) {
                                    subType = parentIds[1] + "";
                                }
                            }
                            PeldaLinProdListActivity.launchWithCategory(context, "", mainType, subType, ptype);
                        } else {
                            PeldaLinProdDetailsActivity.launcher(context, nt_id);
                        }
                    } else if (nt_type.equalsIgnoreCase("-181")) {
                        // Type -181 is the shop variant: the sub type stays an int, 0 when absent,
                        // and is passed to launchWithShop.
                        if (StringUtils.isEmpty(nt_id)) {
                            String mainType = "";
                            int subType = 0;
                            if (parentIds != null && parentIds.length > 0) {
                                mainType = parentIds[0] + "";
                                if (parentIds.length > 1) {
                                    subType = parentIds[1];
                                }
                            }
                            PeldaLinProdListActivity.launchWithShop(context, mainType, subType);
                        } else {
                            PeldaLinProdDetailsActivity.launcher(context, nt_id);
                        }
                    } else if (nt_type.equalsIgnoreCase("1000")) {
                        // Type 1000 acts on nt_value only. A single parent entry equal to 1 opens
                        // it as a titled shareable web view, a value starting with "tel" places a
                        // call, and anything else opens an untitled shareable web view.
                        if (!StringUtils.isEmpty(nt_value)) {
                            if (parentIds != null && parentIds.length == 1 && parentIds[0] == 1) {
                                openShareWebViewForMode(context, nt_value, context.getString(R.string.fragment_mine_mor2e_str), from);
                            } else if (nt_value.startsWith("tel")) {
                                // The value is split on ':' and the text after the first colon is
                                // dialed. For example, "tel:100" calls "100", while "tel" alone
                                // has one part and does nothing.
                                String[] strings = nt_value.split(":");
                                if (strings.length > 1) {
                                    // The cast requires the context to be a BaseActivity; any
                                    // other Context here throws ClassCastException.
                                    CommonUtils.callPhone((BaseActivity) context, strings[1]);
                                }
                            } else {
                                openShareWebViewForMode(context, nt_value, "", from);
                            }
                        }
                    } else if (nt_type.equalsIgnoreCase("-1")) {
                        Intent intent_main = new Intent(context, MainActivity.class);
                        intent_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent_main.putExtra("go_home", 1011);
                        context.startActivity(intent_main);
                    } else if (nt_type.equalsIgnoreCase("105")) {
                        // Type 105 opens supply goods details using the shared shopId as the shop
                        // and nt_id as the goods id. The shop id is whatever an earlier mapping or
                        // type 103 stored.
                        Intent intent_supply = new Intent(context, SupplyChainGoodsDetailsActivity.class);
                        new Bundle();
                        intent_supply.putExtra("shopId", shopId);
                        intent_supply.putExtra("goodsId", nt_id);
                        context.startActivity(intent_supply);
                    } else if (nt_type.equalsIgnoreCase("106")) {
                        // Type 106: exactly two entries pass both type strings, exactly one entry
                        // passes only the first, and null, empty or three-or-more entries pass two
                        // empty strings. Each variant uses the shared shopId.
                        if (parentIds == null || parentIds.length <= 0 || parentIds.length >= 2) {
                            if (parentIds != null && parentIds.length == 2) {
                                EbussinessSupplyGoodsListActivity.launchWithTypes(context, shopId, parentIds[0] + "", parentIds[1] + "");
                            } else {
                                EbussinessSupplyGoodsListActivity.launchWithTypes(context, shopId, "", "");
                            }
                        } else {
                            EbussinessSupplyGoodsListActivity.launchWithTypes(context, shopId, parentIds[0] + "", "");
                        }
                    } else if (nt_type.equalsIgnoreCase("183")) {
                        // Type 183 needs at least one parent entry. The sub type is read only when
                        // there are exactly two entries, so {3, 4, 5} gives main "3" and sub "0".
                        if (parentIds != null && parentIds.length > 0) {
                            int mainType = parentIds[0];
                            int subType = 0;
                            if (parentIds.length == 2) {
                                subType = parentIds[1];
                            }
                            PeldaLinShopListActivity.launcher(context, String.valueOf(mainType), String.valueOf(subType));
                        }
                    } else if (nt_type.equalsIgnoreCase("184")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // Type 184: a valid id opens those order details in mode 0;
                                // otherwise the "speed" order list opens.
                                if (JumpHelper.isValidId(nt_id)) {
                                    PeldaLinOrderDetailsActivity.launchActivity(context, nt_id, 0);
                                    return;
                                }
                                OrderListActivity.lanuchActivity(context, (parentIds == null || parentIds.length <= 0) ? 0 : parentIds[0], "speed", from);
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("185")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // Type 185 opens the pay-code page with status 1 when the
                                // configured flag is "0" or empty, and -1 otherwise. The flag must
                                // be non-null, because equals is called on it.
                                int status = (ServerConfig.payCodeFlag.equals("0") || ServerConfig.payCodeFlag.equals("")) ? 1 : -1;
                                PayCodeActivity.start(context, status, null);
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("120")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // Type 120 opens after login; type 121 opens directly.
                                EbussinessGalvoLioActivity.start(context);
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("121")) {
                        EbussinessGroupOnActivity.launcher(context);
                    } else if (nt_type.equalsIgnoreCase("196")) {
                        // Type 196 builds a first-purchase URL from the app id and a valid nt_id,
                        // then opens it in a shareable web view with a fixed title.
                        if (isValid(nt_id)) {
                            openShareWebViewForMode(context, UrlBuilder.firstBuyUrl(ServerIds.appIdA, nt_id), "电商新客立减", from);
                        }
                    } else if (nt_type.equalsIgnoreCase("100001")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // The fully qualified name is needed because another class with
                                // the same simple name is already imported for the other
                                // e-business types.
                                com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessMainActivity.launcher(context);
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("order")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // The "order" code maps nt_id "1" to "5" to the matching
                                // order-list tab; any other id opens nothing. nt_id is
                                // dereferenced here, so this code needs a non-null id.
                                if (nt_id.equalsIgnoreCase("1")) {
                                    OrderListActivity.lanuchActivity(context, 1);
                                } else if (nt_id.equalsIgnoreCase("2")) {
                                    OrderListActivity.lanuchActivity(context, 2);
                                } else if (nt_id.equalsIgnoreCase("3")) {
                                    OrderListActivity.lanuchActivity(context, 3);
                                } else if (nt_id.equalsIgnoreCase("4")) {
                                    OrderListActivity.lanuchActivity(context, 4);
                                } else if (nt_id.equalsIgnoreCase("5")) {
                                    OrderListActivity.lanuchActivity(context, 5);
                                }
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("address")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // The textual codes "address", "record" and "security" open their
                                // account pages after login. A type matching none of the codes
                                // falls through to the ad-click report.
                                ActivityLauncher.startActivityClearTop(context, EBussinessAddressListActivity.class);
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("record")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                ActivityLauncher.startActivityClearTop(context, MyTracksActivity.class);
                            }
                        });
                    } else if (nt_type.equalsIgnoreCase("security")) {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                AccountSecurityActivity.launcher(context);
                            }
                        });
                    }
                }
            }
        }
        // Every branch that does not return early ends here. The ad click is reported right after
        // the launch is requested, even when the page is waiting on login or opens nothing at all.
        sendAdClick(context, ad_id, ad_type);
        return false;
    }

    /**
     * Routes a user to the moderator flow after login. A user whose moderator_type is 1 goes to
     * the posting page of their own forum category. For anyone else, moderator_status picks the
     * next step: 2 opens the application page carrying the login bean, -1 opens a fresh
     * application page, and any other status shows a pending-review dialog.
     */
    public static void launchForumHostApply(Context context) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean.moderator_type == 1) {
                    Bundle bundle = new Bundle();
                    HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                    List<AppForumCategoryEntity> forumCategory = homeResult == null ? null : homeResult.getmForumCategory();
                    AppForumCategoryEntity forumCategoryEntity = null;
                    // When a category list is cached, the user's bbs_type_id must match one of its
                    // entries. If none matches, the user gets an error toast instead of a page.
                    if (forumCategory != null) {
                        for (int i = 0; i < forumCategory.size(); i++) {
                            AppForumCategoryEntity item = forumCategory.get(i);
                            if (item.id == loginBean.bbs_type_id) {
                                forumCategoryEntity = item;
                                break;
                            }
                        }
                        if (forumCategoryEntity != null) {
                            bundle.putSerializable("post_introduce", forumCategoryEntity);
                            ActivityLauncher.startActivityWithBundle(context, ForumPostMainActivity.class, bundle);
                            return;
                        }
                        ToastUtils.show(context, Messages.dataErrorText());
                        return;
                    }
                    // With no cached category list, only the numeric type id is passed, under
                    // "type_id", and the posting page has to resolve it itself.
                    bundle.putInt("type_id", loginBean.bbs_type_id);
                    ActivityLauncher.startActivityWithBundle(context, ForumPostMainActivity.class, bundle);
                } else if (loginBean.moderator_status == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("faile_key", loginBean);
                    ActivityLauncher.startActivityWithBundle(context, ForumApplyHostActivity.class, bundle);
                } else if (loginBean.moderator_status == -1) {
                    ActivityLauncher.startActivityClearTop(context, ForumApplyHostActivity.class);
                } else {
                    AlertDialogs.showMessageDialog(context, "提示", "确定", "申请版主审核中", null);
                }
            }
        });
    }

    /**
     * Requests the detail of one shop news item. It shows a loading indicator while the request
     * runs, and onNetResult later dismisses it and opens the result. Because the Handler is built
     * with no Looper argument, it binds to the calling thread's Looper, so this should be called
     * from a thread that has one, such as the main thread.
     */
    public static void launchShopNewsDetail(Context context, String id, int... parentIds) {
        ProgressDialogManager dialog = loadingDialog;
        // Dismisses any indicator left from an earlier request before replacing the shared field,
        // so that no indicator stays on screen with nothing left to dismiss it.
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
        String detailId = null;
        loadingDialog = app.util.DialogHelper.Indicators.showLoading(context, "加载数据", null);
        String parentId;
        // Both the detail id and the parent id come from the first two parent entries, and only
        // when at least two are present. For example, {12, 40} sends "12" and "40", while {12}
        // sends null for both.
        if (parentIds != null && parentIds.length > 1) {
            detailId = parentIds[0] + "";
            parentId = parentIds[1] + "";
        } else {
            parentId = null;
        }
        FindRequestHelper.getShopNewsDynamicDetail(context, detailId, parentId, id, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                NetStatus state = (NetStatus) msg.obj;
                // Message codes 1 and 2 are both forwarded with the NetStatus fields, and
                // onNetResult decides success by the info string rather than by the code. Any
                // other code is ignored, which leaves the indicator showing.
                switch (msg.what) {
                    case 1:
                    case 2:
                        JumpHelper.deliverNetResult(state.info, state.reponseTag, state.json, state.object);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Same test as isValid; the anonymous login callbacks call it through the class name.
     */
    public static boolean isValidId(String id) {
        return isValid(id);
    }

    /**
     * Forwards the unpacked NetStatus fields to onNetResult unchanged.
     */
    public static void deliverNetResult(String info, int reponseTag, String json, Object object) {
        onNetResult(info, reponseTag, json, object);
    }

    /**
     * Handles responses from the shop news request started by launchShopNewsDetail. Any other
     * response tag is ignored, including any leftover indicator. Toasts and the web view are
     * launched from the application context, because the original activity context is not kept.
     */
    public static void onNetResult(String info, int reponseTag, String json, Object object) {
        // 4403 is the response tag this code handles; the indicator is dismissed before the
        // outcome is checked, so every outcome clears it.
        if (reponseTag == 4403) {
            ProgressDialogManager dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // An info of "500" counts as success here, but only when the payload really is a
            // FindShopNewsDynamicBean. Its URL and share URL then open in a web view.
            if ("500".equals(info)) {
                if (object == null || !(object instanceof FindShopNewsDynamicBean)) {
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), Messages.dataErrorText());
                    return;
                }
                FindShopNewsDynamicBean bean = (FindShopNewsDynamicBean) object;
                Bundle bundle = new Bundle();
                bundle.putString("uri_key", bean.getUrl());
                bundle.putString("name", "商家动态详情");
                bundle.putString("shareurl", bean.getShareUrl());
                ActivityLauncher.startActivityWithBundle(BaseApplication.getInstance().getApplicationContext(), WebViewActivity.class, bundle);
            } else if ("-1".equals(info)) {
                ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), Messages.networkError());
            } else if (object != null) {
                ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), object.toString());
            } else {
                ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), Messages.requestFailed());
            }
        }
    }

    /**
     * Stores the shop id in the shared static field and returns the same value. Type 105 and 106
     * jumps then use it.
     */
    public static String setShopId(String value) {
        shopId = value;
        return value;
    }

    /**
     * Adapts an advert mapping to jumpTo, which decides the return value: true only for the forum
     * index jump. The mapping id is passed both as nt_id and as nt_value, from and order_type are
     * fixed at 0, and alert, ad fields, mini-program fields, atype, list_type and ptype come
     * straight from the mapping.
     */
    public static boolean jumpByAdvMapping(Context context, String nt_name, AppAdvEntity.Mapping mapping) {
        if (mapping == null) {
            return false;
        }
        String ntType = mapping.getType();
        List<Integer> parm = mapping.getParent_id();
        int[] parentIds = null;
        // A non-empty shop id in the mapping replaces the shared shopId before the jump, so type
        // 105 and 106 targets use this advert's shop.
        if (!StringUtils.isEmpty(mapping.shopid)) {
            shopId = mapping.shopid;
        }
        // A null or empty parent list becomes a null array rather than an empty one, which is what
        // the parentIds != null checks in jumpTo expect. For example, [3, 8] becomes {3, 8}.
        if (parm != null && parm.size() > 0) {
            parentIds = new int[parm.size()];
            for (int i = 0; i < parm.size(); i++) {
                parentIds[i] = parm.get(i).intValue();
            }
        }
        return jumpTo(context, nt_name, ntType, mapping.getId(), mapping.getProd_count(), mapping.getId(), mapping.getAlert(), 0, mapping.getAd_id(), mapping.getAd_type(), 0, mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, mapping.getPtype(), parentIds);
    }

    /**
     * Shortcut variant of jumpByAdvMapping. It differs by passing the mapping's own from and otype
     * values, and it does not touch the shared shopId.
     */
    public static boolean jumpByShortcutMapping(Context context, String nt_name, AppShortcutEntity.Mapping mapping) {
        if (mapping == null) {
            return false;
        }
        String ntType = mapping.getType();
        ArrayList<Integer> parm = mapping.getParent_id();
        int[] parentIds = null;
        if (parm != null && parm.size() > 0) {
            parentIds = new int[parm.size()];
            for (int i = 0; i < parm.size(); i++) {
                parentIds[i] = parm.get(i).intValue();
            }
        }
        return jumpTo(context, nt_name, ntType, mapping.getId(), mapping.getProd_count(), mapping.getId(), mapping.getAlert(), mapping.getFrom(), mapping.getAd_id(), mapping.getAd_type(), mapping.getOtype(), mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, mapping.getPtype(), parentIds);
    }

    /**
     * Service variant: the same argument mapping as adverts, with from and order_type at 0, but
     * the shopId update is absent and the jumpTo result is discarded.
     */
    public static void jumpByServiceMapping(Context context, String nt_name, AppServiceEntity.Mapping mapping) {
        if (mapping == null) {
            return;
        }
        String ntType = mapping.getType();
        ArrayList<Integer> parm = mapping.getParent_id();
        int[] parentIds = null;
        if (parm != null && parm.size() > 0) {
            parentIds = new int[parm.size()];
            for (int i = 0; i < parm.size(); i++) {
                parentIds[i] = parm.get(i).intValue();
            }
        }
        jumpTo(context, nt_name, ntType, mapping.getId(), mapping.getProd_count(), mapping.getId(), mapping.getAlert(), 0, mapping.getAd_id(), mapping.getAd_type(), 0, mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, mapping.getPtype(), parentIds);
    }

    /**
     * Adapts a recommended product. The integer type is turned into its string code, prod_count is
     * fixed at 0 and the atype argument is null, so type 74 falls back to sub-tab 1. A null entity
     * or mapping does nothing.
     */
    public static void jumpByRecommendProd(Context context, RecommendProdEntity entity) {
        if (entity != null && entity.mapping != null) {
            int nt_type = entity.mapping.type;
            // Unlike the other adapters, the array is passed through as it stands. An empty array
            // therefore reaches jumpTo as an empty array instead of null, and for branches such as
            // 73 and 78 the caught index exception keeps their defaults.
            int[] parentIds = entity.mapping.parent_id;
            String nt_name = entity.name;
            RecommendProdEntity.Mapping mapping = entity.mapping;
            jumpTo(context, nt_name, String.valueOf(nt_type), mapping.id, 0, mapping.id, mapping.alert, 0, mapping.ad_id, mapping.ad_type, 0, mapping.wx_applets, mapping.wx_appage, null, mapping.list_type, mapping.ptype, parentIds);
        }
    }

    /**
     * Public-mapping variant. It updates the shared shopId like the advert adapter, but passes
     * alert as 0 and discards the result.
     */
    public static void jumpByPublicMapping(Context context, String nt_name, PublicMappingEntity mapping) {
        if (mapping == null) {
            return;
        }
        String ntType = mapping.getType();
        List<Integer> parm = mapping.getParent_id();
        int[] parentIds = null;
        if (!StringUtils.isEmpty(mapping.getShopid())) {
            shopId = mapping.getShopid();
        }
        if (parm != null && parm.size() > 0) {
            parentIds = new int[parm.size()];
            for (int i = 0; i < parm.size(); i++) {
                parentIds[i] = parm.get(i).intValue();
            }
        }
        jumpTo(context, nt_name, ntType, mapping.getId(), mapping.getProd_count(), mapping.getId(), 0, 0, mapping.getAd_id(), mapping.getAd_type(), 0, mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, mapping.getPtype(), parentIds);
    }

    /**
     * Opens a non-shareable web view and also passes themeflag. NEW_TASK is always set, so any
     * Context may be used to start it.
     */
    public static void openPlainWebViewWithTheme(Context context, String uri, String title, int from, boolean themeFlag) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("uri_key", uri);
        intent.putExtra("name", title);
        intent.putExtra("shareflag", false);
        intent.putExtra("themeflag", themeFlag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a shareable web view with the given URL and title. NEW_TASK is always set, whatever
     * from is.
     */
    public static void openShareWebViewForMode(Context context, String uri, String title, int from) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("uri_key", uri);
        intent.putExtra("name", title);
        intent.putExtra("shareflag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the shareable variant, except that sharing is turned off.
     */
    public static void openPlainWebViewForMode(Context context, String uri, String title, int from) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("uri_key", uri);
        intent.putExtra("name", title);
        intent.putExtra("shareflag", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reports an ad click over HTTP in SOAP mode, using the "adclick" action with the ad id and ad
     * type as parameters.
     */
    public static void sendAdClick(Context context, String ad_id, String ad_type) {
        // Taken as a whole, the condition holds only when both ad_id and ad_type are non-empty. An
        // advert with only one of them set sends nothing.
        if ((!StringUtils.isEmpty(ad_id) || !StringUtils.isEmpty(ad_type)) && !StringUtils.isEmpty(ad_id) && !StringUtils.isEmpty(ad_type)) {
            Param param = new Param("adclick");
            param.add("ad_id", ad_id);
            param.add("ad_type", ad_type);
            // The request gets a new Handler and nothing reads its reply, so the click is sent and
            // its result is never acted on.
            HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, true, 16, new Handler());
        }
    }

    /**
     * Shareable web view without a mode argument, used by type 36 and by openLocation.
     */
    public static void openShareWebView(Context context, String uri, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("uri_key", uri);
        intent.putExtra("name", title);
        intent.putExtra("shareflag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a directions web page from the user's position to the shop. A pair of coordinates that
     * is exactly 0.0 for both latitude and longitude counts as unknown and shows a toast instead.
     * For example, (0.0, 0.0) for the user stops here, while (0.0, 113.2) goes on.
     */
    public static void openLocation(Context mContext, String workShopName, double mUserLatitude, double mUserLongitude, double mShopLatitude, double mShopLongitude) {
        if (mUserLatitude == 0.0d && mUserLongitude == 0.0d) {
            ToastUtils.show(mContext, Messages.forMissingLocation());
        } else if (mShopLatitude == 0.0d && mShopLongitude == 0.0d) {
            ToastUtils.show(mContext, Messages.forMissingLocation());
        } else {
            // The shop coordinates go first, latitude then longitude, and the user's go next,
            // longitude then latitude, all as decimal strings, with the shop name as the web view
            // title.
            String uri = UrlBuilder.directionUrl(String.valueOf(mShopLatitude), String.valueOf(mShopLongitude), String.valueOf(mUserLongitude), String.valueOf(mUserLatitude));
            openShareWebView(mContext, uri, workShopName);
        }
    }

    /**
     * Publishes the current network state as a boolean extra, through the app's local broadcaster,
     * under the main network action. Receivers registered for that action read it.
     */
    public static void sendNetworkBroadcast(Context context, boolean mHasNet) {
        Intent intent = new Intent();
        intent.setAction("csl.main.receiver.main_network");
        intent.putExtra("intent.network", mHasNet);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The result has the new-task bit whatever from is. setFlags must come first because it
     * replaces all earlier flags, and addFlags then ORs the new-task bit back in. So from == 1
     * gives FLAG_ACTIVITY_NEW_TASK alone, and any other from gives FLAG_ACTIVITY_CLEAR_TOP |
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent buildIntentWithFlags(int from) {
        Intent intent = new Intent();
        if (from == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
