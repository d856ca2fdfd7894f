/*
 * Binds shop entries to list rows and opens a shop page when a row is tapped. Each row shows a
 * logo, coupon labels, the address, an open or closed state, and popularity and sales counts. The
 * shop name is prefixed with image badges picked from bits of the entry's activity flag. The four
 * badge spans are built once in the constructor and shared by every row. Each row's entry is kept
 * in a view tag so the one click handler can find its shop id.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import app.span.CenteredImageSpan;
import app.image2.ImageLoader;

import java.util.List;

import app.util2.NavigationBarUtils;

public class EbussinessBussinesslistMenuItemAdapter extends BaseAdapter implements View.OnClickListener {

	public static class ViewHolder {

		ImageView shopIv;
		ImageView shopLevelIv;

		TextView shopNameTv;

		TextView distanceTv;

		TextView shop_addressTv;

		TextView closedwonTv;

		TextView sale_count_tv ;

		TextView collect_count_tv ;

		SingleLineFlowLayout flowlayout_coupon ;

		private ViewHolder() {}

	}

	/**
	 * Placeholder texts that setShowContent puts in front of the name and then covers with image
	 * spans.
	 */
	private final String SPELL_GROUP_BUY_TAG = "[spellgroupbuy]";

	private final String SPIKE_TAG  = "[spike]";
	private final String BUSSINESS_ALL_TAG = "[bussinessall]";

	private final String GROUP_BUY_TAG = "[groupbuy]";


	private List<EbussinessFloorModuleDataItemEntity> items;

	/**
	 * Built once by setAppendImgFlag and reused for every row.
	 */
	private CenteredImageSpan mSpellGroupBuySpan = null;
	private CenteredImageSpan mGroupBuySpan = null;
	private CenteredImageSpan mSpikedSpan = null;
	private CenteredImageSpan mBussinessSpan = null;

	private Context mContext;
	private LayoutInflater mLayoutInflater;

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list widget asks for no views or items.
		return items != null ? items.size() : 0;
	}


	public List<EbussinessFloorModuleDataItemEntity> getItems() {
		return items;
	}

	public EbussinessBussinesslistMenuItemAdapter(Context mContext, List<EbussinessFloorModuleDataItemEntity> items) {
		this.mContext = mContext;
		this.items = items;
		mLayoutInflater = LayoutInflater.from(mContext);
		setAppendImgFlag(mContext);
	}

	private void initCoupon(ViewGroup viewGroup, EbussinessFloorModuleDataItemEntity entity){
		// A null entry or a missing or empty coupon list hides the coupon layout; otherwise
		// EbCouponUtils fills it from the labels.
		if(entity !=  null && entity.getCoupon_label() != null && entity.getCoupon_label().size() > 0){
			EbCouponUtils.setLabelData(mContext, viewGroup, entity.getCoupon_label());
		}else {
			viewGroup.setVisibility(View.GONE);
		}
	}

	private void setAppendImgFlag(Context mContext){
		Drawable ptDrawable = mContext.getDrawable(R.mipmap.ebussiness_pt_flag);
		int realWidth = 36; //图片的实际尺寸
		int realHeight = 29; //图片的实际尺寸
		int showWidth = 0;
		int showHeight= NavigationBarUtils.dpToPx(mContext, 13); //展示尺寸
		// The badge height is 13 dp and the width keeps the 36:29 image ratio. At density 3 the
		// height is 39 px and the width is 39*36/29 = 48 px after truncation. The same bounds
		// serve all four badges.
		showWidth = (int)(showHeight * (realWidth * 1.0f) / (realHeight * 1.0f));
		ptDrawable.setBounds(0, 0, showWidth, showHeight);
		mGroupBuySpan=new CenteredImageSpan(ptDrawable);


		ptDrawable = mContext.getDrawable(R.mipmap.ebussiness_ptnew_flag);
		ptDrawable.setBounds(0, 0, showWidth, showHeight);
		mSpellGroupBuySpan=new CenteredImageSpan(ptDrawable);


		ptDrawable = mContext.getDrawable(R.mipmap.ebussiness_ms_flag);
		ptDrawable.setBounds(0, 0, showWidth, showHeight);
		mSpikedSpan=new CenteredImageSpan(ptDrawable);


		ptDrawable = mContext.getDrawable(R.mipmap.ebussiness_sl_flag);
		ptDrawable.setBounds(0, 0, showWidth, showHeight);
		mBussinessSpan=new CenteredImageSpan(ptDrawable);
	}

	private void setShowContent(EbussinessFloorModuleDataItemEntity entity, String shopName, TextView goodsContent){
		final StringBuilder sb = new StringBuilder();
		sb.setLength(0);

		// Each set bit adds one tag and a space, always in the order 1, 2, 4, 8. Flag 5 yields
		// "[spellgroupbuy] [bussinessall] " before the name.
		if((entity.getActivity_flag() & 1) > 0){
			sb.append(SPELL_GROUP_BUY_TAG);
			sb.append(" ");
		}

		if((entity.getActivity_flag() & 2) > 0){
			sb.append(SPIKE_TAG);
			sb.append(" ");
		}

		if((entity.getActivity_flag() & 4) > 0){
			sb.append(BUSSINESS_ALL_TAG);
			sb.append(" ");
		}

		if((entity.getActivity_flag() & 8) > 0){
			sb.append(GROUP_BUY_TAG);
			sb.append(" ");
		}



		sb.append(shopName);
		final SpannableString sp = new SpannableString(sb);

		// indexOf returns the first occurrence, which is the prefix tag because tags come before
		// the name; -1 means the bit was clear, so the span is skipped.
		int tipstart = sb.indexOf(SPELL_GROUP_BUY_TAG);
		int tipend = tipstart + SPELL_GROUP_BUY_TAG.length();
		if (tipstart >= 0) {
			sp.setSpan(mSpellGroupBuySpan, tipstart, tipend, 1);
		}

		tipstart = sb.indexOf(SPIKE_TAG);
		tipend = tipstart + SPIKE_TAG.length();
		if (tipstart >= 0) {
			sp.setSpan(mSpikedSpan, tipstart, tipend, 1);
		}

		tipstart = sb.indexOf(BUSSINESS_ALL_TAG);
		tipend = tipstart + BUSSINESS_ALL_TAG.length();
		if (tipstart >= 0) {
			sp.setSpan(mBussinessSpan, tipstart, tipend, 1);
		}

		tipstart = sb.indexOf(GROUP_BUY_TAG);
		tipend = tipstart + GROUP_BUY_TAG.length();
		if (tipstart >= 0) {
			sp.setSpan(mGroupBuySpan, tipstart, tipend, 1);
		}
		goodsContent.setText(sp);
	}

	private void showData(ViewHolder holder, EbussinessFloorModuleDataItemEntity entity){
		if(entity == null)return;
		initCoupon(holder.flowlayout_coupon, entity);
		ImageLoader.getInstance().loadImageAdaptive(holder.shopIv, entity.getLogos());

		setShowContent(entity, entity.getShop_name(), holder.shopNameTv);



		// Cleared on every bind, so a recycled row never keeps an old distance.
		holder.distanceTv.setText(null);

		holder.shop_addressTv.setText(entity.getAddress());
		// Values 1 and 2 show a label; any other value hides it, which also resets recycled rows.
		if(entity.getIsclose() == 1){
			holder.closedwonTv.setVisibility(View.VISIBLE);
			holder.closedwonTv.setText("暂停营业");
		}else if(entity.getIsclose() == 2){
			holder.closedwonTv.setVisibility(View.VISIBLE);
			holder.closedwonTv.setText("休息中");
		}else {
			holder.closedwonTv.setVisibility(View.GONE);
		}
		holder.collect_count_tv.setText("人气 "+entity.getCollect_count());
		holder.sale_count_tv.setText("销量 "+ entity.getSale_count());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder reuse: the first inflate looks up the child views once and stores them in the
		// view's default tag, and recycled views read them back.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.ebussiness_merchant_list_item, null);
			holder.shopIv = (ImageView)convertView.findViewById(R.id.shop_iv);
			holder.shopLevelIv = (ImageView)convertView.findViewById(R.id.shop_level_iv);
			holder.shopNameTv = (TextView)convertView.findViewById(R.id.shop_name_tv);
			holder.distanceTv = (TextView)convertView.findViewById(R.id.distance_tv);
			holder.shop_addressTv  = convertView.findViewById(R.id.shop_address);
			holder.closedwonTv = convertView.findViewById(R.id.iv_closedwon);
			holder.sale_count_tv = convertView.findViewById(R.id.sale_count_tv);
			holder.collect_count_tv = convertView.findViewById(R.id.collect_count_tv);
			holder.flowlayout_coupon = convertView.findViewById(R.id.flowlayout_coupon);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		EbussinessFloorModuleDataItemEntity entity = getItem(position);

		showData(holder, entity);
		// Stored under a separate key so the default tag keeps the holder; onClick reads this key.
		convertView.setTag(R.id.selected_position, entity);
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
		if(entity != null){
			EbussinessCommonFragmentActivity.launcher(mContext, 1001, entity.getShop_id());
		}
	}

	@Override
	public EbussinessFloorModuleDataItemEntity getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged for the list
	 * to redraw.
	 */
	public void setItems(List<EbussinessFloorModuleDataItemEntity> items) {
		this.items = items;
	}

}
