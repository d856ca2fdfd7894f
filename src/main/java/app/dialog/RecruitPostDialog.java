/*
 * Lets the user choose between posting a full-time job or a part-time job. onCreate inflates the
 * layout, sets both option rows to the screen width minus 80 dp and wires them to onClick, while a
 * tap elsewhere on the root view dismisses the dialog. Choosing an option launches the matching
 * posting activity with submitFlag, then dismisses the dialog one second later through a Handler.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.recruit.RecruitIssueFullTimeJobActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitIssuePartTimeJobActivity;
import com.talsara.wodeshaoyang.data.recruit.RecruitWantIndexBean;

import app.util2.NavigationBarUtils;

public class RecruitPostDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private LinearLayout fullTimeLayout;
	private LinearLayout partTimeLayout;
	private Handler handler = new Handler();
	private RecruitWantIndexBean wantIndex;
	/**
	 * Stays false with the two-argument constructor and is passed unchanged to whichever activity
	 * is launched.
	 */
	private boolean submitFlag;
	public RecruitPostDialog(Context context,RecruitWantIndexBean wantIndex) {
		super(context, R.style.Theme_Light_NoTitle_Dialog);
		this.context = context;
		this.wantIndex = wantIndex;
	}
	public RecruitPostDialog(Context context,RecruitWantIndexBean wantIndex,boolean submitFlag) {
		super(context, R.style.Theme_Light_NoTitle_Dialog);
		this.context = context;
		this.wantIndex = wantIndex;
		this.submitFlag = submitFlag;
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.recruit_issfulljob_submit_layout) {
			RecruitIssueFullTimeJobActivity.launchFromBattery(context,submitFlag);
			// Dismissal runs 1000 ms after the launch, posted on the Handler created with the
			// dialog.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			},1000);
		} else if (id == R.id.recruit_issueptjob_submit_layout) {
			RecruitIssuePartTimeJobActivity.launchAfterLogin(context,submitFlag);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			},1000);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		View view= LayoutInflater.from(context).inflate(R.layout.dialog_recruit_post_jobs_layout, null);

		fullTimeLayout = (LinearLayout) view.findViewById(R.id.recruit_issfulljob_submit_layout);
		partTimeLayout = (LinearLayout) view.findViewById(R.id.recruit_issueptjob_submit_layout);


		// 重置宽度
		int screenWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 80);
		fullTimeLayout.getLayoutParams().width = screenWidth;
		partTimeLayout.getLayoutParams().width = screenWidth;


		setContentView(view);

		// Option rows have their own click listeners, so they take their own taps, and only taps
		// on the rest of the root view reach this dismiss.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});


		fullTimeLayout.setOnClickListener(this);
		partTimeLayout.setOnClickListener(this);

	}

}
