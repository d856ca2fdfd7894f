package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talsara.wodeshaoyang.activity.AllSearchActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HM-4: a news row among the search results (the forum list's news rows) opens its article.
 * EB-4: the shop page's price sort asks the server for the goods in one price order, then the other.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FloorsAndListsJobsTest {

    @Test
    public void searchNewsRowOpensArticle() throws Exception {
        Activity home = AppHost.openHome(); // the server's search setting: takeaway shops (0x1) and news (0x10)
        AllSearchActivity.launch(home);
        Activity search = AppHost.settle(home);
        ((EditText) search.findViewById(R.id.search_et)).setText("高铁");
        search.findViewById(R.id.search_tv).performClick();
        Activity result = AppHost.settle(search);
        Activity article = AppHost.tap(result, "邵阳东站新增三趟高铁");
        assertEquals(NewsDetailsActivity.class, article.getClass());
    }

    @Test
    public void shopPagePriceSortAsksBothOrders() throws Exception {
        Activity home = AppHost.openHome();
        EbussinessCommonFragmentActivity.launcher(home, 1001, "2");
        Activity shop = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        ByteArrayOutputStream calls = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(calls, true, "UTF-8"));
        AppRunner.server.setVerbose(true);
        try {
            // The shop's sort bar (推荐 / 销量 / 价格) above its goods.
            View price = withListener(shop.getWindow().getDecorView(), R.id.price_level_layout);
            assertNotNull(AppHost.screenText(shop), price);
            price.performClick();
            AppHost.settle(shop);
            price.performClick();
            AppHost.settle(shop);
        } finally {
            AppRunner.server.setVerbose(false);
            System.setErr(err);
        }
        String log = calls.toString("UTF-8");
        assertTrue(AppHost.served() + log.replaceAll("(?s)^.*?(\\[stub-server\\])", "$1"), log.matches("(?s).*all:eproddata [^\\n]*\"order\":\"?1.*all:eproddata [^\\n]*\"order\":\"?0.*"));
    }

    /** The view with the id that takes clicks. */
    private static View withListener(View v, int id) {
        if (v.getId() == id && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withListener(((ViewGroup) v).getChildAt(i), id);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
