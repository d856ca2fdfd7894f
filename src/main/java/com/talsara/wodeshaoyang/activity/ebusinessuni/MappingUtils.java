/*
 * Turns a server-supplied mapping into a screen launch: a type code string, a detail id, optional
 * parent ids, a target URL and an optional mini program name. The public mapping* methods take the
 * mapping shapes of ads, shortcuts, service entries, recommended products and shared entities.
 * They copy each parent id list into an int array and hand everything to jumpToBrower. That method
 * first tries a WeChat mini program, then picks a branch by type code, often behind a login gate,
 * and reports the ad click. Two static fields carry state across calls: a supply shop id and a
 * loading dialog.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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
import com.talsara.wodeshaoyang.activity.PanicbuyingProListActivity;
import com.talsara.wodeshaoyang.activity.PerfectPersonInfoActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMainActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryTaskDetailsActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponCenterActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponDetailsBuyActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponDetailsReceiveActivity;
import com.talsara.wodeshaoyang.activity.coupon.MineAllCouponActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsMainMapActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewMyOrdersActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessActivityProdListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessAllActivitysActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SupplyChainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InStoreIndexActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainGoodsDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressPickAndSendActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantsDynamicActivity;
import com.talsara.wodeshaoyang.activity.find.NewUserProductActivity;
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
import com.talsara.wodeshaoyang.activity.forum2.Forum2DetailActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2PostMainActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2SportActivity;
import com.talsara.wodeshaoyang.activity.groupbuying.GroupBuyingActivity;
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
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsBaseActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDiscussDetailsActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingDetailActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMainActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationIndexActivity;
import com.talsara.wodeshaoyang.activity.rebate.PddHomeActivity;
import com.talsara.wodeshaoyang.activity.rebate.TaoBaoHomeActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitEnterpriseRecruitmentActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitListActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPersonHuntingInfoActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitRecruitDetailsActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitResumeReceivedActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitWantPeopleActivity;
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
import com.talsara.wodeshaoyang.activity.vote.VoteMainActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageMainActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageSpecificActivity;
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

import bus.EventCenter;

import callback.LoginCallback;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.config.ServerIds;

import dialog.DialogHelper;
import app.dialog.ProgressDialogManager;

import app.event.KeyedObject;

import app.strings.Messages;

import app.util.ActivityLauncher;
import app.util.AppToast;
import util.PhoneUtils;
import app.util.ShareHelper;
import app.util.UploadPaths;
import app.util.UrlBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static-only router; every member is static and no instance is created. Two static fields carry
 * state between calls. supplyShopId is written in the 100103 branch after login and read by the
 * 100105 and 100106 branches. mDydialog is the loading dialog that goDyDetail shows and that
 * dispatchNetResponse dismisses when the response arrives.
 */
public class MappingUtils {

    /**
     * 映射跳转，仅在打开论坛首页时返回 true
     */
    private static boolean jumpToBrower(final Context mContext, String title, String type, final String detailId, final int prod_count,
                                       String target, final int alert, final int from, String ad_id, String ad_type, final int otype, String wx_applets,
                                       String wx_appage, String atype, int list_type, int... parent_id) {
        // The result stays false on every path except one. The 100005 branch with no detail id and
        // no parent ids opens the forum index and sets it to true. mappingJumpByAd and
        // mappingJumpByShortCart hand this value back to their callers; the void entry points drop
        // it.
        boolean flag = false;
        // Logs the two values that decide whether the mini program path below is taken.
        Logger.logError("wxid:" + ShareHelper.getWxAppId() + "wxApplets:" + wx_applets);
        // The mini program path needs both a configured app id and a mini program user name. If
        // either is empty, or the app is not installed, control falls through to the type
        // dispatch. A mapping can therefore carry both a mini program and a type, and the type
        // acts as the fallback.
        if (!TextTimeUtils.isEmptyOrNull(ShareHelper.getWxAppId()) && !TextTimeUtils.isEmptyOrNull(wx_applets)) {
            // A fresh API handle is built from the caller's context and the same app id checked
            // just above.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, ShareHelper.getWxAppId());
            // When the WeChat app is absent, no SDK request is sent and the method continues with
            // the type dispatch instead of returning.
            if (api.isWXAppInstalled()) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wx_applets;
                // An empty page path is not copied, so req.path keeps its default and only the
                // user name identifies the target.
                if (!TextTimeUtils.isEmptyOrNull(wx_appage)) {
                    req.path = wx_appage;
                }
                // Always requests the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
                // The ad click is reported here because the early return below skips the adclick
                // call at the end of the type dispatch.
                adclick(mContext, ad_id, ad_type);
                // Returns false: a mini program launch never counts as opening the forum index.
                return flag;
            }
        }
        // A blank type or "0" means the mapping leads nowhere. The else branch at the end returns
        // false without starting anything or reporting the ad click. Type codes are compared
        // ignoring case, but all of them are digits apart from the leading minus in "-1".
        if (!TextTimeUtils.isBlankString(type) && !"0".equals(type)) {
            // Branches that start their target directly fill in this Intent's flags, class and
            // extras. Other branches call a launcher helper or build their own Intent.
            Intent intent = new Intent();
            // For a product code, a real detail id opens the product page, as a promoted product
            // of the first parent id when one exists. Without a detail id, the number of parent
            // ids picks the screen. For example, [3, 7] opens the shop list for 3 and 7, [3] opens
            // the common fragment page with code 1008 and "3", and no ids open the e-commerce
            // home.
            if (type.equalsIgnoreCase("100001")) { //商家商品
                if (isDetailGo(detailId)) {
                    if (parent_id != null && parent_id.length >= 1) {
                        EBussinessProdDetailsActivity.launcherPromote(mContext, String.valueOf(detailId), parent_id[0]);
                    } else {
                        EBussinessProdDetailsActivity.launcher(mContext, String.valueOf(detailId));
                    }
                } else {
                    // Exactly two ids are tested before exactly one, so an array of three or more
                    // ids falls through to the e-commerce home.
                    if (parent_id != null && parent_id.length == 2) { //商家列表
                        EbussinessShopListActivity.launchActivity(mContext, parent_id[0], parent_id[1]);
                    } else if (parent_id != null && parent_id.length == 1) {
                        EbussinessCommonFragmentActivity.launcher(mContext, 1008, "" + parent_id[0]);
                    } else {
                        EBussinessMainActivity.launcher(mContext);
                    }
                }
            } else if (type.equalsIgnoreCase("100002")) {
                if (isDetailGo(detailId)) {
                    EbussinessCommonFragmentActivity.launcher(mContext, 1001, String.valueOf(detailId));
                } else {
                    if (parent_id != null && parent_id.length != 0) { //商家列表
                        if (parent_id.length > 0) {
                            // Missing ids default to 0, so [5] launches the merchant list with (5,
                            // 0, null, false) and [5, 2] with (5, 2, null, false).
                            EbussinessMerchantListActivity.launcher(mContext,
                                    parent_id.length >= 1 ? parent_id[0] : 0,
                                    parent_id.length >= 2 ? parent_id[1] : 0, null, false);
                        }
                    } else {
                        EBussinessMainActivity.launcher(mContext);
                    }
                }
            } else if (type.equalsIgnoreCase("100003")) {
                // This from == 1 / else pair followed by addFlags recurs in most branches. from ==
                // 1 leaves FLAG_ACTIVITY_NEW_TASK alone, and any other value gives CLEAR_TOP plus
                // NEW_TASK. NEW_TASK is present either way, which Android needs when the start
                // comes from a non-activity context.
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without a detail id, a nonzero first parent id opens that yellow page category
                // and a first id of 0 opens the main yellow page. With no parent ids the main page
                // opens too, and only a real detail id reaches the detail page. For example,
                // detailId "0" with parent [12] opens the specific page with intent.parentId "12".
                if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    if (!TextTimeUtils.isEmptyOrNull(String.valueOf(parent_id[0])) && parent_id[0] != 0) {
                        intent.setClass(mContext, YellowPageSpecificActivity.class);
                        intent.putExtra("intent.parentId", String.valueOf(parent_id[0]));
                    } else {
                        intent.setClass(mContext, YellowPageMainActivity.class);
                    }
                } else if (!isDetailGo(detailId)) {
                    intent.setClass(mContext, YellowPageMainActivity.class);
                } else {
                    intent.setClass(mContext, YellowPageDetailActivity.class);
                    intent.putExtra("intent.detailId", String.valueOf(detailId));
                }
                mContext.startActivity(intent);
            } else if (type.equalsIgnoreCase("4")) {
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    intent.setClass(mContext, NewsBaseActivity.class);
                    intent.putExtra("intent.parentId", String.valueOf(parent_id[0]));
                    mContext.startActivity(intent);
                } else if (!isDetailGo(detailId)) {
                    intent.setClass(mContext, NewsBaseActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // A news detail reads three parent ids: index 2 is the scope type passed first
                    // and index 1 the second argument. Scope 2 opens the photo atlas and any other
                    // scope the article page. With fewer than three ids both numbers are sent as
                    // -2, e.g. parent [1] leads to startWithFlag(ctx, -2, -2, id, from).
                    if (parent_id != null && parent_id.length >= 3) {
                        int scope_type = parent_id[2];
                        if (scope_type == 2) {
                            NewsAtlasPhotoActivity.startNewsAtlas(mContext, scope_type, parent_id[1], String.valueOf(detailId), from);
                        } else {
                            NewsDetailsActivity.startWithFlag(mContext, scope_type, parent_id[1], String.valueOf(detailId), from);
                        }
                    } else {
                        NewsDetailsActivity.startWithFlag(mContext, -2, -2, String.valueOf(detailId), from);
                    }
                }
            } else if (type.equalsIgnoreCase("100005")) {
                if (isDetailGo(detailId)) {
                    // bbsTemplate in the cached home result picks the forum screen set. Only 0
                    // selects ForumDetailActivity; any other value, a missing home result or a
                    // missing about block selects Forum2DetailActivity.
                    HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                    if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().bbsTemplate == 0) {
                        intent.setClass(mContext, ForumDetailActivity.class);
                    } else {
                        intent.setClass(mContext, Forum2DetailActivity.class);
                    }
                    intent.putExtra("intent.detailId", String.valueOf(detailId));
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    // Returns before the trailing adclick call, so this forum detail jump sends no
                    // ad click report.
                    return flag;
                } else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    // A category jump looks up the first parent id among the cached forum
                    // categories by entity id.
                    int p1 = parent_id[0];
                    HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                    List<AppForumCategoryEntity> appForumCategoryEntities = homeResult == null ? null : homeResult.getmForumCategory();
                    AppForumCategoryEntity item = null;
                    // With a non-empty category list the id must match an entry, or item stays
                    // null and a no-data toast shows. With no list at all, a bare entity carrying
                    // only the id is built, so the post list can still open.
                    if (appForumCategoryEntities != null && appForumCategoryEntities.size() > 0) {
                        Iterator<AppForumCategoryEntity> intro = appForumCategoryEntities.iterator();
                        while (intro.hasNext()) {
                            AppForumCategoryEntity entity = intro.next();
                            if (entity.getId() == p1) {
                                item = entity;
                                break;
                            }
                        }
                    } else {
                        item = new AppForumCategoryEntity();
                        item.setId(p1);
                    }
                    if (item != null) {
                        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                        // Without the home result's about block the template can't be chosen, so
                        // nothing opens and false is returned. This happens even after a bare
                        // entity was built above.
                        if (homeResultBean == null || homeResultBean.getAbout() == null) {
                            return flag;
                        }
                        if (homeResultBean.getAbout().bbsTemplate == 0) {
                            intent.setClass(mContext, ForumPostMainActivity.class);
                        } else {
                            intent.setClass(mContext, Forum2PostMainActivity.class);
                        }
                        // The category entity travels as a Serializable extra under
                        // "post_introduce". Its flags follow the same from rule as the other
                        // branches.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("post_introduce", item);
                        if (from == 1) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        AppToast.showShort(mContext, Messages.noData());
                    }
                    // Returns whether a screen opened or the no-data toast showed, so this path
                    // also skips the trailing adclick.
                    return flag;
                } else {
                    // No detail id and no parent ids: the forum index opens with the title, and
                    // this is the only place the method's result becomes true.
                    ForumMappingJumpIndexActivity.launcher(mContext, title);
                    flag = true;
                }
            } else if (type.equalsIgnoreCase("100006")) {
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A detail id opens the product page of the find package, with the id as a
                // "detailId" string extra in a Bundle.
                if (isDetailGo(detailId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("detailId", String.valueOf(detailId));
                    intent.setClass(mContext, com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    return flag;
                } else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    // Parent ids go through as the whole int array under intent.parentId, together
                    // with a showtype of 0. The no-id case below sends new int[]{0} instead, so
                    // the mall receives an array on both paths.
                    intent.setClass(mContext, IntegralShoppingMallActivity.class);
                    intent.putExtra("intent.showtype", 0);
                    intent.putExtra("intent.parentId", parent_id);
                    mContext.startActivity(intent);
                    return flag;
                } else {
                    intent.setClass(mContext, IntegralShoppingMallActivity.class);
                    intent.putExtra("intent.parentId", new int[]{0});
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("1000007")) {
                // A detail id opens the public information detail with kind 2. Every other case
                // opens the house main screen with type 2, whether parent ids exist or not.
                if (isDetailGo(detailId)) {
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 2);
                    return flag;
                } else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, InformationHouseMainActivity.class);
                    intent.putExtra("type", 2);
                    mContext.startActivity(intent);
                    return flag;
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, InformationHouseMainActivity.class);
                    intent.putExtra("type", 2);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100008")) {
                // Second-hand: a detail id opens the public information detail with kind 7, parent
                // ids open the specific list, and otherwise the second-hand home opens.
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isDetailGo(detailId)) {
                    InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 7);
                } else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    // Only one or two parent ids are read. [4] sends parent_id "4" and sub_id "",
                    // and [4, 9] sends "4" and "9". Three or more ids leave both as empty strings
                    // while still opening the specific list.
                    String parent_id_str = "";
                    String sub_id = "";
                    if (parent_id.length == 1) {
                        parent_id_str = parent_id[0] + "";
                    } else if (parent_id.length == 2) {
                        parent_id_str = parent_id[0] + "";
                        sub_id = parent_id[1] + "";
                    }
                    intent.putExtra("parent_id", parent_id_str);
                    intent.putExtra("sub_id", sub_id);
                    intent.setClass(mContext, SecondHandSpecificActivity.class);
                    mContext.startActivity(intent);
                } else {
                    intent.setClass(mContext, SecondHandMainActivity.class);
                    mContext.startActivity(intent);
                }
                // Returns on all three paths, skipping the trailing adclick.
                return flag;
            } else if (type.equalsIgnoreCase("100009")) {
                // The red packet page opens from the onLogin callback, with flags built by
                // setFromIntent from the caller's from value.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Intent intent = setFromIntent(from);
                        intent.setClass(mContext, RedPacketMainActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            } else if (type.equalsIgnoreCase("100010")) {
                // One-shopping: a detail id goes in as the "id" extra of the detail page, and
                // otherwise the main page opens; the flags come from setFromIntent.
                Intent intent1 = setFromIntent(from);
                if (isDetailGo(detailId)) {
                    intent1.setClass(mContext, OneShoppingDetailActivity.class);
                    intent1.putExtra("id", String.valueOf(detailId));
                    mContext.startActivity(intent1);
                } else {
                    intent1.setClass(mContext, OneShoppingMainActivity.class);
                    mContext.startActivity(intent1);
                }
            } else if (type.equalsIgnoreCase("100011")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The winner record needs the user id, so the callback starts nothing when
                        // loginBean is null.
                        if (loginBean != null) {
                            OneShoppingMyWinnerRecordActivity.launcher(mContext, loginBean.id);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("12")) {
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A detail id builds a shop bean that carries only the id and product count and
                // hands it to ActivityLauncher with from. Exactly one parent id opens that
                // takeaway type under TAKEAWAY_TYPE_ID, and anything else opens the takeaway home.
                if (isDetailGo(detailId)) {
                    TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
                    bean.id = detailId;
                    bean.prod_count = prod_count;
                    ActivityLauncher.startTakeAwayShop(mContext, bean, prod_count, from);
                } else if (parent_id != null && parent_id.length == 1) {
                    intent.setClass(mContext, TakeAwayInTypeActivity.class);
                    intent.putExtra("TAKEAWAY_TYPE_ID", parent_id[0]);
                    mContext.startActivity(intent);
                } else {
                    TakeAwayMainActivity.launcher(mContext);
                }
            } else if (type.equalsIgnoreCase("100013")) {
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A detail id opens the forum detail through ActivityLauncher with 0. Without one,
                // the sport list opens, chosen by bbsTemplate as in the 100005 branch, and the
                // first parent id is passed as KEY_TAGID when present.
                if (isDetailGo(detailId)) {
                    ActivityLauncher.openForumDetail(mContext, String.valueOf(detailId), 0);
                } else {
                    HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                    if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().bbsTemplate == 0) {
                        intent.setClass(mContext, ForumSportActivity.class);
                    } else {
                        intent.setClass(mContext, Forum2SportActivity.class);
                    }
                    if (parent_id != null && parent_id.length > 0) {
                        intent.putExtra("KEY_TAGID", parent_id[0]);
                    }
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100014")) { //我的订单列表
                // Inside the login callback, a detail id with at least two parent ids switches on
                // the second one. 4 opens the order detail with mode 0, 5 opens it with mode 3,
                // and any other value opens the e-commerce order detail with that value. Fewer ids
                // use mode 0. Without a detail id, the first parent id, default 0, is passed to
                // the order list.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (isDetailGo(detailId)) {
                            if (parent_id != null && parent_id.length > 1) {
                                if (parent_id[1] == 4) {
                                    com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity.launcher(mContext, detailId + "", loginBean.id, 0);
                                } else if (parent_id[1] == 5) {
                                    com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity.launcher(mContext, detailId + "", loginBean.id, 3);
                                } else {
                                    EbussinessOrderDetailsActivity.launchActivity(mContext, detailId, parent_id[1]);
                                }
                            } else {
                                com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity.launcher(mContext, detailId + "", loginBean.id, 0);
                            }
                        } else {
                            // This local int type shadows the outer String type inside the
                            // callback; it holds the first parent id, or 0, for the list screen.
                            int type = 0;
                            if (parent_id != null && parent_id.length > 0) {
                                type = parent_id[0];
                            }
                            EBussinessOrderListActivity.launcher(mContext, type);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100015")) {
                // Same shape as the 100014 branch for takeaway orders: a detail id opens the
                // takeaway order detail for the user, otherwise the shared order list opens with
                // the "out" key and the caller's from.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (isDetailGo(detailId)) {
                            TakeAwayOrderDetailsActivity.launcher(mContext, detailId + "", loginBean.id);
                        } else {
                            int type = 0;
                            if (parent_id != null && parent_id.length > 0) {
                                type = parent_id[0];
                            }
                            com.talsara.wodeshaoyang.activity.order.OrderListActivity.lanuchActivity(mContext, type, "out", from);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100016")) { //我发布的列表
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The first parent id is passed to the post list, or -1 when there is
                        // none.
                        if (parent_id != null && parent_id.length > 0) {
                            ForumMyPostActivity.launcher(mContext, parent_id[0], from);
                        } else {
                            ForumMyPostActivity.launcher(mContext, -1, from);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100017")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        setFromIntent(from);
                        if (parent_id != null && parent_id.length > 0) {
                            // The vote list receives the first parent id, or -1 without one, plus
                            // from.
                            ForumMyVoteActivity.launcher(mContext, parent_id[0], from);
                        } else {
                            ForumMyVoteActivity.launcher(mContext, -1, from);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100018")) { //运动圈我的报名
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        setFromIntent(from);
                        if (parent_id != null && parent_id.length > 0) {
                            // The sport sign-up list receives the first parent id, or -1 without
                            // one, plus from.
                            ForumMySportActivity.launcher(mContext, parent_id[0], from);
                        } else {
                            ForumMySportActivity.launcher(mContext, -1, from);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100019")) { //拼团
                // The group buying screen is started through ActivityLauncher with the caller's
                // from value instead of flags set here.
                ActivityLauncher.startActivityWithMode(mContext, GroupBuyingActivity.class, from);
            } else if (type.equalsIgnoreCase("100020")) { //限时购
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A detail id opens the same product page as the 100006 branch; otherwise the
                // limited-time goods list opens.
                if (isDetailGo(detailId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("detailId", String.valueOf(detailId));
                    intent.setClass(mContext, com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    intent.setClass(mContext, LimittimeGoodsActivity.class);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100021")) { //优惠券中心
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                // A detailId of "-1" opens the user's own coupon list. It is tested before
                // isDetailGo, which would otherwise treat "-1" as a real id.
                if ("-1".equals(detailId)) { //我的优惠券列表
                    intent.setClass(mContext, MineAllCouponActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    Bundle bundle = new Bundle();
                    int i = parent_id[0];
                    // intent is reassigned in the 100025 branch, so it is not effectively final
                    // and the anonymous callbacks can't capture it. This final alias can be
                    // captured.
                    final Intent couponIntent = intent;
                    if (i == 3) { //优惠券详情
                        couponIntent.setClass(mContext, CouponDetailsReceiveActivity.class);
                        couponIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        bundle.putString("couponId", String.valueOf(detailId));
                        couponIntent.putExtras(bundle);
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                mContext.startActivity(couponIntent);
                            }
                        });
                    } else if (i == 4) { //优惠券详情
                        couponIntent.setClass(mContext, CouponDetailsBuyActivity.class);
                        couponIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        bundle.putString("couponId", String.valueOf(detailId));
                        couponIntent.putExtras(bundle);
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                mContext.startActivity(couponIntent);
                            }
                        });
                    }
                } else { //优惠券列表
                    intent.setClass(mContext, CouponCenterActivity.class);
                    // list_type picks the coupon center tab: 1 maps to 2, 2 maps to 3, and
                    // anything else to 1.
                    int selectIndex = 1;
                    if (list_type == 1) {
                        selectIndex = 2;
                    } else if (list_type == 2) {
                        selectIndex = 3;
                    } else {
                        selectIndex = 1;
                    }
                    intent.putExtra(CouponCenterActivity.typeExtraKey, selectIndex);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100022")) { //招聘
                if (from == 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A detail id opens the recruitment detail, parent ids open the recruitment list
                // filtered by the first id as KEY_TYPEID, and otherwise the unfiltered list opens.
                // Both of the first two paths return early, skipping adclick.
                if (isDetailGo(detailId)) {
                    intent.setClass(mContext, RecruitdetailActivity.class);
                    intent.putExtra("id", String.valueOf(detailId));
                    mContext.startActivity(intent);
                    return flag;
                } else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    intent.setClass(mContext, RecruitListActivity.class);
                    intent.putExtra("KEY_TYPEID", String.valueOf(parent_id[0]));
                    mContext.startActivity(intent);
                    return flag;
                } else {
                    intent.setClass(mContext, RecruitListActivity.class);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100024")) { //商家动态
                // A detail id triggers a network fetch of the shop dynamic through goDyDetail; the
                // web page only opens once the response arrives.
                if (isDetailGo(detailId)) {
                    goDyDetail(mContext, detailId, parent_id);
                } else {
                    intent.setClass(mContext, MerchantsDynamicActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100025")) { //签到
                // The signed-in user is read straight from the cache under "APP_USER_KEY", without
                // the login callback.
                LoginBean mLoginBean = (LoginBean) BaseApplication.getInstance().getCache(BaseApplication.getInstance()).getAsObject("APP_USER_KEY");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (mLoginBean == null) {
                    // With no cached user, the Intent is replaced by a fresh one for
                    // LoginActivity, which carries none of the flags set just above.
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, WebViewActivity.class);
                    // The sign-in URL is built from ServerIds.appIdA and the cached user id, and
                    // the page opens with sharing off.
                    String url = UrlBuilder.userSigninUrl(ServerIds.appIdA, mLoginBean.id);
                    intent.putExtra("uri_key", url);
                    intent.putExtra("shareflag", false);
                    intent.putExtra("name", "签到");
                }
                mContext.startActivity(intent);
            } else if (type.equalsIgnoreCase("100026")) { //秒杀
                // Seckill list: a new Intent with NEW_TASK, independent of from and detailId.
                Intent intent1 = new Intent(mContext, PanicbuyingProListActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent1);
            } else if (type.equalsIgnoreCase("100027")) { //新人专享
                Intent intent1 = new Intent(mContext, NewUserProductActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent1);
            } else if (type.equalsIgnoreCase("100028")) {
                // Opens the optimization index through ActivityLauncher, ignoring detailId and
                // parent ids.
                ActivityLauncher.startActivityClearTop(mContext, OptimizationIndexActivity.class);
            } else if (type.equalsIgnoreCase("29")) { //跑腿
                // The errand map receives "-1" for detailId "2" and "-2" for "3". Any other value,
                // including null, opens the map with no extra.
                if ("2".equals(detailId)) {
                    RunErrandsMainMapActivity.launcher(mContext, "-1");
                } else if ("3".equals(detailId)) {
                    RunErrandsMainMapActivity.launcher(mContext, "-2");
                } else {
                    intent.setClass(mContext, RunErrandsMainMapActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100030")) { //我的跑腿订单列表
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // A detail id opens that errand order for the logged-in user; otherwise
                        // the user's errand order list opens with from.
                        if (isDetailGo(detailId)) {
                            RunErrandsNewOrderDetailsActivity.launcher(mContext, loginBean.id, detailId + "");
                        } else {
                            RunErrandsNewMyOrdersActivity.startWithFlags(mContext, loginBean.id, from);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100031")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The title is built from the configurable points name. The lottery URL
                        // carries the app id and the logged-in user id, and the page opens with
                        // sharing off.
                        String title = "我的" + UploadPaths.getPointsName();
                        mappingJumpTOWebWidthNoshare(mContext, UrlBuilder.jfLotteryUrl(ServerIds.appIdA, loginBean.id), title, from);
                    }
                });
            } else if (type.equalsIgnoreCase("100032")) { //我的秘密
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // A detail id opens the secret detail, and otherwise the garden index
                        // opens.
                        if (isDetailGo(detailId)) {
                            GardenMySecretDetailsActivity.open(mContext, detailId);
                        } else {
                            ActivityLauncher.startActivityClearTop(mContext, GardenIndexActivity.class);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100033")) { //我的主页
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The home page is opened for the id of the user who just logged in.
                        ForumMyHomePageActivity.launchActivity(mContext, loginBean.id);
                    }
                });
            } else if (type.equalsIgnoreCase("100034")) { //话题列表
                // A detail id opens that topic; otherwise the topic jump page opens with the
                // title.
                if (isDetailGo(detailId)) {
                    ForumTopicDetailsActivity.launcher(mContext, String.valueOf(detailId), null);
                } else {
                    ForumTopicJumpActivity.launcher(mContext, title);
                }
            } else if (type.equalsIgnoreCase("100035")) { //论坛专家
                // A non-empty target is passed straight to the expert page; without one the expert
                // jump page opens with the title.
                if (!TextTimeUtils.isEmptyOrNull(target)) {
                    ForumMasterActivity.launcher(mContext, target);
                } else {
                    ForumMasterJumpActivity.launcher(mContext, title);
                }
            } else if (type.equalsIgnoreCase("100036")) { //同城游戏
                // Uses the three-argument web opener, which has sharing on and takes no from
                // value.
                mappingJumpTOWeb(mContext, UrlBuilder.gameUrl(), mContext.getString(R.string.new_my_city_games));
            } else if (type.equalsIgnoreCase("100037")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Bundle bundle = new Bundle();
                        // The login user is read again from BaseApplication instead of from
                        // loginBean; if none is set, the URL is built with user id "0".
                        if (BaseApplication.getInstance().getLoginUser() != null) {
                            bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, BaseApplication.getInstance().getLoginUser().id));
                        } else {
                            bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, "0"));
                        }
                        bundle.putString("name", mContext.getResources().getString(R.string.fragment_mine_store_enter_str));
                        bundle.putBoolean("shareflag", true);
                        ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                    }
                });
            } else if (type.equalsIgnoreCase("100038")) { //邀请有奖
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, InviteAwardsActivity.class);
                    }
                });
            } else if (type.equalsIgnoreCase("100039")) {
                // A detail id opens the order detail with mode 1; otherwise the shared order list
                // opens with the "cm" key and the first parent id, default 0.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (isDetailGo(detailId)) {
                            com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity.launcher(mContext, detailId + "", loginBean.id, 1);
                        } else {
                            int type = 0;
                            if (parent_id != null && parent_id.length > 0) {
                                type = parent_id[0];
                            }
                            com.talsara.wodeshaoyang.activity.order.OrderListActivity.lanuchActivity(mContext, type, "cm", from);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100040")) { //拼团订单
                // A detail id opens the order detail with mode 2; otherwise the shared order list
                // opens with the "pin" key and the first parent id, default 0.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (isDetailGo(detailId)) {
                            com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity.launcher(mContext, detailId + "", loginBean.id, 2);
                        } else {
                            int type = 0;
                            if (parent_id != null && parent_id.length > 0) {
                                type = parent_id[0];
                            }
                            com.talsara.wodeshaoyang.activity.order.OrderListActivity.lanuchActivity(mContext, type, "pin", from);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100041")) {//阶梯团商品
                // A detail id opens the product detail; otherwise the main screen opens, clearing
                // activities above it.
                if (isDetailGo(detailId)) {
                    DorleTiaProdDetailsActivity.laucnher(mContext, detailId + "");
                } else {
                    ActivityLauncher.startActivityClearTop(mContext, DorleTiaMainActivity.class);
                }
            } else if (type.equalsIgnoreCase("100042")) {//行程详情
                if (isDetailGo(detailId)) {
                    // Only the id is set on the trip bean; the detail screen receives a bean with
                    // no other fields filled here.
                    PrivoTecTripListBean bean = new PrivoTecTripListBean();
                    bean.setId(detailId + "");
                    PrivoTecTripDetailActivity.launchTripDetail(mContext, bean);
                } else {
                    PrivoTecMainActivity.launcher(mContext);
                }
            } else if (type.equalsIgnoreCase("100043")) {
                // The first parent id picks the recruitment screen. 0 opens the job detail only
                // when a detail id exists, and 1 opens received resumes and posts event 1052707 on
                // EventCenter. 2 opens enterprise recruitment with (1, false), and 3 opens the
                // want-people page after login. Other values open nothing.
                if (parent_id != null && parent_id.length > 0) {
                    switch (parent_id[0]) {
                        case 0:
                            if (isDetailGo(detailId)) {
                                RecruitForJobDetailsMainActivity.start(mContext, detailId + "");
                            }
                            break;
                        case 1:
                            ActivityLauncher.startActivityClearTop(mContext, RecruitResumeReceivedActivity.class);
                            EventCenter.getDefault().post(new KeyedObject(null, 1052707));
                            break;
                        case 2:
                            RecruitEnterpriseRecruitmentActivity.launch(mContext, 1, false);
                            break;
                        case 3:
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    ActivityLauncher.startActivityClearTop(mContext, RecruitWantPeopleActivity.class);
                                }
                            });
                            break;
                    }
                } else if (!isDetailGo(detailId)) {
                    ActivityLauncher.startActivityClearTop(mContext, RecruitMainActivity.class);
                }
            } else if (type.equalsIgnoreCase("100044")) {//阶梯团订单
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // A detail id opens the order detail with false; otherwise the shared
                        // order list opens with the "lad" key.
                        if (isDetailGo(detailId)) {
                            DorleTiaOrderDetailsActivity.launcher(mContext, detailId + "", false);
                        } else {
                            int type = 0;
                            if (parent_id != null && parent_id.length > 0) {
                                type = parent_id[0];
                            }
                            com.talsara.wodeshaoyang.activity.order.OrderListActivity.lanuchActivity(mContext, type, "lad", from);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100045")) {//跳转到车员信息
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The driver info page is opened for the logged-in user id; the 100052
                        // branch below does the same.
                        PrivoTecDriverInfoActivity.launcher(mContext, loginBean.id);
                    }
                });
            } else if (type.equalsIgnoreCase("100046")) {
                // Returns to MainActivity with go_home 1012, clearing activities above it; the
                // "-1" branch does the same with 1011.
                Intent intent1 = new Intent(mContext, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("go_home", 1012);
                mContext.startActivity(intent1);
            } else if (type.equalsIgnoreCase("100047")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Intent intent = new Intent(mContext, MineSelfSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
            } else if (type.equalsIgnoreCase("100048")) {
                // The moderator flow runs behind its own login gate in forumHost; 100084 uses the
                // same flow.
                forumHost(mContext);
            } else if (type.equalsIgnoreCase("100049")) {
                // The first parent id, default 0, is passed as a string together with detailId. 9
                // selects the new-sales web page and any other value the takeaway web view.
                int selectIndex = 0;
                if (parent_id != null && parent_id.length > 0) {
                    selectIndex = parent_id[0];
                }
                if (selectIndex == 9) {
                    TakeAwayNewSalesWebActivity.start38(mContext, selectIndex + "", detailId + "");
                } else {
                    TakeAwayWebViewActivity.start41(mContext, selectIndex + "", detailId + "");
                }
            } else if (type.equalsIgnoreCase("100050")) {//免费共享列表
                // The shared list opens without login, while the 100051 "my share" page below
                // waits for login.
                ActivityLauncher.startActivityClearTop(mContext, CyroRexMainActivity.class);
            } else if (type.equalsIgnoreCase("100051")) {//我要共享
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, CyroRexMyActivity.class);
                    }
                });
            } else if (type.equalsIgnoreCase("100052")) {//我是车员
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        PrivoTecDriverInfoActivity.launcher(mContext, loginBean.id);
                    }
                });
            } else if (type.equalsIgnoreCase("100053")) {//我的朋友列表
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Opens the friend list with the fixed arguments 0 and 1.
                        ForumMyFriendActivity.launcher(mContext, 0, 1);
                    }
                });
            } else if (type.equalsIgnoreCase("100054")) {//招聘求职详情
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // A detail id opens that job hunter's info with null and true; otherwise
                        // the received resumes list opens.
                        if (isDetailGo(detailId)) {
                            RecruitPersonHuntingInfoActivity.start32(mContext, detailId + "", null, true);
                        } else {
                            ActivityLauncher.startActivityClearTop(mContext, RecruitResumeReceivedActivity.class);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100055")) {//邀请活动
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Opens the invite page with "-1" as its argument.
                        InviteAwardsActivity.launcher(mContext, "-1");
                    }
                });
            } else if (type.equalsIgnoreCase("100056")) {//我发布的
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The one-argument launcher variant is used here with 1; the 100057 branch
                        // passes 2.
                        ForumMyPostActivity.launcher(mContext, 1);
                    }
                });
            } else if (type.equalsIgnoreCase("100057")) {//我报名的
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ForumMyPostActivity.launcher(mContext, 2);
                    }
                });
            } else if (type.equalsIgnoreCase("100058")) {
                // An empty target opens nothing; otherwise the URL opens in the web view with an
                // empty title.
                if (!TextTimeUtils.isEmptyOrNull(target)) {
                    mappingJumpTOWeb(mContext, target, "", from);
                }
            } else if (type.equalsIgnoreCase("100059")) {//招聘详情
                // detailId is passed as is, without the isDetailGo check used elsewhere.
                RecruitRecruitDetailsActivity.launch(mContext, detailId);
            } else if (type.equalsIgnoreCase("100060")) {//资讯
                // Needs a real detail id and at least three parent ids, or nothing opens.
                // parent_id[0] of 0 picks the article page and any other value the discussion
                // page. Ids at index 2 and 1 are passed in that order.
                if (isDetailGo(detailId) && parent_id != null && parent_id.length > 2) {
                    if (parent_id[0] == 0) {
                        NewsDetailsActivity.startWithFlag(mContext, parent_id[2], parent_id[1], String.valueOf(detailId), from);
                    } else {
                        NewsDiscussDetailsActivity.launch(mContext, parent_id[2], parent_id[1], String.valueOf(detailId));
                    }
                }
            } else if (type.equalsIgnoreCase("100063")) {//外卖套餐详情
                // detailId is passed unchecked; concatenating with "" turns a null id into the
                // text "null".
                TakeAwaySetMealActivity.start(mContext, detailId + "");
            } else if (type.equalsIgnoreCase("100064")) {//二手车匹配列表
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Mirrors the 100008 branch with car screens. A detail id opens kind 5, one or two
                // parent ids open the classification list with parent_id and sub_id strings, and
                // otherwise the car home opens.
                if (isDetailGo(detailId)) {
                    InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 5);
                    return flag;
                } else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    String parent_id_str = "";
                    String sub_id = "";
                    if (parent_id.length == 1) {
                        parent_id_str = parent_id[0] + "";
                    } else if (parent_id.length == 2) {
                        parent_id_str = parent_id[0] + "";
                        sub_id = parent_id[1] + "";
                    }
                    intent.putExtra("parent_id", parent_id_str);
                    intent.putExtra("sub_id", sub_id);
                    intent.setClass(mContext, CarSpecificClassificationActivity.class);
                    mContext.startActivity(intent);
                    return flag;
                } else {
                    intent.setClass(mContext, CarSpecificMainActivity.class);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100065")) {
                // Same three-way split as the 1000007 branch with kind and type 3. The house main
                // screen opens for both the parent id case and the empty case.
                if (isDetailGo(detailId)) {
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 3);
                    return flag;
                } else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, InformationHouseMainActivity.class);
                    intent.putExtra("type", 3);
                    mContext.startActivity(intent);
                    return flag;
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, InformationHouseMainActivity.class);
                    intent.putExtra("type", 3);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100067")) {//信息主页
                // Opens the information home through ActivityLauncher, ignoring ids.
                ActivityLauncher.startActivityClearTop(mContext, InformationMainActivity.class);
            } else if (type.equalsIgnoreCase("100068")) {//信息收藏列表
                // The first parent id picks the collection list. 1 is share car, 2, 3, 6, 8 and 9
                // are house, 4 is recruit, 5 is car and 7 is second hand. Other values, or no
                // parent id, open nothing.
                switch (parent_id != null && parent_id.length > 0 ? parent_id[0] : 0) {
                    // The switch value defaults to 0 when there are no parent ids, so reaching any
                    // case means the array has an element. detailId is not checked here, so a null
                    // id is sent as "null".
                    case 1:
                        PrivoTecCollectionActivity.start(mContext, detailId + "", parent_id[0] + "");
                        break;
                    case 2:
                    case 3:
                    case 6:
                        HouseCollectionActivity.launch(mContext, detailId + "", parent_id[0] + "");
                        break;
                    case 4:
                        RecruitCollectionActivity.launch(mContext, detailId + "", parent_id[0] + "");
                        break;
                    case 5:
                        CarCollectiionActivity.launch(mContext, detailId + "", parent_id[0] + "");
                        break;
                    case 7:
                        SecondCollectionActivity.launch(mContext, detailId + "", parent_id[0] + "");
                        break;
                    case 8:
                        HouseCollectionActivity.launch(mContext, detailId + "", parent_id[0] + "");
                        break;
                    case 9:
                        HouseCollectionActivity.launch(mContext, detailId + "", parent_id[0] + "");
                        break;
                }
            } else if (type.equalsIgnoreCase("100066")) {
                // Same three-way split as the 100065 branch with kind and type 6.
                if (isDetailGo(detailId)) {
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 6);
                    return flag;
                } else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, InformationHouseMainActivity.class);
                    intent.putExtra("type", 6);
                    mContext.startActivity(intent);
                    return flag;
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, InformationHouseMainActivity.class);
                    intent.putExtra("type", 6);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100069")) {
                // Same three-way split as the 100065 branch with kind and type 8.
                if (isDetailGo(detailId)) {
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 8);
                    return flag;
                } else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, InformationHouseMainActivity.class);
                    intent.putExtra("type", 8);
                    mContext.startActivity(intent);
                    return flag;
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, InformationHouseMainActivity.class);
                    intent.putExtra("type", 8);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100070")) {
                // Same three-way split as the 100065 branch with kind and type 9.
                if (isDetailGo(detailId)) {
                    if (from == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 9);
                    return flag;
                } else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, InformationHouseMainActivity.class);
                    intent.putExtra("type", 9);
                    mContext.startActivity(intent);
                    return flag;
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, InformationHouseMainActivity.class);
                    intent.putExtra("type", 9);
                    mContext.startActivity(intent);
                }
            } else if (type.equalsIgnoreCase("100071")) {
                // The task detail needs both a detail id and a parent id and then waits for login.
                // Otherwise the battery main screen opens without login.
                if (isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            BatteryTaskDetailsActivity.launchById(mContext, detailId, parent_id[0]);
                        }
                    });
                } else {
                    BatteryMainActivity.start(mContext);
                }
            } else if (type.equalsIgnoreCase("100072")) {//信息发布
                // Opens the release screen directly, with no login gate at this point.
                InformationReleaseActivity.launcher(mContext);
            } else if (type.equalsIgnoreCase("100073")) {
                int firstId = 0;
                int secondId = 0;
                // Reads up to two ids. Indexing past the end throws, and the exception is caught,
                // so whatever was read before stays. For example, [8] gives firstId 8 and secondId
                // 0, and an empty array gives 0 and 0.
                if (parent_id != null) {
                    try {
                        firstId = parent_id[0];
                        secondId = parent_id[1];
                    } catch (Exception e) {
                        // 缺少的 id 保持为 0
                    }
                }
                // A detail id takes priority even with no parent ids, passing 0, 0 and the id as a
                // string.
                if (isDetailGo(detailId)) {
                    EbussinessShopListActivity.launchActivity(mContext, firstId, secondId, "" + detailId);
                } else if (parent_id != null && parent_id.length == 2) {
                    EbussinessShopListActivity.launchActivity(mContext, firstId, secondId);
                } else if (parent_id != null && parent_id.length == 1) {
                    EbussinessCommonFragmentActivity.launcher(mContext, 1008, "" + firstId);
                } else {
                    EBussinessMainActivity.launcher(mContext);
                }
            } else if (type.equalsIgnoreCase("100074")) {
                // atype values "0" to "6" each pick a screen, with the detail id as a string. Any
                // other value, or an empty atype, opens the subs page with 1.
                String tempId = detailId + "";
                if (!TextTimeUtils.isEmptyOrNull(atype)) {
                    if ("0".equals(atype)) {
                        EBussinessMainActivity.launcher(mContext);
                    } else if ("1".equals(atype)) {
                        EbussinessCommonFragmentActivity.launcherSubs(mContext, 1, tempId);
                    } else if ("2".equals(atype)) {
                        EbussinessCommonFragmentActivity.launcherSubs(mContext, 2, tempId);
                    } else if ("3".equals(atype)) {
                        EbussinessCommonFragmentActivity.launcher(mContext, 1009, tempId);
                    } else if ("4".equals(atype)) {
                        EbussinessCommonFragmentActivity.launcher(mContext, 1006, tempId);
                    } else if ("5".equals(atype)) {
                        EbussinessCommonFragmentActivity.launcher(mContext, 1005, tempId);
                    } else if ("6".equals(atype)) {
                        InStoreIndexActivity.launcher(mContext, tempId);
                    } else {
                        EbussinessCommonFragmentActivity.launcherSubs(mContext, 1, tempId);
                    }
                } else {
                    EbussinessCommonFragmentActivity.launcherSubs(mContext, 1, tempId);
                }


            } else if (type.equalsIgnoreCase("100075")) {
                // Opens the subs page with 2 and the detail id, without checking it.
                EbussinessCommonFragmentActivity.launcherSubs(mContext, 2, detailId + "");
            } else if (type.equalsIgnoreCase("100076")) {
                // The same product list opens for 100076 with mode 1 and for 100077 with mode 2.
                EbussinessActivityProdListActivity.launchActivity(mContext, detailId + "", 1);
            } else if (type.equalsIgnoreCase("100077")) {
                EbussinessActivityProdListActivity.launchActivity(mContext, detailId + "", 2);
            } else if (type.equalsIgnoreCase("100078")) {
                int type1 = 1;
                // type1 starts at 1 and stays 1 for an empty array, because the exception from
                // parent_id[0] is caught.
                if (parent_id != null) {
                    try {
                        type1 = parent_id[0];
                    } catch (Exception e) {
                        // 没有 id 时保持为 1
                    }
                }
                EBussinessRemindActivity.laucnher(mContext, type1, detailId + "");
            } else if (type.equalsIgnoreCase("100079")) {
                // A non-empty target opens the pay page with null and 0L; otherwise nothing opens.
                if (!TextTimeUtils.isEmptyOrNull(target)) {
                    com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity.launcher(mContext, target, null, 0L);
                }
            } else if (type.equalsIgnoreCase("100080")) {
                Logger.logError("===============launcher==e==============");
                // Logs a marker and opens the common fragment page with code 1005 only, with no
                // id.
                EbussinessCommonFragmentActivity.launcher(mContext, 1005);
            } else if (type.equalsIgnoreCase("100081")) {
                Logger.logError("===============launcher==f==============");
                EbussinessCommonFragmentActivity.launcher(mContext, 1006);
            } else if (type.equalsIgnoreCase("100082")) {
                // A detail id opens the recommendation detail; otherwise the recommendation list
                // opens.
                if (isDetailGo(detailId)) {
                    EbussinessProRecommendDetailActivity.launcher(mContext, detailId + "");
                } else {
                    EbussinessProRecommendListActivity.launcher(mContext);
                }
            } else if (type.equalsIgnoreCase("100083")) {
                int firstId = 0;
                int secondId = 0;
                // Same id reading as the 100073 branch; here the ids and the title go to the
                // merchant list.
                if (parent_id != null) {
                    try {
                        firstId = parent_id[0];
                        secondId = parent_id[1];
                    } catch (Exception e) {
                        // 缺少的 id 保持为 0
                    }
                }
                EbussinessMerchantListActivity.launcher(mContext, firstId, secondId, title, false);
            } else if (type.equalsIgnoreCase("100084")) {
                forumHost(mContext);
            } else if (type.equalsIgnoreCase("100085")) { //投票
                VoteMainActivity.launcher(mContext);
            } else if (type.equalsIgnoreCase("100086")) { //淘宝返利
                // The rebate home receives the mapping's title.
                TaoBaoHomeActivity.launch(mContext, title);
            } else if (type.equalsIgnoreCase("100087")) { //拼多多返利
                PddHomeActivity.start(mContext);
            } else if (type.equalsIgnoreCase("100088")) { //超级会员主页
                ActivityLauncher.openGalvoLio(mContext);
            } else if (type.equalsIgnoreCase("100090")) { //联盟卡
                // The alliance card URL is built from ServerIds.appIdA and opens with sharing on.
                mappingJumpTOWeb(mContext, UrlBuilder.cardsAllianceUrl(ServerIds.appIdA), "联盟卡", from);
            } else if (type.equalsIgnoreCase("100091")) {
                Logger.logError("===============launcher==h==============");
                EbussinessCommonFragmentActivity.launcher(mContext, 1009);
            } else if (type.equalsIgnoreCase("100092")) {
                // Uses a plain emptiness test, not isDetailGo, so a detailId of "0" still opens
                // the detail page; the 100093 branch works the same way.
                if (!TextTimeUtils.isEmptyOrNull(detailId)) {
                    LuckDBDetailActivity.launcher(mContext, detailId);
                } else {
                    LuckMainActivity.launcher(mContext);
                }
            } else if (type.equalsIgnoreCase("100093")) {
                if (!TextTimeUtils.isEmptyOrNull(detailId)) {
                    LuckCJDetailActivity.launcher(mContext, detailId);
                } else {
                    LuckMainActivity.launcher(mContext);
                }
            } else if (type.equalsIgnoreCase("100094")) { //个人信息
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, PerfectPersonInfoActivity.class);
                    }
                });
            } else if (type.equalsIgnoreCase("100095")) { //果树
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // detailId is used as the web address under uri_key here. An empty value
                        // makes the callback return after login without opening anything.
                        if (TextTimeUtils.isEmptyOrNull(detailId)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", detailId);
                        bundle.putBoolean("shareflag", true);
                        // The fruit flag is what sets this branch apart from the otherwise
                        // identical 100096 and 100109 branches.
                        bundle.putBoolean("fruit", true);
                        ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                    }
                });
            } else if (type.equalsIgnoreCase("100096")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (TextTimeUtils.isEmptyOrNull(detailId)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", detailId);
                        bundle.putBoolean("shareflag", true);
                        ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                    }
                });
            } else if (type.equalsIgnoreCase("100109")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (TextTimeUtils.isEmptyOrNull(detailId)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", detailId);
                        bundle.putBoolean("shareflag", true);
                        ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                    }
                });
            } else if (type.equalsIgnoreCase("100097")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, MyGalvoLioActivity.class);
                    }
                });
            } else if (type.equalsIgnoreCase("100098") || type.equalsIgnoreCase("99")) {
                // 100098 and the short code 99 share the battery screen, started with 1012.
                BatteryMainActivity.startAt(mContext, 1012);
            } else if (type.equalsIgnoreCase("100100")) {
                // The pick-and-send screen opens on "1" here and on "2" for 100108.
                ExpressPickAndSendActivity.launcher(mContext, "1");
            } else if (type.equalsIgnoreCase("100108")) {
                ExpressPickAndSendActivity.launcher(mContext, "2");
            } else if (type.equalsIgnoreCase("100101")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // A detail id opens the express order detail for the user. Otherwise the
                        // shared order list opens with the "speed" key, which the 100110 branch
                        // also uses with a different detail screen.
                        if (isDetailGo(detailId)) {
                            ExpressOrderDetailsActivity.launcher(mContext, loginBean.id, detailId + "");
                        } else {
                            int type = 0;
                            if (parent_id != null && parent_id.length > 0) {
                                type = parent_id[0];
                            }
                            com.talsara.wodeshaoyang.activity.order.OrderListActivity.lanuchActivity(mContext, type, "speed", from);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100110")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (isDetailGo(detailId)) {
                            ExpressSendOrderDetailsActivity.launcher(mContext, loginBean.id, detailId + "");
                        } else {
                            int type = 0;
                            if (parent_id != null && parent_id.length > 0) {
                                type = parent_id[0];
                            }
                            com.talsara.wodeshaoyang.activity.order.OrderListActivity.lanuchActivity(mContext, type, "speed", from);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("100102")) {
                // Passes detailId unchecked to the activities screen.
                EbussinessAllActivitysActivity.launcher(mContext, detailId);
            } else if (type.equalsIgnoreCase("100103")) { //供应链列表
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Stores the shop id in the static supplyShopId before opening the supply
                        // chain. The 100105 and 100106 branches read it later, so they see the
                        // shop of the most recent 100103 jump in this process, or null before any.
                        if (isDetailGo(detailId)) {
                            supplyShopId = detailId;
                            SupplyChainActivity.launcher(mContext, detailId);
                        }
                    }
                });
            } else if (type.equalsIgnoreCase("101000")) {//指定网页
                // A single parent id of exactly 1 titles the page with a string resource; any
                // other ids leave the title empty, and an empty target opens nothing.
                if (!TextTimeUtils.isEmptyOrNull(target)) {
                    if (parent_id != null && parent_id.length == 1 && parent_id[0] == 1) {
                        mappingJumpTOWeb(mContext, target, mContext.getString(R.string.fragment_mine_mor2e_str), from);
                    } else {
                        mappingJumpTOWeb(mContext, target, "", from);
                    }
                }
            } else if (type.equalsIgnoreCase("-1")) {
                Intent intent1 = new Intent(mContext, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("go_home", 1011);
                mContext.startActivity(intent1);
            } else if (type.equalsIgnoreCase("100105")) { //供应链商品详情
                // Uses supplyShopId from the last 100103 jump as shopId and the raw detailId as
                // goodsId, and sets no flags on this Intent.
                Intent intent1 = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                Bundle bundle = new Bundle();
                intent1.putExtra("shopId", supplyShopId);
                intent1.putExtra("goodsId", detailId);
                mContext.startActivity(intent1);
            } else if (type.equalsIgnoreCase("100106")) { //供应链商品列表
                // One parent id sends the first type with an empty second. Two ids send both. No
                // ids, or three or more, send both types as empty strings.
                if (parent_id != null && parent_id.length > 0 && parent_id.length < 2) {
                    EbussinessSupplyGoodsListActivity.launchWithTypes(mContext, supplyShopId, parent_id[0] + "", "");
                } else if (parent_id != null && parent_id.length == 2) {
                    EbussinessSupplyGoodsListActivity.launchWithTypes(mContext, supplyShopId, parent_id[0] + "", parent_id[1] + "");
                } else {
                    EbussinessSupplyGoodsListActivity.launchWithTypes(mContext, supplyShopId, "", "");
                }

            }
            // Reports the ad click for every branch that gets this far; branches that returned
            // early skip it.
            adclick(mContext, ad_id, ad_type);
            return flag;
        } else {
            return flag;
        }
    }

    /**
     * Shop id remembered from the last 100103 jump, shared by all later supply chain jumps in the
     * process.
     */
    private static String supplyShopId = null;

    /**
     * Builds a bare Intent with the flag rule used across the dispatch: from == 1 yields NEW_TASK,
     * and other values CLEAR_TOP plus NEW_TASK. Callers still set the class before starting it.
     */
    private static Intent setFromIntent(int from) {
        Intent intent = new Intent();
        if (from == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Holds the loading dialog between goDyDetail and its response. Because it is static, a second
     * call first dismisses the dialog of the first.
     */
    private static ProgressDialogManager mDydialog;

    /**
     * A detail id counts only when it is non-empty and not "0", so "0" falls back to list screens.
     * Strings such as "-1" pass as real ids, which is why the coupon branch checks "-1" first.
     */
    private static boolean isDetailGo(String detailId) {
        return !TextTimeUtils.isEmptyOrNull(detailId) && !"0".equals(detailId);
    }

    /**
     * 商家动态详情
     */
    public static void goDyDetail(Context mContext, String newsid, int... parent_id) {
        // A dialog left open by an earlier call is closed first, so only one is tracked.
        if (mDydialog != null && mDydialog.isShowing()) {
            mDydialog.dismiss2();
        }
        mDydialog = PhoneUtils.Indicators.showLoading(mContext, "加载数据", null);
        String typeid = null;
        String subtypeid = null;
        // typeid and subtypeid are sent only when at least two parent ids exist; a single id sends
        // both as null.
        if (parent_id != null && parent_id.length > 1) {
            typeid = parent_id[0] + "";
            subtypeid = parent_id[1] + "";
        }
        // The anonymous Handler uses the calling thread's Looper, so goDyDetail must be called on
        // a thread that has one, such as the main thread.
        FindRequestHelper.getShopNewsDynamicDetail(mContext, typeid, subtypeid, newsid, new Handler() {
            public void handleMessage(Message msg) {
                NetStatus status = (NetStatus) msg.obj;
                switch (msg.what) {
                    // Message codes 1 and 2 both go to dispatchNetResponse, which decides by
                    // response tag and info; other codes are ignored here.
                    case 1:
                    case 2:
                        dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                        break;
                }
            }
        });
    }

    private static void forumHost(final Context mContext) {
        // Everything runs after login. A moderator, moderator_type 1, opens the post list of their
        // own category bbs_type_id. Other users are routed by moderator_status: 2 reopens the
        // application with the user bean under "faile_key", and -1 opens a fresh application.
        // Anything else shows a non-cancelable pending dialog.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean.moderator_type == 1) {
                    AppForumCategoryEntity item = null;
                    Bundle bundle = new Bundle();
                    HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                    List<AppForumCategoryEntity> temp = homeResult == null ? null : homeResult.getmForumCategory();
                    // With a category list, a matching entity must exist or a no-data toast shows.
                    // With no list, only the raw id goes in as "type_id".
                    if (temp != null) {
                        for (int i = 0; i < temp.size(); i++) {
                            AppForumCategoryEntity entity = temp.get(i);
                            if (entity.id == loginBean.bbs_type_id) {
                                item = entity;
                                break;
                            }
                        }
                        if (item != null) {
                            bundle.putSerializable("post_introduce", item);
                            ActivityLauncher.startActivityWithBundle(mContext, ForumPostMainActivity.class, bundle);
                        } else {
                            AppToast.showShort(mContext, Messages.noData());
                        }
                    } else {
                        bundle.putInt("type_id", loginBean.bbs_type_id);
                        ActivityLauncher.startActivityWithBundle(mContext, ForumPostMainActivity.class, bundle);
                    }
                } else {
                    if (loginBean.moderator_status == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("faile_key", loginBean);
                        ActivityLauncher.startActivityWithBundle(mContext, ForumApplyHostActivity.class, bundle);
                    } else if (loginBean.moderator_status == -1) {
                        ActivityLauncher.startActivityClearTop(mContext, ForumApplyHostActivity.class);
                    } else {
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "申请版主审核中", null);
                    }
                }
            }
        });
    }

    private static void dispatchNetResponse(String info, int responseTag, String json, Object object) {
        // Only response tag 4403 is handled; responses with other tags do nothing.
        switch (responseTag) {
            case 4403:
                // The loading dialog is closed first, whatever the outcome.
                if (mDydialog != null && mDydialog.isShowing()) {
                    mDydialog.dismiss2();
                }
                // info "500" with a FindShopNewsDynamicBean opens its URL and share URL in the web
                // view, while "500" without the bean shows no-data. "-1" shows a network error,
                // another info shows the object's text when there is one, and otherwise a generic
                // failure shows.
                if ("500".equals(info)) {
                    if (object != null && object instanceof FindShopNewsDynamicBean) {
                        FindShopNewsDynamicBean bean = (FindShopNewsDynamicBean) object;
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", bean.getUrl());
                        bundle.putString("name", "商家动态详情");
                        bundle.putString("shareurl", bean.getShareUrl());
                        // Starts from the application context, since this method receives no
                        // caller context.
                        ActivityLauncher.startActivityWithBundle(BaseApplication.getInstance().getApplicationContext(), WebViewActivity.class, bundle);
                    } else {
                        AppToast.showShort(BaseApplication.getInstance().getApplicationContext(), Messages.noData());
                    }
                } else if ("-1".equals(info)) {
                    AppToast.showShort(BaseApplication.getInstance().getApplicationContext(), Messages.networkError());
                } else if (object != null) {
                    AppToast.showShort(BaseApplication.getInstance().getApplicationContext(), object.toString());
                } else {
                    AppToast.showShort(BaseApplication.getInstance().getApplicationContext(), Messages.loadDataFailed());
                }
                break;
        }
    }

    /**
     * 统计
     */
    public static void adclick(Context mContext, String ad_id, String ad_type) {
        // Nothing is sent unless both the ad id and the ad type are non-empty.
        if (TextTimeUtils.isEmptyOrNull(ad_id) || TextTimeUtils.isEmptyOrNull(ad_type))
            return;
        Param parms = new Param("adclick");
        parms.add("ad_id", ad_id);
        parms.add("ad_type", ad_type);
        // Sends the "adclick" SOAP request with a fresh Handler that overrides nothing, so the
        // response is not acted on. The Handler also needs a Looper on the calling thread.
        HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false, parms.getParams(),
                null, true, 16, new Handler());
    }

    /**
     * 公共映射跳转
     */
    public static void mappingForumJump(Context mContext, String title, PublicMappingEntity entity) {
        // A null entity is ignored. The entity id goes in as both detailId and target, with alert,
        // from and otype all 0, so the from == 1 flag rule never applies on this path.
        if (entity == null)
            return;
        String type = entity.getType();
        List<Integer> parent_id = entity.getParent_id();
        int[] parent_ids = null;
        // A null or empty list leaves parent_ids null, which every branch treats as no parent ids.
        if (parent_id != null && parent_id.size() > 0) {
            parent_ids = new int[parent_id.size()];
            for (int i = 0; i < parent_id.size(); i++) {
                // Each element is unboxed, so the list must not hold null elements or a
                // NullPointerException is thrown.
                parent_ids[i] = parent_id.get(i);
            }
        }

        jumpToBrower(mContext, title, type, entity.getId(), entity.getProd_count(), entity.getId(), 0, 0, entity.getAd_id(), entity.getAd_type(), 0, entity.wx_applets, entity.wx_appage, entity.atype, entity.list_type, parent_ids);
    }

    /**
     * 推荐广告跳转
     */
    public static void mappingJumByAdShow(Context mContext, RecommendProdEntity recommend) {
        // The int type becomes its decimal string, so 100001 becomes "100001". The parent id array
        // is passed as is and may be empty rather than null, with atype null and prod_count 0.
        if (recommend == null || recommend.mapping == null)
            return;
        int type = recommend.mapping.type;
        int[] parentId = recommend.mapping.parent_id;
        String title = recommend.name;
        jumpToBrower(mContext, title, String.valueOf(type), recommend.mapping.id, 0, recommend.mapping.id, recommend.mapping.alert, 0, recommend.mapping.ad_id, recommend.mapping.ad_type, 0, recommend.mapping.wx_applets, recommend.mapping.wx_appage, null, recommend.mapping.list_type, parentId);
    }

    /**
     * 广告跳转
     */
    public static boolean mappingJumpByAd(Context mContext, String title, AppAdvEntity.Mapping mapping) {
        // Apart from the source type, this differs from mappingForumJump in two ways: the
        // mapping's alert is passed and the result of jumpToBrower is returned.
        boolean flag = false;
        if (mapping == null)
            return flag;
        String type = mapping.getType();
        List<Integer> parent_id = mapping.getParent_id();
        int[] parent_ids = null;
        if (parent_id != null && parent_id.size() > 0) {
            parent_ids = new int[parent_id.size()];
            for (int i = 0; i < parent_id.size(); i++) {
                parent_ids[i] = parent_id.get(i);
            }
        }
        return jumpToBrower(mContext, title, type, mapping.getId(), mapping.getProd_count(), mapping.getId(), mapping.getAlert(), 0, mapping.getAd_id(), mapping.getAd_type(), 0, mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, parent_ids);
    }

    /**
     * 服务区跳转
     */
    public static void mappingJumpByOS(Context mContext, String title, AppServiceEntity.Mapping mapping) {
        // Same conversion as mappingJumpByAd for service area mappings, but the result is dropped.
        if (mapping == null)
            return;
        String type = mapping.getType();
        ArrayList<Integer> parent_id = mapping.getParent_id();
        int[] parent_ids = null;
        if (parent_id != null && parent_id.size() > 0) {
            parent_ids = new int[parent_id.size()];
            for (int i = 0; i < parent_id.size(); i++) {
                parent_ids[i] = parent_id.get(i);
            }
        }
        jumpToBrower(mContext, title, type, mapping.getId(), mapping.getProd_count(), mapping.getId(), mapping.getAlert(), 0, mapping.getAd_id(), mapping.getAd_type(), 0, mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, parent_ids);
    }

    /**
     * 快速入口
     */
    public static boolean mappingJumpByShortCart(Context mContext, String title, AppShortcutEntity.Mapping mapping) {
        // This is the only entry point that passes the mapping's own from and otype. A shortcut
        // with from 1 gets NEW_TASK alone in the branches that honor from.
        boolean flag = false;
        if (mapping == null)
            return flag;
        String type = mapping.getType();
        ArrayList<Integer> parent_id = mapping.getParent_id();
        int[] parent_ids = null;
        if (parent_id != null && parent_id.size() > 0) {
            parent_ids = new int[parent_id.size()];
            for (int i = 0; i < parent_id.size(); i++) {
                parent_ids[i] = parent_id.get(i);
            }
        }
        return jumpToBrower(mContext, title, type, mapping.getId(), mapping.getProd_count(), mapping.getId(), mapping.getAlert(), mapping.getFrom(), mapping.getAd_id(), mapping.getAd_type(), mapping.getOtype(), mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, parent_ids);
    }

    /**
     * 转跳网页
     */
    public static void mappingJumpTOWeb(Context mContext, String webUrl, String title) {
        // Opens the web view with sharing on, using NEW_TASK so that any context can start it.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("uri_key", webUrl);
        intent.putExtra("name", title);
        intent.putExtra("shareflag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 转跳网页
     */
    public static void mappingJumpTOWebWidthNoshare(Context mContext, String webUrl, String title, int from) {
        // Same extras as the three-argument opener, except shareflag is false.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("uri_key", webUrl);
        intent.putExtra("name", title);
        intent.putExtra("shareflag", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 转跳网页
     */
    public static void mappingJumpTOWeb(Context mContext, String webUrl, String title, int from) {
        // Same extras and flags as the three-argument overload: sharing on and NEW_TASK.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("uri_key", webUrl);
        intent.putExtra("name", title);
        intent.putExtra("shareflag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 转跳网页
     */
    public static void mappingJumpTOWebWidthNoshare(Context mContext, String webUrl, String title, int from, boolean flag) {
        // The no-share opener plus a "themeflag" extra taken from flag.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("uri_key", webUrl);
        intent.putExtra("name", title);
        intent.putExtra("shareflag", false);
        intent.putExtra("themeflag", flag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 转跳导航
     *
     * @param start_latitude  开始纬度
     * @param start_longitude 开始经度
     * @param end_latitude    结束纬度
     * @param end_longitude   结束经度
     */
    public static void mappingJumpToMapNavWeb(Context mContext, String title, double start_latitude, double start_longitude,
                                              double end_latitude, double end_longitude) {
        // A start or an end at exactly (0, 0) counts as having no GPS fix: a hint toast shows and
        // no page opens. A single zero coordinate, e.g. latitude 0 with longitude 12.5, still
        // passes.
        if (start_latitude == 0 && start_longitude == 0) {
            AppToast.showShort(mContext, Messages.gpsNullHint());
            return;
        } else if (end_latitude == 0 && end_longitude == 0) {
            AppToast.showShort(mContext, Messages.gpsNullHint());
            return;
        }
        // Argument order matters here: end latitude and longitude come first, then the start
        // longitude before the start latitude.
        String webUrl = UrlBuilder.directionUrl(String.valueOf(end_latitude), String.valueOf(end_longitude),
                String.valueOf(start_longitude), String.valueOf(start_latitude));
        mappingJumpTOWeb(mContext, webUrl, title);
    }

    /**
     * Broadcasts the network state locally under the main_network action with a boolean
     * "intent.network" extra; only receivers registered with the same LocalBroadcaster receive it.
     */
    public static void sendNetBro(Context context, boolean status) {
        Intent intent = new Intent();
        intent.setAction("csl.main.receiver.main_network");
        intent.putExtra("intent.network", status);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }
}
