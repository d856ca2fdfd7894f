/*
 * Stand-in for JVerification's cn.jiguang.verifysdk.api.LoginSettings (not served by the registry).
 * Written from the app's calls (LoginActivity): options of loginAuth.
 */
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    private boolean autoFinish;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public boolean isAutoFinish() {
        return autoFinish;
    }

    public void setTimeout(int timeoutMs) {
        this.timeout = timeoutMs;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }

    public AuthPageEventListener getAuthPageEventListener() {
        return authPageEventListener;
    }
}
