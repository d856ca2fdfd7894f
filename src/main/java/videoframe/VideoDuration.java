package videoframe;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Opens a local video file and reads its duration in milliseconds into duration, using 0 when the
 * metadata is absent. The retriever stays open after construction, so releaseRetriever must be
 * called when the caller is done, and extractDurationText works only before that.
 */
public class VideoDuration {
    public MediaMetadataRetriever retriever;
    public long duration = 0;
    
    public VideoDuration(String path) {
        // 在获取前，设置文件路径（应该只能是本地路径）
        if (TextUtils.isEmpty(path)) {
            // An empty path or a missing file fails with a RuntimeException before any retriever
            // is created.
            throw new RuntimeException("path must be not null !");
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new RuntimeException("path file   not exists !");
        }
        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
        } catch (RuntimeException e) {
            // Releases the retriever before rethrowing, so a failed setDataSource leaves nothing
            // open.
            releaseRetriever();
            throw e;
        }
        // 获取视频文件的时长
        String _duration = extractDurationText();
        // Long.valueOf throws NumberFormatException if the metadata text is not numeric.
        duration = TextUtils.isEmpty(_duration) ? 0 : Long.valueOf(_duration);
    }
    
    /**
     * 视频时长(ms)
     */
    public String extractDurationText() {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }
    
    /**
     * 释放资源
     */
    public void releaseRetriever() {
        if (null != retriever) {
            try {
                retriever.release();
            } catch (IOException e) {
                // The IOException that release can declare is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }
    
}
