/*
 * Holds typed references to the six TextViews of the item_bank_record_layout row, whose root is a
 * LinearLayout. inflate builds the row from that layout and passes its root to bind. bind looks up
 * each child by ID and throws, naming the first one that is absent; otherwise it hands all seven
 * views to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class BankRecordItemBinding {

    public final LinearLayout root;
    public final android.widget.TextView accountTv;
    public final android.widget.TextView errorTv;
    public final android.widget.TextView hostTv;
    public final android.widget.TextView moneyTv;
    public final android.widget.TextView statusTv;
    public final android.widget.TextView timeTv;

    public BankRecordItemBinding(LinearLayout root, android.widget.TextView accountTv, android.widget.TextView errorTv, android.widget.TextView hostTv, android.widget.TextView moneyTv, android.widget.TextView statusTv, android.widget.TextView timeTv) {
        this.root = root;
        this.accountTv = accountTv;
        this.errorTv = errorTv;
        this.hostTv = hostTv;
        this.moneyTv = moneyTv;
        this.statusTv = statusTv;
        this.timeTv = timeTv;
    }

    @NonNull
    public static BankRecordItemBinding bind(@NonNull View view) {
        // id always holds the ID last looked up, so a break out of the block makes the exception
        // name exactly the view that was not found. For example, if only host_tv is absent,
        // account_tv and error_tv pass, and the message ends with the full resource name of
        // host_tv.
        int id = R.id.account_tv;
        missingId: {
            android.widget.TextView accountTv = ViewBindings.findChildViewById(view, id);
            // findChildViewById searches below view, not view itself, and returns null when no
            // child carries the ID; that null is the only signal this chain acts on.
            if (accountTv == null) break missingId;
            id = R.id.error_tv;
            android.widget.TextView errorTv = ViewBindings.findChildViewById(view, id);
            if (errorTv == null) break missingId;
            id = R.id.host_tv;
            android.widget.TextView hostTv = ViewBindings.findChildViewById(view, id);
            if (hostTv == null) break missingId;
            id = R.id.money_tv;
            android.widget.TextView moneyTv = ViewBindings.findChildViewById(view, id);
            if (moneyTv == null) break missingId;
            id = R.id.status_tv;
            android.widget.TextView statusTv = ViewBindings.findChildViewById(view, id);
            if (statusTv == null) break missingId;
            id = R.id.time_tv;
            android.widget.TextView timeTv = ViewBindings.findChildViewById(view, id);
            if (timeTv == null) break missingId;
            // The root cast runs only after all six lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view error.
            return new BankRecordItemBinding((LinearLayout) view, accountTv, errorTv, hostTv, moneyTv, statusTv, timeTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BankRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the row afterwards keeps the returned view the
        // row itself, since inflate with attach true would return the parent. Passing parent still
        // lets the row take layout params from it.
        View root = inflater.inflate(R.layout.item_bank_record_layout, parent, false);
        // When true, parent must be non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
