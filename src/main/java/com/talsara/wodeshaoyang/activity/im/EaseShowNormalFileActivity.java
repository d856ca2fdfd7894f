/*
 * Sets the file-display layout and looks up its progress bar.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.widget.ProgressBar;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

public class EaseShowNormalFileActivity extends BaseActivity {
    private ProgressBar progressBar;

    @Override
    public void setRootView() {
        setContentView(R.layout.ease_activity_show_file);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }
}
