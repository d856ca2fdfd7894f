/*
 * Six share targets, each with a code and sort order 1 to 6, a Chinese label and an Android mipmap
 * icon resource from the app's R class; fromCode maps a code back to a target.
 */
package com.talsara.wodeshaoyang.enums;

import com.talsara.wodeshaoyang.R;

public enum ThridShareType {
    SWECHAT(1, 1, "微信好友", R.mipmap.share_item_wechat)
    ,SWECHAT_ZONE(2, 2, "朋友圈", R.mipmap.share_item_wechat_zone)
    ,SWECHAT_CO(3, 3, "微信收藏", R.mipmap.share_item_wechat_co)
    ,SQZONE(4, 4, "QQ空间", R.mipmap.share_item_qzone)
    ,SQQ(5, 5, "QQ好友", R.mipmap.share_item_qq)
    ,GZFANS(6, 6, "关注/粉丝", R.mipmap.share_item_gzfans)
    ;

    public int code;
    public int sortOrder;
    public String label;
    /**
     * An R.mipmap resource id, passed to Android resource calls to load the icon; it is an int,
     * not a drawable itself.
     */
    public int iconResId;

    ThridShareType(int code, int sortOrder, String label, int iconResId) {
        this.code = code;
        this.sortOrder = sortOrder;
        this.label = label;
        this.iconResId = iconResId;
    }

    public static ThridShareType[] listAll() {
        return new ThridShareType[]{
                SWECHAT,
                SWECHAT_ZONE,
                SWECHAT_CO,
                SQZONE,
                SQQ,
                GZFANS,
        };
    }

    /**
     * code and sortOrder hold the same values here, but lookup uses code; any value outside 1 to 6
     * returns null.
     */
    public static ThridShareType fromCode(int code) {
        if (code == SWECHAT.code) {
            return SWECHAT;
        }
        if (code == SWECHAT_ZONE.code) {
            return SWECHAT_ZONE;
        }
        if (code == SWECHAT_CO.code) {
            return SWECHAT_CO;
        }
        if (code == SQZONE.code) {
            return SQZONE;
        }
        if (code == SQQ.code) {
            return SQQ;
        }
        if (code == GZFANS.code) {
            return GZFANS;
        }
        return null;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getLabel() {
        return label;
    }
}
