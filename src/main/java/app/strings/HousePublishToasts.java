/*
 * Supplies the prompts for the house listing form. Each one is a string resource resolved through
 * the application's base context when the method runs, so nothing is cached and every call reads
 * the current resources. The methods are independent, with no shared state and no required call
 * order. None of them checks the form itself.
 */
package app.strings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

/**
 * 房源管理模块 Toast 集中常量类
 */
public abstract class HousePublishToasts {

    public static String hintArea() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_area);
    }

    public static String hintDescription() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_description);
    }

    public static String hintFloor() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_floor);
    }

    public static String hintFloorSum() {
        // hintFloorSum and hintFloor read separate resources, so the total-floor and floor prompts
        // can be edited independently.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_floor_sum);
    }

    public static String hintHouseType() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_house_type);
    }

    public static String hintOrientation() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_orientation);
    }

    public static String hintAddImage() {
        // Returns only the add-image prompt; no image count is examined here.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_add_img);
    }

    public static String hintRenovationType() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_renovation_type);
    }

    public static String hintRent() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_rent);
    }

    public static String hintRentalMode() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_rental_mode);
    }

    public static String hintRoomType() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_room_Type);
    }

    public static String hintTitle() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_title);
    }

    public static String hintVillage() {
        // Unlike its neighbours, this reads a house_publish_ resource without the toast_ prefix.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.house_publish_village);
    }
}
