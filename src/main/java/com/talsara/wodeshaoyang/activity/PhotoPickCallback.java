/*
 * Receives the images chosen in the photo dialog and hands them to a new ImageProcessThread on the
 * activity. A progress dialog stays up until that thread sends the encoded image back to the page.
 */
package com.talsara.wodeshaoyang.activity;

import app.dialog.PhotoSelectDialog;

import java.util.List;

public class PhotoPickCallback implements PhotoSelectDialog.SelectCallback {
    public final ShowPhotoPickerTask picker;

    public PhotoPickCallback(ShowPhotoPickerTask picker) {
        this.picker = picker;
    }

    @Override
    public void onGetSuccess(List list) {
        WebViewActivity webViewActivity = picker.callback.task.activity;
        webViewActivity.showProgressDialog("正在处理图片");
        webViewActivity.imageTask = webViewActivity.new ImageProcessThread();
        webViewActivity.imageTask.setFileList(list);
        webViewActivity.imageTask.start();
    }
}
