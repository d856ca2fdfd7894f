package videoprogress;

/**
 * Progress of a {@link videoprocess.VideoCompressor} run, from 0 to 1.
 */
public interface VideoCompressProgressListener {

    void onProgress(float progress);
}
