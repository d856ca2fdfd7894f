package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayAddressManagerActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayEditAddressActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayNewCommitOrderActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayPayActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwaySearchActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwaySearchResultActivity;

import java.util.List;

import jump.JumpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Takeaway jobs (TA).
 * TA-1: the takeaway home (nt 12 without an id) lists the server's shops.
 * TA-3: a shop link (nt 12 with the shop id) opens the shop page with the server's shop (outshopprolist).
 * TA-2: the takeaway search shows the server's hot words and good shops; a keyword opens only the matching shops, one without matches says so.
 * TA-7: the address manager lists the user's addresses; editing one saves it on the server and the list shows it.
 * TA-4: a dish added in the shop checks out with the suggested address; the order is stored and the pay screen opens.
 * TA-4: the checkout's invoice page lists the user's invoice titles from the server (a company title with its tax number).
 * TA-5: paying that order with Alipay reaches the server; the payment is not completed and the order stays unpaid.
 * TA-6: an order link (nt 15 with the order id) opens the order's details from the server.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeawayJobsTest {

    /** Starts the app from its launcher to the home (as StartTest) and follows the mapping nt_type/nt_id from there. */
    private static Activity jump(String ntType, String ntId) throws Exception {
        Activity splash = AppHost.launch("", "");
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.no) != null) {
            consent.findViewById(R.id.no).performClick();
        }
        Activity home = AppHost.settle(splash);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JumpHelper.jumpTo(home, "", ntType, ntId, 0, "", 0, 0, "", "", 0, "", "", "", 0, "");
        return AppHost.settle(home);
    }

    /** The operations the server stand-in served. */
    private static List<String> served() {
        return AppRunner.server.log();
    }

    /** The server stand-in's records of a collection, as JSON text (read by reflection: gson lives outside the sandbox). */
    private static String records(String collection) throws Exception {
        Object store = AppRunner.server.store();
        return String.valueOf(store.getClass().getMethod("collection", String.class).invoke(store, collection));
    }

    /** Signs in, opens shop 501 by its link, adds its first dish and checks out with the suggested address. */
    private static Activity orderToPay() throws Exception {
        SignIn.asTestUser();
        Activity shop = jump("12", "501");
        shop.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon).performClick();
        AppHost.settle(shop);
        shop.findViewById(R.id.takeaway_shopmenu_bottommenu_ok).performClick();
        Activity checkout = AppHost.settle(shop);
        assertEquals(TakeAwayNewCommitOrderActivity.class, checkout.getClass());
        checkout.findViewById(R.id.suspended_address_del_ll).performClick(); // use the suggested default address
        AppHost.settle(checkout);
        checkout.findViewById(R.id.takeaway_order_commit_tv).performClick();
        return AppHost.settle(checkout);
    }

    private static String text(Activity a) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** TA-1: the takeaway home (nt 12 without an id) lists the server's shops. */
    @Test
    public void takeawayHomeListsShops() throws Exception {
        Activity home = jump("12", "");
        String shown = text(home);
        assertTrue(shown, shown.contains("宝庆香辣蟹外卖") && shown.contains("起送¥20 配送¥3起"));
        assertTrue(served().toString().contains("outshopindex 500"));
    }

    /** TA-3: a shop link (nt 12 with the shop id) opens the shop page with the server's shop (outshopprolist). */
    @Test
    public void shopLinkOpensShopMenu() throws Exception {
        Activity shop = jump("12", "501");
        String shown = text(shop);
        assertTrue(shown, shown.contains("宝庆香辣蟹外卖"));
        assertTrue(served().toString().contains("outshopprolist 500"));
    }

    /** TA-2: the takeaway search shows the server's hot words and good shops; a keyword opens only the matching shops, one without matches says so. */
    @Test
    public void searchFindsShopsByKeyword() throws Exception {
        Activity search = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TakeAwaySearchActivity.class)));
        String shown = text(search);
        assertTrue(shown, shown.contains("米粉") && shown.contains("早餐") && shown.contains("宝庆香辣蟹外卖"));
        ((EditText) search.findViewById(R.id.search_et)).setText("火锅"); // no shop matches: stays, says so
        search.findViewById(R.id.search_tv).performClick();
        assertEquals(search, AppHost.settle(search));
        assertEquals("抱歉,没有搜索到相关数据!", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_et)).setText("米粉");
        search.findViewById(R.id.search_tv).performClick();
        Activity result = AppHost.settle(search);
        assertEquals(TakeAwaySearchResultActivity.class, result.getClass());
        shown = text(result);
        assertTrue(shown, shown.contains("资江米粉店") && !shown.contains("宝庆香辣蟹外卖"));
    }

    /** TA-7: the address manager lists the user's addresses; editing one saves it on the server and the list shows it. */
    @Test
    public void addressEditIsSavedAndListed() throws Exception {
        SignIn.asTestUser();
        Activity list = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TakeAwayAddressManagerActivity.class)));
        String shown = text(list);
        assertTrue(shown, shown.contains("邵阳市政府") && shown.contains("邵阳学院") && !shown.contains("资江一桥"));
        list.findViewById(R.id.tv_address_edit).performClick();
        Activity edit = AppHost.settle(list);
        ((EditText) edit.findViewById(R.id.et_linkman)).setText("王大哥");
        edit.findViewById(R.id.save_tv).performClick();
        AppHost.settle(edit);
        assertTrue(records("out_addresses"), records("out_addresses").contains("王大哥"));
        shadowOf(list).receiveResult(new Intent(list, TakeAwayEditAddressActivity.class),
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shown = text(AppHost.settle(list));
        assertTrue(shown, shown.contains("王大哥"));
    }

    /** TA-4: a dish added in the shop checks out with the suggested address; the order is stored and the pay screen opens. */
    @Test
    public void checkoutStoresOrderAndOpensPay() throws Exception {
        Activity pay = orderToPay();
        assertEquals(TakeAwayPayActivity.class, pay.getClass());
        String shown = text(pay);
        assertTrue(shown, shown.contains("92.00") && shown.contains("宝庆香辣蟹外卖")); // 88 dish + 1 box + 3 delivery
        assertTrue(records("out_orders"), records("out_orders").contains("\"actual_fee\":\"92.00\""));
    }

    /** TA-4: the checkout's invoice page lists the user's invoice titles from the server (a company title with its tax number). */
    @Test
    public void invoicePageListsUserInvoices() throws Exception {
        SignIn.asTestUser();
        Activity invoices = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TakeAwayInvoiceMainActivity.class)
                .putExtra("INVOICE_NEED", true))); // as TakeAwayInvoiceMainActivity.launchForResult from the checkout
        String shown = text(invoices);
        assertTrue(shown, shown.contains("邵阳小王科技有限公司") && shown.contains("单位") && shown.contains("91430500MA4L000001")
                && !shown.contains("李姐"));
    }

    /** TA-5: paying that order with Alipay reaches the server; the payment is not completed and the order stays unpaid. */
    @Test
    public void alipayPaymentIsNotCompleted() throws Exception {
        Activity pay = orderToPay();
        pay.findViewById(R.id.sure_commit_pay_tv).performClick();
        AppHost.settle(pay);
        assertTrue(served().toString(), served().contains("all:outorderpay 500"));
        StringBuilder dialog = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog);
        assertTrue(dialog.toString(), dialog.toString().contains("取消了支付"));
        String orders = records("out_orders");
        assertTrue(orders, orders.contains("\"order_status\":1") && !orders.contains("\"order_status\":2")); // unpaid, none paid
    }

    /** TA-6: an order link (nt 15 with the order id) opens the order's details from the server. */
    @Test
    public void orderLinkShowsOrderDetails() throws Exception {
        SignIn.asTestUser();
        Activity details = jump("15", "9001");
        assertTrue(served().toString(), served().contains("all:outorderdetail 500"));
        String shown = text(details);
        assertTrue(shown, shown.contains("资江米粉店") && shown.contains("牛肉米粉") && shown.contains("少放辣"));
    }
}
