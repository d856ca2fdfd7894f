/*
 * A builder gathers the input and output paths, bit rate, output size and an optional listener,
 * and process() turns them into one FFmpeg argument list and runs it asynchronously. process()
 * then waits on a one-count latch that FFmpeg's callback releases on completion, cancel or error,
 * or when the listener throws. The first failure is kept in a one-element array shared by the
 * callback and process(), and process() throws it once the latch opens.
 */
package videoprocess;

import android.content.Context;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;

import java.util.concurrent.CountDownLatch;

import videoprogress.VideoCompressProgressListener;

/**
 * Re-encodes a video at a lower bit rate and size with FFmpeg:
 * {@code VideoCompressor.with(context).input(src).output(dst).bitrate(b).outWidth(w).outHeight(h)
 * .progressListener(l).process()}. process() blocks until FFmpeg ends, so it is called off the
 * main thread; it throws when FFmpeg fails or when the progress listener throws (the way a caller
 * asks to stop).
 */
public class VideoCompressor {

    private final Context context;
    private String input;
    private String output;
    private int bitrate;
    private int outWidth;
    private int outHeight;
    private VideoCompressProgressListener listener;

    private VideoCompressor(Context context) {
        this.context = context;
    }

    public static VideoCompressor with(Context context) {
        return new VideoCompressor(context);
    }

    public VideoCompressor input(String input) {
        this.input = input;
        return this;
    }

    public VideoCompressor output(String output) {
        this.output = output;
        return this;
    }

    public VideoCompressor bitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public VideoCompressor outWidth(int outWidth) {
        this.outWidth = outWidth;
        return this;
    }

    public VideoCompressor outHeight(int outHeight) {
        this.outHeight = outHeight;
        return this;
    }

    public VideoCompressor progressListener(VideoCompressProgressListener listener) {
        this.listener = listener;
        return this;
    }

    /** The FFmpeg arguments: scale to outWidth x outHeight (even sizes) at the given bit rate. */
    private String[] buildCommand() {
        // An odd size drops by one, so 721 becomes 720 while 720 stays; an unset size stays 0.
        int w = outWidth - outWidth % 2;
        int h = outHeight - outHeight % 2;
        // "-y" overwrites an existing output file, and the bit rate goes to "-b:v" unchanged, as a
        // plain integer.
        return new String[]{"ffmpeg", "-y", "-i", input, "-b:v", String.valueOf(bitrate),
                "-s", w + "x" + h, "-c:v", "libx264", "-preset", "ultrafast", output};
    }

    public void process() throws Exception {
        if (input == null || output == null) {
            throw new IllegalStateException("input and output are required");
        }
        // The latch may be counted down more than once, for example by a listener failure and then
        // by onCancel; countdowns after the first do nothing.
        final CountDownLatch done = new CountDownLatch(1);
        final Exception[] failure = new Exception[1];
        FFmpegCommand.runAsync(buildCommand(), new IFFmpegCallBack() {
            @Override
            public void onStart() {
                report(0);
            }

            @Override
            public void onProgress(int progress) {
                // FFmpeg reports 0 to 100, so the listener gets 0 to 1: 50 becomes 0.5.
                report(progress / 100f);
            }

            @Override
            public void onComplete() {
                report(1);
                done.countDown();
            }

            @Override
            public void onCancel() {
                // A cancel that follows a listener failure keeps that failure, so process() throws
                // the listener's exception and not "cancelled".
                if (failure[0] == null) {
                    failure[0] = new InterruptedException("cancelled");
                }
                done.countDown();
            }

            @Override
            public void onError(Throwable exception) {
                if (failure[0] == null) {
                    failure[0] = new Exception(exception);
                }
                done.countDown();
            }

            private void report(float progress) {
                // Once a failure is recorded, the listener gets no further reports, not even the
                // final 1.
                if (listener == null || failure[0] != null) {
                    return;
                }
                try {
                    listener.onProgress(progress);
                } catch (RuntimeException e) {
                    failure[0] = e;
                    // FFmpeg is stopped, and the latch is released here so process() returns
                    // without waiting for onCancel.
                    FFmpegCommand.cancel();
                    done.countDown();
                }
            }
        });
        // Blocks the calling thread until one of the callbacks above counts down.
        done.await();
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
