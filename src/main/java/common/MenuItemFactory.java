package common;

import com.talsara.wodeshaoyang.data.Menu.OMenuItem;

/**
 * The share-menu items of {@link app.util.MenuItemFactory}, under the name part of the callers use.
 */
public abstract class MenuItemFactory extends app.util.MenuItemFactory {

    public static OMenuItem create(int type) {
        return createMenuItem(type);
    }

    public static OMenuItem create(int type, String value) {
        return createMenuItem(type, value);
    }
}
