/*
 * Plays one video passed in through the launching intent, shows a cover with the thumbnail and the
 * duration, and sends play counts to the server. setRootView reads the extras, builds the player
 * and its cover, and wires the back, fullscreen, close and back-from-fullscreen handlers. The exit
 * sequence appears in the back button, the back-from-fullscreen listener, onBackPressed and
 * onDestroy: orientationUtils.n(), clearing the player callback, then b_2.U(). When preparation
 * starts with a non-empty forumId, a count request is sent and its reply arrives on the handler.
 * For typeId 2, a separate count fetch returns through dispatchNetResponse and is re-posted on
 * EventBus.
 */
package com.talsara.wodeshaoyang.activity.hotel.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bf.g_2;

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

import app.image2.ImageLoader;

import se.b_2;

import app.util.ActivityLauncher;
import app.util.ForumUtils;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 论坛动态播放页面
 */

public class HotelVideoPayActivity extends BaseActivity {
    /**
     * Created in initOrientationUtils during setRootView; every listener and lifecycle method
     * null-checks it before calling o() or n().
     */
    public g_2 orientationUtils;//监听屏幕旋转
    public ImageLoader imageLoader;
    public String videoUrl;//视频播放的URL
    public String coverImageUrl;//视频封面图的URL
    public String forumId;//视频对应的被点击的论坛ID
    /**
     * Read from the video_duration extra with a default of 0. launcher never puts that extra, so
     * activities started through it get 0 here.
     */
    public long videoDuration;
    public StandardGSYVideoPlayer videoPlayer;
    /**
     * Defaults to 1 when the extra is absent. Only the value 2 makes getForumBBsPlayCnt send its
     * request.
     */
    public int typeId;

    /**
     * Receives the reply to the count request sent from onStartPrepared. Only tag 4153 is handled:
     * info "502" sets BaseApplication.forceLogout to true, "500" sets it to false, and any other
     * info leaves it unchanged but is still logged.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Assumes every message posted here carries a NetStatus in msg.obj.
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

    public HotelVideoPayActivity() {
        // Fetched at construction, so the loader exists before setRootView uses it for the cover.
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_video_pay_layout);
        // getStringExtra returns null for a missing key, so videoUrl, coverImageUrl and forumId
        // may all be null from here on.
        videoUrl = getIntent().getStringExtra("video_url");
        coverImageUrl = getIntent().getStringExtra("video_img");
        forumId = getIntent().getStringExtra("mforum_id");
        typeId = getIntent().getIntExtra("type_id", 1);
        videoDuration = getIntent().getLongExtra("video_duration", 0);
        videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        //外部辅助的旋转，帮助全屏
        initOrientationUtils(videoPlayer, false);

        //实现自定义加载的View
        View coverView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, videoPlayer, false);
        // The cover is inflated with attachToRoot false. This check detaches it from any parent it
        // still has before it is handed to the player.
        if (coverView.getParent() != null) {
            ((ViewGroup) coverView.getParent()).removeView(coverView);
        }
        ImageView coverImageView = (ImageView) coverView.findViewById(R.id.surface_iv);
        //重新设置封面图的高度
        ViewGroup.LayoutParams params = coverImageView.getLayoutParams();
        // Changes the existing params object in place without calling setLayoutParams again.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ve.b_2 statusInfo = new ve.b_2(4, "framedrop", 50);
        List<ve.b_2> list = new ArrayList<>();
        list.add(statusInfo);
        b_2.O().I(list);
        //通过封面图url为其设置加载的图片
        String coverImgUrl = coverImageUrl;
        // When the video_img extra is missing, no cover image is loaded and the view keeps its
        // layout default.
        if (coverImgUrl != null) {
            imageLoader.loadImageAdaptive(coverImageView, coverImgUrl);
        }
        //通过视频片url为封面图设置该视频的时长
        ForumVideoParameterEntity videoParameterEntity = ForumUtils.parseVideoParameters(videoUrl);
        TextView videoTime = (TextView) coverView.findViewById(R.id.time_tv);
        // The duration comes from the parsed URL parameters when parsing yields an entity.
        // Otherwise it comes from videoDuration / 1000; for example, 95000 becomes 95 before
        // formatting. With the launcher's default of 0, this passes 0.
        if (videoParameterEntity != null) {
            videoTime.setText(DateUtils.formatDuration(videoParameterEntity.getVideoTime()));
        } else {
            videoTime.setText(DateUtils.formatDuration(videoDuration / 1000));
        }
        videoPlayer.setThumbImageView(coverView);
        videoPlayer.s0(videoUrl, true, null);

        // If b_2.P(this) is true, calls o() and b_2.L, then returns without finishing. Otherwise
        // it clears the orientation helper and the player callback, calls b_2.U(), and finishes.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先返回正常状态
                if (b_2.P(HotelVideoPayActivity.this)) {
                    if (HotelVideoPayActivity.getOrientationUtils(HotelVideoPayActivity.this) != null)
                        HotelVideoPayActivity.getOrientationUtils(HotelVideoPayActivity.this).o();
                    b_2.L(mContext);
                    return;
                } else {
                    if (HotelVideoPayActivity.getOrientationUtils(HotelVideoPayActivity.this) != null)
                        HotelVideoPayActivity.getOrientationUtils(HotelVideoPayActivity.this).n();
                    HotelVideoPayActivity.getVideoPlayer(HotelVideoPayActivity.this).setVideoAllCallBack(null);
                    b_2.U();
                }
                finish();
            }
        });

        // Calls o() on the orientation helper before switching the player through T0.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HotelVideoPayActivity.getOrientationUtils(HotelVideoPayActivity.this) != null)
                    HotelVideoPayActivity.getOrientationUtils(HotelVideoPayActivity.this).o();
                //进入全屏模式
                HotelVideoPayActivity.getVideoPlayer(HotelVideoPayActivity.this).T0(mContext, false, true);
            }
        });

        //点击该按钮关闭当前页面
        videoPlayer.getRightPlayTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A count request is sent only when forumId is non-empty and f1 returns false for the
        // video URL. The reply goes to handler, not to dispatchNetResponse.
        videoPlayer.setVideoAllCallBack(new ue.b_2() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                Logger.logDebugWithTag("TAG", "onStartPrepared");
                // forumId 不为空时统计视频播放次数
                if (!TextTimeUtils.isEmptyOrNull(HotelVideoPayActivity.getForumId(HotelVideoPayActivity.this))) {
                    if (!HotelVideoPayActivity.getVideoPlayer(HotelVideoPayActivity.this).f1(HotelVideoPayActivity.getVideoUrl(HotelVideoPayActivity.this))) {
                        CommonRequestHelper.commonVideoCnt(mContext, HotelVideoPayActivity.getTypeId(HotelVideoPayActivity.this), HotelVideoPayActivity.getForumId(HotelVideoPayActivity.this), HotelVideoPayActivity.getVideoUrl(HotelVideoPayActivity.this), HotelVideoPayActivity.getHandler(HotelVideoPayActivity.this));
                    }
                }
            }
        });
        videoPlayer.S();

        // Runs once per setRootView call; its reply comes back through dispatchNetResponse.
        getForumBBsPlayCnt(forumId);
        // Same branch logic as the back button listener, so both exits behave alike.
        videoPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_2.P(HotelVideoPayActivity.this)) {
                    if (HotelVideoPayActivity.getOrientationUtils(HotelVideoPayActivity.this) != null)
                        HotelVideoPayActivity.getOrientationUtils(HotelVideoPayActivity.this).o();
                    b_2.L(mContext);
                    return;
                } else {
                    if (HotelVideoPayActivity.getOrientationUtils(HotelVideoPayActivity.this) != null)
                        HotelVideoPayActivity.getOrientationUtils(HotelVideoPayActivity.this).n();
                    HotelVideoPayActivity.getVideoPlayer(HotelVideoPayActivity.this).setVideoAllCallBack(null);
                    b_2.U();
                }
                finish();
            }
        });
    }

    private void getForumBBsPlayCnt(String forumId) {
        // Both conditions must hold: a non-empty forumId and typeId exactly 2. With the default
        // typeId of 1, nothing is fetched.
        if (!TextTimeUtils.isEmptyOrNull(forumId)) {
            //获取论坛播放数
            if (typeId == 2) {
                ForumRequestHelper.getForumBBsPlayCnt(this, forumId);
            }
        }
    }

    /**
     * 初始化屏幕旋转辅助
     *
     * @param videoPlayer 视频播放器
     */
    private void initOrientationUtils(StandardGSYVideoPlayer videoPlayer, boolean isRelate) {
        // Casts mContext to Activity, so mContext must be an Activity instance here or this
        // throws.
        orientationUtils = new g_2(((Activity) mContext), videoPlayer);
        orientationUtils.p(false);
        orientationUtils.q(0);
    }

    @Override
    public void onBackPressed() {
        // Same branching as the back button, but the non-P branch ends in super.onBackPressed()
        // instead of finish().
        if (b_2.P(this)) {
            if (orientationUtils != null)
                orientationUtils.o();
            b_2.L(mContext);
        } else {
            if (orientationUtils != null)
                orientationUtils.n();
            videoPlayer.setVideoAllCallBack(null);
            b_2.U();
            super.onBackPressed();
        }
    }

    /**
     * 页面加载并跳转
     *
     * @param context      页面上下文
     * @param videoUrl     视频播放Url
     * @param videoImgUrl  视频封面图Url
     */
    public static void launcher(Context context, String videoUrl, String videoImgUrl,
                                String forumId, int typeId) {
        // Only four extras are stored; video_duration is not among them, so setRootView falls back
        // to 0 for it.
        Bundle bundle = new Bundle();
        bundle.putString("video_url", videoUrl);
        bundle.putString("video_img", videoImgUrl);
        bundle.putString("mforum_id", forumId);
        bundle.putInt("type_id", typeId);
        ActivityLauncher.startActivityWithBundle(context, HotelVideoPayActivity.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void dispatchNetResponse(String netTag, int net, String status, Object extra) {
        super.dispatchNetResponse(netTag, net, status, extra);
        // Only net 16740 with netTag "500" is handled. The extra is cast to FourmBBsCntEntity and
        // re-posted with forumId and viewCnt on the default EventBus. A null extra posts nothing.
        if (net == 16740 && netTag.equals("500")) {
            //获取论坛点击数
            FourmBBsCntEntity cntEntity = (FourmBBsCntEntity) extra;
            if (cntEntity != null) {
                TokenExpiry eventMessage = new TokenExpiry(forumId, cntEntity.viewCnt);
                EventBus.getDefault().post(eventMessage);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.S();
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.T();
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed so no count reply reaches the handler after the activity is
        // destroyed.
        if (orientationUtils != null)
            orientationUtils.n();
        videoPlayer.setVideoAllCallBack(null);
        handler.removeCallbacksAndMessages(null);
        b_2.U();
        super.onDestroy();
    }

    /**
     * Static accessors used by the anonymous listeners to read this activity's fields.
     */
    public static g_2 getOrientationUtils(HotelVideoPayActivity hotelVideoPayActivity) {
        return hotelVideoPayActivity.orientationUtils;
    }

    public static StandardGSYVideoPlayer getVideoPlayer(HotelVideoPayActivity hotelVideoPayActivity) {
        return hotelVideoPayActivity.videoPlayer;
    }

    public static String getForumId(HotelVideoPayActivity hotelVideoPayActivity) {
        return hotelVideoPayActivity.forumId;
    }

    public static String getVideoUrl(HotelVideoPayActivity hotelVideoPayActivity) {
        return hotelVideoPayActivity.videoUrl;
    }

    public static int getTypeId(HotelVideoPayActivity hotelVideoPayActivity) {
        return hotelVideoPayActivity.typeId;
    }

    public static Handler getHandler(HotelVideoPayActivity hotelVideoPayActivity) {
        return hotelVideoPayActivity.handler;
    }
}
