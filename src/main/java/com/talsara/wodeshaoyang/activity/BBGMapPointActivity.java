/*
 * Reads a start and an end coordinate pair from the intent as strings and sets up a titled screen
 * using the shared WebView layout. initWidget sets the title and then calls initMap, which has an
 * empty body, so no URL is loaded into the WebView here.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.WebViewBinding;

import callback.BaseCallback;

/**
 * 获取地理位置
 *
 */
public class BBGMapPointActivity extends BaseTitleBarActivity2 implements BaseCallback {
    public String startLng;
    public String startLat;
    public String endLng;
    public String endLat;
    public WebViewBinding binding;

    /**
     * getStringExtra returns null for a missing key, so any of the four fields can be null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        startLat = intent.getStringExtra("KEY_LAT_1");
        startLng = intent.getStringExtra("KEY_LNG_1");
        endLat = intent.getStringExtra("KEY_LAT_2");
        endLng = intent.getStringExtra("KEY_LNG_2");
    }

    @Override
    public void initData() {
        super.initData();
        getIntentData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_location));
        initMap();
    }

    public final void initMap() {
    }

    @Override
    public void resetProgress(int t, int m) {
        // Resets the bar to 0 and hides it with GONE, so it takes no space in the layout.
        binding.progressBar.setProgress(0);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setRootView() {
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
