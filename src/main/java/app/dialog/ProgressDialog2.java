/*
 * A modal upload dialog that first shows a spinning loading image with an optional text, then can
 * switch to a 0-100 circular progress view with a close button. The views are looked up in
 * onCreate, so the setters and showProgressView only work after the dialog has been created. The
 * back key is swallowed, so the close button is the only way out, and it also leaves the hosting
 * activity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.talsara.wodeshaoyang.R;

import app.util2.NavigationBarUtils;

public class ProgressDialog2 extends Dialog {
    public Activity activity;
    public String message;
    public CircleProgress progressView;
    public TextView loadingText;
    public TextView titleText;
    public View progressLayout, loadingImageLayout;
    public LinearLayout contentLayout;
    public ImageView closeButton;
    /**
     * When 1 the close button calls the activity's onBackPressed; any other value, including the
     * default 0, finishes the activity.
     */
    public int backMode;

    public ProgressDialog2(Activity activity) {
        super(activity, R.style.red_dialog);
        this.activity = activity;
    }

    public ProgressDialog2(Activity activity, String message) {
        super(activity, R.style.red_dialog);
        this.activity = activity;
        this.message = message;
    }

    /**
     * Looks up the spinner each time, so it must run after setContentView.
     */
    public final void startLoadingAnimation() {
        ProgressBar imageView = (ProgressBar) findViewById(R.id.progress_loadingimg);

        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.loading_animation);

        imageView.startAnimation(hyperspaceJumpAnimation);

    }

    public void setProgress(int process) {
        // Values are read against a maximum of 100, set in onCreate.
        progressView.setProgress(process);
    }

    public void setMessage(String str) {
        // Updates titleText, not the loading text set from the constructor's message.
        titleText.setText(str);
    }

    public void showProgressView() {
        loadingImageLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_post_process);
        titleText = (TextView) findViewById(R.id.post_txt);
        loadingText = (TextView) findViewById(R.id.progress_loadingtxt);
        // With the one-argument constructor message is null, so the loading text gets null.
        loadingText.setText(message);
        contentLayout = (LinearLayout) findViewById(R.id.post_ly);
        closeButton = (ImageView) findViewById(R.id.post_close);
        progressLayout = findViewById(R.id.circle_progress_ly);
        loadingImageLayout = findViewById(R.id.circle_loadingimg_ly);
        progressView = (CircleProgress) findViewById(R.id.circle_progress);
        progressView.setMax(100);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressDialog2.this.dismiss();
                if (backMode == 1) {
                    activity.onBackPressed();
                } else {
                    activity.finish();
                }
            }
        });
        // The box is four fifths of the screen width and as tall as four fifths of that width: a
        // 1080-pixel screen gives 864 by 691.
        int width = (int) ((float) (NavigationBarUtils.getScreenWidth(activity)) * 4 / 5);
        contentLayout.getLayoutParams().width = width;
        contentLayout.getLayoutParams().height = (int) ((float) (width) * 4 / 5);
        startLoadingAnimation();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it cannot dismiss the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /** Switches to the percent circle at 0 (an upload is starting). */
    public void resetProgress() {
        showProgressView();
        setProgress(0);
    }

    /**
     * startProgress and reset are aliases of resetProgress; the two setters below only forward.
     */
    public void startProgress() {
        resetProgress();
    }

    public void reset() {
        resetProgress();
    }

    public void setProgressValue(int process) {
        setProgress(process);
    }

    public void setProgressText(String str) {
        setMessage(str);
    }
}
