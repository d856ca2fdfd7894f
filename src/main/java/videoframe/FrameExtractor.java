/*
 * Pulls evenly spaced frames from a video file, scales each to a target width, saves it as a JPEG
 * and posts a VideoEditInfo with the path and time to a Handler. extractFrames drives the loop and
 * calls extractFrame, scaleBitmap and sendFrame for each frame. The volatile stopped flag lets
 * another thread end the loop between frames.
 */
package videoframe;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talsara.wodeshaoyang.activity.videoedit.VideoEditInfo;

import java.io.IOException;

/**
 * 接收到的消息所有帧 Message.obj.VideoEditInfo
 * 每一个视频文件
 */
public class FrameExtractor {
    public Handler handler;
    public int width;
    public int height;
    //由其他线程置位以停止抽帧
    public volatile boolean stopped;


    /**
     * @param width   缩放后的宽度 height 等比例
     */
    public FrameExtractor(int width, int height, Handler handler) {
        this.handler = handler;
        this.width = width;
        this.height = height;
    }

    /**
     * frameTime is in milliseconds; it is multiplied by 1000 because getFrameAtTime takes
     * microseconds, and CLOSEST_SYNC returns the sync frame nearest that time. The result is null
     * when no frame is decoded.
     */
    public final String extractFrame(MediaMetadataRetriever retriever, long frameTime, String outputDir) {
        //取指定时间(毫秒)附近的关键帧，缩放后保存为图片
        Bitmap frame = retriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        String path = null;
        if (frame != null) {
            // scaleBitmap recycles the decoded frame unless it returns it as is; the returned
            // bitmap is recycled below once saved.
            frame = scaleBitmap(frame);
            // The current time in the name keeps repeated runs over the same timestamps from
            // overwriting earlier files.
            String fileName = System.currentTimeMillis() + "_" + frameTime + ".jpeg";
            path = FrameSaver.save(frame, outputDir, fileName);
            if (frame != null && !frame.isRecycled()) {
                frame.recycle();
            }
        }
        return path;
    }

    /**
     * interval acts as the end time in ms, and thumbnailCount must be at least 2 because the step
     * divides by thumbnailCount - 1. For example, start 0, end 10000 and a count of 6 give a step
     * of 2000: frames at 0, 2000, 4000, 6000 and 8000, then the last one at 9200.
     */
    public void extractFrames(String filePath, String outputDir, long start, long interval, int thumbnailCount) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String path;
        try {
            retriever.setDataSource(filePath);
            long perInterval = (interval - start) / (thumbnailCount - 1);
            for (int i = 0; i < thumbnailCount; i++) {
                // Checked only before each frame, so a stop request lets the current frame finish.
                if (this.stopped) {
                    Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
                    break;
                }
                
                long newSec = i * perInterval + start;
                if (i == thumbnailCount-1) {
                    //最后一帧了
                    if (perInterval >1000) {
                        //间隔达到1秒
                        //最后一帧取结束时间前800毫秒处
                        newSec = interval - 800;
                        path = extractFrame(retriever, newSec, outputDir);
                        sendFrame(path, newSec);
                    } else {
                        path = extractFrame(retriever, interval, outputDir);
                        sendFrame(path, interval);
                    }
                   
                } else {
                    path = extractFrame(retriever, newSec, outputDir);
                    sendFrame(path, newSec);
                }
            }
        } finally {
            try {
                // The retriever is released even when the data source or a frame fails; an
                // IOException from release is rethrown unchecked.
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /***
     * 按目标宽度等比缩放，并回收原图
     */
    public final Bitmap scaleBitmap(Bitmap origin) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        // A single factor from the target width is applied to both axes to keep the aspect ratio;
        // for example, a 1920x1080 frame with a width of 120 scales by 0.0625 to 120 by about 68.
        float scaleWidth = this.width * 1.0f / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        if (newBM != origin && !origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    public final void sendFrame(String path, long time) {
        VideoEditInfo vo = new VideoEditInfo();
        vo.path = path;
        vo.time = time;
        // Message what is 0 and obj is the VideoEditInfo; the path is null when no frame was
        // decoded. The Handler delivers it on its own looper's thread.
        Message msg = handler.obtainMessage(0);
        msg.obj = vo;
        handler.sendMessage(msg);
    }

    public void requestStop() {
        this.stopped = true;
    }
}
