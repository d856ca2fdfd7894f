/*
 * Converts between workplace type names and numeric codes.
 */
package app.display;

import app.util2.TextTimeUtils;

public abstract class WorkplaceTypes {
    /**
     * A blank, null or unknown name gives 0. The codes do not follow the array order of
     * getWorkplaceTypeNames: "学校" sits at index 1 but maps to 3.
     */
    public static int getWorkplaceTypeCode(String name) {
        if (TextTimeUtils.isEmptyOrNull(name)) {
            return 0;
        }
        if (name.equalsIgnoreCase("家")) {
            return 1;
        } else if (name.equalsIgnoreCase("学校")) {
            return 3;
        } else if (name.equalsIgnoreCase("公司")) {
            return 2;
        } else if (name.equalsIgnoreCase("其它")) {
            return 4;
        } else {
            return 0;
        }
    }

    public static String[] getWorkplaceTypeNames() {
        String[] wtypes = {"家", "学校", "公司", "其它"};
        return wtypes;
    }
}
