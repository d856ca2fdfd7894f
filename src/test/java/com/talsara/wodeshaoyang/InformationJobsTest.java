package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.activity.MyHouseActivity;
import com.talsara.wodeshaoyang.activity.MyIssueActivity;
import com.talsara.wodeshaoyang.activity.information.InformationMyReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.InformationQuickReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSuccessActivity;
import com.talsara.wodeshaoyang.activity.information.InformationSearchActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseCollectionActivity;
import com.talsara.wodeshaoyang.activity.information.house.InformationHouseMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Classified listings jobs (IN).
 * IN-1: the rental listings (nt 7 without an id) show the server's houses for rent; their search finds a house by a word.
 * IN-2: a listing collection (nt 68, house kind) shows its name and the server's houses in it.
 * IN-3: a quick rental release (opened from the publish menu, nt 72) tells the free publishes left, is stored for the
 *       user and leads to the success screen.
 * IN-3: a quick release with a description under 5 characters is refused on the form and nothing is sent.
 * IN-4: my listings (Mine, my releases) show only the user's own; refreshing one reaches the server and shows.
 * IN-5: the older "my houses" board (My issues, houses) lists the signed-in user's own rentals only.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InformationJobsTest {

    /** IN-1: the rental listings (nt 7 without an id) show the server's houses for rent. */
    @Test
    public void rentalListingsShowHouses() throws Exception {
        Activity main = LuckJobsTest.jump("7", "");
        assertEquals(InformationHouseMainActivity.class, main.getClass());
        String shown = AppHost.screenText(main);
        assertTrue(shown, shown.contains("双清区宝庆花园三室两厅出租\n双清区/3室2厅1卫/118㎡\n1800元/月\n256次浏览"));
        assertTrue(AppHost.served().contains("all:housedata 500"));

        main.findViewById(R.id.search_et).performClick();
        Activity search = AppHost.settle(main);
        assertEquals(InformationSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.search_et)).setText("宝庆花园");
        search.findViewById(R.id.search_tv).performClick();
        String found = AppHost.screenText(AppHost.settle(search));
        assertTrue(found, found.contains("双清区宝庆花园三室两厅出租") && !found.contains("大祥区红旗路单身公寓"));
    }

    /** IN-2: a listing collection (nt 68, house kind) shows its name and the server's houses in it. */
    @Test
    public void listingCollectionShowsItsHouses() throws Exception {
        Activity page = LuckJobsTest.jump("68", "71", 2);
        assertEquals(HouseCollectionActivity.class, page.getClass());
        String shown = AppHost.screenText(page);
        assertTrue(shown, shown.contains("邵阳学区好房合集") && shown.contains("双清区宝庆花园三室两厅出租"));
        assertTrue(shown, !shown.contains("大祥区红旗路单身公寓"));
        assertTrue(AppHost.served().contains("all:informationcollection 500"));
    }

    /** IN-3: a quick rental release (opened from the publish menu, nt 72) is stored for the user and leads to the success screen. */
    @Test
    public void quickReleaseStoresListing() throws Exception {
        SignIn.asTestUser();
        Activity menu = LuckJobsTest.jump("72", "");
        assertEquals(InformationReleaseActivity.class, menu.getClass());
        InformationQuickReleaseActivity.launch(menu, 2, null);
        Activity form = AppHost.settle(menu);
        assertEquals(InformationQuickReleaseActivity.class, form.getClass());
        assertTrue(AppHost.screenText(form), AppHost.screenText(form).contains("您还可以免费发布4条信息"));
        ((EditText) form.findViewById(R.id.housesell_release_desc_tv)).setText("城南两室一厅出租，家电齐全");
        ((CheckBox) form.findViewById(R.id.check_iv)).setChecked(true);
        form.findViewById(R.id.release_btn_tv).performClick();
        Activity done = AppHost.settle(form);
        assertEquals(InformationReleaseSuccessActivity.class, done.getClass());
        String houses = AppHost.records("houses");
        assertTrue(houses, houses.contains("\"content\":\"城南两室一厅出租，家电齐全\""));
        assertTrue(AppHost.served().contains("all:housecreate 500"));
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

    /** IN-4: my listings (Mine, my releases) show only the user's own; refreshing one reaches the server and shows. */
    @Test
    public void myListingsRefresh() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Activity mine = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), InformationMyReleaseActivity.class)));
        ((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(1).select(); // the rentals tab
        AppHost.settle(mine);
        String shown = AppHost.screenText(mine);
        assertTrue(shown, shown.contains("邵阳县城两室一厅出租") && !shown.contains("双清区宝庆花园三室两厅出租"));
        mine.findViewById(R.id.refresh_tv).performClick();
        AppHost.settle(mine);
        assertEquals("信息已刷新", ShadowToast.getTextOfLatestToast());
        String houses = AppHost.records("houses");
        assertTrue(houses, !houses.contains("1714730400") && houses.contains("1714528800"));
    }

    /** IN-5: the older "my houses" board (My issues, houses) lists the signed-in user's own rentals only. */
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
    }
}
