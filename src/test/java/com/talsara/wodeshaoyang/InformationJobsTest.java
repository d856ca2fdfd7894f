package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.activity.MyHouseActivity;
import com.talsara.wodeshaoyang.activity.MyIssueActivity;
import com.talsara.wodeshaoyang.activity.information.InformationAddressActivity;
import com.talsara.wodeshaoyang.activity.information.InformationMainActivity;
import com.talsara.wodeshaoyang.activity.information.InformationMyReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.activity.information.InformationQuickReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseForumActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSuccessActivity;
import com.talsara.wodeshaoyang.activity.information.InformationSearchActivity;
import com.talsara.wodeshaoyang.activity.information.InformationTopChargeActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificClassificationActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandSpecificActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseCollectionActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseLeaseReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopTransferReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.InformationHouseMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Classified listings jobs (IN).
 * IN-1: the rental listings (nt 7 without an id) show the server's houses for rent; their search finds a house by a word;
 *       the listings home (nt 67) shows the server's menu, whose shop transfers list the server's shop and open its
 *       details page; cars and used goods of a kind (nt 64 / nt 8 with the kind, as the home grids jump) list theirs
 *       and open their details. (The car and used-goods main lists show nothing: their hidden status strings are blank.)
 * IN-2: a listing collection (nt 68, house kind) shows its name and the server's houses in it; a house's details page
 *       (its page reports the listing) collects it and offers the owner's phone.
 * IN-3: the publish menu (nt 72) opens the house rental form (its rental types) and the shop-transfer form (its
 *       options from the server), whose quick release tells the free publishes left and, with the source picked (中介),
 *       is stored for the user and leads to the success screen; the listings home's shop transfers then list it.
 * IN-3: a quick release with a description under 5 characters is refused on the form and nothing is sent.
 * IN-4: a released listing's top placement (its success screen) with no paid top opens the top charge screen, whose
 *       Alipay order is kept unpaid; my listings (Mine, my releases) show only the user's own; refreshing one reaches
 *       the server and shows; a car or rental deleted on its details page leaves my listings.
 * IN-5: the older "my houses" board (My issues, houses) lists the signed-in user's own rentals only; deleting one
 *       removes it from the board and the server.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InformationJobsTest {

    /** IN-1: the rental listings (nt 7 without an id) show the server's houses for rent; the listings home's shop
     * transfers list the server's shop and open its details. */
    @Test
    public void rentalListingsShowHouses() throws Exception {
        Activity main = LuckJobsTest.jump("7", "");
        assertEquals(InformationHouseMainActivity.class, main.getClass());
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("双清区宝庆花园三室两厅出租\n双清区/3室2厅1卫/118㎡\n1800元/月\n256次浏览"));
        assertTrue(AppHost.served().contains("all:housedata 500"));
        assertTrue(shown, !shown.contains("双清区东风路临街奶茶店转让")); // a shop transfer is no rental
        assertTrue(shown, AppHost.inWindow(main, "1800元/月") && AppHost.inWindow(main, "全城") && AppHost.inWindow(main, "价格")); // a row and the filter bar

        main.findViewById(R.id.search_et).performClick();
        Activity search = AppHost.settle(main);
        assertEquals(InformationSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.search_et)).setText("宝庆花园");
        search.findViewById(R.id.search_tv).performClick();
        String found = AppHost.screenText(AppHost.settle(search));
        assertTrue(found, found.contains("双清区宝庆花园三室两厅出租") && !found.contains("大祥区红旗路单身公寓"));
        assertTrue(found, AppHost.inWindow(search, "搜索") && AppHost.inWindow(search, "1800元/月")); // the search bar over the result

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = AppHost.jump("67", ""); // the listings home (informationindex): its menu opens the shop transfers
        assertEquals(InformationMainActivity.class, home.getClass());
        shown = AppHost.screenText(home);
        assertTrue(shown, shown.contains("房屋出租\n店铺转让\n车辆\n二手市场"));
        assertTrue(AppHost.served().contains("all:informationindex 500"));
        assertTrue(shown, AppHost.inWindow(home, "分类信息") && AppHost.inWindow(home, "搜索") && AppHost.inWindow(home, "店铺转让"));
        Activity shops = AppHost.tap(home, "店铺转让");
        assertEquals(InformationHouseMainActivity.class, shops.getClass());
        shown = AppHost.screenText(shops);
        assertTrue(shown, shown.contains("双清区东风路临街奶茶店转让\n双清区/40㎡\n6万元\n64次浏览") && !shown.contains("双清区宝庆花园三室两厅出租"));
        Activity detail = AppHost.tap(shops, "双清区东风路临街奶茶店转让");
        assertEquals(InformationPublicDetailActivity.class, detail.getClass());
        String page = shadowOf((WebView) detail.findViewById(R.id.detail_webview)).getLastLoadedUrl();
        assertTrue(page, page.contains("id=8105&") && page.contains("ctype=8&"));

        // cars and used goods of a kind (the home grids' nt 64 and nt 8 with the kind): each lists its own and opens details
        Activity cars = AppHost.jump("64", "", 3);
        assertEquals(CarSpecificClassificationActivity.class, cars.getClass());
        Activity car = AppHost.tap(cars, "2019款大众朗逸1.5L自动");
        page = shadowOf((WebView) car.findViewById(R.id.detail_webview)).getLastLoadedUrl();
        assertTrue(page, page.contains("id=8401&"));
        Activity used = AppHost.jump("8", "", 1);
        assertEquals(SecondHandSpecificActivity.class, used.getClass());
        assertTrue(AppHost.screenText(used), !AppHost.screenText(used).contains("实木书桌低价出"));
        Activity goods = AppHost.tap(used, "九成新自行车转让");
        page = shadowOf((WebView) goods.findViewById(R.id.detail_webview)).getLastLoadedUrl();
        assertTrue(page, page.contains("id=8301&"));
    }

    /** IN-2: a listing collection (nt 68, house kind) shows its name and the server's houses in it; a house's details
     * page collects it and offers its owner's phone; a link to another site opens in the phone's browser. */
    @Test
    public void listingCollectionShowsItsHouses() throws Exception {
        SignIn.asTestUser();
        Activity page = LuckJobsTest.jump("68", "71", 2);
        assertEquals(HouseCollectionActivity.class, page.getClass());
        String shown = AppHost.screenText(page);
        assertTrue(shown, shown.contains("邵阳学区好房合集") && shown.contains("双清区宝庆花园三室两厅出租"));
        assertTrue(shown, !shown.contains("大祥区红旗路单身公寓"));
        assertTrue(AppHost.served().contains("all:informationcollection 500"));

        AppHost.click(containing(page.getWindow().getDecorView(), "双清区宝庆花园三室两厅出租")); // its title shows a top mark
        Activity detail = AppHost.settle(page);
        assertEquals(InformationPublicDetailActivity.class, detail.getClass());
        WebView web = detail.findViewById(R.id.detail_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("id=8101&"));
        // a link to another site opens in the phone's browser; one on the page's own site stays in the page
        String own = shadowOf(web).getLastLoadedUrl();
        AppHost.otherSiteOpensInBrowser(web, Uri.parse(own).buildUpon().clearQuery().build().toString());
        DemoJavascriptInterface bridge = (DemoJavascriptInterface) shadowOf(web).getJavascriptInterface("chanceapp");
        // the page reports the listing it shows, then its collect and call buttons call the app
        bridge.setBatteryDetails("{\"id\":\"8101\",\"userid\":\"1002\",\"mobile\":\"13800000002\",\"collect_flag\":\"0\"}", "{}");
        bridge.setBatteryOperation("{\"froms\":2,\"ctype\":2}");
        AppHost.settle(detail);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.records("favorites"), AppHost.records("favorites").contains("\"type\":\"6\",\"userId\":\"1001\",\"subjectid\":\"8101\""));
        bridge.setBatteryOperation("{\"froms\":4}");
        AppHost.settle(detail);
        StringBuilder call = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), call);
        assertTrue(call.toString(), call.toString().contains("13800000002"));
        ShadowDialog.getLatestDialog().dismiss();

    }

    /** IN-3: a quick shop-transfer release (the publish menu, nt 72, its form, then its quick release) with the source
     * picked is stored for the user and leads to the success screen. */
    @Test
    public void quickReleaseStoresListing() throws Exception {
        SignIn.asTestUser();
        Activity menu = LuckJobsTest.jump("72", "");
        assertEquals(InformationReleaseActivity.class, menu.getClass());
        menu.findViewById(R.id.ll_residence_rental).performClick(); // 住房出租: its form offers the rental types
        Activity lease = AppHost.settle(menu);
        assertEquals(HouseLeaseReleaseActivity.class, lease.getClass());
        assertEquals("整租", ((TextView) lease.findViewById(R.id.housesell_release_renttype_tv)).getText().toString());
        assertTrue(AppHost.screenText(lease), AppHost.onScreen(lease, "租赁类型") && AppHost.onScreen(lease, "发布")); // its rows and publish button in view
        lease.finish();
        menu.findViewById(R.id.ll_shop_trans).performClick(); // 店铺转让: the publishes left, then its form's options
        Activity full = AppHost.settle(menu);
        assertEquals(ShopTransferReleaseActivity.class, full.getClass());
        assertTrue(AppHost.served().contains("all:infopubcnt 500") && AppHost.served().contains("all:informationedit 500"));
        full.findViewById(R.id.quick_release).performClick(); // its quick release, the source picked from its menu
        Activity form = AppHost.settle(full);
        assertEquals(InformationQuickReleaseActivity.class, form.getClass());
        assertTrue(AppHost.screenText(form), AppHost.screenText(form).contains("您还可以免费发布3条信息"));
        assertTrue(AppHost.screenText(form), AppHost.onScreen(form, "选择来源") && AppHost.onScreen(form, "发布")); // its rows and publish button in view
        AppHost.click(AppHost.withText(form.getWindow().getDecorView(), "选择来源"));
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中介"));
        assertEquals("中介", ((TextView) form.findViewById(R.id.identity_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.housesell_release_desc_tv)).setText("东风路奶茶店低价转让，设备齐全");
        ((CheckBox) form.findViewById(R.id.check_iv)).setChecked(true);
        Activity done = AppHost.tap(form, "发布");
        assertEquals(InformationReleaseSuccessActivity.class, done.getClass());
        assertTrue(AppHost.screenText(done), AppHost.inWindow(done, "查看我的发布") && AppHost.inWindow(done, "朋友圈"));
        String houses = AppHost.records("houses");
        assertTrue(houses, houses.contains("\"identity\":\"1\"") && houses.contains("\"content\":\"东风路奶茶店低价转让，设备齐全\""));
        assertTrue(AppHost.served().contains("all:businesscreate 500"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String shops = AppHost.screenText(AppHost.tap(AppHost.jump("67", ""), "店铺转让")); // the listings home's shop transfers
        assertTrue(shops, shops.contains("东风路奶茶店低价转让，设备齐全") && shops.contains("双清区东风路临街奶茶店转让"));
    }

    /** IN-3: a quick release with a description under 5 characters is refused on the form and nothing is sent. */
    @Test
    public void quickReleaseNeedsDescription() throws Exception {
        SignIn.asTestUser();
        Activity menu = LuckJobsTest.jump("72", "");
        InformationQuickReleaseActivity.launch(menu, 2, null);
        Activity form = AppHost.settle(menu);
        ((EditText) form.findViewById(R.id.housesell_release_desc_tv)).setText("出租");
        ((CheckBox) form.findViewById(R.id.check_iv)).setChecked(true);
        int served = AppHost.served().size();
        form.findViewById(R.id.release_btn_tv).performClick();
        assertEquals(form, AppHost.settle(form));
        assertEquals("信息描述至少5个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(!AppHost.served().subList(served, AppHost.served().size()).contains("all:housecreate 500"));
    }

    /** IN-4: a released listing's top placement is paid for (kept unpaid); my listings show only the user's own;
     * refreshing one reaches the server and shows. */
    @Test
    public void myListingsRefresh() throws Exception {
        SignIn.asTestUser();
        Activity menu = LuckJobsTest.jump("72", "");
        InformationQuickReleaseActivity.launch(menu, 2, null);
        Activity form = AppHost.settle(menu);
        ((EditText) form.findViewById(R.id.housesell_release_desc_tv)).setText("城北一室一厅出租，近车站");
        ((CheckBox) form.findViewById(R.id.check_iv)).setChecked(true);
        form.findViewById(R.id.release_btn_tv).performClick();
        Activity done = AppHost.settle(form);
        Activity charge = AppHost.tap(done, "信息置顶"); // no paid top yet: the top charge screen
        assertEquals(InformationTopChargeActivity.class, charge.getClass());
        assertEquals("置顶次数不足，请先购买置顶服务", ShadowToast.getTextOfLatestToast());
        charge.findViewById(R.id.bottom_bar_view).performClick(); // the first pack and Alipay are preselected
        AppHost.settle(charge);
        StringBuilder said = new StringBuilder();
        AppHost.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), said);
        assertTrue(said.toString(), said.toString().contains("您取消了购买!"));
        String orders = AppHost.records("info_orders");
        assertTrue(orders, orders.contains("\"pay_way\":\"alipay\"") && orders.contains("\"kind\":\"top\"") && orders.contains("\"order_status\":0"));

        Activity main = StartTest.settleUntil(AppHost.launch("", ""), a -> !(a instanceof SplashActivity)); // the home again
        ((View) AppHost.withText(main.getWindow().getDecorView(), "我的").getParent()).performClick(); // the Mine tab
        Activity mine = AppHost.tap(AppHost.settle(main), "我的发布"); // its grid entry: my listings
        assertEquals(InformationMyReleaseActivity.class, mine.getClass());
        ((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(1).select(); // the rentals tab
        AppHost.settle(mine);
        String shown = AppHost.screenText(mine);
        assertTrue(shown, shown.contains("邵阳县城两室一厅出租") && !shown.contains("双清区宝庆花园三室两厅出租"));
        assertTrue(shown, AppHost.inWindow(mine, "邵阳县城两室一厅出租") && AppHost.inWindow(mine, "城北一室一厅出租，近车站")); // the quick release named by its description
        rowOf(mine, "邵阳县城两室一厅出租").findViewById(R.id.refresh_tv).performClick();
        AppHost.settle(mine);
        assertEquals("信息已刷新", ShadowToast.getTextOfLatestToast());
        String houses = AppHost.records("houses");
        assertTrue(houses, !houses.contains("1714730400") && houses.contains("1714528800"));
    }

    /** IN-4: a listing deleted on its details page, opened from my listings, leaves my listings: a car just released
     * (its tab) and a rental. */
    @Test
    public void deletedListingsLeaveMyListings() throws Exception {
        SignIn.asTestUser();
        Activity menu = LuckJobsTest.jump("72", "");
        InformationQuickReleaseActivity.launch(menu, 5, null); // a car's quick release
        Activity form = AppHost.settle(menu);
        ((EditText) form.findViewById(R.id.housesell_release_desc_tv)).setText("自家轿车转让，车况良好");
        ((CheckBox) form.findViewById(R.id.check_iv)).setChecked(true);
        form.findViewById(R.id.release_btn_tv).performClick();
        Activity mine = AppHost.tap(AppHost.settle(form), "查看我的发布"); // my listings, on the cars tab
        assertEquals(InformationMyReleaseActivity.class, mine.getClass());
        assertTrue(AppHost.screenText(mine), AppHost.inWindow(mine, "自家轿车转让，车况良好"));
        deleteOnDetails(mine, "自家轿车转让，车况良好");
        assertTrue(AppHost.records("cars"), !AppHost.records("cars").contains("自家轿车转让"));
        assertTrue(AppHost.screenText(mine), !AppHost.screenText(mine).contains("自家轿车转让，车况良好"));

        ((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(1).select(); // the rentals tab
        AppHost.settle(mine);
        deleteOnDetails(mine, "邵阳县城单间出租");
        String shown = AppHost.screenText(mine);
        assertTrue(shown, !shown.contains("邵阳县城单间出租") && shown.contains("邵阳县城两室一厅出租"));
    }

    /** Opens the listing's details from my listings and deletes it there (its delete button, then 确定). */
    static void deleteOnDetails(Activity mine, String title) throws Exception {
        Activity detail = AppHost.tap(mine, title);
        assertEquals(InformationPublicDetailActivity.class, detail.getClass());
        detail.findViewById(R.id.btn_del).performClick();
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AppHost.settle(detail);
        assertTrue(detail.isFinishing());
    }

    /** IN-5: the older "my houses" board (My issues, houses) lists the signed-in user's own rentals only; deleting one
     * removes it. */
    @Test
    public void myHousesListOwnRentals() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Activity issues = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyIssueActivity.class)));
        issues.findViewById(R.id.my_house_item).performClick();
        Activity mine = AppHost.settle(issues);
        assertEquals(MyHouseActivity.class, mine.getClass());
        String shown = AppHost.screenText(mine);
        assertTrue(shown, shown.contains("邵阳县城两室一厅出租\n邵阳县/2室1厅1卫/76㎡\n700元/月"));
        assertTrue(shown, !shown.contains("双清区宝庆花园三室两厅出租"));
        assertTrue(AppHost.served().contains("all:houselist 500"));

        rowOf(mine, "邵阳县城单间出租").findViewById(R.id.op_btn_ly).performClick(); // its delete button, then the confirmation
        AppHost.click(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        shown = AppHost.screenText(AppHost.settle(mine));
        assertTrue(shown, !shown.contains("邵阳县城单间出租") && shown.contains("邵阳县城两室一厅出租"));
        assertTrue(AppHost.records("houses"), !AppHost.records("houses").contains("\"id\":\"8104\""));
    }

    /** A village search after a full page of another word's villages lists the new word's villages from their first
     * page, in place of the old ones (find 86). */
    @Test
    public void villageSearchStartsAtFirstPage() throws Exception {
        for (int i = 0; i < 50; i++) AppHost.insert("house_villages", "{\"name\":\"宝庆新村" + i + "栋\",\"district\":\"双清区\"}");
        AppHost.insert("house_villages", "{\"name\":\"东风小区\",\"district\":\"大祥区\"}");
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), InformationAddressActivity.class));
        ((EditText) page.findViewById(R.id.search_et)).setText("宝庆");
        page.findViewById(R.id.search_tv).performClick();
        assertTrue(AppHost.screenText(AppHost.settle(page)), AppHost.screenText(page).contains("宝庆花园"));
        ((EditText) page.findViewById(R.id.search_et)).setText("东风");
        page.findViewById(R.id.search_tv).performClick();
        String shown = AppHost.screenText(AppHost.settle(page));
        assertTrue(shown, shown.contains("东风小区") && !shown.contains("宝庆花园"));
    }

    /** The publish menu's local forum tile, while the home data has no forum boards, opens the forum choice (find 88). */
    @Test
    public void forumTileWithNoBoards() throws Exception {
        SignIn.asTestUser();
        Activity menu = LuckJobsTest.jump("72", "");
        BaseApplication.getInstance().getHomeResult().setmForumCategory(new ArrayList<>());
        menu.findViewById(R.id.ll_one_city).performClick();
        assertEquals(InformationReleaseForumActivity.class, AppHost.settle(menu).getClass());
    }

    /** Used goods of a kind, with no used-goods kinds kept yet, keep the server's kinds as used-goods kinds, not as
     * car kinds (find 90). */
    @Test
    public void usedGoodsKeepTheirKinds() throws Exception {
        HomeResultBean home = new HomeResultBean(); // the home data, no used-goods kinds in it
        BaseApplication.getInstance().setHomeResultLocal(home);
        assertEquals(SecondHandSpecificActivity.class, AppHost.jump("8", "", 1).getClass());
        assertTrue(String.valueOf(home.getCarTypeList()), home.getUsedSortTypeList() != null && !home.getUsedSortTypeList().isEmpty());
    }

    /** The list row that shows the text. */
    static View rowOf(Activity a, String text) {
        View row = AppHost.withText(a.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The first shown TextView under v whose text contains this. */
    static View containing(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = containing(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
