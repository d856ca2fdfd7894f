/*
 * Stand-in for the R class of the vendor push module (com.pushsdk; not served by the registry).
 * Its string lives in the app's resources (res/values/strings_libraries.xml).
 */
package com.pushsdk;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int system_default_channel = com.talsara.wodeshaoyang.R.string.system_default_channel;

        private string() {
        }
    }
}
