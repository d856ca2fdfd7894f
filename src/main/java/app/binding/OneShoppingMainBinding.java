/*
 * Binds the views of the one_shopping_main_activity layout, whose root is a LinearLayout, to final
 * fields. This includes a nested binding for the child with the main ID. inflate builds the layout
 * and hands its root to bind, which looks up thirteen required children by ID in alphabetical
 * order. When the main child is found, bind passes it to OneShoppingMainFastBinding.bind and
 * stores that result rather than the view. Any lookup that returns null stops the process with a
 * NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class OneShoppingMainBinding {
    public final LinearLayout rootView;
    public final AutoRefreshLayout autorefreshLayout;
    public final LoadDataView loadDataView;
    /**
     * Holds the nested binding built from the main child, not the child view itself; bind does not
     * keep that view.
     */
    public final OneShoppingMainFastBinding main;
    public final ImageView meanUp;
    public final ImageView oneShoppingMainBackImg;
    public final ImageView oneShoppingMainCart;
    public final RelativeLayout oneShoppingMainCartRight;
    public final TextView oneShoppingMainCartnum;
    public final ImageView oneShoppingMainGz;
    /**
     * Typed as plain View, like topnavLine. bind only checks that a view with this ID exists and
     * applies no cast, so any view class satisfies it.
     */
    public final View publicTitleBarMlayout;
    public final RelativeLayout rlTitleBar;
    public final View topnavLine;
    public final TextView tvTitleName;

    public OneShoppingMainBinding(LinearLayout rootView, AutoRefreshLayout autorefreshLayout, LoadDataView loadDataView, OneShoppingMainFastBinding main, ImageView meanUp, ImageView oneShoppingMainBackImg, ImageView oneShoppingMainCart, RelativeLayout oneShoppingMainCartRight, TextView oneShoppingMainCartnum, ImageView oneShoppingMainGz, View publicTitleBarMlayout, RelativeLayout rlTitleBar, View topnavLine, TextView tvTitleName) {
        this.rootView = rootView;
        this.autorefreshLayout = autorefreshLayout;
        this.loadDataView = loadDataView;
        this.main = main;
        this.meanUp = meanUp;
        this.oneShoppingMainBackImg = oneShoppingMainBackImg;
        this.oneShoppingMainCart = oneShoppingMainCart;
        this.oneShoppingMainCartRight = oneShoppingMainCartRight;
        this.oneShoppingMainCartnum = oneShoppingMainCartnum;
        this.oneShoppingMainGz = oneShoppingMainGz;
        this.publicTitleBarMlayout = publicTitleBarMlayout;
        this.rlTitleBar = rlTitleBar;
        this.topnavLine = topnavLine;
        this.tvTitleName = tvTitleName;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attach, so addView is never reached and the root
     * receives no parent layout params.
     */
    public static OneShoppingMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The inflater is told not to attach, so
     * root is what gets bound, and addView adds it afterward.
     */
    public static OneShoppingMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_shopping_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OneShoppingMainBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so after a break the code below still knows which ID failed.
        // For example, a layout lacking only mean_up passes the first three lookups and reports
        // mean_up.
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autorefreshLayout == null) {
                break missingId;
            }

            id = R.id.load_data_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.main;
            // Looked up without a cast because only its nested binding is stored. The null check
            // runs first, so a missing main child is reported under its own ID before the nested
            // bind is called.
            View main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }
            // Runs mid-sequence, so this call happens before the remaining ten lookups. Anything
            // it throws leaves bind at once, and the later IDs are not checked.
            OneShoppingMainFastBinding binding_main = OneShoppingMainFastBinding.bind(main);

            id = R.id.mean_up;
            ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (meanUp == null) {
                break missingId;
            }

            id = R.id.one_shopping_main_back_img;
            ImageView oneShoppingMainBackImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneShoppingMainBackImg == null) {
                break missingId;
            }

            id = R.id.one_shopping_main_cart;
            ImageView oneShoppingMainCart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneShoppingMainCart == null) {
                break missingId;
            }

            id = R.id.one_shopping_main_cart_right;
            RelativeLayout oneShoppingMainCartRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (oneShoppingMainCartRight == null) {
                break missingId;
            }

            id = R.id.one_shopping_main_cartnum;
            TextView oneShoppingMainCartnum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (oneShoppingMainCartnum == null) {
                break missingId;
            }

            id = R.id.one_shopping_main_gz;
            ImageView oneShoppingMainGz = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneShoppingMainGz == null) {
                break missingId;
            }

            id = R.id.public_title_bar_mlayout;
            View publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarMlayout == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.topnav_line;
            View topnavLine = ViewBindings.findChildViewById(rootView, id);
            if (topnavLine == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            TextView tvTitleName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            // The root cast to LinearLayout comes only after all thirteen children are found, so
            // missing views are reported before a wrong root type is.
            return new OneShoppingMainBinding((LinearLayout) rootView, autorefreshLayout, loadDataView,
                    binding_main, meanUp, oneShoppingMainBackImg, oneShoppingMainCart, oneShoppingMainCartRight,
                    oneShoppingMainCartnum, oneShoppingMainGz, publicTitleBarMlayout, rlTitleBar,
                    topnavLine, tvTitleName);
        }
        // getResourceName turns the failing numeric ID into its package:type/entry name. The
        // unchecked exception propagates to the caller of bind or inflate, and no binding is
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
