package util;

/**
 * Names the server sets for the app (the balance's and the points' names, see
 * {@link app.util.UploadPaths}).
 */
public abstract class ServerConfig extends app.util.ServerConfig {

    public static String getMoneyName() {
        return app.util.UploadPaths.getMoneyName();
    }
}
