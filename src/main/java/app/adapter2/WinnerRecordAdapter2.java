/*
 * Binds rows of winner records, each showing a term number, the user's nickname, medal and level
 * badge, and either the winner's details or an in-progress notice. BaseListAdapter receives the
 * row layout in the constructor and calls convert per item, which casts and delegates to bindItem.
 * The head image and nickname view carry the record in a tag and share this adapter as click
 * listener, so onClick opens that record's user home page.
 */
package app.adapter2;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingWinnerRecordeBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.Collection;

import app.image.IntPair;
import app.util.PhoneUtils;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class WinnerRecordAdapter2 extends BaseListAdapter implements View.OnClickListener{

	public IntPair imageSize;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public WinnerRecordAdapter2(AbsListView absListView, Collection<?> dataSet) {
		super(absListView, dataSet, R.layout.one_shopping_winnerrecorde_list_item);
		initImageSize();
	}

	/**
	 * Makes a square a third of the screen width, stored in imageSize; a 1080 px screen gives 360
	 * x 360.
	 */
	private void initImageSize() {
		int width_front = NavigationBarUtils.getScreenWidth(mCxt);
		int width = width_front / 3;
		int height = width;
		imageSize = new IntPair(width, height);
	}

	@Override
	public void convert(CommonViewHolder viewHolder, Object itemData, boolean isItemSelect) {
		bindItem(viewHolder, (OneShoppingWinnerRecordeBean) itemData, isItemSelect);
	}

	public void bindItem(CommonViewHolder viewHolder, final OneShoppingWinnerRecordeBean oneShoping, boolean isItemSelect) {
		TextView winnerrecord_termno = (TextView) viewHolder.findView(R.id.oneshop_winnerrecord_termno);
		TextView winnerrecord_endtime = (TextView) viewHolder.findView(R.id.oneshop_winnerrecord_endtime);
		UserPerInfoView user_ly = (UserPerInfoView) viewHolder.findView(R.id.user_ly);

		CircleImageView headimage = (CircleImageView) viewHolder.findView(R.id.oneshop_winnerrecord_winnerinfo_headimage);
		TextView winnerinfo_number = (TextView) viewHolder.findView(R.id.oneshop_winnerrecord_winnerinfo_number);
		TextView winnerinfo_buycount = (TextView) viewHolder.findView(R.id.oneshop_winnerrecord_winnerinfo_buycount);

		View winnerinfo_ly = viewHolder.findView(R.id.oneshop_winnerrecord_winnerinfo_ly);

		user_ly.setNickNameTv(PhoneUtils.maskPhone(oneShoping.getNickname()));
		user_ly.setMedalPicture(oneShoping.getMedal_pic());
		// Level, title and colour are only set when level is not blank; else the badge is hidden.
		if(!TextTimeUtils.isBlankString(oneShoping.level)){
			user_ly.levelView.setVisibility(View.VISIBLE);
			user_ly.setLevelMt(oneShoping.mtitle);
			user_ly.setLevelValue(oneShoping.level+"");
			// lc must hold hex colour digits without the leading #; anything Color.parseColor
			// rejects throws IllegalArgumentException and aborts the bind.
			user_ly.setColor(Color.parseColor("#"+oneShoping.lc));
		} else {
			user_ly.levelView.setVisibility(View.GONE);
		}

		// A term_no of 12 shows as 第12期.
		winnerrecord_termno.setText("第" + oneShoping.getTerm_no() + "期");

		// A non-empty user id shows the winner block and the reveal time in gray. Without one, the
		// block is hidden and the same text view shows the in-progress notice in red. Both colours
		// are set each time because rows are recycled.
		if (!TextTimeUtils.isEmptyOrNull(oneShoping.getUserid())) {
			winnerinfo_ly.setVisibility(View.VISIBLE);

			imageLoader.loadImageAdaptive(headimage, oneShoping.getHeadimage());

			winnerrecord_endtime.setText("揭晓时间:" + oneShoping.getEnd_time());
			winnerinfo_number.setText(oneShoping.getOpen_number());
			winnerinfo_buycount.setText(oneShoping.getBuy_count());
			winnerrecord_endtime.setTextColor(mCxt.getResources().getColor(R.color.gray));
		} else {
			winnerinfo_ly.setVisibility(View.GONE);
			winnerrecord_endtime.setText("正在火热进行中，请稍后...");
			winnerrecord_endtime.setTextColor(mCxt.getResources().getColor(R.color.red_df));
		}
		// Tags are set on every bind, including rows without a user id, so the click handler
		// always finds a record.
		headimage.setTag(R.id.selected_view, oneShoping);
		user_ly.nameText.setTag(R.id.selected_view,oneShoping);


		headimage.setOnClickListener(this);
		user_ly.nameText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both clickable views are tagged with the record under R.id.selected_view, so either tap
		// resolves to the same user id.
		OneShoppingWinnerRecordeBean shopping = (OneShoppingWinnerRecordeBean) v.getTag(R.id.selected_view);
		ForumMyHomePageActivity.launchActivity(mCxt,shopping.getUserid());
	}
}
