/*
 * Records video in segments with the legacy Camera API and MediaRecorder, previewing on a
 * SurfaceView. Camera and video sizes are chosen before the views are sized. The camera is opened
 * when the surface is created, reconfigured when it changes, and released when it is destroyed.
 * Each recording start writes a new mp4 into the storage directory and appends its path to
 * videoPaths. progressRunnable counts whole seconds into duration and ends recording at
 * maxRecordSeconds. Confirming merges two or more segments on a background thread, or uses a
 * single segment as is, then launches VideoSynthesisActivity with the path and the duration in
 * milliseconds.
 */
package app.videorecord;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.pelranex.GardenVideoSecretMainActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.VideoSynthesisActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callback.VoidCallback;
import app.util.DialogHelper;
import app.util.MovieMerger;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.AppToast;

import app.util2.Logger;
import app.util2.NavigationBarUtils;

import storage.FileUtils2;

public class VideoRecordFragment extends BaseFragment {

    public SurfaceHolder surfaceHolder;
    public View previewLayout;
    public SurfaceView previewSurface;
    public RelativeLayout titleLayout;
    public LinearLayout bottomLayout;
    public ProgressBar progressBar;
    public View progressPoint;
    public ImageView recordButton;
    public ImageView closeButton;
    public ImageView okButton;

    public int previewHeight;
    public int previewWidth;
    public int videoHeight;
    public int videoWidth;
    public Camera camera;
    public MediaRecorder recorder;
    public Camera.Parameters cameraParameters;

    /**
     * Counted in seconds against duration. The ok button appears only once duration reaches this
     * value.
     */
    public int minRecordSeconds = 10;
    public int maxRecordSeconds = 60;
    public Dialog delDialog = null;
    public boolean recording = false;
    public Handler handler = new Handler();
    /**
     * Orientation hint handed to MediaRecorder. switchCamera() sets it to 270 for camera 1 and 90
     * for camera 0.
     */
    public int orientation = 90;
    /**
     * Segment files in recording order. While recording, the last entry is the file being written.
     */
    public List<String> videoPaths = new ArrayList<>();
    /**
     * Path of the last merged file. recordOk falls back to it when videoPaths has been emptied by
     * a merge.
     */
    public String mergedPath = null;
    /**
     * Whole seconds counted across all segments by progressRunnable.
     */
    public long duration = 0;
    public int cameraId = 0;   // 0:后置, 1:前置

    /**
     * Read from the "from" argument and forwarded to VideoSynthesisActivity.
     */
    public int fromSource = 0;
    private static final String EXTRA_FROM ="from";

    public static VideoRecordFragment newInstance(int from) {
        VideoRecordFragment recordFragment = new VideoRecordFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_FROM, from);
        recordFragment.setArguments(args);
        return recordFragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.garden_activity_videosecret_open_layout, null);
        // Passing null opens camera cameraId only long enough to read its size lists. This must
        // run before initViews, because initSurfaceView sizes the preview from videoWidth and
        // videoHeight.
        initSupportCameraSize(null);
        initViews(rootView);

        // Arguments are present when the fragment is created through newInstance.
        fromSource = getArguments().getInt(EXTRA_FROM, 0);
        return rootView;
    }

    /**
     * 获取支持的相机大小
     */
    public final void initSupportCameraSize(Camera camera) {
        List<Size> previewSupportSizes;
        List<Size> videoSupportSizes;
        if (camera == null) {
            Camera camera2 = Camera.open(cameraId);
            previewSupportSizes = camera2.getParameters().getSupportedPreviewSizes();
            videoSupportSizes = camera2.getParameters().getSupportedVideoSizes();
            camera2.release();
        } else {
            previewSupportSizes = camera.getParameters().getSupportedPreviewSizes();
            videoSupportSizes = camera.getParameters().getSupportedVideoSizes();
        }

        // The preview targets a 640x480 shape, a ratio of about 1.333.
        Size previewSize = getOptimalPreviewSize(previewSupportSizes, 640, 480);
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;

        // The video size is matched to the chosen preview size. Preview sizes are used when the
        // camera reports no separate video sizes.
        Size videoSize = getOptimalPreviewSize(videoSupportSizes != null ? videoSupportSizes : previewSupportSizes, previewWidth, previewHeight);
        videoWidth = videoSize.width;
        videoHeight = videoSize.height;
    }

    public final void initViews(View rootView) {
        previewLayout = rootView.findViewById(R.id.record_preview_ly);
        previewSurface = (SurfaceView) rootView.findViewById(R.id.record_preview);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previewSurface.getLayoutParams();
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            int titleBarHeight = NavigationBarUtils.dpToPx(mContext, 70);
            int statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            // With a translucent status bar, the preview is pushed down by the 70dp title bar plus
            // the status bar height.
            layoutParams.topMargin = titleBarHeight + statusBarHeight;
        } else {
            int titleBarHeight = NavigationBarUtils.dpToPx(mContext, 70);
            layoutParams.topMargin = titleBarHeight;
        }
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_layout);
        progressPoint = rootView.findViewById(R.id.record_progress_point);
        progressBar = (ProgressBar) rootView.findViewById(R.id.record_progress);
        progressBar.setMax(100);
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Integer division comes first. A 1080px screen gives 1080 / 60 = 18, and 18 * 9 = 162px
        // of left margin for the progress point.
        int margin = (int) ((screenWidth / 60) * 9.0F);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressPoint.getLayoutParams();
        params.leftMargin = margin;
        recordButton = (ImageView) rootView.findViewById(R.id.record_controller);
        recordButton.setOnClickListener(this);
        closeButton = (ImageView) rootView.findViewById(R.id.record_close);
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(View.GONE);
        okButton = (ImageView) rootView.findViewById(R.id.record_ok);
        okButton.setOnClickListener(this);
        okButton.setVisibility(View.GONE);

        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        recordButton.setImageResource(R.mipmap.garden_record_start);
        closeButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        initSurfaceView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 设置SurfaceView H,W
     */
    public final void setmSurfaceViewWH(int width, int height) {
        previewSurface.getLayoutParams().width = width;
        previewSurface.getLayoutParams().height = height;
    }

    public final void initSurfaceView() {
        int surfaceViewWidth = NavigationBarUtils.getScreenWidth(mContext);
        // The preview area height is the screen height minus 240dp and the status bar.
        int bottomHeight = NavigationBarUtils.getScreenHeight(mContext)
                - NavigationBarUtils.dpToPx(mContext, 240) - NavigationBarUtils.getStatusBarHeight(mContext);
        previewLayout.getLayoutParams().height = bottomHeight;
        if (videoHeight > 0) {
            // 按视频宽高比缩放，超出屏幕宽度时以屏幕宽度为准
            float vh = (1.0f * videoHeight) / videoWidth;
            int scaledWidth = (int) (bottomHeight * vh);
            if (scaledWidth > surfaceViewWidth) {
                float vw = (1.0f * videoWidth) / videoHeight;
                bottomHeight = (int) (surfaceViewWidth * vw);
            } else {
                surfaceViewWidth = scaledWidth;
            }
            setmSurfaceViewWH(surfaceViewWidth, bottomHeight);
        } else {
            setmSurfaceViewWH(surfaceViewWidth, bottomHeight);
        }
        surfaceHolder = previewSurface.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Keeps the screen on while this surface is displayed.
        surfaceHolder.setKeepScreenOn(true);
        previewSurface.setFocusable(true);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
                // The camera is opened here only when no other path has opened it, using the
                // selected cameraId.
                if (camera == null) {
                    camera = Camera.open(cameraId);
                    try {
                        camera.setPreviewDisplay(surfaceHolder);
                    } catch (IOException e) {
                        Logger.logError(e.toString());
                    }
                    configureCamera();
                    camera.startPreview();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {
                // configureCamera stops the preview, applies focus, frame rate and size, and
                // restarts it. Display rotation is then set to 90 in portrait and 0 in landscape.
                configureCamera();
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    cameraParameters.set("orientation", "portrait");
                    camera.setDisplayOrientation(90);
                } else {
                    cameraParameters.set("orientation", "landscape");
                    camera.setDisplayOrientation(0);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
                // A non-null recorder means a segment is being written. It is stopped and
                // released, and the camera is locked back, before the camera itself is released.
                if (recorder != null) {
                    recorder.setOnErrorListener(null);
                    recorder.setPreviewDisplay(null);
                    try {
                        recorder.stop();
                    } catch (RuntimeException e) {
                        // No valid data was written yet, so the segment is dropped.
                        new File(videoPaths.remove(videoPaths.size() - 1)).delete();
                    }
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                    camera.lock();
                    recording = false;
                    handler.removeCallbacks(progressRunnable);
                    recordButton.setImageResource(R.mipmap.garden_record_start);
                    // The ok button only comes back once at least minRecordSeconds have been
                    // recorded.
                    if (duration >= minRecordSeconds) {
                        okButton.setVisibility(View.VISIBLE);
                    }
                    closeButton.setVisibility(View.VISIBLE);
                }
                // The camera is released and nulled, so the next surfaceCreated opens it again.
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        });
    }

    public void switchCamera() {
        if (cameraId == 0) {
            switchCamera(1);
            orientation = 270;
        } else {
            switchCamera(0);
            orientation = 90;
        }
    }

    /**
     * 0:后置, 1:前置
     */
    public void switchCamera(int cameraId) {
        // Ids other than 0 and 1 are ignored. The old camera is released and the new one is
        // opened. Its size lists are then read, and configureCamera applies the new preview size.
        if (cameraId == 0 || cameraId == 1) {
            this.cameraId = cameraId;
            stopPreview();
            startPreview();
            initSupportCameraSize(camera);
            configureCamera();
        }
    }

    // 是否为前置摄像头
    public boolean isFrontCamera() {
        return cameraId == 1;
    }

    public void startPreview() {
        try {
            if (cameraId == 0) {
                // The no-argument Camera.open() opens the first back-facing camera.
                camera = Camera.open();
            } else {
                camera = Camera.open(cameraId);
            }
            camera.setDisplayOrientation(90);
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
            }
            configureCamera();
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }
    }

    public void stopPreview() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            } catch (Exception ex) {
                Log.e("haoran", "stopPreview...");
            }
            // Nulling the field lets surfaceCreated reopen the camera later.
            camera = null;
        }
    }

    // 切换闪光灯
    public boolean toggleFlashMode() {
        // Works from the cached parameters. An empty or off flash mode becomes torch, and any
        // other mode becomes off.
        if (cameraParameters != null) {
            try {
                // First determine what state we are in.
                // This assumes you are using FLASH_MODE_TORCH or FLASH_MODE_OFF
                String flashMode = cameraParameters.getFlashMode();
                if (TextUtils.isEmpty(flashMode) || Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                    setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                return true;
            } catch (Exception ex) {
                Log.e("haoran", "toggleFlashMode", ex);
                return false;
            }
        } else {
            return false;
        }
    }

    // 设置闪光灯模式
    public final boolean setFlashMode(String flashMode) {
        if (cameraParameters != null && camera != null) {
            try {
                // Only torch and off are applied. Any other mode changes nothing but still returns
                // true.
                if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)
                        || Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                    cameraParameters.setFlashMode(flashMode);
                    camera.setParameters(cameraParameters);
                }

                return true;
            } catch (Exception ex) {
                Log.e("haoran", "setFlashMode", ex);
                return false;
            }
        }
        return false;
    }

    public Size getOptimalPreviewSize(List<Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null) return null;

        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Size size : sizes) {
            double ratio = (double) size.width / size.height;
            // First pass: skip sizes whose ratio differs from the target by more than 0.1, and
            // keep the one with the closest height. For example, with a 640x480 target, 1280x720
            // (1.78) is skipped and 640x480 (height difference 0) beats 320x240 (difference 240).
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - h) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }

        // If no size matches the ratio, the closest height wins regardless of shape. A null or
        // empty list yields null.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }

    /**
     * 照相机参数配置
     */
    private void configureCamera() {
        try {
            // The preview is stopped before the parameters are replaced and restarted after they
            // are applied.
            camera.stopPreview();
            cameraParameters = camera.getParameters();
            prepareCameraParaments();
            List<String> focusModes = cameraParameters.getSupportedFocusModes();
            // Continuous video focus is set only when the camera lists it.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(cameraParameters);
            camera.startPreview();
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }
    }

    public void prepareCameraParaments() {
        if (cameraParameters == null) {
            return;
        }
        int frameRate = 0;
        // Uses 30 fps if supported. Otherwise it takes the highest rate at or below 20, and if
        // there is none, the lowest rate. For example, [24, 15, 25] sorts to [15, 24, 25] and
        // picks 15, while [24, 25] picks 24. A null list leaves 0.
        List<Integer> frameRates = cameraParameters.getSupportedPreviewFrameRates();
        if (frameRates != null) {
            frameRate = 30;
            if (!frameRates.contains(30)) {
                boolean find = false;
                Collections.sort(frameRates);
                for (int index = frameRates.size() - 1; index >= 0; index--) {
                    if (frameRates.get(index) <= 20) {
                        find = true;
                        frameRate = frameRates.get(index);
                        break;
                    }
                }
                if (!find) {
                    frameRate = frameRates.get(0);
                }
            }
        }
        cameraParameters.setPreviewFrameRate(frameRate);
        // Applies the preview size chosen in initSupportCameraSize.
        cameraParameters.setPreviewSize(previewWidth, previewHeight);
    }

    public static String getSDPath(Context context) {
        File dir = FileUtils2.getStorageDir(context);
        return dir.getPath();
    }

    private void showDelDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }

        // Confirming reopens the activity's view and deletes every segment. Cancelling only
        // dismisses the dialog.
        delDialog = DialogHelper.Dialogs.confirmDeleteRecordSave(
            mContext,
            new VoidCallback() {
                @Override
                public void onCallBack() {
                    delDialog.dismiss();
                    GardenVideoSecretMainActivity activity = (GardenVideoSecretMainActivity) getActivity();
                    activity.openView();
                    delRecord();
                }
            },
            new VoidCallback() {
                @Override
                public void onCallBack() {
                    delDialog.dismiss();
                }
            }
        );
    }

    /**
     * Deletes the segment files and resets progress, duration and the recording flag. The merged
     * file at mergedPath is only forgotten here, not deleted.
     */
    public final void delRecord() {
        GardenVideoSecretMainActivity activity = (GardenVideoSecretMainActivity) getActivity();
        activity.openView();
        mergedPath = null;
        for (String path : videoPaths) {
            File video = new File(path);
            if (video.exists()) {
                video.delete();
            }
        }
        videoPaths.clear();
        okButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        duration = 0;
        recording = false;
    }

    public void startRecorder() {
        recordButton.setImageResource(R.mipmap.garden_record_pause);
        closeButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);

        // The file name is the current time in milliseconds. Any existing file with that name is
        // removed first.
        String tmpName = "VID_" + getModifyTime() + ".mp4";
        String path = getSDPath(mContext);
        String videoPath = path + "/" + tmpName;
        File videoFile = new File(videoPath);
        if (videoFile.exists()) {
            videoFile.delete();
        }
        // MediaRecorder can only use the camera after it is unlocked. The calls below keep the
        // order MediaRecorder requires: camera and sources, then output format, then encoders and
        // size, then prepare and start.
        camera.stopPreview();
        camera.unlock();

        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setOrientationHint(orientation);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(videoWidth, videoHeight);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncodingBitRate(1024 * 1024);
        recorder.setVideoFrameRate(30);
        recorder.setPreviewDisplay(previewSurface.getHolder().getSurface());
        recorder.setOutputFile(videoPath);
        // The path is listed before prepare, so abortRecorder can remove it if prepare or start
        // fails.
        videoPaths.add(videoPath);
        recording = true;

        try {
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            Logger.logError(e.toString());
            abortRecorder(videoPath);
            return;
        } catch (IOException e) {
            Logger.logError(e.toString());
            abortRecorder(videoPath);
            return;
        }

        // Any recorder error ends the segment through stopRecorder.
        recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                stopRecorder();
            }
        });

        // The first tick runs at once with progress 0. duration is incremented each time the next
        // tick is scheduled a second later.
        handler.post(progressRunnable);
    }

    /**
     * Undoes a failed start. It releases the recorder, gives the camera back and restarts the
     * preview, then drops the unusable file.
     */
    private void abortRecorder(String videoPath) {
        recorder.reset();
        recorder.release();
        recorder = null;
        camera.lock();
        camera.startPreview();
        videoPaths.remove(videoPath);
        new File(videoPath).delete();
        recording = false;
        recordButton.setImageResource(R.mipmap.garden_record_start);
        if (duration >= minRecordSeconds) {
            okButton.setVisibility(View.VISIBLE);
        }
        closeButton.setVisibility(View.VISIBLE);
    }

    public void stopRecorder() {
        recordButton.setImageResource(R.mipmap.garden_record_start);
        if (duration >= minRecordSeconds) {
            okButton.setVisibility(View.VISIBLE);
        }
        closeButton.setVisibility(View.VISIBLE);

        // The buttons are updated even when nothing is recording. The recorder is only torn down
        // when a segment is active.
        if (recording) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
            } catch (Exception e) {
                // A failed stop means the last segment holds no usable data, so its path is
                // removed and the file deleted.
                String brokenPath = videoPaths.remove(videoPaths.size() - 1);
                new File(brokenPath).delete();
            }
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
            handler.removeCallbacks(progressRunnable);
        }
    }

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Percent of the maximum. For example, 30 of 60 seconds gives 50.
            int progress = (int) (100.0f * duration / maxRecordSeconds);
            progressBar.setProgress(progress);
            // At the limit, recording stops and moves straight on to the confirm step.
            if (duration >= maxRecordSeconds) {
                handler.removeCallbacks(progressRunnable);
                stopRecorder();
                recordOk();
            } else {
                handler.postDelayed(progressRunnable, 1000);
                duration += 1;
            }
        }
    };

    public final void recordOk() {
        // Two or more segments are merged asynchronously, and one segment is used directly. With
        // none, the path from an earlier merge is reused if there is one.
        if (videoPaths != null && videoPaths.size() > 1) {
            appendVideo();
        } else if (videoPaths.isEmpty()) {
            if (mergedPath != null) {
                goNext(mergedPath, duration);
            }
        } else {
            goNext(videoPaths.get(0), duration);
        }
    }

    public final String getModifyTime() {
        long time = System.currentTimeMillis();
        return "" + time;
    }

    /**
     * Runs from onDestroyView. Any exception, including a null recorder, is ignored, so the flags
     * and the timer are reset in every case.
     */
    public final void destoryVideo() {
        try {
            recorder.setOnErrorListener(null);
            recorder.setPreviewDisplay(null);
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        } catch (Exception e) {

        }
        recording = false;
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.record_controller:
            GardenVideoSecretMainActivity activity = (GardenVideoSecretMainActivity) getActivity();
            // Each tap on the record button calls closeView on the host activity, whether
            // recording starts or stops.
            activity.closeView();
            if (recording) {
                stopRecorder();
            } else {
                // Once duration reaches maxRecordSeconds, no further segment can be started.
                if (duration >= maxRecordSeconds) {
                    AppToast.showShort(mContext, "您已经拍满60s了~");
                    return;
                }
                // Audio permission is requested before each new segment. Recording starts only
                // when it is granted.
                PermissionUtils.requestAudioPermission(
                    this,
                    "拍摄视频需要您授权录音权限",
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            startRecorder();
                        }

                        @Override
                        public void onFailed() {
                        }
                    }
                );
            }
            break;
        case R.id.record_close:
            showDelDialog();
            break;
        case R.id.record_ok:
            recordOk();
            break;
        }
    }

    public final void appendVideo() {
        showProgressDialog("视频处理中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String fileName = getModifyTime() + "_append.mp4";
                    String videoPath = getSDPath(mContext) + "/" + fileName;
                    // The merge runs off the UI thread. The source segments are deleted only after
                    // it succeeds. On IOException they are kept and only the progress dialog is
                    // closed.
                    MovieMerger.mergeMovies(videoPath, videoPaths);
                    for (String path : videoPaths) {
                        File video = new File(path);
                        if (video.exists()) {
                            video.delete();
                        }
                    }
                    videoPaths.clear();

                    mergedPath = videoPath;
                    // Posting through a view returns to the UI thread to close the dialog and
                    // navigate.
                    closeButton.post(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            goNext(mergedPath, duration);
                        }
                    });
                } catch (IOException e) {
                    Logger.logError(e.toString());
                    closeButton.post(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                        }
                    });
                }
            }
        }).start();
    }

    public final void goNext(String path, long duration) {
        // 跳转到下一步
        EntityVideo mine = new EntityVideo();
        mine.setPath(path);
        // Seconds become milliseconds. For example, 12 becomes 12000.
        mine.setDuration(duration * 1000L);
        VideoSynthesisActivity.launcher(mContext, mine, fromSource);
    }

    @Override
    public void dispatchNetResponse(String apiName, int requestTag, String responseText, Object data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destoryVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
    }
}
