/*
 * Receives the result of the album-permission request. When permission is granted it posts a
 * ShowPermissionDialogTask to the activity's UI thread, and when it is denied it does nothing
 * more.
 */
package com.talsara.wodeshaoyang.activity.galvolio;

import app.util.PermissionUtils;

public class AlbumPermissionCallback implements PermissionUtils.PermissionCallback {

    public AlbumPermissionCallback(RequestPermissionTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onSuccess() {
        requestTask.activity.runOnUiThread(new ShowPermissionDialogTask(this));
    }

    @Override
    public void onFailed() {
    }

    public final RequestPermissionTask requestTask;
}
