/*
 * Holds direct references to the children of the forum_activity_hd_signup layout, so callers can
 * reach its account, name and phone fields, the checkbox and its row, and the submit button
 * without repeated lookups. Either inflate overload builds the layout's view tree and hands its
 * root to bind. bind finds all ten required children by id and passes them, together with the
 * root, to the constructor. The instance keeps no other state, and getRoot returns the root that
 * bind received. A layout that lacks any required child fails in bind with an exception naming the
 * first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


/**
 * Every field is public and final and is set once by the constructor, so a binding refers to
 * exactly one inflated tree; the views themselves stay mutable.
 */
public final class ForumHdSignupBinding {

    /**
     * Top-level view of the layout; bind casts the passed root to LinearLayout, so a root of
     * another type fails there with ClassCastException.
     */
    public final LinearLayout root;

    public final TextView clauseTv;

    public final EditText signupAccount;

    public final CheckBox signupCheck;

    public final LinearLayout signupCheckLy;

    public final EditText signupName;

    public final EditText signupPhone;

    public final Button submitBtn;

    public final ImageView headShowBg;

    public final LinearLayout headShowLl;

    public final LinearLayout loginNameLl;

    /**
     * Stores the given views without checking them; the NonNull annotations only document the
     * expectation, so bind is the path that ensures every value is non-null.
     */
    public ForumHdSignupBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull TextView clause_tv,
            @androidx.annotation.NonNull EditText signup_account,
            @androidx.annotation.NonNull CheckBox signup_check,
            @androidx.annotation.NonNull LinearLayout signup_check_ly,
            @androidx.annotation.NonNull EditText signup_name,
            @androidx.annotation.NonNull EditText signup_phone,
            @androidx.annotation.NonNull Button submit_btn,
            @androidx.annotation.NonNull ImageView headShowBg,
            @androidx.annotation.NonNull LinearLayout headShowLl,
            @androidx.annotation.NonNull LinearLayout loginNameLl) {
        this.root = root;
        this.clauseTv = clause_tv;
        this.signupAccount = signup_account;
        this.signupCheck = signup_check;
        this.signupCheckLy = signup_check_ly;
        this.signupName = signup_name;
        this.signupPhone = signup_phone;
        this.submitBtn = submit_btn;
        this.headShowBg = headShowBg;
        this.headShowLl = headShowLl;
        this.loginNameLl = loginNameLl;
    }

    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ForumHdSignupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent means no layout params are built for the root, and nothing is attached;
        // the caller adds the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ForumHdSignupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent; a non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.forum_activity_hd_signup, parent, false);
        // Attaching is done here by hand, so parent must be non-null whenever attachToParent is
        // true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ForumHdSignupBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Labelled block: each failed lookup breaks out while id still holds the id it just tried.
        // For example, if the first four lookups succeed and forum_hd_signup_name is absent, id
        // equals R.id.forum_hd_signup_name when control reaches the message, and the later lookups
        // never run.
        missingId:
        {
            id = R.id.forum_hd_clause_tv;
            // If a view is found under this id but has another class, the cast raises
            // ClassCastException here instead of the missing-view exception.
            TextView clauseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clauseTv == null) {
                break missingId;
            }

            id = R.id.forum_hd_signup_account;
            EditText signupAccount = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (signupAccount == null) {
                break missingId;
            }

            id = R.id.forum_hd_signup_check;
            CheckBox signupCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (signupCheck == null) {
                break missingId;
            }

            id = R.id.forum_hd_signup_check_ly;
            LinearLayout signupCheckLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (signupCheckLy == null) {
                break missingId;
            }

            id = R.id.forum_hd_signup_name;
            EditText signupName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (signupName == null) {
                break missingId;
            }

            id = R.id.forum_hd_signup_phone;
            EditText signupPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (signupPhone == null) {
                break missingId;
            }

            id = R.id.forum_hd_submit_btn;
            Button submitBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.head_show_bg;
            ImageView headShowBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headShowBg == null) {
                break missingId;
            }

            id = R.id.head_show_ll;
            LinearLayout headShowLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headShowLl == null) {
                break missingId;
            }

            id = R.id.login_name_ll;
            LinearLayout loginNameLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginNameLl == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views; the argument order must match the
            // constructor's parameters.
            return new ForumHdSignupBinding((LinearLayout) rootView, clauseTv, signupAccount, signupCheck, signupCheckLy, signupName, signupPhone, submitBtn, headShowBg, headShowLl, loginNameLl);
        }
        // getResourceName turns the numeric id into its package:type/entry text, so the message
        // names the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
