package com.talsara.wodeshaoyang;

import android.app.Activity;

import com.talsara.wodeshaoyang.activity.gohome.GoHomeMainActivity;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeProdDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * GH-1: the home-service home (nt 113 without an id) shows the server's categories and service products.
 * GH-2: a service's page (nt 115 with its id) shows the server's record, and "add to cart" stores it in the user's cart.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoHomeJobsTest {

    @Test
    public void homeServiceHomeShowsServerCategoriesAndProducts() throws Exception {
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "上门服务", "113", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        assertEquals(GoHomeMainActivity.class, home.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomeindex 500"));
        String text = screenText(home);
        assertTrue(text, text.contains("家电维修") && text.contains("日常保洁2小时") && text.contains("空调上门维修"));
    }

    @Test
    public void servicePageAddsToCart() throws Exception {
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "上门服务", "115", "502", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(GoHomeProdDetailActivity.class, page.getClass());
        String text = screenText(page);
        assertTrue(text, text.contains("油烟机深度清洗") && text.contains("拆洗油网，深度除油"));
        page.findViewById(R.id.add_car_tv).performClick();
        AppHost.settle(page);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomeaddcart 500"));
        String cart = records("gh_cart");
        assertTrue(cart, cart.contains("\"userid\":\"1001\",\"goods_id\":\"502\""));
    }

    /** The server's records of a collection as JSON text (by reflection: the sandbox loads its own gson). */
    static String records(String collection) throws Exception {
        Object store = AppRunner.server.store();
        return String.valueOf(store.getClass().getMethod("collection", String.class).invoke(store, collection));
    }

    private static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }
}
