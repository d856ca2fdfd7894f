/*
 * Runnable that asks for album permission on behalf of the contract web-view activity. It carries
 * maxCount through to the photo dialog that opens after permission is granted.
 */
package com.talsara.wodeshaoyang.activity.galvolio;

import app.util.PermissionUtils;

public class RequestPermissionTask implements Runnable {

    public RequestPermissionTask(JoinGalvoLioContractWebViewActivity activity, int maxCount) {
        this.activity = activity;
        this.maxCount = maxCount;
    }

    @Override
    public void run() {
        PermissionUtils.requestAlbumPermission(activity, "选择图片需要您授权系统相册权限",
                new AlbumPermissionCallback(this));
    }

    public final int maxCount;
    public final JoinGalvoLioContractWebViewActivity activity;
}
