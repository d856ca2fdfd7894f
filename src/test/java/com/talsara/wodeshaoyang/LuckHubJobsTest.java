package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.luck.LuckMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * LK-1 in a JVM of its own: the lottery's wheel keeps its threads posting to the main thread after the test.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LuckHubJobsTest {

    /** LK-1: the luck hub (nt 92 without an id) shows the server's wish draws and lotteries; a signed-in user puts
     * a wish coin into a draw and spins a lottery, and the server keeps both; the lottery's "my prizes" lists the prize won,
     * and the hub's "my records" tab lists the wish draw joined and, on its lottery tab, the lottery. */
    @Test
    public void luckHubShowsWishesAndLotteries() throws Exception {
        SignIn.asTestUser();
        Activity hub = LuckJobsTest.jump("92", "");
        assertEquals(LuckMainActivity.class, hub.getClass());
        String shown = AppHost.screenText(hub);
        assertTrue(shown, shown.contains("许愿得扫地机器人") && shown.contains("邵阳家电城\n1299.00"));
        assertTrue(shown, shown.contains("大转盘\n共计1次机会\n周末电影票抽奖"));
        assertTrue(shown, AppHost.inWindow(hub, "许愿得扫地机器人") && AppHost.inWindow(hub, "打卡")); // a wish draw's card under the check-in card
        assertTrue(AppHost.served().contains("all:getwishindex 500"));

        LuckJobsTest.tapRow(hub.getWindow().getDecorView(), "许愿得扫地机器人");
        Activity wish = AppHost.settle(hub);
        assertTrue(AppHost.screenText(wish), AppHost.inWindow(wish, "许愿得扫地机器人") && AppHost.inWindow(wish, "您还没有参与本次许愿，快来参与吧！"));
        assertEquals("LuckDBDetailActivity", wish.getClass().getSimpleName());
        assertTrue(AppHost.screenText(wish), AppHost.inWindow(wish, "立即参与"));
        AppHost.tap(wish, "立即参与");
        PopupWindow popup = LuckJobsTest.popup();
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.desc_tv)).getText().toString().contains("您还剩5个许愿币"));
        popup.getContentView().findViewById(R.id.submit_tv).performClick();
        AppHost.settle(wish);
        assertTrue(AppHost.records("wish_joins"), AppHost.records("wish_joins").contains("\"userid\":\"1001\",\"act_id\":\"7101\",\"coins\":1"));

        LuckJobsTest.tapRow(hub.getWindow().getDecorView(), "周末电影票抽奖");
        Activity lottery = AppHost.settle(hub);
        assertEquals("LuckCJDetailActivity", lottery.getClass().getSimpleName());
        String draw = AppHost.screenText(lottery); // the condition and a prize row a person sees before drawing
        assertTrue(draw, draw.contains("参与条件\n签到满3天可参与") && draw.contains("电影票2张*0\n共5份\n剩5份"));
        lottery.findViewById(R.id.id_draw_btn).performClick();
        AppHost.settle(lottery);
        assertTrue(AppHost.records("lottery_joins"), AppHost.records("lottery_joins").contains("\"prize_name\":\"电影票2张\""));

        lottery.findViewById(R.id.lucker_mypro_iv).performClick(); // my prizes of this lottery
        Activity prizes = AppHost.settle(lottery);
        assertEquals("LuckMyPrizesActivity", prizes.getClass().getSimpleName());
        assertTrue(AppHost.screenText(prizes), AppHost.inWindow(prizes, "电影票2张*1") && AppHost.inWindow(prizes, "中奖"));
        assertTrue(AppHost.served().contains("all:mylotteryreocrd 500"));

        hub.findViewById(R.id.ebussiness_bottombar_item_3).performClick(); // the hub's "my records" tab
        AppHost.settle(hub);
        String records = AppHost.screenText(hub);
        assertTrue(records, records.contains("许愿记录") && records.contains("抽奖记录") && records.contains("许愿得扫地机器人"));
        assertTrue(AppHost.served().contains("all:myrecordwish 500"));
        LuckJobsTest.tapText(hub.getWindow().getDecorView(), "抽奖记录");
        AppHost.settle(hub);
        assertTrue(AppHost.screenText(hub), AppHost.inWindow(hub, "周末电影票抽奖") && AppHost.inWindow(hub, "宝庆影城"));
        assertTrue(AppHost.served().contains("all:myrecordlottery 500"));
    }
}
