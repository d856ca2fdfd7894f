package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.recruit.RecruitBuyNumServiceActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitMainNewActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPostedJobActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitResumeReceivedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Recruitment jobs (RC).
 * RC-1: the job hunt home (nt 43 without an id) lists the server's urgent and ordinary jobs.
 * RC-1: a job's details (its card in the job hunt list) show the server's job; collecting it and applying for it
 *       (with the résumé the recruit Mine tab found) are stored and shown.
 * RC-2: the recruit Mine tab shows the signed-in user's résumé; refreshing it reaches the server and shows; its
 *       collected jobs list the job collected above.
 * RC-3: an employer's posted jobs (nt 195, Mine, posted jobs) list the user's own jobs; refreshing one is stored and shown.
 * RC-4: an employer's received résumés (nt 54 without an id) list the résumés delivered to the user's jobs; inviting one
 *       to an interview is stored.
 * RC-5: the employer's service-pack screen (as the employer screens start it) lists the server's packs.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecruitJobsTest {

    /** RC-1: the job hunt home (nt 43 without an id) lists the server's urgent and ordinary jobs. */
    @Test
    public void jobHomeListsJobs() throws Exception {
        Activity main = LuckJobsTest.jump("43", "");
        assertEquals(RecruitMainNewActivity.class, main.getClass());
        String shown = AppHost.scrolledText(main);
        assertTrue(shown, shown.contains("门店销售顾问") && shown.contains("5000-8000元") && shown.contains("周末餐厅服务员"));
        assertTrue(shown, shown.contains("邵阳步步高商贸") && shown.contains("86次浏览"));
        assertTrue(AppHost.served().contains("all:jobindex_job 500"));
    }

    /** RC-1: a job's details (its card in the job hunt list) show the server's job; collecting and applying are stored
     * and shown; RC-2: Mine's collected jobs then list it. */
    @Test
    public void jobDetailsShowJobAndCollect() throws Exception {
        SignIn.asTestUser();
        Activity main = LuckJobsTest.jump("43", "");
        LuckJobsTest.tapText(main.getWindow().getDecorView(), "我的");
        AppHost.settle(main);
        LuckJobsTest.tapText(main.getWindow().getDecorView(), "求职");
        AppHost.settle(main);
        View card = (View) AppHost.withText(main.getWindow().getDecorView(), "5000-8000元").getParent(); // the job's card
        card.findViewById(R.id.recruit_alljob_root_layout).performClick();
        Activity detail = AppHost.settle(main);
        assertEquals(RecruitForJobDetailsMainActivity.class, detail.getClass());
        String shown = AppHost.screenText(detail);
        assertTrue(shown, shown.contains("门店销售顾问") && shown.contains("邵阳步步高商贸") && shown.contains("联系人：王店长"));
        TextView collect = detail.findViewById(R.id.recruit_forjob_details_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        AppHost.settle(detail);
        assertEquals("取消收藏", collect.getText().toString());
        assertTrue(AppHost.records("recruit_keeps"), AppHost.records("recruit_keeps").contains("\"jobid\":\"3002\""));

        TextView apply = detail.findViewById(R.id.recruit_forjob_details_apply);
        apply.performClick();
        AppHost.settle(detail);
        assertEquals("已申请", apply.getText().toString());
        assertTrue(AppHost.records("recruit_applies"), AppHost.records("recruit_applies").contains("\"userid\":\"1001\",\"jobid\":\"3002\""));
        assertTrue(AppHost.records("recruit_deliveries"), AppHost.records("recruit_deliveries").contains("\"resume_id\":\"3501\",\"jobid\":3002"));
        detail.finish(); // RC-2: back to Mine, the collected jobs list only that job
        LuckJobsTest.tapText(main.getWindow().getDecorView(), "我的");
        AppHost.settle(main).findViewById(R.id.recruit_collect_btn).performClick();
        String kept = AppHost.screenText(AppHost.settle(main));
        assertTrue(kept, kept.contains("门店销售顾问") && !kept.contains("周末餐厅服务员"));
    }

    /** RC-2: the recruit Mine tab shows the signed-in user's résumé; refreshing it reaches the server and shows. */
    @Test
    public void mineTabRefreshesResume() throws Exception {
        SignIn.asTestUser();
        Activity main = LuckJobsTest.jump("43", "");
        LuckJobsTest.tapText(main.getWindow().getDecorView(), "我的");
        main = AppHost.settle(main);
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("王小明") && shown.contains("刷新简历"));
        LuckJobsTest.tapText(main.getWindow().getDecorView(), "刷新简历");
        main = AppHost.settle(main);
        assertTrue(AppHost.screenText(main), AppHost.screenText(main).contains("简历已刷新"));
        assertTrue(AppHost.records("recruit_resumes"), AppHost.records("recruit_resumes").contains("\"refstate\":1"));
    }

    /** RC-3: an employer's posted jobs (nt 195, Mine, posted jobs) list the user's own jobs; refreshing one is stored and shown. */
    @Test
    public void postedJobsRefresh() throws Exception {
        SignIn.asTestUser();
        Activity employer = LuckJobsTest.jump("195", "");
        LuckJobsTest.tapText(employer.getWindow().getDecorView(), "我的");
        AppHost.settle(employer).findViewById(R.id.recruit_post_job_layout_all).performClick();
        Activity posted = AppHost.settle(employer);
        assertEquals(RecruitPostedJobActivity.class, posted.getClass());
        String shown = AppHost.screenText(posted);
        assertTrue(shown, shown.contains("周末餐厅服务员") && !shown.contains("门店销售顾问"));
        LuckJobsTest.tapText(posted.getWindow().getDecorView(), "刷新");
        AppHost.settle(posted);
        assertEquals("刷新成功! 今日还可以刷新0次", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.screenText(posted), AppHost.screenText(posted).contains("已刷新"));
        assertTrue(AppHost.records("recruit_jobs"), AppHost.records("recruit_jobs").contains("\"ref_free\":1"));
    }

    /** RC-4: an employer's received résumés (nt 54 without an id) list the résumés delivered to the user's jobs. */
    @Test
    public void receivedResumesListDeliveries() throws Exception {
        SignIn.asTestUser();
        Activity received = LuckJobsTest.jump("54", "");
        assertEquals(RecruitResumeReceivedActivity.class, received.getClass());
        String shown = AppHost.screenText(received);
        assertTrue(shown, shown.contains("申请职位：周末餐厅服务员\n张小红\n3000-5000元\n女 | 26岁"));
        assertTrue(AppHost.served().contains("all:workcompanyresume 500"));

        received.findViewById(R.id.invitation_interview_tv).performClick();
        AppHost.settle(received);
        String invites = AppHost.records("recruit_invites");
        assertTrue(invites, invites.contains("\"resume_id\":\"3502\",\"jobid\":\"3003\""));
        assertTrue(AppHost.records("recruit_deliveries"), AppHost.records("recruit_deliveries").contains("\"delivery_state\":4"));
    }

    /** RC-5: the employer's service-pack screen (as the employer screens start it) lists the server's packs. */
    @Test
    public void servicePacksListed() throws Exception {
        SignIn.asTestUser();
        Activity employer = LuckJobsTest.jump("195", "");
        RecruitBuyNumServiceActivity.start(employer, 1, false);
        Activity packs = AppHost.settle(employer);
        assertEquals(RecruitBuyNumServiceActivity.class, packs.getClass());
        String shown = AppHost.screenText(packs);
        assertTrue(shown, shown.contains("5次\n¥25.0\n20次\n¥80.0") && !shown.contains("50次"));
        assertTrue(shown, shown.contains("您的可用发布职位信息次数为0"));
        assertTrue(AppHost.served().contains("all:workcomservice 500"));
    }
}
