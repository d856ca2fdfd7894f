/*
 * Stand-in for JCore's cn.jiguang.internal.JConstants (not served by the registry).
 * Written from the app's calls (SplashActivity sets the log switch).
 */
package cn.jiguang.internal;

public class JConstants {

    public static boolean CMD_TO_PRINT_ALL_LOG = false;

    private JConstants() {
    }
}
