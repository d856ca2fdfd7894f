package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.MoreActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessOrderListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessEvaluateOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessMerchantListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbStaffListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.groupon.EbussinessGroupOnActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdPackageEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbStaffBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbDeliveryTypeCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopDeliveryBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.prodAdsBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.view.ebussiness.EBussinessProductDetailsExpand;
import com.talsara.wodeshaoyang.view.popwindow.ebussiness.EBussinessDistributionModeWindow;

import app.ebusiness.ProductListAdapter6;
import app.util.ActivityLauncher;
import jump.JumpHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EB-1: the mall home opens from the home's link (nt 1) and shows the server's channel menu, and a channel tapped
 * opens its goods; its 分类 tab shows the product categories, and its shop categories the sub-categories of the parent
 * picked.
 * EB-2: the product list of a category (nt 1) shows the server's products of that category; the merchant list of a
 * shop category only the shops of that category.
 * EB-3: the product page (opened by id) shows the server's product and its shop; add to cart stores a cart line; its
 * coupons offer the shop's coupon and claiming it is stored; its Q&A shows the product's questions and a question
 * asked is stored and shown.
 * EB-3: a product the server doesn't have shows the server's message instead of the page.
 * EB-4: a shop page (opened by shop id) shows the server's shop and only that shop's goods; following it (收藏 in its
 * menu) is stored for the signed-in user and counted on the page.
 * EB-5: the mall's cart tab shows the signed-in user's cart lines under their shop; checking them out with the default
 * address stores an unpaid order with the shop's shipping fee (2 x 12 + 3), empties the cart and offers to pay 27;
 * paying by Alipay leaves the order unpaid. A quantity changed after a checkout is stored when the cart is pulled to
 * refresh, and the cart reloads.
 * EB-6: the order list shows the signed-in user's orders, and a status tab only the orders in that status; cancelling
 * the unpaid order and confirming receipt of the shipped one change them on the server; an order's goods tapped in
 * the list open its detail (number, amount, time placed, pay way).
 * EB-6: a paid flash-sale order that waits for its write-off (核销) at the shop says so in its detail's header.
 * EB-6: a paid order picked up at the shop opens its consumption code from its detail.
 * EB-6: a store order's score submitted is sent, and the wait ends with the server's answer.
 * EB-7: the mall's spell-group tab (拼团) shows the server's spell groups; a reminder set on a flash sale (秒杀, nt 81)
 * not started yet is stored for the user, the row turns to 取消提醒 (also when the list is opened again), and my
 * flash-sale reminders (nt 78) list it.
 * EB-8: the group deals (nt 121) show the deals on now in the first tab and those starting soon in the second; the
 * picks (种草, nt 82) list the server's pick, which opens with the goods of its type.
 * EB-9: the shipping-address list shows the signed-in user's addresses; a buyer added on the buyer list (as checkout
 * opens it) is stored and listed.
 * EB-9: a new address (its place from the map picker) is stored on the server and shown in the list.
 * EB-10: the uni mall (nt 100001) shows the server's goods on its home tab, a product of its category tab opens the
 * uni product page with its name and price, and its Mine tab the uni user and order count.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MallJobsTest {

    @Test
    public void mallHomeShowsServerChannels() throws Exception {
        AppHost.openHome();
        Activity mall = AppHost.jump("1", ""); // the home's mall link
        assertEquals(EBussinessMainActivity.class, mall.getClass());
        String text = AppHost.screenText(mall);
        assertTrue(text, text.contains("生鲜水果") && text.contains("邵阳特产") && text.contains("购物车"));
        Activity fruit = AppHost.tap(mall, "生鲜水果"); // a channel opens its goods
        assertEquals(EbussinessShopListActivity.class, fruit.getClass());
        assertTrue(AppHost.screenText(fruit), AppHost.screenText(fruit).contains("新宁脐橙 5斤装"));
        mall.findViewById(R.id.ebussiness_bottombar_item_2).performClick(); // 分类: the product categories
        String types = AppHost.screenText(AppHost.settle(mall));
        assertTrue(types, types.contains("本地特产"));
        AppHost.insert("eb_prod_types", "{\"id\":\"3\",\"name\":\"家居百货\",\"title\":\"家居百货\"}"); // a shop category without subs yet
        mall.findViewById(R.id.merchant_rb2).performClick(); // 店铺: the shop categories, a parent's subs
        AppHost.settle(mall);
        tapItem(mall.getWindow().getDecorView(), "邵阳特产");
        String subs = AppHost.screenText(AppHost.settle(mall));
        assertTrue(subs, subs.contains("米粉卤味") && subs.contains("腊味礼盒") && !subs.contains("新鲜水果"));
        assertTrue(subs, AppHost.inWindow(mall, "米粉卤味") && AppHost.inWindow(mall, "商家")); // a sub category, the switch
        tapItem(mall.getWindow().getDecorView(), "家居百货");
        AppHost.settle(mall);
        tapItem(mall.getWindow().getDecorView(), "邵阳特产");
        AppHost.settle(mall);
        tapItem(mall.getWindow().getDecorView(), "家居百货"); // again, from the cache: none of 邵阳特产's subs stay
        String none = AppHost.screenText(AppHost.settle(mall));
        assertTrue(none, none.contains("家居百货") && !none.contains("米粉卤味"));
    }

    @Test
    public void productListShowsServerProductsOfType() throws Exception {
        Activity home = AppHost.openHome();
        EbussinessShopListActivity.launchActivity(home, 1, 0);
        Activity goods = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        String text = AppHost.screenText(goods);
        assertTrue(text, text.contains("宝庆猪血丸子 500g") && text.contains("新宁脐橙 5斤装"));
        assertTrue(text, AppHost.inWindow(goods, "新宁脐橙 5斤装") && AppHost.inWindow(goods, "销量"));
        EbussinessMerchantListActivity.launcher(home, 2, 22, "腊味礼盒", true); // a shop category's merchants
        Activity merchants = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        assertTrue(AppHost.screenText(merchants), AppHost.inWindow(merchants, "宝庆特产行") && AppHost.inWindow(merchants, "好评"));
        String shops = AppHost.scrolledText(merchants);
        assertTrue(shops, shops.contains("宝庆特产行") && !shops.contains("资江米粉店"));
    }

    /** A product page's reviews and shop entries, tapped while its detail is still loading, wait for it. */
    @Test
    public void productEntriesTappedBeforeDetailOpenNothing() throws Exception {
        Activity home = AppHost.openHome();
        EBussinessProductDetailsExpand details = new EBussinessProductDetailsExpand(home);
        details.findViewById(R.id.product_review_ll).performClick();
        details.findViewById(R.id.merchantinfo_enter_tv).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void productPageShowsServerProductAndAddsItToCart() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Application app = RuntimeEnvironment.getApplication();
        String pic = "\"" + AppRunner.server.url() + "img/goods-2002.png\"";
        setGoodsPraises("2002", "[{\"id\":\"1\",\"nickname\":\"买家甲\",\"score\":10,\"content\":\"很新鲜\",\"pictures\":[" + pic + "," + pic + "]},"
                + "{\"id\":\"2\",\"nickname\":\"买家乙\",\"score\":8,\"content\":\"味道正宗\",\"pictures\":[" + pic + "," + pic + "]}]");
        EBussinessProdDetailsActivity.launcher(app, "2002");
        Activity page = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        String text = AppHost.screenText(page);
        assertTrue(text, text.contains("宝庆猪血丸子 500g") && text.contains("宝庆特产行"));
        View praise = AppHost.scrollTo(page, "味道正宗"); // the second comment's pictures open at their first
        while (praise.findViewById(R.id.img_rl) == null) praise = (View) praise.getParent();
        praise.findViewById(R.id.img_rl).performClick();
        Activity viewer = AppHost.settle(page);
        assertEquals("1", ((TextView) viewer.findViewById(R.id.pictureAdd)).getText().toString());
        assertTrue(text, AppHost.inWindow(page, "宝庆猪血丸子 500g") && AppHost.inWindow(page, "加入购物车"));
        page.findViewById(R.id.add_shopcart_tv).performClick();
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.click(AppHost.withText(specs.getContentView(), "确定"));
        AppHost.settle(page);
        Map<String, String> line = new HashMap<>();
        line.put("userid", "1001");
        line.put("goods_id", "2002");
        assertEquals(1, AppRunner.server.store().find("cart", line).size());
        page.findViewById(R.id.tv_collect_coupons).performClick(); // the shop's coupons: claim one
        AppHost.settle(page);
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StringBuilder offered = new StringBuilder();
        AppHost.collectText(coupons, offered);
        assertTrue(offered.toString(), offered.toString().contains("仅限宝庆特产行店铺使用") && offered.toString().contains("¥5"));
        AppHost.click(AppHost.withText(coupons, "立即领取"));
        AppHost.settle(page);
        assertTrue(AppHost.records("eb_coupon_claims"), AppHost.records("eb_coupon_claims").contains("501"));
        page.findViewById(R.id.product_question_tv).performClick(); // 问答: the product's questions; ask one
        Activity qa = AppHost.settle(page);
        assertTrue(AppHost.screenText(qa), AppHost.screenText(qa).contains("猪血丸子要冷藏吗？"));
        assertTrue(AppHost.screenText(qa), AppHost.inWindow(qa, "提问"));
        ((TextView) qa.findViewById(R.id.issue_et)).setText("可以寄到长沙吗？");
        AppHost.tap(qa, "提问");
        assertTrue(AppHost.screenText(qa), AppHost.screenText(qa).contains("可以寄到长沙吗？"));
        assertTrue(AppHost.records("eb_questions"), AppHost.records("eb_questions").matches("(?s).*\"prod_id\":\"2002\",[^}]*\"userid\":1001,[^}]*可以寄到长沙吗？.*"));
    }

    /** EB-3: a package product (套餐, ptype 2) opens its detail, on the mall's and on the uni mall's product page; the uni
     * one's detail web view opens another site's link in the browser. */
    @Test
    public void packageProductOpensItsDetail() throws Exception {
        AppHost.openHome();
        Application app = RuntimeEnvironment.getApplication();
        EBussinessProdDetailsActivity.launcher(app, "2002");
        EBussinessProdDetailsActivity page = (EBussinessProdDetailsActivity) AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        EbProDetailBean bean = page.productDetail; // the server answers ptype 0: its product opened as a package
        bean.pType = 2;
        bean.packageList = Collections.singletonList(new EbProdPackageEntity()); // a package lists its parts
        bean.packageList.get(0).typeTitle = "主食";
        page.showDetailFragment(EBussinessProdDetailsActivity.DetailModeType.PACKAGE, bean);
        String pageText = AppHost.screenText(AppHost.settle(page));
        assertTrue(pageText, pageText.contains("宝庆猪血丸子 500g") && pageText.contains("主食")); // its name and its parts
        com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdDetailsActivity.launcher(app, "2002");
        com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdDetailsActivity uni = (com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdDetailsActivity) AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        bean.h5url = System.getProperty("app.server") + "goods/2002.html"; // its detail is a web page
        com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdPackageFragment uniPackage = com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdPackageFragment.newInstance(bean, false);
        uni.changeFragment(uniPackage);
        String uniText = AppHost.screenText(AppHost.settle(uni));
        assertTrue(uniText, uniText.contains("宝庆猪血丸子 500g") && uniText.contains("主食")); // its name and its parts
        AppHost.otherSiteOpensInBrowser((WebView) HomeJobsTest.withClass(uniPackage.getView(), WebView.class), bean.h5url + "#parts"); // another site's link leaves the bridged view
    }

    /** The uni product page's detail web view holds the native bridge: a link to another site opens in the browser. */
    @Test
    public void uniProductDetailOpensOtherSitesInBrowser() throws Exception {
        AppHost.openHome();
        Application app = RuntimeEnvironment.getApplication();
        com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdDetailsActivity.launcher(app, "2002");
        com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdDetailsActivity uni = (com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdDetailsActivity) AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        EbProDetailBean bean = null; // the server's product, as its ordinary detail got it
        for (androidx.fragment.app.Fragment shown : uni.getSupportFragmentManager().getFragments()) {
            if (shown instanceof com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdOrdinaryFragment) bean = (EbProDetailBean) shown.getArguments().getSerializable("proddetail");
        }
        bean.h5url = System.getProperty("app.server") + "goods/2002.html"; // a product whose detail is a web page
        com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdOrdinaryFragment ordinary = com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdOrdinaryFragment.newInstance(bean);
        uni.changeFragment(ordinary);
        AppHost.settle(uni);
        AppHost.otherSiteOpensInBrowser((WebView) HomeJobsTest.withClass(ordinary.getView(), WebView.class), bean.h5url + "#parts");
    }

    @Test
    public void specsOfferEverySecondValue() throws Exception {
        AppHost.openHome();
        Object store = AppRunner.server.store(); // 1kg is listed under 原味 only, not under the last 口味
        Object goods = store.getClass().getMethod("byId", String.class, String.class).invoke(store, "goods", "2002");
        ClassLoader gson = goods.getClass().getClassLoader();
        Object attrs = gson.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null,
                "[{\"id\":\"1\",\"pn1\":\"口味\",\"n1\":\"原味\",\"pn2\":\"规格\",\"n2\":\"500g\",\"p\":28,\"o\":5},"
                + "{\"id\":\"2\",\"pn1\":\"口味\",\"n1\":\"原味\",\"pn2\":\"规格\",\"n2\":\"1kg\",\"p\":50,\"o\":5},"
                + "{\"id\":\"3\",\"pn1\":\"口味\",\"n1\":\"辣味\",\"pn2\":\"规格\",\"n2\":\"500g\",\"p\":28,\"o\":5}]");
        goods.getClass().getMethod("add", String.class, gson.loadClass("com.google.gson.JsonElement")).invoke(goods, "attrs", attrs);
        Application app = RuntimeEnvironment.getApplication();
        EBussinessProdDetailsActivity.launcher(app, "2002", true);
        AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        View specs = shadowOf(app).getLatestPopupWindow().getContentView();
        View sizes = specs.findViewById(R.id.product_attrs2_fl);
        assertTrue(AppHost.withText(sizes, "500g") != null && AppHost.withText(sizes, "1kg") != null);
    }

    @Test
    public void productPageOpenedWithSpecsAsksSignedOutUserToSignIn() throws Exception {
        AppHost.openHome();
        Application app = RuntimeEnvironment.getApplication();
        EBussinessProdDetailsActivity.launcher(app, "2002", true); // opened with its specs shown
        Activity page = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.click(AppHost.withText(specs.getContentView(), "确定"));
        assertEquals(LoginAccountActivity.class, AppHost.settle(page).getClass()); // asked to sign in
    }


    @Test
    public void spellGroupTabShowsServerGroups() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Application app = RuntimeEnvironment.getApplication();
        EBussinessMainActivity.launcher(app);
        Activity mall = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        mall.findViewById(R.id.ebussiness_bottombar_item_3).performClick();
        String text = AppHost.scrolledText(AppHost.settle(mall));
        assertTrue(text, text.contains("超值拼团") && text.contains("猪血丸子 2人拼") && text.contains("邵阳米粉 3人拼"));
        assertTrue(text, AppHost.inWindow(mall, "邵阳米粉 3人拼") && AppHost.inWindow(mall, "去拼团")); // a group's card, its button
        Activity sale = AppHost.jump("81", ""); // the flash sales (秒杀): remind me of one not started yet
        AppHost.click(AppHost.withText(sale.getWindow().getDecorView(), "提醒我"));
        AppHost.settle(sale);
        String alerts = AppHost.records("eb_alerts");
        assertTrue(alerts, alerts.contains("\"userid\":\"1001\"") && alerts.contains("秒杀"));
        assertTrue(AppHost.screenText(sale), AppHost.withText(sale.getWindow().getDecorView(), "取消提醒") != null);
        Activity again = AppHost.jump("81", ""); // the list reopened: the server says the reminder is set
        assertTrue(AppHost.screenText(again), AppHost.withText(again.getWindow().getDecorView(), "取消提醒") != null);
        Activity remind = AppHost.jump("78", "", 3); // my flash-sale reminders
        assertTrue(AppHost.screenText(remind), AppHost.inWindow(remind, "新宁脐橙 秒杀") && AppHost.inWindow(remind, "取消提醒"));
        String reminders = AppHost.scrolledText(remind);
        Matcher reminded = Pattern.compile("\"name\":\"([^\"]+)\"").matcher(alerts);
        assertTrue(alerts, reminded.find() && reminders.contains(reminded.group(1)));
    }

    @Test
    public void groupDealsShowOngoingAndUpcomingTabs() throws Exception {
        Activity home = AppHost.openHome();
        EbussinessGroupOnActivity.launcher(home);
        Activity deals = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        assertTrue(AppHost.screenText(deals), AppHost.inWindow(deals, "邵阳米粉双人套餐") && AppHost.inWindow(deals, "即将开始"));
        List<RecyclerView> tabs = new ArrayList<>();
        findLists(deals.getWindow().getDecorView(), tabs);
        String now = listText(tabs.get(0));
        assertTrue(now, now.contains("邵阳米粉双人套餐") && now.contains("猪血丸子礼盒团购") && !now.contains("腊肉香肠年货团"));
        String soon = listText(tabs.get(1));
        assertTrue(soon, soon.contains("腊肉香肠年货团") && soon.contains("12月20日 10:00") && !soon.contains("邵阳米粉双人套餐"));
        Activity picks = AppHost.jump("82", ""); // 种草: the image-text picks (pictures), one opened with its goods
        assertTrue(AppHost.served().toString(), picks.findViewById(R.id.parent_layout) != null);
        picks.findViewById(R.id.parent_layout).performClick();
        Activity pick = AppHost.settle(picks);
        GridView goods = pick.findViewById(R.id.ebussiness_prorecommend_detail_gridView); // the goods of the pick's type
        assertEquals(AppHost.served().toString(), 6, goods.getAdapter().getCount());
    }

    @Test
    public void addressListShowsSignedInUsersAddresses() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        ActivityLauncher.startActivity(home, EBussinessAddressListActivity.class);
        String text = AppHost.screenText(AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity())));
        assertTrue(text, text.contains("王小明") && text.contains("宝庆东路88号"));
        EbStaffListActivity.launcher(home, new ArrayList<>(), 1); // the buyer list, as checkout opens it: add one
        Activity buyers = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        buyers.findViewById(R.id.base_titlebar_right_txt).performClick(); // 新增
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.name_et)).setText("李红");
        ((TextView) add.findViewById(R.id.card_et)).setText("430502199001010026");
        ((TextView) add.findViewById(R.id.phone_et)).setText("13800000003");
        add.findViewById(R.id.confirm_tv).performClick();
        String list = AppHost.scrolledText(AppHost.settle(buyers));
        assertTrue(list, list.contains("李红") && AppHost.inWindow(buyers, "李红") && AppHost.inWindow(buyers, "确定"));
        assertTrue(AppHost.records("eb_staff"), AppHost.records("eb_staff").contains("430502199001010026"));
        Matcher added = Pattern.compile("\"id\":\"?(\\d+)").matcher(AppHost.records("eb_staff"));
        assertTrue(AppHost.records("eb_staff"), added.find());
        EbStaffBean chosen = new EbStaffBean(); // reopened with 李红 chosen: unchecked, she stays so once another is added
        chosen.setId(Integer.parseInt(added.group(1)));
        EbStaffListActivity.launcher(home, new ArrayList<>(Collections.singletonList(chosen)), 1);
        Activity again = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        View row = AppHost.withText(again.getWindow().getDecorView(), "李红");
        while (row.findViewById(R.id.check_iv_ly) == null) row = (View) row.getParent();
        assertTrue(((CheckBox) row.findViewById(R.id.check_iv)).isChecked());
        row.findViewById(R.id.check_iv_ly).performClick();
        again.findViewById(R.id.base_titlebar_right_txt).performClick();
        add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.name_et)).setText("王芳");
        ((TextView) add.findViewById(R.id.card_et)).setText("430502199202020044");
        ((TextView) add.findViewById(R.id.phone_et)).setText("13800000004");
        add.findViewById(R.id.confirm_tv).performClick();
        AppHost.settle(again);
        row = AppHost.withText(again.getWindow().getDecorView(), "李红");
        while (row.findViewById(R.id.check_iv) == null) row = (View) row.getParent();
        assertFalse(((CheckBox) row.findViewById(R.id.check_iv)).isChecked());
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
        SignIn.asTestUser();
        EbussinessCommonFragmentActivity.launcher(home, 1001, "2");
        Activity shop = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        String head = AppHost.screenText(shop);
        assertTrue(head, head.contains("宝庆特产行") && head.contains("12人关注"));
        assertTrue(head, AppHost.inWindow(shop, "宝庆特产行") && AppHost.inWindow(shop, "联系商家")); // the shop's head and its button
        shop.findViewById(R.id.iv_right_more).performClick(); // the menu's 收藏 follows the shop
        AppHost.settle(shop);
        tapItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menulistpop_fuction_list), "收藏");
        AppHost.settle(shop);
        Map<String, String> follow = new HashMap<>();
        follow.put("userid", "1001");
        follow.put("shopid", "2");
        follow.put("kind", "collect");
        assertEquals(1, AppRunner.server.store().find("eb_shop_collects", follow).size());
        assertTrue(AppHost.screenText(shop), AppHost.screenText(shop).contains("13人关注"));
        String text = AppHost.scrolledText(shop);
        assertTrue(text, text.contains("宝庆猪血丸子 500g") && !text.contains("邵阳米粉（牛肉码）"));
        View sorts = shop.findViewById(R.id.condition); // sales, then price: the price label shows its arrow
        sorts.findViewById(R.id.sale_num_layout).performClick();
        AppHost.settle(shop);
        sorts.findViewById(R.id.price_level_layout).performClick();
        AppHost.settle(shop);
        assertEquals(View.VISIBLE, sorts.findViewById(R.id.price_level_tv).getVisibility());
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
        assertTrue(checkout, AppHost.inWindow(order, "资江米粉店") && AppHost.inWindow(order, "提交订单"));
        AppHost.tap(order, "提交订单");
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
    public void cartPulledAfterCheckoutReloadsTheCart() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Application app = RuntimeEnvironment.getApplication();
        EBussinessMainActivity.launcher(app);
        Activity mall = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        mall.findViewById(R.id.ebussiness_bottombar_item_4).performClick();
        AppHost.settle(mall);
        mall.findViewById(R.id.cart_number_add).performClick(); // a quantity still to send when checking out
        mall.findViewById(R.id.select_all_layout).performClick();
        mall.findViewById(R.id.cart_ok).performClick();
        Activity order = AppHost.settle(mall);
        assertTrue(AppHost.screenText(order), order != mall && AppHost.inWindow(order, "提交订单"));
        order.finish(); // back in the cart: another quantity, then the list pulled to refresh
        mall.findViewById(R.id.cart_number_add).performClick();
        ((PullToRefreshBase<?>) mall.findViewById(R.id.listview)).setRefreshing();
        assertEquals(mall, AppHost.settle(mall)); // the cart reloads, no second checkout
        assertTrue(AppHost.records("cart"), AppHost.records("cart").contains("\"goods_number\":4"));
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
        assertTrue(unpaid, AppHost.inWindow(orders, "宝庆猪血丸子 500g") && AppHost.inWindow(orders, "取消订单"));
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
        Activity detail = AppHost.tap(orders, "武冈卤豆腐 礼盒");
        String shown = AppHost.scrolledText(detail);
        assertTrue(shown, detail instanceof EbussinessOrderDetailsActivity && shown.contains("订单编号: E202612120003")
                && shown.contains("¥36.0") && shown.contains("下单时间: 2026-12-12 ") && shown.contains("微信支付"));
    }

    /** EB-6: a paid flash-sale order (order type 8|1) that waits for its write-off at the shop says so in its detail. */
    @Test
    public void paidOrderAwaitingWriteOffShowsIt() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        AppHost.insert("eorders", "{\"id\":9101,\"order_id\":\"9101\",\"orderno\":\"E202612150101\",\"userid\":\"1001\",\"shopid\":\"2\","
                        + "\"shop_name\":\"宝庆特产行\",\"add_time\":1797327000,\"order_status\":2,\"status\":2,\"order_type\":9,"
                        + "\"order_source\":0,\"shipping_way\":1,\"write_off\":1,\"pay_way\":\"alipay\",\"actual_fee\":28.0,\"goods_count\":1,\"goods\":[{\"order_id\":\"9101\","
                        + "\"goods_id\":\"2002\",\"goods_name\":\"宝庆猪血丸子 500g\",\"goods_price\":\"28.00\",\"goods_number\":1,\"shopid\":\"2\",\"ptag\":[]}],"
                        + "\"goods_amount\":28.0,\"shipping_fee\":0,\"total_fee\":28.0}");
        EbussinessOrderDetailsActivity.launchActivity(home, "9101", 0);
        Activity detail = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        TextView tips = detail.findViewById(R.id.spike_tips_tv);
        assertEquals(AppHost.screenText(detail), "待核销", String.valueOf(tips.getText()));
    }

    /** EB-6: a paid order of goods picked up at the shop (shipping way 13) opens its consumption code from its detail. */
    @Test
    public void paidPickUpOrderOpensItsConsumptionCode() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        AppHost.insert("eorders", "{\"id\":9102,\"order_id\":\"9102\",\"orderno\":\"E202612150102\",\"userid\":\"1001\",\"shopid\":\"2\","
                        + "\"shop_name\":\"宝庆特产行\",\"add_time\":1797327000,\"order_status\":2,\"status\":2,\"order_type\":0,"
                        + "\"order_source\":0,\"shipping_way\":13,\"selfaddress\":{\"address\":\"宝庆路 8 号\",\"mobile\":\"0739-5200000\",\"bussinesstime\":\"09:00-21:00\"},"
                        + "\"pay_way\":\"alipay\",\"actual_fee\":28.0,\"goods_count\":1,\"goods\":[{\"order_id\":\"9102\","
                        + "\"goods_id\":\"2002\",\"goods_name\":\"宝庆猪血丸子 500g\",\"goods_price\":\"28.00\",\"goods_number\":1,\"shopid\":\"2\",\"ptag\":[]}],"
                        + "\"goods_amount\":28.0,\"shipping_fee\":0,\"total_fee\":28.0}");
        EbussinessOrderDetailsActivity.launchActivity(home, "9102", 0);
        Activity detail = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        Activity code = AppHost.tap(detail, "使用消费码");
        assertEquals(AppHost.screenText(code), "EBussinessUseConsumptionCodeActivity", code.getClass().getSimpleName());
        assertEquals("E202612150102", String.valueOf(((TextView) code.findViewById(R.id.order_no_tv)).getText()));
    }

    /** EB-6: a store order's goods (type 1, as the order list opens them) take a score; submitting it sends it and the wait ends. */
    @Test
    public void storeOrderScoreIsSentAndTheWaitEnds() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        AppHost.insert("dd_orders", "{\"id\":7101,\"userid\":\"1001\",\"shopid\":\"801\",\"order_status\":6,\"goods\":[{\"order_id\":\"7101\","
                        + "\"goods_id\":\"9101\",\"goods_name\":\"雨前龙井 一壶\",\"goods_price\":\"20.00\",\"goods_number\":1,\"is_cmt\":0,"
                        + "\"logistics_score\":0,\"lineid\":\"1\"}]}");
        EbussinessEvaluateOrderActivity.launchWithType(home, "7101", 0, 1);
        Activity evaluate = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        assertTrue(AppHost.screenText(evaluate), AppHost.screenText(evaluate).contains("雨前龙井 一壶"));
        evaluate.findViewById(R.id.submit_tv).performClick();
        AppHost.settle(evaluate);
        assertTrue(AppHost.served().toString(), AppHost.served().stream().anyMatch(op -> op.startsWith("all:eorderlogisticsscore")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Gives a product of the server its buyers' comments (the server's classes are the JVM's: reached by reflection). */
    private static void setGoodsPraises(String id, String json) throws Exception {
        Object store = AppRunner.server.store();
        Object goods = store.getClass().getMethod("byId", String.class, String.class).invoke(store, "goods", id);
        ClassLoader gson = goods.getClass().getClassLoader();
        Object praises = gson.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, json);
        goods.getClass().getMethod("add", String.class, gson.loadClass("com.google.gson.JsonElement")).invoke(goods, "praises", praises);
    }

    /** Taps the item of the adapter view (a list or a menu strip) under root whose row shows this text. */
    private static void tapItem(View root, String text) {
        if (root instanceof AdapterView && root.isShown()) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                StringBuilder sb = new StringBuilder();
                AppHost.collectText(row, sb);
                if (!sb.toString().contains(text + "\n")) continue;
                int position = list.getPositionForView(row);
                if (list.getOnItemClickListener() != null) {
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else { // a list that takes its taps by touch (at the row's place on screen)
                    int[] at = new int[2];
                    list.getLocationOnScreen(at);
                    float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
                    long now = SystemClock.uptimeMillis();
                    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                        MotionEvent touch = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
                        touch.offsetLocation(-at[0], -at[1]);
                        list.dispatchTouchEvent(touch);
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                }
                return;
            }
        } else if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                try {
                    tapItem(((ViewGroup) root).getChildAt(i), text);
                    return;
                } catch (AssertionError notHere) {
                    // try the next child
                }
            }
        }
        throw new AssertionError("no list row \"" + text + "\"");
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
        assertTrue(AppHost.screenText(add), AppHost.inWindow(add, "收货人") && AppHost.inWindow(add, "所在地区") && AppHost.inWindow(add, "保存"));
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
        TabLayout tabs = mall.findViewById(R.id.home_title_tab);
        tabs.getTabAt(1).view.performClick(); // the categories first: scrolling to its end would show the next one's
        String type = AppHost.screenText(AppHost.settle(mall));
        assertTrue(type, type.contains("新鲜水果") && type.contains("时令蔬菜"));
        assertTrue(type, AppHost.inWindow(mall, "切换显示")); // the category's sort bar, one row under its shortcuts
        View category = null; // the category tab's page on screen (the pages beside it show goods too)
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) mall).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessFirstTypeShopListFragment
                        && page.getUserVisibleHint()) category = page.getView(); // the pager's current page
            }
        }
        Object none = new com.talsara.wodeshaoyang.data.find.EBProductFirstTypeIndexDataBean().parser((Object) "[]");
        assertTrue(String.valueOf(none), none instanceof com.talsara.wodeshaoyang.data.find.EBProductFirstTypeIndexDataBean); // a category with no data: the page casts the answer to its bean
        AppHost.click(AppHost.withText(category, "新宁脐橙 5斤装")); // a product of the category opens the uni product page
        Activity product = AppHost.settle(mall);
        assertEquals(com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdDetailsActivity.class, product.getClass());
        String page = AppHost.screenText(product);
        assertTrue(page, page.contains("新宁脐橙 5斤装") && page.contains("29.9"));
        assertTrue(page, AppHost.inWindow(product, "新宁脐橙 5斤装") && AppHost.inWindow(product, "¥29.90") && AppHost.inWindow(product, "客服"));
        product.finish();
        AppHost.settle(mall);
        tabs.getTabAt(0).view.performClick();
        String text = AppHost.scrolledText(AppHost.settle(mall));
        assertTrue(text, text.contains("生鲜水果") && text.contains("新宁脐橙 5斤装") && text.contains("邵阳米粉（牛肉码）"));
        mall.findViewById(R.id.ebussiness_bottombar_item_5).performClick();
        AppHost.settle(mall);
        for (int i = 0; i < 5 && !AppHost.screenText(mall).contains("\n1\n"); i++) AppHost.settle(mall); // the count can outlast a settle on a loaded machine
        String mine = AppHost.screenText(mall);
        assertTrue(mine, mine.contains("邵阳小王") && mine.contains("138****0001") && mine.contains("\n1\n"));
        assertTrue(mine, AppHost.inWindow(mall, "邵阳小王") && AppHost.inWindow(mall, "我的订单") && AppHost.inWindow(mall, "待付款")); // the user in the header, then the order states
        Activity settings = AppHost.settle(AppHost.start(new Intent(mall, MoreActivity.class))); // 设置 -> 退出登录
        AppHost.tap(settings, "退出登录");
        UserJobsTest.tap(ShadowDialog.getLatestDialog(), "确认");
        AppHost.settle(mall);
        String out = AppHost.screenText(mall);
        assertTrue(out, out.contains("点击登录") && !out.contains("\n1\n")); // signed out: no order counts left
    }

    /** The cart's quantity dialog keeps a typed number within both of a product's limits: 15 of a product limited to 10 a day and 3 an order is 3. */
    @Test
    public void cartQuantityKeepsToBothLimits() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Object store = AppRunner.server.store(), goods = store.getClass().getMethod("byId", String.class, String.class)
                .invoke(store, "goods", "2001"); // by reflection: the sandbox loads its own gson
        for (Object[] limit : new Object[][]{{"buy_type", 8}, {"day_limit_all", 10}, {"day_limit_one", 3}}) {
            goods.getClass().getMethod("addProperty", String.class, Number.class).invoke(goods, limit[0], limit[1]);
        }
        Application app = RuntimeEnvironment.getApplication();
        EBussinessMainActivity.launcher(app);
        Activity mall = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        mall.findViewById(R.id.ebussiness_bottombar_item_4).performClick();
        AppHost.settle(mall);
        mall.findViewById(R.id.cart_number).performClick();
        TextView number = ShadowDialog.getLatestDialog().findViewById(R.id.cart_number);
        number.setText("15");
        assertEquals("3", number.getText().toString());
    }

    /** EB-10: a uni mall shortcut to my collections sent with no kind of collection opens nothing and leaves the mall open. */
    @Test
    public void uniCollectionShortcutWithoutKindKeepsMallOpen() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        Object store = AppRunner.server.store(), menu = store.getClass().getMethod("byId", String.class, String.class)
                .invoke(store, "eb_menus", "m2"); // by reflection: the sandbox loads its own gson
        menu.getClass().getMethod("addProperty", String.class, String.class).invoke(menu, "title", "我的收藏");
        Object mapping = menu.getClass().getMethod("getAsJsonObject", String.class).invoke(menu, "mapping");
        mapping.getClass().getMethod("addProperty", String.class, String.class).invoke(mapping, "type", "100068");
        mapping.getClass().getMethod("remove", String.class).invoke(mapping, "parent_id");
        JumpHelper.jumpTo(home, "商城", "100001", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity mall = AppHost.settle(home);
        AppHost.click(AppHost.withText(mall.getWindow().getDecorView(), "我的收藏"));
        assertEquals(mall, AppHost.settle(mall));
    }

    @Test
    public void uniRemindersWithoutUniUserStopLoading() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser(); // signed in to the app, no uni user stored yet
        Application app = RuntimeEnvironment.getApplication();
        com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessRemindActivity.laucnher(app, 2, null);
        Activity remind = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        assertFalse(remind.findViewById(R.id.loading).isShown()); // not left loading
    }

    /** EB-5: a shop's cached pick-up tab and a delivery row it no longer has: confirming returns the delivery shown. */
    @Test
    public void staleDeliveryCacheConfirmsShownDelivery() throws Exception {
        Activity host = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginAccountActivity.class));
        EbShippingBean express = new EbShippingBean();
        EbShopDeliveryBean shop = new EbShopDeliveryBean(); // delivery only, one way
        shop.setDeliveryList(new ArrayList<>(Collections.singletonList(express)));
        EBussinessDistributionModeWindow window = new EBussinessDistributionModeWindow(host, shop,
                new EbDeliveryTypeCacheBean(0, 1, 3, 0)); // tab 1, delivery row 3
        List<Object> returned = new ArrayList<>();
        window.setListener(new EBussinessDistributionModeWindow.DistributionListener() {
            public void onReturnDistributionInfo(EbShippingBean bean, EbDeliveryTypeCacheBean cache) { returned.add(bean); }
            public void onReturnPickUpInfo(EbShippingBean.PickUpBean bean, EbDeliveryTypeCacheBean cache) { returned.add(bean); }
        });
        window.getContentView().findViewById(R.id.tv_ensure).performClick();
        assertEquals(Collections.singletonList(express), returned);
    }

    /** EB-1: a mall floor's cards with two ad rows: each row's banner shows that row's ads. */
    @Test
    public void floorCardAdRowsEachShowTheirAds() throws Exception {
        Activity home = AppHost.openHome();
        List<EbussinessFloorModuleDataItemEntity> cards = new ArrayList<>();
        for (String pic : new String[]{"ad-1.png", "ad-2.png"}) {
            prodAdsBean ad = new prodAdsBean();
            ad.setPic(pic);
            ad.setMapping(ad.new Mapping());
            EbussinessFloorModuleDataItemEntity card = new EbussinessFloorModuleDataItemEntity();
            card.setProd_ads(Collections.singletonList(ad));
            cards.add(card);
        }
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        list.setAdapter(new ProductListAdapter6(home, cards));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < 2; i++) {
            ViewPager banner = list.getChildAt(i).findViewById(R.id.balance_ad_scroll);
            assertTrue("row " + i, banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        }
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
