package config;

/**
 * Server-side switches that the routers read.
 */
public class ServerConfig {

    /**
     * The pay code switch: "0" or "" opens the pay code page in its normal state (status 1),
     * any other value in its closed state (status -1).
     */
    public static String payCodeFlag = "0";
}
