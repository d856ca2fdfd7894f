package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessOrderListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.groupon.EbussinessGroupOnActivity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;

import app.util.ActivityLauncher;
import jump.JumpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EB-1: the mall home opens by its launcher and shows the server's channel menu.
 * EB-2: the product list of a category (nt 1) shows the server's products of that category.
 * EB-3: the product page (opened by id) shows the server's product and its shop; add to cart stores a cart line.
 * EB-3: a product the server doesn't have shows the server's message instead of the page.
 * EB-4: a shop page (opened by shop id) shows the server's shop and only that shop's goods.
 * EB-5: the mall's cart tab shows the signed-in user's cart lines under their shop; checking them out with the default
 * address stores an unpaid order with the shop's shipping fee (2 x 12 + 3), empties the cart and offers to pay 27;
 * paying by Alipay leaves the order unpaid.
 * EB-6: the order list shows the signed-in user's orders, and a status tab only the orders in that status; cancelling
 * the unpaid order and confirming receipt of the shipped one change them on the server.
 * EB-7: the mall's spell-group tab (拼团) shows the server's spell groups.
 * EB-8: the group deals (nt 121) show the deals on now in the first tab and those starting soon in the second.
 * EB-9: the shipping-address list shows the signed-in user's addresses.
 * EB-9: a new address (its place from the map picker) is stored on the server and shown in the list.
 * EB-10: the uni mall (nt 100001) shows the server's goods on its home tab, and its Mine tab the uni user and order count.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MallJobsTest {

    @Test
    public void mallHomeShowsServerChannels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EBussinessMainActivity.launcher(app);
        String text = AppHost.screenText(AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity())));
        assertTrue(text, text.contains("生鲜水果") && text.contains("邵阳特产") && text.contains("购物车"));
    }

    @Test
    public void productListShowsServerProductsOfType() throws Exception {
        Activity home = AppHost.openHome();
        EbussinessShopListActivity.launchActivity(home, 1, 0);
        String text = AppHost.screenText(AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity())));
        assertTrue(text, text.contains("宝庆猪血丸子 500g") && text.contains("新宁脐橙 5斤装"));
    }

    @Test
    public void productPageShowsServerProductAndAddsItToCart() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Application app = RuntimeEnvironment.getApplication();
        EBussinessProdDetailsActivity.launcher(app, "2002");
        Activity page = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        String text = AppHost.screenText(page);
        assertTrue(text, text.contains("宝庆猪血丸子 500g") && text.contains("宝庆特产行"));
        page.findViewById(R.id.add_shopcart_tv).performClick();
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        specs.getContentView().findViewById(R.id.submit_tv).performClick();
        AppHost.settle(page);
        Map<String, String> line = new HashMap<>();
        line.put("userid", "1001");
        line.put("goods_id", "2002");
        assertEquals(1, AppRunner.server.store().find("cart", line).size());
    }


    @Test
    public void spellGroupTabShowsServerGroups() throws Exception {
        AppHost.openHome();
        Application app = RuntimeEnvironment.getApplication();
        EBussinessMainActivity.launcher(app);
        Activity mall = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        mall.findViewById(R.id.ebussiness_bottombar_item_3).performClick();
        String text = AppHost.scrolledText(AppHost.settle(mall));
        assertTrue(text, text.contains("超值拼团") && text.contains("猪血丸子 2人拼") && text.contains("邵阳米粉 3人拼"));
    }

    @Test
    public void groupDealsShowOngoingAndUpcomingTabs() throws Exception {
        Activity home = AppHost.openHome();
        EbussinessGroupOnActivity.launcher(home);
        Activity deals = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        List<RecyclerView> tabs = new ArrayList<>();
        findLists(deals.getWindow().getDecorView(), tabs);
        String now = listText(tabs.get(0));
        assertTrue(now, now.contains("邵阳米粉双人套餐") && now.contains("猪血丸子礼盒团购") && !now.contains("腊肉香肠年货团"));
        String soon = listText(tabs.get(1));
        assertTrue(soon, soon.contains("腊肉香肠年货团") && soon.contains("12月20日 10:00") && !soon.contains("邵阳米粉双人套餐"));
    }

    @Test
    public void addressListShowsSignedInUsersAddresses() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        ActivityLauncher.startActivity(home, EBussinessAddressListActivity.class);
        String text = AppHost.screenText(AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity())));
        assertTrue(text, text.contains("王小明") && text.contains("宝庆东路88号"));
    }

    @Test
    public void missingProductShowsServersMessage() throws Exception {
        AppHost.openHome();
        Application app = RuntimeEnvironment.getApplication();
        EBussinessProdDetailsActivity.launcher(app, "9999");
        String text = AppHost.screenText(AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity())));
        assertTrue(text, text.contains("商品不存在或已下架"));
    }

    @Test
    public void shopPageShowsServerShopAndItsGoods() throws Exception {
        Activity home = AppHost.openHome();
        EbussinessCommonFragmentActivity.launcher(home, 1001, "2");
        String text = AppHost.scrolledText(AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity())));
        assertTrue(text, text.contains("宝庆特产行") && text.contains("宝庆猪血丸子 500g") && !text.contains("邵阳米粉（牛肉码）"));
    }

    @Test
    public void cartChecksOutToUnpaidOrderWithShippingFee() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Application app = RuntimeEnvironment.getApplication();
        EBussinessMainActivity.launcher(app);
        Activity mall = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        mall.findViewById(R.id.ebussiness_bottombar_item_4).performClick();
        String text = AppHost.scrolledText(AppHost.settle(mall));
        assertTrue(text, text.contains("资江米粉店") && text.contains("邵阳米粉（牛肉码）"));
        mall.findViewById(R.id.select_all_layout).performClick();
        mall.findViewById(R.id.cart_ok).performClick();
        Activity order = AppHost.settle(mall);
        String checkout = AppHost.screenText(order);
        assertTrue(checkout, checkout.contains("邵阳米粉（牛肉码）") && checkout.contains("王小明"));
        order.findViewById(R.id.submit_order_tv).performClick();
        AppHost.settle(order);
        String orders = AppHost.records("eorders");
        assertTrue(orders, orders.contains("\"marks\"") && orders.contains("\"shipping_fee\":3.0") && orders.contains("\"actual_fee\":27.0"));
        assertEquals("[]", AppHost.records("cart"));
        Dialog pay = ShadowDialog.getLatestDialog();
        StringBuilder payText = new StringBuilder();
        AppHost.collectText(pay.getWindow().getDecorView(), payText);
        assertTrue(payText.toString(), pay.isShowing() && payText.toString().contains("27"));
        pay.findViewById(R.id.paymoney_btn_tv).performClick();
        AppHost.settle(order);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:ecommerceorderpay 500"));
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("userid", "1001");
        unpaid.put("order_status", "1");
        assertEquals(2, AppRunner.server.store().find("eorders", unpaid).size());
    }

    @Test
    public void orderListShowsUsersOrdersByStatusTab() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        EBussinessOrderListActivity.launcher(home, 0);
        Activity orders = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        String all = AppHost.scrolledText(orders);
        assertTrue(all, all.contains("宝庆猪血丸子 500g") && all.contains("邵阳米粉（牛肉码）"));
        GridView tabs = orders.findViewById(R.id.other_gv);
        tabs.performItemClick(tabs.getChildAt(1), 1, 1); // 待付款
        String unpaid = AppHost.scrolledText(AppHost.settle(orders));
        assertTrue(unpaid, unpaid.contains("宝庆猪血丸子 500g") && !unpaid.contains("邵阳米粉（牛肉码）"));
        assertTrue(unpaid, clickText(orders.getWindow().getDecorView(), "取消订单"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppHost.settle(orders);
        tabs.performItemClick(tabs.getChildAt(0), 0, 0);
        AppHost.scrolledText(AppHost.settle(orders));
        assertTrue(clickText(orders.getWindow().getDecorView(), "确认收货"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppHost.settle(orders);
        String records = AppHost.records("eorders");
        assertTrue(records, records.matches("(?s).*\"id\":9001,[^\\[]*\"order_status\":8,.*")
                && records.matches("(?s).*\"id\":9003,[^\\[]*\"order_status\":6,.*"));
    }

    /** Clicks the first text view that shows exactly this text. */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void newAddressIsStoredAndListed() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        ActivityLauncher.startActivity(home, EBussinessAddressListActivity.class);
        Activity list = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        list.findViewById(R.id.add_address).performClick();
        Activity add = AppHost.start(shadowOf(list).getNextStartedActivityForResult().intent);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // started here, not by settle
        ((TextView) add.findViewById(R.id.consignee_edit)).setText("李红");
        ((TextView) add.findViewById(R.id.phone_edit)).setText("13800000003");
        add.findViewById(R.id.address_area_layout).performClick(); // the map picker answers a place
        MapPoiEntity place = new MapPoiEntity(27.2415, 111.4682);
        place.setProvince("湖南省");
        place.setCity("邵阳市");
        place.setArea("大祥区");
        place.setPoiname("邵阳学院");
        place.setAddress("湖南省邵阳市大祥区学院路");
        place.setDetailAddress("7栋302");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 3010,
                new Intent().putExtra("RESULT_DATA_ARGS", place));
        add.findViewById(R.id.sensitive_switch).performClick(); // agrees to the sensitive-information note
        add.findViewById(R.id.tv_save).performClick();
        AppHost.settle(add);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:ecommerceaddressadd 500"));
        shadowOf(list).receiveResult(new Intent(list, add.getClass()), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        String text = AppHost.screenText(AppHost.settle(list));
        assertTrue(text, text.contains("李红") && text.contains("7栋302") && text.contains("王小明"));
    }

    @Test
    public void uniMallShowsServerGoodsAndUniUser() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        JumpHelper.jumpTo(home, "商城", "100001", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity mall = AppHost.settle(home);
        String text = AppHost.screenText(mall);
        assertTrue(text, text.contains("生鲜水果") && text.contains("新宁脐橙 5斤装") && text.contains("邵阳米粉（牛肉码）"));
        ((TabLayout) mall.findViewById(R.id.home_title_tab)).getTabAt(1).view.performClick();
        String type = AppHost.screenText(AppHost.settle(mall));
        assertTrue(type, type.contains("新鲜水果") && type.contains("时令蔬菜"));
        mall.findViewById(R.id.ebussiness_bottombar_item_5).performClick();
        String mine = AppHost.screenText(AppHost.settle(mall));
        assertTrue(mine, mine.contains("邵阳小王") && mine.contains("138****0001") && mine.contains("\n1\n"));
    }

    /** The text of a list's rows, scrolled through from top to bottom. */
    private static String listText(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            AppHost.collectText(list, sb);
        }
        return sb.toString();
    }

    /** The innermost lists on screen (a pager's own list holds the lists of its pages). */
    private static void findLists(View view, List<RecyclerView> out) {
        int before = out.size();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findLists(((ViewGroup) view).getChildAt(i), out);
        }
        if (view instanceof RecyclerView && out.size() == before) out.add((RecyclerView) view);
    }
}
