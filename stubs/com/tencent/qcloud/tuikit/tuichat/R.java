/*
 * Stand-in for the R class of TUIKit's TUIChat module (not served by the registry). The app keeps the
 * module's strings, layouts and ids in its own resources; these fields point there.
 */
package com.tencent.qcloud.tuikit.tuichat;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int location_extra = com.talsara.wodeshaoyang.R.string.location_extra;
        public static final int prod_extra = com.talsara.wodeshaoyang.R.string.prod_extra;
        public static final int no_support_msg = com.talsara.wodeshaoyang.R.string.no_support_msg;

        private string() {
        }
    }

    public static final class layout {
        public static final int custom_location_message_layout =
                com.talsara.wodeshaoyang.R.layout.custom_location_message_layout;
        public static final int custom_prod_message_layout =
                com.talsara.wodeshaoyang.R.layout.custom_prod_message_layout;

        private layout() {
        }
    }

    public static final class id {
        public static final int location_tv = com.talsara.wodeshaoyang.R.id.location_tv;
        public static final int location_address_tv = com.talsara.wodeshaoyang.R.id.location_address_tv;
        public static final int prod_img_iv = com.talsara.wodeshaoyang.R.id.prod_img_iv;
        public static final int prod_name_tv = com.talsara.wodeshaoyang.R.id.prod_name_tv;
        public static final int prod_price_tv = com.talsara.wodeshaoyang.R.id.prod_price_tv;
        public static final int pro_old_price_tv = com.talsara.wodeshaoyang.R.id.pro_old_price_tv;

        private id() {
        }
    }
}
