package app.util;

/**
 * Names the server sets for the app: the points' name (积分 unless set) from {@link UploadPaths}.
 */
public abstract class ServerConfig {

    public static String getPointsName() {
        return UploadPaths.getJifenName();
    }
}
