package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talsara.wodeshaoyang.activity.AllSearchActivity;
import com.talsara.wodeshaoyang.activity.AllSearchResultActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.MoreActivity;
import com.talsara.wodeshaoyang.activity.MyQRCodeActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.WebViewFragment;
import com.talsara.wodeshaoyang.activity.coupon.CouponCenterActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMainActivity;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;
import com.talsara.wodeshaoyang.activity.changecity.AntTownJoinActivity;
import com.talsara.wodeshaoyang.activity.changecity.AntTownPromoteActivity;
import com.talsara.wodeshaoyang.activity.changecity.AntTownSelectCitySearchActivity;
import com.talsara.wodeshaoyang.activity.changecity.SelectCityActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import androidx.viewpager.widget.ViewPager;

import app.config.AppConfig;
import app.config.ServerIds;
import app.util.ActivityLauncher;
import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HM-2: the home's banners, grid and shop list (sort, filter, open), on the 推荐 home and the 城区 channel.
 * HM-2, HM-3: the city picker (home city bar) lists the server's areas; picking an open one loads its home, whose
 * shop row opens the shop.
 * HM-3: the promote page of a town not on the platform (as the town search's 未入驻 line opens it): 加盟咨询 opens the
 *       town franchise form, whose application (点外卖, name, phone, town) the server keeps.
 * HM-4: the home search bar's search finds the server's takeaway shops by keyword; a found shop opens its menu.
 * HM-5: an H5 mapping (nt 25, sign-in) opens the signed-in user's web page, and the ad behind it is counted; a link on a web page
 *       to another site opens in the phone's browser, its own links in place.
 * HM-6: a QR code picked from the album on the scan screen is decoded and the page its link maps to (an article) opens.
 * HM-7: Settings' version check asks the server and tells that this version is the newest.
 * HM-8: tapping a push notification while the app runs opens the page its mapping names (a news article); a
 *       mapping that is not JSON brings the running page's screen back, and a link with such a payload opens the home.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {

    @Test
    public void cityPickerListsAreasAndLoadsPickedHome() throws Exception {
        Activity home = AppHost.openHome();
        SelectCityActivity.launch(home, false, true);
        Activity picker = AppHost.settle(home);
        String text = AppHost.screenText(picker);
        assertTrue(text, text.contains("大祥区") && text.contains("邵东市"));

        int homes = AppRunner.server.log().lastIndexOf("all:appindex 500");
        String appId = ServerIds.appIdA;    // the switch sets these statics,
        int buildCode = AppConfig.buildCode; // which outlive the test
        try {
            ((View) withText(picker.getWindow().getDecorView(), "邵东市").getParent()).performClick();
            Activity next = AppHost.settle(picker);
            assertEquals(MainActivity.class, next.getClass());
            assertTrue(AppRunner.server.log().lastIndexOf("all:appindex 500") > homes);

            AppHost.click(AppHost.scrollTo(next, "资江米粉店")); // a shop row of the home's list
            Activity shop = AppHost.settle(next);
            assertTrue(AppHost.screenText(shop), shop != next && AppHost.screenText(shop).contains("资江米粉店"));
        } finally {
            ServerIds.appIdA = appId;
            AppConfig.buildCode = buildCode;
        }
    }

    /**
     * HM-2: the 推荐 home shows the server's banners (one dot a banner) and its ten grid entries; a banner opens what
     * its mapping names (新人领券: the coupon centre), 外卖 on the grid the takeaway home with the server's shops; the
     * nearby shops under its product list are ordered by the filter bar's sort popup and narrowed by its filter popup,
     * and a shop row opens that shop; the other tab lists the recommended goods. The 城区 tab does the same with its
     * own channel answer, which also has modules: forum posts (a post opens), used goods, houses and jobs, and an
     * in-store tab whose shops open.
     */
    @Test
    public void homeBannersGridAndShopsSortFilterAndOpen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // the shop list goes by the phone's place
        Activity home = AppHost.openHome();
        String text = AppHost.screenText(home);
        for (String entry : new String[]{"外卖", "商城", "到店", "跑腿", "论坛", "本地资讯", "找工作", "领券中心", "我的钱包", "付款码"}) {
            assertTrue(entry + ":\n" + text, text.contains(entry));
        }
        ViewPager banners = (ViewPager) withClass(home.getWindow().getDecorView(), WindowStateViewPager.class);
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.carousel_indicator_layout)).getChildCount());
        banners.setCurrentItem(banners.getCurrentItem() + 4 - banners.getCurrentItem() % 3, false); // swiped to the second banner
        shadowOf(Looper.getMainLooper()).idle();
        Activity coupons = AppHost.settle(clickCurrentPage(home, banners));
        assertEquals(CouponCenterActivity.class, coupons.getClass());
        Activity takeaway = AppHost.tap(home, "外卖");
        assertEquals(TakeAwayMainActivity.class, takeaway.getClass());
        text = AppHost.scrolledText(takeaway);
        assertTrue(text, text.contains("宝庆香辣蟹外卖") && text.contains("资江米粉店"));

        sortFilterAndOpenShops(home);
        AppHost.click(AppHost.scrollTo(home, "好物推荐"));
        Activity product = AppHost.tap(AppHost.settle(home), "邵阳米粉（牛肉码）");
        assertEquals(EBussinessProdDetailsActivity.class, product.getClass());

        home = AppHost.tap(home, "城区"); // the bottom tab of channel 1: its own banners, grid, modules and shops
        text = AppHost.screenText(home);
        assertTrue(text, text.contains("跑腿") && !text.contains("付款码"));
        text = AppHost.scrolledText(home);
        assertTrue(text, text.contains("九成新自行车转让") && text.contains("双清区宝庆花园三室两厅出租") && text.contains("邵阳电子厂普工"));
        AppHost.scrollTo(home, "邵阳宝庆电子有限公司"); // the rentals' and the jobs' rows, each on its own line
        assertTrue(text, AppHost.inWindow(home, "1800元/月") && AppHost.inWindow(home, "4000-6000元") && AppHost.inWindow(home, "邵阳宝庆电子有限公司"));
        AppHost.click(AppHost.scrollTo(home, "宝庆中路这家米粉店值得一去")); // a post of its forum module
        Activity post = AppHost.settle(home);
        assertTrue(AppHost.screenText(post), post != home && AppHost.screenText(post).contains("牛肉码给得足"));
        AppHost.scrollTo(home, "城区外卖");
        sortFilterAndOpenShops(home);
        View instoreTab = AppHost.scrollTo(home, "到店优惠"); // its in-store tab: the in-store shops, one opens
        AppHost.settle(home); // the load that the scroll started ends before the tap, as a person's tap comes after it
        AppHost.click(instoreTab);
        AppHost.click(AppHost.scrollTo(AppHost.settle(home), "城南老茶馆"));
        Activity instore = AppHost.settle(home);
        assertEquals(PeldaLinShopDetailActivity.class, instore.getClass());
    }

    /** HM-2: on the 城区 channel's in-store tab, the category label opens the panel of distances (附近 to 10千米). */
    @Test
    public void channelInStoreCategoryPanelListsDistances() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // the in-store list goes by the phone's place
        Activity home = AppHost.tap(AppHost.openHome(), "城区");
        View instoreTab = AppHost.scrollTo(home, "到店优惠");
        AppHost.settle(home);
        AppHost.click(instoreTab);
        AppHost.click(AppHost.scrollTo(AppHost.settle(home), "全部分类"));
        AppHost.settle(home);
        AppHost.scrollTo(home, "10千米"); // the panel drops below the in-store bar once the bar is at the top
        assertTrue(AppHost.screenText(home), AppHost.inWindow(home, "附近") && AppHost.inWindow(home, "10千米"));
    }

    /** Sorts the shown home's shops by minimum order (资江米粉店 first), keeps those within 2 km, opens the one left. */
    private static void sortFilterAndOpenShops(Activity home) throws Exception {
        AppHost.click(AppHost.scrollTo(home, "综合排序"));
        AppHost.tapPopup(AppHost.settle(home), "起送价最低");
        AppHost.scrollTo(home, "资江米粉店");
        String text = AppHost.scrolledText(home);
        assertTrue(text, text.indexOf("资江米粉店") < text.indexOf("宝庆香辣蟹外卖"));
        AppHost.click(AppHost.scrollTo(home, "筛选"));
        AppHost.tapPopup(AppHost.settle(home), "2km内");
        AppHost.tapPopup(home, "完成(1)");
        AppHost.scrollTo(home, "宝庆香辣蟹外卖");
        text = AppHost.scrolledText(home);
        assertFalse(text, text.contains("资江米粉店"));
        AppHost.click(AppHost.scrollTo(home, "宝庆香辣蟹外卖"));
        Activity shop = AppHost.settle(home);
        assertTrue(AppHost.screenText(shop), shop != home && AppHost.screenText(shop).contains("宝庆香辣蟹外卖"));
    }

    /** Taps the banner page in view and returns the screen it was tapped on. */
    private static Activity clickCurrentPage(Activity a, ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        return a;
    }

    @Test
    public void homeSearchFindsShopAndOpensIt() throws Exception {
        Activity home = AppHost.openHome();
        AllSearchActivity.launch(home);
        Activity search = AppHost.settle(home);
        ((EditText) search.findViewById(R.id.search_et)).setText("香辣蟹");
        search.findViewById(R.id.search_tv).performClick();
        Activity result = AppHost.settle(search);
        assertEquals(AllSearchResultActivity.class, result.getClass());
        assertTrue(AppHost.screenText(result), AppHost.screenText(result).contains("宝庆香辣蟹外卖"));
        assertTrue(AppRunner.server.log().contains("all:appindexsearch 500"));

        assertTrue(AppHost.screenText(result), AppHost.inWindow(result, "外卖") && AppHost.inWindow(result, "进店"));
        Activity shop = AppHost.tap(result, "进店");
        assertTrue(AppHost.screenText(shop), shop != result && AppHost.screenText(shop).contains("宝庆香辣蟹外卖"));
    }

    @Test
    public void townPromotePageLeadsToFranchiseForm() throws Exception {
        Activity home = AppHost.openHome();
        AntTownSelectCitySearchActivity.launch(home, null, false); // the town picker's search
        Activity search = AppHost.settle(home);
        EditText keyword = search.findViewById(R.id.search_city_et);
        keyword.setText("白仓镇"); // no such town on the platform: the promotion line instead of a list
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity promote = AppHost.tap(AppHost.settle(search), "当前\"白仓镇\"未入驻平台,立即了解如何入驻?");
        assertEquals(AntTownPromoteActivity.class, promote.getClass());
        Activity form = AppHost.tap(promote, "加盟咨询");
        assertEquals(AntTownJoinActivity.class, form.getClass());
        AppHost.click(withText(form.getWindow().getDecorView(), "点外卖"));
        ((EditText) form.findViewById(R.id.et_name)).setText("李先生");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000009");
        ((EditText) form.findViewById(R.id.tv_town_name)).setText("白仓镇");
        AppHost.tap(form, "提交");
        String applies = AppHost.records("join_applies");
        assertTrue(applies, applies.contains("\"remark\":\"点外卖\"") && applies.contains("白仓镇"));

        Activity again = AppHost.start(new Intent(home, AntTownJoinActivity.class)); // no kind of help ticked
        ((EditText) again.findViewById(R.id.et_name)).setText("王女士");
        ((EditText) again.findViewById(R.id.et_phone)).setText("13800000010");
        ((EditText) again.findViewById(R.id.tv_town_name)).setText("九公桥镇");
        ((EditText) again.findViewById(R.id.et_remark)).setText("周末联系");
        AppHost.tap(again, "提交");
        applies = AppHost.records("join_applies");
        assertTrue(applies, applies.contains("\"address\":\"九公桥镇\",\"remark\":\"周末联系\""));
    }

    @Test
    public void h5MappingOpensUsersPageAndCountsAd() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        JumpHelper.jumpTo(home, "签到", "25", "0", 0, "", 0, 1, "ad-7", "1", 0, "", "", "", 0, "");
        Activity web = AppHost.settle(home);
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(AppHost.screenText(web), AppHost.screenText(web).contains("签到"));
        WebView page = (WebView) withClass(web.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("user_signin.php") && shadowOf(page).getLastLoadedUrl().contains("userid=1001"));
        assertTrue(AppRunner.server.log().contains("all:adclick 500"));
    }

    /** HM-5: a link on an H5 page (a home tab's web page, the mapping's web screen) to another site opens in the
     * phone's browser, not in the view that holds the app's bridge; the page's own links still load in place. */
    @Test
    public void h5PageOpensOtherSitesInBrowser() throws Exception {
        Activity home = AppHost.openHome();
        WebViewFragment tab = WebViewFragment.newInstance(1, System.getProperty("app.server") + "user_signin.php", "签到"); // as a home web tab
        ((MainActivity) home).getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppHost.otherSiteOpensInBrowser(tab.binding.wvWebview, System.getProperty("app.server") + "news/detail.php?id=5003");
        SignIn.asTestUser();
        JumpHelper.jumpTo(home, "签到", "25", "0", 0, "", 0, 1, "ad-7", "1", 0, "", "", "", 0, "");
        Activity web = AppHost.settle(home);
        assertEquals(WebViewActivity.class, web.getClass());
        AppHost.otherSiteOpensInBrowser((WebView) withClass(web.getWindow().getDecorView(), WebView.class), System.getProperty("app.server") + "news/detail.php?id=5003");
    }

    @Test
    @Config(shadows = FileMediaImages.class)
    public void albumQrCodeOpensMappedPage() throws Exception {
        Activity home = AppHost.openHome();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Activity scan = AppHost.start(new Intent(home, MyQRCodeActivity.class)); // as the home's scan icon starts it
        scan.findViewById(R.id.iv_picture).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        File picture = qrPicture(new File(home.getCacheDir(), "qr.png"), System.getProperty("app.server") + "news/detail.php?id=5003");
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity page = AppHost.settle(scan);
        assertTrue(AppRunner.server.log().contains("all:url2mapping 500"));
        assertEquals(NewsDetailsActivity.class, page.getClass());
        assertTrue(AppHost.screenText(page), AppHost.screenText(page).contains("城南菜市场改造完工"));
    }

    @Test
    public void settingsVersionCheckAsksServer() throws Exception {
        Activity home = AppHost.openHome();
        ActivityLauncher.startActivityClearTop(home, MoreActivity.class);
        Activity settings = AppHost.settle(home);
        assertEquals(MoreActivity.class, settings.getClass());
        assertTrue(AppHost.screenText(settings), AppHost.inWindow(settings, "消息设置") && AppHost.inWindow(settings, "检查更新"));
        AppHost.tap(settings, "检查更新");
        assertTrue(AppRunner.server.log().contains("all:checkversion 500"));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushTapOpensMappedPage() throws Exception {
        Activity home = AppHost.openHome();
        String mapping = new JSONObject().put("type", "4").put("id", "5003").toString();
        String message = new JSONObject().put("msg_id", "77").put("n_title", "本地资讯").put("n_content", "城南菜市场改造完工")
                .put("n_extras", new JSONObject().put("mapping", mapping).toString()).toString();
        Intent tap = new Intent(home, OpenClickActivity.class).putExtra("JMessageExtra", message);
        Activity page = AppHost.settle(AppHost.start(tap));
        assertEquals(NewsDetailsActivity.class, page.getClass());
        assertTrue(AppHost.screenText(page), AppHost.screenText(page).contains("城南菜市场改造完工"));

        // a mapping that is not JSON brings the running page's screen back
        String broken = new JSONObject().put("msg_id", "78").put("n_title", "本地资讯")
                .put("n_extras", new JSONObject().put("mapping", "城南菜市场").toString()).toString();
        Activity back = AppHost.settle(AppHost.start(new Intent(page, OpenClickActivity.class).putExtra("JMessageExtra", broken)));
        assertEquals(NewsDetailsActivity.class, back.getClass());

        // a link whose payload is not JSON goes through the splash to the home
        String basecase = Uri.encode(java.util.Base64.getEncoder().encodeToString("城南菜市场".getBytes("UTF-8")));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wodeshaoyang://open?basecase=" + basecase), back, SchemaActivity.class);
        assertEquals(MainActivity.class, AppHost.settle(AppHost.start(link)).getClass());
    }

    /** A PNG picture of a QR code holding the given text. */
    private static File qrPicture(File file, String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 240 * 240; i++) {
            img.setRGB(i % 240, i / 240, m.get(i % 240, i / 240) ? 0 : 0xFFFFFF);
        }
        ImageIO.write(img, "png", file);
        return file;
    }

    /**
     * MediaStore's picture read from the picked file's pixels. Robolectric's own shadow answers a blank 100x100
     * bitmap, and its native graphics (which decode for real) start a second sandbox, in which the JVM's JIT crashed.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class FileMediaImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            try (InputStream in = cr.openInputStream(url)) {
                BufferedImage img = ImageIO.read(in);
                int w = img.getWidth(), h = img.getHeight();
                return Bitmap.createBitmap(img.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
            }
        }
    }

    /** The first view under v of the given class. */
    static View withClass(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withClass(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under v whose text is the given one. */
    private static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
