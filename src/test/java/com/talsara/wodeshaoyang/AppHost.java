package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.changecity.SelectCityActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: launches the manifest's launcher (or the activity named by -Dapp.activity, with extras
 * -Dapp.extras=key=value,...) under Robolectric against the server stand-in, follows the activities it starts, taps
 * the views named by -Dapp.tap=id,id... (in the dialog on top first; an entry that names no id taps the view showing that
 * text, e.g. a city picker row), then writes app.png into the build folder (-Dapp.png names another file) and prints
 * the screen's text. Not a test: its
 * name matches none of surefire's patterns, so `mvn test` leaves it out (see README).
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void host() throws Exception {
        Activity activity = launch(System.getProperty("app.activity", ""), System.getProperty("app.extras", ""));
        for (String id : System.getProperty("app.tap", "").split(",")) {
            if (id.isEmpty()) continue;
            int res = activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View v = res == 0 ? withText(activity.getWindow().getDecorView(), id.trim())
                    : dialog != null && dialog.isShowing() && dialog.findViewById(res) != null
                    ? dialog.findViewById(res) : activity.findViewById(res);
            System.out.println("AppHost: tap " + id + (v == null ? " (not on screen)" : ""));
            if (v != null) click(v);
            activity = settle(activity);
        }
        File png = new File(System.getProperty("app.png", new File(buildDir(), "app.png").getPath()));
        png.getAbsoluteFile().getParentFile().mkdirs();
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppHost: screen " + activity.getClass().getName() + ", picture " + png.getAbsolutePath());
        StringBuilder text = new StringBuilder();
        collectText(decor, text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("[dialog]\n");
            collectText(dialog.getWindow().getDecorView(), text);
        }
        System.out.println("AppHost: text:\n" + text);
    }

    /** The build folder (target, or -DbuildDir): the one that holds this class's compiled classes folder. */
    static File buildDir() throws Exception {
        File f = new File(AppHost.class.getResource("AppHost.class").toURI());
        for (String part : AppHost.class.getName().split("\\.")) f = f.getParentFile();
        return f.getParentFile();
    }

    /**
     * Starts the named activity (the manifest's launcher when empty) and lets it settle. A launcher start whose consent
     * was given before (at a sign-in) and that ends on the first start's city picker gets the tests' area, as openHome.
     */
    static Activity launch(String name, String extras) throws Exception {
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    name.startsWith(".") ? "com.talsara.wodeshaoyang" + name : name);
        }
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        Activity a = settle(start(intent));
        return name.isEmpty() && a instanceof SelectCityActivity && withText(a.getWindow().getDecorView(), AREA) != null
                ? tap(a, AREA) : a;
    }

    /** The activities started in this test: they end with it (AppRunner), so no screen lives on into the next test. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    static void finishAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                if (!STARTED.get(i).get().isDestroyed()) STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("AppHost: " + STARTED.get(i).get().getClass().getName() + " did not end: " + e);
            }
        }
        STARTED.clear();
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Class<?> ui = Class.forName("org.robolectric.shadows.SystemUi"); // the emulated phone's status bar (24dp), whose inset the base title bar's fitsSystemWindows expects
        java.lang.reflect.Method display = ui.getDeclaredMethod("systemUiForDefaultDisplay"), behave =
                ui.getDeclaredMethod("setStatusBarBehavior", Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
        java.lang.reflect.Field standard = ui.getDeclaredField("STANDARD_STATUS_BAR");
        display.setAccessible(true); behave.setAccessible(true); standard.setAccessible(true);
        behave.invoke(display.invoke(null), standard.get(null));
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
        STARTED.add(c);
        System.out.println("AppHost: started " + cls.getName());
        return c.get();
    }

    /** The activity's web page finishes loading, as on a phone (Robolectric's WebView finishes no page itself). */
    static void pageLoads(Activity a, WebView page) throws Exception {
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        page.loadUrl(shadowOf(page).getLastLoadedUrl());
        settle(a);
    }

    /**
     * Runs the main looper (background replies arrive on it) and follows the activities started, until nothing has
     * happened for a while: no activity started, no server exchange begun or open and no main-looper task due
     * soon for 1.5 s; at most the app.wait window (4 s) after the last activity start or server request (while the app's
     * requests go on, up to five such windows).
     */
    static Activity settle(Activity current) throws Exception {
        long wait = Long.getLong("app.wait", 4000);
        long now = System.currentTimeMillis();
        long end = now + wait;
        long limit = now + 5 * wait; // a screen that keeps asking the server still settles
        long quietSince = now;
        int exchanges = -1;
        while (now < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            now = System.currentTimeMillis();
            if (next != null && next.getComponent() != null) {
                ComponentName cn = next.getComponent();
                if (cn.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    current = start(next);
                    end = System.currentTimeMillis() + wait;
                    quietSince = now;
                }
            }
            boolean soon = nextTaskDue() - SystemClock.uptimeMillis() < 3000;
            boolean asking = AppRunner.server.exchanges() != exchanges || AppRunner.server.busy() || requesting();
            if (asking) {
                end = Math.max(end, Math.min(now + wait, limit)); // a request sent or answered: what follows it is still to come
            }
            if (asking || soon) {
                exchanges = AppRunner.server.exchanges();
                quietSince = now;
            } else if (now - quietSince >= 1500) {
                break;
            }
            Thread.sleep(50);
            now = System.currentTimeMillis();
        }
        return current;
    }

    /** Main-looper tasks seen to post themselves again (a banner's rotation): they never end, so settling leaves them. */
    private static final Set<Object> REPEATING = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    private static final Map<Object, Long> SEEN = new WeakHashMap<Object, Long>();

    /**
     * When the main looper's next task is due (uptime ms, Long.MAX_VALUE when none), leaving out frames (a running
     * animation asks for them all the time) and tasks that repost themselves.
     */
    private static long nextTaskDue() throws Exception {
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        long due = Long.MAX_VALUE;
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            if (m.getTarget() == null || m.getTarget().getClass().getName().startsWith("android.view.Choreographer")) continue;
            Object task = m.getCallback();
            if (task != null) {
                Long before = SEEN.put(task, m.getWhen());
                if (before != null && m.getWhen() > before && before <= SystemClock.uptimeMillis()) REPEATING.add(task);
                if (REPEATING.contains(task)) continue;
            }
            due = Math.min(due, m.getWhen());
        }
        return due;
    }

    /** Whether the app's server requests (SoapHttpManager's pool) are queued or running: being sent or their answer read. */
    private static boolean requesting() throws Exception {
        java.lang.reflect.Field f = app.image2.SoapHttpManager.class.getDeclaredField("EXECUTOR");
        f.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) f.get(null);
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /** The city picker's area that the server's test records belong to (appid 1612). */
    static final String AREA = "邵阳城区";

    /** A first start: the launcher, past the consent dialog and the city picker (the tests' area), to the home. */
    static Activity openHome() throws Exception {
        Activity splash = launch("", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Activity home = tap(settle(splash), AREA);
        assertEquals(MainActivity.class, home.getClass());
        return home;
    }

    /** Taps the view that shows the text (its clickable row) and settles on the screen that follows. */
    static Activity tap(Activity a, String text) throws Exception {
        View v = withText(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("\"" + text + "\" not on " + a.getClass().getSimpleName() + ":\n" + screenText(a));
        click(v);
        return settle(a);
    }

    /** Clicks the view, or the nearest view around it that takes clicks (a list row around its text, a list's item). */
    static void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The shown TextView whose text is the given one, or null. */
    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Whether the shown view with exactly this text lies (at least partly) within the screen, not scrolled or pushed off it. */
    static boolean onScreen(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        return v != null && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Whether the shown view with exactly this text lies wholly within the window, with a height. */
    static boolean inWindow(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        int[] at = new int[2];
        if (v != null) v.getLocationInWindow(at);
        return v != null && v.getHeight() > 0 && at[1] + v.getHeight() <= a.getWindow().getDecorView().getHeight();
    }

    /** Follows a link the way the app's lists do (JumpHelper.jumpTo from the application) and settles on its screen. */
    static Activity jump(String ntType, String ntId, int... parentIds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.jumpTo(app, "", ntType, ntId, 0, "", 0, 0, "", "", 0, "", "", "", 0, "", parentIds);
        return settle(start(shadowOf(app).getNextStartedActivity()));
    }

    /** The text that the activity's window shows. */
    static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The operations that the server stand-in has served, oldest first. */
    static List<String> served() {
        return AppRunner.server.log();
    }

    /** The server's records of a collection as JSON text (by reflection: the sandbox loads its own gson). */
    static String records(String collection) throws Exception {
        Object store = AppRunner.server.store();
        return String.valueOf(store.getClass().getMethod("collection", String.class).invoke(store, collection));
    }

    /** Adds a record, given as JSON text, to a collection of the server's (by reflection: the sandbox loads its own gson). */
    static void insert(String collection, String json) throws Exception {
        Object store = AppRunner.server.store();
        Object record = store.getClass().getClassLoader().loadClass("com.google.gson.JsonParser")
                .getMethod("parseString", String.class).invoke(null, json);
        store.getClass().getMethod("insert", String.class, record.getClass()).invoke(store, collection, record);
    }

    /** The shown view with the text, the screen's lists scrolled down (a few times at most) until it comes into view. */
    static View scrollTo(Activity a, String text) {
        scrollLists(a.getWindow().getDecorView(), false);
        for (int i = 0; i < 8; i++) {
            View v = withText(a.getWindow().getDecorView(), text);
            if (v != null) return v;
            scrollLists(a.getWindow().getDecorView(), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("\"" + text + "\" not on " + a.getClass().getSimpleName() + ":\n" + screenText(a));
    }

    /** Taps the row showing the text in the popup window on top (a sort or filter list) and settles. */
    static Activity tapPopup(Activity a, String text) throws Exception {
        View v = withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
        if (v == null) throw new AssertionError("\"" + text + "\" not in the popup");
        click(v);
        return settle(a);
    }

    /** The text that the activity shows while its lists are scrolled down a few times (rows come into view). */
    static String scrolledText(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            collectText(a.getWindow().getDecorView(), sb);
            scrollLists(a.getWindow().getDecorView(), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return sb.toString();
    }

    /** Scrolls the shown lists down a screenful, or back to their top. */
    private static void scrollLists(View v, boolean down) {
        if (v instanceof RecyclerView && v.isShown()) {
            if (down) {
                v.scrollBy(0, 500);
            } else {
                ((RecyclerView) v).scrollToPosition(0);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollLists(((ViewGroup) v).getChildAt(i), down);
            }
        }
    }

    static void collectText(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), out);
        }
    }

    /** A web page that holds the app's bridge: a link to another site opens in the phone's browser and leaves the page
     * as it is; the page's own link loads in place (by the web view, or by its client). */
    static void otherSiteOpensInBrowser(WebView page, String ownLink) {
        String shown = shadowOf(page).getLastLoadedUrl();
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page, "https://other.example/page"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", browser.getDataString());
        assertEquals(shown, shadowOf(page).getLastLoadedUrl());
        assertTrue(ownLink, !client.shouldOverrideUrlLoading(page, ownLink) || ownLink.equals(shadowOf(page).getLastLoadedUrl()));
    }
}
