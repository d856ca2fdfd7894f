package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talsara.wodeshaoyang.activity.changecity.SelectCityActivity;
import com.talsara.wodeshaoyang.activity.ChangePasswordActivity;
import com.talsara.wodeshaoyang.activity.FeedBackActivity;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.MoreActivity;
import com.talsara.wodeshaoyang.activity.MyMoneyActivity;
import com.talsara.wodeshaoyang.activity.PerfectPersonInfoActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddAddressActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.user.PayCodeActivity;
import com.talsara.wodeshaoyang.activity.user.PaySetActivity;
import com.talsara.wodeshaoyang.activity.user.PayPassSetActivity;
import com.talsara.wodeshaoyang.widget.VirtualKeyboardView;
import com.talsara.wodeshaoyang.activity.user.PayPasswordDialog;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;

import ch.ielse.view.SwitchView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util2.PrefsStore;
import login.LoginFragment;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account, wallet and Mine jobs (US) through the screens the Mine page and the login gate open. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserJobsTest {

    /** US-1: password login through LoginAccountActivity (the login gate's screen): refusal text, then signed in. */
    @Test
    public void passwordLoginRefusesWrongPasswordThenSignsIn() throws Exception {
        Activity login = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginAccountActivity.class)));
        LoginFragment tab = fragment(login, LoginFragment.class);
        tab.binding.checkIv.setChecked(true);
        tab.binding.userLoginAccountAccountnumber.setText("13800000001");
        tab.binding.userLoginAccountPwd.setText("999999");
        tab.binding.userLoginAccountSubmit.performClick();
        tap(ShadowDialog.getLatestDialog(), "同意");
        AppHost.settle(login);
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());

        tab.binding.userLoginAccountPwd.setText("123456");
        tab.binding.userLoginAccountSubmit.performClick();
        AppHost.settle(login);
        assertEquals("13800000001", BaseApplication.getInstance().getLoginBean().mobile);
    }

    /** US-2: the Mine tab of the home shows the signed-in user's name and sign-in days, with the server's counts; its
     * 我的足迹 lists the products the user viewed under each day's date, and a row opens its product; its 收货地址 opens
     * the user's addresses, where 新增 opens the edit screen: the address saved there is stored on the server and listed. */
    @Test
    public void mineTabShowsSignedInUser() throws Exception {
        Activity main = home();
        SignIn.asTestUser();
        ((View) withText(main.getWindow().getDecorView(), "我的").getParent()).performClick();
        AppHost.settle(main);
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("邵阳小王") && shown.contains("已签到3天"));
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:mycount 500"));
        assertTrue(shown, AppHost.inWindow(main, "待付款") && AppHost.inWindow(main, "取消/退款")); // the order states, one row

        Activity tracks = AppHost.tap(main, "我的足迹"); // the browsing history: each day's date over its first row
        String seen = AppHost.screenText(tracks);
        assertTrue(seen, seen.indexOf("2024-05-02") < seen.indexOf("新宁脐橙 5斤装") && seen.indexOf("新宁脐橙 5斤装") < seen.indexOf("2024-05-01")
                && seen.indexOf("2024-05-01") < seen.indexOf("邵阳米粉（牛肉码）") && seen.contains("已收藏"));
        Activity product = AppHost.tap(tracks, "新宁脐橙 5斤装"); // a row opens its product
        assertEquals(EBussinessProdDetailsActivity.class, product.getClass());
        assertTrue(AppHost.screenText(product), AppHost.screenText(product).contains("新宁脐橙"));

        Activity addresses = AppHost.tap(main, "收货地址"); // the user's addresses
        assertEquals(EBussinessAddressListActivity.class, addresses.getClass());
        assertTrue(AppHost.screenText(addresses), AppHost.screenText(addresses).contains("王小明") && AppHost.screenText(addresses).contains("宝庆东路88号"));

        addresses.findViewById(R.id.add_address).performClick();
        Activity edit = AppHost.start(shadowOf(addresses).getNextStartedActivityForResult().intent);
        assertEquals(EBussinessAddAddressActivity.class, edit.getClass());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // started here, not by settle
        ((TextView) edit.findViewById(R.id.consignee_edit)).setText("赵小红");
        ((TextView) edit.findViewById(R.id.phone_edit)).setText("13800000002");
        edit.findViewById(R.id.address_area_layout).performClick(); // the map picker answers a place
        MapPoiEntity place = new MapPoiEntity(27.2389, 111.4677);
        place.setProvince("湖南省");
        place.setCity("邵阳市");
        place.setArea("双清区");
        place.setPoiname("邵阳火车站");
        place.setAddress("湖南省邵阳市双清区邵阳火车站");
        place.setDetailAddress("东广场2号");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 3010,
                new Intent().putExtra("RESULT_DATA_ARGS", place));
        TextView note = edit.findViewById(R.id.tv_sensitive_info); // the note's link opens it; its box left unticked, 确定
        ((Spanned) note.getText()).getSpans(0, note.length(), ClickableSpan.class)[0].onClick(note);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertFalse(((SwitchView) edit.findViewById(R.id.sensitive_switch)).isOpened()); // not agreed: the switch stays off
        edit.findViewById(R.id.sensitive_switch).performClick(); // agrees to the sensitive-information note
        edit.findViewById(R.id.tv_save).performClick();
        AppHost.settle(edit);
        assertTrue(AppHost.records("eb_addresses"), AppHost.records("eb_addresses").contains("\"mobile\":\"13800000002\""));
        shadowOf(addresses).receiveResult(new Intent(addresses, edit.getClass()), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        String listed = AppHost.screenText(AppHost.settle(addresses));
        assertTrue(listed, listed.contains("赵小红") && listed.contains("东广场2号") && listed.contains("王小明"));
        edit.findViewById(R.id.address_area_layout).performClick(); // the map picker itself: search, the chosen place, 确定
        Activity picker = AppHost.start(shadowOf(edit).getNextStartedActivityForResult().intent);
        assertTrue(AppHost.screenText(picker), AppHost.onScreen(picker, "搜索地点") && AppHost.onScreen(picker, "邵阳火车站") && AppHost.onScreen(picker, "确定"));
    }

    /** US-3: the profile screen shows the server's record; a changed signature is saved to it. */
    @Test
    public void profileShowsServerRecordAndSavesSignature() throws Exception {
        home();
        SignIn.asTestUser();
        PerfectPersonInfoActivity info = (PerfectPersonInfoActivity) start(PerfectPersonInfoActivity.class);
        assertEquals("邵阳小王", info.binding.nicknameSettingTv.getText().toString());
        assertTrue(AppHost.screenText(info), AppHost.onScreen(info, "邵阳小王") && AppHost.onScreen(info, "湖南省-邵阳市") && AppHost.onScreen(info, "收货地址"));
        assertTrue(((android.widget.ImageView) info.findViewById(R.id.base_titlebar_left_icon)).getDrawable().getIntrinsicWidth() > 0); // the back icon
        info.binding.signContentTv.setText("资江边上的早餐店常客");
        info.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(info);
        assertTrue(AppHost.records("users"), AppHost.records("users").contains("\"isign\":\"资江边上的早餐店常客\""));
    }

    /** US-4: changing the password (as MoreActivity opens it, old password given) stores the new one on the server. */
    @Test
    public void changePasswordStoresNewPassword() throws Exception {
        SignIn.asTestUser();
        try {
            Activity change = changePassword("123456");
            assertEquals("13800000001", ((ChangePasswordActivity) change).binding.changepwdAccount.getText().toString());
            setNewPassword(change, "abcd1234");
            assertTrue(AppHost.records("users"), AppHost.records("users").contains("\"userpass\":\"" + md5("abcd1234") + "\""));
            assertTrue(change.isFinishing());
        } finally {
            setUserField("1001", "userpass", md5("123456"));
        }
    }

    /** US-4: the password rules refuse a short, a digits-only or an unmatched password; the server refuses a wrong old one. */
    @Test
    public void changePasswordRulesAndWrongOldPassword() throws Exception {
        SignIn.asTestUser();
        Activity change = changePassword("123456");
        setNewPassword(change, "ab12");
        assertEquals("请输入新密码", toast());
        setNewPassword(change, "12345678");
        assertEquals("密码要求数字、大小写字母、符号至少其中两种", toast());
        ((ChangePasswordActivity) change).binding.changepwdNewpwd1.setText("abcd1234");
        ((ChangePasswordActivity) change).binding.changepwdNewpwd2.setText("abcd1235");
        change.findViewById(R.id.base_titlebar_right_main).performClick();
        assertEquals("密码格式不正确", toast());

        Activity wrong = changePassword("000000");
        setNewPassword(wrong, "abcd1234");
        assertEquals("原密码错误", toast());
        assertTrue(AppHost.records("users"), AppHost.records("users").contains("\"userpass\":\"" + md5("123456") + "\""));
    }

    /** US-4: changing the password from the settings with no saved password (设置 -> 修改密码) asks for the phone and its SMS
     * code; a new phone typed there is bound to the account, and the stored user keeps that phone. */
    @Test
    public void passwordChangePhoneCheckStoresTheBoundPhone() throws Exception {
        home(); // the settings read the home result
        SignIn.asTestUser();
        PrefsStore prefs = BaseApplication.getInstance().getUserInfoStore(RuntimeEnvironment.getApplication());
        prefs.remove("APP_USER_PASSWORD_KEY"); // as a code sign-in leaves it
        try {
            Activity settings = start(MoreActivity.class);
            AppHost.tap(settings, "修改密码");
            Dialog check = ShadowDialog.getLatestDialog();
            assertEquals("13800000001", ((TextView) check.findViewById(R.id.input_edit_info)).getText().toString());
            ((TextView) check.findViewById(R.id.input_edit_info)).setText("13800000009");
            ((TextView) check.findViewById(R.id.input_edit_info_1)).setText("123456");
            check.findViewById(R.id.yes).performClick();
            AppHost.settle(settings);
            assertEquals("绑定成功", toast());
            assertEquals("13800000009", ((LoginBean) prefs.readObject("APP_USER_KEY")).mobile);
        } finally {
            setUserField("1001", "mobile", "13800000001");
        }
    }

    /** US-4: signing out from the settings (设置 -> 退出登录) clears the Mine tab's badges that the signed-in user's
     * counts showed: the coupon count and the followed shops' dot. */
    @Test
    public void signOutClearsMineTabBadges() throws Exception {
        Activity main = home();
        SignIn.asTestUser();
        ((View) withText(main.getWindow().getDecorView(), "我的").getParent()).performClick();
        AppHost.settle(main);
        assertEquals(4, mineBadge(main, "优惠券")); // the user's coupons
        assertEquals(-1, mineBadge(main, "关注店铺")); // a dot
        Activity settings = AppHost.tap(main, "设置");
        AppHost.tap(settings, "退出登录");
        tap(ShadowDialog.getLatestDialog(), "确认");
        AppHost.settle(settings);
        assertEquals(0, mineBadge(main, "优惠券"));
        assertEquals(0, mineBadge(main, "关注店铺"));
    }

    /** The badge number on the Mine tab's grid cell of this label (0 none, -1 a dot). */
    static int mineBadge(Activity main, String label) {
        View cell = (View) withText(main.findViewById(R.id.centre_gv), label).getParent();
        ViewGroup badge = cell.findViewById(R.id.baddge_point_container_layout);
        return ((QBadgeView) badge.getChildAt(badge.getChildCount() - 1)).getBadgeNumber();
    }

    /** US-5: the wallet shows the balance the server keeps for the user, its 充值金额 tab the user's deposits on screen,
     * and its 消费金额 tab the user's spending records. */
    @Test
    public void walletShowsServerBalance() throws Exception {
        SignIn.asTestUser();
        MyMoneyActivity wallet = (MyMoneyActivity) start(MyMoneyActivity.class);
        assertEquals("88.50", wallet.binding.myMoneyTv.getText().toString());
        String shown = AppHost.screenText(wallet);
        assertTrue(shown, shown.contains("充值金额") && AppHost.onScreen(wallet, "单号:CZ20240420001") && AppHost.onScreen(wallet, "100.00"));

        View tab = AppHost.withText(wallet.getWindow().getDecorView(), "消费金额");
        while (!tab.isClickable()) tab = (View) tab.getParent(); // the tab around its title
        StringBuilder spent = new StringBuilder();
        AppHost.collectText(tab, spent);
        assertTrue(spent.toString(), spent.toString().contains("23.5")); // what the user's records spent
        tab.performClick();
        AppHost.settle(wallet);
        View screen = wallet.getWindow().getDecorView(); // a frame drawn: the pager slides to the tab's page
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(AppHost.screenText(wallet), AppHost.onScreen(wallet, "外卖消费") && AppHost.onScreen(wallet, "资江米粉店"));

        wallet.binding.payCodeIv.performClick(); // the pay code beside the balance: the server's code, drawn, with its time
        Activity code = AppHost.settle(wallet);
        String pay = AppHost.screenText(code);
        assertTrue(pay, code instanceof PayCodeActivity && pay.contains("付款码有效时间") && AppHost.onScreen(code, "88.5")
                && ((android.widget.ImageView) code.findViewById(R.id.qrcode_iv)).getDrawable() != null);
    }

    /** US-6: the pay settings show the password-free limit; a new limit, confirmed with the pay password, is kept by the server. */
    @Test
    public void paySetStoresPasswordFreeLimit() throws Exception {
        SignIn.asTestUser();
        PaySetActivity set = (PaySetActivity) AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PaySetActivity.class)));
        try {
            assertEquals("不设置免密金额", set.binding.noSetting.getText().toString());
            assertTrue(AppHost.screenText(set), AppHost.onScreen(set, "不设置免密金额") && AppHost.onScreen(set, "支付密码"));
            AppHost.tap(set, "小额免密");
            tapItem(((DialogFragment) set.getSupportFragmentManager().findFragmentByTag("MoneyDialog")).getDialog(), "200元/笔");
            AppHost.settle(set);
            typePayPass(set, "123456");
            for (int i = 0; i < 5 && !"200元/笔".contentEquals(set.binding.noSetting.getText()); i++) AppHost.settle(set); // the check and the save can outlast a settle on a loaded machine
            assertEquals("200元/笔", set.binding.noSetting.getText().toString());
            assertTrue(AppHost.records("users"), AppHost.records("users").contains("\"_nopass_money\":200"));
        } finally {
            setUserField("1001", "_nopass_money", 0);
        }
    }

    /** US-6: a wrong pay password for the password-free limit is refused by the server (550): retry/reset dialog, limit unchanged. */
    @Test
    public void paySetWrongPayPasswordOffersReset() throws Exception {
        SignIn.asTestUser();
        PaySetActivity set = (PaySetActivity) AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PaySetActivity.class)));
        set.binding.noPassSettingLayout.performClick();
        AppHost.settle(set);
        tapItem(((DialogFragment) set.getSupportFragmentManager().findFragmentByTag("MoneyDialog")).getDialog(), "500元/笔");
        AppHost.settle(set);
        typePayPass(set, "111111");
        StringBuilder dialog = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog);
        assertTrue(dialog.toString(), dialog.toString().contains("支付密码错误") && dialog.toString().contains("重置密码"));
        assertEquals("不设置免密金额", set.binding.noSetting.getText().toString());
        assertTrue(AppHost.records("users"), AppHost.records("users").contains("\"_nopass_money\":0"));
    }

    /** US-6: a wrong old pay password, then 重置密码 and 保存 with the SMS code but no new digits: the wrong digits are not set as the new password. */
    @Test
    public void payPassResetAfterWrongOldPasswordKeepsPassword() throws Exception {
        SignIn.asTestUser();
        PayPassSetActivity set = (PayPassSetActivity) AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PayPassSetActivity.class)
                .putExtra("mobile", "13800000001").putExtra("setFlag", 1).putExtra("resultCode", 1000)));
        try {
            VirtualKeyboardView keys = (VirtualKeyboardView) set.findViewById(R.id.virtualKeyboardView);
            for (char d : "135792".toCharArray()) {
                int pos = d == '0' ? 10 : d - '1';
                keys.getGridView().performItemClick(null, pos, pos);
            }
            AppHost.settle(set);
            tapItem(ShadowDialog.getLatestDialog(), "重置密码");
            AppHost.settle(set);
            ((TextView) set.findViewById(R.id.msg_et)).setText("123456");
            set.findViewById(R.id.save_btn).performClick();
            AppHost.settle(set);
            assertTrue(AppHost.records("users"), AppHost.records("users").contains("\"_pay_pass\":\"e10adc3949ba59abbe56e057f20f883e\""));
        } finally {
            setUserField("1001", "_pay_pass", "e10adc3949ba59abbe56e057f20f883e");
        }
    }

    /** US-7: feedback typed on the feedback screen reaches the server and the screen confirms it; empty is refused. */
    @Test
    public void feedbackIsStoredAndEmptyRefused() throws Exception {
        SignIn.asTestUser();
        FeedBackActivity feedback = (FeedBackActivity) start(FeedBackActivity.class);
        View submit = feedback.findViewById(R.id.base_titlebar_right_main);
        assertTrue(AppHost.inWindow(feedback, "反馈内容") && AppHost.inWindow(feedback, "还可输入200字") && AppHost.inWindow(feedback, "提交"));
        String before = AppHost.records("feedback");
        submit.performClick();
        AppHost.settle(feedback);
        assertEquals(before, AppHost.records("feedback"));
        feedback.binding.contentEt.setText("夜里外卖配送太慢");
        submit.performClick();
        AppHost.settle(feedback);
        assertTrue(AppHost.records("feedback") + AppRunner.server.log(), AppHost.records("feedback").contains("\"message\":\"夜里外卖配送太慢\""));
        assertEquals("", feedback.binding.contentEt.getText().toString());
    }

    /** Starts the app from its launcher and agrees to the consent dialog: the home with the server's tabs. */
    static Activity home() throws Exception {
        Activity splash = AppHost.launch("", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        Activity home = StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // past the start
        if (home instanceof SelectCityActivity) home = AppHost.tap(home, AppHost.AREA); // a first start picks the area
        return home;
    }

    /** Starts a screen the way ActivityLauncher.startActivityClearTop does (no extras). */
    static Activity start(Class<? extends Activity> cls) throws Exception {
        return AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), cls)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
    }

    /** Opens the change-password screen as ChangePasswordActivity.launcher(context, oldpwd) does (MoreActivity). */
    static Activity changePassword(String oldPassword) throws Exception {
        return AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("oldpwd", oldPassword)));
    }

    /** Types the new password twice and taps the title bar's "完成". */
    static void setNewPassword(Activity change, String password) throws Exception {
        ((ChangePasswordActivity) change).binding.changepwdNewpwd1.setText(password);
        ((ChangePasswordActivity) change).binding.changepwdNewpwd2.setText(password);
        change.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(change);
    }

    /** Types the digits on the pay password dialog's keyboard (keys 1-9 at positions 0-8, 0 at 10). */
    static void typePayPass(FragmentActivity a, String digits) throws Exception {
        PayPasswordDialog dialog = (PayPasswordDialog) a.getSupportFragmentManager().findFragmentByTag("PayPassDialog");
        for (char d : digits.toCharArray()) {
            int pos = d == '0' ? 10 : d - '1';
            dialog.binding.virtualKeyboardView.getGridView().performItemClick(null, pos, pos);
        }
        AppHost.settle(a);
    }

    /** Taps the list item of the dialog that shows this text (the nearest ancestor with a click listener). */
    static void tapItem(Dialog dialog, String text) {
        View v = withText(dialog.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Puts a user's field back on the server after a test changed it (the tests share one server). */
    static void setUserField(String id, String field, Object value) throws Exception {
        Object store = AppRunner.server.store();
        Object user = store.getClass().getMethod("byId", String.class, String.class).invoke(store, "users", id);
        user.getClass().getMethod("addProperty", String.class, value instanceof Number ? Number.class : String.class).invoke(user, field, value);
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName() + " on " + a.getClass().getSimpleName());
    }

    /** Taps the view showing this text in the dialog (a dialog that is not showing is left alone). */
    static void tap(Dialog dialog, String text) {
        if (dialog != null && dialog.isShowing()) {
            View v = withText(dialog.getWindow().getDecorView(), text);
            if (v != null) v.performClick();
        }
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = withText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
