package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.recruit.RecruitJobDetailFragment;
import com.talsara.wodeshaoyang.activity.recruit.RecruitBussinessCardInfoActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitBuyNumServiceActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitCertificationInfoNewActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitIssueFullTimeJobActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitJobSearchActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitJobSearchResultActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitMainNewActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPostedJobActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitReleaseSuccessActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitResumeReceivedActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitSearchActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitSearchJobNameActivity;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recruitment jobs (RC).
 * RC-1: the job hunt home (nt 43 without an id) lists the server's urgent and ordinary jobs; its search finds a job by a word.
 * RC-1: a job's details (its card in the job hunt list) show the server's job; collecting it and applying for it
 *       (with the résumé the recruit Mine tab found) are stored and shown.
 * RC-2: the recruit Mine tab shows the signed-in user's résumé; refreshing it reaches the server and shows; its
 *       collected jobs list the job collected above.
 * RC-3: an employer's posted jobs (nt 195, Mine, posted jobs) list the user's own jobs; refreshing and topping one are stored;
 *       the company card (Mine) filled in with its pickers is kept; a full-time job is posted from it; the licence
 *       (number and camera photo, uploaded) is sent for certification, and Mine shows 认证中 and the posts left.
 * RC-4: an employer's received résumés (nt 54 without an id) list the résumés delivered to the user's jobs; inviting one
 *       to an interview is stored; a résumé checked in the talent library (Mine) is downloaded; the library's search
 *       finds a résumé by a word.
 * RC-5: the employer's service-pack screen (the full-time job form's 购买发布次数) lists the server's packs; buying one
 *       with Alipay keeps the order unpaid.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecruitJobsTest {

    /** RC-1: the job hunt home (nt 43 without an id) lists the server's urgent and ordinary jobs; its search finds a job
     * by a word. */
    @Test
    public void jobHomeListsJobs() throws Exception {
        Activity main = LuckJobsTest.jump("43", "");
        assertEquals(RecruitMainNewActivity.class, main.getClass());
        assertTrue(AppHost.screenText(main), AppHost.inWindow(main, "立即投递") && AppHost.inWindow(main, "在招职位")); // the featured job's row and the open-jobs strip
        String shown = AppHost.scrolledText(main);
        assertTrue(shown, shown.contains("门店销售顾问") && shown.contains("5000-8000元") && shown.contains("周末餐厅服务员"));
        assertTrue(shown, shown.contains("邵阳步步高商贸") && shown.contains("86次浏览"));
        assertTrue(AppHost.served().contains("all:jobindex_job 500"));
        Activity search = AppHost.tap(main, "搜索职位"); // the home's search: a word finds one job, not the other
        assertEquals(RecruitJobSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.search_et)).setText("销售");
        search.findViewById(R.id.search_tv).performClick();
        Activity found = AppHost.settle(search);
        assertEquals(RecruitJobSearchResultActivity.class, found.getClass());
        shown = AppHost.screenText(found);
        assertTrue(shown, shown.contains("门店销售顾问") && !shown.contains("邵阳电子厂普工"));
        assertTrue(AppHost.served().contains("all:jobsearchlist 500"));
        assertTrue(shown, AppHost.inWindow(found, "5000-8000元") && AppHost.inWindow(found, "投简历")); // a card and the bar's apply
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
        while (card.findViewById(R.id.recruit_alljob_root_layout) == null) card = (View) card.getParent();
        card.findViewById(R.id.recruit_alljob_root_layout).performClick();
        Activity detail = AppHost.settle(main);
        assertEquals(RecruitForJobDetailsMainActivity.class, detail.getClass());
        String shown = AppHost.screenText(detail);
        assertTrue(shown, shown.contains("门店销售顾问") && shown.contains("邵阳步步高商贸") && shown.contains("联系人\n王店长"));
        assertTrue(shown, AppHost.onScreen(detail, "5000-8000元") && AppHost.onScreen(detail, "申请职位")); // the job's head and its bottom bar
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
        Activity keptPage = AppHost.tap(AppHost.settle(main), "收藏");
        String kept = AppHost.screenText(keptPage);
        assertTrue(kept, kept.contains("门店销售顾问") && !kept.contains("周末餐厅服务员"));
        assertTrue(kept, AppHost.inWindow(keptPage, "门店销售顾问"));
    }

    /** RC-1: a job described by its own page keeps that page's links in place; a link to another site opens in the
     * phone's browser, not in the page that holds the app's bridge. */
    @Test
    public void jobPageOpensOtherSitesInBrowser() throws Exception {
        AppHost.openHome();
        RecruitForJobDetailsActivity detail = (RecruitForJobDetailsActivity) AppHost.settle(AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), RecruitForJobDetailsActivity.class).putExtra("jobId", "3002")));
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("门店销售顾问"));
        String page = detail.workDetails.shareUrl; // the job's page on the server, as the details' url
        detail.workDetails.url = page;
        WebView web = detail.binding.recruitDetailsWebview;
        AppHost.otherSiteOpensInBrowser(web, page); // the page's own link: the web view loads it
    }

    /** RC-1: the same in the job hunt list's paged details: the job's own page keeps its links in place; a link to
     * another site opens in the phone's browser. */
    @Test
    public void pagedJobPageOpensOtherSitesInBrowser() throws Exception {
        AppHost.openHome();
        Activity detail = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RecruitForJobDetailsMainActivity.class)
                .putStringArrayListExtra("jobs", new java.util.ArrayList<String>(Collections.singletonList("3002")))));
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("门店销售顾问"));
        RecruitJobDetailFragment job = null;
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof RecruitJobDetailFragment) job = (RecruitJobDetailFragment) f;
        }
        String page = job.jobDetail.shareUrl; // the job's page on the server, as the details' url
        job.jobDetail.url = page;
        WebView web = job.binding.detailsWebView;
        AppHost.otherSiteOpensInBrowser(web, page); // the page's own link: the web view loads it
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
        assertTrue(shown, AppHost.inWindow(main, "王小明") && AppHost.inWindow(main, "刷新简历")); // the resume's card and its action
        LuckJobsTest.tapText(main.getWindow().getDecorView(), "刷新简历");
        main = AppHost.settle(main);
        assertTrue(AppHost.screenText(main), AppHost.screenText(main).contains("简历已刷新"));
        assertTrue(AppHost.records("recruit_resumes"), AppHost.records("recruit_resumes").contains("\"refstate\":1"));
    }

    /** RC-3: an employer's posted jobs list the user's own jobs; refreshing one is stored and shown; the company card is
     * kept, a job posted, and the licence sent for certification. */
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
        Activity own = AppHost.tap(posted, "周末餐厅服务员"); // the job's row opens its own details: numbers and actions on screen
        assertTrue(AppHost.screenText(own), AppHost.onScreen(own, "投递人数") && AppHost.onScreen(own, "40") && AppHost.onScreen(own, "暂停招聘")
                && AppHost.onScreen(own, "长期 | 日结")); // the part-time job's term and settlement
        assertTrue(AppHost.screenText(own), AppHost.inWindow(own, "暂停招聘")); // its action, white on the theme colour
        own.finish();
        LuckJobsTest.tapText(posted.getWindow().getDecorView(), "刷新");
        AppHost.settle(posted);
        assertEquals("刷新成功! 今日还可以刷新0次", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.screenText(posted), AppHost.screenText(posted).contains("已刷新"));
        assertTrue(AppHost.records("recruit_jobs"), AppHost.records("recruit_jobs").contains("\"ref_free\":1"));
        posted.findViewById(R.id.extension_tv).performClick(); // 推广 with a task count past an int: refused with a toast
        Dialog promote = ShadowDialog.getLatestDialog();
        ((EditText) promote.findViewById(R.id.battery_publish_name_et)).setText("招服务员");
        ((EditText) promote.findViewById(R.id.battery_publish_back_et)).setText("1");
        ((EditText) promote.findViewById(R.id.battery_publish_count_et)).setText("99999999999");
        promote.findViewById(R.id.battery_publish_onlinetime_ly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selarea_finish).performClick(); // today
        promote.findViewById(R.id.yes).performClick();
        assertEquals("任务数量格式不正确", ShadowToast.getTextOfLatestToast());
        promote.findViewById(R.id.no).performClick();
        LuckJobsTest.tapText(posted.getWindow().getDecorView(), "更多"); // 置顶, with the one top of the employer's package left
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶"));
        StringBuilder asked = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), asked);
        assertTrue(asked.toString(), asked.toString().contains("剩余置顶次数1次"));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppHost.settle(posted);
        assertTrue(AppHost.records("recruit_jobs"), AppHost.records("recruit_jobs").contains("\"company_name\":\"宝庆老字号餐馆\",\"fast_flag\":0,\"top_flag\":1"));

        posted.finish(); // back on Mine: the company card is filled in and sent for certification
        Activity card = AppHost.tap(employer, "企业名片");
        assertEquals(RecruitBussinessCardInfoActivity.class, card.getClass());
        assertTrue(AppHost.screenText(card), AppHost.inWindow(card, "公司名称") && AppHost.inWindow(card, "提交")); // a field's label and the submit
        ((EditText) card.findViewById(R.id.recruit_cetfinfo_company_name_edit)).setText("小明快餐店");
        card.findViewById(R.id.recruit_company_industry_edit).performClick();
        Dialog labels = ShadowDialog.getLatestDialog();
        ((ListView) labels.findViewById(R.id.recruit_joblabel_lv)).performItemClick(null, 1, 1); // 餐饮服务, then 服务员
        ((ListView) labels.findViewById(R.id.recruit_joblabel_sub_lv)).performItemClick(null, 0, 0);
        labels.findViewById(R.id.sure_tv).performClick();
        card.findViewById(R.id.recruit_company_address_area_edit).performClick();
        AppHost.settle(card);
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "双清区"));
        ((EditText) card.findViewById(R.id.recruit_company_detail_address_edit)).setText("双清区东风路12号");
        ((EditText) card.findViewById(R.id.recruit_cetfinfo_contacts_edit)).setText("王小明");
        ((EditText) card.findViewById(R.id.recruit_cetfinfo_contacts_phone_edit)).setText("13800000001");
        card.findViewById(R.id.recruit_certification_submit_btn_tv).performClick();
        AppHost.settle(card);
        String companies = AppHost.records("recruit_companies");
        assertTrue(companies, companies.contains("\"userid\":\"1001\"") && companies.contains("\"company_name\":\"小明快餐店\"")
                && companies.contains("\"industry_sub\":\"21\"") && companies.contains("\"area_id\":\"430502\"") && companies.contains("\"com_attest\":0"));
        Activity vip = AppHost.jump("43", "", 2); // RC-5's VIP page: the company in its header, a plan's 立即开通
        assertTrue(AppHost.screenText(vip), AppHost.onScreen(vip, "小明快餐店") && AppHost.onScreen(vip, "立即开通"));
        vip.finish();

        AppHost.tap(employer, "发布职位"); // a full-time job, its form starting from the company card
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布全职"));
        Activity form = AppHost.settle(employer);
        assertEquals(RecruitIssueFullTimeJobActivity.class, form.getClass());
        assertTrue(AppHost.screenText(form), AppHost.onScreen(form, "职位名称") && AppHost.onScreen(form, "月薪") && AppHost.onScreen(form, "发布")); // its rows and button
        form.findViewById(R.id.recruit_issfulltjob_name).performClick(); // its name: a search, or the word typed
        Activity names = AppHost.settle(form);
        ((EditText) names.findViewById(R.id.search_et)).setText("导购员");
        names.findViewById(R.id.search_tv).performClick();
        AppHost.tap(AppHost.settle(names), "没有合适选项?直接发布\"导购员\"");
        shadowOf(form).receiveResult(names.getIntent(), Activity.RESULT_OK, shadowOf(names).getResultIntent());
        form.findViewById(R.id.recruit_issfulltjob_job_edit).performClick();
        Dialog kinds = ShadowDialog.getLatestDialog();
        ((ListView) kinds.findViewById(R.id.recruit_joblabel_lv)).performItemClick(null, 0, 0); // 生产制造, then 销售
        ((ListView) kinds.findViewById(R.id.recruit_joblabel_sub_lv)).performItemClick(null, 0, 0);
        kinds.findViewById(R.id.sure_tv).performClick();
        ((EditText) form.findViewById(R.id.recruit_issfulltjob_slary_low_edit)).setText("4000");
        ((EditText) form.findViewById(R.id.recruit_issfulltjob_slary_high_edit)).setText("6000");
        form.findViewById(R.id.recruit_company_edit).performClick();
        AppHost.settle(form);
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1-20人"));
        form.findViewById(R.id.recruit_fulltimejob_submit_btn_tv).performClick();
        Activity released = AppHost.settle(form);
        assertEquals(RecruitReleaseSuccessActivity.class, released.getClass());
        assertTrue(AppHost.screenText(released), AppHost.inWindow(released, "职位发布成功") && AppHost.inWindow(released, "继续发布招聘"));
        String jobs = AppHost.records("recruit_jobs");
        assertTrue(jobs, jobs.contains("\"title\":\"导购员\"") && jobs.contains("双清区东风路12号"));

        // the card's title button opens the certification: the licence number and a camera photo, uploaded, then sent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.tap(employer, "企业名片").findViewById(R.id.base_titlebar_right_main).performClick();
        RecruitCertificationInfoNewActivity cert = (RecruitCertificationInfoNewActivity) AppHost.settle(employer);
        assertTrue(AppHost.screenText(cert), AppHost.inWindow(cert, "注册号") && AppHost.inWindow(cert, "提交认证")); // its field and button
        ((EditText) cert.findViewById(R.id.recruit_business_num_regit_edit)).setText("91430500MA4L2X3Y4Z");
        cert.findViewById(R.id.recruit_business_licence_picture_iv).performClick();
        ForumJobsTest.forgetFileRoots();
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        shadowOf(Looper.getMainLooper()).idle();
        Files.write(new File(cert.localPath).toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        shadowOf(cert).receiveResult(new Intent("android.media.action.IMAGE_CAPTURE"), Activity.RESULT_OK, new Intent());
        ForumJobsTest.forgetFileRoots();
        cert.findViewById(R.id.recruit_certification_submit_btn_tv).performClick();
        AppHost.settle(cert);
        companies = AppHost.records("recruit_companies");
        assertTrue(companies, companies.contains("\"license_number\":\"91430500MA4L2X3Y4Z\"") && companies.contains("img/upload_")
                && companies.contains("\"com_attest\":1"));
        assertEquals("认证中", ((TextView) employer.findViewById(R.id.recruit_certification_tv)).getText().toString());
        assertEquals("1", ((TextView) employer.findViewById(R.id.recruit_want_people_leftreleasenum_tv)).getText().toString()); // 3 less 2 posted
        AppHost.tap(employer, "发布职位"); // the part-time form: its rows and button on screen
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布兼职"));
        Activity part = AppHost.settle(employer);
        assertTrue(AppHost.screenText(part), AppHost.onScreen(part, "兼职时效") && AppHost.onScreen(part, "工资") && AppHost.onScreen(part, "发布"));
    }

    /** RC-4: an employer's received résumés (nt 54 without an id) list the résumés delivered to the user's jobs; the
     * talent library's search finds a résumé by a word. */
    @Test
    public void receivedResumesListDeliveries() throws Exception {
        SignIn.asTestUser();
        Activity received = LuckJobsTest.jump("54", "");
        assertEquals(RecruitResumeReceivedActivity.class, received.getClass());
        String shown = AppHost.screenText(received);
        assertTrue(shown, shown.contains("张小红\n女 | 26岁") && shown.contains("申请职位：周末餐厅服务员") && shown.contains("3000-5000元"));
        assertTrue(shown, AppHost.inWindow(received, "张小红") && AppHost.inWindow(received, "邀请面试")); // a card and the bar's invite
        assertTrue(AppHost.served().contains("all:workcompanyresume 500"));

        received.findViewById(R.id.invitation_interview_tv).performClick();
        AppHost.settle(received);
        String invites = AppHost.records("recruit_invites");
        assertTrue(invites, invites.contains("\"resume_id\":\"3502\",\"jobid\":\"3003\""));
        assertTrue(AppHost.records("recruit_deliveries"), AppHost.records("recruit_deliveries").contains("\"delivery_state\":4"));

        Activity employer = AppHost.jump("195", ""); // the talent library (Mine): a résumé is checked and downloaded
        LuckJobsTest.tapText(employer.getWindow().getDecorView(), "我的");
        Activity talent = AppHost.tap(AppHost.settle(employer), "人才库");
        View row = AppHost.withText(talent.getWindow().getDecorView(), "王小明");
        assertTrue(AppHost.screenText(talent), row != null);
        assertTrue(AppHost.screenText(talent), AppHost.inWindow(talent, "王小明") && AppHost.inWindow(talent, "下载简历")); // a résumé and the download
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.checkLayout).performClick();
        talent.findViewById(R.id.recruit_post_down_tv).performClick();
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AppHost.settle(talent);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.records("recruit_downloads"), AppHost.records("recruit_downloads").contains("\"resume_id\":\"3501\""));

        int asked = Collections.frequency(AppHost.served(), "all:workcomresumelist 500");
        View page = row; // the talent page's title search: a word finds the résumé
        while (page.findViewById(R.id.base_titlebar_right_main) == null) page = (View) page.getParent();
        page.findViewById(R.id.base_titlebar_right_main).performClick();
        Activity search = AppHost.settle(talent);
        assertEquals(RecruitSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.search_et)).setText("张小红");
        search.findViewById(R.id.search_tv).performClick();
        shown = AppHost.screenText(AppHost.settle(search));
        assertTrue(shown, shown.contains("女 | 26岁") && !shown.contains("王小明"));
        assertTrue(shown, AppHost.inWindow(search, "张小红") && AppHost.inWindow(search, "下载简历")); // a result and the bar's download
        assertEquals(asked + 1, Collections.frequency(AppHost.served(), "all:workcomresumelist 500"));
    }

    /** RC-5: the employer's service-pack screen lists the server's packs; buying one with Alipay keeps it unpaid. */
    @Test
    public void servicePacksListed() throws Exception {
        SignIn.asTestUser();
        Activity employer = LuckJobsTest.jump("195", "");
        LuckJobsTest.tapText(employer.getWindow().getDecorView(), "我的"); // 发布职位, 发布全职, then the form's 购买发布次数
        AppHost.tap(AppHost.settle(employer), "发布职位");
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布全职"));
        Activity form = AppHost.settle(employer);
        assertEquals(RecruitIssueFullTimeJobActivity.class, form.getClass());
        form.findViewById(R.id.add_tv).performClick();
        Activity packs = AppHost.settle(form);
        assertEquals(RecruitBuyNumServiceActivity.class, packs.getClass());
        String shown = AppHost.screenText(packs);
        assertTrue(shown, shown.contains("5次\n¥25.0\n20次\n¥80.0") && !shown.contains("50次"));
        assertTrue(shown, shown.contains("您的可用发布职位信息次数为0"));
        assertTrue(shown, AppHost.inWindow(packs, "20次") && AppHost.inWindow(packs, "确认购买")); // a pack card and the buy button
        assertTrue(AppHost.served().contains("all:workcomservice 500"));

        GridView grid = packs.findViewById(R.id.recruit_buy_setmeal_gv);
        grid.performItemClick(grid.getChildAt(1), 1, 1); // the 20-time pack, then buy with Alipay
        packs.findViewById(R.id.recruit_sure_buy_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.paymoney_btn_tv).performClick();
        AppHost.settle(packs);
        StringBuilder said = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), said);
        assertTrue(said.toString(), said.toString().contains("您取消了支付"));
        String orders = AppHost.records("other_orders");
        assertTrue(orders, orders.contains("\"userid\":\"1001\",\"type_id\":\"2\",\"money\":\"80.0\",\"related\":\"2\"") && orders.contains("\"pay_status\":0"));
    }

    /** RC-3: after a search for a job name, an empty search is refused and the header publishes the word it shows. */
    @Test
    public void jobNameHeaderPublishesShownWord() throws Exception {
        SignIn.asTestUser();
        Activity names = AppHost.launch(RecruitSearchJobNameActivity.class.getName(), "");
        ((EditText) names.findViewById(R.id.search_et)).setText("导购员");
        names.findViewById(R.id.search_tv).performClick();
        AppHost.settle(names);
        ((EditText) names.findViewById(R.id.search_et)).setText("");
        names.findViewById(R.id.search_tv).performClick();
        AppHost.tap(names, "没有合适选项?直接发布\"导购员\"");
        RecruitJobLabelSubBean chosen = (RecruitJobLabelSubBean) shadowOf(names).getResultIntent().getSerializableExtra("result");
        assertEquals("导购员", chosen.positionName);
    }
}
