/*
 * Ties the views of a time-picking dialog layout to typed final fields, so callers reach each
 * child without repeated lookups. Callers either call inflate, which inflates the layout and
 * passes the result to bind, or call bind on a view inflated elsewhere; both paths end in the
 * constructor. bind searches for eight required children by id and either returns a fully filled
 * instance or throws. A binding it returns therefore never holds a null child, and the object
 * keeps no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;
import com.talsara.wodeshaoyang.widget.TimeAddReduceView;
import androidx.viewbinding.ViewBindings;

public final class ChoiceTimeDialogBinding {
    /**
     * Root of the inflated layout, also returned by getRoot; bind casts the passed view to
     * LinearLayout only after all children are found, so a root of another type fails there with
     * ClassCastException.
     */
    public final LinearLayout rootView;

    public final CheckBox choiceDateBox;

    public final TextView choiceDateTitle;

    public final ImageView closeBtnIv;

    public final GridView fixedTimeGv;

    public final TimeAddReduceView hourTimeTv;

    public final TimeAddReduceView minuteTimeTv;

    public final TextView submitBtnTv;

    public final WheelView wheelviewDate;

    /**
     * Stores the given views as they are and checks nothing, so the non-null guarantee only holds
     * for instances made by bind.
     */
    public ChoiceTimeDialogBinding(LinearLayout rootView,
            CheckBox choiceDateBox, TextView choiceDateTitle,
            ImageView closeBtnIv, GridView fixedTimeGv,
            TimeAddReduceView hourTimeTv, TimeAddReduceView minuteTimeTv,
            TextView submitBtnTv, WheelView wheelviewDate) {
        this.rootView = rootView;
        this.choiceDateBox = choiceDateBox;
        this.choiceDateTitle = choiceDateTitle;
        this.closeBtnIv = closeBtnIv;
        this.fixedTimeGv = fixedTimeGv;
        this.hourTimeTv = hourTimeTv;
        this.minuteTimeTv = minuteTimeTv;
        this.submitBtnTv = submitBtnTv;
        this.wheelviewDate = wheelviewDate;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    public static ChoiceTimeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChoiceTimeDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed even though attaching is off, so the inflater can build layout
        // params for the root from it; attaching happens separately through addView, and a null
        // parent with attachToParent true fails there with NullPointerException.
        View root = inflater.inflate(R.layout.ebussiness_dialog_order_choice_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChoiceTimeDialogBinding bind(View rootView) {
        // Required children are looked up in order; the first missing one is reported.
        int id;
        // Example: if choice_date_box and choice_date_title are found but close_btn_iv is not, the
        // break leaves id equal to R.id.close_btn_iv, and fixed_time_gv through wheelview_date are
        // never searched.
        missingId: {
            id = R.id.choice_date_box;
            CheckBox choiceDateBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (choiceDateBox == null) {
                break missingId;
            }

            id = R.id.choice_date_title;
            TextView choiceDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (choiceDateTitle == null) {
                break missingId;
            }

            id = R.id.close_btn_iv;
            ImageView closeBtnIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeBtnIv == null) {
                break missingId;
            }

            id = R.id.fixed_time_gv;
            GridView fixedTimeGv = (GridView) ViewBindings.findChildViewById(rootView, id);
            if (fixedTimeGv == null) {
                break missingId;
            }

            id = R.id.hour_time_tv;
            TimeAddReduceView hourTimeTv = (TimeAddReduceView) ViewBindings.findChildViewById(rootView, id);
            if (hourTimeTv == null) {
                break missingId;
            }

            id = R.id.minute_time_tv;
            TimeAddReduceView minuteTimeTv = (TimeAddReduceView) ViewBindings.findChildViewById(rootView, id);
            if (minuteTimeTv == null) {
                break missingId;
            }

            id = R.id.submit_btn_tv;
            TextView submitBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submitBtnTv == null) {
                break missingId;
            }

            id = R.id.wheelview_date;
            WheelView wheelviewDate = (WheelView) ViewBindings.findChildViewById(rootView, id);
            if (wheelviewDate == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view, which is what lets every field
            // be non-null.
            return new ChoiceTimeDialogBinding((LinearLayout) rootView, choiceDateBox,
                    choiceDateTitle, closeBtnIv, fixedTimeGv, hourTimeTv, minuteTimeTv,
                    submitBtnTv, wheelviewDate);
        }
        // id still holds the failed lookup's id because each step assigns id before searching;
        // getResourceName turns it into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
