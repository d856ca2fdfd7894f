package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.hotel.MelveLixActivity;
import com.talsara.wodeshaoyang.activity.hotel.order.HotelOrderDetailActivity;
import com.talsara.wodeshaoyang.activity.hotel.order.HotelOrderListActivity;
import com.talsara.wodeshaoyang.activity.hotel.room.HotelPayActivity;
import com.talsara.wodeshaoyang.activity.hotel.search.HotelSearchActivity;
import com.talsara.wodeshaoyang.activity.hotel.search.HotelShopListActivity;
import com.talsara.wodeshaoyang.data.hotel.AddOrderBean;
import com.talsara.wodeshaoyang.activity.hotel.room.HotelRoomReserActivity;
import com.talsara.wodeshaoyang.activity.hotel.shop.HotelShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HT-1: the hotel home (nt 116 without an id) lists the server's hotels with the stay dates; its search finds the hotel
 * whose name holds the typed keyword (not the other), and its hotel list filtered by price (¥150以下) lists only the
 * hotel in that range.
 * HT-2, HT-3: a hotel's page (nt 116 with its id) shows the server's record of that hotel and its rooms; booking a
 * whole-day room (its detail, 立即预订) stores an unpaid order and opens the pay page, whose Alipay pay leaves it unpaid.
 * HT-3: the hotel home's "my bookings" lists the signed-in user's hotel orders from the server with their states.
 * HT-3: cancelling an unpaid booking on its detail page (取消订单, confirmed) cancels it on the server; the page reloads cancelled.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelJobsTest {

    @Test
    public void hotelHomeListsServerHotels() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "酒店", "116", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        assertEquals(MelveLixActivity.class, home.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:melvelix 500"));
        String text = AppHost.screenText(home);
        assertTrue(text, text.contains("邵阳宝庆大酒店") && text.contains("资江如家快捷酒店") && text.contains("共1晚"));
        assertTrue(text, AppHost.inWindow(home, "268") && AppHost.inWindow(home, "查找酒店")); // a hotel card's price, the search button

        home.findViewById(R.id.search_rl).performClick();
        Activity search = AppHost.settle(home);
        assertEquals(HotelSearchActivity.class, search.getClass());
        ((TextView) search.findViewById(R.id.search_channel_et)).setText("如家");
        AppHost.settle(search);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:hotelsearch 500"));
        text = AppHost.screenText(search);
        assertTrue(text, text.contains("资江如家快捷酒店") && !text.contains("邵阳宝庆大酒店"));
        assertTrue(text, AppHost.inWindow(search, "资江如家快捷酒店") && AppHost.inWindow(search, "搜索"));

        Activity list = AppHost.tap(home, "查找酒店");
        assertEquals(HotelShopListActivity.class, list.getClass());
        list.findViewById(R.id.price_rl).performClick(); // the condition bar's 价格
        AppHost.settle(list);
        View prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.click(AppHost.withText(prices, "¥150以下"));
        prices.findViewById(R.id.look_tv).performClick();
        AppHost.settle(list);
        text = AppHost.screenText(list);
        assertTrue(text, text.contains("资江如家快捷酒店") && !text.contains("邵阳宝庆大酒店"));
        assertTrue(text, AppHost.inWindow(list, "342人住过") && AppHost.inWindow(list, "筛选"));
        list.findViewById(R.id.price_rl).performClick(); // again: the reload lists each price option once
        AppHost.settle(list);
        String options = collect(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals(options, options.indexOf("¥150以下"), options.lastIndexOf("¥150以下"));
    }

    @Test
    public void hotelPageShowsItsRoomsAndBooksOne() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (pay ways) the pay page lists
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // past the start
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "酒店", "116", "301", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(HotelShopDetailActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:hotelshopindex 500"));
        String text = AppHost.screenText(page);
        assertTrue(text, text.contains("邵阳宝庆大酒店") && text.contains("豪华大床房") && !text.contains("标准大床房"));
        assertTrue(text, AppHost.inWindow(page, "邵阳宝庆大酒店") && AppHost.inWindow(page, "订")); // the hotel, a room's book mark
        RecyclerView rooms = page.findViewById(R.id.fullday_room_rv);
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick(); // 豪华大床房, 268 a night
        Activity room = AppHost.settle(page);
        assertEquals(HotelRoomReserActivity.class, room.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:hotelroomdetail 500"));
        assertTrue(AppHost.screenText(room), AppHost.inWindow(room, "豪华大床房") && AppHost.inWindow(room, "立即预订"));
        Activity pay = AppHost.tap(room, "立即预订");
        assertEquals(HotelPayActivity.class, pay.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:hoteladdorder 500"));
        String orders = AppHost.records("hotel_orders");
        assertTrue(orders, orders.contains("\"userid\":\"1001\",\"shop_id\":301,\"shop_name\":\"邵阳宝庆大酒店\",\"redmoney\":0,\"total_fee\":268.0"));
        assertTrue(AppHost.screenText(pay), AppHost.inWindow(pay, "248") && AppHost.inWindow(pay, "确认支付")); // 268 less the room page's 满200减20
        AppHost.tap(pay, "确认支付");
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:hotelorderpay 500"));
        assertTrue(AppHost.records("hotel_orders"), AppHost.records("hotel_orders").contains("room3011.png?w=200&h=200\",\"order_status\":1"));
        assertTrue(collect(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您取消了支付"));
    }

    @Test
    public void cancelledPayWithBalanceKeepsAnOnlineWayForTheRest() throws Exception { // find 83
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (pay ways) the pay page lists
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity));
        SignIn.asTestUser();
        AddOrderBean bean = new AddOrderBean(); // the unpaid booking 9101 (268), 200 of balance to use
        bean.setOrderid("9101");
        bean.setActual_fee(268);
        bean.setBalance(200);
        HotelPayActivity pay = (HotelPayActivity) AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                HotelPayActivity.class).putExtra("addOrderBean", bean).putExtra("from", 0)));
        AppHost.tap(pay, "确认支付"); // 200 from the balance, 68 by Alipay, which is cancelled
        assertTrue(collect(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您取消了支付"));
        assertEquals(0, pay.payWayAdapter.getSelectedIndex()); // the 68 left still takes an online way
    }

    @Test
    public void quickTypingListsOnlyTheLastKeywordsHotels() throws Exception { // find 84
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "酒店", "116", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        home.findViewById(R.id.search_rl).performClick();
        Activity search = AppHost.settle(home);
        ((TextView) search.findViewById(R.id.search_channel_et)).setText("酒"); // both hotels
        ((TextView) search.findViewById(R.id.search_channel_et)).setText("如家"); // sent before the first reply is read
        AppHost.settle(search);
        String text = AppHost.screenText(search);
        assertTrue(text, text.contains("资江如家快捷酒店") && !text.contains("邵阳宝庆大酒店"));
    }

    private static String collect(View v) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(v, sb);
        return sb.toString();
    }

    @Test
    public void myBookingsListOwnOrders() throws Exception {
        SignIn.asTestUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "酒店", "116", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        home.findViewById(R.id.to_order_iv).performClick();
        Activity orders = AppHost.settle(home);
        assertEquals(HotelOrderListActivity.class, orders.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:hotelorderlist 500"));
        String text = AppHost.screenText(orders);
        assertTrue(text, text.contains("豪华大床房  1 间") && text.contains("待入住") && text.contains("共2晚") && !text.contains("139.0"));
    }

    @Test
    public void cancelUnpaidBooking() throws Exception {
        SignIn.asTestUser();
        HotelOrderListActivity.launcher(RuntimeEnvironment.getApplication());
        Activity orders = AppHost.settle(null);
        assertTrue(AppHost.screenText(orders), AppHost.inWindow(orders, "268.0") && AppHost.inWindow(orders, "去支付"));
        RecyclerView list = findList(orders.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // the newest: 9101, unpaid
        Activity detail = AppHost.settle(orders);
        assertEquals(HotelOrderDetailActivity.class, detail.getClass());
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("邵阳宝庆大酒店"));
        assertTrue(AppHost.screenText(detail), AppHost.inWindow(detail, "邵阳宝庆大酒店") && AppHost.inWindow(detail, "取消订单"));
        AppHost.click(AppHost.withText(detail.getWindow().getDecorView(), "取消订单"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        AppHost.settle(detail);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:hotelordercancel 500"));
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("取消订单时间："));
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
