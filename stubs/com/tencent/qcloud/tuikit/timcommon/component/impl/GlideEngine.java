/*
 * Stand-in for TUIKit TIMCommon's com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine (TUIKit is
 * not served by the registry). Written from the app's calls: loads an image into a view through Glide
 * (served) with rounded corners.
 */
package com.tencent.qcloud.tuikit.timcommon.component.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

public class GlideEngine {

    private GlideEngine() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void loadCornerImageWithoutPlaceHolder(ImageView imageView, String url, RequestListener listener,
                                                         float radius) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new RoundedCorners(Math.max(1, (int) radius)))
                .listener(listener)
                .into(imageView);
    }
}
