package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.MessageSettingActivity;
import com.talsara.wodeshaoyang.activity.PeopleNearbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ch.ielse.view.SwitchView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the chat and messages area (IM), run from the routes the app itself uses, against the server stand-in.
 * IM-1: the message preferences load from the server, and a switch turned off there stays off when reopened.
 * IM-3: people nearby, opened from the home's 发现 tab, lists the others near me, nearest first, with distances;
 * its menu narrows the list to women.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {

    /** Starts the app from its launcher (consent declined, as StartTest) and returns the home screen. */
    static Activity home() throws Exception {
        Activity splash = AppHost.launch("", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        return AppHost.settle(splash);
    }

    /** Taps the clickable view that holds the given text (e.g. a bottom tab). */
    static boolean tapText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners() || p.isClickable()) {
                    return p.performClick();
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The screen's text, read while scrolling its lists down a screen at a time (lists lay out what is in view). */
    static String text(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            AppHost.collectText(a.getWindow().getDecorView(), sb);
            scrollLists(a.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idle();
        }
        return sb.toString();
    }

    static void scrollLists(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            v.scrollBy(0, 500);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollLists(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** IM-1: settings opens message preferences (as MoreActivity does); city-life turned off is saved and loads off. */
    @Test
    public void messagePreferencesAreKept() throws Exception {
        SignIn.asTestUser();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageSettingActivity.class);
        Activity settings = AppHost.settle(AppHost.start(open));
        SwitchView cityLife = settings.findViewById(R.id.message_setting_citylife_togle);
        assertTrue(cityLife.isOpened());
        cityLife.performClick();
        settings.onBackPressed();
        AppHost.settle(settings);

        Activity again = AppHost.settle(AppHost.start(open));
        assertFalse(((SwitchView) again.findViewById(R.id.message_setting_citylife_togle)).isOpened());
        assertTrue(((SwitchView) again.findViewById(R.id.message_setting_weather_togle)).isOpened());
    }

    /** IM-3: home, tab 发现, entry 附近的人 (location allowed) lists the nearby users, nearest first; the menu's 只看女生 filters. */
    @Test
    public void peopleNearby() throws Exception {
        Activity home = home();
        SignIn.asTestUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(tapText(home.getWindow().getDecorView(), "发现"));
        AppHost.settle(home);
        home.findViewById(R.id.nearby_item_rl).performClick();
        Activity nearby = AppHost.settle(home);
        assertEquals(PeopleNearbyActivity.class, nearby.getClass());
        String shown = text(nearby);
        assertTrue(shown, shown.contains("资江边的李姐") && shown.contains("双清跑步的老周"));
        assertTrue(shown, shown.indexOf("资江边的李姐") < shown.indexOf("双清跑步的老周") && shown.contains("km"));

        nearby.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(nearby);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0); // the first entry: women only
        String women = text(AppHost.settle(nearby));
        assertTrue(women, women.contains("资江边的李姐") && !women.contains("双清跑步的老周"));
    }
}
