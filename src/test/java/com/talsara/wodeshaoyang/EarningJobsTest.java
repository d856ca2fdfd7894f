package com.talsara.wodeshaoyang;

import android.view.View;

import com.talsara.wodeshaoyang.activity.inviteawards.InviteAwardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.invite.InviteAwardsFragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Earning and payout jobs (ER) through the screens the Mine page opens. */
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
        assertTrue(UserJobsTest.records("invites").contains("\"inviter\":\"SY1002\""));
        assertEquals(View.GONE, tab.binding.codeFl.getVisibility());
    }
}
