/*
 * Stand-in for the R class of ShareSDK's OnekeyShare module (not served by the registry).
 * Its strings live in the app's resources (res/values/strings_libraries.xml).
 */
package cn.sharesdk.onekeyshare;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int ssdk_oks_share_canceled = com.talsara.wodeshaoyang.R.string.ssdk_oks_share_canceled;
        public static final int ssdk_oks_share_completed = com.talsara.wodeshaoyang.R.string.ssdk_oks_share_completed;
        public static final int ssdk_oks_share_failed = com.talsara.wodeshaoyang.R.string.ssdk_oks_share_failed;

        private string() {
        }
    }
}
