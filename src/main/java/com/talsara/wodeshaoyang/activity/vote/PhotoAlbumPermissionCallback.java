/*
 * Album-permission callback: on grant it posts a PhotoPickerDialogRunnable to the UI thread, and
 * that runnable reads the activity and count back through this object; denial does nothing.
 */
package com.talsara.wodeshaoyang.activity.vote;

import app.util.PermissionUtils;

class PhotoAlbumPermissionCallback implements PermissionUtils.PermissionCallback {

    final PhotoAlbumRunnable runnable;

    PhotoAlbumPermissionCallback(
            PhotoAlbumRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess() {
        this.runnable.activity.runOnUiThread(new PhotoPickerDialogRunnable(this));
    }

    @Override
    public void onFailed() {
    }
}
