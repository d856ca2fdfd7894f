/*
 * Fills each notice list row with a FindProdShopDetailsNotifyEntity's name and description, and
 * leaves row inflation and reuse to BaseListAdapter.
 */
package app.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;

import java.util.List;

public class ProductNoticeAdapter extends BaseListAdapter {

	
	public ProductNoticeAdapter(AbsListView absListView, List<?> list) {
		super(absListView, list, R.layout.find_item_product_grouppurchase_details_noticelist_layout);
	}

	public void bindNotice(CommonViewHolder viewHolder, FindProdShopDetailsNotifyEntity notice,
			boolean firstInGroup) {

		TextView titleTv = (TextView) viewHolder.findView(R.id.product_detail_notice_title);
		TextView descTv = (TextView) viewHolder.findView(R.id.product_detail_notice_desc);

		titleTv.setText(notice.getName());
		descTv.setText(notice.getDescripe());

	}

	/**
	 * BaseListAdapter calls convert for each row; every item must be a
	 * FindProdShopDetailsNotifyEntity, because the cast here fails for any other type.
	 */
	@Override
	public void convert(CommonViewHolder viewHolder, Object item,
			boolean firstInGroup) {
		
		bindNotice(viewHolder, (FindProdShopDetailsNotifyEntity)item, firstInGroup);
	}

}
