package callbacks;

/**
 * 登录成功的回调（与 callback.LoginCallback 相同，可直接交给 LoginActivity.loginWithListener）
 */
public interface LoginCallback extends callback.LoginCallback {
}
