package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.cyrorex.CyroRexMainActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaMainActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMainActivity;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketMainActivity;

import app.cyrorex.CyroRexIndexFragment;
import jump.JumpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Games and promotions jobs (LK).
 * LK-1: in LuckHubJobsTest.
 * LK-2: a signed-in user checks in on the luck hub; the server records the day and the hub shows the streak; my
 *       sign-in records list the act joined and its stored sign-ins.
 * LK-3: the red packet home (nt 9, after sign-in) shows the packets on now and the ones announced; one is grabbed
 *       and shows in its detail and in my red packets.
 * LK-4: the one-yuan draw home (nt 10 without an id) lists the open draws with their counts and the ended ones; a draw
 *       goes into the cart and is paid from the balance (kept unpaid); results, my wins and a draw's comments.
 * LK-5: the free-product home (nt 50) lists the server's products, open and ended; one is claimed for pick-up.
 * LK-6: the ladder group-buy home (nt 41 without an id) lists the server's products with their ladder prices; a
 *       product's deposit is bought up to the order to confirm, whose submit stores the deposit order, left unpaid.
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
        Activity home = StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // past the start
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

    /** Taps the list row that shows the text as a person taps a row: the row's own tap target (the text or what holds
     * it, else the first view of the row that takes a tap; in a ListView the row itself). */
    static void tapRow(View root, String label) {
        View v = find(root, label);
        if (v == null) throw new AssertionError("no row shows " + label);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AdapterView)) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            return;
        }
        View target = tappable(v);
        if (target == null) throw new AssertionError("the row of " + label + " takes no tap");
        target.performClick();
    }

    private static View tappable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = tappable(((ViewGroup) v).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        return null;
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

    /** LK-6: the ladder group-buy home (nt 41 without an id) lists the server's products with their ladder prices; a
     * signed-in user buys a product's deposit from its page, gets its order to confirm and submits it: the server keeps
     * the deposit order for the user, unpaid (Alipay answers unpaid here). */
    @Test
    public void ladderGroupBuyListsProducts() throws Exception {
        SignIn.asTestUser();
        Activity main = jump("41", "");
        assertEquals(DorleTiaMainActivity.class, main.getClass());
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("邵阳土特产礼盒") && shown.contains("崀山脐橙10斤装"));
        assertTrue(shown, shown.contains("12人参团 最低¥88.00") && shown.contains("付定金 5.00"));
        assertTrue(shown, AppHost.inWindow(main, "阶梯团购") && AppHost.inWindow(main, "邵阳土特产礼盒")
                && AppHost.inWindow(main, "付定金 10.00")); // the title bar, a product's card and its deposit button
        assertTrue(AppHost.served().contains("all:ladderprodlist 500"));

        tapRow(main.getWindow().getDecorView(), "邵阳土特产礼盒");
        Activity detail = AppHost.settle(main);
        View ladder = AppHost.withText(detail.getWindow().getDecorView(), "¥88.00"); // the ladder prices, under the pictures
        ladder.requestRectangleOnScreen(new Rect(0, 0, ladder.getWidth(), ladder.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.screenText(detail), AppHost.inWindow(detail, "¥88.00") && AppHost.inWindow(detail, "付定金"));
        detail.findViewById(R.id.product_details_buy_tv).performClick();
        popup().getContentView().findViewById(R.id.submit_tv).performClick();
        Activity commit = AppHost.settle(detail);
        assertEquals("DorleTiaCommitOrderActivity", commit.getClass().getSimpleName());
        assertTrue(AppHost.screenText(commit), AppHost.inWindow(commit, "邵阳土特产礼盒") && AppHost.inWindow(commit, "提交订单") && AppHost.inWindow(commit, "支付宝"));
        commit.findViewById(R.id.product_details_buy_tv).performClick();
        AppHost.settle(commit);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:ladderaddorder 500"));
        String orders = AppHost.records("ladder_orders");
        assertTrue(orders, orders.contains("\"userid\":\"1001\"") && orders.contains("\"goods_name\":\"邵阳土特产礼盒\"")
                && orders.contains("\"goods_price\":\"88.00\"") && orders.contains("\"order_status\":1")); // the tier the buyer's joining reaches
    }

    /** LK-6: a ladder order's page (nt 44 with its id) left open under another screen, where another order is paid by
     * WeChat: that order's result is not taken for this page's balance payment (the page has started none). */
    @Test
    public void ladderOrderPageLeavesAnotherOrdersPayResult() throws Exception {
        SignIn.asTestUser();
        Activity details = jump("44", "9001");
        assertEquals("DorleTiaOrderDetailsActivity", details.getClass().getSimpleName());
        String paying = constants.ActionConstants.payOrderId;
        try {
            constants.ActionConstants.payOrderId = "8001"; // the order WeChat pays, as WeixinPayer records it
            LocalBroadcastManager.getInstance(details).sendBroadcast(new Intent("csl.find.shop.pay.succed.broadcast").putExtra("code", 200));
            AppHost.settle(details);
            assertTrue(AppHost.served().toString(), !AppHost.served().toString().contains("ladderorderstatus"));
        } finally {
            constants.ActionConstants.payOrderId = paying;
        }
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** LK-2: a signed-in user checks in on the luck hub; the server records the day and the hub shows the streak. The
     * hub's "my records" tab lists, on its sign-in tab, the sign act the user joined, whose count opens its stored sign-ins. */
    @Test
    public void checkInRecordsTheDay() throws Exception {
        SignIn.asTestUser();
        Activity hub = jump("92", "");
        assertTrue(AppHost.screenText(hub), AppHost.screenText(hub).contains("已连续打卡0天，今天打卡得1许愿币"));
        TextView button = hub.findViewById(R.id.sign_btn);
        assertEquals("打卡", button.getText().toString());
        assertTrue(AppHost.screenText(hub), AppHost.inWindow(hub, "已连续打卡0天，今天打卡得1许愿币") && AppHost.inWindow(hub, "打卡"));
        button.performClick();
        hub = AppHost.settle(hub);
        for (int i = 0; i < 4 && !AppHost.screenText(hub).contains("已连续打卡1天"); i++) {
            hub = AppHost.settle(hub); // the hub's 1 s countdown keeps settle from going quiet: it stops at 4 s, under load before the reload
        }
        assertTrue(AppHost.records("luck_clocks"), AppHost.records("luck_clocks").contains("\"userid\":\"1001\""));
        assertTrue(AppHost.screenText(hub), AppHost.screenText(hub).contains("已连续打卡1天，明天打卡得1许愿币"));

        hub.findViewById(R.id.ebussiness_bottombar_item_3).performClick(); // the hub's "my records" tab
        AppHost.settle(hub);
        tapText(hub.getWindow().getDecorView(), "签到记录");
        AppHost.settle(hub);
        String mine = AppHost.screenText(hub);
        assertTrue(mine, mine.contains("12月打卡领好礼\n2026-12-01至2026-12-31\n参与：\n2026-12-01\n已签(次)\n2")); // joined, signed in twice
        assertTrue(mine, AppHost.inWindow(hub, "12月打卡领好礼") && AppHost.inWindow(hub, "2") && AppHost.inWindow(hub, "许愿币明细"));
        assertTrue(AppHost.served().contains("all:sign_mine 500"));
        tapText(hub.getWindow().getDecorView(), "2"); // the count opens the sign-ins
        Activity signs = AppHost.settle(hub);
        assertEquals("LuckMineSignDetailListActivity", signs.getClass().getSimpleName());
        String shownSigns = AppHost.screenText(signs); // newest first, numbered
        assertTrue(shownSigns, shownSigns.contains("2\n2026年12月02日") && shownSigns.contains("1\n2026年12月01日"));
        assertTrue(shownSigns, AppHost.inWindow(signs, "2026年12月02日 04:00:00") && AppHost.inWindow(signs, "已签到"));
        assertTrue(AppHost.served().contains("all:sign_mine_list 500"));
    }

    /** LK-3: the red packet home (nt 9, after sign-in) shows the packets on now and the ones announced; opening the
     * packet on now grabs a share of it, which the server keeps as the user's; its detail shows the share, and "my red
     * packets" lists it. */
    @Test
    public void redPacketHomeShowsPackets() throws Exception {
        SignIn.asTestUser();
        Activity main = jump("9", "");
        assertEquals(RedPacketMainActivity.class, main.getClass());
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("宝庆电器开业红包") && shown.contains("开业大吉，红包送不停"));
        assertTrue(shown, shown.contains("周末超市红包雨"));
        assertTrue(shown, AppHost.inWindow(main, "抢红包") && AppHost.inWindow(main, "宝庆电器开业红包") && AppHost.inWindow(main, "未领取"));
        assertTrue(AppHost.served().contains("all:luckymoneyindex 500"));

        tapRow(main.getWindow().getDecorView(), "宝庆电器开业红包");
        AppHost.settle(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.time_count_iv).performClick();
        AppHost.settle(main);
        assertTrue(AppHost.records("red_grabs"), AppHost.records("red_grabs").contains("\"userid\":\"1001\",\"packet_id\":\"9101\""));

        ShadowDialog.getLatestDialog().findViewById(R.id.look_at_all).performClick(); // 查看详情: what I got of it
        Activity detail = AppHost.settle(main);
        assertEquals("RedPacketGetDetailActivity", detail.getClass().getSimpleName());
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("4.98")); // (500 - 320.5) / 36 left
        assertTrue(AppHost.screenText(detail), AppHost.inWindow(detail, "红包详情") && AppHost.inWindow(detail, "宝庆电器开业红包"));
        assertTrue(AppHost.screenText(detail), AppHost.inWindow(detail, "4.98元") && AppHost.inWindow(detail, "查看我的红包")); // my share among the takers
        assertTrue(AppHost.served().contains("all:luckymoneydetail 500"));
        tapText(detail.getWindow().getDecorView(), "查看我的红包");
        Activity mine = AppHost.settle(detail);
        assertEquals("MyRedPacketActivity", mine.getClass().getSimpleName());
        String shown2 = AppHost.screenText(mine);
        assertTrue(shown2, shown2.contains("宝庆电器开业红包") && shown2.contains("4.98"));
        assertTrue(shown2, AppHost.inWindow(mine, "我的红包") && AppHost.inWindow(mine, "宝庆电器开业红包") && AppHost.inWindow(mine, "4.98元"));
        assertTrue(AppHost.served().contains("all:luckymoneymycount 500")); // the counts with the first page
    }

    /** LK-4: the one-yuan draw home (nt 10 without an id) lists the open draws with their counts and the ended ones; a
     * signed-in user adds a draw to the cart from the list, settles the cart and pays from the balance, which the server
     * keeps as an unpaid order. The ended draws' "see all" lists the results, my wins (nt 11) the draw the user won, and
     * a draw's row opens its page, whose 往期晒单 shows its earlier comments. */
    @Test
    public void oneYuanDrawListsOpenAndEndedDraws() throws Exception {
        SignIn.asTestUser();
        Activity main = jump("10", "");
        assertEquals(OneShoppingMainActivity.class, main.getClass());
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("小米手环8\n249\n总需\n120\n已参与\n129\n剩余") && shown.contains("美的电饭煲"));
        assertTrue(shown, AppHost.inWindow(main, "同城抽奖") && AppHost.inWindow(main, "最新") && AppHost.inWindow(main, "查看全部"));
        assertTrue(shown, shown.contains("蓝牙耳机"));
        assertTrue(AppHost.served().contains("all:oneyuanindex 500"));

        ((View) find(main.getWindow().getDecorView(), "小米手环8").getParent()).findViewById(R.id.open_add_cart).performClick(); // the row's cart icon
        AppHost.settle(main);
        main.findViewById(R.id.one_shopping_main_cart_right).performClick();
        Activity cart = AppHost.settle(main);
        assertTrue(AppHost.screenText(cart), AppHost.inWindow(cart, "小米手环8") && AppHost.inWindow(cart, "结算"));
        ((TextView) cart.findViewById(R.id.cart_reduce_et)).setText("3"); // the row's count typed as 3: the total follows
        assertEquals("3", ((TextView) cart.findViewById(R.id.account_count_tv)).getText().toString());
        Activity pay = AppHost.tap(cart, "结算");
        String toPay = AppHost.screenText(pay); // the balance (88) covers the 10 due: no shortage note, the pay bar
        assertTrue(toPay, AppHost.inWindow(pay, "小米手环8") && AppHost.inWindow(pay, "余额支付") && AppHost.inWindow(pay, "确认支付"));
        assertTrue(toPay, !AppHost.onScreen(pay, "余额不足，请先充值"));
        ((CompoundButton) pay.findViewById(R.id.me_balacne_box)).setChecked(true);
        AppHost.tap(pay, "确认支付");
        String orders = AppHost.records("oneyuan_orders");
        assertTrue(orders, orders.contains("\"userid\":\"1001\"") && orders.contains("\"term_id\":\"61011\"") && orders.contains("\"pay_status\":0"));

        main.findViewById(R.id.one_shopping_main_look_all).performClick(); // the ended draws' "see all": results
        Activity ended = AppHost.settle(pay);
        assertEquals("OneShoppingEndActivity", ended.getClass().getSimpleName());
        String results = AppHost.screenText(ended);
        assertTrue(results, results.contains("第20240401期 蓝牙耳机") && results.contains("2024-04-20 20:00:00"));
        assertTrue(results, AppHost.inWindow(ended, "第20240401期 蓝牙耳机") && AppHost.inWindow(ended, "2024-04-20 20:00:00"));
        assertTrue(AppHost.served().contains("all:oneyuanendlist 500"));
        Activity wins = AppHost.jump("11", ""); // my wins (the Mine page's entry, nt 11)
        assertEquals("OneShoppingMyWinnerRecordActivity", wins.getClass().getSimpleName());
        assertTrue(AppHost.screenText(wins), AppHost.screenText(wins).contains("(第20240401期)蓝牙耳机") && AppHost.screenText(wins).contains("10000057"));
        assertTrue(AppHost.screenText(wins), AppHost.inWindow(wins, "(第20240401期)蓝牙耳机") && AppHost.inWindow(wins, "未领奖"));
        assertTrue(AppHost.served().contains("all:oneyuanmygetlist 500"));
        tapRow(main.getWindow().getDecorView(), "小米手环8"); // back on the home, the draw's row opens its page
        Activity draw = AppHost.settle(wins);
        assertEquals("OneShoppingDetailActivity", draw.getClass().getSimpleName());
        assertTrue(AppHost.screenText(draw), AppHost.inWindow(draw, "(第20240501期)小米手环8") && AppHost.inWindow(draw, "立即参与")
                && AppHost.inWindow(draw, "加入购物车")); // the open draw: join now or add to the cart
        draw.findViewById(R.id.one_shopping_detail_old_menu_ll).performClick(); // its earlier terms' comments
        Activity comments = AppHost.settle(draw);
        assertEquals("OneShoppingCommentActivity", comments.getClass().getSimpleName());
        assertTrue(AppHost.screenText(comments), AppHost.inWindow(comments, "手环收到了，续航很久") && AppHost.inWindow(comments, "我也要参与"));
        assertTrue(AppHost.served().contains("all:oneyuancmtlist 500"));
    }

    /** LK-5: the free-product home (nt 50) lists the server's products, open and ended; a signed-in user claims one for
     * pick-up in store, which the server keeps as the user's order, and the product then asks for sharing. */
    @Test
    public void freeProductHomeListsProducts() throws Exception {
        SignIn.asTestUser();
        Activity main = jump("50", "");
        assertEquals(CyroRexMainActivity.class, main.getClass());
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("宝庆竹编果篮\n¥0\n立即抢\n需分享3人"));
        assertTrue(shown, shown.contains("邵阳米粉礼包\n¥0\n已结束"));
        assertTrue(shown, AppHost.inWindow(main, "免费领") && AppHost.inWindow(main, "宝庆竹编果篮") && AppHost.inWindow(main, "立即抢"));
        assertTrue(AppHost.served().contains("all:freeprodindex 500"));

        tapText(main.getWindow().getDecorView(), "立即抢");
        AppHost.settle(main);
        CyroRexIndexFragment store = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof CyroRexIndexFragment) store = (CyroRexIndexFragment) page;
            }
        }
        assertEquals("领取免费商品", store.binding.submitTv.getText().toString()); // under the pick-up store's address, hours and phone
        assertTrue(store.binding.submitTv.getHeight() > 0 && store.binding.tosotreInfo.getHeight() > 0);
        store.binding.submitTv.performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppHost.settle(main);
        assertTrue(AppHost.records("free_orders"), AppHost.records("free_orders").contains("\"userid\":\"1001\",\"product_id\":\"5101\""));
    }
}
