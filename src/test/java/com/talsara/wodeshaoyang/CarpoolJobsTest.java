package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.content.Intent;

import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.privotec.PrivoTecApplyDriverOneActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecApplyDriverTwoActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecDriverInfoActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecDriversActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecMainActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecTripDetailActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecTripListActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivotecMyTripActivity;
import com.talsara.wodeshaoyang.enums.PrivoTecAddType;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecDriverInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * PT-1: the carpool home (nt 42 without an id) lists the server's hot lines and trips; the 车找人 list holds the drivers'
 * trips; a shared trip's page (nt 42 with its id) loads it and 收藏 collects it on the server; my trips list the user's own.
 * PT-2: "I am a driver" (nt 45) offers a non-driver the application; step one loads the server's brands and passes plate+brand on;
 * the driver list shows the server's drivers.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CarpoolJobsTest {

    @Test
    public void carpoolHomeListsServerTrips() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (pay ways) the pages read
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        AppHost.settle(splash);
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "拼车", "42", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        assertEquals(PrivoTecMainActivity.class, home.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sharecarindex 500"));
        String text = AppHost.screenText(home);
        assertTrue(text, text.contains("宝庆广场") && text.contains("长沙南站") && text.contains("湘E·12345"));
        assertTrue(AppHost.inWindow(home, "热门路线") && AppHost.inWindow(home, "李女士")); // the routes, then the first trip's card
        PrivoTecTripListActivity.launch(home, PrivoTecAddType.FINDMAN, null, null, null);
        Activity list = AppHost.settle(home);
        assertEquals(PrivoTecTripListActivity.class, list.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sharecartrip 500"));
        text = AppHost.screenText(list);
        assertTrue(text, text.contains("长沙南站") && !text.contains("武冈市区"));
        assertTrue(AppHost.inWindow(list, "车找人") && AppHost.inWindow(list, "张师傅") && AppHost.inWindow(list, "打电话")); // filters over the card
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "拼车", "42", "801", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity trip = AppHost.settle(list);
        assertEquals(PrivoTecTripDetailActivity.class, trip.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sharecartripdetail 500"));
        assertTrue(AppHost.screenText(trip), AppHost.screenText(trip).contains("长沙南站"));
        assertTrue(AppHost.screenText(trip), AppHost.onScreen(trip, "长沙南站") && AppHost.onScreen(trip, "拨打电话")); // the trip's rows over its bottom bar
        AppHost.tap(trip, "收藏");
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sharecartripcol 500"));
        assertTrue(AppHost.records("sharecar_trip_cols"), AppHost.records("sharecar_trip_cols").contains("\"userid\":\"1001\",\"tripid\":\"801\""));
        PrivotecMyTripActivity.launcher(trip, "1001");
        Activity mine = AppHost.settle(trip);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sharecartmyrip 500"));
        assertTrue(AppHost.screenText(mine), AppHost.screenText(mine).contains("武冈市区")); // 我的发布: the user's own trip
        assertTrue(AppHost.inWindow(mine, "该行程正在审核中") && AppHost.inWindow(mine, "删除")); // in review, with its delete button
    }

    @Test
    public void becomeDriverFirstStep() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (service phone) the page shows
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        AppHost.settle(splash);
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "我是车主", "45", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity info = AppHost.settle(null);
        assertEquals(PrivoTecDriverInfoActivity.class, info.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sharecardriverinfo 500"));
        Activity one = AppHost.tap(info, "申请成为车主");
        assertEquals(PrivoTecApplyDriverOneActivity.class, one.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sharecarbrand 500"));
        ((TextView) one.findViewById(R.id.privotec_driver_main_carnumber)).setText("湘E·88888");
        one.findViewById(R.id.privotec_publish_findman_brand_main).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selarea_finish).performClick();
        Activity two = AppHost.tap(one, "下一步");
        assertEquals(PrivoTecApplyDriverTwoActivity.class, two.getClass());
        assertTrue(AppHost.screenText(two), AppHost.onScreen(two, "身份证号") && AppHost.onScreen(two, "上传人车合照") && AppHost.onScreen(two, "提交申请")); // its rows and button
        PrivoTecDriverInfoBean carried = (PrivoTecDriverInfoBean) two.getIntent().getSerializableExtra("driverinfo");
        assertEquals("湘E·88888 大众", carried.getCarno() + " " + carried.getBrand());
        PrivoTecDriversActivity.launcher(two);
        Activity drivers = AppHost.settle(two);
        assertEquals(PrivoTecDriversActivity.class, drivers.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:sharecardriver 500"));
        assertTrue(AppHost.screenText(drivers), AppHost.screenText(drivers).contains("张师傅"));
        assertTrue(AppHost.inWindow(drivers, "张师傅") && AppHost.inWindow(drivers, "收藏名片") && AppHost.inWindow(drivers, "查看更多"));
    }

    /** PT-2: "I am a driver" opened again on the task with another driver id (onNewIntent) loads that id. */
    @Test
    public void driverInfoReopenedLoadsNewId() throws Exception {
        Activity splash = AppHost.launch("", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        AppHost.settle(splash);
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "我是车主", "45", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        PrivoTecDriverInfoActivity info = (PrivoTecDriverInfoActivity) AppHost.settle(null);
        assertEquals("1001", info.driverId);
        int asked = Collections.frequency(AppHost.served(), "all:sharecardriverinfo 500");
        info.onNewIntent(new Intent(info, PrivoTecDriverInfoActivity.class).putExtra("driverId", "1002"));
        AppHost.settle(info);
        assertEquals("1002", info.driverId);
        assertEquals(asked + 1, Collections.frequency(AppHost.served(), "all:sharecardriverinfo 500"));
    }
}
