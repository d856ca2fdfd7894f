/*
 * Binds the csl_report layout: inflate creates it and passes the root to bind. bind finds two
 * EditText fields and an IGridView by id, in that order, and builds the object only if all three
 * are present; otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;

public final class ReportBinding2 {
    @NonNull
    public final LinearLayout root;

    /**
     * Bound to R.id.report_conact, the first id that bind looks up.
     */
    @NonNull
    public final EditText reportContact;

    @NonNull
    public final EditText reportContent;

    @NonNull
    public final IGridView reportTypeGrid;

    /**
     * Stores the views unchecked. Within this class, bind is its only caller.
     */
    public ReportBinding2(@NonNull LinearLayout root, @NonNull EditText reportContact,
            @NonNull EditText reportContent, @NonNull IGridView reportTypeGrid) {
        this.root = root;
        this.reportContact = reportContact;
        this.reportContent = reportContent;
        this.reportTypeGrid = reportTypeGrid;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReportBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not applied until the
        // view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams but is attached to separately below. A true
        // attachToParent needs a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.csl_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Example: if report_content is missing, the first lookup succeeds, id becomes
        // R.id.report_content, and the break skips the grid lookup.
        missingId: {
            id = R.id.report_conact;
            EditText reportContact = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (reportContact == null) {
                break missingId;
            }

            id = R.id.report_content;
            EditText reportContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (reportContent == null) {
                break missingId;
            }

            id = R.id.report_type_gridview;
            IGridView reportTypeGrid = (IGridView) ViewBindings.findChildViewById(rootView, id);
            if (reportTypeGrid == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups, so a non-LinearLayout root
            // throws ClassCastException only when every child exists.
            return new ReportBinding2((LinearLayout) rootView, reportContact, reportContent,
                    reportTypeGrid);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
