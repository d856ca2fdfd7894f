/*
 * Ends the save started by VoteSaveImageCallback: either way the popup's loading dialog is closed,
 * then a failure or a plain save shows a toast for 2000 ms.
 */
package app.popup;

import android.graphics.Bitmap;

import app.image.ImageCallback;
import app.strings.Messages;
import app.util.AppToast;
import app.util2.TextTimeUtils;

/**
 * Bitmap 保存结果回调
 *
 * 触发方式: ImageLoader.saveBitmapAndScan() 内部回调
 */
public class VoteSaveImageResultCallback extends ImageCallback {
    public final VoteSaveImageCallback saveCallback;

    public VoteSaveImageResultCallback(VoteSaveImageCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        saveCallback.popup.dismissLoadingDialog();
        AppToast.showWithAppContext(Messages.saveFailed(), 2000);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        super.onSuccess(bitmap);
        saveCallback.popup.dismissLoadingDialog();
        // An empty or null platform means the image was only being saved; any other value goes on
        // to sharing to that platform.
        if (TextTimeUtils.isEmptyOrNull(saveCallback.platform)) {
            AppToast.showWithAppContext(Messages.savedToAlbum(), 2000);
        } else {
            saveCallback.popup.shareAfterLogin(saveCallback.platform);
        }
    }
}
