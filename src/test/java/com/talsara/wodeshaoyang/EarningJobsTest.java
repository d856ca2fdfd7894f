package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.activity.battery.BatteryHistoryBillActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMainActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryTaskDetailsActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryWithdrawActivity;
import com.talsara.wodeshaoyang.activity.inviteawards.InviteAwardsActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondaryIncomeActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondaryMyTeamActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondaryTodayDetailsActivity;
import com.talsara.wodeshaoyang.activity.rebate.PddHomeActivity;
import com.talsara.wodeshaoyang.activity.rebate.PddWithdrawWayActivity;
import com.talsara.wodeshaoyang.activity.rebate.RebateSearchResultActivity;
import com.talsara.wodeshaoyang.activity.rebate.TaobaoShareActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.im.ChatActivity;
import com.talsara.wodeshaoyang.activity.alliancecard.AllianceCardWithdrawalActivity;
import com.talsara.wodeshaoyang.activity.ypay.YpayBankChangeActivity;
import com.talsara.wodeshaoyang.activity.calendar.CalendarList;
import com.talsara.wodeshaoyang.data.DateItem;
import com.talsara.wodeshaoyang.data.im.ChatExtendMenuItem;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.invite.InviteAwardsFragment2;

import java.text.SimpleDateFormat;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Earning and payout jobs (ER) through the screens the Mine page, the distribution page and task links open. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EarningJobsTest {

    /** ER-6: invite friends shows my invite code from the server; entering a friend's code binds it there; the alliance
     * card's withdrawal page shows my balance from its apply centre; a card holder's chat menu opens the card's share. */
    @Test
    public void inviteShowsMyCodeAndBindsFriendsCode() throws Exception {
        SignIn.asTestUser();
        InviteAwardsActivity invite = (InviteAwardsActivity) UserJobsTest.start(InviteAwardsActivity.class);
        InviteAwardsFragment2 tab = UserJobsTest.fragment(invite, InviteAwardsFragment2.class);
        assertEquals("S Y 1 0 0 1 ", tab.binding.codeTv.getText().toString());
        assertTrue(AppHost.inWindow(invite, "S Y 1 0 0 1 ") && AppHost.inWindow(invite, "保存二维码")); // my code, its QR code and the button that saves it

        tab.binding.verifyCodeEdit.setText("SY1002");
        tab.binding.verifyBtnTv.performClick();
        AppHost.settle(invite);
        assertTrue(AppHost.records("invites").contains("\"inviter\":\"SY1002\""));
        assertEquals(View.GONE, tab.binding.codeFl.getVisibility());

        // the alliance card's withdrawal page shows what its apply centre holds for me
        AllianceCardWithdrawalActivity card = (AllianceCardWithdrawalActivity) AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                AllianceCardWithdrawalActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        assertEquals("120.50", card.mBinding.moneyTv.getText().toString());
        assertTrue(AppHost.inWindow(card, "120.50") && AppHost.inWindow(card, "提现到支付宝")); // the balance over the ways, on screen
        assertTrue(AppHost.served().contains("all:allianceapplycenter 500"));

        // a card holder's chat (客服's staff): the + menu's 链接 opens the alliance card's share from the server, to send
        AppHost.launch("", ""); // the home (consent given at sign-in), for the home settings
        KeFuActivity.launcher(RuntimeEnvironment.getApplication(), "0"); // as the Mine page's 客服 does
        Activity support = AppHost.settle(null);
        support.findViewById(R.id.chat_tv).performClick();
        ChatActivity chat = (ChatActivity) AppHost.settle(support);
        chat.chatDelegate.binding.btnMore.performClick();
        AppHost.settle(chat);
        GridView menu = chat.chatDelegate.binding.extendMenu;
        int at = 0; // the menu's item 链接
        while (!"链接".equals(((ChatExtendMenuItem) menu.getAdapter().getItem(at)).getName())) at++;
        menu.performItemClick(menu.getAdapter().getView(at, null, menu), at, at);
        Activity lmc = AppHost.settle(chat);
        String shown = AppHost.screenText(lmc);
        assertTrue(shown, shown.contains("邵阳联盟卡") && shown.contains("13800000001邀请你办理联盟卡"));
        assertTrue(AppHost.served().contains("all:cardsallianceshare 500"));
        assertTrue(AppHost.inWindow(lmc, "邵阳联盟卡") && AppHost.inWindow(lmc, "发送链接")); // the card and its button on screen
        AppHost.click(AppHost.withText(lmc.getWindow().getDecorView(), "发送链接"));
        assertTrue(lmc.isFinishing());
    }

    /** ER-1: the task hall's 任务大厅 tab lists the server's open tasks; tapping one joins it there and sharing it completes it;
     * a promotion task opened by its link (nt 71 with an id) loads from the server; sharing it first joins the task there,
     * and a task the server marks for Moments only offers 朋友圈 alone; a link to a task it does not have shows the failure and its retry. */
    @Test
    public void taskDetailJoinsTaskBeforeSharing() throws Exception {
        SignIn.asTestUser();
        Activity hall = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BatteryMainActivity.class)));
        hall.findViewById(R.id.battery_task).performClick(); // a paying distributor lands on 推广: the 任务大厅 tab
        String shown = AppHost.screenText(AppHost.settle(hall));
        assertTrue(shown, shown.contains("邀请好友关注宝庆百货") && shown.contains("最高可赚 ¥75.00"));
        assertTrue(AppHost.inWindow(hall, "任务大厅") && AppHost.inWindow(hall, "转发邵阳美食节活动") && AppHost.inWindow(hall, "最高可赚 ¥200.00"));
        AppHost.tap(hall, "邀请好友关注宝庆百货"); // joins the task, then offers it for sharing
        assertTrue(AppHost.records("task_joins"), AppHost.records("task_joins").contains("\"status\":4,"));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx_tv).performClick();
        AppHost.settle(hall);
        assertTrue(AppHost.records("task_joins"), AppHost.records("task_joins").contains("\"status\":1,"));
        Bundle extras = new Bundle();
        extras.putString("", "1");
        extras.putInt("type", 3);
        extras.putInt("from", 3);
        BatteryTaskDetailsActivity task = (BatteryTaskDetailsActivity) AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                BatteryTaskDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras)));
        assertEquals("转发邵阳美食节活动", task.taskBean.getName());
        AppHost.pageLoads(task, task.binding.takeawayWebView); // the task page finishes: the loading view (加载中…) gives way to the page
        assertEquals(View.GONE, task.findViewById(R.id.base_loadview).getVisibility());
        assertEquals(View.VISIBLE, task.binding.shareTv.getVisibility());
        assertTrue(AppHost.inWindow(task, "立即分享"));
        Activity share = AppHost.tap(task, "立即分享");
        assertTrue(AppHost.records("task_joins"), AppHost.records("task_joins").contains("\"userid\":\"1001\",\"taskid\":\"1\""));
        assertEquals("BatteryShareActivity", share.getClass().getSimpleName());
        String ways = AppHost.screenText(share); // a task shared to Moments only (battery_wxshare 1): no 微信好友
        assertTrue(ways, ways.contains("朋友圈") && !ways.contains("微信好友"));
        assertTrue(ways, AppHost.inWindow(share, "您的单次佣金预计收入为: ¥2.00") && AppHost.inWindow(share, "朋友圈"));

        // a link to a task the server does not have: the page says its load failed and offers 重新加载
        extras.putString("", "99");
        Activity gone = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                BatteryTaskDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras)));
        assertTrue(AppHost.screenText(gone), AppHost.inWindow(gone, "加载数据失败") && AppHost.inWindow(gone, "重新加载"));
    }

    /** ER-2: the bills (distribution page, 流水明细) list my income and my withdrawals from the server; the task hall's
     * 我的 tab lists the tasks I published (ending a running one moves it to 已结束) and the tasks I joined. */
    @Test
    public void billsListIncomeAndWithdrawals() throws Exception {
        SignIn.asTestUser();
        Activity way = UserJobsTest.start(PddWithdrawWayActivity.class);
        way.findViewById(R.id.detail_tv).performClick();
        Activity bills = AppHost.settle(way);
        assertTrue(bills.getClass().getSimpleName(), bills instanceof BatteryHistoryBillActivity);
        String shown = AppHost.screenText(bills);
        assertTrue(shown, shown.contains("推广佣金") && shown.contains("+12.50") && shown.contains("-50.00"));
        assertTrue(AppHost.inWindow(bills, "推广佣金") && AppHost.inWindow(bills, "+12.50"));

        // the task hall's 我的 tab: my published tasks, running (进行中) and under review (待审核), and the tasks I joined
        Activity hall = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BatteryMainActivity.class)));
        // a paying distributor lands on 推广: the goods to promote, each with its commission to share
        assertTrue(AppHost.screenText(hall), AppHost.inWindow(hall, "邵阳米粉（牛肉码）") && AppHost.inWindow(hall, "分享赚¥1.20"));
        hall.findViewById(R.id.battery_my).performClick();
        AppHost.settle(hall);
        Activity released = AppHost.tap(hall, "我的发布");
        shown = AppHost.screenText(released);
        assertTrue(shown, shown.contains("邀请好友关注宝庆百货") && shown.contains("转发宝庆百货周年庆"));
        // my running task's page: 结束任务, confirmed, ends it on the server; the 已结束 tab then lists it
        assertTrue(AppHost.inWindow(released, "邀请好友关注宝庆百货"));
        View row = (View) AppHost.withText(released.getWindow().getDecorView(), "邀请好友关注宝庆百货").getParent().getParent();
        row.findViewById(R.id.root_ll).performClick(); // the row's root_ll takes the tap
        BatteryTaskDetailsActivity mine = (BatteryTaskDetailsActivity) AppHost.settle(released);
        AppHost.pageLoads(mine, mine.binding.takeawayWebView);
        assertEquals(View.GONE, mine.findViewById(R.id.base_loadview).getVisibility());
        assertTrue(AppHost.inWindow(mine, "结束任务(佣金不退还)")); // the button along the bottom
        AppHost.click(AppHost.withText(mine.getWindow().getDecorView(), "结束任务(佣金不退还)"));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppHost.settle(mine);
        assertTrue(AppHost.records("battery_tasks"), AppHost.records("battery_tasks").matches("(?s).*\\{\"id\":\"2\",[^}]*\"status\":3,.*"));
        assertTrue(AppHost.served().contains("all:batterytaskupdate 500"));
        assertEquals(View.GONE, mine.binding.finishTaskTv.getVisibility());
        ((TabLayout) released.findViewById(R.id.delivery_tab)).getTabAt(2).view.performClick(); // 已结束 (进行中's page is let go)
        shown = AppHost.screenText(AppHost.settle(released));
        assertTrue(shown, shown.contains("已结束") && shown.contains("邀请好友关注宝庆百货"));
        Activity joined = AppHost.tap(hall, "我的接单");
        shown = AppHost.screenText(joined);
        assertTrue(shown, shown.contains("参与宝庆夜市打卡") && shown.contains("¥2.00"));
        assertTrue(shown, AppHost.inWindow(joined, "参与宝庆夜市打卡") && AppHost.inWindow(joined, "¥2.00"));
    }

    /** ER-3: withdrawing commission to the bound Alipay account (distribution page, 提现): amount rule and a wrong SMS code refused, then kept by the server as pending;
     * the approved payee account (易支付) shows its payout records of the days picked and changes its bank card to one of the server's banks. */
    @Test
    public void withdrawCommissionToAlipay() throws Exception {
        SignIn.asTestUser();
        Activity way = UserJobsTest.start(PddWithdrawWayActivity.class);
        way.findViewById(R.id.withdraw_tv).performClick();
        Activity choose = AppHost.settle(way);
        assertTrue(AppHost.inWindow(choose, "120.5") && AppHost.inWindow(choose, "提现到支付宝") && AppHost.inWindow(choose, "收款账户"));
        BatteryWithdrawActivity withdraw = (BatteryWithdrawActivity) AppHost.tap(choose, "提现到支付宝");
        assertTrue(AppHost.inWindow(withdraw, "120.50") && AppHost.inWindow(withdraw, "提现")); // what can be withdrawn and the button
        withdraw.binding.amountEt.setText("15");
        withdraw.binding.verificationEt.setText("123456");
        withdraw.binding.btnTv.performClick();
        assertEquals("提现金额不满足当前提现条件", UserJobsTest.toast());
        withdraw.binding.amountEt.setText("100");
        withdraw.binding.verificationEt.setText("000000");
        withdraw.binding.btnTv.performClick();
        AppHost.settle(withdraw);
        assertEquals("验证码错误", UserJobsTest.toast());
        withdraw.binding.verificationEt.setText("123456");
        withdraw.binding.btnTv.performClick();
        AppHost.settle(withdraw);
        assertTrue(AppHost.records("withdrawals"), AppHost.records("withdrawals").contains("\"way\":1,\"amount\":100,\"state\":\"pending\""));
        assertTrue(withdraw.isFinishing());

        // the payee account (提现方式's 收款账户 route, approved): its 打款记录 of the days picked on the calendar
        Activity ypay = AppHost.tap(choose, "收款账户");
        assertTrue(AppHost.screenText(ypay), AppHost.onScreen(ypay, "恭喜您入网已通过！") && AppHost.onScreen(ypay, "变更银行卡")); // the state and the buttons on screen
        Activity paid = AppHost.tap(ypay, "打款记录");
        paid.findViewById(R.id.from_date_tv).performClick();
        CalendarList calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendarList);
        tapDay(calendar, "2026-12-04");
        tapDay(calendar, "2026-12-06");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        String shown = AppHost.screenText(AppHost.settle(paid));
        assertTrue(shown, shown.contains("打款总次数：1") && shown.contains("打款金额：50.0") && shown.contains("打款状态：已到账"));
        assertTrue(AppHost.inWindow(paid, "打款金额：50.0") && AppHost.inWindow(paid, "2026-12-04"));

        // the payee account's bank card: pick the bank from the server's list, type the card number, confirm
        Activity change = AppHost.tap(ypay, "变更银行卡");
        assertTrue(change.getClass().getSimpleName(), change instanceof YpayBankChangeActivity);
        change.findViewById(R.id.choose_bank_tv).performClick();
        Activity banks = AppHost.settle(change);
        assertTrue(AppHost.inWindow(banks, "邵阳农村商业银行"));
        LuckJobsTest.tapRow(banks.getWindow().getDecorView(), "邵阳农村商业银行");
        AppHost.settle(change);
        ((TextView) change.findViewById(R.id.card_no_et)).setText("6222020000000001");
        assertTrue(AppHost.inWindow(change, "邵阳农村商业银行") && AppHost.inWindow(change, "确认变更"));
        change.findViewById(R.id.confirm_btn).performClick();
        LuckJobsTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppHost.settle(change);
        assertTrue(AppHost.records("ypay_merchants"), AppHost.records("ypay_merchants").contains("\"card_no\":\"6222020000000001\",\"card_bank\":\"SYRCB\""));
    }

    /** Taps the calendar's day (yyyy-MM-dd), scrolled into view. */
    static void tapDay(CalendarList calendar, String date) {
        for (int i = 0; i < calendar.adapter.items.size(); i++) {
            DateItem d = calendar.adapter.items.get(i);
            if (d.getItemType() == DateItem.item_type_day && d.getDate() != null
                    && date.equals(new SimpleDateFormat("yyyy-MM-dd").format(d.getDate()))) {
                calendar.recyclerView.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                calendar.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError(date + " not on the calendar");
    }

    /** ER-5: the Pinduoduo rebate home lists the server's goods at the after-coupon price; a product's coupon link is
     * issued to the user; a keyword search on Pinduoduo and Taobao lists the goods that match it; a Taobao product's
     * 领券 issues its link and opens it, and its 分享赚 opens the share screen with my earnings. */
    @Test
    public void pddRebateListsGoodsAndIssuesCouponLink() throws Exception {
        SignIn.asTestUser();
        Activity home = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PddHomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        String shown = AppHost.screenText(home);
        assertTrue(shown, shown.contains("邵阳猪血丸子 500g") && shown.contains("百货"));
        assertTrue(shown, shown.contains("34.90") && shown.contains("39.90"));
        assertTrue(shown, AppHost.inWindow(home, "立减¥5") && AppHost.inWindow(home, "分享赚¥2.09")); // the first row's coupon and share

        View row = containing(home.getWindow().getDecorView(), "邵阳猪血丸子 500g");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity details = AppHost.settle(home);
        assertTrue(AppHost.screenText(details), AppHost.screenText(details).contains("邵阳特产旗舰店"));
        assertTrue(AppHost.inWindow(details, "领券") && AppHost.inWindow(details, "立即购买"));
        AppHost.click(AppHost.withText(details.getWindow().getDecorView(), "领券"));
        AppHost.settle(details);
        assertTrue(AppHost.records("rebate_links"), AppHost.records("rebate_links").contains("\"goods_id\":\"PDD1\""));

        // a search (as the search box starts it) lists only the goods whose name holds the words, on Pinduoduo and Taobao
        String found = AppHost.screenText(search("丸子", 202));
        assertTrue(found, found.contains("邵阳猪血丸子 500g") && !found.contains("武冈卤豆腐"));
        Activity taobao = search("卫衣", 201);
        found = AppHost.screenText(taobao);
        assertTrue(found, found.contains("加绒卫衣") && !found.contains("邵阳腊肉"));

        // the Taobao product's page: 领券 has the server issue my link for it, which then opens
        assertTrue(found, AppHost.inWindow(taobao, "价格") && AppHost.inWindow(taobao, "月销: 12000")); // the sort bar and the row
        View item = containing(taobao.getWindow().getDecorView(), "加绒卫衣");
        while (item.getId() != R.id.root_ll) item = (View) item.getParent();
        item.performClick(); // the row's root_ll
        Activity product = AppHost.settle(taobao);
        assertEquals("TaobaoProdDetailsActivity", product.getClass().getSimpleName());
        assertTrue(AppHost.inWindow(product, "领券") && AppHost.inWindow(product, "立即购买"));
        AppHost.click(AppHost.withText(product.getWindow().getDecorView(), "领券"));
        Activity link = AppHost.settle(product);
        assertTrue(AppHost.records("rebate_links"), AppHost.records("rebate_links").contains("\"userid\":\"1001\",\"goods_id\":\"TB2\",\"platform\":\"tb\""));
        assertTrue(link.getIntent().getStringExtra("uri_key"), link instanceof WebViewActivity
                && link.getIntent().getStringExtra("uri_key").endsWith("/tb/coupon/TB2?pid=1001"));
        product.findViewById(R.id.share_tv).performClick(); // its 分享赚: the link asked again opens the share screen
        Activity share = AppHost.settle(product);
        assertTrue(AppHost.screenText(share), share instanceof TaobaoShareActivity && AppHost.screenText(share).contains("您将获得：¥4.79"));
        assertTrue(AppHost.inWindow(share, "¥20券") && AppHost.inWindow(share, "朋友圈")); // the poster and the share ways
        assertTrue(AppHost.scrolledText(home).contains("加厚抽纸 24包"));
    }

    static Activity search(String keyword, int type) throws Exception {
        return AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RebateSearchResultActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("keyword", keyword).putExtra("type", type)));
    }

    /** ER-4: the distribution page shows my commission from the server; "我的会员" lists the members of my team; the task
     * hall's 我的收益 ranks them by income; today's
     * orders of the distribution load from the server (none today: the page says there are none). */
    @Test
    public void distributionShowsCommissionAndMyTeam() throws Exception {
        SignIn.asTestUser();
        Activity way = UserJobsTest.start(PddWithdrawWayActivity.class);
        String shown = AppHost.screenText(way);
        assertTrue(shown, shown.contains("326.5") && shown.contains("我的会员"));
        View members = containing(way.getWindow().getDecorView(), "我的会员");
        while (!members.hasOnClickListeners()) members = (View) members.getParent();
        members.performClick();
        Activity team = AppHost.settle(way);
        assertTrue(team.getClass().getSimpleName(), team instanceof SecondaryMyTeamActivity);
        String list = AppHost.screenText(team);
        assertTrue(list, list.contains("宝庆老刘") && list.contains("双清小陈"));
        assertTrue(list, AppHost.inWindow(team, "宝庆老刘") && AppHost.inWindow(team, "5.0%"));

        // the task hall's 我的 tab: 我的收益 ranks my members by the income they brought me
        Activity hall = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BatteryMainActivity.class)));
        // a paying distributor lands on 推广: the goods to promote, each with its commission to share
        assertTrue(AppHost.screenText(hall), AppHost.inWindow(hall, "邵阳米粉（牛肉码）") && AppHost.inWindow(hall, "分享赚¥1.20"));
        hall.findViewById(R.id.battery_my).performClick();
        AppHost.settle(hall);
        assertTrue(AppHost.screenText(hall), AppHost.onScreen(hall, "326.5") && AppHost.onScreen(hall, "我的收益") && AppHost.onScreen(hall, "我的发布")); // commission, data and tasks on screen
        assertEquals("2", ((TextView) hall.findViewById(R.id.release_num_tv)).getText().toString()); // 我的发布: the two tasks I published
        Activity rank = AppHost.tap(hall, "我的收益");
        assertTrue(rank.getClass().getSimpleName(), rank instanceof SecondaryIncomeActivity);
        String ranked = AppHost.screenText(rank);
        assertTrue(ranked, ranked.contains("58.00") && ranked.indexOf("宝庆老刘") >= 0 && ranked.indexOf("宝庆老刘") < ranked.indexOf("双清小陈"));
        assertTrue(AppHost.served().contains("all:getincomerank 500"));
        assertTrue(ranked, AppHost.inWindow(rank, "¥58.00") && AppHost.inWindow(rank, "宝庆老刘"));
        AppHost.click(AppHost.withText(hall.getWindow().getDecorView(), "排行榜")); // the hall's leaderboard: the top three, then the rest
        AppHost.settle(hall);
        assertTrue(AppHost.screenText(hall), AppHost.onScreen(hall, "大祥阿芳") && AppHost.onScreen(hall, "¥96") && AppHost.onScreen(hall, "北塔小周"));

        // today's orders of my distribution: none of my team's orders is from today
        Activity today = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SecondaryTodayDetailsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        assertTrue(AppHost.served().contains("all:gettodaydistributorder 500"));
        assertTrue(AppHost.screenText(today), !AppHost.screenText(today).contains("DS20261210"));
        assertTrue(AppHost.screenText(today), AppHost.inWindow(today, "暂无数据")); // the empty list says so
    }

    /** ER-4: a leaderboard of only two members shows them both on the podium. */
    @Test
    public void shortLeaderboardShowsItsMembers() throws Exception {
        SignIn.asTestUser();
        AppRunner.server.store().delete("distributor_members", java.util.Map.of("id", "3"));
        AppRunner.server.store().delete("distributor_members", java.util.Map.of("id", "4"));
        Activity hall = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BatteryMainActivity.class)));
        AppHost.click(AppHost.withText(hall.getWindow().getDecorView(), "排行榜"));
        AppHost.settle(hall);
        assertTrue(AppHost.screenText(hall), AppHost.onScreen(hall, "宝庆老刘") && AppHost.onScreen(hall, "双清小陈"));
    }

    /** HM-5: the H5 farm page's bridge calls (as the page makes them): the market, a prize code checked, then exchanged
     * for a delivery order that the server keeps; each answer goes back to the page. */
    @Test
    public void farmPageExchangesPrizeCode() throws Exception {
        SignIn.asTestUser();
        Activity web = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("uri_key", System.getProperty("app.server") + "farm/index.php").putExtra("name", "果园")));
        assertTrue(AppHost.screenText(web), AppHost.inWindow(web, "果园")); // the page's name in its title bar
        WebView page = web.findViewById(R.id.wv_webview);
        DemoJavascriptInterface bridge = (DemoJavascriptInterface) shadowOf(page).getJavascriptInterface("chanceapp");
        bridge.getFruits();
        AppHost.settle(web);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(), shadowOf(page).getLastEvaluatedJavascript().contains("邵阳脐橙 5斤"));
        bridge.farmAcceding("{\"mid\":\"F1\",\"type\":\"1\"}"); // no code key: the page still gets its answer
        AppHost.settle(web);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(), shadowOf(page).getLastEvaluatedJavascript().contains("farmaccedingResult"));
        bridge.farmAcceding("{\"mid\":\"F1\",\"id\":\"FC1001\",\"type\":\"1\"}");
        AppHost.settle(web);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(), shadowOf(page).getLastEvaluatedJavascript().contains("farmaccedingResult"));
        bridge.farmExchangeOrder("{\"mid\":\"F1\",\"id\":\"FC1001\",\"pid\":\"1\",\"consignee\":\"王小明\",\"mobile\":\"13800000001\"}");
        AppHost.settle(web);
        assertTrue(AppHost.records("farm_orders"), AppHost.records("farm_orders").contains("\"userid\":\"1001\",\"mid\":\"F1\",\"code\":\"FC1001\""));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(), shadowOf(page).getLastEvaluatedJavascript().contains("farmExchangeOrderResult"));
    }

    /** The first TextView under v whose text contains this. */
    static View containing(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = containing(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }
}
