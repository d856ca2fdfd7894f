/*
 * Full-screen dialog presenting a received coupon packet: a styled headline with the packet total,
 * the shop's name and background picture, and a coupon list filled by CouponPacketAdapter.
 * Everything is built once in onCreate from the packet and shop given to the constructor; either
 * may be null, which skips its part. In translucent-status-bar mode the window draws under a
 * transparent status bar and a spacer view fills that strip. The single button only closes the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.IListView;

import app.takeaway.adapter.CouponPacketAdapter;
import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CouponPackageDialog extends Dialog {
	private TakeAwayCouponsPacketGetBean packet;
	private TakeAwayOutShopBean shop;
	private Context context;
	private RelativeLayout rootLayout;

	private TextView putOrderText;
	private IListView couponList;
	private CouponPacketAdapter couponAdapter;
	private TextView priceText;
	private TextView storeNameText;

	// 状态栏背景
	private View statusBar;

	public CouponPackageDialog(Context context,
			TakeAwayCouponsPacketGetBean packet, TakeAwayOutShopBean shop) {
		super(context, R.style.red_dialog);
		this.context = context;
		this.packet = packet;
		this.shop = shop;
	}

	// 用于控制状态栏颜色
	public void setLightStatusBar(boolean isLight) {
		// Does nothing unless the theme uses a translucent status bar; otherwise it flips only the
		// light-status-bar bit and keeps every other system UI flag already on the decor view.
		if (SkinTheme.getInstance().isTranslucentStatusBar()) {
			View decor = getWindow().getDecorView();
			if (decor != null) {
				int ui = decor.getSystemUiVisibility();
				if (isLight) {
					ui |= 0x00002000; // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 8192;
				} else {
					ui &= ~0x00002000; // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 8192;
				}
				decor.setSystemUiVisibility(ui);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takeaway_dialog_coupon_package_layout);
		// The window fills the screen in both directions; the root layout below is also sized to
		// the display's pixel width and height.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		// 初始化控件
		statusBar = findViewById(R.id.statusbar);
		// The spacer is hidden by default and shown only in translucent mode.
		statusBar.setVisibility(View.GONE);
		if (SkinTheme.getInstance().isTranslucentStatusBar()) {
			Window window = getWindow();
			// Content is laid out under a transparent status bar; setLightStatusBar(false) then
			// clears the light bit set here, and the spacer, sized to the status bar height, takes
			// the strip the content would otherwise draw under.
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(0); // 透明
			setLightStatusBar(false);
			statusBar.getLayoutParams().height = NavigationBarUtils
					.getStatusBarHeight(context);
			statusBar.setVisibility(View.VISIBLE);
		}
		int width = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
		int height = NavigationBarUtils.getDisplayMetrics2(context).heightPixels;

		rootLayout = (RelativeLayout) findViewById(R.id.takeaway_coupon_package_layout);
		rootLayout.getLayoutParams().width = width;
		rootLayout.getLayoutParams().height = height;

		putOrderText = (TextView) findViewById(R.id.takeaway_put_order_tv);
		couponList = (IListView) findViewById(R.id.takeaway_coupon_lv);
		priceText = (TextView) findViewById(R.id.coupon_packet_acount_price_tv);
		storeNameText = (TextView) findViewById(R.id.coupon_packet_store_name_tv);

		// 设置按钮样式
		int padding = NavigationBarUtils.dpToPx(context, 10);
		int hpadding = NavigationBarUtils.dpToPx(context, 80);

		int skin = SkinTheme.getInstance().getPrimaryColor();
		// Radius of 20dp on all four corners, with fill and stroke both in the theme's primary
		// colour.
		float round = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);

		GradientDrawable drawable = DrawableFactory.createRoundDrawable(skin,
				0, skin, 0, 0, round, round, round, round);

		putOrderText.setBackgroundDrawable(drawable);
		// Padding of 80dp on the sides and 10dp top and bottom makes the button much wider than
		// its text.
		putOrderText.setPadding(hpadding, padding, hpadding, padding);

		if (packet != null) {
			String human = "你已领取本店";
			String price = PriceFormatter.getCurrencySymbol();
			String money = NumberFormats.formatDisplayPrice(packet.sumMoney
					+ "");
			String couponpackage = "优惠券";
			String text = human + price + money + couponpackage;
			// Spans are cut at cumulative lengths of prefix, currency symbol, amount and suffix.
			// With symbol "¥" and amount "10": 16dp on [0,7), 25dp on [7,9), 16dp on [9,12), and
			// orange on [6,9), covering symbol and amount.
			SpannableString spann = new SpannableString(text);
			// AbsoluteSizeSpan with one int argument takes pixels, hence the dpToPx conversions.
			spann.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(
					context, 16)), 0, (human + price).length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spann.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(
					context, 25)), (human + price).length(),
					(human + price + money).length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spann.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(
					context, 16)),
					(human + price + money).length(),
					(human + price + money + couponpackage).length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			spann.setSpan(new ForegroundColorSpan(context.getResources()
					.getColor(R.color.orange)), human.length(),
					(human + price + money).length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceText.setText(spann);
		}

		if (shop != null) {
			// A blank shop name keeps the layout's default text.
			if (!TextTimeUtils.isEmptyOrNull(shop.name)) {
				storeNameText.setText(shop.name);
			}

			// 设置图片
			ImageLoader.getInstance().loadViewBackgroundSized(rootLayout,
					shop.picture, 10, 3);
		}

		if (packet != null) {
			// Without a packet no adapter is set and the coupon list stays empty.
			couponAdapter = new CouponPacketAdapter(context, packet.coupon);
			couponList.setAdapter(couponAdapter);
		}

		putOrderText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The order button only closes the dialog; it starts nothing else.
				dismiss();
			}
		});
	}
}
