package com.talsara.wodeshaoyang;

import android.app.Activity;

import com.talsara.wodeshaoyang.activity.privotec.PrivoTecMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * PT-1: the carpool home (nt 42 without an id) lists the server's hot lines and trips.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CarpoolJobsTest {

    @Test
    public void carpoolHomeListsServerTrips() throws Exception {
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "拼车", "42", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        assertEquals(PrivoTecMainActivity.class, home.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sharecarindex 500"));
        String text = screenText(home);
        assertTrue(text, text.contains("宝庆广场") && text.contains("长沙南站") && text.contains("湘E·12345"));
    }

    private static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }
}
