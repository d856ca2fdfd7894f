/*
 * Full-screen pager over a list of photo and video items passed through start, opening at a given
 * index. initWidget reads the extras and builds one fragment per item in the same order, so a
 * pager position indexes both photoItems and fragments. onPageSelected keeps the 1-based counter
 * and the more button in step. The more menu saves the current image or decodes a QR code from it:
 * decoding runs on a new thread and posts its result to handler, which opens a scanned link in a
 * browser. An EventBus IdFlag toggles the bottom counter.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.Result;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.QRResultEntity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.CslShowImageBinding;
import app.dialog.BottomMenuDialog;
import app.event.IdFlag;
import app.image.ImageCallback;
import app.info.menu.PhotoItemFragment;
import app.info.menu.VideoItemFragment;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.PermissionUtils;
import app.util.QrCodeDecoder;
import app.util.SkinTheme;
import app.util.UrlUtils;
import files.FileUtils2;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPictureBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * 跳转图片浏览器
     *
     * @param context
     * @param listimg 展示数据集
     * @param index   初始位置
     * @param more    是否展示更多按钮
     */
    public static void start(Context context, List listimg, int index, boolean more) {
        Bundle bundle = new Bundle();
        // The keys must match the ones initWidget reads. listimg must be Serializable and hold
        // PhotoItem entries, since later code casts each element.
        bundle.putInt("image_position", index);
        bundle.putSerializable("imageUrls", (Serializable) listimg);
        bundle.putBoolean("more", more);
        ActivityLauncher.startActivityWithBundle(context, VideoPictureBrowseActivity.class, bundle);
    }

    /**
     * 保存图片到手机
     */
    private void saveImage() {
        // The download starts only after album permission is granted; on denial nothing happens.
        // The target path is the save directory joined with the current time in yyyyMMdd_HHmmss
        // form.
        PermissionUtils.requestAlbumPermission(VideoPictureBrowseActivity.this, "保存图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                //创建文件保存路径并确定文件名称
                SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String currentDateTime1 = df1.format(new Date());
                String url = ((PhotoItem) photoItems.get(currentPosition)).getUrl();
                String fileName = FileUtils2.getSaveDir().getPath() + File.separator + currentDateTime1;
                // Both download callbacks close this progress dialog before showing their toast.
                showProgressDialog(Messages.processingHint());
                ImageLoader.getInstance().downloadImageToFile(mContext, url, fileName, new ImageCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        cancelProgressDialog();
                        AppToast.showWithAppContext(Messages.saveFailed(), 2000);
                    }

                    @Override
                    public void onSuccess(Bitmap resource) {
                        super.onSuccess(resource);
                        cancelProgressDialog();
                        AppToast.showWithAppContext(Messages.savedToAlbum(), 2000);
                    }
                });
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 识别图片中的二维码内容
     */
    private void recognizeQr() {
        // Uses the item at currentPosition, which onPageSelected keeps equal to the visible page.
        decodeQrCode(((PhotoItem) photoItems.get(currentPosition)).getUrl());
    }

    /**
     * 底部菜单弹窗
     */
    public BottomMenuDialog menuDialog;
    /**
     * Each menu item starts its action, then closes the dialog through the menuDialog field, which
     * is assigned before the dialog is shown.
     */
    private void showMenu() {
        menuDialog = new BottomMenuDialog.Builder(this)
                .addItem("保存图片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //保存图片到手机
                        saveImage();
                        menuDialog.dismiss();
                    }
                })
                .addItem("识别二维码", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //识别二维码
                        recognizeQr();
                        menuDialog.dismiss();
                    }
                })
                .create();
        menuDialog.show();
    }

    public List photoItems;
    public int currentPosition;
    public boolean showMore;
    public List fragments;
    public CslShowImageBinding binding;

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // With a translucent status bar, the close button is pushed down by the status bar height
        // plus 10 dp so that it sits below the bar.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.showCacelImg.getLayoutParams();
            lp.setMargins(0, NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 10.0F), 0, 0);
        }
        // When the extras are missing, the more button is shown and the pager starts at the first
        // item.
        showMore = getIntent().getBooleanExtra("more", true);
        photoItems = (List) getIntent().getSerializableExtra("imageUrls");
        currentPosition = getIntent().getIntExtra("image_position", 0);
        fragments = new ArrayList();
        // Fragments must exist before the adapter is set, because getCount reads fragments.size()
        // and setCurrentItem needs a page at currentPosition.
        addFragment();
        PhotoPagerAdapter myPageAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        binding.pager.setAdapter(myPageAdapter);
        binding.pager.setCurrentItem(currentPosition);
        // The counter shows the total and a 1-based position: index 0 of 5 items reads 1 and 5.
        binding.pictureCount.setText("" + photoItems.size());
        binding.pictureAdd.setText(String.valueOf(currentPosition + 1));
        binding.pager.addOnPageChangeListener(this);
        // Runs once for the starting page; later calls come from onPageSelected.
        updateVideoButton();
        binding.showCacelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.showImgMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops decode results still queued, so the handler does not toast or open a browser for a
        // finished screen.
        handler.removeCallbacksAndMessages(null);
        ImageLoader.getInstance().clearMemoryCache(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInformationEventBus(IdFlag flag) {
        if (flag == null) {
            return;
        }
        // IdFlag.active alone decides whether the bottom counter layout shows.
        if (flag.active) {
            binding.numBottomLayout.setVisibility(View.VISIBLE);
        } else {
            binding.numBottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRootView() {
        binding = CslShowImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPosition equal to the visible page, which saveImage, recognizeQr and
        // updateVideoButton all index by.
        currentPosition = position;
        binding.pictureAdd.setText(String.valueOf(position + 1));
        updateVideoButton();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the prebuilt fragments list, so position i returns the fragment built for item i of
     * photoItems.
     */
    public class PhotoPagerAdapter extends FragmentPagerAdapter {
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * Built while the activity is constructed, so handleMessage runs on that thread's looper. what
     * 1 carries decoded text, and what 2 means no code was found. Empty text counts as a failed
     * scan. Text that is not a URL shows a format toast and returns before super.handleMessage.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            QRResultEntity qrResultEntity = (QRResultEntity) msg.obj;
            switch (msg.what) {
                case 1:
                    String scanResult = qrResultEntity.result;
                    if (!TextTimeUtils.isEmptyOrNull(scanResult)) {
                        if (!UrlUtils.isUrl(scanResult)) {
                            AppToast.showShort(mContext, Messages.scanFormatError());
                            return;
                        }
                        openUrl(scanResult);
                    } else {
                        AppToast.showShort(mContext, Messages.qrScanFailed());
                    }
                    break;
                case 2:
                    AppToast.showShort(mContext, Messages.qrScanFailed());
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 使用隐式意图打开网页
     */
    private void openUrl(String url) {
        if (url.startsWith("www.")) {
            url = "http://" + url;
        }
        //1.获取想进行什么具体的操作
        Intent intent = new Intent();
        //2.准备数据
        //网页
        Uri data = Uri.parse(url);
        intent.setAction(Intent.ACTION_VIEW);//是系统内置动作，代表打开游览器
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 扫描包含二维码的图片
     */
    public void decodeQrCode(String imgpath) {
        // Glide delivers the loaded Bitmap here. Decoding then runs on a new thread, and its
        // result reaches the UI only through handler.
        Glide.with(mContext).asBitmap().load(imgpath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap = resource;
                scanQrFromBitmap(bitmap, transition);
            }

            /**
             * 从Bitmap中解析二维码
             *
             * @param bitmap
             */
            private void scanQrFromBitmap(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                new Thread() {
                    @Override
                    public void run() {
                        // A null result means no code was found; both outcomes send a message, so
                        // the user always gets feedback.
                        Result result = QrCodeDecoder.decodeQrCode(bitmap);
                        Message msg = handler.obtainMessage();
                        QRResultEntity qr = new QRResultEntity();
                        if (result != null) {
                            qr.result = result.getText();
                            msg.what = 1;
                            msg.obj = qr;
                            handler.sendMessage(msg);
                        } else {
                            msg.what = 2;
                            msg.obj = qr;
                            handler.sendMessage(msg);
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * 当前项不是视频时显示更多按钮
     */
    public final void updateVideoButton() {
        // Hidden when more is off, the list is missing, currentPosition is out of range (position
        // 3 with 3 items), or the item has a video. Otherwise both the more button and the counter
        // are shown.
        if (!showMore || photoItems == null || photoItems.size() <= currentPosition || !TextTimeUtils.isEmptyOrNull(((PhotoItem) photoItems.get(currentPosition)).getVideo())) {
            binding.showImgMoreLayout.setVisibility(View.GONE);
        } else {
            binding.showImgMoreLayout.setVisibility(View.VISIBLE);
            binding.numBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses a video fragment when the item has a non-empty video field and a photo fragment
     * otherwise, keeping exactly the order of photoItems.
     */
    public final void addFragment() {
        if (photoItems != null) {
            for (int j = 0; j < photoItems.size(); j++) {
                if (!TextTimeUtils.isEmptyOrNull(((PhotoItem) photoItems.get(j)).getVideo())) {
                    fragments.add(VideoItemFragment.newInstance((PhotoItem) photoItems.get(j)));
                } else {
                    fragments.add(PhotoItemFragment.newInstance((PhotoItem) photoItems.get(j)));
                }
            }
        }
    }
}
