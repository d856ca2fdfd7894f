package com.sydalin.video.ffmpeg;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;

import app.util2.Logger;

public abstract class FFmpegRun {
    public static native int run(String[] str);

    /**
     * The listener only gets onStart and onEnd. On error, the message is logged and onEnd is
     * called with -1. Cancel also calls onEnd with -1. Progress reaches nothing.
     */
    public static void runAsync(String[] cmd, final RunListener listener) {
        FFmpegCommand.runAsync(cmd, new IFFmpegCallBack() {
            @Override
            public void onError(Throwable exception) {
                Logger.logError(exception.getMessage());
                listener.onEnd(-1);
            }

            @Override
            public void onComplete() {
                // retCode is always 0 here, because completion carries no exit status.
                listener.onEnd(0);
            }

            @Override
            public void onCancel() {
                listener.onEnd(-1);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onStart() {
                listener.onStart();
            }
        });
    }

    public interface RunListener {
        void onStart();

        void onEnd(int retCode);
    }
}
