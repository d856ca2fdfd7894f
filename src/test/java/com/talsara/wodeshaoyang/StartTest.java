package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.SplashWebViewActivity;
import com.talsara.wodeshaoyang.activity.changecity.SelectCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfig;
import app.config.ServerIds;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HM-1 and HM-2: a first start asks for consent, then the city picker lists the server's areas; the area picked is
 * saved and its home opens with the server's bottom tabs, and the next start goes straight to that home. Where the
 * located area is not opened the server answers "605": its phone shows in a dialog, then the picker.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void firstStartPicksAreaThenNextStartOpensItsHome() throws Exception {
        Activity splash = AppHost.launch("", "");
        assertEquals(SplashActivity.class, splash.getClass());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.yes).performClick();
        Activity picker = AppHost.settle(splash);
        assertEquals(SelectCityActivity.class, picker.getClass());
        String appId = ServerIds.appIdA; // the picked area's app id outlives the test
        int buildCode = AppConfig.buildCode;
        try {
            Activity home = AppHost.tap(picker, "大祥区");
            assertEquals(MainActivity.class, home.getClass());
            String text = AppHost.screenText(home);
            assertTrue(text, text.contains("发现") && text.contains("大祥区"));
            assertEquals("1613", ServerIds.appIdA);

            Activity again = AppHost.launch("", "");
            assertEquals(MainActivity.class, again.getClass());
            assertTrue(AppHost.screenText(again).contains("大祥区"));
        } finally {
            ServerIds.appIdA = appId;
            AppConfig.buildCode = buildCode;
        }
    }

    /** HM-1: a city's row in the picker takes a tap anywhere across the list, not only on its name. */
    @Test
    public void cityRowTakesATapAcrossTheList() throws Exception {
        Activity splash = AppHost.launch("", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        SelectCityActivity picker = (SelectCityActivity) AppHost.settle(splash);
        String appId = ServerIds.appIdA;
        int buildCode = AppConfig.buildCode;
        try {
            // a person taps the row of 大祥区 halfway across the list, to the right of its name
            ViewGroup list = picker.binding.cityRecycler;
            View row = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                View name = list.getChildAt(i).findViewById(R.id.name_tv);
                if (name != null && "大祥区".contentEquals(((TextView) name).getText())) row = list.getChildAt(i);
            }
            assertTrue(AppHost.screenText(picker), row != null);
            float x = list.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            Activity home = AppHost.settle(picker);
            assertEquals(MainActivity.class, home.getClass());
            assertTrue(AppHost.screenText(home).contains("大祥区"));
        } finally {
            ServerIds.appIdA = appId;
            AppConfig.buildCode = buildCode;
        }
    }

    @Test
    public void locatedAreaNotOpenedShowsPhoneThenPicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("stub.district", "新邵县");
        String appId = ServerIds.appIdA;
        int buildCode = AppConfig.buildCode;
        try {
            Activity splash = AppHost.launch("", "");
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            SelectCityActivity picker = (SelectCityActivity) AppHost.settle(splash);
            // the picker's 定位 header: locates the phone (新邵县) and asks the server for that place's area
            picker.itemDecoration.getHeaderView(picker.binding.cityRecycler, 0).itemView
                    .findViewById(R.id.refresh_tv).performClick();
            AppHost.settle(picker);
            // the located district's cell and the cities' rows lie in the window
            assertTrue(AppHost.inWindow(picker, "新邵县") && AppHost.inWindow(picker, "大祥区"));

            Activity next = AppHost.launch("", ""); // the next start sends the place that was located (two exchanges)
            next = settleUntil(next, a -> ShadowDialog.getLatestDialog().isShowing());
            Dialog tip = ShadowDialog.getLatestDialog();
            StringBuilder text = new StringBuilder();
            AppHost.collectText(tip.getWindow().getDecorView(), text);
            assertTrue(text.toString(), tip.isShowing() && text.toString().contains("城市未开通,请联系0739-3601234"));
            AppHost.click(AppHost.withText(tip.getWindow().getDecorView(), "确定"));
            assertEquals(SelectCityActivity.class, AppHost.settle(next).getClass());
        } finally {
            System.clearProperty("stub.district");
            ServerIds.appIdA = appId;
            AppConfig.buildCode = buildCode;
        }
    }

    /** HM-1: the consent's 《隐私政策》 opens the policy page; its own links load in it, a link to another site opens in
     * the phone's browser, not in the page that holds the app's bridge. */
    @Test
    public void privacyPageOpensOtherSitesInBrowser() throws Exception {
        Activity splash = AppHost.launch("", "");
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        Spanned text = (Spanned) message.getText();
        int at = text.toString().indexOf("《隐私");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
        Activity policy = AppHost.settle(splash);
        assertEquals(SplashWebViewActivity.class, policy.getClass());
        WebView web = policy.findViewById(R.id.wv_webview);
        AppHost.otherSiteOpensInBrowser(web, shadowOf(web).getLastLoadedUrl() + "#part"); // the page's own link: the web view loads it
    }

    /** Settles until done holds, at most five more times: on a loaded machine a screen's answers can outlast a settle. */
    static Activity settleUntil(Activity a, Predicate<Activity> done) throws Exception {
        for (int i = 0; i < 5 && !done.test(a); i++) a = AppHost.settle(a);
        return a;
    }
}
