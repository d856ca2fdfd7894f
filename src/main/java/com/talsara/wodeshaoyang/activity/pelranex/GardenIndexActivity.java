/*
 * Home screen of the secret garden. It plays the background and frame animations, and it opens the
 * publish menu, the share popup, the user's own list and the "look" flash animation. Each publish
 * choice leads to its own screen. Text goes straight to the put-secret screen with request 2011. A
 * gallery pick (102) or a camera shot (100) goes first to the crop screen (101) and then to the
 * picture-secret screen, also with 2011. When a publish screen answers 2011, a small image flies
 * from mid-screen into the my-secret button. The camera branch stores the photo path in imagePath,
 * and onActivityResult reads it later. The flash animation's delayed launch goes through the
 * shared handler, which onDestroy empties.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CropImgActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;

import app.callback.MenuItemCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.GardenImages;
import app.util.SkinTheme;
import app.util.PermissionUtils;
import app.util.ActivityLauncher;
import app.util.MenuItemFactory;
import app.util.AppToast;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.popup.PublishTypePopup;
import app.popup.SharePopup;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.GardenIndexBinding;

import app.files.FileUtils2;

/**
 * 秘密花园首页
 */
public class GardenIndexActivity extends BaseActivity{
    /**
     * Set in setRootView, and every view is reached through it, so setRootView must run before any
     * other method here touches a view.
     */
    private GardenIndexBinding binding;
    //消息数量
    private int messageNumber = 0;

    /**
     * Created on the thread that builds the activity. It carries only the delayed launch posted by
     * startFlashAnimation, and onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * Holds the flash drawable from the moment startFlashAnimation starts it until the delayed
     * runnable or onDestroy sets it back to null.
     */
    private AnimationDrawable flashAnimation;

    /**
     * Rebuilt on each animateSendImage call. The update listener reads the path and writes each
     * point on it into position.
     */
    private PathMeasure pathMeasure;
    private float[] position;
    /**
     * Written just before the camera is launched and read when request 100 returns. The gallery
     * branch uses its own local variable of the same name instead.
     */
    private String imagePath;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost. Each time it replaces the static mipmap set
        // in initWidget with the deer animation and starts it from the beginning.
        super.onWindowFocusChanged(hasFocus);
        try {
            binding.gardenBgIv.setBackgroundResource(R.drawable.garden_index_deer);//设置动画背景
            // The cast only works if garden_index_deer is an animation-list drawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.gardenBgIv.getBackground(); //获取动画背景
            animationDrawable.start();
        } catch (OutOfMemoryError localOutOfMemoryError) { //防止内存不足导致图片显示不出来
            // If memory runs out, the resource is set again but not started, so the first frame
            // still shows as a still image.
            binding.gardenBgIv.setBackgroundResource(R.drawable.garden_index_deer);
        }
    }

    @Override
    public void setRootView() {
        binding = GardenIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Builds the payload that showMoreItem passes to SharePopup: a fixed title, text that includes
     * the app name, share type 18 and id "0".
     */
    private ShareObj getShareObj(){
        ShareObj shareObj = new ShareObj();
        shareObj.setTitle("秘密花园");
        shareObj.setContent("看秘密,写秘密,尽在"+getString(R.string.app_name));
        shareObj.setShareType(18);
        shareObj.setShareId("0");
        return shareObj;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        //透明状态栏时，单独设置布局和高度
        if(SkinTheme.getInstance().isTranslucentStatusBar()){
            changStatusIconCollor(false);
            binding.gardenIndexTitleBarStatus.setVisibility(View.VISIBLE);
            binding.gardenIndexTitleBarStatus.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        }else {
            binding.gardenIndexTitleBarStatus.setVisibility(View.GONE);
        }

        // Returning true consumes every touch event on the text, so the pressed state is shown on
        // lookSecretIv by hand, and the flash starts on finger lift.
        binding.lookSecretTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.lookSecretIv.setSelected(true);
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    binding.lookSecretIv.setSelected(false);

                    //开始加载新动画
                    startFlashAnimation();
                }
                return true;
            }
        });

        // The side margin scales 110 px at a 720 px width to the real screen width. For example,
        // 1080 * 110 / 720 = 165 px. The multiplication comes first so that integer division does
        // not cut the result to zero.
        int ms = BaseApplication.screenWidth * 110 / 720;

        ((RelativeLayout.LayoutParams)binding.putSecretLayout.getLayoutParams()).leftMargin = ms;
        ((RelativeLayout.LayoutParams)binding.mySecretLayout.getLayoutParams()).rightMargin = ms;

        // A static placeholder that onWindowFocusChanged replaces with the animated deer.
        binding.gardenBgIv.setBackgroundResource(R.mipmap.garden_index_bg_1);//设置动画背景

        // The frame view cycles through these image paths at 150 ms per frame. It is started in
        // onResume and stopped in onPause.
        binding.frameAnimation.setImgResourcesPath(GardenImages.getInstance().listGardenImages());
        binding.frameAnimation.setGapTime(150);

        //title click  left right
        binding.titleBarLeftIcon.setOnClickListener(this);
        binding.rightIconIv.setOnClickListener(this);

        binding.putSecretLayout.setOnClickListener(this);
        binding.mySecretLayout.setOnClickListener(this);

        binding.lookSecretIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //title
        if (v.getId() == R.id.titlebar_left_icon) {
            finish();
        } else if (v.getId() == R.id.right_icon_iv) {//more  pop
            showMoreItem(binding.rightIconIv);
        } else if (v.getId() == R.id.put_secret_layout) {//放秘密
            // Menu type 1 opens the text-secret screen, with the result coming back as 2011. Type
            // 2 picks from the gallery and type 3 takes a photo. Any other type opens the video
            // recorder.
            new PublishTypePopup(this, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int position) {

                    if (menuItem.getType() == 1) {
                        ActivityLauncher.startActivityForResultWithBundle(GardenIndexActivity.this,
                                GardenPutSecretActivity.class,null,2011);
                    } else if (menuItem.getType() == 2) {
                        pickImageFromGallery();
                    } else if (menuItem.getType() == 3) {
                        takePhotoWithPermission();
                    } else {
                        openVideoRecorder();
                    }

                    return false;
                }
            }).toggle(binding.rootLayout);
        } else if (v.getId() == R.id.look_secret_iv) {//看秘密
            startFlashAnimation();
        } else if (v.getId() == R.id.my_secret_layout) {//我的密语
            ActivityLauncher.startActivityClearTop(mContext, GardenMySecretListActivity.class);
        }
    }

    private void showMoreItem(View view) {

        List list = new ArrayList();
        list.add(MenuItemFactory.createMenuItem(1002));

        OMenuItem menuItem = MenuItemFactory.createMenuItem(1003);
        menuItem.setMsgNumber(messageNumber);
        list.add(menuItem);

        SharePopup popup = new SharePopup(this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int index) {
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }


    @Override
    public void onMessageNumberLisener(int number) {
        this.messageNumber = number;
        if (number > 0) {
            binding.rightMsgIcon.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgIcon.setVisibility(View.GONE);
        }
    }

    //动画加载
    private void startFlashAnimation() {
        // Setting the resource each time reloads the drawable, so the animation always starts from
        // frame one. The summed frame durations delay the launch until one pass has played: for
        // example, 8 frames of 100 ms give 800 ms. Every call posts its own delayed launch.
        binding.indexFlashIv.setImageResource(R.drawable.garden_index_flash);//设置动画背景
        flashAnimation = (AnimationDrawable) binding.indexFlashIv.getDrawable(); //获取动画背景
        flashAnimation.start();//开始动画

        //快速计算出所有帧的总时长
        int totalDuration = 0;
        for (int i = 0; i < flashAnimation.getNumberOfFrames(); i++) {
            totalDuration += flashAnimation.getDuration(i);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fades the watch screen in over this one, then stops the flash and lets it go.
                ActivityLauncher.startActivityClearTop(mContext,GardenWatchSecretActivity.class);
                overridePendingTransition(R.anim.garden_fade, R.anim.garden_hold);

                //stop flash animation
                if (flashAnimation != null) {
                    flashAnimation.stop();
                    flashAnimation = null;
                }

            }
        }, totalDuration);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the frame animation while the screen is not visible. onResume starts it again.
        binding.frameAnimation.stopAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Blanks the flash view so the last flash frame is not still showing when the user comes
        // back from the watch screen.
        binding.indexFlashIv.setImageResource(android.R.color.transparent);
        try {
            // Stopping first keeps a second run from being layered on a running one. If memory
            // runs out, the animation is left stopped.
            binding.frameAnimation.stopAnimation();
            binding.frameAnimation.startAnimation();
        }catch (OutOfMemoryError e){
            binding.frameAnimation.stopAnimation();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Removes a launch that is still pending so it cannot fire after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        flashAnimation = null;
    }

    private void pickImageFromGallery() {
        // After album permission is granted, opens the system picker for external images with
        // request 102. If permission is refused, nothing happens.
        PermissionUtils.requestAlbumPermission(this,
                "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent,102);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }

    private void takePhotoWithPermission() {
        PermissionUtils.requestCameraPermission(this,
                "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // Without a storage directory, a toast is shown and no capture starts.
                        File root = FileUtils2.getStorageDir(mContext, false);
                        if (root != null) {
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // A millisecond timestamp names the file, so each shot gets its own
                            // file.
                            String imagename = System.currentTimeMillis() + ".png";

                            File file = new File(root, imagename);
                            imagePath = file.getPath();

                            Uri imageUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(mContext,
                                        "com.talsara.wodeshaoyang.provider", file);
                            } else {
                                imageUri = Uri.fromFile(file);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent,
                                    100); // 采用ForResult打开
                        } else {
                            AppToast.showShort(mContext, Messages.storageInsufficient());
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }
    
    private void openVideoRecorder(){
        // Opens the video secret screen only after camera and album permission are granted.
        PermissionUtils.requestVideoPermission(this,"拍摄/查找视频需要您授权系统相机和相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                GardenVideoSecretMainActivity.launcher(mContext);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both publish screens are started with request 2011 and answer with result 2011. That
        // value is not RESULT_OK, so it has to be checked before the RESULT_OK switch.
        if (requestCode == 2011 && resultCode == 2011) {
            animateSendImage();
            return;
        }

        if(RESULT_OK == resultCode){
            switch (requestCode) {
                case 100://拍照
                    // The camera saved the photo to imagePath, and that path goes to the crop
                    // screen with request 101.
                    if(!TextTimeUtils.isEmptyOrNull(imagePath)){
                        Intent intent = new Intent(GardenIndexActivity.this, CropImgActivity.class);
                        intent.putExtra("IMG_FILEPATH",imagePath);
                        startActivityForResult(intent,101);
                    }else {
                        AppToast.showShort(mContext, CommonToasts.mineSelfUpdatePathError());
                    }
                    break;
                case 101://裁剪返回
                {
                    // The cropped file path goes on under the PICK_TYPE key. The picture screen is
                    // started with 2011, so a successful post returns through the first branch
                    // above.
                    String resultPath = data.getStringExtra("RESULT_DATA_FILEPATH");
                    if(resultPath != null){
                        Bundle bundle = new Bundle();
                        bundle.putString("PICK_TYPE",resultPath);
                        ActivityLauncher.startActivityForResultWithBundle(GardenIndexActivity.this,
                                GardenPutPicsSecretActivity.class,bundle, 2011);
                    }else{
                        AppToast.showShort(mContext, CommonToasts.mineSelfUpdatePathError());
                    }
                }
                break;
                case 102://相册返回
                {
                    //选择文件的Uri
                    Uri selectUri = data.getData();
                    //查询选择文件的存储位置
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Resolves the picked content Uri to a file path through the DATA column. The
                    // cursor is closed in finally, and a null or empty cursor leaves the path
                    // null, which leads to the toast.
                    Cursor cursor = getContentResolver().query(selectUri,
                            filePathColumn, null, null, null);
                    String imagePath = null;
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor
                                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                imagePath = cursor.getString(columnIndex);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    if (!TextTimeUtils.isEmptyOrNull(imagePath)) {
                        Intent intent = new Intent(GardenIndexActivity.this, CropImgActivity.class);
                        intent.putExtra("IMG_FILEPATH", imagePath);
                        startActivityForResult(intent, 101);
                    } else {
                        AppToast.showShort(mContext, CommonToasts.fetchImageFailed());
                    }
                }
                break;
            }
        }
    }

    private void animateSendImage(){
        // Flies a 180x60 dp image from mid-screen to the my-secret button along a curve. It spins
        // once and shrinks to nothing over one second, then is removed.
        final ImageView sendImage = createSendImageView();

        position = new float[2]; // 当前动画点坐标
        //起点坐标
        int startX = BaseApplication.screenWidth / 2 - NavigationBarUtils.dpToPx(mContext,180)/2;
        int startY = BaseApplication.screenHeight * 900 / 1920;
        //终点坐标
        int[] coordinate = new int[2];
        // The image is added with no layout rules, so it sits at rootLayout's top-left, and the
        // path coordinates are used as translations from there.
        binding.mySecretLayout .getLocationInWindow(coordinate);
        int secondCoordinateX = coordinate[0];
        int secondCoordinateY = coordinate[1];

        // The end point centres the image over the button's horizontal middle, at the button's top
        // edge.
        float endX = secondCoordinateX + binding.mySecretLayout.getWidth() / 2  - NavigationBarUtils.dpToPx(mContext,180)/2;
        float endY = secondCoordinateY ;

        //使用path记录动画轨迹，拼贝起点坐标到终点坐标
        Path path = new Path();
        path.moveTo(startX,startY); //起点
        // The control point, 200 px right of and 20 px below the start, bends the path into an
        // arc.
        path.quadTo(startX + 200 ,startY + 20, endX,endY); //终点
        pathMeasure = new PathMeasure(path, false);

        ObjectAnimator rotation = ObjectAnimator.ofFloat(
                sendImage, "rotation", 0, 360);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                sendImage, "scaleX", 1.0f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                sendImage, "scaleY", 1.0f, 0f);

        // Animates distance along the path from 0 to its length with a linear interpolator, so the
        // image moves at a steady speed along the curve.
        ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();// 获取当前点坐标封装到position
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // position此时就是当前距离的坐标点
                pathMeasure.getPosTan(value, position, null);
                sendImage.setTranslationX(position[0]); //position[0]是当前点的x坐标
                sendImage.setTranslationY(position[1]); //position[1]是当前点的y坐标
            }
        });

        // Each play() is added without ordering, so all four animators run together.
        // setDuration(1000) gives each of them one second.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(rotation);
        animatorSet.play(animator);
        animatorSet.play(scaleX);
        animatorSet.play(scaleY);
        animatorSet.setDuration(1000);
        animatorSet.start();

        // The listener is attached after start(), but the end event comes later, so the view is
        // still removed from rootLayout.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.rootLayout.removeView(sendImage);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    private ImageView createSendImageView() {
        //在最顶部添加ImageView当做运动的小球
        ImageView imageView = new ImageView(mContext);
        // Added last to rootLayout, so the image is drawn above the other children.
        imageView.setImageResource(R.mipmap.garden_page_send);
        //布局params
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(NavigationBarUtils.dpToPx(mContext,180), NavigationBarUtils.dpToPx(mContext,60));
        // 设置ImageView的布局
        imageView.setLayoutParams(layoutParams);
        //添加小球到父布局
        binding.rootLayout.addView(imageView);
        return imageView;
    }
}
