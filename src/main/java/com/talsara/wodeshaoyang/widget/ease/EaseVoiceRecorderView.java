package com.talsara.wodeshaoyang.widget.ease;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talsara.wodeshaoyang.R;

import app.chat3.AudioRecorder;
import app.util2.Logger;

/**
 * The "hold to talk" overlay of the chat screen. The press-to-speak button forwards its touch
 * events to onPressToSpeakBtnTouch: pressing starts a recording, sliding up above the button
 * arms cancelling, releasing either sends the clip (onVoiceRecordComplete) or drops it.
 */
public class EaseVoiceRecorderView extends RelativeLayout {

    private static final int MAX_SECONDS = 60;

    private ImageView micImage;
    private TextView recordingHint;
    private AudioRecorder voiceRecorder;
    private VoiceRecordListener listener;

    private final Handler levelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1: volume level in arg1 (0-4) shown as the mic image level;
            // what 2: elapsed seconds in arg1, the recording ends at MAX_SECONDS.
            if (msg.what == 1) {
                micImage.setImageLevel(Math.max(0, Math.min(4, msg.arg1)));
            } else if (msg.what == 2 && msg.arg1 >= MAX_SECONDS) {
                finishRecording();
            }
        }
    };

    public EaseVoiceRecorderView(Context context) {
        super(context);
        init(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ease_widget_voice_recorder, this);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        voiceRecorder = new AudioRecorder(MAX_SECONDS, levelHandler);
        // shown only while a recording runs
        setVisibility(View.INVISIBLE);
    }

    /**
     * Handles the press-to-speak button's touch events. Returns true for the events it consumes
     * (down, move, up).
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, VoiceRecordListener listener) {
        this.listener = listener;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                if (startRecording() && listener != null) {
                    listener.onRecordStarted();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Above the button (y < 0) the release cancels the clip.
                recordingHint.setText(event.getY() < 0 ? R.string.ease_voice_release_to_cancel
                        : R.string.ease_voice_move_up_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                    if (listener != null) {
                        listener.onRecordStopped();
                    }
                } else {
                    finishRecording();
                }
                return true;
            default:
                discardRecording();
                if (listener != null) {
                    listener.onRecordStopped();
                }
                return false;
        }
    }

    /** Returns false when the recorder failed to start. */
    private boolean startRecording() {
        try {
            setVisibility(View.VISIBLE);
            recordingHint.setText(R.string.ease_voice_move_up_to_cancel);
            voiceRecorder.startRecording(getContext());
            return true;
        } catch (Exception e) {
            Logger.logError(e.toString());
            discardRecording();
            Toast.makeText(getContext(), R.string.ease_voice_record_fail, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void discardRecording() {
        setVisibility(View.INVISIBLE);
        if (voiceRecorder.isRecording()) {
            voiceRecorder.cancelRecording();
        }
    }

    /** Stops the recording; a clip of at least one second goes to onVoiceRecordComplete. */
    private void finishRecording() {
        setVisibility(View.INVISIBLE);
        if (!voiceRecorder.isRecording()) {
            return;
        }
        int length = voiceRecorder.stopRecording();
        if (length > 0) {
            if (listener != null) {
                listener.onVoiceRecordComplete(voiceRecorder.getFilePath(), length);
            }
        } else {
            Toast.makeText(getContext(), length == 0 ? R.string.ease_voice_no_permission
                    : R.string.ease_voice_too_short, Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onRecordStopped();
            }
        }
    }

    public interface VoiceRecordListener {
        void onRecordStarted();

        void onRecordStopped();

        void onVoiceRecordComplete(String filePath, int length);
    }
}
