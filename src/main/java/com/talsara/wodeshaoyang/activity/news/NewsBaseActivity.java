/*
 * Hosts the news tab screen: initWidget adds a NewsTabFragment built with the "intent.parentId"
 * extra, back presses first leave full-screen video, and each time the window gains focus a stored
 * flag decides whether to open the guide screen. The flag lives in the "APP_NEWS_GUIDE_INFO" prefs
 * under "key", defaults to true, and is set to false by NewsBaseGuideActivity.
 */
package com.talsara.wodeshaoyang.activity.news;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util2.PrefsStore;
import app.news.detail.NewsTabFragment;
import video.VideoPlayerManager;

/**
 * 描述: 新闻
 */
public class NewsBaseActivity extends BaseActivity {
    public String parentId;
    /**
     * 首次进入且已登录时显示引导页
     */
    public final void showGuideIfNeeded() {
        PrefsStore savePrefs = new PrefsStore(mContext, "APP_NEWS_GUIDE_INFO");
        boolean isFirstLogin = savePrefs.getBoolean("key", true);
        // The guide opens only while the flag is still true and a user is logged in; because focus
        // returns here after the guide closes, the cleared flag keeps it from opening again.
        if (isFirstLogin && BaseApplication.getInstance().getLoginBean() != null) {
            NewsBaseGuideActivity.start(mContext);
        }
    }
    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();

        parentId = getIntent().getStringExtra("intent.parentId");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.news_base_content_layout, NewsTabFragment.newInstance(true, parentId));
        fragmentTransaction.commitAllowingStateLoss();
    }
    @Override
    public void onBackPressed() {
        // A back press during full-screen video only leaves full screen; otherwise the player is
        // released and the screen closes.
        if (VideoPlayerManager.isVideoFullScreen(NewsBaseActivity.this)) {
            VideoPlayerManager.exitVideoFullScreen(mContext);
        } else {
            VideoPlayerManager.releaseVideo();
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showGuideIfNeeded();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.news_activity_base_layout);
    }

}
