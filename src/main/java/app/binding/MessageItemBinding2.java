/*
 * Binds an item layout whose root is a RelativeLayout. bind takes an already inflated view, looks
 * up three required children by ID, reuses the root itself as itemRootview, and throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class MessageItemBinding2 {
    public final RelativeLayout rootView;
    public final TextView cancelMsgTv;
    public final ImageView ivMessageFlag;
    public final RelativeLayout itemRootview;
    public final TextView tvMessageTitle;

    public MessageItemBinding2(RelativeLayout rootView, TextView cancelMsgTv, ImageView ivMessageFlag, RelativeLayout itemRootview, TextView tvMessageTitle) {
        this.rootView = rootView;
        this.cancelMsgTv = cancelMsgTv;
        this.ivMessageFlag = ivMessageFlag;
        this.itemRootview = itemRootview;
        this.tvMessageTitle = tvMessageTitle;
    }

    public static MessageItemBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cancel_msg_tv;
            TextView cancelMsgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelMsgTv == null) {
                break missingId;
            }

            id = R.id.iv_message_flag;
            ImageView ivMessageFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMessageFlag == null) {
                break missingId;
            }

            // The root is itself the item container, so it is cast rather than searched for,
            // because findChildViewById only searches children and would not return the root.
            // rootView and itemRootview end up as the same object.
            RelativeLayout itemRootview = (RelativeLayout) rootView;

            id = R.id.tv_message_title;
            TextView tvMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessageTitle == null) {
                break missingId;
            }

            return new MessageItemBinding2((RelativeLayout) rootView, cancelMsgTv, ivMessageFlag,
                    itemRootview, tvMessageTitle);
        }
        // Names the ID held in id when the break happened, which is the first lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
