package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinIndexActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinLocationManuallyActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinQuestionAnswerActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinReserveAddOrderActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinSearchActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinSearchShopActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopListActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinSubmitOrderActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import jump.JumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PD-1: the in-store home (nt 180, the home's third banner) shows the server's category tile and shops; its tile opens
 * the shops of that category, a shop row that shop; its map icon opens the map with the nearby shops listed in its
 * sheet, and a listed shop opens that shop; so does the map of the in-store page of nt 74. A district mapping (nt 183) opens the in-store shop list with that
 * district's shops from the server; a search for 火锅 lists the hotpot shop and not the tea house.
 * PD-2: tapping a listed shop opens its detail with the server's address and score; an unknown shop (nt 180) shows
 * the server's message.
 * PD-2: a voucher mapping (nt 181), opened from the home, shows the voucher's price, shop and first question; signed
 * in, the shop's coupon is claimed from its coupon list, and a question asked on the Q&A page is stored and listed.
 * PD-3: buying two of that voucher (buy, quantity +1, confirm, submit) stores one unpaid order of 2 x 88 and offers
 * to pay 176; paying asks for the pay details, Alipay answers unpaid, and the order opens still to be paid.
 * PD-3: booking a table of the shop for tomorrow (reserve, 明天, next, submit) stores the booking of the first free desk
 * for two and opens it waiting for the shop; cancelling it there cancels it at the server.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InStoreJobsTest {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void districtMappingListsItsShops() throws Exception {
        Activity home = AppHost.jump("180", "");
        assertEquals(PeldaLinIndexActivity.class, home.getClass());
        String shops = AppHost.screenText(home);
        assertTrue(shops, shops.contains("休闲娱乐") && shops.contains("城南老茶馆") && shops.contains("宝庆火锅城"));
        Activity category = AppHost.tap(home, "休闲娱乐");
        assertEquals(PeldaLinShopListActivity.class, category.getClass());
        assertTrue(AppHost.scrolledText(category), AppHost.scrolledText(category).contains("资江足浴"));
        Activity shop = AppHost.tap(home, "城南老茶馆");
        assertEquals(PeldaLinShopDetailActivity.class, shop.getClass());
        assertTrue(AppHost.screenText(shop), AppHost.screenText(shop).contains("宝庆中路18号"));
        home.findViewById(R.id.iv_instore_map).performClick();
        Activity map = AppHost.settle(home);
        assertEquals(PeldaLinSearchShopActivity.class, map.getClass());
        assertEquals(PeldaLinShopDetailActivity.class, AppHost.tap(map, "宝庆火锅城").getClass());
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "", "74", "801", 0, "", 0, 0, "", "", 0, "", "", "6", 0, "");
        Activity store = AppHost.settle(AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        assertTrue(AppHost.screenText(store), AppHost.inWindow(store, "搜索") && AppHost.inWindow(store, "休闲娱乐")  // the title bar's search box, a category
                && AppHost.inWindow(store, "城南老茶馆")); // and a shop of its list
        store.findViewById(R.id.iv_instore_map).performClick();
        String nearby = AppHost.screenText(AppHost.settle(store));
        assertTrue(nearby, nearby.contains("宝庆火锅城"));

        Activity list = AppHost.jump("183", "", 1, 2);
        assertEquals(PeldaLinShopListActivity.class, list.getClass());
        String text = AppHost.scrolledText(list);
        assertTrue(text, text.contains("城南老茶馆") && text.contains("宝庆火锅城"));
        assertFalse(text, text.contains("资江足浴"));

        Activity search = AppHost.start(new Intent(list, PeldaLinSearchActivity.class));
        ((TextView) search.findViewById(R.id.search_address_edit)).setText("火锅");
        search.findViewById(R.id.search_btn).performClick();
        String found = AppHost.scrolledText(AppHost.settle(search));
        assertTrue(found, found.contains("宝庆火锅城") && !found.contains("城南老茶馆"));
    }

    @Test
    public void tappedShopShowsItsDetailAndUnknownShopTheServerMessage() throws Exception {
        Activity list = AppHost.jump("183", "", 1, 2);
        list.findViewById(R.id.rl_content).performClick();
        Activity detail = AppHost.settle(list);
        assertEquals(PeldaLinShopDetailActivity.class, detail.getClass());
        String text = AppHost.screenText(detail);
        assertTrue(text, text.contains("城南老茶馆") && text.contains("宝庆中路18号") && text.contains("4.8"));
        SignIn.asTestUser();
        detail.findViewById(R.id.base_titlebar_right_main).performClick(); // the title bar's more menu
        ForumJobsTest.tapMenu("0人点赞");
        AppHost.settle(detail);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(detail);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppHost.screenText(detail), AppHost.withText(menu, "1人点赞") != null);

        String missing = AppHost.screenText(AppHost.jump("180", "999"));
        assertTrue(missing, missing.contains("商家不存在"));
    }

    @Test
    public void voucherMappingShowsItsDetail() throws Exception {
        AppHost.openHome();
        Activity detail = AppHost.jump("181", "9101");
        assertEquals(PeldaLinProdDetailsActivity.class, detail.getClass());
        String text = AppHost.screenText(detail);
        assertTrue(text, text.contains("100元代金券") && text.contains("¥88") && text.contains("城南老茶馆")
                && text.contains("周末可以用吗？"));
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:dd_prodetail 500"));

        SignIn.asTestUser();
        detail.findViewById(R.id.tv_collect_coupons).performClick();
        AppHost.settle(detail);
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.click(AppHost.withText(coupons, "立即领取"));
        AppHost.settle(detail);
        String claims = AppHost.records("dd_coupon_claims");
        assertTrue(claims, claims.contains("\"userid\":\"1001\"") && claims.contains("\"coupon_id\":\"601\""));
        assertTrue(AppHost.screenText(detail), AppHost.withText(coupons, "已领取") != null);

        detail.findViewById(R.id.product_question_tv).performClick();
        Activity questions = AppHost.settle(detail);
        assertEquals(PeldaLinQuestionAnswerActivity.class, questions.getClass());
        assertTrue(AppHost.screenText(questions), AppHost.screenText(questions).contains("周末可以用吗？"));
        assertTrue(AppHost.screenText(questions), AppHost.inWindow(questions, "提问于2024.05.01 02:00:00") && AppHost.inWindow(questions, "提问"));
        ((TextView) questions.findViewById(R.id.issue_et)).setText("可以带小孩吗？");
        questions.findViewById(R.id.quiz_tv).performClick();
        AppHost.settle(questions);
        String asked = AppHost.records("dd_questions");
        assertTrue(asked, asked.contains("\"prod_id\":\"9101\",\"shop_id\":\"801\",\"userid\":1001")
                && asked.contains("可以带小孩吗？"));
        assertTrue(AppHost.screenText(questions), AppHost.screenText(questions).contains("可以带小孩吗？"));
    }

    @Test
    public void buyingTwoVouchersStoresAnUnpaidOrderAndOffersToPay() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Activity detail = AppHost.jump("181", "9101");
        detail.findViewById(R.id.buy_tv).performClick();
        AppHost.settle(detail);
        PopupWindow quantity = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        quantity.getContentView().findViewById(R.id.cart_number_add).performClick();
        AppHost.click(AppHost.withText(quantity.getContentView(), "确定"));
        Activity checkout = AppHost.settle(detail);
        assertEquals(PeldaLinSubmitOrderActivity.class, checkout.getClass());
        assertTrue(AppHost.screenText(checkout).contains("100元代金券"));
        assertTrue(AppHost.screenText(checkout), AppHost.inWindow(checkout, "100元代金券") && AppHost.inWindow(checkout, "x2")
                && AppHost.inWindow(checkout, "提交订单")); // the voucher, its count and the submit bar

        checkout.findViewById(R.id.submit_order_tv).performClick();
        AppHost.settle(checkout);
        String orders = AppHost.records("dd_orders");
        assertTrue(orders, orders.contains("\"pro_id\":\"9101\"") && orders.contains("\"pro_num\":2")
                && orders.contains("\"fee\":176") && orders.contains("\"pay_status\":0"));
        Dialog pay = ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        AppHost.collectText(pay.getWindow().getDecorView(), text);
        assertTrue(text.toString(), pay.isShowing() && text.toString().contains("176"));

        pay.findViewById(R.id.paymoney_btn_tv).performClick();
        AppHost.settle(checkout);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:dd_orderpay 500"));
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Activity order = AppHost.settle(checkout);
        assertEquals(PeldaLinOrderDetailsActivity.class, order.getClass());
        String unpaid = AppHost.screenText(order);
        assertTrue(unpaid, unpaid.contains("待付款") && unpaid.contains("收货人: 邵阳小王") && unpaid.contains("¥176"));
        assertTrue(unpaid, AppHost.inWindow(order, "待付款") && AppHost.inWindow(order, "100元代金券") && AppHost.inWindow(order, "继续支付")); // the status, the voucher, the pay button
        assertTrue(AppHost.records("dd_orders"), AppHost.records("dd_orders").contains("\"pay_status\":0"));
    }

    @Test
    public void bookingATableForTomorrowStoresItAndCancelsIt() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Activity shop = AppHost.jump("180", "801");
        assertTrue(AppHost.screenText(shop), AppHost.inWindow(shop, "城南老茶馆") && AppHost.inWindow(shop, "预定")
                && AppHost.inWindow(shop, "套餐")); // the shop, its booking button, its sections' tabs
        AppHost.tap(shop, "预定");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Date day = new Date(System.currentTimeMillis() + 86400000L);
        AppHost.click(AppHost.withText(dialog, new SimpleDateFormat("MM.dd").format(day) + "\n明天"));
        AppHost.settle(shop);
        String chosen = ((TextView) dialog.findViewById(R.id.chosen_tv)).getText().toString();
        assertTrue(chosen, chosen.contains("大厅4人桌,2人"));
        dialog.findViewById(R.id.next_tv).performClick();
        Activity confirm = AppHost.settle(shop);
        assertEquals(PeldaLinReserveAddOrderActivity.class, confirm.getClass());
        assertTrue(AppHost.screenText(confirm), AppHost.inWindow(confirm, "提交预定")); // the submit bar
        Activity order = AppHost.tap(confirm, "提交预定");
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(day);
        String orders = AppHost.records("dd_orders");
        assertTrue(orders, orders.contains("\"desk_id\":1,\"pro_num\":2,\"reserve_date\":\"" + tomorrow + "\"")
                && orders.contains("\"order_status\":2"));
        assertEquals(PeldaLinOrderDetailsActivity.class, order.getClass());
        String text = AppHost.screenText(order);
        assertTrue(text, text.contains("待商家接单") && text.contains("城南老茶馆") && text.contains("大厅4人桌"));
        assertTrue(text, AppHost.inWindow(order, "待商家接单") && AppHost.inWindow(order, "城南老茶馆") && AppHost.inWindow(order, "取消订单")); // the status, the booking, its cancel button

        order.findViewById(R.id.cancel_button).performClick();
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        Activity cancelled = AppHost.settle(order);
        assertTrue(AppHost.records("dd_orders"), AppHost.records("dd_orders").contains("\"order_status\":8"));
        assertTrue(AppHost.screenText(cancelled), AppHost.screenText(cancelled).contains("已取消"));
    }

    /** PD-2: a plain product (ptype 0, sold the ordinary way) opens its detail, not a blank page (find 93). */
    @Test
    public void ordinaryProductShowsItsDetail() throws Exception {
        AppHost.openHome();
        Object store = AppRunner.server.store(), prod = store.getClass().getMethod("byId", String.class, String.class)
                .invoke(store, "dd_prods", "9101"); // by reflection: the sandbox loads its own gson
        prod.getClass().getMethod("addProperty", String.class, Number.class).invoke(prod, "ptype", 0);
        String text = AppHost.screenText(AppHost.jump("181", "9101"));
        assertTrue(text, text.contains("100元代金券") && text.contains("¥88"));
    }

    /** PD-1: the search's distance button lists 附近 to 10千米, and 1千米 leaves out the hotpot shop 1600 m away (find 95). */
    @Test
    public void searchDistancePanelFiltersByDistance() throws Exception {
        Activity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PeldaLinSearchActivity.class));
        ((TextView) search.findViewById(R.id.search_address_edit)).setText("火锅");
        search.findViewById(R.id.search_btn).performClick();
        assertTrue(AppHost.scrolledText(AppHost.settle(search)), AppHost.scrolledText(search).contains("宝庆火锅城"));
        AppHost.tap(search, "附近"); // the distance button
        assertTrue(AppHost.screenText(search), AppHost.inWindow(search, "附近") && AppHost.inWindow(search, "10千米"));
        AppHost.tap(search, "1千米");
        assertFalse(AppHost.scrolledText(search), AppHost.scrolledText(search).contains("宝庆火锅城"));
    }

    /** PD-1: the in-store home's location opens the pick-a-place screen, which lists the cached districts (邵阳城区). */
    @Test
    public void locationPickerListsDistricts() throws Exception {
        Activity home = AppHost.jump("180", "");
        home.findViewById(R.id.tv_location).performClick();
        Activity pick = AppHost.settle(home);
        assertEquals(PeldaLinLocationManuallyActivity.class, pick.getClass());
        assertTrue(AppHost.screenText(pick), AppHost.screenText(pick).contains("邵阳城区"));
    }
}
