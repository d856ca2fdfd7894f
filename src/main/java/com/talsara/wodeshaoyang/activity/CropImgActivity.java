/*
 * Lets the user crop an image file and returns the path of the saved result. initData reads the
 * source path and an optional target size, then initView decodes a downsampled copy, rotates it by
 * the angle BitmapUtils reports and hands it to the crop view. Save crops and writes a PNG on a
 * worker thread. Back on the UI thread it either returns the path under "RESULT_DATA_FILEPATH"
 * with RESULT_OK, or shows a toast and closes without a result.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import app.binding.CropImageBinding;
import app.strings.CommonToasts;
import app.util.AppToast;
import app.util.BitmapUtils;

import com.isseiaoki.simplecropview.CropImageView;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import storage.FileUtils2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 功能描述：照片剪切
 */
public class CropImgActivity extends BaseTitleBarActivity2 {
    public CropImageBinding binding;

    public String filePath;//原图文件路径
    /**
     * Both default to 0 when the extras are missing, and they reach the crop view only when both
     * are positive.
     */
    public int desWidth, desHeight;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = CropImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        filePath = getIntent().getStringExtra("IMG_FILEPATH");
        desWidth = getIntent().getIntExtra("IMG_DESWIDTH", 0);
        desHeight = getIntent().getIntExtra("IMG_DESHEIGHT", 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle("图片裁剪");
        setRightTxt("保存");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("正在处理图片...");
                // Cropping and file writing run off the UI thread, and the dialog, result and
                // finish are posted back with runOnUiThread. Any exception lands in the failure
                // branch, including a null bitmap that saveBitmap reports as false.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Bitmap target = binding.cropview.getCroppedBitmap();
                            // The ".png" ending makes saveBitmap pick PNG.
                            String fileName = System.currentTimeMillis() + ".png";
                            final StringBuffer pathBuffer = new StringBuffer();
                            File baseFile = FileUtils2.getSaveDir();
                            File picFile = new File(baseFile.getPath(), fileName);
                            pathBuffer.append(picFile.getPath());
                            if (!saveBitmap(target, picFile.getPath(), 100)) {
                                throw new IOException("Cropped image was not saved");
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancelProgressDialog();
                                    Intent intent = new Intent();
                                    intent.putExtra("RESULT_DATA_FILEPATH", pathBuffer.toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancelProgressDialog();
                                    AppToast.showShort(mContext, CommonToasts.cutFailed());
                                    finish();
                                }
                            });
                        }
                    }
                }.start();
            }
        });
    }

    private void initView() {
        if (desWidth > 0 && desHeight > 0) {
            binding.cropview.C(desWidth, desHeight);
        }
        binding.cropview.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        binding.cropview.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        binding.cropview.setHandleSizeInDp(5);
        binding.cropview.setTouchPaddingInDp(20);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size into options and decodes no pixels, so a sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 720, 1280);
        options.inJustDecodeBounds = false;
        Bitmap bitmapOrg = BitmapFactory.decodeFile(filePath, options);
        //获取原图旋转角度
        int degree = BitmapUtils.readPictureDegree(filePath);
        // Only a positive angle rotates. The filtered, rotated copy replaces bitmapOrg.
        if (degree > 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);//旋转degree°
            bitmapOrg = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
        }
        binding.cropview.setImageBitmap(bitmapOrg);
    }

    /**
     * 计算图片的缩放值，减少内存消耗，并避免OOM
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int rawHeight = options.outHeight;
        final int rawWidth = options.outWidth;
        // Example with a 720x1280 limit: 3000x4000 gives round(4.17)=4 and round(3.125)=3, so 4.
        // 1000x1500 gives 1 and 1, so it decodes at full size even though it is larger.
        // BitmapFactory rounds inSampleSize down to a power of two.
        int inSampleSize = 1;
        if (rawHeight > reqHeight || rawWidth > reqWidth) {
            // 计算出实际宽高缩放比例
            inSampleSize = Math.max(Math.round(rawWidth * 1.0f / reqWidth), Math.round(rawHeight * 1.0f / reqHeight));
        }
        return inSampleSize;
    }

    /**
     * A null bitmap returns false with nothing written; otherwise the result is compress's own.
     * Open or close errors propagate as IOException, and the stream is closed in finally.
     */
    public final boolean saveBitmap(Bitmap bmp, String toFile, int quality) throws IOException {
        if (bmp == null) {
            return false;
        }
        OutputStream outStream = null;
        boolean isSuccess = false;
        try {
            outStream = new BufferedOutputStream(new FileOutputStream(toFile), 8 * 1024);
            String toName = toFile.substring(toFile.lastIndexOf("/") + 1);
            // Format comes from the file name alone: a name containing "png" in any case gives
            // PNG, anything else JPEG. PNG ignores quality.
            Bitmap.CompressFormat fmt = !toName.toUpperCase().contains("PNG") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
            isSuccess = bmp.compress(fmt, quality, outStream);
        } finally {
            if (outStream != null) {
                outStream.close();
            }
        }
        return isSuccess;
    }
}
