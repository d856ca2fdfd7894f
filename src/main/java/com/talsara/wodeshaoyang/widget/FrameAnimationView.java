/*
 * Plays a sequence of asset images on a translucent SurfaceView from a background thread.
 * startAnimation resets the frame index and starts a thread whose run loop calls drawFrame and
 * then sleeps gapTime milliseconds for as long as running is true. Each drawFrame decodes one
 * asset path with loadBitmap, stretches it to the view's full size, posts it and advances
 * frameIndex cyclically through frameCount. The running flag is cleared by stopAnimation, the back
 * key, surface destruction, detaching, or an empty path list. setImgResourcesPath must be called
 * before starting, because frameCount comes from it.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.talsara.wodeshaoyang.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

import app.util2.Logger;
import app.util2.NavigationBarUtils;

/**
 * 帧动画布局
 */
public class FrameAnimationView extends SurfaceView implements SurfaceHolder.Callback,
        Runnable {

    public Rect srcRect, dstRect;
    public int frameCount;// 动画祯数目
    public int frameIndex;// 当前动画的祯索引
    public String[] imgResourcesPath;// 路径
    public SurfaceHolder holder;
    /**
     * Volatile because the drawing thread reads it while the UI thread clears it. The loop ends
     * only after the current frame and sleep finish.
     */
    public volatile boolean running = true;// 动画状态
    public Thread thread;// 动画线程
    public AssetManager assets;// 资源图片加载
    public Paint paint;// 画笔
    /**
     * Milliseconds slept after each frame, so the default of 150 gives at most about 6.7 frames
     * per second, less the decode time.
     */
    public int gapTime = 150;// 每帧间隔时间
    public Canvas canvas;
    /**
     * Kept in a field, so after an IOException loadBitmap returns whatever was decoded before, or
     * null if nothing was.
     */
    public Bitmap decodedBitmap = null;
    public Bitmap bitmap;

    public FrameAnimationView(Context context) {
        this(context, null);
        initView();
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView();
    }

    public FrameAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 渲染帧动画
     */
    public final void drawFrame() {
        // 设置的路径为空
        if (imgResourcesPath == null || imgResourcesPath.length == 0) {
            // 不显示帧动画
            running = false;
            return;
        }
        if (holder != null) {
            // lockCanvas can return null, for example when no surface exists yet; drawing is then
            // skipped but the finally block still advances the index.
            canvas = holder.lockCanvas();
        }
        try {
            if (holder != null && canvas != null) {
                // Clears to fully transparent so the previous frame does not show through
                // transparent areas of the new one on the TRANSLUCENT surface.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                bitmap = loadBitmap(imgResourcesPath[frameIndex]);
                // The whole bitmap maps onto the whole view, so every frame is stretched to the
                // view's size regardless of aspect ratio.
                srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                dstRect = new Rect(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        } finally {
            // 遍历完所有的祯,显示完所有的图片
            if (frameIndex == frameCount - 1) {
                frameIndex = 0;
            } else {
                frameIndex++;
            }
            if (canvas != null && holder != null) {
                // 更新画布的数据
                holder.unlockCanvasAndPost(canvas);
            }
            // A new bitmap is decoded for every frame, so each one is released right after it is
            // posted.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 加载bitmap
     */
    public final Bitmap loadBitmap(String pathName) {
        InputStream inputStreams;
        try {
            // 降低图片像素
            inputStreams = assets.open(pathName);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Decodes assets as if they were authored at 320 dpi and scales them to the device
            // density, e.g. on a 480 dpi screen a 100x100 image decodes to 150x150.
            opt.inScaled = true;
            opt.inDensity = DisplayMetrics.DENSITY_XHIGH;// 图片原始密度为320
            opt.inTargetDensity = NavigationBarUtils.getDisplayMetrics2(BaseApplication.getInstance()).densityDpi;// 设置图片缩放至当前手机X密度

            decodedBitmap = BitmapFactory.decodeStream(inputStreams, null, opt);
            inputStreams.close();
        } catch (IOException e) {
            Logger.logError(e.toString());
        }
        return decodedBitmap;
    }

    /**
     * Called from each constructor. It registers this view as the holder callback so
     * surfaceDestroyed can stop the loop, and it uses a translucent surface placed on top so the
     * frames draw over the window with transparency.
     */
    public final void initView() {
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        setZOrderOnTop(true);
        assets = BaseApplication.getInstance().getAssets();
    }

    /**
     * 开始播放动画
     */
    public void startAnimation() {
        frameIndex = 0;
        running = true;
        // Each call creates and starts a new thread that runs run().
        thread = new Thread(this);
        thread.start();
    }

    /**
     * 停止播放动画
     */
    public void stopAnimation() {
        running = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        // Wait for the animation loop to release the holder before recycling its bitmaps.
        synchronized (holder) {
            if (decodedBitmap != null) {
                decodedBitmap.recycle();
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        if (thread != null) {
            thread = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            running = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void run() {
        // The holder lock is held for the whole loop, so onDetachedFromWindow cannot enter its
        // block until the loop sees running false and exits.
        synchronized (holder) {
            while (running) {
                drawFrame();
                try {
                    // An InterruptedException is only logged, so an interrupt does not end the
                    // loop; only running does.
                    Thread.sleep(gapTime);
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
        }
    }

    /**
     * 每两帧之间的间隔时间
     */
    public void setGapTime(int gapTime) {
        this.gapTime = gapTime;
    }

    public interface OnFrameFinisedListener {
    }

    public void setOnFrameFinisedListener(OnFrameFinisedListener listener) {
    }

    /**
     * 设置帧图片路径，由0到size
     *
     * @param imgResourcesPath 帧动画列表
     */
    public void setImgResourcesPath(String[] imgResourcesPath) {
        // frameCount is read from the array here. A null array throws at the length read, while an
        // empty array makes drawFrame stop the loop.
        this.imgResourcesPath = imgResourcesPath;
        frameCount = imgResourcesPath.length;
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // Stops the loop once the surface goes away, since lockCanvas can no longer supply a
        // canvas.
        running = false;
    }
}
