package util;

/**
 * The app's settings ({@link app.config.AppConfig}) under the name part of the callers use.
 */
public abstract class AppConfig extends app.config.AppConfig {

    /** The WeChat mini program that shares open in, or null. */
    public static String getWxUserName() {
        return app.util.UploadPaths.getWxsappId();
    }
}
