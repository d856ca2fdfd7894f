package app.dialog;

import android.content.Context;

import com.talsara.wodeshaoyang.data.Menu.OMenuItem;

import java.util.List;

/**
 * The bottom choice list of {@link menu.MenuDialog}, under the name that some screens use.
 */
public class MenuDialog extends menu.MenuDialog {

    public MenuDialog(Context context, List<OMenuItem> items, OMenuItem selected) {
        super(context, items, selected);
    }

    public void setOnMenuItemListener(MenuItemListener listener) {
        setMenuItemListener(listener);
    }
}
