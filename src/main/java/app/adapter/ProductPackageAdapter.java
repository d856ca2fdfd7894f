/*
 * Renders package-detail list rows. Each FindProdShopDetailsPackageAttrEntity shows either as a
 * section heading, when it has a title, or as a package line with a name, a count and a price
 * carrying the unit prefix.
 */
package app.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsPackageAttrEntity;

import java.util.List;

import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

public class ProductPackageAdapter extends BaseListAdapter {

	/**
	 * The currency prefix is read once, when the adapter is created, and placed before every
	 * price.
	 */
	private String priceUnit = PriceFormatter.getPriceUnit();

	
	public ProductPackageAdapter(AbsListView absListView, List<?> list) {
		super(absListView, list, R.layout.find_item_product_grouppurchase_details_packagelist_layout);
	}

	public void bindPackage(CommonViewHolder viewHolder, FindProdShopDetailsPackageAttrEntity packages,
			boolean firstInGroup) {

		TextView title = (TextView) viewHolder.findView(R.id.product_detail_package_attr_title);
		View main = viewHolder.findView(R.id.product_package_item_main);
		TextView name = (TextView) viewHolder.findView(R.id.product_package_item_name);
		TextView qianshu = (TextView) viewHolder.findView(R.id.product_package_item_count);
		TextView price = (TextView) viewHolder.findView(R.id.product_package_item_price);

		// Both parts start hidden because rows are recycled; exactly one is then shown, so a row
		// never shows a heading and a package line together.
		title.setVisibility(View.GONE);
		main.setVisibility(View.GONE);
		
		if(!TextTimeUtils.isEmptyOrNull(packages.getTitle())){
			
			title.setVisibility(View.VISIBLE);
			title.setText(packages.getTitle());
		}else{
			
			main.setVisibility(View.VISIBLE);
			
			name.setText(packages.getName());
			if (!TextTimeUtils.isEmptyOrNull(packages.getCount())) {
				qianshu.setText(packages.getCount());
			} else {
				// The count is cleared rather than left as it was, so a recycled row does not keep
				// the count from an earlier item.
				qianshu.setText("");
			}
			price.setText(priceUnit + packages.getPrice());
		}

	}

	/**
	 * Every item must be a FindProdShopDetailsPackageAttrEntity, because the cast fails for any
	 * other type.
	 */
	@Override
	public void convert(CommonViewHolder viewHolder, Object item,
			boolean firstInGroup) {
		
		bindPackage(viewHolder, (FindProdShopDetailsPackageAttrEntity)item, firstInGroup);
	}

}
