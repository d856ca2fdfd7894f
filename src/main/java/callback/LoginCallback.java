package callback;

import com.talsara.wodeshaoyang.data.LoginBean;

/**
 * Told when the login that a screen asked for has succeeded, with the user who logged in.
 */
public interface LoginCallback {

    void onLogin(LoginBean loginBean);
}
