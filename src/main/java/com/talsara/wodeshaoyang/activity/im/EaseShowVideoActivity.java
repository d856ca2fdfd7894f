/*
 * Full-screen activity that shows the video layout with a loading area and a close button. Both
 * the close button and the back key simply finish it.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

/**
 * 显示视频的activity
 */
public class EaseShowVideoActivity extends BaseActivity {
	private RelativeLayout	loadingLayout;
	private TextView percentageTextView;
	private ProgressBar progressBar;
	private ImageView closeButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These window settings come before super.onCreate because requestWindowFeature must be
		// called before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //除去标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   //设置全屏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		super.onCreate(savedInstanceState);
	}
	@Override
	public void setRootView() {
		setContentView(R.layout.ease_showvideo_activity);

		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		percentageTextView = (TextView) findViewById(R.id.percentage);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		closeButton = (ImageView) findViewById(R.id.close);
		// 关闭按钮
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back does nothing beyond closing, the same as the close button.
		finish();
	}

}
