package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: launches the manifest's launcher (or the activity named by -Dapp.activity, with extras
 * -Dapp.extras=key=value,...) under Robolectric against the server stand-in, follows the activities it starts, taps
 * the views named by -Dapp.tap=id,id... (in the dialog on top first), then writes target/app.png and prints the screen's text. Not a test: its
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
            View v = res == 0 ? null : dialog != null && dialog.isShowing() && dialog.findViewById(res) != null
                    ? dialog.findViewById(res) : activity.findViewById(res);
            System.out.println("AppHost: tap " + id + (v == null ? " (not on screen)" : ""));
            if (v != null) v.performClick();
            activity = settle(activity);
        }
        File png = new File(System.getProperty("app.png", "target/app.png"));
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

    /** Starts the named activity (the manifest's launcher when empty) and lets it settle. */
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
        return settle(start(intent));
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
        System.out.println("AppHost: started " + cls.getName());
        return c.get();
    }

    /** Runs the main looper for a while (background replies arrive on it) and follows the activities started. */
    static Activity settle(Activity current) throws Exception {
        long end = System.currentTimeMillis() + Long.getLong("app.wait", 4000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ComponentName cn = next.getComponent();
                if (cn.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    current = start(next);
                    end = System.currentTimeMillis() + Long.getLong("app.wait", 4000);
                }
            }
            Thread.sleep(50);
        }
        return current;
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
}
