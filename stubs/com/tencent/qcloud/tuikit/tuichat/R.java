/*
 * Stand-in for the R class of TUIKit's TUIChat module (not served by the registry). The app keeps the
 * module's strings, layouts and ids in its own resources (com.talsara.wodeshaoyang.R); each field here is
 * that resource's id, looked up by name when the class loads (0 when the app has no resource of that name).
 */
package com.tencent.qcloud.tuikit.tuichat;

public final class R {

    private static final String APP_R = "com.talsara.wodeshaoyang.R$";

    private R() {
    }

    static int appId(String type, String name) {
        try {
            return Class.forName(APP_R + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }

    public static final class string {
        public static final int location_extra = appId("string", "location_extra");
        public static final int prod_extra = appId("string", "prod_extra");
        public static final int no_support_msg = appId("string", "no_support_msg");

        private string() {
        }
    }

    public static final class layout {
        public static final int custom_location_message_layout = appId("layout", "custom_location_message_layout");
        public static final int custom_prod_message_layout = appId("layout", "custom_prod_message_layout");

        private layout() {
        }
    }

    public static final class id {
        public static final int location_tv = appId("id", "location_tv");
        public static final int location_address_tv = appId("id", "location_address_tv");
        public static final int prod_img_iv = appId("id", "prod_img_iv");
        public static final int prod_name_tv = appId("id", "prod_name_tv");
        public static final int prod_price_tv = appId("id", "prod_price_tv");
        public static final int pro_old_price_tv = appId("id", "pro_old_price_tv");

        private id() {
        }
    }
}
