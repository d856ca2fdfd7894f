/*
 * Hosts the short-video screen as two pager tabs, capture and the local video list, both given the
 * same origin code from the launching intent. The pages are only built after camera and album
 * permission is granted; if it is refused, the activity finishes. The camera toolbar (flash and
 * switch) forwards each action to the capture fragment and is shown only on the capture page.
 * Swipe-back is also limited to that page. A successful result for request 1001 is relayed to the
 * caller when the origin code is positive.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.adapter.ShopFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.PermissionUtils;

import app.util2.NavigationBarUtils;

import app.binding.VideoSecretMainBinding;

/**
 * 短视频拍摄界面
 */
public class GardenVideoSecretMainActivity extends BaseActivity {

    private VideoSecretMainBinding binding;
    private int from = 0;
    private LoginBean mLoginBean;
    /**
     * Kept so toolbar clicks can reach the capture page; it stays null until permission is granted
     * and the pages are built.
     */
    private GardenVideoOpenFragment gardenVideoOpenFragment;


    /**
     * The loop pairs each title with its page: i=0 creates the capture fragment and stores it in
     * the field, and i=1 creates the video list.
     */
    private void initTabLayoutAndViewPager() {

        String[] tabTitleArray = {"拍摄", "视频"};
        List fragments = new ArrayList<>();
        for (int i = 0; i < tabTitleArray.length; i++) {
            if (i == 0) {
                fragments.add(gardenVideoOpenFragment = GardenVideoOpenFragment.newInstance(from));
            } else if (i == 1) {
                fragments.add(GardenVideoPlistFragment.newInstance(from));
            }
            binding.gardenTopTitlebarTablayout.addTab(binding.gardenTopTitlebarTablayout.newTab().setText(tabTitleArray[i]));
        }

        ShopFragmentPagerAdapter adapter =
                new ShopFragmentPagerAdapter(getSupportFragmentManager(),
                        fragments);
        binding.gardenVideosecretMainVp.setAdapter(adapter);
        binding.gardenVideosecretMainVp.setScanScroll(true);
        // A limit of 2 keeps both pages alive, so the capture fragment stays valid while the list
        // page is shown.
        binding.gardenVideosecretMainVp.setOffscreenPageLimit(2);


        // setupWithViewPager rebuilds the tabs from the adapter, so the labels are set again on
        // the tabs it creates.
        binding.gardenTopTitlebarTablayout.setupWithViewPager(binding.gardenVideosecretMainVp);
        binding.gardenTopTitlebarTablayout.getTabAt(0).setText(tabTitleArray[0]);
        binding.gardenTopTitlebarTablayout.getTabAt(1).setText(tabTitleArray[1]);

        binding.gardenVideosecretMainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is capture: the camera toolbar and swipe-back are on there and off on the
                // list page.
                if(position == 0){
                    binding.recordCameraLy.setVisibility(View.VISIBLE);
                    getSwipeBackLayout().setEnableGesture(true);
                }else {
                    binding.recordCameraLy.setVisibility(View.GONE);
                    getSwipeBackLayout().setEnableGesture(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Matches the pager's starting page 0, because onPageSelected does not fire for the
        // initial page.
        binding.recordCameraLy.setVisibility(View.VISIBLE);
        binding.recordPlistSelLy.setVisibility(View.GONE);
    }



    private void initTitleBar(){

        if(SkinTheme.getInstance().isTranslucentStatusBar()){
            binding.topTitlebarStatusLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.topTitlebarStatusLayout.setVisibility(View.VISIBLE);

            changStatusIconCollor(false);
        }else {
            binding.topTitlebarStatusLayout.setVisibility(View.GONE);
        }

        setTopTabLayoutColor(binding.gardenTopTitlebarTablayout);

        // The camera toolbar stays hidden until permission is granted and
        // initTabLayoutAndViewPager shows it.
        binding.recordCameraLy.setVisibility(View.GONE);

    }

    /**
     * This variant sends no extra, so the origin code stays at its default 0.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, GardenVideoSecretMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP reuses an existing instance in the task; NEW_TASK lets a non-activity context
     * start it.
     */
    public static void launcher(Context context, int from) {
        Intent intent = new Intent(context, GardenVideoSecretMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Stops paging and hides the title bar; openView undoes both.
     */
    public void closeView() {
        binding.gardenVideosecretMainVp.setScanScroll(false);
        binding.topTitlebarLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dispatchNetResponse(String requestCode, int responseCode, String status, Object data) {
        super.dispatchNetResponse(requestCode, responseCode, status, data);

        // Only response code 70145 triggers this handling, which cancels the progress dialog.
        if (responseCode == 70145) {
            cancelProgressDialog();
            requestCode.equalsIgnoreCase("500");
        }
    }

    /**
     * On success the pages are built; on refusal the activity closes without showing any.
     */
    private void permissionCheck() {
        PermissionUtils.requestRecordVideoPermission(this,
                "录制和查找视频需要有相机和相册权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        initTabLayoutAndViewPager();
                    }

                    @Override
                    public void onFailed() {
                        finish();
                    }
                });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();

        initTitleBar();

        // Read before permissionCheck, so the fragments built in the success callback get the
        // intent's code.
        from = getIntent().getIntExtra("from", 0);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        permissionCheck();

        binding.gardenTopTitlebarBack.setOnClickListener(this);
        binding.recordCameraLedLl.setOnClickListener(this);
        binding.recordCameraSwitcherLl.setOnClickListener(this);
        binding.recordCameraLed.setOnClickListener(this);
        binding.recordCameraSwitcher.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only with a positive origin code is an OK result for request 1001 passed back to the
        // caller and the screen closed.
        if (Activity.RESULT_OK == resultCode && from > 0
                && requestCode == 1001) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.garden_top_titlebar_back){
            onBackPressed();
        }else if(id == R.id.record_camera_switcher_ll || id == R.id.record_camera_switcher){
            switchCamera();
        }else if(id == R.id.record_camera_led_ll || id == R.id.record_camera_led){
            // A tap on the wrapper layout does not toggle the checkbox itself, so it is flipped by
            // hand, except on the front camera. A direct tap on the checkbox toggles it on its
            // own.
            if(id == R.id.record_camera_led_ll
                    && (gardenVideoOpenFragment == null || !gardenVideoOpenFragment.isFrontCamera())){
                binding.recordCameraLed.setChecked(!binding.recordCameraLed.isChecked());
            }
            switchCameraLed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void openView() {
        binding.topTitlebarLayout.setVisibility(View.VISIBLE);
        binding.gardenVideosecretMainVp.setScanScroll(true);
    }

    @Override
    public void setRootView() {
        binding = VideoSecretMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void setTopTabLayoutColor(TabLayout tabLayout){
        // Returns without effect before setRootView has created the binding.
        if(binding == null || binding.gardenTopTitlebarTablayout == null){
            return;
        }
        // White text for normal tabs; the order_price colour is used for both the selected text
        // and the indicator.
        int textColor =  getResources().getColor(R.color.white);
        int selectColor =  getResources().getColor(R.color.order_price);
        binding.gardenTopTitlebarTablayout.setSelectedTabIndicatorColor(selectColor);
        binding.gardenTopTitlebarTablayout.setTabTextColors(textColor, selectColor);
        binding.gardenTopTitlebarTablayout.setSelectedTabIndicatorColor(selectColor);
    }

    public void switchCamera(){

        // 切换前先关闭闪光灯
        if(binding.recordCameraLed.isChecked()){
            if(gardenVideoOpenFragment != null){
                gardenVideoOpenFragment.toggleFlashMode();
            }
            binding.recordCameraLed.setChecked(false);
        }

        if(gardenVideoOpenFragment != null){
            gardenVideoOpenFragment.switchCamera();
        }

        // The LED control is disabled on the front camera and enabled again on the rear one.
        if(gardenVideoOpenFragment.isFrontCamera()){
            binding.recordCameraLed.setEnabled(false);
        }else {
            binding.recordCameraLed.setEnabled(true);
        }

    }

    public void switchCameraLed(){

        // The front camera ignores flash requests, so the fragment is not asked to toggle.
        if(gardenVideoOpenFragment != null && gardenVideoOpenFragment.isFrontCamera()){
            return;
        }

        if(gardenVideoOpenFragment != null){
            gardenVideoOpenFragment.toggleFlashMode();
        }

    }
}
