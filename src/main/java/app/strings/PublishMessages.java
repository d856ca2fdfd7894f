/*
 * Supplies publish-screen prompt texts. Most base texts are string resources read through the
 * application instance on each call, and two are fixed literals. Four alias methods at the end
 * forward to the district and type hints.
 */
package app.strings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

public abstract class PublishMessages {

    /** 添加图片提示 */
    public static String addImageHint() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_add_img);
    }

    /** 正在发布中提示 */
    public static String publishingHint() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_publishing);
    }

    /** 未同意同城用户协议,不能发布 */
    public static String agreementNotAccepted() {
        // Same literal as Messages.agreementNotAccepted but held separately, so the two can drift
        // apart.
        return "未同意同城用户协议,不能发布";
    }

    /** 面议 */
    public static String negotiableLabel() {
        return "面议";
    }

    /** 选择区域提示 */
    public static String districtHint() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_used_publish_district);
    }

    /** 选择新旧程度提示 */
    public static String newOrOldHint() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_used_publish_new_or_old);
    }

    /** 选择类别提示 */
    public static String typeHint() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_used_publish_type);
    }

    // ---- the names the callers use for the texts above ----

    public static String selectAreaPrompt() {
        // selectAreaPrompt and selectDistrict both return districtHint()'s resource text.
        return districtHint();
    }

    public static String selectDistrict() {
        return districtHint();
    }

    /**
     * selectSort and selectSortPrompt forward to typeHint(), so they also need the application
     * instance.
     */
    public static String selectSort() {
        return typeHint();
    }

    public static String selectSortPrompt() {
        return typeHint();
    }
}
