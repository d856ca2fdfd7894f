package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talsara.wodeshaoyang.activity.IntegralShoppingMallActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantsDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.product.detail.MerchantDynamicFragment;
import app.product.detail.MerchantDynamicFragment2;
import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FD-1: the merchant-news mapping (nt 24) lists every shop's news, and its followed tab only the news of the shops the
 * signed-in user follows.
 * FD-3: the points mall (nt 6) lists the server's points products, and sorting by sales reorders them.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindJobsTest {

    @Test
    public void merchantNewsListsAllAndFollowedShopsNews() throws Exception {
        SignIn.asTestUser();
        FragmentActivity news = (FragmentActivity) jump("24", "");
        assertEquals(MerchantsDynamicActivity.class, news.getClass());
        String all = fragmentText(news, MerchantDynamicFragment.class);
        assertTrue(all, all.contains("新茶上市：安化黑茶") && all.contains("端午营业时间调整"));
        String followed = fragmentText(news, MerchantDynamicFragment2.class);
        assertTrue(followed, followed.contains("端午营业时间调整"));
        assertFalse(followed, followed.contains("安化黑茶"));
    }

    @Test
    public void pointsMallListsProductsAndSortsBySales() throws Exception {
        Activity mall = jump("6", "");
        assertEquals(IntegralShoppingMallActivity.class, mall.getClass());
        String text = text(mall);
        assertTrue(text, text.indexOf("邵阳特产礼盒") >= 0 && text.indexOf("邵阳特产礼盒") < text.indexOf("外卖5元代金券"));

        mall.findViewById(R.id.head_sale_num_layout).performClick();
        AppHost.settle(mall);
        text = text(mall);
        assertTrue(text, text.indexOf("外卖5元代金券") >= 0 && text.indexOf("外卖5元代金券") < text.indexOf("保温杯")
                && text.indexOf("保温杯") < text.indexOf("邵阳特产礼盒"));
    }

    /** Routes a server mapping through JumpHelper.jumpTo as banners and menus do, and settles the screen it opens. */
    private static Activity jump(String ntType, String ntId, int... parentIds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.jumpTo(app, "", ntType, ntId, 0, "", 0, 0, "", "", 0, "", "", "", 0, "", parentIds);
        return AppHost.settle(AppHost.start(shadowOf(app).getNextStartedActivity()));
    }

    private static String text(Activity activity) {
        StringBuilder sb = new StringBuilder();
        AppHost.collectText(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static String fragmentText(FragmentActivity activity, Class<? extends Fragment> type) {
        StringBuilder sb = new StringBuilder();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type && f.getView() != null) AppHost.collectText(f.getView(), sb);
        }
        return sb.toString();
    }
}
