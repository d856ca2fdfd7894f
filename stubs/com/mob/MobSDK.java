/*
 * Stand-in for MobSDK's com.mob.MobSDK (ShareSDK's core; not served by the registry).
 * Written from the app's calls: init and the user's privacy consent, kept in memory; the consent callback
 * answers at once on the main looper.
 */
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Context context;
    private static Boolean policyGranted;
    private static MobCustomController customController;

    private MobSDK() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static synchronized void init(Context ctx, String appKey, String appSecret) {
        init(ctx);
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        synchronized (MobSDK.class) {
            policyGranted = granted;
        }
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(null);
                }
            });
        }
    }

    /** Records the consent along with the controller that limits what data may be collected. */
    public static synchronized void submitPolicyGrantResult(MobCustomController controller, boolean granted) {
        customController = controller;
        policyGranted = granted;
    }
}
