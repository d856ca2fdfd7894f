/*
 * Holds direct references to the title, balance, city-balance and dial views of one inflated
 * dialog layout, so callers reach them without repeated lookups. Callers either go through
 * inflate, which builds the layout and hands it to bind, or pass an already inflated tree to bind.
 * bind resolves each required child by id and either returns a full instance or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class MyMoneyDialogBinding {

    public final TextView balanceText;

    public final TextView dialButton;

    public final TextView cityBalanceDescText;

    public final TextView cityBalanceText;

    public final TextView titleText;

    public final LinearLayout rootLayout;

    public MyMoneyDialogBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull TextView balanceText,
        @NonNull TextView dialButton,
        @NonNull TextView cityBalanceDescText,
        @NonNull TextView cityBalanceText,
        @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.balanceText = balanceText;
        this.dialButton = dialButton;
        this.cityBalanceDescText = cityBalanceDescText;
        this.cityBalanceText = cityBalanceText;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MyMoneyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent still supply layout
        // parameters. Attaching is then done separately with addView, so inflate always returns
        // this binding rather than the parent.
        View root = inflater.inflate(R.layout.dialog_my_money_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyMoneyDialogBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that after a break out of the labeled block it
        // still holds the id that failed, which the error message below reports.
        int id;
        missingId: {
        id = R.id.balance_tv;
        TextView balanceText = ViewBindings.findChildViewById(rootView, id);
        if (balanceText == null) {
            break missingId;
        }

        id = R.id.btn_dial_manually;
        TextView dialButton = ViewBindings.findChildViewById(rootView, id);
        if (dialButton == null) {
            break missingId;
        }

        id = R.id.city_balance_desc_tv;
        TextView cityBalanceDescText = ViewBindings.findChildViewById(rootView, id);
        if (cityBalanceDescText == null) {
            break missingId;
        }

        id = R.id.city_balance_tv;
        TextView cityBalanceText = ViewBindings.findChildViewById(rootView, id);
        if (cityBalanceText == null) {
            break missingId;
        }

        id = R.id.title_tv;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        // Assumes the root of the bound tree is a LinearLayout; any other root type raises
        // ClassCastException here.
        return new MyMoneyDialogBinding((LinearLayout) rootView, balanceText, dialButton, cityBalanceDescText,
                cityBalanceText, titleText);
        }
        // Reached only through a break. getResourceName turns the failing integer id into its
        // readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
