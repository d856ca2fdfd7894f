package com.talsara.wodeshaoyang.core.ui;

import android.app.Activity;
import android.content.Context;

import com.talsara.wodeshaoyang.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first, as BaseActivity keeps them in BaseApplication.historyList
 * (added in onCreate, removed in onDestroy): the one on top, one by class, and closing them.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** A copy of the list, so activities can finish while it is walked. */
    private List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (Object o : new ArrayList<Object>(BaseApplication.historyList)) {
            if (o instanceof Activity) {
                list.add((Activity) o);
            }
        }
        return list;
    }

    /** The activity opened last that is still open; null when there is none. */
    public Activity currentActivity() {
        List<Activity> list = activities();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public Activity getCurrentActivity() {
        return currentActivity();
    }

    public Activity getTopActivity() {
        return currentActivity();
    }

    public Activity topActivity() {
        return currentActivity();
    }

    public Activity getTop() {
        return currentActivity();
    }

    /** The most recent open activity of the class; null when none is open. */
    public Activity findActivity(Class<?> cls) {
        List<Activity> list = activities();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass().equals(cls)) {
                return list.get(i);
            }
        }
        return null;
    }

    /** Finishes every open activity but the one given. */
    public void clearTo(Activity keep) {
        for (Activity activity : activities()) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity; the context is not needed for that. */
    public void exitApp(Context context) {
        for (Activity activity : activities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
