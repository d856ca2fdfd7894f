/*
 * Handles a tap on a push notification. onCreate reads the message JSON from the intent's data URI
 * or its JMessageExtra extra, reports the open to JPush, and passes any mapping string found in
 * the notification extras to the routing step. Routing starts the splash screen when no other
 * activity is current; otherwise it opens the mapped target or the current activity's class, and
 * then this activity finishes. On API 26, a translucent or floating theme first has its requested
 * orientation cleared through reflection.
 */
package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import app.router.LinkRouter;

import app.util2.Logger;
import app.util2.TextTimeUtils;

public class OpenClickActivity extends Activity {


    /**
     * Overwrites the requested orientation held in Activity's private mActivityInfo with
     * UNSPECIFIED. Returns true on success and false if any reflective step throws, for example
     * when the field is absent on the running platform.
     */
    public final boolean resetScreenOrientation() {
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);

            ActivityInfo activityInfoObject = (ActivityInfo) activityInfoField.get(this);
            activityInfoObject.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

            activityInfoField.setAccessible(false);

            return true;

        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Picks the destination from the activity on top of ActivityStack; a SchemaActivity there, or
     * any exception while asking, counts as no running activity. With none, SplashActivity gets
     * the raw string under INTENT_JPUSH_EXTRA_KEY plus from=1, or type=1 when the string is empty.
     * Otherwise the string is parsed into a Mapping: a parsed mapping is marked from=1 and handed
     * to LinkRouter, while empty or unparseable input reopens the current activity's class.
     * SchemaActivity.routeToTarget repeats these steps.
     */
    public final void routeNotificationMapping(String mappingInfo) {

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

            // setFlags replaces every flag on the intent, so it must come before addFlags, which
            // ORs NEW_TASK into the result.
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
                // No usable payload: reopen the current activity's class. CLEAR_TOP drops anything
                // above an existing instance of it.
                Intent intent = new Intent(this, activity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        // Runs on every branch of this method, so the routing activity closes once its start
        // request is issued.
        finish();
    }

    /**
     * Returns null for null or empty input and for any Gson failure such as malformed JSON, so
     * callers need only a null check.
     */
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
     * The message JSON comes from the intent's data URI when present, else from the JMessageExtra
     * string extra; with neither, the method returns before reporting anything. Of the keys read,
     * only n_extras affects routing, and only when it is a JSON object holding a non-empty mapping
     * string.
     */
    public final void handleNotificationClick() {
        Logger.logErrorWithTag("OpenClickActivity", "用户点击打开了通知");
        String msgContent = null;
        if (getIntent().getData() != null) {
            msgContent = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(msgContent)) {
            if (getIntent().getExtras() != null) {
                msgContent = getIntent().getExtras().getString("JMessageExtra");
            }
        }

        Logger.logErrorWithTag("OpenClickActivity", "vivoExtr-> "+getIntent().getStringExtra("JMessageExtra"));
        Logger.logErrorWithTag("OpenClickActivity", "msg content is " + msgContent);
        if(TextUtils.isEmpty(msgContent)) {
            return;
        }
        try {
            JSONObject msgJO = new JSONObject(msgContent);
            String msgId = msgJO.optString("msg_id");
            // The int is narrowed to a byte for the JPush report, so values outside -128..127
            // wrap; for example, 200 becomes -56.
            byte msgRomType = (byte) msgJO.optInt("rom_type");
            String notificationTitle = msgJO.optString("n_title");
            String notificationContent = msgJO.optString("n_content");
            String extrasContent = msgJO.optString("n_extras");
            Logger.logError("msgId:" + msgId + "\ntitle:" + notificationTitle + "\ncontent:" + notificationContent + "\nextras:" + extrasContent + "\n");
            // The open is reported before routing, so it is recorded even when n_extras is missing
            // or carries no mapping.
            JPushInterface.reportNotificationOpened(this, msgId, msgRomType, msgContent);

            if (!TextTimeUtils.isEmptyOrNull(extrasContent)) {
                JSONObject extrasJo = new JSONObject(extrasContent);
                String mapping = extrasJo.optString("mapping");
                if (!TextTimeUtils.isEmptyOrNull(mapping)) {
                    routeNotificationMapping(mapping);
                }
            }
        } catch (JSONException e) {
            // A parse failure in the outer message lands here before the JPush report; one in
            // n_extras lands after the report and only skips routing.
            Logger.logError("parse notification error");
        }

    }

    // Checks via reflection whether the window theme is translucent or floating
    public final boolean isTranslucentOrFloating() {
        // Reads the platform's internal Window styleable array by name, resolves it against this
        // activity's theme, and calls ActivityInfo's hidden static isTranslucentOrFloating on it.
        // Any reflective failure leaves the result false.
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only on API 26, where Activity.onCreate rejects a fixed orientation for a translucent or
        // floating activity, is the orientation cleared. It has to happen before super.onCreate so
        // that check sees it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                resetScreenOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        // All routing and finishing happen here inside onCreate; the activity sets no content
        // view.
        handleNotificationClick();
    }
}
