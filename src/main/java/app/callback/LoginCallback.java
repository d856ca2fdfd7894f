/*
 * Single-method callback that receives the LoginBean once a login completes.
 */
package app.callback;

import com.talsara.wodeshaoyang.data.LoginBean;

/**
 * 登录成功的回调
 */
public interface LoginCallback {

    void onLogin(LoginBean loginBean);

}
