/*
 * Plays one video on a full page, with a cover image and a duration label, and reports play counts
 * for forum posts. Either `launcher` overload puts the video URL, cover and a forum id or duration
 * into a Bundle, and `setRootView` reads them back from the intent extras. It then builds the
 * cover, starts `StandardGSYVideoPlayer` and, for type 2, requests the post's play count. The
 * shared `VideoPlayerManager` is paused, resumed and released with the activity's lifecycle. The
 * back key, the player's back button and the back-from-fullscreen listener all share one rule:
 * leave fullscreen if it is active, otherwise release orientation, the callback and the player,
 * then close.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.orientation.OrientationUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.forum.FourmBBsCntEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import app.event.TokenExpiry;
import app.player.AbstractVideoStateListener;
import app.util.ActivityLauncher;
import app.util.ForumUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import player.VideoPlayerManager;
import app.image2.ImageLoader;
import model.StatusInfo;
import org.greenrobot.eventbus.EventBus;

public class ForumVideoPayActivity extends BaseActivity {
    /**
     * Bundle keys shared by both launchers and `setRootView`; a key a launcher leaves out falls
     * back to the default given in `setRootView`.
     */
    private static final String VIDEO_URL = "video_url";
    private static final String VIDEO_THEM_URL = "video_img";
    private static final String VIDEO_DURATION = "video_duration";
    private static final String TYPE_ID = "type_id";
    private static final String FORUM_ID = "mforum_id";

    private String mVideoUrl;
    private String mVideoImg;
    private String mForumId;
    /**
     * Defaults to 1 when absent; only the value 2 triggers the play-count request in
     * `getForumBBsPlayCnt`.
     */
    private int mType;

    private StandardGSYVideoPlayer mVideoPlayer;

    /**
     * Duration passed by the second launcher, divided by 1000 before formatting; it stays 0 when
     * the first launcher is used.
     */
    private long mDuration;

    private ImageLoader mImageLoader = ImageLoader.getInstance();

    private OrientationUtils orientationUtils;

    /**
     * 启动本页
     */
    public static void launcher(Context context, String videoUrl, String videoImg, String id, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_URL, videoUrl);
        bundle.putString(VIDEO_THEM_URL, videoImg);
        bundle.putString(FORUM_ID, id);
        bundle.putInt(TYPE_ID, type);
        ActivityLauncher.startActivityWithBundle(context, ForumVideoPayActivity.class, bundle);
    }

    /**
     * 启动本页
     */
    public static void launcher(Context context, String videoUrl, String videoImg, long duration) {
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_URL, videoUrl);
        bundle.putString(VIDEO_THEM_URL, videoImg);
        bundle.putLong(VIDEO_DURATION, duration);
        ActivityLauncher.startActivityWithBundle(context, ForumVideoPayActivity.class, bundle);
    }

    @Override
    public void dispatchNetResponse(String errorCode, int reponseTag, String errorMsg, Object data) {
        super.dispatchNetResponse(errorCode, reponseTag, errorMsg, data);
        if (reponseTag == 16740) {
            if (errorCode.equals("500")) {
                FourmBBsCntEntity model = (FourmBBsCntEntity) data;
                if (model != null) {

                    TokenExpiry tokenExpiry = new TokenExpiry(mForumId, model.viewCnt);
                    EventBus.getDefault().post(tokenExpiry);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.pausePlayer();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_video_pay_layout);
        // Reads the extras first, because every later step (cover, duration, count requests)
        // depends on these fields.
        mVideoUrl = getIntent().getStringExtra(VIDEO_URL);
        mVideoImg = getIntent().getStringExtra(VIDEO_THEM_URL);
        mForumId = getIntent().getStringExtra(FORUM_ID);
        mType = getIntent().getIntExtra(TYPE_ID, 1);
        mDuration = getIntent().getLongExtra(VIDEO_DURATION, 0);

        mVideoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);

        //初始化旋转
        initOrientationUtils(mVideoPlayer, false);

        View itemCover = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, mVideoPlayer, false);
        // A view that already has a parent cannot be given to another container, so any parent is
        // detached before the view becomes the player's thumbnail.
        if (itemCover.getParent() != null) {
            ((ViewGroup) itemCover.getParent()).removeView(itemCover);
        }
        ImageView surfaceIV = (ImageView) itemCover.findViewById(R.id.surface_iv);
        surfaceIV.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 4 = player option category, drop frames when decoding falls behind
        ve.b_2 info = new ve.b_2(4, "framedrop", 50);
        List<ve.b_2> statusInfos = new ArrayList<>();
        statusInfos.add(info);
        se.b_2.O().I(statusInfos);
        if (mVideoImg != null) {
            mImageLoader.loadImageAdaptive(surfaceIV, mVideoImg);
        }

        // The duration is taken from the URL's parameters when they parse; otherwise the launcher
        // value is used, e.g. 95000 becomes 95.
        ForumVideoParameterEntity parameter = ForumUtils.parseVideoParameters(mVideoUrl);
        TextView timeTV = (TextView) itemCover.findViewById(R.id.time_tv);
        if (parameter != null) {
            timeTV.setText(DateUtils.formatDuration(parameter.getVideoTime()));
        } else {
            timeTV.setText(DateUtils.formatDuration(mDuration / 1000));
        }
        //增加封面
        mVideoPlayer.setThumbImageView(itemCover);
        //设置播放URL
        mVideoPlayer.setUp(mVideoUrl, true, null);

        //设置返回键
        mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as `onBackPressed`, but this path ends with `finish()` rather than the
                // base back handling.
                if (VideoPlayerManager.isFullScreen(ForumVideoPayActivity.this)) {
                    if (orientationUtils != null) {
                        orientationUtils.exitFullScreen();
                    }
                    VideoPlayerManager.exitFullScreen(mContext);
                } else {
                    if (orientationUtils != null) {
                        orientationUtils.releaseOrientation();
                    }
                    mVideoPlayer.setVideoAllCallBack(null);
                    VideoPlayerManager.releasePlayer();
                    finish();
                }
            }
        });

        //设置全屏按键功能
        mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationUtils != null) {
                    // Any orientation state is cleared before the player switches itself to its
                    // fullscreen window.
                    orientationUtils.exitFullScreen();
                }
                mVideoPlayer.startWindowFullscreen(mContext, false, true);
            }
        });

        mVideoPlayer.getRightPlayTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the page; the player and callback are released later in `onDestroy`.
                finish();
            }
        });

        mVideoPlayer.setVideoAllCallBack(new AbstractVideoStateListener() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                Logger.logDebugWithTag("TAG", "onStartPrepared");
                // The count is reported only for forum posts that have an id, and only when the
                // player's current URL differs from `mVideoUrl`; the result comes back through
                // `mHandler`.
                if ((!TextTimeUtils.isEmptyOrNull(mForumId)) && !mVideoPlayer.isSameUrl(mVideoUrl)) {
                    CommonRequestHelper.commonVideoCntUni(mContext, mType, mForumId, mVideoUrl, mHandler);
                }
            }
        });

        // Playback starts before the type-2 count request, so the two run independently.
        mVideoPlayer.startPlayLogic();

        getForumBBsPlayCnt(mForumId);

        mVideoPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VideoPlayerManager.isFullScreen(ForumVideoPayActivity.this)) {
                    if (orientationUtils != null) {
                        orientationUtils.exitFullScreen();
                    }
                    VideoPlayerManager.exitFullScreen(mContext);
                } else {
                    if (orientationUtils != null) {
                        orientationUtils.releaseOrientation();
                    }
                    mVideoPlayer.setVideoAllCallBack(null);
                    VideoPlayerManager.releasePlayer();
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only returns to the inline player. Otherwise the callback is cleared
        // before release, so that no state events reach `onStartPrepared` while the page closes.
        if (VideoPlayerManager.isFullScreen(this)) {
            if (orientationUtils != null) {
                orientationUtils.exitFullScreen();
            }
            VideoPlayerManager.exitFullScreen(mContext);
        } else {
            if (orientationUtils != null) {
                orientationUtils.releaseOrientation();
            }
            mVideoPlayer.setVideoAllCallBack(null);
            VideoPlayerManager.releasePlayer();

            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Pending handler messages are dropped here so that no count response is handled after the
        // activity is gone.
        if (orientationUtils != null)
            orientationUtils.releaseOrientation();
        mVideoPlayer.setVideoAllCallBack(null);
        mHandler.removeCallbacksAndMessages(null);
        VideoPlayerManager.releasePlayer();
        super.onDestroy();
    }

    /**
     * Returns early on an empty or null id, so posts launched without an id send no request.
     */
    private void getForumBBsPlayCnt(String forumId) {
        if (TextTimeUtils.isEmptyOrNull(forumId)) {
            return;
        }
        if (mType == 2) {
            ForumRequestHelper.getForumBBsPlayCntUni(this, forumId);
        }


    }

    /**
     * Handles the video-count responses sent by `commonVideoCntUni`. For tag 4153, "502" sets
     * `forceLogout` to true and "500" sets it to false; any other info leaves the flag unchanged.
     * Returning false lets the Handler's own `handleMessage` run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            if (netStatus.reponseTag == 4153) {
                if ("502".equals(netStatus.info)) {
                    BaseApplication.forceLogout = true;
                } else if ("500".equals(netStatus.info)) {
                    BaseApplication.forceLogout = false;
                }
                Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
            }
            return false;
        }
    });

    /**
     * 设置全螢幕佈局
     */
    private void initOrientationUtils(StandardGSYVideoPlayer videoPlayer, boolean isLand) {

        //如果旋转了就全屏
        orientationUtils = new OrientationUtils((Activity) mContext, videoPlayer);
        orientationUtils.setEnable(false);

        //设置全屏
        orientationUtils.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
