package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talsara.wodeshaoyang.activity.coupon.CouponRunErrandsActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsApplyVipActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsGLocationMapActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsMainMapActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewMyOrdersActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewPayActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsOrderEvaluationActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsPayAgioActivity;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.errands.RunErrandsBuyFragment;
import app.util.ActivityLauncher;
import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RE-1: the errand page (nt 29) shows the server's send configuration (fee, goods types, runners) and the user's recent address;
 * its help-buy tab loads the buy configuration, and ordering goods there stores an unpaid errand and opens its pay page.
 * Both tabs offer the user's errand coupon (优惠券 有1张可用); picked on the help-buy tab, it comes off the fee, and the
 * stored errand carries it at the lower price, the coupon used.
 * RE-1: the open errand page asked for its help tab (order id -2) shows the assistant tab.
 * RE-2: the errand page's assistant tab books an hourly assistant (task, an address from the list, the first start
 * offered, one hour) as an unpaid errand and opens its pay page; the runner-VIP application is prefilled from the
 * account and its commit stores the request on the server; granted, the runner-VIP's send page offers the server's areas
 * and weight limit, and an errand staged there is placed for the first area at its fee.
 * RE-3: my errands (nt 30 without an id) lists the signed-in user's errand orders from the server, with their states; an
 * errand's page shows its state log, its extra fee (加小费) is paid by Alipay and left unpaid, and a finished one is rated.
 * RE-3: cancelling an unpaid errand from the list (取消订单, confirmed) cancels it on the server and the row shows 已取消.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ErrandsJobsTest {

    @Test
    public void errandPageShowsServerConfiguration() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (pay ways) the pay page lists
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // past the start
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "跑腿", "29", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(RunErrandsMainMapActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:runhelptosend 500"));
        String text = AppHost.screenText(page);
        assertTrue(text, text.contains("¥8") && text.contains("钥匙") && text.contains("附近有5位跑腿小哥")
                && text.contains("双清区宝庆东路88号3栋201") && text.contains("有1张可用"));
        AppHost.tap(page, "帮我买");
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:runhelpbuy 500"));
        View buy = find(((FragmentActivity) page).getSupportFragmentManager(), RunErrandsBuyFragment.class).getView();
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(buy, sb);
        assertTrue(sb.toString(), sb.toString().contains("跑腿小哥先垫付商品费，送达后结算") && sb.toString().contains("¥6"));
        buy.findViewById(R.id.tip_money_rl).performClick(); // the tip dialog's own amount: one past the int range clamps to 200
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.other_money_tv).performClick();
        ((TextView) tip.findViewById(R.id.other_et)).setText("99999999999");
        assertEquals("200", ((TextView) tip.findViewById(R.id.other_et)).getText().toString());
        tip.findViewById(R.id.cancel_tv).performClick();
        ((TextView) buy.findViewById(R.id.goods_et)).setText("两瓶矿泉水");
        AppHost.click(AppHost.withText(buy, "有1张可用")); // the coupon row: the errand coupon picker
        Activity picker = AppHost.settle(page);
        assertEquals(CouponRunErrandsActivity.class, picker.getClass());
        assertTrue(AppHost.screenText(picker), !AppHost.screenText(picker).contains("到店满50减10"));
        assertTrue(AppHost.screenText(picker), AppHost.inWindow(picker, "跑腿满5减3") && AppHost.inWindow(picker, "不使用优惠券")); // the coupon's name, the no-coupon choice
        AppHost.tap(picker, "跑腿满5减3");
        shadowOf(page).receiveResult(new Intent(page, CouponRunErrandsActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle(page);
        assertEquals("-¥3", ((TextView) buy.findViewById(R.id.coupon_money_tv)).getText().toString());
        assertEquals("¥3", ((TextView) buy.findViewById(R.id.cost_tv)).getText().toString()); // ¥6 less the coupon
        AppHost.click(AppHost.withText(buy, "确认下单"));
        Activity pay = AppHost.settle(page);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:runbuyaddorder 500"));
        assertEquals(RunErrandsNewPayActivity.class, pay.getClass());
        assertTrue(AppHost.screenText(pay), AppHost.inWindow(pay, "支付宝") && AppHost.inWindow(pay, "微信支付") && AppHost.inWindow(pay, "确认支付 ")); // one row a pay way, the pay button
        String orders = AppHost.records("run_orders");
        assertTrue(orders, orders.contains("\"order_status\":1,\"from_type\":1,\"order_type\":2") && orders.contains("\"goods_name\":\"两瓶矿泉水\"")
                && orders.contains("\"total_fee\":6.0,\"actual_fee\":3.0,\"order_total\":3.0,\"tipfee\":0.0,\"coupon_id\":\"4\",\"coupon_fee\":3.0"));
        assertEquals(1, AppRunner.server.store().find("user_coupons", Map.of("id", "4", "status", "1")).size());
    }

    @Test
    public void errandPageAskedForItsHelpTabShowsIt() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (service phone) the page shows
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // past the start
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "跑腿", "29", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        // the open page asked again for its help tab (order id -2), as the link nt 29 id 3 does
        ((RunErrandsMainMapActivity) page).onNewIntent(new Intent(page, RunErrandsMainMapActivity.class).putExtra("orderId", "-2"));
        AppHost.settle(page);
        assertTrue(AppHost.screenText(page), AppHost.inWindow(page, "30/小时") && AppHost.inWindow(page, "立即下单"));
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    @Test
    public void bookAssistantAndApplyForRunnerVip() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (service phone) the page shows
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // past the start
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "跑腿", "29", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        AppHost.tap(page, "跑腿助理");
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:assistconfig 500"));
        assertTrue(AppHost.screenText(page), AppHost.inWindow(page, "30/小时") && AppHost.inWindow(page, "立即下单")); // the hourly price, the book button
        ((TextView) page.findViewById(R.id.et_needs)).setText("帮忙排队挂号");
        page.findViewById(R.id.rl_shou_address).performClick();
        Activity addresses = AppHost.settle(page);
        assertTrue(AppHost.screenText(addresses), AppHost.screenText(addresses).contains("王小明"));
        addresses.findViewById(R.id.address_root_layout).performClick(); // the first row's tap target: picks it
        AppHost.click(AppHost.withText(page.getWindow().getDecorView(), "开始时间"));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick(); // the first time offered
        AppHost.click(AppHost.withText(page.getWindow().getDecorView(), "服务时长"));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick(); // one hour
        page.findViewById(R.id.place_order_tv).performClick();
        Activity pay = AppHost.settle(page);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:assistaddorder 500"));
        assertEquals(RunErrandsNewPayActivity.class, pay.getClass());
        assertTrue(AppHost.screenText(pay), shown(pay, "¥30.0") && shown(pay, "湖南省邵阳市双清区宝庆东路88号")); // the amount and the address on screen
        String orders = AppHost.records("run_orders");
        assertTrue(orders, orders.contains("\"actual_fee\":30.0,\"order_total\":30.0,\"order_status\":1,\"from_type\":1,\"order_type\":3")
                && orders.contains("\"taddress\":\"湖南省邵阳市双清区宝庆东路88号\",\"tcontact\":\"王小明\",\"tmobile\":\"13800000001\",\"order_name\":\"帮忙排队挂号\""));
        ActivityLauncher.startActivityClearTop(RuntimeEnvironment.getApplication(), RunErrandsApplyVipActivity.class);
        Activity apply = AppHost.settle(null);
        assertEquals(RunErrandsApplyVipActivity.class, apply.getClass());
        String text = AppHost.screenText(apply);
        assertTrue(text, text.contains("邵阳小王") && text.contains("13800000001"));
        assertTrue(text, shown(apply, "邵阳小王") && shown(apply, "请填写申请说明") && shown(apply, "联系客服")); // the form on screen
        ((TextView) apply.findViewById(R.id.runerrands_applyvip_applydesc_et)).setText("小超市，每天送货");
        apply.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(apply);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:runviprequest 500"));
        String requests = AppHost.records("run_vip_requests");
        assertTrue(requests, requests.contains("\"userid\":\"1001\",\"contact\":\"邵阳小王\",\"telephone\":\"13800000001\",\"message\":\"小超市，每天送货\""));
        assertTrue(apply.isFinishing());

        // granted, the runner-VIP's send page offers the server's areas and weight limit; an errand is staged, then placed
        // for the first area at its fee
        grantRunnerVip();
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "跑腿", "29", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity vip = AppHost.settle(null);
        assertTrue(AppHost.screenText(vip), shown(vip, "双清城区") && shown(vip, "5公斤以内"));
        vip.findViewById(R.id.need_time_rl).performClick(); // the pickup time: 明天 3时, then reopened there, its 0时
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.selarea_privice)).setCurrentItem(1);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.selarea_city)).setCurrentItem(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.selarea_finish).performClick();
        vip.findViewById(R.id.need_time_rl).performClick();
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.selarea_city)).setCurrentItem(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.selarea_finish).performClick();
        String need = ((TextView) vip.findViewById(R.id.tv_need_time)).getText().toString();
        assertTrue(need, need.endsWith(" 00:00")); // tomorrow's first hour, not today's 立即
        ((TextView) vip.findViewById(R.id.goods_et)).setText("一箱苹果");
        AppHost.click(AppHost.withText(vip.getWindow().getDecorView(), "暂存订单 (0)"));
        assertTrue(AppHost.screenText(vip), shown(vip, "暂存订单 (1)"));
        AppHost.click(AppHost.withText(vip.getWindow().getDecorView(), "确认下单"));
        Activity placed = AppHost.settle(vip);
        assertTrue(AppHost.screenText(placed), placed instanceof RunErrandsNewOrderDetailsActivity && AppHost.screenText(placed).contains("双清城区"));
        assertTrue(AppHost.records("run_orders"), AppHost.records("run_orders").contains("\"actual_fee\":6.0")
                && AppHost.records("run_orders").contains("\"taddress\":\"双清城区\""));
    }

    /** The platform grants the test user's runner-VIP application: its account record on the server says runvip 1 (the
     * server's classes are the JVM's, not the sandbox's, so the record is reached by reflection). */
    private static void grantRunnerVip() throws Exception {
        Object store = AppRunner.server.store();
        Object user = store.getClass().getMethod("byId", String.class, String.class).invoke(store, "users", "1001");
        user.getClass().getMethod("addProperty", String.class, Number.class).invoke(user, "runvip", 1);
    }

    @Test
    public void myErrandsTrackAddTipAndRate() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (pay ways) the fee page lists
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // past the start
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "我的跑腿", "30", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity list = AppHost.settle(null);
        assertEquals(RunErrandsNewMyOrdersActivity.class, list.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:runorderlistrecently 500"));
        assertTrue(AppHost.screenText(list), AppHost.inWindow(list, "大祥区红旗路66号") && AppHost.inWindow(list, "去支付") && AppHost.inWindow(list, "取消订单")); // the first card: its route and buttons
        String text = AppHost.scrolledText(list);
        assertTrue(text, text.contains("文件资料") && text.contains("一箱矿泉水") && text.contains("一份早餐") && !text.contains("钥匙"));

        Activity detail = AppHost.tap(list, "待接单");
        assertEquals(RunErrandsNewOrderDetailsActivity.class, detail.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:runorderdetailrecently 500"));
        String shown = AppHost.screenText(detail); // state, route, goods, fee and the state's buttons on screen
        assertTrue(shown, shown.contains("待接单") && shown.contains("双清区东风路12号") && shown.contains("一份早餐")
                && shown.contains("订单总额：¥ 9") && shown.contains("取消订单") && shown.contains("加小费"));
        Activity states = AppHost.tap(detail, "订单状态 >"); // the state row: its state log
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:rorecordstatus 500"));
        assertTrue(AppHost.screenText(states), AppHost.inWindow(states, "下单成功，待支付"));
        Activity fee = AppHost.tap(detail, "加小费");
        assertEquals(RunErrandsPayAgioActivity.class, fee.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:runordermakemoney 500"));
        assertTrue(AppHost.screenText(fee), AppHost.inWindow(fee, "¥2") && AppHost.inWindow(fee, "支付宝") && AppHost.inWindow(fee, "确认支付 ¥2")); // the tips, the pay ways, the pay bar
        fee.findViewById(R.id.sure_pay_tv).performClick(); // the first pay way, Alipay
        AppHost.settle(fee);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:otheraddorder 500"));
        assertTrue(AppHost.records("other_orders"), AppHost.records("other_orders").contains("\"money\":\"2.0\",\"related\":\"7103\""));
        String unpaid = collect(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(unpaid, unpaid.contains("您取消了支付"));

        Activity done = AppHost.tap(list, "去评价"); // 生日蛋糕, finished
        assertEquals(RunErrandsNewOrderDetailsActivity.class, done.getClass());
        Activity rate = AppHost.tap(done, "评价打赏");
        assertEquals(RunErrandsOrderEvaluationActivity.class, rate.getClass());
        assertTrue(AppHost.screenText(rate), AppHost.inWindow(rate, "北塔区新滩镇8号") && AppHost.inWindow(rate, "提交评价"));
        assertTrue(AppHost.screenText(rate), AppHost.inWindow(rate, "骑手小刘")); // the runner being rated
        ((TextView) rate.findViewById(R.id.takeaway_sender_comment_edit)).setText("送得很快");
        rate.findViewById(R.id.btn_tv).performClick();
        AppHost.settle(rate);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:runcmtsubmit 500"));
        assertTrue(AppHost.records("run_comments"), AppHost.records("run_comments").contains("\"orderid\":\"7104\",\"userid\":\"1001\""));
        assertTrue(AppHost.records("run_orders"), AppHost.records("run_orders").contains("\"order_name\":\"生日蛋糕\",\"torder_status\":0,\"sender_id\":\"\",\"sender_status\":3,\"voice_path\":\"\",\"tover_time\":0,\"is_cmt\":1"));
    }

    /** Whether the view showing exactly this text (or hint) lies within the screen. */
    private static boolean shown(Activity a, String text) {
        View v = AppHost.withText(a.getWindow().getDecorView(), text);
        if (v == null) v = withHint(a.getWindow().getDecorView(), text);
        return v != null && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static View withHint(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getHint() != null && text.contentEquals(((TextView) v).getHint())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withHint(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static String collect(View v) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(v, sb);
        return sb.toString();
    }

    @Test
    public void cancelUnpaidErrand() throws Exception {
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "我的跑腿", "30", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity list = AppHost.settle(null);
        assertTrue(clickText(list.getWindow().getDecorView(), "取消订单"));
        AppHost.settle(list);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AppHost.settle(list);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:cancelorder 500"));
        String text = AppHost.screenText(list);
        assertTrue(text, text.contains("已取消") && !text.contains("待支付"));
    }

    /** Clicks the first shown view whose text is exactly {@code text}. */
    private static boolean clickText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The errands map place picker opens with the theme's back icon. */
    @Test
    public void errandsLocationMapOpens() throws Exception {
        AppHost.openHome();
        Activity map = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RunErrandsGLocationMapActivity.class)));
        assertTrue(((ImageView) map.findViewById(R.id.left_iv)).getDrawable() != null);
    }
}
