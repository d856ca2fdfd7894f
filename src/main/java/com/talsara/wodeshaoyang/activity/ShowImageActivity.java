/*
 * A full-screen, swipeable viewer for a list of photos passed in through the intent. It has a page
 * counter, a close button and an optional menu for saving the current image to the album or
 * decoding a QR code from it. start3 packs the list, the start index and the menu flag into
 * extras; initData reads them, and initWidget builds the pager. The pager's adapter loads each
 * page and stores its decoded bitmap in bitmapCache, keyed by page index. The position field
 * tracks the visible page and is what the save and QR actions act on. QR decoding runs on a worker
 * thread and reports back through handler, which shows a toast or opens a scanned URL.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.Result;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.QRResultEntity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.view.imageviewpager.photoview.PhotoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.CslShowImageBinding;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.dialog.BottomMenuDialog;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import storage.FileUtils2;
import app.strings.Messages;
import app.util.AppToast;
import app.util.PermissionUtils;
import app.util.QrCodeDecoder;
import app.util.SkinTheme;
import app.util.UrlUtils;

public class ShowImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private int position;
    private ArrayList<PhotoItem> imageUrls;
    private ImagePagerAdapter adapter;
    private int maxHeight;
    private int screenHeight;
    private int imageHeight;
    /**
     * Holds bitmaps of pages the pager has instantiated: an entry is added when a page's image
     * loads and removed in destroyItem, so QR decoding can read the visible page's bitmap.
     */
    private Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();

    private BottomMenuDialog popupMenu;

    /**
     * When false, the more button is hidden and no long-press menu is attached to pages.
     */
    private boolean moreMenu;

    /**
     * CLEAR_TOP brings an existing instance forward by closing the activities above it. NEW_TASK
     * lets a non-Activity context, such as the application context, start this screen.
     */
    public static void start3(Context context, ArrayList<PhotoItem> imageUrls, int position, boolean moreMenu) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putParcelableArrayListExtra("imageUrls", imageUrls);
        intent.putExtra("image_position", position);
        intent.putExtra("more_menu", moreMenu);
        context.startActivity(intent);
    }

    private CslShowImageBinding binding;

    @Override
    public void setRootView() {
        binding = CslShowImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();

        initStatusBar();

        // With a translucent status bar the content runs under it, so the close button is pushed
        // down by the status bar height plus 10dp and moved 10dp in from the right.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.showCacelImg.getLayoutParams();
            lp.setMargins(0, NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 10.0F), NavigationBarUtils.dpToPx(mContext, 10.0F), 0);
        }

        imageUrls = getIntent().getParcelableArrayListExtra("imageUrls");
        position = getIntent().getIntExtra("image_position", 0);

        // Defaults to true, so callers that omit the extra get the menu.
        moreMenu = getIntent().getBooleanExtra("more_menu", true);

        if (!moreMenu) {
            binding.showImgMoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        screenHeight = NavigationBarUtils.getScreenWidth(mContext);
        // Two thirds of the measured value, e.g. 1080 becomes 720; maxHeight starts at the same
        // value.
        imageHeight = (int) (screenHeight * 2.d / 3.d);
        maxHeight = imageHeight;

        adapter = new ImagePagerAdapter(imageUrls);

        binding.pager.setAdapter(adapter);
        binding.pager.setCurrentItem(position);
        binding.pictureCount.setText("" + imageUrls.size());
        // The counter is 1-based: position 0 shows "1" next to the total count.
        binding.pictureAdd.setText(String.valueOf(position + 1));

        binding.pager.addOnPageChangeListener(this);
        binding.showCacelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.showImgMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildPopupMenu();
            }
        });
    }

    //保存图片
    private void saveImage() {
        // Runs only after the album permission is granted; if it is refused, onFailed does nothing
        // and no file is written.
        PermissionUtils.requestAlbumPermission(this, "保存图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // The file is named from the current time in yyyyMMdd_HHmmss form with no
                // extension, so two saves in the same second map to the same path.
                String imageId = format.format(new Date());

                // Uses the full-size URL of the page currently shown, not its thumbnail.
                String imageUrl = imageUrls.get(position).getUrl();
                String imagePath = FileUtils2.getImageSaveDir().getPath() + File.separator + imageId;
                // The progress dialog is closed in both the failure and the success callback, each
                // followed by a two-second toast.
                showProgressDialog(Messages.processingHint());
                ImageLoader.getInstance().downloadImageToFile(mContext, imageUrl, imagePath, new ImageCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        cancelProgressDialog();
                        AppToast.showWithAppContext(Messages.saveFailed(), 2000);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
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

    //解析二维码
    private void decodeQrCode() {
        // Decoding runs off the main thread. The bitmap comes from bitmapCache for the current
        // page, so it is null when that page's image has not finished loading.
        new Thread() {
            @Override
            public void run() {
                Bitmap bicmp = bitmapCache.get(position);

                Result result = QrCodeDecoder.decodeQrCode(bicmp);

                // what 1 carries the decoded text in the entity and what 2 means no code was
                // found; both are delivered to handler.
                Message msg = handler.obtainMessage();
                QRResultEntity entity = new QRResultEntity();
                if (result != null) {
                    entity.result = result.getText();
                    msg.what = 1;
                    msg.obj = entity;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = entity;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Each page inflates csl_show_image_item and loads its image. When the menu is enabled, a long
     * press opens the same menu as the more button.
     */
    private class ImagePagerAdapter extends PagerAdapter implements View.OnLongClickListener {
        private List images;
        private LayoutInflater inflater;

        ImagePagerAdapter(List list) {
            this.images = list;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View imageLayout = (View) object;
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            imageView.setImageBitmap(null);
            container.removeView(imageLayout);
            // Drops the page's bitmap so the cache only holds bitmaps of live pages.
            bitmapCache.remove(Integer.valueOf(position));
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View imageLayout = inflater.inflate(R.layout.csl_show_image_item, container, false);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
            final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
            // Passes the thumbnail URL and then the full URL, with the placeholder used for both
            // loading and error. The progress bar appears only when the loader goes to the network
            // and is hidden on finish or success.
            ImageLoader.getInstance().loadImageWithCallback(mContext, imageView, ((PhotoItem) images.get(position)).getThb_url(), ((PhotoItem) images.get(position)).getUrl(), ImageLoader.getInstance().getPlaceholder(), ImageLoader.getInstance().getPlaceholder(), 0, 0, new ImageCallback() {

                @Override
                public void onDoHttp() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    progressBar.setVisibility(View.GONE);
                    // Cached under this page's index, captured as final, so decodeQrCode finds it
                    // while this page is current.
                    bitmapCache.put(position, bitmap);
                }
            });
            // The inflated page view is also the key object returned to the pager, which
            // isViewFromObject matches by identity.
            container.addView(imageLayout, 0);

            if (moreMenu) {
                imageView.setOnLongClickListener(this);
            }
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public boolean onLongClick(View v) {
            buildPopupMenu();

            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the save and QR actions pointed at the newly selected page.
        this.position = position;
        binding.pictureAdd.setText(String.valueOf(position + 1));
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            QRResultEntity entity = (QRResultEntity) msg.obj;
            switch (msg.what) {
                case 1:
                    String result = entity.result;
                    // A non-empty result that is a URL is opened. Other text shows a format error
                    // and returns before super.handleMessage. An empty result counts as a failed
                    // scan.
                    if (!TextTimeUtils.isEmptyOrNull(result)) {
                        if (UrlUtils.isUrl(result)) {
                            openScannedUrl(result);
                        } else {
                            AppToast.showShort(mContext, Messages.scanFormatError());
                            return;
                        }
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

    private void openScannedUrl(String url) {
        if (url.startsWith("www.")) {
            url = "http://" + url;
        }
        Intent action = new Intent();
        Uri uri = Uri.parse(url);
        action.setAction(Intent.ACTION_VIEW);
        action.setData(uri);
        startActivity(action);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
            imageUrls = savedInstanceState.getParcelableArrayList("imageUrls");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's current item rather than the field, together with the image list,
        // under the keys read back in onRestoreInstanceState.
        outState.putInt("STATE_POSITION", binding.pager.getCurrentItem());
        outState.putParcelableArrayList("imageUrls", imageUrls);
    }

    private void buildPopupMenu() {
        // A new dialog is built on every call and stored in popupMenu, so each item's click
        // handler can dismiss it after starting its action.
        popupMenu = new BottomMenuDialog.Builder(ShowImageActivity.this)
                .addItem("保存图片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveImage();
                        popupMenu.dismiss();
                    }
                })
                .addItem("识别二维码", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decodeQrCode();
                        popupMenu.dismiss();
                    }
                })
                .create();
        popupMenu.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the bitmaps held by page views before removing them, then empties the cache and
        // asks the loader to clear its memory cache.
        int count = binding.pager.getChildCount();

        for (int i = 0; i < count; i++) {
            View imageLayout = binding.pager.getChildAt(i);

            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
        }

        binding.pager.removeAllViews();

        if (!bitmapCache.isEmpty()) {
            bitmapCache.clear();
        }

        ImageLoader.getInstance().clearMemoryCache(this);
    }
}
