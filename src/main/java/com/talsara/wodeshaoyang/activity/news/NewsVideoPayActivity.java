/*
 * Shows the detail screen for one video news item by placing a NewsVideoDetailFragment into the
 * news_details_frame_layout container. setRootView reads the NewsDetailBean and the goComment flag
 * from the intent, copies id, type and admin flag from the bean, and builds the fragment from
 * them. Back presses first leave full-screen video. Then, while the fragment's
 * isSheetShownOrAbsent returns false, they only pause the player. Otherwise they release the
 * shared VideoPlayerManager before the activity closes.
 */
package com.talsara.wodeshaoyang.activity.news;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.news.NewsDetailBean;

import app.util.ActivityLauncher;

import player.VideoPlayerManager;

import app.news.detail.NewsVideoDetailFragment;

import app.binding.NewsDetailsBinding;

public class NewsVideoPayActivity extends BaseActivity {

    public NewsDetailsBinding binding;

    public NewsDetailBean detailBean;
    public String newsId;//资讯id
    public int newsType;//资讯类型
    public int isAdmin;
    public boolean goComment;
    public NewsVideoDetailFragment detailFragment;

    public static void launch(Context context, String newsId,
                              NewsDetailBean detailBean , boolean goComment) {
        Bundle localBundle = new Bundle();
        localBundle.putString("id", newsId);
        // setRootView takes the id from this bean, not from the "id" entry.
        localBundle.putSerializable("detailBean" , detailBean);
        localBundle.putBoolean("goComment" , goComment);
        ActivityLauncher.startActivityWithBundle(context, NewsVideoPayActivity.class, localBundle);
    }

    @Override
    public void setRootView() {

        binding = NewsDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initStatusBar();
        binding.newsLoaddataView.hideAll();
        detailBean = (NewsDetailBean)getIntent().getSerializableExtra("detailBean");
        // Assumes the "detailBean" extra is present; a null bean would fail on this call.
        newsId = detailBean.getId();
        newsType = detailBean.getType();
        isAdmin = detailBean.getIsAdmin();
        goComment = getIntent().getBooleanExtra("goComment" , false);
        detailFragment= NewsVideoDetailFragment.newInstance(newsId , detailBean , goComment);
        changeFragment(
            detailFragment);
    }

    public void changeFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the frame, so the container holds one fragment
        // at a time.
        transaction.replace(R.id.news_details_frame_layout , fragment);
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        if (detailFragment != null) {
            if (VideoPlayerManager.isFullScreen(this)) {
                VideoPlayerManager.exitFullScreen(mContext);
                return;
            } else {
                // When isSheetShownOrAbsent returns false, back only pauses playback and the
                // activity stays open.
                if (!detailFragment.isSheetShownOrAbsent()) {
                    detailFragment.pausePlayer();
                    return;
                }
                // The player is released before super.onBackPressed, so playback stops before the
                // activity finishes.
                VideoPlayerManager.release();
                super.onBackPressed();
                return;
            }
        }
        // Reached only when no detail fragment was created; it applies the same full-screen check
        // and release without consulting a fragment.
        if (VideoPlayerManager.isFullScreen(this)) {
            VideoPlayerManager.exitFullScreen(mContext);
        } else {
            VideoPlayerManager.release();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }
}
