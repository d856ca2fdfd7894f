/*
 * Single-method callback that receives the loaded UniLoginInfoBean.
 */
package app.callback;

import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;

public interface UniLoginInfoCallback {
    void onLoginInfoLoaded(UniLoginInfoBean info);
}
