package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talsara.wodeshaoyang.activity.order.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * OR-1: the order mapping (nt "order", tab 1) opens my orders on the to-be-paid tab with only the signed-in user's
 * unpaid orders from the server.
 * OR-4: my reviews (Mine -> EvaluateActivity) list only the signed-in user's product reviews, and deleting one removes
 * it on the server and from the list.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest {

    @Test
    public void orderMappingListsTheUsersUnpaidOrders() throws Exception {
        SignIn.asTestUser();
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.jumpTo(app, "", "order", "1", 0, "", 0, 0, "", "", 0, "", "", "", 0, "");
        Activity list = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        assertEquals(OrderListActivity.class, list.getClass());
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(list.getWindow().getDecorView(), sb);
        String text = sb.toString();
        assertTrue(text, text.contains("宝庆米粉店") && text.contains("牛肉米粉") && text.contains("18.50"));
        assertFalse(text, text.contains("猪脚粉") || text.contains("双人下午茶套餐"));
    }

    @Test
    public void myReviewsListTheUsersReviewsAndDeleteRemovesOne() throws Exception {
        SignIn.asTestUser();
        FragmentActivity reviews = (FragmentActivity) AppHost.launch(".activity.user.EvaluateActivity", "");
        View prodTab = null;
        for (Fragment f : reviews.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && text(f.getView()).contains("米粉很地道")) prodTab = f.getView();
        }
        assertTrue(text(reviews.getWindow().getDecorView()), prodTab != null);
        String text = text(prodTab);
        assertTrue(text, text.contains("茶叶香气足") && text.indexOf("米粉很地道") < text.indexOf("茶叶香气足"));
        assertFalse(text, text.contains("分量偏少"));

        prodTab.findViewById(R.id.del_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppHost.settle(reviews);
        assertTrue(AppRunner.server.store().find("prod_comments", Map.of("id", "8301")).isEmpty());
        text = text(prodTab);
        assertTrue(text, text.contains("茶叶香气足") && !text.contains("米粉很地道"));
    }

    private static String text(View view) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(view, sb);
        return sb.toString();
    }
}
