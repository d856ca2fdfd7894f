package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;

import com.talsara.wodeshaoyang.activity.hotel.MelveLixActivity;
import com.talsara.wodeshaoyang.activity.hotel.shop.HotelShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HT-1: the hotel home (nt 116 without an id) lists the server's hotels with the stay dates.
 * HT-2: a hotel's page (nt 116 with its id) shows the server's record of that hotel and its rooms.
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
        String text = screenText(home);
        assertTrue(text, text.contains("邵阳宝庆大酒店") && text.contains("资江如家快捷酒店") && text.contains("共1晚"));
    }

    @Test
    public void hotelPageShowsItsRooms() throws Exception {
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "酒店", "116", "301", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(HotelShopDetailActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:hotelshopindex 500"));
        String text = screenText(page);
        assertTrue(text, text.contains("邵阳宝庆大酒店") && text.contains("豪华大床房") && !text.contains("标准大床房"));
    }

    private static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }
}
