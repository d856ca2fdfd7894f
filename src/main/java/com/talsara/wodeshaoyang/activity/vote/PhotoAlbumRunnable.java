/*
 * First step of the album chain: when run, it asks for album permission on the activity and passes
 * itself inside a PhotoAlbumPermissionCallback, so later steps can read the activity and the
 * maximum image count.
 */
package com.talsara.wodeshaoyang.activity.vote;

import app.util.PermissionUtils;

class PhotoAlbumRunnable implements Runnable {

    final VoteTipWebActivity activity;
    final int maxCount;

    PhotoAlbumRunnable(VoteTipWebActivity activity, int maxCount) {
        this.activity = activity;
        this.maxCount = maxCount;
    }

    @Override
    public void run() {
        PermissionUtils.requestAlbumPermission(
                this.activity,
                "选择图片需要您授权系统相册权限",
                new PhotoAlbumPermissionCallback(this));
    }
}
