package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessOrderListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;

import app.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EB-1: the mall home opens by its launcher and shows the server's channel menu.
 * EB-2: the product list of a category (nt 1) shows the server's products of that category.
 * EB-3: the product page (opened by id) shows the server's product and its shop.
 * EB-4: a shop page (opened by shop id) shows the server's shop and only that shop's goods.
 * EB-6: the order list shows the signed-in user's orders, and a status tab only the orders in that status.
 * EB-9: the shipping-address list shows the signed-in user's addresses.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MallJobsTest {

    @Test
    public void mallHomeShowsServerChannels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EBussinessMainActivity.launcher(app);
        String text = screenText(AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity())));
        assertTrue(text, text.contains("生鲜水果") && text.contains("邵阳特产") && text.contains("购物车"));
    }

    @Test
    public void productListShowsServerProductsOfType() throws Exception {
        Activity home = openHome();
        EbussinessShopListActivity.launchActivity(home, 1, 0);
        String text = screenText(AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity())));
        assertTrue(text, text.contains("宝庆猪血丸子 500g") && text.contains("新宁脐橙 5斤装"));
    }

    @Test
    public void productPageShowsServerProduct() throws Exception {
        openHome();
        Application app = RuntimeEnvironment.getApplication();
        EBussinessProdDetailsActivity.launcher(app, "2002");
        String text = screenText(AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity())));
        assertTrue(text, text.contains("宝庆猪血丸子 500g") && text.contains("宝庆特产行"));
    }


    @Test
    public void addressListShowsSignedInUsersAddresses() throws Exception {
        Activity home = openHome();
        SignIn.asTestUser();
        ActivityLauncher.startActivity(home, EBussinessAddressListActivity.class);
        String text = screenText(AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity())));
        assertTrue(text, text.contains("王小明") && text.contains("宝庆东路88号"));
    }

    @Test
    public void shopPageShowsServerShopAndItsGoods() throws Exception {
        Activity home = openHome();
        EbussinessCommonFragmentActivity.launcher(home, 1001, "2");
        String text = scrolledText(AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity())));
        assertTrue(text, text.contains("宝庆特产行") && text.contains("宝庆猪血丸子 500g") && !text.contains("邵阳米粉（牛肉码）"));
    }

    @Test
    public void orderListShowsUsersOrdersByStatusTab() throws Exception {
        Activity home = openHome();
        SignIn.asTestUser();
        EBussinessOrderListActivity.launcher(home, 0);
        Activity orders = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        String all = scrolledText(orders);
        assertTrue(all, all.contains("宝庆猪血丸子 500g") && all.contains("邵阳米粉（牛肉码）"));
        GridView tabs = orders.findViewById(R.id.other_gv);
        tabs.performItemClick(tabs.getChildAt(1), 1, 1); // 待付款
        String unpaid = scrolledText(AppHost.settle(orders));
        assertTrue(unpaid, unpaid.contains("宝庆猪血丸子 500g") && !unpaid.contains("邵阳米粉（牛肉码）"));
    }

    /** The launcher route (consent, then the home), which loads the home settings that the mall screens read. */
    private static Activity openHome() throws Exception {
        Activity splash = AppHost.launch("", "");
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.no).performClick();
        return AppHost.settle(splash);
    }

    /** The text the screen shows. */
    private static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The text the screen shows while its lists are scrolled through from top to bottom. */
    private static String scrolledText(Activity activity) {
        StringBuilder sb = new StringBuilder(screenText(activity));
        List<RecyclerView> lists = new ArrayList<>();
        findLists(activity.getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                AppHost.collectText(list, sb);
            }
        }
        return sb.toString();
    }

    private static void findLists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findLists(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
