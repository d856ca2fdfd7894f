/*
 * Binds coupon package entries into the rows of an AbsListView through BaseListAdapter. convert
 * casts each item to CouponPackageBean, and bindItem fills in the name, currency symbol, amount
 * and validity range, with the amount's font chosen by applyTextSize from its length.
 */
package coupon.ui;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;

import java.util.Collection;

import app.util.AppInfo;
import app.util.MoneyUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CouponPackageAdapter extends BaseListAdapter {
	private int bigTextSize;
	private int midTextSize;
	private int smallTextSize;
	private int tinyTextSize;
	private final Context context;

	public CouponPackageAdapter(AbsListView listView, Collection<CouponPackageBean> mDatas) {
		super(listView, mDatas, R.layout.csl_coupon_package_item);
		this.context = listView.getContext();
		// Each size goes from dp to px and back, then to setTextSize, which reads a bare number as
		// scaled pixels.
		this.bigTextSize = NavigationBarUtils.pxToDp(listView.getContext(), NavigationBarUtils.dpToPx(context, 30.0F));
		this.midTextSize = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 26.0F));
		this.smallTextSize = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 20.0F));
		this.tinyTextSize = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 13.0F));
	}

	@Override
	public void convert(CommonViewHolder av, Object item, boolean isScrolling) {
		// Every item has to be a CouponPackageBean, or the cast throws.
		bindItem(av, (CouponPackageBean) item, isScrolling);
	}

	public void bindItem(CommonViewHolder holder, CouponPackageBean bean, boolean isScrolling) {
		TextView nameView = (TextView) holder.findView(R.id.coupon_name);
		nameView.setText(bean.getCoupon_name());
		TextView currenyView = (TextView) holder.findView(R.id.coupon_currency);
		currenyView.setText(AppInfo.getCurrencySymbol());
		TextView moneyView = (TextView) holder.findView(R.id.coupon_money);
		// The money value is made into a string before formatting, and the font size then follows
		// the formatted text's length.
		String price = MoneyUtil.formatDisplayPrice(bean.getMoney() + "");
		moneyView.setText(price);
		applyTextSize(price, moneyView);
		TextView endTimeView = (TextView) holder.findView(R.id.coupon_endtime);

		// Range text turns hyphens into dots and puts the literal separator before the end time;
		// it stays empty when neither time is set.
		StringBuilder builder = new StringBuilder();
		if (!TextTimeUtils.isEmptyOrNull(bean.getFrom_time())) {
			builder.append(bean.getFrom_time().replace("-", "."));
		}

		if (!TextTimeUtils.isEmptyOrNull(bean.getTo_time())) {
			builder.append("至");
			builder.append(bean.getTo_time().replace("-", "."));
		}
		endTimeView.setText(builder.toString());
	}

	// Shrinks the amount's font as the text gets longer
	public final void applyTextSize(String text, TextView tv) {
		if (TextTimeUtils.isEmptyOrNull(text)) {
			return;
		}
		// Bands: up to 3 chars is big, 4 is mid, 5–6 is small and anything longer is tiny; "12.50"
		// has 5 chars and gets the small size.
		if (text.length() <= 3) {
			tv.setTextSize(bigTextSize);
		} else if (text.length() > 3 && text.length() <= 4) {
			tv.setTextSize(midTextSize);
		} else if (text.length() > 4 && text.length() <= 6) {
			tv.setTextSize(smallTextSize);
		} else {
			tv.setTextSize(tinyTextSize);
		}

	}
}
