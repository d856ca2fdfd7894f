package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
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

import app.config.AppConfig;
import app.config.ServerIds;
import app.util.ActivityLauncher;
import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HM-2, HM-3: the city picker (home city bar) lists the server's areas; picking an open one loads its home, whose
 * product cell opens the product's page.
 * HM-4: the home search bar's search finds the server's takeaway shops by keyword; a found shop opens its menu.
 * HM-5: an H5 mapping (nt 25, sign-in) opens the signed-in user's web page, and the ad behind it is counted.
 * HM-6: a QR code picked from the album on the scan screen is decoded and the page its link maps to (an article) opens.
 * HM-7: Settings' version check asks the server and tells that this version is the newest.
 * HM-8: tapping a push notification while the app runs opens the page its mapping names (a news article).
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

            Activity product = AppHost.tap(next, "邵阳米粉（牛肉码）"); // a product cell of the home's list
            assertEquals(EBussinessProdDetailsActivity.class, product.getClass());
            assertTrue(AppHost.screenText(product), AppHost.screenText(product).contains("邵阳米粉（牛肉码）"));
        } finally {
            ServerIds.appIdA = appId;
            AppConfig.buildCode = buildCode;
        }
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

        result.findViewById(R.id.store_info_layout).performClick();
        Activity shop = AppHost.settle(result);
        assertTrue(AppHost.screenText(shop), shop != result && AppHost.screenText(shop).contains("宝庆香辣蟹外卖"));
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
        settings.findViewById(R.id.version_updating_tv).performClick();
        AppHost.settle(settings);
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
    private static View withClass(View v, Class<?> cls) {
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
