/*
 * Two public, reassignable static ID strings that start out with the same value.
 */
package app.config;

public abstract class ServerIds {

    public static String appIdA = "1612";

    public static String appIdB = "1612";

}
