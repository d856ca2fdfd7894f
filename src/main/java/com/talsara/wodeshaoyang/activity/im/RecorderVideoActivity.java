/*
 * Records a video from the back camera into an MP4 and returns its path to the caller. The camera
 * is opened when the preview surface is created and released when the surface is destroyed or the
 * screen pauses, so the camera exists only while the surface does. startRecording hands the
 * unlocked camera to a MediaRecorder. stopRecording and releaseRecorder return the camera to the
 * activity so the preview keeps running. The recording flag and the null checks on camera and
 * mediaRecorder make every step safe to call twice, which matters because onPause and
 * surfaceDestroyed both stop and release.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import java.io.File;

import app.util2.Logger;

/**
 * Records a short video with the back camera for the chat. The start button begins recording, the
 * stop button (or leaving the screen) ends it; a finished recording is returned to the caller as
 * RESULT_OK with its file under "path".
 */
public class RecorderVideoActivity extends BaseActivity implements SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private ImageView startButton;
    private ImageView stopButton;
    private Chronometer chronometer;
    /**
     * Null while no camera is open; startRecording does nothing in that state.
     */
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private String videoPath;
    /**
     * True only between a successful mediaRecorder.start() and the next stopRecording; it keeps a
     * second start or stop from running.
     */
    private boolean recording;

    @Override
    public void setRootView() {
        setContentView(R.layout.em_recorder_activity);
        surfaceView = (SurfaceView) findViewById(R.id.mVideoView);
        startButton = (ImageView) findViewById(R.id.recorder_start);
        stopButton = (ImageView) findViewById(R.id.recorder_stop);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        surfaceHolder = surfaceView.getHolder();
        // The camera opens only from surfaceCreated, because setPreviewDisplay needs a live
        // surface.
        surfaceHolder.addCallback(this);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecording();
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording(true);
            }
        });
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() returns null when there is no back camera; the next call then throws,
            // the catch logs it and camera stays null.
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            Logger.logError(e.toString());
            // Leaves camera null after any failure, so the start button has no effect.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                Logger.logError(e.toString());
            }
            // Runs even if stopPreview threw, so the camera is always freed and the field cleared.
            camera.release();
            camera = null;
        }
    }

    private void startRecording() {
        if (recording || camera == null) {
            return;
        }
        // getExternalFilesDir returns null when external storage is not available; internal
        // storage is the fallback.
        File dir = getExternalFilesDir("video");
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name carries the current time in ms, so each recording gets a new file.
        videoPath = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // The camera has to be unlocked before MediaRecorder.setCamera can use it;
            // releaseRecorder locks it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // The sources are set before setProfile, which then sets the output format, encoders
            // and 480p size. prepare() must come before start().
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            // Matches the 90° preview rotation, so the file plays in the same orientation as the
            // preview.
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
            startButton.setVisibility(View.INVISIBLE);
            stopButton.setVisibility(View.VISIBLE);
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setVisibility(View.VISIBLE);
            chronometer.start();
        } catch (Exception e) {
            Logger.logError(e.toString());
            // Frees a half-configured recorder and locks the camera again; clearing videoPath
            // keeps a later stop from delivering the failed file.
            releaseRecorder();
            videoPath = null;
        }
    }

    /**
     * Ends the recording; when deliver is set and a file was written, returns it and closes.
     */
    private void stopRecording(boolean deliver) {
        if (!recording) {
            return;
        }
        recording = false;
        chronometer.stop();
        boolean saved = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded yet,
            // such as after a very short tap.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stopped too early: no usable file
            saved = false;
        }
        releaseRecorder();
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.INVISIBLE);
        if (deliver && saved && videoPath != null) {
            Intent data = new Intent();
            data.putExtra("path", videoPath);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Resets before release. camera.lock() gives the camera back to this activity so the preview
     * can continue or a new recording can start.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                Logger.logError(e.toString());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // deliver is false, so pausing the screen never sets a result or finishes the activity.
        stopRecording(false);
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopRecording(false);
        releaseCamera();
    }
}
