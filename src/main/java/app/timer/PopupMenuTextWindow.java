/*
 * Popup that can't be touched and shows a single text above an anchor view, moving it up and
 * fading it out, then dismissing itself when the animation ends. initView builds a RelativeLayout
 * holding a bottom-aligned TextView and sizes the window to the measured text plus
 * verticalPadding. setText measures again and resizes the window. showAt places the window over
 * the anchor and starts the cached AnimationSet on the text, rebuilding it first if setDuration
 * has changed the duration.
 */
package app.timer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PopupMenuTextWindow extends  PopupWindow {
	public int startOffset = 60;
	public int padding = 0;
	public int endOffset = 60;
	public float defaultAlpha = 1f;
	public float defaultOffset = 0f;
	public int defaultDuration = 800;
	public String extraText = "";
	public int defaultTextSize = 16;
	public int defaultTextColor = 0xff000000;
	public String text = "";
	public int textColor = 0xff000000;
	public int textSize = 16;
	public int startY = 0;
	/**
	 * How far in pixels the text rises: the translation runs from startY to minus offsetY.
	 */
	public int offsetY = 60;
	public float alphaFrom = 1f;
	public float alphaTo = 0f;
	public int animationDuration = 800;
	public AnimationSet animationSet;
	/**
	 * Extra window height above the text; with the text bottom-aligned and this equal to offsetY
	 * by default, the text rises into this space.
	 */
	public int verticalPadding = 60;
	/**
	 * Set by setDuration and cleared by showAt once the set has been rebuilt with the new
	 * duration.
	 */
	public boolean durationChanged = false;

	public Context context;
	public TextView textView = null;

	public PopupMenuTextWindow(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public final void initView() {
		RelativeLayout rl = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		textView = new TextView(context);
		textView.setIncludeFontPadding(false);
		// Size is in dp, so 16 here means 16 dp.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		textView.setTextColor(textColor);
		textView.setText(text);
		textView.setLayoutParams(lp);
		rl.addView(textView);

		setContentView(rl);
		// UNSPECIFIED lets the TextView take its natural size before it is attached to a window.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		textView.measure(spec, spec);
		this.setWidth(textView.getMeasuredWidth());
		this.setHeight(textView.getMeasuredHeight()+verticalPadding);
		setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		this.setFocusable(false);
		this.setTouchable(false);
		this.setOutsideTouchable(false);
		animationSet = createAnimation();
	}
	public final AnimationSet createAnimation() {
		animationSet = new AnimationSet(true);
		// With the defaults the text moves from 0 to 60 px up while its alpha goes from 1 to 0.
		TranslateAnimation ta = new TranslateAnimation(0f, 0f, startY, -offsetY);
		AlphaAnimation aa = new AlphaAnimation(alphaFrom, alphaTo);
		animationSet.addAnimation(ta);
		animationSet.addAnimation(aa);
		// Set on the AnimationSet, so both the move and the fade share this duration.
		animationSet.setDuration(animationDuration);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The dismiss is posted to run after this callback returns, and only if the window
				// is still showing.
				if (isShowing()) {
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							dismiss();
						}
					});
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		return animationSet;
	}
	public void setDuration(int duration)
	{
		animationDuration = duration;
		// Takes effect only when showAt next rebuilds the animation.
		durationChanged = true;
	}
	
	public void setText(String text) {
		// TextUtils.isEmpty also rejects "", not only null.
		if (TextUtils.isEmpty(text)) {
			throw new IllegalArgumentException("text cannot be null.");
		}
		this.text = text;
		textView.setText(text);
		textView.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Width is the paint's measurement rounded up, so text measuring 87.3 px makes the window
		// 88 px wide, and height is measured within that width.
		int textWcs = (int) Math.ceil(textView.getPaint().measureText(text));
		this.setWidth(textWcs);
		this.setHeight(measureTextHeight(textView,textWcs)+verticalPadding);
	}
	
	public static int measureTextHeight(TextView textview, int width) {
		textview.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int height = textview.getMeasuredHeight();
		return height;
	 }

	public void setTextColor(int color) {
		this.textColor = color;
		textView.setTextColor(color);
	}
	public void showAt(View anchor) {
		// Calls while already showing are ignored, so a running animation is not restarted.
		if (!isShowing()) {
			int h = anchor.getHeight();
			int elevation = 0;
			
			// Place the popup above the anchor, horizontally centered on it
			elevation = -h - this.getHeight();
			this.showAsDropDown(anchor, anchor.getWidth() / 2 - this.getWidth() / 2, elevation);
			if(durationChanged || animationSet == null){
				animationSet = createAnimation();
				durationChanged = false;
			}
			textView.startAnimation(animationSet);
		}
	}

	public void show(View anchor) {
		showAt(anchor);
	}
}
