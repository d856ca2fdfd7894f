package helper;

import java.util.Map;

/**
 * The file upload of {@link app.util.ImageUploader} under the name part of the callers use, with
 * its own shared instance.
 */
public class ImageUploader extends app.util.ImageUploader {

    /** Told how an upload goes; the same as UploadListener. */
    public interface UploadCallback extends UploadListener {
    }

    private static ImageUploader shared;

    public static ImageUploader getInstance() {
        if (shared == null) {
            shared = new ImageUploader();
        }
        return shared;
    }

    public void setUploadListener(UploadListener listener) {
        setListener(listener);
    }

    public void setUploadCallback(UploadListener listener) {
        setListener(listener);
    }

    public void setCallback(UploadListener listener) {
        setListener(listener);
    }

    /** A picture, compressed first. */
    public void upload(String path, String key, String url, Map params) {
        uploadWithCompress(path, key, url, params);
    }

    public void uploadImage(String path, String key, String url, Map params) {
        uploadWithCompress(path, key, url, params);
    }

    /** A video, sent as it is. */
    public void uploadVideo(String path, String key, String url, Map params) {
        uploadWithoutCompress(path, key, url, params);
    }

    /** A video; square is the upload's compress flag, which decides its timeouts. */
    public void uploadVideo(String path, String key, String url, Map params, boolean square) {
        uploadFile(path, key, url, params, square);
    }
}
