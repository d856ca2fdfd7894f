package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talsara.wodeshaoyang.activity.coupon.CouponCenterActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponDetailsBuyActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponPayActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponUseHistoryListActivity;
import com.talsara.wodeshaoyang.activity.coupon.MineAllCouponActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.galvolio.EbussinessGalvoLioActivity;
import com.talsara.wodeshaoyang.activity.changecity.SelectCityActivity;
import com.talsara.wodeshaoyang.activity.galvolio.JoinGalvoLioActivity;
import com.talsara.wodeshaoyang.activity.galvolio.JoinGalvoLioContractWebViewActivity;
import com.talsara.wodeshaoyang.activity.galvolio.MyGalvoLioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.config.ServerIds;
import app.galvolio.GalvoLioFragment;
import app.util.UrlBuilder;
import jump.JumpHelper;
import popup.CouponDescriptionPopup;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CP-1: the coupon centre (nt 21, list type 1) lists the server's coupons; a signed-in claim is stored for the user and
 * the row turns to claimed; claiming a coupon that has run out shows the server's refusal and stores nothing. Its map
 * tab lists the nearby shops with coupons; a shop's claim-all stores its coupons for the user and opens the shop.
 * CP-2: my coupons (nt 21, id -1) lists the coupons the signed-in user holds, each tab its own: unused, used, expired;
 * its 使用说明 opens the coupon rules page; tapping a used stored-value coupon (type bit 128) opens its usage history,
 * with a use whose fee came back.
 * CP-3: a coupon-package mapping (nt 21, kind 4) shows the package's coupons and stock from the server and buying
 * opens its payment with the package's price, whose Alipay pay stores the order unpaid; a sold-out package refuses the
 * purchase; an unknown one shows the server's message.
 * CP-4: my takeaway super VIP (nt 97) shows the signed-in user's membership from the server: its expiry and the
 * super coupons it has not used yet. Its plan page renews by Alipay (the order stored unpaid) and asks friends for help:
 * the assist's share is stored. Its agreement page loads its own links in place and opens another site's in the browser.
 * CP-5: the mall VIP mapping (nt 120) shows the server's VIP plan with its first-period price and monthly uses.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CouponJobsTest {

    @Test
    public void couponCentreClaimIsStoredForTheUser() throws Exception {
        ChatJobsTest.home(); // the app's start loads the home result that the shop a claim opens reads
        SignIn.asTestUser();
        Activity centre = jump("21", "", 1);
        assertEquals(CouponCenterActivity.class, centre.getClass());
        String text = AppHost.screenText(centre);
        assertTrue(text, text.contains("外卖满30减5") && text.contains("商城满100减15"));
        assertTrue(text, AppHost.inWindow(centre, "外卖满30减5") && AppHost.inWindow(centre, "立即领取")); // a coupon's card, its claim button

        byText(centre.getWindow().getDecorView(), "立即领取").performClick();
        AppHost.settle(centre);
        Store store = AppRunner.server.store();
        assertEquals(1, store.find("user_coupons", Map.of("userid", "1001", "coupon_id", "5001")).size());
        assertTrue(AppHost.screenText(centre), AppHost.screenText(centre).contains("已领取"));

        byText(centre.getWindow().getDecorView(), "立即领取").performClick();
        AppHost.settle(centre);
        assertEquals("优惠券已被领完", ShadowToast.getTextOfLatestToast());
        assertTrue(store.find("user_coupons", Map.of("userid", "1001", "coupon_id", "5002")).isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity map = jump("21", "", 0); // the centre's map tab: nearby shops with coupons to claim
        String shops = AppHost.scrolledText(map);
        assertTrue(shops, shops.contains("宝庆香辣蟹外卖") && shops.contains("1张优惠券"));
        assertTrue(shops, AppHost.inWindow(map, "宝庆香辣蟹外卖") && AppHost.inWindow(map, "一键领取")); // a shop's row, its claim button
        AppHost.tap(map, "一键领取");
        assertTrue(dialogText(), dialogText().contains("香辣蟹满80减10"));
        ShadowDialog.getLatestDialog().findViewById(R.id.receive_cv).performClick(); // claim all, then the shop opens
        Activity shop = AppHost.settle(map);
        assertEquals(1, store.find("user_coupons", Map.of("userid", "1001", "coupon_id", "5006")).size());
        assertTrue(AppHost.screenText(shop), shop != map && AppHost.screenText(shop).contains("宝庆香辣蟹外卖"));
    }

    @Test
    public void myCouponsListTheUsersCoupons() throws Exception {
        SignIn.asTestUser();
        Activity mine = jump("21", "-1", 0);
        assertEquals(MineAllCouponActivity.class, mine.getClass());
        String unused = tabText((MineAllCouponActivity) mine, 0);
        assertTrue(unused, unused.contains("到店满50减10") && unused.contains("到店团购满50元可用") && !unused.contains("外卖满20减3"));
        String used = tabText((MineAllCouponActivity) mine, 1); // 已使用: the used coupon only
        assertTrue(used, used.contains("外卖满20减3") && !used.contains("到店满50减10") && !used.contains("商城满60减8"));
        assertTrue(tabText((MineAllCouponActivity) mine, 2).contains("商城满60减8")); // 已过期

        AppHost.tap(mine, "使用说明"); // the coupon rules page opens over my coupons
        CouponDescriptionPopup rules = (CouponDescriptionPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rules.isShowing());
        assertEquals(UrlBuilder.limitDescriptionUrl(ServerIds.appIdA), shadowOf(rules.binding.webView).getLastLoadedUrl());
        rules.dismiss();

        tabText((MineAllCouponActivity) mine, 1);
        Activity history = AppHost.tap(mine, "外卖满20减3"); // a used stored-value coupon: its usage history
        assertEquals(CouponUseHistoryListActivity.class, history.getClass());
        String uses = AppHost.screenText(history);
        assertTrue(uses, uses.contains("订单编号: TO90011765700000") && uses.contains("-3.0 (已退回)") && uses.contains("2026-12-10 12:00:00"));
        assertTrue(uses, AppHost.inWindow(history, "订单编号: TO90011765700000") && AppHost.inWindow(history, "复制")); // a use, its copy button
        AppHost.tap(history, "复制"); // the clipboard gets the order number alone
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) history.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("TO90011765700000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:couponsuselist 500"));
    }

    /** The text of tab i of my coupons, after choosing it. */
    private static String tabText(MineAllCouponActivity mine, int i) throws Exception {
        mine.binding.couponViewpager.setCurrentItem(i);
        AppHost.settle(mine);
        StringBuilder text = new StringBuilder();
        AppHost.collectText(((androidx.fragment.app.Fragment) mine.fragments.get(i)).getView(), text);
        return text.toString();
    }

    @Test
    public void couponPackageShowsItsCouponsAndBuyingOpensItsPayment() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (pay ways) the payment shows
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        Activity home = StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // past the start
        if (home instanceof SelectCityActivity) home = AppHost.tap(home, AppHost.AREA); // a first start picks the area
        SignIn.asTestUser();
        Activity pkg = jump("21", "7001", 0, 4);
        assertEquals(CouponDetailsBuyActivity.class, pkg.getClass());
        String text = AppHost.screenText(pkg);
        assertTrue(text, text.contains("宝庆美食券包") && text.contains("共3张券") && text.contains("剩余163")
                && text.contains("美食满50减8") && text.contains("到店满80减12"));

        pkg.findViewById(R.id.button_tv).performClick();
        Activity pay = AppHost.settle(pkg);
        assertEquals(CouponPayActivity.class, pay.getClass());
        text = AppHost.screenText(pay);
        assertTrue(text, text.contains("宝庆美食券包") && text.contains("9.9"));
        assertTrue(text, AppHost.inWindow(pay, "宝庆美食券包") && AppHost.inWindow(pay, "¥9.90"));
        pay.findViewById(R.id.sure_pay_rl).performClick(); // Alipay: the order is stored unpaid, the payment not made
        AppHost.settle(pay);
        assertEquals(AppHost.records("other_orders"), 1, AppRunner.server.store().find("other_orders", Map.of("userid", "1001", "related", "7001", "money", "9.90", "pay_status", "0")).size());
        assertTrue(dialogText(), dialogText().contains("您取消了支付"));

        Activity soldOut = jump("21", "7002", 0, 4);
        soldOut.findViewById(R.id.button_tv).performClick();
        assertEquals(CouponDetailsBuyActivity.class, AppHost.settle(soldOut).getClass());
        assertEquals("该券包没有库存了，请选择其它券包", ShadowToast.getTextOfLatestToast());

        String missing = AppHost.screenText(jump("21", "7999", 0, 4));
        assertTrue(missing, missing.contains("券包不存在"));
    }

    @Test
    public void mySuperVipShowsTheUsersMembership() throws Exception {
        ChatJobsTest.home(); // the app's start loads the home result (pay ways) that the plan's payment offers
        SignIn.asTestUser();
        Activity vip = jump("97", "", 0);
        assertEquals(MyGalvoLioActivity.class, vip.getClass());
        String text = AppHost.screenText(vip);
        assertTrue(text, text.contains("有效期:2036-12-31") && text.contains("超级会员满20减5")
                && text.contains("1个福包没有使用") && text.contains("每月免配送费4次"));
        assertTrue(text, AppHost.inWindow(vip, "有效期:2036-12-31") && AppHost.inWindow(vip, "续费")); // the member's expiry, the renew button

        ((MyGalvoLioActivity) vip).binding.renewalText.performClick(); // the plan page
        Activity join = AppHost.settle(vip);
        assertEquals(JoinGalvoLioActivity.class, join.getClass());
        assertTrue(AppHost.screenText(join), AppHost.inWindow(join, "¥15/1个月") && AppHost.inWindow(join, "立即续费¥15")); // the plan's price, the renew button
        join.findViewById(R.id.check_iv_package_ly).performClick(); // agrees to the terms
        AppHost.tap(join, "立即续费¥15");
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick(); // a member renews
        ShadowDialog.getLatestDialog().findViewById(R.id.paymoney_btn_tv).performClick(); // Alipay
        AppHost.settle(join);
        Store store = AppRunner.server.store();
        assertEquals(AppHost.records("super_orders"), 1, store.find("super_orders", Map.of("userid", "1001", "pid", "9101", "order_status", "0")).size());
        assertTrue(dialogText(), dialogText().contains("您取消了支付"));

        join.findViewById(R.id.share_btn).performClick(); // friend assist: 3 friends open the share, 4.9 to join
        AppHost.settle(join);
        DialogFragment share = (DialogFragment) UserJobsTest.fragment(join, GalvoLioFragment.class)
                .getChildFragmentManager().findFragmentByTag("ShareGalvoLioDialog");
        StringBuilder rules = new StringBuilder();
        AppHost.collectText(share.getDialog().getWindow().getDecorView(), rules);
        assertTrue(rules.toString(), rules.toString().contains("还差3位好友"));
        AppHost.click(AppHost.withText(share.getDialog().getWindow().getDecorView(), "立即分享"));
        AppHost.settle(join);
        assertEquals(1, store.find("super_helps", Map.of("userid", "1001", "pid", "9101")).size());
    }

    @Test
    public void superVipAgreementOpensOtherSitesInTheBrowser() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); // the plan's 服务协议 opens its agreement page so
        Activity agreement = AppHost.settle(AppHost.start(new Intent(app, JoinGalvoLioContractWebViewActivity.class)
                .putExtra("uri_key", "https://shop.example/super/agreement.html")));
        WebView page = agreement.findViewById(R.id.wv_webview);
        assertEquals("https://shop.example/super/agreement.html", shadowOf(page).getLastLoadedUrl());
        AppHost.otherSiteOpensInBrowser(page, "https://shop.example/super/rules.html"); // its own link loads in place
    }

    /** The text of the dialog on top. */
    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    @Test
    public void mallVipShowsTheServersPlan() throws Exception {
        AppHost.openHome(); // the pay ways come from the home answer
        SignIn.asTestUser();
        Activity vip = jump("120", "", 0);
        assertEquals(EbussinessGalvoLioActivity.class, vip.getClass());
        String text = AppHost.screenText(vip);
        assertTrue(text, text.contains("月卡会员") && text.contains("9.9") && text.contains("月4次"));
        assertTrue(text, AppHost.inWindow(vip, "邵阳小王") && AppHost.inWindow(vip, "超级会员还未开通") && AppHost.inWindow(vip, "会员有效期：30天"));
        assertTrue(text, AppHost.inWindow(vip, "年卡会员") && AppHost.inWindow(vip, "开通")); // the second level's tab shares the row
        AppHost.tap(vip, "开通"); // the payment for the first-period price
        StringBuilder pay = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pay);
        assertTrue(pay.toString(), pay.toString().contains("9.9"));
        ShadowDialog.getLatestDialog().findViewById(R.id.paymoney_btn_tv).performClick(); // Alipay: stays unpaid
        AppHost.settle(vip);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:ecomm_superpay 500"));
        String orders = AppHost.records("eb_vip_orders");
        assertTrue(orders, orders.contains("\"userid\":\"1001\"") && orders.contains("\"order_fee\":\"9.9") && orders.contains("\"order_status\":\"1\""));
    }

    /** Routes a server mapping through JumpHelper.jumpTo as banners and menus do, and settles the screen it opens. */
    private static Activity jump(String ntType, String ntId, int listType, int... parentIds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.jumpTo(app, "", ntType, ntId, 0, "", 0, 0, "", "", 0, "", "", "", listType, "", parentIds);
        return AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = byText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
