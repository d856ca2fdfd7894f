package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Application;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoDetailActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoSearchActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.PrefsStore;
import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * YP-1: the yellow pages (nt 3) list the server's categories and shops; a row opens the shop's detail, a
 * confirmed call is counted on the server, a signed-in comment on the shop is stored and shown in its comments, and
 * collecting the shop (its title menu) is stored and counted, and the shop opened again shows the server's count
 * plus one and its menu shows it collected; a correction (纠错) of its phone is kept; a link in the shop's page to
 * another site opens in the phone's browser.
 * YP-2: the phone book (nt 190 of a sub id) lists the server's numbers; its search shows the server's hits and count;
 *       a signed-in user collects a number, sends a correction and comments on it, all kept, and the number then shows
 *       its collect.
 * YP-2: the phone book search asks for a keyword before searching, and a keyword without hits shows count 0 and the
 * empty view.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class YellowPageJobsTest {

    @Test
    public void yellowPagesListShopsOpenDetailAndCountCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.jumpTo(app, "黄页", "3", "0", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        String text = AppHost.screenText(home);
        assertTrue(text, text.contains("家政保洁") && text.contains("邵阳洁美家政") && text.contains("宝庆快速开锁"));
        assertTrue(AppHost.inWindow(home, "邵阳洁美家政") && AppHost.inWindow(home, "家政保洁"));

        home.findViewById(R.id.parent_layout).performClick();
        Activity detail = AppHost.settle(home);
        assertEquals(YellowPageDetailActivity.class, detail.getClass());
        AppHost.pageLoads(detail, detail.findViewById(R.id.describe_collapstv)); // the loading view ends and the banner shows the shop's picture
        assertEquals(View.GONE, detail.findViewById(R.id.base_loadview).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.yellow_viewpager).getVisibility());
        String page = AppHost.screenText(detail);
        assertTrue(page, page.contains("双清区宝庆中路18号") && page.contains("收藏 2")); // two users collected it
        View address = AppHost.withText(detail.getWindow().getDecorView(), "双清区宝庆中路18号"); // its row is on screen
        int[] at = new int[2];
        address.getLocationOnScreen(at);
        assertTrue(at[1] + " " + address.getHeight(), address.getHeight() > 0 && at[1] + address.getHeight() < 1280);
        // a shop described by its own page keeps that page's links in place; a link to another site opens in the
        // phone's browser, not in the page that holds the app's bridge
        YellowPageDetailActivity shop = (YellowPageDetailActivity) detail;
        shop.detailBean.description = shop.detailBean.shareUrl; // the shop's page on the server, as its description
        WebView web = detail.findViewById(R.id.describe_collapstv);
        AppHost.otherSiteOpensInBrowser(web, shop.detailBean.shareUrl);

        int calls = callsOf("3001");
        AppHost.click(AppHost.withText(detail.getWindow().getDecorView(), "拨打电话"));
        ShadowDialog.getLatestDialog().findViewById(R.id.telephone_tv).performClick();
        AppHost.settle(detail);
        assertEquals(calls + 1, callsOf("3001"));

        SignIn.asTestUser();
        Activity discuss = AppHost.tap(detail, "评论");
        assertTrue(AppHost.inWindow(discuss, "发表评论")); // the reply bar
        ((TextView) discuss.findViewById(R.id.discuss_input_tv)).setText("阿姨很细心，下次还找她们");
        discuss.findViewById(R.id.discuss_commit_bt).performClick();
        AppHost.settle(discuss);
        String stored = AppHost.records("yellow_comments");
        assertTrue(stored, stored.contains("\"subjectid\":\"3001\"") && stored.contains("阿姨很细心，下次还找她们"));
        discuss.finish();
        String shown = AppHost.screenText(AppHost.tap(detail, "评论"));
        assertTrue(shown, shown.contains("阿姨很细心，下次还找她们"));

        detail.findViewById(R.id.base_titlebar_right_main).performClick(); // its menu: the shop is collected
        ForumJobsTest.tapMenu("收藏");
        AppHost.settle(detail);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("收藏 3"));
        assertTrue(AppHost.records("favorites"), AppHost.records("favorites").contains("\"type\":\"2\",\"userId\":\"1001\",\"subjectid\":\"3001\""));
        Activity correct = AppHost.tap(detail, "纠错"); // the wrong phone marked, a note, 提交
        assertTrue(AppHost.inWindow(correct, "电话有误") && AppHost.inWindow(correct, "提交"));
        ((CheckBox) correct.findViewById(R.id.phone_cb)).setChecked(true);
        ((TextView) correct.findViewById(R.id.feddback_et)).setText("电话已换号");
        correct.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(correct);
        String corrections = AppHost.records("yellow_corrections");
        assertTrue(corrections, corrections.contains("\"comid\":\"3001\"") && corrections.contains("电话已换号"));
        correct.finish();
        detail.finish(); // opened again, its menu shows the shop collected
        home.findViewById(R.id.parent_layout).performClick();
        Activity again = AppHost.settle(home);
        AppHost.pageLoads(again, again.findViewById(R.id.describe_collapstv));
        assertTrue(AppHost.screenText(again), AppHost.screenText(again).contains("收藏 3")); // the server counts it
        again.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(again);
        assertTrue(AppHost.withText(shadowOf(app).getLatestPopupWindow().getContentView(), "取消收藏") != null);
    }

    @Test
    public void yellowPageDetailJobTagsKeepTheirOwnColour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Object store = AppRunner.server.store(); // the shop's jobs: one tag coloured, one not (the server's own gson)
        ClassLoader gson = store.getClass().getClassLoader();
        Object jobs = gson.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null,
                "[{\"jobid\":\"3001\",\"title\":\"邵阳电子厂普工\",\"salary\":\"4000-6000元\",\"job_type\":1,"
                        + "\"reftime\":\"2024-05-01 08:00:00\",\"company_name\":\"邵阳宝庆电子有限公司\","
                        + "\"label\":[{\"i\":2,\"n\":\"五险一金\",\"b\":\"FF6600\"}]},"
                        + "{\"jobid\":\"3002\",\"title\":\"家电清洗师傅\",\"salary\":\"5000-7000元\",\"job_type\":1,"
                        + "\"reftime\":\"2024-05-01 08:00:00\",\"company_name\":\"邵阳洁美家政\",\"label\":[{\"i\":1,\"n\":\"包吃住\"}]}]");
        Map<String, String> match = new HashMap<>();
        match.put("shopid", "3001");
        Object shop = ((List<?>) store.getClass().getMethod("find", String.class, Map.class).invoke(store, "yellow_shops", match)).get(0);
        shop.getClass().getMethod("add", String.class, gson.loadClass("com.google.gson.JsonElement")).invoke(shop, "relation_jobs", jobs);
        JumpHelper.jumpTo(app, "黄页", "3", "0", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        home.findViewById(R.id.parent_layout).performClick();
        Activity detail = AppHost.settle(home);
        String page = AppHost.scrolledText(detail);
        assertTrue(page, page.contains("五险一金") && page.contains("包吃住"));
        View plain = AppHost.withText(detail.getWindow().getDecorView(), "包吃住"); // no colour: the tag's own white
        assertEquals(Color.WHITE, ((GradientDrawable) plain.getBackground()).getColor().getDefaultColor());
        View coloured = AppHost.withText(detail.getWindow().getDecorView(), "五险一金");
        assertEquals(Color.parseColor("#FF6600"), ((GradientDrawable) coloured.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void yellowPagesListShopWithoutPlaceNearUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationEntity here = new LocationEntity(); // the user's last place, in the town
        here.setLat(27.24);
        here.setLng(111.47);
        new PrefsStore(app, "APP_SYS_INFO").saveObject(here, "location");
        AppHost.insert("yellow_shops", "{\"id\":3099,\"shopid\":3099,\"ytype\":11,"
                        + "\"sub_id\":1,\"tel_flag\":1,\"shop_name\":\"城南便民修锁\",\"telephone\":\"0739-5209999\","
                        + "\"latitude\":\"\",\"longitude\":\"\",\"click_count\":1}"); // a shop whose place is not given
        JumpHelper.jumpTo(app, "黄页", "3", "0", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        String text = AppHost.scrolledText(home);
        assertTrue(text, text.contains("邵阳洁美家政") && text.contains("距您") && text.contains("城南便民修锁"));
    }

    @Test
    public void phoneBookListsNumbersAndSearches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.jumpTo(app, "便民服务", "190", "0", 0, "", 0, 1, "", "", 0, "", "", "", 0, "", 1);
        Activity book = AppHost.settle(null);
        String text = AppHost.screenText(book);
        assertTrue(text, text.contains("医疗急救") && text.contains("市民服务热线") && text.contains("95598"));
        assertTrue(AppHost.inWindow(book, "便民电话") && AppHost.inWindow(book, "市民服务热线") && AppHost.inWindow(book, "搜索便民电话"));

        book.findViewById(R.id.rlayout_search).performClick();
        Activity search = AppHost.settle(book);
        assertEquals(PhoneInfoSearchActivity.class, search.getClass());
        ((TextView) search.findViewById(R.id.search_et)).setText("急诊");
        search.findViewById(R.id.search_tv).performClick();
        AppHost.settle(search);
        text = AppHost.screenText(search);
        assertTrue(text, text.contains("市中心医院急诊") && text.contains("搜索结果(1)") && !text.contains("市民服务热线"));
        search.finish();

        SignIn.asTestUser();
        Activity detail = AppHost.tap(book, "市民服务热线");
        assertEquals(PhoneInfoDetailActivity.class, detail.getClass());
        detail.findViewById(R.id.base_titlebar_right_main).performClick();
        ForumJobsTest.tapMenu("收藏");
        AppHost.settle(detail);
        String collected = AppHost.records("favorites");
        assertTrue(collected, collected.contains("\"subjectid\":\"4001\",\"time\"") && collected.contains("\"type\":\"phone\""));

        Activity correct = AppHost.tap(detail, "纠错");
        ((CheckBox) correct.findViewById(R.id.phone_cb)).setChecked(true);
        ((TextView) correct.findViewById(R.id.feddback_et)).setText("夜间拨打无人接听");
        correct.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(correct);
        String corrections = AppHost.records("yellow_corrections");
        assertTrue(corrections, corrections.contains("\"comid\":\"4001\"") && corrections.contains("夜间拨打无人接听"));
        correct.finish();

        Activity discuss = AppHost.tap(detail, "评论"); // its comments: a signed-in comment is kept and shown
        ((TextView) discuss.findViewById(R.id.discuss_input_tv)).setText("打过去很快就接通了");
        discuss.findViewById(R.id.discuss_commit_bt).performClick();
        AppHost.settle(discuss);
        String comments = AppHost.records("yellow_comments");
        assertTrue(comments, comments.contains("\"subjectid\":\"4001\"") && comments.contains("打过去很快就接通了"));
        assertTrue(AppHost.screenText(discuss), AppHost.screenText(discuss).contains("打过去很快就接通了"));
        assertTrue(AppHost.inWindow(discuss, "刚刚")); // the new comment's time, beside its text
        discuss.finish();

        String again = AppHost.screenText(AppHost.tap(book, "市民服务热线"));
        assertTrue(again, again.contains("收藏 1"));
    }

    @Test
    public void phoneSearchNeedsKeywordAndShowsNoHits() throws Exception {
        PhoneInfoSearchActivity.launcher(RuntimeEnvironment.getApplication(), 1, "");
        Activity search = AppHost.settle(null);
        int asked = Collections.frequency(AppRunner.server.log(), "all:phonelist 500");
        search.findViewById(R.id.search_tv).performClick();
        AppHost.settle(search);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, Collections.frequency(AppRunner.server.log(), "all:phonelist 500"));

        ((TextView) search.findViewById(R.id.search_et)).setText("火锅");
        search.findViewById(R.id.search_tv).performClick();
        AppHost.settle(search);
        String text = AppHost.screenText(search);
        assertTrue(text, text.contains("搜索结果(0)") && text.contains("没有找到相关结果"));
    }

    /** The calls the server stand-in has counted for one shop (its "yellow_calls" records). */
    private static int callsOf(String shopId) throws Exception {
        // read as text: the store's Gson classes are not the sandbox's
        Object store = AppRunner.server.store();
        String calls = String.valueOf(store.getClass().getMethod("collection", String.class).invoke(store, "yellow_calls"));
        return calls.split("\"shopid\":\"" + shopId + "\"", -1).length - 1;
    }
}
