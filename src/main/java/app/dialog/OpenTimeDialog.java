/*
 * Dialog that shows a merchant's opening hours and a status label. onCreate sizes the root to four
 * fifths of the screen width and prints the from and to times when either is present. It then
 * picks the label text and colour from TakeAwayScheduleUtils.isDeliveryEnabled, which is given the
 * merchant's close flag, hours and rest window.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.FindGZMerchantBean;

import app.util.TakeAwayScheduleUtils;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class OpenTimeDialog extends Dialog {

	public Context context;
	public TextView openTimeView,openStateView;
	public LinearLayout rootLayout;
	public FindGZMerchantBean merchant;

    public OpenTimeDialog(Context context, FindGZMerchantBean merchant) {
        super(context, R.style.red_dialog);
		this.context = context;
		this.merchant = merchant;

	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_opentime);
		openTimeView = (TextView)findViewById(R.id.opetime_tv);
		openStateView = (TextView)findViewById(R.id.open_state_tv);
		rootLayout = (LinearLayout)findViewById(R.id.root_layout);
		// Four fifths of the screen width, truncated to an int: a 1080-pixel screen gives 864.
		int screenWidth = (int)(NavigationBarUtils.getScreenWidth(context) * 4f/5f);
		rootLayout.getLayoutParams().width = screenWidth;
		// The hours line is written when at least one of the two times is non-empty; otherwise the
		// layout's own text stays.
		if(!TextTimeUtils.isEmptyOrNull(merchant.getFromTime())
				|| !TextTimeUtils.isEmptyOrNull(merchant.getToTime()))
		{
			openTimeView.setText(merchant.getFromTime()+"-"+merchant.getToTime());
		}
		// A true result selects the red label and any other result the green one.
		if(TakeAwayScheduleUtils.isDeliveryEnabled(merchant.getIsClose(),
				merchant.getFromTime(),
				merchant.getToTime(),
				merchant.getRest_from(),
				merchant.getRest_to())==true) {

			openStateView.setText("休息中");
			openStateView.setTextColor(context.getResources().getColor(R.color.red_dark));
		} else {
			openStateView.setText("正在营业中");
			openStateView.setTextColor(context.getResources().getColor(R.color.green_15));
		}
    }

}
