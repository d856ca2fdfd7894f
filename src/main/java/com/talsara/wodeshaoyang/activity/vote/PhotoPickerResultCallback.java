/*
 * Last step of the album chain. When the picker returns images, it reaches the activity through
 * the dialog runnable, the callback and the first runnable, shows a progress dialog, and starts a
 * new ImageEncodeThread on the selected list. It stores the thread in activity.imageThread, so
 * openPhotoAlbum can mark it cancelled when a newer pick starts.
 */
package com.talsara.wodeshaoyang.activity.vote;

import app.dialog.PhotoSelectDialog;

import java.util.List;

class PhotoPickerResultCallback implements PhotoSelectDialog.SelectCallback {

    private final PhotoPickerDialogRunnable dialogRunnable;

    PhotoPickerResultCallback(
            PhotoPickerDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    @Override
    public void onGetSuccess(List list) {
        VoteTipWebActivity activity = this.dialogRunnable.callback.runnable.activity;
        activity.showProgressDialog("正在处理图片");
        activity.imageThread = activity.new ImageEncodeThread();
        activity.imageThread.setImageList(list);
        activity.imageThread.start();
    }
}
