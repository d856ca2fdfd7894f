/*
 * Lets the user choose a one-minute window of a longer video and cuts it into a new file. The seek
 * bar sets startMs, and the label, the preview seeks and the FFmpeg command all read it. cutVideo
 * runs FFmpeg asynchronously. On success it points the shared EntityVideo at the new file and
 * hands that to VideoSynthesisActivity, passing along the from value it received.
 */
package com.talsara.wodeshaoyang.activity.videoedit;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.sydalin.video.ffmpeg.FFmpegRun;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.VideoSynthesisActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;

import java.io.File;
import java.util.Locale;

import app.map.MessageUtils;
import app.util2.Logger;
import storage.FileUtils2;

/**
 * Cuts a video longer than a minute down to one minute before it goes on to
 * {@link VideoSynthesisActivity}: the seek bar picks where the minute starts, the play button
 * previews from there, and OK cuts the clip with FFmpeg. VideoSynthesisActivity closes this screen
 * once the post is published.
 */
public class VideoEditActivity extends BaseActivity {

    /** The longest clip that goes on, in ms. */
    public static final long MAX_DURATION = 60 * 1000L;

    /**
     * Read from the Intent. On a successful cut it is updated in place with the new path and
     * duration before being passed on.
     */
    private EntityVideo mEntityVideo;
    /**
     * Not used here; it is passed unchanged to VideoSynthesisActivity.
     */
    private int from;
    /**
     * Start of the chosen window in ms, always a whole number of seconds because it comes from the
     * seek bar's progress.
     */
    private long startMs;

    private VideoView videoView;
    private SeekBar seekBar;
    private TextView selTimeText;
    private ImageView playView;

    public static void launcher(Context context, EntityVideo entity, int from) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pathObj", entity);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_video_edit);
    }

    @Override
    public void initData() {
        super.initData();
        mEntityVideo = (EntityVideo) getIntent().getSerializableExtra("pathObj");
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        videoView = (VideoView) findViewById(R.id.video_edit_view);
        seekBar = (SeekBar) findViewById(R.id.video_edit_seekbar);
        selTimeText = (TextView) findViewById(R.id.video_edit_seltime);
        playView = (ImageView) findViewById(R.id.video_edit_seltime_play);
        findViewById(R.id.video_edit_cancel).setOnClickListener(this);
        findViewById(R.id.video_edit_ok).setOnClickListener(this);
        playView.setOnClickListener(this);
        // Without a video there is nothing to cut, so the screen closes before any player or bar
        // setup.
        if (mEntityVideo == null || mEntityVideo.getPath() == null) {
            finish();
            return;
        }
        // The bar runs over every possible start, so the chosen minute always fits in the clip.
        long room = Math.max(0, mEntityVideo.getDuration() - MAX_DURATION);
        // For example, a 95 000 ms clip leaves 35 000 ms of room, so the bar runs from 0 to 35 s.
        // A clip of a minute or less gets a max of 0.
        seekBar.setMax((int) (room / 1000));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                startMs = progress * 1000L;
                showSelTime();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Playback pauses while the thumb is dragged, and the video seeks once on release
                // rather than on every progress step.
                videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                videoView.seekTo((int) startMs);
            }
        });
        videoView.setVideoPath(mEntityVideo.getPath());
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Shows the frame at the current start as soon as the video is ready.
                videoView.seekTo((int) startMs);
            }
        });
        showSelTime();
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.video_edit_cancel) {
            finish();
        } else if (id == R.id.video_edit_seltime_play) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                // Play always restarts at the window's start, not where the last preview stopped.
                videoView.seekTo((int) startMs);
                videoView.start();
            }
        } else if (id == R.id.video_edit_ok) {
            cutVideo();
        }
    }

    private void showSelTime() {
        // For example, startMs 35 000 shows "00:35 - 01:35".
        selTimeText.setText(formatTime(startMs) + " - " + formatTime(startMs + MAX_DURATION));
    }

    /**
     * Gives minutes:seconds. Minutes above 99 print with more digits.
     */
    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Cuts the chosen minute, copying the streams, and hands the new clip to the next screen. */
    private void cutVideo() {
        videoView.pause();
        File dir = FileUtils2.getVideoDir(mContext);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final String outPath = new File(dir, "cut_" + System.currentTimeMillis() + ".mp4").getPath();
        // -ss before -i seeks in the input, -t keeps 60 s, -c copy copies the streams without
        // re-encoding, and -y overwrites an existing output.
        String[] cmd = new String[]{"ffmpeg", "-y", "-ss", String.valueOf(startMs / 1000),
                "-i", mEntityVideo.getPath(), "-t", String.valueOf(MAX_DURATION / 1000),
                "-c", "copy", outPath};
        FFmpegRun.runAsync(cmd, new FFmpegRun.RunListener() {
            @Override
            public void onStart() {
                showProgressDialog("视频剪辑中");
            }

            @Override
            public void onEnd(int retCode) {
                // Moves to the UI thread because the dialog, toast and next activity all touch the
                // UI.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        // The dialog is cancelled first. If the screen is already gone, nothing
                        // else runs.
                        if (isDestoryed()) {
                            return;
                        }
                        // A cut counts as failed if FFmpeg returns non-zero or the output file is
                        // missing.
                        if (retCode != 0 || !new File(outPath).exists()) {
                            Logger.logError("video cut failed: " + outPath);
                            MessageUtils.showToastText(mContext, "视频处理失败");
                            return;
                        }
                        mEntityVideo.setPath(outPath);
                        // The duration is set to exactly one minute, since -t capped the clip at
                        // that length.
                        mEntityVideo.setDuration(MAX_DURATION);
                        VideoSynthesisActivity.launcher(mContext, mEntityVideo, from);
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }
}
