package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.content.Intent;

import com.talsara.wodeshaoyang.activity.MyHouseActivity;
import com.talsara.wodeshaoyang.activity.MyIssueActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseCollectionActivity;
import com.talsara.wodeshaoyang.activity.information.house.InformationHouseMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Classified listings jobs (IN).
 * IN-1: the rental listings (nt 7 without an id) show the server's houses for rent.
 * IN-2: a listing collection (nt 68, house kind) shows its name and the server's houses in it.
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
        String shown = LuckJobsTest.text(main);
        assertTrue(shown, shown.contains("双清区宝庆花园三室两厅出租\n双清区/3室2厅1卫/118㎡\n1800元/月\n256次浏览"));
        assertTrue(LuckJobsTest.served().contains("all:housedata 500"));
    }

    /** IN-2: a listing collection (nt 68, house kind) shows its name and the server's houses in it. */
    @Test
    public void listingCollectionShowsItsHouses() throws Exception {
        Activity page = LuckJobsTest.jump("68", "71", 2);
        assertEquals(HouseCollectionActivity.class, page.getClass());
        String shown = LuckJobsTest.text(page);
        assertTrue(shown, shown.contains("邵阳学区好房合集") && shown.contains("双清区宝庆花园三室两厅出租"));
        assertTrue(shown, !shown.contains("大祥区红旗路单身公寓"));
        assertTrue(LuckJobsTest.served().contains("all:informationcollection 500"));
    }

    /** IN-5: the older "my houses" board (My issues, houses) lists the signed-in user's own rentals only. */
    @Test
    public void myHousesListOwnRentals() throws Exception {
        SignIn.asTestUser();
        Activity issues = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyIssueActivity.class)));
        issues.findViewById(R.id.my_house_item).performClick();
        Activity mine = AppHost.settle(issues);
        assertEquals(MyHouseActivity.class, mine.getClass());
        String shown = LuckJobsTest.text(mine);
        assertTrue(shown, shown.contains("邵阳县城两室一厅出租\n邵阳县/2室1厅1卫/76㎡\n700元/月"));
        assertTrue(shown, !shown.contains("双清区宝庆花园三室两厅出租"));
        assertTrue(LuckJobsTest.served().contains("all:houselist 500"));
    }
}
