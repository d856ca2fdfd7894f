/*
 * Binds a discussion-posting layout whose root is a RelativeLayout and exposes four required
 * descendants plus the root. The root is exposed under two fields, rootView and contentLayout.
 * Both inflate overloads end in bind, which stops at the first missing id and throws an exception
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PutDiscussBinding
{

    public final RelativeLayout rootView;
    public final TextView anonymousBtnText;
    public final TextView discussBtnText;
    public final EditText secretEdit;
    public final LinearLayout bottomLayout;
    /**
     * Holds the same object as rootView, because bind passes the root for both.
     */
    public final RelativeLayout contentLayout;

    public PutDiscussBinding(RelativeLayout rootView, TextView anonymousBtnText,
            TextView discussBtnText, EditText secretEdit, LinearLayout bottomLayout,
            RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.anonymousBtnText = anonymousBtnText;
        this.discussBtnText = discussBtnText;
        this.secretEdit = secretEdit;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
    }

    public static PutDiscussBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params from its XML attributes.
        // Attaching is skipped because attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static PutDiscussBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.garden_activity_putdiscuss_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PutDiscussBinding bind(View rootView) {
        // id holds the last looked-up view id so the exception can name the missing view.
        int id;
        // A null lookup breaks to the throw below with id naming that view. Lookups run in field
        // order, so an absent anonymous_btn_tv is reported even when later views are also absent.
        missingId: {
            id = R.id.anonymous_btn_tv;
            TextView anonymousBtnText = ViewBindings.findChildViewById(rootView, id);
            if (anonymousBtnText == null) {
                break missingId;
            }

            id = R.id.discuss_btn_tv;
            TextView discussBtnText = ViewBindings.findChildViewById(rootView, id);
            if (discussBtnText == null) {
                break missingId;
            }

            id = R.id.garden_put_secrent_edit;
            EditText secretEdit = ViewBindings.findChildViewById(rootView, id);
            if (secretEdit == null) {
                break missingId;
            }

            id = R.id.garden_putdiscuss_bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The content layout is the root view itself.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            return new PutDiscussBinding(contentLayout, anonymousBtnText,
                    discussBtnText, secretEdit, bottomLayout, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

}
