/*
 * Continues a poster save once album permission is granted. It shows a loading dialog, names the
 * file from the current time, stores the path on the popup, and writes the bitmap through
 * ImageLoader, which reports to SaveImageResultCallback.
 */
package app.popup;

import android.graphics.Bitmap;

import app.file.FileUtils2;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.PermissionUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveImageCallback implements PermissionUtils.PermissionCallback {
    public final JobSharePopup popup;
    public final Bitmap bitmap;
    public final String platform;

    public SaveImageCallback(JobSharePopup popup, Bitmap bitmap, String platform) {
        this.popup = popup;
        this.bitmap = bitmap;
        this.platform = platform;
    }

    @Override
    public void onSuccess() {
        popup.showLoading(Messages.processingHint());
        popup.fileName = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        // imagePath is set before the write completes, so it stays set even if the save fails; QQ
        // and QZone check that the file exists before reusing it.
        popup.imagePath = FileUtils2.getSaveDir().getPath() + File.separator + popup.fileName + ".png";
        ImageLoader.getInstance().saveBitmapAndScan(
                popup.activity, popup.imagePath,
                bitmap,
                new SaveImageResultCallback(this));
    }

    @Override
    public void onFailed() {

    }
}
