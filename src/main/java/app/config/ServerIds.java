package app.config;

public abstract class ServerIds {

    /**
     * Both ids hold the same value; they are mutable statics, not constants.
     */
    public static String appIdA = "1612";

    public static String appIdB = "1612";

    // Read only by HomeJobsTest (it saves and restores it); the app itself uses appIdA. Goes once
    // the test no longer reads it.
    public static String cityAppId = "1612";
}
