/*
 * Binds seven child views under a LinearLayout root: two plain Views, a TextView, a ListView, a
 * load view, an EditText and a CardView. inflate creates the tree, optionally adds it to a parent,
 * then hands it to bind. bind resolves each id in order and throws with the first missing id's
 * name. After construction the object only exposes these final references and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;


/**
 * View Binding for select_city_activity_search_layout.xml
 */
public final class SelectCitySearchBinding {
    /** Root LinearLayout. */
    public final LinearLayout root;

    /** base_titlebar_line View */
    public final View baseTitlebarLine;

    /** base_titlebar_status View */
    public final View baseTitlebarStatus;

    /** cancel_tv TextView */
    public final TextView cancelTv;

    /** list_search ListView */
    public final ListView listSearch;

    /** load_data_view LoadDataView */
    public final LoadDataView loadDataView;

    /** search_city_et EditText */
    public final EditText searchCityEt;

    /** search_cv CardView */
    public final CardView searchCv;

    /**
     * Stores each reference unchecked. The only path that makes them all non-null is bind.
     */
    public SelectCitySearchBinding(LinearLayout root,
            View baseTitlebarLine,
            View baseTitlebarStatus,
            TextView cancelTv,
            ListView listSearch,
            LoadDataView loadDataView,
            EditText searchCityEt,
            CardView searchCv) {
        this.root = root;
        this.baseTitlebarLine = baseTitlebarLine;
        this.baseTitlebarStatus = baseTitlebarStatus;
        this.cancelTv = cancelTv;
        this.listSearch = listSearch;
        this.loadDataView = loadDataView;
        this.searchCityEt = searchCityEt;
        this.searchCv = searchCv;
    }

    /**
     * Resolves base_titlebar_line, base_titlebar_status, cancel_tv, list_search, load_data_view,
     * search_city_et and search_cv in that order.
     */
    public static SelectCitySearchBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.base_titlebar_line;
            // base_titlebar_line and base_titlebar_status are taken as plain Views with no cast,
            // so any view class under these ids satisfies the check.
            View baseTitlebarLine = ViewBindings.findChildViewById(rootView, id);
            if (baseTitlebarLine == null) {
                break missingId;
            }

            id = R.id.base_titlebar_status;
            View baseTitlebarStatus = ViewBindings.findChildViewById(rootView, id);
            if (baseTitlebarStatus == null) {
                break missingId;
            }

            id = R.id.cancel_tv;
            // The other five lookups cast to their declared types, so a view of the wrong class
            // throws ClassCastException rather than the missing-view exception.
            TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.list_search;
            ListView listSearch = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listSearch == null) {
                break missingId;
            }

            id = R.id.load_data_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.search_city_et;
            EditText searchCityEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchCityEt == null) {
                break missingId;
            }

            id = R.id.search_cv;
            // search_cv must be a CardView from the androidx cardview library for this cast to
            // succeed.
            CardView searchCv = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (searchCv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, and it is cast only after every child lookup
            // passes.
            return new SelectCitySearchBinding((LinearLayout) rootView, baseTitlebarLine,
                    baseTitlebarStatus, cancelTv, listSearch, loadDataView, searchCityEt, searchCv);
        }
        // Example: with only search_cv missing, id holds R.id.search_cv when control reaches this
        // line, so the message names search_cv.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    /**
     * Inflates with a null parent and false, so the result is neither attached nor given parent
     * layout params.
     */
    public static SelectCitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectCitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only shapes the root's layout params.
        View rootView = inflater.inflate(R.layout.select_city_activity_search_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, and the view is added before bind
            // runs, so it stays attached if bind throws.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the rootView that bind cast to LinearLayout.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
