/*
 * Shows a "select video" titled screen that hosts a VideoPickerFragment inside the
 * em_activity_chat layout; the other overrides only delegate to the base class or do nothing.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.chat2.VideoPickerFragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

public class ImageGridActivity extends BaseTitleBarActivity2 {
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("选择视频");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.em_activity_chat);
        // The fragment manager brings back fragments when the activity is recreated, so adding the
        // picker again would stack a second one in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A new picker fragment is created only when the container holds none yet.
        VideoPickerFragment videoPickerFragment = new VideoPickerFragment();
        mFragmentTransaction.add(R.id.container, videoPickerFragment);
        mFragmentTransaction.commit();
    }


}
