/*
 * Renders products recommended by favourite shops as rows showing an image, a name, a sales count,
 * a struck-through list price and a second price whose source depends on the product's promotion
 * type. items is used as given in the constructor and must not be null, because getCount calls
 * size() on it directly. Rows are reused through a FavShopProductViewHolder stored as the view
 * tag, so every bind rewrites the image and all four text fields.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.StringFormatter;

/**
 * 收藏商家推荐的商品适配器
 */
public class FavShopProductAdapter extends BaseAdapter {

	public Context context;
	public LayoutInflater inflater;
	public List items;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public FavShopProductAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavShopProductViewHolder holder = null;

		final FindProdListBean product = (FindProdListBean) items.get(position);
		if (convertView == null) {

			holder = new FavShopProductViewHolder();
			// The row is inflated with a null parent, so the layout params on the XML root are not
			// applied to it.
			convertView = inflater.inflate(R.layout.find_recommend_lovemerchant_product_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.recommend_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.fav_shop_title);
			holder.salesView = (TextView) convertView.findViewById(R.id.fav_shop_sale_num);
			holder.couponView = (TextView) convertView.findViewById(R.id.fav_shop_coupon_price);
			holder.priceView = (TextView) convertView.findViewById(R.id.fav_shop_price);

			convertView.setTag(holder);
		} else {
			holder = (FavShopProductViewHolder) convertView.getTag();
		}

		imageLoader.loadImageAdaptive(holder.imageView, product.middle_image);
		holder.titleView.setText(product.name);
		HomeResultBean data = BaseApplication.getInstance().getHomeResult();
		// The sales label format is chosen on each bind from the application's home result. A
		// sale_cnt_flag of 1 gives the monthly-sales text; any other value gives the total-sales
		// text, and so does a missing home result or a missing about section.
		if(data != null && data.getAbout() != null && data.getAbout().sale_cnt_flag == 1) {
			String sale = StringFormatter.getMonthSaleNumText(context, product.sale_count);
			holder.salesView.setText(sale);
		} else {
			String sale = StringFormatter.getSaleNumText(context, product.sale_count);
			holder.salesView.setText(sale);
		}
		// setFlags replaces all existing paint flags with strike-through only.
		holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		String price = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(product.price));
		holder.priceView.setText(price);

		// Precedence is points purchase (jfbuy_type 1), then timed sale (time_buy above 0), then
		// panic buy (panic_buy 1), then discount_price. For example, jfbuy_type 1 with time_buy 3
		// still shows the points text. The points branch also requires jfcount to parse as an
		// integer.
		if (product.jfbuy_type == 1)// 积分
		{
			holder.couponView.setText(StringFormatter.getShareText(context, Integer.valueOf(product.jfcount)));

		} else if (product.time_buy > 0) {

			holder.couponView.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(product.time_price)));
		}
		else if(product.panic_buy == 1)// 抢购
		{
			holder.couponView.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(product.panic_buy_price)));
		}
		else {
			holder.couponView.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(product.discount_price)));
		}

		return convertView;
	}

	public static class FavShopProductViewHolder {
		public ImageView imageView;
		public TextView titleView;
		public TextView salesView;
		public TextView priceView;
		public TextView couponView;
	}

}
