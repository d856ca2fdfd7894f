/*
 * Binds the activity_mymoney_exchange_result_mian layout to a typed holder that exposes its root
 * LinearLayout and its PullToRefreshListView. Both inflate overloads end in bind, which searches
 * the tree for result_pullto_lv and throws if it is absent, so a binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talsara.wodeshaoyang.R;

public final class MoneyExchangeResultBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PullToRefreshListView resultListView;

    public MoneyExchangeResultBinding(@NonNull LinearLayout rootView,
            @NonNull PullToRefreshListView resultListView) {
        this.rootView = rootView;
        this.resultListView = resultListView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoneyExchangeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoneyExchangeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params; the root is added to parent below,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mymoney_exchange_result_mian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoneyExchangeResultBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.result_pullto_lv;
            PullToRefreshListView resultListView = ViewBindings.findChildViewById(rootView, id);
            if (resultListView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new MoneyExchangeResultBinding((LinearLayout) rootView, resultListView);
        }
        // id still holds the id whose lookup failed, and its resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
