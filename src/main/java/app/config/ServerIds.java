package app.config;

public abstract class ServerIds {

    /**
     * Both ids hold the same value; they are mutable statics, not constants.
     */
    public static String appIdA = "1612";

    public static String appIdB = "1612";

    // The app id under the names part of the callers use. Like appIdA they start at the build's
    // id; the city switch assigns some of them (tcAppId, cityAppId) itself.
    public static String appId = "1612";
    public static String AppId = "1612";
    public static String APP_ID = "1612";
    public static String accId = "1612";
    public static String accountId = "1612";
    public static String baseUrl = "1612";
    public static String serverId = "1612";
    public static String defaultServerId = "1612";
    public static String buildCode = "1612";
    public static String WX_PATH_ID = "1612";
    public static String tcAppId = "1612";
    public static String cityAppId = "1612";
    /** The id used in the special (test) environment, and whether it is on. */
    public static String specialAppId = "0";
    public static String specialApp = "0";
    /** The kind of city app ("6" lists more cities on the home page). */
    public static String appType = "1";
    public static String brandType = "0";
}
