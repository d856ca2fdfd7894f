/*
 * Drives the home-service screens end to end under the app's Robolectric runner on a fixed 360dp
 * by 640dp xhdpi screen. Each flow is entered through JumpHelper.jumpTo or an activity launcher,
 * and AppHost.settle runs it on to the next page. Each step is checked from two sides: what the
 * page shows, through AppHost.screenText and AppHost.inWindow, and what the test server saw,
 * through its request log AppRunner.server.log() and the stored rows AppHost.records returns for a
 * table name. Most tests sign in with SignIn.asTestUser first, and the stored rows they check
 * carry userid 1001. Two private helpers walk a view tree: one clicks a view by its exact text,
 * and one gathers a popup's text.
 */
package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talsara.wodeshaoyang.activity.gohome.GoHomeCartActivity;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeMainActivity;
import com.talsara.wodeshaoyang.activity.gohome.order.GoHomeOrderDetailActivity;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomePackageListDialog;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeProdDetailActivity;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeReservationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.cart.MineFragment;
import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * GH-1: the home-service home (nt 113 without an id) shows the server's categories and service products.
 * GH-2: a service's page (nt 115 with its id) shows the server's record; "add to cart" stores it in the user's cart; the
 * cart lists it, and booking it from there (contact, phone, the first free time, the service address that positioning
 * finds) stores an unpaid order at that address and leaves the cart. The booking page's 选择套餐 opens the package list.
 * GH-3: the home-service Mine tab lists the signed-in user's home-service orders from the server.
 * GH-3: on their order pages, an unpaid booking is paid by Alipay and stays unpaid, a booked service is cancelled
 * (取消订单, confirmed), a finished one is confirmed (确认完成) and then rated.
 * GH-4: a service's shop coupons (领券) come from the server; claiming one stores it for the user and the row turns 已领取,
 * and the Mine tab's coupon list shows it; the Mine tab's VIP page shows the member deals, whose 更多 lists all the
 * discount deals (not the direct-contract one).
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoHomeJobsTest {

    @Test
    public void homeServiceHomeShowsServerCategoriesAndProducts() throws Exception {
        // Only the type "113" and the empty id differ from the service-page jumps below; every
        // other positional argument is the same in all jumps in this class.
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "上门服务", "113", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        // settle(null) is used wherever no earlier page is held; the next line checks that its
        // result is the page the jump opened.
        Activity home = AppHost.settle(null);
        assertEquals(GoHomeMainActivity.class, home.getClass());
        // The whole request log is passed as the failure message, so a failed check prints every
        // request the server saw.
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomeindex 500"));
        String text = AppHost.screenText(home);
        assertTrue(text, text.contains("家电维修") && text.contains("日常保洁2小时") && text.contains("空调上门维修"));
        // Each string is checked both through screenText and through inWindow, with the full
        // screen text as the message.
        assertTrue(text, AppHost.inWindow(home, "家电维修") && AppHost.inWindow(home, "搜索服务")); // a category, the search
    }

    /**
     * Wraps bookFromCart so that the location properties it depends on are removed even when an
     * assertion fails.
     */
    @Test
    public void servicePageAddsToCart() throws Exception {
        System.setProperty("stub.lat", "27.2401"); // where the location stand-in finds the user
        System.setProperty("stub.lng", "111.4655");
        System.setProperty("stub.city", "邵阳市");
        System.setProperty("stub.address", "邵阳市大祥区红旗路88号");
        try {
            bookFromCart();
        } finally {
            // System properties belong to the whole JVM, so without this clearing the values would
            // still be set for later tests run in the same process.
            for (String key : new String[] {"stub.lat", "stub.lng", "stub.city", "stub.address"}) System.clearProperty(key);
        }
    }

    /**
     * Walks the whole purchase path in order: service page, add to cart, cart page, booking page,
     * submit. Each step acts on the activity the previous step returned.
     */
    private void bookFromCart() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (pay ways) the pages read
        // Clicks R.id.no on the dialog the launch shows before anything settles.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        // settleUntil keeps settling until the predicate holds, here until the current page is no
        // longer the splash.
        StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // the home, before signing in
        SignIn.asTestUser();
        // Permission is granted only after signing in and before the jump, so the booking page
        // opened later can locate the address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // the booking locates the service address
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "上门服务", "115", "502", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        assertEquals(GoHomeProdDetailActivity.class, page.getClass());
        String text = AppHost.screenText(page);
        assertTrue(text, text.contains("油烟机深度清洗") && text.contains("拆洗油网，深度除油"));
        assertTrue(text, AppHost.inWindow(page, "油烟机深度清洗") && AppHost.inWindow(page, "加入购物车"));
        assertTrue(text, AppHost.inWindow(page, "折扣价为 158.0元") && AppHost.inWindow(page, "标准清洗")); // the price, 规格 with its spec
        AppHost.tap(page, "加入购物车");
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomeaddcart 500"));
        String cart = AppHost.records("gh_cart");
        // records returns the stored rows as JSON text, so this match relies on userid being
        // written directly before goods_id.
        assertTrue(cart, cart.contains("\"userid\":\"1001\",\"goods_id\":\"502\""));
        page.findViewById(R.id.cart_iv).performClick();
        Activity cartPage = AppHost.settle(page);
        assertEquals(GoHomeCartActivity.class, cartPage.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomecart 500"));
        assertTrue(AppHost.screenText(cartPage), AppHost.screenText(cartPage).contains("油烟机深度清洗"));
        assertTrue(AppHost.screenText(cartPage), AppHost.inWindow(cartPage, "油烟机深度清洗") && AppHost.inWindow(cartPage, "去预约"));
        // Ticks the service's row in the cart before 去预约 is tapped; bookingPageOpensThePackageList
        // does the same before opening the booking page.
        cartPage.findViewById(R.id.check_iv_package_ly).performClick();
        // AppHost.tap returns the activity reached after the tap, which here must be the booking
        // page.
        Activity book = AppHost.tap(cartPage, "去预约");
        assertEquals(GoHomeReservationActivity.class, book.getClass());
        assertTrue(AppHost.screenText(book), AppHost.screenText(book).contains("邵阳市大祥区红旗路88号")); // located on opening
        ((TextView) book.findViewById(R.id.et_contact)).setText("王小明");
        ((TextView) book.findViewById(R.id.et_tel)).setText("13800000001");
        assertTrue(AppHost.screenText(book), AppHost.inWindow(book, "油烟机深度清洗") && AppHost.inWindow(book, "提交订单"));
        AppHost.tap(book, "提交订单");
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomeaddorder 500"));
        String orders = AppHost.records("gh_orders");
        // order_status 1 is the unpaid state, the same value the pay test expects to remain after
        // its Alipay attempt.
        assertTrue(orders, orders.contains("\"userid\":\"1001\",\"name\":\"油烟机深度清洗\",\"order_status\":1"));
        assertTrue(orders, orders.contains("\"address\":\"邵阳市大祥区红旗路88号\""));
        // Booking removes the booked line from the user's cart on the server, not only from the
        // screen.
        assertTrue(AppHost.records("gh_cart"), !AppHost.records("gh_cart").contains("\"goods_id\":\"502\""));
    }

    /**
     * Fills the cart with two shops' services, then clears it through the confirm dialog and
     * checks both the server's cart rows and the page.
     */
    @Test
    public void clearingTheCartEmptiesIt() throws Exception {
        SignIn.asTestUser();
        Activity page = null;
        // After the loop, page holds the second service's page, and the cart is opened from there.
        for (String id : new String[] {"502", "503"}) { // services of two shops: two groups in the cart
            JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "上门服务", "115", id, 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
            page = AppHost.settle(null);
            AppHost.tap(page, "加入购物车");
        }
        page.findViewById(R.id.cart_iv).performClick();
        Activity cartPage = AppHost.settle(page);
        assertTrue(AppHost.screenText(cartPage), AppHost.inWindow(cartPage, "油烟机深度清洗") && AppHost.inWindow(cartPage, "空调上门维修"));
        AppHost.tap(cartPage, "清空");
        // The confirm button is found by its text; the assertTrue fails if no shown view with that
        // exact text exists in the dialog.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "狠心清空"));
        AppHost.settle(cartPage);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomedelcartline 500"));
        // No cart row for user 1001 may remain, so the clear removed both shop groups and not just
        // one.
        assertTrue(AppHost.records("gh_cart"), !AppHost.records("gh_cart").contains("\"userid\":\"1001\""));
        String text = AppHost.screenText(cartPage);
        assertTrue(text, !text.contains("油烟机深度清洗") && !text.contains("空调上门维修"));
    }

    @Test
    public void bookingPageOpensThePackageList() throws Exception {
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "上门服务", "115", "502", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        AppHost.tap(page, "加入购物车");
        page.findViewById(R.id.cart_iv).performClick();
        Activity cartPage = AppHost.settle(page);
        cartPage.findViewById(R.id.check_iv_package_ly).performClick();
        Activity book = AppHost.tap(cartPage, "去预约");
        book.findViewById(R.id.package_ll).performClick(); // the package row opens its bottom list
        // Both conditions are needed: the latest dialog must be the package list and it must still
        // be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoHomePackageListDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mineTabListsOwnOrders() throws Exception {
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "上门服务", "113", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        // The fourth bottom-bar item opens the Mine tab inside the same activity, so later checks
        // read home and not a new page.
        home.findViewById(R.id.ebussiness_bottombar_item_4).performClick();
        // The list arrives after a request, so settling repeats until an order number is on
        // screen.
        StartTest.settleUntil(AppHost.settle(home), a -> AppHost.screenText(a).contains("订单号:"));
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomeorderlist 500"));
        String text = AppHost.screenText(home);
        // Checks that the order G203005200003 is not listed.
        assertTrue(text, text.contains("订单号:G203006010001") && text.contains("客户留言:请带鞋套") && !text.contains("G203005200003"));
        assertTrue(text, AppHost.inWindow(home, "订单号:G203006010001") && AppHost.inWindow(home, "退款/售后"));
    }

    @Test
    public void payCancelConfirmAndRateOrders() throws Exception {
        Activity splash = AppHost.launch("", ""); // the app's start loads the home result (pay ways) the pay dialog lists
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // the home, before signing in
        SignIn.asTestUser();
        // The launcher opens an order's detail page directly by its id, without a list; 8100 is
        // the unpaid booking.
        GoHomeOrderDetailActivity.launcher(RuntimeEnvironment.getApplication(), "8100");
        Activity unpaid = AppHost.settle(null);
        // withText searches the whole decor view, so the bottom bar's button is found wherever it
        // sits in the layout.
        AppHost.click(AppHost.withText(unpaid.getWindow().getDecorView(), "去支付")); // the bottom bar's button
        ShadowDialog.getLatestDialog().findViewById(R.id.paymoney_btn_tv).performClick(); // the first pay way, Alipay
        AppHost.settle(unpaid);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomeorderpay 500"));
        // After the pay request, the stored order keeps status 1 and the page still shows its pay
        // button on the next line.
        assertTrue(AppHost.records("gh_orders"), AppHost.records("gh_orders").contains("\"id\":8100,\"userid\":\"1001\",\"name\":\"空调清洗\",\"order_status\":1"));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.pay_tv).getVisibility());

        // 8099 is the finished service that is confirmed and then rated.
        GoHomeOrderDetailActivity.launcher(RuntimeEnvironment.getApplication(), "8099");
        Activity done = AppHost.settle(null);
        AppHost.tap(done, "确认完成");
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomeorderreceipt 500"));
        // Once receipt is confirmed, the page hides its confirm button.
        assertEquals(View.GONE, done.findViewById(R.id.finish_tv).getVisibility());
        // 评价 opens a new rating page, and tap returns it so its edit text can be filled.
        Activity rate = AppHost.tap(done, "评价");
        ((TextView) rate.findViewById(R.id.evaluate_edittext)).setText("师傅很专业，除螨很干净");
        assertTrue(AppHost.screenText(rate), AppHost.inWindow(rate, "服务质量") && AppHost.inWindow(rate, "发表评价"));
        AppHost.tap(rate, "发表评价");
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomecommentadd 500"));
        // The stored comment is tied to both the order 8099 and its service 503.
        assertTrue(AppHost.records("gh_comments"), AppHost.records("gh_comments").contains("\"orderid\":\"8099\",\"goods_id\":\"503\""));
        assertTrue(AppHost.records("gh_comments"), AppHost.records("gh_comments").contains("\"content\":\"师傅很专业，除螨很干净\""));

        GoHomeOrderDetailActivity.launcher(RuntimeEnvironment.getApplication(), "8101");
        Activity order = AppHost.settle(null);
        assertEquals(GoHomeOrderDetailActivity.class, order.getClass());
        String text = AppHost.screenText(order);
        assertTrue(text, text.contains("日常保洁2小时") && text.contains("G203006010001") && text.contains("实付款"));
        // 8101 is the booked service; cancelling asks for confirmation in a dialog, which
        // clickText answers by its 确定 button.
        AppHost.click(AppHost.withText(order.getWindow().getDecorView(), "取消订单"));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AppHost.settle(order);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomeordercancel 500"));
        // After cancelling, the stored order's status becomes 8 and the cancel button is hidden.
        assertTrue(AppHost.records("gh_orders"), AppHost.records("gh_orders").contains("\"id\":8101,\"userid\":\"1001\",\"name\":\"日常保洁2小时\",\"order_status\":8"));
        assertEquals(View.GONE, order.findViewById(R.id.cancel_tv).getVisibility());
    }

    @Test
    public void claimServiceCoupon() throws Exception {
        SignIn.asTestUser();
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "上门服务", "115", "501", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity page = AppHost.settle(null);
        // receive_tv is the service page's 领券 entry; the coupons load into a popup window rather
        // than a new activity.
        page.findViewById(R.id.receive_tv).performClick();
        AppHost.settle(page);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomeprodcoupon 500"));
        // The popup is taken from the application shadow's latest popup window, and its content
        // view is read with collect.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String text = collect(popup);
        // Only this shop's coupon is offered; the other coupon's title must be absent.
        assertTrue(text, text.contains("保洁满80减10") && !text.contains("家电维修立减5元"));
        popup.findViewById(R.id.get_coupon_tv).performClick();
        AppHost.settle(page);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomegetcoupon 500"));
        assertTrue(AppHost.records("gh_user_coupons"), AppHost.records("gh_user_coupons").contains("\"userid\":\"1001\",\"coupon_id\":\"GH2030001\""));
        // The same popup view is read again after the claim, so 已领取 must appear in the row that
        // was already shown.
        assertTrue(collect(popup), collect(popup).contains("已领取"));

        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "上门服务", "113", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity home = AppHost.settle(null);
        home.findViewById(R.id.ebussiness_bottombar_item_4).performClick();
        AppHost.settle(home);
        // The coupon icon lives in MineFragment's own title bar, so the fragments are searched for
        // it instead of calling home.findViewById.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) f.getView().findViewById(R.id.base_titlebar_right_icon1).performClick(); // the coupon icon
        }
        Activity coupons = AppHost.settle(home);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomemycoupon 500"));
        assertTrue(AppHost.screenText(coupons), AppHost.screenText(coupons).contains("保洁满80减10"));
        assertTrue(AppHost.screenText(coupons), AppHost.inWindow(coupons, "保洁满80减10") && AppHost.inWindow(coupons, "未使用"));
        // to_vip_tv is looked up on the home activity, which still holds the Mine tab after the
        // coupon page was opened.
        home.findViewById(R.id.to_vip_tv).performClick();
        Activity vip = AppHost.settle(home);
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomesupers 500"));
        assertTrue(AppHost.screenText(vip), AppHost.inWindow(vip, "多品类券，全年可用") && AppHost.inWindow(vip, "更多"));
        Activity deals = AppHost.tap(vip, "更多"); // the discount deals' (直选折扣) more
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:tohomesuperprod 500"));
        text = AppHost.screenText(deals);
        // The deal list must hold the discount deals and leave out 空调上门维修.
        assertTrue(text, text.contains("擦玻璃3小时") && text.contains("日常保洁2小时") && !text.contains("空调上门维修"));
        assertTrue(text, AppHost.inWindow(deals, "日常保洁2小时") && AppHost.inWindow(deals, "进店"));
    }

    /** Clicks the first shown view whose text is exactly {@code text}. */
    private static boolean clickText(View v, String text) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares the text as a CharSequence, so styled text matches too; the
        // result is whatever performClick returns.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The search goes depth first in child order and stops at the first match, so only
                // one view is ever clicked.
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        // Returns false when the tree has no shown view with that exact text; callers wrap the
        // call in assertTrue.
        return false;
    }

    /**
     * Gathers every text of a view tree with AppHost.collectText, for popups and dialogs that are
     * not an activity page.
     */
    private static String collect(View v) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(v, sb);
        return sb.toString();
    }
}
