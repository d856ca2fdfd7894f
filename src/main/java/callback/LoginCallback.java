package callback;

/**
 * Told when the login that a screen asked for has succeeded, with the user who logged in: the
 * app's {@link app.callback.LoginCallback} under the name part of the callers use.
 */
public interface LoginCallback extends app.callback.LoginCallback {
}
