/*
 * Stand-in for the uCrop fork's UCropImageEngine under its obfuscated name xg.c_2 (the lucksiege uCrop fork is
 * not served by the registry). Written from the app's calls (activity/ypay/YpayActivity,
 * activity/battery/BatteryBindAlipayActivity): how the crop screen loads images.
 * a(context, url, imageView) loads a preview; b(context, uri, maxWidth, maxHeight, callback) loads a bitmap
 * and hands it to the callback (a_2.a(bitmap), null when it could not be loaded).
 */
package xg;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface c_2 {

    void a(Context context, String url, ImageView imageView);

    void b(Context context, Uri url, int maxWidth, int maxHeight, a_2 callback);

    /** Receives the loaded bitmap. */
    interface a_2 {
        void a(Bitmap bitmap);
    }
}
