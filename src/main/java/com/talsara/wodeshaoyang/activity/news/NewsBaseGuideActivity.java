/*
 * Shows a guide screen that can be left only through its next button, which sets the
 * "APP_NEWS_GUIDE_INFO" flag to false so NewsBaseActivity stops opening it.
 */
package com.talsara.wodeshaoyang.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talsara.wodeshaoyang.base.BaseActivity;

import app.util2.PrefsStore;
import app.binding.NewsActivityGuideBinding;
import app.util.ActivityLauncher;

/**
 * 描述：新闻引导页
 */
public class NewsBaseGuideActivity extends BaseActivity {
    public NewsActivityGuideBinding binding;
    public static void start(Context mContext) {
        ActivityLauncher.startActivityClearTop(mContext, NewsBaseGuideActivity.class);
    }
    /**
     * Empty because the layout is set in onCreate through view binding.
     */
    @Override
    public void setRootView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested ahead of super.onCreate and setContentView, since a window feature has to be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = NewsActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsStore savePrefs = new PrefsStore(NewsBaseGuideActivity.this, "APP_NEWS_GUIDE_INFO");
                savePrefs.putBoolean3("key", false);
                finish();
            }
        });
    }

    /**
     * Back does nothing, so the flag is cleared only through the button.
     */
    @Override
    public void onBackPressed() {
    }
}
