/*
 * Runs on the UI thread once album permission is granted, opening a PhotoSelectDialog capped at
 * the requested count that reports its selection to PhotoPickCallback.
 */
package com.talsara.wodeshaoyang.activity;

import app.dialog.PhotoSelectDialog;

public class ShowPhotoPickerTask implements Runnable {
    public final PhotoAlbumPermissionCallback callback;

    public ShowPhotoPickerTask(PhotoAlbumPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(callback.task.activity.mContext, callback.task.maxCount, new PhotoPickCallback(this));
        photoSelectDialog.show();
    }
}
