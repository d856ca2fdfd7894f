package app.util;

/**
 * The app's settings ({@link app.config.AppConfig}) under the name part of the callers use;
 * getInstance() gives the skin in use (SkinTheme).
 */
public abstract class AppConfig extends app.config.AppConfig {

    public static SkinTheme getInstance() {
        return SkinTheme.getInstance();
    }
}
