/*
 * Receives a menu item and its position, and returns a boolean to the caller.
 */
package app.callback;

import com.talsara.wodeshaoyang.data.Menu.OMenuItem;

public interface MenuItemCallback {
    boolean onCallBack(OMenuItem item, int pos);
}
