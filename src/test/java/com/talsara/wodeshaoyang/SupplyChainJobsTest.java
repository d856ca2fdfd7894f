package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.ebusiness.SupplyCancelOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SupplyChainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyOrderListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SC-1: a supplier's page asks a non-fan to apply, records the request, says it is waiting, and shows the
 * supplier's goods once the platform accepted the user; the cart button of a listed good puts one into the user's cart.
 * SC-2: a fan checks out the supplier's cart tab with a delivery time: the server stores an unpaid order of the
 * cart lines, the cart empties and the pay choice shows the order's total.
 * SC-2: the supplier's order list shows the user's unpaid order; cancelling it from there asks to agree first; once
 * agreed and confirmed the server cancels the order; paying it from there (去支付) sends the pay, and the server's
 * refusal ends the wait.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupplyChainJobsTest {

    @Test
    public void supplierPageOnlyForAcceptedFans() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        String join = dialogText(openSupplier(home));
        assertTrue(join, join.contains("成为平台粉丝"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即申请");
        AppHost.settle(home);
        Map<String, String> mine = new HashMap<>();
        mine.put("userid", "1001");
        List<?> requests = AppRunner.server.store().find("supply_fans", mine);
        assertEquals(1, requests.size());

        String waiting = dialogText(openSupplier(home));
        assertTrue(waiting, waiting.contains("申请正在审核中"));

        Object request = requests.get(0); // the platform accepts it (the server's own gson: by reflection)
        request.getClass().getMethod("addProperty", String.class, Number.class).invoke(request, "status", 1);
        Activity supplier = openSupplier(home);
        String shop = AppHost.scrolledText(supplier);
        assertTrue(shop, shop.contains("邵阳农资供应链") && shop.contains("复合肥 50kg") && shop.contains("稻谷种子 5kg"));
        assertTrue(shop, AppHost.inWindow(supplier, "邵阳农资供应链") && AppHost.inWindow(supplier, "稻谷种子 5kg")); // the head, a goods card

        View row = AppHost.withText(supplier.getWindow().getDecorView(), "稻谷种子 5kg");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.shopcar2).performClick(); // the row's second good
        AppHost.settle(supplier);
        String cart = AppHost.records("supply_cart");
        assertTrue(cart, cart.contains("\"userid\":\"1001\",\"shopid\":\"3\",\"goods_id\":\"3002\",\"attrid\":\"\",\"goods_number\":1"));
    }

    @Test
    public void cartChecksOutToUnpaidOrder() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        AppHost.insert("supply_fans", "{\"userid\":\"1001\",\"status\":1}"); // the platform has accepted the user
        Activity supplier = openSupplier(home);
        supplier.findViewById(R.id.ebussiness_bottombar_item_4).performClick();
        AppHost.settle(supplier);
        assertTrue(AppHost.screenText(supplier), AppHost.inWindow(supplier, "复合肥 50kg") && AppHost.inWindow(supplier, "去结算"));
        AppHost.tap(supplier, "全选");
        Activity order = AppHost.tap(supplier, "去结算");
        String text = AppHost.screenText(order);
        assertTrue(text, text.contains("复合肥 50kg") && text.contains("x2") && text.contains("¥336"));
        assertTrue(text, AppHost.inWindow(order, "x2") && AppHost.inWindow(order, "提交订单"));
        order.findViewById(R.id.rl_send_time).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.takeaway_time_lv)).performItemClick(0);
        AppHost.tap(order, "提交订单");
        String orders = AppHost.records("supply_orders");
        assertTrue(orders, orders.contains("\"goods_id\":\"3001\"") && orders.contains("\"total_fee\":\"336.00\"")
                && orders.contains("\"order_status\":\"1\""));
        assertEquals("[]", AppHost.records("supply_cart"));
        String pay = dialogText(order);
        assertTrue(pay, pay.contains("336") && pay.contains("支付宝"));
    }

    @Test
    public void cancelAfterAgreeingCancelsUnpaidOrder() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        // an older finished order that the server sends without its goods list
        AppHost.insert("supply_orders", "{\"id\":8002,\"userid\":\"1001\",\"shopid\":\"3\",\"orderno\":\"SC20261130002\",\"order_status\":\"6\",\"actual_fee\":\"12.00\",\"goods_count\":\"0\",\"add_time\":1795996800}");
        SupplyOrderListActivity.launcher(home, 0, "3");
        Activity list = AppHost.settle(home);
        String orders0 = AppHost.scrolledText(list);
        assertTrue(orders0, orders0.contains("稻谷种子 5kg") && orders0.contains("86") && orders0.contains("SC20261130002"));
        assertTrue(orders0, AppHost.inWindow(list, "稻谷种子 5kg") && AppHost.inWindow(list, "取消订单"));
        assertTrue(orders0, click(list.getWindow().getDecorView(), "取消订单"));
        Activity cancel = AppHost.settle(list);
        assertEquals(SupplyCancelOrderActivity.class, cancel.getClass());
        assertTrue(AppHost.screenText(cancel), AppHost.inWindow(cancel, "我已阅读并同意以上内容") && AppHost.inWindow(cancel, "申请取消"));
        AppHost.tap(cancel, "申请取消"); // not agreed yet: nothing is sent
        ((CheckBox) cancel.findViewById(R.id.cancel_result_cb)).setChecked(true);
        AppHost.tap(cancel, "申请取消");
        assertTrue(dialogText(cancel), click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AppHost.settle(cancel);
        assertEquals(1, AppHost.served().stream().filter(op -> op.startsWith("all:supply_ordercancel")).count());
        String orders = AppHost.records("supply_orders");
        assertTrue(orders, orders.contains("\"order_status\":\"5\"") && cancel.isFinishing());
    }

    @Test
    public void payRefusedFromOrderListEndsTheWait() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        SupplyOrderListActivity.launcher(home, 0, "3");
        Activity list = AppHost.settle(home);
        assertTrue(AppHost.scrolledText(list), click(list.getWindow().getDecorView(), "去支付"));
        AppHost.settle(list);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(list), pay.isShowing() && dialogText(list).contains("支付宝"));
        pay.findViewById(R.id.paymoney_btn_tv).performClick();
        AppHost.settle(list);
        assertTrue(AppHost.served().toString(), AppHost.served().stream().anyMatch(op -> op.startsWith("all:supply_orderpay")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the server's refusal closes the wait
    }

    /** The route of nt 103 once signed in: the supplier's tabs with its home first. */
    private static Activity openSupplier(Activity from) throws Exception {
        SupplyChainActivity.launcher(from, "3");
        return AppHost.settle(AppHost.start(shadowOf(from).getNextStartedActivity()));
    }

    private static String dialogText(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (dialog != null && dialog.isShowing()) AppHost.collectText(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
