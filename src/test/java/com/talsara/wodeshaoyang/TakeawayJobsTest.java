package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.CancelOrderResultActivity;
import com.talsara.wodeshaoyang.activity.GLocationBBGMapActivity;
import com.talsara.wodeshaoyang.activity.MoreActivity;
import com.talsara.wodeshaoyang.activity.changecity.SelectCityActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponTakeAwayActivity;
import com.talsara.wodeshaoyang.activity.takeaway.OrderTrackListActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayAddressManagerActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayEditAddressActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInTypeActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayNewSalesCommitOrderActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayNewSalesWebActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayLocationManuallyActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMode2Activity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMode3Activity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayNewCommitOrderActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayNewOrderEvaluationActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayPayActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwaySearchActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwaySearchResultActivity;
import com.talsara.wodeshaoyang.activity.takeaway.SupermarketSearchActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwaySetMealActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode1Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayNewCommitOrderActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayPayActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeawayNewMainActivity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.alipay.sdk.app.PayTask;

import app.config.AppConfig;
import app.config.ServerIds;
import jump.JumpHelper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Takeaway jobs (TA).
 * TA-1: the takeaway home (nt 12 without an id) lists the server's shops; its category grid opens that category's shops only;
 * sorted by lowest minimum, the cheaper shop comes first.
 * TA-3: a shop link (nt 12 with the shop id) opens the shop page with the server's shop (outshopprolist); its coupon
 * packet claims the shop's coupon; a dish's row opens its details (outproddetailnew); the in-shop search finds only the
 * dishes with the word; a market shop (宝庆生活超市, mode 2) opens from the home's list by its name, its goods added show in
 * the cart bar and check out.
 * TA-2: the takeaway search shows the server's hot words and good shops; a keyword opens only the matching shops, one without matches says so.
 * TA-7: the address manager lists the user's addresses; editing one saves it on the server and the list shows it.
 * TA-4: a dish added in the shop checks out with the suggested address, an exchange coupon (it raises a super-VIP coupon)
 * and the company invoice title; the order is stored with that title and the pay screen opens.
 * TA-4: the checkout's invoice page lists the user's invoice titles from the server (a company title with its tax number).
 * TA-5: paying that order with Alipay reaches the server; the payment is not completed and the order stays unpaid;
 * when Alipay reports a payment the screen asks the server for the order's state (outorderstatus), which says unpaid;
 * picking 微信支付 gets the server's WeChat pay details, and the app says WeChat is not installed (none on this device);
 * a paid order's success page says when it comes (its shop's delivery time) and 查看订单 opens the order.
 * TA-6: an order link (nt 15 with the order id) opens the order's details from the server; its 查看更多 lists the order's
 * whole track (orderremarklist); rating the finished order stores the rating with the shop's comments; cancelling an
 * order on its way asks its super-VIP refund (outsuperrefund), then sends the request with a reason (cancelorder), stored
 * for review (status 7) and shown so; an order whose rider heads to the shop opens its map page.
 * TA-8: the new-customer offer (nt 49, shape 9): its buy call signs a customer with no order in, who is a new customer
 * (usershoppingidentity); the offer's checkout stores her order at the offer's price (outaddordernewguest).
 * A set-meal link (nt 63) opens the H5 page; its buy call through the page's JS bridge orders the server's package,
 * checks it out and the order is stored with the package's price.
 * TA-9: a campus picked in the city picker opens the uni takeaway home with that campus's shops only; a dish from its shop checks out and is stored as an unpaid uni order, the pay screen shows its total;
 * paying it with Alipay (uni outorderpay) is not completed and the order stays unpaid; the uni Mine tab counts that
 * campus's orders only.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeawayJobsTest {

    /** Starts the app from its launcher to the home (as StartTest) and follows the mapping nt_type/nt_id from there. */
    private static Activity jump(String ntType, String ntId) throws Exception {
        Activity splash = AppHost.launch("", "");
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.no) != null) {
            consent.findViewById(R.id.no).performClick();
        }
        Activity home = StartTest.settleUntil(AppHost.settle(splash), a -> !(a instanceof SplashActivity)); // past the start
        if (home instanceof SelectCityActivity) home = AppHost.tap(home, AppHost.AREA); // a first start picks the area
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JumpHelper.jumpTo(home, "", ntType, ntId, 0, "", 0, 0, "", "", 0, "", "", "", 0, "");
        return AppHost.settle(home);
    }

    /** Signs in, opens shop 501 by its link, adds its first dish and checks out with the suggested address. */
    private static Activity orderToPay() throws Exception {
        Activity checkout = checkout(false);
        submit(checkout);
        return AppHost.settle(checkout);
    }

    /** Signs in, opens shop 501 by its link (claiming its coupon packet if asked), adds its first dish and opens the
     * checkout with the suggested address. */
    /** Taps the bottom bar's submit button (the title bar above shows the same word). */
    private static void submit(Activity checkout) {
        AppHost.click(AppHost.withText(checkout.findViewById(R.id.takeaway_bottom_layout), "提交订单"));
    }

    private static Activity shopPage; // the shop page that checkout() opened

    private static Activity checkout(boolean claimCoupon) throws Exception {
        SignIn.asTestUser();
        Activity shop = jump("12", "501");
        shopPage = shop;
        if (claimCoupon) {
            shop.findViewById(R.id.coupon_ll1).performClick();
            AppHost.settle(shop);
        }
        shop.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon).performClick();
        AppHost.settle(shop);
        shop.findViewById(R.id.takeaway_shopmenu_bottommenu_ok).performClick();
        Activity checkout = AppHost.settle(shop);
        assertEquals(TakeAwayNewCommitOrderActivity.class, checkout.getClass());
        assertTrue(AppHost.screenText(checkout), AppHost.inWindow(checkout, "邵阳市政府宝庆中路1号3栋")); // the suggestion's address
        AppHost.click(AppHost.withText(checkout.getWindow().getDecorView(), "使用该地址")); // use the suggested default address
        return AppHost.settle(checkout);
    }

    /** TA-1: the takeaway home (nt 12 without an id) shows its categories, shortcuts and modules and lists the
     * server's shops; a category of its grid opens only that category's shops, a shop row that shop; sorted by lowest
     * minimum, the cheaper shop comes first. */
    @Test
    public void takeawayHomeListsShops() throws Exception {
        Activity home = jump("12", "");
        assertTrue(AppHost.served().toString().contains("outshopindex 500"));
        assertTrue(AppHost.screenText(home), AppHost.inWindow(home, "邵阳市政府")); // the address in the title bar
        String modules = AppHost.screenText(home); // categories, the home's shortcuts and its picture grid in view
        assertTrue(modules, modules.contains("美食") && modules.contains("早餐") && modules.contains("领券中心")
                && modules.contains("牛肉米粉"));
        Activity breakfast = AppHost.tap(home, "早餐"); // the category grid: the server's shops of that category only
        assertEquals(TakeAwayInTypeActivity.class, breakfast.getClass());
        String shown = AppHost.screenText(breakfast);
        assertTrue(shown, shown.contains("资江米粉店") && !shown.contains("宝庆香辣蟹外卖"));
        shown = AppHost.scrolledText(home); // the notice, the sign days and the shops below the grid
        assertTrue(shown, shown.contains("外卖公告") && shown.contains("第2天"));
        assertTrue(shown, shown.contains("宝庆香辣蟹外卖") && shown.contains("起送¥20 配送¥3起"));
        home.findViewById(R.id.takeaway_screen_comprehensive_tv).performClick(); // the sort list: lowest minimum first
        ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_list);
        sorts.performItemClick(AppHost.withText(sorts, "起送价最低"), 3, 3);
        shown = AppHost.screenText(AppHost.settle(home));
        int dearer = shown.indexOf("宝庆香辣蟹外卖"); // the list scrolls to its sort bar: the first row shows
        assertTrue(shown, shown.contains("资江米粉店") && (dearer < 0 || shown.indexOf("资江米粉店") < dearer));
        assertTrue(shown, AppHost.inWindow(home, "起送价最低") && AppHost.inWindow(home, "资江米粉店")); // the sort bar over the first shop
        Activity shop = AppHost.tap(home, "资江米粉店"); // a shop row opens that shop
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:outshopprolist 500"));
        assertTrue(AppHost.screenText(shop).contains("资江米粉店"));
    }

    /** TA-3: a shop link (nt 12 with the shop id) opens the shop page with the server's shop (outshopprolist); its
     * coupon packet claims the shop's coupon for the user; the first dish's row opens its details (outproddetailnew);
     * the in-shop search finds only the dishes with the word. */
    @Test
    public void shopLinkOpensShopMenu() throws Exception {
        SignIn.asTestUser();
        Activity shop = jump("12", "501");
        String shown = AppHost.screenText(shop);
        assertTrue(shown, shown.contains("宝庆香辣蟹外卖"));
        assertTrue(AppHost.served().toString().contains("outshopprolist 500"));
        shop.findViewById(R.id.coupon_ll1).performClick();
        AppHost.settle(shop);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:outshopgetcoupon 500"));
        assertTrue(AppHost.records("user_coupons"), AppHost.records("user_coupons").contains("\"coupon_id\":\"5006\""));
        shop.findViewById(R.id.takeaway_shopmenu_listcontent_item_main).performClick(); // the first dish's row
        Activity dish = AppHost.settle(shop);
        assertEquals(TakeAwayProductDetailActivity.class, dish.getClass());
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:outproddetailnew 500"));
        shown = AppHost.screenText(dish);
        assertTrue(shown, shown.contains("香辣蟹(大份)") && shown.contains("鲜活肉蟹，香辣入味") && shown.contains("月销 326"));
        onScreen(dish, "香辣蟹(大份) ", "88", "加入购物车"); // the dish's page: name (the code adds a space), price, add to cart
        shop.findViewById(R.id.search_view).performClick();
        Activity search = AppHost.settle(shop);
        assertEquals(SupermarketSearchActivity.class, search.getClass());
        assertTrue(AppHost.screenText(search), AppHost.inWindow(search, "搜索")); // the search bar at the top
        ((EditText) search.findViewById(R.id.search_et)).setText("龙虾");
        search.findViewById(R.id.search_tv).performClick();
        AppHost.settle(search);
        RecyclerView found = ((AutoRefreshLayout) search.findViewById(R.id.search_autorefresh_layout)).recyclerView;
        found.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)); // the rows, as the list lays them out
        found.layout(0, 0, 720, 1000);
        StringBuilder rows = new StringBuilder();
        AppHost.collectText(found, rows);
        assertTrue(rows.toString(), rows.toString().contains("麻辣小龙虾")
                && !rows.toString().contains("香辣蟹(大份)"));
        assertTrue(AppHost.screenText(search), AppHost.inWindow(search, "麻辣小龙虾")); // the dish's row under the search bar
    }

    /** TA-3: a shop's coupon (宝庆香辣蟹外卖's 满80减10) fills the card that its header shows pulled open: the card's
     * inner layout (price, status, the tap that takes it) is not left hidden. */
    @Test
    public void shopCouponFillsOpenedHeaderCard() throws Exception {
        SignIn.asTestUser();
        Activity shop = jump("12", "501");
        assertEquals(View.VISIBLE, shop.findViewById(R.id.expansion_coupon_ll).getVisibility());
    }

    /** TA-3, TA-4 (a market shop, mode 2): 宝庆生活超市 (520 goods) opens from the takeaway home's list by its name on
     * the market page, its goods under their categories; goods added show in the cart bar (count, total with the box
     * fees), and once the minimum is reached 去支付 opens the checkout with them. */
    @Test
    public void marketShopAddsGoodsToCart() throws Exception {
        SignIn.asTestUser();
        Activity home = jump("12", "");
        AppHost.click(AppHost.scrollTo(home, "宝庆生活超市"));
        Activity shop = AppHost.settle(home);
        assertEquals(TakeAwayMode2Activity.class, shop.getClass());
        String shown = AppHost.screenText(shop);
        assertTrue(shown, shown.contains("全部分类") && shown.contains("零食饮料") && shown.contains("可口可乐(500ml)"));
        for (int i = 0; i < 4; i++) { // four colas: 4 x (¥3 + ¥1 box fee) reach the ¥15 minimum
            shop.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppHost.settle(shop);
        View bar = shop.findViewById(R.id.bottom);
        StringBuilder cart = new StringBuilder();
        AppHost.collectText(bar, cart);
        assertTrue(cart.toString(), cart.toString().contains("¥16") && cart.toString().contains("另需配送费¥2起"));
        assertEquals("4", ((TextView) shop.findViewById(R.id.takeaway_shopmenu_bottommenu_shopcart_num)).getText().toString());
        AppHost.click(AppHost.withText(bar, "去支付"));
        Activity checkout = AppHost.settle(shop);
        assertEquals(TakeAwayNewCommitOrderActivity.class, checkout.getClass());
        shown = AppHost.screenText(checkout);
        assertTrue(shown, shown.contains("宝庆生活超市") && shown.contains("可口可乐") && shown.contains("\n18\n")); // 12 + 4 box + 2 delivery
    }

    /** TA-3, TA-4: a shop of 100,000 goods (邵阳百货商城) opens the department-store page (mode 3) from the takeaway
     * home's list by its name: its categories on the left, the first one's goods on the right; a good added twice
     * shows in the cart bar (count, total with the box fees), whose cart opens the cart list, and 去支付 opens the
     * checkout with the good. */
    @Test
    public void departmentStoreAddsGoodsToCart() throws Exception {
        SignIn.asTestUser();
        Activity home = jump("12", "");
        AppHost.click(AppHost.scrollTo(home, "邵阳百货商城")); // the shop's row in the home's list
        Activity shop = AppHost.settle(home);
        assertEquals(TakeAwayMode3Activity.class, shop.getClass());
        String shown = AppHost.screenText(shop);
        assertTrue(shown, shown.contains("日用百货") && shown.contains("抽纸(3包装)") && shown.contains("¥15起送"));
        for (int i = 0; i < 2; i++) { // the good's + (an icon), twice: above the shop's minimum
            shop.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon).performClick();
            AppHost.settle(shop);
        }
        StringBuilder bar = new StringBuilder();
        AppHost.collectText(shop.findViewById(R.id.bottom), bar);
        assertTrue(bar.toString(), bar.toString().contains("2\n¥27.80") && bar.toString().contains("去支付")); // 2 x 12.90 + 2 x 1 box
        AppHost.click(shop.findViewById(R.id.takeaway_shopmenu_bottommenu_shopcart)); // the cart opens its list
        AppHost.settle(shop);
        assertTrue(AppHost.screenText(shop), AppHost.screenText(shop).contains("已选商品"));
        AppHost.click(shop.findViewById(R.id.takeaway_shopcart_poplist_item_addicon)); // the good's + in the cart list
        AppHost.settle(shop);
        assertEquals("3", ((TextView) shop.findViewById(R.id.takeaway_shopcart_poplist_item_count)).getText().toString());
        bar = new StringBuilder();
        AppHost.collectText(shop.findViewById(R.id.bottom), bar);
        assertTrue(bar.toString(), bar.toString().contains("3\n¥41.70")); // 3 x 12.90 + 3 x 1 box
        AppHost.click(shop.findViewById(R.id.takeaway_shopcart_poplist_item_reduceicon)); // and its − takes one off
        AppHost.settle(shop);
        assertEquals("2", ((TextView) shop.findViewById(R.id.takeaway_shopcart_poplist_item_count)).getText().toString());
        AppHost.click(shop.findViewById(R.id.takeaway_shopmenu_bottommenu_shopcart)); // and closes it
        AppHost.settle(shop);
        Activity checkout = AppHost.tap(shop, "去支付");
        assertEquals(TakeAwayNewCommitOrderActivity.class, checkout.getClass());
        shown = AppHost.screenText(checkout);
        assertTrue(shown, shown.contains("邵阳百货商城") && shown.contains("抽纸(3包装)"));
    }

    /** TA-2: the takeaway search shows the server's hot words and good shops; a keyword opens only the matching shops, one without matches says so. */
    @Test
    public void searchFindsShopsByKeyword() throws Exception {
        Activity home = AppHost.openHome(); // the search reads the home's settings
        Activity search = AppHost.settle(AppHost.start(new Intent(home, TakeAwaySearchActivity.class)));
        String shown = AppHost.screenText(search);
        assertTrue(shown, shown.contains("米粉") && shown.contains("早餐") && shown.contains("宝庆香辣蟹外卖"));
        assertTrue(shown, AppHost.inWindow(search, "米粉") && AppHost.inWindow(search, "搜索")); // a hot word, the search button
        ((EditText) search.findViewById(R.id.search_et)).setText("火锅"); // no shop matches: stays, says so
        search.findViewById(R.id.search_tv).performClick();
        assertEquals(search, AppHost.settle(search));
        assertEquals("抱歉,没有搜索到相关数据!", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_et)).setText("米粉");
        search.findViewById(R.id.search_tv).performClick();
        Activity result = AppHost.settle(search);
        assertEquals(TakeAwaySearchResultActivity.class, result.getClass());
        shown = AppHost.screenText(result);
        assertTrue(shown, shown.contains("资江米粉店") && !shown.contains("宝庆香辣蟹外卖"));
        assertTrue(shown, AppHost.inWindow(result, "综合排序") && AppHost.inWindow(result, "资江米粉店")); // the sort bar over the shop found
    }

    /** TA-7: the address manager lists the user's addresses; editing one saves it on the server and the list shows it. */
    @Test
    public void addressEditIsSavedAndListed() throws Exception {
        SignIn.asTestUser();
        Activity list = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TakeAwayAddressManagerActivity.class)));
        String shown = AppHost.screenText(list);
        assertTrue(shown, shown.contains("邵阳市政府") && shown.contains("邵阳学院") && !shown.contains("资江一桥"));
        assertTrue(shown, AppHost.inWindow(list, "新增收货地址")); // the add button along the bottom
        list.findViewById(R.id.tv_address_edit).performClick();
        Activity edit = AppHost.settle(list);
        assertTrue(AppHost.screenText(edit), AppHost.inWindow(edit, "联系人") && AppHost.inWindow(edit, "保存地址")); // a field's label, the save button
        ((EditText) edit.findViewById(R.id.et_linkman)).setText("王大哥");
        edit.findViewById(R.id.save_tv).performClick();
        AppHost.settle(edit);
        assertTrue(AppHost.records("out_addresses"), AppHost.records("out_addresses").contains("王大哥"));
        shadowOf(list).receiveResult(new Intent(list, TakeAwayEditAddressActivity.class),
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shown = AppHost.screenText(AppHost.settle(list));
        assertTrue(shown, shown.contains("王大哥") && AppHost.inWindow(list, "王大哥"));
    }

    /** TA-7: the address form's map picker keeps its own page's links in place; a link to another site opens in the
     * phone's browser, not in the page that holds the app's bridge. */
    @Test
    public void mapPickerOpensOtherSitesInBrowser() throws Exception {
        Activity map = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), GLocationBBGMapActivity.class)
                .putExtra("lat", "27.24").putExtra("lng", "111.47")));
        WebView web = map.findViewById(R.id.wv_webview);
        AppHost.otherSiteOpensInBrowser(web, shadowOf(web).getLastLoadedUrl() + "&zoom=15"); // the map page's own link loads in it
    }

    /** TA-4: a dish added in the shop checks out with the suggested address, the exchange coupon raising a super-VIP
     * coupon, the shop's coupon claimed in the shop and picked at checkout, and the company invoice title; the order is
     * stored with that title and coupon, less the coupon, and the pay screen opens. */
    @Test
    public void checkoutStoresOrderAndOpensPay() throws Exception {
        Activity checkout = checkout(true);
        View bar = shopPage.findViewById(R.id.bottom); // the shop behind the checkout, as a person comes back to it (TA-3)
        assertEquals(bar.getHeight(), AppHost.withText(bar, "去支付").getHeight());
        StringBuilder goods = new StringBuilder();
        AppHost.collectText(checkout.findViewById(R.id.order_details_lv), goods);
        assertTrue(goods.toString(), goods.toString().contains("香辣蟹(大份)")); // the checkout lists the dish ordered
        assertTrue(AppHost.screenText(checkout).contains("最高膨胀至8元")); // the user's exchange coupon
        AppHost.tap(checkout, "最高膨胀至8元"); // the super coupons it can raise
        GridView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_type_lv);
        coupons.getAdapter().getView(0, null, coupons).performClick(); // the first, 5 yuan
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppHost.settle(checkout);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:exchangecouponconfirm 500"));
        assertTrue(AppHost.records("super_coupons"), AppHost.records("super_coupons").contains("\"money\":\"8.00\""));
        assertTrue(AppHost.records("exchange_coupons"), AppHost.records("exchange_coupons").contains("\"status\":1"));
        assertFalse(AppHost.screenText(checkout).contains("最高膨胀至")); // used: the checkout offers it no more
        assertTrue(AppHost.screenText(checkout), AppHost.screenText(checkout).contains("有1张可用")); // the shop's coupon
        Activity page = AppHost.tap(checkout, "优惠券"); // the coupon page (CouponTakeAwayActivity)
        assertEquals(CouponTakeAwayActivity.class, page.getClass());
        assertTrue(AppHost.screenText(page), AppHost.screenText(page).contains("香辣蟹满80减10")); // the coupon's row
        AppHost.tap(page, "香辣蟹满80减10"); // picks it: the page answers the checkout with the coupon
        shadowOf(checkout).receiveResult(new Intent(checkout, CouponTakeAwayActivity.class),
                shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        AppHost.settle(checkout);
        String shown = AppHost.screenText(checkout);
        assertTrue(shown, shown.contains("-¥10") && shown.contains("已优惠:¥10") && shown.contains("82"));
        Activity invoices = AppHost.tap(checkout, "发票信息"); // the invoice page: the company title
        AppHost.click(AppHost.withText(invoices.getWindow().getDecorView(), "邵阳小王科技有限公司"));
        shadowOf(checkout).receiveResult(new Intent(checkout, TakeAwayInvoiceMainActivity.class),
                shadowOf(invoices).getResultCode(), shadowOf(invoices).getResultIntent());
        AppHost.settle(checkout);
        submit(checkout);
        Activity pay = AppHost.settle(checkout);
        assertEquals(TakeAwayPayActivity.class, pay.getClass());
        assertTrue(AppHost.records("out_orders"), AppHost.records("out_orders").contains("邵阳小王科技有限公司#91430500MA4L000001"));
        shown = AppHost.screenText(pay);
        assertTrue(shown, shown.contains("82.00") && shown.contains("宝庆香辣蟹外卖")); // 88 dish + 1 box - 10 coupon + 3 delivery
        assertTrue(AppHost.records("out_orders"), AppHost.records("out_orders").contains("\"actual_fee\":\"82.00\"")
                && AppHost.records("out_orders").contains("\"coupon_name\":\"香辣蟹满80减10\""));
    }

    /** TA-4: the checkout's invoice page lists the user's invoice titles from the server (a company title with its tax number). */
    @Test
    public void invoicePageListsUserInvoices() throws Exception {
        SignIn.asTestUser();
        Activity invoices = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TakeAwayInvoiceMainActivity.class)
                .putExtra("INVOICE_NEED", true))); // as TakeAwayInvoiceMainActivity.launchForResult from the checkout
        String shown = AppHost.screenText(invoices);
        assertTrue(shown, shown.contains("邵阳小王科技有限公司") && shown.contains("单位") && shown.contains("91430500MA4L000001")
                && !shown.contains("李姐"));
        assertTrue(shown, AppHost.inWindow(invoices, "单位") && AppHost.inWindow(invoices, "邵阳小王科技有限公司")); // the title's row
    }

    /** TA-5: paying that order with Alipay reaches the server; the payment is not completed and the order stays unpaid;
     * with WeChat pay the app says WeChat is not installed; a paid order's success page says when it comes and opens the order. */
    @Test
    public void alipayPaymentIsNotCompleted() throws Exception {
        Activity pay = orderToPay();
        assertTrue(AppHost.screenText(pay), AppHost.inWindow(pay, "微信支付") && AppHost.inWindow(pay, "确认支付¥3.50")); // a pay way's row, the pay button (the rest after the balance)
        pay.findViewById(R.id.sure_commit_pay_tv).performClick();
        AppHost.settle(pay);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:outorderpay 500"));
        StringBuilder dialog = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog);
        assertTrue(dialog.toString(), dialog.toString().contains("取消了支付"));
        String orders = AppHost.records("out_orders");
        assertTrue(orders, orders.contains("\"order_status\":1") && !orders.contains("\"order_status\":2")); // unpaid, none paid
        PayTask.setNextResultForTest("9000"); // Alipay's stand-in reports a payment: the screen asks the order's state
        try {
            pay.findViewById(R.id.sure_commit_pay_tv).performClick();
            AppHost.settle(pay);
        } finally {
            PayTask.setNextResultForTest(null);
        }
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:outorderstatus 503"));
        dialog.setLength(0);
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog);
        assertTrue(dialog.toString(), dialog.toString().contains("订单未支付")); // the server knows of no payment
        shadowOf((ListView) pay.findViewById(R.id.payway_lv)).clickFirstItemContainingText("微信支付");
        pay.findViewById(R.id.sure_commit_pay_tv).performClick();
        AppHost.settle(pay);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast()); // the server's WeChat pay details: no WeChat here
        TakeawayOrderBean paid = new TakeawayOrderBean(); // a paid order (9005): its success page, as onPaySucceeded opens it
        paid.orderid = "9005";
        TakeAwayPaySuccessActivity.launchWithOrder(pay, paid);
        Activity success = AppHost.settle(pay);
        assertTrue(AppHost.screenText(success), AppHost.screenText(success).contains("您的美食点好了，预计30分钟送达。")); // the shop's delivery time
        assertEquals(TakeAwayOrderDetailsActivity.class, AppHost.tap(success, "查看订单").getClass());
    }

    /** TA-6: an order link (nt 15 with the order id) opens the order's details from the server (shop, dish and sum on
     * screen, tapped by their words), its whole track
     * (orderremarklist) and its rating; a paid order on its way asks its super-VIP refund and requests the refund with a
     * reason (cancelorder), which is stored for review and shown so; an order whose rider heads to the shop shows its map
     * page. */
    @Test
    public void orderLinkShowsOrderDetails() throws Exception {
        SignIn.asTestUser();
        Activity details = jump("15", "9001");
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:outorderdetail 500"));
        String shown = AppHost.screenText(details);
        assertTrue(shown, shown.contains("资江米粉店") && shown.contains("牛肉米粉") && shown.contains("少放辣"));
        onScreen(details, "资江米粉店", "牛肉米粉", "实付款", "评价订单"); // the shop, its dish and the sum under the header
        onScreen(details, "订单已完成"); // the header's state, from the order's process
        assertTrue(AppHost.inWindow(details, "商家已接单")); // the track's first step on the details page
        Activity track = AppHost.tap(details, "查看更多"); // the order's whole track
        assertEquals(OrderTrackListActivity.class, track.getClass());
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:orderremarklist 500"));
        shown = AppHost.screenText(track);
        assertTrue(shown, shown.contains("骑手已取餐，正在配送") && shown.contains("已确认收货"));
        assertTrue(shown, AppHost.inWindow(track, "订单跟踪") && AppHost.inWindow(track, "骑手已取餐，正在配送")); // the title, a step
        Activity rate = AppHost.tap(details, "评价订单"); // the finished order's bottom bar
        assertEquals(TakeAwayNewOrderEvaluationActivity.class, rate.getClass());
        assertTrue(AppHost.screenText(rate), AppHost.inWindow(rate, "评价商家") && AppHost.inWindow(rate, "发表")); // the shop's part, the send button
        TakeAwayNewOrderEvaluationActivity evaluation = (TakeAwayNewOrderEvaluationActivity) rate;
        evaluation.binding.takeawayCommentEdit.setText("米粉地道，汤很鲜");
        evaluation.binding.takeawaySenderCommentEdit.setText("送得快");
        evaluation.binding.cbOkTimeCheckBox.setChecked(true);
        rate.findViewById(R.id.base_titlebar_right_main).performClick(); // 发表
        AppHost.settle(rate);
        assertEquals(AppHost.served().toString(), "评论成功!", ShadowToast.getTextOfLatestToast());
        String comments = AppHost.records("shop_comments");
        assertTrue(comments, comments.contains("米粉地道，汤很鲜") && comments.contains("\"shopid\":\"502\""));
        Activity moving = AppHost.jump("15", "9005"); // the order on its way, paid with a super-VIP coupon
        shown = AppHost.screenText(moving);
        assertTrue(shown, shown.contains("宝庆香辣蟹外卖") && shown.contains("麻辣小龙虾"));
        AppHost.tap(moving, "取消订单"); // in the title bar: the super-VIP refund is asked first
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:outsuperrefund 500"));
        Dialog refund = ShadowDialog.getLatestDialog(); // refund the super VIP too
        refund.findViewById(R.id.refund_tv).performClick();
        refund.findViewById(R.id.ok_btn).performClick();
        Activity cancel = AppHost.settle(moving);
        assertEquals(CancelOrderResultActivity.class, cancel.getClass());
        assertTrue(AppHost.screenText(cancel), AppHost.inWindow(cancel, "申请取消")); // the steps over the request button
        ((CheckBox) cancel.findViewById(R.id.cancel_result_cb)).setChecked(true);
        cancel.findViewById(R.id.cancel_submit_tv).performClick(); // the reasons: one is the request's remark
        GridView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recently_view);
        View reason = reasons.getAdapter().getView(5, null, reasons);
        assertEquals("临时有事，不想要了", ((TextView) reason.findViewById(R.id.text_tv)).getText().toString());
        reason.findViewById(R.id.root_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppHost.settle(cancel);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:cancelorder 500")); // with the reason and the refund
        String orders = AppHost.records("out_orders"); // a request for the shop to review, the state before kept
        assertTrue(orders, orders.contains("\"order_status\":7") && orders.contains("\"prev_status\":5,\"reason\":\"临时有事，不想要了\",\"refund_super\":1"));
        shadowOf(moving).receiveResult(new Intent(moving, CancelOrderResultActivity.class), shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        shown = AppHost.screenText(AppHost.settle(moving)); // the details again from the server
        assertTrue(shown, shown.contains("取消订单审核中") && shown.contains("撤销取消"));
        Activity coming = AppHost.jump("15", "9006"); // an order whose rider heads to the shop: the map page
        shown = AppHost.screenText(coming);
        assertTrue(shown, shown.contains("宝庆香辣蟹外卖") && shown.contains("多放香菜") && shown.contains("骑手小刘"));
        onScreen(coming, "骑手小刘", "呼叫骑手", "取消订单", "确定收货"); // the map's sheet: rider and actions
        onScreen(coming, "待取餐", "配送员已接单，正在赶往商家途中"); // its state card
    }

    /** Asserts each text is shown within the screen's bounds. */
    private static void onScreen(Activity a, String... texts) {
        View decor = a.getWindow().getDecorView();
        for (String text : texts) {
            View v = AppHost.withText(decor, text);
            android.graphics.Rect r = new android.graphics.Rect();
            assertTrue(text + " not on screen:\n" + AppHost.screenText(a), v != null && v.getGlobalVisibleRect(r)
                    && r.top >= 0 && r.bottom <= decor.getHeight() && r.height() > 0);
        }
    }

    /** TA-8: the new-customer offer's buy call (nt 49) signs a customer with no order in and checks the offer out at its
     * price (usershoppingidentity, outaddordernewguest); a set-meal link (nt 63) opens the H5 page; its buy call through
     * the page's JS bridge orders the server's package and checks it out; the order is stored with the package's price
     * and the pay screen opens. */
    @Test
    public void setMealBridgeBuysPackage() throws Exception {
        AppHost.openHome(); // the new-customer offer (nt 49 from the new-customer module, shape 9), signed out
        Activity offer = AppHost.jump("49", "6303", 9);
        assertEquals(TakeAwayNewSalesWebActivity.class, offer.getClass());
        ((DemoJavascriptInterface) shadowOf((WebView) offer.findViewById(R.id.takeaway_webView)).getJavascriptInterface("chanceapp"))
                .setOutshop("{\"istype\":1,\"shopid\":\"501\",\"_goodsid\":\"6303\",\"buy_id\":\"6303\",\"platid\":\"0\","
                        + "\"name\":\"新客专享麻辣小龙虾\",\"count\":1,\"buy_count\":1,\"price\":25,\"old_price\":68,\"boxfee\":1}"); // the page's 立即抢购 sends the offer's goods
        Activity newGuest = SignIn.on(AppHost.settle(offer), "13800000002", "654321"); // a customer with no order yet signs in
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:usershoppingidentity 500")); // a new customer:
        assertEquals(TakeAwayNewSalesCommitOrderActivity.class, newGuest.getClass()); // the offer's checkout
        String shown = AppHost.screenText(newGuest);
        assertTrue(shown, shown.contains("资江一桥") && shown.contains("¥68") && shown.contains("29")); // 25 offer + 1 box + 3 delivery
        assertTrue(shown, AppHost.inWindow(newGuest, "#discount 新客专享麻辣小龙虾") // the goods row (its offer flag drawn over the tag)
                && AppHost.inWindow(newGuest, "去支付")); // and the pay button
        newGuest.findViewById(R.id.takeaway_order_commit_tv).performClick(); // her one address is already picked
        Activity guestPay = AppHost.settle(newGuest);
        assertEquals(TakeAwayPayActivity.class, guestPay.getClass());
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:outaddordernewguest 500"));
        String orders = AppHost.records("out_orders");
        assertTrue(orders, orders.contains("新客专享麻辣小龙虾") && orders.contains("\"actual_fee\":\"29.00\"") && orders.contains("\"user_id\":\"1002\""));
        SignIn.asTestUser();
        Activity page = jump("63", "6301");
        assertEquals(TakeAwaySetMealActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.takeaway_webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("limit_together.php?id=6301"));
        ((DemoJavascriptInterface) shadowOf(web).getJavascriptInterface("chanceapp"))
                .takeawayTitle("{\"title\":\"香辣蟹双人套餐\"}"); // the page names itself in the title bar
        AppHost.settle(page);
        assertTrue(AppHost.screenText(page), AppHost.inWindow(page, "香辣蟹双人套餐"));
        // the page's "buy" button calls window.chanceapp.setOutshop(json), as the H5 page does
        ((DemoJavascriptInterface) shadowOf(web).getJavascriptInterface("chanceapp"))
                .setOutshop("{\"isalery\":1,\"shopid\":\"501\",\"_goodsid\":\"6301\",\"buy_count\":1}");
        Activity checkout = AppHost.settle(page);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:packagebuydetail 500"));
        assertEquals(TakeAwayNewCommitOrderActivity.class, checkout.getClass());
        shown = AppHost.screenText(checkout);
        assertTrue(shown, shown.contains("103") && shown.contains("宝庆香辣蟹外卖")); // 98 package + 2 box + 3 delivery
        AppHost.click(AppHost.withText(checkout.getWindow().getDecorView(), "使用该地址")); // use the suggested default address
        AppHost.settle(checkout);
        submit(checkout);
        assertEquals(TakeAwayPayActivity.class, AppHost.settle(checkout).getClass());
        orders = AppHost.records("out_orders");
        assertTrue(orders, orders.contains("香辣蟹双人套餐") && orders.contains("\"actual_fee\":\"103.00\"")); // stored unpaid
    }

    /** TA-9: a campus picked in the city picker opens the uni takeaway home with that campus's shops only; a dish from its shop checks out and is stored as an unpaid uni order, the pay screen shows its total;
     * paying it with Alipay is not completed and the order stays unpaid; the uni Mine tab counts that campus's orders only; signing out (设置 -> 退出登录) turns that tab's header to the signed-out state. */
    @Test
    public void campusOpensUniTakeawayHome() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        String appId = ServerIds.appIdA;    // a city pick sets these statics,
        int buildCode = AppConfig.buildCode; // which outlive the test
        try {
            SelectCityActivity.launch(home, false, true); // campuses are offered once a city has been picked
            Activity picker = AppHost.settle(home);
            ((View) UserJobsTest.withText(picker.getWindow().getDecorView(), "邵东市").getParent()).performClick();
            home = AppHost.settle(picker);
            SelectCityActivity.launch(home, false, true);
            picker = AppHost.settle(home);
            RecyclerView cities = picker.findViewById(R.id.city_recyclerview);
            cities.scrollToPosition(cities.getAdapter().getItemCount() - 1); // the campuses come after the cities
            shadowOf(Looper.getMainLooper()).idle();
            ((View) UserJobsTest.withText(picker.getWindow().getDecorView(), "邵阳学院").getParent()).performClick();
            Activity uni = AppHost.settle(picker);
            assertEquals(UniTakeawayNewMainActivity.class, uni.getClass());
            assertTrue(AppHost.served().toString(), AppHost.served().contains("uni:getappdata 500") && AppHost.served().contains("uni:outindex 500"));
            String shown = AppHost.scrolledText(uni);
            assertTrue(shown, shown.contains("邵院二食堂小炒") && shown.contains("起送¥10") && !shown.contains("幼专奶茶铺"));
            RecyclerView shops = ((AutoRefreshLayout) uni.findViewById(R.id.pull_to_refresh_rlist)).recyclerView;
            shops.scrollToPosition(0); // scrolledText went past the shop row: from the top, scroll down to it
            View shop = null;
            for (int i = 0; i < 10 && shop == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                shop = AppHost.withText(shops, "邵院二食堂小炒");
                if (shop == null) shops.scrollBy(0, 200);
            }
            assertTrue(AppHost.screenText(uni), shop != null);
            AppHost.click(shop); // the shop's row opens the uni shop page
            Activity menu = AppHost.settle(uni);
            shown = AppHost.screenText(menu);
            assertTrue(shown, shown.contains("盖饭") && shown.contains("青椒肉丝盖饭") && shown.contains("¥10起送"));
            AppHost.click(menu.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon)); // the dish's + icon
            AppHost.settle(menu);
            menu = AppHost.tap(menu, "¥13"); // the cart bar's total (12 dish + 1 box) opens the cart list
            shown = AppHost.screenText(menu);
            assertTrue(shown, shown.contains("已选商品") && shown.contains("清空购物车"));
            Activity checkout = AppHost.tap(menu, "去支付");
            assertEquals(UniTakeAwayNewCommitOrderActivity.class, checkout.getClass());
            shown = AppHost.screenText(checkout); // the suggested default address, the dish and the total to pay
            assertTrue(shown, shown.contains("邵阳市政府") && shown.contains("青椒肉丝盖饭") && shown.contains("送达时间")
                    && "14".contentEquals(((TextView) checkout.findViewById(R.id.tv_cope_money)).getText()));
            Activity pay = AppHost.tap(checkout, "去支付");
            assertEquals(UniTakeAwayPayActivity.class, pay.getClass());
            shown = AppHost.screenText(pay);
            assertTrue(shown, shown.contains("14.00") && shown.contains("邵院二食堂小炒")); // 12 dish + 1 box + 1 delivery
            assertTrue(shown, pay.findViewById(R.id.balance_payment_view).isShown() && shown.contains("账户余额")); // the balance part, bound from orderpayalone
            assertTrue(AppHost.served().toString(), AppHost.served().contains("uni:outaddorder 500"));
            String orders = AppHost.records("out_orders");
            assertTrue(orders, orders.contains("\"shopid\":\"601\"") && orders.contains("\"uni_appid\":\"2101\"")
                    && orders.contains("\"actual_fee\":\"14.00\"") && orders.contains("\"order_status\":1")); // stored unpaid
            pay.findViewById(R.id.sure_commit_pay_tv).performClick(); // 确认支付 with Alipay
            AppHost.settle(pay);
            assertTrue(AppHost.served().toString(), AppHost.served().contains("uni:outorderpay 500"));
            StringBuilder dialog = new StringBuilder();
            AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog);
            assertTrue(dialog.toString(), dialog.toString().contains("您取消了支付")); // Alipay completes nothing here
            orders = AppHost.records("out_orders");
            assertTrue(orders, orders.contains("\"uni_appid\":\"2101\"") && !orders.contains("\"order_status\":2")); // still unpaid
            uni.findViewById(R.id.ebussiness_bottombar_item_2).performClick(); // 我的: the campus's orders by state
            AppHost.settle(uni);
            assertTrue(AppHost.served().toString(), AppHost.served().contains("uni:orderaggregate 500"));
            TextView unpaid = uni.findViewById(R.id.mine_item_payment_num);
            assertTrue(unpaid.isShown() && "1".contentEquals(unpaid.getText())); // this order, not the town's finished one:
            assertFalse(uni.findViewById(R.id.mine_item_finish_num).isShown());
            assertTrue(AppHost.screenText(uni), AppHost.inWindow(uni, "待付款") && AppHost.inWindow(uni, "立即开通")); // the order states, the member row's button
            Activity settings = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class))); // signing out (设置 -> 退出登录)
            AppHost.tap(settings, "退出登录");
            UserJobsTest.tap(ShadowDialog.getLatestDialog(), "确认");
            AppHost.settle(settings);
            assertEquals("点击登录", ((TextView) uni.findViewById(R.id.mine_user_nickname)).getText().toString()); // the uni Mine tab's header signs out too
        } finally {
            ServerIds.appIdA = appId;
            AppConfig.buildCode = buildCode;
        }
    }

    /** TA-4: a good in the cart with a spec and the same good without one stay two rows; the plain one's count
     * doesn't overwrite the spec row's. */
    @Test
    public void cartKeepsPlainAndSpecRowsApart() {
        TakeawayShopcartDB db = TakeawayShopcartDB.getInstance(RuntimeEnvironment.getApplication());
        TakeAwayShopCartEntity750 spec = new TakeAwayShopCartEntity750();
        spec.setShopId("9901");
        spec.setProdId("1");
        spec.setPoneId("7");
        spec.setShopCarCount(1);
        db.saveOrUpdate(spec);
        TakeAwayShopCartEntity750 plain = new TakeAwayShopCartEntity750();
        plain.setShopId("9901");
        plain.setProdId("1");
        plain.setShopCarCount(2);
        db.saveOrUpdate(plain);
        assertEquals(2, db.queryAll("9901").size());
        db.deleteAll("9901");
    }

    /** TA-3: signing in on a campus shop's page reloads the shop; its details still show the time, minimum and fee tags once. */
    @Test
    public void uniShopTagsShownOnceAfterSignIn() throws Exception {
        AppHost.openHome();
        Activity shop = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UniTakeAwayMode1Activity.class)
                .putExtra("shop_id", "601")));
        SignIn.asTestUser(); // the sign-in reloads the open shop page
        AppHost.settle(shop);
        assertEquals(3, ((ViewGroup) shop.findViewById(R.id.trait_type_layout)).getChildCount()); // not a second set
    }

    @Test
    public void quickTypingListsOnlyTheLastKeywordsShops() throws Exception { // find 84, its copy in TakeAwayInTypeActivity
        for (int i = 1; i <= 10; i++) { // a full first page for the first keyword, so its reply advances the page
            AppHost.insert("out_shops", "{\"id\":\"59" + i + "\",\"typeid\":2,\"name\":\"早点铺" + i + "\",\"longitude\":\"111.45\",\"latitude\":\"27.23\",\"distance\":\"1km\",\"score\":4}");
        }
        Activity breakfast = AppHost.tap(jump("12", ""), "早餐");
        EditText box = breakfast.findViewById(R.id.et_search);
        box.setText("早点");
        box.setText("资江"); // sent before the first reply is read
        String shown = AppHost.screenText(AppHost.settle(breakfast));
        assertTrue(shown, shown.contains("资江米粉店") && !shown.contains("早点铺"));
    }

    /** The takeaway pick-a-place screen opens with the theme's back icon. */
    @Test
    public void takeawayLocationPickerOpens() throws Exception {
        AppHost.openHome();
        Activity pick = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TakeAwayLocationManuallyActivity.class)));
        assertTrue(((ImageView) pick.findViewById(R.id.left_iv)).getDrawable() != null);
    }
}
