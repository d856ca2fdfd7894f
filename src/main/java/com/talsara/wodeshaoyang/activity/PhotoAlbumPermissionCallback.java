/*
 * Reacts to the album permission result: a grant posts a ShowPhotoPickerTask to the owning
 * activity's UI thread, and a denial does nothing.
 */
package com.talsara.wodeshaoyang.activity;

import app.util.PermissionUtils;

public class PhotoAlbumPermissionCallback implements PermissionUtils.PermissionCallback {
    public final PhotoAlbumPermissionTask task;

    public PhotoAlbumPermissionCallback(PhotoAlbumPermissionTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        task.activity.runOnUiThread(new ShowPhotoPickerTask(this));
    }

    @Override
    public void onFailed() {
    }
}
