/*
 * Previews a recorded video, lets the user pick one of the background tracks bundled in assets and
 * set playback volumes, then produces the final video file and hands it, inside mEntityVideo, to
 * the screen chosen by the from extra. Setup runs in a fixed order. initData checks the source
 * path and saves a first-frame thumbnail on a worker thread. initPlay copies the asset tracks and
 * starts an FFmpeg chain that writes video.mp4 and then audio.aac, and initListView builds the
 * track list and the preview size that initVideoViews applies. On confirm, composeVideoAudio
 * chooses among compressing, merging and passing the source through; each route ends in a what 1
 * message to handler, which opens the next screen and finishes this one, while onDestroy deletes
 * the temporary files and sets stopPressVideo to abort a running compression.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.VideoSynthesisBinding;
import app.dialog.ProgressDialog2;
import app.map.MessageUtils;
import app.pelranex.adapter.MusicOptionAdapter;
import app.util.AppToast;
import app.util.BitmapIo;
import app.util.SkinTheme;

import com.sydalin.video.ffmpeg.FFmpegRun;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishPostActivity;
import com.talsara.wodeshaoyang.activity.information.InformationQuickReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.InformationQuickUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.BussinessTransferReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.BussinessTransferUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseLeaseReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseLeaseUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseSellReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseSellUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopRentalReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopRentalUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopTransferReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopTransferUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandMarketReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandMarketUpdateActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenPutVideoSecretActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenVideoSecretMainActivity;
import com.talsara.wodeshaoyang.activity.videoedit.VideoEditActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.data.pelranex.GardenMusicOption;

import storage.FileUtils2;

import tasks.AsyncLoadTask;
import tasks.FFmpegCommands;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import videoprocess.VideoCompressor;

import videoprogress.VideoCompressProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VideoSynthesisActivity extends BaseActivity {
    /**
     * Arrives through the pathObj extra; initData's worker thread sets its first-frame image, and
     * handler case 1 replaces its path with the finished file before passing it on.
     */
    private EntityVideo mEntityVideo;
    /**
     * Source video path; initData finishes the activity if it is empty or the file is absent, and
     * composeVideoAudio forwards it unchanged when the file is under 10 MB and no track is chosen.
     */
    private String path;
    /**
     * Preview box limits in pixels, computed in initListView; after the clamp there both hold the
     * same value, so the box is a square.
     */
    private int videoMaxWidth;
    private int videoMaxHeight;
    /**
     * Source duration in whole seconds, used as the cut length for the music and, minus one, as
     * the length given to the merge command.
     */
    private int time;
    /**
     * Destination code from the from extra, 0 when absent; handler case 1 maps it to the next
     * screen.
     */
    private int from;
    private List<GardenMusicOption> musicList;
    private MusicOptionAdapter adapter;
    private AsyncLoadTask mTask;
    /**
     * Directory from FileUtils2.getVideoDir; it holds the copied asset tracks and every file this
     * activity writes through FFmpeg.
     */
    private String mTargetPath;
    /**
     * Destination path of each leaf asset handled by copyFilesFromAssets, filled before
     * initListView reads it to build the track list.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Player for the cut background track; replaced on every selection and set to null by
     * stopMediaPlayer.
     */
    private MediaPlayer mMusicPlayer;
    /**
     * Set by onDestroy so that a running compression throws from its progress callback and its
     * thread skips the follow-up steps; pressfile resets it to false.
     */
    private boolean stopPressVideo;
    private ProgressDialog2 processDiaolog;//压缩进度条
    /**
     * Path of the cut track, set only once cutSelectMusic finishes; null or empty means no
     * background music, and choosing the no-music item clears it.
     */
    private String selAudioPath;  //选择的背景音乐
    /**
     * Set to audio.aac when the audio extraction ends; onResume and pressfile rely on it, and it
     * stays null until then.
     */
    private String ffAudioPath;
    /**
     * Set to video.mp4 when the video extraction ends; this file, not the source, is what gets
     * compressed or merged.
     */
    private String ffVideoPath;
    /**
     * Plays the extracted original audio beside the preview video; created in extractAudio's
     * onStart and released in onDestroy.
     */
    private MediaPlayer mAudioPlayer;

    @Override
    public void setRootView() {
        binding = VideoSynthesisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Created in setRootView; all view access in this class goes through it.
     */
    private VideoSynthesisBinding binding;

    /**
     * Starts the screen without a from extra, so from reads as 0 and the result later goes to
     * GardenPutVideoSecretActivity. NEW_TASK lets a non-activity context start it, and CLEAR_TOP
     * removes activities above an existing instance in the task.
     */
    public static void launcher(Context context, EntityVideo entity) {
        Intent intent = new Intent(context, VideoSynthesisActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pathObj", entity);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument launcher but also passes the destination code read back in
     * initData, for example 1 for a forum post or 13 for updating a house sale.
     */
    public static void launcher(Context context, EntityVideo entity, int from) {
        Intent intent = new Intent(context, VideoSynthesisActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pathObj", entity);
        intent.putExtra("from", from);//1:论坛发布视频
        context.startActivity(intent);
    }

    /**
     * Reads the extras and validates the source file before anything else uses path; on failure it
     * shows a toast and finishes. The thumbnail is written as thvideo_<millis>.png on a separate
     * thread, and an exception there is swallowed before setFirstImgPath runs, leaving the
     * entity's first image unset.
     */
    @Override
    public void initData() {
        super.initData();
        mEntityVideo = (EntityVideo) getIntent().getSerializableExtra("pathObj");
        from = getIntent().getIntExtra("from", 0);
        path = mEntityVideo.getPath();
        if (TextTimeUtils.isEmptyOrNull(path) || !new File(path).exists()) {
            MessageUtils.showToastText(mContext, "视频文件不存在");
            finish();
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    File tempFile = FileUtils2.getThumbnailDir(mContext);
                    if (!tempFile.exists()) {
                        tempFile.mkdirs();
                    }
                    File thumbFile = new File(tempFile, "thvideo_" + System.currentTimeMillis() + ".png");
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(path);
                    Bitmap bitmap = retriever.getFrameAtTime();
                    BitmapIo.saveBitmap(bitmap, thumbFile.getPath());
                    retriever.release();
                    mEntityVideo.setFirstImgPath(thumbFile.getPath());
                } catch (Exception e) {
                }
            }
        }.start();
        // Division by 1000 and the int cast truncate: a duration of 15900 gives 15, and the merge
        // later receives 14.
        time = (int) (mEntityVideo.getDuration() / 1000.0f);
        musicList = new ArrayList<>();
    }

    /**
     * Order matters: initPlay copies the assets synchronously into pathList before initListView
     * reads it, and initListView computes videoMaxWidth and videoMaxHeight before initVideoViews
     * sizes the view. Reversed, the track list would hold only the no-music item and both limits
     * would still be 0.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        //初始化标题栏
        initTitleBar();
        initPlay();
        initListView();
        initVideoViews();
        binding.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Confirm action: hands the final processing to composeVideoAudio.
        binding.videoEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //音乐合成完成后直接跳转界面，
                //视频文件大于10MB需要压缩
                composeVideoAudio();
            }
        });
    }

    /**
     * Picks a route by the source file size and whether a track is chosen. At 10 MB (10,485,760
     * bytes) or more, pressfile compresses first and then always merges, with the chosen track or
     * the extracted original audio. Below that, a chosen track is merged with video.mp4, and with
     * no track the source path goes straight to handler case 1. An 8 MB clip with no music is
     * therefore passed on unchanged.
     */
    private void composeVideoAudio() {
        File file = new File(path);
        if (file.exists() && file.length() >= 10 * 1024 * 1024) {//10MB
            //压缩
            pressfile(selAudioPath);
        } else {//不需要压缩
            //有选中的背景音乐
            if (!TextTimeUtils.isEmptyOrNull(selAudioPath)) {
                composeMusicAndAudio(selAudioPath, ffVideoPath);
            } else {//没有选中背景音乐
                handleVideoNext(path);
            }
        }
    }

    /**
     * 初始化视频的位置大小
     */
    private void initVideoViews() {
        //初始化视频播放器
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // Fits the preview inside the videoMaxWidth by videoMaxHeight box using the first frame's
        // aspect ratio: the longer side takes the limit and the other side is scaled. A 1920x1080
        // frame with a 900 limit gives 900 by 506, a 1080x1920 frame gives 506 by 900, and a
        // square frame takes the else branch. If no frame can be read, the layout is left as it
        // is.
        media.setDataSource(mContext, Uri.parse(path));
        Bitmap bitmap = media.getFrameAtTime();
        try {
            media.release();
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Only the dimensions are needed, so the bitmap is recycled right after reading them.
            bitmap.recycle();
            if (width > height) {
                binding.uVideoView.getLayoutParams().width = videoMaxWidth;
                binding.uVideoView.getLayoutParams().height = (int) (videoMaxWidth * height / (width * 1.0f));
            } else {
                binding.uVideoView.getLayoutParams().width = (int) (videoMaxHeight * width / (height * 1.0f));
                binding.uVideoView.getLayoutParams().height = videoMaxHeight;
            }
        }
    }

    /**
     * Creates the working directory, starts the asynchronous extraction chain, then copies the
     * bundled tracks into the same directory and wires both volume bars. Both bars start at 50,
     * which the prepared listeners turn into volume 0.5.
     */
    private void initPlay() {
        File targetRes = FileUtils2.getVideoDir(mContext);
        mTargetPath = targetRes.getPath();
        File target = new File(mTargetPath);
        if (!target.exists()) {
            target.mkdirs();
        }
        //抽取视频流
        extractVideo();

        //初始化背景
        copyFilesFromAssets(this, "music/garden", mTargetPath);
        binding.musicSeekbar.setProgress(50);
        binding.musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress divided by 100 gives the MediaPlayer volume for both channels, so 75
                // gives 0.75; with no track player the value stays in the bar and is read when the
                // next player is prepared. No FFmpeg command in this class receives these bar
                // values.
                float volume = progress / 100.f;
                if (mMusicPlayer != null) {
                    mMusicPlayer.setVolume(volume, volume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.oriMusicSeekbar.setProgress(50);
        binding.oriMusicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as the music bar, applied to the original-audio player; it too
                // affects preview playback only.
                float volume = progress / 100.f;
                if (mAudioPlayer != null) {
                    mAudioPlayer.setVolume(volume, volume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * First FFmpeg step: writes FFmpegCommands.extractVideo's output for the source to video.mp4
     * behind a progress dialog, then starts extractAudio from onEnd, so the two steps never
     * overlap. ffVideoPath is assigned whatever returnCode is, and the chain stops if the activity
     * is already destroyed.
     */
    private void extractVideo() {
        final String outVideo = mTargetPath + "/video.mp4";
        FFmpegRun.runAsync(FFmpegCommands.extractVideo(path, outVideo), new FFmpegRun.RunListener() {
            @Override
            public void onStart() {
                Logger.logError("extractVideo ffmpeg start...");
                showProgressDialog("视频初始化");
            }

            @Override
            public void onEnd(int returnCode) {
                Logger.logError("extractVideo ffmpeg end...");
                if (!isDestoryed()) {
                    ffVideoPath = outVideo;
                    extractAudio();
                }
            }
        });
    }

    /**
     * Second FFmpeg step, writing audio.aac, then closes the dialog opened by extractVideo and
     * starts the preview. mAudioPlayer is created in onStart, and onEnd depends on that having
     * happened first. The preview video and the original audio run as separate players.
     */
    private void extractAudio() {
        final String outAudio = mTargetPath + "/audio.aac";
        FFmpegRun.runAsync(FFmpegCommands.extractAudio(path, outAudio), new FFmpegRun.RunListener() {
            @Override
            public void onStart() {
                mAudioPlayer = new MediaPlayer();
            }

            @Override
            public void onEnd(int returnCode) {
                Logger.logError("extractAudio ffmpeg end...");
                cancelProgressDialog();
                if (!isDestoryed()) {
                    ffAudioPath = outAudio;
                    binding.uVideoView.setVideoPath(ffVideoPath);
                    // Restarting on completion makes the preview loop, as the audio players do
                    // through setLooping.
                    binding.uVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            //播放完成
                            binding.uVideoView.start();
                        }
                    });
                    binding.uVideoView.start();

                    try {
                        mAudioPlayer.setDataSource(ffAudioPath);
                        mAudioPlayer.setLooping(true);
                        mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                float volume = binding.oriMusicSeekbar.getProgress() / 100.f;
                                mAudioPlayer.setVolume(volume, volume);
                                mAudioPlayer.start();
                            }
                        });
                        // Synchronous prepare; a failure lands in the catch and the preview runs
                        // without the original audio.
                        mAudioPlayer.prepare();
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                    }
                }
            }
        });
    }

    /**
     * 切割音乐
     */
    private void cutSelectMusic(final String sourcePath) {
        // Cuts the chosen track to time seconds into bgMusic.mp3, overwriting the previous cut
        // each time, and only then records it in selAudioPath and starts a new looping player.
        // Volume is read from musicSeekbar at prepare time, so moves made during the cut still
        // apply.
        final String musicPath = mTargetPath + "/bgMusic.mp3";
        FFmpegRun.runAsync(FFmpegCommands.cutAudio(sourcePath, time, musicPath), new FFmpegRun.RunListener() {
            @Override
            public void onStart() {
                Logger.logError("cutSelectMusic ffmpeg start...");
            }

            @Override
            public void onEnd(int returnCode) {
                Logger.logError("cutSelectMusic ffmpeg end...");
                if (!isDestoryed()) {
                    selAudioPath = musicPath;
                    //开始播放音乐
                    stopMediaPlayer();
                    mMusicPlayer = new MediaPlayer();
                    try {
                        mMusicPlayer.setDataSource(musicPath);
                        mMusicPlayer.setLooping(true);
                        mMusicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                float volume = binding.musicSeekbar.getProgress() / 100.f;
                                mediaPlayer.setVolume(volume, volume);
                                mediaPlayer.start();
                            }
                        });
                        // prepareAsync returns at once; playback starts in the prepared listener.
                        mMusicPlayer.prepareAsync();
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                    }
                }
            }
        });
    }

    /*
        添加背景音乐
     */
    private void initListView() {
        // The no-music item always comes first, with an empty path that onItemClick treats as
        // clearing the selection. Each copied asset is matched by a substring of its path to a
        // fixed key from 1 to 5, which sets display order regardless of the order the assets were
        // listed; a second file matching the same substring replaces the first.
        addMusicToList("无音乐", R.mipmap.video_music_no, "");
        Map<Integer, GardenMusicOption> map = new HashMap<>();
        for (String path : pathList) {
            if (path.contains("video_music_running")) {
                map.put(1, createMusic("奔跑", R.mipmap.video_music_running, path));
            } else if (path.contains("video_music_story")) {
                map.put(2, createMusic("故事", R.mipmap.video_music_story, path));
            } else if (path.contains("video_music_nostalgia")) {
                map.put(3, createMusic("怀旧", R.mipmap.video_music_nostalgia, path));
            } else if (path.contains("video_music_memory")) {
                map.put(4, createMusic("回忆", R.mipmap.video_music_memory, path));
            } else if (path.contains("video_music_grace")) {
                map.put(5, createMusic("优雅", R.mipmap.video_music_grace, path));
            }
        }
        for (int i = 1; i <= map.size(); i++) {
            if (map.containsKey(i)) {
                musicList.add(map.get(i));
            }
        }

        // Item side is a sixth of the screen width left after subtracting dpToPx of 70; with a
        // 1080 screen and 210 returned, each square item is 145 pixels.
        int width = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 70)) / 6;
        int height = width;
        adapter = new MusicOptionAdapter(musicList, width, height);
        adapter.setListener(new MusicOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GardenMusicOption entity) {
                // Stops the current track before cutting so the old music does not keep playing
                // during the cut. The no-music item also clears selAudioPath, so composeVideoAudio
                // either passes the source on or, for large files, merges the original audio.
                if (!TextTimeUtils.isEmptyOrNull(entity.getMusicpath())) {//有音乐
                    //播放音乐
                    stopMediaPlayer();
                    cutSelectMusic(entity.getMusicpath());
                } else {
                    selAudioPath = null;
                    stopMediaPlayer();
                }
            }
        });
        binding.musicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.musicList.setAdapter(adapter);

        // Space reserved below the video: the item height plus dpToPx of 60, and the item height
        // plus dpToPx of 120.
        int height2 = height + NavigationBarUtils.dpToPx(mContext, 60);
        int height3 = height + NavigationBarUtils.dpToPx(mContext, 120);
        // The box height is the screen height minus the navigation bar, dpToPx of 50 and both
        // reserved heights; the clamp below then sets both limits to the smaller of that height
        // and the screen width. For a height of 900 and a width of 1080, both become 900.
        videoMaxHeight = NavigationBarUtils.getScreenHeight(mContext)//总高
                - NavigationBarUtils.getNavigationBarHeightFromInternal(mContext)//底部高度
                - NavigationBarUtils.dpToPx(mContext, 50)
                - height2
                - height3;
        videoMaxWidth = NavigationBarUtils.getScreenWidth(mContext);
        if (videoMaxHeight > videoMaxWidth) {
            videoMaxHeight = videoMaxWidth;
        } else {
            videoMaxWidth = videoMaxHeight;
        }
    }

    /**
     * Appends to musicList directly, unlike createMusic, which returns the option for the keyed
     * map.
     */
    private void addMusicToList(String name, int ids, String path) {
        GardenMusicOption option = new GardenMusicOption();
        option.setTitle(name);
        option.setResid(ids);
        option.setMusicpath(path);
        musicList.add(option);
    }

    private GardenMusicOption createMusic(String name, int ids, String path) {
        GardenMusicOption option = new GardenMusicOption();
        option.setTitle(name);
        option.setResid(ids);
        option.setMusicpath(path);
        return option;
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        // With a translucent status bar the spacer view takes the status bar's height so the title
        // bar sits below it; otherwise the spacer is removed from layout.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {//是否允许透明状态栏
            binding.topTitlebarStatusLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.topTitlebarStatusLayout.setVisibility(View.VISIBLE);
            changStatusIconCollor(false);
        } else {
            binding.topTitlebarStatusLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Takes the first entry of the locale list on API 24 and later, and the single legacy locale
     * field below that.
     */
    private Locale getLocale() {
        Configuration configuration = getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(configuration) : getSystemLocaleLegacy(configuration);
    }

    /**
     * TargetApi marks it for API 24; getLocale calls it only at that level or above.
     */
    @TargetApi(24)
    public static Locale getSystemLocale(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    public static Locale getSystemLocaleLegacy(Configuration configuration) {
        return configuration.locale;
    }

    /**
     * Sets stopPressVideo so a running compression aborts and its thread skips the merge, then
     * stops and releases all players. It deletes the extracted video and audio and the cut track;
     * merged and compressed outputs are not deleted here. Delete failures are swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPressVideo = true;
        if (binding != null && binding.uVideoView != null) {
            binding.uVideoView.stopPlayback();
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer.release();
        }
        stopMediaPlayer();
        try {
            if (!TextTimeUtils.isEmptyOrNull(ffVideoPath)) {
                File videoFile = new File(ffVideoPath);
                if (videoFile.exists()) {
                    videoFile.delete();
                }
            }
            if (!TextTimeUtils.isEmptyOrNull(ffAudioPath)) {
                File audioFile = new File(ffAudioPath);
                if (audioFile.exists()) {
                    audioFile.delete();
                }
            }
            if (!TextTimeUtils.isEmptyOrNull(selAudioPath)) {
                File audioFileSel = new File(selAudioPath);
                if (audioFileSel.exists()) {
                    audioFileSel.delete();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Pauses all three players so nothing plays while the screen is hidden; onResume restarts
     * them.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
        if (mMusicPlayer != null) {
            mMusicPlayer.pause();
        }
    }

    /**
     * Restarts each player only when its source path is set, so nothing starts before the
     * extraction or a track cut has finished.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!binding.uVideoView.isPlaying() && !TextTimeUtils.isEmptyOrNull(ffVideoPath)) {
            binding.uVideoView.start();
        }
        if (mAudioPlayer != null && !mAudioPlayer.isPlaying() && !TextTimeUtils.isEmptyOrNull(ffAudioPath)) {
            mAudioPlayer.start();
        }
        if (mMusicPlayer != null && !mMusicPlayer.isPlaying() && !TextTimeUtils.isEmptyOrNull(selAudioPath)) {
            mMusicPlayer.start();
        }
    }

    private void videoStart() {
        binding.uVideoView.start();
    }

    private void videoPause() {
        if (binding != null && binding.uVideoView != null) {
            if (binding.uVideoView.isPlaying()) {
                binding.uVideoView.pause();
            }
        }
    }

    /**
     * Copies an asset folder tree into newPath recursively. A name whose list is non-empty is
     * treated as a folder and recursed into; otherwise it is a file, whose destination is added to
     * pathList before the existence check, so files kept from an earlier run still appear in the
     * track list and are not copied again. A failed copy is logged, but its path stays in
     * pathList.
     */
    public void copyFilesFromAssets(Context context, String assetsPath, String newPath) {
        try {
            String[] fileNames = context.getAssets().list(assetsPath);
            if (fileNames.length > 0) {
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyFilesFromAssets(context, assetsPath + "/" + fileName, newPath + "/" + fileName);
                }
            } else {
                File newFile = new File(newPath);
                pathList.add(newPath);
                if (newFile.exists()) {
                    return;
                }
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = context.getAssets().open(assetsPath);
                    fos = new FileOutputStream(new File(newPath));
                    // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                } catch (Exception e) {
                    Logger.logError(e.toString());
                } finally {
                    // Each stream is closed in its own try, so a failure to close one still lets
                    // the other close.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Logger.logError(e.toString());
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Logger.logError(e.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Stops and releases the track player and clears the reference, so later calls do nothing;
     * exceptions are logged rather than thrown.
     */
    private void stopMediaPlayer() {
        try {
            if (mMusicPlayer != null) {
                mMusicPlayer.stop();
                mMusicPlayer.release();
                mMusicPlayer = null;
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Merges videoPath with the audio at selAudioPath, a parameter that hides the field and may
     * hold the original audio, into a new <millis>_videoMusicAudio.mp4, passing time - 1 as the
     * length. onStart asks handler for the merge dialog, and onEnd sends the output path to case
     * 1, which reports failure if the file was not written.
     */
    private void composeMusicAndAudio(String selAudioPath, String videoPath) {
        final String targetPath = mTargetPath + "/" + System.currentTimeMillis() + "_videoMusicAudio.mp4";
        FFmpegRun.runAsync(FFmpegCommands.mergeVideoAudio(videoPath, selAudioPath, targetPath, time - 1), new FFmpegRun.RunListener() {
            @Override
            public void onStart() {
                Logger.logError("videoAndAudio ffmpeg start...");
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onEnd(int returnCode) {
                Logger.logError("videoAndAudio ffmpeg end...");
                if (!isDestoryed()) {
                    handleVideoNext(targetPath);
                }
            }
        });
    }

    /**
     * Routes the finished path through handler as what 1, carried in obj, so the next screen opens
     * from the handler's message loop.
     */
    private void handleVideoNext(String targetPath) {
        Message message = new Message();
        message.what = 1;
        message.obj = targetPath;
        handler.sendMessage(message);
    }

    /**
     * Message codes: 0 replaces any dialog with the merge dialog, 1 carries the finished path in
     * obj and leaves the screen, 2 only closes the dialog. Built with the no-argument constructor,
     * it is bound to the looper of the thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismissCustomProcessDialog();
                    showCustomProcessDialog();
                    processDiaolog.setMessage("音视频合成中");
                    break;
                case 1: {//videoPath
                    String videoPath = (String) msg.obj;
                    dismissCustomProcessDialog();
                    // Existence of the file is the only success check here; a missing output shows
                    // the failure toast and keeps the screen open.
                    if (new File(videoPath).exists()) {
                        mEntityVideo.setPath(videoPath);
                        // Codes 1 to 9 and 11 open a publish or submit screen, and 12 to 19 the
                        // matching update screen; anything else, including the default 0, falls
                        // through to GardenPutVideoSecretActivity.
                        if (from == 1) {//1:论坛发布视频
                            ForumPublishPostActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 3) {//出售房屋
                            HouseSellReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 13) {//修改出售房屋
                            HouseSellUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 2) {//租赁物业
                            HouseLeaseReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 12) {//修改租赁物业
                            HouseLeaseUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 4) {//租赁商铺
                            ShopRentalReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 14) {//修改租赁商铺
                            ShopRentalUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 5) {//转让商铺
                            ShopTransferReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 15) {//修改转让商铺
                            ShopTransferUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 6) {//转让生意
                            BussinessTransferReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 16) {//修改转让生意
                            BussinessTransferUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 7) {//发布二手市场
                            SecondHandMarketReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 17) {//修改二手市场
                            SecondHandMarketUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 8) {//发布汽车
                            CarSpecificReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 18) {//修改汽车
                            CarSpecificUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 11) {//快速发布信息
                            InformationQuickReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 19) {//修改快速信息
                            InformationQuickUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else if (from == 9) {//电商评价
                            EbussinessEvaluateSubmitActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        } else {
                            //私密花园发布视频
                            GardenPutVideoSecretActivity.launcher(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        // After the next screen starts, the editor and the garden main screen are
                        // closed if still on the stack, then this one, so back does not return
                        // into the editing flow.
                        Activity videoEdit = ActivityStack.getInstance().findActivity(VideoEditActivity.class);
                        if (videoEdit != null) {
                            videoEdit.finish();
                        }
                        Activity garden = ActivityStack.getInstance().findActivity(GardenVideoSecretMainActivity.class);//关闭花园主界面
                        if (garden != null) {
                            garden.finish();
                        }
                        finish();

                    } else {
                        AppToast.showShort(mContext, "音视频合成失败");
                    }
                }
                break;
                case 2: {
                    dismissCustomProcessDialog();
                }
                break;
            }
        }
    };

    //自定义加载对话框
    private void dismissCustomProcessDialog() {
        // The null and showing checks let callers use it unconditionally before creating a new
        // dialog.
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * Compresses video.mp4 on a worker thread, then merges the result with the chosen track or, if
     * none, the extracted original audio. Size and bitrate come from the source file's metadata,
     * and the dialog shows progress while the compressor runs.
     */
    private void pressfile(final String audioPath) {
        dismissCustomProcessDialog();
        showCustomProcessDialog();
        processDiaolog.showProgressView();
        stopPressVideo = false;
        processDiaolog.setMessage("视频处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isPress = true;
                final String pressedPath = FileUtils2.getVideoDir(mContext) + "/" + "Press_" + System.currentTimeMillis() + ".mp4";
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(path);
                    String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//视频宽
                    String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//视频高
                    String bitrateStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);//视频码率
                    mmr.release();
                    // Halves the bitrate and both sides: a 1920x1080 source at 8,000,000 becomes
                    // 960x540 at 4,000,000. Missing metadata makes the parsing throw, which ends
                    // in the catch and the failure toast.
                    int bitrate = Integer.parseInt(bitrateStr) / 2;//码率减半
                    //宽高缩小二分之一
                    int w = Integer.valueOf(width);
                    int h = Integer.valueOf(height);
                    w = w / 2;
                    h = h / 2;

                    VideoCompressor.with(mContext)
                            .input(ffVideoPath)//path
                            .output(pressedPath)//压缩后路径和文件名
                            .bitrate(bitrate)//码率
                            .outWidth(w)//缩小宽
                            .outHeight(h)//缩小高
                            .progressListener(new VideoCompressProgressListener() {
                                @Override
                                public void onProgress(float v) {
                                    Logger.logDebug("progress" + v);
                                    // Progress v is scaled by 100 for the dialog, so 0.375 shows
                                    // 37.
                                    processDiaolog.setProgress((int) (v * 100));
                                    // Throwing from the callback is how onDestroy's flag stops the
                                    // compressor; if the exception propagates out of process, the
                                    // catch marks the run as failed.
                                    if (stopPressVideo) {
                                        //抛出异常以中断压缩
                                        throw new NullPointerException();
                                    }
                                }
                            }).process();
                } catch (Exception e) {
                    Logger.logError(e.toString());
                    Logger.logDebug("异常退出了");
                    isPress = false;
                }
                // When the activity was destroyed, neither the toast nor the merge runs.
                if (!stopPressVideo) {
                    if (!isPress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCustomProcessDialog();
                                MessageUtils.showToastText(mContext, "视频处理失败");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCustomProcessDialog();
                                Logger.logDebug("压缩完成...");
                                //使用压缩后的视频
                                if (!TextTimeUtils.isEmptyOrNull(audioPath)) {
                                    composeMusicAndAudio(audioPath, pressedPath);
                                } else {
                                    composeMusicAndAudio(ffAudioPath, pressedPath);
                                }
                            }
                        });
                    }
                }

            }
        }).start();
    }

    /**
     * Creates a new dialog on each call and overwrites processDiaolog, so callers dismiss the
     * previous one first; touches outside do not close it.
     */
    private void showCustomProcessDialog() {
        processDiaolog = new ProgressDialog2(this, "音视频合成中");
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }
}
