/*
 * Shows a toast's view straight through WindowManager as an overlay, so it can stay up for a
 * caller-chosen time. The toast, its view, the handler and the timer are static and shared. While
 * currentToast is set, show2 cancels the pending timer, sets the new text on that toast and starts
 * the countdown again. When the timer fires it messages the handler, which removes the view and
 * clears all shared state; if showing throws, an ordinary short toast is shown.
 */
package app.timer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.talsara.wodeshaoyang.base.BaseApplication;

import java.util.Timer;
import java.util.TimerTask;

public class EToast {
	public static Toast currentToast;
	public Toast toast;
	public static View toastView;
	public static Handler handler;
	public static Timer timer;
	public Long duration = 2000L;
	public WindowManager windowManager;
	public WindowManager.LayoutParams layoutParams;
	public CharSequence message;
	public static Handler getHandler() {
		return handler;
	}
	public static EToast makeText(Context context, String message, int duration) {
		return new EToast(context, message, duration);
	}
	public EToast(Context context, CharSequence message, int duration) {
		Context c = context;
		windowManager = (WindowManager) c.getSystemService("window");
		this.message = message;
		// Only the two Toast constants map to times; any other value keeps the 2000 ms default.
		if (duration == Toast.LENGTH_SHORT)
			this.duration = 2000L;
		else if (duration == Toast.LENGTH_LONG)
			this.duration = 3500L;
		// When an overlay is already up, this instance builds no view or layout, and show2 only
		// changes the visible toast's text.
		if(currentToast ==null){
			toast = Toast.makeText(c, message, Toast.LENGTH_SHORT);
			toastView = toast.getView();
			layoutParams = new WindowManager.LayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			layoutParams.format = PixelFormat.TRANSLUCENT;
			layoutParams.windowAnimations = -1;
			layoutParams.setTitle("EToast2");
			layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
			layoutParams.y = 200;
		}
		
		// Built once and shared, on the constructing thread's looper; removeView sets it back to
		// null, so the next EToast makes a new one.
		if(handler==null){
			handler  = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					removeView();
				}
			};
		}
	}
	/**
	 * The IllegalArgumentException for a view the window manager doesn't hold is caught, so the
	 * shared state below is still cleared.
	 */
	public void removeView() {
		try {
			windowManager.removeView(toastView);
		} catch (IllegalArgumentException e) {
		}

		if (timer != null) {
			timer.cancel();
		}
		if(currentToast != null){
			currentToast.cancel();
		}
		timer = null;
		toast = null;
		currentToast = null;
		toastView = null;
		handler = null;
	}

	public void show2() {
		try {
			if(currentToast == null){
				currentToast = toast;
				windowManager.addView(toastView, layoutParams);
				timer = new Timer();
			}else{
				// The old countdown is cancelled, so the overlay stays a full duration after the
				// latest show.
				timer.cancel();
				currentToast.setText(message);
			}
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// TimerTask runs on the Timer's own thread, so it only sends a message, and
					// removeView runs on the handler's thread.
					getHandler().sendEmptyMessage(1);
				}
			}, duration);
		} catch (Exception e) {
			// Fall back to a normal toast when the overlay window cannot be shown
			Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
		}
	}

	public void show() {
		show2();
	}
}
