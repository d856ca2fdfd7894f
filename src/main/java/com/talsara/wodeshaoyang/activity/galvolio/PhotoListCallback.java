/*
 * Handles the photos picked in the selection dialog. It reaches back through the task chain to the
 * contract web-view activity, shows a progress dialog, and starts a new ImageProcessTask on the
 * picked list.
 */
package com.talsara.wodeshaoyang.activity.galvolio;

import app.dialog.PhotoSelectDialog;

import java.util.List;

public class PhotoListCallback implements PhotoSelectDialog.SelectCallback {

    public PhotoListCallback(ShowPermissionDialogTask task) {
        this.task = task;
    }

    @Override
    public void onGetSuccess(List photoList) {
        task.callback.requestTask.activity.showProgressDialog("正在处理图片");
        task.callback.requestTask.activity.imageTask = task.callback.requestTask.activity.new ImageProcessTask();
        task.callback.requestTask.activity.imageTask.setImageList(photoList);
        task.callback.requestTask.activity.imageTask.start();
    }

    public final ShowPermissionDialogTask task;
}
