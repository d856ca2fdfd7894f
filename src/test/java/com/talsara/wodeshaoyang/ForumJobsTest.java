package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.ForumApplyHostActivity;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.MoreActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumBlackListActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumJumpIndexActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishHDActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishVoteActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSendTopicActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumTopicDetailsActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumTypeIntroduceActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenIndexActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenWatchSecretActivity;
import com.talsara.wodeshaoyang.activity.vote.VoteAccectActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.service.UploadImgService;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;
import com.talsara.wodeshaoyang.widget.ForumCommentTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import app.config.AppConfig;
import app.config.ServerIds;
import app.forum.ui.ForumIndexFragment2;
import app.util2.PrefsStore;
import jump.JumpHelper;
import login.LoginFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the forum area (FO), run from the routes the app itself uses, against the server stand-in.
 * FO-1: the forum opened from the home's 发现 tab shows the server's boards and posts; a board's search finds posts by a word.
 * FO-5: the forum's 话题 tab lists the server's topics and its search finds them by a word; nt 34 with an id opens a
 *       topic with its posts, and following it is stored.
 * FO-4: nt 13 lists the server's offline events and no ordinary posts; signing up for an event is stored; an event
 *       published from the list's form (tag, place, times, a fee) is stored and listed.
 * FO-6: nt 16 lists the signed-in user's own posts only, and their replies; nt 33 opens the user's forum home with
 *       their posts; a post's author is followed and blocked from their home, and the blacklist lists them.
 * FO-2: a post opened by its mapping (nt 5 with an id) shows its text and replies; a reply, a like and a reply to a
 *       reply (in the reply's own screen) are stored; a vote in a vote post's poll is counted; in 北塔区 (the first forum template) a post's 赏 stores a tip
 *       order unpaid and the screen says 打赏失败.
 * FO-8: the secret garden (nt 32) deals a secret of someone else once, and a reply to it is stored; once seen it is
 *       not dealt again.
 * FO-9: the voting contests (nt 85) list current and past contests; a vote counts once a day per player; an
 *       application as a contestant, with a camera photo uploaded first, is stored for review.
 * FO-7: nt 48 gives a user who never applied the moderator application; once sent it is stored and is in review;
 *       a board's moderator (13800000003) marks a post of the board as essence and posts the board's notice.
 * FO-3: a post with a photo is created, UploadImgService uploads the photo, and only then the post is out on its board;
 *       the editor's post type switch opens the vote form, and a text vote is out on the board.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForumJobsTest {
    /** A one-pixel PNG: the photo a test's camera takes. */
    private static final byte[] ONE_PIXEL_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");


    /** Opens a mapping the way banners and grids do (JumpHelper.jumpTo) and returns the screen it starts. */
    static Activity jump(String ntType, String ntId) throws Exception {
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "", ntType, ntId, 0, "", 0, 0, "", "", 0, "", "", "", 0, "");
        return AppHost.settle(null);
    }

    /** Opens a board's post list as the home's forum grids do (nt 5, no post id, the board's id as parent id). */
    static Activity board(int typeId) throws Exception {
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "", "5", "", 0, "", 0, 0, "", "", 0, "", "", "", 0, "", typeId);
        return AppHost.settle(null);
    }

    /** A board jump (nt 5, the board's id as parent id) before the home data has loaded opens nothing, and does not crash. */
    @Test
    public void boardJumpBeforeHomeDataOpensNothing() throws Exception {
        assertEquals(null, BaseApplication.getInstance().getHomeResult());
        assertFalse(JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "", "5", "", 0, "", 0, 0, "", "", 0, "", "", "", 0, "", 3));
    }

    /** Starts the app from its launcher (consent declined, as StartTest) and returns the home screen. */
    static Activity home() throws Exception {
        Activity splash = AppHost.launch("", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        return AppHost.settle(splash);
    }

    /** Taps the clickable view that holds the given text (e.g. a bottom tab). */
    static boolean tapText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners() || p.isClickable()) {
                    return p.performClick();
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown view with the text, scrolling the screen's lists down from their top until it comes into view. */
    static View scrolledTo(Activity a, String text) {
        for (int i = 0; i < 12; i++) {
            View v = AppHost.withText(a.getWindow().getDecorView(), text);
            if (v != null) {
                return v;
            }
            scroll(a.getWindow().getDecorView(), i == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("\"" + text + "\" not on " + a.getClass().getSimpleName());
    }

    /** The screen with its lists back at their top (after AppHost.scrolledText has scrolled them down). */
    static Activity top(Activity a) {
        scroll(a.getWindow().getDecorView(), true);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void scroll(View v, boolean toTop) {
        if (v instanceof RecyclerView && v.isShown()) {
            if (toTop) {
                ((RecyclerView) v).scrollToPosition(0);
            } else {
                v.scrollBy(0, 400);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scroll(((ViewGroup) v).getChildAt(i), toTop);
            }
        }
    }

    /** Taps the entry of the shown title-bar menu (app.popup.SharePopup) that has the name. */
    static void tapMenu(String name) {
        ViewGroup menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menulistpop_fuction_list);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (AppHost.withText(item, name) != null) { // the menu (a HorizontalListView) takes taps as touches
                int[] at = new int[2];
                item.getLocationOnScreen(at);
                float x = at[0] + item.getWidth() / 2f;
                float y = at[1] + item.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return;
            }
        }
        throw new AssertionError("\"" + name + "\" not in the menu");
    }

    /** Home, tab 发现, entry 论坛: the forum as the app opens it. */
    static Activity forum() throws Exception {
        Activity home = home();
        assertTrue(tapText(home.getWindow().getDecorView(), "发现"));
        AppHost.settle(home);
        assertTrue(tapText(home.getWindow().getDecorView(), "论坛"));
        return AppHost.settle(home);
    }

    /** FO-1: home, tab 发现, entry 论坛 opens the forum with the server's boards and its posts, newest first. */
    @Test
    public void browseForum() throws Exception {
        Activity forum = forum();
        assertEquals(ForumJumpIndexActivity.class, forum.getClass());
        String shown = AppHost.scrolledText(forum);
        assertTrue(shown, shown.contains("邵阳杂谈") && shown.contains("美食探店"));
        assertTrue(shown, shown.indexOf("求推荐双清区靠谱的家电维修") < shown.indexOf("宝庆中路这家米粉店值得一去"));
        assertTrue(AppHost.screenText(forum), AppHost.inWindow(top(forum), "社区") && AppHost.inWindow(forum, "话题"));

        Activity board = board(1);
        assertTrue(AppHost.screenText(board), AppHost.inWindow(board, "最新") && AppHost.inWindow(board, "筛选") && AppHost.inWindow(board, "+ 关注"));
        board.findViewById(R.id.search_forum_iv).performClick();
        Activity search = AppHost.settle(board);
        ((EditText) search.findViewById(R.id.search_et)).setText("步道");
        search.findViewById(R.id.search_tv).performClick();
        String found = AppHost.scrolledText(AppHost.settle(search));
        assertTrue(found, found.contains("资江边新修的步道开放了") && !found.contains("周六资江边徒步活动报名"));
        assertTrue(AppHost.screenText(search), AppHost.inWindow(top(search), "资江边新修的步道开放了") && AppHost.inWindow(search, "浏览"));
    }

    /** FO-5: the forum's 话题 tab lists the server's topics with their counts; its search lists the topics that hold the word. */
    @Test
    public void browseTopics() throws Exception {
        Activity forum = forum();
        assertTrue(tapText(forum.getWindow().getDecorView(), "话题"));
        String topics = AppHost.scrolledText(AppHost.settle(forum));
        assertTrue(topics, topics.contains("#邵阳早餐#") && topics.contains("56人参与 · 3张图片") && topics.contains("#资江夜景#"));
        assertTrue(AppHost.screenText(forum), AppHost.inWindow(top(forum), "#邵阳早餐#") && AppHost.inWindow(forum, "56人参与 · 3张图片"));

        forum.findViewById(R.id.search_iv).performClick();
        Activity search = AppHost.settle(forum);
        ((EditText) search.findViewById(R.id.search_et)).setText("夜景");
        search.findViewById(R.id.search_tv).performClick();
        String found = AppHost.scrolledText(AppHost.settle(search));
        assertTrue(found, found.contains("31人参与 · 5张图片") && !found.contains("56人参与"));
        assertTrue(AppHost.screenText(search), AppHost.inWindow(top(search), "资江夜景") && AppHost.inWindow(search, "31人参与 · 5张图片"));
    }

    /** FO-2: a post opened by nt 5 shows its title, text and replies; a signed-in reply and like are kept, and a reply to
     * a reply from its floor's screen; a choice ticked in a vote post's poll and 投票 count it; a missing post shows the server's message; a tip (5, Alipay) from a post of
     * 北塔区's forum is stored unpaid. */
    @Test
    public void readPostAndReply() throws Exception {
        SignIn.asTestUser();
        Activity post = jump("5", "101");
        String shown = AppHost.scrolledText(post);
        assertTrue(shown, shown.contains("资江边新修的步道开放了") && shown.contains("晚上去人也不多，推荐！"));
        assertTrue(AppHost.screenText(post), AppHost.inWindow(top(post), "资江边新修的步道开放了") && AppHost.inWindow(post, "资江边的李姐")
                && AppHost.inWindow(post, "说点什么吧…"));

        ((EditText) post.findViewById(R.id.forum_detail_reback_et)).setText("周六一起去走走");
        post.findViewById(R.id.forum_detail_reback_send_btn).performClick();
        AppHost.settle(post);

        Activity liked = jump("5", "101");
        String again = AppHost.scrolledText(liked);
        assertTrue(again, again.contains("周六一起去走走"));

        liked.findViewById(R.id.forum_detail_zan_btn).performClick();
        AppHost.settle(liked);
        assertTrue(AppHost.records("bbs_goods"), AppHost.records("bbs_goods").contains("\"forumid\":\"101\",\"replyid\":\"\",\"userid\":\"1001\""));
        assertTrue(AppHost.records("bbs_threads"), AppHost.records("bbs_threads").contains("\"good_count\":13"));

        AppHost.click(scrolledTo(liked, "晚上去人也不多，推荐！"));
        Activity floor = AppHost.settle(liked);
        assertTrue(AppHost.screenText(floor), AppHost.inWindow(floor, "晚上去人也不多，推荐！") && AppHost.inWindow(floor, "说点什么吧…"));
        floor.findViewById(R.id.forum_comment_detail_postcontent).performClick();
        ((EditText) floor.findViewById(R.id.comment_content_edit)).setText("同感，夜里风景最好");
        floor.findViewById(R.id.comment_send_btn).performClick();
        AppHost.settle(floor);
        String rereplies = AppHost.records("bbs_rereplies");
        assertTrue(rereplies, rereplies.contains("\"replyid\":\"5001\",\"userid\":\"1001\"") && rereplies.contains("同感，夜里风景最好"));
        floor.finish();

        // 投票: a vote post's poll; one choice ticked and 投票 counts it, on the screen and on the server
        Activity poll = jump("5", "100");
        View choice = (View) AppHost.withText(poll.findViewById(R.id.forum_detail_vote_choices_txts), "猪血丸子粥").getParent();
        AppHost.click(choice);
        poll.findViewById(R.id.forum_detail_vote_choices_btn_tv).performClick();
        AppHost.settle(poll);
        String voted = AppHost.screenText(poll);
        assertTrue(voted, voted.contains("共2个投票选项,共计10票") && voted.contains("今日已投"));
        choice = (View) AppHost.withText(poll.findViewById(R.id.forum_detail_vote_choices_txts), "猪血丸子粥").getParent();
        assertEquals("3", ((TextView) choice.findViewById(R.id.forum_detail_txtchoice_count)).getText().toString());
        assertTrue(AppHost.inWindow(poll, "米粉") && AppHost.inWindow(poll, "猪血丸子粥")
                && choice.findViewById(R.id.forum_detail_txtchoice_count).getTop() < choice.findViewById(R.id.forum_detail_txtchoice_title).getBottom());
        assertTrue(AppHost.records("bbs_vote_records"), AppHost.records("bbs_vote_records").contains("\"forumid\":\"100\",\"userid\":\"1001\""));
        String reopened = AppHost.scrolledText(jump("5", "100"));
        assertTrue(reopened, reopened.contains("共2个投票选项,共计10票") && reopened.contains("今日已投"));

        String gone = AppHost.scrolledText(jump("5", "999"));
        assertTrue(gone, gone.contains("帖子不存在或已删除"));

        // 打赏: 北塔区's site runs the first forum template (bbs_template 0), whose post screen has the tip
        String appId = ServerIds.appIdA; // the picked area outlives the test
        int buildCode = AppConfig.buildCode;
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity home = AppHost.tap(AppHost.settle(AppHost.start(launcher)), "北塔区"); // consent given at sign-in
            assertTrue(tapText(home.getWindow().getDecorView(), "发现"));
            AppHost.settle(home);
            assertTrue(tapText(home.getWindow().getDecorView(), "论坛"));
            Activity forum = AppHost.settle(home);
            AppHost.click(scrolledTo(forum, "资江边新修的步道开放了"));
            Activity tipped = AppHost.settle(forum);
            assertTrue(AppHost.screenText(tipped), AppHost.inWindow(tipped, "资江边新修的步道开放了") && AppHost.inWindow(tipped, "赏"));
            tipped.findViewById(R.id.forum_detail_goreward_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View amounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            AppHost.click(AppHost.withText(amounts, "5"));
            ListView ways = amounts.findViewById(R.id.lv_pay_way);
            ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0); // 支付宝
            ((EditText) amounts.findViewById(R.id.forum_reward_word)).setText("写得真好");
            amounts.findViewById(R.id.forum_reward_submit).performClick();
            AppHost.settle(tipped);
            String tips = AppHost.records("bbs_reward_orders");
            assertTrue(tips, tips.contains("\"messageid\":\"101\",\"touserid\":\"1002\",\"money\":5.0") && tips.contains("\"order_status\":0"));
            StringBuilder unpaid = new StringBuilder();
            AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), unpaid);
            assertTrue(unpaid.toString(), unpaid.toString().contains("打赏失败")); // Alipay answers unpaid
        } finally {
            ServerIds.appIdA = appId;
            AppConfig.buildCode = buildCode;
        }
    }

    /** FO-8: nt 32 opens the garden; 看秘密 shows another user's secret, which counts as read and is not shown again. */
    @Test
    public void watchSecrets() throws Exception {
        SignIn.asTestUser();
        Activity garden = jump("32", "");
        assertEquals(GardenIndexActivity.class, garden.getClass());
        assertTrue(AppHost.screenText(garden), AppHost.inWindow(garden, "看秘密") && AppHost.inWindow(garden, "放秘密") && AppHost.inWindow(garden, "我的密语"));
        garden.findViewById(R.id.look_secret_iv).performClick();
        Activity watch = AppHost.settle(garden);
        assertEquals(GardenWatchSecretActivity.class, watch.getClass());
        String secret = AppHost.scrolledText(watch);
        assertTrue(secret, secret.contains("其实我一直想辞职回邵阳开一家米粉店"));
        assertTrue(secret, AppHost.inWindow(watch, "看秘密") && AppHost.inWindow(watch, "其实我一直想辞职回邵阳开一家米粉店，不知道家里人会不会支持。")
                && AppHost.inWindow(watch, "评论"));
        watch.findViewById(R.id.card_right_btn).performClick();
        Activity reply = AppHost.settle(watch);
        assertTrue(AppHost.screenText(reply), AppHost.inWindow(reply, "匿名评论") && AppHost.inWindow(reply, "发表评论"));
        ((EditText) reply.findViewById(R.id.garden_put_secrent_edit)).setText("家人会支持你的，加油");
        reply.findViewById(R.id.discuss_btn_tv).performClick();
        AppHost.settle(reply);
        String replies = AppHost.records("secret_replies");
        assertTrue(replies, replies.contains("\"secretid\":\"701\"") && replies.contains("家人会支持你的，加油"));

        watch.finish();
        garden.findViewById(R.id.look_secret_iv).performClick();
        Activity again = AppHost.settle(garden);
        assertFalse(AppHost.scrolledText(again).contains("其实我一直想辞职回邵阳开一家米粉店"));
        assertTrue(again.findViewById(R.id.card_nodata_layout).isShown());
    }

    /** FO-9: nt 85 lists the contests, nt 85 with an id shows the players; a vote counts, a second one that day is
     * refused; 我要报名 with a camera photo (the form needs one) uploads it and stores the application for review. */
    @Test
    public void voteForAPlayer() throws Exception {
        home();
        SignIn.asTestUser();
        Activity list = jump("85", "");
        String contests = AppHost.scrolledText(list);
        assertTrue(contests, contests.contains("2024邵阳最美街巷评选") && contests.contains("2023资江龙舟队人气榜"));
        assertTrue(contests, AppHost.inWindow(list, "2024邵阳最美街巷评选") && AppHost.inWindow(list, "2024年05月01日-2037年06月30日")
                && AppHost.inWindow(list, "2023资江龙舟队人气榜"));

        Activity contest = jump("85", "11");
        View vote = contest.findViewById(R.id.vote_detail_item_vbtn);
        String players = AppHost.scrolledText(contest);
        assertTrue(players, players.contains("宝庆老街") && players.contains("25票"));
        assertTrue(players, AppHost.inWindow(top(contest), "累计投票") && AppHost.inWindow(contest, "宝庆老街") && AppHost.inWindow(contest, "搜索"));
        AppHost.click(scrolledTo(contest, "宝庆老街")); // the player's page
        Activity player = AppHost.settle(contest);
        assertTrue(AppHost.screenText(player), AppHost.inWindow(player, "001号") && AppHost.inWindow(player, "25") && AppHost.inWindow(player, "投票"));
        vote.performClick();
        AppHost.settle(contest);
        assertTrue(AppHost.scrolledText(jump("85", "11")).contains("26票"));

        Activity again = jump("85", "11");
        again.findViewById(R.id.vote_detail_item_vbtn).performClick();
        AppHost.settle(again);
        assertEquals("今天已经给TA投过票了，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.scrolledText(jump("85", "11")).contains("26票"));

        // apply as a contestant: the form asks for at least one photo ("请至少上传一张图片"), taken with the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        again.findViewById(R.id.vote_detail_accect).performClick();
        VoteAccectActivity apply = (VoteAccectActivity) AppHost.settle(again);
        ((EditText) apply.findViewById(R.id.conact_name)).setText("双清路口老茶馆");
        ((EditText) apply.findViewById(R.id.conact_mobile)).setText("13800000001");
        GridView photos = (GridView) apply.findViewById(R.id.release_files_gv);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        forgetFileRoots();
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        shadowOf(Looper.getMainLooper()).idle();
        Files.write(new File(apply.picturePath).toPath(), ONE_PIXEL_PNG);
        shadowOf(apply).receiveResult(new Intent("android.media.action.IMAGE_CAPTURE"), Activity.RESULT_OK, new Intent());
        forgetFileRoots();
        assertTrue(AppHost.inWindow(apply, "姓名") && AppHost.inWindow(apply, "手机号") && tapText(apply.getWindow().getDecorView(), "提交报名"));
        AppHost.settle(apply);
        String applied = AppHost.records("vote_players");
        assertTrue(applied, applied.contains("双清路口老茶馆") && applied.contains("\"player_status\":0") && applied.contains("\"player_img\":[\""));
    }

    /** FO-5: nt 34 with a topic id (as the home's grids jump) opens the topic with its description and only its posts;
     * its menu's 关注 follows it; an unknown id shows the server's message. */
    @Test
    public void openTopic() throws Exception {
        home();
        SignIn.asTestUser();
        Activity opened = jump("34", "22");
        String topic = AppHost.scrolledText(opened);
        assertTrue(topic, topic.contains("拍下资江两岸的灯火") && topic.contains("资江边新修的步道开放了"));
        assertFalse(topic, topic.contains("宝庆中路这家米粉店值得一去"));
        assertTrue(topic, AppHost.inWindow(top(opened), "拍下资江两岸的灯火") && AppHost.inWindow(opened, "31人参与 · 5张图片"));

        opened.findViewById(R.id.iv_right).performClick();
        tapMenu("关注");
        AppHost.settle(opened);
        String focus = AppHost.records("talk_focus");
        assertTrue(focus, focus.contains("\"talk_id\":\"22\"") && focus.contains("\"userid\":\"1001\""));

        Activity missing = jump("34", "999");
        String gone = AppHost.scrolledText(missing);
        assertTrue(gone, gone.contains("话题不存在") && AppHost.inWindow(missing, "话题不存在"));
    }

    /** FO-6: nt 16 (我的帖子) lists the signed-in user's own posts and not those of others; 我的回复 lists their replies. */
    @Test
    public void myPosts() throws Exception {
        home();
        SignIn.asTestUser();
        Activity posts = jump("16", "");
        String mine = AppHost.scrolledText(posts);
        assertTrue(mine, mine.contains("宝庆中路这家米粉店值得一去"));
        assertFalse(mine, mine.contains("资江边新修的步道开放了") || mine.contains("求推荐双清区靠谱的家电维修"));
        assertTrue(mine, AppHost.inWindow(top(posts), "宝庆中路这家米粉店值得一去") && AppHost.inWindow(posts, "我的回复"));

        assertTrue(tapText(posts.getWindow().getDecorView(), "我的回复"));
        String replies = AppHost.scrolledText(AppHost.settle(posts));
        assertTrue(replies, replies.contains("晚上去人也不多，推荐！") && replies.contains("资江边新修的步道开放了"));
    }

    /** FO-4: nt 13 (活动) lists the server's offline events (bbs_type 3) and not the ordinary posts; 报名 on an event is
     * stored; the list's publish icon opens the event form, whose event is stored and listed. */
    @Test
    public void browseEvents() throws Exception {
        home();
        Activity sports = jump("13", "");
        String events = AppHost.scrolledText(sports);
        assertTrue(events, events.contains("周六资江边徒步活动报名"));
        assertTrue(events, AppHost.inWindow(top(sports), "周六资江边徒步活动报名") && AppHost.inWindow(sports, "我要报名 (05-10 20:00截止)"));
        assertFalse(events, events.contains("资江边新修的步道开放了"));

        SignIn.asTestUser();
        Activity event = jump("5", "104");
        event.findViewById(R.id.forum_detail_activity_btn).performClick();
        Activity signUp = AppHost.settle(event);
        assertTrue(AppHost.screenText(signUp), AppHost.inWindow(signUp, "报名人数") && AppHost.inWindow(signUp, "我已阅读并同意")
                && AppHost.inWindow(signUp, "提交报名"));
        ((EditText) signUp.findViewById(R.id.forum_hd_signup_name)).setText("王小明");
        ((EditText) signUp.findViewById(R.id.forum_hd_signup_phone)).setText("13800000001");
        ((EditText) signUp.findViewById(R.id.forum_hd_signup_account)).setText("2");
        ((CheckBox) signUp.findViewById(R.id.forum_hd_signup_check)).setChecked(true);
        signUp.findViewById(R.id.forum_hd_submit_btn).performClick();
        AppHost.settle(signUp);
        assertTrue(signUp.isFinishing());
        String joins = AppHost.records("bbs_joins");
        assertTrue(joins, joins.contains("\"forumid\":\"104\",\"userid\":\"1001\"") && joins.contains("\"join_count\":2"));

        // 发布活动: the events list's title-bar icon opens the event form; tag, place, times and a fee, then 发表
        Activity list = jump("13", "");
        list.findViewById(R.id.base_titlebar_right_main).performClick();
        Activity form = AppHost.settle(list);
        assertEquals(ForumPublishHDActivity.class, form.getClass());
        assertTrue(AppHost.screenText(form), AppHost.inWindow(form, "活动标签") && AppHost.inWindow(form, "开始时间") && AppHost.inWindow(form, "发表"));
        ((EditText) form.findViewById(R.id.forum_publish_hd_title)).setText("周日双清公园读书会");
        ((EditText) form.findViewById(R.id.forum_publish_hd_content)).setText("带一本喜欢的书，草地上见。");
        form.findViewById(R.id.forum_publish_hd_tag_ly).performClick();
        ListView tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.common_notilte_pop_list);
        tags.performItemClick(tags.getAdapter().getView(1, null, tags), 1, 1); // 聚会
        form.findViewById(R.id.forum_publish_hd_address_ly).performClick(); // the map picker answers the place picked
        MapPoiEntity place = new MapPoiEntity(27.24, 111.47);
        place.setPoiname("双清公园");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 3010, new Intent().putExtra("RESULT_DATA_ARGS", place));
        form.findViewById(R.id.forum_publish_hd_time_ly).performClick();
        Activity start = AppHost.settle(form);
        assertTrue(AppHost.screenText(start), AppHost.inWindow(start, "选择日期") && AppHost.inWindow(start, "确定"));
        ((WheelView) start.findViewById(R.id.wheelview_year)).setCurrentItem(2); // in two years
        confirm(form, start);
        form.findViewById(R.id.forum_publish_hd_accendtime_ly).performClick();
        Activity end = AppHost.settle(form);
        ((WheelView) end.findViewById(R.id.wheelview_year)).setCurrentItem(1); // sign-up closes next year, before the start (确定 refuses a past minute)
        confirm(form, end);
        form.findViewById(R.id.forum_publish_hd_cost_ly).performClick();
        Activity fees = AppHost.settle(form);
        assertTrue(AppHost.screenText(fees), AppHost.inWindow(fees, "第1档次"));
        EditText fee = ((ListView) fees.findViewById(R.id.cost_list)).getChildAt(0).findViewById(R.id.forum_publish_cost_item_money);
        fee.requestFocus();
        fee.setText("20"); // kept as the field loses focus to 确定
        confirm(form, fees);
        ((CheckBox) form.findViewById(R.id.check_iv)).setChecked(true);
        form.findViewById(R.id.base_titlebar_right_main).performClick();
        StartTest.settleUntil(AppHost.settle(form), a -> AppHost.served().contains("all:bbsactcreate 500")); // a loaded machine can send it late
        String threads = AppHost.records("bbs_threads");
        assertTrue(threads, AppHost.served().contains("all:bbsactcreate 500") && threads.contains("\"title\":\"周日双清公园读书会\"")
                && threads.contains("\"address\":\"双清公园\"") && threads.contains("\"act_type\":\"2\""));
        assertTrue(AppHost.scrolledText(jump("13", "")).contains("周日双清公园读书会"));
    }

    /** Taps 确定 (the title bar's right) on a screen opened for a result and hands its result back to the form, as the system does. */
    static void confirm(Activity form, Activity picker) {
        picker.findViewById(R.id.base_titlebar_right_main).performClick();
        shadowOf(form).receiveResult(new Intent(form, picker.getClass()), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** FO-6: nt 33 (我的主页) opens the signed-in user's forum home with their name, signature and own posts; from a post
     * the author's home follows and blocks them, and the blacklist (settings) lists them. */
    @Test
    public void myHomePage() throws Exception {
        Activity main = home();
        SignIn.asTestUser();
        Activity home = jump("33", "");
        String page = AppHost.scrolledText(home);
        assertTrue(page, page.contains("邵阳小王") && page.contains("热爱生活，热爱邵阳") && page.contains("宝庆中路这家米粉店值得一去"));
        assertFalse(page, page.contains("资江边新修的步道开放了"));
        assertTrue(page, AppHost.inWindow(top(home), "宝庆中路这家米粉店值得一去") && AppHost.inWindow(home, "05月"));

        Activity post = jump("5", "101");
        Activity author = AppHost.tap(post, "资江边的李姐");
        assertEquals(AppHost.screenText(author), ForumMyHomePageActivity.class, author.getClass());
        author.findViewById(R.id.home_page_guanzhu).performClick();
        AppHost.settle(author);
        author.findViewById(R.id.home_backlist).performClick();
        AppHost.settle(author);
        String link = "\"userid\":\"1001\",\"touserid\":\"1002\"";
        assertTrue(AppHost.records("bbs_user_focus"), AppHost.records("bbs_user_focus").contains(link));
        assertTrue(AppHost.records("bbs_user_blocks"), AppHost.records("bbs_user_blocks").contains(link));
        assertTrue(tapText(main.getWindow().getDecorView(), "我的")); // the home's Mine tab, its 设置 entry (MoreActivity)
        Activity settings = AppHost.tap(AppHost.settle(main), "设置");
        assertEquals(MoreActivity.class, settings.getClass());
        Activity list = AppHost.tap(settings, "黑名单");
        assertEquals(ForumBlackListActivity.class, list.getClass());
        String blocked = AppHost.scrolledText(list);
        assertTrue(blocked, blocked.contains("资江边的李姐"));
        assertTrue(blocked, AppHost.inWindow(list, "资江边的李姐") && AppHost.inWindow(list, "移除"));
    }

    /** FO-3: board 1 (nt 5) -> 发帖 -> a post with a camera photo; UploadImgService (started by the editor) uploads it, then the post is out on the board.
     * 发帖 -> post type -> 投票: a text vote with two choices and an end date is out on the board. */
    @Test
    public void publishPostWithPhoto() throws Exception {
        home();
        SignIn.asTestUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        new PrefsStore(RuntimeEnvironment.getApplication(), "APP_FORUM_POST_GUIDE_INFO").putBoolean("key", false); // editor guide seen before
        Activity board = board(1);
        board.findViewById(R.id.release_post_iv).performClick();
        ForumPublishPostActivity editor = (ForumPublishPostActivity) AppHost.settle(board);
        ((EditText) editor.findViewById(R.id.forum_publish_post_title)).setText("资江边拍到的晚霞");
        EditText text = editor.findViewById(R.id.forum_publish_post_content_ly).findViewById(R.id.forum_publish_post_content);
        assertTrue(text.isShown()); // the field a person types in (a row of the hidden list mode has the same id)
        text.setText("今晚的晚霞特别好看。");
        GridView grid = (GridView) editor.findViewById(R.id.forum_publish_post_img_templete_gv);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        shadowOf(Looper.getMainLooper()).idle();
        Files.write(new File(editor.filePath).toPath(), ONE_PIXEL_PNG);
        shadowOf(editor).receiveResult(new Intent("android.media.action.IMAGE_CAPTURE"), Activity.RESULT_OK, new Intent());
        ((CheckBox) editor.findViewById(R.id.check_iv)).setChecked(true);
        editor.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(editor);
        assertFalse(AppHost.scrolledText(board(1)).contains("资江边拍到的晚霞")); // held back until its photo is up

        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadImgService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadImgService.class, upload).create().startCommand(0, 1);
        AppHost.settle(editor);
        assertTrue(AppHost.served().toString(), editor.isFinishing() && AppHost.served().contains("upload:uploadify 500")
                && AppHost.served().contains("all:bbsforumpublish 500"));
        String shown = AppHost.scrolledText(board(1));
        assertTrue(shown, shown.contains("资江边拍到的晚霞"));
        assertTrue(AppHost.records("bbs_threads"), AppHost.records("bbs_threads").contains("今晚的晚霞特别好看。"));

        // 投票帖: the editor's post type switch -> 投票 opens the vote form; a text vote with three choices (the third added through the footer) is out on the board
        Activity list = board(1);
        list.findViewById(R.id.release_post_iv).performClick();
        Activity editor2 = AppHost.settle(list);
        editor2.findViewById(R.id.forum_publishpost_switchptype_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vote_post_btn_tv).performClick();
        Activity vote = AppHost.settle(editor2);
        assertEquals(ForumPublishVoteActivity.class, vote.getClass());
        assertTrue(AppHost.screenText(vote), AppHost.inWindow(vote, "投票类型") && AppHost.inWindow(vote, "允许多选") && AppHost.inWindow(vote, "添加选项"));
        ((EditText) vote.findViewById(R.id.forum_publish_vote_title)).setText("周末去哪儿玩？");
        ((EditText) vote.findViewById(R.id.forum_publish_vote_content)).setText("投出你的周末去处");
        vote.findViewById(R.id.forum_publish_vote_type).findViewById(R.id.forum_publish_vote_type_txt).performClick(); // 文字投票 (the form opens on 图片投票)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the choices are drawn again without a picture
        ListView choices = vote.findViewById(R.id.forum_publish_vote_choices);
        choices.getChildAt(choices.getChildCount() - 1).performClick(); // the footer under the two choices adds a third
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String[] names = {"崀山", "云山", "舜皇山"};
        for (int i = 0; i < names.length; i++) { // a choice's text is kept when the field loses focus
            EditText desc = choices.getChildAt(i).findViewById(R.id.forum_publish_choics_vote_item_desc);
            desc.requestFocus();
            desc.setText(names[i]);
        }
        vote.findViewById(R.id.forum_publish_vote_validtime_ly).performClick();
        Activity date = AppHost.settle(vote);
        date.findViewById(R.id.base_titlebar_right_main).performClick(); // 确定 on the date shown (today)
        shadowOf(vote).receiveResult(new Intent(vote, date.getClass()), shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
        ((CheckBox) vote.findViewById(R.id.check_iv)).setChecked(true);
        vote.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(vote);
        String threads = AppHost.records("bbs_threads");
        assertTrue(threads, vote.isFinishing() && AppHost.served().contains("all:bbsvotecreate 500")
                && threads.contains("\"title\":\"崀山\"") && threads.contains("\"title\":\"云山\"") && threads.contains("\"title\":\"舜皇山\"") && threads.contains("\"choice_type\":\"0\""));
        assertTrue(AppHost.scrolledText(board(1)).contains("周末去哪儿玩？"));
    }

    /** FO-3: a topic (nt 34) -> its camera -> the send screen with the photo and the topic's tag -> text -> 发表: the post
     * (no board, the topic's talk id) is stored, its photo goes up, the screen closes and the topic lists the post. */
    @Test
    public void publishIntoTopic() throws Exception {
        home();
        SignIn.asTestUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ForumTopicDetailsActivity topic = (ForumTopicDetailsActivity) jump("34", "22");
        topic.findViewById(R.id.some_iv).performClick();
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        shadowOf(Looper.getMainLooper()).idle();
        Files.write(new File(topic.photoPath).toPath(), ONE_PIXEL_PNG);
        shadowOf(topic).receiveResult(new Intent("android.media.action.IMAGE_CAPTURE"), Activity.RESULT_OK, new Intent());
        Activity send = AppHost.settle(topic);
        assertEquals(ForumSendTopicActivity.class, send.getClass());
        ((EditText) send.findViewById(R.id.input_topic_et)).append("桥上的灯今晚全亮了。");
        ((CheckBox) send.findViewById(R.id.check_iv)).setChecked(true);
        send.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(send);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:bbsforumcreate 500"));
        Robolectric.buildService(UploadImgService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        AppHost.settle(send);
        assertTrue(send.isFinishing() && AppHost.records("bbs_threads").contains("\"talk_id\":22"));
        assertTrue(AppHost.scrolledText(jump("34", "22")).contains("桥上的灯今晚全亮了。"));
    }

    /** FO-3: the forum's 话题 tab -> its publish -> 拍照 -> the send screen (no topic) -> 添加话题 picks #邵阳早餐# -> text -> 发表:
     * the post is stored in that topic (the talk the text's tag names) and the screen closes. */
    @Test
    public void publishFromTopicsTab() throws Exception {
        Activity forum = forum();
        SignIn.asTestUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(tapText(forum.getWindow().getDecorView(), "话题"));
        AppHost.settle(forum);
        forum.findViewById(R.id.forum_index_top_publish_iv).performClick();
        forgetFileRoots();
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) forum).getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumIndexFragment2) {
                Files.write(new File(((ForumIndexFragment2) f).imagePath).toPath(), ONE_PIXEL_PNG);
            }
        }
        shadowOf(forum).receiveResult(new Intent("android.media.action.IMAGE_CAPTURE"), Activity.RESULT_OK, new Intent());
        forgetFileRoots();
        Activity send = AppHost.settle(forum);
        assertEquals(ForumSendTopicActivity.class, send.getClass());
        send.findViewById(R.id.add_topic_tv).performClick();
        Activity picker = AppHost.settle(send);
        AppHost.click(scrolledTo(picker, "邵阳早餐"));
        shadowOf(send).receiveResult(new Intent(send, picker.getClass()), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) send.findViewById(R.id.input_topic_et)).append("江边的夜市开张了。");
        ((CheckBox) send.findViewById(R.id.check_iv)).setChecked(true);
        send.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(send);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:bbsforumcreate 500"));
        Robolectric.buildService(UploadImgService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        AppHost.settle(send);
        assertTrue(send.isFinishing());
        assertTrue(AppHost.scrolledText(jump("34", "21")).contains("江边的夜市开张了。"));
    }

    /** FO-7: nt 48 opens the application for a user who never applied (moderator_status -1); the sent application is stored, and nt 48 then says it is in review.
     * The board's moderator, signed in, marks a post of the board 加精, takes it off again in the board's 精华 tab (the post leaves that
     * list), and edits the board's notice. */
    @Test
    public void applyAsModerator() throws Exception {
        home();
        SignIn.asTestUser();
        Activity apply = jump("48", "");
        assertEquals(ForumApplyHostActivity.class, apply.getClass());
        ((EditText) apply.findViewById(R.id.forum_apply_host_name)).setText("王小明");
        ((EditText) apply.findViewById(R.id.forum_apply_host_tel)).setText("13800000001");
        ((EditText) apply.findViewById(R.id.forum_apply_host_msg)).setText("常逛美食版，想帮大家管好版面");
        apply.findViewById(R.id.forum_apply_host_choose_type).performClick();
        ListView boards = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_time);
        boards.performItemClick(boards.getAdapter().getView(1, null, boards), 1, 1);
        assertTrue(AppHost.screenText(apply), AppHost.inWindow(apply, "姓名") && AppHost.inWindow(apply, "申请版块") && AppHost.inWindow(apply, "美食探店"));
        apply.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(apply);
        String stored = AppHost.records("moderator_requests");
        assertTrue(stored, stored.contains("常逛美食版") && stored.contains("\"type_id\":2"));

        jump("48", "");
        StringBuilder dialog = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog);
        assertTrue(dialog.toString(), dialog.toString().contains("申请版主审核中"));

        signIn("13800000003", "333333"); // board 1's moderator
        Activity list = board(1);
        AppHost.click(scrolledTo(list, "求推荐双清区靠谱的家电维修"));
        Activity post = AppHost.settle(list);
        post.findViewById(R.id.forum_detail_jiajing).performClick();
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AppHost.settle(post);
        assertTrue(AppHost.records("bbs_threads"), AppHost.records("bbs_threads").contains("\"isTop\":1"));
        assertEquals("取消加精", ((TextView) post.findViewById(R.id.forum_detail_jiajing)).getText().toString());
        Activity essence = board(1);
        essence.findViewById(R.id.rlayout_essence).performClick();
        View row = scrolledTo(AppHost.settle(essence), "空调不制冷了，有熟悉的师傅吗？");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppHost.click(row.findViewById(R.id.admin_item1_tv));
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String essences = AppHost.scrolledText(AppHost.settle(essence));
        assertFalse(essences, essences.contains("求推荐双清区靠谱的家电维修"));

        Activity board = board(1);
        AppHost.settle(board);
        board.findViewById(R.id.type_head_introduce_rv).performClick();
        Activity intro = AppHost.settle(board);
        assertTrue(AppHost.screenText(intro), AppHost.inWindow(intro, "版块公告") && AppHost.inWindow(intro, "编辑") && AppHost.inWindow(intro, "关注"));
        intro.findViewById(R.id.forum_type_notice_edit_tv).performClick();
        Activity notice = AppHost.settle(intro);
        assertTrue(AppHost.screenText(notice), AppHost.inWindow(notice, "确定") && !AppHost.screenText(notice).contains("签到"));
        ((EditText) notice.findViewById(R.id.et_sign)).setText("活动报名帖请带上时间地点");
        notice.findViewById(R.id.base_titlebar_right_main).performClick();
        shadowOf(intro).receiveResult(new Intent(intro, notice.getClass()), shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        AppHost.settle(intro);
        assertTrue(AppHost.records("bbs_types"), AppHost.records("bbs_types").contains("\"notice\":\"活动报名帖请带上时间地点\""));
        assertTrue(AppHost.screenText(intro).contains("活动报名帖请带上时间地点"));

        // A board that no longer exists: its 活动规则 in the title bar does nothing, and the screen stays.
        ForumTypeIntroduceActivity.launcher(intro, "999", "");
        Activity missing = AppHost.settle(intro);
        assertEquals(ForumTypeIntroduceActivity.class, missing.getClass());
        missing.findViewById(R.id.base_titlebar_right_main).performClick();
        assertEquals(missing, AppHost.settle(missing));
    }

    /** FO-2: a reply between two long names collapses to its first line, the names' spans cut where the text is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longNamesReplyCollapses() throws Exception {
        CommentEntity c = new CommentEntity();
        c.setNickname("nickname".repeat(5));
        c.setUserid("1");
        c.setRenickname("replyname".repeat(5));
        c.setReuserid("2");
        c.setContent("ok");
        ForumCommentTextView view = new ForumCommentTextView(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginAccountActivity.class)));
        ClickableSpan name = new ClickableSpan() {
            @Override
            public void onClick(View v) {
            }
        };
        view.setComment(c, "3", new ForegroundColorSpan(0), new ForegroundColorSpan(0), null, null, null, name, name);
        view.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 300, view.getMeasuredHeight());
        String shown = view.getText().toString();
        assertTrue(shown, shown.startsWith("nick") && shown.endsWith("... [查看全文]"));
    }

    /**
     * Empties the FileProvider's cache of folder roots: each test gets its own data folder, but the cache is a static
     * that keeps the first test's, so a second camera shot in the same JVM would fall outside its roots.
     */
    static void forgetFileRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Signs an account in through the app's account login screen, as SignIn.asTestUser does for the test account. */
    static void signIn(String phone, String password) throws Exception {
        Activity login = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginAccountActivity.class)));
        for (Fragment f : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) {
                ((LoginFragment) f).binding.userLoginAccountAccountnumber.setText(phone);
                ((LoginFragment) f).binding.userLoginAccountPwd.setText(password);
                ((LoginFragment) f).binding.checkIv.setChecked(true);
                ((LoginFragment) f).binding.userLoginAccountSubmit.performClick();
            }
        }
        AppHost.settle(login);
        assertEquals(phone, BaseApplication.getInstance().getLoginBean().username);
    }
}
