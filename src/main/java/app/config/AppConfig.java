/*
 * Process-wide settings, counters and string keys kept as public static fields that any code can
 * read and reassign, with nothing here synchronizing access. The class is abstract, so it is not
 * instantiated directly and is used only through its statics. UrlParams holds a URL query
 * fragment. ForumKeys holds string keys that share one prefix and fall into forbid, top, recommend
 * and type-update groups.
 */
package app.config;

/**
 * app其他的配置信息
 */

public abstract class AppConfig {

    public static boolean enabled = true;

    /**
     * Fields with no initializer, like this one and lastTimestamp and lastOffset, start at Java's
     * defaults: false or 0.
     */
    public static boolean active;

    /**
     * buildCode
     */
    public static int buildCode = Integer.parseInt("1612");

    public static long lastTimestamp;

    public static int retryCount = 0;

    public static long lastOffset;

    public static boolean debugFlag = false;

    public static boolean releaseFlag = true;


    public static long lastRefreshTime = 0L;

    /**
     * Five minutes expressed in seconds, so 300.
     */
    public static int timeoutSeconds = 5 * 60;

    public static int maxCacheSize = 100_000;

    public static abstract class UrlParams {
        /**
         * Starts with '&', so it fits after a URL that already has a query string.
         */
        public static String chanceAppParam = "&chanceapp=1";
    }


    public static abstract class ForumKeys {

        public static String forbidAction = "com.talsara.wodeshaoyang.forum_forbid";
        public static String forbidCount = "com.talsara.wodeshaoyang.forum_forbid_count";
        public static String forbidTypeId = "com.talsara.wodeshaoyang.forum_forbid_typeid";
        public static String forbidFlag = "com.talsara.wodeshaoyang.forum_forbid_flag";
        public static String forbidUserId = "com.talsara.wodeshaoyang.forum_forbid_userid";

        public static String topAction = "com.talsara.wodeshaoyang.forum_top";
        public static String topId = "com.talsara.wodeshaoyang.forum_top_id";
        public static String topFlag = "com.talsara.wodeshaoyang.forum_top_flag";

        public static String recommendAction = "com.talsara.wodeshaoyang.forum_recommed";
        public static String recommendId = "com.talsara.wodeshaoyang.forum_recommed_id";
        public static String recommendFlag = "com.talsara.wodeshaoyang.forum_recommed_flag";

        public static String typeUpdateAction = "com.talsara.wodeshaoyang.forum_type_update";
        public static String allTypeUpdateAction = "com.talsara.wodeshaoyang.forum_alltype_update";

    }


}
