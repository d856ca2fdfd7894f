package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Dialog;

import com.talsara.wodeshaoyang.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** HM-1 and HM-2: the launcher asks for consent, then opens the home with the server's bottom tabs. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void launcherConsentOpensHomeWithServerTabs() throws Exception {
        Activity splash = AppHost.launch("", "");
        assertEquals(SplashActivity.class, splash.getClass());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.yes).performClick();

        Activity home = AppHost.settle(splash);
        assertEquals(MainActivity.class, home.getClass());
        StringBuilder text = new StringBuilder();
        AppHost.collectText(home.getWindow().getDecorView(), text);
        assertTrue(text.toString(), text.toString().contains("发现") && text.toString().contains("城区"));
    }
}
