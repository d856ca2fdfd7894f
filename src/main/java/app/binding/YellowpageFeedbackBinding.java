/*
 * Binds a feedback form layout rooted at a LinearLayout: three CheckBoxes, two EditTexts and a
 * LinearLayout container under the phone_ll id. inflate builds the form from the layout and passes
 * its root to bind. bind checks the six children in a fixed order, starting with address_cb and
 * ending with phone_ll, and throws on the first one not found. The resulting holder keeps final
 * references only and adds no behaviour of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class YellowpageFeedbackBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox addressCb;

    /**
     * The field keeps the feddback spelling of its layout id feddback_et, so any code that refers
     * to it must use that spelling.
     */
    @NonNull
    public final EditText feddbackEt;

    @NonNull
    public final CheckBox nameCb;

    @NonNull
    public final CheckBox phoneCb;

    @NonNull
    public final EditText phoneEt;

    /**
     * A LinearLayout found under the phone_ll id, a container separate from the root, not the root
     * itself.
     */
    @NonNull
    public final LinearLayout phoneLl;

    /**
     * Parameter order matches the alphabetical order of the ids used in bind, and the call in bind
     * must keep the same order. Three of the arguments are CheckBoxes, so a swap between them
     * would still compile.
     */
    public YellowpageFeedbackBinding(@NonNull LinearLayout rootView, @NonNull CheckBox addressCb,
            @NonNull EditText feddbackEt, @NonNull CheckBox nameCb, @NonNull CheckBox phoneCb,
            @NonNull EditText phoneEt, @NonNull LinearLayout phoneLl) {
        this.rootView = rootView;
        this.addressCb = addressCb;
        this.feddbackEt = feddbackEt;
        this.nameCb = nameCb;
        this.phoneCb = phoneCb;
        this.phoneEt = phoneEt;
        this.phoneLl = phoneLl;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YellowpageFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent is null and nothing is attached, so the root keeps only the layout params
        // declared in its own layout.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YellowpageFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView separately keeps both paths the
        // same. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.yellowpage_activity_feddback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YellowpageFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the six lookups. After a break it names the child that
        // was missing, and later lookups are skipped.
        missingId: {
            id = R.id.address_cb;
            CheckBox addressCb = ViewBindings.findChildViewById(rootView, id);
            if (addressCb == null) {
                break missingId;
            }

            id = R.id.feddback_et;
            EditText feddbackEt = ViewBindings.findChildViewById(rootView, id);
            if (feddbackEt == null) {
                break missingId;
            }

            id = R.id.name_cb;
            CheckBox nameCb = ViewBindings.findChildViewById(rootView, id);
            if (nameCb == null) {
                break missingId;
            }

            id = R.id.phone_cb;
            CheckBox phoneCb = ViewBindings.findChildViewById(rootView, id);
            if (phoneCb == null) {
                break missingId;
            }

            id = R.id.phone_et;
            EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.phone_ll;
            // The last lookup. If only phone_ll is absent, the first five lookups succeed and the
            // error names phone_ll.
            LinearLayout phoneLl = ViewBindings.findChildViewById(rootView, id);
            if (phoneLl == null) {
                break missingId;
            }

            // Casting the root happens only once every child is found. A root that is not a
            // LinearLayout then throws ClassCastException instead of the missing-id error.
            return new YellowpageFeedbackBinding((LinearLayout) rootView, addressCb, feddbackEt,
                    nameCb, phoneCb, phoneEt, phoneLl);
        }
        // Resolves the numeric id to its resource name and throws a NullPointerException that
        // carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
