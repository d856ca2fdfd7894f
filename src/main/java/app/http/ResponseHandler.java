/*
 * Callback base for a request's outcome. The byte and map-with-bytes success forms funnel into the
 * String form, decoding with the platform default charset.
 */
package app.http;

import android.graphics.Bitmap;

import java.util.Map;

public abstract class ResponseHandler
{
    public abstract void onFailure(int code, String message);

    public abstract void onFinish();

    /*
    返回 String 结果
     */
    public abstract void onSuccess(String result);

    @Deprecated
    public void onPreStar() {
    }

    /**
     * Delegates to the deprecated spelling, so subclasses that override either name are called.
     */
    public void onPreStart() {
        onPreStar();
    }

    public void onLoading(long current, long total) {
    }

    public void onSuccess(Bitmap bitmap) {
    }

    public void onSuccess(byte[] bytes) {
        if (bytes != null) {
            onSuccess(new String(bytes));
        }
    }

    public void onSuccess(Map<String, String> map, byte[] bytes) {
        onSuccess(bytes);
    }
}
