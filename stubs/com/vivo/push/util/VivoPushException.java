/*
 * Stand-in for vivo push's com.vivo.push.util.VivoPushException (not served by the registry).
 * Written from the app's calls (MainActivity catches it around PushClient).
 */
package com.vivo.push.util;

public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
