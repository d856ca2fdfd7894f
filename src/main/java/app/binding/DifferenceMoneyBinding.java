/*
 * Wraps a RelativeLayout root that holds one TextView, tv_difference_money; there is no inflate,
 * so callers pass an already inflated view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class DifferenceMoneyBinding {
    public final RelativeLayout root;

    public final RelativeLayout rootAlias;

    public final TextView tvDifferenceMoney;

    public DifferenceMoneyBinding(RelativeLayout root, RelativeLayout rootAlias,
            TextView tvDifferenceMoney) {
        this.root = root;
        this.rootAlias = rootAlias;
        this.tvDifferenceMoney = tvDifferenceMoney;
    }

    public static DifferenceMoneyBinding bind(View rootView) {
        // The cast comes first, so a root that is not a RelativeLayout fails with
        // ClassCastException before the lookup.
        RelativeLayout rootAlias = (RelativeLayout) rootView;

        int id = R.id.tv_difference_money;
        TextView tvDifferenceMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDifferenceMoney == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // root and rootAlias receive the same object.
        return new DifferenceMoneyBinding(rootAlias, rootAlias, tvDifferenceMoney);
    }
}
