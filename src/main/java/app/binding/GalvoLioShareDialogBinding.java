/*
 * Gives typed access to the views of the dialog_super_vip_share_layout layout, whose root is a
 * RelativeLayout. inflate creates the view tree and hands its root to bind, which looks up each of
 * ten required children by id in a fixed order. Only when all ten are present does bind pass them
 * to the constructor; the first one missing raises a NullPointerException naming its resource.
 * getRoot returns the root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GalvoLioShareDialogBinding {
    public final RelativeLayout rootView;

    public final LinearLayout btnLl;

    public final ImageView closeIv;

    public final CardView dialogCv;

    public final Button listBtn;

    public final TextView rule1Tv;

    public final TextView rule2Tv;

    public final TextView rule3Tv;

    public final LinearLayout ruleLl;

    public final Button shareBtn;

    public final RelativeLayout titleRl;

    /**
     * Stores the eleven views as given without checks; only bind ensures none of them is null.
     */
    public GalvoLioShareDialogBinding(RelativeLayout rootView, LinearLayout btnLl,
            ImageView closeIv, CardView dialogCv, Button listBtn,
            TextView rule1Tv, TextView rule2Tv, TextView rule3Tv,
            LinearLayout ruleLl, Button shareBtn, RelativeLayout titleRl) {
        this.rootView = rootView;
        this.btnLl = btnLl;
        this.closeIv = closeIv;
        this.dialogCv = dialogCv;
        this.listBtn = listBtn;
        this.rule1Tv = rule1Tv;
        this.rule2Tv = rule2Tv;
        this.rule3Tv = rule3Tv;
        this.ruleLl = ruleLl;
        this.shareBtn = shareBtn;
        this.titleRl = titleRl;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null whenever attachToParent is true, because it is then used directly in
     * addView.
     */
    public static GalvoLioShareDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, which
        // is what bind needs; parent still supplies LayoutParams for that root, and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.dialog_super_vip_share_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the RelativeLayout root of this layout: another root class fails the cast
     * at the constructor call, but only after all ten children were found.
     */
    public static GalvoLioShareDialogBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.btn_ll;
            LinearLayout btnLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnLl == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.dialog_cv;
            CardView dialogCv = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (dialogCv == null) {
                break missingId;
            }

            id = R.id.list_btn;
            Button listBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (listBtn == null) {
                break missingId;
            }

            id = R.id.rule1_tv;
            TextView rule1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rule1Tv == null) {
                break missingId;
            }

            id = R.id.rule2_tv;
            TextView rule2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rule2Tv == null) {
                break missingId;
            }

            id = R.id.rule3_tv;
            TextView rule3Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rule3Tv == null) {
                break missingId;
            }

            id = R.id.rule_ll;
            LinearLayout ruleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ruleLl == null) {
                break missingId;
            }

            id = R.id.share_btn;
            Button shareBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.title_rl;
            RelativeLayout titleRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleRl == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded, so every argument is non-null.
            return new GalvoLioShareDialogBinding((RelativeLayout) rootView, btnLl, closeIv, dialogCv, listBtn,
                    rule1Tv, rule2Tv, rule3Tv, ruleLl, shareBtn, titleRl);
        }
        // id still holds the lookup that broke out of the block, so the message names that view,
        // e.g. package:id/share_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
