/*
 * Runnable posted on the UI thread once permission is granted. It opens the photo selection dialog
 * with the request's maxCount and sends the picked photos to PhotoListCallback.
 */
package com.talsara.wodeshaoyang.activity.galvolio;

import app.dialog.PhotoSelectDialog;

public class ShowPermissionDialogTask implements Runnable {

    public ShowPermissionDialogTask(AlbumPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        new PhotoSelectDialog(callback.requestTask.activity.mContext, callback.requestTask.maxCount, new PhotoListCallback(this)).show();
    }

    public final AlbumPermissionCallback callback;
}
