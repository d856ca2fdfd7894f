package popup;

import android.view.View;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;

import java.util.List;

import app.callback.MenuItemCallback;

/**
 * The "more" sheet of a shop page: the share targets of {@link app.popup.SharePopup} plus the
 * given function items, whose clicks go to the callback.
 */
public class MorePopup extends app.popup.SharePopup {

    public MorePopup(BaseActivity activity, List items, MenuItemCallback callback) {
        super(activity, items, callback);
    }

    /** The content shared when a share target is picked. */
    public void setShareObj(ShareObj shareObj) {
        showShareLists(shareObj);
    }

    public void show(View anchor) {
        if (!popupWindow.isShowing()) {
            togglePopup(anchor);
        }
    }
}
