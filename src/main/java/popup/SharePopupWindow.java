package popup;

import com.talsara.wodeshaoyang.base.BaseActivity;

import java.util.List;

import app.callback.MenuItemCallback;

/**
 * The share sheet of {@link app.popup.SharePopup} (showShareLists, togglePopup, hidePopup) under
 * the name the order pages use.
 */
public class SharePopupWindow extends app.popup.SharePopup {

    public SharePopupWindow(BaseActivity activity, List items, MenuItemCallback callback) {
        super(activity, items, callback);
    }
}
