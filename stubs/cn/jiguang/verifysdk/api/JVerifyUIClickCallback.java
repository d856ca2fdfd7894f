/*
 * Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerifyUIClickCallback (not served by the registry).
 * Written from the app's calls (LoginActivity): a click on a custom view of the auth page.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
