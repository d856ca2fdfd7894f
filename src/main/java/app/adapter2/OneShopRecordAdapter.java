/*
 * Shows one-shop purchase records in a ListView. Each row binds a product picture, a name and a
 * "人次" buy count from an OneShoppingOrderBean.BuyList, and a status of 2 shows an extra remark
 * label.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingOrderBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.ViewHolderUtils;

public class OneShopRecordAdapter extends BaseAdapter {

	/**
	 * Must not be null, since getCount calls size on it directly; every element is cast to
	 * OneShoppingOrderBean.BuyList.
	 */
	private List items;
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public OneShopRecordAdapter(Context context, List items){
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int pos) {
		return this.items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the row id.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// A recycled view keeps the widgets found earlier; each one is looked up with
		// ViewHolderUtils.findCachedView.
		if(convertView == null){
			convertView = this.inflater.inflate(R.layout.oneshop_paysucced_item, parent, false);
		}
		ImageView headImg = (ImageView)ViewHolderUtils.findCachedView(convertView, R.id.orecord_head_iv);
		TextView titleTv = (TextView)ViewHolderUtils.findCachedView(convertView, R.id.orecord_shop_name);
		TextView markTv = (TextView)ViewHolderUtils.findCachedView(convertView, R.id.buy_number);
		TextView remarkTag = (TextView)ViewHolderUtils.findCachedView(convertView, R.id.remd_info_tv);
		OneShoppingOrderBean.BuyList buyList =(OneShoppingOrderBean.BuyList) this.items.get(pos);
		imageLoader.loadImageAdaptive(headImg, buyList.pro_pic);
		titleTv.setText(buyList.prod_name);
		markTv.setText(buyList.buy_count + "人次");
		// The remark label is set visible or gone on every bind, so a recycled row never keeps it
		// from an earlier item.
		if(buyList.status==2){
			remarkTag.setVisibility(View.VISIBLE);
		}else{
			remarkTag.setVisibility(View.GONE);
		}
		return convertView;
	}

}
