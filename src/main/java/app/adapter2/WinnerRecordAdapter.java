/*
 * Shows winning records in a RecyclerView, each with a product image, term number and name,
 * counts, the winning number, the reveal time, an optional verify code and the received status.
 * bindItem decides what to show from each OneShoppingMyWinnerRecordeBean and tags views so the
 * caller's listeners can find the data: the action button gets the bean, and the parent layout
 * gets the position. The product image size is computed once from the screen width. Listeners and
 * showExtraInfo are plain fields read when a holder is created or a row is bound, so they must be
 * set before the rows they should affect.
 */
package app.adapter2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingMyWinnerRecordeBean;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.AppHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class WinnerRecordAdapter extends RecyclerView.Adapter{
	
	public Context context;
	
	public List dataList = null;
	
	/**
	 * Applied to the action button on every bind, so a later setActionClickListener reaches a row
	 * on its next bind.
	 */
	public View.OnClickListener actionClickListener = null;
	
	/**
	 * Shows or hides the win details block; the value is read on each bind.
	 */
	public boolean showExtraInfo;
	
	public View.OnClickListener itemClickListener = null;
	
	public WinnerRecordAdapter(Context context, List dataList){
		this.context = context;
		this.dataList = dataList;
		initItemSize();
	}
	
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Filled by initItemSize in the constructor body, which runs after every field initializer;
	 * bindItem reads it for each product image.
	 */
	public IntPair itemSize;
	private void initItemSize(){
		// Scales the screen width by 110/465. For example, 1080 px gives 1080 × 110 / 465 ≈
		// 255.48, truncated to 255 px and used for both sides.
		int itemWidth = (int) (NavigationBarUtils.getDisplayMetrics2(context).widthPixels * 110.0F / 465.0F);
		int itemHeight = itemWidth;
		itemSize = new IntPair(itemWidth, itemHeight);
	}
	
	public class WinnerRecordHolder extends RecyclerView.ViewHolder{
		
		public ImageView proImage;
		public TextView  proName;
		public TextView  totalCount;
		public TextView  buyCount;
		public TextView  openNo;
		public TextView  endTime;
		public TextView  sdButton;
		public TextView  statusText;
		public ImageView statusImage;
		public TextView  verifyCodeText;
		
		public RelativeLayout winLayout;
		
		public LinearLayout parentLayout;

		public WinnerRecordHolder(View itemView) {
			super(itemView);
			proImage = (ImageView) itemView.findViewById(R.id.oneshop_mywinnerrecord_proimg);
			proName = (TextView) itemView.findViewById(R.id.oneshop_mywinnerrecord_proname);
			totalCount = (TextView) itemView.findViewById(R.id.oneshop_mywinnerrecord_totalcount);
			buyCount = (TextView) itemView.findViewById(R.id.oneshop_mywinnerrecord_buycount);
			openNo = (TextView) itemView.findViewById(R.id.oneshop_mywinnerrecord_openno);
			endTime = (TextView) itemView.findViewById(R.id.oneshop_mywinnerrecord_endtime);
			sdButton = (TextView) itemView.findViewById(R.id.oneshop_mywinnerrecord_sdbtn);
			statusText = (TextView) itemView.findViewById(R.id.oneshop_mywinnerrecord_statutxt);
			statusImage = (ImageView) itemView.findViewById(R.id.oneshop_mywinnerrecord_statuimg);
			verifyCodeText = (TextView) itemView.findViewById(R.id.oneshop_mywinnerrecord_crod);
			
			winLayout = (RelativeLayout) itemView.findViewById(R.id.rlayout_oneshop_win_record);
			
			parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
			// The listener is read once, when the holder is built. Holders built while it is null
			// never get it, because bindItem does not apply it, so setOnItemClickListener must be
			// called before rows are created.
			if (itemClickListener != null) {
			    parentLayout.setOnClickListener(itemClickListener);
            }
		}		
	}

	public void bindItem(WinnerRecordHolder holder, int position){
		final OneShoppingMyWinnerRecordeBean bean = (OneShoppingMyWinnerRecordeBean)dataList.get(position);
		if (showExtraInfo) {
			holder.winLayout.setVisibility(View.VISIBLE);
		} else {
			holder.winLayout.setVisibility(View.GONE);
		}
		holder.sdButton.setTag(bean);
		holder.sdButton.setOnClickListener(actionClickListener);
		// Changes the existing layout params in place, so any margins from the layout file are
		// kept.
		holder.proImage.getLayoutParams().width = itemSize.getFirst();
		holder.proImage.getLayoutParams().height = itemSize.getSecond();
		imageLoader.loadImageAdaptive(holder.proImage, bean.getProd_picture());
		// Prefixes the term number, so term 12 with name "Phone" gives "(第12期)Phone".
		holder.proName.setText("(第"+bean.getTerm_no()+"期)"+bean.getProd_name());
		holder.totalCount.setText("总需: "+bean.getTotal_count());
		// Html.fromHtml parses the string AppHelper builds from the label, the value, the suffix
		// and a colour read from resources on every bind.
		holder.buyCount.setText(Html.fromHtml(AppHelper.buildColoredTextWithSuffix("本期参与:", bean.getBuy_count()+"", "人次", context.getResources().getColor(R.color.light_blue))));
		holder.openNo.setText(Html.fromHtml(AppHelper.buildColoredText("中奖号码: ", bean.getSelected_no(), context.getResources().getColor(R.color.red_dark))));
		holder.endTime.setText("揭晓时间: "+bean.getEnd_time());
		// The verify code line appears only when the code is not empty; otherwise it is removed
		// from layout.
		if (!TextTimeUtils.isEmptyOrNull(bean.getVerify_code())) {
			holder.verifyCodeText.setVisibility(View.VISIBLE);
			holder.verifyCodeText.setText(Html.fromHtml(AppHelper.buildColoredText("领奖验证码: ", bean.getVerify_code(), context.getResources().getColor(R.color.red_dark))));
		} else {
			holder.verifyCodeText.setVisibility(View.GONE);
		}
		// An is_received value of 1 marks the record as received, and the action button shows only
		// while is_cmt is 0. Any other is_received value counts as not received and hides the
		// button.
		if (bean.getIs_received() == 1) {
			holder.statusText.setText("已领奖");
			holder.statusImage.setImageResource(R.mipmap.one_shopping_mywinnerrecord_sel);
			if (bean.getIs_cmt() == 0) {
				holder.sdButton.setVisibility(View.VISIBLE);
			} else {
				holder.sdButton.setVisibility(View.GONE);
			}
		} else {
			holder.statusText.setText("未领奖");
			holder.sdButton.setVisibility(View.GONE);
			holder.statusImage.setImageResource(R.mipmap.one_shopping_mywinnerrecord_unsel);
		}
		// Tags the parent layout with its bind-time position for whatever listener was attached to
		// it.
		holder.parentLayout.setTag(position);
	}
	
	@Override
	public WinnerRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.one_shopping_mywinnerrecorde_list_item, parent, false);
        return new WinnerRecordHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((WinnerRecordHolder)holder, position);
	}


	@Override
	public int getItemCount() {
		return dataList == null ? 0 : dataList.size();
	}
	
	public void setActionClickListener(View.OnClickListener actionClickListener) {
		this.actionClickListener = actionClickListener;
	}
	
	public void setShowExtraInfo(boolean showExtraInfo) {
		this.showExtraInfo = showExtraInfo;
	}
	
	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

}
