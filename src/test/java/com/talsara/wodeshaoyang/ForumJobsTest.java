package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.forum.ForumJumpIndexActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenIndexActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenWatchSecretActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the forum area (FO), run from the routes the app itself uses, against the server stand-in.
 * FO-1: the forum opened from the home's 发现 tab shows the server's boards and posts.
 * FO-5: the forum's 话题 tab lists the server's topics; nt 34 with an id opens a topic with its posts.
 * FO-4: nt 13 lists the server's offline events and no ordinary posts.
 * FO-6: nt 16 lists the signed-in user's own posts only; nt 33 opens the user's forum home with their posts.
 * FO-2: a post opened by its mapping (nt 5 with an id) shows its text and replies, and a reply is stored.
 * FO-8: the secret garden (nt 32) deals a secret of someone else once; once seen it is not dealt again.
 * FO-9: the voting contests (nt 85) list current and past contests; a vote counts once a day per player.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForumJobsTest {

    /** Opens a mapping the way banners and grids do (JumpHelper.jumpTo) and returns the screen it starts. */
    static Activity jump(String ntType, String ntId) throws Exception {
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "", ntType, ntId, 0, "", 0, 0, "", "", 0, "", "", "", 0, "");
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

    /** The screen's text, read while scrolling its lists down a screen at a time (lists lay out what is in view). */
    static String text(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            AppHost.collectText(a.getWindow().getDecorView(), sb);
            scrollLists(a.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idle();
        }
        return sb.toString();
    }

    static void scrollLists(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            v.scrollBy(0, 500);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollLists(((ViewGroup) v).getChildAt(i));
            }
        }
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
        String shown = text(forum);
        assertTrue(shown, shown.contains("邵阳杂谈") && shown.contains("美食探店"));
        assertTrue(shown, shown.indexOf("求推荐双清区靠谱的家电维修") < shown.indexOf("宝庆中路这家米粉店值得一去"));
    }

    /** FO-5: the forum's 话题 tab lists the server's topics with their counts. */
    @Test
    public void browseTopics() throws Exception {
        Activity forum = forum();
        assertTrue(tapText(forum.getWindow().getDecorView(), "话题"));
        String topics = text(AppHost.settle(forum));
        assertTrue(topics, topics.contains("#邵阳早餐#") && topics.contains("56人参与 · 3张图片") && topics.contains("#资江夜景#"));
    }

    /** FO-2: a post opened by nt 5 shows its title, text and replies; a signed-in reply is kept; a missing post shows the server's message. */
    @Test
    public void readPostAndReply() throws Exception {
        SignIn.asTestUser();
        Activity post = jump("5", "101");
        String shown = text(post);
        assertTrue(shown, shown.contains("资江边新修的步道开放了") && shown.contains("晚上去人也不多，推荐！"));

        ((EditText) post.findViewById(R.id.forum_detail_reback_et)).setText("周六一起去走走");
        post.findViewById(R.id.forum_detail_reback_send_btn).performClick();
        AppHost.settle(post);

        String again = text(jump("5", "101"));
        assertTrue(again, again.contains("周六一起去走走"));

        String gone = text(jump("5", "999"));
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
        String secret = text(watch);
        assertTrue(secret, secret.contains("其实我一直想辞职回邵阳开一家米粉店"));

        watch.finish();
        garden.findViewById(R.id.look_secret_iv).performClick();
        Activity again = AppHost.settle(garden);
        assertFalse(text(again).contains("其实我一直想辞职回邵阳开一家米粉店"));
        assertTrue(again.findViewById(R.id.card_nodata_layout).isShown());
    }

    /** FO-9: nt 85 lists the contests, nt 85 with an id shows the players; a vote counts, a second one that day is refused. */
    @Test
    public void voteForAPlayer() throws Exception {
        SignIn.asTestUser();
        String contests = text(jump("85", ""));
        assertTrue(contests, contests.contains("2024邵阳最美街巷评选") && contests.contains("2023资江龙舟队人气榜"));

        Activity contest = jump("85", "11");
        String players = text(contest);
        assertTrue(players, players.contains("宝庆老街") && players.contains("25票"));
        contest.findViewById(R.id.vote_detail_item_vbtn).performClick();
        AppHost.settle(contest);
        assertTrue(text(jump("85", "11")).contains("26票"));

        Activity again = jump("85", "11");
        again.findViewById(R.id.vote_detail_item_vbtn).performClick();
        AppHost.settle(again);
        assertEquals("今天已经给TA投过票了，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertTrue(text(jump("85", "11")).contains("26票"));
    }

    /** FO-5: nt 34 with a topic id (as the home's grids jump) opens the topic with its description and only its posts; an unknown id shows the server's message. */
    @Test
    public void openTopic() throws Exception {
        home();
        String topic = text(jump("34", "22"));
        assertTrue(topic, topic.contains("拍下资江两岸的灯火") && topic.contains("资江边新修的步道开放了"));
        assertFalse(topic, topic.contains("宝庆中路这家米粉店值得一去"));

        String gone = text(jump("34", "999"));
        assertTrue(gone, gone.contains("话题不存在"));
    }

    /** FO-6: nt 16 (我的帖子) lists the signed-in user's own posts and not those of others. */
    @Test
    public void myPosts() throws Exception {
        home();
        SignIn.asTestUser();
        String mine = text(jump("16", ""));
        assertTrue(mine, mine.contains("宝庆中路这家米粉店值得一去"));
        assertFalse(mine, mine.contains("资江边新修的步道开放了") || mine.contains("求推荐双清区靠谱的家电维修"));
    }

    /** FO-4: nt 13 (活动) lists the server's offline events (bbs_type 3) and not the ordinary posts. */
    @Test
    public void browseEvents() throws Exception {
        home();
        String events = text(jump("13", ""));
        assertTrue(events, events.contains("周六资江边徒步活动报名"));
        assertFalse(events, events.contains("资江边新修的步道开放了"));
    }

    /** FO-6: nt 33 (我的主页) opens the signed-in user's forum home with their name, signature and own posts. */
    @Test
    public void myHomePage() throws Exception {
        home();
        SignIn.asTestUser();
        String page = text(jump("33", ""));
        assertTrue(page, page.contains("邵阳小王") && page.contains("热爱生活，热爱邵阳") && page.contains("宝庆中路这家米粉店值得一去"));
        assertFalse(page, page.contains("资江边新修的步道开放了"));
    }
}
