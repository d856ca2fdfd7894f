/*
 * Wraps the views of the groupon fragment layout so callers reach them as typed fields instead of
 * repeated lookups. Either inflate method builds the view tree and hands it to bind, which finds
 * five required children under the root and passes them, with the root, to the constructor. A
 * missing child ends in a NullPointerException that names its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GrouponBinding {
    public final RelativeLayout contentLayout;
    public final LinearLayout noContentLayout;
    public final TextView noDataText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout root;

    public GrouponBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout linearLayout2, TextView textView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = linearLayout;
        this.contentLayout = relativeLayout;
        this.noContentLayout = linearLayout2;
        this.noDataText = textView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root gets no layout
     * parameters from a container.
     */
    public static GrouponBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static GrouponBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates detached and adds the view afterwards only when asked, so the tree is
        // complete before bind runs; attachToParent true with a null viewGroup throws a
        // NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_ecom_groupon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GrouponBinding bind(View view) {
        // id always holds the id being looked up, so when a lookup returns null the throw below
        // reports exactly that child, e.g. the no_data_tv id if only the text view is absent.
        int id = R.id.content_rl;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.no_content_rl;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.no_data_tv;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.recyclerview;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.refresh_layout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                        if (swipeRefreshLayout != null) {
                            return new GrouponBinding((LinearLayout) view, relativeLayout, linearLayout, textView, recyclerView, swipeRefreshLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
