package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;

import com.talsara.wodeshaoyang.activity.express.ExpressPickAndSendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EX-1: the parcel pick-up page (nt 100) loads the server's pick-up configuration (weight tiers, prices).
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExpressJobsTest {

    @Test
    public void pickUpPageShowsServerConfiguration() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "代取快递", "100", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(ExpressPickAndSendActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:expresscfg 500"));
        String text = screenText(page);
        assertTrue(text, text.contains("3.50")); // the first weight tier's price, one parcel
    }

    private static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }
}
