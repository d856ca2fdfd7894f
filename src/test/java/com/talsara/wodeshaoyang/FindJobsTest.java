package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.IntegralShoppingMallActivity;
import com.talsara.wodeshaoyang.activity.OrderQRCodeActivity;
import com.talsara.wodeshaoyang.activity.find.FindJumpShopActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantDynamicActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantMainActivity;
import com.talsara.wodeshaoyang.activity.find.FindShopStairTypeActivity;
import com.talsara.wodeshaoyang.activity.limittime.LimittimeGoodsActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantsDynamicActivity;
import com.talsara.wodeshaoyang.activity.find.NewUserProductActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationIndexActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity;
import com.talsara.wodeshaoyang.activity.order.OrderPaymentActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.optimization.SpellGroupIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.product.detail.MerchantDynamicFragment;
import app.product.detail.MerchantDynamicFragment2;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FD-1: the merchant-news mapping (nt 24) lists every shop's news, and its followed tab only the news of the shops the
 * signed-in user follows. The merchant list (找商家) lists every merchant; tapping one opens its page, followed, with
 * that merchant's goods only, and its news link that merchant's news only.
 * FD-2: the catalog page (FindJumpShopActivity) lists the server's products, a product mapping (nt 6 with an id)
 * opens that product's detail, and buying two of it opens the order page with twice its price and the user's default
 * address; submitting stores an unpaid order at the server's price and shows its detail. Adding it to the cart
 * stores the user's cart line. A paid order to fetch at the shop shows its code, and its QR button the order's QR code.
 * A variant with its own price is what the buy popup shows and the order totals.
 * FD-3: the points mall (nt 6) lists the server's points products, and sorting by sales reorders them; the
 * limited-time list (nt 20) shows only the time-limited product and the new-user list (nt 27) only the new-user one.
 * A points product sold for cash alone shows its price with no plus sign before it.
 * FD-4: the "selected" mall mapping (nt 28), opened from the home, lists its products; its spell-group entry opens the
 * spell-group index with the server's groups; its group item opens the group
 * detail with 立即参团, its name and price in view; tapping a product opens its detail, whose 商品 tab shows name, price and sales in view,
 * and adding it to the cart stores the signed-in user's cart line; buying it opens the order with the user's
 * address, and submitting stores it unpaid and opens its detail, waiting for payment with its pay button.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindJobsTest {

    @Test
    public void merchantNewsListsAllAndFollowedShopsNews() throws Exception {
        SignIn.asTestUser();
        FragmentActivity news = (FragmentActivity) AppHost.jump("24", "");
        assertEquals(MerchantsDynamicActivity.class, news.getClass());
        assertTrue(AppHost.screenText(news), AppHost.inWindow(news, "新茶上市：安化黑茶") && AppHost.inWindow(news, "我的关注")); // a post's title, the followed tab
        String all = fragmentText(news, MerchantDynamicFragment.class);
        assertTrue(all, all.contains("新茶上市：安化黑茶") && all.contains("端午营业时间调整"));
        String followed = fragmentText(news, MerchantDynamicFragment2.class);
        assertTrue(followed, followed.contains("端午营业时间调整"));
        assertFalse(followed, followed.contains("安化黑茶"));

        FindMerchantActivity.launcher(news);
        Activity merchants = AppHost.settle(news);
        assertTrue(AppHost.screenText(merchants), AppHost.inWindow(merchants, "宝庆火锅城") && AppHost.inWindow(merchants, "筛选")); // a merchant row, the title bar's filter
        String listed = AppHost.scrolledText(merchants);
        assertTrue(listed, listed.contains("城南老茶馆") && listed.contains("宝庆火锅城"));
        Activity shop = AppHost.tap(merchants, "宝庆火锅城");
        assertEquals(FindMerchantMainActivity.class, shop.getClass());
        String page = AppHost.screenText(shop);
        assertTrue(page, page.contains("邵阳市大祥区城南路66号") && page.contains("10:00-02:00") && page.contains("已关注"));
        assertTrue(page, AppHost.inWindow(shop, "宝庆火锅底料") && AppHost.inWindow(shop, "¥28")
                && AppHost.inWindow(shop, "已关注")); // the first goods cell's name and price under the shop's band, its follow button
        String goods = AppHost.scrolledText(shop);
        assertTrue(goods, goods.contains("宝庆火锅底料") && !goods.contains("邵阳猪血丸子"));
        Activity shopNews = AppHost.tap(shop, "商家动态");
        String own = AppHost.scrolledText(shopNews);
        assertEquals(FindMerchantDynamicActivity.class, shopNews.getClass());
        assertTrue(own, own.contains("端午营业时间调整") && !own.contains("安化黑茶"));
    }

    @Test
    public void pointsMallListsProductsAndSortsBySales() throws Exception {
        Activity mall = AppHost.jump("6", "");
        assertEquals(IntegralShoppingMallActivity.class, mall.getClass());
        String text = AppHost.screenText(mall);
        assertTrue(text, text.indexOf("邵阳特产礼盒") >= 0 && text.indexOf("邵阳特产礼盒") < text.indexOf("外卖5元代金券"));
        assertTrue(text, AppHost.inWindow(mall, "邵阳特产礼盒") && AppHost.inWindow(mall, "销量")); // the first product and the sort bar

        mall.findViewById(R.id.head_sale_num_layout).performClick();
        AppHost.settle(mall);
        text = AppHost.screenText(mall);
        assertTrue(text, text.indexOf("外卖5元代金券") >= 0 && text.indexOf("外卖5元代金券") < text.indexOf("保温杯")
                && text.indexOf("保温杯") < text.indexOf("邵阳特产礼盒"));

        Activity timed = AppHost.jump("20", "");
        assertEquals(LimittimeGoodsActivity.class, timed.getClass());
        assertTrue(AppHost.screenText(timed), AppHost.inWindow(timed, "新邵酱板鸭") && AppHost.inWindow(timed, "¥58") && AppHost.inWindow(timed, "马上抢")
                && AppHost.inWindow(timed, "今日抢购")); // the row, its buy button, the time tab over the list
        text = AppHost.scrolledText(timed);
        assertTrue(text, text.contains("新邵酱板鸭") && !text.contains("邵阳猪血丸子"));
        Activity newcomers = AppHost.jump("27", "");
        assertEquals(NewUserProductActivity.class, newcomers.getClass());
        assertTrue(AppHost.screenText(newcomers), AppHost.inWindow(newcomers, "¥39.9") && AppHost.inWindow(newcomers, "销量")); // the product's price, the sort bar
        text = AppHost.scrolledText(newcomers);
        assertTrue(text, text.contains("邵阳猪血丸子") && !text.contains("新邵酱板鸭"));
    }

    /** FD-3: a first-level type's page opened before the home result has loaded shows the server's sub-types. */
    @Test
    public void stairTypeShowsServerSubTypesWithoutHomeResult() throws Exception {
        FindShopStairTypeActivity.start(RuntimeEnvironment.getApplication(), 1); // 本地特产, whose sub-type is 卤味腊味
        Activity page = AppHost.settle(null);
        assertEquals(FindShopStairTypeActivity.class, page.getClass());
        assertTrue(AppRunner.server.log().toString(), AppRunner.server.log().contains("all:proddata 500"));
        assertTrue(AppHost.screenText(page), AppHost.inWindow(page, "卤味腊味"));
    }

    /** FD-2: a product whose variant has its own price: the buy popup shows the auto-picked variant's price, and the order totals it. */
    @Test
    public void variantPriceIsShownAndOrdered() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Object store = AppRunner.server.store(); // 7101 (39.9) gains one variant at 35 (the server's own gson)
        ClassLoader gson = store.getClass().getClassLoader();
        Object variants = gson.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class)
                .invoke(null, "[{\"id\":\"1\",\"pi1\":\"1\",\"pn1\":\"规格\",\"i1\":\"11\",\"n1\":\"500g\",\"o\":50,\"d\":35}]");
        Object prod = store.getClass().getMethod("byId", String.class, String.class).invoke(store, "catalog_prods", "7101");
        prod.getClass().getMethod("add", String.class, gson.loadClass("com.google.gson.JsonElement")).invoke(prod, "attrList", variants);
        Activity detail = AppHost.jump("6", "7101");
        detail.findViewById(R.id.product_details_buy_tv).performClick();
        AppHost.settle(detail);
        View amount = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String shown = ((TextView) amount.findViewById(R.id.prod_money_tv)).getText().toString();
        assertTrue(shown, shown.contains("35") && !shown.contains("39.9"));
        amount.findViewById(R.id.submit_tv).performClick();
        String text = AppHost.screenText(AppHost.settle(detail));
        assertTrue(text, text.contains("合计¥35.00"));
    }

    /** FD-3: a points-mall product sold for cash alone shows its cash price with no plus sign before it. */
    @Test
    public void pointsMallShowsCashOnlyPriceWithoutPlus() throws Exception {
        Object store = AppRunner.server.store(), prod = store.getClass().getMethod("byId", String.class, String.class)
                .invoke(store, "jifen_prods", "6101"); // by reflection: the sandbox loads its own gson
        prod.getClass().getMethod("addProperty", String.class, Number.class).invoke(prod, "jfcount", 0); // 邵阳特产礼盒 for 10 yuan alone
        Activity mall = AppHost.jump("6", "");
        String text = AppHost.screenText(mall);
        assertTrue(text, text.contains("10.0元") && !text.contains("+10.0元"));
    }

    @Test
    public void catalogListsProductsAndBuyingOneOpensTheOrder() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Activity catalog = AppHost.launch(FindJumpShopActivity.class.getName(), "");
        String text = AppHost.scrolledText(catalog);
        assertTrue(text, text.contains("商品首页") && text.contains("邵阳猪血丸子") && text.contains("新邵酱板鸭"));

        Activity detail = AppHost.jump("6", "7101");
        assertEquals(ProductDetailsActivity.class, detail.getClass());
        text = AppHost.screenText(detail);
        assertTrue(text, text.contains("邵阳猪血丸子") && text.contains("39.9") && text.contains("东大路8号"));
        assertFalse(text, text.contains("新邵酱板鸭"));
        assertTrue(text, AppHost.inWindow(detail, "邵阳猪血丸子") && AppHost.inWindow(detail, "39.9")
                && AppHost.inWindow(detail, "购买")); // name and price under the picture, the buy button along the bottom

        detail.findViewById(R.id.product_details_addshopcart_tv).performClick();
        AppHost.settle(detail);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.submit_tv).performClick();
        AppHost.settle(detail);
        String cart = AppHost.records("cm_cart");
        assertTrue(cart, cart.contains("\"userid\":\"1001\"") && cart.contains("\"goodsid\":\"7101\"")
                && cart.contains("\"goodsprice\":\"39.9\",\"goodsnumber\":1"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.product_details_buy_tv).performClick();
        AppHost.settle(detail);
        View amount = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        amount.findViewById(R.id.addImageView).performClick();
        amount.findViewById(R.id.submit_tv).performClick();
        Activity order = AppHost.settle(detail);
        assertEquals(OrderPaymentActivity.class, order.getClass());
        text = AppHost.screenText(order);
        assertTrue(text, text.contains("邵阳猪血丸子") && text.contains("x2") && text.contains("合计¥79.80")
                && text.contains("宝庆东路88号3栋201"));
        assertTrue(text, AppHost.onScreen(order, "确认订单") && AppHost.onScreen(order, "王小明")
                && AppHost.onScreen(order, "邵阳猪血丸子") && AppHost.onScreen(order, "提交订单")); // title, address, goods and the bar on screen
        assertTrue(text, AppHost.inWindow(order, "共1件,合计¥79.80") && AppHost.inWindow(order, "提交订单")); // the goods' total, the submit button
        assertTrue(text, AppHost.inWindow(order, "¥79.80")); // 应付 in the bottom bar

        order.findViewById(R.id.submit_tv).performClick();
        Activity placed = AppHost.settle(order);
        String stored = AppHost.records("cm_orders");
        assertTrue(stored, stored.contains("\"order_name\":\"邵阳猪血丸子\",\"shop_name\":\"宝庆百货\",\"order_status\":1")
                && stored.contains("\"total_fee\":\"79.80\"") && stored.contains("\"address\":\"宝庆东路88号3栋201\""));
        assertEquals(OrderListDetailsActivity.class, placed.getClass());
        text = AppHost.screenText(placed);
        assertTrue(text, text.contains("CM7106") && text.contains("79.80元") && text.contains("宝庆东路88号3栋201"));
        assertTrue(text, AppHost.inWindow(placed, "等待付款") && AppHost.inWindow(placed, "去付款")); // unpaid, with its pay button

        OrderListDetailsActivity.launcher(placed, "7105", "1001", 0); // a paid order to fetch at the shop
        Activity paid = AppHost.settle(placed);
        text = AppHost.screenText(paid);
        assertTrue(text, text.contains("新邵酱板鸭") && text.contains("您的订单已生效") && text.contains("验证码: 6180"));
        paid.findViewById(R.id.tv_order_qr).performClick();
        Activity qr = AppHost.settle(paid);
        assertEquals(OrderQRCodeActivity.class, qr.getClass());
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:createorderqrcode 500"));
        assertTrue(((android.graphics.drawable.BitmapDrawable) ((ImageView) qr.findViewById(R.id.order_qr_code_iv)).getDrawable()).getBitmap() != null); // the code drawn
        assertTrue(AppHost.screenText(qr), AppHost.inWindow(qr, "请向商家出示此二维码") && AppHost.inWindow(qr, "重新生成"));
    }

    @Test
    public void selectedMallProductGoesIntoTheCart() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Activity index = AppHost.jump("28", "");
        assertEquals(OptimizationIndexActivity.class, index.getClass());
        assertTrue(AppHost.screenText(index), AppHost.inWindow(index, "优选") && AppHost.inWindow(index, "武冈卤豆腐 2人拼")); // the title, a group-buy card
        String text = AppHost.screenText(index);
        assertTrue(text, text.contains("武冈卤豆腐礼盒") && text.contains("隆回金银花茶") && text.contains("武冈卤豆腐 2人拼"));
        tapItem(findText(index.getWindow().getDecorView(), "武冈卤豆腐 2人拼"));
        Activity group = AppHost.settle(index);
        text = AppHost.screenText(group);
        assertTrue(text, text.contains("武冈卤豆腐 2人拼") && text.contains("39.9") && text.contains("立即参团"));
        for (String shown : new String[]{"武冈卤豆腐 2人拼", "39.9"}) {
            assertTrue(shown, findText(group.getWindow().getDecorView(), shown).getGlobalVisibleRect(new Rect()));
        }

        tapInRow(index, "武冈卤豆腐礼盒", R.id.recommend_ly);
        Activity detail = AppHost.settle(index);
        assertEquals(OptimizationProductDetailsActivity.class, detail.getClass());
        text = AppHost.screenText(detail);
        assertTrue(text, text.contains("武冈卤豆腐礼盒") && text.contains("49.9") && text.contains("312人已付款"));
        for (String shown : new String[]{"武冈卤豆腐礼盒", "49.9", "312人已付款"}) {
            assertTrue(shown, findText(detail.getWindow().getDecorView(), shown).getGlobalVisibleRect(new Rect()));
        }
        assertFalse(text, text.contains("隆回金银花茶"));

        detail.findViewById(R.id.product_details_addshopcart_tv).performClick();
        AppHost.settle(detail);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.submit_tv).performClick();
        AppHost.settle(detail);
        String cart = AppHost.records("global_cart");
        assertTrue(cart, cart.contains("\"userid\":\"1001\"") && cart.contains("\"goodsid\":\"8101\""));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.product_details_buy_tv).performClick();
        AppHost.settle(detail);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.submit_tv).performClick();
        Activity order = AppHost.settle(detail);
        assertEquals(OrderPaymentActivity.class, order.getClass());
        text = AppHost.screenText(order);
        assertTrue(text, text.contains("武冈卤豆腐礼盒") && text.contains("合计¥49.90") && text.contains("宝庆东路88号3栋201"));
        assertTrue(text, AppHost.onScreen(order, "确认订单") && AppHost.onScreen(order, "武冈卤豆腐礼盒"));
        assertTrue(text, AppHost.inWindow(order, "应付款¥49.90") && AppHost.inWindow(order, "提交订单")); // the price due, the submit button
        AppHost.click(AppHost.withText(order.getWindow().getDecorView(), "提交订单"));
        Activity placed = AppHost.settle(order);
        String stored = AppHost.records("gl_orders");
        assertTrue(stored, stored.contains("\"userid\":\"1001\"") && stored.contains("\"order_name\":\"武冈卤豆腐礼盒\"")
                && stored.contains("\"order_status\":1") && stored.contains("\"total_fee\":\"49.90\""));
        assertEquals(OrderListDetailsActivity.class, placed.getClass());
        text = AppHost.screenText(placed);
        assertTrue(text, text.contains("订单编号: GL") && text.contains("实付款 ¥49.90"));
        assertTrue(text, AppHost.inWindow(placed, "等待付款") && AppHost.inWindow(placed, "实付款 ¥49.90")
                && AppHost.inWindow(placed, "去付款")); // just placed: unpaid (not timed out), its amount and pay button
    }

    @Test
    public void selectedMallSpellGroupIndexListsTheGroups() throws Exception {
        AppHost.openHome();
        Activity index = AppHost.jump("28", "");
        index.findViewById(R.id.spell_group_rl).performClick();
        Activity groups = AppHost.settle(index);
        assertEquals(SpellGroupIndexActivity.class, groups.getClass());
        assertTrue(AppHost.screenText(groups), AppHost.inWindow(groups, "武冈卤豆腐 2人拼")); // the stand-in's group
    }

    private static String fragmentText(FragmentActivity activity, Class<? extends Fragment> type) {
        StringBuilder sb = new StringBuilder();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type && f.getView() != null) AppHost.collectText(f.getView(), sb);
        }
        return sb.toString();
    }

    /** Taps the view with the given id in the list row that shows the text (the rows keep their text beside it). */
    private static void tapInRow(Activity activity, String text, int id) {
        View v = findText(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.findViewById(id).performClick();
    }

    /** Taps the item of a horizontal list (it takes touches, not clicks) where its text lies, as a finger does. */
    private static void tapItem(View v) {
        View list = v;
        while (!(list instanceof AdapterView)) list = (View) list.getParent();
        int[] at = new int[2];
        int[] base = new int[2];
        v.getLocationInWindow(at);
        list.getLocationInWindow(base);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f; // on the screen (the list hit-tests raw points)
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, action == MotionEvent.ACTION_UP ? t + 50 : t, action, x, y, 0);
            e.offsetLocation(-base[0], -base[1]); // within the list
            list.dispatchTouchEvent(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
