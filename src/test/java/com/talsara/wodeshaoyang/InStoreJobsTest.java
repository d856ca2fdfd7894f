package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PD-1: a district mapping (nt 183) opens the in-store shop list with that district's shops from the server.
 * PD-2: tapping a listed shop opens its detail with the server's address and score; an unknown shop (nt 180) shows
 * the server's message.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InStoreJobsTest {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void districtMappingListsItsShops() throws Exception {
        Activity list = jump("183", "", 1, 2);
        assertEquals(PeldaLinShopListActivity.class, list.getClass());
        String text = text(list);
        assertTrue(text, text.contains("城南老茶馆") && text.contains("宝庆火锅城"));
        assertFalse(text, text.contains("资江足浴"));
    }

    @Test
    public void tappedShopShowsItsDetailAndUnknownShopTheServerMessage() throws Exception {
        Activity list = jump("183", "", 1, 2);
        list.findViewById(R.id.rl_content).performClick();
        Activity detail = AppHost.settle(list);
        assertEquals(PeldaLinShopDetailActivity.class, detail.getClass());
        String text = text(detail);
        assertTrue(text, text.contains("城南老茶馆") && text.contains("宝庆中路18号") && text.contains("4.8"));

        String missing = text(jump("180", "999"));
        assertTrue(missing, missing.contains("商家不存在"));
    }

    /** Routes a server mapping through JumpHelper.jumpTo as banners and menus do, and settles the screen it opens. */
    private static Activity jump(String ntType, String ntId, int... parentIds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.jumpTo(app, "", ntType, ntId, 0, "", 0, 0, "", "", 0, "", "", "", 0, "", parentIds);
        return AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
    }

    private static String text(Activity activity) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }
}
