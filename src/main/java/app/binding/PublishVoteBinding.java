/*
 * Binds the vote-publishing form layout: inflate builds the tree from its layout resource, and
 * bind resolves eleven required children of the root into final fields that the screen can read
 * and fill. bind checks the children one at a time in a fixed order and stops at the first one it
 * cannot find, reporting that child's resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

public final class PublishVoteBinding {
    public final LinearLayout root;
    public final CheckBox checkIv;
    public final IListView choices;
    public final EditText content;
    public final SwitchView multiple;
    public final EditText title;
    public final RadioGroup typeGroup;
    public final RadioButton imageType;
    public final RadioButton textType;
    public final TextView validTime;
    public final RelativeLayout validTimeLayout;
    public final TextView serveInfo;

    /**
     * Arguments are positional and several share a type, such as the two EditTexts (content, then
     * title) and the two RadioButtons (image, then text); swapping them still compiles but binds
     * the wrong views.
     */
    public PublishVoteBinding(LinearLayout rootView, CheckBox checkBox,
                              IListView iListView, EditText editText,
                              SwitchView switchView, EditText editText1,
                              RadioGroup radioGroup, RadioButton radioButton,
                              RadioButton radioButton1, TextView textView,
                              RelativeLayout relativeLayout, TextView textView1) {
        this.root = rootView;
        this.checkIv = checkBox;
        this.choices = iListView;
        this.content = editText;
        this.multiple = switchView;
        this.title = editText1;
        this.typeGroup = radioGroup;
        this.imageType = radioButton;
        this.textType = radioButton1;
        this.validTime = textView;
        this.validTimeLayout = relativeLayout;
        this.serveInfo = textView1;
    }

    /**
     * Inflates without attaching so bind sees the finished tree, then adds it to parent only when
     * attachToParent is true; parent must not be null in that case.
     */
    public static PublishVoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forum_activity_publish_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Convenience form with no parent, so the view is never attached.
     */
    public static PublishVoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PublishVoteBinding bind(View rootView) {
        int id;
        // Each failed lookup leaves the labelled block with break and skips the return; id still
        // holds the id that failed, so the one shared throw below serves all eleven checks.
        missingId:
        {
            id = R.id.check_iv;
            // findChildViewById is generic, so the result is cast to the declared type on
            // assignment; a child of another type throws ClassCastException here rather than the
            // missing-view error.
            CheckBox checkIv = ViewBindings.findChildViewById(rootView, id);
            if (checkIv == null) {
                break missingId;
            }

            id = R.id.forum_publish_vote_choices;
            IListView choices = ViewBindings.findChildViewById(rootView, id);
            if (choices == null) {
                break missingId;
            }

            id = R.id.forum_publish_vote_content;
            EditText content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.forum_publish_vote_ismuilte;
            SwitchView multiple = ViewBindings.findChildViewById(rootView, id);
            if (multiple == null) {
                break missingId;
            }

            id = R.id.forum_publish_vote_title;
            EditText title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.forum_publish_vote_type;
            RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
            if (typeGroup == null) {
                break missingId;
            }

            id = R.id.forum_publish_vote_type_img;
            RadioButton imageType = ViewBindings.findChildViewById(rootView, id);
            if (imageType == null) {
                break missingId;
            }

            id = R.id.forum_publish_vote_type_txt;
            RadioButton textType = ViewBindings.findChildViewById(rootView, id);
            if (textType == null) {
                break missingId;
            }

            id = R.id.forum_publish_vote_validtime;
            TextView validTime = ViewBindings.findChildViewById(rootView, id);
            if (validTime == null) {
                break missingId;
            }

            id = R.id.forum_publish_vote_validtime_ly;
            RelativeLayout validTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (validTimeLayout == null) {
                break missingId;
            }

            id = R.id.serve_info_tv;
            TextView serveInfo = ViewBindings.findChildViewById(rootView, id);
            if (serveInfo == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root itself must be a
            // LinearLayout or this cast fails.
            return new PublishVoteBinding((LinearLayout) rootView, checkIv, choices, content, multiple, title,
                    typeGroup, imageType, textType, validTime, validTimeLayout, serveInfo);
        }
        // Turns the numeric id into its full resource name, e.g. the serve_info_tv entry if only
        // that text view is absent, so the message names the layout child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
