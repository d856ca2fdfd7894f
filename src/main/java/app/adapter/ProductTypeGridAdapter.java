/*
 * Fills a grid of product category icons with titles from ProdTypeEntity items, sizing each icon
 * and label from a fifth of the screen width. View holders are reused through the view's tag, so
 * sizing happens only when a view is first inflated, while content is rebound on every call.
 * Tapping an entry opens the full category screen for id 0 or a category screen for any other id.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.FindShopStairTypeActivity;
import com.talsara.wodeshaoyang.activity.find.ProductAllTypeActivity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ProductTypeGridAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public Context context;
	public int columns;

	public List items;
	public int itemWidth, itemHeight;

	public ProductTypeGridAdapter(Context context, List items, int columns) {
		this.context = context;
		this.items = items;
		this.columns = columns;
		inflater = LayoutInflater.from(context);

		int sWidth = NavigationBarUtils.getScreenWidth(this.context);
		// Spacing and width are in pixels: on a 1080 px screen, namePadding is 1080 / 5 / 4 = 54.
		int namePadding = (int) (sWidth / 5.0 / 4.0);

		// Continuing the example at density 3: (1080 - 4 * 54 - 60) / 5 = 160.8, truncated to 160
		// px for the square icon.
		itemWidth = (int) (((sWidth - (namePadding * 4)) - NavigationBarUtils.dpToPx(this.context, 20)) / 5.0);

		DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(this.context);
		// A fifth of the display width, for example 216 px; the label takes a third of this.
		itemHeight = dm.widthPixels / 5;

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MenuViewHolder holder;
		if (convertView == null) {
			holder = new MenuViewHolder();
			convertView = inflater.inflate(R.layout.find_item_product_menu_item, parent, false);

			holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_menu);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_menu_name);

			holder.iconView.getLayoutParams().width = itemWidth;
			holder.iconView.getLayoutParams().height = itemWidth;

			int fontH = (int) (itemHeight / 3.0F);

			holder.nameView.getLayoutParams().height = fontH;
			// With itemHeight 216, the label is 72 px tall and its text 30.24 px.
			holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontH * 0.42f);

			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}

		ProdTypeEntity entity = (ProdTypeEntity) items.get(position);
		// Clears the recycled view's previous icon so it does not show while the new image loads.
		holder.iconView.setImageBitmap(null);

		imageLoader.loadImageNoPlaceholderWithContext(context, holder.iconView, entity.getPic());

		holder.nameView.setText(entity.getTitle());

		if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
			holder.nameView.setTextColor(Color.parseColor("#" + entity.getColor()));
		} else {
			// Without a color, the default gray is set explicitly so a recycled view does not keep
			// the previous item's color.
			holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_37));
		}

		// A new listener is attached on every bind so it captures the current position rather than
		// the one the view was created for.
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Id 0 opens the full category list
				if (((ProdTypeEntity) items.get(position)).getId() == 0) {
					ActivityLauncher.startActivityClearTop(context, ProductAllTypeActivity.class);
				} else {
					FindShopStairTypeActivity.start(context,
							((ProdTypeEntity) items.get(position)).getId());
				}
			}
		});

		return convertView;
	}

	public class MenuViewHolder {
		public LinearLayout layout;
		public ImageView iconView;
		public TextView nameView;
	}

}
