/*
 * Runs on the UI thread after album permission is granted. It walks back through the callback to
 * the first runnable, then shows a PhotoSelectDialog on the activity's context, limited to its
 * maximum count, with results going to a PhotoPickerResultCallback.
 */
package com.talsara.wodeshaoyang.activity.vote;

import app.dialog.PhotoSelectDialog;

class PhotoPickerDialogRunnable implements Runnable {

    final PhotoAlbumPermissionCallback callback;

    PhotoPickerDialogRunnable(
            PhotoAlbumPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        PhotoAlbumRunnable runnable = this.callback.runnable;
        new PhotoSelectDialog(
                runnable.activity.mContext,
                runnable.maxCount,
                new PhotoPickerResultCallback(this))
                .show();
    }
}
