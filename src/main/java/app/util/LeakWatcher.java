/*
 * Weakly remembers each destroyed activity and, on every later resume, requests a collection and
 * then logs as an error each remembered activity that is still reachable, dropping the ones
 * already cleared. Destroy and resume calls must reach the same shared instance, since that
 * instance holds the list.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util2.Logger;

/**
 * Debug builds only (AppConfig.debugFlag): remembers destroyed activities weakly and, when
 * another activity resumes, logs those that are still held in memory after a collection.
 */
public class LeakWatcher {

    private static LeakWatcher instance;
    /**
     * Weak references keep the list itself from holding a destroyed activity alive; an entry stays
     * until its activity is collected, so a leaked activity is logged again on every resume.
     */
    private final List<WeakReference<Activity>> destroyed = new ArrayList<>();

    private LeakWatcher() {
    }

    /**
     * The context is not used; the first call creates the instance and every later call returns
     * that same one.
     */
    public static synchronized LeakWatcher getInstance(Context context) {
        if (instance == null) {
            instance = new LeakWatcher();
        }
        return instance;
    }

    public void onActivityCreated(Activity activity) {
        Logger.logDebugWithTag("LeakWatcher", "created " + activity.getClass().getSimpleName());
    }

    public void onActivityDestroyed(Activity activity) {
        destroyed.add(new WeakReference<>(activity));
    }

    public void onActivityResumed(Activity activity) {
        Runtime.getRuntime().gc();
        for (Iterator<WeakReference<Activity>> it = destroyed.iterator(); it.hasNext(); ) {
            Activity held = it.next().get();
            if (held == null) {
                it.remove();
            } else {
                Logger.logErrorWithTag("LeakWatcher", "still in memory: " + held.getClass().getName());
            }
        }
    }
}
