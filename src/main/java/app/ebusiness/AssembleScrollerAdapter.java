/*
 * Feeds group-buy product rows to a LimitScrollerView. Each createView call inflates a fresh row,
 * fills in picture, avatar, nickname, members still needed and time left, and tags the buy button
 * with its entity. One rounded red drawable built in the constructor is shared by every buy
 * button. A tap on any buy button reaches onClick, which reads that tag and forwards the entity to
 * the callback given to setCallback, if there is one.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class AssembleScrollerAdapter implements LimitScrollerView.ScrollAdapter, View.OnClickListener {
	public List<EbussinessFloorModuleDataProductItemEntity> entities;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public Context context;

	public Drawable background;

	public AssembleCallback callback;

	public AssembleScrollerAdapter(Context context, List<EbussinessFloorModuleDataProductItemEntity> entities) {
		this.entities = entities;
		this.context = context;

		// Converted to pixels once, so every row reuses the same drawable instead of building its
		// own.
		int radius = NavigationBarUtils.dpToPx(context, 15.0F);
		int color = context.getResources().getColor(R.color.red);

		background = DrawableFactory.createRoundDrawable(color,
				0, color, 0, 0, radius, radius, radius, radius);
	}

	@Override
	public int getCount() {
		return this.entities == null ? 0 : entities.size();
	}

	@Override
	public void onViewShown(View view) {
	}

	@Override
	public View createView(int position, int aPosition) {
		// No view recycling: every call inflates a new row without a parent.
		EbussinessFloorModuleDataProductItemEntity entity = entities.get(position);

		View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_template_assemblelist_list_item, null);

		TextView buyBtn = (TextView) view.findViewById(R.id.assemblelist_item_buy_btn);
		buyBtn.setBackground(background);
		// Keyed tag, read back in onClick to find which product's button was tapped.
		buyBtn.setTag(R.id.selected_position, entity);
		buyBtn.setOnClickListener(this);

		ImageView productPicture = (ImageView) view.findViewById(R.id.assemblelist_item_img);
		ImageLoader.getInstance().loadImageAdaptive(productPicture, entity.getPicture());
		
		ImageView imgHead = (ImageView) view.findViewById(R.id.assemblelist_item_userimg);
		ImageLoader.getInstance().loadImageAdaptive(imgHead, entity.getPhoto());

		TextView tvName = (TextView) view.findViewById(R.id.assemblelist_item_username);
		tvName.setText(entity.getNickname());

		TextView tvNum = (TextView) view.findViewById(R.id.assemblelist_item_leftnum);
		// For num 3, subText is "3人" and strl is "还差3人成团". indexOf returns 2 and endIndex is 4, so
		// only "3人" is colored red.
		if (entity.getNum() > 0) {
			String subText = entity.getNum() + "人";
			String strl = "还差" + subText + "成团";

			//textview 部分文本想要设置特殊颜色
			SpannableString spannableString = new SpannableString(strl);

			int firstIndex = strl.indexOf(subText);
			int endIndex = firstIndex + subText.length();
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f41c1c"));
			spannableString.setSpan(colorSpan, firstIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			tvNum.setText(spannableString);
		}else {
			// A count of zero or less shows a fixed label and no colored span.
			tvNum.setText("参团价更低");
		}

		TextView tvTime = (TextView) view.findViewById(R.id.assemblelist_item_lefttime);
		// The text is computed once when the row is created; nothing in this class refreshes it
		// afterwards.
		tvTime.setText(formatLeftTime(entity));
		tvTime.setTag(entity);

		// Boxed position tag on the row root, separate from the keyed entity tag on the button.
		view.setTag(Integer.valueOf(position));

		return view;
	}

	/**
	 * Returns null when the product is null or its endtime is empty; a non-numeric endtime makes
	 * Long.parseLong throw NumberFormatException.
	 */
	public String formatLeftTime(EbussinessFloorModuleDataProductItemEntity product) {
		if (product != null) {
			String endtime = product.getEndtime();
			if (!TextTimeUtils.isEmptyOrNull(endtime)) {
				// Both sides are in seconds, because the current time in milliseconds is divided
				// by 1000. An endtime 3600 seconds ahead gives last = 3600.
				long last = Long.parseLong(endtime) - System.currentTimeMillis()/1000;
				String strTime = null;
				// At or after the end time the row shows "已结束" instead of a duration.
				if (last <= 0) {
					strTime = "已结束";
				}else {
					// The cast to int keeps the duration exact only while it fits in an int number
					// of seconds.
					strTime = "剩余 "+ DateUtils2.formatDurationPadded((int) last);
				}
				return strTime;


			}
		}

		return null;
	}

	@Override
	public void onClick(View v) {
		// Reads the entity tagged in createView. The callback may be null, so the check below
		// guards it.
		EbussinessFloorModuleDataProductItemEntity selectedProduct = (EbussinessFloorModuleDataProductItemEntity)
				v.getTag(R.id.selected_position);

		if (callback != null) {
			callback.callBack(selectedProduct);
		}
	}

	public void setCallback(AssembleCallback callback) {
		this.callback = callback;
	}

	public interface AssembleCallback {
		public void callBack(EbussinessFloorModuleDataProductItemEntity entity);
	}
}
