/*
 * Runs one FrameExtractor pass on its own thread using the parameters stored at construction;
 * stopExtract sets the extractor's stop flag, which ends the loop before its next frame.
 */
package videoframe;

import android.os.Handler;

public class FrameExtractThread extends Thread {


    public String path;
    public String outputDir;
    public long start;
    public long interval;
    public int frameCount;
    public FrameExtractor extractor;

    public FrameExtractThread(int width, int height, Handler handler, String path, String outputDir, long start, long interval, int frameCount) {
        this.path = path;
        this.outputDir = outputDir;
        this.start = start;
        this.interval = interval;
        this.frameCount = frameCount;
        // The extractor is built here, so stopExtract works even before start() is called.
        extractor = new FrameExtractor(width, height, handler);
    }

    @Override
    public void run() {
        super.run();
        extractor.extractFrames(path, outputDir, start, interval, frameCount);
    }

    public void stopExtract() {
        if (extractor != null) {
            extractor.requestStop();
        }
    }
    
    
    
    
}
