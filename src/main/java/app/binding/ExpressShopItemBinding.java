/*
 * Binds the views of one row layout. inflate builds the row from item_express_shop_layout and
 * hands it to bind, which collects two image views and three text views by id and wraps them, with
 * the root, in a holder whose fields never change. Lookups run in a fixed order and stop at the
 * first missing id, whose resource name goes into the thrown NullPointerException. The root
 * doubles as itemLayout, so both fields point at the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class ExpressShopItemBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView checkedIcon;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView expressNameText;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final TextView usedText;

    public ExpressShopItemBinding(@NonNull LinearLayout root, @NonNull ImageView checkedIcon,
                                  @NonNull LinearLayout itemLayout, @NonNull TextView expressNameText,
                                  @NonNull ImageView logoIcon, @NonNull TextView noticeText,
                                  @NonNull TextView usedText) {
        this.root = root;
        this.checkedIcon = checkedIcon;
        this.itemLayout = itemLayout;
        this.expressNameText = expressNameText;
        this.logoIcon = logoIcon;
        this.noticeText = noticeText;
        this.usedText = usedText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExpressShopItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the row, but attaching
        // is left to the explicit addView below. When attachToParent is true the parent must not
        // be null, or addView throws.
        View root = inflater.inflate(R.layout.item_express_shop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpressShopItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.checked_iv;
            ImageView checkedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkedIcon == null) {
                break missingId;
            }

            // No lookup happens here: the root itself is the item layout. If it is not a
            // LinearLayout, the cast throws ClassCastException, but only after checked_iv was
            // found.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.express_name_tv;
            TextView expressNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (expressNameText == null) {
                break missingId;
            }

            id = R.id.logo_iv;
            ImageView logoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingId;
            }

            id = R.id.notice_tv;
            TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = R.id.used_tv;
            TextView usedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (usedText == null) {
                break missingId;
            }

            return new ExpressShopItemBinding((LinearLayout) rootView, checkedIcon, itemLayout,
                    expressNameText, logoIcon, noticeText, usedText);
        }
        // Reached only through a break, so id names the view that was not found. For example, if
        // the first two lookups succeed and logo_iv fails, id equals R.id.logo_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
