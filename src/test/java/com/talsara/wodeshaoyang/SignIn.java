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
     * Opens LoginAccountActivity as LoginAccountActivity.launcher does and signs the server's test account in there.
     */
    public static void asTestUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAccountActivity.class);
        on(AppHost.settle(AppHost.start(intent)), PHONE, PASSWORD);
    }

    /**
     * Fills the login screen's password tab with the account, submits and accepts the first-run privacy consent that
     * the login asks for. Returns the screen it ends on (where the app goes after the sign-in, e.g. a login listener's
     * next screen).
     */
    public static Activity on(Activity login, String phone, String password) throws Exception {
        for (Fragment f : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) {
                LoginFragment tab = (LoginFragment) f;
                tab.binding.userLoginAccountAccountnumber.setText(phone);
                tab.binding.userLoginAccountPwd.setText(password);
                tab.binding.checkIv.setChecked(true);
                tab.binding.userLoginAccountSubmit.performClick();
            }
        }
        Activity shown = AppHost.settle(login);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.yes) != null) {
            consent.findViewById(R.id.yes).performClick(); // the first-run privacy consent, accepted
            shown = AppHost.settle(shown);
        }
        for (int i = 0; i < 4 && BaseApplication.getInstance().getLoginBean() == null; i++) {
            shown = AppHost.settle(shown); // a first sign-in in a loaded JVM answers after settle's window
        }
        if (BaseApplication.getInstance().getLoginBean() == null) {
            throw new AssertionError("the account " + phone + " did not sign in");
        }
        return shown;
    }
}
