/*
 * Builds popup menu entries, each an OMenuItem carrying a label, an icon resource and its type
 * code, from a numeric code chosen by the caller. The one-argument form delegates with no value,
 * the main switch fills in fixed labels, and the two toggle methods set label and icon from the
 * item's collect value, both when the item is first built and again whenever a caller re-runs them
 * after that value changes.
 */
package app.util;

import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;

public abstract class MenuItemFactory {
    /**
     * Passing null means code 1025 falls back to its default label; every other code ignores the
     * value anyway.
     */
    public static OMenuItem createMenuItem(int type) {
        return createMenuItem(type, null);
    }

    // Builds the menu item for a numeric type code; unknown codes yield null.
    public static OMenuItem createMenuItem(int type, String value) {
        // Stays null for any code with no case below, such as 1001, 1004 or 1032, so callers must
        // check the result before use.
        OMenuItem menuItem = null;
        switch (type) {
            case 1002:
                menuItem = new OMenuItem();
                menuItem.setName("首页");
                menuItem.setResId(R.mipmap.eject_home);
                menuItem.setType(type);
                break;
            // Codes 1003 and 1016 share the eject_comment icon, and 1005 and 1012 share
            // eject_search; only the type code tells them apart.
            case 1003:
                menuItem = new OMenuItem();
                menuItem.setName("消息");
                menuItem.setResId(R.mipmap.eject_comment);
                menuItem.setType(type);
                break;
            case 1005:
                menuItem = new OMenuItem();
                menuItem.setName("搜索帖子");
                menuItem.setResId(R.mipmap.eject_search);
                menuItem.setType(type);
                break;
            case 1006:
                menuItem = new OMenuItem();
                menuItem.setName("发表帖子");
                menuItem.setResId(R.mipmap.eject_edit);
                menuItem.setType(type);
                break;
            case 1011:
                menuItem = new OMenuItem();
                menuItem.setName("评论");
                menuItem.setResId(R.mipmap.eject_news);
                menuItem.setType(type);
                break;
            case 1012:
                menuItem = new OMenuItem();
                menuItem.setName("搜索");
                menuItem.setResId(R.mipmap.eject_search);
                menuItem.setType(type);
                break;
            case 1013:
                menuItem = new OMenuItem();
                menuItem.setName("扫一扫");
                menuItem.setResId(R.mipmap.eject_searchscan);
                menuItem.setType(type);
                break;
            case 1014:
                menuItem = new OMenuItem();
                menuItem.setName("商户动态");
                menuItem.setResId(R.mipmap.eject_dynamic);
                menuItem.setType(type);
                break;
            case 1015:
                menuItem = new OMenuItem();
                menuItem.setName("商家详情");
                menuItem.setResId(R.mipmap.eject_shop);
                menuItem.setType(type);
                break;
            case 1016:
                menuItem = new OMenuItem();
                menuItem.setName("用户评论");
                menuItem.setResId(R.mipmap.eject_comment);
                menuItem.setType(type);
                break;
            case 1017:
                menuItem = new OMenuItem();
                menuItem.setName("复制链接");
                menuItem.setResId(R.mipmap.eject_copyurl);
                menuItem.setType(type);
                break;
            // Name and icon are not set here but by toggleFollowItem, which reads the collect
            // value of this new item, so the first label depends on the value an OMenuItem starts
            // with.
            case 1018:
                menuItem = new OMenuItem();

                toggleFollowItem(menuItem);

                menuItem.setType(type);
                break;
            case 1019:
                menuItem = new OMenuItem();
                menuItem.setName("编辑");
                menuItem.setResId(R.mipmap.eject_edittopic);
                menuItem.setType(type);
                break;
            // Case order does not matter in a switch; 1010 sits here among the higher codes but
            // behaves like any other entry.
            case 1010:
                menuItem = new OMenuItem();
                menuItem.setName("删除");
                menuItem.setResId(R.mipmap.eject_delete);
                menuItem.setType(type);
                break;
            case 1020:
                menuItem = new OMenuItem();
                menuItem.setName("全屏");
                menuItem.setResId(R.mipmap.eject_allscreen);
                menuItem.setType(type);
                break;
            case 1021:
                menuItem = new OMenuItem();
                menuItem.setName("我的行程");
                menuItem.setResId(R.mipmap.eject_privotec_trip);
                menuItem.setType(type);
                break;
            case 1022:
                menuItem = new OMenuItem();
                menuItem.setName("我是车主");
                menuItem.setResId(R.mipmap.eject_privotec_driver);
                menuItem.setType(type);
                break;
            case 1023:
                menuItem = new OMenuItem();
                menuItem.setName("名片收藏夹");
                menuItem.setResId(R.mipmap.eject_privotec_card);
                menuItem.setType(type);
                break;
            case 1024:
                menuItem = new OMenuItem();
                menuItem.setName("店内搜索");
                menuItem.setResId(R.mipmap.eject_store_search);
                menuItem.setType(type);
                break;
            case 1008:
                menuItem = new OMenuItem();
                menuItem.setName("倒序");
                menuItem.setResId(R.mipmap.eject_reverse);
                menuItem.setType(type);
                break;
            // As with 1018, name and icon come from toggleCollectItem reading the new item's
            // collect value, so a caller that sets collect afterwards must call toggleCollectItem
            // again to refresh the label.
            case 1009:
                menuItem = new OMenuItem();

                toggleCollectItem(menuItem);

                menuItem.setType(type);
                break;
            case 1007:
                menuItem = new OMenuItem();
                menuItem.setName("举报");
                menuItem.setResId(R.mipmap.eject_report);
                menuItem.setType(type);
                break;
            case 1028:
                menuItem = new OMenuItem();
                menuItem.setName("保存图片");
                menuItem.setResId(R.mipmap.battery_save_album);
                menuItem.setType(type);
                break;
            // Codes 1028 and 1029 differ only in label; both use the battery_save_album icon.
            case 1029:
                menuItem = new OMenuItem();
                menuItem.setName("生成海报");
                menuItem.setResId(R.mipmap.battery_save_album);
                menuItem.setType(type);
                break;
            case 1027:
                menuItem = new OMenuItem();
                menuItem.setName("短信");
                menuItem.setResId(R.mipmap.battery_send_sms);
                menuItem.setType(type);
                break;
            case 1030:
                menuItem = new OMenuItem();
                menuItem.setName("店铺相册");
                menuItem.setResId(R.mipmap.eject_share_shopimgs);
                menuItem.setType(type);
                break;
            // The only case that reads value: when TextTimeUtils.isEmptyOrNull does not reject it,
            // it replaces the label, so createMenuItem(1025, "12") shows "12"; otherwise the
            // default label is kept, and the icon is the same either way.
            case 1025:
                menuItem = new OMenuItem();
                if (!TextTimeUtils.isEmptyOrNull(value)) {
                    menuItem.setName(value);
                }
                else {
                    menuItem.setName("点赞");
                }
                menuItem.setResId(R.mipmap.eject_share_zan_0);
                menuItem.setType(type);
                break;
            case 1026:
                menuItem = new OMenuItem();
                menuItem.setName("店铺证照");
                menuItem.setResId(R.mipmap.eject_share_shoppic);
                menuItem.setType(type);
                break;
            // Codes 1101 to 1105 form a range apart from the 10xx codes and all use eject_share
            // icons.
            case 1101:
                menuItem = new OMenuItem();
                menuItem.setName("微信好友");
                menuItem.setResId(R.mipmap.eject_share_wx);
                menuItem.setType(type);
                break;
            case 1102:
                menuItem = new OMenuItem();
                menuItem.setName("朋友圈");
                menuItem.setResId(R.mipmap.eject_share_wxf);
                menuItem.setType(type);
                break;
            case 1103:
                menuItem = new OMenuItem();
                menuItem.setName("微信收藏");
                menuItem.setResId(R.mipmap.eject_share_wxc);
                menuItem.setType(type);
                break;
            case 1104:
                menuItem = new OMenuItem();
                menuItem.setName("QQ好友");
                menuItem.setResId(R.mipmap.eject_share_qq);
                menuItem.setType(type);
                break;
            case 1105:
                menuItem = new OMenuItem();
                menuItem.setName("QQ空间");
                menuItem.setResId(R.mipmap.eject_share_qqzone);
                menuItem.setType(type);
                break;
            case 1031:
                menuItem = new OMenuItem();
                menuItem.setName("粉丝/关注");
                menuItem.setResId(R.mipmap.share_lmc);
                menuItem.setType(type);
                break;
        }
        // Each built item has its type set to the code passed in, so the code can be read back
        // from the item with getType.
        return menuItem;
    }

    /**
     * A collect of 0 gives the add label and eject_collection icon; any other value, negative
     * included, gives the cancel label and eject_collection_collection icon. It edits the item in
     * place and returns nothing, so it can be re-run on an item already shown.
     */
    public static void toggleCollectItem(OMenuItem menuItem) {
        if(menuItem.getCollect() == 0) {
            menuItem.setResId(R.mipmap.eject_collection);
            menuItem.setName("收藏");
        } else {
            menuItem.setResId(R.mipmap.eject_collection_collection);
            menuItem.setName("取消收藏");
        }
    }

    /**
     * Reads the same getCollect field as toggleCollectItem, so follow state for code 1018 is held
     * in collect: 0 gives the follow label and eject_gz, anything else the unfollow label and
     * eject_ugz.
     */
    public static void toggleFollowItem(OMenuItem menuItem) {
        if(menuItem.getCollect() == 0) {
            menuItem.setResId(R.mipmap.eject_gz);
            menuItem.setName("关注");
        } else {
            menuItem.setResId(R.mipmap.eject_ugz);
            menuItem.setName("取消关注");
        }
    }
}
