package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.battery.BatteryHistoryBillActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryTaskDetailsActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryWithdrawActivity;
import com.talsara.wodeshaoyang.activity.inviteawards.InviteAwardsActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondaryMyTeamActivity;
import com.talsara.wodeshaoyang.activity.rebate.PddHomeActivity;
import com.talsara.wodeshaoyang.activity.rebate.PddWithdrawWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.invite.InviteAwardsFragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Earning and payout jobs (ER) through the screens the Mine page, the distribution page and task links open. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EarningJobsTest {

    /** ER-6: invite friends shows my invite code from the server; entering a friend's code binds it there. */
    @Test
    public void inviteShowsMyCodeAndBindsFriendsCode() throws Exception {
        SignIn.asTestUser();
        InviteAwardsActivity invite = (InviteAwardsActivity) UserJobsTest.start(InviteAwardsActivity.class);
        InviteAwardsFragment2 tab = UserJobsTest.fragment(invite, InviteAwardsFragment2.class);
        assertEquals("S Y 1 0 0 1 ", tab.binding.codeTv.getText().toString());

        tab.binding.verifyCodeEdit.setText("SY1002");
        tab.binding.verifyBtnTv.performClick();
        AppHost.settle(invite);
        assertTrue(AppHost.records("invites").contains("\"inviter\":\"SY1002\""));
        assertEquals(View.GONE, tab.binding.codeFl.getVisibility());
    }

    /** ER-1: a promotion task opened by its link (nt 71 with an id) loads from the server; sharing it first joins the task there. */
    @Test
    public void taskDetailJoinsTaskBeforeSharing() throws Exception {
        SignIn.asTestUser();
        Bundle extras = new Bundle();
        extras.putString("", "1");
        extras.putInt("type", 3);
        extras.putInt("from", 3);
        BatteryTaskDetailsActivity task = (BatteryTaskDetailsActivity) AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                BatteryTaskDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras)));
        assertEquals("转发邵阳美食节活动", task.taskBean.getName());
        assertEquals(View.VISIBLE, task.binding.shareTv.getVisibility());
        task.binding.shareTv.performClick();
        Activity share = AppHost.settle(task);
        assertTrue(AppHost.records("task_joins"), AppHost.records("task_joins").contains("\"userid\":\"1001\",\"taskid\":\"1\""));
        assertEquals("BatteryShareActivity", share.getClass().getSimpleName());
    }

    /** ER-2: the bills (distribution page, 流水明细) list my income and my withdrawals from the server. */
    @Test
    public void billsListIncomeAndWithdrawals() throws Exception {
        SignIn.asTestUser();
        Activity way = UserJobsTest.start(PddWithdrawWayActivity.class);
        way.findViewById(R.id.detail_tv).performClick();
        Activity bills = AppHost.settle(way);
        assertTrue(bills.getClass().getSimpleName(), bills instanceof BatteryHistoryBillActivity);
        String shown = AppHost.screenText(bills);
        assertTrue(shown, shown.contains("推广佣金") && shown.contains("+12.50") && shown.contains("-50.00"));
    }

    /** ER-3: withdrawing commission to the bound Alipay account (distribution page, 提现): amount rule and a wrong SMS code refused, then kept by the server as pending. */
    @Test
    public void withdrawCommissionToAlipay() throws Exception {
        SignIn.asTestUser();
        Activity way = UserJobsTest.start(PddWithdrawWayActivity.class);
        way.findViewById(R.id.withdraw_tv).performClick();
        Activity choose = AppHost.settle(way);
        choose.findViewById(R.id.alipay_layout).performClick();
        BatteryWithdrawActivity withdraw = (BatteryWithdrawActivity) AppHost.settle(choose);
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
    }

    /** ER-5: the Pinduoduo rebate home lists the server's goods at the after-coupon price; a product's coupon link is issued to the user. */
    @Test
    public void pddRebateListsGoodsAndIssuesCouponLink() throws Exception {
        SignIn.asTestUser();
        Activity home = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PddHomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        String shown = AppHost.screenText(home);
        assertTrue(shown, shown.contains("邵阳猪血丸子 500g") && shown.contains("加厚抽纸 24包") && shown.contains("百货"));
        assertTrue(shown, shown.contains("34.90") && shown.contains("39.90"));

        View row = containing(home.getWindow().getDecorView(), "邵阳猪血丸子 500g");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity details = AppHost.settle(home);
        assertTrue(AppHost.screenText(details), AppHost.screenText(details).contains("邵阳特产旗舰店"));
        details.findViewById(R.id.coupon_ll).performClick();
        AppHost.settle(details);
        assertTrue(AppHost.records("rebate_links"), AppHost.records("rebate_links").contains("\"goods_id\":\"PDD1\""));
    }

    /** ER-4: the distribution page shows my commission from the server; "我的会员" lists the members of my team. */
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
