/*
 * Presents a full-screen dialog with bottom gravity for recording a voice note by pressing on a
 * state image. Touches on that image go to the recorder view together with a callback. That
 * callback switches between the idle time label and the in-progress label. When recording ends or
 * completes, the dialog dismisses itself. On completion it also passes the file path and the
 * recorded time to the listener given to the constructor. The cancel icon only hides the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.widget.RunErrandsVoiceRecorderView;

public class VoiceRecordDialog extends Dialog {
	private Context context;
	/**
	 * Public so that owners can reach the recorder view. It stays null until onCreate runs.
	 */
	public RunErrandsVoiceRecorderView recorder;
	View stateImage;
	private TextView goodsHint;
	private TextView exampleText;
	private TextView timeText;

	private TextView proceedText;
	private final VoiceRecordListener listener;

	/**
	 * 录制监听
	 */
	public interface VoiceRecordListener {

		// 录制完成
		void onVoiceRecordComplete(String path, int mRecordTime);
	}


	public VoiceRecordDialog(Context context, VoiceRecordListener listener) {
		super(context, R.style.Theme_Light_NoTitle_Dialog);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Removing the decor padding and using MATCH_PARENT for both width and height lets the
		// layout fill the whole window.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_runerrands_voice_layout, null);
		setContentView(view);
		stateImage = view.findViewById(R.id.voice_state_img);
		goodsHint = view.findViewById(R.id.voice_start_goods);
		proceedText = view.findViewById(R.id.voice_proceed_goods);
		exampleText = view.findViewById(R.id.voice_start_example);
		timeText = view.findViewById(R.id.voice_state_time);
		// The goods hint starts gone, and the example text starts invisible, so the example still
		// keeps its space in the layout.
		goodsHint.setVisibility(View.GONE);
		exampleText.setVisibility(View.INVISIBLE);
		exampleText = view.findViewById(R.id.voice_start_example);
		View cancelImg = view.findViewById(R.id.cancel_img);
		cancelImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hide();
			}
		});
		recorder = view.findViewById(R.id.voice_recorder);
		stateImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View stateImg, MotionEvent event) {
				// A new callback is built for every touch event. The recorder's return value
				// decides whether this listener consumes the event and keeps receiving the rest of
				// the gesture.
				return recorder.onRecordTouch(stateImg, event, new RunErrandsVoiceRecorderView.VoiceRecordCallback() {
					@Override
					public void onRecordStart() {

						showProceed();
					}

					@Override
					public void onRecordEnd() {

						showStartState();
						dismiss();
					}

					@Override
					public void onVoiceRecordComplete(String voiceFilePath, int voiceTime) {

						showStartState();

						// Clears the pressed look on the image before the listener runs and the
						// dialog closes.
						stateImage.setPressed(false);
						if (null != listener) {
							listener.onVoiceRecordComplete(voiceFilePath, voiceTime);
						}
						dismiss();
					}
				});
			}
		});
    }
    /**
     * Idle state: the time label shows, and the in-progress label is hidden but keeps its space.
     */
    private void showStartState(){
        timeText.setVisibility(View.VISIBLE);
        proceedText.setVisibility(View.INVISIBLE);
    }
    private void showProceed(){
        timeText.setVisibility(View.INVISIBLE);
        proceedText.setVisibility(View.VISIBLE);
    }

}
