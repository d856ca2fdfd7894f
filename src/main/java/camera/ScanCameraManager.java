package camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The scan screen's camera: opens the back camera on the preview surface, runs the preview, hands
 * preview frames and autofocus results to the decode handler and switches the torch. One instance
 * per process ({@link #init} then {@link #get}).
 */
public final class ScanCameraManager {

    /** Delay between two autofocus requests. */
    private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

    private static ScanCameraManager instance;

    private final Context context;
    private Camera camera;
    private boolean initialized;
    private boolean previewing;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();

    private ScanCameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ScanCameraManager(context);
        }
    }

    public static ScanCameraManager get() {
        return instance;
    }

    /** Opens the camera and shows its preview on holder. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            if (!initialized) {
                initialized = true;
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            cameraResolution = size != null ? new Point(size.width, size.height) : screenResolution;
            camera.setDisplayOrientation(90);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /** Frames are asked for one at a time, so the preview callback is never left installed. */
    public boolean usesOneShotPreviewCallback() {
        return true;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public AutoFocusCallback getAutoFocusCallback() {
        return autoFocusCallback;
    }

    /** Asks for the next preview frame; it arrives at handler as message what (data, width, height). */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** Asks for an autofocus; handler gets message what once it is done. */
    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, what);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // no autofocus on this camera
            }
        }
    }

    /** Switches the torch on or off. */
    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // no torch on this camera
        }
    }

    /** The centred square of the screen that the viewfinder frames and the decoder reads. */
    public Rect getFramingRect() {
        if (framingRect == null && screenResolution != null) {
            int side = Math.min(screenResolution.x, screenResolution.y) * 3 / 4;
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The luminance of a preview frame, cropped to the framing rectangle where it fits. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect();
        if (rect == null || rect.right > width || rect.bottom > height) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    /** Hands one preview frame to the decode handler. */
    public final class PreviewCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int what;

        public void setHandler(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (handler != null && cameraResolution != null) {
                Message message = handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data);
                message.sendToTarget();
                handler = null;
            }
        }
    }

    /** Tells the decode handler that an autofocus has finished, after a pause. */
    public static final class AutoFocusCallback implements Camera.AutoFocusCallback {
        private Handler handler;
        private int what;

        public void setHandler(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(what, success), AUTOFOCUS_INTERVAL_MS);
                handler = null;
            }
        }
    }
}
