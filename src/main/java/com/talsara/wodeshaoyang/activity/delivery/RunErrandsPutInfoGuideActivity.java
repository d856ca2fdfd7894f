/*
 * Shows a full-screen, partly transparent guide that keeps the screen on and ignores the back
 * button. The only way out is the next button, which writes false under "key" in the
 * APP_RUNERRANDS_GUIDE_INFO_NEW prefs store and then finishes.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.binding.GuideBinding;
import app.util.ActivityLauncher;
import app.util2.PrefsStore;

import com.talsara.wodeshaoyang.base.BaseActivity;

public class RunErrandsPutInfoGuideActivity extends BaseActivity {
    public GuideBinding binding;

    public static void launch(Context context) {
        ActivityLauncher.startActivityClearTop(context, RunErrandsPutInfoGuideActivity.class);
    }

    /**
     * Left empty because the layout is inflated in onCreate instead.
     */
    @Override
    public void setRootView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = GuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Assigning the flags replaces every existing window flag with only keep-screen-on; alpha
        // 0.6 makes the whole window 60% opaque.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.alpha = 0.6f;
        mWindow.setAttributes(params);
        binding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGuideShownAndFinish();
            }
        });
    }

    /**
     * Back presses are ignored, so the guide can only be closed through nextBtn.
     */
    @Override
    public void onBackPressed() {

    }

    public void saveGuideShownAndFinish() {
        PrefsStore prefsStore = new PrefsStore(this, "APP_RUNERRANDS_GUIDE_INFO_NEW");
        prefsStore.putBoolean3("key", false);
        finish();
    }
}
