package com.talsara.wodeshaoyang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinSearchActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopListActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinSubmitOrderActivity;

import org.junit.Before;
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
 * PD-1: a district mapping (nt 183) opens the in-store shop list with that district's shops from the server; a search
 * for 火锅 lists the hotpot shop and not the tea house.
 * PD-2: tapping a listed shop opens its detail with the server's address and score; an unknown shop (nt 180) shows
 * the server's message.
 * PD-2: a voucher mapping (nt 181), opened from the home, shows the voucher's price, shop and first question.
 * PD-3: buying two of that voucher (buy, quantity +1, confirm, submit) stores one unpaid order of 2 x 88 and offers
 * to pay 176.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InStoreJobsTest {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void districtMappingListsItsShops() throws Exception {
        Activity list = AppHost.jump("183", "", 1, 2);
        assertEquals(PeldaLinShopListActivity.class, list.getClass());
        String text = AppHost.scrolledText(list);
        assertTrue(text, text.contains("城南老茶馆") && text.contains("宝庆火锅城"));
        assertFalse(text, text.contains("资江足浴"));

        Activity search = AppHost.start(new Intent(list, PeldaLinSearchActivity.class));
        ((TextView) search.findViewById(R.id.search_address_edit)).setText("火锅");
        search.findViewById(R.id.search_btn).performClick();
        String found = AppHost.scrolledText(AppHost.settle(search));
        assertTrue(found, found.contains("宝庆火锅城") && !found.contains("城南老茶馆"));
    }

    @Test
    public void tappedShopShowsItsDetailAndUnknownShopTheServerMessage() throws Exception {
        Activity list = AppHost.jump("183", "", 1, 2);
        list.findViewById(R.id.rl_content).performClick();
        Activity detail = AppHost.settle(list);
        assertEquals(PeldaLinShopDetailActivity.class, detail.getClass());
        String text = AppHost.screenText(detail);
        assertTrue(text, text.contains("城南老茶馆") && text.contains("宝庆中路18号") && text.contains("4.8"));

        String missing = AppHost.screenText(AppHost.jump("180", "999"));
        assertTrue(missing, missing.contains("商家不存在"));
    }

    @Test
    public void voucherMappingShowsItsDetail() throws Exception {
        AppHost.openHome();
        Activity detail = AppHost.jump("181", "9101");
        assertEquals(PeldaLinProdDetailsActivity.class, detail.getClass());
        String text = AppHost.screenText(detail);
        assertTrue(text, text.contains("100元代金券") && text.contains("¥88") && text.contains("城南老茶馆")
                && text.contains("周末可以用吗？"));
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:dd_prodetail 500"));
    }

    @Test
    public void buyingTwoVouchersStoresAnUnpaidOrderAndOffersToPay() throws Exception {
        AppHost.openHome();
        SignIn.asTestUser();
        Activity detail = AppHost.jump("181", "9101");
        detail.findViewById(R.id.buy_tv).performClick();
        AppHost.settle(detail);
        PopupWindow quantity = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        quantity.getContentView().findViewById(R.id.cart_number_add).performClick();
        quantity.getContentView().findViewById(R.id.submit_tv).performClick();
        Activity checkout = AppHost.settle(detail);
        assertEquals(PeldaLinSubmitOrderActivity.class, checkout.getClass());
        assertTrue(AppHost.screenText(checkout).contains("100元代金券"));

        checkout.findViewById(R.id.submit_order_tv).performClick();
        AppHost.settle(checkout);
        String orders = AppHost.records("dd_orders");
        assertTrue(orders, orders.contains("\"pro_id\":\"9101\"") && orders.contains("\"pro_num\":2")
                && orders.contains("\"fee\":176") && orders.contains("\"pay_status\":0"));
        Dialog pay = ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        AppHost.collectText(pay.getWindow().getDecorView(), text);
        assertTrue(text.toString(), pay.isShowing() && text.toString().contains("176"));
    }
}
