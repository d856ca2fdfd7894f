package config;

/**
 * The app's settings ({@link app.config.AppConfig}) under the name part of the callers use.
 */
public abstract class AppConfig extends app.config.AppConfig {
}
