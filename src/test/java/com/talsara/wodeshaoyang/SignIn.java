package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import login.LoginFragment;

/** Test helper: signs the server's test account in through the app's own account login screen. */
public final class SignIn {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private SignIn() {
    }

    /**
     * Opens LoginAccountActivity as LoginAccountActivity.launcher does, fills the password tab, submits and accepts
     * the first-run privacy consent that the login asks for.
     */
    public static void asTestUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAccountActivity.class);
        Activity login = AppHost.settle(AppHost.start(intent));
        for (Fragment f : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) {
                LoginFragment tab = (LoginFragment) f;
                tab.binding.userLoginAccountAccountnumber.setText(PHONE);
                tab.binding.userLoginAccountPwd.setText(PASSWORD);
                tab.binding.checkIv.setChecked(true);
                tab.binding.userLoginAccountSubmit.performClick();
            }
        }
        AppHost.settle(login);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.yes) != null) {
            consent.findViewById(R.id.yes).performClick(); // the first-run privacy consent, accepted
            AppHost.settle(login);
        }
        for (int i = 0; i < 4 && BaseApplication.getInstance().getLoginBean() == null; i++) {
            AppHost.settle(login); // a first sign-in in a loaded JVM answers after settle's window
        }
        if (BaseApplication.getInstance().getLoginBean() == null) {
            throw new AssertionError("the test account did not sign in");
        }
    }
}
