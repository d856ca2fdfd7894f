/*
 * Stand-in for FFmpegCommand's com.coder.ffmpeg.jni.FFmpegCommand (not served by the registry; the original
 * runs a native FFmpeg build, which this machine does not have). Written from the app's calls: runAsync
 * reports onStart and then onError (FFmpeg is not available), on a worker thread; cancel has no running
 * command to stop.
 */
package com.coder.ffmpeg.jni;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import java.util.Arrays;

public class FFmpegCommand {

    private FFmpegCommand() {
    }

    public static void runAsync(final String[] cmd, final IFFmpegCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                callBack.onStart();
                callBack.onError(new UnsupportedOperationException(
                        "FFmpeg is not available: " + Arrays.toString(cmd)));
            }
        }, "ffmpeg-stand-in").start();
    }

    public static void cancel() {
    }
}
