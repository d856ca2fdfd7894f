/*
 * Builds display and search strings for a delivery address held in a UniAddressScBean, and reads
 * the current school's id. dormAddress, schoolDormAddress and fullAddress nest, each one calling
 * the previous and adding more fields, and every field they add ends in a tab. searchAddress
 * builds a separate form joined by spaces, with "%" placed before the free text. fullAddress turns
 * any "%" in the free text into a space. An atype of ADDRESS_TYPE_4 makes atypeName stand in for
 * the dorm and floor names.
 */
package app.util;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;

public abstract class AddressFormatter3 {
    /**
     * The atype values are compared with equals against these strings. They are public and not
     * final, so reassigning one changes every check in this class.
     */
    public static String ADDRESS_TYPE_1 = "1";
    public static String ADDRESS_TYPE_2 = "2";
    public static String ADDRESS_TYPE_3 = "3";
    public static String ADDRESS_TYPE_4 = "4";//自由编辑
    /** The freely edited address type (ADDRESS_TYPE_4): only its atypeName is shown. */
    public static String DEFAULT_ATYPE = ADDRESS_TYPE_4;

    /**
     * 宿舍地址:宿舍楼 + 宿舍楼层
     */
    public static String dormAddress(UniAddressScBean shopaddress) {
        StringBuilder address = new StringBuilder();
        // This branch needs both type 4 and a non-empty atypeName. For example, atype "4" with an
        // empty atypeName falls through to dormName and floorName.
        if (ADDRESS_TYPE_4.equals(shopaddress.atype) && !TextHelper.isNullOrEmpty(shopaddress.atypeName)) {
            address.append(shopaddress.atypeName).append("\t");
        } else {
            if (!TextHelper.isNullOrEmpty(shopaddress.dormName)) {
                address.append(shopaddress.dormName);
                address.append("\t");
            }
            if (!TextHelper.isNullOrEmpty(shopaddress.floorName)) {
                address.append(shopaddress.floorName);
                address.append("\t");
            }
        }
        // Each field added ends in a tab, so a non-empty result has a trailing tab, and a bean
        // with every field empty gives "".
        return address.toString();
    }

    /**
     * 学校地址:学校名称 + 宿舍楼地址
     */
    public static String schoolDormAddress(UniAddressScBean shopaddress) {
        StringBuilder address = new StringBuilder();
        if (!TextHelper.isNullOrEmpty(shopaddress.schoolName)) {
            address.append(shopaddress.schoolName);
            address.append("\t");
        }
        // The school name comes first, so school "A", dorm "B" and floor "3F" give "A\tB\t3F\t".
        address.append(dormAddress(shopaddress));
        return address.toString();
    }

    /**
     * 完整地址
     */
    public static String fullAddress(UniAddressScBean shopaddress) {
        StringBuilder address = new StringBuilder();
        address.append(schoolDormAddress(shopaddress));
        if (!TextHelper.isNullOrEmpty(shopaddress.address)) {
            // Every "%" in the free text becomes a space, so the display never shows the marker
            // that searchAddress adds.
            String addrValue = shopaddress.address.replace("%", " ");
            address.append(addrValue);
            address.append("\t");
        }
        return address.toString();
    }

    /**
     * 地址格式搜索中添加
     */
    public static String searchAddress(UniAddressScBean shopaddress) {
        StringBuilder address = new StringBuilder();
        if (!TextHelper.isNullOrEmpty(shopaddress.schoolName)) {
            address.append(shopaddress.schoolName);
            address.append(" ");
        }
        // Unlike dormAddress, type 4 with an empty atypeName adds nothing here and does not fall
        // back to dorm and floor.
        if (ADDRESS_TYPE_4.equals(shopaddress.atype)) {
            //自定义地址
            if (!TextHelper.isNullOrEmpty(shopaddress.atypeName)) {
                address.append(shopaddress.atypeName);
                address.append(" ");
            }
        } else {
            //自然楼查询地址
            if (!TextHelper.isNullOrEmpty(shopaddress.dormName)) {
                address.append(shopaddress.dormName);
                address.append(" ");
            }
            if (!TextHelper.isNullOrEmpty(shopaddress.floorName)) {
                address.append(shopaddress.floorName);
                address.append(" ");
            }
        }
        // "%" comes before the free text, with no separator after it. For example, school "A",
        // dorm "B" and address "Room 1" give "A B %Room 1".
        if (!TextHelper.isNullOrEmpty(shopaddress.address)) {
            address.append("%");
            address.append(shopaddress.address);
        }
        return address.toString();
    }

    /** The address an order is placed with: the search form, "%" before the free text (searchAddress). */
    public static String detailAddress(UniAddressScBean shopaddress) {
        return searchAddress(shopaddress);
    }

    /**
     * 获取当前学校的ID
     */
    public static String currentSchoolId() {
        // Returns null when the application has no school set.
        String schoolId = null;
        if (BaseApplication.getInstance().getSchool() != null) {
            schoolId = BaseApplication.getInstance().getSchool().getSchoolId();
        }
        return schoolId;
    }
}
