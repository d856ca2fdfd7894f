/*
 * Plays one forum video full page. setRootView reads the URL, cover image, forum id, type and
 * duration from intent extras, builds a cover view showing the formatted length, and hands the URL
 * to the player. A state listener reports a view count through CommonRequestHelper once
 * preparation starts, and when typeId is 2 a second request fetches the post's play count, whose
 * reply dispatchNetResponse posts on EventBus. The back button, the back-from-full-screen listener
 * and onBackPressed follow one rule: leave full screen if it is active, otherwise detach the
 * callback, release all videos and close. onPause and onResume forward to VideoPlayerManager, and
 * onDestroy detaches the callback, clears pending handler messages and then releases the players.
 */
package com.talsara.wodeshaoyang.activity.forum;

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

import app.event.TokenExpiry;

import helper.ActivityNavigator;
import app.util.ForumUtils;

import app.image2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import model.StatusInfo;

import app.player.AbstractVideoStateListener;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import video.VideoPlayerManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子视频播放页面
 */
public class ForumVideoPayActivity extends BaseActivity {

	public StandardGSYVideoPlayer videoPlayer;
	public String videoUrl;
	/**
	 * Built in initOrientationUtils during setRootView; every use below checks it for null first.
	 */
	public g_2 orientationUtils;

	public ImageLoader imageLoader = ImageLoader.getInstance();
	public String videoImg;
	// 论坛ID
	public String forumId;

	/**
	 * Defaults to 1 when the extra is absent; it is sent with the view-count report, and only the
	 * value 2 allows getForumBBsPlayCnt to send its request.
	 */
	public int typeId;

	/**
	 * Divided by 1000 before formatting, while the parsed entity time is formatted as is; only the
	 * second launcher supplies it, otherwise it stays 0.
	 */
	public long videoDuration;

	@Override
	public void setRootView() {
		setContentView(R.layout.forum_activity_video_pay_layout);
		// Keys must match those written by the two launcher overloads; a missing string extra
		// leaves the field null.
		videoUrl = this.getIntent().getStringExtra("video_url");
		videoImg = this.getIntent().getStringExtra("video_img");
		forumId = this.getIntent().getStringExtra("mforum_id");
		typeId = this.getIntent().getIntExtra("type_id",1);
		videoDuration = this.getIntent().getLongExtra("video_duration",0l);

		// Must be found before initOrientationUtils, which builds g_2 around this player.
		videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
		// 设置旋转
		initOrientationUtils(videoPlayer, false);

		// 增加封面
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Inflated with attachToRoot false, so the parent check below only removes a parent if one
		// exists.
		View header = inflater.inflate(R.layout.news_video_list_item_cover, videoPlayer, false);
		if (header.getParent() != null) {
			((ViewGroup) header.getParent()).removeView(header);
		}
		ImageView imageView = header.findViewById(R.id.surface_iv);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 减少卡顿
		StatusInfo failImageStatusInfo = new StatusInfo(4,"framedrop",50);
		List<StatusInfo> list_1 = new ArrayList<>();
		list_1.add(failImageStatusInfo);
		VideoPlayerManager.getInstance().setOptionModelList(list_1);

		if (videoImg != null){
			imageLoader.loadImageAdaptive(imageView, videoImg);
		}

		// With a parsed entity its video time is shown; otherwise the intent duration is used,
		// e.g. 95000 becomes 95 before DateUtils.formatDuration.
		ForumVideoParameterEntity entity = ForumUtils.parseVideoParameters(videoUrl);

		TextView time_tv=header.findViewById(R.id.time_tv);
		if (entity != null){
			String videoTime = DateUtils.formatDuration(entity.getVideoTime());
			time_tv.setText(videoTime);
		}else {
			String videoTime = DateUtils.formatDuration(videoDuration / 1000);
			time_tv.setText(videoTime);
		}

		// Set as the thumbnail only after the image request and the duration text are in place.
		videoPlayer.setThumbImageView(header);

		// 增加播放地址
		videoPlayer.s0(videoUrl, true, null);

		// 返回按钮
		videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (VideoPlayerManager.isFullScreen(ForumVideoPayActivity.this)) {
					if (orientationUtils != null) {
						orientationUtils.o();
					}
					VideoPlayerManager.exitFullScreen(mContext);
				} else {
					if (orientationUtils != null) {
						orientationUtils.n();
					}
					// Order matters: the callback is detached first, then every video is released,
					// then the activity finishes.
					videoPlayer.setVideoAllCallBack(null);
					VideoPlayerManager.releaseAllVideos();
					finish();
				}
			}
		});

		// 全屏按钮
		videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (orientationUtils != null) {
					orientationUtils.o();
				}
				videoPlayer.T0(mContext, false, true);
			}
		});

		videoPlayer.getRightPlayTextView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Reports a view once preparation starts; skipped when forumId is empty or f1(videoUrl)
		// returns true.
		videoPlayer.setVideoAllCallBack(new AbstractVideoStateListener() {
			@Override
			public void onStartPrepared(String url, Object... objects) {
				super.onStartPrepared(url, objects);
				Logger.logDebugWithTag("TAG", "onStartPrepared");
				if (TextTimeUtils.isEmptyOrNull(forumId) || videoPlayer.f1(videoUrl)){
					return;
				}
				// The outcome comes back on handler as a NetStatus.
				CommonRequestHelper.commonVideoCnt(mContext,typeId,forumId,videoUrl,handler);
			}
		});

		videoPlayer.S();

		// Runs after typeId is read above, since the request depends on it.
		getForumBBsPlayCnt(forumId);

		videoPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (VideoPlayerManager.isFullScreen(ForumVideoPayActivity.this)) {
					if (orientationUtils != null) {
						orientationUtils.o();
					}
					VideoPlayerManager.exitFullScreen(ForumVideoPayActivity.this.mContext);
				} else {
					if (orientationUtils != null) {
						orientationUtils.n();
					}
					videoPlayer.setVideoAllCallBack(null);
					VideoPlayerManager.releaseAllVideos();
					finish();
				}
			}
		});

	}

	/**
	 * Sends the request only for a non-empty forumId with typeId 2, passing this activity as the
	 * receiver of the reply.
	 */
	public final void getForumBBsPlayCnt(String forumId) {
		if (TextTimeUtils.isEmptyOrNull(forumId)){
			return;
		}
		if (typeId != 2){
			return;
		}else {
			ForumRequestHelper.getForumBBsPlayCnt(this,forumId);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getSwipeBackLayout().setEdgeTrackingEnabled(0);
	}

	@Override
	public void onDestroy() {
		// Teardown mirrors the back path, and also clears queued handler messages so handleMessage
		// does not run after destroy.
		if (orientationUtils != null) {
			orientationUtils.n();
		}

		videoPlayer.setVideoAllCallBack(null);
		handler.removeCallbacksAndMessages(null);
		VideoPlayerManager.releaseAllVideos();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		VideoPlayerManager.onResume();
	}

	public final void initOrientationUtils(StandardGSYVideoPlayer videoPlayer, boolean showFS) {
		// 设置旋转
		orientationUtils = new g_2((Activity) mContext, videoPlayer);
		orientationUtils.p(false);
		orientationUtils.q(0);
	}

	@Override
	public void onBackPressed() {
		if (VideoPlayerManager.isFullScreen(this)) {
			if (orientationUtils != null) {
				orientationUtils.o();
			}
			VideoPlayerManager.exitFullScreen(mContext);
		} else {
			if (orientationUtils != null) {
				orientationUtils.n();
			}
			videoPlayer.setVideoAllCallBack(null);
			VideoPlayerManager.releaseAllVideos();
			super.onBackPressed();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		VideoPlayerManager.onPause();
	}

	/**
	 * Leaves video_duration unset, so if URL parsing yields no entity the cover shows the
	 * formatting of 0.
	 */
	public static void launcher(Context activity, String text,String videoImg,String forumId,int typeId) {
		Bundle bundle = new Bundle();
		bundle.putString("video_url", text);
		bundle.putString("video_img", videoImg);
		bundle.putString("mforum_id", forumId);
		bundle.putInt("type_id", typeId);
		ActivityNavigator.startActivityWithBundle(activity, ForumVideoPayActivity.class, bundle);
	}

	@Override
	public void dispatchNetResponse(String result, int tag, String url, Object entity) {
		super.dispatchNetResponse(result, tag, url, entity);
		switch (tag){
			case 16740:

				// Only "500" with a non-null FourmBBsCntEntity posts an event, carrying forumId
				// and viewCnt.
				if (result.equals("500")){
					FourmBBsCntEntity entity1 = (FourmBBsCntEntity) entity;
					if (entity1 == null){
						return;
					}
					TokenExpiry tokenExpiry = new TokenExpiry(forumId, entity1.viewCnt);
					EventBus.getDefault().post(tokenExpiry);
				}
				break;
		}

	}

	/**
	 * Handles the view-count reply, tag 4153: "502" sets forceLogout, "500" clears it, and any
	 * other info leaves it unchanged; returning false lets the Handler's own handleMessage run
	 * too.
	 */
	public Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			NetStatus status=(NetStatus) msg.obj;
			switch (status.reponseTag){
				case 4153:
					if ("502".equals(status.info)){
						BaseApplication.forceLogout=true;
					}else if ("500".equals(status.info)){
						BaseApplication.forceLogout=false;
					}
					Logger.logDebugWithTag("Video_Cnt_Status","Video_Cnt_Status: "+status.info);
					break;
			}
			return false;
		}
	});

	/**
	 * Writes no forum id or type, so forumId stays null and typeId defaults to 1, which skips both
	 * count requests.
	 */
	public static void launcher(Context activity, String text, String videoImg, long videoDuration) {
		Bundle bundle = new Bundle();
		bundle.putString("video_url", text);
		bundle.putString("video_img", videoImg);
		bundle.putLong("video_duration", videoDuration);
		ActivityNavigator.startActivityWithBundle(activity, ForumVideoPayActivity.class, bundle);
	}
}
