/*
 * Runs a request-and-reply loop between the main thread and a decoding thread.
 * restartPreviewAndDecode asks the camera for one preview frame, which is delivered to
 * decodeHandler as MSG_DECODE. The decoder answers with MSG_DECODE_SUCCEEDED or MSG_DECODE_FAILED,
 * and a failure asks for the next frame while running is true. Autofocus runs as its own loop
 * through MSG_AUTO_FOCUS. The constructor starts both loops and the thread, so quit must be called
 * to stop them.
 */
package com.talsara.wodeshaoyang.zxingscan.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talsara.wodeshaoyang.zxingscan.ScanCaptureActivity;
import com.talsara.wodeshaoyang.zxingscan.view.ViewfinderView;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

import camera.ScanCameraManager;

/**
 * Drives the scan: starts the preview, keeps autofocusing, decodes preview frames on a background
 * thread and hands the first result to the scan screen ({@link ScanCaptureActivity#handleDecodeResult}).
 * Frames that hold no code are dropped and the next one is asked for.
 */
public final class CaptureActivityHandler extends Handler {

    public static final int MSG_AUTO_FOCUS = 1;
    public static final int MSG_DECODE_SUCCEEDED = 2;
    public static final int MSG_DECODE_FAILED = 3;
    public static final int MSG_RESTART_PREVIEW = 4;
    /**
     * Used only between this handler and the decode thread.
     */
    private static final int MSG_DECODE = 10;
    private static final int MSG_QUIT = 11;

    private final ScanCaptureActivity activity;
    private final ViewfinderView viewfinderView;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Cleared on a success or on quit, which stops further frame and focus requests;
     * restartPreviewAndDecode sets it again.
     */
    private boolean running;

    public CaptureActivityHandler(ScanCaptureActivity activity, Vector decodeFormats, String characterSet,
                                  ViewfinderView viewfinderView) {
        // Bound to the main looper, so the screen and viewfinder are called on the UI thread
        // whatever thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.viewfinderView = viewfinderView;

        // Used only on the decode thread.
        final MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        Collection<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39);
        // A non-empty caller list replaces the default eight formats.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            formats = decodeFormats;
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);

        decodeThread = new HandlerThread("scan-decode");
        // Started before getLooper, which waits until the thread's looper exists.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_QUIT) {
                    // Ending the looper ends the thread, letting the join in quit return.
                    Looper.myLooper().quit();
                    return;
                }
                if (message.what != MSG_DECODE) {
                    return;
                }
                Result result = null;
                // The frame's bytes and the ints in arg1 and arg2 go to the camera manager to
                // build the luminance source.
                PlanarYUVLuminanceSource source = ScanCameraManager.get()
                        .buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2);
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    // Reset after every attempt, found or not, before the next frame.
                    reader.reset();
                }
                // Exactly one reply per frame keeps at most one frame request outstanding.
                if (result != null) {
                    Message.obtain(CaptureActivityHandler.this, MSG_DECODE_SUCCEEDED, result).sendToTarget();
                } else {
                    Message.obtain(CaptureActivityHandler.this, MSG_DECODE_FAILED).sendToTarget();
                }
            }
        };

        running = true;
        // The preview is started before the first frame and focus requests.
        ScanCameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_AUTO_FOCUS:
                if (running) {
                    // Each focus completion posts MSG_AUTO_FOCUS back here, which asks again while
                    // running.
                    ScanCameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
                }
                break;
            case MSG_RESTART_PREVIEW:
                // Sets running again and resumes the frame loop, for example after a result.
                restartPreviewAndDecode();
                break;
            case MSG_DECODE_SUCCEEDED:
                // Stops the loops before handing over the result, so a later failure reply asks
                // for no new frame.
                running = false;
                activity.handleDecodeResult((Result) message.obj, null);
                break;
            case MSG_DECODE_FAILED:
                if (running) {
                    ScanCameraManager.get().requestPreviewFrame(decodeHandler, MSG_DECODE);
                }
                break;
            default:
                break;
        }
    }

    /** Stops the preview and the decode thread; no message reaches the screen afterwards. */
    public void quit() {
        running = false;
        ScanCameraManager.get().stopPreview();
        Message.obtain(decodeHandler, MSG_QUIT).sendToTarget();
        try {
            // Waits at most 500 ms; an interrupt or a slow decode just ends the wait.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // give up waiting
        }
        // Drops replies and focus ticks already queued on the main looper.
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
        removeMessages(MSG_AUTO_FOCUS);
        removeMessages(MSG_RESTART_PREVIEW);
    }

    private void restartPreviewAndDecode() {
        // Set here so later failures keep asking for frames.
        running = true;
        ScanCameraManager.get().requestPreviewFrame(decodeHandler, MSG_DECODE);
        ScanCameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
    }
}
