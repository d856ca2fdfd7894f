/*
 * Stand-in for FFmpegCommand's com.coder.ffmpeg.call.IFFmpegCallBack (not served by the registry).
 * Written from the app's calls (com/sydalin/video/ffmpeg/FFmpegRun): the progress of an FFmpeg run.
 */
package com.coder.ffmpeg.call;

public interface IFFmpegCallBack {

    void onStart();

    void onProgress(int progress);

    void onComplete();

    void onCancel();

    void onError(Throwable exception);
}
