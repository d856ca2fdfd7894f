package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talsara.wodeshaoyang.activity.express.ExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressPayActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendAddressListActivity;
import com.talsara.wodeshaoyang.activity.express.send.ExpressSendOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressPickAndSendActivity;
import com.talsara.wodeshaoyang.activity.express.SpeedExpressOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.express.SpeedExpressPickAndSendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import app.dialog.ProgressDialogManager;

import express.fragment.ExpressSendFragment;
import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EX-1: the parcel pick-up page (nt 100) loads the server's pick-up configuration (weight tiers, prices).
 * EX-2: the send page (nt 108) shows the server's carriers, fee and sender address; an order without receiver is refused locally;
 * with a receiver from the address book, a carrier, a pick-up time and the terms agreed it is stored unpaid and the pay page opens.
 * EX-3: a speed-express order (nt 119 with its id) shows its extra payment due (order_flag 4) and the compensation paid.
 * EX-4: the send order just placed opens (nt 110 with its id) with its carrier and 立即支付 on screen.
 * EX-4: a pick-up order (nt 101 with its id) shows the server's record on screen, in its pull-to-refresh page; cancelling it (残忍取消) cancels it and shows 已取消.
 * EX-4: another user's pick-up order is refused by the server and the page shows the server's message (订单不存在).
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExpressJobsTest {

    @Test
    public void pickUpPageShowsServerConfiguration() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "代取快递", "100", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(ExpressPickAndSendActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:expresscfg 500"));
        String text = AppHost.screenText(page);
        assertTrue(text, text.contains("3.50")); // the first weight tier's price, one parcel
        assertTrue(text, AppHost.inWindow(page, "3.50") && AppHost.inWindow(page, "提交订单")); // the total and the submit bar at the bottom
        assertTrue(text, AppHost.inWindow(page, "王小明") && AppHost.inWindow(page, "快递网点")); // the delivery address row, the parcel's site row
        AppHost.click(AppHost.scrollTo(page, "添加一单")); // a second parcel: the form scrolls down to its card
        AppHost.settle(page);
        assertTrue(AppHost.screenText(page), AppHost.inWindow(page, "添加一单") && AppHost.inWindow(page, "提交订单"));
    }

    @Test
    public void sendPageShowsConfigurationAndNeedsReceiver() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (pay ways) the pay page lists
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        AppHost.settle(splash);
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "代寄快递", "108", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(SpeedExpressPickAndSendActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sendexpressconfig 500"));
        ExpressSendFragment send = null;
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof ExpressSendFragment) send = (ExpressSendFragment) f;
        }
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(send.getView(), sb);
        String text = sb.toString();
        assertTrue(text, text.contains("顺丰速运") && text.contains("圆通速递") && text.contains("¥5.0") && text.contains("邵阳学院北门菜鸟驿站旁"));
        assertTrue(text, AppHost.inWindow(page, "顺丰速运") && AppHost.inWindow(page, "¥5.0") && AppHost.inWindow(page, "提交订单")); // carriers, the total and its button
        send.getView().findViewById(R.id.place_order_tv).performClick();
        AppHost.settle(page);
        assertEquals("请填写收件信息", ShadowToast.getTextOfLatestToast());
        assertFalse(AppRunner.server.log().toString().contains("sendexpressaddorder"));
        send.getView().findViewById(R.id.tv_shou_address_list).performClick();
        Activity book = AppHost.settle(page);
        assertEquals(ExpressSendAddressListActivity.class, book.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sendexpressaddlist 500"));
        assertTrue(AppHost.screenText(book), AppHost.inWindow(book, "李华"));
        book.findViewById(R.id.root_Rl).performClick(); // 李华, the receiver in the user's address book
        send.onActivityResult(502, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        ((AbsListView) send.getView().findViewById(R.id.dialog_type_lv)).getChildAt(0).performClick(); // 顺丰速运
        for (int i = 0; i < 2 && !((TextView) send.getView().findViewById(R.id.tv_date_value)).getText().toString().contains(":"); i++) {
            send.getView().findViewById(R.id.rl_date).performClick(); // the picker starts at now: 确定 refuses it once the minute has turned
            ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        }
        send.getView().findViewById(R.id.check_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page drops a tap within 1 s (looper clock) of the last
        send.getView().findViewById(R.id.place_order_tv).performClick();
        Activity pay = AppHost.settle(page);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sendexpressaddorder 500"));
        assertEquals(ExpressPayActivity.class, pay.getClass());
        assertTrue(AppHost.screenText(pay), AppHost.inWindow(pay, "李华") && AppHost.inWindow(pay, "支付剩余时间")
                && AppHost.inWindow(pay, "确认支付 ")); // the receiver and the time left on screen
        String orders = AppHost.records("ex_send_orders");
        assertTrue(orders, orders.contains("\"userid\":\"1001\",\"order_status\":1") && orders.contains("\"tcontact\":\"李华\"")
                && orders.contains("\"express_name\":\"顺丰速运\""));
        // EX-4: the order's page (nt 110) shows its carrier and the pay button on screen
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "代寄订单", "110", orders.replaceAll("(?s).*\"id\":\"(\\d+)\".*", "$1"), 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity detail = AppHost.settle(pay);
        assertEquals(ExpressSendOrderDetailsActivity.class, detail.getClass());
        assertTrue(AppHost.screenText(detail), AppHost.inWindow(detail, "快递服务: 顺丰速运") && AppHost.inWindow(detail, "立即支付")
                && detail.findViewById(R.id.refreshlayout).getHeight() > 0);
        // the order cleared the form: a second submit asks for a receiver again, no order for 李华 and 顺丰速运 once more
        ShadowToast.reset();
        send.getView().findViewById(R.id.check_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        send.getView().findViewById(R.id.place_order_tv).performClick();
        AppHost.settle(detail);
        assertEquals("请填写收件信息", ShadowToast.getTextOfLatestToast());
    }

    /** EX-2: the send page's coupon request, refused by the server (an account it no longer knows), still closes the page's wait. */
    @Test
    public void refusedCouponRequestClosesTheWait() throws Exception {
        Activity splash = AppHost.launch("", ""); // the pick-up pages read the home result
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        AppHost.settle(splash);
        SignIn.asTestUser();
        Object store = AppRunner.server.store();
        store.getClass().getMethod("delete", String.class, Map.class).invoke(store, "users", Collections.singletonMap("id", "1001"));
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "代寄快递", "108", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(SpeedExpressPickAndSendActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:speed_coupons 503"));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialogManager.LoadingDialog && d.isShowing());
        }
    }

    @Test
    public void speedOrderShowsExtraPaymentAndCompensation() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (service phone) the page shows
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        AppHost.settle(splash);
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "极速订单", "119", "6301", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(SpeedExpressOrderDetailsActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:speed_orderdetail 500"));
        String text = AppHost.screenText(page);
        assertTrue(text, text.contains("去支付3元") && text.contains("用户发起赔付，金额20元") && text.contains("平台赔付，金额20元"));
        assertTrue(AppHost.inWindow(page, "已完成") && AppHost.inWindow(page, "感谢使用我的邵阳") && AppHost.inWindow(page, "去支付3元 "));
        String all = AppHost.scrolledText(page); // the parcel kinds, and the runner's times from the record (seconds)
        assertTrue(all, all.contains("大件(3-10kg) X1") && !all.contains("1970"));
    }

    @Test
    public void pickUpOrderShowsAndCancels() throws Exception {
        Object store = AppRunner.server.store(); // a coupon of 1 and a first-order discount of 0.5 on the 3.5 order: 2.0 to pay
        Object order = store.getClass().getMethod("byId", String.class, String.class).invoke(store, "ex_pickup_orders", "6101");
        order.getClass().getMethod("addProperty", String.class, Number.class).invoke(order, "coupon_fee", 1);
        order.getClass().getMethod("addProperty", String.class, Number.class).invoke(order, "first_fee", 0.5);
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "代取订单", "101", "6101", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(ExpressOrderDetailsActivity.class, page.getClass());
        String text = AppHost.screenText(page);
        assertTrue(text, text.contains("待送达") && text.contains("菜鸟驿站(学院北门)") && text.contains("P203006010001"));
        assertTrue(text, text.contains("实付款：\u00a52.0"));
        assertTrue(AppHost.inWindow(page, "待送达") && AppHost.inWindow(page, "菜鸟驿站(学院北门)") && page.findViewById(R.id.refreshlayout).getHeight() > 0);
        page.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(page);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "残忍取消"));
        AppHost.settle(page);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:pickupcancelorder 500"));
        text = AppHost.screenText(page);
        assertTrue(text, text.contains("已取消") && !text.contains("待送达"));
    }

    @Test
    public void otherUsersOrderShowsServerRefusal() throws Exception {
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "代取订单", "101", "6201", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(ExpressOrderDetailsActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:pickuporderdetail 503"));
        String text = AppHost.screenText(page);
        assertTrue(text, text.contains("订单不存在") && !text.contains("中通快递(幼专店)"));
    }

    /** Clicks the first shown view whose text is exactly {@code text}. */
    private static boolean clickText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
