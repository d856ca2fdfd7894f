/*
 * Gives typed, final access to the views of dialog_out_super_refund_layout: a LinearLayout root
 * holding a close ImageView, a CheckBox and four TextViews, one of which is bound as okButton.
 * Callers either inflate the layout through inflate or wrap an already inflated tree through bind.
 * Both paths end in bind, which finds each child by resource id and throws a NullPointerException
 * naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class RefundDialogBinding {
    /**
     * The same object bind received, after its cast to LinearLayout; getRoot returns this field.
     */
    public final LinearLayout root;

    public final ImageView closeImage;

    public final TextView okButton;

    public final CheckBox refundCheckBox;

    public final TextView refundText;

    public final TextView tipsText;

    public final TextView titleText;

    /**
     * Assigns each argument to its field with no checks, so only bind's lookups guarantee that
     * none is null.
     */
    public RefundDialogBinding(LinearLayout rootView, ImageView closeImage,
            TextView okButton, CheckBox refundCheckBox,
            TextView refundText, TextView tipsText, TextView titleText) {
        this.root = rootView;
        this.closeImage = closeImage;
        this.okButton = okButton;
        this.refundCheckBox = refundCheckBox;
        this.refundText = refundText;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RefundDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies the root's layout parameters while false stops the inflater from
        // attaching it; when attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.dialog_out_super_refund_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefundDialogBinding bind(View rootView) {
        // On the first missing child view, leave the block and report its resource name.
        int id;
        // id is set before each lookup, so after a break it still holds the failed id; if both
        // ok_btn and title_tv were absent, only ok_btn would be reported.
        missingId: {
            id = R.id.close_iv;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            TextView okButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.refund_cb;
            CheckBox refundCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (refundCheckBox == null) {
                break missingId;
            }

            id = R.id.refund_tv;
            TextView refundText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (refundText == null) {
                break missingId;
            }

            id = R.id.tips_tv;
            TextView tipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root cast throws ClassCastException
            // if the tree's root is not a LinearLayout.
            return new RefundDialogBinding((LinearLayout) rootView, closeImage, okButton,
                    refundCheckBox, refundText, tipsText, titleText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
