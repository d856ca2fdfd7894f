/*
 * Records a video of up to 60 seconds as a series of camera segments, with one button to pause and
 * resume, then hands a single file and its length on to the next screen. The surface callback
 * opens the camera and starts its preview. Each start creates a MediaRecorder on the unlocked
 * camera and appends a new file path; each stop releases the recorder and keeps the file. A
 * Runnable ticks once a second, advancing the progress bar and recordTime, and stops and finishes
 * the recording at the limit. On confirm, one segment is passed on as it is, while several are
 * first merged on a worker thread and their sources deleted.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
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
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.callback.VoidCallback;
import app.storage.FileUtils2;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.MovieMerger;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

public class GardenVideoOpenFragment extends BaseFragment {

    /**
     * Seconds of recording needed before the confirm button is shown; compared with recordTime
     * after every stop.
     */
    private int RECORD_TIME_MIN = 10;

    /**
     * Recording limit in seconds. timeRun stops and finishes at it, and the progress percentage is
     * recordTime divided by it.
     */
    private int RECORD_TIME_MAX = 60;

    /** 空间的最短边长 */
    private static final int VIDEO_SMALL_HEIGHT = 480;

    /**
     * Preview size chosen by initSupportCameraSize and applied in prepareCameraParaments.
     */
    private int msupportW;

    private int msupportH;

    /**
     * Recording size passed to setVideoSize, chosen among the supported video sizes nearest to the
     * preview size; initSurfaceView also takes the shape of the preview box from it.
     */
    private int mVideoSupportW;

    private int mVideoSupportH;

    /**
     * Kept so a dialog already on screen is dismissed before a new one is built, and so both
     * callbacks can close it.
     */
    private Dialog delDialog = null;

    /**
     * Set just before prepare() and cleared once the recorder is released; stopRecorder only
     * releases anything while it is set, which lets several callers reach it.
     */
    private boolean isRecording = false;

    /**
     * Created with the fragment, so timeRun runs on the looper of the thread that constructs the
     * fragment, and removeCallbacks can cancel a pending tick.
     */
    private Handler handler = new Handler();

    /**
     * Orientation hint given to each new MediaRecorder: 90 for the back camera and 270 for the
     * front one, set by switchCamera().
     */
    private int displayOrientation = 90;

    /**
     * Segment files in recording order. The segment in progress is the last entry, which is why
     * the stop failure paths remove the last element.
     */
    List<String> videoFilePaths = new ArrayList<String>();

    private LinearLayout mBottomLayout;

    private MediaRecorder mediarecorder;

    private SurfaceHolder surfaceHolder;

    /**
     * Path of the merged file once appendVideo has succeeded; recordOk falls back to it when the
     * segment list is empty, and delRecord clears it.
     */
    private String saveVideoPath = null;

    /** 记录当前录制的时间*/
    private long recordTime = 0;

    private ProgressBar mNumberProgressBar;

    private RelativeLayout title_layout;

    private View pointBar;

    private View mSurfaceViewLy;

    private SurfaceView mSurfaceView;

    /**
     * Opened in surfaceCreated or startPreview, released in surfaceDestroyed or stopPreview, and
     * set to null after each release.
     */
    private Camera camera;

    /**
     * Parameter object fetched in camera() and edited by prepareCameraParaments, surfaceChanged
     * and setFlashMode; edits reach the camera only through setParameters.
     */
    private Camera.Parameters cameraParams;

    private ImageView mRecordControllerIv, recordOkIv, recordCloseIv;


    /**
     * Runs once per second while recording. Progress is computed before recordTime grows, so with
     * a 60 second limit the tick at recordTime 30 shows 30 * 100 / 60 = 50 percent.
     */
    private Runnable timeRun = new Runnable() {
        public void run() {
            int progress = (int) (recordTime * 100.0f / RECORD_TIME_MAX);
            mNumberProgressBar.setProgress(progress);
            // 设置自动停止
            if (recordTime >= RECORD_TIME_MAX) {
                // At the limit the pending tick is cancelled, the recorder is stopped and the
                // result is passed on, just as the confirm button does.
                handler.removeCallbacks(timeRun);
                stopRecorder();
                recordOk();
            } else {
                // Reposting before incrementing keeps one pending tick at a time. recordTime keeps
                // counting across pauses, because only delRecord resets it.
                handler.postDelayed(timeRun, 1000);
                recordTime++;
            }
        }
    };

    /** 获得sd卡路径*/
    public static String getSDPath(Context mContext) {
        // Parent directory for every segment and merged file; the path comes from
        // FileUtils2.getStorageDir.
        return FileUtils2.getStorageDir(mContext).getPath();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.garden_activity_videosecret_open_layout, null);
        // Opens the camera briefly just to read its sizes, because initViews lays out the preview
        // from mVideoSupportW and mVideoSupportH before the surface exists.
        initSupportCameraSize(null);
        initViews(view);

        // Origin code set by newInstance, defaulting to 0; it is passed unchanged to
        // VideoSynthesisActivity in goNext.
        from = getArguments().getInt("from",0);
        return view;
    }


    private void initViews(View view) {

        mSurfaceViewLy = view.findViewById(R.id.record_preview_ly);
        mSurfaceView = (SurfaceView) view.findViewById(R.id.record_preview);
        LinearLayout.LayoutParams videoLayoutParams =
                (LinearLayout.LayoutParams)mSurfaceView.getLayoutParams();

        if(SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The preview sits 70dp below the top, plus the status bar height when the theme draws
            // under a translucent status bar.
            videoLayoutParams.topMargin = NavigationBarUtils.getStatusBarHeight(mContext)
                    + NavigationBarUtils.dip2px(mContext, 70);
        }
        else {
            videoLayoutParams.topMargin = NavigationBarUtils.dip2px(mContext, 70);
        }

        title_layout = (RelativeLayout) view.findViewById(R.id.title_layout);

        pointBar = view.findViewById(R.id.record_progress_point);
        mNumberProgressBar = (ProgressBar) view
                .findViewById(R.id.record_progress);
        mNumberProgressBar.setMax(100);

        // 要根据进度条的最大值，去计算出最初尖角的起始位置，设置它的起始间距
        float min = NavigationBarUtils.getScreenWidth(mContext) / 60;
        // Splits the screen width into 60 one-second steps and puts the marker nine steps in. On a
        // 1080 pixel screen that is 1080 / 60 = 18, times 9 = 162 pixels, matching the 15 percent
        // shown by the tick that raises recordTime to 10.
        int num = (int) (9 * min);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pointBar
                .getLayoutParams();
        layoutParams.leftMargin = num;

        mRecordControllerIv = (ImageView) view
                .findViewById(R.id.record_controller);

        recordCloseIv = (ImageView) view.findViewById(R.id.record_close);
        recordCloseIv.setOnClickListener(this);
        recordCloseIv.setVisibility(View.GONE);

        recordOkIv = (ImageView) view.findViewById(R.id.record_ok);
        recordOkIv.setOnClickListener(this);
        recordOkIv.setVisibility(View.GONE);

        mBottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        mRecordControllerIv.setImageResource(R.mipmap.garden_record_start);
        mRecordControllerIv.setOnClickListener(this);

        recordCloseIv.setVisibility(View.GONE);
        recordOkIv.setVisibility(View.GONE);

        // Needs the sizes from initSupportCameraSize, so the call order in inflaterView matters.
        initSurfaceView();

    }

    /**
     * With a null argument it opens and releases mCameraId itself; otherwise it reads the given
     * open camera without releasing it, as switchCamera does.
     */
    private void initSupportCameraSize(Camera cam) {
        List<Camera.Size> sizes = null;
        List<Camera.Size> videoSize = null;
        if (cam == null) {
            Camera camera = Camera.open(mCameraId);
            sizes = camera.getParameters().getSupportedPreviewSizes();
            videoSize = camera.getParameters().getSupportedVideoSizes();
            camera.release();
        } else {
            sizes = cam.getParameters().getSupportedPreviewSizes();
            videoSize = cam.getParameters().getSupportedVideoSizes();
        }

        // Targets a 640 by 480 preview, a 4:3 ratio with height 480, so for example 640x480 is
        // picked over 1280x720, whose ratio is off.
        Camera.Size optimalPreviewSize = getOptimalPreviewSize(sizes, 640,
                VIDEO_SMALL_HEIGHT);
        msupportW = optimalPreviewSize.width;
        msupportH = optimalPreviewSize.height;

        // getSupportedVideoSizes returns null on cameras without separate video output, so the
        // preview sizes stand in; the recording size is then matched to the chosen preview size.
        Camera.Size optimalVideoSize = getOptimalPreviewSize(videoSize != null ? videoSize : sizes, msupportW, msupportH);
        mVideoSupportW = optimalVideoSize.width;
        mVideoSupportH = optimalVideoSize.height;
    }

    private void initSurfaceView() {
        int width = NavigationBarUtils.getScreenWidth(mContext);
        // Screen height minus 240dp and the status bar.
        int height = NavigationBarUtils.getScreenHeight(mContext)
                - NavigationBarUtils.dip2px(mContext, 240)
                - NavigationBarUtils.getStatusBarHeight(mContext);
        mSurfaceViewLy.getLayoutParams().height = height;
        if (mVideoSupportH > 0) {
            // The sensor size is landscape while the preview is shown rotated, so the box width is
            // height * videoH / videoW. For 640x480 and a box height of 1400 that gives 1050; if
            // that exceeds the screen width, e.g. 1000, the width stays and the height becomes
            // 1000 * 640 / 480 = 1333.
            float ratioHeight = (mVideoSupportH * 1.0f) / mVideoSupportW;
            int videoWidth = (int) (height * ratioHeight);
            if (videoWidth > width) {
                float ratio = (mVideoSupportW * 1.0f) / mVideoSupportH;
                height = (int) (width * ratio);
            } else {
                width = videoWidth;
            }
            setmSurfaceViewWH(width, height);
        } else {
            // Without a known video size the box takes the full screen width and the computed
            // height.
            setmSurfaceViewWH(width, height);
        }

        surfaceHolder = mSurfaceView.getHolder();

        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        mSurfaceView.setFocusable(true);
        // The camera's life follows the surface: it is opened when the surface is created,
        // configured on every change and released when the surface is destroyed.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            public void surfaceDestroyed(SurfaceHolder holder) {
                // A recording in progress when the surface goes away is stopped, keeping the
                // segment when stop succeeds, and the buttons are set as after a normal stop, so
                // the user can continue or confirm on return.
                if (mediarecorder != null) {
                    // 如果录像还在进行, 停止它
                    mediarecorder.setOnErrorListener(null);
                    mediarecorder.setPreviewDisplay(null);
                    try {
                        mediarecorder.stop();
                    } catch (RuntimeException e) {
                        // No valid data was written yet, so the segment is dropped.
                        new File(videoFilePaths.remove(videoFilePaths.size() - 1)).delete();
                    }
                    mediarecorder.reset(); // You can reuse the object by going
                    // back to setAudioSource() step
                    mediarecorder.release(); // Now the object cannot be reused
                    mediarecorder = null;
                    // 不再需要访问照相机
                    camera.lock();
                    isRecording = false;
                    handler.removeCallbacks(timeRun);
                    mRecordControllerIv.setImageResource(R.mipmap.garden_record_start);
                    if (recordTime >= RECORD_TIME_MIN) {
                        recordOkIv.setVisibility(View.VISIBLE);
                    }
                    recordCloseIv.setVisibility(View.VISIBLE);
                }
                // Runs whether or not a recording was active.
                camera.stopPreview();
                // 关闭照相机, 必须这么做否则下一次打开照相机会失败
                camera.release();
                camera = null;
            }

            // Opens the selected mCameraId. A camera already opened by switchCamera() is kept.
            public void surfaceCreated(SurfaceHolder holder) {
                // 创建一个实例
                if (camera == null) {
                    camera = Camera.open(mCameraId);
                    try {
                        // 设置用于显示拍照摄影的SurfaceHolder对象
                        // 当相机开始捕获并显示图像时，界面就会显示出摄影内容

                        camera.setPreviewDisplay(surfaceHolder);
                    } catch (IOException e) {
                       Logger.logError(e.toString());
                    }
                    camera();
                    // 预览视频信息
                    camera.startPreview();
                }
            }

            // 初始化摄影参数
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {

                // Re-applies parameters and restarts preview for the new surface. The orientation
                // key below is set on cameraParams after camera() has already called
                // setParameters, so it reaches the camera only with a later setParameters call,
                // such as in setFlashMode.
                camera();

                // Portrait turns the display 90 degrees to match the landscape sensor; landscape
                // uses 0.
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    cameraParams.set("orientation", "portrait");
                    camera.setDisplayOrientation(90);
                } else {
                    cameraParams.set("orientation", "landscape");
                    camera.setDisplayOrientation(0);
                }

            }
        });

    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);

    }

    @Override
    public void initData() {
        super.initData();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void dispatchNetResponse(String method, int errorCode,
                                    String errorMessage,  Object response) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases a recorder that is still running and cancels the timer; releasing the camera is
     * left to surfaceDestroyed.
     */
    public void onDestroyView() {
        super.onDestroyView();
        destoryVideo();
    }

    /** 遍历获取Camera支持的具体参数.
     * @param supportSizes 是Camera可支持的具体参数
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     */
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> supportSizes,
                                             int maxWidth, int maxHeight) {
        final double aTolerance = 0.1;
        double targetRatio = (double) maxWidth / maxHeight;
        if (supportSizes == null)
            return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        // make sure inside the scope
        int targetHeight = maxHeight;

        for (Camera.Size size : supportSizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > aTolerance)
                continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : supportSizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }

    /**
     * Sorts sizeList in place, widest first, then returns the index of the first width below w, or
     * 0 when there is none. For widths 1920, 1280 and 640 with w 1280, the result is 2.
     */
    public int bestVideoSize(int w, List<Camera.Size> sizeList) {
        Collections.sort(sizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {
                if (size1.width > size2.width) {
                    return -1;
                } else if (size1.width == size2.width) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        for (int i = 0; i < sizeList.size(); i++) {
            if (sizeList.get(i).width < w) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Stops preview, refreshes cameraParams from the camera, applies the frame rate and preview
     * size, picks continuous video focus when offered, then sets the parameters and restarts
     * preview. Preview size may only change while preview is stopped, hence the order. Any
     * exception is only logged.
     */
    private void camera() {
        try {
            camera.stopPreview();

            cameraParams = camera.getParameters();
            prepareCameraParaments();

            // 设置相机的聚焦模式
            if (cameraParams.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // 把以上参数设置给摄影对象
            camera.setParameters(cameraParams);
            // 开始显示摄影内容

            camera.startPreview();
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /** 按机型和支持情况选择自动对焦模式 */
    private String getAutoFocusMode() {
        // The listed device models get continuous picture focus when they support it; any other
        // camera gets continuous video, then auto, or else null.
        if (cameraParams != null) {
            List<String> focusModes = cameraParams.getSupportedFocusModes();
            String model = Build.MODEL;
            if ((model.startsWith("GT-I950") || model.endsWith("SCH-I959")
                    || model.endsWith("MEIZU MX3"))
                    && isSupported(focusModes, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            }
            if (isSupported(focusModes, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            }
            if (isSupported(focusModes, Camera.Parameters.FOCUS_MODE_AUTO)) {
                return Camera.Parameters.FOCUS_MODE_AUTO;
            }
        }
        return null;
    }

    private boolean isSupported(List<String> list, String key) {
        // A null list counts as unsupported.
        return list != null && list.contains(key);
    }

    public void onClick(View view) {
        int viewId = view.getId();
        // The record button toggles: stopping keeps the segment and starting adds one. Once
        // recordTime has reached the limit, no new segment starts and a toast is shown instead.
        if (viewId == R.id.record_controller) {
            // 点开始录制的时候，关闭其它入口
            ((GardenVideoSecretMainActivity)getActivity()).closeView();
            if (isRecording) {
                stopRecorder();
            } else {
                if (recordTime >= RECORD_TIME_MAX) {
                    AppToast.showShort(mContext, "您已经拍满60s了~");
                    return;
                }
                startRecorder();
            }
        } else if (viewId == R.id.record_close) {
            showDelDialog();
        } else if (viewId == R.id.record_ok) {
            recordOk();
        }
    }

    /**
     * Chooses by segment count. With none, a merged file from an earlier appendVideo may exist;
     * one segment is passed on directly; several are merged first. recordTime is the duration in
     * seconds.
     */
    private void recordOk() {
        if (videoFilePaths.isEmpty()) {
            if (saveVideoPath != null) {
                goNext(saveVideoPath, recordTime);
            }
        } else if (videoFilePaths.size() == 1) {
            goNext(videoFilePaths.get(0), recordTime);
        } else {
            appendVideo();
        }
    }

    /**
     * The confirm callback reopens the activity's other entries and deletes all footage; the
     * cancel callback only closes the dialog.
     */
    private void showDelDialog() {
        if (null != delDialog && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogHelper.Dialogs.confirmDeleteRecordSave(mContext, new VoidCallback() {

            @Override
            public void onCallBack() {
                delDialog.dismiss();

                // 放弃 打开其它入口
                ((GardenVideoSecretMainActivity)getActivity()).openView();
                delRecord();
            }
        }, new VoidCallback() {

            @Override
            public void onCallBack() {
                delDialog.dismiss();
            }
        });
    }

    /** 拼接视频 */
    private void appendVideo() {
        // Merges off the main thread under a progress dialog; results return to the main thread
        // through recordCloseIv.post.
        showProgressDialog("视频处理中...");
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 合并后的视频文件路径
                    String saveFileString = getSDPath(mContext) + "/" + getModifyTime()
                            + "_append.mp4";
                    // Segments are joined in list order. Source files are deleted only after the
                    // merge returns, so on an IOException they remain and the list is unchanged
                    // for another try.
                    MovieMerger.mergeMovies(saveFileString, videoFilePaths);
                    // 拼锻完删掉源文件
                    for (String path : videoFilePaths) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    videoFilePaths.clear();
                    // From here on, recordOk sees an empty list and uses this path.
                    saveVideoPath = saveFileString;
                    recordCloseIv.post(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            goNext(saveVideoPath, recordTime);
                        }
                    });

                } catch (IOException e) {
                    Logger.logError(e.toString());
                    recordCloseIv.post(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                        }
                    });
                }
            }
        }).start();
    }

    private String getModifyTime() {
        // Millisecond timestamp as decimal text, giving each segment and merged file a distinct
        // name unless two are made in the same millisecond.
        return new StringBuffer().append(System.currentTimeMillis()).toString();
    }

    /**
     *
     * Description:点击拍摄按钮时
     * ********************************************************
     */
    public void startRecorder() {

        // Shows the pause icon and hides close and confirm while recording.
        mRecordControllerIv.setImageResource(R.mipmap.garden_record_pause);
        recordCloseIv.setVisibility(View.GONE);
        recordOkIv.setVisibility(View.GONE);

        String name = "VID_" + getModifyTime() + ".mp4";

        String saveFileString = getSDPath(mContext) + "/" + name;

        File f = new File(saveFileString);
        // A leftover file with the same name is removed so the recorder writes a fresh one.
        if (f.exists()) {
            f.delete();
        }

        // The camera must stop previewing and be unlocked before MediaRecorder can take it. It is
        // locked back when the recorder is released in surfaceDestroyed or after a failed start.
        camera.stopPreview();
        camera.unlock();
        // MediaRecorder needs its settings in this order: camera and sources, then output format,
        // then encoders, size, rates and output file, then prepare and start. A call out of this
        // order throws IllegalStateException.
        mediarecorder = new MediaRecorder();
        mediarecorder.setCamera(camera);
        mediarecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        // 第一项录制声音来源
        mediarecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mediarecorder.setOrientationHint(displayOrientation);
        // 第二项录制视频所用的输出格式
        mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // 第三项设置视频录制所使用的编码
        mediarecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        // 设置最大尺寸,否则视频字迹会模糊
        mediarecorder.setVideoSize(mVideoSupportW, mVideoSupportH);
        mediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 设置MediaRecorder的视频编码比特率
        mediarecorder.setVideoEncodingBitRate(1 * 1024 * 1024);
        mediarecorder.setVideoFrameRate(30);
        // 设置预览（录制窗口）
        mediarecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
        // 第四项设置录制的文件存储路径，需要上面三项都处理完成调用它才会有效果，否则将抛出create failed异常
        mediarecorder.setOutputFile(saveFileString);
        // Added before prepare so the failure paths find it as the last entry and remove it.
        videoFilePaths.add(saveFileString);
        // Set before prepare so that an error or stop during this segment goes through the release
        // path in stopRecorder.
        isRecording = true;
        // 第五项准备MediaRecorder
        try {
            mediarecorder.prepare();
            // 启动录制
            mediarecorder.start();

        } catch (IllegalStateException e) {
            Logger.logError(e.toString());
            abortRecorder(saveFileString);
            return;
        } catch (IOException e) {
            Logger.logError(e.toString());
            abortRecorder(saveFileString);
            return;
        }

        // Attached only after a successful start; an error stops the recording and keeps the
        // segment, as a button tap would.
        mediarecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

            public void onError(MediaRecorder mr, int what, int extra) {
                stopRecorder();
            }
        });
        // The first tick runs at once, so the bar immediately shows the time already recorded.
        handler.post(timeRun);
    }

    /**
     * Undoes a failed start: releases the recorder, locks the camera back and resumes preview,
     * drops the segment path and file, and restores the idle buttons. recordTime is unchanged, so
     * earlier footage still counts toward the minimum.
     */
    private void abortRecorder(String saveFileString) {
        mediarecorder.reset();
        mediarecorder.release();
        mediarecorder = null;
        camera.lock();
        camera.startPreview();
        videoFilePaths.remove(saveFileString);
        new File(saveFileString).delete();
        isRecording = false;
        mRecordControllerIv.setImageResource(R.mipmap.garden_record_start);
        if (recordTime >= RECORD_TIME_MIN) {
            recordOkIv.setVisibility(View.VISIBLE);
        }
        recordCloseIv.setVisibility(View.VISIBLE);
    }

    /**
     *
     * Description:停止录制并显示操作按钮
     * ********************************************************
     */
    public void stopRecorder() {

        mRecordControllerIv.setImageResource(R.mipmap.garden_record_start);
        // The count spans all segments: with recordTime at 6 after a first segment the button
        // stays hidden, and once a later stop finds 10 or more it shows.
        if (recordTime >= RECORD_TIME_MIN) {
            recordOkIv.setVisibility(View.VISIBLE); // 如果有拍摄就显示打钩键
        }

        recordCloseIv.setVisibility(View.VISIBLE);
        // stopRecorder() can be reached from the button, the error listener and the auto-stop.
        // Only the first call releases the recorder; later calls only update the buttons. stop()
        // throws if no valid data was written yet, and then that segment is dropped.
        if (isRecording) {
            if (null != mediarecorder) {
                // 停止录制并且释放资源
                try {
                    // 如果录像还在进行, 停止它
                    mediarecorder.setOnErrorListener(null);
                    mediarecorder.setPreviewDisplay(null);
                    mediarecorder.stop();
                } catch (Exception e) {
                    // The segment in progress was appended last, so removing the last path drops
                    // that file.
                    String brokenPath = videoFilePaths.remove(videoFilePaths.size() - 1);
                    new File(brokenPath).delete();
                }
                mediarecorder.reset(); // You can reuse the object by going
                // back to setAudioSource() step
                mediarecorder.release(); // Now the object cannot be reused
                mediarecorder = null;

            }
            // Cleared even when no recorder existed.
            isRecording = false;
            handler.removeCallbacks(timeRun);
        }
    }

    /**
     *
     * Description:删除全部视频
     * ********************************************************
     */
    private void delRecord() {
        ((GardenVideoSecretMainActivity)getActivity()).openView();
        // The merged file path is only forgotten; the segment files below are deleted and the list
        // emptied.
        saveVideoPath = null;
        for (String path : videoFilePaths) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
        videoFilePaths.clear();
        recordOkIv.setVisibility(View.GONE);
        recordCloseIv.setVisibility(View.GONE);
        if (null != mNumberProgressBar) {
            mNumberProgressBar.setProgress(0);
        }
        // Resetting recordTime together with the progress bar gives back the full 60 seconds, so
        // recording starts over.
        recordTime = 0;
        isRecording = false;

    }

    /**
     * 跳转视频合成界面
     */
    private void goNext(String path, long duration) {
        // Duration goes over in milliseconds, so 45 recorded seconds become 45000.
        EntityVideo video = new EntityVideo();
        video.setPath(path);
        video.setDuration(duration*1000L);
        VideoSynthesisActivity.launcher(mContext,video,from);
    }

    /**
     * 0 is Camera.CameraInfo.CAMERA_FACING_BACK, so the back camera is used first; surfaceCreated,
     * initSupportCameraSize and startPreview read it.
     */
    public int mCameraId = 0;

    /**
     * Only sets the layout params; the new size takes effect on the next layout pass.
     */
    private void setmSurfaceViewWH(int width, int height) {
        mSurfaceView.getLayoutParams().width = width;
        mSurfaceView.getLayoutParams().height = height;
    }

    private int from = 0;

    /**
     * The origin code travels in the fragment arguments so that inflaterView can read it back.
     */
    public static GardenVideoOpenFragment newInstance(int from) {
        GardenVideoOpenFragment fragment = new GardenVideoOpenFragment();
        Bundle args = new Bundle();
        args.putInt("from",from);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isFrontCamera() {
        return mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Toggles between back and front and sets the orientation hint for the next recording: 270 for
     * front, 90 for back.
     */
    public void switchCamera() {
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            switchCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
            displayOrientation = 270;
        } else {
            switchCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
            displayOrientation = 90;
        }
    }

    /**
     * Ids other than front or back are ignored. The current camera is released, the new one
     * opened, its sizes recomputed, and camera() applies them; the preview box keeps its earlier
     * size.
     */
    public void switchCamera(int cameraId) {
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                || cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mCameraId = cameraId;
            stopPreview();
            startPreview();
            initSupportCameraSize(camera);
            camera();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            try {
                camera.stopPreview();
                // The preview callback is cleared before release. An exception is logged, and
                // camera is still set to null afterwards.
                camera.setPreviewCallback(null);
                camera.release();
            } catch (Exception e) {
                Log.e("jianxi","stopPreview...");
            }
            camera = null;
        }
    }

    /**
     * Only torch and off are applied; any other value returns true without a change. Returns false
     * when no camera or parameters exist, or when setParameters throws.
     */
    private boolean setFlashMode(String flashMode) {
        if (cameraParams == null || camera == null) {
            return false;
        }
        try {
            if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)
                    || Camera.Parameters.FLASH_MODE_OFF
                    .equals(flashMode)) {
                cameraParams.setFlashMode(flashMode);
                camera.setParameters(cameraParams);
            }
            return true;
        } catch (Exception e) {
            Log.e("jianxi","setFlashMode",e);
        }
        return false;
    }

    /**
     * Reads the mode from cameraParams, which setFlashMode updates: empty, null or off turns the
     * torch on, and anything else turns it off. Returns true even when setFlashMode fails.
     */
    public boolean toggleFlashMode() {
        if (cameraParams == null) {
            return false;
        }
        try {
            String state = cameraParams.getFlashMode();
            if (!TextUtils.isEmpty(state)
                    && !Camera.Parameters.FLASH_MODE_OFF.equals(state)) {
                setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else {
                setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            return true;
        } catch (Exception e) {
            Log.e("jianxi","toggleFlashMode",e);
        }
        return false;
    }

    public void startPreview() {
        try {
            // Camera.open() without an id opens the first back-facing camera; any other id opens
            // that camera.
            if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera = Camera.open();
            } else {
                camera = Camera.open(mCameraId);
            }
            // The display is fixed at 90 degrees here, unlike surfaceChanged, which follows the
            // configuration.
            camera.setDisplayOrientation(90);
            try {
                // A failure to attach the surface is ignored; camera() starts preview regardless.
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e1) {
            }
            camera();
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }


    /**
     *
     * Description:释放多媒体资源
     * ********************************************************
     */
    private void destoryVideo() {
        // Stops, resets and releases in one try; isRecording and the timer are cleared afterwards
        // whether or not it threw.
        if (null != mediarecorder) {
            try {
                // 如果录像还在进行, 停止它
                mediarecorder.setOnErrorListener(null);
                mediarecorder.setPreviewDisplay(null);
                mediarecorder.stop();
                mediarecorder.reset(); // You can reuse the object by going
                // back to setAudioSource() step
                mediarecorder.release(); // Now the object cannot be reused
                mediarecorder = null;
            } catch (Exception e) {
            }

        }
        isRecording = false;
        handler.removeCallbacks(timeRun);
    }

    /**
     *
     * Description:设置摄影参数
     * ********************************************************
     */
    public void prepareCameraParaments() {
        // Needs cameraParams from camera(); without it nothing is set.
        if (cameraParams == null) {
            return;
        }
        // Frame rate rule: 30 if supported, else the highest rate at or below 20, else the lowest.
        // For [15, 24, 25] that is 15, and for [24, 25] it is 24. A null list leaves 0.
        int fps = 0;
        List<Integer> fpsList = cameraParams
                .getSupportedPreviewFrameRates();
        if (fpsList != null) {
            if (!fpsList.contains(30)) {
                boolean find = false;
                // find unexpect fps
                Collections.sort(fpsList);
                int size = fpsList.size();
                for (int i = size - 1; i >= 0; i--) {
                    int icurFps = fpsList.get(i);
                    if (icurFps <= 20) {
                        fps = fpsList.get(i);
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    fps = fpsList.get(0);
                }

            } else {
                fps = 30;
            }
        }
        cameraParams.setPreviewFrameRate(fps);
        // Applies the preview size from initSupportCameraSize, including the one switchCamera
        // recomputes for a new camera.
        cameraParams.setPreviewSize(msupportW, msupportH);
    }
}
