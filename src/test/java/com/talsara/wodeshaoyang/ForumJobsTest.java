package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.ForumApplyHostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumJumpIndexActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishPostActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenIndexActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenWatchSecretActivity;
import com.talsara.wodeshaoyang.service.UploadImgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import app.util2.PrefsStore;
import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the forum area (FO), run from the routes the app itself uses, against the server stand-in.
 * FO-1: the forum opened from the home's 发现 tab shows the server's boards and posts; a board's search finds posts by a word.
 * FO-5: the forum's 话题 tab lists the server's topics; nt 34 with an id opens a topic with its posts.
 * FO-4: nt 13 lists the server's offline events and no ordinary posts; signing up for an event is stored.
 * FO-6: nt 16 lists the signed-in user's own posts only; nt 33 opens the user's forum home with their posts.
 * FO-2: a post opened by its mapping (nt 5 with an id) shows its text and replies; a reply and a like are stored.
 * FO-8: the secret garden (nt 32) deals a secret of someone else once, and a reply to it is stored; once seen it is
 *       not dealt again.
 * FO-9: the voting contests (nt 85) list current and past contests; a vote counts once a day per player.
 * FO-7: nt 48 gives a user who never applied the moderator application; once sent it is stored and is in review.
 * FO-3: a post with a photo is created, UploadImgService uploads the photo, and only then the post is out on its board.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForumJobsTest {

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

    /** Home, tab 发现, entry 论坛: the forum as the app opens it. */
    static Activity forum() throws Exception {
        Activity home = home();
        assertTrue(tapText(home.getWindow().getDecorView(), "发现"));
        AppHost.settle(home);
        home.findViewById(R.id.forum_item_rl).performClick();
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

        Activity board = board(1);
        board.findViewById(R.id.search_forum_iv).performClick();
        Activity search = AppHost.settle(board);
        ((EditText) search.findViewById(R.id.search_et)).setText("步道");
        search.findViewById(R.id.search_tv).performClick();
        String found = AppHost.scrolledText(AppHost.settle(search));
        assertTrue(found, found.contains("资江边新修的步道开放了") && !found.contains("周六资江边徒步活动报名"));
    }

    /** FO-5: the forum's 话题 tab lists the server's topics with their counts. */
    @Test
    public void browseTopics() throws Exception {
        Activity forum = forum();
        assertTrue(tapText(forum.getWindow().getDecorView(), "话题"));
        String topics = AppHost.scrolledText(AppHost.settle(forum));
        assertTrue(topics, topics.contains("#邵阳早餐#") && topics.contains("56人参与 · 3张图片") && topics.contains("#资江夜景#"));
    }

    /** FO-2: a post opened by nt 5 shows its title, text and replies; a signed-in reply is kept; a missing post shows the server's message. */
    @Test
    public void readPostAndReply() throws Exception {
        SignIn.asTestUser();
        Activity post = jump("5", "101");
        String shown = AppHost.scrolledText(post);
        assertTrue(shown, shown.contains("资江边新修的步道开放了") && shown.contains("晚上去人也不多，推荐！"));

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

        String gone = AppHost.scrolledText(jump("5", "999"));
        assertTrue(gone, gone.contains("帖子不存在或已删除"));
    }

    /** FO-8: nt 32 opens the garden; 看秘密 shows another user's secret, which counts as read and is not shown again. */
    @Test
    public void watchSecrets() throws Exception {
        SignIn.asTestUser();
        Activity garden = jump("32", "");
        assertEquals(GardenIndexActivity.class, garden.getClass());
        garden.findViewById(R.id.look_secret_iv).performClick();
        Activity watch = AppHost.settle(garden);
        assertEquals(GardenWatchSecretActivity.class, watch.getClass());
        String secret = AppHost.scrolledText(watch);
        assertTrue(secret, secret.contains("其实我一直想辞职回邵阳开一家米粉店"));
        watch.findViewById(R.id.card_right_btn).performClick();
        Activity reply = AppHost.settle(watch);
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

    /** FO-9: nt 85 lists the contests, nt 85 with an id shows the players; a vote counts, a second one that day is refused. */
    @Test
    public void voteForAPlayer() throws Exception {
        SignIn.asTestUser();
        String contests = AppHost.scrolledText(jump("85", ""));
        assertTrue(contests, contests.contains("2024邵阳最美街巷评选") && contests.contains("2023资江龙舟队人气榜"));

        Activity contest = jump("85", "11");
        View vote = contest.findViewById(R.id.vote_detail_item_vbtn);
        String players = AppHost.scrolledText(contest);
        assertTrue(players, players.contains("宝庆老街") && players.contains("25票"));
        vote.performClick();
        AppHost.settle(contest);
        assertTrue(AppHost.scrolledText(jump("85", "11")).contains("26票"));

        Activity again = jump("85", "11");
        again.findViewById(R.id.vote_detail_item_vbtn).performClick();
        AppHost.settle(again);
        assertEquals("今天已经给TA投过票了，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.scrolledText(jump("85", "11")).contains("26票"));
    }

    /** FO-5: nt 34 with a topic id (as the home's grids jump) opens the topic with its description and only its posts; an unknown id shows the server's message. */
    @Test
    public void openTopic() throws Exception {
        home();
        String topic = AppHost.scrolledText(jump("34", "22"));
        assertTrue(topic, topic.contains("拍下资江两岸的灯火") && topic.contains("资江边新修的步道开放了"));
        assertFalse(topic, topic.contains("宝庆中路这家米粉店值得一去"));

        String gone = AppHost.scrolledText(jump("34", "999"));
        assertTrue(gone, gone.contains("话题不存在"));
    }

    /** FO-6: nt 16 (我的帖子) lists the signed-in user's own posts and not those of others. */
    @Test
    public void myPosts() throws Exception {
        home();
        SignIn.asTestUser();
        String mine = AppHost.scrolledText(jump("16", ""));
        assertTrue(mine, mine.contains("宝庆中路这家米粉店值得一去"));
        assertFalse(mine, mine.contains("资江边新修的步道开放了") || mine.contains("求推荐双清区靠谱的家电维修"));
    }

    /** FO-4: nt 13 (活动) lists the server's offline events (bbs_type 3) and not the ordinary posts. */
    @Test
    public void browseEvents() throws Exception {
        home();
        String events = AppHost.scrolledText(jump("13", ""));
        assertTrue(events, events.contains("周六资江边徒步活动报名"));
        assertFalse(events, events.contains("资江边新修的步道开放了"));

        SignIn.asTestUser();
        Activity event = jump("5", "104");
        event.findViewById(R.id.forum_detail_activity_btn).performClick();
        Activity signUp = AppHost.settle(event);
        ((EditText) signUp.findViewById(R.id.forum_hd_signup_name)).setText("王小明");
        ((EditText) signUp.findViewById(R.id.forum_hd_signup_phone)).setText("13800000001");
        ((EditText) signUp.findViewById(R.id.forum_hd_signup_account)).setText("2");
        ((CheckBox) signUp.findViewById(R.id.forum_hd_signup_check)).setChecked(true);
        signUp.findViewById(R.id.forum_hd_submit_btn).performClick();
        AppHost.settle(signUp);
        assertTrue(signUp.isFinishing());
        String joins = AppHost.records("bbs_joins");
        assertTrue(joins, joins.contains("\"forumid\":\"104\",\"userid\":\"1001\"") && joins.contains("\"join_count\":2"));
    }

    /** FO-6: nt 33 (我的主页) opens the signed-in user's forum home with their name, signature and own posts. */
    @Test
    public void myHomePage() throws Exception {
        home();
        SignIn.asTestUser();
        String page = AppHost.scrolledText(jump("33", ""));
        assertTrue(page, page.contains("邵阳小王") && page.contains("热爱生活，热爱邵阳") && page.contains("宝庆中路这家米粉店值得一去"));
        assertFalse(page, page.contains("资江边新修的步道开放了"));
    }

    /** FO-3: board 1 (nt 5) -> 发帖 -> a post with a camera photo; UploadImgService (started by the editor) uploads it, then the post is out on the board. */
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
        ((EditText) editor.findViewById(R.id.forum_publish_post_content)).setText("今晚的晚霞特别好看。");
        GridView grid = (GridView) editor.findViewById(R.id.forum_publish_post_img_templete_gv);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        shadowOf(Looper.getMainLooper()).idle();
        Files.write(new File(editor.filePath).toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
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
    }

    /** FO-7: nt 48 opens the application for a user who never applied (moderator_status -1); the sent application is stored, and nt 48 then says it is in review. */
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
        apply.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(apply);
        String stored = AppHost.records("moderator_requests");
        assertTrue(stored, stored.contains("常逛美食版") && stored.contains("\"type_id\":2"));

        jump("48", "");
        StringBuilder dialog = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog);
        assertTrue(dialog.toString(), dialog.toString().contains("申请版主审核中"));
    }
}
