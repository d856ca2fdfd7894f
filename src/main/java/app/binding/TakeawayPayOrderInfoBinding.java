/*
 * Holds typed references for a layout whose top view is a LinearLayout containing a close icon and
 * a refresh container. The inflate overloads create the view tree and pass it to bind. bind checks
 * two ids, then builds the holder, using the root view both as root and as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class TakeawayPayOrderInfoBinding {

    
    public final LinearLayout root;

    
    public final ImageView closeIcon;

    
    /**
     * Set by bind to the same object as root, so changes through either field affect one view.
     */
    public final LinearLayout content;

    
    public final AutoRefreshLayout autoRefreshLayout;

    public TakeawayPayOrderInfoBinding(
        LinearLayout root,
        ImageView closeIcon,
        LinearLayout content,
        AutoRefreshLayout autoRefreshLayout
    ) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.content = content;
        this.autoRefreshLayout = autoRefreshLayout;
    }

    
    public LinearLayout getRoot() {
        return root;
    }

    
    /**
     * Passes a null parent and false, so nothing is attached.
     */
    public static TakeawayPayOrderInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throw
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    
    public static TakeawayPayOrderInfoBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.takeaway_dialog_pay_order_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static TakeawayPayOrderInfoBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivClose == null) {
                break missingId;
            }

            // The bound view itself, cast without a lookup; the cast throws ClassCastException if
            // it is not a LinearLayout.
            LinearLayout ll2 = (LinearLayout) view;

            id = R.id.takeaway_auto_layout;
            AutoRefreshLayout takeawayAutoLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (takeawayAutoLayout == null) {
                break missingId;
            }

            // ll2 fills both the root and content parameters.
            return new TakeawayPayOrderInfoBinding(ll2, ivClose, ll2,
                    takeawayAutoLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
