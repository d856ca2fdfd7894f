package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.cyrorex.CyroRexMainActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaMainActivity;
import com.talsara.wodeshaoyang.activity.luck.LuckMainActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMainActivity;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketMainActivity;

import jump.JumpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Games and promotions jobs (LK).
 * LK-1: the luck hub (nt 92 without an id) shows the server's wish draws and lotteries.
 * LK-2: a signed-in user checks in on the luck hub; the server records the day and the hub shows the streak.
 * LK-3: the red packet home (nt 9, after sign-in) shows the packets on now and the ones announced.
 * LK-4: the one-yuan draw home (nt 10 without an id) lists the open draws with their counts and the ended ones.
 * LK-5: the free-product home (nt 50) lists the server's products, open and ended.
 * LK-6: the ladder group-buy home (nt 41 without an id) lists the server's products with their ladder prices.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LuckJobsTest {

    /** Starts the app from its launcher to the home (as StartTest) and follows the server mapping nt_type/nt_id from
     * there, as JumpHelper does for a banner or menu tap. */
    static Activity jump(String ntType, String ntId, int... parentIds) throws Exception {
        Activity splash = AppHost.launch("", "");
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.no).performClick();
        }
        Activity home = AppHost.settle(splash);
        JumpHelper.jumpTo(home, "", ntType, ntId, 0, "", 0, 0, "", "", 0, "", "", "", 0, "", parentIds);
        return AppHost.settle(home);
    }

    /** Taps the nearest clickable view that holds the shown text (e.g. a bottom tab's label). */
    static void tapText(View v, String label) {
        View hit = find(v, label);
        while (hit != null && !hit.isClickable()) {
            hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
        }
        if (hit == null) {
            throw new AssertionError("nothing to tap for " + label);
        }
        hit.performClick();
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), label);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** LK-6: the ladder group-buy home (nt 41 without an id) lists the server's products with their ladder prices. */
    @Test
    public void ladderGroupBuyListsProducts() throws Exception {
        Activity main = jump("41", "");
        assertEquals(DorleTiaMainActivity.class, main.getClass());
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("邵阳土特产礼盒") && shown.contains("崀山脐橙10斤装"));
        assertTrue(shown, shown.contains("12人参团 最低¥88.00") && shown.contains("付定金 5.00"));
        assertTrue(AppHost.served().contains("all:ladderprodlist 500"));
    }

    /** LK-1: the luck hub (nt 92 without an id) shows the server's wish draws and lotteries. */
    @Test
    public void luckHubShowsWishesAndLotteries() throws Exception {
        Activity hub = jump("92", "");
        assertEquals(LuckMainActivity.class, hub.getClass());
        String shown = AppHost.screenText(hub);
        assertTrue(shown, shown.contains("许愿得扫地机器人") && shown.contains("邵阳家电城\n1299.00"));
        assertTrue(shown, shown.contains("大转盘\n共计1次机会\n周末电影票抽奖"));
        assertTrue(AppHost.served().contains("all:getwishindex 500"));
    }

    /** LK-2: a signed-in user checks in on the luck hub; the server records the day and the hub shows the streak. */
    @Test
    public void checkInRecordsTheDay() throws Exception {
        SignIn.asTestUser();
        Activity hub = jump("92", "");
        assertTrue(AppHost.screenText(hub), AppHost.screenText(hub).contains("已连续打卡0天，今天打卡得1许愿币"));
        TextView button = hub.findViewById(R.id.sign_btn);
        assertEquals("打卡", button.getText().toString());
        button.performClick();
        hub = AppHost.settle(hub);
        assertTrue(AppHost.records("luck_clocks"), AppHost.records("luck_clocks").contains("\"userid\":\"1001\""));
        assertTrue(AppHost.screenText(hub), AppHost.screenText(hub).contains("已连续打卡1天，明天打卡得1许愿币"));
    }

    /** LK-3: the red packet home (nt 9, after sign-in) shows the packets on now and the ones announced. */
    @Test
    public void redPacketHomeShowsPackets() throws Exception {
        SignIn.asTestUser();
        Activity main = jump("9", "");
        assertEquals(RedPacketMainActivity.class, main.getClass());
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("宝庆电器开业红包") && shown.contains("开业大吉，红包送不停"));
        assertTrue(shown, shown.contains("周末超市红包雨"));
        assertTrue(AppHost.served().contains("all:luckymoneyindex 500"));
    }

    /** LK-4: the one-yuan draw home (nt 10 without an id) lists the open draws with their counts and the ended ones. */
    @Test
    public void oneYuanDrawListsOpenAndEndedDraws() throws Exception {
        Activity main = jump("10", "");
        assertEquals(OneShoppingMainActivity.class, main.getClass());
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("小米手环8\n249\n120\n129") && shown.contains("美的电饭煲"));
        assertTrue(shown, shown.contains("蓝牙耳机"));
        assertTrue(AppHost.served().contains("all:oneyuanindex 500"));
    }

    /** LK-5: the free-product home (nt 50) lists the server's products, open and ended. */
    @Test
    public void freeProductHomeListsProducts() throws Exception {
        Activity main = jump("50", "");
        assertEquals(CyroRexMainActivity.class, main.getClass());
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("宝庆竹编果篮\n¥0\n去分享\n需分享3人"));
        assertTrue(shown, shown.contains("邵阳米粉礼包\n¥0\n已结束"));
        assertTrue(AppHost.served().contains("all:freeprodindex 500"));
    }
}
