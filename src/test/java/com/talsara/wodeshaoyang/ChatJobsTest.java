package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.changecity.SelectCityActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.MessageSettingActivity;
import com.talsara.wodeshaoyang.activity.PeopleNearbyActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyFriendActivity;
import com.talsara.wodeshaoyang.activity.im.ChatActivity;
import com.talsara.wodeshaoyang.activity.im.IMPushChatActivity;
import com.talsara.wodeshaoyang.activity.im.IMSearchTalkerActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayOrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.chat2.ChatFragment;
import app.chat2.ConversationListFragment;
import app.chat3.EmojiHelper;
import app.forum.ui.ForumFansFragment2;
import ch.ielse.view.SwitchView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the chat and messages area (IM), run from the routes the app itself uses, against the server stand-in.
 * IM-1: the 消息 tab lists the notices and opens them; its message preferences load from the server, and a switch
 * turned off there stays off when reopened.
 * IM-3: the 消息 tab's search lists my fans by name; people nearby, opened from the home's 发现 tab, lists the others
 * near me, nearest first, with distances; its menu narrows the list to women.
 * IM-2: 客服 lists the platform's support staff; a staff member's chat button opens the chat with them (ChatManager),
 * where a pasted emoji whose picture is a web address stays text;
 * an order notice opens my order, whose support chat opens the order's group chat (its shop runs them).
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {

    /** Starts the app from its launcher (consent declined, as StartTest) and returns the home screen. */
    static Activity home() throws Exception {
        Activity splash = AppHost.launch("", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        Activity home = StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // past the start
        if (home instanceof SelectCityActivity) home = AppHost.tap(home, AppHost.AREA); // a first start picks the area
        return home;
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

    /**
     * IM-1 (HM-8): the home's 消息 tab lists the signed-in user's notices, a row a kind with its newest; the row opens
     * them all. The tab's settings icon opens the message preferences: city-life turned off is saved and loads off.
     */
    @Test
    public void noticesAndMessagePreferences() throws Exception {
        Activity main = home();
        // Signed out: a switch turned and back pressed close the preferences (nothing to upload).
        Activity out = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MessageSettingActivity.class)));
        ((SwitchView) out.findViewById(R.id.message_setting_weather_togle)).performClick();
        out.onBackPressed();
        AppHost.settle(out);
        assertTrue(out.isFinishing());
        SignIn.asTestUser();
        assertTrue(tapText(main.getWindow().getDecorView(), "消息"));
        Activity home = AppHost.settle(main);
        String notices = AppHost.screenText(home);
        assertTrue(notices, notices.contains("系统通知") && notices.contains("冬至吃饺子") && !notices.contains("跑腿订单已接单"));
        AppHost.click(AppHost.withText(home.getWindow().getDecorView(), "冬至吃饺子"));
        Activity chat = AppHost.settle(home);
        assertEquals(IMPushChatActivity.class, chat.getClass());
        String all = AppHost.scrolledText(chat);
        assertTrue(all, all.contains("您在资江米粉店的订单已送达，欢迎评价") && all.contains("商圈活动：冬至饺子满30减5"));
        assertTrue(AppHost.inWindow(chat, "您在资江米粉店的订单已送达，欢迎评价") && AppHost.inWindow(chat, "立即查看"));

        UserJobsTest.fragment(home, ConversationListFragment.class).getView().findViewById(R.id.base_titlebar_right_icon).performClick();
        Activity settings = AppHost.settle(home);
        assertEquals(MessageSettingActivity.class, settings.getClass());
        assertTrue(AppHost.inWindow(settings, "同城生活") && AppHost.inWindow(settings, "招聘求职")); // each switch has its word
        SwitchView cityLife = settings.findViewById(R.id.message_setting_citylife_togle);
        assertTrue(cityLife.isOpened());
        cityLife.performClick();
        settings.onBackPressed();
        AppHost.settle(settings);

        Activity again = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MessageSettingActivity.class)));
        assertFalse(((SwitchView) again.findViewById(R.id.message_setting_citylife_togle)).isOpened());
        assertTrue(((SwitchView) again.findViewById(R.id.message_setting_weather_togle)).isOpened());
    }

    /** The home (consent declined), signed in, on its 消息 tab (type 5 in the home record's bottom bar). */
    static Activity messagesTab() throws Exception {
        Activity main = home();
        SignIn.asTestUser();
        assertTrue(tapText(main.getWindow().getDecorView(), "消息"));
        return AppHost.settle(main);
    }

    /**
     * IM-3: the 消息 tab's search finds people by name: its 粉丝 tab lists those who follow me whose name holds the
     * words. Home, tab 发现, entry 附近的人 (location allowed) lists the nearby users, nearest first; the menu's 只看女生
     * filters. The 发现 tab's 我的好友 opens on 关注: the people I follow (老周), not those who only follow me (李姐).
     */
    @Test
    public void findPeople() throws Exception {
        Activity home = messagesTab();
        UserJobsTest.fragment(home, ConversationListFragment.class).getView().findViewById(R.id.query).performClick();
        Activity search = AppHost.settle(home);
        assertEquals(IMSearchTalkerActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.search_et)).setText("资江");
        ((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        AppHost.settle(search);
        assertTrue(tapText(search.getWindow().getDecorView(), "粉丝"));
        String fans = AppHost.scrolledText(AppHost.settle(search));
        assertTrue(fans, fans.contains("资江边的李姐") && !fans.contains("杂谈版主老周"));
        assertTrue(AppHost.inWindow(search, "这个人很懒，什么都没写")); // the fan's row, its signature beside the avatar
        search.finish();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(tapText(home.getWindow().getDecorView(), "发现"));
        AppHost.settle(home);
        assertTrue(tapText(home.getWindow().getDecorView(), "附近的人"));
        Activity nearby = AppHost.settle(home);
        assertEquals(PeopleNearbyActivity.class, nearby.getClass());
        String shown = AppHost.scrolledText(nearby);
        assertTrue(shown, shown.contains("资江边的李姐") && shown.contains("双清跑步的老周"));
        assertTrue(shown, shown.indexOf("资江边的李姐") < shown.indexOf("双清跑步的老周") && shown.contains("km"));
        assertTrue(AppHost.inWindow(nearby, "资江边的李姐") && AppHost.inWindow(nearby, "258米"));

        nearby.findViewById(R.id.base_titlebar_right_main).performClick();
        AppHost.settle(nearby);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0); // the first entry: women only
        String women = AppHost.scrolledText(AppHost.settle(nearby));
        assertTrue(women, women.contains("资江边的李姐") && !women.contains("双清跑步的老周"));

        nearby.finish();
        assertTrue(tapText(home.getWindow().getDecorView(), "我的好友"));
        Activity friends = AppHost.settle(home);
        assertEquals(ForumMyFriendActivity.class, friends.getClass());
        StringBuilder follows = new StringBuilder(); // its first tab, 关注
        AppHost.collectText(UserJobsTest.fragment(friends, ForumFansFragment2.class).getView(), follows);
        assertTrue(follows.toString(), follows.indexOf("杂谈版主老周") >= 0 && follows.indexOf("资江边的李姐") < 0);
        assertTrue(AppHost.inWindow(friends, "杂谈版主老周"));
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:mylist 500"));
    }

    /**
     * IM-2: the Mine page's 客服 (KeFuActivity.launcher, shop "0") lists the platform's support staff only; the chat
     * button opens ChatActivity with that staff member's IM id. The 消息 tab's order notice opens my order at 资江米粉店,
     * a shop that runs order group chats: the order's support chat creates the order's group and opens it.
     */
    @Test
    public void chatWithSupport() throws Exception {
        Activity home = messagesTab();
        KeFuActivity.launcher(RuntimeEnvironment.getApplication(), "0");
        Activity support = AppHost.settle(null);
        String staff = AppHost.scrolledText(support);
        assertTrue(staff, staff.contains("平台客服小邵") && !staff.contains("粉店老板阿强"));
        assertTrue(AppHost.inWindow(support, "平台客服小邵") && AppHost.inWindow(support, "工作日 9:00-18:00 在线"));
        support.findViewById(R.id.chat_tv).performClick();
        Activity chat = AppHost.settle(support);
        assertEquals(ChatActivity.class, chat.getClass());
        assertEquals("kf_9001", ((ChatActivity) chat).userId);
        View field = chat.findViewById(R.id.et_sendmessage); // the input bar lies at the bottom of the page, the messages above it
        int[] at = new int[2];
        field.getLocationOnScreen(at);
        assertTrue(field.isShown() && at[1] > 960 && at[1] + field.getHeight() <= 1280 && chat.findViewById(R.id.msg_listView).getHeight() > 640);
        // a pasted text holding an emoji whose picture is a web address keeps that text
        EmojiHelper.addEmoji("[网图]", "http://127.0.0.1/img/emoji.png");
        ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).setText("你好[网图]");
        ((EditText) field).setText("你好[网图]");
        assertEquals("你好[网图]", ((EditText) field).getText().toString());

        AppHost.click(AppHost.withText(home.getWindow().getDecorView(), "冬至吃饺子"));
        Activity notices = AppHost.settle(home);
        View row = AppHost.withText(notices.getWindow().getDecorView(), "您在资江米粉店的订单已送达，欢迎评价");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.im_pushchat_main).performClick(); // the row's tap area (PushChatAdapter)
        Activity order = AppHost.settle(notices);
        assertEquals(TakeAwayOrderDetailsActivity.class, order.getClass());
        order.findViewById(R.id.support_chat_ll).performClick();
        Activity group = AppHost.settle(order);
        assertEquals(ChatActivity.class, group.getClass());
        ChatFragment room = ((ChatActivity) group).chatDelegate; // the chat screen, as a group chat
        assertTrue(room.isAdded() && room.chatType != 1 && "grp_1_9001".equals(room.toChatUsername));
        assertTrue(AppHost.records("chat_groups"), AppHost.records("chat_groups").contains("\"orderid\":\"9001\""));
    }
}
