/*
 * Builds a holder for a dialog layout with a LinearLayout root that carries two ImageViews, an
 * EditText and two TextViews. inflate creates the view tree, optionally adds it to a parent, then
 * passes it to bind. bind looks up every child by id and fails with a NullPointerException naming
 * the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Immutable binding for {@code R.layout.dialog_imgcode_layout}.
 */
public final class ImgCodeDialogBinding {
    public final LinearLayout rootView;

    public final ImageView closeIv;

    public final EditText imgCodeEt;

    public final ImageView imgCodeIv;

    public final TextView okBtn;

    public final TextView titleTv;

    public ImgCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
        @NonNull EditText imgCodeEt, @NonNull ImageView imgCodeIv, @NonNull TextView okBtn,
        @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.imgCodeEt = imgCodeEt;
        this.imgCodeIv = imgCodeIv;
        this.okBtn = okBtn;
        this.titleTv = titleTv;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImgCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so the parent only supplies layout
        // parameters and addView below does the attaching; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_imgcode_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImgCodeDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        // Checks run in a fixed order and stop at the first null, so at most one id is reported.
        // If close_iv exists but img_code_et does not, id ends as R.id.img_code_et and the three
        // later ids are never looked up.
        missingId: {
            id = R.id.close_iv;
            // A child found under this id but of another view class fails at the cast with
            // ClassCastException, not through the missing-view message below.
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.img_code_et;
            EditText imgCodeEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (imgCodeEt == null) {
                break missingId;
            }

            id = R.id.img_code_iv;
            ImageView imgCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCodeIv == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            TextView okBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast only after all five children are found; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new ImgCodeDialogBinding((LinearLayout) rootView, closeIv, imgCodeEt, imgCodeIv,
                okBtn, titleTv);
        }
        // Resolves the id to a name such as com.talsara.wodeshaoyang:id/ok_btn for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
