/*
 * Finishes the save started by JobSharePopup.saveImageAndShare. Both outcomes close the popup's
 * loading dialog; failure shows a toast, and success either confirms the save or shares the file.
 */
package app.popup;

import android.graphics.Bitmap;

import app.image.ImageCallback;
import app.strings.Messages;
import app.util.AppToast;
import app.util2.TextTimeUtils;

public class SaveImageResultCallback extends ImageCallback {
    public final SaveImageCallback saveCallback;

    public SaveImageResultCallback(SaveImageCallback saveImageCallback) {
        this.saveCallback = saveImageCallback;
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        saveCallback.popup.dismissLoadingDialog();
        AppToast.showWithAppContext(Messages.saveFailed(), 2000);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        super.onSuccess(bitmap);
        saveCallback.popup.dismissLoadingDialog();

        // A null platform comes from the save-only menu entry; otherwise the saved PNG is shared
        // through shareAfterLogin.
        if (TextTimeUtils.isEmptyOrNull(saveCallback.platform)) {
            AppToast.showWithAppContext(Messages.savedToAlbum(), 2000);
        } else {
            saveCallback.popup.shareAfterLogin(saveCallback.platform);
        }

    }
}
