package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talsara.wodeshaoyang.activity.takeaway.TakeAwaySearchActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwaySearchResultActivity;

import java.util.List;

import jump.JumpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Takeaway jobs (TA).
 * TA-1: the takeaway home (nt 12 without an id) lists the server's shops.
 * TA-3: a shop link (nt 12 with the shop id) opens the shop page with the server's shop (outshopprolist).
 * TA-2: the takeaway search shows the server's hot words and good shops; a keyword opens the matching shops only.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeawayJobsTest {

    /** Starts the app from its launcher to the home (as StartTest) and follows the mapping nt_type/nt_id from there. */
    private static Activity jump(String ntType, String ntId) throws Exception {
        Activity splash = AppHost.launch("", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        Activity home = AppHost.settle(splash);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JumpHelper.jumpTo(home, "", ntType, ntId, 0, "", 0, 0, "", "", 0, "", "", "", 0, "");
        return AppHost.settle(home);
    }

    /** The operations the server stand-in served. */
    private static List<String> served() {
        return AppRunner.server.log();
    }

    private static String text(Activity a) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** TA-1: the takeaway home (nt 12 without an id) lists the server's shops. */
    @Test
    public void takeawayHomeListsShops() throws Exception {
        Activity home = jump("12", "");
        String shown = text(home);
        assertTrue(shown, shown.contains("宝庆香辣蟹外卖") && shown.contains("起送¥20 配送¥3起"));
        assertTrue(served().toString().contains("outshopindex 500"));
    }

    /** TA-3: a shop link (nt 12 with the shop id) opens the shop page with the server's shop (outshopprolist). */
    @Test
    public void shopLinkOpensShopMenu() throws Exception {
        Activity shop = jump("12", "501");
        String shown = text(shop);
        assertTrue(shown, shown.contains("宝庆香辣蟹外卖"));
        assertTrue(served().toString().contains("outshopprolist 500"));
    }

    /** TA-2: the takeaway search shows the server's hot words and good shops; a keyword opens the matching shops only. */
    @Test
    public void searchFindsShopsByKeyword() throws Exception {
        Activity search = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TakeAwaySearchActivity.class)));
        String shown = text(search);
        assertTrue(shown, shown.contains("香辣蟹") && shown.contains("资江米粉店"));
        ((EditText) search.findViewById(R.id.search_et)).setText("米粉");
        search.findViewById(R.id.search_tv).performClick();
        Activity result = AppHost.settle(search);
        assertEquals(TakeAwaySearchResultActivity.class, result.getClass());
        shown = text(result);
        assertTrue(shown, shown.contains("资江米粉店") && !shown.contains("宝庆香辣蟹外卖"));
    }
}
