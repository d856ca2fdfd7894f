package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.hotel.MelveLixActivity;
import com.talsara.wodeshaoyang.activity.hotel.order.HotelOrderDetailActivity;
import com.talsara.wodeshaoyang.activity.hotel.order.HotelOrderListActivity;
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
 * HT-1: the hotel home (nt 116 without an id) lists the server's hotels with the stay dates.
 * HT-2: a hotel's page (nt 116 with its id) shows the server's record of that hotel and its rooms.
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
    }

    @Test
    public void hotelPageShowsItsRooms() throws Exception {
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "酒店", "116", "301", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(HotelShopDetailActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:hotelshopindex 500"));
        String text = AppHost.screenText(page);
        assertTrue(text, text.contains("邵阳宝庆大酒店") && text.contains("豪华大床房") && !text.contains("标准大床房"));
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
        RecyclerView list = findList(orders.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // the newest: 9101, unpaid
        Activity detail = AppHost.settle(orders);
        assertEquals(HotelOrderDetailActivity.class, detail.getClass());
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("邵阳宝庆大酒店"));
        detail.findViewById(R.id.cancel_order_tv).performClick();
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
