/*
 * Entry point for deep links: it reads a Base64 basecase query parameter from the launching URI,
 * decodes it into a mapping string, routes it the same way a notification tap is routed, and then
 * finishes. A static timestamp in AppConfig drops launches that arrive within two seconds of the
 * last accepted one. Before creation, the window is made fullscreen with no title.
 */
package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import app.config.AppConfig;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.router.LinkRouter;

public class SchemaActivity extends BaseActivity {

    /**
     * Left empty, so this activity never sets a content view.
     */
    @Override
    public void setRootView() {

    }

    /**
     * Same routing as OpenClickActivity.routeNotificationMapping. Excluding SchemaActivity from
     * the current-activity check keeps an instance of this class from being chosen as the target
     * to reopen.
     */
    public final void routeToTarget(String mappingInfo) {
        Activity activity = null;
        try {
            activity = ActivityStack.getInstance().currentActivity();
            if (activity instanceof SchemaActivity) {
                activity = null;
            }
        } catch (Exception err) {
        }
        if (activity == null) {

            // No running activity: start from the splash screen
            Intent intent = new Intent(this, SplashActivity.class);
            if (!TextTimeUtils.isEmptyOrNull(mappingInfo)) {
                intent.putExtra("INTENT_JPUSH_EXTRA_KEY", mappingInfo);
                intent.putExtra("from", 1);
            } else {
                intent.putExtra("type", 1);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // App already running
            AppShortcutEntity.Mapping mapping = parseMapping(mappingInfo);
            if (mapping != null) {
                mapping.setFrom(1);
                LinkRouter.launchShortcutMapping(this, null, mapping);
            } else {
                Intent intent = new Intent(this, activity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        finish();
    }

    private AppShortcutEntity.Mapping parseMapping(String mappingInfo) {
        if (TextTimeUtils.isEmptyOrNull(mappingInfo)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(mappingInfo, AppShortcutEntity.Mapping.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing URI, a missing basecase parameter or a decode failure leaves mappingInfo empty.
     * That empty string leads to the splash screen with type=1, or to reopening the current
     * activity. Flag 0 is Base64.DEFAULT, and the decoded bytes become a String in the platform
     * default charset.
     */
    public final void handleSchemeIntent() {
        Uri data = getIntent().getData();
        Logger.logDebug(data + "---");
        String basecase = null;
        if (data != null) {
            String host = data.getHost();
            String authority = data.getAuthority();
            String scheme = data.getScheme();
            String path = data.getPath();
            basecase = data.getQueryParameter("basecase");
        }

        String mappingInfo="";
        if (!TextTimeUtils.isEmptyOrNull(basecase)) {
            try {
                mappingInfo = new String(Base64.decode(basecase, 0));
            } catch (Exception e) {
                mappingInfo = "";
            }
        }

        routeToTarget(mappingInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so both calls precede
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void initData() {
        long timeNow = System.currentTimeMillis();
        // AppConfig.lastOffset is static and outlives this activity; zero means no launch has been
        // accepted yet. Example: an accepted launch at 10000 ms followed by one at 11500 ms gives
        // a gap of 1500, not over 2000, so the second finishes without routing, while one at 12001
        // ms would be handled.
        long timeLast = AppConfig.lastOffset;
        if (timeLast == 0 || timeNow - timeLast > 2000) {// ignore repeated launches within 2 seconds
            // The stamp is taken before handling, so a repeat launch arriving during routing is
            // already throttled.
            AppConfig.lastOffset = System.currentTimeMillis();
            handleSchemeIntent();
        } else {
            finish();
        }
    }

}
