/*
 * Shows one voice clip as a LinearLayout, inflated from voice_layout, with a play icon, a state
 * label and the duration. Audio is played with AudioPlayer when the control area is tapped, or
 * right away when a setVoice call asks for autoplay. Stopping goes through AudioPlayer's static
 * current and playing fields, which are shared by every player. Each constructor casts its context
 * to Activity, so the view must be created with an Activity context or the cast throws.
 */
package com.talsara.wodeshaoyang.ease;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.chat3.AudioPlayer;

/**
 * 录音
 */
public class VoiceView extends LinearLayout implements View.OnClickListener {

    public Activity activity;
    public String voiceUrl;
    public String voiceTag;
    public int duration;

    public LayoutInflater inflater;
    public ImageView stateImage;
    public TextView durationText, stateText;
    public View controlLayout;

    /**
     * Runs from every constructor and must finish before setVoice, because setVoice writes to
     * durationText.
     */
    public final void initViews() {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.voice_layout, this);

        stateImage = (ImageView) findViewById(R.id.record_state_iv);
        // Sets the starting state to the play icon and the "点击播放" label.
        stateImage.setImageResource(R.mipmap.runerrands_record_play);
        durationText = (TextView) findViewById(R.id.record_duration_tv);
        stateText = (TextView) findViewById(R.id.record_state_tv);
        stateText.setText("点击播放");
        controlLayout = findViewById(R.id.record_control_rl);
        controlLayout.setOnClickListener(this);

    }

    public void setVoice(String url, String tag, int duration, boolean autoPlay) {
        this.voiceUrl = url;
        this.duration = duration;
        this.voiceTag = tag;
        // The duration is shown as the number followed by a double-quote mark, for example 12
        // becomes 12".
        durationText.setText(duration + "\"");

        if (autoPlay) {
            // A new AudioPlayer is created for each playback; nothing on this view keeps a
            // reference to it.
            new AudioPlayer(voiceUrl, voiceTag, stateImage, stateText,
                    activity)
                    .play();
        }
    }

    /**
     * Becomes true only through setVoiceExtended, and nothing here sets it back to false.
     */
    public boolean extended;


    /**
     * Works like setVoice, but also passes whitePlayback to the autoplay player and marks the view
     * as extended.
     */
    public void setVoiceExtended(String url, String tag, int duration, boolean autoPlay, boolean whitePlayback) {
        this.voiceUrl = url;
        this.duration = duration;
        this.voiceTag = tag;
        durationText.setText(duration + "\"");

        extended = true;

        if (autoPlay) {
            new AudioPlayer(voiceUrl, voiceTag, stateImage, stateText,
                    activity, whitePlayback)
                    .play();
        }
    }

    public void stopPlaying() {
        // Stops whichever player is current, which can belong to a different VoiceView, and only
        // while playing is true.
        if (AudioPlayer.current != null && AudioPlayer.playing) {
            AudioPlayer.current.stopPlayback(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps use the constructor without whitePlayback, even after setVoiceExtended.
        new AudioPlayer(voiceUrl, voiceTag, stateImage, stateText,
                activity).play();
    }

    public VoiceView(Context context) {
        super(context);
        this.activity = (Activity) context;
        initViews();
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        initViews();
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = (Activity) context;
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any current playback when the view leaves the window, so audio does not continue
        // without its view.
        if (AudioPlayer.current != null && AudioPlayer.playing) {
            AudioPlayer.current.stopPlayback(true);
        }
    }

}
