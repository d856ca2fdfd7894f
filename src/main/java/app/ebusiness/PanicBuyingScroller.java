/*
 * Supplies LimitScrollerView rows that list recent panic-buy participants, each showing a masked
 * username, an avatar and a formatted time. Every createView call inflates a fresh row and tags it
 * with its entity. setPanics only swaps the list reference, and later createView and getCount
 * calls read the new list.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.PhoneUtils;
import app.util2.TimeFormatUtils;

public class PanicBuyingScroller implements LimitScrollerView.ScrollAdapter {

	/**
	 * Elements must be EbProDetailBean.GroupsPanicsEntity; createView casts them.
	 */
	public List panics;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public Context context;

	public PanicBuyingScroller(Context context, List panics) {
		this.panics = panics;
		this.context = context;
	}

	public void setPanics(List panics) {
		this.panics = panics;
	}

	@Override
	public int getCount() {
		return this.panics == null ? 0 : panics.size();
	}

	@Override
	public void onViewShown(View view) {
	}

	@Override
	public View createView(int position, int aPosition) {
		EbProDetailBean.GroupsPanicsEntity entity =(EbProDetailBean.GroupsPanicsEntity) panics.get(position);
		View view = LayoutInflater.from(context).inflate(R.layout.panic_buying_ing_item, null);

		TextView usernameTv = (TextView) view.findViewById(R.id.name_tv);
		// The username goes through PhoneUtils.maskPhone before it is shown.
		usernameTv.setText(PhoneUtils.maskPhone(entity.username));
		CircleImageView imageView =(CircleImageView) view.findViewById(R.id.icon_iv);
		TextView time_tv = (TextView) view.findViewById(R.id.time_tv);

		// The whole entity is stored on the row root.
		view.setTag(entity);

		imageLoader.loadImageAdaptive(imageView, entity.photo);

		// Multiplying by 1000L does the arithmetic in long, so seconds values above about
		// 2,147,483 do not overflow int when converted to milliseconds.
		time_tv.setText(TimeFormatUtils.formatDotDateTime(entity.time*1000L));

		return view;
	}
}
