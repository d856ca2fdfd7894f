/*
 * Runnable that asks for photo-album permission for a WebViewActivity, carrying the maximum
 * selectable image count through the callback chain to the picker dialog.
 */
package com.talsara.wodeshaoyang.activity;

import app.util.PermissionUtils;

public class PhotoAlbumPermissionTask implements Runnable {
    public final int maxCount;
    public final WebViewActivity activity;

    public PhotoAlbumPermissionTask(WebViewActivity activity, int maxCount) {
        this.activity = activity;
        this.maxCount = maxCount;
    }

    @Override
    public void run() {
        PermissionUtils.requestAlbumPermission(activity, "选择图片需要您授权系统相册权限", new PhotoAlbumPermissionCallback(this));
    }
}
