package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.ebusiness.SupplyChainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SC-1: a supplier's page asks a non-fan to apply, records the request, says it is waiting, and shows the
 * supplier's goods once the platform accepted the user.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupplyChainJobsTest {

    @Test
    public void supplierPageOnlyForAcceptedFans() throws Exception {
        Activity home = openHome();
        SignIn.asTestUser();
        String join = dialogText(openSupplier(home));
        assertTrue(join, join.contains("成为平台粉丝"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即申请");
        AppHost.settle(home);
        Map<String, String> mine = new HashMap<>();
        mine.put("userid", "1001");
        List<?> requests = AppRunner.server.store().find("supply_fans", mine);
        assertEquals(1, requests.size());

        String waiting = dialogText(openSupplier(home));
        assertTrue(waiting, waiting.contains("申请正在审核中"));

        Object request = requests.get(0); // the platform accepts it (the server's own gson: by reflection)
        request.getClass().getMethod("addProperty", String.class, Number.class).invoke(request, "status", 1);
        String shop = scrolledText(openSupplier(home).getWindow().getDecorView());
        assertTrue(shop, shop.contains("邵阳农资供应链") && shop.contains("复合肥 50kg") && shop.contains("稻谷种子 5kg"));
    }

    /** The route of nt 103 once signed in: the supplier's tabs with its home first. */
    private static Activity openSupplier(Activity from) throws Exception {
        SupplyChainActivity.launcher(from, "3");
        return AppHost.settle(AppHost.start(shadowOf(from).getNextStartedActivity()));
    }

    /** The text on screen, its lists scrolled through from top to bottom. */
    private static String scrolledText(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                AppHost.collectText(list, sb);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(scrolledText(((ViewGroup) view).getChildAt(i)));
        } else {
            AppHost.collectText(view, sb);
        }
        return sb.toString();
    }

    private static String dialogText(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (dialog != null && dialog.isShowing()) AppHost.collectText(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The launcher route (consent, then the home). */
    private static Activity openHome() throws Exception {
        Activity splash = AppHost.launch("", "");
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.no).performClick();
        return AppHost.settle(splash);
    }
}
