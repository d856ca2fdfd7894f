package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.MoreActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.changecity.SelectCityActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.config.ServerIds;
import app.util.ActivityLauncher;
import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HM-3: the city picker (home city bar) lists the server's areas; picking an open one loads its home.
 * HM-5: an H5 mapping (nt 25, sign-in) opens the signed-in user's web page, and the ad behind it is counted.
 * HM-7: Settings' version check asks the server and tells that this version is the newest.
 * HM-8: tapping a push notification while the app runs opens the page its mapping names (a news article).
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {

    @Test
    public void cityPickerListsAreasAndLoadsPickedHome() throws Exception {
        Activity home = openHome();
        SelectCityActivity.launch(home, false, true);
        Activity picker = AppHost.settle(home);
        String text = screenText(picker);
        assertTrue(text, text.contains("大祥区") && text.contains("邵东市"));

        int homes = AppRunner.server.log().lastIndexOf("all:appindex 500");
        String appId = ServerIds.appIdA, cityAppId = ServerIds.cityAppId; // the switch sets these statics,
        int cityAppNo = AppConfig.cityAppId;                                  // which outlive the test
        try {
            ((View) withText(picker.getWindow().getDecorView(), "邵东市").getParent()).performClick();
            Activity next = AppHost.settle(picker);
            assertEquals(MainActivity.class, next.getClass());
            assertTrue(AppRunner.server.log().lastIndexOf("all:appindex 500") > homes);
        } finally {
            ServerIds.appIdA = appId;
            ServerIds.cityAppId = cityAppId;
            AppConfig.cityAppId = cityAppNo;
        }
    }

    @Test
    public void h5MappingOpensUsersPageAndCountsAd() throws Exception {
        Activity home = openHome();
        SignIn.asTestUser();
        JumpHelper.jumpTo(home, "签到", "25", "0", 0, "", 0, 1, "ad-7", "1", 0, "", "", "", 0, "");
        Activity web = AppHost.settle(home);
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(screenText(web), screenText(web).contains("签到"));
        WebView page = (WebView) withClass(web.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("user_signin.php") && shadowOf(page).getLastLoadedUrl().contains("userid=1001"));
        assertTrue(AppRunner.server.log().contains("all:adclick 500"));
    }

    @Test
    public void settingsVersionCheckAsksServer() throws Exception {
        Activity home = openHome();
        ActivityLauncher.startActivityClearTop(home, MoreActivity.class);
        Activity settings = AppHost.settle(home);
        assertEquals(MoreActivity.class, settings.getClass());
        settings.findViewById(R.id.version_updating_tv).performClick();
        AppHost.settle(settings);
        assertTrue(AppRunner.server.log().contains("all:checkversion 500"));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushTapOpensMappedPage() throws Exception {
        Activity home = openHome();
        String mapping = new JSONObject().put("type", "4").put("id", "5003").toString();
        String message = new JSONObject().put("msg_id", "77").put("n_title", "本地资讯").put("n_content", "城南菜市场改造完工")
                .put("n_extras", new JSONObject().put("mapping", mapping).toString()).toString();
        Intent tap = new Intent(home, OpenClickActivity.class).putExtra("JMessageExtra", message);
        Activity page = AppHost.settle(AppHost.start(tap));
        assertEquals(NewsDetailsActivity.class, page.getClass());
        assertTrue(screenText(page), screenText(page).contains("城南菜市场改造完工"));
    }

    /** The launcher, past the consent dialog, to the home. */
    private static Activity openHome() throws Exception {
        Activity splash = AppHost.launch("", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Activity home = AppHost.settle(splash);
        assertEquals(MainActivity.class, home.getClass());
        return home;
    }

    /** The first view under v of the given class. */
    private static View withClass(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withClass(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under v whose text is the given one. */
    private static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }
}
