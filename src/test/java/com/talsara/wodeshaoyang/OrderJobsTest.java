package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.talsara.wodeshaoyang.activity.EvaluateOrderActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponPayActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.EbussinessCancelOrderActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.order.UniOrderListDetailsActivity;
import com.talsara.wodeshaoyang.data.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.dialog.CouponPackageDialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * OR-1: the order mapping (nt "order", tab 1) opens my orders on the to-be-paid tab with only the signed-in user's
 * unpaid orders from the server; withdrawing a takeaway order's cancel request (撤销取消) restores it on the server and
 * takes that row (not another) off the list; deleting a finished order removes it on the server and from the list.
 * OR-4: rating the goods of my finished catalog order (its detail's 评价 opens EvaluateOrderActivity) stores the review
 * on the server; my reviews (Mine -> EvaluateActivity) list only the signed-in user's product reviews, newest (that one)
 * first, and deleting it removes it on the server and from the list.
 * OR-2: a catalog order opened by its mapping (nt 14 with the order id) shows the server's order; confirming receipt
 * of the shipped order finishes it on the server and on the screen; another user's order is not shown; my group-buy
 * order (nt 40) shows its state and goods; an unpaid
 * order's pay way is changed on the server (re-pay) and the screen shows the new one; a paid group-buy order opened
 * after its payment shows the coupons the payment gave (the coupon window).
 * OR-3: paying a coupon package (the shared "other order" pay flow) stores an unpaid order on the server, and when
 * Alipay reports success the screen asks the server for the order's status and shows its answer that it is unpaid.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest {

    @Test
    public void orderMappingListsTheUsersUnpaidOrders() throws Exception {
        SignIn.asTestUser();
        Activity list = AppHost.jump("order", "1");
        assertEquals(OrderListActivity.class, list.getClass());
        String text = AppHost.screenText(list);
        assertTrue(text, text.contains("宝庆米粉店") && text.contains("牛肉米粉") && text.contains("18.50"));
        assertFalse(text, text.contains("猪脚粉") || text.contains("双人下午茶套餐"));
        assertTrue(text, AppHost.inWindow(list, "宝庆米粉店") && AppHost.inWindow(list, "牛肉米粉")); // the card's shop and goods

        Activity applied = AppHost.jump("order", "2"); // two takeaway orders whose cancel I asked for: withdraw the second's
        View first = AppHost.withText(applied.getWindow().getDecorView(), "酸辣粉");
        while (first != null && !(first instanceof RecyclerView)) first = (View) first.getParent();
        RecyclerView rows = (RecyclerView) first;
        View revoke = null; // the row of 三鲜粉, scrolled to
        for (int i = 0; i < 10 && revoke == null; i++) {
            revoke = AppHost.withText(rows, "三鲜粉");
            while (revoke != null && revoke.getParent() != rows) revoke = (View) revoke.getParent();
            if (revoke == null || AppHost.withText(revoke, "撤销取消") == null) {
                revoke = null;
                rows.scrollBy(0, 300);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(AppHost.screenText(applied), revoke != null);
        AppHost.withText(revoke, "撤销取消").performClick();
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定撤回").performClick();
        AppHost.settle(applied);
        assertEquals("撤回取消申请成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppRunner.server.store().find("order_list", Map.of("id", "7004", "order_status", "2", "revoke_no", "1")).isEmpty());
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        text = AppHost.screenText(applied);
        assertTrue(text, text.contains("酸辣粉") && !text.contains("三鲜粉")); // the withdrawn row leaves the list, the other stays

        Activity finished = AppHost.jump("order", "4"); // a finished order: delete it
        finished.findViewById(R.id.del_status_tv).performClick();
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication()
                .getString(R.string.runerrands_dialog_ok_btn)).performClick();
        AppHost.settle(finished);
        assertTrue(AppRunner.server.store().find("order_list", Map.of("id", "7006")).isEmpty());
        assertFalse(AppHost.screenText(finished), AppHost.screenText(finished).contains("鸡蛋炒粉"));
        assertTrue(AppHost.screenText(finished), AppHost.inWindow(finished, "城南老茶馆") && AppHost.inWindow(finished, "双人下午茶套餐")); // the group order's card and goods
    }

    @Test
    public void myReviewsListTheUsersReviewsAndDeleteRemovesOne() throws Exception {
        SignIn.asTestUser();
        Activity order = AppHost.jump("14", "7104"); // my finished catalog order: rate its goods
        order.findViewById(R.id.iv_discuss).performClick();
        Activity rate = AppHost.settle(order);
        assertEquals(EvaluateOrderActivity.class, rate.getClass());
        assertTrue(AppHost.screenText(rate), AppHost.onScreen(rate, "隆回辣椒酱") && AppHost.onScreen(rate, "性价比"));
        ((EditText) rate.findViewById(R.id.evaluate_edittext)).setText("辣椒酱够味，还会回购");
        AppHost.tap(rate, "发表评价"); // five stars each, as the screen starts
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());
        assertFalse(AppHost.records("cm_comments"), AppRunner.server.store().find("cm_comments",
                Map.of("userid", "1001", "orderid", "7104", "score", "10", "content", "辣椒酱够味，还会回购")).isEmpty());

        FragmentActivity reviews = (FragmentActivity) AppHost.launch(".activity.user.EvaluateActivity", "");
        View prodTab = null;
        for (Fragment f : reviews.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && text(f.getView()).contains("米粉很地道")) prodTab = f.getView();
        }
        assertTrue(text(reviews.getWindow().getDecorView()), prodTab != null);
        String text = text(prodTab);
        assertTrue(text, text.indexOf("辣椒酱够味") >= 0 && text.indexOf("辣椒酱够味") < text.indexOf("米粉很地道")
                && text.indexOf("米粉很地道") < text.indexOf("茶叶香气足"));
        assertFalse(text, text.contains("分量偏少"));

        prodTab.findViewById(R.id.del_iv).performClick(); // the newest: the one just written
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppHost.settle(reviews);
        assertTrue(AppRunner.server.store().find("cm_comments", Map.of("orderid", "7104")).isEmpty());
        text = text(prodTab);
        assertTrue(text, text.contains("米粉很地道") && text.contains("茶叶香气足") && !text.contains("辣椒酱够味"));
    }

    @Test
    public void catalogOrderDetailConfirmsReceipt() throws Exception {
        SignIn.asTestUser();
        Activity detail = AppHost.jump("14", "7101");
        assertEquals(OrderListDetailsActivity.class, detail.getClass());
        String text = AppHost.screenText(detail);
        assertTrue(text, text.contains("邵阳茶油500ml") && text.contains("CM202406050001") && text.contains("商家已发货"));
        assertTrue(text, AppHost.onScreen(detail, "邵阳特产商城") && AppHost.onScreen(detail, "收货人: 王小明")
                && AppHost.onScreen(detail, "邵阳茶油500ml") && AppHost.onScreen(detail, "确认收货")); // the shop, the receiver, the goods row and the bottom bar's button

        detail.findViewById(R.id.submit_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppHost.settle(detail);
        assertTrue(AppHost.records("cm_orders"), AppHost.records("cm_orders").contains("\"order_status\":6"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick(); // the reward notice
        text = AppHost.screenText(detail);
        assertTrue(text, text.contains("交易成功"));

        AppHost.jump("14", "7102"); // another user's order
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderHandedOnByItsPayScreenConfirmsReceipt() throws Exception {
        SignIn.asTestUser();
        OrderBean paid = new OrderBean(); // handed on as the campus pay screen hands its order; it is shipped since
        paid.orderid = "7101";
        paid.user_id = "1001";
        paid.order_status = 2;
        UniOrderListDetailsActivity.launchActivity(RuntimeEnvironment.getApplication(), paid, true);
        Activity detail = AppHost.settle(AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("商家已发货,等待收货!"));
        AppHost.tap(detail, "确认收货");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppHost.settle(detail);
        assertFalse(AppHost.records("cm_orders"), AppRunner.server.store().find("cm_orders", Map.of("orderid", "7101", "order_status", "6")).isEmpty());
        assertFalse(AppHost.records("cm_orders"), AppRunner.server.store().find("cm_orders", Map.of("orderid", "7103", "order_status", "1")).isEmpty()); // my other orders stay as they were
    }

    @Test
    public void unpaidCatalogOrderChangesItsPayWay() throws Exception {
        AppHost.openHome(); // the home result carries the pay ways that the pay way dialog lists
        SignIn.asTestUser();
        Activity detail = AppHost.jump("14", "7103");
        String text = AppHost.screenText(detail);
        assertTrue(text, text.contains("武冈卤豆腐") && text.contains("付款方式: 支付宝支付"));

        detail.findViewById(R.id.order_details_change_payway_layout).performClick();
        ListView ways = ShadowDialog.getLatestDialog().findViewById(R.id.order_change_payway_lv);
        shadowOf(ways).performItemClick(1);
        AppHost.settle(detail);
        assertTrue(AppHost.records("cm_orders"), AppHost.records("cm_orders").contains("\"pay_way\":\"weixin\""));
        text = AppHost.screenText(detail);
        assertTrue(text, text.contains("付款方式: 微信支付"));
        AppHost.tap(detail, "去付款"); // pays it with WeChat (the emulated device has none)
        LocalBroadcastManager.getInstance(detail).sendBroadcast(new Intent("csl.find.shop.pay.succed.broadcast")
                .putExtra("code", 202)); // WeChat's answer for it, as WXPayEntryActivity passes it on
        AppHost.settle(detail);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您取消了支付!")); // taken: the order paid

        Activity pin = AppHost.jump("40", "7201"); // my paid group-buy order: its state, goods and price on screen
        assertTrue(AppHost.screenText(pin), AppHost.onScreen(pin, "已成团,待发货") && AppHost.onScreen(pin, "武冈卤豆腐 2人拼")
                && AppHost.onScreen(pin, "¥39.90"));
        OrderBean paid = new OrderBean(); // a paid group-buy order, handed on as the campus pay screen hands its order
        paid.orderid = "7201";
        paid.user_id = "1001";
        paid.order_status = 2;
        paid.typeId = 2;
        UniOrderListDetailsActivity.launchActivity(RuntimeEnvironment.getApplication(), paid, true);
        AppHost.settle(AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CouponPackageDialog2 && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("拼团返券")); // the coupon its payment gave
    }

    @Test
    public void otherOrderPayChecksItsStatusWithTheServer() throws Exception {
        AppHost.openHome(); // the home result carries the pay ways that the payment screen lists
        SignIn.asTestUser();
        Activity pkg = AppHost.jump("21", "7001", 4);
        assertTrue(AppHost.screenText(pkg), AppHost.inWindow(pkg, "宝庆美食券包") && AppHost.inWindow(pkg, "立即购买")); // the package, the buy button
        pkg.findViewById(R.id.button_tv).performClick();
        Activity pay = AppHost.settle(pkg);
        assertEquals(CouponPayActivity.class, pay.getClass());
        assertTrue(AppHost.screenText(pay), AppHost.inWindow(pay, "微信支付") && AppHost.inWindow(pay, "确认支付")); // a pay way's row, the pay button

        PayTask.setNextResultForTest("9000"); // Alipay's stand-in reports this payment as paid
        try {
            pay.findViewById(R.id.sure_pay_rl).performClick();
            AppHost.settle(pay);
        } finally {
            PayTask.setNextResultForTest(null);
        }
        String orders = AppHost.records("other_orders");
        assertTrue(orders, orders.contains("\"related\":\"7001\"") && orders.contains("\"pay_status\":0"));
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:otherorderstatus 503"));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }

    /** OR-1: confirming the cancel of a mall order of type 4 (which the cancel screen sends no request for) leaves no loading over the screen. */
    @Test
    public void typeFourOrderCancelLeavesNoLoading() throws Exception {
        SignIn.asTestUser();
        EbussinessCancelOrderActivity.launchActivity(RuntimeEnvironment.getApplication(), "7201", 4);
        Activity cancel = AppHost.settle(AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        cancel.findViewById(R.id.cancel_result_cb).performClick(); // agrees to the steps
        cancel.findViewById(R.id.cancel_submit_tv).performClick();
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppHost.settle(cancel);
        assertFalse(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()), ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(View view) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(view, sb);
        return sb.toString();
    }
}
