package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talsara.wodeshaoyang.activity.AllSearchActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;

import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;

import app.strings.CartToasts;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;

import jump.JumpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HM-4: a news row among the search results (the forum list's news rows) opens its article.
 * EB-4: the shop page's price sort asks the server for the goods in one price order, then the other.
 * EB-1/EB-3: a product's cart button on the mall home's hot-goods floor adds it to the signed-in user's cart, says so
 * and the cart tab's badge shows the cart's count.
 * EB-1: a mall home whose answer carries an ad shows it in the banner above the home's floors.
 * EB-3: the uni product page opened for in-store goods loads its product.
 * EB-10: the uni mall's 分类 tab shows the shops' categories in place of the goods' ones when 商家 is chosen.
 * EB-5: continuing an unpaid order to fetch at the shop shows the shop's pick-up address, hours and phone.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FloorsAndListsJobsTest {

    @Test
    public void searchNewsRowOpensArticle() throws Exception {
        Activity home = AppHost.openHome(); // the server's search setting: takeaway shops (0x1) and news (0x10)
        AllSearchActivity.launch(home);
        Activity search = AppHost.settle(home);
        assertTrue(AppHost.screenText(search), AppHost.inWindow(search, "宝庆香辣蟹外卖") && AppHost.inWindow(search, "月销 1286"));
        ((EditText) search.findViewById(R.id.search_et)).setText("高铁");
        search.findViewById(R.id.search_tv).performClick();
        Activity result = AppHost.settle(search);
        Activity article = AppHost.tap(result, "邵阳东站新增三趟高铁");
        assertEquals(NewsDetailsActivity.class, article.getClass());
    }

    @Test
    public void shopPagePriceSortAsksBothOrders() throws Exception {
        Activity home = AppHost.openHome();
        EbussinessCommonFragmentActivity.launcher(home, 1001, "2");
        Activity shop = AppHost.settle(AppHost.start(shadowOf(home).getNextStartedActivity()));
        ByteArrayOutputStream calls = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(calls, true, "UTF-8"));
        AppRunner.server.setVerbose(true);
        try {
            // The shop's sort bar (推荐 / 销量 / 价格) above its goods.
            View price = withListener(shop.getWindow().getDecorView(), R.id.price_level_layout);
            assertNotNull(AppHost.screenText(shop), price);
            price.performClick();
            AppHost.settle(shop);
            price.performClick();
            AppHost.settle(shop);
        } finally {
            AppRunner.server.setVerbose(false);
            System.setErr(err);
        }
        String log = calls.toString("UTF-8");
        assertTrue(AppHost.served() + log.replaceAll("(?s)^.*?(\\[stub-server\\])", "$1"), log.matches("(?s).*all:eproddata [^\\n]*\"order\":\"?1.*all:eproddata [^\\n]*\"order\":\"?0.*"));
    }

    @Test
    public void mallHomeFloorAddsToCartWithToastAndCount() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser(); // whose cart holds 2 of another product
        Application app = RuntimeEnvironment.getApplication();
        EBussinessMainActivity.launcher(app);
        Activity mall = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        assertTrue(AppHost.screenText(mall), AppHost.inWindow(mall, "人气") && AppHost.inWindow(mall, "搜索商品"));
        // The hot-goods floor's cells come into view as the home scrolls down.
        String text = AppHost.scrolledText(mall);
        assertTrue(text, text.contains("新宁脐橙 5斤装"));
        View cell = (View) AppHost.withText(mall.getWindow().getDecorView(), "新宁脐橙 5斤装").getParent();
        cell.findViewById(R.id.shopcar).performClick();
        AppHost.settle(mall);
        assertEquals(CartToasts.addCartSuccess(), ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((EBussinessMainActivity) mall).cartBadge.getBadgeNumber());
    }

    @Test
    public void mallHomeWithAnAdShowsItsBanner() throws Exception {
        AppHost.openHome();
        AppHost.insert("eb_ads", "{\"id\":\"1\",\"title\":\"年货节 满百减二十\",\"imageUrl\":\"${server}img/eb-ad-1.png?w=640&h=240\",\"url\":\"\",\"type\":\"1\"}"); // the mall home's one ad
        Application app = RuntimeEnvironment.getApplication();
        EBussinessMainActivity.launcher(app);
        Activity mall = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        View banner = mall.findViewById(R.id.balance_ad_scroll);
        assertTrue(AppHost.screenText(mall), banner != null && banner.isShown() && AppHost.inWindow(mall, "搜索商品"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) banner).getAdapter().getCount());
    }

    /** EB-3: the uni product page opened for in-store goods loads the product as the other launches do. */
    @Test
    public void uniInStoreProductPageLoadsTheProduct() throws Exception {
        AppHost.openHome();
        Application app = RuntimeEnvironment.getApplication();
        com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProdDetailsActivity.launcher(app, "2002", false, true);
        Activity product = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        assertTrue(AppHost.screenText(product), AppHost.inWindow(product, "宝庆猪血丸子 500g"));
    }

    /** EB-10: on the uni mall's 分类 tab, choosing 商家 the first time shows the shops in place of the goods. */
    @Test
    public void uniCategoryShopTabReplacesGoods() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        JumpHelper.jumpTo(home, "商城", "100001", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity mall = AppHost.settle(home);
        mall.findViewById(R.id.ebussiness_bottombar_item_2).performClick();
        AppHost.settle(mall);
        assertTrue(AppHost.screenText(mall), AppHost.inWindow(mall, "全部分类")); // the goods' categories
        mall.findViewById(R.id.merchant_rb2).performClick(); // 商家
        AppHost.settle(mall);
        assertTrue(AppHost.screenText(mall), AppHost.inWindow(mall, "邵阳特产") && !AppHost.inWindow(mall, "全部分类"));
    }

    /** EB-5: continuing an unpaid order to fetch at the shop (no delivery address) shows the shop's pick-up address,
     * hours and phone, on the mall's and on the uni mall's checkout. */
    @Test
    public void continuePayShowsPickUpAddress() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        JumpHelper.jumpTo(home, "商城", "100001", "", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        AppHost.settle(home).findViewById(R.id.ebussiness_bottombar_item_5).performClick(); // its Mine tab stores the uni user
        AppHost.settle(home);
        EbAgainBuyBean.Selfaddress shop = new EbAgainBuyBean().new Selfaddress();
        shop.setAddress("宝庆东路18号");
        shop.setBussinesstime("09:00-21:00");
        shop.setMobile("0739-5551234");
        EbSubmitCommodityEntity goods = new EbSubmitCommodityEntity();
        goods.setCommodityId("2001");
        goods.setCommodityName("新宁脐橙 5斤装");
        goods.setPrice(29.9);
        goods.setBuyNum(1);
        EbSubmitOrderBean order = new EbSubmitOrderBean();
        order.setCommodity(new ArrayList<>(Collections.singletonList(goods)));
        EbSubmitOrderMainBean bean = new EbSubmitOrderMainBean();
        bean.setSelfAddress(shop);
        bean.setOrderList(new ArrayList<>(Collections.singletonList(order)));
        bean.setShippingFree(true);
        bean.setCountShippingFee("0");
        Application app = RuntimeEnvironment.getApplication();
        com.talsara.wodeshaoyang.activity.ebusiness.EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(app, bean);
        Activity mallPay = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        assertTrue(AppHost.screenText(mallPay), AppHost.onScreen(mallPay, "宝庆东路18号") && AppHost.onScreen(mallPay, "09:00-21:00"));
        com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(app, bean);
        Activity uniPay = AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
        assertTrue(AppHost.screenText(uniPay), AppHost.onScreen(uniPay, "宝庆东路18号") && AppHost.onScreen(uniPay, "0739-5551234"));
    }

    /** The view with the id that takes clicks. */
    private static View withListener(View v, int id) {
        if (v.getId() == id && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withListener(((ViewGroup) v).getChildAt(i), id);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
