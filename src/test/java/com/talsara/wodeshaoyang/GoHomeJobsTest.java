package com.talsara.wodeshaoyang;

import android.app.Activity;

import com.talsara.wodeshaoyang.activity.gohome.GoHomeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * GH-1: the home-service home (nt 113 without an id) shows the server's categories and service products.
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

    private static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }
}
