/*
 * Binds nearby shops into fixed-height rows through BaseRecyclerAdapter. convert casts each item
 * to NearbyShopBean, and bindShop sets the row height, logo, name and coupon count, then routes
 * taps on the receive area to the listener given to setClickListener.
 */
package coupon.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.coupon.NearbyShopBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class NearbyShopAdapter extends BaseRecyclerAdapter {
	private final int itemHeight;
	private View.OnClickListener clickListener;
	private final ImageLoader imageLoader;

	public NearbyShopAdapter(Context context, List source) {
		super(context, source, R.layout.coupons_search_item);
		// Row height is the screen width minus 30dp, scaled by 157/700; a 1080px screen at density
		// 3 gives (1080 - 90) * 157 / 700.0 = 222.04, truncated to 222px.
		itemHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(mContext, 30.0F)) * 157 / 700.0);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void convert(BaseViewHolder av, Object item) {
		bindShop(av, (NearbyShopBean) item);
	}

	public void bindShop(BaseViewHolder holder, NearbyShopBean bean) {
		holder.findView(R.id.root_ll).getLayoutParams().height = itemHeight;
		ImageView logo = (ImageView) holder.findView(R.id.shop_img_iv);
		TextView name = (TextView) holder.findView(R.id.shop_name_tv);
		TextView count = (TextView) holder.findView(R.id.coupon_count_tv);
		View view = holder.findView(R.id.receive_ll);
		// The coupon count is followed by a fixed text suffix.
		count.setText(bean.couponNum + "张优惠券");

		imageLoader.loadImageAdaptive(logo, bean.logo);
		name.setText(bean.shopname);
		// The shop bean sits on the receive area's tag, so the listener can reach it through
		// getTag.
		view.setTag(bean);
		// A new wrapper is set on each bind and reads clickListener at click time, so a listener
		// set later still takes effect.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}
		});
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
}
