/*
 * Once storage permission is granted, shows the popup's loading hint, names the image by the
 * current time, saves the bitmap as a PNG in the cache directory and has it scanned, with the
 * outcome going to VoteSaveImageResultCallback.
 */
package app.popup;

import android.graphics.Bitmap;

import file.FileUtils2;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.PermissionUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 保存图片回调
 *
 * 触发条件: 相册权限请求成功
 */
public class VoteSaveImageCallback implements PermissionUtils.PermissionCallback {
    public final VotePlayerSharePopup popup;
    public final Bitmap bitmap;
    public final String platform;

    public VoteSaveImageCallback(VotePlayerSharePopup popup, Bitmap bitmap, String platform) {
        this.popup = popup;
        this.bitmap = bitmap;
        this.platform = platform;
    }

    @Override
    public void onFailed() {
        // 权限拒绝，不处理
    }

    @Override
    public void onSuccess() {
        popup.showLoading(Messages.processingHint());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The file name must be set first because the path below is built from getImageFileName;
        // the pattern yields eight date digits, an underscore and six time digits.
        popup.setImageFileName(simpleDateFormat.format(new Date()));
        popup.setImagePath(FileUtils2.getCacheDirectory().getPath()
                + File.separator + popup.getImageFileName() + ".png");
        ImageLoader.getInstance().saveBitmapAndScan(
                popup.getActivity(), popup.getImagePath(), bitmap,
                new VoteSaveImageResultCallback(this));
    }
}
