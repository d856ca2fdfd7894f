/*
 * Shows a success dialog that states how many months were opened. It sizes its number panel to
 * four fifths of the screen width, rounds the corners of the confirm view and hides the dialog
 * when that view is tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talsara.wodeshaoyang.R;

import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class VipSuccessDialog extends Dialog {
	private Context context;
	private int months;

	public VipSuccessDialog(@NonNull Context context, int months) {
		super(context, R.style.red_dialog);
		this.context = context;
		this.months = months;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.super_vip_success_dialog_layout);
		TextView headTv = findViewById(R.id.rule_head_tv);
		headTv.setText("您已成功开通"+months+"个月");
		LinearLayout numberLayout = findViewById(R.id.cart_buy_number_layout);
		// For example, a 1080 px wide screen gives an 864 px wide panel, and the cast drops any
		// fraction.
		int numberLayoutWidth = (int) (NavigationBarUtils.getScreenWidth(context) * 4.0f / 5.0f);
		numberLayout.getLayoutParams().width = numberLayoutWidth;
		View viewTv = findViewById(R.id.view_tv);
		ViewStyles.applyBackgroundRadius(viewTv, NavigationBarUtils.dpToPx(context, 30.0f));
		viewTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// hide() keeps the dialog object alive instead of dismissing it.
				hide();
			}
		});
	}
}
