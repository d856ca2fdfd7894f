/*
 * Lets the user post a reply to one discussion. startWithDiscussId packs the id into a bundle, and
 * initWidget reads it back together with the logged-in user from preferences. Both buttons route
 * to sendReply, which validates the text, shows a progress dialog and calls
 * GardenHelper.secretReply. The outcome comes back through dispatchNetResponse, which reacts only
 * to response code 70150.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.GardenHelper;

import app.binding.PutDiscussBinding;
import app.event.CountWrapper;
import app.strings.GardenDiscussToasts;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;

//回复页面
public class GardenPutDiscussActivity extends BaseTitleBarActivity2 {

	public LoginBean loginUser;
	public String discussId;
	public PutDiscussBinding discussBinding;

	/**
	 * The id goes under "discuss_id", the same key initWidget reads, so a change to one must be
	 * mirrored in the other.
	 */
	public static void startWithDiscussId(Context ctx, String id) {
		Bundle bundle = new Bundle();
		bundle.putString("discuss_id", id);
		ActivityLauncher.startActivityWithBundle(ctx, GardenPutDiscussActivity.class, bundle);
	}

	/* 初始化标题栏 */
	private void initTitleBar() {
		setTitle(getResources().getString(R.string.garden_putsecret_putdiscuss_title));
		// Each button gets a rectangle filled and stroked in one colour, with a 1 dp stroke and
		// every corner radius 0, so its corners stay square.
		int hsdClr = mContext.getResources().getColor(R.color.highlight_color_lightgreen);
		GradientDrawable xmBg = DrawableFactory.createRoundDrawable(hsdClr, NavigationBarUtils.dpToPx(mContext, 1.0F), hsdClr, GradientDrawable.RECTANGLE, 0,
				0.0F, 0.0F, 0.0F, 0.0F);
		discussBinding.anonymousBtnText.setBackground(xmBg);

		int ttClr = mContext.getResources().getColor(R.color.highlight_color_orangered);
		GradientDrawable grBg = DrawableFactory.createRoundDrawable(ttClr, NavigationBarUtils.dpToPx(mContext, 1.0F), ttClr, GradientDrawable.RECTANGLE, 0,
				0.0F, 0.0F, 0.0F, 0.0F);
		discussBinding.discussBtnText.setBackground(grBg);
	}

	@Override
	public void setRootView() {
		discussBinding = PutDiscussBinding.inflate(getLayoutInflater());
		setContentView(discussBinding.getRoot());
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();

		discussId = getIntent().getStringExtra("discuss_id");
		// sendReply depends on this value; with no stored user, the reply request is never sent.
		loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

		discussBinding.discussBtnText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendReply(0);
			}
		});
		discussBinding.anonymousBtnText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendReply(1);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * nm is passed unchanged to GardenHelper.secretReply: the plain button sends 0 and the
	 * anonymous button sends 1. The text is trimmed first, so input of only spaces counts as empty
	 * and triggers the no-content toast.
	 */
	public final void sendReply(int nm) {
		String secretStr = discussBinding.secretEdit.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(secretStr)) {
			AppToast.showShort(mActivity, GardenDiscussToasts.discussNoContent());
			return;
		}

		showProgressDialog(GardenDiscussToasts.discussTips());
		if (loginUser != null) {
			GardenHelper.secretReply(this, loginUser.id, discussId, secretStr, nm);
		}
	}

	@Override
	public void dispatchNetResponse(String status, int rspCode, String message, Object expData) {
		super.dispatchNetResponse(status, rspCode, message, expData);

		// The dialog is cancelled for every status. "500" posts CountWrapper(65554) and closes the
		// screen, while "-1" and any other status leave it open with a failure toast.
		if (rspCode == 70150) {
			cancelProgressDialog();
			if (status.equals("500")) {
				org.greenrobot.eventbus.EventBus.getDefault().post(new CountWrapper(65554));
				AppToast.showShort(mActivity, GardenDiscussToasts.putSuccess());
				finish();
			} else if (status.equals("-1")) {
				AppToast.showShort(mActivity, GardenDiscussToasts.putFailed());
			} else {
				AppHelper.showToastOrFallback(mContext, GardenDiscussToasts.putFailed(), expData);
			}
		}

	}

	@Override public void LoadingFarlureClickCallBack() {}
}
