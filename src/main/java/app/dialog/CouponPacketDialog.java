/*
 * Full-screen dialog that shows the coupons a customer has just collected from a takeaway shop.
 * The constructor only stores the packet and shop beans, and onCreate does the rest: it finds the
 * views, styles the window and order button, builds a mixed-size summary of the coupon total, and
 * shows the shop name and background image. It then feeds packetBean.coupon to the list adapter.
 * makeFullScreen reads statusBar and applyPutOrderStyle reads putOrderButton, so each runs only
 * after onCreate has found that view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.IListView;

import adapter.CouponPacketAdapter;
import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CouponPacketDialog extends Dialog {
    public Context context;

    public IListView couponList;
    public CouponPacketAdapter couponAdapter;
    public TextView putOrderButton;
    public TextView priceText;
    public TextView storeNameText;
    public RelativeLayout couponLayout;

    public View statusBar;

    /**
     * Source of the total shown in priceText and of the coupon list; onCreate reads its coupon
     * field outside the null check, so it has to be non-null when the dialog is shown.
     */
    public UniTakeAwayCouponsPacketGetBean packetBean;
    /**
     * Optional; when null the store name and background image keep their layout defaults.
     */
    public UniTakeAwayOutShopBean shopBean;

    public CouponPacketDialog(Context context, UniTakeAwayCouponsPacketGetBean packetBean, UniTakeAwayOutShopBean shopBean) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.packetBean = packetBean;
        this.shopBean = shopBean;
    }

    /**
     * Sets the light-status-bar bit when dark is true and clears it otherwise, leaving every other
     * visibility bit as it was; does nothing unless the skin uses a translucent status bar.
     */
    public void setLightStatusBar(boolean dark) {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (dark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Gives the order button a rounded background in the skin's primary color with 20dp corners,
     * plus 80dp horizontal and 10dp vertical padding.
     */
    public final void applyPutOrderStyle() {
        int padding = NavigationBarUtils.dpToPx(context, 10);
        int padding2 = NavigationBarUtils.dpToPx(context, 80);
        int color = SkinTheme.getInstance().getPrimaryColor();
        float corner = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(color, 0, color, 0, 0, corner, corner,corner,corner);
        putOrderButton.setBackgroundDrawable(drawable);
        putOrderButton.setPadding(padding2, padding, padding2, padding);

    }

    /**
     * Only for translucent-status-bar skins: lets the layout extend under a transparent bar, then
     * sizes the statusBar spacer to the real bar height and shows it so content starts below the
     * bar.
     */
    public final void makeFullScreen() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            final Window window = getWindow();

            // lay the content out under a transparent status bar
            View decor = window.getDecorView();
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(visibility);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            // Runs after the flags above, so the light-status-bar bit set two lines up is cleared
            // again; the net state is full-screen layout with that bit off.
            setLightStatusBar(false);

            statusBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(context);
            statusBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.takeaway_dialog_coupon_package_layout);
        // Dialog windows wrap their content by default, so the window is stretched to the screen
        // in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        statusBar = findViewById(R.id.statusbar);
        // Hidden up front; makeFullScreen shows it only for translucent skins, so opaque skins get
        // no extra gap.
        statusBar.setVisibility(View.GONE);
        makeFullScreen();

        int screenwidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        int screenHeight = NavigationBarUtils.getDisplayMetrics2(context).heightPixels;

        couponLayout = (RelativeLayout) findViewById(R.id.takeaway_coupon_package_layout);
        couponLayout.getLayoutParams().width = screenwidth;
        couponLayout.getLayoutParams().height = screenHeight;

        putOrderButton = (TextView) findViewById(R.id.takeaway_put_order_tv);
        couponList = (IListView) findViewById(R.id.takeaway_coupon_lv);
        priceText = (TextView) findViewById(R.id.coupon_packet_acount_price_tv);
        storeNameText = (TextView) findViewById(R.id.coupon_packet_store_name_tv);

        applyPutOrderStyle();

        if (packetBean != null) {
            // prefix ends with the currency symbol, prefixWithAmount adds the amount, and fullText adds the suffix.
            // The span offsets below depend on these three lengths.
            String prefix = "你已领取本店" + PriceFormatter.getCurrencySymbol();
            String prefixWithAmount = prefix + NumberFormats.formatDisplayPrice(packetBean.sumMoney + "");
            String fullText = prefixWithAmount + "优惠券";
            SpannableString spannable = new SpannableString(fullText);
            // Example: with a one-character currency symbol and an amount formatted as 12.5,
            // prefix is 7 chars, prefixWithAmount 11 and fullText 14, so ranges 0-7 and 11-14 get
            // 16dp and 7-11 gets 25dp.
            spannable.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(context, 16)), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(context, 25)), prefix.length(), prefixWithAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(context, 16)), prefixWithAmount.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Orange starts at index 6, the length of the fixed six-character lead-in, so the
            // currency symbol and amount are colored together; changing that lead-in means
            // changing this 6.
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), 6, prefixWithAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            priceText.setText(spannable);
        }
        if (shopBean != null) {
            if (!TextTimeUtils.isEmptyOrNull(shopBean.name)) {
                storeNameText.setText(shopBean.name);
            }
            ImageLoader.getInstance().loadViewBackgroundSized(couponLayout, shopBean.picture, 10, 3);
        }

        couponAdapter = new CouponPacketAdapter(context, packetBean.coupon);

        couponList.setAdapter(couponAdapter);


        putOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is the button's only action; nothing is reported back to the caller.
                dismiss();
            }
        });
    }
}
